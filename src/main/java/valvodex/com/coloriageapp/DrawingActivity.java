/*
 * Runs the coloring screen for one letter: the user picks a letter, a color, a brush and a number
 * of colored areas, and each choice is passed to the DrawingView. Brush, area count, delete and
 * letter choices also clear the drawing, while a color change keeps it. onCreate builds the screen
 * through initViews, which wires listener objects that are each shared by a group of buttons and
 * branch on the view id. It then starts a spoken prompt that chains into the current letter's
 * sound. The two MediaPlayer fields are shared state: prepareSounds and the letter listener create
 * them, and onStop and onDestroy free them. The share button saves a screenshot as a JPEG in the
 * public Pictures folder and opens a dialog to share it or close.
 */
package valvodex.com.coloriageapp;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import valvodex.com.coloriageapp.util.Messages;
import valvodex.com.coloriageapp.util.ShareHelper;
import valvodex.com.coloriageapp.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DrawingActivity extends AppCompatActivity {
    /**
     * Refers to the activity itself and serves as the Context for the spinner adapter.
     */
    DrawingActivity activity = this;

    /**
     * Set in onCreate, so it is null until then. The listeners and the sound methods read it, so
     * they must not run before onCreate.
     */
    Context context;

    /**
     * Brush codes run the opposite way to size: 1 is big, 2 medium, 3 small. The popup menu passes
     * these fields.
     */
    int bigBrushSize=1;
    int mediumBrushSize=2;
    private int smallBrushSize=3;
    /**
     * Holds a value from 1 to 28, set by LetterListener. It starts at 1, so the first letter sound
     * prepared in onCreate is the one for letter 1.
     */
    private int selectedLetter=1;

    ImageButton shareButton,deleteButton, brushButton;
    Spinner colorCountSpinner;

    DrawingView drawingView;
    LinearLayout customFrame;
    Button alifButton, albaButton, ataButton, athaButton, aljimButton,
            alhaButton, alhkaaButton, araButton, azinButton, alfaButton,
            al9afButton, alkafButton, almimButton, alnounButton,alamButton,
            alwawButton,alyaButton, greenButton, orangeButton, blueButton,
            aquaButton, yellowButton, pinkButton;
    Button dalButton, dhalButton, alaaynButton, alghaynButton,
            assadButton, addadButton, attaButton, addhaaButton, assinButton,
            ashinButton;

    ArrayAdapter<CharSequence> areaNumberAdapter;

    /**
     * Replaced with a new player on each accepted letter tap instead of being reused. It is also
     * started when the color prompt finishes.
     */
    MediaPlayer letterSound;
    MediaPlayer colorLetterSound;

    /**
     * Each listener is created once in initViews and shared by every button in its group.
     */
    ColorListener colorListener;
    BrushListener brushListener;
    LetterListener letterListener;
    ShareListener shareListener;
    DeleteListener deleteListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_activity);
        // This must come before initViews, because the listeners and prepareSounds use context.
        context=this;



        initViews();



    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // onStop already released these players, so at this point they are released a second time.
        releasePlayer(letterSound);
        releasePlayer(colorLetterSound);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Both players are released each time the activity is no longer visible.
        releasePlayer(letterSound);
        releasePlayer(colorLetterSound);



    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Launches the activity again with the intent it was started with, so onCreate rebuilds
        // the views and sounds. This instance finishes, so copies do not pile up.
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
    /**
     * The player must not be null, or release throws a NullPointerException. After release the
     * player cannot be used again, which is why callers create a new one instead.
     */
    void releasePlayer(MediaPlayer player){
        player.release();
        Runtime.getRuntime().gc();
    }

    /**
     * Only the paint color changes and the drawing is kept. postInvalidate queues a redraw rather
     * than drawing at once.
     */
    private void fillColor(int color) {

        drawingView.setPaintColor(color);
        drawingView.postInvalidate();


    }
    /**
     * The index is one of the brush codes 1 to 3. Changing the brush also clears the drawing
     * through resetDrawing.
     */
    public void setBrushSize(int brushIndex){

        drawingView.setBrushIndex(brushIndex);
        drawingView.postInvalidate();
        resetDrawing();

    }
    private void resetDrawing() {
        drawingView.reset();
        drawingView.postInvalidate();

    }

    public int getSelectedLetter(){
        return this.selectedLetter;
    }
    public int getBigBrushSize(){
        return bigBrushSize;
    }

    public int getMediumBrushSize(){
        return mediumBrushSize;
    }

    // Plays the "color the letter" prompt, then the letter itself
    void playColorLetterSound(){
        // The resource name is built as "<package>:raw/color_letter_<languageCode>", so the
        // current language code picks which recording plays.
        colorLetterSound=MediaPlayer.create(this,context.getResources().getIdentifier(context.getPackageName()+":raw/color_letter_"+ Messages.languageCode,null,null));
        // When the prompt ends, the completion callback starts letterSound. letterSound must
        // therefore exist before this prompt starts, which prepareSounds ensures by preparing it
        // first.
        colorLetterSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                letterSound.start();
            }
        });
        colorLetterSound.start();

    }

    void prepareLetterSound(){
        // The raw resource name comes from LetterRadenFaseActivity.letterName for the current
        // selectedLetter. The player is created here but is not started.
        letterSound=MediaPlayer.create(this,context.getResources().getIdentifier(context.getPackageName()+":raw/"+LetterRadenFaseActivity.
                letterName(selectedLetter),null,null));

        // The listener is empty, so nothing follows when the letter sound ends.
        letterSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });

    }


    void initViews() {
        // The letter buttons and the other controls are wired first, and the sounds come last,
        // once the whole screen is ready.
        initLetterButtons();

        drawingView = (DrawingView) findViewById(R.id.drawingView);

        colorListener=new ColorListener();
        shareListener=new ShareListener();
        brushListener=new BrushListener();
        deleteListener=new DeleteListener();

        customFrame = (LinearLayout) findViewById(R.id.custom_frame);

        greenButton = (Button) findViewById(R.id.green);
        greenButton.setOnClickListener(colorListener);
        yellowButton = (Button) findViewById(R.id.yellow);
        yellowButton.setOnClickListener(colorListener);
        blueButton = (Button) findViewById(R.id.blue);
        blueButton.setOnClickListener(colorListener);
        pinkButton = (Button) findViewById(R.id.pink);
        pinkButton.setOnClickListener(colorListener);
        orangeButton = (Button) findViewById(R.id.orange);
        orangeButton.setOnClickListener(colorListener);
        aquaButton = (Button) findViewById(R.id.aqua);
        aquaButton.setOnClickListener(colorListener);
        deleteButton= (ImageButton) findViewById(R.id.delete);
        deleteButton.setOnClickListener(deleteListener);
        brushButton= (ImageButton) findViewById(R.id.brush);
        brushButton.setOnClickListener(brushListener);
        shareButton= (ImageButton) findViewById(R.id.whatsapp);
        shareButton.setOnClickListener(shareListener);


        colorCountSpinner = (Spinner) findViewById(R.id.spinner1);
        areaNumberAdapter = ArrayAdapter.createFromResource(activity,
                R.array.coloredareaNumber, android.R.layout.simple_spinner_item);
        areaNumberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        colorCountSpinner.setAdapter(areaNumberAdapter);
        // Position 4 is the fifth entry, so the listener below passes 5 to the drawing view.
        colorCountSpinner.setSelection(4);
        colorCountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                        @Override
                                                        public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                                                            // Positions start at 0 and counts start at 1, so the
                                                            // first entry gives 1 area. Every change of count
                                                            // also clears the drawing.
                                                            drawingView.setColoredAreanumber(position+1);
                                                            resetDrawing();
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> adapter) {

                                                        }
                                                    }
        );
         // This starts the prompt followed by the letter sound as soon as the screen is built.
         prepareSounds();
    }

    @Override
    public void onBackPressed(){
        // Back starts HomeActivity explicitly instead of returning to whatever screen came before,
        // then finishes this one.
        Intent home=new Intent(this,HomeActivity.class);
        startActivity(home);

        finish();
        System.gc();
        super.onBackPressed();

    }



    // Each color button selects a color index of the drawing view
    class ColorListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Color indices by button: aqua 1, green 2, pink 3, orange 4, blue 5, yellow 6. The
            // index goes straight to the drawing view.
            switch (view.getId()) {
                case R.id.green:
                    fillColor(2);

                    break;

                case R.id.aqua:
                    fillColor(1);

                    break;

                case R.id.orange:

                    fillColor(4);

                    break;

                case R.id.pink:
                    fillColor(3);

                    break;

                case R.id.yellow:
                    fillColor(6);

                    break;

                case R.id.blue:
                    fillColor(5);

                    break;

            }

        }
    }

    class DeleteListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Only the delete id is handled. Any other view sharing this listener does nothing.
            switch (view.getId()) {
                case R.id.delete:
                    resetDrawing();
                    break;

            }

        }
    }

    class BrushListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // The popup is anchored to the tapped brush button.
            PopupMenu popupMenu=new PopupMenu(context,view);
            MenuInflater menuInflater=popupMenu.getMenuInflater();
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {

                    // A handled brush item returns true. Any other item returns false and leaves
                    // the brush unchanged.
                    switch(menuItem.getItemId()){
                        case R.id.small_brush:
                            setBrushSize(smallBrushSize);
                            return true;
                        case R.id.medium_brush:

                            setBrushSize(mediumBrushSize);

                            return true;
                        case R.id.big_brush:
                            setBrushSize(bigBrushSize);
                            return true;
                        default:
                            return false;
                    }
                }
            });
            // The menu is filled only after its click listener is set, and before the helper below
            // wraps it.
            menuInflater.inflate(R.menu.paintbrush_popup_menu,popupMenu.getMenu());

            // Shows the menu with its icons
            final MenuPopupHelper popup=new MenuPopupHelper(context,(MenuBuilder) popupMenu.getMenu(),view);
            popup.setForceShowIcon(true);
            popup.show();


        }
    }

    class ShareListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.sharing_dialog, null);

            // These are activity fields, so each share tap points them at the buttons of the new
            // dialog.
            saveButton=(Button)dialogLayout.findViewById(R.id.save);
            noSavingButton=(Button)dialogLayout.findViewById(R.id.noSaving);
            // The root view covers the whole window, so the screenshot includes the controls as
            // well as the drawing.
            View root = view.getRootView();
            root.setDrawingCacheEnabled(true);
            root.buildDrawingCache(true);
            // The drawing cache is freed once caching is disabled on the next line, so it is
            // copied into a separate bitmap first.
            final Bitmap screenshot = Bitmap.createBitmap(root.getDrawingCache());
            root.setDrawingCacheEnabled(false);
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The screenshots go into a subfolder of the public Pictures directory.
            final File dir = new File(picturesDir, File.separator+"Arabic Application");

            if(!hasStoragePermission()){
                // requestPermissions returns at once and the answer comes later, so the code below
                // runs whether or not permission has been granted yet.
                ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }
            // The result of mkdirs is not checked. If the folder cannot be made, listFiles below
            // returns null and the else branch shows the notice.
            if(!dir.exists())
                dir.mkdirs();
            if(dir.listFiles()!=null){
                // The name comes from the number of files already in the folder. With 3 files this
                // gives "Screenshot 3.jpeg". If files were removed, a count can repeat an existing
                // name; the number then goes up until the name is free.
                int number = dir.listFiles().length;
                while (new File(dir, "Screenshot "+number+".jpeg").exists()) number++;
                String filename = "Screenshot "+number+".jpeg";
                // This path is built as a string from the external storage root rather than from
                // dir, and it is what ShareHelper receives.
                final String imagePath=Environment.getExternalStorageDirectory()+ File.separator+"Pictures/Arabic Application/" +filename;
                File file = new File(dir,filename);

                try {
                    // The JPEG is written at quality 100, the highest setting.
                    FileOutputStream fout = new FileOutputStream(file);
                    screenshot.compress(Bitmap.CompressFormat.JPEG, 100,fout);
                    fout.flush();
                    fout.close();

                } catch (IOException e) {
                    // When writing fails, the method returns before any dialog is shown.
                    e.printStackTrace();
                    Toast.makeText(context,"We don't have the permission to write external storage !",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog appears only after the file is on disk, so both dialog buttons leave
                // a saved image behind.
                builder.setView(dialogLayout);
                final AlertDialog dialog = builder.create();
                dialog.show();

                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent shareIntent;
                        try {
                            // If no installed app can handle the share intent,
                            // startActivityForResult throws ActivityNotFoundException and a toast
                            // is shown instead. Either way the dialog stays open. 2404 is the
                            // request code.
                            shareIntent = ShareHelper.createShareIntent(context, imagePath);
                            startActivityForResult(shareIntent, 2404);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No sharing app available !", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                noSavingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the dialog recycles the screenshot bitmap, which cannot be drawn
                        // after this.
                        dialog.dismiss();
                        Toast.makeText(context,"Image Saved Successfuly !",Toast.LENGTH_SHORT).show();
                        screenshot.recycle();
                    }
                });
            }
            else{
                Toast.makeText(context,"We don't have the permission to write external storage !",Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * These hold the buttons of the latest sharing dialog, and ShareListener reassigns them on
     * each tap.
     */
    Button saveButton,noSavingButton;




    class LetterListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Letters are numbered 1 to 28 in the order of these cases, with Dal and Dhal taking 8
            // and 9 after alhkaa. An id that matches no case keeps the previous selectedLetter.
            switch (view.getId()) {

                case R.id.alif:

                    selectedLetter=1;
                    break;
                case R.id.alba:

                    selectedLetter=2;
                    break;



                case R.id.ata:

                    selectedLetter=3;
                    break;



                case R.id.atha:
                    selectedLetter=4;
                    break;

                case R.id.aljim:
                    selectedLetter=5;
                    break;

                case R.id.alha:
                    selectedLetter=6;
                    break;

                case R.id.alhkaa:
                    selectedLetter=7;
                    break;

                case R.id.Dal:
                    selectedLetter=8;
                    break;

                case R.id.Dhal:
                    selectedLetter=9;
                    break;

                case R.id.ara:
                    selectedLetter=10;
                    break;

                case R.id.azin:
                    selectedLetter=11;
                    break;

                case R.id.Assin:

                    selectedLetter=12;
                    break;


                case R.id.Ashin:
                    selectedLetter=13;
                    break;

                case R.id.Assad:
                    selectedLetter=14;
                    break;

                case R.id.Addad:
                    selectedLetter=15;
                    break;

                case R.id.Atta:
                    selectedLetter=16;
                    break;

                case R.id.Addhaa:
                    selectedLetter=17;
                    break;


                case R.id.Alaayn:
                    selectedLetter=18;
                    break;
                case R.id.Alghayn:
                    selectedLetter=19;
                    break;
                case R.id.alfa:
                    selectedLetter=20;
                    break;
                case R.id.al9af:
                    selectedLetter=21;
                    break;
                case R.id.alkaf:
                    selectedLetter=22;
                    break;
                case R.id.alam:
                    selectedLetter=23;
                    break;
                case R.id.almim:
                    selectedLetter=24;
                    break;
                case R.id.alnoun:
                    selectedLetter=25;
                    break;
                case R.id.alhae:
                    selectedLetter=26;
                    break;
                case R.id.alwaw:
                    selectedLetter=27;
                    break;
                case R.id.alya:
                    selectedLetter=28;
                    break;
            }
            
            // Letters below the limit are playable; otherwise show a notice in the current language
            if(selectedLetter<AppConfig.lettersPerLesson){
                // The comparison is strict. With the limit of 6, letters 1 to 5 play and letter 6
                // shows the notice.
                resetDrawing();
                try{

                    // A running sound is stopped, and the old player freed before a new one is
                    // created, so two letters never play at once.
                    if(letterSound.isPlaying()){

                        letterSound.stop();
                    }
                    releasePlayer(letterSound);
                    prepareLetterSound();
                    letterSound.start();




                }catch (Exception ex){
                    // Any failure while stopping, releasing or creating the player is printed and
                    // otherwise ignored, so the tap has still cleared the drawing.
                    System.out.println("exception e:"+ex.toString());
                    ex.printStackTrace();
                }
            }else{
                // Only the codes ar, en, fr and nl show a notice. Any other code shows nothing.
                if(Messages.languageCode.equals("ar")){
                    Toast.makeText(context,Messages.buyPromptAr,Toast.LENGTH_SHORT).show();
                }else if(Messages.languageCode.equals("en")){
                    Toast.makeText(context,Messages.buyPromptEn,Toast.LENGTH_SHORT).show();
                }else if(Messages.languageCode.equals("fr")){
                    Toast.makeText(context,Messages.buyPromptFr,Toast.LENGTH_SHORT).show();
                }else if(Messages.languageCode.equals("nl")){
                    Toast.makeText(context,Messages.buyPromptNl,Toast.LENGTH_SHORT).show();
                }
            }


        }
    }

    /**
     * The letter player is prepared before the prompt starts, because the prompt's completion
     * callback starts it.
     */
    void prepareSounds(){
        prepareLetterSound();
        playColorLetterSound();
    }

    /**
     * Every letter button gets the same LetterListener, which works out the letter from the view
     * id.
     */
    void initLetterButtons() {
        letterListener=new LetterListener();
        alifButton=(Button)findViewById(R.id.alif);
        alifButton.setOnClickListener(letterListener);
        albaButton=(Button)findViewById(R.id.alba);
        albaButton.setOnClickListener(letterListener);
        ataButton=(Button)findViewById(R.id.ata);
        ataButton.setOnClickListener(letterListener);
        athaButton=(Button)findViewById(R.id.atha);
        athaButton.setOnClickListener(letterListener);
        aljimButton=(Button)findViewById(R.id.aljim);
        aljimButton.setOnClickListener(letterListener);
        alhaButton=(Button)findViewById(R.id.alha);
        alhaButton.setOnClickListener(letterListener);
        alhkaaButton=(Button)findViewById(R.id.alhkaa);
        alhkaaButton.setOnClickListener(letterListener);
        araButton=(Button)findViewById(R.id.ara);
        araButton.setOnClickListener(letterListener);
        azinButton=(Button)findViewById(R.id.azin);
        azinButton.setOnClickListener(letterListener);
        alfaButton=(Button)findViewById(R.id.alfa);
        alfaButton.setOnClickListener(letterListener);
        al9afButton=(Button)findViewById(R.id.al9af);
        al9afButton.setOnClickListener(letterListener);
        alkafButton=(Button)findViewById(R.id.alkaf);
        alkafButton.setOnClickListener(letterListener);
        almimButton=(Button)findViewById(R.id.almim);
        almimButton.setOnClickListener(letterListener);
        alyaButton=(Button)findViewById(R.id.alya);
        alyaButton.setOnClickListener(letterListener);
        alwawButton=(Button)findViewById(R.id.alwaw);
        alwawButton.setOnClickListener(letterListener);
        alnounButton=(Button)findViewById(R.id.alnoun);
        alnounButton.setOnClickListener(letterListener);
        alamButton=(Button)findViewById(R.id.alam);
        alamButton.setOnClickListener(letterListener);
        alhaButton=(Button)findViewById(R.id.alhae);
        alhaButton.setOnClickListener(letterListener);
        dalButton=(Button)findViewById(R.id.Dal);
        dalButton.setOnClickListener(letterListener);
        dhalButton=(Button)findViewById(R.id.Dhal);
        dhalButton.setOnClickListener(letterListener);
        assinButton=(Button)findViewById(R.id.Assin);
        assinButton.setOnClickListener(letterListener);
        ashinButton=(Button)findViewById(R.id.Ashin);
        ashinButton.setOnClickListener(letterListener);
        assadButton=(Button)findViewById(R.id.Assad);
        assadButton.setOnClickListener(letterListener);
        attaButton=(Button)findViewById(R.id.Atta);
        attaButton.setOnClickListener(letterListener);
        addadButton=(Button)findViewById(R.id.Addad);
        addadButton.setOnClickListener(letterListener);
        addhaaButton=(Button)findViewById(R.id.Addhaa);
        addhaaButton.setOnClickListener(letterListener);
        alaaynButton=(Button)findViewById(R.id.Alaayn);
        alaaynButton.setOnClickListener(letterListener);
        alghaynButton=(Button)findViewById(R.id.Alghayn);
        alghaynButton.setOnClickListener(letterListener);
    }

    public boolean hasStoragePermission(){
        // Below API 23, permissions are granted at install time, so the method returns true. The
        // early return also keeps checkSelfPermission, which API 23 added, from running on older
        // devices.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M)
            return true;

        // Both read and write permission must be granted for this to return true.
        return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED&&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED;
    }


}
