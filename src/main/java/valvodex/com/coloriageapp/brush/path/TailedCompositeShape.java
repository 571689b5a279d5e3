/*
 * Extends CompositeBottomShape with one extra circle that enlarges the hit area. The circle is not
 * drawn, because draw is not overridden.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;

public class TailedCompositeShape extends CompositeBottomShape {

    Shape tail;

    public TailedCompositeShape(Rect bounds, float inset, float margin, float size) {
        super(bounds, inset, margin, size);
        // This runs after the superclass constructor, so bounds, margin and size are already set
        // when the tail is placed.
        buildTail();
    }

    @Override
    public boolean contains(float x, float y) {
        return super.contains(x,y) || tail.contains(x,y);
    }

    public void buildTail() {
        // With size 0, size / 2 would be 0, so a fixed 2 is used instead; size 8 gives 4. The y is
        // bounds.top plus a sixth of the int height, rounded down: top 0 and height 100 give 16.
        if(size != 0) {
            tail = new Circle(1, size / 2,
                    geometry.baseAnchor(bounds, margin, size).getX(),
                    bounds.top + (bounds.height() / 6));
        } else
            tail = new Circle(1, 2,
                    geometry.baseAnchor(bounds, margin, size).getX(),
                    bounds.top + (bounds.height() / 6));
    }




}
