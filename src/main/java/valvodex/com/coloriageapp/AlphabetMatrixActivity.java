/*
 * Runs the letter-selection grid of the colouring app: 28 letter buttons, each tied to a letter
 * number from 1 to 28, plus home and help buttons and spoken prompts. onCreate inflates the
 * layout, posts a refresh that marks completed letters from RecordStore, reads the saved language
 * into Messages.languageCode, wires every button and plays the choose-a-letter prompt. A letter
 * click turns the button's view id into a letter number, refreshes Messages.startLevel from the
 * LASTLEARNEDLETTER preference and then takes one of three paths. A locked record shows a buy
 * prompt. An unlocked letter at or below startLevel opens the activity named by its record text.
 * An unlocked letter beyond startLevel plays a repeat prompt, then the sound of the letter at
 * startLevel, and shows a toast. Three MediaPlayer fields are shared by creation, clicks and the
 * lifecycle methods, which release them.
 */
package valvodex.com.coloriageapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.util.Messages;
import valvodex.com.coloriageapp.util.LetterRecord;
import valvodex.com.coloriageapp.util.RecordStore;

/**
 * Each letter has one Button field. The letter numbers 1 to 28 assigned in
 * LetterClickListener.onClick must match the record ids handled in updateLetterState, so
 * renumbering a letter means changing both switches together.
 */
public class AlphabetMatrixActivity extends AppCompatActivity {
    Button albaButton ;
    Button alkafButton;
    Button almimButton;
    Button alnounButton;
    Button alamButton;
    Button al9afButton;
    Button alwawButton;
    Button alyaButton;
    Button dalButton;
    Button dhalButton;
    Button alaaynButton ;
    Button alghaynButton;
    Button assadButton;
    Button addadButton;
    Button attaButton;
    Button addhaaButton;
    Button alfaButton;
    Button assinButton;
    Button ashinButton;
    Button alifButton;
    Button alhaeButton;
    Button ataButton ;
    Button athaButton ;
    Button aljimButton ;
    Button alhaButton ;
    Button alhkaaButton ;
    Button araButton;
    Button azinButton;
    LetterClickListener letterClickListener;
    ImageButton homeButton;
    ImageButton helpButton;
    /**
     * Initialised with the activity itself, so the dialog builder, the toasts and the resource
     * lookups all resolve against this screen.
     */
    Context context = this;
    /**
     * repeatPlayer and letterSoundPlayer work as a pair: the completion listener set in
     * prepareRepeatSound starts letterSoundPlayer once repeatPlayer finishes. chooseLetterPlayer
     * is created and started once per creation.
     */
    private MediaPlayer repeatPlayer;
    private MediaPlayer letterSoundPlayer;
    MediaPlayer chooseLetterPlayer;
    /**
     * Written by LetterClickListener before each lookup. A tap on a view id missing from its
     * switch leaves the previous value in place, and 0 until the first mapped tap.
     */
    private int selectedLetter = 0;


    /**
     * Must run after setContentView, because every findViewById here depends on the inflated
     * layout. It must also run after Messages.languageCode is read, because the audio resource
     * names are built from it.
     */
    void initViews(){
        // prepareRepeatPlayer must come first, because prepareRepeatSound installs a completion
        // listener on repeatPlayer and would find the field unset otherwise. The letter sound uses
        // whatever Messages.startLevel holds at this moment; the click handler reloads it from
        // preferences.
        prepareRepeatPlayer();
        prepareRepeatSound(Messages.startLevel);
        // One listener instance serves every letter button and tells them apart only by view id.
        letterClickListener = new LetterClickListener();
        alifButton = (Button)findViewById(R.id.alif);
        homeButton=(ImageButton)findViewById(R.id.menuprincipale);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the home screen and finishes this one, so the grid is not left underneath
                // it on the back stack.
                Intent i = new Intent(AlphabetMatrixActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
            }
        });
        helpButton=(ImageButton)findViewById(R.id.help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                // Wrapping the context in ContextThemeWrapper with AlertDialogCustom styles this
                // dialog without changing the activity's own theme.
                android.support.v7.app.AlertDialog.Builder builder =   new android.support.v7.app.AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper
                        (context, R.style.AlertDialogCustom));
                builder.setIcon(R.mipmap.help_button);

                builder.setTitle("Kindergarten");
                builder.setPositiveButton("ok", null);
                // The message is chosen by language code. A code that matches none of the four
                // branches leaves the builder's message unset.
                if (Messages.languageCode.equals("en"))

                    builder.setMessage("")

                            .create();
                else if (Messages.languageCode.equals("ar"))

                    builder.setMessage("")
                            .create();
                else if (Messages.languageCode.equals("fr"))

                    builder.setMessage("")
                            .create();
                else if (Messages.languageCode.equals("nl"))

                    builder.setMessage("")
                            .create();

                // show() builds and displays the dialog. The message TextView is looked up only
                // after that, because the dialog's views exist only once it has been shown.
                TextView textView = (TextView) builder.show().findViewById(android.R.id.message);
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            }
        });
        // The alif button is looked up earlier and gets its listener only here. The remaining
        // buttons follow the same lookup-then-attach pattern.
        alifButton.setOnClickListener(letterClickListener);
        albaButton = (Button)findViewById(R.id.alba);
        albaButton.setOnClickListener(letterClickListener);
        ataButton = (Button)findViewById(R.id.ata) ;
        ataButton.setOnClickListener(letterClickListener);
        athaButton = (Button)findViewById(R.id.atha) ;
        athaButton.setOnClickListener(letterClickListener);
        aljimButton = (Button)findViewById(R.id.aljim) ;
        aljimButton.setOnClickListener(letterClickListener);
        alhaButton = (Button)findViewById(R.id.alha) ;
        alhaButton.setOnClickListener(letterClickListener);
        alhkaaButton = (Button)findViewById(R.id.alhkaa) ;
        alhkaaButton.setOnClickListener(letterClickListener);
        araButton  = (Button)findViewById(R.id.ara) ;
        araButton.setOnClickListener(letterClickListener);
        azinButton  = (Button)findViewById(R.id.azin) ;
        azinButton.setOnClickListener(letterClickListener);
        alfaButton = (Button)findViewById(R.id.alfa) ;
        alfaButton.setOnClickListener(letterClickListener);
        al9afButton  = (Button)findViewById(R.id.al9af) ;
        al9afButton.setOnClickListener(letterClickListener);
        alkafButton  = (Button)findViewById(R.id.alkaf) ;
        alkafButton.setOnClickListener(letterClickListener);
        almimButton  = (Button)findViewById(R.id.almim) ;
        almimButton.setOnClickListener(letterClickListener);
        alyaButton = (Button)findViewById(R.id.alya);
        alyaButton.setOnClickListener(letterClickListener);
        alwawButton = (Button)findViewById(R.id.alwaw);
        alwawButton.setOnClickListener(letterClickListener);
        alnounButton = (Button)findViewById(R.id.alnoun);
        alnounButton.setOnClickListener(letterClickListener);
        alamButton = (Button)findViewById(R.id.alam);
        alamButton.setOnClickListener(letterClickListener);
        alhaeButton = (Button)findViewById(R.id.alhae);
        alhaeButton.setOnClickListener(letterClickListener);
        dalButton = (Button)findViewById(R.id.Dal);
        dalButton.setOnClickListener(letterClickListener);
        dhalButton = (Button)findViewById(R.id.Dhal);
        dhalButton.setOnClickListener(letterClickListener);
        assinButton = (Button)findViewById(R.id.Assin);
        assinButton.setOnClickListener(letterClickListener);
        ashinButton = (Button)findViewById(R.id.Ashin);
        ashinButton.setOnClickListener(letterClickListener);
        assadButton = (Button)findViewById(R.id.Assad);
        assadButton.setOnClickListener(letterClickListener);
        attaButton = (Button)findViewById(R.id.Atta);
        attaButton.setOnClickListener(letterClickListener);
        addadButton = (Button)findViewById(R.id.Addad);
        addadButton.setOnClickListener(letterClickListener);
        addhaaButton = (Button)findViewById(R.id.Addhaa);
        addhaaButton.setOnClickListener(letterClickListener);
        alaaynButton = (Button)findViewById(R.id.Alaayn);
        alaaynButton.setOnClickListener(letterClickListener);
        alghaynButton = (Button)findViewById(R.id.Alghayn);
        alghaynButton.setOnClickListener(letterClickListener);


    }

    /**
     * The raw resource is found by name at runtime through getIdentifier with a "package:raw/name"
     * string, using the name LetterRadenFaseActivity.letterName gives for the letter number. The
     * field is overwritten with the new player.
     */
    void prepareLetterSound(int letterType) {

        letterSoundPlayer = MediaPlayer.create(AlphabetMatrixActivity.this,
                context.getResources().getIdentifier
                        (context.getPackageName() +
                                ":raw/" + LetterRadenFaseActivity.letterName(letterType), null, null));
    }

    /**
     * Sets up the two-part prompt: when repeatPlayer completes, the listener starts whatever
     * letterSoundPlayer holds at that moment, so the prompt is always followed by the most
     * recently prepared letter sound.
     */
    void prepareRepeatSound( int letterType) {

        prepareLetterSound(letterType);
        repeatPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {

                // Reads the field when playback ends, not when the listener was created, so
                // replacing letterSoundPlayer later also changes what plays here.
                letterSoundPlayer.start();
            }
        });
    }

    /**
     * The resource name ends in the language code, for example "repeat_again_" + "fr" gives
     * repeat_again_fr. Each supported language therefore needs its own raw file.
     */
    void prepareRepeatPlayer() {
        repeatPlayer = MediaPlayer.create(AlphabetMatrixActivity.this,
                context.getResources().getIdentifier
                        (context.getPackageName() +
                                ":raw/repeat_again_" + Messages.languageCode, null, null));
    }

    /**
     * After release() a MediaPlayer cannot be started again, so any path that plays audio after
     * this call must create a new player first, as the too-far branch of the click handler does.
     */
    void releasePlayer(MediaPlayer player) {
        player.release();
        // Runtime.gc only asks the VM for a collection. release() is what frees the player's
        // native resources.
        Runtime.getRuntime().gc(); // force releasing
    }

    void playChooseLetterSound() {
        // Built with the application context and started at once. With the default language "ar"
        // the resource looked up is chooce_letter_ar.
        chooseLetterPlayer = MediaPlayer.create(AlphabetMatrixActivity.this,
                getApplicationContext().getResources().getIdentifier
                        (getApplicationContext().getPackageName() +
                                ":raw/chooce_letter_" + Messages.languageCode, null, null));
        chooseLetterPlayer.start();
    }

    /**
     * Paints one button according to its record. The record id selects the button, the background
     * is first reset to the empty box, and then it is set to box_vide_done when the record is
     * completed or left as the empty box otherwise. For example, a completed record with id 12
     * turns assinButton to box_vide_done. Ids outside 1 to 28 match no case and change nothing.
     */
    public void updateLetterState(final LetterRecord letterRecord) {

        switch (letterRecord.getId()) {
            case 1:
                alifButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    alifButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    alifButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 2:
                albaButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    albaButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    albaButton.setBackgroundResource(R.drawable.box_vide);
                }

                break;
            case 3:
                ataButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    ataButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    ataButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 4:
                athaButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    athaButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    athaButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 5:
                aljimButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    aljimButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    aljimButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 6:
                alhaButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    alhaButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    alhaButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 7:
                alhkaaButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    alhkaaButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    alhkaaButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 8:
                dalButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    dalButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    dalButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 9:
                dhalButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    dhalButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    dhalButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 10:
                araButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    araButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    araButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 11:
                azinButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    azinButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    azinButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 12:
                assinButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    assinButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    assinButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 13:
                ashinButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    ashinButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    ashinButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 14:
                assadButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    assadButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    assadButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 15:
                addadButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    addadButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    addadButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 16:
                attaButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    attaButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    attaButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 17:
                addhaaButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    addhaaButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    addhaaButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 18:
                alaaynButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    alaaynButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    alaaynButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 19:
                alghaynButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    alghaynButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    alghaynButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 20:
                alfaButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    alfaButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    alfaButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 21:
                al9afButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    al9afButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    al9afButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 22:
                alkafButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    alkafButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    alkafButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 23:
                alamButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    alamButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    alamButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 24:
                almimButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    almimButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    almimButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 25:
                alnounButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    alnounButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    alnounButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 26:
                alhaeButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    alhaeButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    alhaeButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 27:
                alwawButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    alwawButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    alwawButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
            case 28:
                alyaButton.setBackgroundResource(R.drawable.box_vide);
                if (letterRecord.isCompleted()) {
                    alyaButton.setBackgroundResource(R.drawable.box_vide_done);
                } else {
                    alyaButton.setBackgroundResource(R.drawable.box_vide);
                }
                break;
        }

    }

    void refreshLetterStates() {
        // The background thread does no work of its own; it only posts to the main thread. Loading
        // the records and updating the buttons both run on the UI thread.
        new Thread() {
            @Override
            public void run() {
                // Called from a non-UI thread, runOnUiThread queues the runnable on the main
                // thread. That thread is still busy in onCreate, so the runnable runs only after
                // initViews has assigned every button field that updateLetterState uses.
                AlphabetMatrixActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<LetterRecord> records = RecordStore.loadRecords(
                                getApplicationContext());
                        for (LetterRecord record : records) {
                            // Locked records are skipped, so their buttons keep the background set
                            // in the layout and are never marked done here.
                            if(!record.isLocked()) {
                                updateLetterState(record);
                            }
                        }
                    }
                });
            }
        }.start();
    }
    @Override
    public void onBackPressed() {
        // Back leads to the home screen instead of whatever screen came before, and this activity
        // finishes.
        Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before initViews, whose findViewById calls need the inflated layout.
        setContentView(R.layout.activity_alphabet_matrix);
        // Safe to call before the buttons are looked up only because the update is posted and runs
        // after onCreate returns.
        refreshLetterStates();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Defaults to "ar" when no language has been saved. It is set before initViews because the
        // repeat and choose-letter resource names are built from it.
        Messages.languageCode = preferences.getString("LANGUAGE", "ar");
        initViews();
        // Plays every time onCreate runs, including when onRestart relaunches the activity.
        playChooseLetterSound();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop released all three players and nothing else here recreates them. Starting this
        // activity's own intent runs onCreate again, which builds fresh players, and this
        // instance finishes so that copies do not pile up.
        startActivity(getIntent());
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same players were already released in onStop.
        releasePlayer(chooseLetterPlayer);
        releasePlayer(repeatPlayer);
        releasePlayer(letterSoundPlayer);
        finish();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the audio when the screen is no longer visible, so prompts stop playing behind
        // other screens. A screen that is only paused keeps its players.
        releasePlayer(chooseLetterPlayer);
        releasePlayer(repeatPlayer);
        releasePlayer(letterSoundPlayer);

    }

/**
 * An inner, non-static class, so it reads and writes the activity's selectedLetter, players and
 * context directly. launchIntent and extras are replaced on each click that opens a letter.
 */
class LetterClickListener implements Button.OnClickListener{
    Intent launchIntent = null;
    Bundle extras = null;


    @Override
    public void onClick(View v) {
        // Maps each button's view id to its letter number, the same number RecordStore and
        // updateLetterState use as the record id. For example, a tap on Assin sets 12 and a tap on
        // alhae sets 26. The first two cases go through setSelectedLetter and the rest assign the
        // field directly, with the same result.
        switch (v.getId()){
            case R.id.alif:
                setSelectedLetter(1);
                break;
            case R.id.alba:
                setSelectedLetter(2);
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
            case R.id.Atta:
                selectedLetter = 16;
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
            case R.id.Addhaa:
                selectedLetter = 17;
                break;
            case R.id.Alaayn:
                selectedLetter = 18;
                break;
            case R.id.Alghayn:
                selectedLetter = 19;
                break;
            case R.id.alwaw:
                selectedLetter = 27;
                break;
            case R.id.alya:
                selectedLetter = 28;
                break;
            case R.id.alhae:
                selectedLetter = 26;
                break;
        }
        // The only exception caught is ClassNotFoundException from Class.forName. If it is thrown,
        // the catch ends the click with no new screen and no toast.
        try {


            // The record text for the chosen letter decides which activity opens below.
            String activityType = RecordStore.getRecordText(getApplicationContext(), selectedLetter);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The last learned letter is stored as a string and parsed here on every click, so
            // progress saved by other screens is seen without restarting this one. With nothing
            // saved it is "1", which leaves only letter 1 open.
            Messages.startLevel = Integer.valueOf(preferences.getString("LASTLEARNEDLETTER", "1"));
            Log.e("Last Learned Letter : ", "" + Messages.startLevel);
            // Gating order: a locked record leads to the buy prompt whatever its number. An
            // unlocked letter then opens only if its number is at most startLevel. For example,
            // with startLevel 3, tapping letter 2 opens it and tapping letter 5 plays the repeat
            // prompt for letter 3.
            if(!RecordStore.isRecordLocked(getApplicationContext(), selectedLetter)) {

                if (selectedLetter <= Messages.startLevel) {
                    // Picks the target by exact record text: "drawing", "drawingAssisted" and
                    // "writing" each name their own activity, and any other text falls through to
                    // UitlegFaseActivity.
                    Class theClass = activityType.equals("drawing") ?
                            Class.forName("valvodex.com.coloriageapp.DrawingFaseActivity") :
                            activityType.equals("drawingAssisted") ?
                                    Class.forName("valvodex.com.coloriageapp.DrawingFaseActivityAssisted") :
                                    activityType.equals("writing") ?
                                            Class.forName("valvodex.com.coloriageapp.WritingActivity") :
                                            Class.forName("valvodex.com.coloriageapp.UitlegFaseActivity");
                    launchIntent = new Intent(AlphabetMatrixActivity.this, theClass);
                    // The receiving activity gets the letter's name as "letterName" and its number
                    // as "currentIsolatedLetter" in the extras bundle.
                    launchIntent.putExtra("letterName", LetterRadenFaseActivity.letterName(selectedLetter));

                    extras = new Bundle();
                    extras.putString("stringfrom", "hello from Mainactivity");
                    extras.putInt("currentIsolatedLetter", selectedLetter);
                    launchIntent.putExtras(extras);
                    startActivity(launchIntent);
                    // Finishing drops the grid from the back stack. Returning to it creates a
                    // fresh instance, which repaints the completed letters from RecordStore.
                    finish();
                } else {
                    // Stops any prompt still playing before both players are replaced, so two
                    // prompts never overlap.
                    if (repeatPlayer != null && repeatPlayer.isPlaying()) {
                        repeatPlayer.stop();
                    }
                    // Both players are released and rebuilt, because a released MediaPlayer cannot
                    // be restarted and the letter sound has to match the current startLevel.
                    releasePlayer(repeatPlayer);
                    releasePlayer(letterSoundPlayer);
                    prepareRepeatPlayer();
                    // The sound chained after the prompt belongs to the letter at startLevel, not
                    // to the letter tapped, so the child hears which letter to learn next.
                    prepareRepeatSound(Messages.startLevel);

                    // Starting repeatPlayer sets off the chain: its completion listener then
                    // starts letterSoundPlayer.
                    repeatPlayer.start();

                    // The Arabic toast puts the Arabic letter in parentheses before the
                    // upper-cased letter name. The en, fr and nl toasts put the name first and the
                    // Arabic letter after it. A language code outside these four shows no toast,
                    // though the audio still plays.
                    if (Messages.languageCode.equals("ar")) {
                        Toast.makeText(context, Messages.learnFirstAr + " ( " +
                                LetterRadenFaseActivity.arabicLetter(Messages.startLevel) + " ) "
                                + LetterRadenFaseActivity.letterName(Messages.startLevel).toUpperCase(), Toast.LENGTH_SHORT).show();
                    } else if (Messages.languageCode.equals("en")) {

                        Toast.makeText(context, Messages.learnFirstEn
                                + LetterRadenFaseActivity.letterName(Messages.startLevel).toUpperCase() +
                                " ( " + LetterRadenFaseActivity.arabicLetter(Messages.startLevel) + " )", Toast.LENGTH_SHORT).show();
                    } else if (Messages.languageCode.equals("fr")) {

                        Toast.makeText(context, Messages.learnFirstFr
                                + LetterRadenFaseActivity.letterName(Messages.startLevel).toUpperCase() +
                                " ( " + LetterRadenFaseActivity.arabicLetter(Messages.startLevel) + " )", Toast.LENGTH_SHORT).show();
                    } else if (Messages.languageCode.equals("nl")) {

                        Toast.makeText(context, Messages.learnFirstNl
                                + LetterRadenFaseActivity.letterName(Messages.startLevel).toUpperCase() +
                                " ( " + LetterRadenFaseActivity.arabicLetter(Messages.startLevel) + " )", Toast.LENGTH_SHORT).show();
                    }
                }

                }else {
                // Shown for a letter whose record is locked, in the current language. No sound is
                // played on this path.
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
        } catch (ClassNotFoundException e) {
        }
    }
}
    /**
     * Used by the listener for letters 1 and 2. It writes the same field the other cases assign
     * directly.
     */
    public void setSelectedLetter(int selectedLetter) {
        this.selectedLetter = selectedLetter;
    }

}
