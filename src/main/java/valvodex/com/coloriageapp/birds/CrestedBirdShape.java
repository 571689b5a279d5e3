/*
 * Extends the bird outline with a tail circle and a small circle stored as plumePart, both built
 * after the parent constructor has made the beak, crown, wings and eye. draw and contains add the
 * tail to the parent's result, while sample adds the plume circle's points. The static face
 * methods build crest, plume and tail parts from a rectangle alone, and allFaces2 merges them.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.SliceLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A {@link BirdShape} variant that adds a tail circle and a plume circle.
 */
public class CrestedBirdShape extends BirdShape {

    Shape tailPart;
    Shape plumePart;

    public CrestedBirdShape(Rect rect, float width, float height, float angle, float wingRadius) {
        super(rect, width, height, angle, wingRadius);
        // This runs after super, so rect, grid, rimSize, angle and wingRadius are already set;
        // tailPart and plumePart stay null until it has run.
        buildTail();
    }

    // ---------------------------------------------------------------------
    // Static utility methods for sampling detail features
    // ---------------------------------------------------------------------

    /** Samples the crest circle. */
    public static Set<Point> crestFaces(Rect rect, float width, float height, float tolerance) {
        // A radius-1 circle at the tail arc's centre x, raised by the small radius plus 7% of the
        // rect height; the percentage uses integer division, so a height of 250 gives 17.
        Shape crestPart = new Circle(
                1,
                1f,
                rect.centerX() - SliceLayout.sliceSmallRadius(rect, width, height, 50, 0) / 2,
                rect.centerY() - SliceLayout.sliceSmallRadius(rect, width, height, 50, 0)
                        - (rect.height() * 7) / 100
        );
        return crestPart.sample(tolerance);
    }

    /** Samples the plume line. */
    public static Set<Point> plumeFaces(Rect rect, float width, float height, float tolerance) {
        // This is the same segment as BirdShape.headFaces.
        Shape plumePart = new LineSegment(
                1,
                SliceLayout.sliceCenterLeft(rect, width, height, 50, 0).getX(),
                SliceLayout.sliceCenterLeft(rect, width, height, 50, 0).getY(),
                SliceLayout.sliceCenterRight(rect, width, height, 50, 0).getX(),
                SliceLayout.sliceCenterRight(rect, width, height, 50, 0).getY()
        );
        return plumePart.sample(tolerance);
    }

    /** Samples the curved arc used for the tail. */
    public static Set<Point> tailFaces(Rect rect, float width, float height, float tolerance) {
        // This is the same arc as BirdShape.eyeFaces.
        Shape tailPart = new Arc(
                1,
                SliceLayout.sliceSmallRadius(rect, width, height, 50, 0),
                rect.centerX() - SliceLayout.sliceSmallRadius(rect, width, height, 50, 0) / 2,
                rect.centerY(),
                10,
                80
        );
        return tailPart.sample(tolerance);
    }

    /** Combines the plume, tail and crest point sets. */
    public static Set<Point> allFaces2(Rect rect, float width, float height, float tolerance) {
        // Because this method is named allFaces2, it does not hide BirdShape.allFaces, and
        // CrestedBirdShape.allFaces still returns only the head line and eye arc.
        Set<Point> newSet = new HashSet<>();
        newSet.addAll(plumeFaces(rect, width, height, tolerance));
        newSet.addAll(tailFaces(rect, width, height, tolerance));
        newSet.addAll(crestFaces(rect, width, height, tolerance));
        return newSet;
    }

    // ---------------------------------------------------------------------
    // Instance methods and overrides
    // ---------------------------------------------------------------------

    @Override
    public HashSet<Point> sample(double tolerance) {
        // The plume circle is sampled at a fixed 18 and the parent uses fixed 25 and 55, so the
        // caller's tolerance changes none of the returned points.
        HashSet<Point> newSet = plumePart.sample(18);
        newSet.addAll(super.sample(tolerance));
        return newSet;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        // The tail is painted after the parent's parts, so it lies over them; the plume circle is
        // not drawn.
        tailPart.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        return super.contains(x, y) || tailPart.contains(x, y);
    }

    /**
     * Builds the tail circle and plume circle shapes.
     * <ul>
     *   <li>tailPart: a circle with half the wing radius</li>
     *   <li>plumePart: a small circle at the same position</li>
     * </ul>
     */
    public void buildTail() {
        // With wingRadius 40 and sliceRadius 80, the tail has radius 20 and its centre sits 20
        // above the sliceStart anchor.
        tailPart = new Circle(
                1,
                wingRadius / 2,
                geometry.sliceStart(rect, grid, rimSize, angle, wingRadius).getX(),
                geometry.sliceStart(rect, grid, rimSize, angle, wingRadius).getY()
                        - geometry.sliceRadius(rect, grid, rimSize, angle, wingRadius) / 4
        );
        plumePart = new Circle(
                1,
                2f,
                geometry.sliceStart(rect, grid, rimSize, angle, wingRadius).getX(),
                geometry.sliceStart(rect, grid, rimSize, angle, wingRadius).getY()
                        - geometry.sliceRadius(rect, grid, rimSize, angle, wingRadius) / 4
        );
    }
}
