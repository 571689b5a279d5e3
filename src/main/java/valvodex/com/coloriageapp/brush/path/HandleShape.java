/*
 * Builds a handle figure from two Ellipse parts that share TrianglePointLayout.startPoint as their
 * point, plus a LineSegment tail, all computed from the stored bounds, scale, angle and inset. The
 * constructor stores the inputs and then runs buildUpper, buildSide and buildBase, each of which
 * reads only fields. Drawing paints upperPart and then lowerPart, and hit testing asks upperPart
 * alone.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Ellipse;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry2.TrianglePointLayout;

import java.util.HashSet;

public class HandleShape implements Shape{

    Rect bounds;
    double scale;
    double angle;
    float inset;

    /**
     * Parts use the qualified brush.Shape type because Shape here is the drawing.shape interface.
     */
    valvodex.com.coloriageapp.brush.Shape upperPart;
    valvodex.com.coloriageapp.brush.Shape lowerPart;
    valvodex.com.coloriageapp.brush.Shape tail;
    // Never assigned; only used to reach the layout's static helpers.
    TrianglePointLayout geometry;

    public HandleShape(final Rect area,
                       final double scale,
                       final double angle,
                       final float inset){

        this.bounds = area;
        this.scale = scale;
        this.angle = angle;
        this.inset = inset;

        buildUpper();
        buildSide();
        buildBase();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        upperPart.draw(canvas, paint);
        lowerPart.draw(canvas,paint);
    }

    @Override
    public boolean contains(float x, float y) {
        return upperPart.contains(x,y);
    }

    @Override
    public HashSet<Point> sample(double step) {
        return null;
    }

    public void buildUpper(){
        // The second size halves halfHeightOffset before taking off inset: with halfHeightOffset
        // 40 and inset 3, it is 20 - 3 = 17.
        upperPart = new Ellipse(
                2,
                geometry.offsetFromHalfHeight(bounds, scale, inset),
                geometry.halfHeightOffset(bounds, scale) / 2.0f - inset,
                geometry.startPoint(bounds, scale, angle).getX(),
                geometry.startPoint(bounds, scale, angle).getY(), 180,
                180);
    }

    public void buildSide(){
        // The first x is used as is, while the other three values are each pulled back by inset /
        // 2, and the last by a further inset * 2. With inset 4, y1 loses 2, x2 loses 2 and y2
        // loses 8 + 2 = 10. The first y comes from downShiftPoint and the last y from
        // upShiftPoint.
        tail = new LineSegment(
                1,
                geometry.upShiftPoint(bounds, scale, angle).getX(),
                geometry.downShiftPoint(bounds, scale, angle, inset).getY() - (inset / 2.0f),
                geometry.extendedPoint(bounds, scale,angle,inset).getX() - (inset / 2.0f) ,
                geometry.upShiftPoint(bounds,scale,angle).getY() - (inset * 2) - (inset  / 2.0f));
    }

    public void buildBase(){
        // Shares startPoint with upperPart. Here the full halfHeightOffset less inset is used,
        // twice the share upperPart takes before its own inset subtraction.
        lowerPart = new Ellipse(
                1,
                geometry.halfHeightOffset(bounds, scale) - inset,
                geometry.thirdHalfHeight(bounds, scale),
                geometry.startPoint(bounds, scale, angle).getX(),
                geometry.startPoint(bounds, scale, angle).getY(), 0, 90);
    }
}
