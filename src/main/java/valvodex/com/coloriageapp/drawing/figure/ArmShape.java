/*
 * Draws a line segment joined to an arc, both positioned with BoxPointLayout, and adds arrowheads
 * on the arc. Each build method creates one piece and returns its points at the given ratio. The
 * constructor runs both methods with size, so draw has both pieces. sample rebuilds them from the
 * stored fields and merges their points.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BoxPointLayout;

import java.util.HashSet;
import java.util.Set;

public class ArmShape implements valvodex.com.coloriageapp.drawing.shape.Shape {
  Rect bounds;
  double x, y;
  float size;
  Shape basePart, upperPart;
  public ArmShape(Rect bounds, double x, double y, float size) {
    this.bounds = bounds;
    this.x = x;
    this.y = y;
    this.size = size;

    buildLowerPart(size);
    buildUpperArc(size);
  }

  @Override
  public HashSet<Point> sample(double t) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildLowerPart((float) t));
    points.addAll(buildUpperArc((float) t));
    return points;
  }

  @Override
  public void draw(Canvas canvas, Paint paint) {
    upperPart.draw(canvas, paint);
    // basePart is only ever given an Arc, in buildUpperArc, so the cast on the following line
    // holds.
    basePart.draw(canvas, paint);
    ((Arc) basePart).drawArrowheads(canvas, "theta1", 1);
  }

  @Override
  public boolean contains(float x, float y) {
    return false;
  }

  public Set<Point> buildLowerPart(float ratio) {
    // This method fills upperPart with the segment, and both ends move left by size/2, which keeps
    // the segment's direction.
    this.upperPart = new LineSegment(1, BoxPointLayout.lowerRightPoint(bounds, x, y, size).getX()- (size / 2), BoxPointLayout.lowerRightPoint(bounds, x, y, size).getY(),
            BoxPointLayout.shiftedTopPoint(bounds, x, y, size).getX()- (size / 2), BoxPointLayout.shiftedTopPoint(bounds, x, y, size).getY());
    return upperPart.sample(ratio);
  }

  public Set<Point> buildUpperArc(float ratio) {
    // This fills basePart with the arc anchored at topPoint, using threeFifthsOffset minus half of
    // size: 60 - 20/2 = 50 for size 20.
    this.basePart = new Arc(1, BoxPointLayout.threeFifthsOffset(bounds, y) - (size / 2),
            BoxPointLayout.topPoint(bounds, x, y).getX(), BoxPointLayout.topPoint(bounds, x, y).getY(),
            270, 90);
    return basePart.sample(ratio);
  }
}
