/*
 * Lays out arc-shaped points in an Android Rect by static arithmetic on halfHeightOffset and
 * threeQuarterSize. rightEdgePoint is the hub: offsetEdgePoint, sideArcPoint, upperArcPoint and
 * topArcPoint move from it by right-triangle legs computed as length times cos(asin(ratio)), and
 * most other points copy coordinates from those. The point methods pass offset and size into the
 * helpers' scale and offset parameters.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Point;

/**
 * Provides layout calculations for point positioning inside a scalable rectangle using proportional scaling.
 */
public final class ScaledPointLayout {

    /**
     * Public and non-final, so any assignment changes the value for every reader.
     */
    public static double outerRatio = .15;
    public static double innerRatio = .10;

    public static float threeQuarterSize(Rect rect, double scale) {
        return 3 * halfHeightOffset(rect, scale) / 4f;
    }

    public static float halfHeightOffset(Rect rect, double scale) {
        // rect.height() / 2 is integer division, so an odd height of 201 gives 100 before scale is
        // subtracted.
        return (float) (rect.height() / 2 - scale);
    }

    public static Point rightEdgePoint(Rect rect, double scale, double offset) {
        // The example used below is Rect (0, 0, 400, 200), scale 10, offset 20 and size 8. Both
        // helpers take offset, giving threeQuarterSize 60 and halfHeightOffset 80, so the point is
        // (330, 100); offset cancels out of y, which stays at top + height / 2.
        return new Point((float) (rect.right - scale - threeQuarterSize(rect, offset)),
                (float) (rect.top + offset + halfHeightOffset(rect, offset)));
    }

    /**
     * Moves left by the horizontal leg of threeQuarterSize(rect, offset) at the angle whose sine
     * is (size / 2) / halfHeightOffset(rect, offset), and moves down by size / 2.
     */
    public static Point offsetEdgePoint(Rect rect, double scale, double offset, double size) {
        // cosineX = 60 * cos(asin(4 / 80)), about 59.93, giving roughly (270.07, 104).
        return new Point((float) (rightEdgePoint(rect, scale, offset).getX() - cosineX(rect, offset, size)),
                (float) (rightEdgePoint(rect, scale, offset).getY() + (size / 2)));
    }

    public static double halfQuarterSize(Rect rect, double scale) {
        return threeQuarterSize(rect, scale) / 2f;
    }

    /**
     * Gives NaN when offset / 2 exceeds halfHeightOffset in magnitude, or when halfHeightOffset is
     * zero.
     */
    public static double asinAngle(Rect rect, double scale, double offset) {
        return Math.toDegrees(Math.asin((offset / 2)
                / halfHeightOffset(rect, scale)));
    }

    public static Point leftArcPoint(Rect rect, double scale, double offset, double size) {
        // x comes from the left edge rather than from offsetEdgePoint, 0 + 2.5 + 4 = 6.5.
        return new Point((float) (rect.left + (scale / 4) + (size / 2)),
                offsetEdgePoint(rect, scale, offset, size).getY());
    }

    public static double asinTripleAngle(Rect rect, double scale, double offset) {
        return Math.toDegrees(Math.asin((3 * offset / 2)
                / halfHeightOffset(rect, scale)));
    }

    public static Point lowerArcPoint(Rect rect, double scale, double offset, double size) {
        return new Point(leftArcPoint(rect, scale, offset, size).getX(),
                (float) (leftArcPoint(rect, scale, offset, size).getY() + size));
    }

    public static double cosineX(Rect rect, double scale, double offset) {
        return threeQuarterSize(rect, scale) * Math.cos(Math.toRadians(asinAngle(rect, scale, offset)));
    }

    public static Point bridgePoint(Rect rect, double scale, double offset, double size) {
        // Adds threeQuarterSize back and subtracts cosineY, 270.07 + 60 - 59.32, which is about
        // 270.75, at y 112.
        return new Point((float) (offsetEdgePoint(rect, scale, offset, size).getX()
                + threeQuarterSize(rect, offset) - cosineY(rect, offset, size)),
                (float) (offsetEdgePoint(rect, scale, offset, size).getY() + size));
    }

    public static double cosineY(Rect rect, double scale, double offset) {
        // Uses the ratio (3 * 8 / 2) / 80 = 0.15 in the example, so cosineY is about 59.32.
        return threeQuarterSize(rect, scale) * Math.cos(Math.toRadians(asinTripleAngle(rect, scale, offset)));
    }

    public static Point rightArcPoint(Rect rect, double scale, double offset, double size) {
        return new Point((float) (offsetEdgePoint(rect, scale, offset, size).getX() + size),
                offsetEdgePoint(rect, scale, offset, size).getY());
    }

    public static double angleFromSize(Rect rect, double scale, double offset) {
        // Same formula as asinAngleAlt, so projectedX and cosineZ agree for equal arguments. A
        // denominator halfHeightOffset - offset of zero makes asin return NaN.
        return Math.toDegrees(Math.asin((3 * offset / 2)
                / (halfHeightOffset(rect, scale) - offset)));
    }

    public static Point topArcPoint(Rect rect, double scale, double offset, double size) {
        // projectedX(rect, 20, 8) = (60 - 8) * cos(asin(12 / 72)), about 51.27, so x is about
        // 278.73 and y is rightArcPoint's y plus size, 112.
        return new Point((float) (rightEdgePoint(rect, scale, offset).getX() - projectedX(rect, offset, size)),
                (float) (rightArcPoint(rect, scale, offset, size).getY() + size));
    }

    public static double projectedX(Rect rect, double scale, double offset) {
        return (threeQuarterSize(rect, scale) - offset) * Math.cos(Math.toRadians(angleFromSize(rect, scale, offset)));
    }

    public static Point sideArcPoint(Rect rect, double scale, double offset, double size) {
        // projectedY uses the ratio 4 / 72 and gives about 51.92, placing the point near (381.92,
        // 96).
        return new Point((float) (rightEdgePoint(rect, scale, offset).getX() + projectedY(rect, offset, size)),
                (float) (rightEdgePoint(rect, scale, offset).getY() - (size / 2)));
    }

    public static double asinOffsetAngle(Rect rect, double scale, double offset) {
        return Math.toDegrees(Math.asin((offset / 2)
                / (halfHeightOffset(rect, scale) - offset)));
    }

    public static Point upperArcPoint(Rect rect, double scale, double offset, double size) {
        // x is about 330 + 51.27, and y rises by 3 * size / 2, from 100 to 88.
        return new Point((float) (rightEdgePoint(rect, scale, offset).getX() + cosineZ(rect, offset, size)),
                (float) (rightEdgePoint(rect, scale, offset).getY() - ((3 * size) / 2)));
    }

    public static double projectedY(Rect rect, double scale, double offset) {
        return (threeQuarterSize(rect, scale) - offset) * Math.cos(Math.toRadians(asinOffsetAngle(rect, scale, offset)));
    }

    public static Point midArcPoint(Rect rect, double scale, double offset, double size) {
        return new Point(rightArcPoint(rect, scale, offset, size).getX(),
                upperArcPoint(rect, scale, offset, size).getY());
    }

    public static double asinAngleAlt(Rect rect, double scale, double offset) {
        return Math.toDegrees(Math.asin((3 * offset / 2)
                / (halfHeightOffset(rect, scale) - offset)));
    }

    public static Point lowArcPoint(Rect rect, double scale, double offset, double size) {
        return new Point(topArcPoint(rect, scale, offset, size).getX(),
                sideArcPoint(rect, scale, offset, size).getY());
    }

    public static double cosineZ(Rect rect, double scale, double offset) {
        return (threeQuarterSize(rect, scale) - offset) * Math.cos(Math.toRadians(asinAngleAlt(rect, scale, offset)));
    }

    public static float scaledWidthTwelve(Rect rect, double scale, double offset, double size) {
        // Only rect is used, with integer division, so width 400 gives 48 here and 68 in
        // scaledWidthSeventeen.
        return (rect.width() * 12 / 100);
    }

    public static float scaledWidthSeventeen(Rect rect, double scale, double offset, double size) {
        return (rect.width() * 17 / 100);
    }

    public static Point centerTopPoint(Rect rect, double scale, double offset, double size) {
        return new Point(rect.centerX(),
                rect.centerY() - (scaledWidthTwelve(rect, scale, offset, size) / 2f));
    }

    public static Point centerBottomPoint(Rect rect, double scale, double offset, double size) {
        // This also subtracts from centerY, so with width 400 its y is 100 - 34 = 66, above
        // centerTopPoint's 76.
        return new Point(rect.centerX(),
                rect.centerY() - (scaledWidthSeventeen(rect, scale, offset, size) / 2f));
    }
}
