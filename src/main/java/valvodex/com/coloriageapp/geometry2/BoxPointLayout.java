/*
 * Places the points of a box shape in an Android Rect using three-fifths of its height. Every
 * point except leftPoint is stepped off topPoint by threeFifthsOffset(rect, offset) or
 * offsetFromBase(rect, offset, size). The methods are stateless static arithmetic, and each call
 * recomputes topPoint.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Point;

/**
 * Provides layout calculations for box-based geometry using three-fifths scale calculations.
 */
public final class BoxPointLayout {

    /**
     * Integer division of height * 3 by 5 happens before scale is subtracted, so height 300 with
     * 20 passed as scale gives 180 - 20 = 160.
     */
    public static float threeFifthsOffset(Rect rect, double scale) {
        return (float) (((rect.height() * 3) / 5) - scale);
    }

    public static float offsetFromBase(Rect rect, double scale, double offset) {
        return (float) (threeFifthsOffset(rect, scale) - offset);
    }

    /**
     * With Rect (0, 0, 400, 300), scale 10 and offset 20: x = 400 - 20 - 160 = 220 and y = 160 -
     * 10 = 150.
     */
    public static Point topPoint(Rect rect, double scale, double offset) {
        return new Point((float) (rect.right - (scale * 2f) - threeFifthsOffset(rect, offset)),
                (float) (rect.top + threeFifthsOffset(rect, offset) - (offset / 2f)));
    }

    /**
     * With size 30 the step is 160 - 30 = 130, giving (350, 150).
     */
    public static Point sidePoint(Rect rect, double scale, double offset, double size) {
        // Shares its x with lowerSidePoint. This x is size short of shiftedTopPoint's.
        return new Point(topPoint(rect, scale, offset).getX() + offsetFromBase(rect, offset, size),
                topPoint(rect, scale, offset).getY());
    }

    public static Point shiftedTopPoint(Rect rect, double scale, double offset, double size) {
        // Shares its x with lowerRightPoint, which sits 2 * size / 3 higher.
        return new Point(topPoint(rect, scale, offset).getX() + threeFifthsOffset(rect, offset),
                topPoint(rect, scale, offset).getY());
    }

    /**
     * Independent of topPoint. height / 2 is integer division, so the example gives (60, 140).
     */
    public static Point leftPoint(Rect rect, double scale) {
        return new Point((float) (rect.left + (scale * 6f)),
                (float) ((float) (rect.top + rect.height() / 2) - scale));
    }

    public static double thirdOfHeightBase(Rect rect, double scale) {
        return threeFifthsOffset(rect, scale) / 3f;
    }

    /**
     * In the example this gives (380, 150 - 20) = (380, 130), and subtracting places it higher on
     * the canvas.
     */
    public static Point lowerRightPoint(Rect rect, double scale, double offset, double size) {
        return new Point(topPoint(rect, scale, offset).getX() +
                threeFifthsOffset(rect, offset),
                (float) (topPoint(rect, scale, offset).getY() - ((2 * size) / 3f)));
    }

    public static Point lowerSidePoint(Rect rect, double scale, double offset, double size) {
        return new Point(topPoint(rect, scale, offset).getX() +
                offsetFromBase(rect, offset, size),
                (float) (topPoint(rect, scale, offset).getY() - ((2 * size) / 3f)));
    }

    /**
     * Drops by threeFifthsOffset, so the example gives (220, 310), which is below the Rect's
     * bottom edge at 300.
     */
    public static Point bottomPoint(Rect rect, double scale, double offset, double size) {
        return new Point(topPoint(rect, scale, offset).getX(),
                topPoint(rect, scale, offset).getY() + threeFifthsOffset(rect, offset));
    }
}
