/*
 * Extends ArmShape with a small circular tip placed from an inherited side point. sample merges
 * the inherited points with the tip's points. The constructor does not build the tip, so draw
 * relies on sample having run first.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BoxPointLayout;

import java.util.HashSet;
import java.util.Set;

public class SpikeFigure extends ArmShape{
    Shape tip;

    public SpikeFigure(Rect bounds, double parameter, double base, float thickness)
    {
        super(bounds,parameter,base,thickness);

    }

    @Override
    public HashSet<Point> sample(double scale) {
        HashSet<Point> points = new HashSet<>();
        points.addAll(super.sample(scale));
        points.addAll(buildTip((float)scale));
        return  points;

    }



    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        tip.draw(canvas, paint);


    }
    public Set<Point> buildTip(float sc)
    {
        // The centre is half a size to the right of the side point and two thirds of the
        // three-fifths offset above it, e.g. 20 above for an offset of 30; the second argument is
        // fixed at 2.
        tip = new Circle(1,2,BoxPointLayout.sidePoint(bounds, x, y, size).getX() + size/2f,
                BoxPointLayout.sidePoint(bounds, x, y, size).getY() - BoxPointLayout.threeFifthsOffset(bounds, y)*2f/3f);
        return tip.sample(sc);
    }

    @Override
    public boolean contains(float x, float y) {
        return  false;
    }
}
