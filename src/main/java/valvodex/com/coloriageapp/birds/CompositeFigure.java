/*
 * Builds one figure from ten line and arc parts, all placed from the same bounding box, size,
 * offset and stroke width through the static EdgeLayout and BandLayout helpers. The constructor
 * stores those four values first and then builds each part, so the init methods only read fields
 * and can run in any order after that. Sampling, drawing and hit testing each use a different
 * subset of the parts: hook and tailBar are read only by contains, and stemBar, headArc and tip
 * are drawn but not sampled. Separately, the static create methods return point sets for a variant
 * placed with 0 as the last layout argument and shifted right by a tenth of the box width, and
 * createCombined unions five of them.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BandLayout;
import valvodex.com.coloriageapp.geometry2.EdgeLayout;

import java.util.HashSet;
import java.util.Set;

public class CompositeFigure implements valvodex.com.coloriageapp.drawing.shape.Shape {
    /**
     * The field assignments must come before the init calls, because every init method reads
     * bounds, size, offsetY and strokeWidth; sweepAngle and startAngle are kept as size and
     * offsetY and reach the layouts under those names.
     */
    public CompositeFigure(Rect boundingBox, float sweepAngle, float startAngle, float strokeWidth){
        this.bounds = boundingBox;
        this.size = sweepAngle;
        this.offsetY = startAngle;
        this.strokeWidth = strokeWidth;
        initStemBar();
        initUpperBar();
        initLowerBar();
        initHeadArc();
        initRightBar();
        initTailBar();
        initFoot();
        initBowl();
        initTip();
        initHook();
    }

    Shape upperBar;
    Shape lowerBar;
    Shape stemBar;
    Shape bowl;
    Shape headArc;
    Shape foot;
    Shape rightBar;
    Shape tailBar;
    Shape hook;
    Shape tip;
    // never assigned: the layout methods are static and only called through this field
    valvodex.com.coloriageapp.geometry2.BandLayout layout;
    float size;
    float offsetY;
    float strokeWidth;
    Rect bounds;

    /**
     * Samples an Arc centred on edgeCenter moved right by the inset, with edgeQuarterWidth,
     * edgeSlopeAngle and rightAngle as its other arguments; strokeWidth is used only as the sample
     * argument, never by the layouts.
     */
    public static Set<valvodex.com.coloriageapp.geometry.Point> createArcAtStart(Rect boundingBox, float sweepAngle, float startAngle, float strokeWidth) {
        float halfWidth =  valvodex.com.coloriageapp.geometry2.EdgeLayout.edgeQuarterWidth(boundingBox, sweepAngle, startAngle, 0);
        // shift to the right by 10% of the width
        float inset = boundingBox.width() * 10 / 100;
        // The inset is int arithmetic because Rect.width() is an int, so it truncates: a 95-pixel
        // box gives 95 * 10 / 100 = 9, not 9.5.
        float x = EdgeLayout.edgeCenter(boundingBox, sweepAngle, startAngle, 0).getX() + inset;
        float y = EdgeLayout.edgeCenter(boundingBox, sweepAngle, startAngle, 0 ).getY();
        double revolution = EdgeLayout.edgeSlopeAngle(boundingBox, sweepAngle, startAngle, 0);
        double sweptAngle = EdgeLayout.rightAngle();
        return new valvodex.com.coloriageapp.geometry.Arc(1, halfWidth, x, y,
                revolution, sweptAngle).sample(strokeWidth);
    }

    /**
     * Samples a segment from edgeCenterLeftShort to edgeCenterLeft, both shifted right by the
     * inset; the end is pulled back left by one strokeWidth, so with stroke 6 it stops 6 pixels
     * short of edgeCenterLeft.x + inset.
     */
    public static Set<valvodex.com.coloriageapp.geometry.Point> createBarAtRight(Rect boundingBox, float sweepAngle, float startAngle, float strokeWidth) {
        float inset = boundingBox.width() * 10 / 100;
        float xstart = EdgeLayout.edgeCenterLeftShort(boundingBox, sweepAngle, startAngle, 0).getX() + inset;
        float ystart = EdgeLayout.edgeCenterLeftShort(boundingBox, sweepAngle, startAngle, 0).getY();
        float xend = EdgeLayout.edgeCenterLeft(boundingBox, sweepAngle, startAngle, 0).getX()  + inset - strokeWidth;
        float yend = EdgeLayout.edgeCenterLeft(boundingBox, sweepAngle, startAngle, 0 ).getY();
        return new valvodex.com.coloriageapp.geometry.LineSegment(2, xstart, ystart, xend, yend).sample(strokeWidth);
    }

    /**
     * Both ends move right by the same inset, so the segment from edgeCenterLeft to edgeCenterUp
     * changes position but not direction or length.
     */
    public static Set<valvodex.com.coloriageapp.geometry.Point> createBarAtBottom(Rect boundingBox, float sweepAngle, float startAngle, float strokeWidth) {
        float inset =  boundingBox.width() * 10 / 100;
        float xstart = EdgeLayout.edgeCenterLeft(boundingBox, sweepAngle, startAngle, 0).getX() + inset;
        float ystart = EdgeLayout.edgeCenterLeft(boundingBox, sweepAngle, startAngle, 0).getY();
        float xend = EdgeLayout.edgeCenterUp(boundingBox, sweepAngle, startAngle, 0).getX() + inset;
        float yend = EdgeLayout.edgeCenterUp(boundingBox, sweepAngle, startAngle, 0).getY();
        return new valvodex.com.coloriageapp.geometry.LineSegment(2, xstart, ystart, xend, yend).sample(strokeWidth);
    }

    /**
     * Samples a straight LineSegment from edgeCenterLeft to edgeCenterRight; the start moves right
     * by two strokes and the end left by one, so with stroke 5 and inset 10 the start x is left.x
     * + 20 and the end x is right.x + 5.
     */
    public static Set<valvodex.com.coloriageapp.geometry.Point> createArcAtEnd(Rect boundingBox, float sweepAngle, float startAngle, float strokeWidth) {
        float inset = boundingBox.width() * 10 / 100 ;
        float extra = 2 * strokeWidth;
        float xstart = EdgeLayout.edgeCenterLeft(boundingBox, sweepAngle, startAngle, 0).getX() + extra + inset;
        float ystart = EdgeLayout.edgeCenterLeft(boundingBox, sweepAngle, startAngle, 0).getY();
        float xend = EdgeLayout.edgeCenterRight(boundingBox, sweepAngle, startAngle, 0).getX()  + inset - strokeWidth;
        float yend = EdgeLayout.edgeCenterRight(boundingBox, sweepAngle, startAngle, 0 ).getY();
        return new valvodex.com.coloriageapp.geometry.LineSegment(2, xstart, ystart, xend, yend).sample(strokeWidth);
    }

    /**
     * Segment from BandLayout.bandEdge to EdgeLayout.rightEdgeEnd, both shifted right by the
     * inset; the end is raised by strokeWidth, since a smaller y is higher on an Android canvas.
     */
    public static Set<valvodex.com.coloriageapp.geometry.Point> createBarAtTop(Rect boundingBox, float sweepAngle, float startAngle, float strokeWidth) {
        float inset =  boundingBox.width() * 10 / 100 ;
        float xstart = BandLayout.bandEdge(boundingBox, sweepAngle, startAngle, 0).getX() + inset;
        float ystart = BandLayout.bandEdge(boundingBox, sweepAngle, startAngle, 0 ).getY();
        float xend = EdgeLayout.rightEdgeEnd(boundingBox, sweepAngle, startAngle, 0 ).getX() + inset;
        float yend = EdgeLayout.rightEdgeEnd(boundingBox, sweepAngle, startAngle, 0).getY() - strokeWidth;
        return new valvodex.com.coloriageapp.geometry.LineSegment(2, xstart, ystart, xend, yend).sample(strokeWidth);
    }

    /**
     * Points that Point's equals and hashCode treat as equal are kept once in the HashSet; each
     * create call recomputes its layout points from scratch.
     */
    public static Set<valvodex.com.coloriageapp.geometry.Point> createCombined(Rect boundingBox, float sweepAngle, float startAngle, float strokeWidth) {
        Set<valvodex.com.coloriageapp.geometry.Point> pointSet = new HashSet<>();
        pointSet.addAll(createArcAtStart(boundingBox, sweepAngle, startAngle, strokeWidth));
        pointSet.addAll(createBarAtBottom(boundingBox, sweepAngle, startAngle, strokeWidth));
        pointSet.addAll(createArcAtEnd(boundingBox, sweepAngle, startAngle, strokeWidth));
        pointSet.addAll(createBarAtTop(boundingBox, sweepAngle, startAngle, strokeWidth));
        pointSet.addAll(createBarAtRight(boundingBox, sweepAngle, startAngle, strokeWidth));
        return  pointSet;
    }

    @Override
    public HashSet<valvodex.com.coloriageapp.geometry.Point> sample(double density) {
        // The density argument is not read: each sampled part gets its own fixed argument of 30,
        // 25 or 36, and only lowerBar, upperBar, rightBar, foot and bowl contribute. The set
        // returned by lowerBar.sample is extended in place and returned.
        HashSet<valvodex.com.coloriageapp.geometry.Point> outlineSet = lowerBar.sample(30);
        outlineSet.addAll(upperBar.sample(25));
        outlineSet.addAll(rightBar.sample(36));
        outlineSet.addAll(foot.sample(36));
        outlineSet.addAll(bowl.sample(36));
        return  outlineSet;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
            // All parts use the same Paint in this order, so later ones such as bowl and tip cover
            // earlier ones where they overlap; hook and tailBar are built but not drawn.
            stemBar.draw(canvas, paint);
            upperBar.draw(canvas, paint);
            lowerBar.draw(canvas, paint);
            headArc.draw(canvas, paint);
            rightBar.draw(canvas, paint);
            foot.draw(canvas, paint);
            bowl.draw(canvas, paint);
            tip.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        // && binds tighter than ||, so this reads (lowerBar and hook) or (tailBar and not hook) or
        // bowl or (upperBar and lowerBar) or headArc or tip. A point on stemBar, rightBar or foot
        // alone is not a hit, and lowerBar counts only where hook or upperBar also holds the
        // point.
        return lowerBar.contains(x, y) && hook.contains(x, y) ||
                tailBar.contains(x, y) && !hook.contains(x, y) ||
                bowl.contains(x, y) ||
                upperBar.contains(x, y) && lowerBar.contains(x, y) ||
                headArc.contains(x, y) ||
                tip.contains(x, y);
    }


    /**
     * Segment from leftEdgeStart to rightEdgeEnd; rightEdgeEnd also gives bowl's centre y and
     * rightBar's first end, so changing that layout point moves all three.
     */
    public void initStemBar(){
        Point start = EdgeLayout.leftEdgeStart(bounds, size, offsetY, strokeWidth);
        Point end = EdgeLayout.rightEdgeEnd(bounds, size, offsetY, strokeWidth);
        this.stemBar = new valvodex.com.coloriageapp.geometry.LineSegment(2, start.getX(), start.getY(), end.getX(), end.getY());
    }

    /**
     * Runs from bandLower, where foot ends, to rightEdgeInset, which is also bowl's centre x.
     * rightBar, tailBar, foot and upperBar form one chain through shared endpoints.
     */
    public void initUpperBar(){
        Point start = layout.bandLower(bounds, size, offsetY, strokeWidth);
        Point end = EdgeLayout.rightEdgeInset(bounds, size, offsetY, strokeWidth);
        this.upperBar = new valvodex.com.coloriageapp.geometry.LineSegment(2, start.getX(), start.getY(), end.getX(), end.getY());
    }

    /**
     * Runs from edgeBelow to rightEdgeArc, whose x is also where hook ends; contains tests
     * lowerBar against hook and against upperBar.
     */
    public void initLowerBar(){
        Point start = EdgeLayout.edgeBelow(bounds, size, offsetY, strokeWidth);
        Point end = EdgeLayout.rightEdgeArc(bounds, size, offsetY, strokeWidth);
        this.lowerBar = new valvodex.com.coloriageapp.geometry.LineSegment(1, start.getX(), start.getY(), end.getX(), end.getY());
    }

    /**
     * The centre sits half a stroke below leftEdgeStart, and the radius is half a stroke, so the
     * circle reaches up to leftEdgeStart's y: with stroke 8 the radius is 4 and the centre 4
     * pixels lower.
     */
    public void initHeadArc(){
        float radius = strokeWidth / 2;
        float x = EdgeLayout.leftEdgeStart(bounds, size, offsetY, strokeWidth).getX();
        float y = EdgeLayout.leftEdgeStart(bounds, size, offsetY, strokeWidth).getY() + strokeWidth / 2;
        this.headArc = new valvodex.com.coloriageapp.geometry.Arc(1, radius, x, y, 90, 180);
    }

    /**
     * The centre mixes two layout points, x from rightEdgeInset and y from rightEdgeEnd; the angle
     * arguments come from edgeSlopeAngle and rightAngle in the same positions createArcAtStart
     * uses.
     */
    public void initBowl(){
        float radius = EdgeLayout.edgeBandHeight(bounds, size, offsetY, strokeWidth);
        float x = EdgeLayout.rightEdgeInset(bounds, size, offsetY, strokeWidth).getX();
        float y = EdgeLayout.rightEdgeEnd(bounds, size, offsetY, strokeWidth).getY();
        double halfArcAngle = EdgeLayout.edgeSlopeAngle(bounds, size, offsetY, strokeWidth);
        double startAngle = EdgeLayout.rightAngle();
        this.bowl = new valvodex.com.coloriageapp.geometry.Arc(1, radius, x, y, halfArcAngle, startAngle);
    }

    /**
     * The end y is read from leftEdgeStart again rather than from rightEdgeArc, so hook is
     * horizontal at leftEdgeStart's height, reaching to rightEdgeArc's x.
     */
    public void initHook(){
        Point start = EdgeLayout.leftEdgeStart(bounds, size, offsetY, strokeWidth);
        Point end = EdgeLayout.rightEdgeArc(bounds, size, offsetY, strokeWidth);
        this.hook = new valvodex.com.coloriageapp.geometry.LineSegment(2, start.getX(), start.getY(),
                end.getX(), EdgeLayout.leftEdgeStart(bounds, size, offsetY, strokeWidth).getY());
    }

    /**
     * Joins rightEdgeEnd to bandTop; bandTop is also where tailBar starts and where tip is
     * centred.
     */
    public void initRightBar(){
        Point top = EdgeLayout.rightEdgeEnd(bounds, size, offsetY, strokeWidth);
        Point bottom = layout.bandTop(bounds, size, offsetY, strokeWidth);
        this.rightBar = new valvodex.com.coloriageapp.geometry.LineSegment(2, top.getX(), top.getY(),
                bottom.getX(), bottom.getY());
    }

    /**
     * Links bandTop to bandShift; contains uses it only where hook does not also hold the point.
     */
    public void initTailBar(){
        Point top = layout.bandTop(bounds, size, offsetY, strokeWidth);
        Point end = layout.bandShift(bounds, size, offsetY, strokeWidth);
        this.tailBar = new valvodex.com.coloriageapp.geometry.LineSegment(2, top.getX(), top.getY(),
                end.getX(), end.getY());
    }

    /**
     * Its ends coincide with tailBar's end and upperBar's start.
     */
    public void initFoot(){
        Point start = layout.bandShift(bounds, size, offsetY, strokeWidth);
        Point end = layout.bandLower(bounds, size, offsetY, strokeWidth);
        this.foot = new valvodex.com.coloriageapp.geometry.LineSegment(2, start.getX(), start.getY(),
                end.getX(), end.getY());
    }

    /**
     * Same half-stroke radius as headArc, but the centre moves right rather than down by half a
     * stroke from bandTop, so the circle's left edge touches bandTop's x.
     */
    public void initTip(){
        float radius = strokeWidth / 2;
        float x = layout.bandTop(bounds, size, offsetY, strokeWidth).getX() + strokeWidth / 2;
        float y = layout.bandTop(bounds, size, offsetY, strokeWidth).getY();
        this.tip = new valvodex.com.coloriageapp.geometry.Arc(1, radius, x, y, 0, 180);
    }
}
