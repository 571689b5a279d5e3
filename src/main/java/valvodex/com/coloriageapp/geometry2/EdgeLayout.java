/*
 * Computes edge-shape points and angles for a drawing area from a margin, a vertical offset and a
 * thickness. One group of points hangs off leftEdgeStart: they copy its y or step from it, and
 * measure x back from area.right using edgeBandHeight as a radius. The other group works from the
 * area centre and edgeQuarterWidth. The class is not final, and BandLayout extends it to call
 * these static helpers unqualified. No state is kept, so every method recomputes its inputs and
 * call order does not matter.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;
import valvodex.com.coloriageapp.geometry.Point;

public class EdgeLayout {

    /**
     * Same value as SliceLayout.sliceRightAngle: 90 degrees obtained through Math.toDegrees.
     */
    public static double rightAngle() {
        return Math.toDegrees(Math.PI/2) ;
    }

    /**
     * Int arithmetic truncates before the widening to float: a height of 250 gives 8750 / 100 =
     * 87.
     */
    public static float edgeBandHeight(Rect area, float margin, float offset, float thickness) {
        return area.height() * 35 / 100;
    }

    public static float edgeQuarterWidth(Rect area, float margin, float offset, float thickness) {
        return area.width() * 25 / 100;
    }

    /**
     * Negative for a positive thickness: thickness 20 over a band height of 100 gives asin(-0.2) =
     * -11.54 degrees. The result is NaN once thickness exceeds the band height.
     */
    public static double edgeSlopeAngle(Rect area, float margin, float offset, float thickness) {
        return Math.toDegrees(Math.asin(-1.0F * thickness / edgeBandHeight(area, margin, offset, thickness)));
    }

    public static Point edgeCenter(Rect area, float margin, float offset, float thickness) {
        return new Point(area.centerX(), area.centerY());
    }

    /**
     * rightEdgeInset sits one band height to the right of this x and one band height above this y.
     */
    public static Point rightEdgeEnd(Rect area, float margin, float offset, float thickness) {
        return new Point(area.right - margin - 2.0F * edgeBandHeight(area, margin, offset, thickness),
                leftEdgeStart(area, margin, offset, thickness).getY());
    }
    public static Point rightEdgeInset(Rect area, float margin, float offset, float thickness) {
        return new Point(area.right - margin - edgeBandHeight(area, margin, offset, thickness),
                leftEdgeStart(area, margin, offset, thickness).getY() - edgeBandHeight(area, margin, offset, thickness));
    }

    /**
     * Lies on a circle of radius R = edgeBandHeight centred at (right - margin - R,
     * leftEdgeStart.y), one thickness t below that centre. R * cos(asin(t / R)) equals sqrt(R^2 -
     * t^2), so R 100 and t 20 add 97.98 to the centre x.
     */
    public static Point rightEdgeArc(Rect area, float margin, float offset, float thickness) {
        return new Point(area.right - margin - edgeBandHeight(area, margin, offset, thickness) +
                (float) (edgeBandHeight(area, margin, offset, thickness)
                        * Math.cos( Math.asin(thickness / edgeBandHeight(area, margin, offset, thickness)))),
                leftEdgeStart(area, margin, offset, thickness).getY() + thickness);
    }
    /**
     * Same centre with the radius reduced by thickness. asin gives NaN when thickness exceeds half
     * the band height.
     */
    public static Point rightEdgeInnerArc(Rect area, float margin, float offset, float thickness) {
        return new Point(area.right - margin - edgeBandHeight(area, margin, offset, thickness) +
                (float) ((edgeBandHeight(area, margin, offset, thickness) - thickness)
                        * Math.cos( Math.asin(thickness / (edgeBandHeight(area, margin, offset, thickness) - thickness)))),
                leftEdgeStart(area, margin, offset, thickness).getY() + thickness);
    }

    public static Point edgeBelowInset(Rect area, float margin, float offset, float thickness) {
        return new Point(rightEdgeInset(area, margin, offset, thickness).getX(),
                rightEdgeInset(area, margin, offset, thickness).getY() + thickness);
    }

    public static Point edgeBelow(Rect area, float margin, float offset, float thickness) {
        return new Point(leftEdgeStart(area, margin, offset, thickness).getX(),
                leftEdgeStart(area, margin, offset, thickness).getY() + thickness);
    }

    public static Point edgeBeyond(Rect area, float margin, float offset, float thickness) {
        return new Point(rightEdgeEnd(area, margin, offset, thickness).getX() + thickness,
                rightEdgeEnd(area, margin, offset, thickness).getY());
    }

    /**
     * edgeBelowInset.x is right - margin - edgeBandHeight, so x simplifies to right - margin -
     * thickness. y stays on leftEdgeStart's line.
     */
    public static Point edgeTrailing(Rect area, float margin, float offset, float thickness) {
        return new Point(edgeBelowInset(area, margin, offset, thickness).getX()
                + edgeBandHeight(area, margin, offset, thickness) - thickness,
                rightEdgeEnd(area, margin, offset, thickness).getY());
    }

    public static Point edgeCenterLeft(Rect area, float margin, float offset, float thickness) {
        return new Point(edgeCenter(area, margin, offset, thickness).getX() - edgeQuarterWidth(area, margin, offset, thickness),
                edgeCenter(area, margin, offset, thickness).getY());
    }

    public static Point edgeCenterLeftFar(Rect area, float margin, float offset, float thickness) {
        return new Point(edgeCenterLeft(area, margin, offset, thickness).getX() - area.width() * 30 / 100 ,
                edgeCenter(area, margin, offset, thickness).getY());
    }

    public static Point edgeCenterLeftShort(Rect area, float margin, float offset, float thickness) {
        return new Point(edgeCenterLeft(area, margin, offset, thickness).getX() - area.width() * 20 / 100,
                edgeCenter(area, margin, offset, thickness).getY());
    }

    public static Point edgeCenterUp(Rect area, float margin, float offset, float thickness) {
        return new Point(edgeCenter(area, margin, offset, thickness).getX(),
                edgeCenter(area, margin, offset, thickness).getY() - edgeQuarterWidth(area, margin, offset, thickness));
    }

    public static Point edgeCenterRight(Rect area, float margin, float offset, float thickness) {
        return new Point(edgeCenter(area, margin, offset, thickness).getX() + edgeQuarterWidth(area, margin, offset, thickness),
                edgeCenter(area, margin, offset, thickness).getY());
    }

    /**
     * Both width shares are truncated ints: width 400 and margin 10 put x at centerX + 100 + 100 -
     * 10 = centerX + 190.
     */
    public static Point edgeCenterRightShift(Rect area, float margin, float offset, float thickness) {
        return new Point(edgeCenterRight(area, margin, offset, thickness).getX() + area.width() * 25 / 100 - margin,
                edgeCenter(area, margin, offset, thickness).getY());
    }

    /**
     * Anchor for the band points: half a thickness in from the left margin, and at centerY plus
     * offset plus a constant 2.
     */
    public static Point leftEdgeStart(Rect area, float margin, float offset, float thickness) {
        return new Point(area.left + margin + thickness / 2.0F,
                area.centerY() + offset + 2.0F);
    }

}
