/*
 * Builds a fixed line drawing from arcs, vertical line segments and small arcs, all placed from a
 * bounding Rect plus padding, gap and radius through CornerLayout helper calls, and answers touch
 * hit tests against it. The constructor stores the four parameters and then runs every init
 * method, each of which computes one shape once from those fields. draw paints the drawn group
 * with one Paint, while contains tests a separate mix of drawn and hidden shapes. Static methods
 * independently sample three arcs around CornerLayout.cornerTopPoint and merge their points into
 * one set.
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
import valvodex.com.coloriageapp.geometry2.CornerLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Implements the drawing-layer Shape interface while its members use the brush Shape type; the two
 * share a simple name, so the interface is written fully qualified.
 */
public class ColoringPattern implements valvodex.com.coloriageapp.drawing.shape.Shape {
    // Shapes
    // Drawn
    Shape topArc, upperArc, lowerArc, bottomArc, bottomInnerArc, bottomOuterArc, baseArc;
    /**
     * Vertical LineSegments in left/right pairs: the first of each pair is built with first
     * argument 1, the second with 2, and each pair is tested together in contains.
     */
    Shape leftDot, rightDot, lowerLeftDot, lowerRightDot, centerLeftDot, midLeftDot, upperLeftDot, upperRightDot;
    // Hit-test only
    private Shape leftHandle, midHandle, rightHandle, sideHandle;
    /**
     * Arcs with the same centres as the three large drawn arcs, grouped in contains as three
     * same-centre pairs: upperLeftArc with bottomRightArc, midRightArc with midLeftArc, leftArc
     * with rightArc. The second member of each pair has its second argument reduced by radius.
     */
    private Shape upperLeftArc, midLeftArc, leftArc, rightArc, bottomRightArc, midRightArc;
    // Params
    Rect bounds;
    /**
     * Passed together with bounds to every CornerLayout call, so every shape's position derives
     * from these four values.
     */
    float padding, gap, radius;
    static float originX = 0, originY = 0;
    // Helper
    CornerLayout layout;

    /**
     * Fields must be set before the init calls, since each init reads them; the inits read no
     * other shape, so their order among themselves does not matter. Shapes are computed once here,
     * so later changes to bounds or the other fields move nothing until the matching init is
     * called again.
     */
    public ColoringPattern(Rect bounds, float padding, float gap, float radius) {
        this.bounds = bounds;
        this.padding = padding;
        this.gap = gap;
        this.radius = radius;
        initTopArc();
        initUpperArc();
        initLowerArc();

        initLeftDot();
        initRightDot();
        initLowerLeftDot();
        initLowerRightDot();
        initCenterLeftDot();
        initMidLeftDot();
        initUpperLeftDot();
        initUpperRightDot();

        initBottomArc();
        initBottomInnerArc();
        initBottomOuterArc();
        initBaseArc();

        initLeftHandle();
        initMidHandle();
        initRightHandle();
        initSideHandle();

        initUpperLeftArc();
        initMidRightArc();
        initRightArc();
        initBottomRightArc();
        initMidLeftArc();
        initLeftArc();
    }

    @Override
    public HashSet<Point> sample(double step) {
        return null;
    }

    /**
     * Samples an arc centred on CornerLayout.cornerTopPoint with second argument 2.5 intervals;
     * for an interval of 8 that is 16 + 4 = 20. The interval is also the sampling step, and
     * cornerTopPoint is called once per coordinate.
     */
    public static Set<Point> firstCurvePoints(Rect bounds, float originX, float originY, float currentWidthInterval) {
        return new Arc(1, (currentWidthInterval * 2) + currentWidthInterval / 2,
                CornerLayout.cornerTopPoint(bounds, originX, originY, currentWidthInterval).getX(),
                CornerLayout.cornerTopPoint(bounds, originX, originY, currentWidthInterval).getY(), -200, 30)
                .sample(currentWidthInterval);
    }

    /**
     * Same as firstCurvePoints but centred 5 intervals to the left, 40 units for an interval of 8,
     * with angle arguments 160 and 160.
     */
    public static Set<Point> secondCurvePoints(Rect bounds, float originX, float originY, float currentWidthInterval) {
        return new Arc(1, (currentWidthInterval * 2) + currentWidthInterval / 2,
                CornerLayout.cornerTopPoint(bounds, originX, originY, currentWidthInterval).getX() - 5 * currentWidthInterval,
                CornerLayout.cornerTopPoint(bounds, originX, originY, currentWidthInterval).getY(), 160, 160)
                .sample(currentWidthInterval);
    }

    /**
     * Uses second argument 5 intervals and a centre 11.5 intervals left and an eighth of an
     * interval up from cornerTopPoint; with an interval of 8 that is 40, x minus 92 and y minus 1.
     */
    public static Set<Point> thirdCurvePoints(Rect bounds, float originX, float originY, float currentWidthInterval) {
        return new Arc(1, currentWidthInterval * 5,
                CornerLayout.cornerTopPoint(bounds, originX, originY, currentWidthInterval).getX() -
                        currentWidthInterval * 11 - currentWidthInterval / 2,
                CornerLayout.cornerTopPoint(bounds, originX, originY, currentWidthInterval).getY() - (currentWidthInterval / 8),
                180, 150)
                .sample(currentWidthInterval);
    }

    /**
     * Merges the three sampled arcs into one HashSet, so points equal under Point's equals appear
     * once; each call rebuilds all three arcs and samples them again.
     */
    public static Set<Point> curvePoints(Rect bounds, float originX, float originY, float currentWidthInterval) {
        Set<Point> earSet = new HashSet<>();
        earSet.addAll(firstCurvePoints(bounds, originX, originY, currentWidthInterval));
        earSet.addAll(secondCurvePoints(bounds, originX, originY, currentWidthInterval));
        earSet.addAll(thirdCurvePoints(bounds, originX, originY, currentWidthInterval));
        return earSet;
    }

    @Override
    public void draw(Canvas canvas, Paint fill) {
        // Paints in three groups with the same Paint: large arcs, then the eight segments, then
        // the four small arcs, which come last so they are drawn over the segment tops they join.
        // The hit-test-only shapes are never painted.
        topArc.draw(canvas, fill);
        upperArc.draw(canvas, fill);
        lowerArc.draw(canvas, fill);

        leftDot.draw(canvas, fill);
        rightDot.draw(canvas, fill);

        lowerLeftDot.draw(canvas, fill);
        lowerRightDot.draw(canvas, fill);

        centerLeftDot.draw(canvas, fill);
        midLeftDot.draw(canvas, fill);

        upperLeftDot.draw(canvas, fill);
        upperRightDot.draw(canvas, fill);

        bottomArc.draw(canvas, fill);
        bottomInnerArc.draw(canvas, fill);
        bottomOuterArc.draw(canvas, fill);
        baseArc.draw(canvas, fill);
    }

    // A point hits the pattern when it lies in both shapes of a pair or in any handle
    @Override
    public boolean contains(float x, float y) {
        // Because && binds tighter than ||, the two unparenthesised terms at the end are pairs
        // too. Evaluation stops at the first true term.
        return
                ((leftDot.contains(x, y) && rightDot.contains(x, y))
                || (lowerLeftDot.contains(x, y) && lowerRightDot.contains(x, y))
                || (centerLeftDot.contains(x, y) && midLeftDot.contains(x, y))
                || (upperLeftDot.contains(x, y) && upperRightDot.contains(x, y))
                || leftHandle.contains(x, y)
                || midHandle.contains(x, y)
                || rightHandle.contains(x, y)
                || sideHandle.contains(x, y)
                || (upperLeftArc.contains(x, y) && bottomRightArc.contains(x, y)))
                || midRightArc.contains(x, y) && midLeftArc.contains(x, y)
                || leftArc.contains(x, y) && rightArc.contains(x, y)
        ;
    }

    /**
     * Centred at the vertical middle of bounds, cornerInset left of bounds.right minus twice
     * padding; the last two arguments are 180 + A and 180 - A from cornerAngleA, so with A = 30
     * they are 210 and 150 and add to 360.
     */
    public void initTopArc() {
        topArc = new Arc(1, CornerLayout.cornerInset(bounds, padding, gap, radius),
                bounds.right - (2 * padding) - CornerLayout.cornerInset(bounds, padding, gap, radius),
                bounds.centerY(),
                180.0 + CornerLayout.cornerAngleA(bounds, padding, gap, radius),
                180.0 - CornerLayout.cornerAngleA(bounds, padding, gap, radius));
    }

    /**
     * Centre sits two insets further left and one radius back right of topArc's: with inset 40 and
     * radius 10 that is 70 left of it. The last arguments 180 + C and 180 - A - C add to 360 - A.
     */
    public void initUpperArc() {
        upperArc = new Arc(1, CornerLayout.cornerInset(bounds, padding, gap, radius),
                bounds.right - 2 * padding - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) + radius,
                bounds.centerY(),
                180.0 + CornerLayout.cornerAngleC(bounds, padding, gap, radius),
                180.0 - CornerLayout.cornerAngleA(bounds, padding, gap, radius) - CornerLayout.cornerAngleC(bounds, padding, gap, radius));
    }

    /**
     * Uses cornerSpan as its second argument and a centre one inset plus one span left, then one
     * radius right, of upperArc's; the last arguments are 180 and 180 - B from cornerAngleB.
     */
    public void initLowerArc() {
        lowerArc = new Arc(1, CornerLayout.cornerSpan(bounds, padding, gap, radius),
                bounds.right - 2 * padding - 4 * CornerLayout.cornerInset(bounds, padding, gap, radius) - CornerLayout.cornerSpan(bounds, padding, gap, radius) + 2 * radius,
                bounds.centerY(),
                180,
                180.0 - CornerLayout.cornerAngleB(bounds, padding, gap, radius));
    }

    /**
     * Vertical segment from three quarters of an inset above cornerStart down to cornerStart
     * itself; with inset 40 it rises 30 units. The other seven dot inits repeat this pattern from
     * other CornerLayout points.
     */
    public void initLeftDot() {
        leftDot = new LineSegment(1, CornerLayout.cornerStart(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerStart(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4,
                CornerLayout.cornerStart(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerStart(bounds, padding, gap, radius).getY());
    }

    /**
     * Right partner of leftDot at cornerShiftLeft; baseArc and sideHandle are centred halfway
     * between the two x values.
     */
    public void initRightDot() {
        rightDot = new LineSegment(2, CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4,
                CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getY());
    }

    public void initLowerLeftDot() {
        lowerLeftDot = new LineSegment(1, CornerLayout.cornerStep(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerStep(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4,
                CornerLayout.cornerStep(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerStep(bounds, padding, gap, radius).getY());
    }

    /**
     * Pairs with lowerLeftDot; bottomOuterArc and rightHandle are centred between them.
     */
    public void initLowerRightDot() {
        lowerRightDot = new LineSegment(2, CornerLayout.cornerShiftBack(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerShiftBack(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4,
                CornerLayout.cornerShiftBack(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerShiftBack(bounds, padding, gap, radius).getY());
    }

    public void initCenterLeftDot() {
        centerLeftDot = new LineSegment(1, CornerLayout.cornerSecondStep(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerSecondStep(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4,
                CornerLayout.cornerSecondStep(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerSecondStep(bounds, padding, gap, radius).getY());
    }

    /**
     * Pairs with centerLeftDot; bottomInnerArc and midHandle are centred between them.
     */
    public void initMidLeftDot() {
        midLeftDot = new LineSegment(2, CornerLayout.cornerRetreat(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerRetreat(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4,
                CornerLayout.cornerRetreat(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerRetreat(bounds, padding, gap, radius).getY());
    }

    public void initUpperLeftDot() {
        upperLeftDot = new LineSegment(1, CornerLayout.cornerDeepStep(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerDeepStep(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4,
                CornerLayout.cornerDeepStep(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerDeepStep(bounds, padding, gap, radius).getY());
    }

    /**
     * Pairs with upperLeftDot; bottomArc and leftHandle are centred between them.
     */
    public void initUpperRightDot() {
        upperRightDot = new LineSegment(2, CornerLayout.cornerRetreatFinal(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerRetreatFinal(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4,
                CornerLayout.cornerRetreatFinal(bounds, padding, gap, radius).getX(),
                CornerLayout.cornerRetreatFinal(bounds, padding, gap, radius).getY());
    }

    /**
     * Centre x is the midpoint of the upperLeftDot and upperRightDot x values, so 100 and 140 give
     * 120. Centre y is taken from leftDot's top, shared by all four small arcs and the handles.
     * Second argument is half of radius, angles 0 and 180.
     */
    public void initBottomArc() {
        bottomArc = new Arc(1, (radius / 2), ( CornerLayout.cornerDeepStep(bounds, padding, gap, radius).getX() +
                CornerLayout.cornerRetreatFinal(bounds, padding, gap, radius).getX()) / 2,
                CornerLayout.cornerStart(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4,
                0, 180);
    }

    public void initBottomInnerArc() {
        bottomInnerArc = new Arc(1, (radius / 2), ( CornerLayout.cornerSecondStep(bounds, padding, gap, radius).getX() +
                CornerLayout.cornerRetreat(bounds, padding, gap, radius).getX()) / 2,
                CornerLayout.cornerStart(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4,
                0, 180);
    }

    public void initBottomOuterArc() {
        bottomOuterArc = new Arc(1, (radius / 2), ( CornerLayout.cornerStep(bounds, padding, gap, radius).getX() +
                CornerLayout.cornerShiftBack(bounds, padding, gap, radius).getX()) / 2,
                CornerLayout.cornerStart(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4,
                0, 180);
    }

    public void initBaseArc() {
        baseArc = new Arc(1, (radius / 2), ( CornerLayout.cornerStart(bounds, padding, gap, radius).getX() +
                CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getX()) / 2,
                CornerLayout.cornerStart(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4,
                0, 180);
    }

    /**
     * Circle with the same centre and second argument as bottomArc, used only by contains, where a
     * hit on it counts without needing both segments.
     */
    public void initLeftHandle() {
        leftHandle = new Circle(1, (radius / 2), ( CornerLayout.cornerDeepStep(bounds, padding, gap, radius).getX() +
                CornerLayout.cornerRetreatFinal(bounds, padding, gap, radius).getX()) / 2,
                CornerLayout.cornerStart(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4);
    }

    public void initMidHandle() {
        midHandle = new Circle(1, (radius / 2), ( CornerLayout.cornerSecondStep(bounds, padding, gap, radius).getX() +
                CornerLayout.cornerRetreat(bounds, padding, gap, radius).getX()) / 2,
                CornerLayout.cornerStart(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4);
    }

    public void initRightHandle() {
        rightHandle = new Circle(1, (radius / 2), ( CornerLayout.cornerStep(bounds, padding, gap, radius).getX() +
                CornerLayout.cornerShiftBack(bounds, padding, gap, radius).getX()) / 2,
                CornerLayout.cornerStart(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4);
    }

    public void initSideHandle() {
        sideHandle = new Circle(1, (radius / 2), ( CornerLayout.cornerStart(bounds, padding, gap, radius).getX() +
                CornerLayout.cornerShiftLeft(bounds, padding, gap, radius).getX()) / 2,
                CornerLayout.cornerStart(bounds, padding, gap, radius).getY() - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) / 4);
    }

    /**
     * Same centre and second argument as topArc but fixed angles 180 and 180; contains requires
     * bottomRightArc to hit as well.
     */
    public void initUpperLeftArc() {
        upperLeftArc = new Arc(1, CornerLayout.cornerInset(bounds, padding, gap, radius),
                bounds.right - 2 * padding - CornerLayout.cornerInset(bounds, padding, gap, radius),
                bounds.centerY(),
                180,
                180);
    }

    /**
     * Same centre and second argument as upperArc, with fixed angles 180 and 180.
     */
    public void initMidRightArc() {
        midRightArc = new Arc(1, CornerLayout.cornerInset(bounds, padding, gap, radius),
                bounds.right - 2 * padding - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) + radius,
                bounds.centerY(),
                180,
                180);
    }

    /**
     * Same centre and second argument as lowerArc, with fixed angles 180 and 180.
     */
    public void initRightArc() {
        rightArc = new Arc(1, CornerLayout.cornerSpan(bounds, padding, gap, radius),
                bounds.right - 2 * padding - 4 * CornerLayout.cornerInset(bounds, padding, gap, radius) - CornerLayout.cornerSpan(bounds, padding, gap, radius) + 2 * radius,
                bounds.centerY(),
                180,
                180);
    }

    /**
     * Same centre as upperLeftArc with second argument reduced by radius: inset 40 and radius 10
     * give 30. First argument is 2 here and in the other two reduced arcs.
     */
    public void initBottomRightArc() {
        bottomRightArc = new Arc(2, CornerLayout.cornerInset(bounds, padding, gap, radius) - radius,
                bounds.right - 2 * padding - CornerLayout.cornerInset(bounds, padding, gap, radius),
                bounds.centerY(),
                180,
                180);
    }

    /**
     * Reduced partner of midRightArc, sharing upperArc's centre.
     */
    public void initMidLeftArc() {
        midLeftArc =  new Arc(2, CornerLayout.cornerInset(bounds, padding, gap, radius) - radius,
                bounds.right - 2 * padding - 3 * CornerLayout.cornerInset(bounds, padding, gap, radius) + radius,
                bounds.centerY(),
                180,
                180);
    }

    /**
     * Reduced partner of rightArc: cornerSpan minus radius at lowerArc's centre.
     */
    public void initLeftArc() {
        leftArc = new Arc(2, CornerLayout.cornerSpan(bounds, padding, gap, radius) - radius,
                bounds.right - 2 * padding - 4 * CornerLayout.cornerInset(bounds, padding, gap, radius) - CornerLayout.cornerSpan(bounds, padding, gap, radius) + 2 * radius,
                bounds.centerY(),
                180,
                180);
    }


}
