/*
 * Builds a figure from arcs, a circle and line segments placed by RingLayout helpers, using the
 * bounds, centre and stroke width. It can draw the figure on a Canvas, hit-test a touch point and
 * return sampled points. The constructor stores those four inputs and then runs the init methods,
 * which fill the part fields. draw, contains and sample only read those fields, so they need a
 * fully constructed instance. Separate static methods build point sets from the same inputs
 * without an instance, merging the single-part sets of leftShape, rightShape and topShape into
 * larger groups.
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
import valvodex.com.coloriageapp.geometry2.RingLayout;

import java.util.HashSet;
import java.util.Set;

public class LeafShape implements valvodex.com.coloriageapp.drawing.shape.Shape{

    /**
     * Part fields are filled by the init methods. rimPiece and lowLine are read only by contains,
     * and outerArc only by sample.
     */
    Shape outerArc;
    Shape topLine;
    Shape baseArc;
    Shape centerDot;
    Shape lowLine;
    Shape rimPiece;
    Shape rightPiece;
    Shape leftPiece;
    Shape sideArc;
    Shape bottomArc;
    Shape capRight;
    Shape petalLeft;


    /**
     * Inputs to every RingLayout call below; nothing in this class reassigns them after the
     * constructor.
     */
    double centerX;
    double centerY;
    Rect bounds;
    float strokeWidth;

    /**
     * All four inputs must be stored before the init calls. Each init method reads only these
     * inputs, never another part, so the init calls could run in any order.
     */
    public LeafShape(Rect bounds, double centerX, double centerY, float strokeWidth){
        this.bounds=bounds;
        this.centerX=centerX;
        this.centerY=centerY;
        this.strokeWidth=strokeWidth;
        this.initArcs();
        this.initLines();
        this.initCurves();
        this.initRing();
        this.initPetals();
        this.initInner();

    }

    /**
     * Returns a new set holding only the points of bodyShapes; no other group is merged in here.
     */
    public static Set<Point> allShapes(Rect bounds, double centerX, double centerY, float strokeWidth) {

        Set<Point> allShapes = new HashSet<>();

        allShapes.addAll(bodyShapes(bounds, centerX, centerY, strokeWidth));

        return allShapes;
    }

    /**
     * Union of the two arcs built by leftShape and rightShape, each sampled at the stroke width.
     */
    public static Set<Point> bodyShapes(Rect bounds, double centerX, double centerY, float strokeWidth) {
        Set<Point> bodyShapes = new HashSet<>();

        bodyShapes.addAll(leftShape(bounds,centerX, centerY, strokeWidth));

        bodyShapes.addAll(rightShape(bounds, centerX, centerY, strokeWidth));

        return bodyShapes;

    }

    /**
     * Horizontal segment half a stroke below leftAnchor, spanning labelOffset+2*strokeWidth to
     * labelOffset+6*strokeWidth right of it. With strokeWidth 10 that is a 40-unit line starting
     * 20 units beyond the labelOffset point.
     */
    public static Set<Point> topShape(Rect bounds, double centerX, double centerY, float strokeWidth) {

        return new LineSegment(1,
                RingLayout.leftAnchor(bounds, strokeWidth).getX() + RingLayout.labelOffset(strokeWidth) + 2*strokeWidth,
                RingLayout.leftAnchor(bounds, strokeWidth).getY() + strokeWidth/2,
                RingLayout.leftAnchor(bounds, strokeWidth).getX() + RingLayout.labelOffset(strokeWidth) + 6*strokeWidth,
                RingLayout.leftAnchor(bounds, strokeWidth).getY() + strokeWidth/2
        ).sample(strokeWidth);
    }

    public static Set<Point> leftShape(Rect bounds, double centerX, double centerY, float strokeWidth) {


        // The end angle is written as 360-40, i.e. 320, around topAnchor with radius twiceSmall.
        return new Arc(1, RingLayout.twiceSmall(strokeWidth),
                RingLayout.topAnchor(bounds,strokeWidth).getX(),
                RingLayout.topAnchor(bounds,strokeWidth).getY(),
                0, 360-40).sample(strokeWidth);

    }

    /**
     * Centred on leftAnchor with radius labelOffset, the same offset topShape adds to
     * leftAnchor.x. topShape's line therefore starts two stroke widths beyond this radius
     * horizontally.
     */
    public static Set<Point> rightShape(Rect bounds, double centerX, double centerY, float strokeWidth) {

        return new Arc(1, RingLayout.labelOffset(strokeWidth),
                RingLayout.leftAnchor(bounds,strokeWidth).getX(),
                RingLayout.leftAnchor(bounds,strokeWidth).getY(),
                -90, 0).sample(strokeWidth);

    }

    /**
     * Same union as bodyShapes plus the topShape line.
     */
    public static Set<Point> outerShapes(Rect bounds, double centerX, double centerY, float strokeWidth) {

        Set<Point> outerShapes = new HashSet<>();

        outerShapes.addAll(bodyShapes(bounds, centerX, centerY, strokeWidth));
        outerShapes.addAll(topShape(bounds, centerX,centerY,strokeWidth));

        return outerShapes;

    }

    /**
     * The result does not depend on r. Each part is sampled with its own fixed value (26, 20, 70,
     * 36), and the later sets are added into the set returned by outerArc.
     */
    @Override
    public HashSet<Point> sample(double r) {

        HashSet<Point> sample = this.outerArc.sample(26);
        sample.addAll(this.centerDot.sample(20));
        sample.addAll(this.sideArc.sample(70));
        sample.addAll(this.leftPiece.sample(36));

        return sample;
    }

    /**
     * All three parts share radius outerRadius and centre rightAnchor. baseArc stops short by
     * arcAngle (an arcAngle of 45 gives 315). rimPiece is the full circle used by contains, and
     * outerArc is the 0 to 360 arc used by sample.
     */
    public void initArcs() {

        this.baseArc=new Arc(1,
                RingLayout.outerRadius(this.bounds, this.centerY),
                RingLayout.rightAnchor(this.bounds, this.centerX, this.centerY).getX(),
                RingLayout.rightAnchor(this.bounds, this.centerX, this.centerY).getY(),
                0, 360.0-RingLayout.arcAngle(this.bounds,this.centerY,this.strokeWidth));

        this.rimPiece=new Circle(1,
                RingLayout.outerRadius(this.bounds, this.centerY),
                RingLayout.rightAnchor(this.bounds, this.centerX, this.centerY).getX(),
                RingLayout.rightAnchor(this.bounds, this.centerX, this.centerY).getY());
        this.outerArc=new Arc(1,
                RingLayout.outerRadius(this.bounds, this.centerY),
                RingLayout.rightAnchor(this.bounds, this.centerX, this.centerY).getX(),
                RingLayout.rightAnchor(this.bounds, this.centerX, this.centerY).getY(),
                0, 360);

    }
       /**
        * Parts are painted in this order with the same Paint, so a later part covers an earlier
        * one where they overlap.
        */
       @Override
    public void draw(Canvas c, Paint pt) {

           this.baseArc.draw(c,pt);
           this.centerDot.draw(c,pt);
           this.leftPiece.draw(c,pt);
           this.rightPiece.draw(c,pt);
           this.topLine.draw(c,pt);
           this.bottomArc.draw(c,pt);
           this.sideArc.draw(c,pt);
           this.capRight.draw(c,pt);


    }

    @Override
    public boolean contains(float x, float y){

        // && binds tighter than ||, so this is true for a point inside both leftPiece and
        // rightPiece, or inside rimPiece, or inside both centerDot and lowLine, or inside both
        // bottomArc and sideArc, or inside capRight.
        return this.leftPiece.contains(x,y) && this.rightPiece.contains(x,y)|| this.rimPiece.contains(x, y) || this.centerDot.contains(x,y) && this.lowLine.contains(x,y)
                || this.bottomArc.contains(x,y) && this.sideArc.contains(x,y) || this.capRight.contains(x,y);
    }



    /**
     * topLine and lowLine are both vertical at arcAnchor.x and both end at cornerPoint.y. topLine
     * starts at arcAnchor.y and lowLine at rightAnchor.y.
     */
    public void initLines() {

        this.topLine=new LineSegment(2,
                RingLayout.arcAnchor(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
                RingLayout.arcAnchor(this.bounds,this.centerX,this.centerY,this.strokeWidth).getY(),
                RingLayout.arcAnchor(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
                RingLayout.cornerPoint(this.bounds,this.centerX,this.centerY).getY());
        this.lowLine=new LineSegment(2,
                RingLayout.arcAnchor(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
                RingLayout.rightAnchor(this.bounds,this.centerX,this.centerY).getY(),
                RingLayout.arcAnchor(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
                RingLayout.cornerPoint(this.bounds,this.centerX,this.centerY).getY());
        this.leftPiece=new LineSegment(1,
                RingLayout.lowerAnchor(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
                RingLayout.lowerAnchor(this.bounds,this.centerX,this.centerY,this.strokeWidth).getY(),
                RingLayout.cornerBelowOffset(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
                RingLayout.cornerBelowOffset(this.bounds,this.centerX,this.centerY,this.strokeWidth).getY());
        this.rightPiece=new LineSegment(2,
                RingLayout.skewedAnchor(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
                RingLayout.skewedAnchor(this.bounds,this.centerX,this.centerY,this.strokeWidth).getY(),
                RingLayout.cornerBelow(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
                RingLayout.cornerBelow(this.bounds,this.centerX,this.centerY,this.strokeWidth).getY());


    }

    /**
     * Centred on cornerPoint with radius reducedHalfHeight and angles 270 and 90. cornerPoint is
     * also where the two vertical lines end in y.
     */
    public void initCurves() {

        this.bottomArc=new Arc(2,
                RingLayout.reducedHalfHeight(this.bounds,this.centerY,this.strokeWidth),
                RingLayout.cornerPoint(this.bounds,this.centerX,this.centerY).getX(),
                RingLayout.cornerPoint(this.bounds,this.centerX,this.centerY).getY(),
                270,90);

    }



    /**
     * sideArc shares cornerPoint as centre with bottomArc but uses radius innerHalfHeight and
     * angles -90 to 0.
     */
    public void initRing() {

        this.sideArc=new Arc(1, RingLayout.innerHalfHeight(this.bounds,this.centerY),
                RingLayout.cornerPoint(this.bounds,this.centerX,this.centerY).getX(),
                RingLayout.cornerPoint(this.bounds,this.centerX,this.centerY).getY(),
                -90, 0);

    }

    /**
     * Both arcs have radius strokeWidth/2 and are centred strokeWidth/2 below skewedAnchor, so the
     * circle's top touches the anchor. With strokeWidth 8 the radius is 4 and the centre is 4
     * below. capRight is drawn and hit-tested; petalLeft spans 180 to 90.
     */
    public void initPetals() {

    // Two half-circle caps centred just below the skewed anchor
    this.capRight=new Arc(1,
              strokeWidth/2,
              RingLayout.skewedAnchor(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
              RingLayout.skewedAnchor(this.bounds,this.centerX,this.centerY,this.strokeWidth).getY()+strokeWidth/2,
              90, 180);

    this.petalLeft=new Arc(1,
            strokeWidth/2,
            RingLayout.skewedAnchor(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
            RingLayout.skewedAnchor(this.bounds,this.centerX,this.centerY,this.strokeWidth).getY()+strokeWidth/2,
            180, 90);

    }

    public void initInner(){
        // A segment from liftedAnchor to edgeCorner. It is drawn and sampled on its own, but
        // contains accepts it only together with lowLine.
        this.centerDot=new LineSegment(1,
                RingLayout.liftedAnchor(this.bounds,this.centerX,this.centerY).getX(),
                RingLayout.liftedAnchor(this.bounds,this.centerX,this.centerY).getY(),
                RingLayout.edgeCorner(this.bounds,this.centerX,this.centerY).getX(),
                RingLayout.edgeCorner(this.bounds,this.centerX,this.centerY).getY());

    }

}
