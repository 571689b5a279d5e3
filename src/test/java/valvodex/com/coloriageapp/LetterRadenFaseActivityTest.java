package valvodex.com.coloriageapp;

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

@RunWith(RobolectricTestRunner.class)
public class LetterRadenFaseActivityTest {

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Letter 4 learned but not finished: the quiz draws from the first three letters.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("LASTLEARNEDLETTER", "4").commit();
    }

    static void play() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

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
        assertEquals(3, letters.size());
        assertEquals(LetterRadenFaseActivity.arabicLetter(quiz.targetIndex), quiz.letterButton.getText().toString());
        assertTrue(right.getPath().startsWith(LetterRadenFaseActivity.letterName(quiz.targetIndex)));

        PageState wrong = right == slots[0] ? slots[1] : slots[0];
        wrong.getButton().performClick();
        play();
        assertEquals(View.VISIBLE, wrong.getImage().getVisibility());
        assertEquals(R.mipmap.icon_error, shownIcon(wrong));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(quiz.repeatPlayer).getState());
        assertEquals(View.INVISIBLE, quiz.nextButton.getVisibility());

        right.getButton().performClick();
        play();
        assertEquals(R.mipmap.icon_valid, shownIcon(right));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(quiz.goodPlayer).getState());
        assertEquals(View.VISIBLE, quiz.nextButton.getVisibility());

        quiz.nextButton.performClick();
        assertEquals(View.INVISIBLE, quiz.nextButton.getVisibility());
        for (PageState slot : slots) {
            assertEquals(View.INVISIBLE, slot.getImage().getVisibility());
        }
        assertEquals(LetterRadenFaseActivity.arabicLetter(quiz.targetIndex), quiz.letterButton.getText().toString());
    }
}
