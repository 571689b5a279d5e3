/*
 * Checks the letter grid screen under Robolectric by starting a fresh grid, clicking a view by id
 * and reading the started intent, the latest toast or a view's background. setUp seeds the records
 * and the "LASTLEARNEDLETTER" and "LANGUAGE" preferences before every test, and tests rewrite them
 * to set up each case. The first test rewrites a record before each start(). In the second test
 * the learned letter is raised after the grid is already running, and the next click sees the new
 * value.
 */
package valvodex.com.coloriageapp;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.util.Messages;
import valvodex.com.coloriageapp.util.RecordStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlphabetMatrixActivityTest {

    @Before
    public void setUp() {
        // Every MediaPlayer is given fake media info of 200 ms duration and 0 ms preparation
        // delay, so the screen's sounds can prepare and finish under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Letter 2 is the last learned letter and English is the language, which is why the toasts
        // below are compared with the English message constants.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("LASTLEARNEDLETTER", "2").putString("LANGUAGE", "en").commit();
        // Resets every letter record to its default, so record updates from one test do not reach
        // the next.
        RecordStore.saveRecords(RuntimeEnvironment.getApplication(), RecordStore.createDefaultRecords());
    }

    /**
     * setup() drives the activity through create, start, resume and visible, so its views exist
     * and respond to clicks.
     */
    static AlphabetMatrixActivity start() {
        return Robolectric.buildActivity(AlphabetMatrixActivity.class).setup().get();
    }

    @Test
    public void aReachedLetterOpensTheStepItsRecordNames() {
        // The two arrays are paired by index. For example, index 2 pairs the record text
        // "drawingAssisted" with DrawingFaseActivityAssisted.
        String[] steps = {"uitleg", "drawing", "drawingAssisted", "writing"};
        Class<?>[] screens = {UitlegFaseActivity.class, DrawingFaseActivity.class,
                DrawingFaseActivityAssisted.class, WritingActivity.class};
        for (int i = 0; i < steps.length; i++) {
            // The final false leaves letter 2 not completed. The record is rewritten before each
            // new grid is built.
            RecordStore.updateRecordText(RuntimeEnvironment.getApplication(), 2, steps[i], false);
            AlphabetMatrixActivity grid = start();
            grid.findViewById(R.id.alba).performClick();
            // The shadow hands back the intent the click started, which names the step screen.
            Intent step = shadowOf(grid).getNextStartedActivity();
            assertEquals(screens[i].getName(), step.getComponent().getClassName());
            assertEquals("alba", step.getStringExtra("letterName"));
            // The extras carry letter 2's name "alba" and its number 2 to the step screen.
            assertEquals(2, step.getIntExtra("currentIsolatedLetter", 0));
            // Opening a step also finishes the grid.
            assertTrue(grid.isFinishing());
        }
    }

    @Test
    public void aLetterPastTheLearnedOneOrPastTheFreeLimitStaysClosed() {
        AlphabetMatrixActivity grid = start();
        // ata lies past letter 2, the last learned letter, so nothing starts.
        grid.findViewById(R.id.ata).performClick();
        assertNull(shadowOf(grid).getNextStartedActivity());
        // The expected toast joins the English learn-first text with the upper-case name and the
        // Arabic form of letter 2, the last learned letter.
        assertEquals(Messages.learnFirstEn + "ALBA ( " + LetterRadenFaseActivity.arabicLetter(2) + " )",
                ShadowToast.getTextOfLatestToast());

        // With 28 as the learned letter the learning limit no longer blocks alha, and the buy
        // prompt shows the free-version limit is what keeps it closed.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("LASTLEARNEDLETTER", "28").commit();
        grid.findViewById(R.id.alha).performClick();
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertEquals(Messages.buyPromptEn, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedLettersShowTheDoneBox() throws InterruptedException {
        RecordStore.updateRecordText(RuntimeEnvironment.getApplication(), 1, "uitleg", true);
        AlphabetMatrixActivity grid = start();
        // The loop polls up to 100 times, 20 ms apart, running pending main-looper tasks until
        // alif's background comes from box_vide_done. The new background does not have to be in
        // place right after start().
        for (int i = 0; i < 100 && shadowOf(grid.findViewById(R.id.alif).getBackground()).getCreatedFromResId() != R.drawable.box_vide_done; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(R.drawable.box_vide_done, shadowOf(grid.findViewById(R.id.alif).getBackground()).getCreatedFromResId());
        // Letter 2 is not completed, so its box keeps the plain box_vide background.
        assertEquals(R.drawable.box_vide, shadowOf(grid.findViewById(R.id.alba).getBackground()).getCreatedFromResId());
    }

    @Test
    public void helpShowsItsDialogAndMenuAndBackGoHome() {
        AlphabetMatrixActivity grid = start();
        grid.findViewById(R.id.help).performClick();
        // The help button leaves an AlertDialog showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        grid.findViewById(R.id.menuprincipale).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());

        // A second grid is used so the back key is checked apart from the menu click.
        AlphabetMatrixActivity other = start();
        other.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
