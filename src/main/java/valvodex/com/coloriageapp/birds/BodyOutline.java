/*
 * Builds a composite outline from arcs, circles, ellipses and line segments placed at PetalLayout
 * points computed from the bounds, the center and the size unit. The constructor stores those four
 * inputs and then runs the init methods that fill the part fields. sample, draw and contains read
 * those fields, and each uses a different subset of parts. The static build methods return point
 * sets of temporary shapes and use no instance state.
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
import valvodex.com.coloriageapp.geometry2.PetalLayout;

import java.util.HashSet;
import java.util.Set;

public class BodyOutline implements valvodex.com.coloriageapp.drawing.shape.Shape{
    Shape tailArc;
    Shape tailCurve;
    Shape bodyCurve;
    Shape frontLeg;
    Shape frontLegLine;
    Shape hindLeg;
    Shape hindLegLine;
    Shape chestArc;
    Shape neckArc;
    Shape rearLine;
    Shape rearLineLow;
    Shape pawLeft;
    Shape pawRight;
    Rect bounds;
    double centerX;
    double centerY;
    float unit;

    public BodyOutline(Rect bounds, double centerX, double centerY, float unit){
        this.bounds = bounds;
        this.centerX = centerX;
        this.centerY = centerY;
        this.unit = unit;
        // Runs only after all four inputs are assigned, because every init method reads them. Each
        // init method sets its own fields and reads no part built by another, so their order among
        // themselves does not matter.
        initBody();
        initLegs();
        initHindParts();
        initFrontLegs();
        initChest();
        initTail();
    }


    /**
     * The radius is tenthWidth of the rectangle and the center is its topCenterPoint at offset 0.
     * The start argument -60 * 2 evaluates to -120, and the sweep is 180.
     */
    public static Set<Point> buildCrownArc(Rect rect, float centerX, float centerY, float stepUnit) {
        Shape arc = new Arc(1, PetalLayout.tenthWidth(rect, centerX, centerY, 0), PetalLayout.topCenterPoint(rect, centerX, centerY, 0).getX(), PetalLayout.topCenterPoint(rect, centerX, centerY, 0).getY(), - 60 * 2, 180);
        return arc.sample(stepUnit);
    }

    /**
     * Both ends share the x value leftCenterPoint.x - stepUnit and run from 2 to 8 steps below
     * leftCenterPoint.y. With stepUnit 10 that is y + 20 to y + 80.
     */
    public static Set<Point> buildSideBars(Rect rect, float centerX, float centerY, float stepUnit) {
        Shape line = new LineSegment(1, PetalLayout.leftCenterPoint(rect, centerX, centerY, 0).getX() - stepUnit, PetalLayout.leftCenterPoint(rect, centerX, centerY, 0).getY() + 2 * stepUnit, PetalLayout.leftCenterPoint(rect, centerX, centerY, 0).getX() - stepUnit, PetalLayout.leftCenterPoint(rect, centerX, centerY, 0).getY() + 8 * stepUnit);
        return line.sample(stepUnit);
    }

    /**
     * Both endpoints are the same point, so the segment has zero length. stepUnit is a float, so
     * stepUnit/2 keeps its fraction: 5 gives 2.5.
     */
    public static Set<Point> buildSmallDots(Rect rect, float centerX, float centerY, float stepUnit) {
        Shape line = new LineSegment(1, PetalLayout.leftCenterPoint(rect, centerX, centerY, 0).getX() - stepUnit/2, PetalLayout.leftCenterPoint(rect, centerX, centerY, 0).getY() + stepUnit/2, PetalLayout.leftCenterPoint(rect, centerX, centerY, 0).getX() - stepUnit/2, PetalLayout.leftCenterPoint(rect, centerX, centerY, 0).getY() + stepUnit/2);
        return line.sample(stepUnit);
    }
    public static Set<Point> buildAllParts(Rect rect, float centerX, float centerY, float stepUnit) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildCrownArc(rect, centerX, centerY, stepUnit));
        points.addAll(buildSideBars(rect, centerX, centerY, stepUnit));
        points.addAll(buildSmallDots(rect, centerX, centerY, stepUnit));
        return points;
    }

    /**
     * Ignores its unit argument and uses a fixed step for each part: 36, 25 and 20. The later
     * results are added into the set that hindLeg.sample returns.
     */
    @Override
    public HashSet<Point> sample(double unit) {
        HashSet<Point> shapePoints = hindLeg.sample(36);
        shapePoints.addAll(tailArc.sample(25));
        shapePoints.addAll(frontLeg.sample(20));
        return shapePoints;
    }

    /**
     * Sets neckArc only: radius unit/2, centered half a unit right of PetalLayout.centerPoint.
     */
    public void initTail(){
        neckArc  = new Arc(2,unit/2, PetalLayout.centerPoint(bounds, centerX, centerY, unit).getX() + unit/2, PetalLayout.centerPoint(bounds, centerX, centerY, unit).getY(),90,90);
    }

    @Override
    public void draw(Canvas canvas, Paint pa) {
        neckArc.draw(canvas, pa);
        hindLeg.draw(canvas, pa);
        bodyCurve.draw(canvas,pa);
        frontLeg.draw(canvas,pa);
        frontLegLine.draw(canvas,pa);
        chestArc.draw(canvas,pa);
        rearLine.draw(canvas,pa);

    }

    /**
     * A point matches if it lies in frontLeg, chestArc or tailCurve on its own, in pawLeft,
     * neckArc and rearLineLow together, or in both hindLeg and hindLegLine.
     */
    @Override
    public boolean contains(float x, float y) {
        return (pawLeft.contains(x,y) && neckArc.contains(x,y) && rearLineLow.contains(x,y))
                || frontLeg.contains(x,y) || chestArc.contains(x,y) || tailCurve.contains(x,y)
                || (hindLeg.contains(x,y) && hindLegLine.contains(x,y));
    }


    public void initBody() {

        // All three shapes share the edgePoint center and the halfInset radius. bodyCurve sweeps
        // 180 starting from -180 + startAngle, tailArc has start 0 and sweep 360, and tailCurve is
        // a full Circle.
        bodyCurve = new Arc(1, PetalLayout.halfInset(bounds, centerY), PetalLayout.edgePoint(bounds, centerX, centerY).getX(), PetalLayout.edgePoint(bounds, centerX, centerY).getY(), -180 + PetalLayout.startAngle(bounds, centerY, unit), 180);
        tailCurve = new Circle(1, PetalLayout.halfInset(bounds, centerY), PetalLayout.edgePoint(bounds, centerX, centerY).getX(), PetalLayout.edgePoint(bounds, centerX, centerY).getY());
        tailArc = new Arc(1, PetalLayout.halfInset(bounds, centerY), PetalLayout.edgePoint(bounds, centerX, centerY).getX(), PetalLayout.edgePoint(bounds, centerX, centerY).getY(),0,360);
    }

    public void initLegs(){
        // frontLeg and pawRight both center on anchorOffsetPoint. frontLeg's radii are unit/2 and
        // unit, which is 5 and 10 for unit 10.
        frontLeg = new Ellipse(1,unit/(float) 2,unit,PetalLayout.anchorOffsetPoint(bounds,centerX,centerY,unit).getX(),PetalLayout.anchorOffsetPoint(bounds,centerX,centerY,unit).getY(),90,90);
        pawRight = new Arc(1,unit,PetalLayout.anchorOffsetPoint(bounds,centerX,centerY,unit).getX(), PetalLayout.anchorOffsetPoint(bounds,centerX,centerY,unit).getY(),0,270);

    }

    public void initHindParts(){

        hindLeg = new LineSegment(2,PetalLayout.leftShiftPoint(bounds, centerX,centerY,unit).getX() + unit/(float) 2,PetalLayout.leftShiftPoint(bounds, centerX,centerY,unit).getY(),
                PetalLayout.bottomPoint(bounds, centerX,centerY,unit).getX() + unit/(float) 2,PetalLayout.bottomPoint(bounds, centerX,centerY,unit).getY());
        rearLine = new LineSegment(1,PetalLayout.leftEdgePoint(bounds, centerX, centerY).getX(),PetalLayout.leftEdgePoint(bounds, centerX, centerY).getY(),
                PetalLayout.anchorPoint(bounds, centerX, centerY, unit).getX(),PetalLayout.anchorPoint(bounds, centerX, centerY, unit).getY());
        pawLeft = new LineSegment(2,PetalLayout.shiftedCenterPoint(bounds, centerX, centerY, unit).getX(),PetalLayout.anchorPoint(bounds, centerX, centerY, unit).getY(),
                PetalLayout.shiftedCenterPoint(bounds, centerX, centerY, unit).getX(),PetalLayout.shiftedCenterPoint(bounds, centerX, centerY, unit).getY());
        rearLineLow = new LineSegment(1,PetalLayout.edgeOffsetPoint(bounds, centerX, centerY, unit).getX(),PetalLayout.anchorPoint(bounds, centerX, centerY, unit).getY(),
                PetalLayout.edgeOffsetPoint(bounds, centerX, centerY, unit).getX(),PetalLayout.edgeOffsetPoint(bounds, centerX, centerY, unit).getY() + unit);

    }

    public void initFrontLegs(){

        // Both lines sit half a unit right of their layout points and share their end. hindLegLine
        // starts 2 units higher, 20 px for unit 10, because y grows downward on an Android canvas.
        frontLegLine = new LineSegment(1,PetalLayout.shiftedCenterPoint(bounds,centerX,centerY, unit).getX() + unit/(float) 2,PetalLayout.shiftedCenterPoint(bounds,centerX,centerY, unit).getY(),
                PetalLayout.bottomShiftPoint(bounds,centerX,centerY, unit).getX() + unit/(float) 2, PetalLayout.bottomShiftPoint(bounds,centerX, centerY, unit).getY());
        hindLegLine = new LineSegment(1,PetalLayout.shiftedCenterPoint(bounds,centerX,centerY, unit).getX() + unit/(float) 2,PetalLayout.shiftedCenterPoint(bounds,centerX,centerY, unit).getY() - 2*unit,
                PetalLayout.bottomShiftPoint(bounds,centerX,centerY, unit).getX() + unit/(float) 2, PetalLayout.bottomShiftPoint(bounds,centerX, centerY, unit).getY());
    }


    public void initChest(){
        // The radius is unit/2, and the center is one unit right of bottomPoint.
        chestArc = new Arc(1, unit/(float) 2,PetalLayout.bottomPoint(bounds,centerX,centerY, unit).getX() + unit,PetalLayout.bottomPoint(bounds,centerX,centerY, unit).getY(),180,180);
    }


}
