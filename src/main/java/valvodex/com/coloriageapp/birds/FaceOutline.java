/*
 * Assembles a face outline from ellipses, an arc and line segments placed at TrianglePointLayout
 * points derived from bounds, centerX, centerY and unit. The constructor stores those inputs and
 * runs four init methods, each setting its own group of part fields. sample, draw and contains
 * then read those fields, and each uses its own subset of parts. The static builders sample
 * temporary shapes built from the same layout helpers, using a step in place of the unit.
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
import valvodex.com.coloriageapp.geometry2.TrianglePointLayout;

import java.util.HashSet;
import java.util.Set;

public class FaceOutline implements valvodex.com.coloriageapp.drawing.shape.Shape{
    Shape headArc;
    Shape topCurve;
    Shape leftCheek;
    Shape rightEar;
    Shape leftNose;
    Shape rightNose;
    Shape leftMouth;
    Shape chinLeft;
    Shape chinRight;
    Shape leftEar;
    Shape leftEarTip;
    Shape leftJaw;
    Shape rightCheek;
    Rect bounds;
    double centerX;
    double centerY;
    float unit;
    public FaceOutline(Rect bounds, double centerX, double centerY, float unit){
        this.bounds = bounds;
        this.centerX = centerX;
        this.centerY = centerY;
        this.unit = unit;
        initHead();
        initJawLines();
        initTopCurve();
        initLowerFace();
    }

    public static Set<Point> buildChinSegments(Rect rect, float centerX, float centerY, float step) {
        // Both ends are raised three steps, 12 px for step 4.
        Shape chinLeft = new LineSegment(1, TrianglePointLayout.upShiftPoint(rect, centerX, centerY).getX(), TrianglePointLayout.upShiftPoint(rect, centerX, centerY).getY() - 3 * step, TrianglePointLayout.diagonalShiftPoint(rect, centerX, centerY, 0).getX(), TrianglePointLayout.diagonalShiftPoint(rect, centerX, centerY, 0).getY() - 3 * step);
        return chinLeft.sample(step);
    }

    public static Set<Point> buildCheekArcs(Rect rect, float centerX, float centerY, float step) {
        // Same radii and same 180/180 extent as headArc, but centered 1.5 steps higher, which is 6
        // px for step 4.
        Shape rightEyeArc = new Ellipse(1, TrianglePointLayout.halfHeightOffset(rect, centerX), TrianglePointLayout.halfHeightOffset(rect, centerX) / 2, TrianglePointLayout.startPoint(rect, centerX, centerY).getX(), TrianglePointLayout.startPoint(rect, centerX, centerY).getY() - 3 * step / 2, 180, 180);
        return rightEyeArc.sample(step);
    }

    public static Set<Point> buildTopArcs(Rect rect, float centerX, float centerY, float step) {
        Shape leftCircle = new Ellipse(1, TrianglePointLayout.halfHeightOffset(rect, centerX), TrianglePointLayout.thirdHalfHeight(rect, centerX), TrianglePointLayout.startPoint(rect, centerX, centerY).getX(), TrianglePointLayout.startPoint(rect, centerX, centerY).getY() - 2 * step, 0, 90);
        return leftCircle.sample(step);
    }

    /**
     * Equal points from the three pieces collapse into one.
     */
    public static Set<Point> buildOutlineSet(Rect bounds, float centerX, float centerY, float unit) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildChinSegments(bounds, centerX, centerY, unit));
        points.addAll(buildCheekArcs(bounds, centerX, centerY, unit));
        points.addAll(buildTopArcs(bounds, centerX, centerY, unit));
        return points;
    }

    @Override
    public HashSet<Point> sample(double unit) {
        // The unit argument is ignored; each part uses its own fixed step.
        HashSet<Point> shapePoints = headArc.sample(40);
        shapePoints.addAll(leftCheek.sample(36));
        shapePoints.addAll(rightCheek.sample(25));
        return shapePoints;
    }

    /**
     * Creates the head arc.
     */

    public void initHead(){
        // The second radius is half of the first, halfHeightOffset.
        headArc = new Ellipse(1, TrianglePointLayout.halfHeightOffset(bounds, centerX), TrianglePointLayout.halfHeightOffset(bounds, centerX)/2, TrianglePointLayout.startPoint(bounds, centerX, centerY).getX(), TrianglePointLayout.startPoint(bounds, centerX, centerY).getY(), 180, 180);
    }
    @Override
    public void draw(Canvas canvas, Paint pa) {
        headArc.draw(canvas, pa);
        topCurve.draw(canvas, pa);
        leftCheek.draw(canvas, pa);
        rightCheek.draw(canvas, pa);
        leftJaw.draw(canvas, pa);
        chinLeft.draw(canvas, pa);
        rightEar.draw(canvas, pa);
    }

    @Override
    public boolean contains(float x, float y) {
        // leftJaw counts only together with leftEar or with rightCheek, and leftNose counts only
        // together with leftMouth. headArc, topCurve, chinLeft and rightEar each match on their
        // own.
        return headArc.contains(x, y) || topCurve.contains(x, y)
                || (leftNose.contains(x, y) && leftMouth.contains(x, y))
                || chinLeft.contains(x, y)
                || (leftEar.contains(x, y) && leftJaw.contains(x, y))
                || (rightCheek.contains(x, y) && leftJaw.contains(x, y))
                ||  rightEar.contains(x, y);
    }

    public void initLowerFace() {
        // leftCheek and leftMouth share radii and a center one unit right of startPoint. They
        // differ only in the last argument: 90 versus 90 plus atanAngle.
        leftCheek = new Ellipse(1, TrianglePointLayout.halfHeightOffset(bounds, centerX) - unit, TrianglePointLayout.thirdHalfHeight(bounds, centerX) + unit/(float) 2, TrianglePointLayout.startPoint(bounds, centerX, centerY).getX() + unit, TrianglePointLayout.startPoint(bounds, centerX, centerY).getY(), 0, 90);
        leftMouth = new Ellipse(1, TrianglePointLayout.halfHeightOffset(bounds, centerX) - unit, TrianglePointLayout.thirdHalfHeight(bounds, centerX) + unit/(float) 2, TrianglePointLayout.startPoint(bounds, centerX, centerY).getX() + unit, TrianglePointLayout.startPoint(bounds, centerX, centerY).getY(), 0,  90+ TrianglePointLayout.atanAngle(bounds, centerX, unit));
        leftNose = new Ellipse(2, TrianglePointLayout.halfHeightOffset(bounds, centerX) - unit, TrianglePointLayout.thirdHalfHeight(bounds, centerX), TrianglePointLayout.startPoint(bounds, centerX, centerY).getX() , TrianglePointLayout.startPoint(bounds, centerX, centerY).getY(), 0, 90);
        // chinLeft and rightEar have radii unit/4 and unit/2 and are each raised half a unit. For
        // unit 8 that gives radii 2 and 4, raised by 4.
        chinLeft = new Ellipse(1,unit/(float) 4, unit/(float)2,TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getX(),TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getY() - unit/2, 90, 180);
        rightEar = new Ellipse(1,unit/(float) 4, unit/(float)2,TrianglePointLayout.diagonalShiftPoint(bounds, centerX, centerY, unit).getX(),TrianglePointLayout.diagonalShiftPoint(bounds, centerX, centerY, unit).getY() - unit/2, -90, 90);
    }

    public void initJawLines(){
        //main jaws
        rightCheek = new LineSegment(1,TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getX() + unit, TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getY() - unit/2, TrianglePointLayout.diagonalShiftPoint(bounds, centerX, centerY, unit).getX() , TrianglePointLayout.diagonalShiftPoint(bounds, centerX, centerY, unit).getY());
        // leftJaw ends one unit above diagonalShiftPoint, while rightCheek ends exactly on it.
        leftJaw = new LineSegment(2,TrianglePointLayout.downShiftPoint(bounds, centerX, centerY, unit).getX(), TrianglePointLayout.downShiftPoint(bounds, centerX, centerY, unit).getY(), TrianglePointLayout.diagonalShiftPoint(bounds, centerX, centerY, unit).getX(), TrianglePointLayout.diagonalShiftPoint(bounds, centerX, centerY, unit).getY() - unit);
        // rightNose copies chinRight shifted 3/4 unit right at both ends, which is 6 px for unit
        // 8.
        chinRight = new LineSegment(2,TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getX(), TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getY() - unit, TrianglePointLayout.downShiftPoint(bounds, centerX, centerY, unit).getX(), TrianglePointLayout.downShiftPoint(bounds, centerX, centerY, unit).getY());
        rightNose = new LineSegment(1,TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getX() + 3*unit/(float) 4, TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getY() - unit, TrianglePointLayout.downShiftPoint(bounds, centerX, centerY, unit).getX() + 3*unit/(float) 4, TrianglePointLayout.downShiftPoint(bounds, centerX, centerY, unit).getY());

        leftEarTip = new LineSegment(2,TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getX(), TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getY(), TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getX() , TrianglePointLayout.downShiftPoint(bounds, centerX, centerY, unit).getY());
        // leftEar's far end, one unit right and half a unit above upShiftPoint, is the point where
        // rightCheek starts.
        leftEar = new LineSegment(1,TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getX(), TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getY(), TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getX() + unit, TrianglePointLayout.upShiftPoint(bounds, centerX, centerY).getY() - unit/(float) 2);
    }

    public void initTopCurve(){
        // The radius is unit/2, and the center is half a unit right of shiftedLeftPoint.
        topCurve = new Arc(1, unit/(float)2,TrianglePointLayout.shiftedLeftPoint(bounds, centerX, centerY, unit).getX() + unit/(float)2, TrianglePointLayout.shiftedLeftPoint(bounds, centerX, centerY, unit).getY(), 0, 180);

    }
}
