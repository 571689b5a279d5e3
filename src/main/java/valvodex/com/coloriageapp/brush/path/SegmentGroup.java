/*
 * Builds one outline from two straight segments and an arc, each placed by queries to an
 * EdgeLayout that take the bounds, origin and scale stored in the fields. The constructor stores
 * those inputs and then builds the three parts in turn. The two segments start at the same
 * edgeBeyond point, so they branch from one spot toward two different end points. Drawing and hit
 * testing both pass the call on to the three parts, so all three must have been built first.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.EdgeLayout;

import java.util.HashSet;

public class SegmentGroup implements valvodex.com.coloriageapp.drawing.shape.Shape {
    /**
     * These inputs are passed unchanged to every layout query, but they are read only while a
     * build method runs, so changing them later does not move a part until its build method is
     * called again.
     */
    Rect bounds;
    EdgeLayout layout;
    float originX;
    float originY;
    float scale;

    /**
     * The parts use the brush Shape type, which is a different type from the drawing Shape
     * interface this class implements.
     */
    Shape second;
    Shape third;
    Shape first;

    /**
     * The fields are assigned before any build call because each build method reads all four of
     * them.
     */
    public SegmentGroup(Rect bounds, float originX, float originY, float scale){
        this.bounds = bounds;
        this.originX = originX;
        this.originY = originY;
        this.scale = scale;
        buildFirst();
        buildSecond();
        buildThird();
    }

    @Override
    public HashSet<Point> sample(double deflection){
        return null;
    }

    public void buildFirst(){
        // Each coordinate comes from its own layout query, so the same point is computed twice,
        // once for x and once for y.
        float start_x = layout.edgeBeyond(bounds, originX, originY, scale).getX();
        float start_y = layout.edgeBeyond(bounds, originX, originY, scale).getY();
        float end_x = layout.edgeTrailing(bounds, originX, originY, scale).getX();
        float end_y = layout.edgeTrailing(bounds, originX, originY, scale).getY();
        this.first = new LineSegment(1, start_x, start_y, end_x, end_y);
    }


    @Override
    public void draw(Canvas canvas, Paint paint){
        // Parts are painted in this order, so where they overlap the arc is painted over both
        // segments.
        this.first.draw(canvas, paint);
        this.second.draw(canvas, paint);
        this.third.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y){
        // The check short-circuits and stops at the first part that reports a hit, so a point on
        // the first segment never reaches the later parts.
        return this.first.contains(x, y) || this.second.contains(x, y) || this.third.contains(x, y);
    }

    public void buildSecond(){
        float start_x = layout.edgeBeyond(bounds, originX, originY, scale).getX();
        float start_y = layout.edgeBeyond(bounds, originX, originY, scale).getY();
        float end_x = layout.edgeBelowInset(bounds, originX, originY, scale).getX();
        float end_y = layout.edgeBelowInset(bounds, originX, originY, scale).getY();
        this.second = new LineSegment(2, start_x, start_y, end_x, end_y);

    }
    public void buildThird(){
        // The radius is the band height less one scale unit; for example, a band height of 30 with
        // a scale of 4 gives 26.
        float radius = layout.edgeBandHeight(bounds, originX, originY, scale) - scale;
        float center_x = layout.rightEdgeInset(bounds, originX, originY, scale).getX();
        // The centre combines the x of the right inset point with the y of the right end point, so
        // it need not equal either point.
        float center_y =layout.rightEdgeEnd(bounds, originX, originY, scale).getY();
        double end_angle = layout.rightAngle();
        this.third = new Arc(2, radius, center_x, center_y, 0, end_angle);
    }
}
