/*
 * Holds one letter's saved state: a numeric id, a text value, and locked and completed flags, kept
 * in lists that RecordStore serializes to a file. The constructor decides locking from the id
 * alone, and setLocked and setCompleted change the flags afterwards.
 */
package valvodex.com.coloriageapp.util;

import valvodex.com.coloriageapp.AppConfig;

import java.io.Serializable;

public class LetterRecord  implements Serializable {

    int id;
    String text;
    boolean locked;
    /**
     * The initializer is always overwritten by the constructor argument.
     */
    boolean completed=false;


    public LetterRecord(int id, String text, boolean completed){
        this.id=id;
        this.text= text;
        this.completed = completed;
        // Locking depends only on id. Since stored ids start at 1, lettersPerLesson 6 leaves
        // ids 1 to 5 unlocked.
        if( id < AppConfig.lettersPerLesson){
            this.locked=false;
        }else {
            this.locked= true;
        }
    }

    public int getId() {
        return id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getText() {
        return text;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isCompleted() {
        return completed;
    }
}
