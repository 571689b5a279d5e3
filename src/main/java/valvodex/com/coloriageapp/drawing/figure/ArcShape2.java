/*
 * Builds a three-piece figure from an arc and two line segments, all placed by DiagonalPointLayout
 * from the bounds, the x and y position and the size. Each build method recreates one piece in its
 * field and returns that piece sampled at the given ratio. The constructor calls all three with
 * size, so every field is set before draw. sample rebuilds the same pieces from the unchanged
 * fields and merges their points into one set.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.DiagonalPointLayout;

import java.util.HashSet;
import java.util.Set;

public class ArcShape2 implements valvodex.com.coloriageapp.drawing.shape.Shape {
  Rect bounds;
  float x, y, size;
  valvodex.com.coloriageapp.brush.Shape arcPart, headPart, handlePart;
  public ArcShape2(Rect bounds, float x, float y, float size) {
    this.bounds = bounds;
    this.x = x;
    this.y = y;
    this.size = size;

    buildHeadPart(size);
    buildArcPart(size);
    buildHandlePart(size);
  }

  @Override
  public HashSet<Point> sample(double t) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildHandlePart((float) t));
    points.addAll(buildArcPart((float) t));
    points.addAll(buildHeadPart((float) t));
    return points;
  }

  public Set<Point> buildArcPart(float ratio) {
    // The arc is anchored on offsetCorner, and its first value is eightPercentHeight reduced by a
    // quarter of size: 50 - 40/4 = 40 for size 40.
    this.arcPart = new Arc(1, DiagonalPointLayout.eightPercentHeight(bounds, x, y, size) - (size / 4), DiagonalPointLayout.offsetCorner(bounds, x, y, size).getX(), DiagonalPointLayout.offsetCorner(bounds, x, y, size).getY(), 45, 225);
    return arcPart.sample(ratio);
  }

  @Override
  public void draw(Canvas canvas, Paint paint) {
    headPart.draw(canvas, paint);
    arcPart.draw(canvas, paint);
    handlePart.draw(canvas, paint);
  }

  @Override
  public boolean contains(float x, float y) {
    // This always returns false, so this figure never reports a hit.
    return false;
  }

  public Set<Point> buildHeadPart(float ratio) {
    // Both ends move right by size/2, so the segment keeps the direction from lowerShiftPoint to
    // centerOffsetPoint and is only shifted.
    this.headPart = new LineSegment(2, DiagonalPointLayout.lowerShiftPoint(bounds, x, y, size).getX()+size/2, DiagonalPointLayout.lowerShiftPoint(bounds, x, y, size).getY(), DiagonalPointLayout.centerOffsetPoint(bounds, x, y, size).getX()+size/2, DiagonalPointLayout.centerOffsetPoint(bounds, x, y, size).getY());
    return headPart.sample(ratio);
  }

  public Set<Point> buildHandlePart(float ratio) {
    // Both ends use diagonalPoint's y minus size/4, so the segment is horizontal, running from
    // diagonalPoint's x to offsetCorner's x.
    this.handlePart = new LineSegment(1, DiagonalPointLayout.diagonalPoint(bounds, x, y, size).getX(), DiagonalPointLayout.diagonalPoint(bounds, x, y, size).getY() - (size / 4), DiagonalPointLayout.offsetCorner(bounds, x, y, size).getX(), DiagonalPointLayout.diagonalPoint(bounds, x, y, size).getY() - (size / 4));
    return handlePart.sample(ratio);
  }

}
