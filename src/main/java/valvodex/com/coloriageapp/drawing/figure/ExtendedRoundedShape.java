/*
 * Adds a Circle to the parent's arc and line, placed from the slice start that SliceLayout
 * computes. The circle is built in the constructor, rebuilt after the parent's primitives on each
 * sample, and drawn on top of them.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.SliceLayout;

import java.util.HashSet;
import java.util.Set;

public class ExtendedRoundedShape extends RoundedShape {
  Shape extraShape;

  public ExtendedRoundedShape(Rect bounds, float topBaseOffset, float startX, float thickness) {
    super(bounds, topBaseOffset, startX, thickness);
    buildExtra(thickness);
  }

  @Override
  public HashSet<Point> sample(double precision) {
    HashSet<Point> samplePoints = new HashSet<>();
    samplePoints.addAll(super.sample(precision));
    samplePoints.addAll(buildExtra((float) precision));
    return samplePoints;
  }

  @Override
  public void draw(Canvas canvas, Paint paint) {
    super.draw(canvas, paint);
    extraShape.draw(canvas, paint);
  }

  public Set<Point> buildExtra(float precision) {
    extraShape = new Circle(1, 2,
        SliceLayout.sliceStart(bounds, topBaseOffset, startX, 50, thickness).getX(),
        SliceLayout.sliceStart(bounds, topBaseOffset, startX, 50, thickness).getY() - SliceLayout.sliceRadius(bounds, topBaseOffset, startX, 50, thickness) / 4);
    return extraShape.sample(precision);
  }
}
