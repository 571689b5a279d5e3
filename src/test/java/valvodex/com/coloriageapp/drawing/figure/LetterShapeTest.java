/*
 * Draws guide shapes into a 340×340 bitmap with a 3-pixel black stroke. Native graphics mode lets
 * the test read real pixels back and compare them with the points sample() returns. One test
 * requires every sampled point to land near painted pixels. Another requires that sampling leaves
 * the drawing unchanged. The last requires a face shape grouped with a dot shape to sample to a
 * non-empty set.
 */
package valvodex.com.coloriageapp.drawing.figure;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import valvodex.com.coloriageapp.birds.FaceDrawable;
import valvodex.com.coloriageapp.brush.base.ShapeGroup;
import valvodex.com.coloriageapp.brush.path.DotShape;
import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BudLayout;
import valvodex.com.coloriageapp.geometry2.FlowerLayout;

import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The guides that the tracing steps sample and draw, as DrawingFaseView builds them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LetterShapeTest {
    /**
     * A 300×300 cell inset by 20, so the ±2 pixel scan in paintedNear stays inside the 340×340
     * bitmap for any point within the cell.
     */
    static final Rect CELL = new Rect(20, 20, 320, 320);

    static Bitmap draw(Shape shape) {
        // An ARGB_8888 bitmap starts fully transparent, so any non-zero alpha marks a pixel the
        // shape drew.
        Bitmap bitmap = Bitmap.createBitmap(340, 340, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.BLACK);
        shape.draw(new Canvas(bitmap), paint);
        return bitmap;
    }

    static boolean paintedNear(Bitmap bitmap, Point p) {
        // Scans a 5×5 box from the truncated coordinate minus 2 up to the coordinate plus 2; for p
        // = (100.7, 50), x runs 98 to 102 and y runs 48 to 52.
        for (int x = (int) p.getX() - 2; x <= p.getX() + 2; x++) {
            for (int y = (int) p.getY() - 2; y <= p.getY() + 2; y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) return true;
            }
        }
        return false;
    }

    @Test
    public void everyPointToTraceIsDrawnDotsIncluded() {
        float h = CELL.height();
        double small = BudLayout.smallRatio() * h;
        // All sizes scale with the cell height of 300; the flower span is derived from the cell
        // and the size ratio times that height.
        float flower = (float) FlowerLayout.twoThirdSpan(CELL, FlowerLayout.sizeRatio * h);
        Shape[] guides = {
                new CrossShape(CELL, BudLayout.mediumRatio() * h, small,
                        (float) BudLayout.fifthSpan(CELL, small), 0),
                new ArchShape(CELL, FlowerLayout.sizeRatio * h, FlowerLayout.offsetRatio * h, flower),
                new SegmentedShape(CELL, FlowerLayout.sizeRatio * h, FlowerLayout.offsetRatio * h, flower),
                new ExtendedArcShape(CELL, 0.25f * h, 0.05f * h, 0.05f * h)};
        for (Shape guide : guides) {
            Set<Point> points = guide.sample(5);
            Bitmap drawn = draw(guide);
            for (Point p : points) {
                // Each sampled point must have paint within 2 pixels, so a dot or segment that
                // sample() reports but draw() leaves out fails here.
                assertTrue(guide.getClass().getSimpleName() + " misses " + p.getX() + "," + p.getY(), paintedNear(drawn, p));
            }
        }
    }

    @Test
    public void aGuideKeepsItsShapeWhateverThePrecision() {
        float h = CELL.height();
        Shape[] guides = {new ArmShape(CELL, 0.1 * h, 0.1 * h, 0.2f * h),
                new ArcShape2(CELL, 0.1f * h, 0.1f * h, 0.15f * h),
                new CrownFigure(CELL, 0.05f * h, 0.05f * h, 0.13f * h)};
        for (Shape guide : guides) {
            // Draws, samples at another precision, then draws again; sameAs fails if sampling
            // altered the geometry the shape draws from.
            Bitmap built = draw(guide);
            guide.sample(3);
            assertTrue(guide.getClass().getSimpleName(), built.sameAs(draw(guide)));
        }
    }

    @Test
    public void aGroupSamplesAPartThatGivesNoPoints() {
        double big = BudLayout.mediumRatio() * CELL.height(), small = BudLayout.smallRatio() * CELL.height();
        float size = (float) BudLayout.fifthSpan(CELL, small);
        ShapeGroup group = new ShapeGroup(CELL, new FaceDrawable(CELL, big, small, size, 0),
                new DotShape(CELL, big, small, size));
        assertFalse(group.sample(5).isEmpty());
    }
}
