/*
 * Adds three round dots to the frame that RoundedFrame provides, placing each dot from corner
 * points that the inherited metrics object computes from bounds, inset, spacing and thickness. A
 * dot's radius is half the thickness, or 2 when the thickness is zero. Each dot is centred halfway
 * between the x values of two corner points. The first two dots share one height, and the third is
 * offset by one more cornerInset. Drawing and hit testing cover the frame first and then the dots.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;

public class SegmentTriple extends RoundedFrame {

    /**
     * These are assigned only by the build methods the constructor calls, and draw and contains
     * use them without checking for null.
     */
    Shape secondPart;
    Shape thirdPart;
    Shape firstPart;

    public SegmentTriple(Rect bounds, float inset, float spacing, float thickness) {
        // The build methods read the inherited bounds, inset, spacing, thickness and metrics, so
        // they run only after the superclass constructor.
        super(bounds, inset, spacing, thickness);
        buildFirst();
        buildSecond();
        buildThird();
    }

    public void buildFirst(){
        // A thickness of 6 gives a dot of radius 3, while a thickness of exactly zero falls to the
        // else branch and still gets a dot of radius 2 instead of radius 0.
        if (this.thickness != 0){
            float radius = this.thickness / 2;
            // The x is the midpoint of two corner x values; for example, a shift-left x of 40 and
            // a step x of 60 put the centre at 50.
            float origin_x = (metrics.cornerShiftLeft(bounds, inset, spacing, thickness).getX()
                    + metrics.cornerStep(bounds, inset, spacing, thickness).getX()) / 2;
            // The y is two corner insets away from the shift-left point; for example, a y of 100
            // and an inset of 8 give 84, the same height that the second dot uses.
            float origin_y = metrics.cornerShiftLeft(bounds, inset, spacing, thickness).getY()
                    - 2 * metrics.cornerInset(bounds, inset, spacing, thickness);
            this.firstPart = new Circle(1, radius, origin_x, origin_y);
        }else{
            float radius = 2f;
            float origin_x = (metrics.cornerShiftLeft(bounds, inset, spacing, thickness).getX()
                    + metrics.cornerStep(bounds, inset, spacing, thickness).getX()) / 2;
            float origin_y = metrics.cornerShiftLeft(bounds, inset, spacing, thickness).getY()
                    - 2 * metrics.cornerInset(bounds, inset, spacing, thickness);
            this.firstPart = new Circle(1, radius, origin_x, origin_y);
        }
    }

    public void buildSecond(){
        if (this.thickness != 0){
            float radius = this.thickness / 2;
            // This dot is centred halfway between the shift-back point and the second corner step. The first dot
            // sits between the shift-left point and the first step.
            float origin_x = (metrics.cornerShiftBack(bounds, inset, spacing, thickness).getX()
                    + metrics.cornerSecondStep(bounds, inset, spacing, thickness).getX()) / 2;
            float origin_y = metrics.cornerShiftLeft(bounds, inset, spacing, thickness).getY()
                    - 2 * metrics.cornerInset(bounds, inset, spacing, thickness);
            this.secondPart = new Circle(1, radius, origin_x, origin_y);
        }else{
            float radius = 2f;
            float origin_x = (metrics.cornerShiftBack(bounds, inset, spacing, thickness).getX()
                    + metrics.cornerSecondStep(bounds, inset, spacing, thickness).getX()) / 2;
            float origin_y = metrics.cornerShiftLeft(bounds, inset, spacing, thickness).getY()
                    - 2 * metrics.cornerInset(bounds, inset, spacing, thickness);
            this.secondPart = new Circle(1, radius, origin_x, origin_y);
        }
    }

    public void buildThird(){
        if (this.thickness != 0){
            float radius = this.thickness / 2;
            // This dot's x is the midpoint of the first step and the shift-back point, which mixes
            // one corner point from each of the other two dots.
            float origin_x = (metrics.cornerStep(bounds, inset, spacing, thickness).getX()
                    + metrics.cornerShiftBack(bounds, inset, spacing, thickness).getX()) / 2;
            // This uses three insets instead of two, so with a y of 100 and an inset of 8 this dot
            // sits at 76, one inset further toward smaller y than the other two dots.
            float origin_y = metrics.cornerShiftLeft(bounds, inset, spacing, thickness).getY()
                    - 3 * metrics.cornerInset(bounds, inset, spacing, thickness);
            this.thirdPart = new Circle(1, radius, origin_x, origin_y);
        }else{
            float radius = 2f;
            float origin_x = (metrics.cornerStep(bounds, inset, spacing, thickness).getX()
                    + metrics.cornerShiftBack(bounds, inset, spacing, thickness).getX()) / 2;
            float origin_y = metrics.cornerShiftLeft(bounds, inset, spacing, thickness).getY()
                    - 3 * metrics.cornerInset(bounds, inset, spacing, thickness);
            this.thirdPart = new Circle(1, radius, origin_x, origin_y);
        }
    }


    @Override
    public void draw(Canvas canvas, Paint paint){
        // The frame is drawn first so the dots are painted over it wherever they overlap.
        super.draw(canvas, paint);
        firstPart.draw(canvas, paint);
        secondPart.draw(canvas, paint);
        thirdPart.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y){
        // The frame is tested first, and a hit there skips the dot checks.
        return super.contains(x, y) || firstPart.contains(x, y) || secondPart.contains(x, y) || thirdPart.contains(x, y);
    }
}
