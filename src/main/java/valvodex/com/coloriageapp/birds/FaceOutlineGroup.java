/*
 * Builds a face outline from line segments, arcs and circles positioned by ArcPointLayout and
 * BudLayout from a bounds rectangle, radius, angle and stroke width. The constructor stores those
 * inputs, then six init methods each build one or two member shapes from the stored fields.
 * sample, draw and contains use these members, each with a different selection. The static create
 * methods form a separate path. Single outlines anchored on BudLayout or ArcPointLayout are
 * sampled at the stroke width, and the createXShapes methods merge groups of them into one set.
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
import valvodex.com.coloriageapp.geometry2.ArcPointLayout;
import valvodex.com.coloriageapp.geometry2.BudLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Member fields use the brush Shape type, while the class itself implements the drawing Shape
 * interface.
 */
public
class FaceOutlineGroup implements valvodex.com.coloriageapp.drawing.shape.Shape {

    Shape outerShape;

    Shape chinArc;
    Shape rightCheek;
    Shape leftCheek;

    Shape neckArc;
    Shape innerLine;

    Shape lowerArc;

    /**
     * Layout inputs read by every init method; they must be set before any init call.
     */
    Rect bounds;
    double radius;
    double angle;
    float strokeWidth;

    public
    FaceOutlineGroup(Rect bounds, double radius, double angle, float strokeWidth) {
        this.bounds = bounds;
        this.radius = radius;
        this.angle = angle;
        this.strokeWidth = strokeWidth;

        // No init method reads another's member, so only the field assignments above must come
        // first.
        initOuterFrame();
        initInnerShapes();
        initEarShapes();
        initChinShapes();
        initHeadShape();
        initMouthShape();
    }

    /**
     * Only bounds and strokeWidth affect the result: angle is not forwarded, and none of the four
     * helpers reads its second parameter.
     */
    public static
    Set<Point> createFaceShapes(Rect bounds, double r, double angle, float strokeWidth){

        Set<Point> totalSet = new HashSet<>();

        totalSet.addAll(createFaceOutline(bounds, r, strokeWidth));
        totalSet.addAll(createEarOutline(bounds, r, strokeWidth));
        totalSet.addAll(createNoseOutline(bounds, r, strokeWidth));
        totalSet.addAll(createMouthOutline(bounds, r, strokeWidth));

        return totalSet;
    }

    public static
    Set<Point> createFaceOutline(Rect bounds, double angle, float strokeWidth){

        // Runs from BudLayout's left anchor toward its right anchor, stopping 6 strokes short in
        // x; with a stroke of 4 that is 24 short.
        LineSegment headSegment = new LineSegment(1,
                                        BudLayout.leftAnchor(bounds,strokeWidth).getX(),
                                        BudLayout.leftAnchor(bounds,strokeWidth).getY(),
                                        BudLayout.rightAnchor(bounds, strokeWidth).getX() - strokeWidth * 6.0f,
                                        BudLayout.rightAnchor(bounds,strokeWidth).getY() );

        return headSegment.sample(strokeWidth);
    }

    /**
     * The same four outlines as createFaceShapes plus the chin outline, merged so shared points
     * appear once.
     */
    public static
    Set<Point> createEarShapes(Rect bounds, double radius, double angle, float strokeWidth){

        Set<Point> totalSet = new HashSet<>();

        totalSet.addAll(createFaceOutline(bounds, radius, strokeWidth));
        totalSet.addAll(createEarOutline(bounds, radius, strokeWidth));
        totalSet.addAll(createNoseOutline(bounds, radius, strokeWidth));
        totalSet.addAll(createMouthOutline(bounds, radius, strokeWidth));
        totalSet.addAll(createChinOutline(bounds, radius, strokeWidth));

        return totalSet;
    }

    public static
    Set<Point> createEarOutline(Rect bounds, double radius, float strokeWidth){

        // Starts 4 strokes left of the right anchor at the left anchor's height and ends on the
        // right anchor raised by 2 strokes.
        LineSegment neckSegment = new LineSegment(1,
                                        BudLayout.rightAnchor(bounds, strokeWidth).getX() - 4.0f*strokeWidth,
                                        BudLayout.leftAnchor(bounds, strokeWidth).getY(),
                                        BudLayout.rightAnchor(bounds, strokeWidth).getX(),
                                        BudLayout.rightAnchor(bounds, strokeWidth).getY() - 2.0f*strokeWidth );

        return neckSegment.sample(strokeWidth);
    }

    /**
     * Merges the ArcPointLayout-based cheek, neck and brow outlines.
     */
    public static
    Set<Point> createNoseShapes(Rect bounds, double radius, double angle, float strokeWidth){

        Set<Point> totalSet = new HashSet<>();

        totalSet.addAll(createLeftCheekOutline(bounds, radius, strokeWidth));
        totalSet.addAll(createRightCheekOutline(bounds, radius, strokeWidth));
        totalSet.addAll(createNeckOutline(bounds, radius, strokeWidth));
        totalSet.addAll(createBrowOutline(bounds, radius, strokeWidth));

        return totalSet;
    }

    public static
    Set<Point> createNoseOutline(Rect bounds, double radius, float strokeWidth){

        // Starts 4 strokes right of and above the left anchor and ends 2 strokes left of and above
        // the right anchor.
        LineSegment noseSegment = new LineSegment(1,
                                BudLayout.leftAnchor(bounds, strokeWidth).getX() + 4.0f * strokeWidth,
                                BudLayout.leftAnchor(bounds, strokeWidth).getY() - 4.0f * strokeWidth,
                                BudLayout.rightAnchor(bounds, strokeWidth).getX() - 2.0f * strokeWidth,
                                BudLayout.rightAnchor(bounds, strokeWidth).getY() - 2.0f * strokeWidth);

        return noseSegment.sample(strokeWidth);
    }

    /**
     * Passes 0 as the radius, which the eye and hair helpers do not read.
     */
    public static
    Set<Point> createMouthShapes(Rect bounds, double radius, double angle, float strokeWidth){

        Set<Point> totalSet = new HashSet<>();

        totalSet.addAll(createLeftEyeOutline(bounds, 0, strokeWidth));
        totalSet.addAll(createRightEyeOutline(bounds, 0, strokeWidth));
        totalSet.addAll(createHairOutline(bounds, 0, strokeWidth));

        return totalSet;
    }

    public static
    Set<Point> createMouthOutline(Rect bounds, double radius, float strokeWidth){

        // Circle of radius 1 centred 3 strokes right of and above the left anchor: a stroke of 4
        // puts it at (leftX + 12, leftY − 12).
        Circle circle = new Circle(1, 1.0f,
                                BudLayout.leftAnchor(bounds, strokeWidth).getX() + 3.0f * strokeWidth,
                                BudLayout.leftAnchor(bounds, strokeWidth).getY() - 3.0f * strokeWidth);

        return circle.sample(strokeWidth);
    }

    public static
    Set<Point> createChinOutline(Rect bounds, double radius, float strokeWidth){

        // Horizontal segment at the right anchor's height, from 1 stroke left to 3 strokes right
        // of it, so 4 strokes long.
        LineSegment chinSegment = new LineSegment(1,
                                    BudLayout.rightAnchor(bounds, strokeWidth).getX() - 1.0f * strokeWidth,
                                    BudLayout.rightAnchor(bounds, strokeWidth).getY(),
                                    BudLayout.rightAnchor(bounds, strokeWidth).getX() + 3.0f * strokeWidth,
                                    BudLayout.rightAnchor(bounds, strokeWidth).getY() );

        return chinSegment.sample(strokeWidth);
    }

    public static
    Set<Point> createBrowOutline(Rect bounds, double radius, float strokeWidth){

        // Horizontal segment at tipAnchor.y − scaleBySix(strokeWidth) + strokeWidth, running from
        // 1 stroke left to 3 strokes right of tipAnchor.x.
        LineSegment browSegment = new LineSegment(1,
                                                ArcPointLayout.tipAnchor(bounds, strokeWidth).getX() - strokeWidth,
                                                ArcPointLayout.tipAnchor(bounds, strokeWidth).getY()
                                                        - ArcPointLayout.scaleBySix(strokeWidth) + strokeWidth,

                                                ArcPointLayout.tipAnchor(bounds, strokeWidth).getX() + 3.0f * strokeWidth,
                                                ArcPointLayout.tipAnchor(bounds, strokeWidth).getY()
                                                        - ArcPointLayout.scaleBySix(strokeWidth) + strokeWidth );

        return browSegment.sample(strokeWidth);
    }

    public static
    Set<Point> createLeftEyeOutline(Rect bounds, double radius, float strokeWidth){

        // Runs from ArcPointLayout's left anchor to its right anchor, extended one stroke further
        // right.
        LineSegment leftEyeSegment = new LineSegment(1,
                                                ArcPointLayout.leftAnchor(bounds, strokeWidth).getX(),
                                                ArcPointLayout.leftAnchor(bounds, strokeWidth).getY(),

                                                ArcPointLayout.rightAnchor(bounds, strokeWidth).getX() + strokeWidth,
                                                ArcPointLayout.rightAnchor(bounds, strokeWidth).getY() );

        return leftEyeSegment.sample(strokeWidth);
    }

    public static
    Set<Point> createRightEyeOutline(Rect bounds, double radius, float strokeWidth){

        // Circle of radius 1 centred 2 strokes below ArcPointLayout's left anchor.
        Circle rightEyeCircle = new Circle(1, 1.0f,
                                                        ArcPointLayout.leftAnchor(bounds, strokeWidth).getX(),
                                                        ArcPointLayout.leftAnchor(bounds, strokeWidth).getY() +
                                                                2.0f * strokeWidth);

        return rightEyeCircle.sample(strokeWidth);
    }

    public static
    Set<Point> createHairOutline(Rect bounds, double radius, float strokeWidth){

        // Arc of radius scaleBySix(strokeWidth) centred on tipAnchor with angle arguments 90 and
        // 200; createNeckOutline builds the same arc moved 2 strokes left.
        Arc arc = new Arc(1, ArcPointLayout.scaleBySix(strokeWidth),
                                        ArcPointLayout.tipAnchor(bounds, strokeWidth).getX(),
                                        ArcPointLayout.tipAnchor(bounds, strokeWidth).getY(),
                                        90d, 200d);

        return arc.sample(strokeWidth);
    }

    public static
    Set<Point> createLeftCheekOutline(Rect bounds, double radius, float strokeWidth){

        // Compared with the left eye segment, the start is moved 2 strokes left and the end 3
        // strokes left, since the eye adds one stroke to its end x.
        LineSegment segment = new LineSegment(1,
                                        ArcPointLayout.leftAnchor(bounds, strokeWidth).getX() - 2.0f * strokeWidth,
                                        ArcPointLayout.leftAnchor(bounds, strokeWidth).getY(),

                                        ArcPointLayout.rightAnchor(bounds, strokeWidth).getX() - 2.0f * strokeWidth,
                                        ArcPointLayout.rightAnchor(bounds, strokeWidth).getY() );

        return segment.sample(strokeWidth);
    }

    public static
    Set<Point> createRightCheekOutline(Rect bounds, double radius, float strokeWidth){

        // The right eye circle moved 2 strokes left.
        Circle circle = new Circle(1, 1.0f,
                                        ArcPointLayout.leftAnchor(bounds, strokeWidth).getX() - 2.0f * strokeWidth,
                                        ArcPointLayout.leftAnchor(bounds, strokeWidth).getY() + 2.0f * strokeWidth);

        return circle.sample(strokeWidth);
    }

    public static
    Set<Point> createNeckOutline(Rect bounds, double radius, float strokeWidth){

        Arc arc = new Arc(1, ArcPointLayout.scaleBySix(strokeWidth),
                                            ArcPointLayout.tipAnchor(bounds, strokeWidth).getX() - 2.0f * strokeWidth,
                                            ArcPointLayout.tipAnchor(bounds, strokeWidth).getY(),
                                            90d, 200d);

        return arc.sample(strokeWidth);
    }

    /**
     * The resolution argument is not read; each member uses its own fixed value, and the set from
     * leftCheek.sample collects the rest and is returned.
     */
    @Override
    public
    HashSet<Point> sample(double resolution) {

        HashSet<Point> points = leftCheek.sample(25d);
        points.addAll(rightCheek.sample(45d));
        points.addAll(outerShape.sample(20d));
        points.addAll(neckArc.sample(6d));
        points.addAll(chinArc.sample(20d));

        return points;
    }

    public
    void  initHeadShape(){

        // Starts at rightLowerAnchor, the same point where leftCheek starts.
        this.outerShape = new LineSegment(2,
                                        ArcPointLayout.rightLowerAnchor(bounds, radius, angle, strokeWidth).getX(),
                                        ArcPointLayout.rightLowerAnchor(bounds, radius, angle, strokeWidth).getY(),

                                        ArcPointLayout.upperLeftAnchor(bounds, radius, angle, strokeWidth).getX(),
                                        ArcPointLayout.upperLeftAnchor(bounds, radius, angle, strokeWidth).getY());

    }

    @Override
    public
    void draw(Canvas c, Paint rectPaint) {

        // innerLine is the one member not drawn; it is used only in contains.
        this.chinArc.draw(c,rectPaint);
        this.leftCheek.draw(c,rectPaint);
        this.rightCheek.draw(c,rectPaint);
        this.neckArc.draw(c,rectPaint);
        this.outerShape.draw(c,rectPaint);
        this.lowerArc.draw(c,rectPaint);

    }

    @Override
    public
    boolean contains(float x, float y) {

        // With && binding tighter than ||, this is lowerArc, or innerLine and leftCheek together,
        // or neckArc.
        return lowerArc.contains(x,y) || this.innerLine.contains(x,y) && this.leftCheek.contains(x,y)
                || this.neckArc.contains(x,y);
    }

    public
    void initOuterFrame(){

        // Despite the field name, this is a straight segment from topAnchor to middleAnchor.
        this.chinArc = new LineSegment(1,
                                        ArcPointLayout.topAnchor(bounds, radius, angle, strokeWidth).getX(),
                                        ArcPointLayout.topAnchor(bounds, radius, angle, strokeWidth).getY(),

                                        ArcPointLayout.middleAnchor(bounds, radius, angle, strokeWidth).getX(),
                                        ArcPointLayout.middleAnchor(bounds, radius, angle, strokeWidth).getY() );

    }

    public
    void initInnerShapes(){

        this.leftCheek = new LineSegment(2,
                                        ArcPointLayout.rightLowerAnchor(bounds, radius, angle, strokeWidth).getX(),
                                        ArcPointLayout.rightLowerAnchor(bounds, radius, angle, strokeWidth).getY(),

                                        ArcPointLayout.lowerAnchor(bounds, radius, angle, strokeWidth).getX(),
                                        ArcPointLayout.lowerAnchor(bounds, radius, angle, strokeWidth).getY());

    }

    public
    void initEarShapes(){

        // rightCheek and innerLine share radius and centre, so the arc lies on innerLine's circle.
        // Its angle arguments are 90 and 180 plus asinAngleA.
        this.rightCheek = new Arc(2,
                                ArcPointLayout.offsetFromBase(bounds, angle, strokeWidth),
                                ArcPointLayout.bottomAnchor(bounds, radius, angle).getX(),
                                ArcPointLayout.bottomAnchor(bounds, radius, angle).getY(),
                                90d,  180d + ArcPointLayout.asinAngleA(bounds, radius, angle, strokeWidth) );

        this.innerLine = new Circle(2,
                                ArcPointLayout.offsetFromBase(bounds, angle, strokeWidth),
                                ArcPointLayout.bottomAnchor(bounds, radius, angle).getX(),
                                ArcPointLayout.bottomAnchor(bounds, radius, angle).getY()
                                );

    }

    public
    void initChinShapes(){

        // Radius is half the vertical gap from lowerAnchor to middleAnchor, centred halfway
        // between them at lowerAnchor's x. Lower y 100 and middle y 140 give radius 20 centred at
        // y 120, so the arc reaches both heights. If middleAnchor is above lowerAnchor, the radius
        // comes out negative.
        this.neckArc = new Arc(1, (ArcPointLayout.middleAnchor(bounds, radius, angle, strokeWidth).getY() -
                                                ArcPointLayout.lowerAnchor(bounds, radius, angle, strokeWidth).getY())/2f,
                ArcPointLayout.lowerAnchor(bounds, radius, angle, strokeWidth).getX(),

                ArcPointLayout.lowerAnchor(bounds, radius, angle, strokeWidth).getY() +
                        (ArcPointLayout.middleAnchor(bounds, radius, angle, strokeWidth).getY() -
                                ArcPointLayout.lowerAnchor(bounds, radius, angle, strokeWidth).getY())/2f,
                -90d, 90d);

    }

    public
    void initMouthShape(){

        // Same construction as neckArc, using offsetPointA and offsetPointB: radius is half their
        // vertical gap, centred midway at offsetPointA's x.
        this.lowerArc = new Arc(1, (ArcPointLayout.offsetPointB(bounds, radius,angle, strokeWidth).getY() -
                ArcPointLayout.offsetPointA(bounds, radius,angle, strokeWidth).getY())/2f,
                ArcPointLayout.offsetPointA(bounds, radius, angle, strokeWidth).getX(),

                ArcPointLayout.offsetPointA(bounds, radius, angle, strokeWidth).getY() +
                        (ArcPointLayout.offsetPointB(bounds, radius,angle, strokeWidth).getY() -
                                ArcPointLayout.offsetPointA(bounds, radius,angle, strokeWidth).getY())/2f,
                -90d, 90d);

    }
}
