/*
 * Builds a bird figure from arcs and circles placed by LeafLayout helpers on a bounding Rect. The
 * constructor stores the geometry and then builds every part once. draw and sample use only the
 * shortened upper and side arcs, while contains tests the full-length top and lower arcs and three
 * circles, so the hit area and the painted lines differ. The static build methods compute similar
 * arcs from their arguments alone, with two thirds of size as the vertical offset.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.LeafLayout;

import java.util.HashSet;
import java.util.Set;

import static valvodex.com.coloriageapp.geometry2.LeafLayout.angleFor;
import static valvodex.com.coloriageapp.geometry2.LeafLayout.baseAnchor;
import static valvodex.com.coloriageapp.geometry2.LeafLayout.diagonalPointA;
import static valvodex.com.coloriageapp.geometry2.LeafLayout.diagonalPointB;
import static valvodex.com.coloriageapp.geometry2.LeafLayout.diagonalPointC;
import static valvodex.com.coloriageapp.geometry2.LeafLayout.diagonalPointD;
import static valvodex.com.coloriageapp.geometry2.LeafLayout.eighthAngle;
import static valvodex.com.coloriageapp.geometry2.LeafLayout.eighthHeight;
import static valvodex.com.coloriageapp.geometry2.LeafLayout.quarterHeight;
import static valvodex.com.coloriageapp.geometry2.LeafLayout.secondPoint;

public class AynShapes implements Shape {
    HashSet<Point> points;
    LeafLayout leafLayout;
    valvodex.com.coloriageapp.brush.Shape upperArc;
    valvodex.com.coloriageapp.brush.Shape sideArc;
    valvodex.com.coloriageapp.brush.Shape leftCircle;
    valvodex.com.coloriageapp.brush.Shape rightCircle;
    valvodex.com.coloriageapp.brush.Shape bottomCircle;
    valvodex.com.coloriageapp.brush.Shape rightCurve;
    valvodex.com.coloriageapp.brush.Shape leftCurve;
    private valvodex.com.coloriageapp.brush.Shape topArc;
    private valvodex.com.coloriageapp.brush.Shape lowerArc;
    private valvodex.com.coloriageapp.brush.Shape innerArc;

    Rect bounds;
    float size;
    float offsetY;
    float strokeWidth;

    /**
     * The init calls read only the four fields assigned above, so they must stay after those
     * assignments; their order among themselves does not matter because none reads another part.
     */
    public AynShapes(Rect bounds, float size, float offsetY, float strokeWidth) {
        this.bounds = bounds;
        this.size = size;
        this.offsetY = offsetY;
        this.strokeWidth = strokeWidth;

        initSideArc();
        initUpperArc();
        initLeftCircle();
        initRightCircle();
        initLeftCurve();
        initRightCurve();
        initInnerArc();
        initTopArc();
        initLowerArc();
        initBottomCircle();

    }

    /**
     * Static counterpart of initUpperArc: x comes from baseAnchor with two thirds of size and zero
     * stroke, and the center sits a quarter height above that offset bottom, lowered by a quarter
     * stroke, e.g. bottom 300, size 30, quarter height 50 and stroke 8 give cy 232.
     */
    public static Set<Point> buildUpperArc(Rect bounds, float size,float strokeWidth) {
        float h = quarterHeight(bounds);
        float cx = baseAnchor(bounds, 2 * size/3, 0).getX();
        float cy = bounds.bottom - 2 * size/3 - quarterHeight(bounds) + strokeWidth / 4;

        Arc arc = new Arc(1, h, cx, cy,
              110,
                235);
        return arc.sample(strokeWidth);
    }

    public static Set<Point> buildLowerArc(Rect bounds, float size,float strokeWidth) {
        float h = eighthHeight(bounds);
        float cx = baseAnchor(bounds, 2 * size /3 , 0).getX();
        // Center is two quarter heights plus an eighth above the offset bottom, with no stroke
        // adjustment unlike initLowerArc, and the second angle is 315 - 60 = 255 rather than 225.
        float cy = bounds.bottom - 2 * size/3 - 2 * quarterHeight(bounds) - eighthHeight(bounds);

        Arc arc = new Arc(1, h, cx, cy,
                45,
                315-60);
        return arc.sample(strokeWidth);
    }

    /**
     * Copies both arc samples into a new HashSet, so the caller can change the result without
     * touching either source set.
     */
    public static Set<Point> buildArcs(Rect bounds, float size, float strokeWidth) {
        Set<Point> arcs = new HashSet<>();
        arcs.addAll(buildUpperArc(bounds, size, strokeWidth));
        arcs.addAll(buildLowerArc(bounds, size, strokeWidth));
        return arcs;
    }

    @Override
    public HashSet<Point> sample(double step) {
        // The set returned by upperArc.sample becomes the result; side arc points are added into
        // it, and it is stored in points, replacing whatever an earlier call left there.
        points = upperArc.sample(step);
        points.addAll(sideArc.sample(step));
        return points;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        upperArc.draw(canvas, paint);
        sideArc.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        // Hit-testing uses the unshortened arcs and the circles, not the drawn arcs
        return topArc.contains(x, y)
                || lowerArc.contains(x, y)
                || leftCircle.contains(x, y)
                || rightCircle.contains(x, y)
                || bottomCircle.contains(x, y);
    }

    public void initSideArc() {
        float h = eighthHeight(bounds);
        float cx = baseAnchor(bounds, offsetY, strokeWidth).getX();
        // Same center and radius as lowerArc, but the second angle is reduced by eighthAngle so
        // the drawn stroke stops short of the hit-test arc; 90 / 2 is integer math and gives 45.
        float cy = bounds.bottom - offsetY - 2* quarterHeight(bounds) - eighthHeight(bounds) + strokeWidth;
        sideArc = new Arc(1, h, cx, cy,
                90 / 2,
                180 + 45 - eighthAngle(bounds, strokeWidth));
    }

    public void initUpperArc() {
        float h = quarterHeight(bounds);
        float cx = baseAnchor(bounds, offsetY, strokeWidth).getX();
        float cy = bounds.bottom - offsetY  - quarterHeight(bounds);

        // Differs from topArc only by angleFor added to the first angle and subtracted from the
        // second: with angleFor 10 the angles are 100 and 215 instead of 90 and 225.
        upperArc = new Arc(1, h, cx, cy,
                90 + angleFor(bounds, strokeWidth),
                (180 + 45) - angleFor(bounds, strokeWidth));
    }
    public void initTopArc() {
        float h = quarterHeight(bounds);
        float cx = baseAnchor(bounds, offsetY, strokeWidth).getX();
        float cy = bounds.bottom - offsetY  - quarterHeight(bounds);

        // Full-length version of upperArc at the same center and radius, read only by contains.
        topArc = new Arc(1, h, cx, cy,
                90,
                180 + 45);
    }

    public void initLowerArc() {
        float h = eighthHeight(bounds);
        float cx = baseAnchor(bounds, offsetY, strokeWidth).getX();
        float cy = bounds.bottom - offsetY - 2* quarterHeight(bounds) - eighthHeight(bounds) + strokeWidth;

        // Full-length version of sideArc, read only by contains.
        lowerArc = new Arc(1, h, cx, cy,
                45,
                180 + 45);
    }
    public void initLeftCurve() {
        float r = strokeWidth / 2;
        // Center x is the midpoint of diagonal points A and B, and center y is A's y raised by
        // half their horizontal gap: A = (10, 50), B = (30, 70) give (20, 40); initLeftCircle
        // repeats this formula.
        float cx = (diagonalPointA(bounds, offsetY, strokeWidth).getX() + diagonalPointB(bounds, offsetY, strokeWidth).getX()) / 2;
        float cy = diagonalPointA(bounds, offsetY, strokeWidth).getY() - ((diagonalPointB(bounds, offsetY, strokeWidth).getX()
                - diagonalPointA(bounds, offsetY, strokeWidth).getX()) / 2);

        leftCurve = new Arc(1, r, cx, cy,
                180+45,
                180);
    }

    public void initRightCurve() {
        float r = strokeWidth / 2;
        // Center is the midpoint of C and D on both axes: C = (0, 100), D = (20, 60) give (10,
        // 80); initRightCircle uses the same formula.
        float cx = (diagonalPointD(bounds, offsetY, strokeWidth).getX() + diagonalPointC(bounds, offsetY, strokeWidth).getX()) / 2;
        float cy = diagonalPointC(bounds, offsetY, strokeWidth).getY() + ((diagonalPointD(bounds, offsetY, strokeWidth).getY()
                - diagonalPointC(bounds, offsetY, strokeWidth).getY()) / 2);

        rightCurve = new Arc(1, r, cx, cy,
                -45,
                135);
    }

    public void initLeftCircle() {
        float r = strokeWidth / 2;
        float cx = (diagonalPointA(bounds, offsetY, strokeWidth).getX() + diagonalPointB(bounds, offsetY, strokeWidth).getX()) / 2;
        float cy = diagonalPointA(bounds, offsetY, strokeWidth).getY() - ((diagonalPointB(bounds, offsetY, strokeWidth).getX()
                - diagonalPointA(bounds, offsetY, strokeWidth).getX()) / 2);
        leftCircle = new Circle(1, r, cx, cy);
    }

    public void initRightCircle() {
        float r = strokeWidth / 2;
        float cx = (diagonalPointD(bounds, offsetY, strokeWidth).getX() + diagonalPointC(bounds, offsetY, strokeWidth).getX()) / 2;
        float cy = diagonalPointC(bounds, offsetY, strokeWidth).getY() + ((diagonalPointD(bounds, offsetY, strokeWidth).getY()
                - diagonalPointC(bounds, offsetY, strokeWidth).getY()) / 2);
        rightCircle = new Circle(1, r, cx, cy);
    }

    public void initInnerArc() {
        // Radius is half the vertical gap between baseAnchor and secondPoint, centered halfway
        // between their y values on baseAnchor's x: base y 200 and second y 160 give radius 20 at
        // y 180.
        innerArc = new Arc(1, ((baseAnchor(bounds, offsetY, strokeWidth).getY()
                - secondPoint(bounds, offsetY, strokeWidth).getY()) / 2),
                 baseAnchor(bounds, offsetY, strokeWidth).getX(),
                 (baseAnchor(bounds, offsetY, strokeWidth).getY() +
                        secondPoint(bounds, offsetY, strokeWidth).getY()) / 2,
                270,
                180);
    }

    public void initBottomCircle() {
        // Full circle with the same center and radius as innerArc, used for hit-testing.
        bottomCircle = new Circle(1, ((baseAnchor(bounds, offsetY, strokeWidth).getY()
                - secondPoint(bounds, offsetY, strokeWidth).getY()) / 2),
                baseAnchor(bounds, offsetY, strokeWidth).getX(),
                (baseAnchor(bounds, offsetY, strokeWidth).getY() +
                        secondPoint(bounds, offsetY, strokeWidth).getY()) / 2);
    }


}
