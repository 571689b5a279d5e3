/*
 * Extends FaceDrawable with small circles placed symmetrically around the topAnchor point, and
 * adds static builders of face-outline point sets. The constructor lets the superclass initialise
 * first, replaces the chin with a circle at a lower x than topAnchor, then builds handle at the
 * mirrored higher x and two radius-2 circles, earLeft on the handle side and mirrorHandle on the
 * chin side. These calls read bounds, centerX, centerY, sweepOffset and thickness held by the
 * superclass. The static methods build short segments from BudLayout anchors and merge them with
 * inherited arc builders into named sets.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;

import java.util.HashSet;
import java.util.Set;

import static valvodex.com.coloriageapp.geometry2.BudLayout.halfHeightInset;
import static valvodex.com.coloriageapp.geometry2.BudLayout.leftAnchor;
import static valvodex.com.coloriageapp.geometry2.BudLayout.rightAnchor;
import static valvodex.com.coloriageapp.geometry2.BudLayout.topAnchor;

public class FigureWithHandle extends FaceDrawable {
    /**
     * Within this class handle is drawn and hit-tested, while mirrorHandle only feeds sample.
     */
    Shape handle;
    Shape mirrorHandle;

    public FigureWithHandle(Rect bounds, double centerX, double centerY, float thickness,
                            double sweepOffset) {
        super(bounds, centerX, centerY, thickness, sweepOffset);
        // The chin sits 2 * halfHeightInset / 6 left of topAnchor and halfHeightInset/2 +
        // thickness/2 above it: an inset of 30 and thickness 4 give 10 left, 17 up, and a first
        // geometry value of 2 + 2 = 4.
        setChin(new Circle(1, 2f + thickness / 2f, topAnchor(bounds, centerX,
                centerY, sweepOffset).getX() - (2 * halfHeightInset(bounds,
                centerX)/6f), topAnchor(bounds, centerX, centerY,
                sweepOffset).getY() - halfHeightInset(bounds, centerX)/2f - thickness / 2f));
        // Runs after super so the inherited fields these init methods read are already set.
        initHandle();
        initHandles();

    }

    /**
     * Only rect and thickness shape the result; the centre and sweep arguments are passed only to
     * baseArc, which does not use them.
     */
    public static Set<Point> allShapes(Rect rect, double centerX,
                                       double centerY, double sweepOffset, float thickness) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildJawArc(rect, thickness));
        points.addAll(buildTopArc(rect, thickness));
        points.addAll(buildCheekArc(rect, thickness));
        points.addAll(baseArc(rect, centerX, centerY, sweepOffset, thickness));
return points;
    }

    public static Set<Point> baseArc(Rect rect, double centerX,
                                       double centerY, double sweepOffset, float thickness) {
        // Segment 2 * thickness wide, centred between the two anchors' x, and height/4 above
        // leftAnchor's y with integer division: anchor x values 40 and 160 with thickness 3 give
        // 97 to 103, and a height of 202 moves it up 50.
        return new LineSegment(1, (leftAnchor(rect, thickness).getX() + rightAnchor(rect, thickness).getX())/2 - thickness,
        leftAnchor(rect, thickness).getY() - rect.height()/4,
                (leftAnchor(rect, thickness).getX() + rightAnchor(rect, thickness).getX())/2 + thickness,
                leftAnchor(rect, thickness).getY() -  rect.height()/4).sample(thickness);
    }

    public static Set<Point> leftSet(Rect rect, double centerX,
                                       double centerY, double sweepOffset, float thickness) {
        // Left-hand group: leftDot, temple, brow and chin, all with the caller's sweepOffset.
        Set<Point> points = new HashSet<>();
        points.addAll(leftDot(rect, centerX, centerY, sweepOffset, thickness));
        points.addAll(buildTemple(rect, centerX, centerY, sweepOffset, thickness));
        points.addAll(buildBrowArc(rect, centerX, centerY, sweepOffset, thickness));
        points.addAll(buildChinArc(rect, centerX, centerY, sweepOffset, thickness));
        return points;
    }

    /**
     * Brow and chin arcs get sweepOffset 0 here and in fullSet, while buildTemple receives the
     * caller's sweepOffset.
     */
    public static Set<Point> reducedSet(Rect rect, double centerX,
                                     double centerY, double sweepOffset, float thickness) {
        Set<Point> points = new HashSet<>();
        // Like leftSet without the temple.
        points.addAll(leftDot(rect, centerX, centerY, sweepOffset, thickness));
        points.addAll(buildBrowArc(rect, centerX, centerY, 0, thickness));
        points.addAll(buildChinArc(rect, centerX, centerY, 0, thickness));
        return points;
    }

    public static Set<Point> leftDot(Rect rect, double centerX,
                                       double centerY, double sweepOffset, float thickness) {
        // Built from rightAnchor x: with that x at 100 and thickness 2 the segment runs from 90 to
        // 94, 14 above leftAnchor's y.
        return new LineSegment(1, rightAnchor(rect, thickness).getX() - 5 * thickness ,
                leftAnchor(rect, thickness).getY() - 7 * thickness,
                rightAnchor(rect, thickness).getX() - 3 * thickness,
                leftAnchor(rect, thickness).getY() - 7 * thickness).sample(thickness);
    }

    public static Set<Point> fullSet(Rect rect, double centerX,
                                    double centerY, double sweepOffset, float thickness) {
        // Brow, chin, temple and cheek arcs plus rightDot; leftDot is not included.
        Set<Point> points = new HashSet<>();
        points.addAll(buildBrowArc(rect, centerX, centerY, 0, thickness));
        points.addAll(buildChinArc(rect, centerX, centerY, 0, thickness));
        points.addAll(buildTemple(rect, centerX, centerY, sweepOffset, thickness));
        points.addAll(buildCheekArc(rect, thickness));
        points.addAll(rightDot(rect, centerX, centerY, sweepOffset, thickness));
        return points;
    }

    public static Set<Point> rightDot(Rect rect, double centerX,
                                    double centerY, double sweepOffset, float thickness) {
        // Mirror of leftDot about the anchors: it runs 3 to 5 thicknesses right of leftAnchor x,
        // at the same height.
        return new LineSegment(1, leftAnchor(rect, thickness).getX() + 3 * thickness ,
                leftAnchor(rect, thickness).getY() - 7 * thickness,
                leftAnchor(rect, thickness).getX() + 5 * thickness,
                leftAnchor(rect, thickness).getY() - 7 * thickness).sample(thickness);
    }


    @Override
    public HashSet<Point> sample(double dx) {
        // Merges earLeft and mirrorHandle with the superclass samples; handle is not sampled,
        // though it is drawn.
        HashSet<Point> samples = earLeft.sample(dx);
        samples.addAll(super.sample(dx));
        samples.addAll(mirrorHandle.sample(dx));
        return samples;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The handle is painted after, and so over, whatever the superclass draws.
        super.draw(canvas, paint);
        handle.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        // A hit on the handle counts even outside the superclass shapes.
        return super.contains(x, y) || handle.contains(x, y);
    }

    public void initHandle() {
        // Same position as the chin but mirrored to the other side of topAnchor x, with the same 2
        // + thickness/2 value.
        handle  = new Circle(1, 2f + thickness / 2f, topAnchor(bounds, centerX,
                centerY, sweepOffset).getX() + (2 * halfHeightInset(bounds,
                centerX) / 6f), topAnchor(bounds, centerX, centerY,
                sweepOffset).getY() - halfHeightInset(bounds, centerX)/2f - thickness / 2f);
    }

    public void initHandles() {
        // Both circles use a fixed value of 2 regardless of thickness; earLeft shares the handle's
        // centre and mirrorHandle the chin's, so an inset of 30 places them 10 to either side of
        // topAnchor x.
        earLeft = new Circle(1, 2f, topAnchor(bounds, centerX,
                centerY, sweepOffset).getX() + (2 * halfHeightInset(bounds,
                centerX) / 6f), topAnchor(bounds, centerX, centerY,
                sweepOffset).getY() - halfHeightInset(bounds, centerX)/2f - thickness / 2f);
        mirrorHandle  = new Circle(1, 2f, topAnchor(bounds, centerX,
                centerY, sweepOffset).getX() - (2 * halfHeightInset(bounds,
                centerX) / 6f), topAnchor(bounds, centerX, centerY,
                sweepOffset).getY() - halfHeightInset(bounds, centerX)/2f - thickness / 2f);
    }
}
