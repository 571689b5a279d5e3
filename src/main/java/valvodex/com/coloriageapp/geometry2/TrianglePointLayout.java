/*
 * Places triangle points along one horizontal line through startPoint, plus a column above it, by
 * static arithmetic on the Rect's half height. Horizontal points step out from startPoint by
 * halfHeightOffset - size and then by size, mirrored left and right. upShiftPoint, downShiftPoint
 * and diagonalShiftPoint climb from there. Every point recomputes startPoint, so call order never
 * matters.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Point;

/**
 * Provides layout calculations for triangle points.
 */
public final class TrianglePointLayout {

    public static float halfHeightOffset(Rect rect, double scale) {
        return (float) ((rect.height() / 2) - scale);
    }

    /**
     * Same value as thirdHalfHeight but returned as double; both divide by 3 in float.
     */
    public static double thirdOfHalfHeight(Rect rect, double scale) {
        return (halfHeightOffset(rect, scale) / 3f);
    }

    /**
     * Point methods pass size here, so scale 10 and size 20 give 90 - 20 = 70.
     */
    public static float offsetFromHalfHeight(Rect rect, double scale, double offset) {
        return (float) (halfHeightOffset(rect, scale) - offset);
    }

    public static float thirdHalfHeight(Rect rect, double scale) {
        return (halfHeightOffset(rect, scale) / 3f);
    }

    /**
     * With Rect (0, 0, 400, 200), scale 10 and offset 12: x = 0 + 4 + 90 = 94 and y = 100 + 18 =
     * 118, where height / 2 is integer division.
     */
    public static Point startPoint(Rect rect, double scale, double offset) {
        return new Point((float) (rect.left + (offset / 3) + halfHeightOffset(rect, scale)),
                (float) (rect.top + (rect.height() / 2) + ((3 * offset) / 2)));
    }

    /**
     * Rises by thirdHalfHeight, 30, to (94, 88); downShiftPoint then climbs a further size to (94,
     * 68).
     */
    public static Point upShiftPoint(Rect rect, double scale, double offset) {
        return new Point(startPoint(rect, scale, offset).getX(),
                startPoint(rect, scale, offset).getY() - thirdHalfHeight(rect, scale));
    }

    public static Point leftShiftPoint(Rect rect, double scale, double offset, double size) {
        // This mirrors shiftedPoint around startPoint by halfHeightOffset - size.
        return new Point(startPoint(rect, scale, offset).getX() -
                offsetFromHalfHeight(rect, scale, size),
                startPoint(rect, scale, offset).getY());
    }

    /**
     * In the example this is atan(12 / (30 + 6)) = atan(1/3), about 18.43 degrees. A zero
     * denominator with nonzero offset gives plus or minus 90 degrees.
     */
    public static double atanAngle(Rect rect, double scale, double offset) {
        return Math.toDegrees(Math.atan(offset
                / (thirdHalfHeight(rect, scale) + (offset / 2f))));
    }

    public static Point shiftedPoint(Rect rect, double scale, double offset, double size) {
        // Example x is 94 + 70 = 164. extendedPoint adds size to reach 184, and shiftedLeftPoint
        // mirrors this to 4.
        return new Point((startPoint(rect, scale, offset).getX() + offsetFromHalfHeight(rect, scale, size)),
                startPoint(rect, scale, offset).getY());
    }

    public static Point extendedPoint(Rect rect, double scale, double offset, double size) {
        return new Point((float) (shiftedPoint(rect, scale, offset, size).getX()
                + size), startPoint(rect, scale, offset).getY());
    }

    public static Point shiftedLeftPoint(Rect rect, double scale, double offset, double size) {
        return new Point((float) (leftShiftPoint(rect, scale, offset, size).getX() - size),
                startPoint(rect, scale, offset).getY());
    }

    public static Point downShiftPoint(Rect rect, double scale, double offset, double size) {
        // Subtracting size moves the point up on an Android canvas.
        return new Point(upShiftPoint(rect, scale, offset).getX(),
                (float) (upShiftPoint(rect, scale, offset).getY() - size));
    }

    /**
     * In the example this gives (184 + 10, 68 - 20) = (194, 48).
     */
    public static Point diagonalShiftPoint(Rect rect, double scale, double offset, double size) {
        return new Point((float) (extendedPoint(rect, scale, offset, size).getX()
                + scale), (float) (downShiftPoint(rect, scale, offset, size).getY() - (2 * scale)));
    }
}
