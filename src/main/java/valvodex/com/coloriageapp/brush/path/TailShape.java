/*
 * Builds a tail figure from an Arc, a LineSegment chord and a small Arc cap, placed by
 * BoxPointLayout helpers from the stored bounds, radius, inset and width. The constructor takes
 * inset before width, and inset here is a double. The arc and chord are painted, while contains
 * also accepts points in the cap, so the cap enlarges the touch area without being drawn.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;

import java.util.HashSet;

import static valvodex.com.coloriageapp.geometry2.BoxPointLayout.lowerSidePoint;
import static valvodex.com.coloriageapp.geometry2.BoxPointLayout.offsetFromBase;
import static valvodex.com.coloriageapp.geometry2.BoxPointLayout.sidePoint;
import static valvodex.com.coloriageapp.geometry2.BoxPointLayout.topPoint;

public class TailShape implements Shape {

    /**
     * Qualified brush.Shape, since Shape alone means the implemented drawing.shape interface.
     */
    valvodex.com.coloriageapp.brush.Shape chord;
    valvodex.com.coloriageapp.brush.Shape arc;
    valvodex.com.coloriageapp.brush.Shape cap;

    Rect bounds;
    float width;
    double radius;
    double inset;

    public  TailShape(
            final Rect area,
            final double radius,
            final double inset,
            final float width){

        this.bounds = area;
        this.radius = radius;
        this.inset = inset;
        this.width = width;

        buildArc();
        buildChord();
        buildCap();

    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        arc.draw(canvas,paint);
        chord.draw(canvas,paint);
    }

    @Override
    public boolean contains(float x, float y) {
        // Checks arc, chord and cap in that order and stops at the first part that contains the
        // point.
        return arc.contains(x,y)
                || chord.contains(x,y)
                || cap.contains(x,y);
    }

    @Override
    public HashSet<Point> sample(double step) {
        return null;
    }

    public void buildArc(){
        // offsetFromBase takes inset and width, while topPoint takes radius and inset; the angle
        // arguments 270 and 90 are fixed.
        arc = new Arc(
                2,
                offsetFromBase(bounds, inset, width),
                topPoint(bounds, radius, inset).getX(),
                topPoint(bounds,radius, inset).getY(),
                270.0f,
                90.0f);
    }

    public void buildChord(){
        // The chord starts at lowerSidePoint, the same point the cap is anchored to, and ends at
        // sidePoint.
        chord = new LineSegment(
                2,
                lowerSidePoint(bounds, radius, inset, width).getX(),
                lowerSidePoint(bounds, radius, inset, width).getY(),
                sidePoint(bounds,radius, inset, width).getX(),
                sidePoint(bounds,radius, inset, width).getY());

    }

    public void buildCap(){
        // x moves right by width / 2, the same float amount passed as the size: width 10 gives
        // size 5 and x of lowerSidePoint.x + 5, with y left at lowerSidePoint's y.
        cap = new Arc(
                1,
                width / 2,
                lowerSidePoint(bounds, radius, inset, width).getX() + width / 2,
                lowerSidePoint(bounds, radius, inset, width).getY(),
                0,
                180);
    }
}
