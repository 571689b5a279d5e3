/*
 * Builds a figure from ellipses, arcs, circles and line segments placed by SpokeLayout, using the
 * bounds, centre and stroke width. It can draw, hit-test and sample those parts. The constructor
 * stores the four inputs and then runs seven init methods, each filling its own part fields; draw,
 * contains and sample only read them. Static methods build point sets without an instance. Small
 * helpers each sample one line, arc or ellipse at SpokeLayout or BudLayout points, and grouping
 * methods merge them. Some groups also add point sets from FigureWithHandle and FaceDrawable.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Ellipse;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BudLayout;
import valvodex.com.coloriageapp.geometry2.SpokeLayout;

import java.util.HashSet;
import java.util.Set;

public class WingedShape implements valvodex.com.coloriageapp.drawing.shape.Shape {

    /**
     * Part fields are set by the init methods. tailLeft and legLine are never drawn and are read
     * only by contains.
     */
    Shape lowerHook;
    Shape upperHook;
    Shape legLine;
    Shape wingBase;
    Shape tailLeft;
    Shape tailRight;
    Shape tailBow;
    Shape wingLeft;
    Shape sideBand;
    Shape ribbon;
    Shape crown;
    Shape arcCap;

    double centerX;
    double centerY;
    Rect bounds;
    float strokeWidth;

    /**
     * The init methods read only the stored inputs, never another part, so their order does not
     * change the result. All four inputs must be assigned before them.
     */
    public WingedShape(Rect bounds, double centerX, double centerY, float strokeWidth){
        this.bounds=bounds;
        this.centerX=centerX;
        this.centerY=centerY;

        this.strokeWidth=strokeWidth;
        this.initCrown();
        this.initWings();
        this.initLegs();
        this.initHooks();
        this.initRibbon();
        this.initBand();
        this.initTail();
    }

    /**
     * The two FigureWithHandle calls get 0.0 for their three double arguments, so only the bounds
     * and stroke width reach them. shadowShape gets this method's own arguments.
     */
    public static Set<Point> frameShapes(Rect bounds, double centerX, double centerY, float strokeWidth) {

        Set<Point> frameShapes = new HashSet<>();


        frameShapes.addAll (FigureWithHandle.buildBrowArc(bounds, 0.0,0.0,0.0,strokeWidth));
        frameShapes.addAll(FigureWithHandle.buildChinArc(bounds, 0.0,0.0,0.0,strokeWidth));
        frameShapes.addAll(shadowShape(bounds, centerX, centerY,strokeWidth));


        return frameShapes;
    }


    /**
     * Horizontal segment at spokeStart.y-bigSpoke/3-strokeWidth, running from 3 stroke widths left
     * to 5 right of spokeStart.x+bigSpoke. With strokeWidth 4 it is 32 units long.
     */
    public static Set<Point> mainBody(Rect bounds, double centerX, double centerY, float strokeWidth){

        return new LineSegment(1,
                SpokeLayout.spokeStart(bounds,strokeWidth).getX()+SpokeLayout.bigSpoke(strokeWidth) -3*strokeWidth,
                SpokeLayout.spokeStart(bounds,strokeWidth).getY()-SpokeLayout.bigSpoke(strokeWidth)/3 -strokeWidth,
                SpokeLayout.spokeStart(bounds,strokeWidth).getX()+SpokeLayout.bigSpoke(strokeWidth) +5*strokeWidth,
                SpokeLayout.spokeStart(bounds,strokeWidth).getY()-SpokeLayout.bigSpoke(strokeWidth)/3 -strokeWidth).sample(strokeWidth);

    }

    /**
     * Takes x from BudLayout.rightAnchor and y from BudLayout.leftAnchor. The line is 2 stroke
     * widths long, ends 3 stroke widths left of the right anchor and sits 6 stroke widths below
     * the left anchor.
     */
    public static Set<Point> shadowShape(Rect bounds, double centerX, double centerY, float strokeWidth) {

        return new LineSegment(1,
                BudLayout.rightAnchor(bounds,strokeWidth).getX() -5*strokeWidth,
                BudLayout.leftAnchor(bounds, strokeWidth).getY() + 6*strokeWidth,
                BudLayout.rightAnchor(bounds, strokeWidth).getX() -3*strokeWidth,
                BudLayout.leftAnchor(bounds, strokeWidth).getY() + 6*strokeWidth).sample(strokeWidth);



    }

    /**
     * frameShapes plus FaceDrawable.buildTemple, which gets 0.0 for its three double arguments.
     */
    public static Set<Point> detailShapes(Rect bounds, double centerX, double centerY, float strokeWidth) {

        Set<Point> detailShapes = new HashSet<>();

        detailShapes.addAll(frameShapes(bounds, centerX, centerY, strokeWidth));
        detailShapes.addAll(FaceDrawable.buildTemple(bounds, 0.0, 0.0, 0.0,strokeWidth));

        return detailShapes;
    }

    /**
     * Merges the fringe, cap, band and main-body sets into one new set.
     */
    public static Set<Point> bulkShapes(Rect bounds, double centerX, double centerY, float strokeWidth) {

        Set<Point> bulkShapes = new HashSet<>();

        bulkShapes.addAll(fringeShape(bounds, centerX, centerY, strokeWidth));

        bulkShapes.addAll(capShape(bounds, centerX, centerY, strokeWidth));

        bulkShapes.addAll(bandShape(bounds, centerX, centerY,strokeWidth));

        bulkShapes.addAll(mainBody(bounds, centerX, centerY, strokeWidth));

        return bulkShapes;

    }

    /**
     * Merges the stem ellipse, base arc and cup line.
     */
    public static Set<Point> lowerShapes(Rect bounds, double centerX, double centerY, float strokeWidth){

        Set<Point> lowerShapes = new HashSet<>();

        lowerShapes.addAll(stemShape(bounds, centerX, centerY, strokeWidth));
        lowerShapes.addAll(baseShape(bounds, centerX, centerY, strokeWidth));
        lowerShapes.addAll(cupShape(bounds, centerX, centerY,strokeWidth));

        return lowerShapes;
    }

    /**
     * Horizontal segment 2 stroke widths long centred on spokeEnd.
     */
    public static Set<Point> cupShape(Rect bounds, double centerX, double centerY, float strokeWidth) {

        return new LineSegment(1, SpokeLayout.spokeEnd(bounds, strokeWidth).getX() - strokeWidth, SpokeLayout.spokeEnd(bounds, strokeWidth).getY(),
                SpokeLayout.spokeEnd(bounds, strokeWidth).getX() + strokeWidth, SpokeLayout.spokeEnd(bounds, strokeWidth).getY()).sample(strokeWidth);

    }

    /**
     * Ellipse sized bigSpoke and bigSpoke/2, centred bigSpoke-strokeWidth right of spokeStart and
     * bigSpoke/2 above it, with angles 70 and 190.
     */
    public static Set<Point> stemShape(Rect bounds, double centerX, double centerY, float strokeWidth) {

        return new Ellipse(1, SpokeLayout.bigSpoke(strokeWidth)/1, SpokeLayout.bigSpoke(strokeWidth)/2,
                SpokeLayout.spokeStart(bounds, strokeWidth).getX() + SpokeLayout.bigSpoke(strokeWidth) - strokeWidth, SpokeLayout.spokeStart(bounds, strokeWidth).getY() -SpokeLayout.bigSpoke(strokeWidth)/2,
                70,190).sample(strokeWidth);

    }

    public static Set<Point> baseShape(Rect bounds, double centerX, double centerY, float strokeWidth) {


        // -0-200 evaluates to -200, so the angles are -200 and 0 around spokeStart.
        return new Arc(1, SpokeLayout.bigSpoke(strokeWidth), SpokeLayout.spokeStart(bounds, strokeWidth).getX(), SpokeLayout.spokeStart(bounds, strokeWidth).getY(),
                -0-200,0).sample(strokeWidth);


    }

    /**
     * Starts at spokeEnd.x+strokeWidth, exactly where cupShape's line ends, and runs 2 more stroke
     * widths to the right.
     */
    public static Set<Point> fringeShape(Rect bounds, double centerX, double centerY, float strokeWidth) {

        return new LineSegment(1, SpokeLayout.spokeEnd(bounds, strokeWidth).getX() + strokeWidth, SpokeLayout.spokeEnd(bounds, strokeWidth).getY(),
                SpokeLayout.spokeEnd(bounds, strokeWidth).getX() +3*strokeWidth, SpokeLayout.spokeEnd(bounds, strokeWidth).getY()).sample(strokeWidth);

    }

    /**
     * The centre x equals mainBody's start x, and the centre y is 2 stroke widths below mainBody's
     * line (-bigSpoke/3+strokeWidth versus -bigSpoke/3-strokeWidth).
     */
    public static Set<Point> bandShape(Rect bounds, double centerX, double centerY, float strokeWidth) {

        return new Ellipse(1, SpokeLayout.bigSpoke(strokeWidth)/2, SpokeLayout.bigSpoke(strokeWidth)/3,
                SpokeLayout.spokeStart(bounds, strokeWidth).getX() + SpokeLayout.bigSpoke(strokeWidth) - 3*strokeWidth, SpokeLayout.spokeStart(bounds, strokeWidth).getY() -SpokeLayout.bigSpoke(strokeWidth)/3  +strokeWidth,
                90,190).sample(strokeWidth);

    }

    /**
     * Same centre and angles as baseShape with radius one stroke width smaller, so the two arcs
     * are concentric. With bigSpoke 40 and strokeWidth 4 the radii are 40 and 36.
     */
    public static Set<Point> capShape(Rect bounds, double centerX, double centerY, float strokeWidth) {
        return new Arc(1, SpokeLayout.bigSpoke(strokeWidth) - strokeWidth, SpokeLayout.spokeStart(bounds, strokeWidth).getX(), SpokeLayout.spokeStart(bounds, strokeWidth).getY(),
                -0-200,0).sample(strokeWidth);
    }

    /**
     * The result does not depend on r. crown, ribbon and the two hooks are sampled at fixed values
     * and merged into crown's set.
     */
    @Override
    public HashSet<Point> sample(double r) {



        HashSet<Point> sample = this.crown.sample(46);

        sample.addAll(this.ribbon.sample(30));

        sample.addAll(this.upperHook.sample(16));
        sample.addAll(this.lowerHook.sample(16));

        return sample;
    }



    /**
     * Second size is two thirds of spokeRadius (90 gives 60), centred on spokeBase with angles 180
     * and 180.
     */
    public  void initCrown() {
        this.crown = new Ellipse(1, SpokeLayout.spokeRadius(this.bounds,this.centerX),
                2 * SpokeLayout.spokeRadius(this.bounds, this.centerX)/3,
                SpokeLayout.spokeBase(this.bounds,this.centerX,this.centerY).getX(),
                SpokeLayout.spokeBase(this.bounds,this.centerX,this.centerY).getY(),
                180,180);

    }

    /**
     * Painted in this order with one Paint, so later parts cover earlier ones. tailBow comes last.
     */
    @Override
    public void draw(Canvas c, Paint pt) {
        this.crown.draw(c,pt);
        this.ribbon.draw(c,pt);
        this.wingLeft.draw(c,pt);
        this.wingBase.draw(c, pt);
        this.sideBand.draw(c, pt);
        this.tailRight.draw(c,pt);
        this.upperHook.draw(c,pt);
        this.lowerHook.draw(c,pt);
        this.tailBow.draw(c,pt);

    }

    @Override
    public boolean contains(float x, float y){

        // && binds tighter than ||. A point counts if it is in either hook, tailLeft, sideBand,
        // crown or wingBase. It also counts if it is in both tailBow and ribbon, or in both
        // wingLeft and legLine.
        return this.lowerHook.contains(x,y) || this.upperHook.contains(x,y)||
                this.tailLeft.contains(x, y)
                ||this.tailBow.contains(x, y) && this.ribbon.contains(x, y)
                || this.sideBand.contains(x,y) || this.crown.contains(x,y)
                ||
                this.wingLeft.contains(x,y) && this.legLine.contains(x,y) || this.wingBase.contains(x,y);



    }

    /**
     * Sizes come from centerY, not the bounds. With centerY 10 and strokeWidth 4 the ribbon is 56
     * by 36 against tailBow's 60 by 40 around the same spokeLowerPoint. An innerSpokeAngle of 20
     * gives angles 70 and 200.
     */
    public  void initRibbon() {
        this.ribbon = new Ellipse(2, (float) (6*centerY-strokeWidth), (float) (4*centerY-strokeWidth),
                SpokeLayout.spokeLowerPoint(this.bounds,this.centerX, this.centerY,this.strokeWidth).getX(),
                SpokeLayout.spokeLowerPoint(this.bounds,this.centerX, this.centerY,this.strokeWidth).getY(),
                90.0-SpokeLayout.innerSpokeAngle(this.centerY,this.strokeWidth), SpokeLayout.innerSpokeAngle(this.centerY,this.strokeWidth)+180.0);

        this.tailBow = new Ellipse(1, (float) (6*centerY), (float) (4*centerY),
                SpokeLayout.spokeLowerPoint(this.bounds,this.centerX, this.centerY,this.strokeWidth).getX(),
                SpokeLayout.spokeLowerPoint(this.bounds,this.centerX, this.centerY,this.strokeWidth).getY(),
                90.0-SpokeLayout.spokeAngle(this.centerY,this.strokeWidth), SpokeLayout.spokeAngle(this.centerY,this.strokeWidth)+180.0);

    }

    /**
     * wingLeft runs from spokeMidpoint to spokeOuterEdge, and legLine from spokeCorner to
     * spokeTipInset.
     */
    public  void initWings() {
        this.wingLeft = new LineSegment(2,
                SpokeLayout.spokeMidpoint(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
                SpokeLayout.spokeMidpoint(this.bounds,this.centerX,this.centerY,this.strokeWidth).getY(),
                SpokeLayout.spokeOuterEdge(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
                SpokeLayout.spokeOuterEdge(this.bounds,this.centerX,this.centerY,this.strokeWidth).getY());

        this.legLine = new LineSegment(1,
                SpokeLayout.spokeCorner(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
                SpokeLayout.spokeCorner(this.bounds,this.centerX,this.centerY,this.strokeWidth).getY(),
                SpokeLayout.spokeTipInset(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
                SpokeLayout.spokeTipInset(this.bounds,this.centerX,this.centerY,this.strokeWidth).getY());

        // The following shapes are centred halfway between the two hook points, with half their distance as radius
        this.arcCap = new Arc(1,
                (SpokeLayout.spokeRightHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getY() - SpokeLayout.spokeLeftHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getY()) / 2,
                SpokeLayout.spokeRightHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getX(),
                (SpokeLayout.spokeLeftHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getY() + SpokeLayout.spokeRightHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getY()) / 2,
                -90, 90);

        // With left hook y 100 and right hook y 140 the radius is 20 and the centre y 120, so the
        // circle spans exactly 100 to 140 vertically. The radius is positive only while the right
        // hook lies below the left one.
        this.tailLeft = new Circle(1,
                (SpokeLayout.spokeRightHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getY() - SpokeLayout.spokeLeftHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getY()) / 2,
                SpokeLayout.spokeRightHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getX(),
                (SpokeLayout.spokeLeftHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getY() + SpokeLayout.spokeRightHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getY()) / 2
                );
        // Same centre and radius as tailLeft but only the -90 to 90 portion; this is the part
        // drawn.
        this.tailRight = new Arc(1,
                (SpokeLayout.spokeRightHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getY() - SpokeLayout.spokeLeftHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getY()) / 2,
                SpokeLayout.spokeRightHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getX(),
                (SpokeLayout.spokeLeftHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getY() + SpokeLayout.spokeRightHook(this.bounds, this.centerX, this.centerY, this.strokeWidth).getY()) / 2,
                -90, 90);

    }

    /**
     * Radius strokeWidth/2, centred that far right of spokeMidpoint, so the half-circle's left end
     * sits at wingLeft's start. With strokeWidth 6 it spans midpoint.x to midpoint.x+6.
     */
    public  void initLegs() {

        this.wingBase = new Arc(1, strokeWidth/2,
                SpokeLayout.spokeMidpoint(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX()+ strokeWidth/2,
                SpokeLayout.spokeMidpoint(this.bounds,this.centerX,this.centerY,this.strokeWidth).getY(),
                0,180);

    }

    public  void initHooks() {

        // Radius strokeWidth/2+2, one spokeRadius below spokeBase and spokeRadius/7 left of it.
        // With spokeRadius 70 and strokeWidth 6 the radius is 5 and the centre 10 left.
        this.lowerHook = new Circle(1, strokeWidth/2 +2,
                SpokeLayout.spokeBase(this.bounds,this.centerX,this.centerY).getX() -SpokeLayout.spokeRadius(this.bounds,this.centerX)/7,
                SpokeLayout.spokeBase(this.bounds,this.centerX,this.centerY).getY() + SpokeLayout.spokeRadius(this.bounds, this.centerX));



    }

    public void initTail() {

        // Same row and radius as lowerHook, 2*spokeRadius/7 right of spokeBase. With spokeRadius
        // 70 the two hooks are 30 apart.
        this.upperHook = new Circle(1, strokeWidth/2 +2,
                SpokeLayout.spokeBase(this.bounds,this.centerX,this.centerY).getX() + 2*SpokeLayout.spokeRadius(this.bounds,this.centerX)/7,
                SpokeLayout.spokeBase(this.bounds,this.centerX,this.centerY).getY() + SpokeLayout.spokeRadius(this.bounds, this.centerX));
    }

    public   void initBand() {
        // Quarter arc from 0 to 90 with radius strokeWidth around spokeTip.
        this.sideBand= new Arc(1, strokeWidth,
                SpokeLayout.spokeTip(this.bounds,this.centerX,this.centerY,this.strokeWidth).getX(),
                SpokeLayout.spokeTip(this.bounds,this.centerX,this.centerY,this.strokeWidth).getY(),
                0, 90);
    }



}
