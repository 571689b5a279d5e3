/*
 * Draws one LineSegment and one Arc placed by StemLayout from the bounds, a base point and the
 * stroke thickness. The constructor stores the base point as centerX and centerY and builds
 * nothing, so sample must run before draw. sample builds the segment, then the arc, and merges
 * their points, and only the arc gets arrowheads.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry2.StemLayout;

import java.util.HashSet;
import java.util.Set;

public class RingShape implements Shape {

  double centerX;
  double centerY;
  Rect bounds;
  float thickness;
  valvodex.com.coloriageapp.brush.Shape topShape;
  valvodex.com.coloriageapp.brush.Shape bottomShape;

  public RingShape(Rect bounds, double noseBaseX, double noseBaseY, float strokeThickness) {
    this.bounds = bounds;
    this.centerX = noseBaseX;
    this.centerY = noseBaseY;
    this.thickness = strokeThickness;
  }

  @Override public HashSet<Point> sample(double precision) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildTop((float) precision));
    points.addAll(buildBottom((float) precision));
    return points;
  }

  public Set<Point> buildTop(float precision) {
    // Both ends move left by half the thickness, and their y values come unchanged from
    // topRightPoint and rightShiftPoint.
    topShape = new LineSegment(1,
        StemLayout.topRightPoint(bounds, centerX, centerY, thickness).getX() - (thickness / 2),
        StemLayout.topRightPoint(bounds, centerX, centerY, thickness).getY(),
        StemLayout.rightShiftPoint(bounds, centerX, centerY, thickness).getX() - (thickness / 2),
        StemLayout.rightShiftPoint(bounds, centerX, centerY, thickness).getY());
    return topShape.sample(precision);
  }

  @Override public void draw(Canvas canvas, Paint paint) {
    topShape.draw(canvas, paint);
    bottomShape.draw(canvas, paint);
    ((Arc) bottomShape).drawArrowheads(canvas, "theta1", 1);
  }

  @Override public boolean contains(float x, float y) {
    return false;
  }

  public Set<Point> buildBottom(float precision) {
    // The second argument is insetHeight, computed from bounds and centerX, less half the
    // thickness, so 40 with thickness 6 gives 37; the trailing pair is -180 and 0.
    bottomShape = new Arc(1,
        StemLayout.insetHeight(bounds, centerX) - (thickness / 2),
        StemLayout.basePoint(bounds, centerX, centerY, thickness).getX(),
        StemLayout.basePoint(bounds, centerX, centerY, thickness).getY(),
        -180, 0);
    return bottomShape.sample(precision);
  }
}
