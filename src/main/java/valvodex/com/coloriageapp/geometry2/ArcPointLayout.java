/*
 * Computes points and angles for an arc figure inside an Android Rect from three inputs, scale,
 * offset and size, using static arithmetic and no stored state. Most positions step off
 * bottomAnchor by multiples of heightThird(rect, offset), and several methods pass offset into a
 * helper's scale parameter. buildPath hands a segment and a circle to GeometryUtils, and
 * cornerAnchor, angleBetween and intersectionPoint read the end of that result. Each getter
 * rebuilds its inputs from scratch, so one point call can repeat buildPath and the intersection
 * several times.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.EndPoints;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.util.GeometryUtils;

/**
 * Provides layout calculations for arcs, intersections, and angle-based geometry.
 */
public final class ArcPointLayout {

    public static float scaleBySix(double scale) {
        return (float) (6 * scale);
    }

    /**
     * Full Rect height minus scale. The example used below is Rect (0, 0, 400, 300), scale 10,
     * offset 30 and size 20, where passing 30 as scale gives 270.
     */
    public static float heightOffset(Rect rect, double scale) {
        return (float) (rect.height() - scale);
    }

    /**
     * Callers pass offset in the scale slot and size in the offset slot, so the example gives
     * heightThird(rect, 30) - 20 = 90 - 20 = 70.
     */
    public static float offsetFromBase(Rect rect, double scale, double offset) {
        return (float) (heightThird(rect, scale) - offset);
    }

    /**
     * Keeps bottomAnchor's x and rises by offsetFromBase(rect, offset, extraOffset), so the
     * example moves (300, 180) to (300, 110).
     */
    public static Point topAnchor(Rect rect, double scale, double offset, double extraOffset) {
        return new Point(bottomAnchor(rect, scale, offset).getX(),
                bottomAnchor(rect, scale, offset).getY()
                        - offsetFromBase(rect, offset, extraOffset));
    }

    public static float heightThird(Rect rect, double scale) {
        return heightOffset(rect, scale) / 3f;
    }

    /**
     * Only x uses scale, and both coordinates step in by heightThird(rect, offset). Example: x =
     * 400 - 10 - 90 = 300, y = 300 - 30 - 90 = 180.
     */
    public static Point bottomAnchor(Rect rect, double scale, double offset) {
        return new Point(
                (float) (rect.right - scale - heightThird(rect, offset)),
                (float) (rect.bottom - offset - heightThird(rect, offset)));
    }

    /**
     * Shifts topAnchor right by heightOffset(rect, offset) / 9, which is a third of heightThird,
     * giving (330, 110) in the example.
     */
    public static Point middleAnchor(Rect rect, double scale, double offset, double extraOffset) {
        return new Point(topAnchor(rect, scale, offset, extraOffset).getX() + (heightOffset(rect, offset) / 9f),
                topAnchor(rect, scale, offset, extraOffset).getY());
    }

    public static float heightSixth(Rect rect, double scale) {
        return heightOffset(rect, scale) / 6f;
    }

    /**
     * Size has no effect here, because middleAnchor's x comes only from bottomAnchor and the ninth
     * step. The y sits one heightThird above bottomAnchor, 180 - 90 = 90, which is higher on the
     * canvas than topAnchor's 110.
     */
    public static Point lowerAnchor(Rect rect, double scale, double offset, double size) {
        return new Point(middleAnchor(rect, scale, offset, size).getX(),
                bottomAnchor(rect, scale, offset).getY() - heightThird(rect, offset));
    }

    /**
     * Independent of the other anchors. rect.height() / 4 is integer division before scale is
     * subtracted, so height 300 and scale 10 give (80, 65).
     */
    public static Point leftAnchor(Rect rect, double scale) {
        return new Point(
                (float) (rect.left + scale * 8),
                (float) (rect.top + rect.height() / 4 - scale));
    }

    /**
     * Moves left of bottomAnchor by a third plus a sixth of heightOffset(rect, offset), 300 - 90 -
     * 45 = 165, at topAnchor's height of 110.
     */
    public static Point upperLeftAnchor(Rect rect, double scale, double offset, double size) {
        return new Point(
                bottomAnchor(rect, scale, offset).getX() - heightThird(rect, offset) - heightOffset(rect, offset) / 6f,
                topAnchor(rect, scale, offset, size).getY()
        );
    }

    public static Point rightAnchor(Rect rect, double scale) {
        return new Point((float) (rect.right - scale * 3),
                (float) (leftAnchor(rect, scale).getY() + scale));
    }

    public static Point rightLowerAnchor(Rect rect, double scale, double offset, double size) {
        return new Point(upperLeftAnchor(rect, scale, offset, size).getX(),
                (float) (lowerAnchor(rect, scale, offset, size).getY() - (size / 2)));
    }

    public static Point tipAnchor(Rect rect, double scale) {
        return new Point((float) (rightAnchor(rect, scale).getX() - (scale * 2)),
                (float) (rightAnchor(rect, scale).getY() + (scale * 7)));
    }

    /**
     * The segment starts at upperLeftAnchor's x and at rightLowerAnchor y + size, which equals
     * lowerAnchor y + size / 2. It ends at middleAnchor. The circle is built from
     * heightThird(rect, offset) and bottomAnchor's coordinates.
     */
    public static EndPoints buildPath(Rect rect, double scale, double offset, double size) {
        // With the example numbers the segment runs from (165, 100) to (330, 110).
        LineSegment upperSegment = new LineSegment(1, upperLeftAnchor(rect, scale, offset, size).getX(),
                (float) (rightLowerAnchor(rect, scale, offset, size).getY()
                        + size),
                middleAnchor(rect, scale, offset, size).getX(),
                middleAnchor(rect, scale, offset, size).getY()
        );
        return new GeometryUtils().lineCircleIntersections(upperSegment,
                new Circle(1,
                        heightThird(rect, offset),
                        bottomAnchor(rect, scale, offset).getX(),
                        bottomAnchor(rect, scale, offset).getY()));
    }


    /**
     * Runs buildPath twice, once per coordinate, and copies the end of the intersection result
     * into a new Point.
     */
    public static Point cornerAnchor(Rect rect, double scale, double offset, double size) {
        return new Point(
                buildPath(rect, scale, offset, size).getEnd().getX(),
                buildPath(rect, scale, offset, size).getEnd().getY()
        );
    }

    /**
     * Takes the acos of the vertical drop from bottomAnchor to cornerAnchor over heightThird(rect,
     * offset), in degrees. A drop of 45 against 90 gives 60, and a ratio outside -1 to 1 gives
     * NaN.
     */
    public static double angleBetween(Rect rect, double scale, double offset, double size) {
        return Math.toDegrees((Math.acos((bottomAnchor(rect, scale, offset).getY() - cornerAnchor(rect, scale, offset, size).getY())
                / heightThird(rect, offset))));
    }

    public static Point intersectionPoint(Rect rect, double scale, double offset, double size) {
        // This is linear interpolation on the line from the buildPath segment start to
        // cornerAnchor, at x = upperLeftAnchor x + size. deltaHeight - deltaWidth reduces to
        // deltaHeight * size / (corner x - upperLeft x), so a gap of 135, deltaHeight 27 and size
        // 20 put y 4 below the start. Equal x values make the float denominator zero.
        float deltaHeight = (float) (cornerAnchor(rect, scale, offset, size).getY() - (rightLowerAnchor(rect, scale, offset, size).getY() + size));
        float deltaWidth = ((float) (cornerAnchor(rect, scale, offset, size).getX() - (upperLeftAnchor(rect, scale, offset, size).getX() + size))
                * deltaHeight) /
                (cornerAnchor(rect, scale, offset, size).getX() - upperLeftAnchor(rect, scale, offset, size).getX());
        return new Point((float) (upperLeftAnchor(rect, scale, offset, size).getX() + size),
                (deltaHeight - deltaWidth) + (float) (rightLowerAnchor(rect, scale, offset, size).getY() + size));
    }

    public static Point projectedPoint(Rect rect, double scale, double offset, double size) {
        return new Point(intersectionPoint(rect, scale, offset, size).getX(),
                upperLeftAnchor(rect, scale, offset, size).getY());
    }

    /**
     * asin returns NaN once heightOffset / 9 exceeds offsetFromBase in magnitude, for example when
     * size eats most of the base.
     */
    public static double asinAngleA(Rect rect, double scale, double offset, double size) {
        return Math.toDegrees(Math.asin((heightOffset(rect, offset) / 9f)
                / offsetFromBase(rect, offset, size)));
    }

    /**
     * The ratio reduces to (h / 9) / (h / 3) = 1/3 whenever heightOffset(rect, offset) is nonzero,
     * so the result is about 19.47 degrees whatever the scale and size. A zero heightOffset gives
     * 0 / 0 and NaN.
     */
    public static double asinAngleB(Rect rect, double scale, double offset, double size) {
        return Math.toDegrees(Math.asin(heightOffset(rect, offset) / 9f
                / heightThird(rect, offset)));
    }

    public static Point offsetPointA(Rect rect, double scale, double offset, double size) {
        // offsetFromBase times cos(asin(ratio)) is the other leg of a right triangle. In the
        // example that is the square root of 70 squared minus 30 squared, about 63.25, so y is
        // 243.25 at middleAnchor's x.
        float cosineA = (float) (offsetFromBase(rect, offset, size) * Math.cos(Math.toRadians(asinAngleA(rect, scale, offset, size))));
        return new Point(bottomAnchor(rect, scale, offset).getX()
                + (heightOffset(rect, offset) / 9f),
                cosineA + bottomAnchor(rect, scale, offset).getY());
    }

    public static Point offsetPointB(Rect rect, double scale, double offset, double size) {
        // Because the angle is fixed, cosineB is heightThird * sqrt(8) / 3, about 84.85 for 90,
        // which puts y at 264.85.
        float cosineB = (float) (heightThird(rect, offset) * Math.cos(Math.toRadians(asinAngleB(rect, scale, offset, size))));
        return new Point(offsetPointA(rect, scale, offset, size).getX(),
                cosineB + bottomAnchor(rect, scale, offset).getY());
    }
}
