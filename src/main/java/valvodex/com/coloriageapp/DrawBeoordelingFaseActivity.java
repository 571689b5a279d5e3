/*
 * Runs the letter-check screen, where the child hears a letter and must trace the matching cell in
 * the view. initViews reads the language code and last learned letter from the default shared
 * preferences into Messages and looks up the view. It then builds four MediaPlayers from raw
 * resources whose names end in that language code. The write prompt plays first and chains into
 * the letter sound. The good sound reveals the next button, which resets the view and replays. The
 * repeat sound's end unblocks the view. The view reaches back through getGoodPlayer,
 * getRepeatPlayer and getLearnedLetter, so these players must exist before the user can touch a
 * cell.
 */
package valvodex.com.coloriageapp;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import valvodex.com.coloriageapp.util.Messages;
import valvodex.com.coloriageapp.util.RecordStore;
import valvodex.com.coloriageapp.free.R;

public class DrawBeoordelingFaseActivity extends AppCompatActivity {

    DrawBeoordelingFaseView drawView;
    int screenWidth;
    int screenHeight;
    Context context;
    /**
     * Each player stays null until prepareSounds runs, and releasePlayer is called on them without
     * a null check.
     */
    private MediaPlayer writeLetterPlayer = null;
    private MediaPlayer letterPlayer = null;
    private MediaPlayer goodPlayer = null;
    private MediaPlayer repeatPlayer = null;
    /**
     * Set once in initViews; the view calls getLearnedLetter() again for each cell instead of
     * reading this field.
     */
    int learnedLetter;
    Animation nextAnimation;
    private ImageView nextButton;

    /**
     * A null player throws NullPointerException here. After release the object cannot be used
     * again, so callers rebuild it through a prepare method before the next start.
     */
    void releasePlayer(MediaPlayer player) {
        player.release();
        Runtime.getRuntime().gc();
    }

    /**
     * Order matters: preferences go into Messages before getLearnedLetter and the sound names read
     * them, and drawView is found before prepareSounds, because prepareLetterSound asks it for the
     * candidate letter.
     */
    public void initViews() {
        Messages.languageCode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("LANGUAGE", "ar");
        Messages.startLevel = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(
                "LASTLEARNEDLETTER", "1"));
        drawView = (DrawBeoordelingFaseView) findViewById(R.id.drawBeoordelingFaseView);
        learnedLetter = getLearnedLetter();
        nextAnimation = AnimationUtils.loadAnimation(this, R.anim.nextanimation);
        loadScreenSize();
        prepareSounds();
        nextButton = (ImageView) findViewById(R.id.beoordelingNext);
    }

    void prepareSounds() {
        prepareGoodSound();
        prepareRepeatSound();
        prepareWriteSound();
        prepareLetterSound();
    }

    void prepareGoodSound() {
        // The resource is found by name, so with language "ar" this loads raw/good_ar from the
        // app's own package.
        goodPlayer = MediaPlayer.create(this, context.getResources().getIdentifier(
                context.getPackageName() + ":raw/good_" + Messages.languageCode, null, null));
        goodPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                // The next button appears only after the praise sound finishes, so the child
                // cannot skip ahead mid-sound.
                nextButton.setVisibility(View.VISIBLE);
                nextButton.startAnimation(nextAnimation);
                nextButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        nextButton.clearAnimation();
                        nextButton.setVisibility(View.INVISIBLE);
                        // Resets the view to an untouched state: stroke cleared, no selected cell,
                        // not blocked.
                        drawView.clearPath();
                        drawView.selectedCell = null;
                        drawView.setBlock(false);
                        drawView.invalidate();
                        // setupCells picks new letters and a new candidate, and it must run before
                        // playLetterSound so the spoken letter matches the new candidate. The two
                        // restarts rebuild players so the next wrong tap or success can start them
                        // again.
                        drawView.setupCells();
                        restartRepeatSound();
                        restartGoodSound();
                        playLetterSound();
                    }
                });

            }
        });

    }

    void playLetterSound() {
        try {
            // A stopped MediaPlayer cannot start again without being prepared, so the player is
            // released and recreated from the current candidate letter each time. Any failure is
            // printed and swallowed.
            if (letterPlayer.isPlaying()) {
                letterPlayer.stop();
            }
            this.releasePlayer(letterPlayer);

            prepareLetterSound();
            letterPlayer.start();

        } catch (Exception e) {
            System.out.println("exception e:" + e.toString());
            e.printStackTrace();

        }
    }

    void restartGoodSound() {
        try {
            if (repeatPlayer.isPlaying()) {
                repeatPlayer.stop();
            }

            this.releasePlayer(goodPlayer);
            prepareGoodSound();

        } catch (Exception e) {
            System.out.println("exception e:" + e.toString());
            e.printStackTrace();

        }
    }

    void restartRepeatSound() {
        try {
            if (repeatPlayer.isPlaying()) {
                repeatPlayer.stop();
            }

            this.releasePlayer(repeatPlayer);
            prepareRepeatSound();

        } catch (Exception e) {
            System.out.println("exception e:" + e.toString());
            e.printStackTrace();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Goes to HomeActivity explicitly and finishes, instead of returning to whatever screen
        // was below on the back stack.
        Intent intent = new Intent(DrawBeoordelingFaseActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_beoordeling_fase);
        context = this;
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer(goodPlayer);
        releasePlayer(repeatPlayer);
        releasePlayer(writeLetterPlayer);
        releasePlayer(letterPlayer);

        finish();

    }

    @Override
    protected void onStop() {
        super.onStop();

        // All four players are released on stop and not rebuilt here. onRestart launches this
        // activity again, so onCreate creates new ones.
        releasePlayer(goodPlayer);
        releasePlayer(repeatPlayer);
        releasePlayer(writeLetterPlayer);
        releasePlayer(letterPlayer);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Starts a fresh copy of this activity with the same intent and finishes this one, so a
        // return from the background rebuilds the players in onCreate.
        Intent intent = getIntent();
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    void prepareRepeatSound() {

        repeatPlayer = MediaPlayer.create(this, context.getResources().getIdentifier(
                context.getPackageName() + ":raw/repeat_again_" + Messages.languageCode, null, null));

        repeatPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Lets the view accept wrong taps again once the try-again prompt has finished.
                drawView.unblock();
            }
        });

    }

    void prepareWriteSound() {
        writeLetterPlayer = MediaPlayer.create(this, context.getResources().getIdentifier(
                context.getPackageName() + ":raw/write_letter_" + Messages.languageCode, null, null));

        writeLetterPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // A new letter player is built just before playing, so the letter follows the
                // write prompt using the candidate letter current at that moment.
                prepareLetterSound();
                letterPlayer.start();
            }
        });
        // Play the sound
        writeLetterPlayer.start();
    }

    // Prepares the sound for the selected letter
    void prepareLetterSound() {

        // The raw resource name comes from LetterRadenFaseActivity.letterName for the view's
        // candidate letter index.
        String fileName = LetterRadenFaseActivity.letterName(drawView.getCandidateLetter());

        letterPlayer = MediaPlayer.create(this, context.getResources().getIdentifier(
                context.getPackageName() + ":raw/" + fileName, null, null));

    }

    void loadScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        screenWidth = width;
        screenHeight = height;

    }

    /**
     * If the record for startLevel is complete, that level counts as learned; otherwise the
     * previous one does, never below 1. Example: startLevel 4, not completed, gives 3; startLevel
     * 1, not completed, gives 1. The value needs the context field, which onCreate sets before
     * initViews.
     */
    public int getLearnedLetter() {

        if (RecordStore.isRecordCompleted(context, Messages.startLevel)) {
            return Messages.startLevel;
        } else {
            if (Messages.startLevel == 1) {
                return Messages.startLevel;
            } else
                return Messages.startLevel - 1;
        }

    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public MediaPlayer getGoodPlayer() {
        return goodPlayer;
    }

    public MediaPlayer getRepeatPlayer() {
        return repeatPlayer;
    }

}
