/*
 * Adds a Circle to the parent's two arcs, on the same base-anchor x and one sixth of the bounds
 * height below the top. Each sample rebuilds the circle first and the parent arcs after it, and
 * draw paints the circle last.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.LeafLayout;

import java.util.HashSet;
import java.util.Set;

public class ExtendedArcShape extends DoubleArcShape {

  Shape extraSegment;

  public ExtendedArcShape(Rect bounds, float topBaseOffset, float startX, float thickness) {
    // extraSegment is not built here; it is set only when sample runs, so draw needs a prior
    // sample.
    super(bounds, topBaseOffset, startX, thickness);
  }

  @Override public HashSet<Point> sample(double precision) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildExtra((float) precision));
    points.addAll(super.sample(precision));
    return points;
  }

  @Override public void draw(Canvas canvas, Paint paint) {
    super.draw(canvas, paint);
    extraSegment.draw(canvas, paint);
  }

  public Set<Point> buildExtra(float precision) {
    extraSegment = new Circle(1, 2,
        LeafLayout.baseAnchor(bounds, startX, thickness).getX(),
        bounds.top + bounds.height() / 6);
    return extraSegment.sample(precision);
  }
}
