/*
 * Adds one Circle to the inherited figure, positioned from the right-edge inset that EdgeLayout
 * computes from the inherited bounds, scale, offset and thickness. The circle is built in the
 * constructor, rebuilt before the parent's primitives on each sample call, and drawn on top of
 * them.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.EdgeLayout;

import java.util.HashSet;
import java.util.Set;

public class ArcLineShape extends HeadLobeShape {

  Shape arc;

  public ArcLineShape(Rect bounds, float offsetY, float offsetX, float thickness) {
    super(bounds, offsetY, offsetX, thickness);
    buildArc(thickness);
  }

  @Override public HashSet<Point> sample(double precision) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildArc((float) precision));
    points.addAll(super.sample(precision));
    return points;
  }

  public Set<Point> buildArc(float precision) {
    // The centre is moved left by a quarter of the thickness and up by half of it, so thickness 8
    // places it 2 left of and 4 above the inset point.
    arc = new Circle(1, 2,
        EdgeLayout.rightEdgeInset(bounds, scale, offset, thickness).getX() - thickness / 4,
        EdgeLayout.rightEdgeInset(bounds, scale, offset, thickness).getY() - thickness / 2);
    return arc.sample(precision);
  }

  @Override public void draw(Canvas canvas, Paint paint) {
    super.draw(canvas, paint);
    arc.draw(canvas, paint);
  }
}
