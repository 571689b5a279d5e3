/*
 * Draws a figure made of two line segments and one arc, all placed from ArcPointLayout anchors
 * computed from the bounds, the centre coordinates and the stroke thickness. Each build method
 * replaces its primitive field and returns that primitive's sampled points, so sample rebuilds all
 * three and draw paints whatever was built last. The constructor builds everything once, so draw
 * works before any sample call. Both segments start from the same shifted lower-right anchor, and
 * only the segments get arrows.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry2.ArcPointLayout;

import java.util.HashSet;
import java.util.Set;

public class ArcLinesShape implements Shape {

  valvodex.com.coloriageapp.brush.Shape centerLine;
  valvodex.com.coloriageapp.brush.Shape rightLine;
  double centerX;
  double centerY;
  valvodex.com.coloriageapp.brush.Shape arc;
  Rect bounds;
  float thickness;

  public ArcLinesShape(Rect bounds, double centerX, double centerY, float strokeThickness) {
    this.bounds = bounds;
    this.centerX = centerX;
    this.centerY = centerY;
    this.thickness = strokeThickness;
    // The thickness serves as the sampling precision here; only the assigned fields matter, and
    // the returned points are dropped.
    buildArc(strokeThickness);
    buildCenterLine(strokeThickness);
    buildRightLine(strokeThickness);
  }

  @Override public HashSet<Point> sample(double precision) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildCenterLine((float) precision));
    points.addAll(buildRightLine((float) precision));
    points.addAll(buildArc((float) precision));
    return points;
  }

  @Override public boolean contains(float x, float y) {
    return false;
  }

  @Override public void draw(Canvas canvas, Paint paint) {
    centerLine.draw(canvas, paint);
    rightLine.draw(canvas, paint);
    arc.draw(canvas, paint);
    ((LineSegment) centerLine).drawArrows(canvas, 1);
    ((LineSegment) rightLine).drawArrows(canvas, 1);
  }

  public Set<Point> buildCenterLine(float precision) {
    // The start is the lower-right anchor moved by half the thickness on both axes; the end is the
    // upper-left anchor with only x shifted, so thickness 6 adds 3 to the start x, the start y and
    // the end x.
    centerLine = new LineSegment(2,
        ArcPointLayout.rightLowerAnchor(bounds, centerX, centerY, thickness).getX() + (thickness / 2),
        ArcPointLayout.rightLowerAnchor(bounds, centerX, centerY, thickness).getY() + (thickness / 2),
        ArcPointLayout.upperLeftAnchor(bounds, centerX, centerY, thickness).getX() + (thickness / 2),
        ArcPointLayout.upperLeftAnchor(bounds, centerX, centerY, thickness).getY());
    return centerLine.sample(precision);
  }

  public Set<Point> buildRightLine(float precision) {
    // Shares centerLine's start point; the end keeps the lower anchor's x and moves only its y by
    // half the thickness.
    rightLine = new LineSegment(2,
        ArcPointLayout.rightLowerAnchor(bounds, centerX, centerY, thickness).getX() + (thickness / 2),
        ArcPointLayout.rightLowerAnchor(bounds, centerX, centerY, thickness).getY() + (thickness / 2),
        ArcPointLayout.lowerAnchor(bounds, centerX, centerY, thickness).getX(),
        ArcPointLayout.lowerAnchor(bounds, centerX, centerY, thickness).getY() + (thickness / 2));
    return rightLine.sample(precision);
  }

  public Set<Point> buildArc(float precision) {
    // The second argument is the base offset plus 4 plus half the thickness, so thickness 8 gives
    // offset + 8; the last value is 180 plus ArcPointLayout.asinAngleA.
    arc = new Arc(2,
        ArcPointLayout.offsetFromBase(bounds, centerY, thickness) + 4 + (thickness / 2),
        ArcPointLayout.bottomAnchor(bounds, centerX, centerY).getX(),
        ArcPointLayout.bottomAnchor(bounds, centerX, centerY).getY(),
        90, 180.0 + ArcPointLayout.asinAngleA(bounds, centerX, centerY, thickness));
    return arc.sample(precision);
  }
}
