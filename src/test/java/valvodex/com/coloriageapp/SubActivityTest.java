/*
 * Tests the letter tap quiz screen with only the first letter learned and English chosen, building
 * a fresh activity before each test. The checks read the score text back as right over total, the
 * toast shown for a letter past the free limit, and the help dialog and main-menu and back
 * navigation through Robolectric's dialog and started-intent shadows.
 */
package valvodex.com.coloriageapp;

import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.util.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubActivityTest {
    SubActivity quiz;

    @Before
    public void setUp() {
        // Each data source reports a 200 ms clip with no preparation delay, so players the screen
        // creates can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Only the first letter is learned, so it is the one spoken.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("LASTLEARNEDLETTER", "1").putString("LANGUAGE", "en").commit();
        // Built after the preferences are committed, so the screen reads level 1 and English when
        // it is created.
        quiz = Robolectric.buildActivity(SubActivity.class).setup().get();
    }

    /**
     * The score as displayed, for example "2/3" after two right taps out of three.
     */
    String score() {
        return ((TextView) quiz.findViewById(R.id.score_text)).getText().toString();
    }

    @Test
    public void tappingLettersCountsRightAndWrong() {
        // Here alif counts as right and alba as wrong, so the score runs 1/1, then 1/2, then 2/3.
        quiz.findViewById(R.id.alif).performClick();
        assertEquals("1/1", score());
        quiz.findViewById(R.id.alba).performClick();
        assertEquals("1/2", score());
        quiz.findViewById(R.id.alif).performClick();
        assertEquals("2/3", score());
    }

    @Test
    public void aLetterPastTheFreeLimitAsksToBuy() {
        quiz.findViewById(R.id.alha).performClick();
        assertEquals(Messages.buyPromptEn, ShadowToast.getTextOfLatestToast());
        // An empty score shows that the alha tap was not counted at all.
        assertEquals("", score());
        quiz.findViewById(R.id.aljim).performClick();
        // The aljim tap is scored as a wrong answer, giving 0/1.
        assertEquals("0/1", score());
    }

    @Test
    public void helpShowsItsDialogAndMenuAndBackGoHome() {
        quiz.findViewById(R.id.help).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        quiz.findViewById(R.id.menuprincipale).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());

        // A second activity is needed because the first one is already finishing.
        SubActivity other = Robolectric.buildActivity(SubActivity.class).setup().get();
        other.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
