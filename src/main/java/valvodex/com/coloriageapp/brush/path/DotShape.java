/*
 * Draws one Circle dot whose size comes from RingLayout.reducedRadius and whose coordinates come
 * from rightAnchor, both computed from the stored bounds, radius, angle and inset. The constructor
 * stores these values before calling buildDot, and draw and contains forward straight to the dot.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;

import java.util.HashSet;

import static valvodex.com.coloriageapp.geometry2.RingLayout.reducedRadius;
import static valvodex.com.coloriageapp.geometry2.RingLayout.rightAnchor;

public class DotShape implements Shape {

    /**
     * Declared as brush.Shape in full because the simple name Shape refers to the drawing.shape
     * interface implemented here.
     */
    valvodex.com.coloriageapp.brush.Shape dot;
    Rect bounds;
    double radius;
    double angle;
    float inset;

    public DotShape(
            final Rect area,
            final double radius,
            final double angle,
            final float inset){

        this.bounds = area;
        this.radius = radius;
        this.angle = angle;
        this.inset = inset;

        buildDot();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        dot.draw(canvas,paint);
    }

    @Override
    public boolean contains(float x, float y) {
        return dot.contains(x,y);
    }

    @Override
    public HashSet<Point> sample(double step) {
        return null;
    }

    /**
     * Rebuilds from the current fields when called again; rightAnchor is computed twice, once for
     * x and once for y.
     */
    public void buildDot(){
        dot = new Circle(
                2,
                reducedRadius(bounds, angle, inset),
                rightAnchor(bounds, radius, angle).getX(),
                rightAnchor(bounds,radius, angle).getY());
    }
}
