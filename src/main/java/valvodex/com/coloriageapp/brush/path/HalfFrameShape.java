/*
 * Builds a figure from one Ellipse and two line segments placed by BudLayout helpers from the
 * bounds, the start, end and sweep angles, and width. All three parts are drawn, but contains
 * checks only the Ellipse, so a point on a line alone is not a hit.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Ellipse;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BudLayout;

import java.util.HashSet;

public class HalfFrameShape implements valvodex.com.coloriageapp.drawing.shape.Shape {

    Rect bounds;
    double startAngle, endAngle, sweepAngle;
    float width;

    Shape arc, lineA, lineB;

    /**
     * width comes before sweepAngle in this parameter list, so callers must pass them in this
     * order.
     */
    public HalfFrameShape(Rect bounds, double startAngle, double endAngle, float width, double sweepAngle) {

        this.bounds = bounds; this.startAngle = startAngle;
        this.endAngle = endAngle; this.width = width;
        this.sweepAngle = sweepAngle;

        buildArc(); buildLineA(); buildLineB();
    }

    @Override
    public HashSet<Point> sample(double t) {
        return null;
    }

    public void buildArc() {
        // The third value is halfHeightInset halved, minus width: 60 with width 5 gives 25.
        // startAngle and sweepAngle reach this part only through topAnchor's position.
        arc = new Ellipse(2,
                BudLayout.offsetInset(bounds, endAngle, width),
                BudLayout.halfHeightInset(bounds, endAngle) / 2 - width,
                BudLayout.topAnchor(bounds, startAngle, endAngle, sweepAngle).getX(),
                BudLayout.topAnchor(bounds, startAngle, endAngle, sweepAngle).getY(), 180f, 180f);
    }

    @Override
    public void draw(Canvas aCanvas, Paint aPaint) {
        arc.draw(aCanvas, aPaint); lineA.draw(aCanvas, aPaint); lineB.draw(aCanvas, aPaint);
    }

    @Override
    public boolean contains(float x, float y) {
        return arc.contains(x,y);
    }

    public void buildLineA() {
        // Each point is fetched once and reused for both x and y, so each helper runs once here.
        Point lower = BudLayout.lowerPoint(bounds, startAngle, endAngle, width, sweepAngle);
        Point upper = BudLayout.offsetTopPoint(bounds, startAngle, endAngle, width, sweepAngle);
        lineA = new LineSegment(1,
                lower.getX(),
                lower.getY(),
                upper.getX(),
                upper.getY());
    }

    public void buildLineB() {
        // A segment from compositePoint to shiftLeftPoint. Each helper runs twice, once per
        // coordinate.
        lineB = new LineSegment(1,
                BudLayout.compositePoint(bounds, startAngle, endAngle, width, sweepAngle).getX(),
                BudLayout.compositePoint(bounds, startAngle, endAngle, width, sweepAngle).getY(),
                BudLayout.shiftLeftPoint(bounds, startAngle, endAngle, width, sweepAngle).getX(),
                BudLayout.shiftLeftPoint(bounds, startAngle, endAngle, width, sweepAngle).getY());
    }
}
