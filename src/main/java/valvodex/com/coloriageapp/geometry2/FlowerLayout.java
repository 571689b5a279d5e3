/*
 * Places points inside a Rect for drawing, built from thirdInset (two thirds of the half height
 * less an inset) and from fixed offsets off the Rect's edges. Points are derived from one another
 * through repeated calls, with no caching. One chain runs from rightEdgePoint through topLeftPoint
 * and bottomEdgePoint to leftOffsetPoint, and a separate chain starts at rightUpperPoint. The
 * angle and sine helpers use thirdInset as a hypotenuse and thirdInset minus gap as the adjacent
 * side.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;
import valvodex.com.coloriageapp.geometry.Point;

public class FlowerLayout {

    /**
     * The height is halved with integer division first: height 200 and inset 10 give 2 * 90 / 3 =
     * 60.
     */
    public static float thirdInset(Rect r, double inset) {
        return (float) (2.0 * (r.height() / 2 - inset) / 3.0);
    }

    public static float insetShift(Rect r, double inset, double gap) {
        return (float) (thirdInset(r, inset) - gap);
    }

    /**
     * Computes acos((third - gap) / third); with third 60 and gap 12 that is acos(0.8) ≈ 36.87
     * degrees. The result is NaN when gap is negative, when gap exceeds twice thirdInset, or when
     * thirdInset is zero.
     */
    public static double angleOfSegment(Rect r, double inset, double gap) {
        return Math.toDegrees(Math.acos((insetShift(r, inset, gap)) / (thirdInset(r, inset))));
    }

    public static float doubledValue(double value) {
        return (float) (2.0 * value);
    }

    /**
     * Converts the angle back from degrees to radians. The example gives 60 * sin(36.87°) = 36,
     * which equals sqrt(60² - 48²).
     */
    public static float sinSegment(Rect r, double inset, double gap) {
        return (float) (thirdInset(r, inset) * Math.sin(Math.toRadians(angleOfSegment(r, inset, gap))));
    }

    /**
     * Two thirds of thirdInset: 2 * 60 / 3 = 40 for the example.
     */
    public static double twoThirdSpan(Rect r, double inset) {
        return 2.0F * thirdInset(r, inset) / 3.0F;
    }

    public static float doubledOffset(double value) {
        return (float) (2.0 * value);
    }

    /**
     * With right 300, top 0, height 200, inset 10 and gap 12 this gives (300 - 10 - 60, 0 + 24 +
     * 60 + 12) = (230, 96). rightUpperPoint, whose height / 4 is also integer division, gives
     * (220, 70).
     */
    public static Point rightEdgePoint(Rect r, double inset, double gap) {
        return new Point((float) (r.right - inset - thirdInset(r, inset)),
                (float) (r.top + 2 * gap + thirdInset(r, inset) + gap));
    }

    public static Point rightUpperPoint(Rect r, double inset) {
        return new Point((float) (r.right - 8 * inset), (float) (r.top + r.height() / 4 + 2 * inset));
    }

    /**
     * offset, not gap, is passed as the chord distance to sinSegment. With offset 12 the y is 96 +
     * 36 = 132 and the x is 300 - 10 - 12 = 278.
     */
    public static Point topLeftPoint(Rect r, double inset, double gap, double offset) {
        return new Point((float) (r.right - inset - offset),
                rightEdgePoint(r, inset, gap).getY() + sinSegment(r, inset, offset));
    }

    public static Point centerShiftPoint(Rect r, double inset, double gap) {
        return new Point(rightEdgePoint(r, inset, gap).getX() + thirdInset(r, inset),
                rightEdgePoint(r, inset, gap).getY());
    }

    /**
     * Keeps topLeftPoint's x and adds two thirdInset lengths to rightEdgePoint's y, giving (278,
     * 216).
     */
    public static Point bottomEdgePoint(Rect r, double inset, double gap, double offset) {
        return new Point(topLeftPoint(r, inset, gap, offset).getX(), rightEdgePoint(r, inset, gap).getY()
                + thirdInset(r, inset) + thirdInset(r, inset));
    }

    /**
     * leftOffsetPoint in turn calls bottomEdgePoint, so the calls do not loop. The example gives
     * (10, 216) here, and midLeftPoint pairs centerShiftPoint's x of 290 with leftOffsetPoint's y
     * of 228.
     */
    public static Point leftBottomPoint(Rect r, double inset, double gap, double offset) {
        return new Point(leftOffsetPoint(r, inset, gap, offset).getX(),
                bottomEdgePoint(r, inset, gap, offset).getY());
    }

    public static Point midLeftPoint(Rect r, double inset, double gap, double offset) {
        return new Point(centerShiftPoint(r, inset, gap).getX(),
                leftOffsetPoint(r, inset, gap, offset).getY());
    }

    public static Point leftOffsetPoint(Rect r, double inset, double gap, double offset) {
        return new Point((float) (r.left + inset), (float) (bottomEdgePoint(r, inset, gap, offset).getY() + offset));
    }

    public static Point topShiftPoint(Rect r, double inset, double gap){
        return new Point(rightEdgePoint(r, inset, gap).getX(),
                (float)(r.top + 3 * gap /2));
    }

    /**
     * From rightUpperPoint (220, 70) with inset 10 this gives (200, 80). bottomLeftPoint then
     * gives (220, 80 - 20 - 40) = (220, 20), and lowerLeftShift gives (180, 120).
     */
    public static Point upperLeftShift(Rect r, double inset){
       return new Point(rightUpperPoint(r, inset).getX() - doubledOffset(inset),
               (float)(rightUpperPoint(r, inset).getY() + inset));
    }

    public static Point bottomLeftPoint(Rect r, double inset){
       return new Point(rightUpperPoint(r, inset).getX(), (float)(upperLeftShift(r, inset).getY() -
               doubledValue(inset) - 4*inset));
    }

    public static Point lowerLeftShift(Rect r, double inset){
        return new Point((float)(upperLeftShift(r, inset).getX() - 2*inset),
                upperLeftShift(r, inset).getY()+ 2*doubledValue(inset));
    }

    public static double sizeRatio = 0.2;
    public static double offsetRatio = 0.075;
}
