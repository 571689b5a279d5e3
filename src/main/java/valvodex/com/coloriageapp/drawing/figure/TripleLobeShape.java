/*
 * Adds a third lobe circle to the two of DoubleLobeShape. sample first lets the parent rebuild its
 * lobes, then builds bottomLobe, which draw paints after the parent, so draw needs a prior sample
 * call. contains always returns false.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BudLayout;

import java.util.HashSet;
import java.util.Set;

public class TripleLobeShape extends DoubleLobeShape {
    Shape bottomLobe;
    public TripleLobeShape(Rect rect, double x, double y, float thickness, double angle) {
        super(rect, x, y, thickness, angle);
    }

    @Override
    public HashSet<Point> sample(double tolerance) {
        HashSet<Point> newSet = new HashSet<>();
        HashSet<Point> leafSet = super.sample(tolerance);
        Set<Point> bottomLobeSet = bottomLobeFaces((float)tolerance);
        newSet.addAll(leafSet);
        newSet.addAll(bottomLobeSet);
        return newSet;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        bottomLobe.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        return false;
    }

    /**
     * Same x as the top anchor; y is reduced by two thirds of the inset plus 1.5 × thickness. With
     * inset 60 and thickness 8: y -52.
     */
    public Set<Point> bottomLobeFaces(float tolerance){
        // x is unshifted, so this lobe lies midway between the side lobes at x ±20; with inset 60
        // and thickness 8 it sits at y -52, against their -34.
        bottomLobe = new Circle(1,2f,BudLayout.topAnchor(bounds,centerX,centerY,angle).getX() ,
                BudLayout.topAnchor(bounds,centerX,centerY,angle).getY() - BudLayout.halfHeightInset(bounds,centerX) *2/3f
                        - 3/2f * thickness );
        return bottomLobe.sample(tolerance);
    }

}
