/*
 * Runs a picture-choice letter exercise: a letter is shown and spoken, and the child taps the one
 * of three word pictures that matches it. resetRound fills three PageState slots according to the
 * level, which comes from saved preferences and RecordStore, and chooseTarget then picks the right
 * slot and the letter to display. startLesson and the next button chain MediaPlayer recordings so
 * that the word buttons are enabled only after the letter's name has played. Taps go through
 * WordClickListener to checkSlot, which marks the slot with a valid or error icon and plays the
 * word, followed by praise or a repeat prompt. The next button appears once the praise ends, and
 * the shared player fields are released and rebuilt between taps, rounds and lifecycle stops.
 */
package valvodex.com.coloriageapp;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import valvodex.com.coloriageapp.canvas.PageState;
import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.util.GeometryUtils;
import valvodex.com.coloriageapp.util.Messages;
import valvodex.com.coloriageapp.util.RecordStore;

public class LetterRadenFaseActivity extends AppCompatActivity {
    /**
     * secondIndex and thirdIndex hold letter draws while the slots are being set up. targetIndex
     * is the letter number of the right answer, and soundResId is the raw resource id of that
     * letter's name.
     */
    int secondIndex, thirdIndex, iconPadding, targetIndex, soundResId;
    PageState firstSlot, secondSlot, thirdSlot;
    Context context;
    Button letterButton;
    WordClickListener wordClickListener;
    ImageButton nextButton;
    Animation bounceAnimation, nextAnimation;
    /**
     * correctSlot is the slot index (1, 2 or 3) that counts as right this round. fixedSlot is the
     * slot that setupLevelSlots gave letter 2 at level 2.
     */
    private int correctSlot, fixedSlot;
    private MediaPlayer letterPlayer, errorPlayer;
    /**
     * namePlayer speaks the target letter's name and choicePlayer plays the intro prompt;
     * goodPlayer and repeatPlayer follow letterPlayer and errorPlayer.
     */
    MediaPlayer goodPlayer, repeatPlayer, choicePlayer, namePlayer;
    /**
     * Maps a letter number to the base name shared by its raw and drawable resources. Any value
     * outside 1 to 27, including 0 or a negative number, falls to the default branch.
     */
    public static String letterName(int i) {
        String soundName;
        switch (i) {
            case 1:
                soundName = "alif";
                break;
            case 2:
                soundName = "alba";
                break;
            case 3:
                soundName = "ata";
                break;
            case 4:
                soundName = "atha";
                break;
            case 5:
                soundName = "aljim";
                break;
            case 6:
                soundName = "alha";
                break;
            case 7:
                soundName = "alhkaa";
                break;
            case 8:
                soundName = "dal";
                break;
            case 9:
                soundName = "dhal";
                break;
            case 10:
                soundName = "ara";
                break;
            case 11:
                soundName = "azin";
                break;
            case 12:
                soundName = "assin";
                break;
            case 13:
                soundName = "ashin";
                break;
            case 14:
                soundName = "assad";
                break;
            case 15:
                soundName = "addad";
                break;
            case 16:
                soundName = "atta";
                break;
            case 17:
                soundName = "addhaa";
                break;
            case 18:
                soundName = "alaayn";
                break;
            case 19:
                soundName = "alghayn";
                break;
            case 20:
                soundName = "alfa";
                break;
            case 21:
                soundName = "al9af";
                break;
            case 22:
                soundName = "alkaf";
                break;
            case 23:
                soundName = "alam";
                break;
            case 24:
                soundName = "almim";
                break;
            case 25:
                soundName = "alnoun";
                break;
            case 26:
                soundName = "alhae";
                break;
            case 27:
                soundName = "alwaw";
                break;
            default:
                soundName = "alya";
        }
        return soundName;
    }
    /**
     * Uses the same numbering as letterName but returns the one-character string written on
     * letterButton. Values outside 1 to 27 give the default branch's character.
     */
    public static String arabicLetter(int i) {
        String soundName;
        switch (i) {
            case 1:
                soundName = "\u0623";
                break;
            case 2:
                soundName = "\u0628";
                break;
            case 3:
                soundName = "\u062a";
                break;
            case 4:
                soundName = "\u062b";
                break;
            case 5:
                soundName = "\u062c";
                break;
            case 6:
                soundName = "\u062d";
                break;
            case 7:
                soundName = "\u062e";
                break;
            case 8:
                soundName = "\u062f";
                break;
            case 9:
                soundName = "\u0630";
                break;
            case 10:
                soundName = "\u0631";
                break;
            case 11:
                soundName = "\u0632";
                break;
            case 12:
                soundName = "\u0633";
                break;
            case 13:
                soundName = "\u0634";
                break;
            case 14:
                soundName = "\u0635";
                break;
            case 15:
                soundName = "\u0636";
                break;
            case 16:
                soundName = "\u0637";
                break;
            case 17:
                soundName = "\u0638";
                break;
            case 18:
                soundName = "\u0639";
                break;
            case 19:
                soundName = "\u063a";
                break;
            case 20:
                soundName = "\u0641";
                break;
            case 21:
                soundName = "\u0642";
                break;
            case 22:
                soundName = "\u0643";
                break;
            case 23:
                soundName = "\u0644";
                break;
            case 24:
                soundName = "\u0645";
                break;
            case 25:
                soundName = "\u0646";
                break;
            case 26:
                soundName = "\u0647";
                break;
            case 27:
                soundName = "\u0648";
                break;
            default:
                soundName = "\u064a";
        }
        return soundName;
    }

    /**
     * Joins the letter's base name to a picture variant number, so soundName(2, 3) gives "alba3".
     * The same name is looked up as a drawable for the button and as a raw recording for the tap
     * sound.
     */
    String soundName(int i, int page) {
        return letterName(i) + page;
    }

    /**
     * There is no null check, so a null player throws NullPointerException; checkSlot makes these
     * calls inside try blocks that print the exception.
     */
    void releasePlayer(MediaPlayer mp) {
        mp.release();
        Runtime.getRuntime().gc();
    }

    /**
     * Handles one tap on a word slot: it shows the slot's icon and plays the tapped word's
     * recording, followed by a praise or a repeat prompt.
     */
    void checkSlot(PageState s) {
        // At level 1 all three slots show letter 1, so every tap counts as right and the filled
        // flag is not checked.
        if (getLevel() == 1) {
            playFinalSound(s.getPath());
            s.getImage().setVisibility(View.VISIBLE);
            // letterPlayer was just rebuilt by playFinalSound for the tapped word, and its
            // completion chains to goodPlayer and then the next button.
            letterPlayer.start();
        } else if (s.getIndex() == correctSlot && !s.getFilled()) {
            // Right slot: a letterPlayer that is still playing is stopped, and the old players are
            // released before new ones are built for the tapped word, so the two recordings do
            // not overlap.
            s.getImage().setImageResource(R.mipmap.icon_valid);
            s.getImage().setVisibility(View.VISIBLE);
            try {
                if (letterPlayer != null && letterPlayer.isPlaying()) {
                    letterPlayer.stop();
                }
                releasePlayer(letterPlayer);
                releasePlayer(goodPlayer);
            } catch (Exception e) {
                System.out.println("exception e:" + e.toString());
                e.printStackTrace();
            }
            prepareGoodSound(s.getPath());
            letterPlayer.start();

        } else if (s.getIndex() != correctSlot && !s.getFilled()) {
            s.getImage().setVisibility(View.VISIBLE);
            s.getImage().setImageResource(R.mipmap.icon_error);
            try {
                if (errorPlayer != null && errorPlayer.isPlaying()) {
                    errorPlayer.stop();
                }
                releasePlayer(errorPlayer);
                releasePlayer(repeatPlayer);
            } catch (Exception e) {
                System.out.println("exception e:" + e.toString());
                e.printStackTrace();
            }
            prepareErrorSound(s.getPath());
            errorPlayer.start();
        }
    }

    /**
     * Acts only when all three slots share a page id, which setupRandomSlots guarantees at level
     * 1. All three icons turn valid, and goodPlayer is the one left by the last prepareGoodSound
     * call.
     */
    void playFinalSound(String soundName) {
        if ((firstSlot.getPageId() == secondSlot.getPageId()) && (firstSlot.getPageId() == thirdSlot.getPageId())) {
            firstSlot.getImage().setImageResource(R.mipmap.icon_valid);
            secondSlot.getImage().setImageResource(R.mipmap.icon_valid);
            thirdSlot.getImage().setImageResource(R.mipmap.icon_valid);
            releasePlayer(letterPlayer);
            letterPlayer = MediaPlayer.create(this, context.getResources().getIdentifier(context.getPackageName() + ":raw/" + soundName, null, null));
            letterPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    goodPlayer.start();
                    goodPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            nextButton.setVisibility(View.VISIBLE);
                            nextButton.setAnimation(nextAnimation);
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds letterPlayer for the given raw name and goodPlayer for "good_" plus the language
     * code, for example "good_ar". Neither is started here; the caller starts letterPlayer.
     */
    void prepareGoodSound(String soundName) {
        letterPlayer = MediaPlayer.create(this, context.getResources().getIdentifier(context.getPackageName() + ":raw/" + soundName, null, null));
        goodPlayer = MediaPlayer.create(this, context.getResources().getIdentifier(context.getPackageName() + ":raw/good_" + Messages.languageCode, null, null));
        letterPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                goodPlayer.start();
                goodPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setAnimation(nextAnimation);
                    }
                });
            }
        });
    }

    /**
     * Builds errorPlayer for the given raw name and repeatPlayer for "repeat_again_" plus the
     * language code. repeatPlayer's own completion does nothing, so a wrong answer leaves the
     * round as it stands.
     */
    void prepareErrorSound(String soundName) {
        errorPlayer = MediaPlayer.create(this, context.getResources().getIdentifier(context.getPackageName() + ":raw/" + soundName, null, null));
        repeatPlayer = MediaPlayer.create(this, context.getResources().getIdentifier(context.getPackageName() + ":raw/repeat_again_" + Messages.languageCode, null, null));
        errorPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                repeatPlayer.start();
                repeatPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                    }
                });
            }
        });
    }

    /**
     * Wires the views and starts the first round; the steps below depend on each other's order.
     */
    void initViews() {
        // Set first, because getLevel and every resource lookup below read context.
        context = this;
        Messages.languageCode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LANGUAGE", "ar");
        // The stored letter defaults to "1"; Integer.valueOf throws NumberFormatException if the
        // stored string is not a whole number.
        Messages.startLevel = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LASTLEARNEDLETTER", "1"));
        firstSlot = new PageState();
        secondSlot = new PageState();
        thirdSlot = new PageState();
        firstSlot.setImage((ImageView) findViewById(R.id.check1));
        secondSlot.setImage((ImageView) findViewById(R.id.check2));
        thirdSlot.setImage((ImageView) findViewById(R.id.check3));
        firstSlot.setButton((ImageButton) findViewById(R.id.word1));
        secondSlot.setButton((ImageButton) findViewById(R.id.word2));
        thirdSlot.setButton((ImageButton) findViewById(R.id.word3));
        iconPadding = (int) getResources().getDimension(R.dimen.icon_padding);
        firstSlot.getImage().setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        secondSlot.getImage().setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        thirdSlot.getImage().setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        // Each icon starts as the error image and stays hidden until a tap; checkSlot switches it
        // to the valid image for a right answer.
        firstSlot.getImage().setImageResource(R.mipmap.icon_error);
        secondSlot.getImage().setImageResource(R.mipmap.icon_error);
        thirdSlot.getImage().setImageResource(R.mipmap.icon_error);
        firstSlot.getImage().setVisibility(View.INVISIBLE);
        secondSlot.getImage().setVisibility(View.INVISIBLE);
        thirdSlot.getImage().setVisibility(View.INVISIBLE);
        wordClickListener = new WordClickListener();
        firstSlot.getButton().setOnClickListener(wordClickListener);
        secondSlot.getButton().setOnClickListener(wordClickListener);
        thirdSlot.getButton().setOnClickListener(wordClickListener);
        // nextButton has to be assigned before resetRound, which clears its animation and hides
        // it.
        nextButton=(ImageButton)findViewById(R.id.next);
        nextAnimation=AnimationUtils.loadAnimation(this,R.anim.nextanimation);
        // The next button shares the word listener, which tells them apart by view id.
        nextButton.setOnClickListener(wordClickListener);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        letterButton = (Button) findViewById(R.id.letter);
        // resetRound runs before startLesson because playLetterAudio reads the targetIndex that
        // chooseTarget sets.
        resetRound();
        startLesson();
    }

    /**
     * Picks the right slot and shows its letter; the slot indexes 1, 2 and 3 belong to the first,
     * second and third slot.
     */
    void chooseTarget() {
        if (getLevel() == 2) {
            // At level 2 the right answer is the slot that setupLevelSlots filled with letter 2.
            correctSlot = fixedSlot;
        } else {
            correctSlot = GeometryUtils.randomInt(1, 3);
        }
        // The letter to show is the page id of the matching slot. At level 1 every slot's page id
        // is 1, so targetIndex is always 1.
        if (firstSlot.getIndex() == correctSlot) {
            targetIndex = firstSlot.getPageId();
        } else if (secondSlot.getIndex() == correctSlot) {
            targetIndex = secondSlot.getPageId();
        } else if (thirdSlot.getIndex() == correctSlot) {
            targetIndex = thirdSlot.getPageId();
        }
        // For example, at level 2 with fixedSlot 3, thirdSlot has page id 2, targetIndex becomes 2
        // and the button shows arabicLetter(2).
        letterButton.setText(arabicLetter(targetIndex));
    }

    /**
     * Reset the current puzzle
     */
    void resetRound() {
        // The next button stays hidden until goodPlayer finishes after a right answer.
        nextButton.clearAnimation();
        nextButton.setVisibility(View.INVISIBLE);
        firstSlot.getImage().setVisibility(View.INVISIBLE);
        secondSlot.getImage().setVisibility(View.INVISIBLE);
        thirdSlot.getImage().setVisibility(View.INVISIBLE);
        // The buttons stay disabled until namePlayer finishes, and its completion listener in
        // playLetterAudio enables them again.
        firstSlot.getButton().setEnabled(false);
        secondSlot.getButton().setEnabled(false);
        thirdSlot.getButton().setEnabled(false);
        // Level 1 shows three pictures of letter 1, level 2 mixes letters 1 and 2, and higher
        // levels draw three different letters.
        if (getLevel() == 1) {
            setupRandomSlots();
        } else if (getLevel() == 2) {
            setupLevelSlots();
        } else if (getLevel() > 2) {
            setupFirstSlot();
            setupSecondSlot();
            setupThirdSlot();
        }
        chooseTarget();
    }

    /**
     * Set up the first word slot
     */
    void setupFirstSlot() {
        // Draws a letter from 1 to the current level and one of the picture variants 1 to 3, then
        // shows the drawable that soundName names.
        firstSlot.setPageId(GeometryUtils.randomInt(1, getLevel()));
        firstSlot.setPath(soundName(firstSlot.getPageId(), GeometryUtils.randomInt(1, 3)));
        int id = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + firstSlot.getPath(), null, null);
        firstSlot.getButton().setBackgroundResource(id);
        firstSlot.setIndex(1);
    }

    /**
     * Set up the second word slot
     */
    void setupSecondSlot() {
        // resetRound calls this only above level 2, so the range has at least three letters and
        // this redraw loop can find one that differs from the first slot.
        secondIndex = GeometryUtils.randomInt(1, getLevel());
        while (firstSlot.getPageId() == secondIndex) {
            secondIndex = GeometryUtils.randomInt(1, getLevel());
        }
        secondSlot.setPageId(secondIndex);
        secondSlot.setPath(soundName(secondSlot.getPageId(), GeometryUtils.randomInt(1, 3)));
        secondSlot.setIndex(2);
        int id = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + secondSlot.getPath(), null, null);
        secondSlot.getButton().setBackgroundResource(id);
    }

    /**
     * Set up the third word slot
     */
    void setupThirdSlot() {
        thirdIndex = GeometryUtils.randomInt(1, getLevel());
        // Redraws until the letter differs from both earlier slots, which keeps all three page ids
        // distinct, so exactly one slot matches the target letter.
        while (firstSlot.getPageId() == thirdIndex || secondSlot.getPageId() == thirdIndex) {
            thirdIndex = GeometryUtils.randomInt(1, getLevel());
        }
        thirdSlot.setPageId(thirdIndex);
        thirdSlot.setPath(soundName(thirdSlot.getPageId(), GeometryUtils.randomInt(1, 3)));
        thirdSlot.setIndex(3);
        int id = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + thirdSlot.getPath(), null, null);
        thirdSlot.getButton().setBackgroundResource(id);
    }

    @Override
    public void onBackPressed() {
        // The intent is built before super.onBackPressed finishes this activity; the home screen
        // is then started in its place.
        Intent intent = new Intent(LetterRadenFaseActivity.this, HomeActivity.class);
        super.onBackPressed();
        startActivity(intent);
        finish();
    }

    /**
     * Called when the activity is first created
     *
     * @param savedInstanceState Bundle: previous application state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_raden_fase);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Releases all six players; initViews creates every one of them through startLesson before
        // any lifecycle callback runs here.
        releasePlayer(letterPlayer);
        releasePlayer(errorPlayer);
        releasePlayer(goodPlayer);
        releasePlayer(repeatPlayer);
        releasePlayer(namePlayer);
        releasePlayer(choicePlayer);
        finish();
        super.onDestroy();
    }

    @Override
    protected void onStop() {

        super.onStop();
        // Players are released on every stop, and this instance does not resume playback.
        releasePlayer(letterPlayer);
        releasePlayer(errorPlayer);
        releasePlayer(goodPlayer);
        releasePlayer(repeatPlayer);
        releasePlayer(namePlayer);
        releasePlayer(choicePlayer);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Intent intent = getIntent();
        // Coming back relaunches this activity from its own intent, so a new instance builds fresh
        // players in onCreate, and this one finishes.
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

    /**
     * Set up each slot with a random word at Level 1 (the first level)
     */
    void setupRandomSlots() {
        // All three start at 1 so the loop runs at least once. It exits only when index1, index2
        // and index3 are 1, 2 and 3 in some order, which gives three different pictures of
        // letter 1.
        int index1, index2, index3 = 1;
        index1 = index2 = index3;
        while (index2 == index1 || index1 == index3 || index2 == index3) {
            index1 = GeometryUtils.randomInt(1, 3);
            index2 = GeometryUtils.randomInt(1, 3);
            index3 = GeometryUtils.randomInt(1, 3);
        }
        //----word 1 --------------
        firstSlot.setPageId(1);
        // Each slot takes its own variant number, so the three buttons show different pictures of
        // the same letter.
        firstSlot.setPath(soundName(1, index1));
        int id = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + firstSlot.getPath(), null, null);
        firstSlot.getButton().setBackgroundResource(id);
        firstSlot.setIndex(1);
        //----word 2---------
        secondSlot.setPageId(1);
        secondSlot.setPath(soundName(1, index2));
        int id2 = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + secondSlot.getPath(), null, null);
        secondSlot.getButton().setBackgroundResource(id2);
        secondSlot.setIndex(2);
        //----word 3---------
        thirdSlot.setPageId(1);
        thirdSlot.setPath(soundName(1, index3));
        int id3 = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + thirdSlot.getPath(), null, null);
        thirdSlot.getButton().setBackgroundResource(id3);
        thirdSlot.setIndex(3);
    }

    /**
     * Set up the word slots at Level 2
     */
    void setupLevelSlots() {
        // index3 picks which slot (1 to 3) gets letter 2. index1 and index2 start equal so that
        // the loop below runs at least once.
        int index1 = 1, index2 = 1, index3;
        index3 = GeometryUtils.randomInt(1, 3);
        fixedSlot = index3;
        // Exits only when the two letter-1 slots have different picture variants.
        while (index1 == index2) {
            index1 = GeometryUtils.randomInt(1, 3);
            index2 = GeometryUtils.randomInt(1, 3);
        }

        // For example, index3 2 gives first slot letter 1 variant index1, second slot letter 2
        // with a random variant, and third slot letter 1 variant index2.
        switch (index3) {
            case 1:
                firstSlot.setPageId(2);
                firstSlot.setPath(soundName(2, GeometryUtils.randomInt(1, 3)));
                secondSlot.setPageId(1);
                secondSlot.setPath(soundName(1, index1));
                thirdSlot.setPageId(1);
                thirdSlot.setPath(soundName(1, index2));
                break;
            case 2:
                firstSlot.setPageId(1);
                firstSlot.setPath(soundName(1, index1));
                secondSlot.setPageId(2);
                secondSlot.setPath(soundName(2, GeometryUtils.randomInt(1, 3)));
                thirdSlot.setPageId(1);
                thirdSlot.setPath(soundName(1, index2));
                break;
            case 3:
                firstSlot.setPageId(1);
                firstSlot.setPath(soundName(1, index2));
                secondSlot.setPageId(1);
                secondSlot.setPath(soundName(1, index1));
                thirdSlot.setPageId(2);
                thirdSlot.setPath(soundName(2, GeometryUtils.randomInt(1, 3)));
                break;
        }

        // The backgrounds and indexes are set after the switch because every case fills all three
        // slots' page ids and paths.
        int id = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + firstSlot.getPath(), null, null);
        firstSlot.getButton().setBackgroundResource(id);
        firstSlot.setIndex(1);
        int id2 = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + secondSlot.getPath(), null, null);
        secondSlot.getButton().setBackgroundResource(id2);
        secondSlot.setIndex(2);
        int id3 = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + thirdSlot.getPath(), null, null);
        thirdSlot.getButton().setBackgroundResource(id3);
        thirdSlot.setIndex(3);
    }

    /**
     * Plays the intro prompt and then the letter's name. The good and error players are prepared
     * with "alif" so all four exist before the first tap, when checkSlot releases them and builds
     * new ones for the tapped word.
     */
    void startLesson() {
        playLetterAudio();
        playIntroAudio();
        prepareGoodSound("alif");
        prepareErrorSound("alif");
    }

    /**
     * Creates namePlayer for the target letter's name without starting it. When it finishes, the
     * letter bounces and the three word buttons are enabled.
     */
    void playLetterAudio() {
        soundResId = context.getResources().getIdentifier(context.getPackageName() + ":raw/" + letterName(targetIndex), null, null);
        namePlayer = MediaPlayer.create(LetterRadenFaseActivity.this, soundResId);
        namePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                letterButton.startAnimation(bounceAnimation);
                firstSlot.getButton().setEnabled(true);
                secondSlot.getButton().setEnabled(true);
                thirdSlot.getButton().setEnabled(true);
            }
        });

    }

    /**
     * Plays "choise_picture_" plus the language code at once, and namePlayer starts when it ends,
     * so the letter is named only after the prompt.
     */
    void playIntroAudio() {
        choicePlayer = MediaPlayer.create(LetterRadenFaseActivity.this, context.getResources().getIdentifier(context.getPackageName() + ":raw/choise_picture_" + Messages.languageCode, null, null));
        choicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                namePlayer.start();
            }
        });
        choicePlayer.start();
    }

    /**
     * Routes the three word buttons and the next button by view id; each word tap bounces the
     * button before checkSlot judges it.
     */
    class WordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.word1: {
                    firstSlot.getButton().startAnimation(bounceAnimation);
                    checkSlot(firstSlot);
                    break;
                }
                case R.id.word2: {
                    secondSlot.getButton().startAnimation(bounceAnimation);
                    checkSlot(secondSlot);
                    break;
                }
                case R.id.word3: {
                    thirdSlot.getButton().startAnimation(bounceAnimation);
                    checkSlot(thirdSlot);
                    break;
                }
                case R.id.next:{
                    // Releases this round's players before resetRound, namePlayer included.
                    // choicePlayer is not touched here.
                    releasePlayer(letterPlayer);
                    releasePlayer(errorPlayer);
                    releasePlayer(goodPlayer);
                    releasePlayer(repeatPlayer);
                    releasePlayer(namePlayer);
                    firstSlot.getButton().destroyDrawingCache();
                    secondSlot.getButton().destroyDrawingCache();
                    thirdSlot.getButton().destroyDrawingCache();
                    // A new round is set up before playLetterAudio so that namePlayer is built for
                    // the new targetIndex.
                    resetRound();
                    playLetterAudio();
                    prepareGoodSound("alif");
                    prepareErrorSound("alif");
                    // Later rounds skip the intro prompt and start namePlayer at once; its
                    // completion enables the buttons that resetRound disabled.
                    namePlayer.start();
                }
            }
        }
    }

    /**
     * Uses the stored level if its record is completed, otherwise the one below it, but never
     * below 1. For example, startLevel 5 gives 5 if completed and 4 if not, and startLevel 1 gives
     * 1 either way.
     */
    public int getLevel() {
        return RecordStore.isRecordCompleted(context, Messages.startLevel)
                ? Messages.startLevel
                : (Messages.startLevel == 1)
                ? Messages.startLevel
                : (Messages.startLevel - 1);
    }


}
