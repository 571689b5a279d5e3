/*
 * Draws a figure of two line segments, two arcs and two circles, all positioned by FlowerLayout
 * from the bounds, the centre coordinates and the stroke thickness. The constructor only stores
 * these values, and each primitive is created by its build method, which sample calls in turn.
 * Until sample has run once, lineTop is null and draw throws a NullPointerException. Each later
 * sample overwrites the fields with primitives built from the same stored values, and only the
 * bottom line gets arrows.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry2.FlowerLayout;

import java.util.HashSet;
import java.util.Set;

public class ArchShape implements Shape {

  valvodex.com.coloriageapp.brush.Shape lineTop;
  valvodex.com.coloriageapp.brush.Shape lineBottom;
  valvodex.com.coloriageapp.brush.Shape stem;
  valvodex.com.coloriageapp.brush.Shape cap;
  valvodex.com.coloriageapp.brush.Shape arcLeft;
  Arc arcRight;
  double centerX;
  double centerY;
  Rect bounds;
  float thickness;

  public ArchShape(Rect bounds, double centerX, double centerY, float strokeThickness) {
    this.bounds = bounds;
    this.centerX = centerX;
    this.centerY = centerY;
    this.thickness = strokeThickness;
  }

  @Override public HashSet<Point> sample(double precision) {
    HashSet<Point> points = new HashSet<>();
    // The six point sets are merged into one HashSet; the order only decides which field is
    // rebuilt first.
    points.addAll(buildTopLine((float) precision));
    points.addAll(buildBottomLine((float) precision));
    points.addAll(buildLeftArc((float) precision));
    points.addAll(buildRightArc((float) precision));
    points.addAll(buildStem((float) precision));
    points.addAll(buildCap((float) precision));
    return points;
  }

  public Set<Point> buildCap(float precision) {
    cap = new Circle(1, 2,
        FlowerLayout.topShiftPoint(bounds, centerX, centerY).getX(),
        FlowerLayout.topShiftPoint(bounds, centerX, centerY).getY());
    return cap.sample(precision);
  }

  @Override public void draw(Canvas canvas, Paint paint) {
    lineTop.draw(canvas, paint);
    lineBottom.draw(canvas, paint);
    ((LineSegment) lineBottom).drawArrows(canvas, 3);
    arcLeft.draw(canvas, paint);
    arcRight.draw(canvas, paint);
    stem.draw(canvas, paint);
    // SegmentedShape builds its own two dots in place of the cap, so cap stays null there.
    if (cap != null) cap.draw(canvas, paint);
  }

  @Override public boolean contains(float x, float y) {
    return false;
  }

  public Set<Point> buildTopLine(float precision) {
    // The start is the centre-shift point moved left by half the thickness and down by a full
    // thickness; the end takes x from midLeftPoint, minus half the thickness, and y from
    // bottomEdgePoint. With thickness 6 the start moves by (-3, +6).
    lineTop = new LineSegment(1,
        FlowerLayout.centerShiftPoint(bounds, centerX, centerY).getX() - (thickness / 2),
        FlowerLayout.centerShiftPoint(bounds, centerX, centerY).getY() + thickness,
        FlowerLayout.midLeftPoint(bounds, centerX, centerY, thickness).getX() - (thickness / 2),
        FlowerLayout.bottomEdgePoint(bounds, centerX, centerY, thickness).getY());
    return lineTop.sample(precision);
  }

  public Set<Point> buildBottomLine(float precision) {
    // The end crosses anchors the other way from the top line, taking x from bottomEdgePoint and y
    // from midLeftPoint minus half the thickness; the start is leftOffsetPoint with y reduced by
    // half the thickness.
    lineBottom = new LineSegment(1,
        FlowerLayout.leftOffsetPoint(bounds, centerX, centerY, thickness).getX(),
        FlowerLayout.leftOffsetPoint(bounds, centerX, centerY, thickness).getY() - (thickness / 2),
        FlowerLayout.bottomEdgePoint(bounds, centerX, centerY, thickness).getX(),
        FlowerLayout.midLeftPoint(bounds, centerX, centerY, thickness).getY() - (thickness / 2));
    return lineBottom.sample(precision);
  }

  public Set<Point> buildLeftArc(float precision) {
    // Both arcs take half the thickness as their second argument; they differ in anchor,
    // leftBottomPoint here and bottomEdgePoint on the right, and in the trailing pair, 200/90 here
    // against 270/90.
    arcLeft = new Arc(1,
        thickness / 2,
        FlowerLayout.leftBottomPoint(bounds, centerX, centerY, thickness).getX(),
        FlowerLayout.leftBottomPoint(bounds, centerX, centerY, thickness).getY(),
        200, 90);
    return arcLeft.sample(precision);
  }

  public Set<Point> buildRightArc(float precision) {
    arcRight = new Arc(2,
        thickness / 2,
        FlowerLayout.bottomEdgePoint(bounds, centerX, centerY, thickness).getX(),
        FlowerLayout.bottomEdgePoint(bounds, centerX, centerY, thickness).getY(),
        270, 90);
    return arcRight.sample(precision);
  }

  public Set<Point> buildStem(float precision) {
    // The second argument is insetShift, which receives only bounds, centerX and thickness, plus
    // half the thickness; an inset of 20 with thickness 6 gives 23.
    stem = new Circle(2, FlowerLayout.insetShift(bounds, centerX, thickness) + (thickness / 2),
        FlowerLayout.rightEdgePoint(bounds, centerX, centerY).getX(),
        FlowerLayout.rightEdgePoint(bounds, centerX, centerY).getY());
    return stem.sample(precision);
  }
}
