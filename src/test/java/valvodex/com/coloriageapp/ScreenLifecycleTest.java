/*
 * Runs the same pause-and-resume and leave-and-return sequences over every screen in SCREENS. Each
 * screen is opened from the lesson grid for letter 2, and a fresh lesson is set up before each
 * test. players() finds each screen's MediaPlayer fields by reflection and makes their shadows
 * assert on invalid calls, so any later use of a released player fails the test. Other tests in
 * the package share the build, players and readField helpers.
 */
package valvodex.com.coloriageapp;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.util.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What every screen with sounds does when it is paused, or left and returned to. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLifecycleTest {
    /**
     * Both tests loop over this list, so a screen added here must accept the intent
     * LessonTest.fromGrid builds for it.
     */
    static final Class<?>[] SCREENS = {AlphabetMatrixActivity.class, SubActivity.class,
            DrawingActivity.class, LetterRadenFaseActivity.class, DrawBeoordelingFaseActivity.class,
            UitlegFaseActivity.class, DrawingFaseActivity.class, DrawingFaseActivityAssisted.class,
            WritingActivity.class};

    @Before
    public void setUp() {
        LessonTest.freshLesson();
    }

    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> build(Class<?> screen) {
        // The unchecked cast lets a single controller type hold any listed screen; the grid intent
        // carries letter 2, which the relaunch test expects back.
        return Robolectric.buildActivity((Class<Activity>) screen,
                LessonTest.fromGrid(screen, 2)).setup();
    }

    /** The screen's players; a later call on a released one fails as it does on a device. */
    static List<MediaPlayer> players(Activity activity) throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // getDeclaredFields lists only fields declared on the screen's own class, so players held
        // in a superclass are not collected.
        for (Field field : activity.getClass().getDeclaredFields()) {
            if (field.getType() != MediaPlayer.class) continue;
            field.setAccessible(true);
            MediaPlayer player = (MediaPlayer) field.get(activity);
            // A field still null at this point is skipped rather than failing the test.
            if (player == null) continue;
            // ASSERT makes any call that is invalid in the player's current state throw, so a
            // released player that is used again fails the test.
            shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(player);
        }
        return players;
    }

    @Test
    public void aPausedScreenKeepsItsPlayersWhenItResumes() throws Exception {
        for (Class<?> screen : SCREENS) {
            ActivityController<? extends Activity> controller = build(screen);
            List<MediaPlayer> players = players(controller.get());
            controller.pause().resume();
            for (MediaPlayer player : players) {
                // END is the state a released player enters; after resume, none of the players
                // captured before the pause may be in it.
                assertNotEquals(screen.getSimpleName(), ShadowMediaPlayer.State.END,
                        shadowOf(player).getState());
            }
        }
        // The grid's prompt for a letter past the learned one still plays.
        AlphabetMatrixActivity grid = (AlphabetMatrixActivity) build(AlphabetMatrixActivity.class)
                .pause().resume().get();
        // Arms the ASSERT behaviour on this new grid's players before the tap that plays the
        // prompt.
        players(grid);
        grid.findViewById(R.id.ata).performClick();
        assertEquals(Messages.learnFirstAr + " ( " + LetterRadenFaseActivity.arabicLetter(2) + " ) ALBA",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScreenLeftAndReturnedToRelaunchesItselfOnce() throws Exception {
        for (Class<?> screen : SCREENS) {
            ActivityController<? extends Activity> controller = build(screen);
            players(controller.get());
            // A full leave and return; the test expects the restart to launch the same screen
            // again and finish this one.
            Activity activity = controller.pause().stop().restart().start().resume().get();
            Intent relaunch = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen.getName(), relaunch.getComponent().getClassName());
            // The default of 0 makes a missing extra fail against 2.
            assertEquals(2, relaunch.getIntExtra("currentIsolatedLetter", 0));
            assertTrue(screen.getSimpleName(), activity.isFinishing());
            // A second queued intent would mean the screen relaunched more than once.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    /**
     * Looks the field up on the owner's exact class only, so an inherited field throws
     * NoSuchFieldException; setAccessible allows private fields to be read.
     */
    static Object readField(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
