/*
 * Adds an arrowed line to the leaf figure that the parent class draws. The constructor builds the
 * line once, so draw works before any sampling; sample rebuilds the line and merges its points
 * with the parent's.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BandLayout;
import valvodex.com.coloriageapp.geometry2.EdgeLayout;

import java.util.HashSet;
import java.util.Set;

public class HeadLobeShape extends LeafFigure {
    Shape mainPart;
    public HeadLobeShape(Rect rect, float scale, float offset, float width) {
        super(rect, scale, offset, width);
        // The width argument serves as the sampling tolerance here; the returned points are
        // discarded and only mainPart is kept.
        mainFaces(width);
    }

    @Override
    public HashSet<Point> sample(double tolerance) {
        HashSet<Point> newSet  = new HashSet<>();
        Set<Point> mainPartSet = mainFaces((float)tolerance);
        HashSet<Point> leafSet = super.sample(tolerance);
        newSet.addAll(mainPartSet);
        newSet.addAll(leafSet);
        return newSet;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        mainPart.draw(canvas, paint);
        ((LineSegment)mainPart).drawArrows(canvas,2);
    }

    public Set<Point> mainFaces(float tolerance){
        // Both ends move right by a quarter of thickness, and the end also moves down by half
        // thickness plus 3; a thickness of 8 gives +2 on both x values and +7 on the end y.
        mainPart = new LineSegment(2,BandLayout.bandEdge(bounds,scale,offset,thickness).getX() + thickness/4f, BandLayout.bandEdge(bounds,scale,offset,thickness).getY(),
                EdgeLayout.rightEdgeEnd(bounds,scale,offset,thickness).getX() + thickness/4f,EdgeLayout.rightEdgeEnd(bounds,scale,offset,thickness).getY() +  thickness/2f + 3 );
        return mainPart.sample(tolerance);
    }

}
