/*
 * Draws a figure from two LineSegments held in topArc and leftArc, an Ellipse in bottomArc and a
 * Circle in centerDot, each placed by BudLayout from the bounds, the centre, the thickness and an
 * angle. The constructor only stores its inputs, so sample must run before draw, or topArc is null
 * when draw reaches it. Each build method replaces its field and returns that primitive's points,
 * which sample merges into one set. Only topArc gets arrows.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Ellipse;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry2.BudLayout;

import java.util.HashSet;
import java.util.Set;

public class CrossShape implements Shape {

  valvodex.com.coloriageapp.brush.Shape topArc;
  valvodex.com.coloriageapp.brush.Shape bottomArc;
  valvodex.com.coloriageapp.brush.Shape centerDot;
  valvodex.com.coloriageapp.brush.Shape leftArc;
  Rect bounds;
  double centerX;
  double centerY;
  float thickness;
  /**
   * Every BudLayout anchor helper receives this value; halfHeightInset alone does not.
   */
  double angle;

  public CrossShape(Rect bounds, double centerX, double centerY, float thickness, double angle) {
    this.bounds = bounds;
    this.centerX = centerX;
    this.centerY = centerY;
    this.thickness = thickness;
    this.angle = angle;
  }

  @Override public HashSet<Point> sample(double precision) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildTop((float) precision));
    points.addAll(buildLeft((float) precision));
    points.addAll(buildBottom((float) precision));
    points.addAll(buildCenter((float) precision));
    return points;
  }

  @Override public boolean contains(float x, float y) {
    return false;
  }

  public Set<Point> buildTop(float precision) {
    // Both ends move right by half the thickness, and their y values come unchanged from
    // adjustedLowerPoint and shiftDownPoint.
    topArc = new LineSegment(2,
        BudLayout.adjustedLowerPoint(bounds, centerX, centerY, thickness, angle).getX() + (thickness / 2),
        BudLayout.adjustedLowerPoint(bounds, centerX, centerY, thickness, angle).getY(),
        BudLayout.shiftDownPoint(bounds, centerX, centerY, thickness, angle).getX() + (thickness / 2),
        BudLayout.shiftDownPoint(bounds, centerX, centerY, thickness, angle).getY());
    return topArc.sample(precision);
  }

  public Set<Point> buildLeft(float precision) {
    // Mirrors buildTop with different anchors: both ends move left by half the thickness instead
    // of right.
    leftArc = new LineSegment(1,
        BudLayout.mixedPoint(bounds, centerX, centerY, thickness, angle).getX() - (thickness / 2),
        BudLayout.mixedPoint(bounds, centerX, centerY, thickness, angle).getY(),
        BudLayout.spanPoint(bounds, centerX, centerY, thickness, angle).getX() - (thickness / 2),
        BudLayout.spanPoint(bounds, centerX, centerY, thickness, angle).getY());
    return leftArc.sample(precision);
  }

  public Set<Point> buildBottom(float precision) {
    // Both size arguments derive from halfHeightInset, first the full value and then half of it,
    // each less half the thickness; an inset of 120 with thickness 8 gives 116 and 56.
    bottomArc = new Ellipse(1,
        BudLayout.halfHeightInset(bounds, centerY) - thickness / 2,
        BudLayout.halfHeightInset(bounds, centerY) / 2 - thickness / 2,
        BudLayout.topAnchor(bounds, centerX, centerY, angle).getX(),
        BudLayout.topAnchor(bounds, centerX, centerY, angle).getY(),
        180, 180);
    return bottomArc.sample(precision);
  }

  public Set<Point> buildCenter(float precision) {
    centerDot = new Circle(1, 2,
        BudLayout.stackedPoint(bounds, centerX, centerY, thickness, angle).getX(),
        BudLayout.stackedPoint(bounds, centerX, centerY, thickness, angle).getY());
    return centerDot.sample(precision);
  }

  @Override public void draw(Canvas canvas, Paint paint) {
    topArc.draw(canvas, paint);
    leftArc.draw(canvas, paint);
    ((LineSegment) topArc).drawArrows(canvas, 1);
    bottomArc.draw(canvas, paint);
    // DoubleLobeShape builds its lobes in place of the centre dot, so centerDot stays null there.
    if (centerDot != null) centerDot.draw(canvas, paint);
  }
}
