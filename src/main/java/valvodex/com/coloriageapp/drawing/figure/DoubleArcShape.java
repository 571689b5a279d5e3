/*
 * Draws two Arcs that share the x of LeafLayout.baseAnchor, sized from the quarterHeight and
 * eighthHeight helpers and stacked along y. Both are built in the constructor, so draw works
 * without a prior sample, and sample rebuilds both and merges their points. Only the left arc gets
 * arrowheads.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry2.LeafLayout;

import java.util.HashSet;
import java.util.Set;

public class DoubleArcShape implements Shape {

  Rect bounds;
  float topBaseOffset;
  float startX;
  float thickness;
  valvodex.com.coloriageapp.brush.Shape rightShape;
  valvodex.com.coloriageapp.brush.Shape leftShape;

  public DoubleArcShape(Rect bounds, float topBaseOffset, float startX, float thickness) {
    this.bounds = bounds;
    this.topBaseOffset = topBaseOffset;
    this.startX = startX;
    this.thickness = thickness;
    buildRight(thickness);
    buildLeft(thickness);
  }

  @Override public HashSet<Point> sample(double precision) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildLeft((float) precision));
    points.addAll(buildRight((float) precision));
    return points;
  }

  @Override public boolean contains(float x, float y) {
    return false;
  }

  @Override public void draw(Canvas canvas, Paint paint) {
    leftShape.draw(canvas, paint);
    rightShape.draw(canvas, paint);
    ((Arc) leftShape).drawArrowheads(canvas, "theta2", 1);
  }

  public Set<Point> buildLeft(float precision) {
    // Its y is bounds.bottom minus startX minus quarterHeight; bottom 400, startX 10 and
    // quarterHeight 100 give 290, and with thickness 8 the second argument is 96.
    leftShape = new Arc(1,
        LeafLayout.quarterHeight(bounds) - (thickness / 2),
        LeafLayout.baseAnchor(bounds, startX, thickness).getX(),
        bounds.bottom - startX - LeafLayout.quarterHeight(bounds),
        90, 225);
    return leftShape.sample(precision);
  }

  public Set<Point> buildRight(float precision) {
    // Its y lies a further quarterHeight plus eighthHeight above the left arc's, then moves back
    // by the thickness: with the numbers above and eighthHeight 50, 400 - 10 - 200 - 50 + 8 = 148.
    rightShape = new Arc(1,
        LeafLayout.eighthHeight(bounds) - (thickness / 2),
        LeafLayout.baseAnchor(bounds, startX, thickness).getX(),
        bounds.bottom - startX - LeafLayout.quarterHeight(bounds) * 2 - LeafLayout.eighthHeight(bounds) + thickness,
        45, 225);
    return rightShape.sample(precision);
  }
}
