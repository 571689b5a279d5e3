/*
 * Treats two shapes as one: drawing paints both, containment is their intersection and sampling is
 * the union of their samples. A third shape, tail, is sampled by updateSampled into a stored set,
 * and isDegenerate compares that set with the candidate set exposed through getCandidates. The
 * four-argument constructor also places a small round handle near the top-right corner of the
 * bounds. drawHandle paints that handle as a green circle with a check mark, and drawCross paints
 * it as a red circle with an X. A selection flag is stored for callers to set and read.
 */
package valvodex.com.coloriageapp.brush.base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry.Point;

import java.util.HashSet;

public class ShapeGroup  implements Shape {

    /**
     * Points last produced by tail.sample. updateSampled replaces it whole, and it stays null
     * under the three-argument constructor until updateSampled runs.
     */
    private HashSet<Point> sampled;
    /**
     * Candidate points, created empty only by the four-argument constructor. getCandidates hands
     * out this same set, so callers fill it in place.
     */
    private HashSet<Point> points;
    Shape first;
    Shape second;
    Rect bounds;
    Shape tail;
    Boolean selected = false;
    float radius;
    float centerX;
    float centerY;
    float handleSize = 10f;


    /**
     * Leaves tail and both point sets null, and radius and centre at 0, so the handle icons
     * collapse to a point at (0,0) and isDegenerate returns false.
     */
    public ShapeGroup(Rect bounds, Shape a, Shape b) {
        first = a;
        second = b;
        this.bounds = bounds;
    }

    public ShapeGroup(Rect bounds, Shape a, Shape b, Shape c) {
        first = a;
        second = b;
        this.bounds = bounds;
        tail = c;
        points = new HashSet<>();
        sampled = new HashSet<>();
        // Integer division on the int width happens before widening to float: a width of 205 gives
        // 205/10 = 20, then 20/2 = 10, so radius is 10.
        radius = (bounds.right - bounds.left)/10/2;
        // The handle centre sits one diameter in from the right edge and one diameter down from
        // the top: with right 300, top 0 and radius 10, the centre is (280, 20).
        centerX = bounds.right - radius * 2;
        centerY = bounds.top + radius * 2;
    }

    public Boolean getSelected() {
        return selected;
    }


    /*** samples shape*/
    @Override
    public HashSet<Point> sample(double sep) {
        // A part that gives no points (null) adds nothing.
        HashSet<Point> samples = new HashSet<>();
        // Union of both parts' samples, taking second before first; the HashSet keeps a single
        // copy of equal points.
        for (Shape part : new Shape[]{second, first}) {
            HashSet<Point> points = part.sample(sep);
            if (points != null) {
                samples.addAll(points);
            }
        }
        return samples;

    }


    /*** update sample pixel hashset*/
    public void updateSampled(float separation) {
        // Needs tail, which only the four-argument constructor sets; the previous sampled set is
        // replaced, not merged.
        sampled = tail.sample(separation);

    }


    /*** draw handle*/
    public void drawHandle(Canvas canvas) {

        Paint whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        // Stroke widths scale with radius: radius 10 gives 1.25 for the white strokes and 2.5 for
        // the green circle.
        whitePaint.setStrokeWidth(radius/2/4);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setStrokeJoin(Paint.Join.ROUND);

        Paint greenPaint = new Paint();
        greenPaint.setAntiAlias(true);
        greenPaint.setStrokeWidth(radius / 4);
        greenPaint.setColor(Color.GREEN);
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setStrokeJoin(Paint.Join.ROUND);

        canvas.drawCircle(centerX, centerY , radius, greenPaint);
        // A short stroke to the upper left at half the radius and a long stroke to the upper right
        // at the full radius, both at 45 degrees, form a check mark. With radius 10 the offsets
        // are about 3.54 and 7.07, and subtracting dy moves up because canvas y grows downward.
        float dx = (float) Math.cos(Math.toRadians(45.0)) * radius / 2f;
        float dy = (float) Math.sin(Math.toRadians(45.0)) * radius / 2f;
        float dx1 = (float) Math.cos(Math.toRadians(45.0)) * radius;
        float dy1 = (float) Math.sin(Math.toRadians(45.0)) * radius;
        canvas.drawLine(centerX, centerY, centerX - dx, centerY - dy, whitePaint);
        canvas.drawLine(centerX, centerY, centerX + dx1, centerY - dy1, whitePaint);





    }


    /*** draws both shapes*/
    @Override
    public void draw(Canvas canvas, Paint p) {
        // Both parts use the same paint, and second is painted over first.
        first.draw(canvas, p);
        second.draw(canvas, p);

    }

    public void setSelected(Boolean b) {
        selected = b;
    }
    @Override
    /*** returns whether the point lies within both shapes*/
    public boolean contains(float cx, float cy) {

        // A point counts only if both parts contain it.
        return first.contains(cx, cy) && second.contains(cx, cy);
    }

    /*** draws a cross handler*/
    public void drawCross(Canvas canvas) {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(radius / 3f);
        p.setColor(Color.RED);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeJoin(Paint.Join.ROUND);

        Paint q = new Paint();
        q.setAntiAlias(true);
        q.setStrokeWidth(radius / 5f);
        q.setColor(Color.WHITE);
        q.setStyle(Paint.Style.FILL);
        q.setStrokeJoin(Paint.Join.ROUND);

        canvas.drawCircle(centerX, centerY , radius, p);
        // All four offsets hold the same value, 0.7 times the radius scaled by Math.cos and
        // Math.sin of 40.0. The sign pairs send the four spokes toward the four diagonals, forming
        // an X.
        float dx = (float) Math.cos(40.0) * 0.7f * radius;
        float dy = (float) Math.sin(40.0) * 0.7f * radius;
        float dx1 = (float) Math.cos(40.0) * 0.7f * radius;
        float dy1 = (float) Math.sin(40.0) * 0.7f * radius;
        canvas.drawLine(centerX, centerY , centerX - dx, centerY + dy, q);
        canvas.drawLine(centerX, centerY , centerX + dx1, centerY - dy1, q);
        float dx2 = (float) Math.cos(40.0) * 0.7f * radius;
        float dy2 = (float) Math.sin(40.0) * 0.7f * radius;
        canvas.drawLine(centerX, centerY , centerX - dx2, centerY - dy2, q);
        float dx3 = (float) Math.cos(40.0) * 0.7f * radius;
        float dy3 = (float) Math.sin(40.0) * 0.7f * radius;
        canvas.drawLine(centerX, centerY , centerX + dx3, centerY + dy3, q);



    }

    /*** check degenerated shape */
    public boolean isDegenerate() {
        // True when tail sampling gave no points while candidates exist. The null check comes
        // first, so a group whose sampled set was never assigned reports false without reading the
        // candidate set.
        return getSampled() != null && getSampled().size() == 0 && getCandidates().size() > 0;
    }

    /*** gets bounds*/
    public Rect getBounds() {
        return bounds;
    }


    public Shape getTail() {
        return tail;
    }

    /*** gets sampled set of pixels*/
    public HashSet<Point> getSampled() {
        return sampled;
    }

    /*** gets candidate set of pixels*/
    public HashSet<Point> getCandidates() {
        return points;

    }

}
