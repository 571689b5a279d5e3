/*
 * Wraps a single Circle part, built once in the constructor from a bounding Rect, radius, angle
 * and inset through the PetalLayout helpers, and forwards drawing and hit testing to it. The
 * constructor must store all four inputs before buildArc runs, because the builder reads them from
 * the fields rather than from its parameters.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;

import java.util.HashSet;

import static valvodex.com.coloriageapp.geometry2.PetalLayout.edgePoint;
import static valvodex.com.coloriageapp.geometry2.PetalLayout.offsetFromCenter;

public class ArcShape implements Shape {

    /**
     * Typed with the fully qualified brush.Shape because the simple name Shape already refers to
     * the drawing.shape interface this class implements.
     */
    valvodex.com.coloriageapp.brush.Shape arc;
    Rect bounds;
    float inset;
    double radius;
    double angle;

    public ArcShape(Rect area, double radius, double angle, float inset){

        this.bounds = area;
        this.angle = angle;
        this.radius = radius;
        this.inset = inset;

        buildArc();

    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        arc.draw(canvas,paint);
    }

    @Override
    public boolean contains(float x, float y) {
        return arc.contains(x,y);
    }

    @Override
    public HashSet<Point> sample(double step) {
        return null;
    }

    /**
     * Public, so calling it again rebuilds the circle from the current field values; edgePoint is
     * evaluated twice with the same arguments, once for x and once for y.
     */
    public void buildArc(){
        arc = new Circle(
                2,
                offsetFromCenter(bounds, angle, inset),
                edgePoint(bounds,radius, angle).getX(),
                edgePoint(bounds,radius, angle).getY());
    }
}
