/*
 * Draws two ellipse pieces that share the anchor startPoint, plus a line segment with arrows, all
 * placed by TrianglePointLayout. Each build method recreates its piece in a field and returns the
 * points sampled at the given ratio. The constructor calls all three with size, so draw has them.
 * sample rebuilds the pieces from the stored fields and collects the body, first and second points
 * in one set.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Ellipse;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.TrianglePointLayout;

import java.util.HashSet;
import java.util.Set;

public class CrescentShape implements valvodex.com.coloriageapp.drawing.shape.Shape {
  Rect bounds;
  double x, y;
  float size;
  private LineSegment bodyPart;
  Shape firstPart, secondPart;

  public CrescentShape(Rect bounds, double x, double y, float size) {
    this.bounds = bounds;
    this.x = x;
    this.y = y;
    this.size = size;

    buildFirstArc(size);
    buildSecondArc(size);
    buildBodyPart(size);
  }

  @Override
  public HashSet<Point> sample(double t) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildBodyPart((float) t));
    points.addAll(buildFirstArc((float) t));
    points.addAll(buildSecondArc((float) t));
    return points;
  }

  @Override
  public void draw(Canvas canvas, Paint paint) {
    firstPart.draw(canvas, paint);
    bodyPart.draw(canvas, paint);
    secondPart.draw(canvas, paint);
    // The arrows are painted after every piece, so they sit above both ellipses.
    bodyPart.drawArrows(canvas, 2);
  }

  @Override
  public boolean contains(float x, float y) {
    // This returns false for every point.
    return false;
  }

  public Set<Point> buildFirstArc(float ratio) {
    // Both first values start from halfHeightOffset, and the second halves it before size/2 is
    // taken off. For example, halfHeightOffset 60 and size 10 give 55 and 25.
    this.firstPart = new Ellipse(1, TrianglePointLayout.halfHeightOffset(bounds, x) - (size / 2),
            TrianglePointLayout.halfHeightOffset(bounds, x) / 2 - (size / 2),
            TrianglePointLayout.startPoint(bounds, x, y).getX(),
            TrianglePointLayout.startPoint(bounds, x, y).getY(),
            180, 180);
    return firstPart.sample(ratio);
  }

  public Set<Point> buildBodyPart(float ratio) {
    // The start is raised by size/3 and the end by size/2, which is 4 and 6 for size 12.
    this.bodyPart = new LineSegment(1, TrianglePointLayout.upShiftPoint(bounds, x, y).getX(), TrianglePointLayout.upShiftPoint(bounds, x, y).getY() - (size / 3),
            TrianglePointLayout.diagonalShiftPoint(bounds, x, y, size).getX(), TrianglePointLayout.diagonalShiftPoint(bounds, x, y, size).getY() - (size / 2));
    return bodyPart.sample(ratio);
  }

  public Set<Point> buildSecondArc(float ratio) {
    // This shares the anchor and first value of buildFirstArc, but here the second value comes
    // from thirdHalfHeight and grows by size/3.
    this.secondPart = new Ellipse(1, TrianglePointLayout.halfHeightOffset(bounds, x) - (size / 2),
            TrianglePointLayout.thirdHalfHeight(bounds, x) + (size / 3),
            TrianglePointLayout.startPoint(bounds, x, y).getX(),
            TrianglePointLayout.startPoint(bounds, x, y).getY(),
            0, 90);
    return secondPart.sample(ratio);
  }
}
