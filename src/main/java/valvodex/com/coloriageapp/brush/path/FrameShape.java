/*
 * Builds a composite figure from line segments, arcs and circles placed by ArcPointLayout helpers
 * from the bounds, start angle, radius and width. The constructor stores all four inputs, then
 * runs builders that read only those inputs, so their order does not change any part. Drawing
 * paints outerArc, innerArc, upperLine and bottomArc. Hit testing checks seven parts, and
 * bottomArc is the only part in both sets. Several builders set two fields, or set fields other
 * than the one their name suggests.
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
import valvodex.com.coloriageapp.geometry2.ArcPointLayout;

import java.util.HashSet;

public class FrameShape implements valvodex.com.coloriageapp.drawing.shape.Shape {

    Rect bounds;
    double startAngle, radius;
    float width;

    Shape outerArc, innerArc, upperLine, topLine, leftLine, rightLine,
            lowerArc, tip, bottomArc, sideBar;

    public FrameShape(Rect bounds, double startAngle, double radius, float width) {

        this.bounds = bounds; this.startAngle = startAngle; this.radius = radius;
        this.width = width;

        buildOuterArc(); buildInnerArc(); buildLowerArcs(); buildBottomArc();
        buildTip(); buildTopLine(); buildSideBar();
    }

    @Override
    public HashSet<Point> sample(double t) {
        return null;
    }

    public void buildOuterArc() {
        // outerArc is a LineSegment running from intersectionPoint to projectedPoint. leftLine
        // ends at the same projectedPoint but starts at intersectionPoint's x paired with
        // rightLowerAnchor's y.
        outerArc = new LineSegment(1,
                ArcPointLayout.intersectionPoint(bounds, startAngle, radius, width).getX(),
                ArcPointLayout.intersectionPoint(bounds, startAngle, radius, width).getY(),
                ArcPointLayout.projectedPoint(bounds, startAngle, radius, width).getX(),
                ArcPointLayout.projectedPoint(bounds, startAngle, radius, width).getY());
        leftLine = new LineSegment(1,
                ArcPointLayout.intersectionPoint(bounds, startAngle, radius, width).getX(),
                ArcPointLayout.rightLowerAnchor(bounds, startAngle, radius, width).getY(),
                ArcPointLayout.projectedPoint(bounds, startAngle, radius, width).getX(),
                ArcPointLayout.projectedPoint(bounds, startAngle, radius, width).getY());
    }

    @Override
    public void draw(Canvas aCanvas, Paint aPaint) {
        outerArc.draw(aCanvas,aPaint); innerArc.draw(aCanvas, aPaint);
        upperLine.draw(aCanvas, aPaint);
        bottomArc.draw(aCanvas, aPaint);
    }

    @Override
    public boolean contains(float x, float y) {
        // Any single part containing the point is enough. outerArc, innerArc and upperLine take no
        // part in this test.
        return sideBar.contains(x, y) || topLine.contains(x, y) || bottomArc.contains(x,y) ||
                leftLine.contains(x, y) || rightLine.contains(x, y) || lowerArc.contains(x,y) ||
            tip.contains(x,y);
    }

    public void buildInnerArc() {
        // innerArc and rightLine both start at intersectionPoint. innerArc ends at cornerAnchor
        // and rightLine ends at middleAnchor.
        innerArc = new LineSegment(1,
                ArcPointLayout.intersectionPoint(bounds, startAngle, radius, width).getX(),
                ArcPointLayout.intersectionPoint(bounds, startAngle, radius, width).getY(),
                ArcPointLayout.cornerAnchor(bounds, startAngle, radius, width).getX(),
                ArcPointLayout.cornerAnchor(bounds, startAngle, radius, width).getY());
        rightLine = new LineSegment(1,
                ArcPointLayout.intersectionPoint(bounds, startAngle, radius, width).getX(),
                ArcPointLayout.intersectionPoint(bounds, startAngle, radius, width).getY(),
                ArcPointLayout.middleAnchor(bounds, startAngle, radius, width).getX(),
                ArcPointLayout.middleAnchor(bounds, startAngle, radius, width).getY());
    }

    public void buildLowerArcs() {
        // upperLine and lowerArc share the heightThird value and the bottomAnchor position, and
        // differ only in their angles. With angleBetween 20 and asinAngleB 10, upperLine gets 110
        // and 170 while lowerArc gets 90 and 190. In both, the two angle values sum to 270 plus
        // asinAngleB.
        upperLine = new Arc(1, ArcPointLayout.heightThird(bounds, radius),
                ArcPointLayout.bottomAnchor(bounds, startAngle, radius).getX(),
                ArcPointLayout.bottomAnchor(bounds, startAngle, radius).getY(),
                90.0 + ArcPointLayout.angleBetween(bounds, startAngle, radius, width),
                180.0 - ArcPointLayout.angleBetween(bounds, startAngle, radius, width) +
                        ArcPointLayout.asinAngleB(bounds, startAngle, radius, width));
        lowerArc = new Arc(1, ArcPointLayout.heightThird(bounds, radius),
                ArcPointLayout.bottomAnchor(bounds, startAngle, radius).getX(),
                ArcPointLayout.bottomAnchor(bounds, startAngle, radius).getY(),
                90.0, 180.0 + ArcPointLayout.asinAngleB(bounds, startAngle, radius, width));
    }

    public void buildBottomArc() {
        // The x is shifted right from upperLeftAnchor by width / 2, the same amount passed as the
        // second argument: width 10 moves it by 5.
        bottomArc = new Arc(1, width / 2,
                ArcPointLayout.upperLeftAnchor(bounds, startAngle, radius, width).getX() + width / 2,
                ArcPointLayout.upperLeftAnchor(bounds, startAngle, radius, width).getY(), 180f, 180f);
    }

    public void buildTip() {
        // The second value is half the vertical gap from offsetPointA to offsetPointB, and the y
        // is A.y plus that half, which is their midpoint: A.y 50 and B.y 70 give 10 and 60. The x
        // is A's x alone.
        tip = new Circle(1,
                (ArcPointLayout.offsetPointB(bounds, startAngle, radius, width).getY() -
                ArcPointLayout.offsetPointA(bounds, startAngle, radius, width).getY()) / 2,
                ArcPointLayout.offsetPointA(bounds, startAngle, radius, width).getX(),
                ArcPointLayout.offsetPointA(bounds, startAngle, radius, width).getY() +
                        (ArcPointLayout.offsetPointB(bounds, startAngle, radius, width).getY() -
                                ArcPointLayout.offsetPointA(bounds, startAngle, radius, width).getY()) / 2);
    }

    public void buildTopLine() {
        // The second value is half of middleAnchor.y minus lowerAnchor.y, but the y offset from
        // lowerAnchor is width / 2 rather than that half. The two match only when the gap equals
        // width.
        topLine = new Circle(1,
                (ArcPointLayout.middleAnchor(bounds, startAngle, radius, width).getY() -
                ArcPointLayout.lowerAnchor(bounds, startAngle, radius, width).getY()) / 2,
                ArcPointLayout.lowerAnchor(bounds, startAngle, radius, width).getX(),
                ArcPointLayout.lowerAnchor(bounds, startAngle, radius, width).getY() + width / 2);
    }

    public void buildSideBar() {
        // The second value adds 2 to width / 2, so width 10 gives 7. bottomAnchor takes no width,
        // so this position does not move when width changes.
        sideBar = new Circle(1, width / 2 + 2,
                ArcPointLayout.bottomAnchor(bounds, startAngle, radius).getX(),
                ArcPointLayout.bottomAnchor(bounds, startAngle, radius).getY());
    }
}
