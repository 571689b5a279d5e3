package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.StemLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Figure assembled from StemLayout anchors. The instance shapes are built once in the constructor,
 * and the static builders return point sets sized by the stroke thickness th.
 */
public class CrownDrawable implements valvodex.com.coloriageapp.drawing.shape.Shape {

    HashSet<Point> petals;
    valvodex.com.coloriageapp.brush.Shape bottomArc;
    Rect bounds;
    double angle;
    double phase;
    float density;
    valvodex.com.coloriageapp.brush.Shape topArc;
    valvodex.com.coloriageapp.brush.Shape lowerLeftPart;
    valvodex.com.coloriageapp.brush.Shape upperRightPart;
    valvodex.com.coloriageapp.brush.Shape leftSide;
    valvodex.com.coloriageapp.brush.Shape lowerArc;
    valvodex.com.coloriageapp.brush.Shape innerLine;



    /**
     * Fields are assigned before the init calls because every init method reads bounds, angle,
     * phase and density. Each init sets its own shapes, and all of them must be non-null before
     * draw or contains runs.
     */
    public CrownDrawable(Rect bounds, double angle, double phase, float density) {
        this.bounds = bounds;
        this.angle = angle;
        this.phase = phase;
        this.density = density;
        initTopArcs();
        initLowerArc();
        initSides();
        initInnerLines();
    }

    /**
     * Union of the top and bottom strokes. Being a HashSet, points shared by both strokes are kept
     * once.
     */
    public static Set<Point> buildPetalRing(Rect rect, double ratioWidth, double ratioHeight, float th) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildTopArc(rect, ratioWidth, ratioHeight, th));
        points.addAll(buildBottomArc(rect, ratioWidth, ratioHeight, th));

        return points;
    }

    /**
     * Vertical stroke at lowerCenter.x + 2th, running from 12th to 2th above lowerCenter. With th
     * = 3 that is x + 6, from y - 36 to y - 6, a length of 30.
     */
    public static Set<Point> buildTopArc(Rect rect, double ratioWidth, double ratioHeight, float th) {
        return new LineSegment(1,

                StemLayout.lowerCenterPoint(rect, th).getX() + 2 * th,
                StemLayout.lowerCenterPoint(rect, th).getY() - 12*th,
                StemLayout.lowerCenterPoint(rect, th).getX() + 2 * th,
                StemLayout.lowerCenterPoint(rect, th).getY() - 2*th
        ).sample(th);

    }

    /**
     * Horizontal stroke th above lowerCenter, from x - 5th to x + th, so 6th wide. With th = 2
     * that is x - 10 to x + 2.
     */
    public static Set<Point> buildBottomArc(Rect rect, double ratioWidth, double ratioHeight, float th) {
        return new LineSegment(1,

                StemLayout.lowerCenterPoint(rect, th).getX() - 5*th,
                StemLayout.lowerCenterPoint(rect, th).getY() - th,
                StemLayout.lowerCenterPoint(rect, th).getX() + th,
                StemLayout.lowerCenterPoint(rect, th).getY() - th
        ).sample(th);
    }

    /**
     * Petal ring plus the side stroke. The side stroke starts 2th to the right of where the bottom
     * stroke ends, so the result has a gap between them.
     */
    public static Set<Point> buildAllPetals(Rect rect, double ratioWidth, double ratioHeight, float th) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildPetalRing(rect, ratioWidth, ratioHeight, th));
        points.addAll(buildSideArc(rect, ratioWidth, ratioHeight, th));
        return points;
    }

    /**
     * Same height as the bottom stroke (y - th), from x + 3th to x + 7th, so 4th long.
     */
    public static Set<Point> buildSideArc(Rect rect, double ratioWidth, double ratioHeight, float th) {
        return new LineSegment(1,
                StemLayout.lowerCenterPoint(rect, th).getX() + 3*th,
                StemLayout.lowerCenterPoint(rect, th).getY() - th,
                StemLayout.lowerCenterPoint(rect, th).getX() + 7*th,
                StemLayout.lowerCenterPoint(rect, th).getY() - th
        ).sample(th);
    }

    /**
     * The side stroke shifted one th right and one th up: x + 4th to x + 8th at y - 2th.
     */
    public static Set<Point> buildLowerSideArc(Rect rect, double ratioWidth, double ratioHeight, float th) {
        return new LineSegment(1,
                StemLayout.lowerCenterPoint(rect, th).getX() + 4*th,
                StemLayout.lowerCenterPoint(rect, th).getY() - 2*th,
                StemLayout.lowerCenterPoint(rect, th).getX() + 8*th,
                StemLayout.lowerCenterPoint(rect, th).getY() - 2*th
        ).sample(th);
    }

    public static Set<Point> buildLowerPetals(Rect rect, double ratioWidth, double ratioHeight, float th) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildHalfPetals(rect, ratioWidth, ratioHeight, th));
        points.addAll(buildLowerSideArc(rect, ratioWidth, ratioHeight, th));
        return points;
    }

    /**
     * The top stroke together with the inner sector, with shared points merged by the set.
     */
    public static Set<Point> buildHalfPetals(Rect rect, double ratioWidth, double ratioHeight, float th) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildTopArc(rect, ratioWidth, ratioHeight, th));
        points.addAll(buildInnerSector(rect, ratioWidth, ratioHeight, th));
        return points;
    }

    /**
     * Radius 4th around (x - 2th, y - th). Its horizontal reach is therefore at most x - 6th to x
     * + 2th, which touches the top stroke's x + 2th.
     */
    public static Set<Point> buildInnerSector(Rect rect, double ratioWidth, double ratioHeight, float th) {
        return new Arc(1,
                4*th,
                StemLayout.lowerCenterPoint(rect,th).getX() - 2*th,
                StemLayout.lowerCenterPoint(rect,th).getY() - th,
                -180,
                0).sample(th);
    }


    @Override
    public HashSet<Point> sample(double precision) {
        // Both shapes are sampled at 36 whatever value is passed. The set returned for topArc also
        // receives bottomArc's points and is kept in petals.
        petals = topArc.sample(36);
        petals.addAll(bottomArc.sample(36));
        return petals;
    }

    public void initTopArcs() {
        // topArc and upperRightPart share radius and centre and differ only in their angles.
        topArc = new Arc(1,
                StemLayout.insetHeight(bounds, angle),
                StemLayout.basePoint(bounds, angle, phase, density).getX(),
                StemLayout.basePoint(bounds, angle, phase, density).getY(),
                -180d,
                0
        );
        // Angles come from angleFromChord. With a chord angle of 20 the arguments are -220 and 30.
        upperRightPart = new Arc(1,
                StemLayout.insetHeight(bounds, angle),
                StemLayout.basePoint(bounds, angle, phase, density).getX(),
                StemLayout.basePoint(bounds, angle, phase, density).getY(),
                -200d - StemLayout.angleFromChord(bounds, angle, density),
                (3.0 * StemLayout.angleFromChord(bounds, angle, density)) / 2.0
        );

    }

    /**
     * Draws the top arc, the bottom line, the lower arc and the left side
     * with the given {@code Paint}.
     *
     * @param canvas the {@code Canvas} on which to paint
     * @param paint  the {@code Paint} defining style, color, and width
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Only these four shapes are painted. innerLine, upperRightPart and lowerLeftPart take
        // part in hit testing only.
        topArc.draw(canvas, paint);
        bottomArc.draw(canvas, paint);
        lowerArc.draw(canvas, paint);
        leftSide.draw(canvas, paint);
    }

    /**
     * Returns true if (x, y) lies on both the bottom line and the inner line,
     * on the left side, the lower arc or the top arc, or on both the
     * upper right part and the lower left part.
     *
     * @param x the x-coordinate under test
     * @param y the y-coordinate under test
     * @return {@code true} if the crown contains (x, y)
     */
    @Override
    public boolean contains(float x, float y) {
        // && binds tighter than ||, so each && pair must hit both shapes. Any one of the other
        // shapes is enough on its own.
        return bottomArc.contains(x, y) && innerLine.contains(x, y) ||

                (leftSide.contains(x, y) ||
                        lowerArc.contains(x, y)) ||
                topArc.contains(x, y) ||
                upperRightPart.contains(x, y) && lowerLeftPart.contains(x, y);
    }

    /**
     * Builds the lower arc, a half circle spanning from the top point
     * to the top right point.
     * Stored in {@link #lowerArc}.
     */
    public void initLowerArc() {
        // Radius is half the x distance from topPoint to topRightPoint, and the centre sits at
        // their midpoint on topPoint's y. With x values of 100 and 160 the radius is 30 and the
        // centre x is 130.
        lowerArc = new Arc(
                1,
                (StemLayout.topRightPoint(bounds, angle, phase, density).getX() -
                        StemLayout.topPoint(bounds, angle, phase, density).getX()) / 2,

                StemLayout.topPoint(bounds, angle, phase, density).getX() +
                        (StemLayout.topRightPoint(bounds, angle, phase, density).getX() -
                                StemLayout.topPoint(bounds, angle, phase, density).getX()) / 2,
                StemLayout.topPoint(bounds, angle, phase, density).getY(),
                0,
                180
        );
    }

    /**
     * Builds the left side, a half circle spanning from the upper left point
     * to the left shift point, and the line joining those two points.
     * Stored in {@link #leftSide} and {@link #lowerLeftPart}.
     */
    public void initSides() {
        // Same construction between upperLeftPoint and leftShiftPoint, but the centre y is taken
        // from leftShiftPoint rather than from the left end.
        leftSide = new Arc(
                1,
                (StemLayout.leftShiftPoint(bounds, angle, phase, density).getX() -
                        StemLayout.upperLeftPoint(bounds, angle, phase, density).getX()) / 2,

                StemLayout.upperLeftPoint(bounds, angle, phase, density).getX() +
                        (StemLayout.leftShiftPoint(bounds, angle, phase, density).getX() -
                                StemLayout.upperLeftPoint(bounds, angle, phase, density).getX()) / 2,
                StemLayout.leftShiftPoint(bounds, angle, phase, density).getY(),
                0,
                180);
        lowerLeftPart = new LineSegment(
                2,

                StemLayout.upperLeftPoint(bounds, angle, phase, density).getX(),
                StemLayout.upperLeftPoint(bounds, angle, phase, density).getY(),
                StemLayout.leftShiftPoint(bounds, angle, phase, density).getX(),
                StemLayout.leftShiftPoint(bounds, angle, phase, density).getY()
        );
    }

    /**
     * Builds the inner line from the top point to the offset base point,
     * and the bottom line from the top right point to the right shift point.
     * Stored in {@link #innerLine} and {@link #bottomArc}.
     */
    public void initInnerLines() {
        innerLine = new LineSegment(
                2,
                StemLayout.topPoint(bounds, angle, phase, density).getX(),
                StemLayout.topPoint(bounds, angle, phase, density).getY(),
                StemLayout.offsetBasePoint(bounds, angle, phase, density).getX(),
                StemLayout.offsetBasePoint(bounds, angle, phase, density).getY()
        );
        bottomArc = new LineSegment(
                1,
                StemLayout.topRightPoint(bounds, angle, phase, density).getX(),
                StemLayout.topRightPoint(bounds, angle, phase, density).getY(),
                StemLayout.rightShiftPoint(bounds, angle, phase, density).getX(),
                StemLayout.rightShiftPoint(bounds, angle, phase, density).getY()
        );
    }
}
