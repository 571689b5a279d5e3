/*
 * Computes slice-shape points and radii from an area and four float parameters. In the formulas, u
 * pulls x positions in from the right edge, w shifts points vertically, and x is subtracted from
 * radii or added to y values. sliceStart is the root for sliceDrop, sliceArc and sliceRight.
 * sliceLeft takes its y from sliceArc, and sliceBase takes its x from sliceLeft.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;
import valvodex.com.coloriageapp.geometry.Point;

public final class SliceLayout {

    /**
     * Int-truncated: a height of 200 gives 70 here, and sliceSmallRadius gives 60.
     */
    public static float sliceRadius(Rect area, float u, float v, float w, float x) {
        return area.height() * 7 / 20;
    }

    public static float sliceInnerRadius(Rect area, float u, float v, float w, float x) {
        return area.height() * 7 / 20 - x;
    }

    public static float sliceSmallRadius(Rect area, float u, float v, float w, float x) {
        return area.height() * 6 / 20;
    }

    public static double sliceRightAngle(Rect area, float u, float v, float w, float x) {
        return Math.toDegrees(Math.PI/2) ;
    }
    /**
     * Negative for a positive x: x 10 over radius 70 gives asin(-1/7) = -8.21 degrees. NaN once x
     * exceeds the radius.
     */
    public static double sliceAngle(Rect area, float u, float v, float w, float x) {
        return Math.toDegrees(Math.asin((- 1 * x) / sliceRadius(area, u, v, w, x)));
    }

    /**
     * Reduces to right - u - x, which is 370 in the sliceArc example, placed on the circle
     * centre's line.
     */
    public static Point sliceRight(Rect area, float u, float v, float w, float x) {
        return new Point(sliceDrop(area, u, v, w, x).getX() + sliceInnerRadius(area, u, v, w , x), area.centerY() + w);
    }

    public static Point sliceCenterLeft(Rect area, float u, float v, float w, float x) {
        return new Point (area.centerX() - sliceSmallRadius(area, u, v, w, x) * 2.0F / 3.0F, area.centerY());
        }

    public static Point sliceCenterRight(Rect area, float u, float v, float w, float x) {
        return new Point (area.centerX() + sliceSmallRadius(area, u, v, w, x) / 2.0F, area.centerY());
    }

    public static Point sliceLeft(Rect area, float u, float v, float w, float x) {
        return new Point(area.centerX() - sliceRadius(area, u, v, w , x) / 4.0F - area.width() * 7 / 100, sliceArc(area, u, v, w, x).getY());
    }

    /**
     * Lies on a circle of radius sliceRadius centred at (sliceStart.x, centerY + w), x below that
     * centre. With right 400, u 20, height 200, centre y 100, w 0 and x 10, sliceStart is (310,
     * 30) and this point is (379.28, 110).
     */
    public static Point sliceArc(Rect area, float u, float v, float w, float x) {
        return new Point(sliceStart(area, u, v, w, x).getX() + (float)(sliceRadius(area, u, v, w, x) * Math.cos(Math.asin(x / sliceRadius(area, u, v, w, x)))), area.centerY() + x + w);
    }

    public static Point sliceDrop(Rect area, float u, float v, float w, float x) {
        return new Point(sliceStart(area, u, v, w, x).getX(), sliceStart(area, u, v, w, x).getY() + x);
    }
    public static Point sliceStart(Rect area, float u, float v, float w, float x) {
        return new Point(area.right - u - sliceRadius(area, u, v, w, x), area.centerY() - sliceRadius(area, u, v, w, x) + w);
    }

    public static Point sliceBase(Rect area, float u, float v, float w, float x) {
        return new Point(sliceLeft(area, u, v, w, x).getX(), area.centerY() + w);
    }

}
