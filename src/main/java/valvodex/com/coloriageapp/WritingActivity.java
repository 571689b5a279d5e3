/*
 * Runs the letter-tracing screen. It reads the letter index and the language, hosts a WritingView
 * where the child traces, and plays a spoken prompt when it starts. When the view reports a fully
 * traced region, a new finish sound plays. If every region is then complete, a three-step reward
 * chain runs: medallion 8, then medallion 9, then the goto medal. Each step flies in through
 * ImageAnimator, vibrates and bounces, and each bounce's end starts the next step. The last step
 * shows the next button and the switch, and pressing next saves progress and returns to the
 * alphabet grid.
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
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;

import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.handle.Handle;
import valvodex.com.coloriageapp.util.ImageAnimator;
import valvodex.com.coloriageapp.util.Messages;
import valvodex.com.coloriageapp.util.RecordStore;

import java.util.Set;

public class WritingActivity  extends AppCompatActivity {

    /**
     * Says the letter itself; it is started only from the prompt's completion listener in
     * loadLetterSounds.
     */
    private MediaPlayer letterSound;
    MediaPlayer medalSound,changeMedalSound, writeLetterSound,finishLetterSound;
    Animation bounceAnimation,nextAnimation,gotoBounce ;
    Animation medallion8Bounce,medallion9Bounce;
    ImageView  medallion1,medallion2,medallion3
            ,medallion4,medallion5,medallion6,medallion7,medallion8,medallion9
            , gotoWriteView,
            currentMedal  ;
    ImageButton  medalButton, nextButton ;
    /**
     * Builds each medal's fly-in AnimationSet from a target view and the screen size at the moment
     * of building.
     */
    ImageAnimator medalAnimator = new ImageAnimator();
    private ImageButton menuButton;
    /**
     * Each set stays null until its animate* method builds it; the matching reward method builds
     * the set first and then starts it on medalButton.
     */
    AnimationSet  medallion8Set = null;
    AnimationSet  medallion9Set = null ;
    AnimationSet  gotoSet = null ;

    /**
     * Taken from the intent extra "currentIsolatedLetter". It picks the letter sound and is the
     * record that onNextClicked updates and compares progress against.
     */
    int letterIndex;
    float screenWidth, screenHeight;
    /**
     * Cleared when the final goto medal lands.
     */
    boolean animating = false;
    int medalCounter;
    Vibrator vibrator;
    Switch toggleSwitch;Context context;boolean switchChecked = false;
    WritingView writingView;


    /**
     * Builds the last fly-in of the chain but does not start it; animateGotoReward starts it. Its
     * end handler lands and bounces the medal, then shows the next button and the switch, so
     * moving on is only offered after the whole chain has played.
     */
    public void animateGotoMedal(  ){
        // Shared with the other medal builders, and each end handler reads it. This works because
        // the chain builds each fly-in only after the previous bounce has ended.
        currentMedal = gotoWriteView;
        medalButton = findViewById(R.id.medailImageButton) ;
        gotoSet =  medalAnimator.buildAnimation(gotoWriteView, getScreenWidth(),getScreenHeight()) ;
        gotoSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                medalSound.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                currentMedal.setImageResource(R.mipmap.medaille_small);
                vibrator.vibrate(500);
                startGotoBounce();
                gotoSet.cancel();
                writingView.postInvalidate();
                animating = false ;
                nextButton.setVisibility(View.VISIBLE);
                toggleSwitch.setVisibility(View.VISIBLE);
                nextButton.startAnimation(nextAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Both getters read the display metrics again on each call, so every fly-in is built from the
     * pixel size current at that moment.
     */
    public int getScreenHeight(){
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
     * Caches the display size in the float fields once, during initViews.
     */
    void  readScreenSize(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
    }

    /**
     * initFinishSound builds a new player on every call, so the listener that checks
     * isLetterComplete is attached to the player started here. The previous player is released.
     */
    void playFinishSound(){
        releasePlayer(finishLetterSound);
        initFinishSound();
        finishLetterSound.start();
    }

    /**
     * Frees the player's native resources and then requests a garbage collection. A null player
     * throws a NullPointerException here.
     */
    void releasePlayer(MediaPlayer mp){
        mp.release();
        Runtime.getRuntime().gc();
    }
    /**
     * Must run after setContentView, because every findViewById needs the inflated layout. The
     * order inside also matters: letterIndex and Messages.languageCode are set before loadSounds,
     * which builds resource names from both.
     */
    public void initViews(){
        // The saved language code, or "ar" when none was saved; it selects the spoken prompt file.
        String language = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("LANGUAGE", "ar");
        Messages.languageCode = language ;
        toggleSwitch = findViewById(R.id.switch1);
        toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked hides the guide overlay of outline, selected and pending points;
                // unchecked shows it again.
                if(isChecked) {
                    writingView.setShowOverlay(false);

                 }else{
writingView.setShowOverlay(true);

                 }
                writingView.postInvalidate();
            }
        });

        vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        medalCounter = 0 ;
        writingView = (WritingView) findViewById(R.id.writingView);
        // getExtras() is null when the intent carries no extras, so launching without any extras
        // throws here. When extras exist but lack the key, getInt yields 0.
        letterIndex  = getIntent().getExtras().getInt("currentIsolatedLetter") ;
        writingView.setCurrentIsolatedLetterIndex(letterIndex);
        readScreenSize();
        nextAnimation = AnimationUtils.loadAnimation(this, R.anim.nextanimation);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        medallion1 = (ImageView) findViewById(R.id.medallion1);
        medallion1.setImageResource(R.mipmap.medaille_small);

        medallion2 = (ImageView) findViewById(R.id.medallion2);

        medallion3 = (ImageView) findViewById(R.id.medallion3);

        medallion4 = (ImageView) findViewById(R.id.medallion4);

        medallion2.setImageResource(R.mipmap.medaille_small);
        medallion3.setImageResource(R.mipmap.medaille_small);
        medallion4.setImageResource(R.mipmap.medaille_small);

        medallion5 =(ImageView) findViewById(R.id.medallion5) ;

        medallion6 =(ImageView) findViewById(R.id.medallion6) ;

        medallion7 =(ImageView) findViewById(R.id.medallion7) ;


        medallion5.setImageResource(R.mipmap.medaille_small);
        medallion6.setImageResource(R.mipmap.medaille_small);
        medallion7.setImageResource(R.mipmap.medaille_small);

        medalButton = (ImageButton) findViewById(R.id.medailImageButton) ;

        medallion8 =(ImageView) findViewById(R.id.medallion8) ;
        medallion9 =(ImageView) findViewById(R.id.medallion9) ;



         nextButton = findViewById(R.id.next) ;
        // Stays hidden until the goto medal's end handler shows it.
        nextButton.setVisibility(View.INVISIBLE);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           onNextClicked();
            }
        });



        gotoWriteView = findViewById(R.id.gotoWriteActivity);
        loadSounds();

        menuButton = findViewById(R.id.menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button goes to HomeActivity and finishes this screen, without saving
                // progress.
                Intent intent = new Intent(WritingActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();        }
        });



    }

    /**
     * changeMedalSound is created before the bounce listeners that start it. The bounces are only
     * loaded here, not started.
     */
    void loadSounds(){
        medalSound = MediaPlayer.create(this,R.raw.medail);
        changeMedalSound = MediaPlayer.create(this,R.raw.changemedail);
        initMedallion8Bounce();
        initMedallion9Bounce();
        initGotoBounce();
        loadLetterSounds();
        initFinishSound();
    }
    /**
     * First step of the reward chain, started by animateCompletedLetter. Unlike the goto step, its
     * end handler leaves the next button hidden, and the medallion 8 bounce it starts hands over
     * to animateMedallion9Reward.
     */
    public void animateMedallion8(){
        currentMedal = medallion8;
        medalButton = (ImageButton) findViewById(R.id.medailImageButton) ;
        medallion8Set =  medalAnimator.buildAnimation(medallion8, getScreenWidth(),getScreenHeight()) ;
        medallion8Set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                medalSound.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                currentMedal.setImageResource(R.mipmap.medaille_small);
                vibrator.vibrate(500);
                startMedallion8Bounce();
                medallion8Set.cancel();
                writingView.postInvalidate();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });



    }

    /**
     * Second step, following the medallion 8 pattern. Its end handler does not redraw the
     * WritingView, and its bounce leads on to animateGotoReward.
     */
    public void animateMedallion9(  ){
        currentMedal = medallion9;
        medalButton = (ImageButton) findViewById(R.id.medailImageButton) ;
        medallion9Set =  medalAnimator.buildAnimation(medallion9, getScreenWidth(),getScreenHeight()) ;
        medallion9Set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                medalSound.start();

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                currentMedal.setImageResource(R.mipmap.medaille_small);
                vibrator.vibrate(500);
                                startMedallion9Bounce();
                medallion9Set.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * True only when every region has as many selected points as outline points, and also true for
     * an empty region map. Example: regions at 12/12, 9/9 and 10/11 give false.
     */
    boolean isLetterComplete(){
  boolean letterComplete = true;
        for (String key : (Set<String>)writingView.regions.keySet()) {
            Handle region = (Handle)writingView.regions.get(key);
            if ( region.getOutline().size() != region.getSelected().size())
                letterComplete = false;
        }return  letterComplete;
    }


    void startMedallion8Bounce(){


     medallion8.startAnimation( medallion8Bounce);
    }

    /**
     * Back goes to the alphabet grid rather than the previous screen, and saves no progress.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, AlphabetMatrixActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * context is assigned before initViews, which uses it for the vibrator and the resource
     * lookups.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writing);
        context = this ;
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer(letterSound);
        releasePlayer(medalSound);
        releasePlayer(writeLetterSound);
        releasePlayer(changeMedalSound);
        releasePlayer(finishLetterSound);

        finish();
    }

    /**
     * All players are released on stop. onRestart relaunches the activity and finishes this one, so
     * a new instance loads fresh players.
     */
    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer(letterSound);
        releasePlayer(medalSound);
        releasePlayer(writeLetterSound);
        releasePlayer(changeMedalSound);
        releasePlayer(finishLetterSound);
    }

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
        // Plays the spoken prompt; its completion listener then plays the letter's own sound. An
        // instance that onRestart has just finished has released its players and stays silent.
        if (!isFinishing()) writeLetterSound.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }



    void   startMedallion9Bounce(){
        medallion9.startAnimation( medallion9Bounce);
    }
    void   startGotoBounce(){

        gotoWriteView.startAnimation( gotoBounce);
    }

    /**
     * Each bounce plays the change-medal sound as it starts; when this one ends, the chain moves
     * on to medallion 9.
     */
    void initMedallion8Bounce() {
        medallion8Bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        medallion8Bounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                changeMedalSound.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                medallion8Bounce.cancel();
                animateMedallion9Reward();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    void initMedallion9Bounce() {
        medallion9Bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        medallion9Bounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                changeMedalSound.start();
            }


            @Override
            public void onAnimationEnd(Animation animation) {
                medallion9Bounce.cancel();
                animateGotoReward();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * End of the chain: when the goto bounce finishes, nothing further starts.
     */
    void initGotoBounce() {
        gotoBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        gotoBounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                changeMedalSound.start();
            }


            @Override
            public void onAnimationEnd(Animation animation) {
                gotoBounce.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Both players are looked up by resource name in the app package at runtime. For example,
     * language "ar" gives raw/write_letter_ar, and the letter's file name comes from
     * LetterRadenFaseActivity.letterName(letterIndex). A name with no raw resource yields id 0,
     * and MediaPlayer.create returns null when it cannot build a player.
     */
    void loadLetterSounds(){
        writeLetterSound  = MediaPlayer.create(this,context.getResources().
                getIdentifier(context.getPackageName()+":raw/write_letter_"+ Messages.languageCode,null,null));
        letterSound = MediaPlayer.create(this,context.getResources().
                getIdentifier(context.getPackageName()+":raw/"+ LetterRadenFaseActivity.letterName(letterIndex),null,null));
        // Chains the two sounds: onStart plays the prompt, and when it finishes the letter sound
        // plays.
        writeLetterSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                letterSound.start();
                letterSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
            }
        });
    }

    /**
     * The completeness check runs only after the finish sound has played to its end. So the medal
     * chain starts when the sound ends, and only if every region is fully traced.
     */
    void  initFinishSound(){
        finishLetterSound = MediaPlayer.create(this,R.raw.finish_letter_sound);
        finishLetterSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if( isLetterComplete() ) {
                    animateCompletedLetter();
                }
            }
        });

    }

    /**
     * animateMedallion8 must run first because it assigns medallion8Set. The set is started on
     * medalButton, while medallion8 itself is only passed to ImageAnimator.
     */
    void animateCompletedLetter() {
        animateMedallion8();
        medalButton.startAnimation( medallion8Set);

    }

    void animateMedallion9Reward(){
        animateMedallion9();
        medalButton.startAnimation( medallion9Set);
    }

    void animateGotoReward(){
        animateGotoMedal();
        medalButton.startAnimation( gotoSet);

    }
    /**
     * Saves progress, then leaves for the alphabet grid. LASTLEARNEDLETTER is stored as a string
     * and advances by one only when this letter is at or past it and is not the lesson's last.
     * With 6 letters per lesson, letterIndex 3 with a stored "2" stores "4", while letterIndex 5
     * stores nothing.
     */
    public void onNextClicked() {
        Intent intent = new Intent(this, AlphabetMatrixActivity.class);
        startActivity(intent);
        RecordStore.updateRecordText(context,letterIndex,"uitleg", true);
        // Read before the update below, so it holds the value from before this letter. A stored
        // value that is not an integer makes Integer.valueOf throw.
        Messages.startLevel = Integer.valueOf(PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext()).getString("LASTLEARNEDLETTER","1")) ;

        // Only the paid edition unlocks this letter's record here.
        if(AppConfig.edition == AppConfig.Edition.PAID)
 RecordStore.setRecordLocked(context, letterIndex ,false);


        if (letterIndex < AppConfig.lettersPerLesson - 1 ){
         if(Messages.startLevel <= letterIndex) {
             PreferenceManager.getDefaultSharedPreferences(context)
                     .edit().putString("LASTLEARNEDLETTER", String.valueOf(letterIndex + 1)).apply();
         }
        }
            finish();
    }

}
