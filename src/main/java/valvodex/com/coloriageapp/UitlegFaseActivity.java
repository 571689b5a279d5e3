/*
 * Runs the explanation step for one letter: a chained demo speaks the letter and its three picture
 * words, then the child may tap each item to hear it again. Once all three words have been heard,
 * a praise sound plays, a medal flies across the screen and the next button appears. Sounds and
 * pictures are found by name from the letterName extra and the stored language code. setupAudio
 * creates every MediaPlayer up front, and completion listeners hand control from one player to the
 * next. Leaving releases the players, returning relaunches the screen, and next passes the letter
 * index to the drawing step.
 */
package valvodex.com.coloriageapp;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.util.ImageAnimator;
import valvodex.com.coloriageapp.util.Messages;
import valvodex.com.coloriageapp.util.RecordStore;

public class UitlegFaseActivity extends AppCompatActivity
{
	Context context;
	/**
	 * Index of the letter from the "currentIsolatedLetter" extra; it sets the button text, the
	 * record update and the extra sent to the drawing step.
	 */
	int letterIndex;
	/**
	 * Set by taps. playGoodIfAllHeard reads only the three word flags, not letterHeard.
	 */
	Boolean letterHeard=false;
	Boolean word1Heard=false;
	Boolean word2Heard=false;
	Boolean word3Heard=false;
	/**
	 * Raw resource ids resolved by name in initViews; getIdentifier gives 0 when no resource has
	 * that name.
	 */
	int letterSoundRes;
	int word1SoundRes;
	int word2SoundRes;
	int word3SoundRes;
	/**
	 * Players for taps. Each tap releases the old player and builds a new one, so a replay always
	 * starts from the beginning.
	 */
	MediaPlayer letterSound;
	MediaPlayer word1Sound, word2Sound, word3Sound;
	MediaPlayer medailSound, yourTurnSound;
	MediaPlayer changeMedailSound;
	MediaPlayer startLetterSound;
	private MediaPlayer goodSound;
	/**
	 * Echo players used only for the opening demo; the last one in the chain releases all three
	 * word echoes.
	 */
	private MediaPlayer letterEcho;
	private MediaPlayer word1Echo;
	private MediaPlayer word2Echo;
	private MediaPlayer word3Echo;
	Button letterButton;
	ImageButton word1Button, word2Button, word3Button;
	ImageButton nextButton;
	ImageButton medailButton;
	ImageButton menuButton;
	WordClickListener clickListener;
	Animation bounceAnimation, nextAnimation;

	Intent nextIntent;

	// Animation-specifieke velden
	ImageView medallion1View;
	ImageView medallion2View;
	ImageView medallion9View;
	float medallionX, medallionY;
	/**
	 * Display size in pixels, read by readScreenSize and passed to buildAnimation when the praise
	 * sound ends.
	 */
	int screenWidth, screenHeight;
	AnimationSet medailAnimation = null;
	Vibrator vibrator;
	/**
	 * Becomes true when the medal animation starts, so the praise sound and medal run at most once
	 * per screen.
	 */
	boolean medailAwarded = false;

	ImageAnimator animationHelper = new ImageAnimator();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(this, AlphabetMatrixActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_uitleg_fase);
		// getExtras() must be non-null here; a missing int extra reads as 0.
		letterIndex = getIntent().getExtras().getInt("currentIsolatedLetter");
		initViews();
		Log.e("Language",Messages.languageCode);
	}

	@Override
	protected void onDestroy()
	{
		// releasePlayer does not check for null, so every player listed here must exist;
		// setupAudio creates all of them during onCreate.
		releasePlayer(medailSound);
		releasePlayer(startLetterSound);
		releasePlayer(yourTurnSound);
		releasePlayer(word1Sound);
		releasePlayer(word2Sound);
		releasePlayer(word3Sound);
		if (word1Echo != null) releasePlayer(word1Echo);
		if (word2Echo != null) releasePlayer(word2Echo);
		if (word3Echo != null) releasePlayer(word3Echo);
		releasePlayer(letterEcho);
		releasePlayer(letterSound);
		releasePlayer(goodSound);
		releasePlayer(changeMedailSound);
		finish();
		super.onDestroy();
	}

	@Override
	protected void onStop()
	{
		// Frees all audio when the screen is hidden; onRestart then replaces this instance instead
		// of reusing the released players.
		super.onStop();

		if (word1Echo != null) releasePlayer(word1Echo);
		if (word2Echo != null) releasePlayer(word2Echo);
		if (word3Echo != null) releasePlayer(word3Echo);

		releasePlayer(medailSound);
		releasePlayer(startLetterSound);
		releasePlayer(yourTurnSound);
		releasePlayer(word1Sound);
		releasePlayer(word2Sound);
		releasePlayer(word3Sound);
		releasePlayer(letterEcho);
		releasePlayer(letterSound);
		releasePlayer(goodSound);
		releasePlayer(changeMedailSound);

	}

	/**
	 * Coming back starts a new screen from the same intent. Its initViews builds fresh players and
	 * replays the demo. This instance's players were already released in onStop, and it finishes.
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();
		Intent intent = getIntent();
		startActivity(intent);
		finish();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	/**
	 * Builds the tap player but does not start it; the click handler calls start. Its completion
	 * also runs the praise check.
	 */
	void playLetterSound()
	{
		letterSound = MediaPlayer.create(this, letterSoundRes);
		letterSound.setOnCompletionListener(new OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer player)
			{
				playGoodIfAllHeard();
			}
		});
	}

	/**
	 * A single listener serves the menu, letter, word and next buttons, dispatching on the clicked
	 * view's id.
	 */
	class WordClickListener implements OnClickListener
	{

		@Override
		public void onClick(View p1)
		{
			switch (p1.getId()){
				case R.id.menu:
					startActivity(new Intent(UitlegFaseActivity.this, HomeActivity.class));
					finish();
					break;
				case R.id.letterTV:
					try{
						// Stops a replay still in progress, frees that player and starts a fresh
						// one. Any failure is only printed, and the bounce and heard flag still
						// follow.
						if(letterSound.isPlaying()) letterSound.stop();
						releasePlayer(letterSound);
						playLetterSound();
						letterSound.start();
					}catch (Exception e){
						System.out.println("exception e:" +e.toString());
						e.printStackTrace();
					}
					letterButton.startAnimation(bounceAnimation);
					letterHeard = true;
					break;
				case R.id.word1:
					word1Button.startAnimation(bounceAnimation);
					try{
						if(word1Sound.isPlaying()) word1Sound.stop();
						releasePlayer(word1Sound);
						playWord1Sound();
						word1Sound.start();
					}catch (Exception e){
						System.out.println("exception e:" +e.toString());
						e.printStackTrace();
					}
					// The flag is set on tap, before the sound ends. The praise check waits for a
					// completion callback.
					word1Heard = true;
					break;
				case R.id.word2:
					word2Button.startAnimation(bounceAnimation);
					try{
						if(word2Sound.isPlaying()) word2Sound.stop();
						releasePlayer(word2Sound);
						playWord2Sound();
						word2Sound.start();
					}catch (Exception e){
						System.out.println("exception e:" +e.toString());
						e.printStackTrace();
					}
					word2Heard=true;
					break;
				case R.id.word3:
					word3Button.startAnimation(bounceAnimation);
					try{
						if(word3Sound.isPlaying()) word3Sound.stop();
						releasePlayer(word3Sound);
						playWord3Sound();
						word3Sound.start();
					}catch (Exception e){
						System.out.println("exception e:" +e.toString());
						e.printStackTrace();
					}
					word3Heard=true;
					break;
				case R.id.next:
					// Only the letter index is forwarded to the drawing step.
					nextIntent =
						new Intent(UitlegFaseActivity.this, DrawingFaseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("currentIsolatedLetter", letterIndex);
					nextIntent.putExtras(bundle);
					startActivity(nextIntent);
					// Stores progress for this letter under "drawing" before this screen finishes.
					RecordStore.updateRecordText(context, letterIndex, "drawing", false);
					word1Button.destroyDrawingCache();
					word2Button.destroyDrawingCache();
					word3Button.destroyDrawingCache();
					finish();
					break;
			}
		}	
	}


	/**
	 * player must not be null.
	 */
	void releasePlayer(MediaPlayer player)
	{
		player.release();
	}

	void playWord1Sound()
	{
		word1Sound = MediaPlayer.create(this, word1SoundRes);
		word1Sound.setOnCompletionListener(new OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer player)
			{
				playGoodIfAllHeard();
			}
		});
	}

	void playWord2Sound()
	{
		word2Sound = MediaPlayer.create(this, word2SoundRes);
		word2Sound.setOnCompletionListener(new OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer player)
			{
				playGoodIfAllHeard();
			}
		});
	}

	void playWord3Sound()
	{
		word3Sound = MediaPlayer.create(this, word3SoundRes);
		word3Sound.setOnCompletionListener(new OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer player)
			{
				playGoodIfAllHeard();
			}
		});
	}

	/**
	 * Runs when any tap sound finishes. Example: tap word1, word2, then word3 while word2 still
	 * plays. Word2's completion sees word3 playing and does nothing, and word3's completion then
	 * starts the praise sound.
	 */
	private void playGoodIfAllHeard()
	{
		if (word1Heard && word2Heard && word3Heard && !medailAwarded)
			if (!word1Sound.isPlaying() && !word2Sound.isPlaying() && !word3Sound.isPlaying())
				goodSound.start();
	}

	/**
	 * Builds the tail of the demo: word3 echo, then word2, then word1, then the your-turn prompt.
	 * The echoes are created in reverse so each listener's target already exists when playback
	 * reaches it.
	 */
	void startWordChain(){
		prepareWord3Echo();
		prepareWord2Echo();
		word1Echo = MediaPlayer.create(this,word1SoundRes);

		word1Echo.setOnCompletionListener(new OnCompletionListener()
		{

			@Override
			public void onCompletion(MediaPlayer player)
			{
				word1Button.startAnimation(bounceAnimation);
				// The echoes are freed as soon as the chain ends. The null checks here and in
				// onStop and onDestroy are needed because releasePlayer calls release without
				// checking.
				if (word1Echo != null) releasePlayer(word1Echo);
				if (word2Echo != null) releasePlayer(word2Echo);
				if (word3Echo != null) releasePlayer(word3Echo);
				// yourTurnSound is created by playYourTurnSound right after this method returns in
				// setupAudio, well before this callback can fire.
				yourTurnSound.start();
			}
		});
	}
	void prepareWord2Echo(){
		word2Echo=MediaPlayer.create(this,word2SoundRes);
		word2Echo.setOnCompletionListener(new OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer player)
			{
				word2Button.startAnimation(bounceAnimation);
				// The field is read when the callback fires, so it uses whatever word1Echo holds
				// at that moment.
				word1Echo.start();
			}
		});
	}
	void prepareWord3Echo(){
		word3Echo=MediaPlayer.create(this,word3SoundRes);
		word3Echo.setOnCompletionListener(new OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer player)
			{
				word3Button.startAnimation(bounceAnimation);
				word2Echo.start();
			}
		});           
	}
	/**
	 * Links the spoken letter to the word echoes: when it ends, the letter bounces and word3Echo
	 * starts.
	 */
	void prepareLetterEcho(){
		letterEcho=MediaPlayer.create(this,letterSoundRes);
		letterEcho.setOnCompletionListener(new OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer player)
			{
				letterButton.startAnimation(bounceAnimation);
				word3Echo.start();
			}
		}
		);
	}
	/**
	 * Created but not started here. When the prompt ends, the letter and word buttons are enabled,
	 * ending the demo and allowing taps.
	 */
	void playYourTurnSound()
	{
		// The name includes the language code; with the default "ar" it looks up
		// raw/its_your_turn_ar.
		yourTurnSound=MediaPlayer.create(this,context.getResources()
                                         .getIdentifier(context.getPackageName()+":raw/its_your_turn_"+Messages.languageCode,null,null));
		yourTurnSound.setOnCompletionListener(new OnCompletionListener()
        {
			@Override
			public void onCompletion(MediaPlayer player)
			{
				letterButton.setEnabled(true);
				word1Button.setEnabled(true);
				word2Button.setEnabled(true);
				word3Button.setEnabled(true);
			}
		});
	}
	/**
	 * The only player started during setup, so it drives the whole demo: start prompt, letter,
	 * word3, word2, word1, then your-turn. Each step bounces the matching button.
	 */
	void playStartLetterSound(){
		startLetterSound=MediaPlayer.create(this,context.getResources().getIdentifier(context.getPackageName()+":raw/start_letter_"+Messages.languageCode,null,null));
		startLetterSound.setOnCompletionListener(new OnCompletionListener(){

                                                     @Override
                                                     public void onCompletion(MediaPlayer player)
                                                     {
                                                         letterEcho.start();
                                                     }
                                                 });
		startLetterSound.start();
	}
	// Haalt de animatie-specifieke views en resource-id's op
	public void initViews()
	{
		// string uit preferences halen
		Messages.languageCode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
			.getString("LANGUAGE", "ar");

		vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
		nextAnimation = AnimationUtils.loadAnimation(this, R.anim.nextanimation);
		clickListener = new WordClickListener();
		letterButton = (Button)findViewById(R.id.letterTV);
		letterButton.setOnClickListener(clickListener);
		menuButton = (ImageButton)findViewById(R.id.menu);
		menuButton.setOnClickListener(clickListener);
		nextButton = (ImageButton)findViewById(R.id.next);
		nextButton.setOnClickListener(clickListener);
		// Hidden until the medal animation ends.
		nextButton.setVisibility(View.INVISIBLE);
		word1Button = (ImageButton)findViewById(R.id.word1);
		word1Button.setOnClickListener(clickListener);
		word2Button = (ImageButton)findViewById(R.id.word2);
		word2Button.setOnClickListener(clickListener);
		word3Button = (ImageButton)findViewById(R.id.word3);
		word3Button.setOnClickListener(clickListener);
		medailButton = (ImageButton)findViewById(R.id.medailImageButton);

		String letterName = getIntent().getStringExtra("letterName");
		medallion1View = (ImageView)findViewById(R.id.medallion1);
		// this oddball code waits until the linear layer has installed all their views,
		// and existing children have been correctly positioned.  Then, we can read
		// the position of the medallion and store it...
		ViewTreeObserver viewTreeObserver;
		viewTreeObserver = medallion1View.getViewTreeObserver();
		// This listener is never removed, so the position is read again on every layout pass.
		viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
			@Override
			public void onGlobalLayout()
			{
				captureMedallionPosition();

			}
		});
		medallion2View = (ImageView)findViewById(R.id.medallion2);
		medallion9View = (ImageView)findViewById(R.id.medallion9);
		// Pictures are named letterName plus 1, 2 or 3. Sounds below use the same names, with the
		// bare letterName for the letter itself.
		int word1Id = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + letterName + "1", null, null);
		int word2Id = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + letterName + "2", null, null);
		int word3Id = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + letterName + "3", null, null);
		// haal het geluid van de letter op.
		letterSoundRes = context.getResources().getIdentifier(context.getPackageName() + ":raw/" + letterName, null, null);
		word1SoundRes= context.getResources().getIdentifier(context.getPackageName() + ":raw/" + letterName + "1", null, null);
		word2SoundRes=context.getResources().getIdentifier(context.getPackageName() + ":raw/" + letterName + "2", null, null);
		word3SoundRes=context.getResources().getIdentifier(context.getPackageName() + ":raw/" + letterName + "3", null, null);
		// Taps stay off until the your-turn prompt completes, so the child cannot interrupt the
		// demo.
		word1Button.setEnabled(false);
		word2Button.setEnabled(false);
		word3Button.setEnabled(false);
	    setupAudio();
		word1Button.setBackgroundResource(word1Id);
		word2Button.setBackgroundResource(word2Id);
		word3Button.setBackgroundResource(word3Id);
		
		// The displayed letter comes from letterIndex, not from letterName.
		letterButton.setText(LetterRadenFaseActivity.arabicLetter(letterIndex));
		letterButton.setEnabled(false);
		// The screen size must be known before the praise sound can finish, because that callback
		// builds the medal animation from it.
		readScreenSize();
	}

	/**
	 * The demo players are created first, and playStartLetterSound starts playback. The tap and
	 * medal players are built afterwards, before the demo can reach the your-turn prompt.
	 */
	void setupAudio()
	{
		startWordChain();
		playYourTurnSound();
		prepareLetterEcho();
		playStartLetterSound();
		playWord1Sound();
		playWord2Sound();
		playWord3Sound();
		playLetterSound();
		initSounds();

	}

	/**
	 * After the medal sound ends, the change sound starts. onAnimationEnd also starts the change
	 * sound.
	 */
	void linkMedailSounds(){
		medailSound.setOnCompletionListener(new OnCompletionListener(){

                                                @Override
                                                public void onCompletion(MediaPlayer player)
                                                {
                                                    changeMedailSound.start();
                                                }
                                            });
	}

	/**
	 * Installs a completion listener for the change sound that does nothing.
	 */
	void setChangeMedailEndListener()
	{
		changeMedailSound.setOnCompletionListener(new OnCompletionListener()
        {
			@Override
			public void onCompletion(MediaPlayer player)
			{
			}
		});
	}

	/**
	 * Uses the default display's full metrics in pixels.
	 */
	void readScreenSize()
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
	}

	/**
	 * Expects every child of headLayout to be a LinearLayout and every child of those to be an
	 * ImageView; any other view type would fail the cast. getX and getY are relative to the row,
	 * not the screen.
	 */
	void captureMedallionPosition()
	{
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.headLayout);
		int linearChildCount = linearLayout.getChildCount();
		for (int rowPos = 0; rowPos < linearChildCount; rowPos++)
		{
			LinearLayout innerLayout = (LinearLayout)linearLayout.getChildAt(rowPos);
			int innerCount = innerLayout.getChildCount();
			for (int viewInRowPos = 0; viewInRowPos < innerCount; viewInRowPos++)
			{
				ImageView viewInRow = (ImageView)innerLayout.getChildAt(viewInRowPos);
				if (R.id.medallion1 == viewInRow.getId())
				{
					medallionX = viewInRow.getX();
					medallionY = viewInRow.getY();
				}
			}
		}
	}

	/**
	 * Creates the praise and medal players and wires the sequence: praise ends, medal animation
	 * starts, medal sound plays, and the animation end reveals next.
	 */
	void initSounds()
	{
		goodSound = MediaPlayer.create(this, context.getResources()
                                       .getIdentifier(context.getPackageName() + ":raw/good_" + Messages.languageCode, null, null));
		medailSound = MediaPlayer.create(this, R.raw.medail);
		changeMedailSound = MediaPlayer.create(this, R.raw.changemedail);

		goodSound.setOnCompletionListener(new OnCompletionListener(){

                                              @Override
                                              public void onCompletion(MediaPlayer player)
                                              {
                                                  // The animation is built when praise ends, using the
                                                  // stored screen size. medailAwarded keeps this from
                                                  // running a second time.
                                                  medailAnimation =
                                                      animationHelper.buildAnimation(medallion1View, screenWidth, screenHeight);
                                                  medailAnimation.setAnimationListener(
                                                      new Animation.AnimationListener()
                                                      {
                                                          @Override
                                                          public void onAnimationStart(Animation animation)
                                                          {
                                                              medailSound.start();
                                                          }

                                                          @Override
                                                          public void onAnimationEnd(Animation animation)
                                                          {
                                                              // Swaps in the small medal picture, vibrates for 500
                                                              // ms and bounces the medallion. Only then is next
                                                              // shown with its own animation.
                                                              changeMedailSound.start();
                                                              medallion1View.setImageResource(R.mipmap.medaille_small);
		                                                      vibrator.vibrate(500);
                                                              medallion1View.startAnimation(bounceAnimation);
                                                              medailAnimation.cancel();
                                                              nextButton.setVisibility(View.VISIBLE);
                                                              nextButton.setAnimation(nextAnimation);
                                                          }
                                                          @Override
                                                          public void onAnimationRepeat(Animation animation)
                                                          {
                                                          }
                                                      });
                                                  // The medal button is hidden as its flight starts.
                                                  // medailAwarded then blocks any later praise.
                                                  medailButton.startAnimation(medailAnimation);
                                                  medailButton.setVisibility(View.INVISIBLE);
                                                  medailAwarded = true;
                                              }
                                          });
		linkMedailSounds();
		setChangeMedailEndListener();
	}
}
