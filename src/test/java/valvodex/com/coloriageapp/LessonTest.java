/*
 * Walks a letter through the four lesson steps a child follows: explanation, tracing, assisted
 * tracing and writing. Each step helper starts its screen from the intent of the step before, acts
 * on the views and advances time with play(). It then checks the medal and the record text the
 * step writes, and returns the next intent through next(), so the helpers chain in order as in the
 * last test. The ShadowDeviceAnimationSet shadow makes animation end callbacks post to the main
 * looper, which play() drives. freshLesson() resets the records and the learned letter before each
 * test.
 */
package valvodex.com.coloriageapp;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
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

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import valvodex.com.coloriageapp.brush.base.ShapeGroup;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.handle.Handle;

import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.util.RecordStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvodex.com.coloriageapp.DrawBeoordelingFaseActivityTest.draw;
import static valvodex.com.coloriageapp.DrawBeoordelingFaseActivityTest.touch;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LessonTest.ShadowDeviceAnimationSet.class)
public class LessonTest {

    @Before
    public void setUp() {
        freshLesson();
    }

    /** Silent sounds, default records, letter 2 learned. */
    static void freshLesson() {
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
        /**
         * The AnimationSet this shadow stands in for.
         */
        @RealObject AnimationSet animation;

        @Implementation
        protected void initialize(int width, int height, int parentWidth, int parentHeight) {
            // Runs the real initialize first, so the only change is the listener handler.
            Shadow.directlyOn(animation, AnimationSet.class, "initialize",
                    ClassParameter.from(int.class, width), ClassParameter.from(int.class, height),
                    ClassParameter.from(int.class, parentWidth), ClassParameter.from(int.class, parentHeight));
            // With the main handler, the end callbacks run while play() idles the main looper.
            animation.setListenerHandler(new Handler(Looper.getMainLooper()));
        }
    }

    /** Some seconds of sound and animation. */
    static void play(int seconds) {
        // Runs 20 slices of 50 ms per second, so play(5) is 100 idles covering 5 s. Small slices
        // let each posted callback start the next sound or animation at its own time.
        for (int frame = 0; frame < seconds * 20; frame++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The intent that the grid builds for a letter's step. */
    static Intent fromGrid(Class<?> step, int letter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), step);
        // Same extras the grid puts on a step's intent, checked in AlphabetMatrixActivityTest.
        intent.putExtra("letterName", LetterRadenFaseActivity.letterName(letter));
        intent.putExtra("currentIsolatedLetter", letter);
        return intent;
    }

    static <T extends Activity> T start(Class<T> step, Intent intent) {
        return Robolectric.buildActivity(step, intent).setup().get();
    }

    /** Step 1, as the child does it; gives the intent of step 2. */
    static Intent explain(Intent fromGrid, int letter) {
        // The letter button shows the Arabic form of the letter.
        UitlegFaseActivity step = start(UitlegFaseActivity.class, fromGrid);
        assertEquals(LetterRadenFaseActivity.arabicLetter(letter), step.letterButton.getText().toString());
        assertFalse(step.word1Button.isEnabled());
        // Word 1 stays disabled until 5 s of play, in which the letter's sound plays.
        play(5);
        assertTrue(step.word1Button.isEnabled());

        step.letterButton.performClick();
        step.word1Button.performClick();
        step.word2Button.performClick();
        play(5);
        // The letter and the first two words are not enough for the medal.
        assertFalse(step.medailAwarded);
        step.word3Button.performClick();
        assertTrue(step.word3Sound.isPlaying());
        play(5);
        // Only after word 3 has played does the medal appear.
        assertTrue(step.medailAwarded);
        assertEquals(R.mipmap.medaille_small, shadowOf(step.medallion1View.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, step.nextButton.getVisibility());

        step.nextButton.performClick();
        // Next records "drawing" as the letter's next step.
        assertEquals("drawing", RecordStore.getRecordText(step, letter));
        return next(step, DrawingFaseActivity.class, letter);
    }

    static Intent next(Activity step, Class<?> screen, int letter) {
        Intent next = shadowOf(step).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // 0 is the default for a missing extra, so passing 0 also accepts an intent without the
        // letter number.
        assertEquals(letter, next.getIntExtra("currentIsolatedLetter", 0));
        assertTrue(step.isFinishing());
        return next;
    }

    /** Traces every guide point of the three shapes; each finished shape plays the finish sound. */
    static void traceShapes(View view, Map<?, ?> shapes, Supplier<MediaPlayer> finishSound) {
        // Exactly three shapes are expected.
        assertEquals(3, shapes.size());
        for (Object group : shapes.values()) {
            ShapeGroup shape = (ShapeGroup) group;
            assertFalse(shape.getSampled().isEmpty());
            Point first = shape.getSampled().iterator().next();
            touch(view, MotionEvent.ACTION_DOWN, first.getX(), first.getY());
            // Iterates a copy because tracing removes points from getSampled(), which is empty
            // afterwards.
            for (Point p : new ArrayList<>(shape.getSampled())) {
                touch(view, MotionEvent.ACTION_MOVE, p.getX(), p.getY());
            }
            // The stroke ends back at its first point before the finger lifts.
            touch(view, MotionEvent.ACTION_MOVE, first.getX(), first.getY());
            touch(view, MotionEvent.ACTION_UP, first.getX(), first.getY());
            assertTrue(shape.getSampled().isEmpty());
            assertTrue(shape.getSelected());
            // Each finished shape starts the finish sound, and play(1) lets it end before the next
            // shape.
            assertTrue(finishSound.get().isPlaying());
            play(1);
        }
    }

    /** Step 2; gives the intent of step 3. */
    static Intent trace(Intent fromStep1, int letter) {
        DrawingFaseActivity step = start(DrawingFaseActivity.class, fromStep1);
        // A draw pass lays out the regions before they are traced.
        draw(step.drawingView);
        traceShapes(step.drawingView, step.drawingView.regions, () -> step.finishSoundPlayer);
        // 15 s lets the medal animation and its callbacks finish.
        play(15);
        assertEquals(R.mipmap.medaille_small, shadowOf(step.medallion4.getDrawable()).getCreatedFromResId());
        // The step records "drawingAssisted" as the next step.
        assertEquals("drawingAssisted", RecordStore.getRecordText(step, letter));
        return next(step, DrawingFaseActivityAssisted.class, letter);
    }

    /** Step 3; gives the intent of step 4. */
    static Intent traceAssisted(Intent fromStep2, int letter) {
        DrawingFaseActivityAssisted step = start(DrawingFaseActivityAssisted.class, fromStep2);
        DrawingFaseViewAssisted view = step.drawingView;
        draw(view);
        // A touch away from every guide counts nothing as traced.
        touch(view, MotionEvent.ACTION_DOWN, 1, view.getHeight() - 1);
        for (Object shape : view.shapes.values()) {
            assertFalse(((ShapeGroup) shape).getSelected());
        }
        traceShapes(view, view.shapes, () -> step.finishLetterSound);
        play(15);
        assertEquals(R.mipmap.medaille_small, shadowOf(step.medallion7.getDrawable()).getCreatedFromResId());
        // The step records "writing" as the next step.
        assertEquals("writing", RecordStore.getRecordText(step, letter));
        return next(step, WritingActivity.class, letter);
    }

    /** Step 4; gives the intent back to the grid. */
    static Intent write(Intent fromStep3, int letter) {
        WritingActivity step = start(WritingActivity.class, fromStep3);
        WritingView view = step.writingView;
        draw(view);
        // Checking the switch hides the overlay, and unchecking it shows it again.
        step.toggleSwitch.setChecked(true);
        assertFalse(view.showOverlay);
        step.toggleSwitch.setChecked(false);
        assertTrue(view.showOverlay);
        // Three letter regions are expected.
        assertEquals(3, view.regions.size());
        for (Object region : view.regions.values()) {
            Handle glyph = (Handle) region;
            assertFalse(glyph.getOutline().isEmpty());
            touch(view, MotionEvent.ACTION_DOWN, glyph.getBounds().centerX(), glyph.getBounds().centerY());
            // Each move takes the first outline point near the finger (about 10 px), so the finger
            // circles each point until it is the one taken.
            for (Point p : glyph.getOutline()) {
                for (int move = 0; move < 64 && !glyph.getSelected().contains(p); move++) {
                    // Integer division keeps the radius at 0 for moves 0 to 15, then 3.5, 7 and
                    // 10.5 px for each later group of 16. The angle steps by π/8, so each group is
                    // one full turn.
                    double r = (move / 16) * 3.5, angle = move * Math.PI / 8;
                    touch(view, MotionEvent.ACTION_MOVE, p.getX() + (float) (r * Math.cos(angle)),
                            p.getY() + (float) (r * Math.sin(angle)));
                }
            }
            touch(view, MotionEvent.ACTION_UP, glyph.getBounds().centerX(), glyph.getBounds().centerY());
            // The glyph is active once nothing of it is left pending.
            assertTrue(glyph.isActive());
            assertTrue(glyph.getPending().isEmpty());
            play(1);
        }
        play(15);
        assertEquals(R.mipmap.medaille_small, shadowOf(step.medallion9.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, step.nextButton.getVisibility());
        step.nextButton.performClick();
        // Next returns to the grid.
        return next(step, AlphabetMatrixActivity.class, 0);
    }

    @Test
    public void explanationPlaysTheLetterAndItsWordsThenOpensTracing() {
        explain(fromGrid(UitlegFaseActivity.class, 2), 2);
    }

    @Test
    public void tracingAllThreeShapesEarnsTheMedalsAndOpensAssistedTracing() {
        // Letters 2 and 3 share one test with records reset only once, so letter 3 starts from its
        // default record.
        trace(fromGrid(DrawingFaseActivity.class, 2), 2);
        // ت builds lobes in place of ب's centre dot.
        trace(fromGrid(DrawingFaseActivity.class, 3), 3);
    }

    @Test
    public void assistedTracingCountsOnlyTracedShapesThenOpensWriting() {
        traceAssisted(fromGrid(DrawingFaseActivityAssisted.class, 2), 2);
    }

    @Test
    public void writingTheLetterCompletesItsRecordAndMovesProgressOn() {
        write(fromGrid(WritingActivity.class, 2), 2);
        // Finishing writing marks the record completed, sets its text back to "uitleg" and raises
        // the learned letter to 3.
        assertTrue(RecordStore.isRecordCompleted(RuntimeEnvironment.getApplication(), 2));
        assertEquals("uitleg", RecordStore.getRecordText(RuntimeEnvironment.getApplication(), 2));
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("LASTLEARNEDLETTER", null));
    }

    @Test
    public void aWritingViewOneHundredPixelsHighStillLaysOutItsThreeLetters() {
        WritingView view = start(WritingActivity.class, fromGrid(WritingActivity.class, 2)).writingView;
        // A forced 320×100 layout still yields three regions.
        view.layout(0, 0, 320, 100);
        draw(view);
        assertEquals(3, view.regions.size());
    }

    @Test
    public void aFreeLetterWalksFromTheGridThroughAllFourSteps() {
        // The grid opens from an empty intent, with letter 2 as the last learned letter.
        AlphabetMatrixActivity grid = start(AlphabetMatrixActivity.class, new Intent());
        grid.findViewById(R.id.alba).performClick();
        Intent step1 = next(grid, UitlegFaseActivity.class, 2);
        // Chains all four steps, each fed the intent returned by the one before.
        write(traceAssisted(trace(explain(step1, 2), 2), 2), 2);
        assertTrue(RecordStore.isRecordCompleted(RuntimeEnvironment.getApplication(), 2));
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("LASTLEARNEDLETTER", null));
    }
}
