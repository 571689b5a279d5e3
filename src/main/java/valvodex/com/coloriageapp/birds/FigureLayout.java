/*
 * Lays out a figure from line segments, arcs and circles whose positions come from static
 * DiagonalPointLayout helpers fed with the bounds, offsets and size. The constructor stores those
 * four inputs and then builds every part, with each init method filling one field. Drawing, hit
 * testing and sampling then read those parts. The static create methods return point sets computed
 * straight from the same inputs, with no instance needed. Init names and the fields they fill do
 * not always match; for example, initLeftWing fills lowerLeft.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.DiagonalPointLayout;

import java.util.HashSet;
import java.util.Set;

public class FigureLayout implements Shape {

	// Never assigned; only used to reach the static geometry helpers.
	DiagonalPointLayout geometry;
	/**
	 * Each shape field is assigned only by one init call from the constructor, so all sixteen are
	 * set once construction ends.
	 */
	valvodex.com.coloriageapp.brush.Shape bodyCore;
	valvodex.com.coloriageapp.brush.Shape bodyLeft;
	valvodex.com.coloriageapp.brush.Shape arcTop;
	valvodex.com.coloriageapp.brush.Shape arcBottom;
	valvodex.com.coloriageapp.brush.Shape lowerLeft;
	valvodex.com.coloriageapp.brush.Shape lowerRight;
	valvodex.com.coloriageapp.brush.Shape neck;
	valvodex.com.coloriageapp.brush.Shape shoulderRight;
	valvodex.com.coloriageapp.brush.Shape cap;

	/**
	 * Of these private parts only hemLeft is drawn; the rest take part only in contains.
	 */
	private valvodex.com.coloriageapp.brush.Shape hemLeft;
	private valvodex.com.coloriageapp.brush.Shape hemRight;
	private valvodex.com.coloriageapp.brush.Shape wingLeft;
	private valvodex.com.coloriageapp.brush.Shape wingLeftLower;
	private valvodex.com.coloriageapp.brush.Shape wingRight;
	private valvodex.com.coloriageapp.brush.Shape wingRightLower;
	private valvodex.com.coloriageapp.brush.Shape sideRight;

	/**
	 * These are the inputs shared by every init and helper call; size also sets arc radii and
	 * segment offsets.
	 */
	Rect bounds;
	float offsetX;
	float offsetY;
	float size;

	public FigureLayout(Rect bounds, float offsetX, float offsetY, float size) {
		this.bounds = bounds;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.size = size;

		// Each init reads only the four stored inputs and writes its own field, so their order
		// among themselves does not matter, but all must follow the assignments above.
		initTopArc();
		initBottomArc();
		initBodyShape();
		initBodyRight();
		initLeftWing();
		initNeckBase();
		initNeck();
		initShoulder();
		initSideRight();
		initHemLeft();
		initHemRight();
		initLowerLeft();
		initLowerRight();
		initWingLeft();
		initWingRight();
		initCap();
	}

	public static Set<Point> createTopShapes(Rect bounds, float offsetX,
			float offsetY, float size) {
		// The same eight-percent value, computed with size 0, is both the radius and the centre's
		// drop below bounds.top + offsetY, so the circle touches that line; the arc starts at 45
		// degrees and sweeps 235.
		float radius = DiagonalPointLayout.eightPercentHeight(bounds, offsetX, offsetY,
				0);
		float x = bounds.centerX();
		float y = (bounds.top + offsetY)
				+ DiagonalPointLayout.eightPercentHeight(bounds, offsetX, offsetY, 0);

		Arc firstArc = new Arc(1, radius, x, y, 45, 235);
		return firstArc.sample(size);
	}

	public static Set<Point> createLeftShapes(Rect bounds, float offsetX,
			float offsetY, float size) {
        // Both endpoints are equal, so the segment marks one position: x = centerX - h - size/2
        // and y = top + offsetY + 2h, with h the eight-percent value; centerX 200, top 0, offsetY
        // 10, h 30 and size 8 give (166, 70).
        LineSegment ls = new LineSegment(2, bounds.centerX()
                        - DiagonalPointLayout.eightPercentHeight(bounds, offsetX, offsetY,
                0)
                        - (size / 2), (bounds.top + offsetY)
                + DiagonalPointLayout.eightPercentHeight(bounds, offsetX, offsetY, 0)
                * 2, bounds.centerX()
                        - DiagonalPointLayout.eightPercentHeight(bounds, offsetX, offsetY,
                0)
                        - (size / 2), (bounds.top + offsetY)
                + DiagonalPointLayout.eightPercentHeight(bounds, offsetX, offsetY, 0)
                * 2);
        return ls.sample(size);
	}

	public static Set<Point> createRightShapes(Rect bounds, float offsetX,
			float offsetY, float size) {
        // The point sits to the right of centre, but size/2 is still subtracted: with the same
        // numbers x = 200 + 30 - 4 = 226 and y = 70.
        LineSegment ls = new LineSegment(2, bounds.centerX()
                        + DiagonalPointLayout.eightPercentHeight(bounds, offsetX, offsetY,
                0)
                        - (size / 2), (bounds.top + offsetY)
                + DiagonalPointLayout.eightPercentHeight(bounds, offsetX, offsetY, 0)
                * 2, bounds.centerX()
                        + DiagonalPointLayout.eightPercentHeight(bounds, offsetX, offsetY,
                0)
                        - (size / 2), (bounds.top + offsetY)
                + DiagonalPointLayout.eightPercentHeight(bounds, offsetX, offsetY, 0)
                * 2);
        return ls.sample(size);
	}

	public static Set<Point> createBottomShapes(Rect bounds, float offsetX,
			float offsetY, float size) {
        // A vertical segment at centerX - size/4 runs from 2 to 10 sizes below the left/right row;
        // with the numbers above it lies at x 198 from y 86 to 150.
        LineSegment ls = new LineSegment(1, bounds.centerX() - (size / 4), (bounds.top + offsetY)
                + DiagonalPointLayout.eightPercentHeight(bounds, offsetX, offsetY, 0)
                * 2 + size * 2, bounds.centerX() - (size / 4), (bounds.top + offsetY)
                + DiagonalPointLayout.eightPercentHeight(bounds, offsetX, offsetY, 0)
                * 2 + size * 10);
        return ls.sample(size);
	}

	public static Set<Point> createCombinedShapes(Rect bounds, float offsetX,
			float offsetY, float size) {
		Set<Point> layers = new HashSet<Point>();

		// Union of the four sets, in which shared points appear once.
		layers.addAll(createLeftShapes(bounds, offsetX, offsetY, size));
		layers.addAll(createTopShapes(bounds, offsetX, offsetY, size));
		layers.addAll(createBottomShapes(bounds, offsetX, offsetY, size));
		layers.addAll(createRightShapes(bounds, offsetX, offsetY, size));

		return layers;
	}

	@Override
	public HashSet<Point> sample(double step) {
		// Only four parts are sampled, each at its own fixed step (25, 15, 20, 25).
		HashSet<Point> samples = bodyCore.sample(25);
		samples.addAll(lowerLeft.sample(15));
		samples.addAll(lowerRight.sample(20));
		samples.addAll(shoulderRight.sample(25));
		return samples;
	}

    public void initBodyShape() {
        // bodyCore runs from the lower shift point to the centre offset point, and each helper is
        // called once per coordinate.
        float x0 = geometry.lowerShiftPoint(bounds, offsetX, offsetY, size).getX();
        float y0 = geometry.lowerShiftPoint(bounds, offsetX, offsetY, size).getY();
        float x1 = geometry.centerOffsetPoint(bounds, offsetX, offsetY, size).getX();
        float y1 = geometry.centerOffsetPoint(bounds, offsetX, offsetY, size).getY();
        bodyCore = new LineSegment(2, x0, y0, x1, y1);
    }

    @Override
	public void draw(Canvas canvas, Paint paint) {
		// Ten of the sixteen parts are drawn; hemRight, wingLeft, wingLeftLower, wingRight,
		// wingRightLower and sideRight are not.
		bodyCore.draw(canvas, paint);
		bodyLeft.draw(canvas, paint);
		arcTop.draw(canvas, paint);
		arcBottom.draw(canvas, paint);
		lowerLeft.draw(canvas, paint);
		lowerRight.draw(canvas, paint);
		neck.draw(canvas, paint);
		hemLeft.draw(canvas, paint);
		shoulderRight.draw(canvas, paint);
		cap.draw(canvas, paint);
	}

	@Override
	public boolean contains(float x, float y) {
		// && binds tighter than ||, so this reads as (wingLeft and wingLeftLower) or wingRight or
		// wingRightLower or arcBottom or arcTop or hemRight or (bodyLeft and bodyCore) or
		// (lowerRight and sideRight) or (shoulderRight and cap). A paired part counts only where
		// both of its shapes contain the point.
		return wingLeft.contains(x, y) && wingLeftLower.contains(x, y)
                || wingRight.contains(x, y) || wingRightLower.contains(x, y) || arcBottom.contains(x, y)
                || arcTop.contains(x, y) || hemRight.contains(x, y) || bodyLeft.contains(x, y)
                && bodyCore.contains(x, y) || lowerRight.contains(x, y)
                && sideRight.contains(x, y) || shoulderRight.contains(x, y)
                && cap.contains(x, y);
	}

    public void initBodyRight() {
        // Fills bodyLeft with a segment from the combined point to the shifted right point.
        float x0 = geometry.combinedPoint(bounds, offsetX, offsetY, size).getX();
        float y0 = geometry.combinedPoint(bounds, offsetX, offsetY, size).getY();
        float x1 = geometry.shiftedRightPoint(bounds, offsetX, offsetY, size).getX();
        float y1 = geometry.shiftedRightPoint(bounds, offsetX, offsetY, size).getY();
        bodyLeft = new LineSegment(1, x0, y0, x1, y1);
    }

    public void initTopArc() {
        // The radius is half the size, centred on the bounds' middle column at the height where
        // bodyCore ends, starting at -180 with sweep 0.
        float radius = size / 2;
        float x = bounds.centerX();
        float y = geometry.centerOffsetPoint(bounds, offsetX, offsetY, size).getY();
        double startAngle = -180;
        double sweepAngle = 0;
        arcTop = new Arc(1, radius, x, y, startAngle, sweepAngle);
    }

    public void initBottomArc() {
        // The radius is half the size, centred on the middle column at the height where bodyCore
        // starts, as a half turn from 0 to 180 degrees.
        float radius = size / 2;
        float x = bounds.centerX();
        float y = geometry.lowerShiftPoint(bounds, offsetX, offsetY, size).getY();
        double startAngle = 0;
        double sweepAngle = 180;
        arcBottom = new Arc(1, radius, x, y, startAngle, sweepAngle);
    }

    public void initLeftWing() {
        // Fills lowerLeft, whose sweep grows with the rounded angle: 20 gives 90 + 45 + 20 = 155
        // degrees from a 45-degree start.
        float radius = geometry.eightPercentHeight(bounds, offsetX, offsetY, size);
        float x = geometry.offsetCorner(bounds, offsetX, offsetY, size).getX();
        float y = geometry.offsetCorner(bounds, offsetX, offsetY, size).getY();

        double startAngle = 45;
        double sweepAngle = 90.0 + 45.0 + geometry.roundedAngle(bounds, offsetX, offsetY, size);
        lowerLeft = new Arc(1, radius, x, y, startAngle, sweepAngle);
    }

    public void initLowerLeft() {
        // Fills wingLeft with the same centre and radius as lowerLeft but a fixed 225-degree
        // sweep.
        float radius = geometry.eightPercentHeight(bounds, offsetX, offsetY, size);
        float x = geometry.offsetCorner(bounds, offsetX, offsetY, size).getX();
        float y = geometry.offsetCorner(bounds, offsetX, offsetY, size).getY();
        double startAngle = 45;
        double sweepAngle = 225;
        wingLeft = new Arc(1, radius, x, y, startAngle, sweepAngle);
    }

    public void initLowerRight() {
        // Fills wingLeftLower around the same corner with the adjusted radius; contains counts a
        // point here only if wingLeft also holds it.
        float radius = geometry.adjustedEightPercent(bounds, offsetX, offsetY, size);
        float x = geometry.offsetCorner(bounds, offsetX, offsetY, size).getX();
        float y = geometry.offsetCorner(bounds, offsetX, offsetY, size).getY();
        double startAngle = 45;
        double sweepAngle = 225;
        wingLeftLower = new Arc(2, radius, x, y, startAngle, sweepAngle);
    }

    public void initNeckBase() {
        // Fills lowerRight with a horizontal segment at the diagonal point's height, from its x to
        // the offset corner's x.
        float x0 = geometry.diagonalPoint(bounds, offsetX, offsetY, size).getX();
        float y0 = geometry.diagonalPoint(bounds, offsetX, offsetY, size).getY();
        float x1 = geometry.offsetCorner(bounds, offsetX, offsetY, size).getX();
        float y1 = geometry.diagonalPoint(bounds, offsetX, offsetY, size).getY();
        lowerRight = new LineSegment(1, x0, y0, x1, y1);
    }

    public void initNeck() {
        float x0 = geometry.cosinePoint(bounds, offsetX, offsetY, size).getX();
        float y0 = geometry.cosinePoint(bounds, offsetX, offsetY, size).getY();
        // The end x sits h times cos(angle) left of the offset corner, written as sin(90 - angle)
        // and rounded: h 30 and angle 60 give 30 * 0.5 = 15 units left, with the segment kept at
        // the cosine point's height.
        float x1 = geometry.offsetCorner(bounds, offsetX, offsetY, size).getX()
                - Math.round((double) geometry.eightPercentHeight(bounds, offsetX, offsetY, size)
                * Math.sin(Math.toRadians(90.0 - geometry.roundedAngle(bounds,
                offsetX, offsetY, size))));
        float y1 = geometry.cosinePoint(bounds, offsetX, offsetY, size).getY();
        neck = new LineSegment(2, x0, y0, x1, y1);
    }

    public void initShoulder() {
        // Fills shoulderRight with a horizontal segment at the cosine point's height, from the
        // offset corner's x to rotated point A's x.
        float x0 = geometry.offsetCorner(bounds, offsetX, offsetY, size).getX();
        float y0 = geometry.cosinePoint(bounds, offsetX, offsetY, size).getY();
        float x1 = geometry.rotatedPointA(bounds, offsetX, offsetY, size).getX();
        float y1 = geometry.cosinePoint(bounds, offsetX, offsetY, size).getY();
        shoulderRight = new LineSegment(2, x0, y0, x1, y1);
    }

    public void initSideRight() {
        float x0 = geometry.offsetCorner(bounds, offsetX, offsetY, size).getX();
        // Fills cap with the same span as shoulderRight moved size/2 further down, e.g. 4 for size
        // 8.
        float y0 = geometry.cosinePoint(bounds, offsetX, offsetY, size).getY() + size / 2;
        float x1 = geometry.rotatedPointA(bounds, offsetX, offsetY, size).getX();
        float y1 = geometry.cosinePoint(bounds, offsetX, offsetY, size).getY() + size / 2;
        cap = new LineSegment(1, x0, y0, x1, y1);
    }

    public void initHemLeft() {
        float radius = size / 4;
        // The centre is the midpoint of rotated points A and B, e.g. (100, 40) and (120, 60) give
        // (110, 50); the radius is size/4, so 2 for size 8, and the arc starts at 225 degrees and
        // sweeps 180.
        float x = (geometry.rotatedPointA(bounds, offsetX, offsetY, size).getX() +
                geometry.rotatedPointB(bounds, offsetX, offsetY, size).getX()) / 2;
        float y = (geometry.rotatedPointA(bounds, offsetX, offsetY, size).getY() +
                geometry.rotatedPointB(bounds, offsetX, offsetY, size).getY()) / 2;
        hemLeft = new Arc(1, radius, x, y, 225, 180);
    }

    public void initHemRight() {
        // hemRight is a full circle with the same centre and radius as hemLeft and is used only in
        // contains.
        float radius = size / 4;
        float x = (geometry.rotatedPointA(bounds, offsetX, offsetY, size).getX() +
                geometry.rotatedPointB(bounds, offsetX, offsetY, size).getX()) / 2;
        float y = (geometry.rotatedPointA(bounds, offsetX, offsetY, size).getY() +
                geometry.rotatedPointB(bounds, offsetX, offsetY, size).getY()) / 2;
        hemRight = new Circle(1, radius, x, y);
    }

    public void initWingLeft() {
        // Fills wingRight with a circle spanning the heights of the cosine and diagonal points at
        // the cosine point's x: heights 40 and 100 give radius 30 and centre y 70.
        float radius = (geometry.diagonalPoint(bounds, offsetX, offsetY, size).getY() -
                geometry.cosinePoint(bounds, offsetX, offsetY, size).getY()) / 2;
        float x = geometry.cosinePoint(bounds, offsetX, offsetY, size).getX();
        float y = (geometry.cosinePoint(bounds, offsetX, offsetY, size).getY() +
                geometry.diagonalPoint(bounds, offsetX, offsetY, size).getY()) / 2;
        wingRight = new Circle(1, radius, x, y);
    }

    public void initWingRight() {
        float radius = size / 4;
        float x = geometry.rotatedPointA(bounds, offsetX, offsetY, size).getX();
        // Fills wingRightLower with a centre size/4 below the offset corner's height plus the
        // adjusted value, so the circle's top edge lies at corner height plus that adjusted value.
        float y = geometry.offsetCorner(bounds, offsetX, offsetY, size).getY()
                + geometry.adjustedEightPercent(bounds, offsetX, offsetY, size) + size / 4;
        wingRightLower = new Circle(1, radius, x, y);
    }

    public void initCap() {
        // Fills sideRight with the same start and height as neck, ending at the offset corner's x;
        // it affects only contains.
        float x0 = geometry.cosinePoint(bounds, offsetX, offsetY, size).getX();
        float y0 = geometry.cosinePoint(bounds, offsetX, offsetY, size).getY();
        float x1 = geometry.offsetCorner(bounds, offsetX, offsetY, size).getX();
        float y1 = geometry.cosinePoint(bounds, offsetX, offsetY, size).getY();
        sideRight = new LineSegment(2, x0, y0, x1, y1);
    }
}
