/*
 * Persists per-letter records as one serialized ArrayList<LetterRecord> in the app-private file
 * statesaver.txt. Every read method deserializes the whole list, and every change loads the list,
 * edits one entry and rewrites the entire file through saveRecords. Ids are 1-based, so record id
 * n sits at list index n-1 in the getters and in updateRecordText. Read failures are logged and
 * swallowed, so callers receive a default value rather than an exception.
 */
package valvodex.com.coloriageapp.util;

import android.content.Context;
import android.util.Log;

import valvodex.com.coloriageapp.AppConfig;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public final class RecordStore {

    public static String getRecordText(Context ctx, int id) {
        ArrayList<LetterRecord> RECORDS_LIST ;
        ObjectInputStream stateInStream = null;
        // Returned unchanged when the file is missing, cannot be deserialized or id is out of
        // range, since the catch also covers IndexOutOfBoundsException.
        String result="uitleg";
        try {
            final String stateFile = "statesaver.txt";
            stateInStream = new ObjectInputStream(ctx.openFileInput(stateFile) );
            // The cast is unchecked at the element level; a file holding a non-list object throws
            // ClassCastException, which the catch handles.
            RECORDS_LIST = (ArrayList<LetterRecord>) stateInStream.readObject();


            result= RECORDS_LIST.get(id-1).getText();
            stateInStream.close();
            Log.v("", "Records read successfully");
        } catch(Exception ex) {
            Log.e("", "Cant read saved records" + ex.getMessage());
        }finally{
            // Closing in finally handles the paths where an exception skipped the close inside
            // try.
            try{ if( stateInStream != null ) stateInStream.close(); }catch( Exception ex ){ Log.e("", "Error in closing stream while reading records" + ex.getMessage());};
        }
        return result;
    }


    public static    ArrayList<LetterRecord>  createDefaultRecords(){
        ArrayList<LetterRecord> defaultRECORDS_LIST= new ArrayList();
        // Builds 28 records with ids 1 to 28 but does not write them; the caller must pass the
        // list to saveRecords.
        for(int i=1;i<= 28;i++){
            defaultRECORDS_LIST.add(new LetterRecord(i,"uitleg",false));
        }
        return defaultRECORDS_LIST;
    }

    public static   ArrayList<LetterRecord>  loadRecords(Context ctx) {
        // Starts empty, so a failed read returns an empty list rather than null.
        ArrayList<LetterRecord> RECORDS_LIST= new ArrayList();
        ObjectInputStream stateInStream = null;
        try {
            final String stateFile = "statesaver.txt";
            stateInStream = new ObjectInputStream(ctx.openFileInput(stateFile) );
            RECORDS_LIST = (ArrayList<LetterRecord>) stateInStream.readObject();
            stateInStream.close();
            Log.v("", "Records read successfully");
        } catch(Exception ex) {
            Log.e("", "Cant read saved records" + ex.getMessage());
        }finally{
            try{ if( stateInStream != null ) stateInStream.close(); }catch( Exception ex ){ Log.e("", "Error in closing stream while reading records" + ex.getMessage());};
        }
        return RECORDS_LIST;
    }

    public static void updateRecordText(Context ctx, int id,String text, boolean completed){
        ArrayList<LetterRecord> RECORDS= loadRecords(ctx);
        // If loading failed, the list is empty and this get throws IndexOutOfBoundsException,
        // which is not caught here.
        LetterRecord letterRecord = RECORDS.get(id-1);
        letterRecord.setText(text);
        // Completion only moves from false to true: once set, a later call with completed false
        // leaves it set, while the text is still replaced.
        if(letterRecord.isCompleted()){
            // don't change it anymore
        }else{
            letterRecord.setCompleted(completed);
        }

        saveRecords(ctx,RECORDS);
    }

    public static void setRecordLocked(Context ctx, int id, boolean locked){
        ArrayList<LetterRecord> RECORDS= loadRecords(ctx);
        // Only ids below lettersPerLesson are changed. The file is rewritten either way.
        if( id < AppConfig.lettersPerLesson){
            ( RECORDS.get(id) ).setLocked(locked);
        }
        saveRecords(ctx,RECORDS);
    }



    public  static void saveRecords(Context ctx,ArrayList<LetterRecord>RECORDS_LIST ) {
        ObjectOutputStream stateOutStream = null;
        try{
            final String stateFile = "statesaver.txt";
            // MODE_PRIVATE replaces the previous file contents instead of appending, so the list
            // passed in becomes the whole stored state.
            stateOutStream = new ObjectOutputStream(ctx.openFileOutput(stateFile,Context.MODE_PRIVATE));
            stateOutStream.writeObject( RECORDS_LIST );
            Log.e("record","records stored successfully");
            stateOutStream.close();

        }catch(Exception ex) { Log.e("","Cant save records" );}
        finally{try{ if( stateOutStream != null ) stateOutStream.close(); }catch( Exception ex ){  Log.e("", "Error while closing stream "+ex.getMessage());};
        }

    }

    public static boolean  isRecordLocked(Context ctx, int id) {
        ArrayList<LetterRecord> RECORDS_LIST ;
        ObjectInputStream stateInStream = null;
        // A missing or unreadable file reports the record as unlocked.
        boolean result=false;
        try {
            final String stateFile = "statesaver.txt";
            stateInStream = new ObjectInputStream(ctx.openFileInput(stateFile) );
            RECORDS_LIST = (ArrayList<LetterRecord>) stateInStream.readObject();
            result= RECORDS_LIST.get(id-1).isLocked();
            stateInStream.close();
            Log.v("", "Records read successfully");
        } catch(Exception ex) {
            Log.e("", "Cant read saved records" + ex.getMessage());
        }finally{
            try{ if( stateInStream != null ) stateInStream.close(); }catch( Exception ex ){ Log.e("", "Error in closing stream while reading records" + ex.getMessage());};
        }
        return result;
    }

    public static boolean  isRecordCompleted(Context ctx, int id) {
        ArrayList<LetterRecord> RECORDS_LIST ;
        ObjectInputStream stateInStream = null;
        // Likewise, a failure to read reports the record as not completed.
        boolean result=false;
        try {
            final String stateFile = "statesaver.txt";
            stateInStream = new ObjectInputStream(ctx.openFileInput(stateFile) );
            RECORDS_LIST = (ArrayList<LetterRecord>) stateInStream.readObject();
            result= RECORDS_LIST.get(id-1).isCompleted();
            stateInStream.close();
            Log.v("", "Records read successfully");
        } catch(Exception ex) {
            Log.e("", "Cant read saved records" + ex.getMessage());
        }finally{
            try{ if( stateInStream != null ) stateInStream.close(); }catch( Exception ex ){ Log.e("", "Error in closing stream while reading records" + ex.getMessage());};
        }
        return result;
    }



}
