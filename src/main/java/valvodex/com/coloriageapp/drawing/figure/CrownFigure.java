/*
 * Draws a figure made of three arcs and four vertical segments, all placed through CornerLayout
 * from the stored bounds, scale, offset and thickness. Each build method creates one part, stores
 * it in its field and returns that part's sampled points, so building and sampling happen in a
 * single call. The constructor builds every part with the thickness as sampling precision, so draw
 * works right away. sample rebuilds all seven parts with the requested precision, replaces the
 * stored ones and merges their points; the inputs passed to CornerLayout are the same on each
 * rebuild.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.CornerLayout;

import java.util.HashSet;
import java.util.Set;

public class CrownFigure implements valvodex.com.coloriageapp.drawing.shape.Shape {

    /**
     * Parts used by draw; each build method reassigns its part, so these hold whatever was built
     * last.
     */
    valvodex.com.coloriageapp.brush.Shape headArc,
            neckArc,
            tailArc,
            petalLeft,
            petalCenter,
            petalRight,
            stem;

    Rect bounds;
    /**
     * Layout inputs passed unchanged to every CornerLayout call; only the constructor assigns
     * them.
     */
    float scale,
            offset,
            thickness;
    public CrownFigure(Rect bounds, float scale, float offset,  float thickness )
    {
        this.bounds = bounds;
        this.scale = scale;
        this.offset = offset;
        this.thickness = thickness;
        // Every part is built before any draw, with thickness passed as the sampling precision;
        // the returned point sets are discarded here.
        buildHeadArc(thickness);
        buildNeckArc(thickness);
        buildTailArc(thickness);
        buildPetalLeft(thickness);
        buildPetalCenter(thickness);
        buildPetalRight(thickness);
        buildStem(thickness);

    }

    @Override
    public HashSet<Point> sample(double scale) {
        HashSet<Point> points = new HashSet<>();
        points.addAll(buildHeadArc((float)scale));
        points.addAll(buildNeckArc((float)scale));
        points.addAll(buildTailArc((float)scale) );
        points.addAll(buildPetalLeft((float)scale));
        points.addAll(buildPetalCenter((float)scale));
        points.addAll(buildPetalRight((float)scale));
        points.addAll(buildStem((float)scale));
        return points;
    }

    public Set<Point> buildHeadArc(float sc)
    {
         // The second argument is the inset minus half the thickness, and x is bounds.right less
         // two scales less the inset, centred vertically on bounds; e.g. inset 40, thickness 4,
         // right 500, scale 10 give 38 and 440.
         headArc= new Arc(1,(CornerLayout.cornerInset(bounds, scale, offset, thickness)-thickness/2), (bounds.right - 2*scale)-
                 CornerLayout.cornerInset(bounds, scale, offset, thickness),
                 bounds.centerY(), 180, 180
                         );
         return headArc.sample(sc);
    }


    public Set<Point> buildNeckArc(float sc)
    {
        // Same shape as the head arc, but x moves left by two more insets and right by one
        // thickness: with the numbers above, 480 - 120 + 4 = 364.
        neckArc=new Arc(1, (CornerLayout.cornerInset(bounds, scale, offset, thickness)-thickness/2),
                (bounds.right- 2*scale)- 3*(CornerLayout.cornerInset(bounds, scale, offset, thickness))+thickness,
                bounds.centerY(), 180, 180);
        return neckArc.sample(sc);

    }


    public Set<Point> buildTailArc(float sc)
    {

        // Uses cornerSpan for the second argument and moves x left by four insets and one span,
        // then right by two thicknesses; inset 40, span 60, thickness 4, right 500, scale 10 give
        // 58 and 480 - 160 - 60 + 8 = 268.
        tailArc=new Arc(1,
                CornerLayout.cornerSpan(bounds, scale, offset, thickness)-thickness/2,
                (bounds.right- 2*scale)-4*CornerLayout.cornerInset(bounds, scale, offset, thickness) -
                        CornerLayout.cornerSpan(bounds, scale, offset, thickness)+2*thickness,
                bounds.centerY(), 180, 180);
        return tailArc.sample(sc);

    }
    public Set<Point> buildPetalLeft(float sc)
    {
        // Like the other petals, the lower end sits on the corner, whatever the precision.
        petalLeft = new LineSegment(2,
                CornerLayout.cornerShiftLeft(bounds, scale, offset, thickness).getX()+thickness/2,
                CornerLayout.cornerShiftLeft(bounds, scale, offset, thickness).getY() - 3*CornerLayout.cornerInset(bounds, scale, offset, thickness)/4,
                CornerLayout.cornerShiftLeft(bounds, scale, offset, thickness).getX()+thickness/2,
                CornerLayout.cornerShiftLeft(bounds, scale, offset, thickness).getY());
        return petalLeft.sample(sc);
    }
    public Set<Point> buildPetalCenter(float sc)
    {
        // Both ends share the x of cornerShiftBack plus half the thickness, and the upper end sits
        // three quarters of an inset above the corner, e.g. 30 above for an inset of 40.
        petalCenter = new LineSegment(2, CornerLayout.cornerShiftBack(bounds, scale, offset, thickness).getX()+thickness/2,
                CornerLayout.cornerShiftBack(bounds, scale, offset, thickness).getY() -3*CornerLayout.cornerInset(bounds, scale, offset, thickness)/4,
                CornerLayout.cornerShiftBack(bounds, scale, offset, thickness).getX() + thickness/2,
                CornerLayout.cornerShiftBack(bounds, scale, offset, thickness).getY());
        return petalCenter.sample(sc);

    }


    public Set<Point> buildPetalRight(float sc)
    {
        // Same vertical segment pattern, anchored on cornerRetreat.
        petalRight = new LineSegment(2,
                CornerLayout.cornerRetreat(bounds, scale, offset, thickness).getX() + thickness/2,
                CornerLayout.cornerRetreat(bounds, scale, offset, thickness).getY() - 3*CornerLayout.cornerInset(bounds, scale, offset, thickness)/4,
                CornerLayout.cornerRetreat(bounds, scale, offset, thickness).getX() + thickness/2,
                CornerLayout.cornerRetreat(bounds, scale, offset, thickness).getY());
        return petalRight.sample(sc);
    }

   public Set<Point> buildStem(float sc)
    {
        // Same pattern on cornerRetreatFinal; this is the only segment that gets arrows in draw.
        stem = new LineSegment(2,

                CornerLayout.cornerRetreatFinal(bounds, scale, offset, thickness).getX() + thickness/2,
                CornerLayout.cornerRetreatFinal(bounds, scale, offset, thickness).getY() - 3*CornerLayout.cornerInset(bounds, scale, offset, thickness)/4,
                CornerLayout.cornerRetreatFinal(bounds, scale, offset, thickness).getX()+ thickness/2,
                CornerLayout.cornerRetreatFinal(bounds, scale, offset, thickness).getY());
        return stem.sample(sc);

    }
   @Override
   public void draw(Canvas canvas, Paint paint)
   {
       // Parts are drawn in field order, so later ones paint over earlier ones where they overlap.
       headArc.draw(canvas, paint);
       neckArc.draw(canvas, paint);
       tailArc.draw(canvas, paint);
       petalLeft.draw(canvas, paint);
       petalCenter.draw(canvas, paint);
       petalRight.draw(canvas, paint);
        // The stem is drawn and then given arrows; the cast holds because buildStem assigns only a
        // LineSegment.
        stem.draw(canvas, paint);
        ((LineSegment)stem).drawArrows(canvas, 1);

    }



    @Override
    public boolean contains(float x, float y)
    {
        // No hit test: every point is reported as outside.
        return  false;
    }

}
