/*
 * Builds a composite figure from arcs, line segments and circles placed inside bounds by
 * CornerPointLayout helpers, and exposes it through the drawing Shape interface. The constructor
 * stores bounds, scale, offset and size, then calls four create methods that read those fields to
 * build nine parts. draw paints the crown, both brows and chinDot; sample gathers points from
 * crown and dot; contains hit-tests a wider mix that also uses leftSide, base and both cheek
 * segments. The static build methods need no instance and return point sets from freshly made
 * shapes, some delegating to FigureWithHandle and FaceDrawable.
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
import valvodex.com.coloriageapp.geometry2.BudLayout;
import valvodex.com.coloriageapp.geometry2.CornerPointLayout;

import java.util.HashSet;
import java.util.Set;

public class Hair implements Shape {
    valvodex.com.coloriageapp.brush.Shape crown;
    valvodex.com.coloriageapp.brush.Shape leftSide;
    valvodex.com.coloriageapp.brush.Shape base;
    valvodex.com.coloriageapp.brush.Shape leftCheek;
    valvodex.com.coloriageapp.brush.Shape rightCheek;
    valvodex.com.coloriageapp.brush.Shape leftBrow;
    valvodex.com.coloriageapp.brush.Shape rightBrow;
    valvodex.com.coloriageapp.brush.Shape chinDot;
    valvodex.com.coloriageapp.brush.Shape dot;
    Rect bounds;
    double offset, scale;
    float size;

    /**
     * The fields must be assigned before the create calls, because every create method reads
     * bounds, scale and size, and createDots also reads offset.
     */
    public Hair(Rect bounds, double scale, double offset, float size) {
        this.bounds = bounds;
        this.offset = offset;
        this.scale = scale;
        this.size = size;
        createHairArcs();
        createSideArcs();
        createBrowArcs();
        createDots();

    }

    @Override
    public HashSet<Point> sample(double resolution) {
        // Fixed resolutions 50 and 18 are used, so the points come from crown and the small dot
        // regardless of the value passed in.
        HashSet<Point> crownPoints = crown.sample(50);
        crownPoints.addAll(dot.sample(18));
        return crownPoints;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        crown.draw(canvas, paint);
        leftBrow.draw(canvas, paint);
        rightBrow.draw(canvas, paint);
        chinDot.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        // Because && binds tighter than ||, the first line is one term, leftSide && base &&
        // leftCheek, and a point counts as inside when any of the seven terms holds.
        return leftSide.contains(x, y) && base.contains(x, y) && leftCheek.contains(x, y)
                || leftBrow.contains(x, y)
                || rightBrow.contains(x, y)
                || crown.contains(x, y)
                || (leftSide.contains(x, y) && leftCheek.contains(x, y))
                || (leftSide.contains(x, y) && rightCheek.contains(x, y))
                || chinDot.contains(x, y);
    }

    public void createHairArcs() {
        // The two trailing angle arguments are -180 minus asinAngle and asinAngle, so they always
        // sum to -180; with an angle of 30 they are -210 and 30.
        crown = new Arc(1, CornerPointLayout.halfHeightOffset(bounds, scale),
                CornerPointLayout.centerRightPoint(bounds).getX(),
                CornerPointLayout.centerRightPoint(bounds).getY(),
                -180 - CornerPointLayout.asinAngle(bounds, scale, size),
                CornerPointLayout.asinAngle(bounds, scale, size));

        leftSide = new Arc(1, CornerPointLayout.halfHeightOffset(bounds, scale),
                CornerPointLayout.centerRightPoint(bounds).getX(),
                CornerPointLayout.centerRightPoint(bounds).getY(),
                -240,
                90);
        // base uses 2 where crown and leftSide use 1, and its length comes from
        // offsetFromHalfHeight instead of halfHeightOffset, while all three share centerRightPoint
        // as their centre.
        base = new Arc(2, CornerPointLayout.offsetFromHalfHeight(bounds, scale, size),
                CornerPointLayout.centerRightPoint(bounds).getX(),
                CornerPointLayout.centerRightPoint(bounds).getY(),
                0,
                90);

    }


    public void createSideArcs() {
        // The second argument is half the X gap between rightOffsetPoint and upperAnchor, and the
        // centre X is upperAnchor.x plus that half, which is the midpoint; with X values 100 and
        // 140 this gives 20 and a centre at 120.
        leftBrow = new Arc(1, ((CornerPointLayout.rightOffsetPoint(bounds, scale, size).getX()
                - CornerPointLayout.upperAnchor(bounds, scale, size).getX()) / 2),
                ((CornerPointLayout.upperAnchor(bounds, scale, size).getX()
                        + ((CornerPointLayout.rightOffsetPoint(bounds, scale, size).getX()
                        - CornerPointLayout.upperAnchor(bounds, scale, size).getX()) / 2))),

                CornerPointLayout.rightOffsetPoint(bounds, scale, size).getY(),
                0,
                180);

        // This segment runs between the same two points that bound leftBrow, so it spans that
        // arc's full width.
        leftCheek = new LineSegment(2, CornerPointLayout.upperAnchor(bounds, scale, size).getX(),
                CornerPointLayout.upperAnchor(bounds, scale, size).getY(),
                CornerPointLayout.rightOffsetPoint(bounds, scale, size).getX(),
                CornerPointLayout.rightOffsetPoint(bounds, scale, size).getY());


    }

    public void createBrowArcs() {
        // Same midpoint construction as leftBrow, using lowerLeftPoint and leftOffsetPoint, but
        // the centre Y is still taken from rightOffsetPoint, so both brows sit at the same height.
        rightBrow = new Arc(1, ((CornerPointLayout.leftOffsetPoint(bounds, scale, size).getX()
                - CornerPointLayout.lowerLeftPoint(bounds, scale, size).getX()) / 2),
                ((CornerPointLayout.lowerLeftPoint(bounds, scale, size).getX()
                        + ((CornerPointLayout.leftOffsetPoint(bounds, scale, size).getX()
                        - CornerPointLayout.lowerLeftPoint(bounds, scale, size).getX()) / 2))),

                CornerPointLayout.rightOffsetPoint(bounds, scale, size).getY(),
                0,
                180);

        rightCheek = new LineSegment(2, CornerPointLayout.lowerLeftPoint(bounds, scale, size).getX(),
                CornerPointLayout.lowerLeftPoint(bounds, scale, size).getY(),
                CornerPointLayout.leftOffsetPoint(bounds, scale, size).getX(),
                CornerPointLayout.leftOffsetPoint(bounds, scale, size).getY());


    }

    public void createDots() {
        // With size 8 the second argument is 8 / 2 + 2 = 6; the centre Y is bounds.top plus
        // offset, narrowed from double to float.
        chinDot = new Circle(1, ((size / 2) + 2), CornerPointLayout.centerRightPoint(bounds).getX(),
                (float) (bounds.top + offset));

        // Same centre as chinDot with a fixed 2, giving a small marker inside it.
        dot = new Circle(1, (2), CornerPointLayout.centerRightPoint(bounds).getX(),
                (float) (bounds.top + offset));

    }

    /**
     * The offset and scale parameters are not forwarded; zeros are passed in their place to every
     * helper called here.
     */
    public static Set<Point> buildOutline(Rect bounds, double offset, double scale, float size) {
        Set<Point> shapePoints = new HashSet<Point>();
        shapePoints.addAll(FigureWithHandle.buildBrowArc(bounds, 0, 0, 0, size));
        shapePoints.addAll(FigureWithHandle.buildChinArc(bounds, 0, 0, 0, size));
        shapePoints.addAll(buildChin(bounds, 0, 0, size));


        return shapePoints;
    }

    public static Set<Point> buildEye(Rect bounds, float size) {
        // Horizontal segment at centerY - size from centerX + 4 * size to centerX + 8 * size; with
        // size 2 it spans centerX + 8 to centerX + 16, one size-step above centre.
        return new LineSegment(1, bounds.centerX() + 4 * size, bounds.centerY() - size,
                bounds.centerX() + 8 * size, bounds.centerY() - size).sample(size);
    }


    public static Set<Point> buildChin(Rect bounds, double offset, double scale, float size) {
        // X comes from BudLayout's right anchor and Y from its left anchor, shifted 3 * size left
        // and 8 * size up.
        return new Circle(1, 1, BudLayout.rightAnchor(bounds, size).getX() - 3 * (size),
                BudLayout.leftAnchor(bounds, size).getY() - 8 * size).sample(size);
    }

    public static Set<Point> buildMouth(Rect bounds, float size) {
        // size / 2 is float division, so with size 3 the first angle argument is -181.5.
        return new Arc(1, 6 * size, bounds.centerX(), bounds.centerY(),
                -180 - size / 2, 10).sample(size);
    }

    public static Set<Point> buildBrows(Rect bounds, double offset, double scale, float size) {
        Set<Point> shapePoints = new HashSet<Point>();
        shapePoints.addAll(buildOutline(bounds, 0, 0, size));
        shapePoints.addAll(FaceDrawable.buildTemple(bounds, 0, 0, 0, size));

        return shapePoints;
    }

    public static Set<Point> buildNose(Rect bounds, float size) {
        return new Arc(1, 5 * size, bounds.centerX() - (2 * size), bounds.centerY(),
                -180 - size / 2, size / 2).sample(size);
    }

    public static Set<Point> buildHead(Rect bounds, double offset, double scale, float size) {
        Set<Point> shapePoints = new HashSet<Point>();
        shapePoints.addAll(buildEye(bounds, size));
        shapePoints.addAll(buildNose(bounds, size));
        shapePoints.addAll(buildCheek(bounds, offset, scale, size));
        return shapePoints;
    }


    public static Set<Point> buildFace(Rect bounds, double offset, double scale, float size) {
        Set<Point> shapePoints = new HashSet<Point>();
        shapePoints.addAll(buildMouth(bounds, size));
        shapePoints.addAll(buildSmile(bounds, offset, scale, size));
        return shapePoints;
    }

    public static Set<Point> buildSmile(Rect bounds, double offset, double scale, float size) {
        return new Circle(1, 0, bounds.centerX(), bounds.centerY() - 6 * size).sample(size);
    }

    public static Set<Point> buildCheek(Rect bounds, double offset, double scale, float size) {
        return new Circle(1, 0, bounds.centerX() - (2 * size), bounds.centerY() - 6 * size).sample(size);
    }
}
