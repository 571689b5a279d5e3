/*
 * Assembles a composite figure from arcs, circles and a line, sized and placed by LeafLayout
 * helpers fed by the bounds, margin and size, plus inset for one line. The constructor assigns
 * every input first and then runs the builders. Each builder reads only those inputs and never
 * another part, so their relative order does not change the result. Five arcs are painted. Hit
 * testing uses a different grouping: two arc pairs that must both contain the point, plus three
 * circles that reuse the numbers of topArc, rightArc and lowerRightArc.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.LeafLayout;

import java.util.HashSet;

public class CompositeBottomShape implements valvodex.com.coloriageapp.drawing.shape.Shape {

    Rect bounds;
    // never assigned; only used to reach the layout's static helpers
    LeafLayout geometry;
    float inset, margin, size;

    Shape topArc, leftArc, lowerLeftArc, rightArc, lowerRightArc, bottomLine;
    /**
     * These five parts are read only by contains and are never drawn.
     */
    private Shape leftEdge, rightEdge, leftTip, rightTip, middleTop;

    public CompositeBottomShape(Rect bounds, float inset, float margin, float size) {

        this.bounds = bounds; this.inset = inset; this.margin = margin;
        this.size = size;

        // All calls to LeafLayout go through the geometry field, which neither this class nor its
        // subclass assigns. The helpers therefore have to stay static, since an instance method
        // would be invoked on null.
        buildTopArc(); buildLeftArcs(); buildLeftSide();
        buildLowerLeftArc(); buildLowerRightArc(); buildRightArc();
        buildBottomLine(); buildLeftEdge(); buildRightEdge();
        buildTips();
        buildMiddleTop();


    }

    @Override
    public HashSet<Point> sample(double indent) {
        return null;
    }

    public void buildLeftArcs() {
        // The y sits margin plus a quarter of the height above bounds.bottom: bottom 400, margin
        // 10 and quarterHeight 100 give 290. leftEdge uses the same x and y but quarterHeight in
        // place of quarterHeightMinus.
        leftArc = new Arc(2,
                geometry.quarterHeightMinus(bounds, size),
                geometry.baseAnchor(bounds, margin, size).getX(),
                bounds.bottom - margin - geometry.quarterHeight(bounds),
                90f, 225f);
    }

    @Override
    public void draw(Canvas aCanvas, Paint aPaint) {
        lowerLeftArc.draw(aCanvas,aPaint);
        leftArc.draw(aCanvas,aPaint);
        topArc.draw(aCanvas,aPaint);
        rightArc.draw(aCanvas,aPaint);
        lowerRightArc.draw(aCanvas,aPaint);
    }

    @Override
    public boolean contains(float x, float y) {
        // Each arc pair is intersected: leftArc with leftEdge, and lowerLeftArc with rightEdge.
        // The three circles are tested alone, so any one of them is enough.
        return (leftArc.contains(x,y) && leftEdge.contains(x,y)) ||
                (lowerLeftArc.contains(x,y) && rightEdge.contains(x,y)) ||
                middleTop.contains(x,y) || leftTip.contains(x,y) || rightTip.contains(x,y);
    }

    public void buildTopArc() {
        // This sets lowerLeftArc, not topArc. Its y subtracts margin, two quarter heights and an
        // eighth height from bounds.bottom, then adds size back: bottom 400, margin 10,
        // quarterHeight 100, eighthHeight 50 and size 8 give 148.
        lowerLeftArc = new Arc(2,
                geometry.eighthHeightMinus(bounds, size),
                geometry.baseAnchor(bounds, margin, size).getX(),
                bounds.bottom - margin - 2 * geometry.quarterHeight(bounds)
                        - geometry.eighthHeight(bounds) + size, 45f, 225f);
    }

    public void buildLeftSide() {
        // This sets topArc. The second value is half the vertical gap between baseAnchor and
        // secondPoint, and the y is their midpoint: y values 100 and 40 give 30 and 70. middleTop
        // repeats these numbers as a Circle.
        topArc = new Arc(1,
                (geometry.baseAnchor(bounds, margin, size).getY() -
                        geometry.secondPoint(bounds, margin, size).getY()) / 2,
                geometry.baseAnchor(bounds, margin, size).getX(),
                (geometry.baseAnchor(bounds, margin, size).getY() +
                geometry.secondPoint(bounds, margin, size).getY()) / 2, 270f, 180f);
    }

    public void buildLowerLeftArc() {
        // This sets bottomLine, a segment from fallbackPoint to secondPoint. It is the only part
        // that depends on inset.
        bottomLine = new LineSegment(2,
                geometry.fallbackPoint(bounds, inset, margin, size).getX(),
                geometry.fallbackPoint(bounds, inset, margin, size).getY(),
                geometry.secondPoint(bounds, margin, size).getX(),
                geometry.secondPoint(bounds, margin, size).getY());
    }

    public void buildRightArc() {
        // The x is the midpoint of the x values of diagonalPointA and diagonalPointB. The y is A's
        // y minus half their horizontal gap: A at (10, 50) with B.x 30 gives x 20 and y 40.
        // leftTip copies these values.
        rightArc = new Arc(1, size / 2,
                (geometry.diagonalPointA(bounds, margin, size).getX() +
                        geometry.diagonalPointB(bounds, margin, size).getX()) / 2,
                geometry.diagonalPointA(bounds, margin, size).getY() -
                        (geometry.diagonalPointB(bounds, margin, size).getX() -
                        geometry.diagonalPointA(bounds, margin, size).getX())/2, 225f, 180f);
    }

    public void buildLowerRightArc() {
        // The x is the midpoint of the x values of diagonalPointD and diagonalPointC. The y is
        // written as C.y plus half of D.y minus C.y, which is their midpoint: C.y 60 and D.y 80
        // give 70. rightTip copies these values.
        lowerRightArc = new Arc(1, size / 2,
                (geometry.diagonalPointD(bounds, margin, size).getX() +
                        geometry.diagonalPointC(bounds, margin, size).getX()) / 2,
                geometry.diagonalPointC(bounds, margin, size).getY() +
                        (geometry.diagonalPointD(bounds, margin, size).getY() -
                                geometry.diagonalPointC(bounds, margin, size).getY())/2, -45f, 135f);
    }

    public void buildBottomLine() {
        // This sets leftEdge, which serves only as leftArc's partner in contains.
        leftEdge = new Arc(1,
                geometry.quarterHeight(bounds),
                geometry.baseAnchor(bounds, margin, size).getX(),
                bounds.bottom - margin - geometry.quarterHeight(bounds), 90f, 225f);
    }

    public void buildLeftEdge() {
        // This sets rightEdge, lowerLeftArc's partner in contains. It uses eighthHeight where
        // lowerLeftArc uses eighthHeightMinus, at the same x and y.
        rightEdge = new Arc(1,
                geometry.eighthHeight(bounds),
                geometry.baseAnchor(bounds, margin, size).getX(),
                bounds.bottom - margin - 2 * geometry.quarterHeight(bounds)
                        - geometry.eighthHeight(bounds) + size, 45f, 225f);
    }

    public void buildRightEdge() {
        // This sets leftTip, a Circle built from the same values as rightArc.
        leftTip = new Circle(1, size / 2,
                (geometry.diagonalPointA(bounds, margin, size).getX() +
                        geometry.diagonalPointB(bounds, margin, size).getX()) / 2,
                geometry.diagonalPointA(bounds, margin, size).getY() -
                        (geometry.diagonalPointB(bounds, margin, size).getX() -
                                geometry.diagonalPointA(bounds, margin, size).getX())/2);
    }

    public void buildTips() {
        // This sets rightTip, a Circle built from the same values as lowerRightArc.
        rightTip = new Circle(1, size / 2,
                (geometry.diagonalPointD(bounds, margin, size).getX() +
                        geometry.diagonalPointC(bounds, margin, size).getX()) / 2,
                geometry.diagonalPointC(bounds, margin, size).getY() +
                        (geometry.diagonalPointD(bounds, margin, size).getY() -
                                geometry.diagonalPointC(bounds, margin, size).getY())/2);
    }

    public void buildMiddleTop() {
        middleTop = new Circle(1,
                (geometry.baseAnchor(bounds, margin, size).getY() -
                geometry.secondPoint(bounds, margin, size).getY()) / 2,
                geometry.baseAnchor(bounds, margin, size).getX(),
                (geometry.baseAnchor(bounds, margin, size).getY() +
                        geometry.secondPoint(bounds, margin, size).getY()) / 2);
    }
}
