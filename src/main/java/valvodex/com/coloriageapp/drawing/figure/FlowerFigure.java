/*
 * Draws a figure made of two ellipses, a small arc, a segment and two circles, placed through
 * SpokeLayout from the stored bounds, scale, offset and thickness. The constructor only stores
 * these values. The parts are created by the build methods that sample calls, so sample must run
 * before draw, or the part fields are still null. Each build method replaces its field and returns
 * that part's sampled points, and sample merges them into one set.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Ellipse;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.SpokeLayout;

import java.util.HashSet;
import java.util.Set;

public class FlowerFigure implements valvodex.com.coloriageapp.drawing.shape.Shape {

    Rect bounds;
    float thickness;
    double scale, offset;

    /**
     * Assigned only inside the build methods.
     */
    valvodex.com.coloriageapp.brush.Shape topArc, bottomArc, leftArc, leftLine,   rightCurve, rightLine;

    public FlowerFigure(Rect bounds, double scale, double offset,
                        float thickness) {
        this.bounds = bounds;
        this.scale = scale;
        this.offset = offset;
        this.thickness = thickness;


    }
    @Override
    public HashSet<Point> sample(double scale) {
        HashSet<Point> points = new HashSet<>();

        points.addAll(buildRightCurve((float) scale));
        points.addAll(buildBottomArc((float) scale));
        points.addAll(buildTopArc((float) scale));
        points.addAll(buildLeftArc((float) scale));
        points.addAll(buildRightLine((float) scale));
        points.addAll(buildLeftLine((float) scale));

        return points;
   }

    public Set<Point> buildTopArc(float sc) {

        // The first two arguments work out to 6*offset - thickness/2 and 4*offset - thickness/2,
        // e.g. 58 and 38 for offset 10 and thickness 4; an inner spoke angle of 30 gives angle
        // arguments 60 and 210.
        topArc = new Ellipse(2, (float) (6.0 * offset - thickness) + thickness / 2f,
                (float) (4.0 * offset - thickness) + thickness / 2f,
                SpokeLayout.spokeLowerPoint(bounds, scale, offset, thickness).getX(),
                SpokeLayout.spokeLowerPoint(bounds, scale, offset, thickness).getY(), 90 - SpokeLayout.innerSpokeAngle(offset, thickness),
                SpokeLayout.innerSpokeAngle(offset, thickness) + 180);
         return topArc.sample(sc);
    }
    public Set<Point> buildBottomArc(float sc) {

          // Centred on the spoke tip, with half the thickness as its second argument and angle
          // arguments 0 and 90.
          bottomArc = new Arc(1,
                  thickness / 2f,
                  SpokeLayout.spokeTip(bounds, scale, offset, thickness).getX(),
                SpokeLayout.spokeTip(bounds, scale, offset, thickness).getY(), 0,90
        );
        return bottomArc.sample(sc);

    }
    public Set<Point> buildLeftArc(float sc) {

     // Ellipse on the spoke base whose two size arguments are the spoke radius and two thirds of
     // it, each less half the thickness: radius 90 and thickness 4 give 88 and 58.
     leftArc = new Ellipse(1, SpokeLayout.spokeRadius(bounds, scale) - thickness / 2f,
                SpokeLayout.spokeRadius(bounds, scale) * 2f / 3f - thickness / 2f,
                SpokeLayout.spokeBase(bounds, scale, offset).getX(), SpokeLayout.spokeBase(bounds, scale, offset).getY(), 180,180);
        return leftArc.sample(sc);

    }
    public Set<Point> buildRightCurve(float sc) {

        // Straight segment from the spoke midpoint to the outer edge, with both ends moved right
        // by half the thickness.
        rightCurve =
                new LineSegment(2,
                        SpokeLayout.spokeMidpoint(bounds, scale, offset, thickness).getX() + thickness / 2f,
                        SpokeLayout.spokeMidpoint(bounds, scale, offset, thickness).getY(),
                        SpokeLayout.spokeOuterEdge(bounds, scale, offset, thickness).getX() + thickness / 2f, SpokeLayout.spokeOuterEdge(bounds, scale, offset, thickness).getY());

        return rightCurve.sample(sc);

    }
    public Set<Point> buildLeftLine(float sc)
    {

        // Circle with a fixed second argument of 2, one spoke radius below the base and a seventh
        // of the radius to its left; radius 70 puts it 10 to the left.
        leftLine= new Circle(1,2,SpokeLayout.spokeBase(bounds, scale, offset).getX() - SpokeLayout.spokeRadius(bounds, scale)/7f ,  SpokeLayout.spokeBase(bounds, scale, offset).getY() + SpokeLayout.spokeRadius(bounds, scale));
        return leftLine.sample(sc);
    }
    public Set<Point> buildRightLine(float sc)
    {
        // Same as leftLine but two sevenths of the radius to the right, e.g. 20 to the right for
        // radius 70.
        rightLine=new Circle(1,2,SpokeLayout.spokeBase(bounds, scale, offset).getX() + SpokeLayout.spokeRadius(bounds, scale)*2f/7f,SpokeLayout.spokeBase(bounds, scale, offset).getY() + SpokeLayout.spokeRadius(bounds, scale));
        return rightLine.sample(sc);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Drawn in a different order from sample's build order; later parts paint over earlier
        // ones.
        topArc.draw(canvas, paint);
        rightLine.draw(canvas, paint);
        leftArc.draw(canvas, paint);
        leftLine.draw(canvas, paint);
        bottomArc.draw(canvas, paint);
        rightCurve.draw(canvas, paint);

    }
    @Override
    public boolean contains(float x, float y) {
        // Never reports a hit.
        return false;
    }

}
