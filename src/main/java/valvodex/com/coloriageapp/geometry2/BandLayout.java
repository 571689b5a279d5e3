/*
 * Derives four band points for a drawing area by combining the helpers inherited from EdgeLayout
 * with the same margin, offset and thickness. Each call recomputes the whole chain and keeps no
 * state, so the methods can be called in any order.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;
import valvodex.com.coloriageapp.geometry.Point;

public final class BandLayout extends EdgeLayout{

    /**
     * x is right - margin - 2*edgeBandHeight. y works out to centerY + 2 - edgeBandHeight, because
     * the offset that leftEdgeStart adds is subtracted again here.
     */
    public static Point bandTop(Rect area, float margin, float offset, float thickness) {
        return new Point(rightEdgeEnd(area, margin, offset, thickness).getX(),
                rightEdgeInset(area, margin, offset, thickness).getY() - offset);
    }

    public static Point bandShift(Rect area, float margin, float offset, float thickness) {
        return new Point(rightEdgeEnd(area, margin, offset, thickness).getX() + thickness,
                bandTop(area, margin, offset, thickness).getY());
    }

    public static Point bandLower(Rect area, float margin, float offset, float thickness) {
        return new Point(bandShift(area, margin, offset, thickness).getX(),
                rightEdgeEnd(area, margin, offset, thickness).getY() - thickness);
    }

    public static Point bandEdge(Rect area, float margin, float offset, float thickness){
        return new Point (edgeCenterLeft(area, margin, offset, thickness).getX(),
                edgeCenterUp(area, margin, offset, thickness).getY() - margin);
    }

}
