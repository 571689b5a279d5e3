package valvodex.com.coloriageapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AnimationSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.TimeUnit;

import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.util.RecordStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LessonTest.ShadowDeviceAnimationSet.class)
public class LessonTest {

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        RecordStore.saveRecords(RuntimeEnvironment.getApplication(), RecordStore.createDefaultRecords());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("LASTLEARNEDLETTER", "2").commit();
    }

    /**
     * On a device the draw pass that initializes a view animation hands it the main handler, which
     * posts the end callbacks that the medal animation sets rely on.
     */
    @Implements(AnimationSet.class)
    public static class ShadowDeviceAnimationSet {
        @RealObject AnimationSet animation;

        @Implementation
        protected void initialize(int width, int height, int parentWidth, int parentHeight) {
            Shadow.directlyOn(animation, AnimationSet.class, "initialize",
                    ClassParameter.from(int.class, width), ClassParameter.from(int.class, height),
                    ClassParameter.from(int.class, parentWidth), ClassParameter.from(int.class, parentHeight));
            animation.setListenerHandler(new Handler(Looper.getMainLooper()));
        }
    }

    /** Five seconds of sound and animation. */
    static void play(Activity screen) {
        for (int frame = 0; frame < 100; frame++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The intent that the grid builds for a letter's step. */
    static Intent fromGrid(Class<?> step, int letter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), step);
        intent.putExtra("letterName", LetterRadenFaseActivity.letterName(letter));
        intent.putExtra("currentIsolatedLetter", letter);
        return intent;
    }

    static <T extends Activity> T start(Class<T> step, Intent intent) {
        return Robolectric.buildActivity(step, intent).setup().get();
    }

    @Test
    public void explanationPlaysTheLetterAndItsWordsThenOpensTracing() {
        UitlegFaseActivity step = start(UitlegFaseActivity.class, fromGrid(UitlegFaseActivity.class, 2));
        assertEquals(LetterRadenFaseActivity.arabicLetter(2), step.letterButton.getText().toString());
        assertFalse(step.word1Button.isEnabled());
        play(step);
        assertTrue(step.word1Button.isEnabled());

        step.letterButton.performClick();
        step.word1Button.performClick();
        step.word2Button.performClick();
        play(step);
        assertFalse(step.medailAwarded);
        step.word3Button.performClick();
        assertTrue(step.word3Sound.isPlaying());
        play(step);
        assertTrue(step.medailAwarded);
        assertEquals(R.mipmap.medaille_small, shadowOf(step.medallion1View.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, step.nextButton.getVisibility());

        step.nextButton.performClick();
        Intent next = shadowOf(step).getNextStartedActivity();
        assertEquals(DrawingFaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("currentIsolatedLetter", 0));
        assertEquals("drawing", RecordStore.getRecordText(step, 2));
    }
}
