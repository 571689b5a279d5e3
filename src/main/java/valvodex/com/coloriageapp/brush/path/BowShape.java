/*
 * Assembles a bow figure from three parts: an Ellipse knot, a LineSegment left loop and an Ellipse
 * right loop, each placed by SpokeLayout helpers from the stored bounds, radius, scale and inset.
 * The constructor saves the inputs and then runs the three builders. Each builder reads only the
 * fields, and all three must run before draw or contains, which dereference the parts. Drawing
 * paints the knot, then the left loop, then the right loop, so later parts land over earlier ones
 * where they overlap.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Ellipse;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;

import java.util.HashSet;

import static valvodex.com.coloriageapp.geometry2.SpokeLayout.innerSpokeRadius;
import static valvodex.com.coloriageapp.geometry2.SpokeLayout.spokeAngle;
import static valvodex.com.coloriageapp.geometry2.SpokeLayout.spokeBase;
import static valvodex.com.coloriageapp.geometry2.SpokeLayout.spokeCorner;
import static valvodex.com.coloriageapp.geometry2.SpokeLayout.spokeLowerPoint;
import static valvodex.com.coloriageapp.geometry2.SpokeLayout.spokeRadius;
import static valvodex.com.coloriageapp.geometry2.SpokeLayout.spokeTipInset;

public class BowShape implements Shape {

    /**
     * Part fields use the qualified brush.Shape type, since Shape alone here means the implemented
     * drawing.shape interface.
     */
    valvodex.com.coloriageapp.brush.Shape leftLoop;
    valvodex.com.coloriageapp.brush.Shape rightLoop;
    valvodex.com.coloriageapp.brush.Shape knot;

    Rect bounds;
    float inset;
    double scale;
    double radius;

    public BowShape(
            final Rect area,
            final double radius,
            final double scale,
            final float inset){

        this.bounds = area;
        this.radius = radius;
        this.scale = scale;
        this.inset = inset;

        buildKnot();
        buildLeftLoop();
        buildRightLoop();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        knot.draw(canvas,paint);
        leftLoop.draw(canvas,paint);
        rightLoop.draw(canvas,paint);
    }

    @Override
    public boolean contains(float x, float y) {
        // Short-circuits, so rightLoop is asked only when knot rejects the point.
        return knot.contains(x,y) || rightLoop.contains(x,y);
    }

    @Override
    public HashSet<Point> sample(double step) {
        return null;
    }

    public void buildKnot(){
        // The second size is two thirds of spokeRadius less inset, multiplying before dividing;
        // with spokeRadius 30 and inset 2 it is 60 / 3.0 - 2 = 18.
        knot = new Ellipse(
                2,
                innerSpokeRadius(bounds, radius, inset),
                (spokeRadius(bounds, radius) * 2) / 3.0f - inset,
                spokeBase(bounds, radius, scale).getX(),
                spokeBase(bounds,radius,scale).getY(),
                180,
                180);
    }

    public void buildLeftLoop(){
        // Both ends come from spoke helpers called with the same four arguments, and each point is
        // computed twice, once per coordinate.
        leftLoop = new LineSegment(
                1,
                spokeCorner(bounds, radius, scale, inset).getX(),
                spokeCorner(bounds, radius, scale, inset).getY(),
                spokeTipInset(bounds, radius, scale, inset).getX(),
                spokeTipInset(bounds, radius, scale, inset).getY());
    }

    public void buildRightLoop(){
        // Both sizes grow linearly with scale and are cast to float, so scale 1.5 gives 9 and 6.
        // Both angle arguments derive from one spokeAngle value: with spokeAngle 30 they are 90 -
        // 30 = 60 and 30 + 180 = 210.
        rightLoop = new Ellipse(
                1,
                (float) (6 * scale),
                (float) (4 * scale),
                spokeLowerPoint(bounds, radius, scale, inset).getX(),
                spokeLowerPoint(bounds,radius, scale, inset).getY(),
                90.0 - spokeAngle(scale, inset),
                spokeAngle(scale, inset) + 180.0
        );
    }
}
