/*
 * Builds a figure's body outline from ellipses, arcs and line segments, all placed from one bounds
 * rectangle, radius, angle and stroke width through ScaledPointLayout. The constructor stores
 * those four inputs in fields, then the init methods read the fields to build the member shapes.
 * Instance sample, draw and contains each work on a different subset of those members. The static
 * create methods are a separate path: they build short-lived geometry from their own arguments and
 * return its sampled points, and createBodyShapes merges them into one set.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Ellipse;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.ScaledPointLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Implements the drawing Shape interface, while every member field is typed as the brush Shape
 * that Ellipse, Arc and LineSegment are assigned to.
 */
public
class BodyOutlineGroup implements valvodex.com.coloriageapp.drawing.shape.Shape {

    /**
     * Torso members: the three ellipses in this group share centre and axes and differ only in
     * their angle arguments.
     */
    Shape torsoArc;
    Shape torsoLine;
    Shape waistArc;
    Shape belly;
    Shape kneeArc;

    Shape rightArm;
    Shape leftArm;
    Shape rightHip;
    Shape leftLeg;

    Shape shoulderLine;
    Shape hipLine;
    Shape rightHand;
    Shape leftHand;

    /**
     * Layout inputs read by every init method; reassigning them does not change members already
     * built until an init method runs again.
     */
    Rect bounds;
    double radius;
    double angle;
    float strokeWidth;

    /**
     * Built in initHandShapes; leftSleeve and footArc take part only in contains.
     */
    Shape leftSleeve;
    Shape footLine;
    Shape footArc;

    public
    BodyOutlineGroup(Rect bounds, double radius, double angle, float strokeWidth) {

        this.bounds = bounds;
        this.radius = radius;
        this.angle = angle;
        this.strokeWidth = strokeWidth;

        // Each init method reads only the four fields above and builds its own members, so the
        // fields must be assigned first; the order among the init calls does not change the
        // result.
        initTorsoShapes();
        initLimbShapes();
        initHandShapes();
        initBeltShape();

    }

    /**
     * Returns the union of the torso, arm and hand outlines; points shared by overlapping outlines
     * appear once, as judged by Point's equality. Unlike the constructor, this takes radius and
     * angle as floats.
     */
    public static
    Set<Point> createBodyShapes(Rect bounds, float radius, float angle, float strokeWidth){

        Set<Point> totalSet = new HashSet<>();

        totalSet.addAll(createTorsoOutline(bounds, radius, angle, strokeWidth));
        totalSet.addAll(createArmOutline(bounds, radius, angle, strokeWidth));
        totalSet.addAll(createHandOutline(bounds, radius, angle, strokeWidth));

        return totalSet;
    }

    public static
    Set<Point> createTorsoOutline(Rect bounds, float radius, float angle, float strokeWidth){

        // Both semi-axes are one and a half times their scaled widths, so a scaledWidthTwelve of
        // 40 gives 60, and the centre is moved one stroke width right and down from
        // centerBottomPoint.
        Ellipse ellipse = new Ellipse(1, ScaledPointLayout.scaledWidthTwelve(bounds, radius, angle, 0.0D) * (3f / 2f),
                        ScaledPointLayout.scaledWidthSeventeen(bounds, radius, angle, 0.0D) * (3f / 2f),
                        ScaledPointLayout.centerBottomPoint(bounds, radius, angle, 0.0D).getX() + strokeWidth,
                        ScaledPointLayout.centerBottomPoint(bounds, radius, angle, 0.0D).getY() + strokeWidth,
                        30d, 340d);

        // The stroke width doubles as the sampling resolution, so thicker strokes change how
        // densely the outline is sampled.
        return ellipse.sample(strokeWidth);
    }

    public static
    Set<Point> createArmOutline(Rect bounds, float radius, float angle, float strokeWidth){
        // Radius is 1.5 × scaledWidthTwelve, centred left of and above centerTopPoint. With width
        // 40, stroke 4 and centerTopPoint (200, 100), that is x = 200 − 20 + 4 = 184, y = 100 − 20
        // − 4 = 76, radius 60.
        Arc arc = new Arc(1, ScaledPointLayout.scaledWidthTwelve(bounds, radius, angle, 0.0D) * (3f/2f),
                        ScaledPointLayout.centerTopPoint(bounds, radius, angle, 0.0D).getX()
                                - ScaledPointLayout.scaledWidthTwelve(bounds, radius, angle, 0D)/2f + strokeWidth,
                        ScaledPointLayout.centerTopPoint(bounds, radius, angle, 0.0D).getY() -
                                ScaledPointLayout.scaledWidthTwelve(bounds, radius, angle, 0D)/2f - strokeWidth,
                        270d, 90d);

        return arc.sample(strokeWidth);
    }

    public static
    Set<Point> createHandOutline(Rect bounds, float radius, float angle, float strokeWidth){

        // Both ends share the y value centerBottomPoint.y + 2 strokes, so the segment is
        // horizontal. It runs from 5 strokes to 1 stroke left of centerBottomPoint.x −
        // scaledWidthSeventeen, a length of 4 strokes, which is 16 for a stroke of 4.
        LineSegment segment = new LineSegment(1,
                ScaledPointLayout.centerBottomPoint(bounds, radius, angle, 0.0D).getX()
                        - ScaledPointLayout.scaledWidthSeventeen(bounds, radius, angle, 0.0D)
                        - 5f*strokeWidth,
                ScaledPointLayout.centerBottomPoint(bounds, radius, angle, 0.0D).getY() + 2f*strokeWidth,

                ScaledPointLayout.centerBottomPoint(bounds, radius, angle, 0.0D).getX()
                        - ScaledPointLayout.scaledWidthSeventeen(bounds, radius, angle, 0.0D) - strokeWidth,
                ScaledPointLayout.centerBottomPoint(bounds, radius, angle, 0.0D).getY() + 2f*strokeWidth);

                return segment.sample(strokeWidth);
    }

    /**
     * The resolution argument reaches only the arms and belly. torsoLine is always sampled at 36,
     * and the set it returns is the one the other points are added to and returned.
     */
    @Override
    public
    HashSet<Point> sample(double resolution) {

        HashSet<Point> points = torsoLine.sample(36d);
        points.addAll(rightArm.sample(resolution));
        points.addAll(leftArm.sample(resolution));
        points.addAll(belly.sample(resolution));

        return points;
    }

    public
    void  initBeltShape(){

        // Vertical segment one stroke width long. It starts a stroke above upperArcPoint and ends
        // on it, because both x values are the same.
        this.belly = new LineSegment(1,
                ScaledPointLayout.upperArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.upperArcPoint(bounds, radius, angle, strokeWidth).getY() - strokeWidth,

                ScaledPointLayout.upperArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.upperArcPoint(bounds, radius, angle, strokeWidth).getY());

    }

    @Override
    public
    void draw(Canvas c, Paint rectPaint) {

        // Only four members are drawn, in this order, so later strokes paint over earlier ones
        // where they cross.
        this.torsoArc.draw(c,rectPaint);
        this.rightArm.draw(c,rectPaint);
        this.leftHand.draw(c,rectPaint);
        this.kneeArc.draw(c,rectPaint);

    }

    @Override
    public
    boolean contains(float x, float y) {

        // Because && binds tighter than ||, this is true when any one group holds: all of
        // leftSleeve, footArc, leftLeg and torsoArc; waistArc alone; leftSleeve with footArc;
        // kneeArc alone; leftHand with rightArm; or rightHip with rightHand. Evaluation stops at
        // the first group found true.
        return this.leftSleeve.contains(x,y) &&
                this.footArc.contains(x,y) && this.leftLeg.contains(x,y)
                && this.torsoArc.contains(x,y) || waistArc.contains(x,y) || this.leftSleeve.contains(x,y)
                && this.footArc.contains(x,y) || kneeArc.contains(x,y) || this.leftHand.contains(x,y) &&
                this.rightArm.contains(x,y) || rightHip.contains(x, y) && rightHand.contains(x,y);
    }

    public
    void initTorsoShapes(){

        // The angle arguments start at −180 and end at 180, each shifted by an asin value that
        // ScaledPointLayout derives from bounds, angle and stroke width.
        this.torsoArc = new Ellipse(1, ScaledPointLayout.threeQuarterSize(bounds, angle),
                ScaledPointLayout.halfHeightOffset(bounds, angle),
                ScaledPointLayout.rightEdgePoint(bounds, radius, angle).getX(),
                ScaledPointLayout.rightEdgePoint(bounds, radius, angle).getY(),

                -180d + ScaledPointLayout.asinTripleAngle(bounds, angle, strokeWidth), 180d +
                ScaledPointLayout.asinAngle(bounds, angle, strokeWidth));

        // Same ellipse as torsoArc without the asin shifts; its angle arguments are −180 and 180.
        this.torsoLine = new Ellipse(1, ScaledPointLayout.threeQuarterSize(bounds, angle),
                ScaledPointLayout.halfHeightOffset(bounds, angle),
                ScaledPointLayout.rightEdgePoint(bounds, radius, angle).getX(),
                ScaledPointLayout.rightEdgePoint(bounds, radius, angle).getY(),
                -180d, 180d);

        // Same ellipse again, with angle arguments 0 and 360.
        this.waistArc = new Ellipse(1, ScaledPointLayout.threeQuarterSize(bounds, angle),
                ScaledPointLayout.halfHeightOffset(bounds, angle),
                ScaledPointLayout.rightEdgePoint(bounds, radius, angle).getX(),
                ScaledPointLayout.rightEdgePoint(bounds, radius, angle).getY(),
                0, 360d);

        // Tiny ellipse sized from the stroke alone: a stroke of 8 gives axes 2 and 4, centred 4
        // below leftArcPoint.
        kneeArc = new Ellipse(1,strokeWidth/4f, strokeWidth/2f,
                        ScaledPointLayout.leftArcPoint(bounds, radius, angle, strokeWidth).getX(),
                        ScaledPointLayout.leftArcPoint(bounds, radius, angle, strokeWidth).getY() + strokeWidth/2f,
                        90d, 180);
    }

    public
    void initLimbShapes(){


        // rightArm and leftArm meet at offsetEdgePoint, forming one bent path from leftArcPoint
        // through offsetEdgePoint to rightArcPoint.
        this.rightArm = new LineSegment(2,
                        ScaledPointLayout.leftArcPoint(bounds, radius, angle, strokeWidth).getX(),
                        ScaledPointLayout.leftArcPoint(bounds, radius, angle, strokeWidth).getY(),
                        ScaledPointLayout.offsetEdgePoint(bounds, radius, angle, strokeWidth).getX(),
                        ScaledPointLayout.offsetEdgePoint(bounds, radius, angle, strokeWidth).getY());

        this.leftArm = new LineSegment(2,
                        ScaledPointLayout.offsetEdgePoint(bounds, radius, angle, strokeWidth).getX(),
                        ScaledPointLayout.offsetEdgePoint(bounds, radius, angle, strokeWidth).getY(),
                        ScaledPointLayout.rightArcPoint(bounds, radius, angle, strokeWidth).getX(),
                        ScaledPointLayout.rightArcPoint(bounds, radius, angle, strokeWidth).getY());

        // leftHand and rightHand both start at lowerArcPoint.
        this.leftHand = new LineSegment(1,
                        ScaledPointLayout.lowerArcPoint(bounds, radius, angle, strokeWidth).getX(),
                        ScaledPointLayout.lowerArcPoint(bounds, radius, angle, strokeWidth).getY(),
                        ScaledPointLayout.bridgePoint(bounds, radius, angle, strokeWidth).getX(),
                        ScaledPointLayout.bridgePoint(bounds, radius, angle, strokeWidth).getY());

        // The end point mixes coordinates: x from rightArcPoint and y from offsetEdgePoint.
        this.rightHip = new LineSegment(2,
                ScaledPointLayout.leftArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.leftArcPoint(bounds, radius, angle, strokeWidth).getY(),
                ScaledPointLayout.rightArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.offsetEdgePoint(bounds, radius, angle, strokeWidth).getY());

        // The end also mixes coordinates: x from topArcPoint and y from bridgePoint.
        this.rightHand = new LineSegment(1,
                ScaledPointLayout.lowerArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.lowerArcPoint(bounds, radius, angle, strokeWidth).getY(),
                ScaledPointLayout.topArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.bridgePoint(bounds, radius, angle, strokeWidth).getY());

        this.leftLeg = new LineSegment(2,
                        ScaledPointLayout.upperArcPoint(bounds, radius, angle, strokeWidth).getX(),
                        ScaledPointLayout.upperArcPoint(bounds, radius, angle, strokeWidth).getY(),
                        ScaledPointLayout.sideArcPoint(bounds, radius, angle, strokeWidth).getX(),
                        ScaledPointLayout.sideArcPoint(bounds, radius, angle, strokeWidth).getY());

    }

    public
    void initHandShapes(){

        // shoulderLine ends at sideArcPoint, where leftLeg also ends.
        this.shoulderLine = new LineSegment(2,
                ScaledPointLayout.rightArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.rightArcPoint(bounds, radius, angle, strokeWidth).getY(),
                ScaledPointLayout.sideArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.sideArcPoint(bounds, radius, angle, strokeWidth).getY());

        this.hipLine = new LineSegment(1,
                ScaledPointLayout.topArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.topArcPoint(bounds, radius, angle, strokeWidth).getY(),
                ScaledPointLayout.upperArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.upperArcPoint(bounds, radius, angle, strokeWidth).getY());

        // Axes are the x and y gaps between upperArcPoint and rightArcPoint, centred on
        // midArcPoint. Upper (150, 80) and right (110, 120) give axes 40 and 40. If upperArcPoint
        // lies left of rightArcPoint, the first axis comes out negative.
        this.footArc = new Ellipse(2,
                ScaledPointLayout.upperArcPoint(bounds, radius, angle, strokeWidth).getX() -
                        ScaledPointLayout.rightArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.rightArcPoint(bounds, radius, angle, strokeWidth).getY() -
                        ScaledPointLayout.upperArcPoint(bounds, radius, angle, strokeWidth).getY(),
                ScaledPointLayout.midArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.midArcPoint(bounds, radius, angle, strokeWidth).getY(),
                -90d, 0d);

        // footLine and leftSleeve are built from identical arguments: the gaps between
        // sideArcPoint and topArcPoint, centred on lowArcPoint.
        this.footLine = new Ellipse(1,
                ScaledPointLayout.sideArcPoint(bounds, radius, angle, strokeWidth).getX() -
                                ScaledPointLayout.topArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.topArcPoint(bounds, radius, angle, strokeWidth).getY() -
                                ScaledPointLayout.sideArcPoint(bounds, radius, angle, strokeWidth).getY(),
                ScaledPointLayout.lowArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.lowArcPoint(bounds, radius, angle, strokeWidth).getY(),
                -120d, 90d);

        this.leftSleeve = new Ellipse(1,
                ScaledPointLayout.sideArcPoint(bounds, radius, angle, strokeWidth).getX() -
                        ScaledPointLayout.topArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.topArcPoint(bounds, radius, angle, strokeWidth).getY() -
                        ScaledPointLayout.sideArcPoint(bounds, radius, angle, strokeWidth).getY(),
                ScaledPointLayout.lowArcPoint(bounds, radius, angle, strokeWidth).getX(),
                ScaledPointLayout.lowArcPoint(bounds, radius, angle, strokeWidth).getY(),
                -120d, 90d);

    }
}
