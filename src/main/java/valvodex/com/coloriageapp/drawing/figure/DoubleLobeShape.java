/*
 * Adds two small lobe circles to the cross shape that the parent class draws. sample merges the
 * parent's top, left and bottom point sets with the points of the two lobe methods, and those
 * methods also store the lobes in leftLobe and rightLobe. Because draw paints the parent and then
 * those fields, sample (or both lobe methods) must run before draw. contains always returns false.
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

public class DoubleLobeShape extends CrossShape {
    Shape leftLobe, rightLobe;

    public DoubleLobeShape(Rect rect,double x,double y,float thickness,double angle) {
        super(rect, x,y,thickness,angle);

    }

    @Override
    public boolean contains(float x, float y) {
        return false;
    }


    @Override
    public HashSet<Point> sample(double tolerance) {
        HashSet<Point> newSet  = new HashSet<>();
        // The tolerance is narrowed to float for every part method.
        Set<Point> topLobeSet = buildTop((float)tolerance);
        Set<Point> leftSet = buildLeft((float)tolerance);
        Set<Point> bottomSet = buildBottom((float)tolerance);
        Set<Point> leftLobeSet = leftLobeFaces((float)tolerance);
        Set<Point> rightLobeSet = rightLobeFaces((float)tolerance);
        newSet.addAll(topLobeSet);
        newSet.addAll(leftSet);
        newSet.addAll(bottomSet);
        newSet.addAll(leftLobeSet);
        newSet.addAll(rightLobeSet);
        return newSet;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        rightLobe.draw(canvas, paint);
        leftLobe.draw(canvas, paint);

    }

    /**
     * Offset from the top anchor: x plus a third of the inset, y up by half the inset plus
     * thickness/2. With inset 60 and thickness 8: x +20, y -34.
     */
    public Set<Point> leftLobeFaces(float tolerance){
        leftLobe = new Circle(1,2f,BudLayout.topAnchor(bounds,centerX,centerY,angle).getX() + BudLayout.halfHeightInset(bounds,centerX) *2/6f,
                BudLayout.topAnchor(bounds,centerX,centerY,angle).getY() - BudLayout.halfHeightInset(bounds,centerX)/2 - thickness/2f );
        return leftLobe.sample(tolerance);
    }

    public Set<Point> rightLobeFaces(float tolerance){
        // This mirrors the left lobe, with x moved left by the same third of the inset; with inset
        // 60 and thickness 8 the centre is at x -20, y -34 from the top anchor.
        rightLobe = new Circle(1,2f,BudLayout.topAnchor(bounds,centerX,centerY,angle).getX() - BudLayout.halfHeightInset(bounds,centerX) *2/6f,
                BudLayout.topAnchor(bounds,centerX,centerY,angle).getY() - BudLayout.halfHeightInset(bounds,centerX)/2 -  thickness/2f);
        return rightLobe.sample(tolerance);
    }
}
