/*
 * Extends ArcLinesShape with one extra circle at ArcPointLayout's bottom anchor. It adds that
 * circle's points to the inherited sample and paints the circle after the inherited parts.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.ArcPointLayout;

import java.util.HashSet;
import java.util.Set;

public class ExtendedArcShape2 extends ArcLinesShape {
  Shape extraPart;

  public ExtendedArcShape2(Rect bounds, double x, double y, float size) {
    super(bounds, x, y, size);
    // This runs after the superclass constructor, so extraPart is set once construction ends.
    buildExtraPart(size);
  }

  @Override
  public HashSet<Point> sample(double t) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(super.sample(t));
    points.addAll(buildExtraPart((float) t));
    return points;
  }

  @Override
  public void draw(Canvas canvas, Paint paint) {
    super.draw(canvas, paint);
    extraPart.draw(canvas, paint);
  }

  @Override
  public boolean contains(float x, float y) {
    return false;
  }

  public Set<Point> buildExtraPart(float ratio) {
    // The circle sits at bottomAnchor, computed from the bounds and the inherited centerX and
    // centerY.
    this.extraPart = new Circle(1, 2, ArcPointLayout.bottomAnchor(bounds, centerX, centerY).getX(),
            ArcPointLayout.bottomAnchor(bounds, centerX, centerY).getY());
    return extraPart.sample(ratio);
  }

}
