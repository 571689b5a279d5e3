package valvodex.com.coloriageapp.drawing.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import valvodex.com.coloriageapp.geometry.Point;

import java.util.HashSet;

/**
 * Figure built from primitives that can be sampled into points, drawn, and queried for a point.
 */
public interface Shape {
  // Rebuilds the shape's primitives and returns their sampled points.
  HashSet<Point> sample(double precision);
  void draw(Canvas canvas, Paint paint);
  boolean contains(float x, float y);
}
