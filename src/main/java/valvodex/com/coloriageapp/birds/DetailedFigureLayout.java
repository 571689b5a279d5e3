/*
 * Adds one small circle to the inherited face outline, placed from the inherited bounds, radius
 * and angle. It also offers static helpers that build point sets from anchor positions without
 * needing an instance. Sampling, drawing and hit tests cover both the outline and the circle.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.ArcPointLayout;
import valvodex.com.coloriageapp.geometry2.BudLayout;

import java.util.HashSet;
import java.util.Set;

public class DetailedFigureLayout extends FaceOutlineGroup {
    /**
     * Set by initTail after the superclass constructor returns, so it is null until then; each
     * override below reads it.
     */
    Circle tail;

	public DetailedFigureLayout(Rect bounds, double angle, double radius, float strokeWidth) {
        super(bounds, angle, radius, strokeWidth);
        initTail();
	}

    /**
     * Union of the tail and inherited nose points; the HashSet keeps shared points once, so the
     * size can fall below the sum.
     */
    public static Set<Point> createLeftLayers(Rect bounds, double angle, double radius, float strokeWidth) {
        Set<Point> layers = new HashSet<Point>();

        layers.addAll(createTailShape(bounds, angle, radius, strokeWidth));
        layers.addAll(FaceOutlineGroup.createNoseShapes(bounds, angle, radius, strokeWidth));

        return layers;
    }

    public static Set<Point> createRightLayers(Rect bounds, double angle, double radius, float strokeWidth) {
        Set<Point> layers = new HashSet<Point>();

        layers.addAll(createTailShape(bounds, angle, radius, strokeWidth));
        layers.addAll(FaceOutlineGroup.createMouthShapes(bounds, angle, radius, strokeWidth));

        return layers;
    }

	public static Set<Point> createTailShape(Rect bounds, double angle, double radius, float strokeWidth) {
        // The centre is one stroke width left of the tip anchor at the same height, e.g.
        // strokeWidth 3 and anchor (40, 20) give (37, 20); the ring radius stays 1 whatever the
        // stroke width.
        float x = ArcPointLayout.tipAnchor(bounds, strokeWidth).getX() - strokeWidth;
		float y = ArcPointLayout.tipAnchor(bounds, strokeWidth).getY();
        Circle ring = new Circle(1, 1.0f, x, y);
        return ring.sample(strokeWidth);
    }

    public static Set<Point> createHeadShapes(Rect bounds, double angle, double radius, float strokeWidth) {
        Set<Point> layers = new HashSet<Point>();

        layers.addAll(createHeadLine(bounds, angle, radius, strokeWidth));
        layers.addAll(FaceOutlineGroup.createFaceShapes(bounds, angle, radius, strokeWidth));

        return layers;
    }

    public static Set<Point> createHeadLine(Rect bounds, double angle, double radius, float strokeWidth) {
        // The centre is six stroke widths left of and four below the right anchor in canvas
        // coordinates, e.g. strokeWidth 2 and anchor (100, 50) give (88, 58).
        float x = BudLayout.rightAnchor(bounds, strokeWidth).getX() - 6 * strokeWidth;
        float y = BudLayout.rightAnchor(bounds, strokeWidth).getY() + 4 * strokeWidth;
        Circle ring = new Circle(1, 1.0f, x, y);
        return ring.sample(strokeWidth);
    }

    public static Set<Point> createTailShapes(Rect bounds, double angle, double radius, float strokeWidth) {
        Set<Point> layers = new HashSet<Point>();

        layers.addAll(createHeadLine(bounds, angle, radius, strokeWidth));
        layers.addAll(FaceOutlineGroup.createEarShapes(bounds, angle, radius, strokeWidth));

        return layers;
    }

	@Override
	public HashSet<Point> sample(double step) {
		// The circle uses a fixed step of 36, while the inherited outline uses the caller's step.
		HashSet<Point> samples = tail.sample(36);

        samples.addAll(super.sample(step));

		return samples;	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		super.draw(canvas, paint);
		tail.draw(canvas, paint);
    }

	@Override
	public boolean contains(float x, float y) {
		return super.contains(x, y) || tail.contains(x, y);
    }

	public void initTail() {
        // The local radius hides the inherited field, so this.radius is the outline radius passed
        // to the anchor, while the circle gets half the stroke width, e.g. 8 gives 4.
        float radius = strokeWidth/2;
        float x = ArcPointLayout.bottomAnchor(bounds, this.radius, angle).getX();
        float y = ArcPointLayout.bottomAnchor(bounds, this.radius, angle).getY();
        tail = new Circle(1, radius, x, y);
    }
}
