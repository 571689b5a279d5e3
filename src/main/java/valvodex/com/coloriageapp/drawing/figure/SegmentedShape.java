/*
 * Extends ArchShape with two circles on either side of FlowerLayout's topShiftPoint. sample
 * gathers the inherited line, arc and stem pieces, then buildCap and buildRightPart, which here
 * set rightPart and leftPart. draw paints both circles after the inherited drawing.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.FlowerLayout;

import java.util.HashSet;
import java.util.Set;

public class SegmentedShape extends ArchShape {
  Shape leftPart, rightPart;
  public SegmentedShape(Rect bounds, double x, double y, float size) {
    super(bounds, x, y, size);
  }

  @Override
  public HashSet<Point> sample(double t) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildTopLine((float) t));
    points.addAll(buildBottomLine((float) t));
    points.addAll(buildLeftArc((float) t));
    points.addAll(buildRightArc((float) t));
    points.addAll(buildStem((float) t));
    points.addAll(buildCap((float) t));
    points.addAll(buildRightPart((float) t));
    return points;
  }

  @Override
  public Set<Point> buildCap(float ratio) {
    // This overrides the inherited cap, so every buildCap call on this object, including the one
    // from sample, puts rightPart half a thirdInset left of topShiftPoint.
    this.rightPart = new Circle(1, 2, FlowerLayout.topShiftPoint(bounds, centerX, centerY).getX() - (FlowerLayout.thirdInset(bounds, centerX)/2),
            FlowerLayout.topShiftPoint(bounds, centerX, centerY).getY());
    return rightPart.sample(ratio);
  }

  @Override
  public void draw(Canvas canvas, Paint paint) {
    super.draw(canvas, paint);
    leftPart.draw(canvas, paint);
    rightPart.draw(canvas, paint);
  }

  @Override
  public boolean contains(float x, float y) {
    // This returns false for every point.
    return false;
  }

  public Set<Point> buildRightPart(float ratio) {
    // This fills leftPart and mirrors buildCap: the y is the same, but the x is half a thirdInset
    // right of topShiftPoint. With thirdInset 20, the two circles sit 10 on either side.
    this.leftPart = new Circle(1, 2, FlowerLayout.topShiftPoint(bounds, centerX, centerY).getX() + (FlowerLayout.thirdInset(bounds, centerX)/2),
            FlowerLayout.topShiftPoint(bounds, centerX, centerY).getY());
    return leftPart.sample(ratio);
  }
}
