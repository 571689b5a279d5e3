/*
 * Checks the assessment screen, where three cells show different letters and only the cell holding
 * the candidate letter counts when traced. Each test starts the activity and draws the view once
 * into a bitmap-backed canvas, after which the cells' outlines are asserted to be filled. It then
 * sends hand-made MotionEvents through touch() and inspects each Handle's result and pending
 * points, along with the sounds and the Next button. The static touch and draw helpers are reused
 * by LessonTest.
 */
package valvodex.com.coloriageapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.handle.Handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DrawBeoordelingFaseActivityTest {

    @Before
    public void setUp() {
        // Fake 200 ms media lets the good and repeat sounds play under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Letter 4 learned but not finished: three different letters among the first three.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("LASTLEARNEDLETTER", "4").commit();
    }

    /**
     * Both event times are 0, and the events go straight to onTouchEvent, bypassing view dispatch.
     */
    static void touch(View view, int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void draw(View view) {
        // The bitmap matches the view's size, so the view must already be laid out; createBitmap
        // throws if the width or height is 0.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void tracingTheSpokenLetterCompletesItsCell() {
        DrawBeoordelingFaseActivity screen = Robolectric.buildActivity(DrawBeoordelingFaseActivity.class).setup().get();
        DrawBeoordelingFaseView view = screen.drawView;
        View next = screen.findViewById(R.id.beoordelingNext);
        // The cells are read only after this draw pass, when the test expects their outlines to be
        // filled.
        draw(view);
        Handle[] cells = {view.getSelectedCell1(), view.getSelectedCell2(), view.getSelectedCell3()};
        HashSet<Integer> letters = new HashSet<>();
        Handle right = null, wrong = null;
        for (Handle cell : cells) {
            letters.add(cell.getLetter());
            assertFalse(cell.getOutline().isEmpty());
            // A cell counts as right when its letter equals the candidate. If two cells held the
            // candidate, the later one would replace the earlier.
            if (cell.getLetter() == view.getCandidateLetter()) right = cell; else wrong = cell;
        }
        // Three distinct letters require the setup's learned letter 4.
        assertEquals(3, letters.size());

        // Next stays hidden until the right cell is traced.
        assertEquals(View.INVISIBLE, next.getVisibility());
        // A wrong cell plays the repeat prompt.
        touch(view, MotionEvent.ACTION_DOWN, wrong.getBounds().centerX(), wrong.getBounds().centerY());
        assertTrue(screen.getRepeatPlayer().isPlaying());
        // Touching a wrong cell marks its result FALSE rather than leaving it null.
        assertEquals(Boolean.FALSE, wrong.getResult());

        // Tracing every point of the right cell completes it.
        touch(view, MotionEvent.ACTION_DOWN, right.getBounds().centerX(), right.getBounds().centerY());
        // Moving through every outline point in order leaves none of them pending.
        for (Point p : right.getOutline()) {
            touch(view, MotionEvent.ACTION_MOVE, p.getX(), p.getY());
        }
        touch(view, MotionEvent.ACTION_UP, right.getBounds().centerX(), right.getBounds().centerY());
        assertEquals(Boolean.TRUE, right.getResult());
        assertTrue(right.getPending().isEmpty());
        // A completed trace starts the good sound.
        assertTrue(screen.getGoodPlayer().isPlaying());
        // Advancing the main looper by one second lets the delayed reveal of Next run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, next.getVisibility());

        // Next gives a new round.
        next.performClick();
        assertEquals(View.INVISIBLE, next.getVisibility());
        // A new round replaces the cells, so the first cell is no longer the one just traced and
        // its result is back to null.
        assertNotEquals(right, view.getSelectedCell1());
        assertEquals(null, view.getSelectedCell1().getResult());
    }

    @Test
    public void anUntracedPartOfTheLetterStaysPending() {
        DrawBeoordelingFaseActivity screen = Robolectric.buildActivity(DrawBeoordelingFaseActivity.class).setup().get();
        DrawBeoordelingFaseView view = screen.drawView;
        draw(view);
        Handle right = view.getSelectedCell1();
        for (Handle cell : new Handle[]{view.getSelectedCell2(), view.getSelectedCell3()}) {
            if (cell.getLetter() == view.getCandidateLetter()) right = cell;
        }
        // A down and up at the centre with no moves in between.
        touch(view, MotionEvent.ACTION_DOWN, right.getBounds().centerX(), right.getBounds().centerY());
        touch(view, MotionEvent.ACTION_UP, right.getBounds().centerX(), right.getBounds().centerY());
        assertEquals(Boolean.TRUE, right.getResult());
        // The right cell is marked TRUE at once, but its untraced outline points stay pending and
        // the good sound does not play.
        assertFalse(right.getPending().isEmpty());
        assertFalse(screen.getGoodPlayer().isPlaying());
    }
}
