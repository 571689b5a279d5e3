/*
 * Combines the inherited outline with three circles placed from CornerLayout points, for drawing,
 * hit-testing and point sampling. The constructor builds the circles once from fields the
 * superclass sets. draw, contains and sample then read them. The static build methods produce a
 * matching point set straight from the arguments, without an instance.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.CornerLayout;

import java.util.HashSet;
import java.util.Set;

public class ThreePartShape extends ColoringPattern{

    Shape topPart;
    Shape midPart;
    Shape bottomPart;

    /**
     * The init calls must follow super because they read bounds, padding, gap and radius. None of
     * them reads another part, so their order among themselves does not matter.
     */
    public ThreePartShape(Rect bounds, float sideMargin, float gap, float radius){
        super(bounds,sideMargin,gap,radius);
        initMid();
        initTop();
        initBottom();
    }





    /**
     * Top and mid share one y: cornerCenter's y (computed with radius 0) minus one and a half
     * cornerWidth minus radius. Only their x differs.
     */
    public static HashSet<Point> buildTop(Rect bounds, float sideMargin, float gap, float radius) {
        Shape hole = new Circle(1, 1,
                CornerLayout.cornerTopPoint(bounds, sideMargin, gap, radius).getX(),
                CornerLayout.cornerCenter(bounds, sideMargin, gap, 0).getY()-CornerLayout.cornerWidth(bounds,sideMargin, gap, radius)*3/2-radius);

        return hole.sample(radius);
    }
    /**
     * Shifted 5*radius left of the top circle's x, which is 20 units for radius 4.
     */
    public static HashSet<Point> buildMid(Rect bounds, float sideMargin, float gap, float radius){

        Shape hole = new Circle(1, 1,
                CornerLayout.cornerTopPoint(bounds, sideMargin, gap, radius).getX()-5*radius,
                CornerLayout.cornerCenter(bounds, sideMargin, gap, 0).getY()-CornerLayout.cornerWidth(bounds,sideMargin, gap, radius)*3/2-radius);

        return hole.sample(radius);
    }

    /**
     * Halfway in x between top and mid (5*radius/2, which is 10 units for radius 4). Its y is
     * further from cornerCenter's y because it uses twice cornerWidth instead of one and a half.
     */
    public static HashSet<Point> buildBottom(Rect bounds, float sideMargin, float gap, float radius) {
        Shape hole = new Circle(1, 1,
                CornerLayout.cornerTopPoint(bounds, sideMargin, gap, radius).getX()-5*radius/2,
                CornerLayout.cornerCenter(bounds, sideMargin, gap, 0).getY()-CornerLayout.cornerWidth(bounds,sideMargin, gap, radius)*2-radius);
        return hole.sample(radius);
    }
    public static Set<Point> buildAll(Rect bounds, float sideMargin, float gap, float radius){

        Set<Point> combo = new HashSet<>();
        combo.addAll(curvePoints(bounds,sideMargin,gap,radius));
        combo.addAll(buildTop(bounds,sideMargin,gap,radius));
        combo.addAll(buildMid(bounds,sideMargin,gap,radius));
        combo.addAll(buildBottom(bounds,sideMargin,gap,radius));
        return combo;
    }

    @Override
    public HashSet<Point> sample(double step) {

        HashSet<Point> sample = topPart.sample(36);
        HashSet<Point> outline = super.sample(step);
        if (outline != null) {
            sample.addAll(outline);
        }
        sample.addAll(midPart.sample(36));
        sample.addAll(bottomPart.sample(36));

        return sample;
    }

    /**
     * The x is the midpoint of cornerShiftLeft and cornerStep (x values 10 and 30 give 20). The y
     * is two cornerInsets from cornerShiftLeft's y. A zero radius passes 2 instead of radius/2 as
     * the second argument.
     */
    public void initTop() {
        if(radius!=0){
            topPart = new Circle(1, radius/2, (CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getX()+CornerLayout.cornerStep(bounds, padding, gap, radius).getX())/2, CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getY()-CornerLayout.cornerInset(bounds, padding, gap, radius)*2);

        }
        else {
            topPart = new Circle(1, 2, (CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getX()+CornerLayout.cornerStep(bounds, padding, gap, radius).getX())/2, CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getY()-CornerLayout.cornerInset(bounds, padding, gap, radius)*2);

        }

    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The outline is drawn first so the circles paint over it.
        super.draw(canvas, paint);
        topPart.draw(canvas, paint);
        midPart.draw(canvas, paint);
        bottomPart.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        // A point hits if it lies in the outline or any circle, and evaluation stops at the first
        // match.
        return super.contains(x, y)||topPart.contains(x, y)||midPart.contains(x, y)||bottomPart.contains(x, y);
    }

    public void initMid() {
        if(radius!=0){
            // Same y as the top circle; the x is the midpoint of cornerShiftBack and
            // cornerSecondStep.
            midPart = new Circle(1, radius/2, (CornerLayout.cornerShiftBack(bounds, padding, gap, radius).getX()+CornerLayout.cornerSecondStep(bounds, padding, gap, radius).getX())/2, CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getY()-CornerLayout.cornerInset(bounds, padding, gap, radius)*2);

        }
        else {
            midPart = new Circle(1, 2, (CornerLayout.cornerShiftBack(bounds, padding, gap, radius).getX()+CornerLayout.cornerSecondStep(bounds, padding, gap, radius).getX())/2, CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getY()-CornerLayout.cornerInset(bounds, padding, gap, radius)*2);

        }

    }

    public void initBottom() {
        if(radius!=0){
            // The x is the midpoint of cornerStep and cornerShiftBack. The y is three cornerInsets
            // from cornerShiftLeft's y, one more than the other two circles.
            bottomPart = new Circle(1, radius/2, (CornerLayout.cornerStep(bounds, padding, gap, radius).getX()+CornerLayout.cornerShiftBack(bounds, padding, gap, radius).getX())/2, CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getY()-CornerLayout.cornerInset(bounds, padding, gap, radius)*3);

        }
        else {
            bottomPart = new Circle(1, 2, (CornerLayout.cornerStep(bounds, padding, gap, radius).getX()+CornerLayout.cornerShiftBack(bounds, padding, gap, radius).getX())/2, CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getY()-CornerLayout.cornerInset(bounds, padding, gap, radius)*3);

        }

    }
}
