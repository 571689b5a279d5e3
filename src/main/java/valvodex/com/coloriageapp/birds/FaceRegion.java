/*
 * Extends a composite figure with two small circles placed from an EdgeLayout inset point:
 * leftShape is drawn and hit-tested, while rightShape only adds points to sample. initShapes must
 * run in the constructor, since draw, contains and sample read both fields. The static build
 * methods return point sets for an outline arc, line segments and a tiny nose circle, each shifted
 * right by a tenth of the bounds width, and buildAllShapes unions them.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BandLayout;
import valvodex.com.coloriageapp.geometry2.EdgeLayout;

import java.util.HashSet;
import java.util.Set;

public class FaceRegion extends CompositeFigure {
    Shape leftShape;
    Shape rightShape;
    public FaceRegion(Rect bounds, float size, float offsetY, float strokeWidth) {
        super(bounds, size, offsetY, strokeWidth);
        initShapes();
    }

    public static Set<Point> buildOutlineShapes(Rect bounds, float size, float offsetY, float strokeWidth) {
        float r = EdgeLayout.edgeQuarterWidth(bounds, size, offsetY, 0);
        // bounds.width() is an int, so width * 10 / 100 truncates: a width of 255 shifts by 25,
        // not 25.5; EdgeLayout gets 0 as its stroke argument here, unlike in initShapes.
        float cx = EdgeLayout.edgeCenter(bounds, size, offsetY, 0).getX() + bounds.width() * 10 / 100;
        float cy = EdgeLayout.edgeCenter(bounds, size, offsetY, 0).getY();
        double startAngle = EdgeLayout.edgeSlopeAngle(bounds, size, offsetY, 0);
        double overlap = EdgeLayout.rightAngle();
        Arc arc = new Arc(1, r, cx, cy, startAngle, overlap);

        return arc.sample(strokeWidth);
    }

    public static Set<Point> buildLowerShapes(Rect bounds, float size, float offsetY, float strokeWidth) {
        // Runs from the short left edge point to the left edge point, ending one stroke width
        // short on x.
        LineSegment lineSegment = new LineSegment(2,
                EdgeLayout.edgeCenterLeftShort(bounds, size, offsetY, 0).getX() + bounds.width() * 10 / 100,
                EdgeLayout.edgeCenterLeftShort(bounds, size, offsetY, 0).getY(),
                EdgeLayout.edgeCenterLeft(bounds, size, offsetY, 0).getX() + bounds.width() * 10 / 100 - strokeWidth,
                EdgeLayout.edgeCenterLeft(bounds, size, offsetY, 0).getY()
        );
        return  lineSegment.sample(strokeWidth);
    }

    public static Set<Point> buildSideShapes(Rect bounds, float size, float offsetY, float strokeWidth) {
        LineSegment lineSegment = new LineSegment(2,
                EdgeLayout.edgeCenterLeft(bounds, size, offsetY, 0).getX() + bounds.width() * 10 / 100,
                EdgeLayout.edgeCenterLeft(bounds, size, offsetY, 0).getY(),
                EdgeLayout.edgeCenterUp(bounds, size, offsetY, 0).getX() + bounds.width() * 10 / 100,
                EdgeLayout.edgeCenterUp(bounds, size, offsetY, 0).getY()
        );
        return  lineSegment.sample(strokeWidth);
    }

    public static Set<Point> buildEarShapes(Rect bounds, float size, float offsetY, float strokeWidth) {
        // Starts two stroke widths right of the left edge point and stops one stroke width left of
        // the right edge point.
        LineSegment lineSegment = new LineSegment(2,
                EdgeLayout.edgeCenterLeft(bounds, size, offsetY, 0).getX() + 2 * strokeWidth + bounds.width() * 10 / 100,
                EdgeLayout.edgeCenterLeft(bounds, size, offsetY, 0).getY(),
                EdgeLayout.edgeCenterRight(bounds, size, offsetY, 0).getX() + bounds.width() * 10 / 100 - strokeWidth,
                EdgeLayout.edgeCenterRight(bounds, size, offsetY, 0).getY()
        );
        return  lineSegment.sample(strokeWidth);
    }

    public static Set<Point> buildChinShapes(Rect bounds, float size, float offsetY, float strokeWidth) {
        // Ends one stroke width above rightEdgeEnd, since screen y grows downward.
        LineSegment lineSegment = new LineSegment(2,
                BandLayout.bandEdge(bounds, size, offsetY, 0).getX() + bounds.width() * 10 / 100,
                BandLayout.bandEdge(bounds, size, offsetY, 0).getY(),
                EdgeLayout.rightEdgeEnd(bounds, size, offsetY, 0).getX() + bounds.width() * 10 / 100,
                EdgeLayout.rightEdgeEnd(bounds, size, offsetY, 0).getY() - strokeWidth
        );
        return lineSegment.sample(strokeWidth);
    }

    public static HashSet<Point> buildNoseShapes(Rect bounds, float size, float offsetY, float strokeWidth) {
        // Radius-1 circle placed half of size left of and above edgeCenterUp before the
        // tenth-of-width shift.
        Circle nose = new Circle(1, 1,
                EdgeLayout.edgeCenterUp(bounds, size, offsetY, 0).getX() - size / 2  + bounds.width() * 10 / 100,
                EdgeLayout.edgeCenterUp(bounds, size, offsetY, 0).getY() - size / 2);
        return nose.sample(strokeWidth);
    }

    /**
     * Unions the six builder results into a new HashSet, so changing the result leaves each
     * builder's set untouched.
     */
    public static Set<Point> buildAllShapes(Rect bounds, float size, float offsetY, float strokeWidth) {
        Set<Point> pointSet = new HashSet<>();
        pointSet.addAll(buildOutlineShapes(bounds, size, offsetY, strokeWidth));
        pointSet.addAll(buildSideShapes(bounds, size, offsetY, strokeWidth));
        pointSet.addAll(buildEarShapes(bounds, size, offsetY, strokeWidth));
        pointSet.addAll(buildChinShapes(bounds, size, offsetY, strokeWidth));
        pointSet.addAll(buildNoseShapes(bounds, size, offsetY, strokeWidth));
        pointSet.addAll(buildLowerShapes(bounds, size, offsetY, strokeWidth));
        return pointSet;
    }

    @Override
    public HashSet<Point> sample(double step) {
        // The second circle is only sampled here, never drawn
        HashSet<Point> leftPoints = rightShape.sample(36);
        leftPoints.addAll(super.sample(step));
        return leftPoints;
    }

    public void initShapes() {

        // leftShape's radius grows with stroke: strokeWidth 6 gives radius 5, centered 2 left of
        // and 3 above rightEdgeInset.
        float cx = EdgeLayout.rightEdgeInset(bounds, size, offsetY, strokeWidth).getX() - strokeWidth / 3;
        float cy = EdgeLayout.rightEdgeInset(bounds, size, offsetY, strokeWidth).getY() - strokeWidth / 2;
        leftShape = new Circle(1, 2 + strokeWidth / 2, cx, cy);

        // rightShape keeps radius 2 and sits 3 * size left of and offsetY above the same inset
        // point, e.g. size 10 and offsetY 20 move it 30 left and 20 up.
        float cx2 = EdgeLayout.rightEdgeInset(bounds, size, offsetY, strokeWidth).getX() - 3 * size;
        float cy2 = EdgeLayout.rightEdgeInset(bounds, size, offsetY, strokeWidth).getY() - offsetY;
        rightShape = new Circle(1, 2, cx2, cy2);
    }


    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        // leftShape is painted after the superclass figure, so it covers it where they overlap.
        leftShape.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        // Superclass parts are tested first; leftShape is checked only when they all miss.
        return super.contains(x, y)
                || leftShape.contains(x, y);
    }
}
