/*
 * Draws an arc around CornerPointLayout's centerRightPoint and a circle near it, with arrowheads
 * on the arc. The constructor only stores its inputs. firstPart and secondPart are created by
 * buildFirstPart and buildTopPart, which only sample calls, so sample has to run before draw.
 * sample gathers the circle's points and the arc's points into one set.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.CornerPointLayout;

import java.util.HashSet;
import java.util.Set;

public class WheelShape implements valvodex.com.coloriageapp.drawing.shape.Shape {
  Rect bounds;
  double x, y;
  float size;
  Shape firstPart, secondPart;
  public WheelShape(Rect bounds, double x, double y, float size) {
    this.bounds = bounds;
    this.x = x;
    this.y = y;
    this.size = size;
  }

  @Override
  public HashSet<Point> sample(double t) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildTopPart((float) t));
    points.addAll(buildFirstPart((float) t));
    return points;
  }

  public Set<Point> buildTopPart(float ratio) {
    // The circle keeps centerRightPoint's x but takes its y from bounds.top plus the stored y, not
    // from the layout point.
    this.secondPart = new Circle(1, 2, CornerPointLayout.centerRightPoint(bounds).getX(), (float) (bounds.top + y));
    return secondPart.sample(ratio);
  }

  @Override
  public void draw(Canvas canvas, Paint paint) {
    firstPart.draw(canvas, paint);
    secondPart.draw(canvas, paint);
    ((Arc) firstPart).drawArrowheads(canvas, "theta1", 1);
  }

  @Override
  public boolean contains(float x, float y) {
    return false;
  }

  public Set<Point> buildFirstPart(float ratio) {
    // The last two values come from asinAngle: an asinAngle of 30 gives -210 and 30. firstPart is
    // always an Arc, which the cast in draw relies on.
    this.firstPart = new Arc(1, CornerPointLayout.halfHeightOffset(bounds, x) - (size / 2),
            CornerPointLayout.centerRightPoint(bounds).getX(),
            CornerPointLayout.centerRightPoint(bounds).getY(),
            -180 - CornerPointLayout.asinAngle(bounds,x, size), CornerPointLayout.asinAngle(bounds,x, size));
    return firstPart.sample(ratio);
  }
}
