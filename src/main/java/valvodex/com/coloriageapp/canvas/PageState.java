/*
 * Mutable holder for one page's position, the button and image view shown for it, a page id, a
 * path string and a filled flag. Values are set through setters after construction and read back
 * through getters, and none of them is checked.
 */
package valvodex.com.coloriageapp.canvas;

import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Holds the state of one page.
 */

public class PageState {
    private int index;
    private ImageButton button;
    private ImageView image;
    private boolean filled = false;
    private int pageId;
    private String path;

    public ImageView getImage() {
        return image;
    }

    public void setIndex (int index) {
        this.index = index;
    }

    public void setButton (ImageButton button) {
        this.button = button;
    }

    public void setImage (ImageView image) {
        this.image = image;
    }

    public void setPath(String path) { this.path = path; }

    public int getIndex () { return index; };

    public void setPageId (int id) { this.pageId = id; };

    public int getPageId () { return this.pageId; };

    public ImageButton getButton () { return button; };

    public String getPath() { return path; }

    /**
     * Boxes the primitive field into a Boolean; within this class the field is only assigned false
     * at its declaration.
     */
    public Boolean getFilled() { return filled; };
}
