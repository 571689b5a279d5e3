/*
 * Assembles four pieces, two line segments, an arc and an ellipse, placed with PetalLayout
 * relative to the bounds, position and size. Each build method recreates one piece in a field and
 * returns its sampled points. The constructor runs all four with size, so draw finds every field
 * set. Each method fills a field of a different name: buildSidePart sets linePart, buildArcPart
 * sets sidePart and buildLinePart sets arcPart. draw paints all four pieces and adds arrows on
 * topPart.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Ellipse;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.PetalLayout;

import java.util.HashSet;
import java.util.Set;

public class CloudShape implements valvodex.com.coloriageapp.drawing.shape.Shape {
  Rect bounds;
  float x, y, size;
  private LineSegment linePart;
  private Ellipse arcPart;
  Shape topPart,sidePart;
  public CloudShape(Rect bounds, double x, double y, float size) {
    this.bounds = bounds;
    // The coordinates are narrowed from double to float here, so values beyond float precision are
    // rounded.
    this.x = (float) x;
    this.y = (float) y;
    this.size = size;

    buildTopLine(size);
    buildArcPart(size);
    buildLinePart(size);
    buildSidePart(size);
  }

  @Override
  public HashSet<Point> sample(double t) {
    HashSet<Point> points = new HashSet<>();
    points.addAll(buildSidePart((float) t));
    points.addAll(buildTopLine((float) t));
    points.addAll(buildArcPart((float) t));
    points.addAll(buildLinePart((float) t));
    return points;
  }

  @Override
  public void draw(Canvas canvas, Paint paint) {
    linePart.draw(canvas, paint);
    // topPart is only assigned a LineSegment, in buildTopLine, so the cast that follows holds. The
    // arrows are painted right after this segment.
    topPart.draw(canvas, paint);
    ((LineSegment) topPart).drawArrows(canvas, 2);
    sidePart.draw(canvas, paint);
    arcPart.draw(canvas, paint);
  }

  @Override
  public boolean contains(float x, float y) {
    return false;
  }

  public Set<Point> buildTopLine(float ratio) {
    // Both ends are pushed right by size, and the start also drops by size/2 on the canvas.
    this.topPart = new LineSegment(2, PetalLayout.leftShiftPoint(bounds, x, y, size).getX() + size, PetalLayout.leftShiftPoint(bounds, x, y, size).getY() + (size / 2),
            PetalLayout.bottomPoint(bounds, x, y, size).getX() + size, PetalLayout.bottomPoint(bounds, x, y, size).getY());
    return topPart.sample(ratio);
  }

  public Set<Point> buildSidePart(float ratio) {
    // Both ends share edgePoint's y plus size, so the segment is horizontal and ends
    // offsetFromCenter to the left of edgePoint.
    this.linePart = new LineSegment(2, PetalLayout.anchorOffsetPoint(bounds, x, y, size).getX() + (size / 2), PetalLayout.edgePoint(bounds, x, y).getY() + size,
            PetalLayout.edgePoint(bounds, x, y).getX() - PetalLayout.offsetFromCenter(bounds, x, y), + PetalLayout.edgePoint(bounds, x, y).getY() + size);
    return linePart.sample(ratio);
  }

  public Set<Point> buildArcPart(float ratio) {
    // The arc is anchored on edgePoint with halfInset minus size/2: 30 - 8/2 = 26 for size 8.
    this.sidePart = new Arc(1, PetalLayout.halfInset(bounds,y)  - (size /2),
            PetalLayout.edgePoint(bounds, x, y).getX(), PetalLayout.edgePoint(bounds, x, y).getY(),
            0, 360);
    return sidePart.sample(ratio);
  }

  public Set<Point> buildLinePart(float ratio) {
    // Unlike the other pieces, the first two values come from size alone, size/2 and size. The
    // anchor is anchorOffsetPoint moved by size/2 on both axes.
    this.arcPart = new Ellipse(1, (size /2), size,
            PetalLayout.anchorOffsetPoint(bounds, x, y,
                    size).getX() + (size /2),
            PetalLayout.anchorOffsetPoint(bounds, x, y, size).getY() + (size /2), 90, 90);
    return arcPart.sample(ratio);
  }
}
