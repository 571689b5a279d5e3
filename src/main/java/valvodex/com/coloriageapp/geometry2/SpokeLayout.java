/*
 * Computes spoke-shape points and angles from an area, a margin, a small unit and a stroke width.
 * spokeBase is the hub: the tip, offset, outer-edge and corner points sit spokeRadius or
 * spokeRadius - width to either side of it, on its line or half a width above. The hook points
 * climb from spokeTip using the angle helpers. spokeStart and spokeEnd use only the unit and the
 * area's left edge and middle. Nothing is cached, so call order does not matter.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;
import valvodex.com.coloriageapp.geometry.Point;

public final class SpokeLayout {

    public static double tinyRatio = 0.05;
    public static double smallSpokeRatio = 0.1;

    // bigSpoke = 6 * unit
    public static float bigSpoke(double unit) {
        return (float) (6.0 * unit);
    }

    // spokeRadius = height / 2 - margin
    public static float spokeRadius(Rect area, double margin) {
        // Int halving, as in RingLayout.innerHalfHeight: height 260 and margin 10 give 120.
        return (float) (area.height() / 2 - margin);
    }

    // spokeBase = (right - 3*margin/2 - spokeRadius, vertical middle); unit is not used
    public static Point spokeBase(Rect area, double margin, double unit) {
        // With right 400, height 260, top 0 and margin 10, this is (400 - 15 - 120, 130) = (265,
        // 130).
        return new Point((float) (area.right - 3.0 * margin / 2.0 - spokeRadius(area, margin)),
                area.top + area.height() / 2);
    }

    // spokeStart = (left + 8*unit, vertical middle)
    public static Point spokeStart(Rect area, double unit) {
        return new Point((float) (area.left + 8.0 * unit), area.top + area.height() / 2);
    }

    // innerSpokeRadius = spokeRadius - width
    public static float innerSpokeRadius(Rect area, double margin, float width) {
        return spokeRadius(area, margin) - width;
    }

    // spokeTip = (spokeBase.x + innerSpokeRadius, spokeBase.y)
    public static Point spokeTip(Rect area, double margin, double unit, float width) {
        // spokeTip and spokeTipInset lie innerSpokeRadius to either side of spokeBase. With width
        // 6 that distance is 114, giving x values of 379 and 151.
        return new Point(spokeBase(area, margin, unit).getX() + innerSpokeRadius(area, margin, width),
                spokeBase(area, margin, unit).getY());
    }

    // spokeTipInset = (spokeBase.x - innerSpokeRadius, spokeBase.y)
    public static Point spokeTipInset(Rect area, double margin, double unit, float width) {
        return new Point(spokeBase(area, margin, unit).getX() - innerSpokeRadius(area, margin, width),
                spokeBase(area, margin, unit).getY());
    }

    // spokeCorner = (spokeTipInset.x, spokeMidpoint.y)
    public static Point spokeCorner(Rect area, double margin, double unit, float width) {
        // Goes through spokeMidpoint and spokeOuterEdge. y is half a width above the centre line,
        // 127 in the example.
        return new Point(spokeTipInset(area, margin, unit, width).getX(), spokeMidpoint(area, margin, unit, width).getY());
    }

    // spokeTipOffset = (spokeTip.x + width, spokeBase.y)
    public static Point spokeTipOffset(Rect area, double margin, double unit, float width) {
        // Simplifies to spokeBase.x + spokeRadius, that is right - 3*margin/2 (385 in the
        // example). spokeOuterEdge mirrors it at spokeBase.x - spokeRadius (145).
        return new Point(spokeTip(area, margin, unit, width).getX() + width, spokeBase(area, margin, unit).getY());
    }

    // spokeOuterEdge = (spokeTipInset.x - width, spokeBase.y)
    public static Point spokeOuterEdge(Rect area, double margin, double unit, float width) {
        return new Point(spokeTipInset(area, margin, unit, width).getX() - width, spokeBase(area, margin, unit).getY());
    }

    // spokeLowerPoint = (spokeTip.x, spokeTip.y - 4*unit)
    public static Point spokeLowerPoint(Rect area, double margin, double unit, float width) {
        return new Point(spokeTip(area, margin, unit, width).getX(),
                (float) (spokeTip(area, margin, unit, width).getY() - 4.0 * unit));
    }

    // spokeEnd = (spokeStart.x, spokeStart.y + bigSpoke + 2*unit)
    public static Point spokeEnd(Rect area, double unit) {
        // Unit 5 puts spokeStart at left + 40 and this point 40 below the middle.
        return new Point(spokeStart(area, unit).getX(),
                (float) (spokeStart(area, unit).getY() + bigSpoke(unit) + 2.0 * unit));
    }

    // spokeMidpoint = (spokeOuterEdge.x, spokeOuterEdge.y - width / 2)
    public static Point spokeMidpoint(Rect area, double margin, double unit, float width) {
        return new Point(spokeOuterEdge(area, margin, unit, width).getX(),
                spokeOuterEdge(area, margin, unit, width).getY() - width / 2.0F);
    }

    // spokeAngle = toDegrees(asin((width / 2) / (6 * unit)))
    public static double spokeAngle(double unit, float width) {
        // Unit 5 and width 6 give asin(3 / 30) = 5.74 degrees. NaN once width/2 exceeds 6*unit.
        return Math.toDegrees(Math.asin(width / 2.0F / (6.0 * unit)));
    }

    // innerSpokeAngle = toDegrees(asin((width / 2) / (6 * unit - width)))
    public static double innerSpokeAngle(double unit, float width) {
        // The same inputs give asin(3 / 24) = 7.18 degrees. If 6*unit equals width, the division
        // by zero makes asin return NaN.
        return Math.toDegrees(Math.asin(width / 2.0F / (6.0 * unit - width)));
    }

    // spokeThird = spokeRadius / 3
    public static double spokeThird(Rect area, double margin) {
        // Float division widened to double: 120 / 3 = 40.0 in the example.
        return spokeRadius(area, margin) / 3.0f ;
    }

    // spokeLeftHook = (spokeTipOffset.x - width / 2, spokeLowerPoint.y - spokeCosX)
    public static Point spokeLeftHook(Rect area, double margin, double unit, float width) {
        // Both hooks share x = spokeTipOffset.x - width/2 (382 in the example) and differ only in
        // the cosine term subtracted from spokeLowerPoint.y. With base y 130 that y is 110, so
        // this hook lands at 110 - 19.90 = 90.10.
        return new Point(spokeTipOffset(area, margin, unit, width).getX() - width / 2.0F,
                spokeLowerPoint(area, margin, unit, width).getY() - spokeCosX(area, margin, unit, width));
    }

    // spokeRightHook = (spokeTipOffset.x - width / 2, spokeLowerPoint.y - innerSpokeCosX)
    public static Point spokeRightHook (Rect area, double margin, double unit, float width) {
        // innerSpokeCosX is 13.89 in the example, so y is 96.11, slightly below the left hook.
        return new Point(spokeTipOffset(area, margin, unit, width).getX() - width / 2.0F,
                spokeLowerPoint(area, margin, unit, width).getY() - innerSpokeCosX(area, margin, unit, width));
    }

    // spokeCosX = (float) (4 * unit * cos(toRadians(spokeAngle)))
    public static float spokeCosX(Rect area, double margin, double unit, float width) {
        // Unit 5 and width 6 give 20 * cos(5.74 degrees) = 19.90.
        return (float) (4.0 * unit * Math.cos(Math.toRadians(spokeAngle(unit, width))));
    }

    // innerSpokeCosX = (float) ((4 * unit - width) * cos(toRadians(innerSpokeAngle)))
    public static float innerSpokeCosX(Rect area, double margin, double unit, float width) {
        // The same inputs give (20 - 6) * cos(7.18 degrees) = 13.89.
        return (float) ((4.0 * unit - width) * Math.cos(Math.toRadians(innerSpokeAngle(unit, width))));
    }

}
