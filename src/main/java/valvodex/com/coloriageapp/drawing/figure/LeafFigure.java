/*
 * Draws a figure made of two segments and an arc, placed through the EdgeLayout field, and marks
 * them with arrows. Each build method replaces its part field and returns its sampled points. The
 * constructor builds all three parts with the thickness as sampling precision, and sample rebuilds
 * them with the requested precision and merges the points. Layout calls receive half the
 * thickness, except edgeBandHeight, which receives the full thickness.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.EdgeLayout;

import java.util.HashSet;
import java.util.Set;

public class LeafFigure implements  valvodex.com.coloriageapp.drawing.shape.Shape{

    Rect bounds;
    float thickness;
    float scale,offset;

    EdgeLayout geometry;

    Shape leftCurve, topArc, rightCurve;

    public LeafFigure(Rect bounds, float scale, float offset, float thickness)
    {
        this.bounds = bounds;
        this.scale = scale;
        this.offset = offset;
        this.thickness = thickness;
        buildLeftCurve(thickness);
        buildRightCurve(thickness);
        buildTopArc(thickness);

    }

    @Override
    public HashSet<Point> sample(double scale) {
        HashSet<Point> points = new HashSet<>();
        points.addAll(buildLeftCurve((float) scale));
        points.addAll(buildRightCurve((float) scale));
        points.addAll(buildTopArc((float) scale));
        return  points;
    }
    @Override
      public boolean contains(float x, float y)
    {
        return false;
    }
    public Set<Point> buildLeftCurve(float sc)
    {

        // Runs from edgeBelow to rightEdgeInnerArc, using both points exactly as returned.
        leftCurve = new LineSegment(1,
                geometry.edgeBelow(bounds, scale, offset, thickness / 2f).getX(),
                geometry.edgeBelow(bounds, scale, offset, thickness / 2f).getY(),
                geometry.rightEdgeInnerArc(bounds, scale, offset, thickness / 2f).getX(),
                geometry.rightEdgeInnerArc(bounds, scale, offset, thickness / 2f).getY());
        return leftCurve.sample(sc);
    }
    public Set<Point> buildRightCurve(float sc)
    {
        // Runs from rightEdgeEnd to rightEdgeInset, with both ends moved down by half the
        // thickness.
        rightCurve = new LineSegment(2,
                  geometry.rightEdgeEnd(bounds, scale, offset, thickness / 2f).getX(),
                   geometry.rightEdgeEnd(bounds, scale, offset, thickness / 2f).getY() + thickness /2,
                        geometry.rightEdgeInset(bounds, scale, offset, thickness / 2f).getX(),
                geometry. rightEdgeInset(bounds, scale, offset, thickness / 2f).getY() + thickness /2);
        return rightCurve.sample(sc);
    }
    public  Set<Point> buildTopArc(float sc)
    {
          // The second argument is the band height less half the thickness, x comes from
          // rightEdgeInset and y sits half a thickness above edgeBelow; the first angle is the
          // slope angle reduced by 3, e.g. 45 becomes 42, and the second comes from rightAngle.
          topArc = new  Arc(1,
                geometry.edgeBandHeight(bounds, scale, offset, thickness)- thickness/2,
                geometry.rightEdgeInset(bounds, scale, offset, thickness / 2f).getX(),
                   geometry.edgeBelow(bounds, scale, offset, thickness / 2f).getY()- thickness /2,


                geometry.edgeSlopeAngle(bounds, scale, offset, thickness / 2f)-3.0,
                geometry.rightAngle());
        return topArc.sample(sc);

    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Arrows are added after the parts are drawn; the casts hold because the build methods
        // assign only LineSegments to the two curves and an Arc to topArc.
        leftCurve.draw(canvas, paint);
        rightCurve.draw(canvas, paint);
        topArc.draw(canvas, paint);
        ((LineSegment) leftCurve).drawArrows(canvas, 3);
        ((LineSegment) rightCurve).drawArrows(canvas, 1);
        ((Arc) topArc).drawArrowheads(canvas, "theta1", 1);

    }
}
