/*
 * Adds a small circular tip to a shape whose drawing, sampling and hit-testing come from the
 * AynShapes superclass, and offers static helpers that build point sets for petal pieces from a
 * Rect. The constructor lets the superclass set up first, then builds the tip from inherited
 * fields. draw, sample and contains each combine the superclass result with the tip's.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;

import java.util.HashSet;
import java.util.Set;

import static valvodex.com.coloriageapp.geometry2.LeafLayout.baseAnchor;
import static valvodex.com.coloriageapp.geometry2.LeafLayout.eighthHeight;
import static valvodex.com.coloriageapp.geometry2.LeafLayout.quarterHeight;
import static valvodex.com.coloriageapp.geometry2.LeafLayout.secondPoint;

public class PetalGroup extends AynShapes {
    Shape tip;
    // not assigned in this class
    Shape outline;


    /**
     * initTip reads bounds, strokeWidth and offsetY, so it must run after the super constructor.
     */
    public PetalGroup(Rect bounds, float centerX, float centerY, float r) {
        super(bounds, centerX, centerY, r);
        initTip();
    }

    /**
     * Center y is r / 4 plus the distance left after removing 2 / 3 of side and a quarter height
     * from bounds.bottom; the angle arguments are 110 and 235.
     */
    public static Set<Point> buildPetalArc(Rect bounds, float side, float r) {
        return new Arc(
                1,
                quarterHeight(bounds),
                baseAnchor(bounds, 2 * side / 3, 0).getX(),
                r / 4 + (bounds.bottom - 2 * side / 3 - quarterHeight(bounds)),
                110,
                235
        ).sample(r);
    }

    /**
     * Placed above buildPetalArc's center by a further quarter height and an eighth height, at the
     * same x.
     */
    public static Set<Point> buildPetalEdge(Rect bounds, float side, float r) {
        return new Arc(
                1,
                eighthHeight(bounds),
                baseAnchor(bounds, 2 * side / 3, 0).getX(),
                bounds.bottom - 2 * side / 3 - 2 * quarterHeight(bounds) - eighthHeight(bounds),
                45,
                255
        ).sample(r);
    }

    /**
     * A Circle with radius argument 1, lifted above secondPoint by two eighth heights, 2 / 3 of
     * side and r.
     */
    public static Set<Point> buildPetalTip(Rect bounds, float side, float r) {
        return new Circle(
                1,
                1,
                baseAnchor(bounds, side, 0).getX(),
                secondPoint(bounds, side / 2, 0).getY() - 2 * eighthHeight(bounds) - 2 * side / 3 - r
        ).sample(r);
    }

    /**
     * Union of arc, edge and tip points; shared points appear once.
     */
    public static Set<Point> buildPetalSet(Rect bounds, float side, float r) {
        Set<Point> set = new HashSet<Point>();
        Set<Point> arc = buildPetalArc(bounds, side, r);
        set.addAll(arc);
        Set<Point> edge = buildPetalEdge(bounds, side, r);
        set.addAll(edge);
        Set<Point> tip = buildPetalTip(bounds, side, r);
        set.addAll(tip);
        return set;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        tip.draw(canvas, paint);
    }

    @Override
    public HashSet<Point> sample(double r) {
        // The tip is sampled with a fixed count of 36, and the superclass points sampled at r are
        // merged into it.
        HashSet<Point> set = tip.sample(36);
        set.addAll(super.sample(r));
        return set;
    }


    @Override
    public boolean contains(float x, float y) {
        return super.contains(x, y) || tip.contains(x, y);
    }

    public void initTip() {
        // For strokeWidth 6 the tip radius is 5.
        float tipRadius = strokeWidth / 2 + 2;
        float centerX = baseAnchor(bounds, offsetY, strokeWidth).getX();
        // bounds.height() is an int, so the division truncates: a height of 100 gives a y of
        // bounds.top + 16.
        float centerY = bounds.top + (bounds.height()) / 6;
        tip = new Circle(1, tipRadius, centerX, centerY);
    }
}
