/*
 * Computes corner-shape measurements for a drawing area. Three sizes are integer-truncated shares
 * of the area's height or width, and three arc angles are in degrees. A chain of points on the
 * horizontal centre line steps leftwards from near the right edge. Each point method rebuilds its
 * predecessor from scratch, so a later point reflects every earlier offset and nothing is kept
 * between calls.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;
import valvodex.com.coloriageapp.geometry.Point;

public final class CornerLayout {

    /**
     * The int height is multiplied and divided before widening to float, so the result is
     * truncated: a height of 333 gives 3996 / 100 = 39, not 39.96.
     */
    public static float cornerInset(Rect area, float margin, float offset, float thickness) {
        return area.height() * 12 /100;
    }

    /**
     * Truncated separately, so it is not always exactly twice cornerInset: a height of 333 gives
     * 79 here against 39 there.
     */
    public static float cornerSpan(Rect area, float margin, float offset, float thickness) {
        return area.height() * 24 /100;
    }

    public static float cornerWidth(Rect area, float margin, float offset, float thickness) {
        return area.width() * 3 / 20;
    }

    public static Point cornerCenter(Rect area, float margin, float offset, float thickness) {
        return new Point (area.centerX(), area.centerY());
    }

    /**
     * Math.acos returns NaN once thickness exceeds four times cornerInset. A zero inset (height
     * under 9) also yields NaN. Example: inset 30 and thickness 12 give acos(24 / 30) = 36.87
     * degrees.
     */
    public static double cornerAngleA(Rect area, float margin, float offset, float thickness) {
        return Math.toDegrees(Math.acos((cornerInset(area, margin, offset, thickness) - thickness / 2.0F)
                / cornerInset(area, margin, offset, thickness)));
    }

    /**
     * With span 60 and thickness 12 the ratio is 57 / 60 = 0.95, giving 18.19 degrees.
     */
    public static double cornerAngleB(Rect area, float margin, float offset, float thickness) {
        return Math.toDegrees(Math.acos((cornerSpan(area, margin, offset, thickness) - 1.0F * thickness / 4.0F)
                / cornerSpan(area, margin, offset, thickness)));
    }

    /**
     * With inset 30 and thickness 12 the ratio is 21 / 30 = 0.7, giving 45.57 degrees. A thickness
     * above 8/3 of the inset gives NaN.
     */
    public static double cornerAngleC(Rect area, float margin, float offset, float thickness) {
        return Math.toDegrees(Math.acos((cornerInset(area, margin, offset, thickness) - 3.0F * thickness / 4.0F)
                / cornerInset(area, margin, offset, thickness)));
    }

    /**
     * Every later chain point keeps this y. Trace with right 500, margin 10, inset 30, span 60 and
     * thickness 12: the x values run 480, 468, 432, 420, 384, 372, 276, 264. So
     * cornerRetreatFinal.x = start - 4*inset - 2*span + 2*thickness.
     */
    public static Point cornerStart(Rect area, float margin, float offset, float thickness) {
        return new Point(area.right - 2.0F * margin, area.centerY());
    }

    public static Point cornerShiftLeft(Rect area, float margin, float offset, float thickness) {
        return new Point(cornerStart(area, margin, offset, thickness).getX() - thickness ,
                cornerStart(area, margin, offset, thickness).getY());
    }

    /**
     * Each step moves left by 2 * (cornerInset - thickness), which is 36 in the trace.
     * cornerDeepStep uses cornerSpan instead and moves 96.
     */
    public static Point cornerStep(Rect area, float margin, float offset, float thickness) {
        return new Point(cornerShiftLeft(area, margin, offset, thickness).getX()
                - (2.0F * (cornerInset(area, margin, offset, thickness) - thickness)) ,
                cornerStart(area, margin, offset, thickness).getY());
    }

    public static Point cornerShiftBack(Rect area, float margin, float offset, float thickness) {
        return new Point(cornerStep(area, margin, offset, thickness).getX() - thickness ,
                cornerStart(area, margin, offset, thickness).getY());
    }

    public static Point cornerSecondStep(Rect area, float margin, float offset, float thickness) {
        return new Point(cornerShiftBack(area, margin, offset, thickness).getX()
                - (2.0F * (cornerInset(area, margin, offset, thickness) - thickness)) ,
                cornerStart(area, margin, offset, thickness).getY());
    }

    public static Point cornerRetreat(Rect area, float margin, float offset, float thickness) {
        return new Point(cornerSecondStep(area, margin, offset, thickness).getX() - thickness ,
                cornerStart(area, margin, offset, thickness).getY());
    }

    public static Point cornerDeepStep(Rect area, float margin, float offset, float thickness) {
        return new Point (cornerRetreat(area, margin, offset, thickness).getX()
                - (2.0F * (cornerSpan(area, margin, offset, thickness) - thickness)) ,
                cornerStart(area, margin, offset, thickness).getY());
    }

    public static Point cornerRetreatFinal(Rect area, float margin, float offset, float thickness) {
        return new Point(cornerDeepStep(area, margin, offset, thickness).getX() - thickness ,
                cornerStart(area, margin, offset, thickness).getY());
    }

    /**
     * Not derived from the chain: it sits 3.5 thicknesses in from the right edge and two
     * thicknesses above the centre line.
     */
    public static Point cornerTopPoint(Rect area, float margin, float offset, float thickness) {
        return new Point (area.right - 3.0F * thickness - thickness / 2.0F, area.centerY() - 2.0F * thickness);
    }

}
