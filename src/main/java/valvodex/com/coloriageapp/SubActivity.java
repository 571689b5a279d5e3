/*
 * Runs a listening quiz for picking letters: a spoken prompt plays, then the sound of a randomly
 * drawn target letter, and the child taps one of 28 letter buttons. Each tap is mapped to an index
 * and compared with the target. The running score is kept as correct over total tries. A right
 * answer plays a "good" clip and chains into the next letter's sound. A wrong answer chains a
 * fault clip, then a "repeat again" clip, then the same letter again. All clips are raw resources
 * named with the language code read from shared preferences into Messages, and the completion
 * listeners all read the shared currentSound field when they fire, so whatever player it holds at
 * that moment is the one that plays.
 */
package valvodex.com.coloriageapp;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import valvodex.com.coloriageapp.util.Messages;
import valvodex.com.coloriageapp.free.R;

import java.util.Random;

public class SubActivity extends AppCompatActivity {

	/**
	 * chooseSound is the opening prompt, goodSound the praise clip and repeatSound the "repeat
	 * again" clip; currentSound holds the target letter or, after a wrong tap, the fault clip, and
	 * is replaced on every new letter or answer.
	 */
	MediaPlayer chooseSound, currentSound, repeatSound, goodSound;
    /**
     * selectedLetter and targetIndex both use the 1..28 index from LetterClickListener; the score
     * reads correctCount/totalCount, so 3 right answers out of 5 taps shows "3/5".
     */
    private int selectedLetter = 1, targetIndex, totalCount = 0, correctCount = 0;
    TextView scoreText;
    /**
     * Used both to look up raw resource ids by name and to theme the help dialog.
     */
    Context context = this;
    LetterClickListener letterListener;
    Button alifButton, albaButton, ataButton, athaButton, aljimButton, alhaButton, alhkaaButton, araButton, azinButton, alfaButton,
            al9afButton, alkafButton, almimButton, alyaButton, alwawButton, alnounButton, alamButton, alhaeButton, dalButton, dhalButton,
            alaaynButton, alghaynButton, assadButton, addadButton, attaButton, addhaaButton, assinButton, ashinButton;
    ImageButton menuButton, helpButton;
    
    /**
     * Frees the player's native resources, then asks the VM to collect; the player must not be
     * used after this call.
     */
    void releasePlayer(MediaPlayer mp) {
        mp.release();
        System.gc();
    }

    void bindButtons() {
    	
    	
     // One shared listener serves every letter button and tells them apart by view id.
     letterListener = new LetterClickListener();
    	
     alifButton = (Button) findViewById(R.id.alif);

     menuButton = (ImageButton) findViewById(R.id.menuprincipale);
     // Opens the home screen and finishes this one, so going back from home does not return to
     // this quiz.
     menuButton.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
        	 
        	 Intent homeActivityIntent = new Intent(SubActivity.this, HomeActivity.class);
             startActivity(homeActivityIntent);
             SubActivity.this.finish();

         }
     });

     helpButton = (ImageButton) findViewById(R.id.help);
     helpButton.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {

             // The dialog is themed by wrapping the activity context in the custom alert style.
             AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(context, R.style.AlertDialogCustom));

             alertDialogBuilder.setIcon(R.mipmap.help_button);
             alertDialogBuilder.setTitle("Kindergarten");
             alertDialogBuilder.setPositiveButton("ok", null);

             // Only the codes en, ar, fr and nl set a message; any other code shows the dialog
             // with only its title and button.
             if (Messages.languageCode.equals("en")) {
                 alertDialogBuilder.setMessage("This application made by Youssef Amrani and Nabil Tazi two software developers.").create();
             }
             else if (Messages.languageCode.equals("ar")) {
                 alertDialogBuilder.setMessage("\u062a\u0645 \u062a\u0637\u0648\u064a\u0631 \u0647\u0630\u0627 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u0646 \u0642\u0628\u0644 \u064a\u0648\u0633\u0641 \u0627\u0644\u0639\u0645\u0631\u0627\u0646\u064a \u0648\u0646\u0628\u064a\u0644 \u0627\u0644\u062a\u0627\u0632\u064a \u0627\u0644\u0630\u064a\u0646 \u0647\u0645 \u0645\u0637\u0648\u0631\u064a \u0627\u0644\u0628\u0631\u0645\u062c\u064a\u0627\u062a.").create();
             }
             else if (Messages.languageCode.equals("fr")) {
                 alertDialogBuilder.setMessage("Cette application a \u00e9t\u00e9 d\u00e9velopp\u00e9 par Youssef Amrani et Nabil Tazi, deux ing\u00e9nieurs informatique.").create();
             }
             else if (Messages.languageCode.equals("nl")) {
                 alertDialogBuilder.setMessage("Deze applicatie is ontwikkeld door Youssef Amrani en Nabil Tazi, twee computer engineers.").create();
             }

             // show() builds and displays the dialog, and its message view is then centred.
             TextView textView = (TextView) alertDialogBuilder.show().findViewById(android.R.id.message);
             textView.setGravity(Gravity.CENTER);

         }
     });

     alifButton.setOnClickListener(letterListener);

     
	 // The remaining buttons are bound the same way; a button missing from this list never reaches
	 // the listener.
	 albaButton = (Button) findViewById(R.id.alba);
		
		albaButton.setOnClickListener(letterListener);
		
		ataButton = (Button) findViewById(R.id.ata);
		
		ataButton.setOnClickListener(letterListener);
		
		athaButton = (Button) findViewById(R.id.atha);
		athaButton.setOnClickListener(letterListener);
		
		aljimButton = (Button) findViewById(R.id.aljim);
		aljimButton.setOnClickListener(letterListener);
		
		alhaButton = (Button) findViewById(R.id.alha);
		alhaButton.setOnClickListener(letterListener);
		
		alhkaaButton = (Button) findViewById(R.id.alhkaa);
		alhkaaButton.setOnClickListener(letterListener);
		
		araButton = (Button) findViewById(R.id.ara);
		araButton.setOnClickListener(letterListener);
		
		azinButton = (Button) findViewById(R.id.azin);
		azinButton.setOnClickListener(letterListener);
		
		alfaButton = (Button) findViewById(R.id.alfa);
		alfaButton.setOnClickListener(letterListener);
		
		al9afButton = (Button) findViewById(R.id.al9af);
		al9afButton.setOnClickListener(letterListener);
		
		alkafButton = (Button) findViewById(R.id.alkaf);
		alkafButton.setOnClickListener(letterListener);
		
		almimButton = (Button) findViewById(R.id.almim);
		almimButton.setOnClickListener(letterListener);
		
		alyaButton = (Button) findViewById(R.id.alya);
		alyaButton.setOnClickListener(letterListener);
		
		alwawButton = (Button) findViewById(R.id.alwaw);
		alwawButton.setOnClickListener(letterListener);
		
		alnounButton = (Button) findViewById(R.id.alnoun);
		alnounButton.setOnClickListener(letterListener);
		
		alamButton = (Button) findViewById(R.id.alam);
		alamButton.setOnClickListener(letterListener);
		
		alhaeButton = (Button) findViewById(R.id.alhae);
		alhaeButton.setOnClickListener(letterListener);
		
		dalButton = (Button) findViewById(R.id.Dal);
		dalButton.setOnClickListener(letterListener);
		
		dhalButton = (Button) findViewById(R.id.Dhal);
		dhalButton.setOnClickListener(letterListener);
		
		assinButton = (Button) findViewById(R.id.Assin);
		assinButton.setOnClickListener(letterListener);
		
		ashinButton = (Button) findViewById(R.id.Ashin);
		ashinButton.setOnClickListener(letterListener);
		
		assadButton = (Button) findViewById(R.id.Assad);
		assadButton.setOnClickListener(letterListener);
		
		attaButton = (Button) findViewById(R.id.Atta);
		attaButton.setOnClickListener(letterListener);
		
		addadButton = (Button) findViewById(R.id.Addad);
		addadButton.setOnClickListener(letterListener);
		
		addhaaButton = (Button) findViewById(R.id.Addhaa);
		addhaaButton.setOnClickListener(letterListener);
		
		alaaynButton = (Button) findViewById(R.id.Alaayn);
		alaaynButton.setOnClickListener(letterListener);
		
		alghaynButton = (Button) findViewById(R.id.Alghayn);
		alghaynButton.setOnClickListener(letterListener);
		
		

    }

    /**
     * Called from the listener after selectedLetter is set, and compares it with the letter
     * currently being asked.
     */
    void checkAnswer() {
       
            if (selectedLetter == targetIndex) {
                ++correctCount;
                ++totalCount;
                scoreText.setText(correctCount + "/" + totalCount);
                // A new target is drawn before goodSound starts, so its completion listener plays
                // the new letter rather than the one just answered.
                pickNextLetter();
                goodSound.start();
            } else if (selectedLetter != targetIndex) {
                ++totalCount;
                scoreText.setText(correctCount + "/" + totalCount);
                if (currentSound != null) {
                    releasePlayer(currentSound);
                }
                prepareFaultSound();
                currentSound.start();
            }

    }

    /**
     * Builds a resource name from the language code, for example "fr" gives
     * "<package>:raw/fault_fr", and creates a player for it.
     */
    void prepareFaultSound() {
        currentSound = MediaPlayer.create(this, context.getResources().getIdentifier(context.getPackageName()
                + ":raw/fault_" + Messages.languageCode, null, null));

        // After the fault sound, say "repeat again", then replay the target letter
        currentSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer player) {

                // repeatSound is created once in initScreen and reused; each wrong answer
                // reinstalls its completion listener so the chain ends by replaying the target
                // letter.
                repeatSound.start();
                repeatSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        replayLetterSound();
                    }
                });

            }
        });
    }

    /**
     * Creates the "repeat again" clip for the current language with a listener that does nothing
     * until prepareFaultSound replaces it.
     */
    void prepareRepeatSound() {
        repeatSound = MediaPlayer.create(this, context.getResources().getIdentifier(context.getPackageName()
                + ":raw/repeat_again_" + Messages.languageCode, null, null));
        repeatSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {

            }
        });
    }

    /**
     * Order matters: the language code must be loaded before any clip name is built, and goodSound
     * must exist before pickNextLetter sets its listener.
     */
    void initScreen() {

        // Language falls back to "ar" when no preference has been saved.
        Messages.languageCode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LANGUAGE", "ar");
        // The stored value is a string, parsed to an int that sets how many letters the draw may
        // pick from; with the default "1" the target is always letter 1.
        Messages.startLevel = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LASTLEARNEDLETTER", "1"));
        goodSound = MediaPlayer.create(SubActivity.this,
        		context.getResources().getIdentifier(context.getPackageName() + ":raw/good_" + Messages.languageCode, null, null));

        bindButtons();
        // playChooseSound draws again, releasing this first player, so the target heard first is
        // the one drawn there.
        pickNextLetter();
        playChooseSound();
        prepareRepeatSound();

        // The score view is looked up last; it is only read once a letter is tapped.
        scoreText = (TextView) findViewById(R.id.score_text);
    }

    /**
     * Releases any previous letter or fault player, draws a new target and loads its sound, but
     * does not start it; goodSound or chooseSound starts it when they finish.
     */
    void pickNextLetter() {
        if (currentSound != null) {
            releasePlayer(currentSound);
        }
        // nextInt(n) returns 0..n-1, so the target falls in 1..startLevel; with startLevel 5 it is
        // one of 1 to 5. nextInt throws if startLevel is not positive.
        targetIndex = new Random().nextInt(Messages.startLevel) + 1;
        // The raw resource name comes from LetterRadenFaseActivity.letterName for the same index
        // the buttons use.
        currentSound = MediaPlayer.create(
        		SubActivity.this,
        		context.getResources().getIdentifier(context.getPackageName() + ":raw/" + LetterRadenFaseActivity.letterName(targetIndex), null, null));
        // The listener reads the currentSound field when it fires, so it always plays the newest
        // letter player.
        goodSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer player) {
                currentSound.start();
            }
        });
    }

    /**
     * Turns a button tap into a letter index and either grades it or shows the purchase prompt.
     */
    class LetterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {


            // An id not listed here leaves selectedLetter at its previous value.
            switch (v.getId()) {
                case R.id.alif:
                    selectedLetter = 1;
                    break;
                case R.id.alba:
                    selectedLetter = 2;
                    break;
                case R.id.ata:
                    selectedLetter = 3;
                    break;
                case R.id.atha:
                    selectedLetter = 4;
                    break;
                case R.id.aljim:
                    selectedLetter = 5;
                    break;
                case R.id.alha:
                    selectedLetter = 6;
                    break;
                case R.id.alhkaa:
                    selectedLetter = 7;
                    break;
                case R.id.Dal:
                    selectedLetter = 8;
                    break;
                case R.id.Dhal:
                    selectedLetter = 9;
                    break;
                case R.id.ara:
                    selectedLetter = 10;
                    break;
                case R.id.azin:
                    selectedLetter = 11;
                    break;
                case R.id.Assin:
                    selectedLetter = 12;
                    break;
                case R.id.Ashin:
                    selectedLetter = 13;
                    break;
                case R.id.Assad:
                    selectedLetter = 14;
                    break;
                case R.id.Addad:
                    selectedLetter = 15;
                    break;
                case R.id.Atta:
                    selectedLetter = 16;
                    break;
                case R.id.Addhaa:
                    selectedLetter = 17;
                    break;
                case R.id.Alaayn:
                    selectedLetter = 18;
                    break;
                case R.id.Alghayn:
                    selectedLetter = 19;
                    break;
                case R.id.alfa:
                    selectedLetter = 20;
                    break;
                case R.id.al9af:
                    selectedLetter = 21;
                    break;
                case R.id.alkaf:
                    selectedLetter = 22;
                    break;
                case R.id.alam:
                    selectedLetter = 23;
                    break;
                case R.id.almim:
                    selectedLetter = 24;
                    break;
                case R.id.alnoun:
                    selectedLetter = 25;
                    break;
                case R.id.alhae:
                    selectedLetter = 26;
                    break;
                case R.id.alwaw:
                    selectedLetter = 27;
                    break;
                case R.id.alya:
                    selectedLetter = 28;
                    break;
            }
            // Only indices below AppConfig.lettersPerLesson are graded; if it were 10, letters 1
            // to 9 would be checked and 10 upward would show the purchase prompt.
            if (selectedLetter < AppConfig.lettersPerLesson) {

                // Cuts off a letter sound that is still playing so it does not overlap the answer
                // feedback.
                if (currentSound.isPlaying()) {
                    currentSound.stop();
                    releasePlayer(currentSound);
                }
                checkAnswer();
            } else {
                // The prompt text is chosen by language; a code outside these four shows nothing.
                if (Messages.languageCode.equals("ar")) {
                    Toast.makeText(context, Messages.buyPromptAr, Toast.LENGTH_SHORT).show();
                } else if (Messages.languageCode.equals("en")) {
                    Toast.makeText(context, Messages.buyPromptEn, Toast.LENGTH_SHORT).show();
                } else if (Messages.languageCode.equals("fr")) {
                    Toast.makeText(context, Messages.buyPromptFr, Toast.LENGTH_SHORT).show();
                } else if (Messages.languageCode.equals("nl")) {
                    Toast.makeText(context, Messages.buyPromptNl, Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Starts the home screen, then lets the default back handling finish this activity.
     */
    @Override
    public void onBackPressed() {
        Intent homeActivity = new Intent(this, HomeActivity.class);
        startActivity(homeActivity);
        super.onBackPressed();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subactivity);

        initScreen();

    }

    @Override
    protected void onDestroy() {
        // Releases the players that are tied to this screen when it is destroyed.
        super.onDestroy();
        releasePlayer(chooseSound);
        releasePlayer(currentSound);
        releasePlayer(goodSound);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every player is released when the screen is hidden, and onRestart rebuilds the screen
        // with new players.
        releasePlayer(chooseSound);
        releasePlayer(currentSound);
        releasePlayer(repeatSound);
        releasePlayer(goodSound);
    }

    /**
     * The players were released in onStop, so relaunching this intent rebuilds the screen with
     * new players.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        startActivity(getIntent());
        finish();
    }

    /**
     * Recreates the target letter's player from targetIndex, because currentSound held the fault
     * clip, and plays it right away.
     */
    void replayLetterSound() {
        if (currentSound != null) {
            releasePlayer(currentSound);
        }
        currentSound = MediaPlayer.create(SubActivity.this,
                context.getResources().getIdentifier(context.getPackageName() + ":raw/" + LetterRadenFaseActivity.letterName(targetIndex), null, null));
        currentSound.start();
    }

    /**
     * Creates the language-specific prompt that asks the child to choose a letter.
     */
    void playChooseSound() {
        chooseSound = MediaPlayer.create(SubActivity.this, context.getResources().getIdentifier(context.getPackageName()
                + ":raw/chooce_letter_" + Messages.languageCode, null, null));
        // Draws the target here so currentSound is ready before the prompt finishes.
        pickNextLetter();
        chooseSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {

                // When the prompt ends, the target letter sound follows it.
                currentSound.start();

            }
        });

        // Starting the prompt begins the first question of the session.
        chooseSound.start();
    }
    
}
