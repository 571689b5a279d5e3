/*
 * Draws a figure of one Arc and one LineSegment whose coordinates all come from SliceLayout,
 * called with the bounds, topBaseOffset, startX, the constant 50 and the thickness. Both are built
 * in the constructor, so draw works before sample, and each sample call rebuilds them and merges
 * their points. ExtendedRoundedShape reads these same fields and passes the same 50 to place its
 * extra circle.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry2.SliceLayout;

import java.util.HashSet;
import java.util.Set;

public class RoundedShape implements Shape {

  valvodex.com.coloriageapp.brush.Shape bottomShape;
  valvodex.com.coloriageapp.brush.Shape topShape;
  Rect bounds;
  float topBaseOffset;
  float startX;
  float thickness;

  public RoundedShape(Rect bounds, float topBaseOffset, float startX, float thickness) {
    this.bounds = bounds;
    this.topBaseOffset = topBaseOffset;
    this.startX = startX;
    this.thickness = thickness;
    buildTop(thickness);
    buildBottom(thickness);
  }

  @Override public HashSet<Point> sample(double precision) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildTop((float) precision));
    points.addAll(buildBottom((float) precision));
    return points;
  }

  @Override public boolean contains(float x, float y) {
    return false;
  }

  public Set<Point> buildTop(float precision) {
    // x comes from sliceStart but y from sliceBase; sliceAngle receives half the thickness instead
    // of the full one and has 3.0 taken off, and the second argument is sliceRadius less half the
    // thickness.
    topShape = new Arc(1,
        SliceLayout.sliceRadius(bounds, topBaseOffset, startX, 50, thickness) - (thickness / 2),
        SliceLayout.sliceStart(bounds, topBaseOffset, startX, 50, thickness).getX(),
        SliceLayout.sliceBase(bounds, topBaseOffset, startX, 50, thickness).getY(),
        SliceLayout.sliceAngle(bounds, topBaseOffset, startX, 50, thickness / 2) - 3.0,
        SliceLayout.sliceRightAngle(bounds, topBaseOffset, startX, 50, thickness));

    return topShape.sample(precision);
  }

  public Set<Point> buildBottom(float precision) {
    // Starts at sliceLeft with y reduced by half the thickness and ends at sliceArc, which is
    // computed with half the thickness, with x reduced by half the thickness.
    bottomShape = new LineSegment(1,
        SliceLayout.sliceLeft(bounds, topBaseOffset, startX, 50, thickness).getX(),
        SliceLayout.sliceLeft(bounds, topBaseOffset, startX, 50, thickness).getY() - (thickness / 2),
        SliceLayout.sliceArc(bounds, topBaseOffset, startX, 50, thickness / 2).getX() - (thickness / 2),
        SliceLayout.sliceArc(bounds, topBaseOffset, startX, 50, thickness / 2).getY());
    return bottomShape.sample(precision);
  }

  @Override public void draw(Canvas canvas, Paint paint) {
    bottomShape.draw(canvas, paint);
    topShape.draw(canvas, paint);
    ((LineSegment) bottomShape).drawArrows(canvas, 4);
    ((Arc) topShape).drawArrowheads(canvas, "theta1", 1);
  }
}
