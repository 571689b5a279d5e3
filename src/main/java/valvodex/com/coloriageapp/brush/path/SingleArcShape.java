/*
 * Wraps a single Circle placed by FlowerLayout and forwards drawing and hit testing to it
 * unchanged.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.FlowerLayout;

import java.util.HashSet;

public class SingleArcShape implements valvodex.com.coloriageapp.drawing.shape.Shape {

    Rect bounds;
    double startAngle, radius;
    float width;

    Shape arc;

    public SingleArcShape(Rect bounds, double startAngle, double radius, float width) {

        this.bounds = bounds; this.startAngle = startAngle;
        this.radius = radius;
        this.width = width;

        buildArc();
    }

    @Override
    public HashSet<Point> sample(double t) {
        return null;
    }

    public void buildArc() {
        // This builds a Circle. width reaches it only through insetShift, and radius only through
        // rightEdgePoint, which is called twice, once per coordinate.
        arc = new Circle(2, FlowerLayout.insetShift(bounds, startAngle, width),
                FlowerLayout.rightEdgePoint(bounds, startAngle, radius).getX(),
                FlowerLayout.rightEdgePoint(bounds, startAngle, radius).getY());
    }

    @Override
    public void draw(Canvas aCanvas, Paint aPaint) {
        arc.draw(aCanvas, aPaint);
    }

    @Override
    public boolean contains(float x, float y) {
        return arc.contains(x, y);
    }
}
