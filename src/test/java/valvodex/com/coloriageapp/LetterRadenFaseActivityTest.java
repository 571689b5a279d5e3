/*
 * Drives the letter quiz screen under Robolectric. Before each test the learned-letter preference
 * is set. Each test builds the activity and idles the main looper so queued sounds and views
 * settle, then taps answer slots and checks icons, player states and the next button. One test
 * walks a full round. The other reads private player fields through ScreenLifecycleTest.readField
 * to check that each tap releases the players it replaces.
 */
package valvodex.com.coloriageapp;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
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

import valvodex.com.coloriageapp.canvas.PageState;
import valvodex.com.coloriageapp.free.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvodex.com.coloriageapp.ScreenLifecycleTest.readField;

@RunWith(RobolectricTestRunner.class)
public class LetterRadenFaseActivityTest {

    @Before
    public void setUp() {
        // Every data source reports a 200 ms clip with no preparation delay, so any playback that
        // starts can finish inside the one-second idle of play().
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Letter 4 learned but not finished: the quiz draws from the first three letters.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("LASTLEARNEDLETTER", "4").commit();
    }

    /**
     * Runs main-looper tasks due within the next second; a 200 ms clip started before the call
     * reaches PLAYBACK_COMPLETED within it.
     */
    static void play() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Returns the resource id the slot image's drawable was created from, so tests can compare it
     * with R.mipmap ids instead of bitmaps.
     */
    static int shownIcon(PageState slot) {
        return shadowOf(slot.getImage().getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theWordThatGoesWithTheLetterIsRight() {
        LetterRadenFaseActivity quiz = Robolectric.buildActivity(LetterRadenFaseActivity.class).setup().get();
        play();
        PageState[] slots = {quiz.firstSlot, quiz.secondSlot, quiz.thirdSlot};
        HashSet<Integer> letters = new HashSet<>();
        PageState right = null;
        for (PageState slot : slots) {
            letters.add(slot.getPageId());
            if (slot.getPageId() == quiz.targetIndex) right = slot;
            assertTrue(slot.getButton().isEnabled());
        }
        // Three distinct page ids show that no letter appears in more than one slot.
        assertEquals(3, letters.size());
        assertEquals(LetterRadenFaseActivity.arabicLetter(quiz.targetIndex), quiz.letterButton.getText().toString());
        // Ties the right slot's image path to the letter shown on the letter button, through the
        // target index.
        assertTrue(right.getPath().startsWith(LetterRadenFaseActivity.letterName(quiz.targetIndex)));

        // Any slot other than the right one will do: the first, or the second when the first is
        // right.
        PageState wrong = right == slots[0] ? slots[1] : slots[0];
        wrong.getButton().performClick();
        play();
        assertEquals(View.VISIBLE, wrong.getImage().getVisibility());
        assertEquals(R.mipmap.icon_error, shownIcon(wrong));
        // The test expects a wrong tap to play the repeat sound to completion and leave next
        // hidden.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(quiz.repeatPlayer).getState());
        assertEquals(View.INVISIBLE, quiz.nextButton.getVisibility());

        right.getButton().performClick();
        play();
        assertEquals(R.mipmap.icon_valid, shownIcon(right));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(quiz.goodPlayer).getState());
        assertEquals(View.VISIBLE, quiz.nextButton.getVisibility());

        // Next starts a new round: the test expects next and every slot icon hidden again, and the
        // letter button showing the current target.
        quiz.nextButton.performClick();
        assertEquals(View.INVISIBLE, quiz.nextButton.getVisibility());
        for (PageState slot : slots) {
            assertEquals(View.INVISIBLE, slot.getImage().getVisibility());
        }
        assertEquals(LetterRadenFaseActivity.arabicLetter(quiz.targetIndex), quiz.letterButton.getText().toString());
    }

    /**
     * Fails unless each player is in END, the state a released player is left in.
     */
    static void assertReleased(MediaPlayer... players) {
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void eachTapAndRoundReleaseThePlayersTheyReplace() throws Exception {
        LetterRadenFaseActivity quiz = Robolectric.buildActivity(LetterRadenFaseActivity.class).setup().get();
        play();
        // Starts with firstSlot as right and secondSlot as wrong, then moves right to whichever
        // later slot holds the target; if that is secondSlot, wrong falls back to firstSlot.
        PageState right = quiz.firstSlot, wrong = quiz.secondSlot;
        for (PageState slot : new PageState[]{quiz.secondSlot, quiz.thirdSlot}) {
            if (slot.getPageId() == quiz.targetIndex) right = slot;
        }
        if (right == wrong) wrong = quiz.firstSlot;
        // The references are taken before the tap, because the tap is expected to replace these
        // players; the captured instances are the ones that must be released.
        MediaPlayer error = (MediaPlayer) readField(quiz, "errorPlayer"), repeat = quiz.repeatPlayer;
        wrong.getButton().performClick();
        assertReleased(error, repeat);
        // Read only after the wrong tap, so these are the instances live when the right tap
        // happens.
        MediaPlayer letter = (MediaPlayer) readField(quiz, "letterPlayer"), good = quiz.goodPlayer;
        right.getButton().performClick();
        assertReleased(letter, good);
        play();
        MediaPlayer name = (MediaPlayer) readField(quiz, "namePlayer");
        quiz.nextButton.performClick();
        assertReleased(name);

        // At level 1 every tap is right and builds the tapped word's player anew.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("LASTLEARNEDLETTER", "1").commit();
        // Built after the preference change so that this activity starts at level 1.
        LetterRadenFaseActivity first = Robolectric.buildActivity(LetterRadenFaseActivity.class).setup().get();
        play();
        letter = (MediaPlayer) readField(first, "letterPlayer");
        first.firstSlot.getButton().performClick();
        assertReleased(letter);
    }
}
