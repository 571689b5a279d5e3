/*
 * Derives points around a center placed at mid-height, half a height in from the Rect's right
 * edge. All four outer points share the y that lies offset / 2 above that center. Their x
 * distances from the center are half-chords, the square root of r squared minus (offset / 2)
 * squared, with r = halfHeightOffset or offsetFromHalfHeight.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Point;

/**
 * Provides layout calculations for corner-based geometry.
 */

public final class CornerPointLayout {

    /**
     * Both halves use integer division, so a Rect (0, 0, 400, 200) gives (300, 100).
     */
    public static Point centerRightPoint(Rect rect) {
        return new Point(rect.right - (rect.height() / 2), rect.top + (rect.height() / 2));
    }

    public static float halfHeightOffset(Rect rect, double scale) {
        return (float) (rect.height() / 2 - scale);
    }

    public static float offsetFromHalfHeight(Rect rect, double scale, double offset) {
        return (float) (halfHeightOffset(rect, scale) - offset);
    }

    public static double halfHeight(Rect rect, double scale) {
        return halfHeightOffset(rect, scale) / 2f;
    }

    /**
     * Gives NaN once offset exceeds twice halfHeightOffset in magnitude, and cosineOffset and the
     * points built on it then become NaN as well.
     */
    public static double asinAngle(Rect rect, double scale, double offset) {
        return Math.toDegrees(Math.asin(offset / (2 * halfHeightOffset(rect, scale))));
    }

    public static double asinHalfAngle(Rect rect, double scale, double offset) {
        return Math.toDegrees(Math.asin(offset / (2 * offsetFromHalfHeight(rect, scale, offset))));
    }

    /**
     * With scale 10 and offset 20, r is 90, so this is the square root of 8100 - 100, about 89.44.
     * rightOffsetPoint and lowerLeftPoint add it to or subtract it from the center x.
     */
    public static float cosineOffset(Rect rect, double scale, double offset) {
        return (float) (halfHeightOffset(rect, scale) * Math.cos(Math.toRadians(asinAngle(rect, scale, offset))));
    }

    /**
     * Same pattern with r = 70, about 69.28, so upperAnchor lands near (369.28, 90) and
     * leftOffsetPoint near (230.72, 90).
     */
    public static float horizontalOffset(Rect rect, double scale, double offset) {
        return (float) (offsetFromHalfHeight(rect, scale, offset) * Math.cos(Math.toRadians(asinHalfAngle(rect, scale, offset))));
    }

    public static Point upperAnchor(Rect rect, double scale, double offset) {
        return new Point(centerRightPoint(rect).getX() + horizontalOffset(rect, scale, offset),
                (float) (centerRightPoint(rect).getY() - (offset / 2f)));
    }

    public static Point rightOffsetPoint(Rect rect, double scale, double offset) {
        return new Point(centerRightPoint(rect).getX() + cosineOffset(rect, scale, offset),
                upperAnchor(rect, scale, offset).getY());
    }

    public static Point leftOffsetPoint(Rect rect, double scale, double offset) {
        return new Point(centerRightPoint(rect).getX() - horizontalOffset(rect, scale, offset),
                (float) (centerRightPoint(rect).getY() - (offset / 2f)));
    }

    public static Point lowerLeftPoint(Rect rect, double scale, double offset) {
        return new Point(centerRightPoint(rect).getX() - cosineOffset(rect, scale, offset),
                leftOffsetPoint(rect, scale, offset).getY());
    }
}
