/*
 * Builds a decorative figure out of line segments, arcs and circles placed relative to a bounding
 * Rect, a center point and a radius, and exposes it as a shape that can be drawn, sampled into
 * points and hit-tested. The constructor stores the four geometry values and then runs the init
 * methods, which together assign all sixteen part fields, so every part exists before draw, sample
 * or contains is called. The static build methods compute point sets from the same layout helpers
 * without an instance. Each samples one primitive at the given radius, and the composite ones
 * merge those results into HashSets, so shared points are kept once.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;

import java.util.HashSet;
import java.util.Set;

import static valvodex.com.coloriageapp.geometry2.FlowerLayout.angleOfSegment;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.bottomEdgePoint;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.bottomLeftPoint;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.centerShiftPoint;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.doubledValue;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.leftOffsetPoint;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.lowerLeftShift;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.midLeftPoint;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.leftBottomPoint;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.rightEdgePoint;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.rightUpperPoint;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.thirdInset;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.topLeftPoint;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.topShiftPoint;
import static valvodex.com.coloriageapp.geometry2.FlowerLayout.upperLeftShift;

public class Mandala implements valvodex.com.coloriageapp.drawing.shape.Shape {

    /**
     * Geometry inputs read by every init method; they must hold their final values before any part
     * is built.
     */
    Rect bounds;
    double centerX;
    double centerY;
    float radius;

    /**
     * Parts of the figure; draw, sample and contains each use a different subset of them, so
     * replacing one part can change drawing without changing hit-testing, or the reverse.
     */
    Shape innerRing;
    Shape innerBand;
    Shape leftPetal;
    Shape rightPetal;
    Shape sideArc;
    Shape centerDot;
    Shape lowerRing;
    Shape circle;
    Shape outerArc;
    Shape innerArc;
    Shape upperArc;
    Shape lowerArc;
    Shape border;
    Shape fullArc;
    Shape handle;
    Shape tip;


    /**
     * Stores the geometry first, because each init method reads these fields; calling an init
     * before the assignments would build parts from unset values. The inits read only these four
     * values and never another part, so their relative order does not change the result.
     */
    public Mandala(Rect bounds, double centerX, double centerY, float radius) {
        this.bounds = bounds;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        // Each init overwrites its own fields, so calling them again after changing the geometry
        // rebuilds the matching parts.
        initInnerRing();
        initInnerBand();
        initLeftPetal();
        initRightPetal();
        initSideArcs();
        initCenterDot();
        initLowerRing();
        initUpperArc();
        initLowerArc();
        initOuterArc();
        initInnerArc();
        initCircle();
        initHandle();
        initBorders();
    }


    /**
     * Union of the top arc, bottom arc, horizontal band and base line point sets; the HashSet
     * drops points that two pieces share.
     */
    public static Set<Point> buildOutline(Rect bounds, double centerX, double centerY, float radius) {
        Set<Point> set = new HashSet<Point>();

        Set<Point> upperArc = buildTopArc(bounds, centerX, centerY, radius);
        set.addAll(upperArc);

        Set<Point> lowerArc = buildBottomArc(bounds, centerX, centerY, radius);
        set.addAll(lowerArc);

        Set<Point> band = buildBand(bounds, centerX, centerY, radius);
        set.addAll(band);

        Set<Point> baseLine = buildBaseLine(bounds, centerX, centerY, radius);
        set.addAll(baseLine);

        return set;
    }

    /**
     * Horizontal segment ending at the lowerLeftShift anchor and reaching 6 radii to its left; for
     * radius 5 and an anchor x of 100 it runs from x 70 to x 100 at the anchor's y.
     */
    public static Set<Point> buildBand(Rect bounds, double centerX, double centerY, float radius) {
        return new LineSegment(
                1,
                lowerLeftShift(bounds, radius).getX() - 6 * radius,
                lowerLeftShift(bounds, radius).getY(),
                lowerLeftShift(bounds, radius).getX(),
                lowerLeftShift(bounds, radius).getY()).sample(radius);
    }

    /**
     * Extends the right-half set with the base line and the tip line; the base line is already in
     * the right half, so adding it again changes nothing in the set.
     */
    public static Set<Point> buildLeftHalf(Rect bounds, double centerX, double centerY, float radius) {
        Set<Point> set = new HashSet<Point>();

        Set<Point> rightHalf = buildRightHalf(bounds, centerX, centerY, radius);
        set.addAll(rightHalf);

        Set<Point> baseLine = buildBaseLine(bounds, centerX, centerY, radius);
        set.addAll(baseLine);

        Set<Point> tipLine = buildTipLine(bounds, centerX, centerY, radius);
        set.addAll(tipLine);

        return set;
    }

    /**
     * Union of both arcs, the flank, the lower edge and the base line, all sampled at the same
     * radius.
     */
    public static Set<Point> buildRightHalf(Rect bounds, double centerX, double centerY, float radius) {
        Set<Point> set = new HashSet<Point>();

        Set<Point> upperArc = buildTopArc(bounds, centerX, centerY, radius);
        set.addAll(upperArc);

        Set<Point> lowerArc = buildBottomArc(bounds, centerX, centerY, radius);
        set.addAll(lowerArc);

        Set<Point> flank = buildFlank(bounds, centerX, centerY, radius);
        set.addAll(flank);

        Set<Point> lowerEdge = buildLowerEdge(bounds, centerX, centerY, radius);
        set.addAll(lowerEdge);

        Set<Point> baseLine = buildBaseLine(bounds, centerX, centerY, radius);
        set.addAll(baseLine);

        return set;
    }

    /**
     * A Circle built with 0 as its second argument, centered on the lowerLeftShift anchor.
     */
    public static Set<Point> buildLowerEdge(Rect bounds, double centerX, double centerY, float radius) {
        return new Circle(1, 0, lowerLeftShift(bounds, radius).getX(),
                lowerLeftShift(bounds, radius).getY()).sample(radius);
    }

    public static Set<Point> buildBaseLine(Rect bounds, double centerX, double centerY, float radius) {
        return new Circle(1, 1, bottomLeftPoint(bounds, radius).getX(), bottomLeftPoint(bounds, radius).getY()).sample(radius);
    }

    /**
     * Outline points plus the tip line to the right of the band.
     */
    public static Set<Point> buildCenterSet(Rect bounds, double centerX, double centerY, float radius) {
        Set<Point> set = new HashSet<Point>();

        Set<Point> outline = buildOutline(bounds, centerX, centerY, radius);
        set.addAll(outline);

        Set<Point> tipSet = buildTipLine(bounds, centerX, centerY, radius);
        set.addAll(tipSet);

        return set;
    }

    /**
     * The angle arguments are 0 and 320, and the radius comes from doubledValue(radius).
     */
    public static Set<Point> buildTopArc(Rect bounds, double centerX, double centerY, float radius) {
        return new Arc(1, doubledValue(radius),
                rightUpperPoint(bounds, radius).getX(),
                rightUpperPoint(bounds, radius).getY(), 0, 320).sample(radius);
    }

    /**
     * Uses twice doubledValue(radius) as its radius, with angles -90 and 0, around the
     * upperLeftShift anchor.
     */
    public static Set<Point> buildBottomArc(Rect bounds, double centerX, double centerY, float radius) {
        return new Arc(1, 2 * doubledValue(radius),
                upperLeftShift(bounds, radius).getX(),
                upperLeftShift(bounds, radius).getY(), -90, 0).sample(radius);
    }

    /**
     * The center mixes two anchors: x is 2 radii left of lowerLeftShift and y is 1 radius below
     * rightUpperPoint (for radius 5, 10 left and 5 down).
     */
    public static Set<Point> buildFlank(Rect bounds, double centerX, double centerY, float radius) {
        return new Arc(
                1,
                2 * doubledValue(radius),
                lowerLeftShift(bounds, radius).getX() - 2 * radius,
                rightUpperPoint(bounds, radius).getY() + radius,
                180,
                90
        ).sample(radius);
    }

    /**
     * Horizontal segment from 6 to 8 radii right of the lowerLeftShift anchor; for radius 5 and an
     * anchor x of 100 it spans x 130 to 140, mirroring the band on the other side.
     */
    public static Set<Point> buildTipLine(Rect bounds, double centerX, double centerY, float radius) {
        return new LineSegment(
                1,
                lowerLeftShift(bounds, radius).getX() + 6 * radius,
                lowerLeftShift(bounds, radius).getY(),
                lowerLeftShift(bounds, radius).getX() + 8 * radius,
                lowerLeftShift(bounds, radius).getY()
        ).sample(radius);
    }


    /**
     * Collects points only from the two petals, the outer and upper arcs, the full arc and the
     * tip, each sampled with its own fixed count, and merges them into the left petal's set.
     */
    @Override
    public HashSet<Point> sample(double resolution) {
        HashSet<Point> points = leftPetal.sample(20);
        points.addAll(rightPetal.sample(20));
        points.addAll(outerArc.sample(22));
        points.addAll(upperArc.sample(22));
        points.addAll(fullArc.sample(36));
        points.addAll(tip.sample(9));

        return points;
    }

    /**
     * Border and tip share the topShiftPoint center; the border radius is radius / 2 + 2 in float
     * math, so radius 9 gives 6.5, and the tip uses a fixed radius of 2.
     */
    public void initBorders() {
        border = new Circle(1, (radius / 2 + 2), topShiftPoint(bounds, centerX, centerY).getX(),
                topShiftPoint(bounds, centerX, centerY).getY());
        tip = new Circle(1, 2, topShiftPoint(bounds, centerX, centerY).getX(),
                topShiftPoint(bounds, centerX, centerY).getY());
    }

    /**
     * Drawn in the order listed, so each later part paints over earlier ones where they overlap;
     * the center dot, lower ring, circle, handle, full arc and tip are not drawn here.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        innerRing.draw(canvas, paint);
        innerBand.draw(canvas, paint);
        leftPetal.draw(canvas, paint);
        rightPetal.draw(canvas, paint);
        sideArc.draw(canvas, paint);
        upperArc.draw(canvas, paint);
        outerArc.draw(canvas, paint);
        innerArc.draw(canvas, paint);
        lowerArc.draw(canvas, paint);
        border.draw(canvas, paint);
    }

    /**
     * Replaces the part that draw paints last and that contains tests first.
     */
    public void setBorder(valvodex.com.coloriageapp.brush.Shape border) {
        this.border = border;
    }

    /**
     * A point hits when it lies in the border or the center dot, or in the overlap of any of the
     * three part pairs below; a point inside only one part of a pair does not count.
     */
    @Override
    public boolean contains(float x, float y) {
        if (border.contains(x, y) || (centerDot.contains(x, y))) {
            return true;
        }
        if ((handle.contains(x, y) && rightPetal.contains(x, y)) || (lowerRing.contains(x, y) && leftPetal.contains(x, y))) {
            return true;
        }
        if ((upperArc.contains(x, y) && lowerArc.contains(x, y)) || (innerArc.contains(x, y) && circle.contains(x, y))) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the part that sample uses.
     */
    public void setTip(valvodex.com.coloriageapp.brush.Shape tip) {
        this.tip = tip;
    }

    /**
     * Same start as the handle but ends one radius further left, so it is shorter than the handle.
     */
    public void initInnerRing() {
        innerRing = new LineSegment(
                2,
                leftBottomPoint(bounds, centerX, centerY, radius).getX(),
                leftBottomPoint(bounds, centerX, centerY, radius).getY(),
                bottomEdgePoint(bounds, centerX, centerY, radius).getX() - radius,
                bottomEdgePoint(bounds, centerX, centerY, radius).getY()
        );
    }

    /**
     * Runs from leftBottomPoint to the bottomEdgePoint anchor itself; used only by contains.
     */
    public void initHandle() {
        handle = new LineSegment(
                2,
                leftBottomPoint(bounds, centerX, centerY, radius).getX(),
                leftBottomPoint(bounds, centerX, centerY, radius).getY(),
                bottomEdgePoint(bounds, centerX, centerY, radius).getX(),
                bottomEdgePoint(bounds, centerX, centerY, radius).getY()
        );
    }

    /**
     * Ends one radius above the bottomEdgePoint anchor.
     */
    public void initInnerBand() {
        innerBand = new LineSegment(
                2,
                topLeftPoint(bounds, centerX, centerY, radius).getX(),
                topLeftPoint(bounds, centerX, centerY, radius).getY(),
                bottomEdgePoint(bounds, centerX, centerY, radius).getX(),
                bottomEdgePoint(bounds, centerX, centerY, radius).getY() - radius
        );
    }

    /**
     * The end point mixes the x of midLeftPoint with the y of bottomEdgePoint.
     */
    public void initLeftPetal() {
        leftPetal = new LineSegment(1,
                centerShiftPoint(bounds, centerX, centerY).getX(),
                centerShiftPoint(bounds, centerX, centerY).getY(),
                midLeftPoint(bounds, centerX, centerY, radius).getX(),
                bottomEdgePoint(bounds, centerX, centerY, radius).getY()
        );
    }

    /**
     * The end point mixes the x of bottomEdgePoint with the y of midLeftPoint.
     */
    public void initRightPetal() {
        rightPetal = new LineSegment(
                1,
                leftOffsetPoint(bounds, centerX, centerY, radius).getX(),
                leftOffsetPoint(bounds, centerX, centerY, radius).getY(),
                bottomEdgePoint(bounds, centerX, centerY, radius).getX(),
                midLeftPoint(bounds, centerX, centerY, radius).getY()
        );
    }

    /**
     * Both arcs share radius and center; sideArc's last angle argument is 360 minus
     * angleOfSegment, while fullArc passes 360, and only fullArc feeds sample.
     */
    public void initSideArcs() {
        sideArc = new Arc(
                1,
                thirdInset(bounds, centerX),
                rightEdgePoint(bounds, centerX, centerY).getX(),
                rightEdgePoint(bounds, centerX, centerY).getY(),
                0,
                360.0 - angleOfSegment(bounds, centerX, radius));
        fullArc = new Arc(
                1,
                thirdInset(bounds, centerX),
                rightEdgePoint(bounds, centerX, centerY).getX(),
                rightEdgePoint(bounds, centerX, centerY).getY(),
                0,
                360);
    }

    /**
     * Same center and radius as the side arcs, as a full Circle; it takes part in contains only.
     */
    public void initCenterDot() {
        centerDot = new Circle(
                1,
                thirdInset(bounds, centerX),
                rightEdgePoint(bounds, centerX, centerY).getX(),
                rightEdgePoint(bounds, centerX, centerY).getY());

    }

    /**
     * The start point takes x from topLeftPoint and y from centerShiftPoint.
     */
    public void initLowerRing() {
        lowerRing = new LineSegment(
                2,
                topLeftPoint(bounds, centerX, centerY, radius).getX(),
                centerShiftPoint(bounds, centerX, centerY).getY(),
                bottomEdgePoint(bounds, centerX, centerY, radius).getX(),
                midLeftPoint(bounds, centerX, centerY, radius).getY()
        );
    }

    /**
     * Same center and radius as the circle and innerArc's reference; angle arguments 270 and 90.
     */
    public void initOuterArc() {
        outerArc = new Arc(1,
                radius,
                bottomEdgePoint(bounds, centerX, centerY, radius).getX(),
                bottomEdgePoint(bounds, centerX, centerY, radius).getY(),
                270,
                90);
    }

    public void initCircle() {
        circle = new Circle(
                1,
                radius,
                bottomEdgePoint(bounds, centerX, centerY, radius).getX(),
                bottomEdgePoint(bounds, centerX, centerY, radius).getY());
    }

    /**
     * Same size and angles as outerArc but with the center moved one radius left and one radius
     * up.
     */
    public void initInnerArc() {
        innerArc = new Arc(
                2,
                radius,
                bottomEdgePoint(bounds, centerX, centerY, radius).getX() - radius,
                bottomEdgePoint(bounds, centerX, centerY, radius).getY() - radius,
                270,
                90);
    }

    /**
     * Centered on leftBottomPoint, the start of the handle and inner ring.
     */
    public void initUpperArc() {
        upperArc = new Arc(
                1,
                radius,
                leftBottomPoint(bounds, centerX, centerY, radius).getX(),
                leftBottomPoint(bounds, centerX, centerY, radius).getY(),
                150,
                120);
    }

    /**
     * One radius above upperArc's center, with angles 210 and 60 instead of 150 and 120.
     */
    public void initLowerArc() {
        lowerArc = new Arc(
                2,
                radius,
                leftBottomPoint(bounds, centerX, centerY, radius).getX(),
                leftBottomPoint(bounds, centerX, centerY, radius).getY() - radius,
                210,
                60);
    }
}
