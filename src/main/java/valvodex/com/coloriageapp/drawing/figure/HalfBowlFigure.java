/*
 * Draws a figure made of an arc, two segments and a circle, placed through RingLayout from the
 * stored bounds, scale, offset and thickness. The constructor only stores values, so the parts
 * exist only after sample has called the build methods, and draw needs a prior sample. Each build
 * method replaces its field and returns that part's points, which sample merges into one set.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.RingLayout;

import java.util.HashSet;
import java.util.Set;

public class HalfBowlFigure implements valvodex.com.coloriageapp.drawing.shape.Shape {

    Rect bounds; 
    float thickness;
    double scale, offset;


    /**
     * Null until their build method runs.
     */
    valvodex.com.coloriageapp.brush.Shape  topArc, leftLine, rightArc, bottomLine;

    public HalfBowlFigure(Rect bounds, double scale,
                          double offset, float thickness) {
        this.bounds = bounds;
        this.scale = scale;
        this.offset = offset;
        this.thickness = thickness;

    }

    @Override
    public HashSet<Point> sample(double scale) {
        HashSet<Point> points = new HashSet<>();
        points.addAll(buildLeftLine((float) scale));
        points.addAll(buildRightArc((float) scale));
        points.addAll(buildTopArc((float) scale));
        points.addAll(buildBottomLine((float) scale));
        return points;
    }

    public Set<Point> buildTopArc(float sc) {
        // Arc on cornerPoint whose second argument is the inner half height less half the
        // thickness, with angle arguments -90 and 0.
        topArc= new Arc(1, RingLayout.innerHalfHeight(bounds, offset) - thickness / 2f,
                RingLayout.cornerPoint(bounds, scale, offset).getX(),
                RingLayout.cornerPoint(bounds, scale, offset).getY(), -90, 0);

        return topArc.sample(sc);
    }

    public Set<Point> buildLeftLine(float sc)
    {
      // Runs from liftedAnchor, pushed down by a full thickness, to edgeCorner; both ends sit half
      // a thickness to the left.
      leftLine = new LineSegment(1, RingLayout.liftedAnchor(bounds, scale, offset).getX() - thickness / 2f,
              RingLayout.liftedAnchor(bounds, scale, offset).getY() + thickness,
              RingLayout.edgeCorner(bounds, scale, offset).getX() - thickness / 2f,
              RingLayout.edgeCorner(bounds, scale, offset).getY());
        return leftLine.sample(sc);

    }
    public Set<Point> buildRightArc(float sc)
    {
        // This part is a LineSegment from skewedAnchor to cornerBelow, with both ends moved down
        // by half the thickness.
        rightArc= new LineSegment(2, RingLayout.skewedAnchor(bounds, scale, offset, thickness).getX(),
                RingLayout.skewedAnchor(bounds, scale, offset, thickness).getY() + thickness / 2f,
                RingLayout.cornerBelow(bounds, scale, offset, thickness).getX(),
                RingLayout.cornerBelow(bounds, scale, offset, thickness).getY() + thickness / 2f);
        return rightArc.sample(sc);

    }
    public Set<Point> buildBottomLine(float sc)
    {
        // Circle on rightAnchor whose second argument is the reduced radius plus half the
        // thickness, e.g. 30 + 2 = 32 for thickness 4.
        bottomLine= new Circle(2, RingLayout.reducedRadius(bounds, offset, thickness) + thickness / 2f,
                RingLayout.rightAnchor(bounds, scale, offset).getX(),
                RingLayout.rightAnchor(bounds, scale, offset).getY());
        return bottomLine.sample(sc);

    }



    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Drawn in the same order sample builds them.
        leftLine.draw(canvas, paint);
        rightArc.draw(canvas, paint);
        topArc.draw(canvas, paint);
        bottomLine.draw(canvas, paint);

    }
    @Override
    public boolean contains(float x, float y) {
        // No hit test.
        return false;
    }

}
