/*
 * Builds a ring ellipse, a tail ellipse and a connecting line segment, all positioned through
 * ScaledPointLayout. Each build method replaces one part field and returns that part sampled at
 * the given ratio. The constructor calls all three with size, so draw can use them at once. sample
 * rebuilds the parts from the unchanged fields and unions their points. draw paints the ring, then
 * the line, then the tail, so the tail lands on top.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Ellipse;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.ScaledPointLayout;

import java.util.HashSet;
import java.util.Set;

public class BubbleShape implements valvodex.com.coloriageapp.drawing.shape.Shape {
  Rect bounds;
  double x, y;
  float size;
  valvodex.com.coloriageapp.brush.Shape ringPart,tailPart,linePart;
  public BubbleShape(Rect bounds, double x, double y, float size) {
    this.bounds = bounds;
    this.x = x;
    this.y = y;
    this.size = size;

    buildRingPart(size);
    buildTailPart(size);
    buildLinePart(size);
  }



  @Override
  public HashSet<Point> sample(double t) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildRingPart((float) t));
    points.addAll(buildTailPart((float) t));
    points.addAll(buildLinePart((float) t));
    return points;
  }

  public Set<Point> buildLinePart(float ratio) {
    // Both ends are lifted by size/2 on the canvas, and the far end is also pushed a whole size
    // right of bridgePoint.
    this.linePart = new LineSegment(1, ScaledPointLayout.lowerArcPoint(bounds, y, x, size).getX(), ScaledPointLayout.lowerArcPoint(bounds, y, x, size).getY() - (size / 2),
            ScaledPointLayout.bridgePoint(bounds, y, x, size).getX() + size, ScaledPointLayout.bridgePoint(bounds, y, x, size).getY() - (size / 2));
    return linePart.sample(ratio);
  }

  @Override
  public void draw(Canvas canvas, Paint paint) {
    ringPart.draw(canvas, paint);
    linePart.draw(canvas, paint);
    tailPart.draw(canvas, paint);
  }

  @Override
  public boolean contains(float x, float y) {
    // This returns false for every point.
    return false;
  }

  public Set<Point> buildRingPart(float ratio) {
    // size is a float, so size * 3 / 4 stays fractional: size 10 gives 7.5. That amount is taken
    // off the first two values and added to rightEdgePoint's x.
    this.ringPart = new Ellipse(1, ScaledPointLayout.threeQuarterSize(bounds, this.x) - (size * 3 / 4), ScaledPointLayout.halfHeightOffset(bounds, this.x) - (size * 3 / 4),
            ScaledPointLayout.rightEdgePoint(bounds, y, x).getX() + (size * 3 / 4), ScaledPointLayout.rightEdgePoint(bounds, y, x).getY(), 0, 360);
    return ringPart.sample(ratio);
  }

  public Set<Point> buildTailPart(float ratio) {
    // The first value is the x gap from rightArcPoint to upperArcPoint, and the second is the y
    // gap from upperArcPoint to rightArcPoint plus size. The anchor is midArcPoint moved right by
    // size*3/4 and up by size/2.
    this.tailPart = new Ellipse(2, ScaledPointLayout.upperArcPoint(bounds, y, x, size).getX() - ScaledPointLayout.rightArcPoint(bounds, y, x, size).getX(),
            ScaledPointLayout.rightArcPoint(bounds, y, x, size).getY() - ScaledPointLayout.upperArcPoint(bounds, y, x, size).getY() + size,
            ScaledPointLayout.midArcPoint(bounds, y, x, size).getX() + size * 3 /4, ScaledPointLayout.midArcPoint(bounds, y, x, size).getY() - (size /2), -93, 0);
    return tailPart.sample(ratio);
  }
}
