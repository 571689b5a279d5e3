/*
 * Extends FigureWithHandle with two circles that share one centre above BudLayout.topAnchor, plus
 * static helpers that add one Circle built with 0 as its second argument to one of the parent's
 * static point sets. Drawing and hit testing add only topBar to the parent's result, while
 * sampling adds only bottomBar. The static helpers take offset before strokeWidth, the reverse of
 * the constructor's order.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry2.BudLayout;

import java.util.HashSet;
import java.util.Set;

public class DoubleBarShape extends FigureWithHandle {
    public DoubleBarShape(Rect boundingBox, double sweepAngle, double startAngle, float strokeWidth, double offset) {
        super(boundingBox, sweepAngle, startAngle, strokeWidth, offset);
        // Both circles get the same centre: topAnchor's x, and topAnchor's y lifted by two thirds
        // of halfHeightInset plus one and a half strokes. Only the second argument differs, 2 +
        // strokeWidth / 2 for topBar and 2 for bottomBar, so stroke 4 gives 4 and 2. topAnchor is
        // recomputed for each coordinate.
        this.topBar = new valvodex.com.coloriageapp.geometry.Circle(1, (2 + strokeWidth / 2), BudLayout.topAnchor(boundingBox, sweepAngle, startAngle, offset).getX(), BudLayout.topAnchor(boundingBox, sweepAngle, startAngle, offset).getY()
                - 2 * BudLayout.halfHeightInset(boundingBox, sweepAngle) / 3 - 3 * strokeWidth / 2);
        this.bottomBar = new valvodex.com.coloriageapp.geometry.Circle(1, (2), BudLayout.topAnchor(boundingBox, sweepAngle, startAngle, offset).getX(), BudLayout.topAnchor(boundingBox, sweepAngle, startAngle, offset).getY()
                - 2 * BudLayout.halfHeightInset(boundingBox, sweepAngle) / 3 - 3 * strokeWidth / 2);
    }

    Circle topBar;
    Circle bottomBar;

    /**
     * sweepAngle, startAngle and offset reach only allShapes; the centre circle's placement reads
     * just the box and strokeWidth.
     */
    public static Set<valvodex.com.coloriageapp.geometry.Point> createCombinedCenter(Rect boundingBox, double sweepAngle, double startAngle, double offset, float strokeWidth) {
        Set<valvodex.com.coloriageapp.geometry.Point> pointSet = new HashSet<>();
        pointSet.addAll(allShapes(boundingBox, sweepAngle, startAngle, offset, strokeWidth));
        pointSet.addAll(createCenterShape(boundingBox, sweepAngle, startAngle, offset, strokeWidth));
        return pointSet;
    }

    public static Set<valvodex.com.coloriageapp.geometry.Point> createCenterShape(Rect boundingBox, double sweepAngle, double startAngle, double offset, float strokeWidth) {
        // Centre x is the midpoint of leftAnchor and rightAnchor; y is leftAnchor's y minus a
        // quarter of the box height and one stroke. height() is an int, so the quarter truncates:
        // a 102-pixel box gives 25.
        return new valvodex.com.coloriageapp.geometry.Circle(1, 0, (BudLayout.leftAnchor(boundingBox, strokeWidth).getX() + (BudLayout.rightAnchor(boundingBox, strokeWidth).getX())) / 2,
                valvodex.com.coloriageapp.geometry2.BudLayout.leftAnchor(boundingBox, strokeWidth).getY() - boundingBox.height() / 4 - strokeWidth).sample(strokeWidth);
    }


    public static Set<valvodex.com.coloriageapp.geometry.Point> createRightCombined(Rect boundingBox, double sweepAngle, double startAngle, double offset, float strokeWidth) {
        Set<valvodex.com.coloriageapp.geometry.Point> pointSet = new HashSet<>();
        pointSet.addAll(fullSet(boundingBox, sweepAngle, startAngle, offset, strokeWidth));
        pointSet.addAll(createRightShape(boundingBox, sweepAngle, startAngle, offset, strokeWidth));
        return pointSet;
    }

    public static Set<valvodex.com.coloriageapp.geometry.Point> createRightShape(Rect boundingBox, double sweepAngle, double startAngle, double offset, float strokeWidth) {
        // Placed four strokes right of leftAnchor and eight strokes above it; with stroke 3 that
        // is 12 pixels across and 24 up.
        return new valvodex.com.coloriageapp.geometry.Circle(1, 0, valvodex.com.coloriageapp.geometry2.BudLayout.leftAnchor(boundingBox, strokeWidth).getX() + (4 * strokeWidth),
                valvodex.com.coloriageapp.geometry2.BudLayout.leftAnchor(boundingBox, strokeWidth).getY() - 8 * strokeWidth).sample(strokeWidth);
    }

    /**
     * This method and createLeftCombined add the same left circle and differ only in the parent
     * set they start from: leftSet here, reducedSet there.
     */
    public static Set<valvodex.com.coloriageapp.geometry.Point> createUpperLeftCombined(Rect boundingBox, double sweepAngle, double startAngle, double offset, float strokeWidth) {
        Set<valvodex.com.coloriageapp.geometry.Point> pointSet = new HashSet<>();
        pointSet.addAll(FigureWithHandle.leftSet(boundingBox, sweepAngle, startAngle, offset, strokeWidth));
        pointSet.addAll(createLeftShape(boundingBox, sweepAngle, startAngle, offset, strokeWidth));
        return pointSet;
    }

    public static Set<valvodex.com.coloriageapp.geometry.Point> createLeftCombined(Rect boundingBox, double sweepAngle, double startAngle, double offset, float strokeWidth) {
        Set<valvodex.com.coloriageapp.geometry.Point> pointSet = new HashSet<>();
        pointSet.addAll(FigureWithHandle.reducedSet(boundingBox, sweepAngle, startAngle, offset, strokeWidth));
        pointSet.addAll(createLeftShape(boundingBox, sweepAngle, startAngle, offset, strokeWidth));
        return pointSet;
    }

    public static Set<valvodex.com.coloriageapp.geometry.Point> createLeftShape(Rect boundingBox, double sweepAngle, double startAngle, double offset, float strokeWidth) {
        // x is four strokes left of rightAnchor, but y is taken from leftAnchor, eight strokes up,
        // as in createRightShape.
        return new valvodex.com.coloriageapp.geometry.Circle(1, 0, BudLayout.rightAnchor(boundingBox, strokeWidth).getX() - (4 * strokeWidth),
                valvodex.com.coloriageapp.geometry2.BudLayout.leftAnchor(boundingBox, strokeWidth).getY() - 8 * strokeWidth).sample(strokeWidth);
    }

    @Override
    public HashSet<valvodex.com.coloriageapp.geometry.Point> sample(double density) {
        // the bottom bar is only sampled, never drawn
        HashSet<valvodex.com.coloriageapp.geometry.Point> outlineSet = bottomBar.sample(18);
        // bottomBar gets a fixed 18 regardless of density; density is passed on only to the
        // parent, whose points are added to bottomBar's set.
        outlineSet.addAll(super.sample(density));
        return outlineSet;
    }

    @Override
    public void draw(android.graphics.Canvas canvas, Paint paint) {
        // The parent draws first, so topBar is painted over it.
        super.draw(canvas, paint);
        topBar.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        // The parent is checked first and topBar only when it misses; bottomBar takes no part in
        // hit testing.
        return super.contains(x, y) || topBar.contains(x, y);
    }
}
