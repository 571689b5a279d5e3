/*
 * Builds a face outline from line segments, arcs, ellipses and circles, placing each one at points
 * that BudLayout computes from a bounding Rect, two center coordinates, a thickness and a sweep
 * offset. The constructor stores these inputs and runs six init methods, each of which builds
 * fixed shapes into fields. After that, draw, contains and sample only read those fields. The
 * static builders are a separate path: they use the Rect and th to sample single strokes into
 * point sets and merge them into groups, and they never read instance state.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Ellipse;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BudLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * The field names do not always match what the init methods put in them: initMouth fills
 * rightCheek, browRight and cheekLine, and initNose fills mouth and jawLeft.
 */
public class FaceDrawable implements valvodex.com.coloriageapp.drawing.shape.Shape {
    /**
     * This is the only part typed as Ellipse rather than the brush Shape type, and sample starts
     * from the set that this ellipse returns.
     */
    Ellipse eyeArc;
    Rect bounds;
    valvodex.com.coloriageapp.brush.Shape leftCheek;
    valvodex.com.coloriageapp.brush.Shape rightCheek;
    valvodex.com.coloriageapp.brush.Shape mouth;
    valvodex.com.coloriageapp.brush.Shape jawLeft;
    valvodex.com.coloriageapp.brush.Shape chin;
    valvodex.com.coloriageapp.brush.Shape nose;
    valvodex.com.coloriageapp.brush.Shape earRight;
    valvodex.com.coloriageapp.brush.Shape earLeft;
    valvodex.com.coloriageapp.brush.Shape browRight;
    valvodex.com.coloriageapp.brush.Shape cheekLine;

    double centerY;
    double centerX;
    float thickness;
    double sweepOffset;



    /**
     * Each init method reads only the stored inputs, so their relative order does not matter, but
     * every field must be set before draw, contains or sample runs. The shapes are built once
     * here, so changing bounds or the center later has no effect until an init method is called
     * again.
     */
    public FaceDrawable(Rect bounds, double centerX, double centerY, float thickness, double sweepOffset) {
        this.bounds = bounds;
        this.centerY = centerY;
        this.centerX = centerX;
        this.thickness = thickness;
        this.sweepOffset = sweepOffset;
        initEyeArcs();
        initCheeks();
        initMouth();
        initNose();
        initChin();
        initEars();
    }

    /**
     * Calls the lower-rim and temple builders with p set to 0, whatever p the caller passes. It
     * merges their points into one set.
     */
    public static Set<Point> buildUpperRim(Rect rect, double cX, double cY, double p, float th) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildLowerRim(rect, cX, cY, 0, th));
        points.addAll(buildTemple(rect, cX, cY, 0, th));

        return points;
    }

    /**
     * Vertical segment at lowerRightPoint's x, running from that point's y to leftAnchor's y.
     */
    public static Set<Point> buildCheekArc(Rect rect, float th) {
        return new LineSegment(2,
                BudLayout.lowerRightPoint(rect, th).getX(),
                BudLayout.lowerRightPoint(rect, th).getY(),
                BudLayout.lowerRightPoint(rect, th).getX(),
                BudLayout.leftAnchor(rect, th).getY())
                .sample(th);
    }

    /**
     * Only the ear dot receives p. The brow and chin strokes always get 0.
     */
    public static Set<Point> buildLowerRim(Rect rect, double cX, double cY, double p, float th) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildEarDot(rect, cX, cY, p, th));
        points.addAll(buildBrowArc(rect, cX, cY, 0, th));
        points.addAll(buildChinArc(rect, cX, cY, 0, th));

        return points;

    }

    /**
     * Zero-radius circle at the anchors' x midpoint. rect.height() / 4 is integer division, so a
     * height of 30 adds 7, not 7.5.
     */
    public static Set<Point> buildNoseDot(Rect rect, float th) {
        return new Circle(1,
                0,

                (BudLayout.leftAnchor(rect, th).getX() +
                        BudLayout.rightAnchor(rect, th).getX()) / 2,

                (BudLayout.leftAnchor(rect, th).getY() + rect.height() / 4))
                .sample(th);
    }

    /**
     * Overlaps buildLowerRim in the brow and chin strokes. Of the five strokes, only the temple
     * receives the caller's p.
     */
    public static Set<Point> buildMouthShapes(Rect rect, double cX, double cY, double p, float th) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildBrowArc(rect, cX, cY, 0, th));
        points.addAll(buildChinArc(rect, cX, cY, 0, th));
        points.addAll(buildTemple(rect, cX, cY, p, th));
        points.addAll(buildCheekArc(rect, th));
        points.addAll(buildOuterEarDot(rect, cX, cY, 0, th));

        return points;
    }

    /**
     * Straight segment joining leftAnchor to rightAnchor.
     */
    public static Set<Point> buildJawArc(Rect rect, float th) {
        return new LineSegment(2,
                BudLayout.leftAnchor(rect, th).getX(),
                BudLayout.leftAnchor(rect, th).getY(),
                BudLayout.rightAnchor(rect, th).getX(),
                BudLayout.rightAnchor(rect, th).getY())
                .sample(th);
    }

    /**
     * Ignores cX, cY and p. The jaw, top, cheek and nose-dot strokes depend only on rect and th.
     */
    public static Set<Point> buildFaceShapes(Rect rect, double cX, double cY, double p, float th) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildJawArc(rect, th));
        points.addAll(buildTopArc(rect, th));
        points.addAll(buildCheekArc(rect, th));
        points.addAll(buildNoseDot(rect, th));

        return points;
    }

    /**
     * Vertical segment at upperRightPoint's x, running from that point's y to rightAnchor's y.
     */
    public static Set<Point> buildTopArc(Rect rect, float th) {
        return new LineSegment(2,
                BudLayout.upperRightPoint(rect, th).getX(),
                BudLayout.upperRightPoint(rect, th).getY(),
                BudLayout.upperRightPoint(rect, th).getX(),
                BudLayout.rightAnchor(rect, th).getY())
                .sample(th);

    }

    /**
     * Runs from 2*th left of rightAnchor (at leftAnchor's height) to 2*th right of it (at
     * rightAnchor's height). With th = 3 the two ends are 12 apart horizontally.
     */
    public static Set<Point> buildTemple(Rect rect, double cX, double cY, double p, float th) {
        return new LineSegment(2,
                BudLayout.rightAnchor(rect, th).getX() -2*th,
                BudLayout.leftAnchor(rect, th).getY(),
               BudLayout.rightAnchor(rect, th).getX() + 2*th,
                BudLayout.rightAnchor(rect, th).getY())
                .sample(th);


    }

    /**
     * Starts at leftAnchor and stops 4*th short of rightAnchor's x. With th = 2 the end sits 8
     * left of the anchor.
     */
    public static Set<Point> buildBrowArc(Rect rect, double cX, double cY, double p, float th) {
        return new LineSegment(2,
                BudLayout.leftAnchor(rect, th).getX(),
                BudLayout.leftAnchor(rect, th).getY(),
                BudLayout.rightAnchor(rect, th).getX() - 4 * th,
                BudLayout.rightAnchor(rect, th).getY()
        ).sample(th);
    }

    /**
     * Vertical stroke at x = rightAnchor.x - 3*th, from 3*th above leftAnchor's y to th above it.
     * With th = 2 it spans y - 6 to y - 2, a length of 4.
     */
    public static Set<Point> buildChinArc(Rect rect, double cX, double cY, double p, float th) {
        return new LineSegment(2,
                BudLayout.rightAnchor(rect, th).getX() - 3 * th,
                BudLayout.leftAnchor(rect, th).getY() - 3 * th,
                BudLayout.rightAnchor(rect, th).getX() - 3 * th,
                BudLayout.leftAnchor(rect, th).getY() - th
        ).sample(th);
    }

    /**
     * Zero-radius circle placed 3*th left of rightAnchor and 4*th below leftAnchor's y.
     */
    public static Set<Point> buildEarDot(Rect rect, double cX, double cY, double p, float th) {
        return new Circle(1,
                0,

                BudLayout.rightAnchor(rect, th).getX() - 3 * th,
                BudLayout.leftAnchor(rect, th).getY() + 4 * th
        ).sample(th);
    }

    /**
     * Zero-radius circle placed 4*th right of and 4*th below leftAnchor.
     */
    public static Set<Point> buildOuterEarDot(Rect rect, double cX, double cY, double p, float th) {
        return new Circle(1,
                0,

                BudLayout.leftAnchor(rect, th).getX() + 4 * th,
                BudLayout.leftAnchor(rect, th).getY() + 4 * th
        ).sample(th);
    }

    @Override
    public HashSet<Point> sample(double precision) {
        // The same precision drives both shapes. The set returned for eyeArc receives earLeft's
        // points.
        HashSet<Point> points = eyeArc.sample(precision);
        points.addAll(earLeft.sample(precision));

        return points;
    }

    /**
     * The second radius is half the first, so an inset of 20 gives 10. Both ellipses share
     * topAnchor as their center and differ only in their last two angle arguments.
     */
    public void initEyeArcs() {
        eyeArc = new Ellipse(1,
                BudLayout.halfHeightInset(bounds, centerY),
                BudLayout.halfHeightInset(bounds, centerY) / 2,
                BudLayout.topAnchor(bounds, centerX, centerY, sweepOffset).getX(),
                BudLayout.topAnchor(bounds, centerX, centerY, sweepOffset).getY(),
                180,
                180);

        earRight = new Ellipse(1,
                BudLayout.halfHeightInset(bounds, centerY),
                BudLayout.halfHeightInset(bounds, centerY) / 2,
                BudLayout.topAnchor(bounds, centerX, centerY, sweepOffset).getX(),
                BudLayout.topAnchor(bounds, centerX, centerY, sweepOffset).getY(),
                -90,
                0
        );
    }

    /**
     * Paints six parts in this order, so later parts cover earlier ones where they overlap. Parts
     * such as nose and browRight are tested in contains but are never painted.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        eyeArc.draw(canvas, paint);
        leftCheek.draw(canvas, paint);
        rightCheek.draw(canvas, paint);
        mouth.draw(canvas, paint);
        jawLeft.draw(canvas, paint);
        chin.draw(canvas, paint);
    }

    /**
     * Replaces the chin that draw and contains use. Passing null makes both of those calls throw a
     * NullPointerException.
     */
    public void setChin(valvodex.com.coloriageapp.brush.Shape chin) {
        this.chin = chin;
    }

    /**
     * Because && binds tighter than ||, the three groupings are: chin alone, rightCheek together
     * with browRight, and leftCheek together with nose, alongside the single parts.
     * Short-circuiting means browRight is tested only when rightCheek matches, and nose only when
     * leftCheek matches.
     */
    @Override
    public boolean contains(float x, float y) {
        return chin.contains(x, y) || (rightCheek.contains(x, y) && browRight.contains(x, y))
                ||
                eyeArc.contains(x, y)
                || mouth.contains(x, y)
                || jawLeft.contains(x, y) || ((leftCheek.contains(x, y) && nose.contains(x, y)));
    }

    /**
     * Both segments take the same five inputs, and each endpoint calls BudLayout twice, once for x
     * and once for y.
     */
    public void initCheeks() {
        leftCheek = new LineSegment(
                1,
                BudLayout.mixedPoint(bounds, centerX, centerY, thickness, sweepOffset).getX(),
                BudLayout.mixedPoint(bounds, centerX, centerY, thickness, sweepOffset).getY(),
                BudLayout.spanPoint(bounds, centerX, centerY, thickness, sweepOffset).getX(),
                BudLayout.spanPoint(bounds, centerX, centerY, thickness, sweepOffset).getY()
        );
        nose = new LineSegment(
                2,
                BudLayout.lowerPoint(bounds, centerX, centerY, thickness, sweepOffset).getX(),
                BudLayout.lowerPoint(bounds, centerX, centerY, thickness, sweepOffset).getY(),
                BudLayout.offsetTopPoint(bounds, centerX, centerY, thickness, sweepOffset).getX(),
                BudLayout.offsetTopPoint(bounds, centerX, centerY, thickness, sweepOffset).getY()
        );
    }

    public void initMouth() {
        rightCheek = new LineSegment(
                2,
                BudLayout.adjustedLowerPoint(bounds, centerX, centerY, thickness, sweepOffset).getX(),
                BudLayout.adjustedLowerPoint(bounds, centerX, centerY, thickness, sweepOffset).getY(),
                BudLayout.shiftDownPoint(bounds, centerX, centerY, thickness, sweepOffset).getX(),
                BudLayout.shiftDownPoint(bounds, centerX, centerY, thickness, sweepOffset).getY());

        browRight = new LineSegment(
                1,
                BudLayout.compositePoint(bounds, centerX, centerY, thickness, sweepOffset).getX(),
                BudLayout.compositePoint(bounds, centerX, centerY, thickness, sweepOffset).getY(),
                BudLayout.shiftLeftPoint(bounds, centerX, centerY, thickness, sweepOffset).getX(),
                BudLayout.shiftLeftPoint(bounds, centerX, centerY, thickness, sweepOffset).getY()
        );
        // The start x adds 3*centerY to shiftDownPoint's x and casts the result to float, so with
        // centerY = 5 the start moves right by 15. Both ends share the y value topAnchor.y +
        // halfHeightInset/2, which makes the segment horizontal.
        cheekLine = new LineSegment(
                2,
                (float) (BudLayout.shiftDownPoint(bounds, centerX, centerY, thickness, sweepOffset).getX() + 3 * centerY),

                BudLayout.topAnchor(bounds, centerX, centerY, sweepOffset).getY() + BudLayout.halfHeightInset(bounds, centerY) / 2,
                BudLayout.topAnchor(bounds, centerX, centerY, sweepOffset).getX(),
                BudLayout.topAnchor(bounds, centerX, centerY, sweepOffset).getY() + BudLayout.halfHeightInset(bounds, centerY) / 2
        );

    }

    /**
     * Radius thickness/2 with the center moved right by the same amount, so the circle's leftmost
     * x lands on lowerPoint's x. With thickness 8 the radius is 4 and the center sits 4 to the
     * right.
     */
    public void initNose() {
        mouth = new Arc(1,
                (thickness / 2),

                BudLayout.lowerPoint(bounds, centerX, centerY, thickness, sweepOffset).getX() + thickness / 2,
                BudLayout.lowerPoint(bounds, centerX, centerY, thickness, sweepOffset).getY(),
                0,
                180

        );
        // Built like mouth, but anchored at adjustedLowerPoint instead of lowerPoint.
        jawLeft = new Arc(1,
                (thickness / 2),

                BudLayout.adjustedLowerPoint(bounds, centerX, centerY, thickness, sweepOffset).getX() + thickness / 2,
                BudLayout.adjustedLowerPoint(bounds, centerX, centerY, thickness, sweepOffset).getY(),
                0,
                180
        );

    }

    /**
     * Radius is thickness/2 + 2 in float arithmetic, so thickness 6 gives a radius of 5.
     */
    public void initChin() {
        chin = new Circle(1,
                (thickness / 2 + 2),
                BudLayout.stackedPoint(bounds, centerX, centerY, thickness, sweepOffset).getX(),
                BudLayout.stackedPoint(bounds, centerX, centerY, thickness, sweepOffset).getY()
        );

    }

    /**
     * Zero-radius circle at the same stackedPoint as the chin. It is used only by sample, not by
     * draw or contains.
     */
    public void initEars() {
        earLeft = new Circle(1,
                (float) 0,
                BudLayout.stackedPoint(bounds, centerX, centerY, thickness, sweepOffset).getX(),
                BudLayout.stackedPoint(bounds, centerX, centerY, thickness, sweepOffset).getY()
        );
    }
}
