/*
 * Builds a rounded frame outline from a bounding Rect, an inset, a spacing and a thickness, for
 * drawing and hit testing. The constructor stores the measures and then builds three cap arcs, a
 * wider partner arc for each, four pairs of short vertical segments and four small circles. Every
 * part is positioned from CornerLayout queries on the same four arguments plus the Rect's right
 * edge and vertical centre. draw paints only the three cap arcs; the rest serve contains, which
 * joins paired parts with AND and single parts with OR.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.CornerLayout;

import java.util.HashSet;

public class RoundedFrame implements Shape
{
    CornerLayout metrics;
	Rect bounds;
	float inset;
	float spacing;
	float thickness;

	private valvodex.com.coloriageapp.brush.Shape arcCapLeft;
	private valvodex.com.coloriageapp.brush.Shape arcCapMiddle;
	private valvodex.com.coloriageapp.brush.Shape arcCapRight;
	private valvodex.com.coloriageapp.brush.Shape arcInnerLeft;
	private valvodex.com.coloriageapp.brush.Shape arcInnerMiddle;
	private valvodex.com.coloriageapp.brush.Shape arcInnerRight;

        private valvodex.com.coloriageapp.brush.Shape segmentOneStart;
        private valvodex.com.coloriageapp.brush.Shape segmentOneEnd;

        private valvodex.com.coloriageapp.brush.Shape segmentTwoStart;
        private valvodex.com.coloriageapp.brush.Shape segmentTwoEnd;

        private valvodex.com.coloriageapp.brush.Shape segmentThreeStart;
        private valvodex.com.coloriageapp.brush.Shape segmentThreeEnd;

        private valvodex.com.coloriageapp.brush.Shape segmentFourStart;
        private valvodex.com.coloriageapp.brush.Shape segmentFourEnd;

	private valvodex.com.coloriageapp.brush.Shape bottomCapRight;
	private valvodex.com.coloriageapp.brush.Shape bottomCapLeft;
	private valvodex.com.coloriageapp.brush.Shape bottomCapMidLeft;
	private valvodex.com.coloriageapp.brush.Shape bottomCapMidRight;

    /**
     * fields are assigned first because every builder reads them; each builder reads only these
     * fields and the layout, never another part, so the build calls could run in any order.
     */
    public RoundedFrame(Rect bounds, float inset, float spacing, float thickness)
    {
        this.bounds = bounds;
        this.inset = inset;
        this.spacing = spacing;
        this.thickness = thickness;

        buildArcCapRight();
        buildArcCapLeft();
        buildArcCapMiddle();

        buildArcInnerLeft();
        buildArcInnerMiddle();
        buildArcInnerRight();

        buildSegmentOneEnd();
        buildSegmentOneStart();
        buildSegmentTwoStart();
        buildSegmentTwoEnd();
        buildSegmentThreeStart();
        buildSegmentThreeEnd();
        buildSegmentFourStart();
        buildSegmentFourEnd();

        buildBottomCapLeft();
        buildBottomCapMidLeft();
        buildBottomCapMidRight();
        buildBottomCapRight();
    }

    @Override
    public HashSet<Point> sample(double density)
    {
        return null;
    }

	@Override
	public void draw(Canvas canvas, Paint paint)
	{
        // only the cap arcs are painted; partner arcs, segments and circles take part in hit tests
        // alone.
        arcCapLeft.draw(canvas,paint);
        arcCapMiddle.draw(canvas,paint);
        arcCapRight.draw(canvas,paint);
	}

	// paired parts only count where both of them contain the point
	@Override
	public boolean contains(float x, float y)
	{
		return ((segmentOneStart.contains(x,y)&&segmentOneEnd.contains(x,y))||
                (segmentTwoStart.contains(x,y)&& segmentTwoEnd.contains(x,y))||
                (segmentThreeStart.contains(x,y)&&segmentThreeEnd.contains(x,y))||
                (segmentFourStart.contains(x,y)&&segmentFourEnd.contains(x,y))||
                bottomCapLeft.contains(x,y)||
                bottomCapMidLeft.contains(x,y)||
                bottomCapMidRight.contains(x,y)||
                bottomCapRight.contains(x,y)||
                (arcCapLeft.contains(x,y)&&arcInnerLeft.contains(x,y))||
                (arcCapMiddle.contains(x,y)&&arcInnerMiddle.contains(x,y))||
                (arcCapRight.contains(x,y)&&arcInnerRight.contains(x,y)));
	}

    public void buildArcCapLeft()
    {
        // the cap sits one cornerInset left of the inset right edge and is thinner than its
        // partner by the thickness: with right 500, inset 10, cornerInset 40 and thickness 8, the
        // radius is 32 and x is 500 - 20 - 40 = 440.
        float radius = (metrics.cornerInset(bounds,inset,spacing,thickness)-thickness);
        float x = ((bounds.right - 2 * inset)-metrics.cornerInset(bounds,inset,spacing,thickness));
        float y = (bounds.centerY());
        arcCapLeft = new Arc(2,radius,x,y,180.0,180.0);
    }
    public void buildArcCapMiddle()
    {
        float radius = (metrics.cornerInset(bounds,inset,spacing,thickness)-thickness);
        // the middle centre is three cornerInsets left of the inset right edge, moved back right
        // by one thickness: with the same numbers, 500 - 20 - 120 + 8 = 368, still with radius 32.
        float x = (bounds.right-2*inset-3*metrics.cornerInset(bounds,inset,spacing,thickness)+thickness);
        float y = (bounds.centerY());
        arcCapMiddle = new Arc(2,radius,x,y,180.0,180.0);
    }
    public void buildArcCapRight()
    {
        // the right cap uses cornerSpan in place of cornerInset for its radius, so it can differ
        // in size from the other two caps.
        float radius = ((metrics.cornerSpan(bounds,inset,spacing,thickness)-thickness));

        // the centre moves left past four cornerInsets and one cornerSpan, then right by two
        // thicknesses: with cornerSpan 30 and the numbers above, 500 - 20 - 160 - 30 + 16 = 306,
        // radius 22.
        float x = (bounds.right-2*inset-
                4*metrics.cornerInset(bounds,inset,spacing,thickness)-
                metrics.cornerSpan(bounds,inset,spacing,thickness)+2*thickness);
        float y = (bounds.centerY());
        arcCapRight = new Arc(2,radius,x,y,180.0,180.0);
    }
    public void buildArcInnerLeft()
    {
        // each partner arc shares its cap's centre and sweep but is wider by exactly the thickness
        // (40 against 32 here), so contains can require a point to be reported by both arcs of the
        // pair.
        float radius = (metrics.cornerInset(bounds,inset,spacing,thickness));
        float x = (bounds.right-2*inset-metrics.cornerInset(bounds,inset,spacing,thickness));
        float y = (bounds.centerY());
        arcInnerLeft = new Arc(1,radius,x,y,180.0,180.0);
    }
    public void buildArcInnerMiddle()
    {
        float radius = (metrics.cornerInset(bounds,inset,spacing,thickness));
        float x = (bounds.right-2*inset-3*metrics.cornerInset(bounds,inset,spacing,thickness)+thickness);
        float y = (bounds.centerY());
        arcInnerMiddle = new Arc(1,radius,x,y,180.0,180.0);
    }
    public void buildArcInnerRight()
    {
        // as with the other partners, this one matches arcCapRight's centre and sweep, with
        // cornerSpan as the radius instead of cornerSpan minus thickness.
        float radius = (metrics.cornerSpan(bounds,inset,spacing,thickness));
        float x = (bounds.right-2*inset-
                4*metrics.cornerInset(bounds,inset,spacing,thickness)-
                metrics.cornerSpan(bounds,inset,spacing,thickness)+2*thickness);
        float y = (bounds.centerY());
        arcInnerRight = new Arc(1,radius,x,y,180.0,180.0);
    }


    public void buildBottomCapLeft()
    {
        // each bottom circle has radius half the thickness and sits midway between the x positions
        // of one segment pair, at the height where the shorter segments begin: with cornerInset
        // 40, that is 30 above cornerStart's y.
        float radius = (thickness / 2);
        // this circle pairs with segment four, whose two ends sit at cornerDeepStep and
        // cornerRetreatFinal.
        float x = ((metrics.cornerDeepStep(bounds, inset, spacing, thickness).getX() +
                metrics.cornerRetreatFinal(bounds, inset, spacing, thickness).getX()) / 2);
        float y = (metrics.cornerStart(bounds, inset, spacing, thickness).getY() -
                (3*metrics.cornerInset(bounds, inset, spacing, thickness) /4));
        bottomCapLeft = new Circle(1,radius,x,y);
    }
    public void buildBottomCapMidLeft()
    {
        float radius = (thickness / 2);
        // this circle lies between segment three's points, cornerSecondStep and cornerRetreat.
        float x = ((metrics.cornerSecondStep(bounds, inset, spacing, thickness).getX() +
                metrics.cornerRetreat(bounds, inset, spacing, thickness).getX()) / 2);
        float y = (metrics.cornerStart(bounds, inset, spacing, thickness).getY() -
                (3*metrics.cornerInset(bounds, inset, spacing, thickness) /4));
        bottomCapMidLeft = new Circle(1,radius,x,y);
    }
    public void buildBottomCapMidRight()
    {
        float radius = (thickness / 2);
        // this circle lies between segment two's points, cornerStep and cornerShiftBack.
        float x = ((metrics.cornerStep(bounds, inset, spacing, thickness).getX() +
                metrics.cornerShiftBack(bounds, inset, spacing, thickness).getX()) / 2);
        float y = (metrics.cornerStart(bounds, inset, spacing, thickness).getY() -
                (3*metrics.cornerInset(bounds, inset, spacing, thickness) /4));
        bottomCapMidRight = new Circle(1,radius,x,y);
    }
    public void buildBottomCapRight()
    {
        float radius = (thickness / 2);
        // this circle lies between segment one's points, cornerStart and cornerShiftLeft.
        float x = ((metrics.cornerStart(bounds, inset, spacing, thickness).getX() +
                (metrics.cornerShiftLeft(bounds, inset, spacing, thickness).getX())) / 2);
        float y = (metrics.cornerStart(bounds, inset, spacing, thickness).getY() -
                (3*metrics.cornerInset(bounds, inset, spacing, thickness) /4));
        bottomCapRight = new Circle(1,radius,x,y);
    }

    public void buildSegmentOneStart()
    {
        // segment one's start is vertical at cornerStart's x and rises a full cornerInset above
        // cornerStart (40 with the numbers above), while every other segment rises only three
        // quarters of it.
        float startX = (metrics.cornerStart(bounds, inset, spacing, thickness).getX());
        float startY = (metrics.cornerStart(bounds, inset, spacing, thickness).getY()-
                metrics.cornerInset(bounds,inset,spacing,thickness));
        float endX = metrics.cornerStart(bounds, inset, spacing, thickness).getX();
        float endY = metrics.cornerStart(bounds, inset, spacing, thickness).getY();
        segmentOneStart = new LineSegment(1,startX,startY,endX,endY);
    }
    public void buildSegmentOneEnd()
    {
        // the end of each pair runs up from its own corner point by three quarters of cornerInset,
        // 30 when cornerInset is 40, which matches the height of the bottom circles.
        float startX = (metrics.cornerShiftLeft(bounds, inset, spacing, thickness).getX());
        float startY = (metrics.cornerShiftLeft(bounds, inset, spacing, thickness).getY()-
                (3*metrics.cornerInset(bounds, inset, spacing, thickness) /4));
        float endX = metrics.cornerShiftLeft(bounds, inset, spacing, thickness).getX();
        float endY = metrics.cornerShiftLeft(bounds, inset, spacing, thickness).getY();
        segmentOneEnd = new LineSegment(2,startX,startY,endX,endY);
    }
    public void buildSegmentTwoStart()
    {
        // segment two's start is a vertical run at cornerStep's x; contains counts it only
        // together with segment two's end.
        float startX = (metrics.cornerStep(bounds, inset, spacing, thickness).getX());
        float startY = (metrics.cornerStep(bounds, inset, spacing, thickness).getY()-
                (3*metrics.cornerInset(bounds, inset, spacing, thickness) /4));
        float endX = metrics.cornerStep(bounds, inset, spacing, thickness).getX();
        float endY = metrics.cornerStep(bounds, inset, spacing, thickness).getY();
        segmentTwoStart = new LineSegment(1,startX,startY,endX,endY);
    }
    public void buildSegmentTwoEnd()
    {
        // segment two's end stands at cornerShiftBack, the second point that
        // buildBottomCapMidRight averages.
        float startX = (metrics.cornerShiftBack(bounds, inset, spacing, thickness).getX());
        float startY = (metrics.cornerShiftBack(bounds, inset, spacing, thickness).getY()-
                (3*metrics.cornerInset(bounds, inset, spacing, thickness) /4));
        float endX = metrics.cornerShiftBack(bounds, inset, spacing, thickness).getX();
        float endY = metrics.cornerShiftBack(bounds, inset, spacing, thickness).getY();
        segmentTwoEnd = new LineSegment(2,startX,startY,endX,endY);
    }
    public void buildSegmentThreeStart()
    {
        // segment three's start stands at cornerSecondStep; buildBottomCapMidLeft takes its x from
        // this point and cornerRetreat.
        float startX = (metrics.cornerSecondStep(bounds, inset, spacing, thickness).getX());
        float startY = (metrics.cornerSecondStep(bounds, inset, spacing, thickness).getY()-
                (3*metrics.cornerInset(bounds, inset, spacing, thickness) /4));
        float endX = metrics.cornerSecondStep(bounds, inset, spacing, thickness).getX();
        float endY = metrics.cornerSecondStep(bounds, inset, spacing, thickness).getY();

        segmentThreeStart = new LineSegment(1,startX,startY,endX,endY);
    }
    public void buildSegmentThreeEnd()
    {
        // segment three's end rises from cornerRetreat by the same three quarters of cornerInset.
        float startX = (metrics.cornerRetreat(bounds, inset, spacing, thickness).getX());
        float startY = (metrics.cornerRetreat(bounds, inset, spacing, thickness).getY()-
                (3*metrics.cornerInset(bounds, inset, spacing, thickness) /4));
        float endX = metrics.cornerRetreat(bounds, inset, spacing, thickness).getX();
        float endY = metrics.cornerRetreat(bounds, inset, spacing, thickness).getY();

        segmentThreeEnd = new LineSegment(2,startX,startY,endX,endY);
    }
    public void buildSegmentFourStart()
    {
        // segment four's start rises from cornerDeepStep, the point that buildBottomCapLeft pairs
        // with cornerRetreatFinal.
        float startX = (metrics.cornerDeepStep(bounds, inset, spacing, thickness).getX());
        float startY = (metrics.cornerDeepStep(bounds, inset, spacing, thickness).getY()-
                    (3*metrics.cornerInset(bounds, inset, spacing, thickness) /4));
        float endX = metrics.cornerDeepStep(bounds, inset, spacing, thickness).getX();
        float endY = metrics.cornerDeepStep(bounds, inset, spacing, thickness).getY();

        segmentFourStart = new LineSegment(1,startX,startY,endX,endY);
    }
    public void buildSegmentFourEnd()
    {
        // segment four's end is the last vertical run; like every other end segment, it is built
        // with the first argument 2, while the start segments use 1.
        float startX = (metrics.cornerRetreatFinal(bounds, inset, spacing, thickness).getX());
        float startY = (metrics.cornerRetreatFinal(bounds, inset, spacing, thickness).getY()-
                (3*metrics.cornerInset(bounds, inset, spacing, thickness) /4));
        float endX = metrics.cornerRetreatFinal(bounds, inset, spacing, thickness).getX();
        float endY = metrics.cornerRetreatFinal(bounds, inset, spacing, thickness).getY();

        segmentFourEnd = new LineSegment(2,startX,startY,endX,endY);
    }

}
