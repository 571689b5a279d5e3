/*
 * Checks the free colouring screen, where letter buttons pick the shape, colour buttons and short
 * strokes paint, delete clears, and the brush, share and language settings have their own effects.
 * Results are read from pixels of a bitmap the view draws into, and NATIVE graphics mode makes the
 * canvas really render them. setUp selects Dutch before the activity starts, so toasts match the
 * Nl message constants. point() searches the shape the view currently holds, so a draw() after
 * choosing a letter must come before it. The share tests point external storage at the parent of
 * the public Pictures folder and read the saved files back.
 */
package valvodex.com.coloriageapp;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.util.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingActivityTest {
    DrawingActivity screen;
    DrawingView view;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("LANGUAGE", "nl").commit();
        // Messages.languageCode is a static field that other tests change, so it is set here as
        // well as the preference.
        Messages.languageCode = "nl";
        screen = Robolectric.buildActivity(DrawingActivity.class).setup().get();
        view = screen.drawingView;
    }

    Bitmap draw() {
        // The bitmap is the view's own size, so every canvas coordinate used below maps to a
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    void stroke(int x, int y) {
        // A down at (x, y), a 6 px move to the right and an up there make one short horizontal
        // stroke. Its middle pixel at x + 3 is the one the tests check.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 6, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 6, y, 0));
    }

    /** A point of the canvas whose short stroke to the right stays inside (or outside) the letter. */
    int[] point(boolean inside) {
        // Scans a 3 px grid starting 10 px in and returns the first (x, y) whose box from x - 8 to
        // x + 14 and y - 8 to y + 8 lies wholly inside or wholly outside the shape. That box
        // covers the 6 px stroke with an 8 px margin on every side.
        for (int y = 10; y < view.canvasRect.bottom - 10; y += 3) {
            // x stops 20 px short of the right edge, so x + 14 stays within the canvas.
            for (int x = 10; x < view.canvasRect.right - 20; x += 3) {
                boolean in = true, out = true;
                for (int dx = -8; dx <= 14; dx++) {
                    for (int dy = -8; dy <= 8; dy++) {
                        boolean c = view.shape.contains(x + dx, y + dy);
                        in &= c;
                        out &= !c;
                    }
                }
                // A box that is partly inside and partly outside straddles the outline and is
                // skipped.
                if (inside ? in : out) return new int[]{x, y};
            }
        }
        // Reached only when no grid point has a clear box of the wanted kind.
        throw new AssertionError("no such point");
    }

    @Test
    public void aLetterButtonShowsItsShapeAndALockedOneAsksToBuy() {
        screen.findViewById(R.id.alba).performClick();
        // alba selects letter 2.
        assertEquals(2, screen.getSelectedLetter());
        draw();
        // The point is found on letter 2's shape, which the draw above laid out.
        int[] in = point(true);
        screen.findViewById(R.id.alif).performClick();
        draw();
        assertEquals(1, screen.getSelectedLetter());
        // After alif, letter 1, is chosen and drawn, the same point falls outside, so the shape
        // changed with the letter.
        assertFalse(view.shape.contains(in[0], in[1]));

        screen.findViewById(R.id.alya).performClick();
        // alya is locked here, and its click only shows the Dutch buy prompt.
        assertEquals(Messages.buyPromptNl, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paintingInsideTheLetterColoursItAndDeleteClearsIt() {
        // Draws first so point() searches a laid-out shape.
        draw();
        int[] in = point(true);
        int[] out = point(false);
        screen.findViewById(R.id.blue).performClick();
        stroke(in[0], in[1]);
        stroke(out[0], out[1]);
        Bitmap painted = draw();
        assertEquals(Color.BLUE, painted.getPixel(in[0] + 3, in[1]));
        // The same blue stroke outside the letter is expected to read red, not blue.
        assertEquals(Color.RED, painted.getPixel(out[0] + 3, out[1]));

        screen.findViewById(R.id.green).performClick();
        stroke(in[0], in[1]);
        // A green stroke over the blue one replaces its colour.
        assertEquals(Color.GREEN, draw().getPixel(in[0] + 3, in[1]));

        screen.findViewById(R.id.delete).performClick();
        Bitmap cleared = draw();
        // After delete, neither the green inside nor the red outside remains.
        assertNotEquals(Color.GREEN, cleared.getPixel(in[0] + 3, in[1]));
        assertNotEquals(Color.RED, cleared.getPixel(out[0] + 3, out[1]));
    }

    @Test
    public void theBrushMenuAndTheSpinnerSetTheBrush() {
        screen.findViewById(R.id.brush).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        // performItemClick runs the list's item listener as a tap on item 0 would, which is
        // expected to set brush index 3.
        items.performItemClick(items.getChildAt(0), 0, 0);
        assertEquals(3, view.brushIndex);

        Spinner spinner = screen.findViewById(R.id.spinner1);
        // The spinner starts at position 4. After position 1 is chosen, the idle lets the posted
        // selection callback run, and the level becomes 2.
        assertEquals(4, spinner.getSelectedItemPosition());
        spinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(2, view.level);
    }

    /**
     * Depth-first search through a view tree that returns the first ListView found, or null.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void shareSavesAJpegInPicturesAndOffersTheChooser() throws Exception {
        // Storage permissions are granted before sharing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // As on a device, the public Pictures folder sits in the storage root.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Moves the storage root to the parent of the public Pictures folder, so the folder lies
        // inside the root.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        screen.findViewById(R.id.whatsapp).performClick();
        // With an empty folder, the first screenshot is named with index 0 inside "Arabic
        // Application".
        File saved = new File(pictures, "Arabic Application/Screenshot 0.jpeg");
        assertTrue(saved.isFile());
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // A JPEG starts with the bytes FF D8, and the length check rules out a tiny stub.
        assertTrue(jpeg.length > 100 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.save).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser wraps a SEND intent of type image/jpeg whose stream URI points at the saved
        // file.
        assertEquals(saved.getAbsolutePath(), stream.getPath());
    }

    @Test
    public void aNewScreenshotLeavesTheEarlierOnesAlone() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        File dir = new File(pictures, "Arabic Application");
        dir.mkdirs();
        // Screenshot 0 was deleted, so one file is left and the count names it.
        File kept = new File(dir, "Screenshot 1.jpeg");
        Files.write(kept.toPath(), new byte[]{1, 2, 3});
        screen.findViewById(R.id.whatsapp).performClick();
        // The kept file still holds its 3 bytes, so the new screenshot did not reuse its name.
        assertEquals(3, Files.readAllBytes(kept.toPath()).length);
        // The new screenshot goes to the next free index, 2.
        assertTrue(new File(dir, "Screenshot 2.jpeg").isFile());
    }
}
