/*
 * Adds three small circles to CrownFigure, each centred between two CornerLayout x positions and
 * placed above the cornerShiftLeft point. The inherited constructor builds the crown parts first,
 * and then the three circles are built with the thickness as precision. sample and draw extend the
 * inherited versions with the same three parts, which are drawn on top of the crown.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.CornerLayout;

import java.util.HashSet;
import java.util.Set;

public class WingFigure extends CrownFigure{
    Shape upperLine,
            middleLine,
            lowerLine;

    public WingFigure(Rect bounds, float parameter, float base, float thickness)
    {
        // parameter and base become the inherited scale and offset fields that every layout call
        // reads.
        super(bounds, parameter,base,thickness);
        buildUpperLine(thickness);
        buildMiddleLine(thickness);
        buildLowerLine(thickness);

    }


    @Override
    public HashSet<Point> sample(double scale) {
       HashSet<Point> supSample = new HashSet<>();
       supSample.addAll(super.sample(scale));
       supSample.addAll(buildUpperLine((float)scale));
        supSample.addAll(buildMiddleLine((float)scale));
        supSample.addAll(buildLowerLine((float)scale));
       return supSample;

    }
    public Set<Point> buildUpperLine(float sc)
    {
        // Centre x is the midpoint of cornerShiftLeft and cornerStep, e.g. 100 and 160 give 130; y
        // is two insets above cornerShiftLeft.
        upperLine= new Circle(1,1,
                (CornerLayout.cornerShiftLeft(bounds, scale, offset, thickness).getX() +
                        CornerLayout.cornerStep(bounds, scale, offset, thickness).getX())/2f,
                        CornerLayout.cornerShiftLeft(bounds, scale, offset, thickness).getY() -
                                CornerLayout.cornerInset(bounds, scale, offset, thickness)*2f);
        return upperLine.sample(sc);
    }
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Crown parts, including the stem arrows, are drawn first, so the circles paint over them.
        super.draw(canvas, paint);
        upperLine.draw(canvas, paint);
        middleLine.draw(canvas, paint);
       lowerLine.draw(canvas, paint);
    }


    public Set<Point> buildMiddleLine(float sc)
    {
        // Midpoint of cornerShiftBack and cornerSecondStep, at the same height as upperLine
        // because y also comes from cornerShiftLeft.
        middleLine= new Circle(1,1,
                (CornerLayout.cornerShiftBack(bounds, scale, offset, thickness).getX() +
                        CornerLayout.cornerSecondStep(bounds, scale, offset, thickness).getX())/2f,
                CornerLayout.cornerShiftLeft(bounds, scale, offset, thickness).getY() -
                        CornerLayout.cornerInset(bounds, scale, offset, thickness)*2f);
        return middleLine.sample(sc);
    }


    public Set<Point> buildLowerLine(float sc)
    {
        // Midpoint of cornerStep and cornerShiftBack, three insets above cornerShiftLeft, so it
        // sits one inset higher on screen than the other two.
        lowerLine= new Circle(1,1,
                (CornerLayout.cornerStep(bounds, scale, offset, thickness).getX() +
                        CornerLayout.cornerShiftBack(bounds, scale, offset, thickness).getX())/2f,
                CornerLayout.cornerShiftLeft(bounds, scale, offset, thickness).getY() -
                        CornerLayout.cornerInset(bounds, scale, offset, thickness)*3f);
        return lowerLine.sample(sc);
    }


}
