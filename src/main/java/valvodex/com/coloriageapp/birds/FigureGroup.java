/*
 * Builds a figure from line segments and arcs placed at EdgeLayout anchor points computed from a
 * bounding Rect, an x/y offset and a size. The constructor stores those four inputs, and each init
 * method then turns anchors into one part; draw, contains and sample share those parts. A separate
 * set of static methods returns point sets for outlines built from the same anchors, passing 0f as
 * the anchors' last argument and using size as sample spacing and, in some, as an inset. Several
 * static sets are unions of others.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.EdgeLayout;

import java.util.HashSet;
import java.util.Set;

import static valvodex.com.coloriageapp.geometry2.EdgeLayout.edgeCenter;
import static valvodex.com.coloriageapp.geometry2.EdgeLayout.edgeCenterLeft;
import static valvodex.com.coloriageapp.geometry2.EdgeLayout.edgeCenterLeftFar;
import static valvodex.com.coloriageapp.geometry2.EdgeLayout.edgeCenterLeftShort;
import static valvodex.com.coloriageapp.geometry2.EdgeLayout.edgeCenterRight;
import static valvodex.com.coloriageapp.geometry2.EdgeLayout.edgeCenterRightShift;
import static valvodex.com.coloriageapp.geometry2.EdgeLayout.edgeCenterUp;
import static valvodex.com.coloriageapp.geometry2.EdgeLayout.edgeQuarterWidth;
import static valvodex.com.coloriageapp.geometry2.EdgeLayout.edgeSlopeAngle;
import static valvodex.com.coloriageapp.geometry2.EdgeLayout.rightAngle;

public class FigureGroup implements valvodex.com.coloriageapp.drawing.shape.Shape {
    /**
     * Inputs read by every init method; they are assigned before the init calls so each part is
     * built from the caller's values.
     */
    Rect bounds;
    float offsetX;
    float offsetY;
    float size;
    /**
     * Parts built by the init methods: body, upperPart, middlePart, arcPart and lowerArc are
     * drawn, tailPart only takes part in contains, and body is drawn but never hit-tested.
     */
    Shape body;
    Shape upperPart;
    Shape middlePart;
    Shape arcPart;
    Shape lowerArc;
    Shape tailPart;
    // Never assigned; only used to reach EdgeLayout's static helpers.
    EdgeLayout anchors;

    public FigureGroup(Rect bounds, float offsetX, float offsetY, float size) {
        this.bounds = bounds;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.size = size;
        // Each init method reads only bounds, the offsets and size, so their order among
        // themselves does not matter, but all must run before draw, contains or sample dereference
        // the parts.
        initBase();
        initInner();
        initFrame();
        initArc();
        initHandle();
        initTail();
    }

    /**
     * Arc built from the edgeQuarterWidth value and the edgeCenter point, with edgeSlopeAngle and
     * rightAngle as its angle values, sampled every size units.
     */
    public static Set<Point> leftSide(Rect rect, float x, float y, float size) {
        return new Arc(1, edgeQuarterWidth(rect, x, y, 0f), edgeCenter(rect, x, y,
                0f).getX(), edgeCenter(rect, x, y, 0f)
                .getY(), edgeSlopeAngle(rect, x, y, 0f), rightAngle())
                .sample(size);
    }

    /**
     * The arc's first two geometry values are half the gap and the midpoint between the
     * edgeCenterLeft and edgeCenterLeftShort x values: x values of 120 and 80 give 20 and 100,
     * with fixed angle values 190 and 150.
     */
    public static Set<Point> rightSide(Rect rect, float x, float y, float size) {
        return new Arc(1, (edgeCenterLeft(rect, x, y, 0f).getX() - edgeCenterLeftShort(rect, x, y, 0f).getX()) / 2f, (edgeCenterLeft(rect, x, y, 0f).getX()+ edgeCenterLeftShort(rect, x, y, 0f).getX()) / 2f,
                edgeCenter(rect, x, y, 0f).getY(),
                190, 150).sample(size);
    }

    /**
     * Straight segment from the edgeCenterLeft point to the edgeCenterUp point.
     */
    public static Set<Point> topEdge(Rect rect, float x, float y, float size) {
        return new LineSegment(2, edgeCenterLeft(rect, x, y, 0f).getX(),
                edgeCenterLeft(rect, x, y, 0f).getY(),
                edgeCenterUp(rect, x, y, 0f)
                        .getX(),
                edgeCenterUp(rect, x, y, 0f).getY()).sample(size);
    }

    /**
     * Size serves as both inset and spacing: with size 10 the segment starts 20 right of
     * edgeCenterLeft x, ends 10 left of edgeCenterRight x, and is sampled every 10 units.
     */
    public static Set<Point> bottomEdge(Rect rect, float x, float y, float size) {
        return new LineSegment(2, edgeCenterLeft(rect, x, y, 0f).getX()
                + (2 * size),
                edgeCenterLeft(rect, x, y, 0f).getY(),
                edgeCenterRight(rect, x, y, 0f).getX() - size,
                edgeCenterRight(rect, x, y, 0f).getY()).sample(size);
    }

    /**
     * Starts 1.5 * size right of edgeCenterRight and ends 2 * size right of edgeCenterRightShift,
     * keeping each end's y unchanged.
     */
    public static Set<Point> diagonalEdge(Rect rect, float x, float y, float size) {
        return new LineSegment(2, edgeCenterRight(rect, x, y, 0f).getX()
                + (3 * size / 2f),
                edgeCenterRight(rect, x, y, 0f).getY(),
                edgeCenterRightShift(rect, x, y, 0f).getX() + (2 * size),
                edgeCenterRightShift(rect, x, y, 0f).getY()).sample(size);
    }

    /**
     * Runs from edgeCenterLeftShort to edgeCenterLeft, the same two x values that rightSide's arc
     * is built from.
     */
    public static Set<Point> hookEdge(Rect rect, float x, float y, float size) {
        return new LineSegment(2, edgeCenterLeftShort(rect, x, y, 0f).getX(),
                edgeCenterLeftShort(rect, x, y, 0f).getY(),
                edgeCenterLeft(rect, x, y, 0f).getX(),
                edgeCenterLeft(rect, x, y, 0f).getY()).sample(size);
    }

    /**
     * Union of the top, bottom, hook and left outlines; rightSide and diagonalEdge are left out.
     */
    public static Set<Point> outerSet(Rect rect, float x, float y, float size) {
        Set<Point> points = new HashSet<>();
        points.addAll(topEdge(rect, x, y, size));
        points.addAll(bottomEdge(rect, x, y, size));
        points.addAll(hookEdge(rect, x, y, size));
        points.addAll(leftSide(rect, x, y, size));

        return points;
    }

    /**
     * Adds diagonalEdge to everything in outerSet, recomputing outerSet's members on each call.
     */
    public static Set<Point> innerSet(Rect rect, float x, float y, float size) {
        Set<Point> points = new HashSet<>();
        points.addAll(diagonalEdge(rect, x, y, size));
        points.addAll(outerSet(rect, x, y, size));
        return points;
    }

    /**
     * Unlike outerSet, this leaves out hookEdge and adds diagonalEdge and rightSide.
     */
    public static Set<Point> fullSet(Rect rect, float x, float y, float size) {
        Set<Point> points = new HashSet<>();
        points.addAll(topEdge(rect, x, y, size));
        points.addAll(bottomEdge(rect, x, y, size));
        points.addAll(diagonalEdge(rect, x, y, size));
        points.addAll(leftSide(rect, x, y, size));
        points.addAll(rightSide(rect, x, y, size));
        return points;
    }

    /**
     * Same arc values as leftSide, but moved right by 15 * rect.width()/100, which is integer
     * arithmetic: a 250-pixel-wide rect gives 3750/100 = 37, not 37.5; the angle values are fixed
     * at 0 and 90.
     */
    public static Set<Point> topCap(Rect rect, float x, float y, float size) {
        return new Arc(1, edgeQuarterWidth(rect, x, y, 0f), edgeCenter(rect, x, y,
                0f).getX() + (15 * rect.width()/100), edgeCenter(rect, x, y, 0f)
                .getY(), 0, 90)
                .sample(size);
    }

    /**
     * Built like rightSide but from edgeCenterLeftFar instead of edgeCenterLeftShort, shifted by
     * the same integer 15% of width, with angle values 180 and 170.
     */
    public static Set<Point> sideCap(Rect rect, float x, float y, float size) {
        return new Arc(1, (edgeCenterLeft(rect, x, y, 0f).getX() - edgeCenterLeftFar(rect, x, y, 0f).getX()) / 2f, (edgeCenterLeft(rect, x, y, 0f).getX()+ edgeCenterLeftFar(rect, x, y, 0f).getX()) / 2f + (15 * rect.width()/100),
                edgeCenter(rect, x, y, 0f).getY(),
                180, 170).sample(size);
    }


    /**
     * topEdge moved right by the integer 15% of the rect width.
     */
    public static Set<Point> rightEdge(Rect rect, float x, float y, float size) {
        return new LineSegment(2, edgeCenterLeft(rect, x, y, 0f).getX() + (15 * rect.width()/100),
                edgeCenterLeft(rect, x, y, 0f).getY(),
                edgeCenterUp(rect, x, y, 0f)
                        .getX() + (15 * rect.width()/100),
                edgeCenterUp(rect, x, y, 0f).getY()).sample(size);
    }

    /**
     * bottomEdge moved right by the integer 15% of the rect width, keeping its 2 * size and size
     * insets.
     */
    public static Set<Point> lowerRightEdge(Rect rect, float x, float y, float size) {
        return new LineSegment(2, edgeCenterLeft(rect, x, y, 0f).getX()
                + (2 * size) + (15 * rect.width()/100),
                edgeCenterLeft(rect, x, y, 0f).getY(),
                edgeCenterRight(rect, x, y, 0f).getX() + (15 * rect.width()/100) - size,
                edgeCenterRight(rect, x, y, 0f).getY()).sample(size);
    }

    /**
     * Union of the four outlines shifted by 15% of the width, so the whole cap sits right of the
     * unshifted outlines.
     */
    public static Set<Point> capSet(Rect rect, float x, float y, float size) {
        Set<Point> points = new HashSet<>();
        points.addAll(topCap(rect, x, y, size));
        points.addAll(rightEdge(rect, x, y, size));
        points.addAll(lowerRightEdge(rect, x, y, size));
        points.addAll(sideCap(rect, x, y, size));
        return points;
    }

    @Override
    public HashSet<Point> sample(double dx) {
        // The dx argument plays no part; only three parts are sampled, each at its own fixed
        // spacing of 25, 30 and 50.
        HashSet<Point> samples = upperPart.sample(25);
        samples.addAll(middlePart.sample(30));
        samples.addAll(lowerArc.sample(50));
        return samples;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Later parts paint over earlier ones; tailPart is not drawn.
        body.draw(canvas, paint);
        upperPart.draw(canvas, paint);
        middlePart.draw(canvas, paint);
        arcPart.draw(canvas, paint);
        lowerArc.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        // Because && binds tighter than ||, this reads (middle && tail) || lowerArc || (upper &&
        // middle) || arcPart: a point inside middlePart alone gives false unless it also lies in
        // tailPart, upperPart, lowerArc or arcPart.
        return middlePart.contains(x, y) && tailPart.contains(x, y) || lowerArc.contains(x, y) || upperPart.contains(x, y) && middlePart.contains(x, y) || arcPart.contains(x, y);
    }

    public void  initBase() {
        // Body segment from the leftEdgeStart point to the rightEdgeEnd point, using size as the
        // anchors' last argument, unlike the static outlines.
        body = new LineSegment(2, anchors.leftEdgeStart(bounds, offsetX, offsetY, size).getX()
                , anchors.leftEdgeStart(bounds, offsetX, offsetY, size).getY(),
                anchors.rightEdgeEnd(bounds, offsetX, offsetY, size).getX(),
                anchors.rightEdgeEnd(bounds, offsetX, offsetY, size).getY());
    }

    public void initInner() {
       // Starts where body ends, at rightEdgeEnd, and runs to rightEdgeInset.
       upperPart = new LineSegment(2,anchors.rightEdgeEnd(bounds, offsetX, offsetY, size).getX(),
               anchors.rightEdgeEnd(bounds, offsetX, offsetY, size).getY(),
               anchors.rightEdgeInset(bounds, offsetX, offsetY, size).getX(),
               anchors.rightEdgeInset(bounds, offsetX, offsetY, size).getY());
    }

    public void initFrame() {
        // Segment from edgeBelow to rightEdgeArc, built with 1 as its first argument where the
        // other segments use 2.
        middlePart = new LineSegment(1, anchors.edgeBelow(bounds, offsetX, offsetY, size).getX(),
                anchors.edgeBelow(bounds, offsetX, offsetY, size).getY(),
                anchors.rightEdgeArc(bounds, offsetX, offsetY, size).getX(),
                anchors.rightEdgeArc(bounds, offsetX, offsetY, size).getY());
    }

    public void initArc() {
        // Placed at body's start x and half a size below its y, with size/2 as its first geometry
        // value: size 20 gives 10 and a y 10 below leftEdgeStart.
        arcPart = new Arc(1, size/2, anchors.leftEdgeStart(bounds, offsetX, offsetY, size).getX(),
                anchors.leftEdgeStart(bounds, offsetX, offsetY, size).getY()
                        + size/2, 90, 180);
    }

    public void initHandle() {
        // Mixes two anchors: x comes from rightEdgeInset and y from rightEdgeEnd, with
        // edgeBandHeight as its first geometry value.
        lowerArc = new Arc(1, anchors.edgeBandHeight(bounds, offsetX, offsetY, size),
                anchors.rightEdgeInset(bounds, offsetX, offsetY, size).getX(),
                anchors.rightEdgeEnd(bounds, offsetX, offsetY, size).getY(),
                anchors.edgeSlopeAngle(bounds, offsetX, offsetY, size),anchors.rightAngle() );
    }

    public void initTail() {
        // Horizontal segment: both ends use leftEdgeStart's y, running from leftEdgeStart x to
        // rightEdgeArc x.
        tailPart = new LineSegment(2, anchors.leftEdgeStart(bounds, offsetX, offsetY, size).getX(),
                anchors.leftEdgeStart(bounds, offsetX, offsetY, size).getY(),
                anchors.rightEdgeArc(bounds, offsetX, offsetY, size).getX(),
                anchors.leftEdgeStart(bounds, offsetX, offsetY, size).getY());
    }
}
