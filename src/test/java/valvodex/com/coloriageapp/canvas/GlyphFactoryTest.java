/*
 * Checks two parts of the tracing geometry. GlyphFactory.shapesFor turns a letter string and a
 * cell rectangle into sample points. A ShapeGroup combines three guide shapes into one region that
 * can be sampled and hit-tested. Point coordinates are floats and are truncated to int before
 * Rect.contains.
 */
package valvodex.com.coloriageapp.canvas;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import valvodex.com.coloriageapp.birds.FaceDrawable;
import valvodex.com.coloriageapp.brush.base.ShapeGroup;
import valvodex.com.coloriageapp.brush.path.HalfFrameShape;
import valvodex.com.coloriageapp.drawing.figure.CrossShape;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BudLayout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlyphFactoryTest {
    /** The isolated letters that the views pass, in their order. */
    static final String LETTERS = "\u0623\u0628\u062a\u062b\u062c\u062d\u062e\u062f\u0630\u0631\u0632"
            + "\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641\u0642\u0643\u0644\u0645\u0646"
            + "\u0647\u0648\u064a";

    @Test
    public void everyIsolatedLetterGivesPointsInsideItsCell() {
        // The assessment's first cell on a 1080x600 view.
        Rect cell = new Rect(33, 107, 327, 413);
        for (char letter : LETTERS.toCharArray()) {
            // The three trailing numbers are passed as the views pass them; each letter must give
            // at least one point, and each point must fall inside the cell.
            Set<Point> points = GlyphFactory.shapesFor(String.valueOf(letter), cell, 54, 30, 14);
            assertFalse(letter + " is empty", points.isEmpty());
            for (Point p : points) {
                assertTrue(letter + " leaves its cell", cell.contains((int) p.getX(), (int) p.getY()));
            }
        }
        // A string outside the letter set gives null, not an empty set.
        assertNull(GlyphFactory.shapesFor("A", cell, 54, 30, 14));
    }

    @Test
    public void aLetterRegionSamplesItsGuideAndHitTestsItsShape() {
        // BA's three shapes, as the tracing step pairs them.
        Rect r = new Rect(0, 0, 300, 300);
        // Both radii scale with the rectangle's height of 300.
        double big = BudLayout.mediumRatio() * r.height();
        double small = BudLayout.smallRatio() * r.height();
        float size = (float) BudLayout.fifthSpan(r, small);
        ShapeGroup ba = new ShapeGroup(r, new HalfFrameShape(r, big, small, size, 0),
                new FaceDrawable(r, big, small, size, 0), new CrossShape(r, big, small, size, 0));
        // updateSampled fills the set that getSampled returns, so it has to run first.
        ba.updateSampled(5);
        assertFalse(ba.getSampled().isEmpty());
        // contains is true on any of the group's shapes and false off them, including far outside
        // the rectangle.
        assertTrue(ba.contains(150, 250));
        assertTrue(ba.contains(50, 150));
        assertFalse(ba.contains(150, 100));
        assertFalse(ba.contains(-500, -500));
    }
}
