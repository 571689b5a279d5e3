/*
 * Checks the home screen: the first start writes the records and defaults, the language picker
 * works, the back prompt asks before quitting, and the labelled buttons open their screens. Tests
 * read the effects from shared default preferences, the record store, the Messages statics and the
 * resource id of the language button's background. These stores outlive a single HomeActivity,
 * which lets a test start a second home screen and check what it restores.
 */
package valvodex.com.coloriageapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.util.Messages;
import valvodex.com.coloriageapp.util.RecordStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Returns the resource id the language button's background drawable was created from.
     */
    static int background(HomeActivity home) {
        return shadowOf(home.findViewById(R.id.language_button).getBackground()).getCreatedFromResId();
    }

    @Test
    public void firstStartWritesTheRecordsAndShowsArabic() {
        // Set before the first start, so the expected Messages.startLevel is 4.
        prefs.edit().putString("LASTLEARNEDLETTER", "4").commit();
        HomeActivity home = start();
        assertTrue(prefs.getBoolean("firstTime", false));
        // The first start writes 28 records, and the last one holds "uitleg".
        assertEquals(28, RecordStore.loadRecords(home).size());
        assertEquals("uitleg", RecordStore.getRecordText(home, 28));
        // Arabic is the default language when no language is saved, shown by both the button art
        // and Messages.languageCode.
        assertEquals(R.mipmap.arabic_button, background(home));
        assertEquals("ar", Messages.languageCode);
        assertEquals(4, Messages.startLevel);

        // A second start keeps the records it finds.
        RecordStore.updateRecordText(home, 1, "drawing", false);
        // The second start must not overwrite record 1's "drawing" with the defaults.
        start();
        assertEquals("drawing", RecordStore.getRecordText(home, 1));
    }

    @Test
    public void eachLanguageChoiceUpdatesTheButtonAndHoldsOnTheNextStart() {
        // The four arrays are paired by index: button id, button art and language code.
        int[] buttons = {R.id.english_button, R.id.french_button, R.id.dutch_button, R.id.arabic_button};
        int[] art = {R.mipmap.english_button, R.mipmap.french_button, R.mipmap.dutch_button, R.mipmap.arabic_button};
        String[] codes = {"en", "fr", "nl", "ar"};
        for (int i = 0; i < codes.length; i++) {
            HomeActivity home = start();
            home.findViewById(R.id.language_button).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            picker.findViewById(buttons[i]).performClick();
            // Choosing a language closes the picker.
            assertFalse(picker.isShowing());
            assertEquals(art[i], background(home));
            assertEquals(codes[i], Messages.languageCode);
            assertEquals(codes[i], prefs.getString("LANGUAGE", null));
            // Resets the static field so the next start has to restore the choice from the saved
            // preference.
            Messages.languageCode = "ar";
            assertEquals(art[i], background(start()));
            assertEquals(codes[i], Messages.languageCode);
        }
    }

    @Test
    public void backAsksInTheCurrentLanguageThenStaysOrQuits() {
        prefs.edit().putString("LANGUAGE", "fr").commit();
        HomeActivity home = start();
        home.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // A saved "fr" makes the exit prompt use the French text.
        assertEquals(Messages.exitPromptFr,
                ((TextView) prompt.findViewById(R.id.exit_dialog_text)).getText().toString());
        prompt.findViewById(R.id.exit_dialog_stay).performClick();
        assertFalse(prompt.isShowing());
        // Stay closes the prompt and leaves home running.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_quit).performClick();
        // Quit finishes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeButtonsOpenTheFiveScreens() {
        // Buttons are found by their visible text, and the labels are paired by index with the
        // screens they open.
        String[] labels = {"Letters", "Listen", "Colour", "Pictures", "Assessment"};
        Class<?>[] screens = {AlphabetMatrixActivity.class, SubActivity.class, DrawingActivity.class,
                LetterRadenFaseActivity.class, DrawBeoordelingFaseActivity.class};
        for (int i = 0; i < labels.length; i++) {
            HomeActivity home = start();
            ArrayList<View> found = new ArrayList<>();
            home.getWindow().getDecorView().findViewsWithText(found, labels[i], View.FIND_VIEWS_WITH_TEXT);
            // performClick returns true only when a click listener handled the click.
            assertTrue(found.get(0).performClick());
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertTrue(home.isFinishing());
        }
    }
}
