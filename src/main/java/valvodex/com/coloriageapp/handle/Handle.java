/*
 * Bundles a set of outline points and their bounding Rect with two point sets that start empty, a
 * letter, active and enabled flags, and a result that stays null until set. The constructor places
 * a small round button in the top-right corner of the bounds; draw paints it as a green disc with
 * a white V and drawMarker as a red disc with a white cross. The getters return the stored sets
 * and Rect themselves, so changes made through them alter the handle's own state.
 */
package valvodex.com.coloriageapp.handle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Point;

import java.util.HashSet;
import java.util.Set;

public class Handle {
    float radius;
    float centerX;
    float centerY;
    private Rect bounds;
    private Set<Point> outline;
    private Set<Point> selected;
    private Set<Point> pending;
    private int letter = 0;
    private boolean active = false;
    private boolean dirty = false;
    /**
     * Tri-state: null until setResult is called, then whatever the caller passes, which may be
     * null again.
     */
    private Boolean result = null;
    private boolean enabled = false;

    public Handle(Set<Point> newOutline, Rect newBounds) {
        bounds = newBounds;
        outline = newOutline;
        selected = new HashSet<Point>();
        pending = new HashSet<Point>();
        // The division is integer division before conversion to float: width 205 gives 20 then 10,
        // while width 19 gives 0, so narrow bounds yield a zero radius.
        radius = ((newBounds.right - newBounds.left) / 10) / 2;
        // The centre sits two radii left of the right edge and below the top, insetting the disc
        // one radius from both: right 200, top 50 and radius 10 give centre (180, 70).
        centerX = newBounds.right - radius * 2;
        centerY = newBounds.top + radius * 2;
    }

    public Boolean getResult() {
        return result;
    }

    public void setLetter(int letter) {
        this.letter = letter;
    }

    public void draw(Canvas canvas) {
        // draw painting handle (default colour: green)
        Paint innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setStrokeWidth(radius / 8);
        innerPaint.setColor(Color.WHITE);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setStrokeJoin(Paint.Join.ROUND);

        Paint outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setStrokeWidth(radius / 4);
        outerPaint.setColor(Color.GREEN);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setStrokeJoin(Paint.Join.ROUND);

        canvas.drawCircle(centerX, centerY, radius, outerPaint);

        // The short arm runs up-left at half the radius and the long arm up-right at the full
        // radius, both at 45 degrees, forming a V.
        float x1 = centerX - (float) Math.cos(Math.toRadians(45)) * radius / 2;
        float y1 = centerY - (float) Math.sin(Math.toRadians(45)) * radius / 2;

        float x2 = centerX + (float) Math.cos(Math.toRadians(45)) * radius;
        float y2 = centerY - (float) Math.sin(Math.toRadians(45)) * radius;

        canvas.drawLine(centerX, centerY, x1, y1, innerPaint);
        canvas.drawLine(centerX, centerY, x2, y2, innerPaint);

    }

    public void setResult(Boolean newResult) {
        result = newResult;
    }

    public void setActive(boolean newActive) {
        active = newActive;
    }

    public void drawMarker(Canvas canvas) {
        // red disc with a white cross
        Paint outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setStrokeWidth(radius / 3);
        outerPaint.setColor(Color.RED);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setStrokeJoin(Paint.Join.ROUND);

        Paint innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setStrokeWidth(radius / 5);
        innerPaint.setColor(Color.WHITE);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setStrokeJoin(Paint.Join.ROUND);

        canvas.drawCircle(centerX, centerY, radius, outerPaint);

        // Math.cos and Math.sin take radians, so 40 is used as radians. The four arms share one
        // cosine and sine magnitude across all four sign combinations, giving two strokes crossing
        // at the centre, each arm 0.7 of the radius.
        float x1 = centerX - (float) Math.cos(40) * 0.7f * radius;
        float y1 = centerY + (float) Math.sin(40) * 0.7f * radius;

        float x2 = centerX + (float) Math.cos(40) * 0.7f * radius;
        float y2 = centerY - (float) Math.sin(40) * 0.7f * radius;

        canvas.drawLine(centerX, centerY, x1, y1, innerPaint);
        canvas.drawLine(centerX, centerY, x2, y2, innerPaint);

        float x = centerX - (float) Math.cos(40) * 0.7f * radius;
        float y = centerY - (float) Math.sin(40) * 0.7f * radius;
        canvas.drawLine(centerX, centerY, x, y, innerPaint);

        float x3 = centerX + (float) Math.cos(40) * 0.7f * radius;
        float y3 = centerY + (float) Math.sin(40) * 0.7f * radius;
        canvas.drawLine(centerX, centerY, x3, y3, innerPaint);
    }

    public void setEnabled(boolean newEnabled) {
        enabled = newEnabled;
    }

    public boolean isActive() {
        return active;
    }

    public int getLetter() {
        return letter;
    }

    public Set<Point> getPending() {
        return pending;
    }

    public Rect getBounds() {
        return bounds;
    }

    public Set<Point> getOutline() {
        return outline;
    }

    public Set<Point> getSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
