/*
 * Adds one Circle to the inherited leaf figure, positioned from the right-edge inset that the
 * inherited geometry helper computes from bounds, scale, offset and thickness. It is built in the
 * constructor, rebuilt before the parent's primitives on each sample, and drawn after them.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;

import java.util.HashSet;
import java.util.Set;

public class ArcShape extends LeafFigure {

  Shape arc;

  public ArcShape(Rect bounds, float topBaseOffset, float startX, float thickness) {
    super(bounds, topBaseOffset, startX, thickness);
    buildArc(thickness);
  }

  @Override public HashSet<Point> sample(double precision) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildArc((float) precision));
    points.addAll(super.sample(precision));
    return points;
  }

  public Set<Point> buildArc(float precision) {
    // Placed like the circle in ArcLineShape, a quarter thickness left of and half a thickness
    // above the inset point, but with 1 instead of 2 as the second Circle argument.
    arc = new Circle(1, 1,
        geometry.rightEdgeInset(bounds, scale, offset, thickness).getX() - thickness / 4,
        geometry.rightEdgeInset(bounds, scale, offset, thickness).getY() - thickness / 2);
    return arc.sample(precision);
  }

  @Override public void draw(Canvas canvas, Paint paint) {
    super.draw(canvas, paint);
    arc.draw(canvas, paint);
  }
}
