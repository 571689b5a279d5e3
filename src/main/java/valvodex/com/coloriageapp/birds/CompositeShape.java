/*
 * Adds a circle to the figure group that the parent class draws. buildParts places circles
 * relative to the parent's right-edge inset anchor, and draw and contains combine the parent's
 * results with the upper circle. The static upperFaces and allFaces sample a small circle from a
 * rectangle alone.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.EdgeLayout;

import java.util.HashSet;
import java.util.Set;

public class CompositeShape extends FigureGroup {

    Shape lowerPart, upperCircle;

    public CompositeShape(Rect rect, float width, float height, float scale) {
        super(rect, width, height, scale);
        buildParts();
    }

    public static HashSet<Point> upperFaces(Rect rect, float width, float height, float tolerance) {
        // rect.width() * 15 / 100 is integer division, so a 210-wide rect adds 31 rather than
        // 31.5; with width 20 the centre x is then edgeCenterUp x + 21.
        Shape upperPart = new Circle(1, 1f, EdgeLayout.edgeCenterUp(rect, width, height, 0).getX() - width / 2 + ( rect.width() * 15 ) / 100,
                EdgeLayout.edgeCenterUp(rect, width, height, 0).getY() - width / 2);
        return upperPart.sample(tolerance);
    }

    public static Set<Point> allFaces(Rect rect, float width, float height, float tolerance) {
        Set<Point> newSet = new HashSet<>();
        newSet.addAll(capSet(rect, width, height, tolerance));
        newSet.addAll(upperFaces(rect, width, height, tolerance));
        return newSet;
    }


    public void buildParts() {
        // The radius is half the size plus 2, so a size of 30 gives 17; the centre is a third of
        // the size left of the anchor and half the size above it.
        float centerR = size / 2f + 2;
        upperCircle = new Circle(1, centerR, anchors.rightEdgeInset(bounds, offsetX, offsetY, size).getX() - size / 3f,
                anchors.rightEdgeInset(bounds, offsetX, offsetY, size).getY()  - size / 2f);
        lowerPart = new Circle(1, 2, anchors.rightEdgeInset(bounds, offsetX, offsetY, size).getX() - 3 * offsetX,
                anchors.rightEdgeInset(bounds, offsetX, offsetY, size).getY() - offsetY);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The parent is drawn first, so the circle is painted over the parent's parts.
        super.draw(canvas, paint);
        upperCircle.draw(canvas, paint);

    }
    @Override
    public boolean contains(float x, float y) {
        return super.contains(x, y) || upperCircle.contains(x,y) ;
    }
}
