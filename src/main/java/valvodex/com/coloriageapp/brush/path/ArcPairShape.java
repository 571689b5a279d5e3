/*
 * Builds a composite figure from one arc and two line segments, all placed by StemLayout helpers
 * from the bounds, angle, radius and width given at construction. The constructor stores those
 * four values before building the parts, because every builder reads them. Drawing paints arcPart
 * and upperLine, while hit testing also consults lowerLine.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.StemLayout;

import java.util.HashSet;

public class ArcPairShape implements valvodex.com.coloriageapp.drawing.shape.Shape {

    Rect bounds;
    double angle, radius;
    float width;

    /**
     * These parts are typed as brush.Shape, which is a different type from the drawing.shape.Shape
     * interface this class implements.
     */
    Shape arcPart, upperLine, lowerLine;

    public ArcPairShape(Rect bounds, double angle, double radius, float width) {

        this.bounds = bounds; this.angle = angle; this.radius = radius; this.width = width;
        buildArc(); buildLines();
    }

    @Override
    public HashSet<Point> sample(double indent) {
        return null;
    }

    public void buildArc() {
        // The x and y come from two separate basePoint calls. They describe one point only as long
        // as that helper returns the same point for the same inputs.
        arcPart = new Arc(2, StemLayout.insetOffset(bounds, angle, width),
                StemLayout.basePoint(bounds, angle, radius, width).getX(),
                StemLayout.basePoint(bounds, angle, radius, width).getY(), 180f, 180f);
    }

    @Override
    public void draw(Canvas aCanvas, Paint aPaint) {
        arcPart.draw(aCanvas,aPaint); upperLine.draw(aCanvas, aPaint);
    }

    @Override
    public boolean contains(float x, float y) {
        // Because && binds tighter than ||, a point counts as inside when it lies in arcPart, or
        // in both lines at once. Lying in just one of the lines is not enough.
        return (arcPart.contains(x, y) || upperLine.contains(x, y) &&
        lowerLine.contains(x,y));
    }

    public void buildLines() {
        // upperLine runs from topPoint to offsetBasePoint, and lowerLine runs from topRightPoint
        // to rightShiftPoint. Each endpoint is requested twice, once for x and once for y.
        upperLine = new LineSegment(2, StemLayout.topPoint(bounds, angle, radius, width).getX(),
                StemLayout.topPoint(bounds, angle, radius, width).getY(),
                StemLayout.offsetBasePoint(bounds, angle, radius, width).getX(),
                StemLayout.offsetBasePoint(bounds, angle, radius, width).getY());
        lowerLine = new LineSegment(1,
                StemLayout.topRightPoint(bounds, angle, radius, width).getX(),
                StemLayout.topRightPoint(bounds, angle, radius, width).getY(),
                StemLayout.rightShiftPoint(bounds, angle, radius, width).getX(),
                StemLayout.rightShiftPoint(bounds, angle, radius, width).getY());
    }
}
