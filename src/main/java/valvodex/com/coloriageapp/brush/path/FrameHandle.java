/*
 * Builds a handle outline from a bounding Rect and four measures, and serves drawing and hit tests
 * for it. The constructor stores the measures, then builds a straight segment, an outer arc and a
 * small inner arc, each placed by asking SliceLayout with the same five arguments. draw paints the
 * outer arc and the segment, while contains also tests the inner arc.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.SliceLayout;

import java.util.HashSet;

public class FrameHandle implements Shape
{
    SliceLayout metrics;
    valvodex.com.coloriageapp.brush.Shape arc;
    Rect bounds;
    float inset;
    float spacing;
    float offset;
    float thickness;
    valvodex.com.coloriageapp.brush.Shape segment;
    private valvodex.com.coloriageapp.brush.Shape innerArc;

    /**
     * the measures are stored before any builder runs because every builder reads them; the
     * builders read nothing from one another, so their order among themselves is free.
     */
    public FrameHandle(Rect bounds,float inset, float spacing, float offset,  float thickness)
    {
        this.bounds = bounds;
        this.inset = inset;
        this.spacing = spacing;
        this.thickness = thickness;
        this.offset = offset;

        buildSegment();
        buildArc();
        buildInnerArc();
    }

    @Override
    public HashSet<Point> sample(double density)
    {
        return null;
    }

    public void buildArc()
    {
        // the arc is centred at sliceStart's x and sliceBase's y, and runs from 0 to the angle
        // that sliceRightAngle returns.
        float radius = (metrics.sliceInnerRadius(bounds,inset,spacing,offset,thickness));
        float x = (metrics.sliceStart(bounds,inset,spacing,offset,thickness).getX());
        float y = (metrics.sliceBase(bounds,inset,spacing,offset,thickness).getY());
        double angle =(metrics.sliceRightAngle(bounds,inset,spacing,offset,thickness));
        arc = new Arc(2,radius,x,y,0.0,angle);
    }

	@Override
	public void draw(Canvas canvas, Paint paint)
	{
        arc.draw(canvas,paint);
        segment.draw(canvas,paint);
	}

	@Override
	public boolean contains(float x, float y)
	{
		// a point counts if any single part holds it, including the inner arc that draw never
		// paints.
		return arc.contains(x,y)||innerArc.contains(x,y)||segment.contains(x,y);
	}

    public void buildSegment()
    {
		float startX = (metrics.sliceBase(bounds, inset, spacing, offset, thickness).getX());
		float startY = (metrics.sliceBase(bounds, inset, spacing, offset, thickness).getY());
		float endX = metrics.sliceRight(bounds, inset, spacing, offset, thickness).getX();
		float endY = metrics.sliceRight(bounds, inset, spacing, offset, thickness).getY();
        segment = new LineSegment(2,startX,startY,endX,endY);
    }

    public void buildInnerArc()
    {
        // radius and vertical offset are both half the thickness, so with thickness 8 the
        // half-circle has radius 4, sits at sliceLeft's x and has its centre 4 below sliceBase's
        // y.
        float radius = (thickness / 2);
        float x = (metrics.sliceLeft(bounds, inset, spacing, offset, thickness).getX());
        float y = (metrics.sliceBase(bounds, inset, spacing, offset, thickness).getY() + (thickness/2));
        innerArc = new Arc(1,radius,x,y,90.0,180.0);
    }

}
