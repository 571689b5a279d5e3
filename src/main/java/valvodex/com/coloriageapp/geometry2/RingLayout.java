/*
 * Computes ring-shape points and radii from an area, side and vertical margins, a thickness and a
 * small unit. Each right-hand point builds on innerHalfHeight or outerRadius, both taken from
 * height / 2 - verticalMargin. topAnchor and leftAnchor use only the area centre and the unit.
 * Every method recomputes its inputs on each call, so call order does not matter.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;
import valvodex.com.coloriageapp.geometry.Point;

public final class RingLayout {

    public static double smallRatio = 0.05;
    public static double largeRatio = 0.15;

    // innerHalfHeight = height / 2 - margin
    public static float innerHalfHeight(Rect area, double margin) {
        // area.height() / 2 is int division done before the double subtraction, so an odd height
        // of 261 with margin 10 gives 120, not 120.5.
        return (float) (area.height() / 2 - margin);
    }

    // reducedHalfHeight = innerHalfHeight - thickness
    public static float reducedHalfHeight(Rect area, double margin, double thickness) {
        return (float) (innerHalfHeight(area, margin) - thickness);
    }

    // topAnchor = (centerX, centerY - 2*unit)
    public static Point topAnchor(Rect area, double unit) {
        return new Point(area.centerX(), (float) (area.centerY() - 2.0 * unit));
    }

    // leftAnchor = (centerX - 6*unit, topAnchor.y + unit)
    public static Point leftAnchor(Rect area, double unit) {
        // With unit 5 and centre (200, 130), topAnchor is (200, 120) and this point is (170, 125).
        return new Point((float) (area.centerX() - 6.0 * unit), (float) (topAnchor(area, unit).getY() + unit));
    }

    // rightAnchor = (right - sideMargin - outerRadius, cornerPoint.y - outerRadius)
    public static Point rightAnchor(Rect area, double sideMargin, double verticalMargin) {
        // Because cornerPoint.y reduces to top + height/2, this point is one outerRadius above the
        // vertical middle and one outerRadius left of the side margin. With right 400, top 0,
        // height 260 and both margins 10 it is (340, 80).
        return new Point((float) (area.right - sideMargin - outerRadius(area, verticalMargin)),
                cornerPoint(area, sideMargin, verticalMargin).getY() - outerRadius(area, verticalMargin));
    }

    // liftedAnchor = (rightAnchor.x + outerRadius, rightAnchor.y)
    public static Point liftedAnchor(Rect area, double sideMargin, double verticalMargin) {
        // The same inputs give (390, 80), so x lands exactly on the side margin line.
        return new Point(rightAnchor(area, sideMargin, verticalMargin).getX() + outerRadius(area, verticalMargin),
                rightAnchor(area, sideMargin, verticalMargin).getY());
    }

    // arcAnchor = (liftedAnchor.x - thickness, rightAnchor.y + arcHeight)
    public static Point arcAnchor(Rect area, double sideMargin, double verticalMargin, double thickness) {
        // With thickness 10, arcHeight is 30, giving (380, 110) for the same inputs.
        return new Point((float) (liftedAnchor(area, sideMargin, verticalMargin).getX() - thickness),
                rightAnchor(area, sideMargin, verticalMargin).getY() + arcHeight(area, verticalMargin, thickness));
    }

    // cornerPoint = (right - sideMargin - innerHalfHeight, top + verticalMargin + innerHalfHeight)
    public static Point cornerPoint(Rect area, double sideMargin, double verticalMargin) {
        // The vertical margin cancels in y (top + margin + height/2 - margin), leaving top +
        // height/2, which is 130 in the example. Only x depends on the vertical margin.
        return new Point((float) (area.right - sideMargin - innerHalfHeight(area, verticalMargin)),
                (float) (area.top + verticalMargin + innerHalfHeight(area, verticalMargin)));
    }

    // cornerBelow = (cornerPoint.x, cornerPoint.y + reducedHalfHeight)
    public static Point cornerBelow(Rect area, double sideMargin, double verticalMargin, double thickness) {
        // y adds reducedHalfHeight to the middle (130 + 110 = 240). cornerBelowOffset then adds
        // thickness back, reaching top + 2*(height/2) - verticalMargin, which is 250: the bottom
        // margin line.
        return new Point(cornerPoint(area, sideMargin, verticalMargin).getX(),
                cornerPoint(area, sideMargin, verticalMargin).getY() + reducedHalfHeight(area, verticalMargin, thickness));
    }

    // cornerBelowOffset = (cornerBelow.x, cornerBelow.y + thickness)
    public static Point cornerBelowOffset(Rect area, double sideMargin, double verticalMargin, double thickness) {
        return new Point(cornerBelow(area, sideMargin, verticalMargin, thickness).getX(),
                (float) (cornerBelow(area, sideMargin, verticalMargin, thickness).getY() + thickness));
    }

    // twiceSmall = 2 * unit
    public static float twiceSmall(double unit) {
        return (float) (2.0 * unit);
    }

    // outerRadius = (height / 2 - margin) / 2.4
    public static float outerRadius(Rect area, double margin) {
        // Uses innerHalfHeight's formula, including the int halving, then divides by 2.4: height
        // 260 and margin 10 give 120 / 2.4 = 50.
        return (float) ((area.height() / 2 - margin) / 2.4);
    }

    // reducedRadius = outerRadius - thickness
    public static float reducedRadius(Rect area, double margin, double thickness) {
        return (float) (outerRadius(area, margin) - thickness);
    }

    // skewedAnchor = (cornerX - 2*outerRadius/3, cornerY + reducedHalfHeight)
    public static Point skewedAnchor(Rect area, double sideMargin, double verticalMargin, double thickness) {
        // Shares cornerBelow's y but sits 2*outerRadius/3 further left. lowerAnchor then adds
        // thickness, as cornerBelowOffset does.
        return new Point(cornerPoint(area, sideMargin, verticalMargin).getX() - 2.0F * outerRadius(area, verticalMargin) / 3.0F,
                cornerPoint(area, sideMargin, verticalMargin).getY() + reducedHalfHeight(area, verticalMargin, thickness));
    }

    // lowerAnchor = (skewedAnchor.x, skewedAnchor.y + thickness)
    public static Point lowerAnchor(Rect area, double sideMargin, double verticalMargin, double thickness) {
        return new Point(skewedAnchor(area, sideMargin, verticalMargin, thickness).getX(),
                (float) (skewedAnchor(area, sideMargin, verticalMargin, thickness).getY() + thickness));
    }

    // edgeCorner = (right - sideMargin, top + verticalMargin + innerHalfHeight)
    public static Point edgeCorner(Rect area, double sideMargin, double verticalMargin) {
        return new Point((float) (area.right - sideMargin),
                (float) (area.top + verticalMargin + innerHalfHeight(area, verticalMargin)));
    }

    // arcAngle = toDegrees(acos(reducedRadius / outerRadius))
    public static double arcAngle(Rect area, double margin, double thickness) {
        // The ratio (R - t) / R is 40 / 50 = 0.8 in the example, giving 36.87 degrees. The result
        // is NaN when thickness exceeds twice outerRadius or when outerRadius is 0.
        return Math.toDegrees(Math.acos(reducedRadius(area, margin, thickness) / outerRadius(area, margin)));
    }

    // arcHeight = outerRadius * sin(toRadians(arcAngle))
    public static float arcHeight(Rect area, double margin, double thickness) {
        // Equals sqrt(2*R*t - t^2), the half chord at distance R - t from the centre: 50 *
        // sin(36.87 degrees) = 30.
        return (float) (outerRadius(area, margin) * (Math.sin((Math.toRadians(arcAngle(area, margin, thickness))))));
    }

    // labelOffset = 8 * unit
    public static float labelOffset(double unit) {
        return (float) (8.0 * unit);
    }

    // threeQuarterRadius = 3/4 * outerRadius
    public static double threeQuarterRadius(Rect area, double margin) {
        // Computed in float and then widened to double, so it carries float precision.
        return 3.0F * outerRadius(area, margin) / 4.0F;
    }

}
