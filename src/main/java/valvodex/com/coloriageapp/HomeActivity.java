/*
 * Home screen that restores the saved language code and last learned letter from default shared
 * preferences into static fields on Messages. On the very first launch it also writes a default
 * record set. It wires the language, parent and exit dialogs, and its sendTo methods start the
 * other screens. Choosing a language updates both the static Messages.languageCode and the stored
 * preference, so later screens and later launches see the same value.
 */
package valvodex.com.coloriageapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import valvodex.com.coloriageapp.util.Messages;
import valvodex.com.coloriageapp.util.RecordStore;
import valvodex.com.coloriageapp.free.R;

public class HomeActivity extends AppCompatActivity {
    Context appContext;
    ImageButton languageButton;
    ImageButton englishButton;
    ImageButton frenchButton;
    ImageButton dutchButton;
    ImageButton arabicButton;
    ImageButton quitButton;
    ImageButton stayButton;
    ImageButton forParentButton;
    TextView exitDialogText;

    /**
     * Loads the stored state into Messages once the layout exists. startLevel is parsed from a
     * string preference defaulting to "1", so a stored value that is not an integer makes
     * Integer.valueOf throw NumberFormatException here.
     */
    void initialize() {
        setupLanguageButton();
        runFirstTimeSetup();
        setupForParentButton();
        Messages.startLevel = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LASTLEARNEDLETTER", "1"));
    }

    void setupForParentButton(){
        forParentButton = (ImageButton) findViewById(R.id.forparent);
        forParentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches only log. The edition check does not yet change what the button
                // does.
                if(AppConfig.edition == AppConfig.Edition.FREE){
                    Log.i("TAG"," on click forParent in Free version");
                }else{

                    Log.i("TAG","on click forParent Paid version");
                }
            }
        });

    }


    /**
     * Stored codes other than ar, en, fr and nl match no branch, so the button keeps the
     * background given by the layout while languageCode still holds that unknown code.
     */
    public void setupLanguageButton() {
        Messages.languageCode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LANGUAGE", "ar");
        languageButton = (ImageButton) findViewById(R.id.language_button);

        if (Messages.languageCode.equals("ar")) {
            languageButton.setBackgroundResource(R.mipmap.arabic_button);
        } else if (Messages.languageCode.equals("en")) {
            languageButton.setBackgroundResource(R.mipmap.english_button);
        } else if (Messages.languageCode.equals("fr")) {
            languageButton.setBackgroundResource(R.mipmap.french_button);
        } else if (Messages.languageCode.equals("nl")) {
            languageButton.setBackgroundResource(R.mipmap.dutch_button);
        }

    }

    /**
     * On a fresh install firstTime reads as its default false, so the default records are saved
     * and the flag is set to true. Every later launch skips the block.
     */
    void runFirstTimeSetup() {
        appContext = this;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        if (!prefs.getBoolean("firstTime", false)) {
            // first time setup:
            RecordStore.saveRecords(appContext, RecordStore.createDefaultRecords());
            // set the flag:
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit writes synchronously, so the flag is on disk before setup continues.
            editor.commit();
        }
        System.gc();
    }

    /**
     * finishAffinity also finishes the activities below this one in the task that share its
     * affinity, not just this screen.
     */
    void closeApp() {
        finish();
        finishAffinity();
    }

    /**
     * super.onBackPressed is never called, so Back never leaves directly; only the dialog's quit
     * button closes the app.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The text view is looked up after show and setContentView, because the dialog's views
        // exist only once its content is set.
        exitDialogText = (TextView) dialog.findViewById(R.id.exit_dialog_text);

        // The prompt follows the same four codes as the language button; any other code leaves the
        // layout's default text.
        if (Messages.languageCode.equals("ar")) {
            exitDialogText.setText(Messages.exitPromptAr);
        } else if (Messages.languageCode.equals("en")) {
            exitDialogText.setText(Messages.exitPromptEn);
        } else if (Messages.languageCode.equals("fr")) {
            exitDialogText.setText(Messages.exitPromptFr);
        } else if (Messages.languageCode.equals("nl")) {
            exitDialogText.setText(Messages.exitPromptNl);
        }

        quitButton = (ImageButton) dialog.findViewById(R.id.exit_dialog_quit);

        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeApp calls finish again before finishAffinity, so the quit path finishes
                // this activity twice.
                finish();
                closeApp();
            }
        });

        stayButton = (ImageButton) dialog.findViewById(R.id.exit_dialog_stay);

        stayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = this;

        // The layout must be set before initialize, whose setup methods call findViewById and
        // would get null otherwise.
        setContentView(R.layout.activity_home);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        finish();
    }

    /**
     * Each navigation method takes a View so it can be used as a click handler, starts its target
     * activity, then finishes this one so it is removed from the back stack.
     */
    public void sendToAlphabetMatrix(View view) {
        Intent intent = new Intent(this, AlphabetMatrixActivity.class);
        startActivity(intent);
        finish();
    }


    public void sendToalphabettest(View view) {
        Intent intent = new Intent(this, SubActivity.class);
        startActivity(intent);
        finish();
    }


    public void sendTodrawing(View view) {

        Intent intent = new Intent(this, DrawingActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Each of the four buttons follows the same steps: swap the home language icon, set
     * Messages.languageCode, persist the code asynchronously with apply, and dismiss. The button
     * fields are reassigned every time the dialog opens.
     */
    public void showLanguageDialog(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.language_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        arabicButton = (ImageButton) dialog.findViewById(R.id.arabic_button);

        arabicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the drawing cache before changing the background keeps a stale cached
                // image of the old icon from being reused.
                languageButton.destroyDrawingCache();
                languageButton.setBackgroundResource(R.mipmap.arabic_button);
                Messages.languageCode = "ar";
                // apply returns before the write reaches disk. The static field set just above is
                // what the rest of this run reads.
                PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("LANGUAGE", "ar").apply();
                dialog.dismiss();
            }
        });

        englishButton = (ImageButton) dialog.findViewById(R.id.english_button);

        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageButton.destroyDrawingCache();
                languageButton.setBackgroundResource(R.mipmap.english_button);
                Messages.languageCode = "en";
                PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("LANGUAGE", "en").apply();
                dialog.dismiss();
            }
        });

        frenchButton = (ImageButton) dialog.findViewById(R.id.french_button);

        frenchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageButton.destroyDrawingCache();
                languageButton.setBackgroundResource(R.mipmap.french_button);
                Messages.languageCode = "fr";
                PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("LANGUAGE", "fr").apply();
                dialog.dismiss();
            }
        });

        dutchButton = (ImageButton) dialog.findViewById(R.id.dutch_button);

        dutchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageButton.destroyDrawingCache();
                languageButton.setBackgroundResource(R.mipmap.dutch_button);
                Messages.languageCode = "nl";
                PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("LANGUAGE", "nl").apply();
                dialog.dismiss();
            }
        });
    }

    /**
     * Same pattern as the other navigation methods: start the target, then finish this screen.
     */
    public void sendToRaden(View view) {
        Intent intent = new Intent(this, LetterRadenFaseActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts the assessment-phase activity and finishes the home screen, like the other navigation
     * methods.
     */
    public void sendToBeoordeling(View view) {
        Intent intent = new Intent(this, DrawBeoordelingFaseActivity.class);
        startActivity(intent);
        finish();
    }

}
