/*
 * Places points inside a Rect for drawing, built from halfInset (half of the half height less an
 * inset) and from offsets off the right, top and bottom edges. edgePoint is the root of most
 * points; the anchor, centre and bottom points build on it through repeated calls with no caching.
 * The same argument often plays different roles in nested calls, such as edgePoint sizing its
 * length with offset. Traced values must therefore follow the argument order at each call.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;
import valvodex.com.coloriageapp.geometry.Point;

public final class PetalLayout {

    /**
     * The height is halved with integer division first: height 200 and inset 10 give (100 - 10) /
     * 2 = 45.
     */
    public static float halfInset(Rect r, double inset) {
        return (float) ((r.height() / 2 - inset) / 2.0);
    }

    public static float offsetFromCenter(Rect r, double inset, double offset) {
        return (float) (halfInset(r, inset) - offset);
    }

    /**
     * The length comes from halfInset(r, offset), while inset only shifts x. Right 300, top 0,
     * height 200, inset 10 and offset 20 give (300 - 10 - 40, 0 + 20 + 40) = (250, 60).
     */
    public static Point edgePoint(Rect r, double inset, double offset) {
        return new Point((float) (r.right - inset - halfInset(r, offset)),
                (float) (r.top + offset + halfInset(r, offset)));
    }

    /**
     * Computes acos((half - offset) / half), with half taken from inset. Inset 10 and offset 9
     * give acos(36 / 45) ≈ 36.87 degrees. Math.acos returns NaN once offset is negative or more
     * than twice halfInset.
     */
    public static double startAngle(Rect r, double inset, double offset) {
        return Math.toDegrees(Math.acos((offsetFromCenter(r, inset, offset)) / (halfInset(r, inset))));
    }

    /**
     * Gives 45 * sin(36.87°) = 27 for that example.
     */
    public static float arcLength(Rect r, double inset, double offset) {
        return (float) (halfInset(r, inset) * Math.sin(Math.toRadians(startAngle(r, inset, offset))));
    }

    /**
     * offset serves as the inset and smallSize as the chord distance for both helpers. Offset 20
     * and smallSize 8 give offsetFromCenter 32 and arcLength 40 * 0.6 = 24, so edgePoint (250, 60)
     * becomes (218, 84).
     */
    public static Point edgeOffsetPoint(Rect r, double inset, double offset, double smallSize) {
        return new Point(edgePoint(r, inset, offset).getX() - offsetFromCenter(r, offset, smallSize),
                edgePoint(r, inset, offset).getY() + arcLength(r, offset, smallSize));
    }

    /**
     * With gap 8 this gives (250 - 40, 60 + 4) = (210, 64). centerPoint then pairs 210 + 4 with
     * edgeOffsetPoint's y plus 4, using gap as smallSize, giving (214, 88).
     */
    public static Point anchorPoint(Rect r, double inset, double offset, double gap) {
        return new Point(edgePoint(r, inset, offset).getX() - halfInset(r, offset),
                (float) (edgePoint(r, inset, offset).getY() + gap / 2.0));
    }

    public static Point centerPoint(Rect r, double inset, double offset, double gap) {
        return new Point((float) (anchorPoint(r, inset, offset, gap).getX() + gap / 2.0),
                (float) (edgeOffsetPoint(r, inset, offset, gap).getY() + gap / 2.0));
    }

    public static Point leftEdgePoint(Rect r, double inset, double offset) {
        return new Point(edgePoint(r, inset, offset).getX() - halfInset(r, offset), edgePoint(r, inset, offset).getY());
    }

    public static double scaledSpan(Rect r, double inset) {
        return 3.0F * halfInset(r, inset) / 4.0F;
    }

    /**
     * Gives (210, 72). leftShiftPoint then moves a full gap left to (202, 72), and
     * shiftedCenterPoint moves centerPoint half a gap left to (210, 88).
     */
    public static Point anchorOffsetPoint(Rect r, double inset, double offset, double gap) {
        return new Point(anchorPoint(r, inset, offset, gap).getX(),
                (float) (anchorPoint(r, inset, offset, gap).getY() + gap));
    }

    public static Point leftShiftPoint(Rect r, double inset, double offset, double gap) {
        return new Point((float) (anchorOffsetPoint(r, inset, offset, gap).getX() - gap),
                anchorOffsetPoint(r, inset, offset, gap).getY());
    }

    public static Point shiftedCenterPoint(Rect r, double inset, double offset, double gap) {
        return new Point((float) (centerPoint(r, inset, offset, gap).getX() - gap / 2.0),
                centerPoint(r, inset, offset, gap).getY());
    }

    /**
     * bottomPoint and bottomShiftPoint keep those x values and take a y that is offset above the
     * bottom: 200 - 20 = 180.
     */
    public static Point bottomPoint(Rect r, double inset, double offset, double gap) {
        return new Point(leftShiftPoint(r, inset, offset, gap).getX(),
                (float) (r.bottom - offset));
    }

    public static Point bottomShiftPoint(Rect r, double inset, double offset, double gap) {
        return new Point(shiftedCenterPoint(r, inset, offset, gap).getX(),
                (float) (r.bottom - offset));
    }

    /**
     * Uses integer arithmetic on the width alone, so width 95 gives 950 / 100 = 9.
     */
    public static float tenthWidth(Rect r, double inset, double offset, double gap) {
        return  r.width() * 10 / 100;
    }

    /**
     * centerX and centerY are ints. This point is tenthWidth above the centre, and leftCenterPoint
     * is the same distance to its left.
     */
    public static Point topCenterPoint(Rect r, double inset, double offset, double gap) {
        return new Point(  r.centerX(),
                r.centerY() - tenthWidth(r, inset, offset, gap));
    }

    public static Point leftCenterPoint(Rect r, double inset, double offset, double gap) {
        return new Point(  r.centerX() - tenthWidth(r, inset, offset, gap),
                r.centerY() );
    }

    public static double innerRatio = 0.09;
    public static double outerRatio = 0.2;
}
