/*
 * Builds a cup outline from an Arc bowl and a small Circle rim, both placed through
 * CornerPointLayout helpers; the constructor stores the inputs and then builds both parts. Only
 * the arc is painted, while a touch counts as inside when either the arc or the rim contains it.
 * The rim therefore widens the hit area without being drawn.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;

import java.util.HashSet;

import static valvodex.com.coloriageapp.geometry2.CornerPointLayout.asinHalfAngle;
import static valvodex.com.coloriageapp.geometry2.CornerPointLayout.centerRightPoint;
import static valvodex.com.coloriageapp.geometry2.CornerPointLayout.offsetFromHalfHeight;

public class CupShape implements Shape {


    /**
     * Qualified brush.Shape type, because Shape alone names the drawing.shape interface this class
     * implements.
     */
    valvodex.com.coloriageapp.brush.Shape arc;
    valvodex.com.coloriageapp.brush.Shape rim;

    Rect bounds;
    double angle;
    double radius;

    float inset;

    public CupShape(
            final Rect area,
            final double radius,
            final double angle,
            final float inset){

        this.bounds = area;
        this.angle = angle;
        this.radius = radius;
        this.inset = inset;

        buildArc();
        buildRim();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        arc.draw(canvas,paint);
    }

    @Override
    public boolean contains(float x, float y) {
        return arc.contains(x,y) || rim.contains(x,y);
    }

    public void buildArc(){
        // The angle pair comes from one asinHalfAngle value: with 30, the arguments are -180 - 30
        // = -210 and 30.
        arc = new Arc(
                2,
                offsetFromHalfHeight(bounds, radius, inset),
                centerRightPoint(bounds).getX(),
                centerRightPoint(bounds).getY(),
                -180.0 - asinHalfAngle(bounds, radius, inset),
                asinHalfAngle(bounds, radius,inset));
    }

    public void buildRim(){
        // The size uses float division, so inset 3 gives 1.5 + 2 = 3.5. The x matches the arc's
        // centerRightPoint. The field angle is added to bounds.top as a vertical offset and the
        // double sum is cast to float; top 10 and angle 5 give 15.
        rim = new Circle(
                1,
                (inset / 2) + 2.0f,
                centerRightPoint(bounds).getX(),
                (float) (bounds.top + angle));
    }

    @Override
    public HashSet<Point> sample(double step) {
        return null;
    }
}
