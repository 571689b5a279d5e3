/*
 * Extends Mandala with two ear circles and a small lower-lip circle, placed around
 * FlowerLayout.topShiftPoint using the inherited bounds, centerX, centerY and radius. The
 * constructor lets Mandala build its figure, then createEars replaces the border and tip through
 * the parent's setters and adds rightEar. draw and contains add rightEar on top of the parent's
 * behaviour, and sample adds points from leftEar and a freshly built lowerLip. The static build
 * methods combine other static part builders into point sets.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.FlowerLayout;

import java.util.HashSet;
import java.util.Set;

public class HeadWithEars extends Mandala {
    Shape leftEar, rightEar, lowerLip;

    /**
     * createEars runs after super so that the inherited centerX, centerY and radius it reads have
     * already been set by Mandala.
     */
    public HeadWithEars(Rect bounds, double offset, double scale, float size) {
        super(bounds, offset, scale, size);
        createEars();

    }


    /**
     * Same as buildSideSet except that it takes the left parts, which add a band and the left
     * mark, where the side set uses flank, lower edge and right mark.
     */
    public static Set<Point> buildTopSet(Rect bounds, double offset, double scale, float size) {
        Set<Point> shapePoints = new HashSet<Point>();
        shapePoints.addAll(buildLeftParts(bounds, offset, scale, size));
        shapePoints.addAll(buildTipLine(bounds, offset, scale, size));
        return shapePoints;
    }


    public static Set<Point> buildSideSet(Rect bounds, double offset, double scale, float size) {
        Set<Point> shapePoints = new HashSet<Point>();
        shapePoints.addAll(buildAllParts(bounds, offset, scale, size));
        shapePoints.addAll(buildTipLine(bounds, offset, scale, size));
        return shapePoints;
    }

    public static Set<Point> buildAllParts(Rect bounds, double offset, double scale, float size) {
        Set<Point> shapePoints = new HashSet<Point>();
        shapePoints.addAll(buildTopArc(bounds, offset, scale, size));
        shapePoints.addAll(buildBottomArc(bounds, offset, scale, size));
        shapePoints.addAll(buildFlank(bounds, offset, scale, size));
        shapePoints.addAll(buildLowerEdge(bounds, offset, scale, size));
        shapePoints.addAll(buildMarkRight(bounds, offset, scale, size));
        return shapePoints;
    }

    public static Set<Point> buildLeftParts(Rect bounds, double offset, double scale, float size) {
        Set<Point> shapePoints = new HashSet<Point>();
        shapePoints.addAll(buildTopArc(bounds, offset, scale, size));
        shapePoints.addAll(buildBottomArc(bounds, offset, scale, size));
        shapePoints.addAll(buildBand(bounds, offset, scale, size));
        shapePoints.addAll(buildMarkLeft(bounds, offset, scale, size));
        return shapePoints;
    }

    public static Set<Point> buildMarkLeft(Rect bounds, double offset, double scale, float size) {
        // Horizontal segment two sizes wide centred on FlowerLayout.bottomLeftPoint; with size 3
        // it runs from x - 3 to x + 3.
        return new LineSegment(1, FlowerLayout.bottomLeftPoint(bounds, size).getX() - size,
                FlowerLayout.bottomLeftPoint(bounds, size).getY(),
                FlowerLayout.bottomLeftPoint(bounds, size).getX() + size,
                FlowerLayout.bottomLeftPoint(bounds, size).getY()).sample(size);
    }

    public static Set<Point> buildMarkRight(Rect bounds, double offset, double scale, float size) {
        // Built from bottomLeftPoint exactly as buildMarkLeft, so both return the same segment.
        return new LineSegment(1, FlowerLayout.bottomLeftPoint(bounds, size).getX() - size,
                FlowerLayout.bottomLeftPoint(bounds, size).getY(),
                FlowerLayout.bottomLeftPoint(bounds, size).getX() + size,
                FlowerLayout.bottomLeftPoint(bounds, size).getY()).sample(size);
    }

    @Override
    public HashSet<Point> sample(double resolution) {
        // lowerLip is assigned only here, so it stays null until the first sample call; its centre
        // matches the border circle's centre, and the leading + is a unary plus with no effect.
        lowerLip = new Circle(1, 2,
                + FlowerLayout.topShiftPoint(bounds, centerX, centerY).getX()
                        - (FlowerLayout.thirdInset(bounds, centerX) / 2),
                FlowerLayout.topShiftPoint(bounds, centerX, centerY).getY());

        // leftEar is sampled at a fixed 9, then the parent's points and lowerLip's points at the
        // caller's resolution are merged into that set.
        HashSet<Point> borderPoints = leftEar.sample(9);
        borderPoints.addAll(super.sample(resolution));
        borderPoints.addAll(lowerLip.sample(resolution));

        return borderPoints;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // rightEar is drawn after the parent, so it paints over anything the parent draws in the
        // same place.
        super.draw(canvas, paint);
        rightEar.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        return super.contains(x, y) || rightEar.contains(x, y);
    }

    public void createEars() {
        // The border is centred half of thirdInset to the left of topShiftPoint and rightEar the
        // same distance to the right; with topShiftPoint x at 100, thirdInset 40 and radius 20,
        // the centres are 80 and 120 and both sizes are 20 / 2 + 2 = 12.
        super.setBorder(new Circle(1, (radius / 2) + 2,
                        FlowerLayout.topShiftPoint(bounds, centerX, centerY).getX()
                                - (FlowerLayout.thirdInset(bounds, centerX) / 2),
                        FlowerLayout.topShiftPoint(bounds, centerX, centerY).getY())
        );

        // The assignment inside the call stores the same Circle both as the parent's tip and in
        // leftEar, a size-2 circle sharing rightEar's centre.
        super.setTip(leftEar = new Circle(1, 2,
                        FlowerLayout.topShiftPoint(bounds, centerX, centerY).getX()
                                + (FlowerLayout.thirdInset(bounds, centerX) / 2),
                        FlowerLayout.topShiftPoint(bounds, centerX, centerY).getY()));


        rightEar = new Circle(1, (radius / 2) + 2,
                FlowerLayout.topShiftPoint(bounds, centerX, centerY).getX()
                        + (FlowerLayout.thirdInset(bounds, centerX) / 2),
                FlowerLayout.topShiftPoint(bounds, centerX, centerY).getY());

    }
}
