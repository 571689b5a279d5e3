/*
 * Runs one letter-colouring screen: it reads the chosen letter and the language, speaks a prompt,
 * and once the finish sound ends with every drawing region done it plays a medal reward and then
 * opens the assisted drawing screen. The reward is a chain of callbacks: the good sound's
 * completion flies medallion 2 in on the medal button, and each medallion animation's end starts a
 * bounce on that medallion. Each bounce's end starts the next medallion, and the third bounce
 * opens DrawingFaseActivityAssisted. Sound resources are looked up by name from the language code
 * stored in Messages. All six MediaPlayers are released in onStop and onDestroy, and onRestart
 * relaunches the activity so they are created again.
 */
package valvodex.com.coloriageapp;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import valvodex.com.coloriageapp.brush.base.ShapeGroup;
import valvodex.com.coloriageapp.util.ImageAnimator;
import valvodex.com.coloriageapp.util.Messages;
import valvodex.com.coloriageapp.free.R;

import java.util.Set;

public class DrawingFaseActivity extends AppCompatActivity {

    private ImageButton menuButton;


    DrawingFaseView drawingView;
    ImageButton medailButton;

    /**
     * currentMedallion points at whichever medallion the latest setupMedallion call chose, and the
     * animation-end listeners read it to swap that medallion's image.
     */
    ImageView medallion1, medallion2, medallion3, medallion4, currentMedallion;


    /**
     * Each one drives the bounce of one medallion: 1 for medallion2, 2 for medallion3 and 3 for
     * medallion4, and its end listener moves the reward chain on.
     */
    Animation bounceAnimation1, bounceAnimation2, bounceAnimation3;


    private MediaPlayer goodSoundPlayer;


    private MediaPlayer letterSoundPlayer;
    private int currentLetter;

    Context context;

    MediaPlayer colorLetterSoundPlayer;

    MediaPlayer finishSoundPlayer;


    MediaPlayer medalSoundPlayer;
    MediaPlayer changeMedalSoundPlayer;

    /**
     * Stay null until the matching setupMedallion method builds them, so they are only usable
     * after that call.
     */
    AnimationSet medallion2AnimationSet = null;
    AnimationSet medallion3AnimationSet = null;
    AnimationSet medallion4AnimationSet = null;

    /**
     * Filled once by readScreenSize during initViews; the medallion animations query the display
     * again through getScreenWidth and getScreenHeight instead of reading these fields.
     */
    int screenWidth=0, screenHeight=0;

    /**
     * Fixed values returned by the getters below; nothing in this class changes them.
     */
    int firstIndex=1;
    int secondIndex= 3;
    private int thirdIndex= 4;

    ImageAnimator animationHelper=new ImageAnimator();

    private Vibrator vibrator;

    /**
     * Cleared when the fourth medallion animation ends.
     */
    boolean isBusy=false;

    // Plays the "color the letter" prompt, followed by the name of the current letter
    void playColorLetterSound(){
        // The resource name is built as package plus ":raw/" plus a base name, so getIdentifier
        // needs no separate type or package; with language "ar" the prompt is looked up as
        // color_letter_ar.
        colorLetterSoundPlayer = MediaPlayer.create(this, context.getResources().getIdentifier(context.getPackageName() + ":raw/" +"color_letter_" + Messages.languageCode,null, null));
        // The letter clip is chosen by the name LetterRadenFaseActivity.letterName gives for
        // currentLetter, so it changes with the letter passed in the intent.
        letterSoundPlayer = MediaPlayer.create(this, context.getResources().getIdentifier(context.getPackageName() + ":raw/" + LetterRadenFaseActivity.letterName(currentLetter), null, null));

        colorLetterSoundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The letter name starts only after the prompt completes, so the two clips never
                // overlap.
                letterSoundPlayer.start();
                letterSoundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                    }
                });
            }
        });
        colorLetterSoundPlayer.start();
    }

    void prepareFinishSound(){
        finishSoundPlayer = MediaPlayer.create(this, R.raw.finish_letter_sound);
        // The completion listener is what starts the reward: when the sound ends and
        // isAllLettersComplete holds, the medal sequence begins; otherwise nothing follows.
        finishSoundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isAllLettersComplete()) {
                    playGoodSoundAndBounce();
                }
            }
        });
    }



    void playGoodSoundAndBounce(){
        goodSoundPlayer.start();

        // The listener is attached after start, so it is already in place when the good sound
        // completes and the first medallion animation is launched.
        goodSoundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setupMedallion2();

                medailButton.startAnimation(medallion2AnimationSet);
            }
        });
    }

    void animateMedallion3(){
        setupMedallion3();

        medailButton.startAnimation(medallion3AnimationSet);
    }

    void animateMedallion4(){
        setupMedallion4();
        medailButton.startAnimation(medallion4AnimationSet);
    }

    public void initViews(){
        // The language defaults to "ar" when no LANGUAGE preference is stored; it is written to
        // the static Messages.languageCode, which every sound lookup in this class reads.
        Messages.languageCode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LANGUAGE", "ar");

      // Bundle.getInt yields 0 when the "currentIsolatedLetter" key is absent, so the letter would
      // silently become 0.
      currentLetter =  getIntent().getExtras().getInt("currentIsolatedLetter");
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        drawingView=(DrawingFaseView)findViewById(R.id.drawingFaseView);

        readScreenSize();

        // These instances are replaced by initBounceAnimation1 to 3 inside initSounds, which also
        // attach the listeners, so the animations that actually play are the later ones.
        bounceAnimation1 = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnimation2 = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnimation3 = AnimationUtils.loadAnimation(this, R.anim.bounce);

        medallion1 = (ImageView) findViewById(R.id.medallion1);
        // The first medallion is shown as earned from the start; medallions 2 to 4 receive the
        // same image only when their fly-in animation ends.
        medallion1.setImageResource(R.mipmap.medaille_small);

        medallion2 = (ImageView) findViewById(R.id.medallion2);
        medallion3 = (ImageView) findViewById(R.id.medallion3);
        medallion4 = (ImageView) findViewById(R.id.medallion4);
        medailButton = (ImageButton) findViewById(R.id.medailImageButton);

        // Must run after languageCode and currentLetter are set, because it builds players from
        // them and starts the spoken prompt at once.
        initSounds();

        menuButton = (ImageButton) findViewById(R.id.menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DrawingFaseActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public int getCurrentLetter(){
        return currentLetter;
    }

    public int getFirstIndex(){
        return firstIndex;
    }

    public int getSecondIndex(){
        return secondIndex;
    }

    public int getThirdIndex(){
        return thirdIndex;
    }

    void initSounds(){
        // With language "fr" this resolves the raw resource good_fr; the player is started later
        // by playGoodSoundAndBounce.
        goodSoundPlayer = MediaPlayer.create(this, context.getResources().getIdentifier(context.getPackageName() + ":raw/" +"good_" + Messages.languageCode,null, null));

        playColorLetterSound();
        medalSoundPlayer = MediaPlayer.create(this, R.raw.medail);
        changeMedalSoundPlayer = MediaPlayer.create(this, R.raw.changemedail);

        initBounceAnimation1();
        initBounceAnimation2();
        initBounceAnimation3();

        prepareFinishSound();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always leads to the alphabet grid, and finish removes this screen so it is not kept
        // under it.
        Intent intent = new Intent(this, AlphabetMatrixActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_fase);
        // Set before initViews because that method and the sound helpers it calls resolve
        // resources and services through this field.
        this.context = this;

        initViews();
        Log.e("Language", Messages.languageCode);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the same six players that onStop releases, then calls finish.
        releasePlayer(goodSoundPlayer);
        releasePlayer(letterSoundPlayer);

        releasePlayer(finishSoundPlayer);
        releasePlayer(colorLetterSoundPlayer);
        releasePlayer(medalSoundPlayer);
        releasePlayer(changeMedalSoundPlayer);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Frees all six players whenever the screen is hidden, which is why onRestart rebuilds the
        // activity instead of reusing them.
        releasePlayer(goodSoundPlayer);

        releasePlayer(letterSoundPlayer);
        releasePlayer(finishSoundPlayer);
        releasePlayer(colorLetterSoundPlayer);
        releasePlayer(medalSoundPlayer);
        releasePlayer(changeMedalSoundPlayer);
    }

    // The players are released in onStop, so the activity is started again when coming back
    @Override
    protected void onRestart() {
        super.onRestart();
        startActivity(getIntent());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    void playFinishSound(){

        try {
            // When the sound is still playing, a new player is built so the call restarts it from
            // the beginning, and prepareFinishSound reattaches the listener that starts the reward
            // chain.
            if (finishSoundPlayer.isPlaying()) {
                finishSoundPlayer.stop();
                releasePlayer(finishSoundPlayer);
                prepareFinishSound();
            }
            finishSoundPlayer.start();


        } catch (Exception e) {
            System.out.println("exception e:" + e.toString());
            e.printStackTrace();
        }
    }

    public void setupMedallion2(){
        medallion2 = (ImageView) findViewById(R.id.medallion2);
        currentMedallion = medallion2;
        medailButton = (ImageButton) findViewById(R.id.medailImageButton);
        // The animation is built by animationHelper from the target medallion and the current
        // display size, but it runs on the medal button, which appears to travel to the
        // medallion's place.
        medallion2AnimationSet = animationHelper.buildAnimation(medallion2, getScreenWidth(), getScreenHeight());

        medallion2AnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The medal sound starts together with the fly-in, not after it.
                medalSoundPlayer.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                currentMedallion.setImageResource(R.mipmap.medaille_small);
                // Vibrates for 500 milliseconds as the medallion is marked earned.
                vibrator.vibrate(500);

                // Ending the fly-in hands control to bounceAnimation1, whose end listener starts
                // medallion 3.
                startMedallion2Bounce();

                medallion2AnimationSet.cancel();
                // postInvalidate asks the drawing view to redraw on its next frame, so the canvas
                // is refreshed after the animation.
                drawingView.postInvalidate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setupMedallion3() {
        medallion3 = (ImageView) findViewById(R.id.medallion3);
        currentMedallion = medallion3;
        medailButton = (ImageButton) findViewById(R.id.medailImageButton);
        medallion3AnimationSet = animationHelper.buildAnimation(medallion3, getScreenWidth(), getScreenHeight());

        medallion3AnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                medalSoundPlayer.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                currentMedallion.setImageResource(R.mipmap.medaille_small);
                vibrator.vibrate(500);

                // Hands control to bounceAnimation2, whose end listener starts medallion 4.
                startMedallion3Bounce();
                medallion3AnimationSet.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

     // True when no shape group has sampled regions left
     boolean isAllLettersComplete(){
        boolean result=true;
        // Each value is cast to ShapeGroup and counts as finished when its sampled collection is
        // empty; with groups of sizes 0 and 2 the loop stops at the second group and returns
        // false, and an empty map returns true.
        Set<String> keys = drawingView.regions.keySet();
        for (String key : keys){
            ShapeGroup sGroup = (ShapeGroup) drawingView.regions.get(key);
            if(sGroup.getSampled().size() != 0){
                result=false;
                break;
            }
        }
        return result;
    }

    public void setupMedallion4() {
        medallion4 = (ImageView) findViewById(R.id.medallion4);
        currentMedallion = medallion4;
        medailButton = (ImageButton) findViewById(R.id.medailImageButton);
        // Last medallion of the chain; its end also clears isBusy before the final bounce.
        medallion4AnimationSet = animationHelper.buildAnimation(medallion4, getScreenWidth(), getScreenHeight());

        medallion4AnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                medalSoundPlayer.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                currentMedallion.setImageResource(R.mipmap.medaille_small);
                vibrator.vibrate(500);

                // bounceAnimation3's end listener opens the assisted screen, so this bounce closes
                // the screen.
                startMedallion4Bounce();

                medallion4AnimationSet.cancel();
                drawingView.postInvalidate();
                isBusy=false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }

        });
    }

    void startMedallion2Bounce(){
        medallion2.startAnimation(bounceAnimation1);
    }


    void startMedallion3Bounce(){
        medallion3.startAnimation(bounceAnimation2);
    }

    void startMedallion4Bounce(){
        medallion4.startAnimation(bounceAnimation3);
    }


   public void openAssistedActivity(){

       // The letter's record becomes "drawingAssisted" before the assisted screen
       // opens.
       valvodex.com.coloriageapp.util.RecordStore.updateRecordText(context, currentLetter, "drawingAssisted", false);

        Intent intent = new Intent(this, DrawingFaseActivityAssisted.class);
        // The incoming extras are forwarded with the letter written back under the same key the
        // assisted screen reads.
        Bundle extras = getIntent().getExtras();
        extras.putInt("currentIsolatedLetter", currentLetter);
        intent.putExtras(extras);
        startActivity(intent);
        // finish keeps this screen out of the back stack once the assisted screen is open.
        finish();
    }

    void readScreenSize(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
    }

    public int getScreenHeight(){
        // The display is queried on every call, so the result follows the current window rather
        // than the values stored by readScreenSize.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    public int getScreenWidth(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * The player must not be null. Both onStop and onDestroy pass every player here.
     */
    void releasePlayer(MediaPlayer player){
        player.release();
        // Requests a garbage collection after each release.
        System.gc();
    }

    void initBounceAnimation1(){
        bounceAnimation1 = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Every bounce starts with the change-medal sound; the three bounce listeners
                // differ only in what their end triggers.
                changeMedalSoundPlayer.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end listeners call cancel on their own finished animation before starting
                // the next step.
                bounceAnimation1.cancel();

                // Bounce of medallion 2 is over, so medallion 3 flies in next.
                animateMedallion3();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    void initBounceAnimation2(){
        bounceAnimation2 = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                changeMedalSoundPlayer.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bounceAnimation2.cancel();
                // Bounce of medallion 3 is over, so medallion 4 flies in next.
                animateMedallion4();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    void initBounceAnimation3(){
        bounceAnimation3 = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnimation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                changeMedalSoundPlayer.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bounceAnimation3.cancel();
                // Final step of the reward chain: the letter's record is updated and the assisted
                // drawing screen replaces this one.
                openAssistedActivity();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
