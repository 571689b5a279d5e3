/*
 * Runs the assisted colouring screen for one letter and, once the drawing view has no shape group
 * with samples left, plays a reward sequence that ends by opening the writing screen. On creation
 * it reads the saved language and the letter index from the intent, then plays a prompt followed
 * by the letter's own sound. Each call to playLetterSound plays the finish sound. When that sound
 * ends and isAllCompleted is true, the good sound plays and a chain starts: fly to medallion 5,
 * bounce it, fly to 6, bounce, fly to 7, bounce, then open WritingActivity. Each step is started
 * from the previous step's completion callback.
 */
package valvodex.com.coloriageapp;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Process;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import valvodex.com.coloriageapp.brush.base.ShapeGroup;
import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.util.ImageAnimator;
import valvodex.com.coloriageapp.util.Messages;
import valvodex.com.coloriageapp.util.RecordStore;

import java.util.Iterator;

public class DrawingFaseActivityAssisted extends AppCompatActivity {
    private ImageButton menuButton;
    Context context;
    /**
     * Target of every medallion flight animation; each prepare method looks it up again before
     * building, which yields the same view.
     */
    ImageButton	medailButton;
    /**
     * Medallions 1 to 4 show the medal image from the start; 5 to 7 receive it only when their
     * flight animation ends.
     */
    ImageView medallion1;
    ImageView medallion2;
    ImageView medallion3;
    ImageView medallion4;
    ImageView medallion5;
    ImageView medallion6;
    ImageView medallion7;
    /**
     * Cached by readScreenSize; the flight animations instead re-query the display through
     * getScreenWidth and getScreenHeight.
     */
    int 		screenWidth;
    int 		screenHeight;
    private MediaPlayer letterSound;
    private MediaPlayer goodSound;
    /**
     * Letter index from the intent extra currentIsolatedLetter; it picks the letter sound and is
     * passed on to the writing screen.
     */
    private int currentLetter;

    private Vibrator 		vibrator;


    /**
     * Loaded in initViews, then replaced by the setupBounce methods with instances that carry the
     * listeners driving the chain.
     */
    Animation 		bounce5Animation;
    Animation 		bounce6Animation;
    Animation 		bounce7Animation;

    MediaPlayer medailSound;
    MediaPlayer changeMedailSound;
    MediaPlayer finishLetterSound;
    MediaPlayer letterAgainSound;

    /**
     * Built afresh for each flight by the matching prepare method and null until then.
     */
    AnimationSet medallion5Animation = null;
    AnimationSet medallion6Animation = null;
    AnimationSet medallion7Animation = null;

    /**
     * Read through getters; nothing in this class changes these values.
     */
    int totalLetters=3;
    private int slotCount = 4;

    ImageAnimator 	animationHelper = new ImageAnimator();
    /**
     * Medallion whose flight is running; each prepare method sets it and that flight's end
     * listener reads it to show the medal. This works because the chain runs one flight at a time.
     */
    ImageView currentMedallion;
    DrawingFaseViewAssisted drawingView;


    /**
     * Also called by playLetterSound when it rebuilds the player, so the completion listener is
     * attached to every new instance.
     */
    void initFinishSound(){
        finishLetterSound = MediaPlayer.create(this,R.raw.finish_letter_sound);

        finishLetterSound.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The reward starts only if no shape group still has samples; otherwise nothing
                // more happens until playLetterSound is called again.
                if(isAllCompleted()) {
                    playGoodSound();
                }
            }
        });
    }


    void playGoodSound(){

        goodSound.start();

        // Attached just after start; it fires when playback completes and launches the first
        // medallion flight.
        goodSound.setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                prepareMedallion5Animation();
                medailButton.startAnimation(medallion5Animation);
            }
        });
    }

    void flyToMedallion6() {
        prepareMedallion6Animation();
        medailButton.startAnimation(medallion6Animation);
    }

    void flyToMedallion7() {
        prepareMedallion7Animation();
        medailButton.startAnimation(medallion7Animation);
    }

    /**
     * Updates this letter's record with the writing key and false, then opens WritingActivity with
     * every extra this screen received plus the letter index. finish closes this screen, so back
     * does not return to it.
     */
    public void openWriting() {
        RecordStore.updateRecordText(context, currentLetter, "writing", false);
        Intent writingIntent = new Intent(this, WritingActivity.class);

        // This intent's extras bundle is modified in place and reused for the new intent.
        Bundle extras = getIntent().getExtras();
        extras.putInt("currentIsolatedLetter", currentLetter);
        writingIntent.putExtras(extras);
        startActivity(writingIntent);

        finish();
    }

    void readScreenSize() {
        DisplayMetrics 	displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
    }

    /**
     * Queries the display on each call rather than using the cached fields.
     */
    public int getScreenHeight() {
        DisplayMetrics 	displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }


    public int getScreenWidth() {
        DisplayMetrics 	displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Frees the player's native resources; System.gc only requests a collection.
     */
    void releasePlayer(MediaPlayer mediaPlayer){
        mediaPlayer.release();
        System.gc();
    }

    public void initViews() {

        // Saved language, defaulting to ar; it forms the names of the language-specific sounds,
        // e.g. good_ar.
        Messages.languageCode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LANGUAGE", "ar");

        Bundle extras = getIntent().getExtras();
        // Bundle.getInt gives 0 if the key is absent.
        currentLetter = extras.getInt("currentIsolatedLetter");


        vibrator =  (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        drawingView = (DrawingFaseViewAssisted) findViewById(R.id.drawingFaseView);
        readScreenSize();

        // The setupBounce methods called from initSounds replace these three instances.
        bounce5Animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounce6Animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounce7Animation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        medallion1 = (ImageView) findViewById(R.id.medallion1);
        medallion1.setImageResource(R.mipmap.medaille_small);
        medallion2 = (ImageView) findViewById(R.id.medallion2);
        medallion3 = (ImageView) findViewById(R.id.medallion3);
        medallion4 = (ImageView) findViewById(R.id.medallion4);
        medallion5 = (ImageView) findViewById(R.id.medallion5);
        medallion6 = (ImageView) findViewById(R.id.medallion6);
        medallion7 = (ImageView) findViewById(R.id.medallion7);

        medallion2.setImageResource(R.mipmap.medaille_small);
        medallion3.setImageResource(R.mipmap.medaille_small);
        medallion4.setImageResource(R.mipmap.medaille_small);

        menuButton	= (ImageButton) findViewById(R.id.menu);
        medailButton	= (ImageButton) findViewById(R.id.medailImageButton);
        // Must run after currentLetter and the language code are set, since the sound resource
        // names are built from them; it also starts the intro prompt at once.
        initSounds();

        // The menu button opens the home screen and closes this one.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(DrawingFaseActivityAssisted.this, HomeActivity.class);
                startActivity(homeIntent);
                finish();
            }
        });

    }

    public int getCurrentLetter() {
        return currentLetter;
    }

    public int getTotalLetters() {
        return totalLetters;
    }

    public int getSlotCount() {
        return slotCount;
    }

    void initSounds(){
        // getIdentifier finds the raw resource by name, e.g. raw/good_ar for language ar, and
        // returns 0 if no such resource exists.
        goodSound = MediaPlayer.create(this,context.getResources().getIdentifier(
                context.getPackageName()+":raw/good_"+Messages.languageCode, null, null));

        playLetterIntro();

        medailSound = MediaPlayer.create(this, R.raw.medail);
        changeMedailSound = MediaPlayer.create(this, R.raw.changemedail);

        // These listeners link bounce 5 to flight 6, bounce 6 to flight 7 and bounce 7 to the
        // writing screen.
        setupBounce5Animation();
        setupBounce6Animation();
        setupBounce7Animation();

        initFinishSound();

    }

    /**
     * If the finish sound is still playing, it is stopped, released and rebuilt, so this call
     * starts it from the beginning with its listener in place; exceptions are printed and
     * swallowed.
     */
    void playLetterSound(){
        try {
            if(finishLetterSound.isPlaying()){
                finishLetterSound.stop();
                releasePlayer(finishLetterSound);
                initFinishSound();
            }
            finishLetterSound.start();
        } catch (Exception e) {
            System.out.println("exception e:"+e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, AlphabetMatrixActivity.class);
        startActivity(intent);
        Process.killProcess(Process.myPid());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_fase_assisted);
        context	=	this;
        initViews();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer(letterSound);
		releasePlayer(goodSound);
		releasePlayer(finishLetterSound);
		releasePlayer(letterAgainSound);

		releasePlayer(medailSound);
		releasePlayer(changeMedailSound);
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Every player is released whenever the screen leaves view, which is why onRestart starts
		// a fresh instance instead of reusing this one.
		releasePlayer(letterSound);
		releasePlayer(goodSound);
		releasePlayer(finishLetterSound);
		releasePlayer(letterAgainSound);

		releasePlayer(medailSound);
		releasePlayer(changeMedailSound);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Intent intent = getIntent();
		// Starting the activity's own intent opens a new instance with the same extras; this one
		// finishes.
		startActivity(intent);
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

    boolean animating = false;
    /**
     * Builds flight 5 toward medallion 5 from the current screen size. On start it plays the medal
     * sound; on end it shows the medal, vibrates for 500 ms and starts bounce 5, which leads to
     * flight 6.
     */
    public void prepareMedallion5Animation() {
        currentMedallion = medallion5;
        medailButton	= (ImageButton) findViewById(R.id.medailImageButton);
        medallion5Animation = animationHelper.buildAnimation(medallion5, getScreenWidth(),getScreenHeight());
        medallion5Animation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                medailSound.start();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                currentMedallion.setImageResource(R.mipmap.medaille_small);
                vibrator.vibrate(500);
                startBounce5();

                medallion5Animation.cancel();
                // postInvalidate asks the drawing view to redraw.
                drawingView.postInvalidate();

            }
        });

    }

    /**
     * Same as flight 5 but for medallion 6; its end starts bounce 6, which leads to flight 7.
     */
    public void prepareMedallion6Animation() {
        currentMedallion = medallion6;
        medailButton	= (ImageButton) findViewById(R.id.medailImageButton);
        medallion6Animation = animationHelper.buildAnimation(medallion6, getScreenWidth(),getScreenHeight());
        medallion6Animation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                medailSound.start();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                currentMedallion.setImageResource(R.mipmap.medaille_small);
                vibrator.vibrate(500);
                startBounce6();
                medallion6Animation.cancel();
            }
        });

    }

    /**
     * True only when every shape group in the drawing view has an empty sampled list, and also
     * true for an empty map. E.g. groups with sampled sizes 0, 0 and 2 give false because the
     * third still has samples.
     */
    boolean isAllCompleted() {
        boolean isComplete = true;
        Iterator<String> itr = drawingView.shapes.keySet().iterator();
        while(itr.hasNext()){
            ShapeGroup shapeGroup = (ShapeGroup) drawingView.shapes.get(itr.next());
            if(shapeGroup.getSampled().size() ==0 ) continue;
            isComplete = false;
        }
        return isComplete;
    }

    /**
     * Last flight; besides showing medallion 7 and starting bounce 7, its end clears animating.
     */
    public void prepareMedallion7Animation() {
        currentMedallion = medallion7;
        medailButton	= (ImageButton) findViewById(R.id.medailImageButton);
        medallion7Animation = animationHelper.buildAnimation(medallion7, getScreenWidth(),getScreenHeight());
        medallion7Animation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                medailSound.start();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                currentMedallion.setImageResource(R.mipmap.medaille_small);
                vibrator.vibrate(500);
                startBounce7();
                medallion7Animation.cancel();
                drawingView.postInvalidate();
                animating = false;
            }
        });

    }

    /**
     * Bounces run on the medallion views themselves, after the flight has run on medailButton.
     */
    void startBounce5() {
        medallion5.startAnimation(bounce5Animation);
    }

    void startBounce6() {
        medallion6.startAnimation(bounce6Animation);
    }

    void startBounce7() {
        medallion7.startAnimation(bounce7Animation);
    }


    /**
     * Bounce 5 plays the change-medal sound when it starts and launches flight 6 when it ends.
     */
    void setupBounce5Animation(){

        bounce5Animation = AnimationUtils.loadAnimation(this, R.anim.bounce);



        bounce5Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                changeMedailSound.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bounce5Animation.cancel();
                flyToMedallion6();
            }
        });
    }

    /**
     * Bounce 6 plays the change-medal sound when it starts and launches flight 7 when it ends.
     */
    void setupBounce6Animation(){

        bounce6Animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounce6Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                changeMedailSound.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bounce6Animation.cancel();
                flyToMedallion7();
            }
        });
    }

    /**
     * Final bounce; when it ends, this screen is left for the writing screen.
     */
    void setupBounce7Animation(){
        bounce7Animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounce7Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                changeMedailSound.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bounce7Animation.cancel();
                openWriting();
            }
        });
    }

    /**
     * Plays color_letter_again in the current language, then, from its completion listener, the
     * letter's own sound, whose resource name comes from LetterRadenFaseActivity.letterName.
     */
    void playLetterIntro(){
        letterAgainSound = MediaPlayer.create(this,context.getResources().getIdentifier(
                context.getPackageName()+":raw/color_letter_again_"+Messages.languageCode, null, null));
        letterSound = MediaPlayer.create(this,context.getResources().getIdentifier(
                context.getPackageName()+":raw/"+LetterRadenFaseActivity.letterName(currentLetter), null, null));
        letterAgainSound.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                letterSound.start();
                // The empty listener means nothing follows the letter sound.
                letterSound.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
            }
        });
        letterAgainSound.start();
    }

}
