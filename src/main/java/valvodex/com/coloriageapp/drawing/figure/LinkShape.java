/*
 * Extends ArcLinesShape with one circle placed from the inherited centre and thickness. Its points
 * are merged into sample, and the circle is painted after the inherited parts.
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

public class LinkShape extends ArcLinesShape {
  /**
   * In this class, this field is assigned only by buildExtraPart, which sample calls.
   */
  Shape extraPart;
  public LinkShape(Rect bounds, double x, double y, float size) {
    super(bounds, x, y, size);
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
    // The x is bottomAnchor's x moved left by offsetFromBase. The y is rightLowerAnchor's y raised
    // by a quarter of heightThird, so a heightThird of 40 raises it by 10.
    this.extraPart = new Circle(1, 2, ArcPointLayout.bottomAnchor(bounds, centerX, centerY).getX() - ArcPointLayout.offsetFromBase(bounds, centerX, thickness),
            ArcPointLayout.rightLowerAnchor(bounds, centerX, centerY, thickness).getY() - (ArcPointLayout.heightThird(bounds, centerY)/4));
    return extraPart.sample(ratio);
  }
}
