/*
 * Places points inside a Rect for drawing around basePoint, which sits half a height in from the
 * left and insetHeight plus anchor above the bottom. The other points move from basePoint
 * horizontally by insetHeight or insetOffset, or take their y as a multiple of anchor from the
 * top. Every method is static and recomputes its chain on each call.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;
import valvodex.com.coloriageapp.geometry.Point;

public final class StemLayout {

    /**
     * The height is halved as an int first: height 200 and inset 10 give 90, and insetOffset with
     * offset 15 then gives 75.
     */
    public static float insetHeight(Rect rect, double inset) {
        return (float) (rect.height() / 2 - inset);
    }

    public static float insetOffset(Rect rect, double inset, double offset) {
        return (float) (insetHeight(rect, inset) - offset);
    }

    /**
     * Left 0, bottom 200, height 200, inset 10 and anchor 6 give (0 + 100 - 5, 200 - 6 - 90) =
     * (95, 104).
     */
    public static Point basePoint(Rect rect, double inset, double anchor, double arc) {
        return new Point((float) (rect.left + rect.height() / 2 - inset / 2.0),
                (float) (rect.bottom - anchor - insetHeight(rect, inset)));
    }

    public static double halfInsetValue(Rect rect, double inset) {
        return insetHeight(rect, inset) / 2.0F;
    }

    /**
     * Computes asin(anchor / (2 * insetHeight)); anchor 6 with insetHeight 90 gives asin(1/30) ≈
     * 1.91 degrees. The result is NaN when anchor's magnitude exceeds twice insetHeight.
     */
    public static double angleFromChord(Rect rect, double inset, double anchor) {
        return Math.toDegrees(Math.asin((anchor) / (2 * insetHeight(rect, inset))));
    }

    /**
     * With arc 15 the points level with basePoint are offsetBasePoint (170, 104), leftShiftPoint
     * (20, 104) and rightShiftPoint (185, 104). upperLeftPoint is (5, 104), its y taken from
     * leftShiftPoint, which matches basePoint's y.
     */
    public static Point offsetBasePoint(Rect rect, double inset, double anchor, double arc) {
        return new Point(basePoint(rect, inset, anchor, arc).getX() + insetOffset(rect, inset, arc),
                basePoint(rect, inset, anchor, arc).getY());
    }

    public static Point upperLeftPoint(Rect rect, double inset, double anchor, double arc) {
        return new Point(basePoint(rect, inset, anchor, arc).getX() - insetHeight(rect, inset),
                leftShiftPoint(rect, inset, anchor, arc).getY());
    }

    public static Point rightShiftPoint(Rect rect, double inset, double anchor, double arc) {
        return new Point(basePoint(rect, inset, anchor, arc).getX() + insetHeight(rect, inset),
                basePoint(rect, inset, anchor, arc).getY());
    }

    public static Point leftShiftPoint(Rect rect, double inset, double anchor, double arc) {
        return new Point(basePoint(rect, inset, anchor, arc).getX() + (-1) * insetOffset(rect, inset, arc),
                basePoint(rect, inset, anchor, arc).getY());
    }

    /**
     * The y is three anchors below the top, giving (170, 18). topRightPoint takes
     * rightShiftPoint's x instead, giving (185, 18).
     */
    public static Point topPoint(Rect rect, double inset, double anchor, double arc) {
        return new Point(offsetBasePoint(rect, inset, anchor, arc).getX(), (float) (rect.top + 3 * anchor));
    }

    public static Point topRightPoint(Rect rect, double inset, double anchor, double arc) {
        return new Point(rightShiftPoint(rect, inset, anchor, arc).getX(), topPoint(rect, inset, anchor, arc).getY());
    }

    /**
     * Adds four insets to the integer centre y: centerY 100 and inset 10 give y 140.
     */
    public static Point lowerCenterPoint(Rect rect, double inset) {
        return new Point(rect.centerX(), (float) (rect.centerY() + 4 * inset));
    }

    public static double radiusRatio = 0.15;
    public static double gapRatio = 0.05;
}
