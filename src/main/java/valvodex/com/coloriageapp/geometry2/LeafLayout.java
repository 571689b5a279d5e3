/*
 * Places points inside a Rect for drawing, using quarter-height and eighth-height lengths measured
 * from the bottom and top edges. baseAnchor and secondPoint fix a vertical axis at the Rect's
 * centre x. The diagonal points sit at 45 degrees from that axis. composedPoint takes one end of
 * the intersection that GeometryUtils computes for two circles centred on the axis. Nothing is
 * stored; each call recomputes everything it needs.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.EndPoints;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.util.GeometryUtils;

public final class LeafLayout {

    /**
     * The division is done on ints before the cast, so height 402 gives 100, not 100.5.
     * quarterHeightMinus and eighthHeightMinus also divide as ints and then subtract the float
     * margin.
     */
    public static float quarterHeight(Rect r) {
        return (float) (r.height() / 4);
    }

    public static float quarterHeightMinus(Rect r, float margin) {
        return r.height() / 4 - margin;
    }

    public static float eighthHeight(Rect r) {
        return (float) (r.height() / 8);
    }

    public static float eighthHeightMinus(Rect r, float margin) {
        return r.height() / 8 - margin;
    }

    /**
     * With height 400, bottom 400, centre x 200, margin 10 and leftMargin 4: y = 400 - 10 - 2 * 96
     * - 4 = 194.
     */
    public static Point baseAnchor(Rect r, float margin, float leftMargin) {
        return new Point(r.centerX(), r.bottom - margin - 2 * quarterHeightMinus(r, leftMargin) - leftMargin);
    }

    /**
     * Same numbers: 400 - 10 - 200 - 50 + 4 + 46 = 190, which is four less than baseAnchor's y.
     */
    public static Point secondPoint(Rect r, float margin, float leftMargin) {
        return new Point(baseAnchor(r, margin, leftMargin).getX(),
                r.bottom - margin - 2 * quarterHeight(r) - eighthHeight(r) + leftMargin + eighthHeightMinus(r, leftMargin));
    }

    public static Point composedPoint(Rect r, float margin, float leftMargin, float extraShift) {
        new GeometryUtils();
        new EndPoints();
        // Only getEnd() of the pair returned by circleIntersections is used, and fallbackPoint
        // returns this same value.
        return intersect(r, margin, leftMargin, extraShift).getEnd();
    }

    // Intersection of the large lower circle with the small upper circle.
    private static EndPoints intersect(Rect r, float margin, float leftMargin, float extraShift) {
        // Both circles take their x from baseAnchor, which is r.centerX() whatever margins are
        // passed. The centres therefore move only with r, margin and leftMargin. With bottom 400,
        // top 0, height 400, margin 10 and leftMargin 4, the circles are at (200, 296) built with
        // quarterHeight 100 and at (200, 60) built with eighthHeight 50.
        Circle largeCircle = new Circle(1, quarterHeight(r), baseAnchor(r, leftMargin, extraShift).getX(),
                r.bottom - leftMargin - quarterHeight(r));
        Circle smallCircle = new Circle(1, eighthHeight(r), baseAnchor(r, leftMargin, extraShift).getX(),
                r.top + eighthHeight(r) + margin);
        return GeometryUtils.circleIntersections(largeCircle, smallCircle);
    }

    /**
     * Computes acos((quarter - margin / 4) / quarter); height 400 and margin 10 give acos(0.975) ≈
     * 12.84 degrees. A negative margin, a margin above eight quarterHeights, or a zero
     * quarterHeight yields NaN.
     */
    public static double angleFor(Rect r, float margin) {
        return Math.toDegrees(Math.acos(((quarterHeight(r) - 1f * margin / 4) / (quarterHeight(r)))));
    }

    public static Point diagonalPointA(Rect r, float margin, float leftMargin) {
        double angle = 0.7853981633974483; // 45 degrees in radians
        // cos and sin of this angle are both about 0.7071. With the running numbers, x ≈ 200 + 46
        // * 0.7071 ≈ 232.5 and y ≈ 190 - 46 * 1.7071 ≈ 111.5.
        return new Point((float) (baseAnchor(r, margin, leftMargin).getX() + eighthHeightMinus(r, leftMargin) * Math.cos(angle)),
                (float) (secondPoint(r, margin, leftMargin).getY() -
                        eighthHeightMinus(r, leftMargin) * (1 + Math.sin(angle))));
    }

    /**
     * Same form as angleFor, using eighthHeight and three quarters of margin: acos(42.5 / 50) ≈
     * 31.79 degrees for height 400 and margin 10.
     */
    public static double eighthAngle(Rect r, float margin) {
        return Math.toDegrees(Math.acos(((eighthHeight(r) - 3f * margin / 4) / (eighthHeight(r)))));
    }

    public static Point diagonalPointB(Rect r, float margin, float leftMargin) {
        double angle = 0.7853981633974483; // 45 degrees in radians
        // The example gives about (235.4, 190 - 46 + 35.4) = (235.4, 179.4).
        return new Point((float) (baseAnchor(r, margin, leftMargin).getX() + eighthHeight(r) * Math.cos(angle)),
                (float) (secondPoint(r, margin, leftMargin).getY() - eighthHeightMinus(r, leftMargin)
                        + eighthHeight(r) * Math.sin(angle)));
    }

    public static Point diagonalPointC(Rect r, float margin, float leftMargin) {
        double angle = 0.7853981633974483; // 45 degrees in radians
        // Measured from baseAnchor in the other direction: x ≈ 200 + 96 * 0.7071 ≈ 267.9 and y ≈
        // 194 + 96 * 1.7071 ≈ 357.9. diagonalPointD uses the full quarterHeight for the diagonal
        // part and gives about (270.7, 360.7).
        return new Point((float) (baseAnchor(r, margin, leftMargin).getX() + quarterHeightMinus(r, leftMargin) * Math.cos(angle)),
                (float) (baseAnchor(r, margin, leftMargin).getY() + quarterHeightMinus(r, leftMargin) * (1 + Math.sin(angle))));
    }

    public static Point diagonalPointD(Rect r, float margin, float leftMargin) {
        double angle = 0.7853981633974483; // 45 degrees in radians
        return new Point((float) (baseAnchor(r, margin, leftMargin).getX() + quarterHeight(r) * Math.cos(angle)),
                (float) (baseAnchor(r, margin, leftMargin).getY() + quarterHeightMinus(r, leftMargin) + quarterHeight(r) * Math.sin(angle)));
    }

    public static Point fallbackPoint(Rect r, float margin, float leftMargin, float extraShift) {
        return composedPoint(r, margin, leftMargin, extraShift);
    }
}
