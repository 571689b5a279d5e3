/*
 * Draws three letter cells in a single row and lets the child trace only the cell whose letter
 * equals a randomly chosen candidate. Size-dependent layout is computed on the first onDraw, when
 * the view's width and height are known. computeLayout derives the cell size and scale, then
 * setupCells builds the three Handles. It fills usedLetters in cell order and picks the candidate
 * from it. On a touch down the view finds the touched cell. The correct cell is marked and can be
 * traced with moves, which turn nearby outline points green. On release, untraced points become
 * pending and a full trace plays the activity's good sound once. A wrong cell is marked, plays the
 * activity's repeat sound and blocks further wrong-tap handling until the activity calls unblock.
 * The activity owns the sounds and learned level; this view owns the cells, the path and the
 * blocked flag.
 */
package valvodex.com.coloriageapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import valvodex.com.coloriageapp.handle.Handle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.util.GeometryUtils;
import valvodex.com.coloriageapp.canvas.GlyphFactory;
import valvodex.com.coloriageapp.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * View with three letter cells; only the cell holding the candidate letter can be traced.
 */
public class DrawBeoordelingFaseView extends View {

    private DrawBeoordelingFaseActivity activity;
    Context context;
    int screenWidth;
    int screenHeight;
    /**
     * Three columns and one row: the row width is split into three cells, and the full height is
     * used for the single row.
     */
    int colDivisor = 3;
    int rowDivisor = 1;
    /**
     * Dot radius and spacing base, set from the cell size in computeLayout; it stays 1 until then.
     */
    float scale = 1;
    private Path path = new Path();
    private Paint strokePaint = new Paint();
    private Paint pinkPaint = new Paint();
    private Paint orangePaint = new Paint();
    private Paint bluePaint = new Paint();
    private Paint successPaint = new Paint();
    private Paint failedPaint = new Paint();
    Handle cell1 = null;
    Handle cell2 = null;
    Handle cell3 = null;
    int cols, rows;
    /**
     * One twentieth of the view width and height, used to inset each cell's bounds.
     */
    int gridStepX;
    int gridStepY;
    int viewWidth;
    /**
     * A width of zero marks that layout has not been computed yet; onDraw checks it.
     */
    int viewHeight = 0;
    /**
     * Always one of the values in usedLetters after setupCells, so at least one cell holds it;
     * several can when letters repeat.
     */
    int candidateLetter = 0;
    /**
     * Stays null until the first touch inside a cell. Later touches outside every cell leave the
     * previous value in place.
     */
    Handle selectedCell = null;
    /**
     * Index 0, 1 and 2 hold the letters of cells 1, 2 and 3, since each picker appends in that
     * order. pickLevelTwoThirdLetter relies on this.
     */
    List<Integer> usedLetters = new ArrayList<Integer>();
    /**
     * True while the try-again prompt plays. Wrong taps are ignored until the activity's
     * completion callback calls unblock.
     */
    Boolean blocked = false;
    private boolean showOverlay = true;

    public DrawBeoordelingFaseView(Context context) {
        super(context);
        bindActivity(context);
        initPaints();
    }

    public DrawBeoordelingFaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindActivity(context);
        initPaints();
    }

    public DrawBeoordelingFaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindActivity(context);
        initPaints();
    }

    private void bindActivity(Context context) {
        this.context = context;
        // The view must be inflated by DrawBeoordelingFaseActivity; any other context throws
        // ClassCastException here.
        this.activity = (DrawBeoordelingFaseActivity) context;
        this.screenHeight = activity.getScreenHeight();
        this.screenWidth = activity.getScreenWidth();
    }

    /** Picks a letter index in [lower, upper] that is not already used on the canvas. */
    int pickUniqueLetter(int lower, int upper) {
        // Re-rolls until the value is new. The loop ends because callers pass the range 1 to
        // learnedLetter, with learnedLetter at least 3, so at least three values exist and at most
        // two are used.
        int candidate = GeometryUtils.randomInt(lower, upper);
        while (usedLetters.contains(candidate)) {
            candidate = GeometryUtils.randomInt(lower, upper);
        }
        usedLetters.add(candidate);
        return candidate;
    }

    // Returns the arabic as single String value
    public String getArabicLetter(int index) {
        String letter = "";

        // Indices 1 to 27 each map to one letter. Any other index, including 0 or above 27, falls
        // to the default branch.
        switch (index) {
        case 1:
            letter = "أ";
            break;
        case 2:
            letter = "ب";
            break;
        case 3:
            letter = "ت";
            break;
        case 4:
            letter = "ث";
            break;
        case 5:
            letter = "ج";
            break;
        case 6:
            letter = "ح";
            break;
        case 7:
            letter = "خ";
            break;
        case 8:
            letter = "د";
            break;
        case 9:
            letter = "ذ";
            break;
        case 10:
            letter = "ر";
            break;
        case 11:
            letter = "ز";
            break;
        case 12:
            letter = "س";
            break;
        case 13:
            letter = "ش";
            break;
        case 14:
            letter = "ص";
            break;
        case 15:
            letter = "ض";
            break;
        case 16:
            letter = "ط";
            break;
        case 17:
            letter = "ظ";
            break;
        case 18:
            letter = "ع";
            break;
        case 19:
            letter = "غ";
            break;
        case 20:
            letter = "ف";
            break;
        case 21:
            letter = "ق";
            break;
        case 22:
            letter = "ك";
            break;
        case 23:
            letter = "ل";
            break;
        case 24:
            letter = "م";
            break;
        case 25:
            letter = "ن";
            break;
        case 26:
            letter = "ه";
            break;
        case 27:
            letter = "و";
            break;
        default:
            letter = "ي";
            break;

        }
        return letter;
    }

    /** Recomputes grid dimensions from the view size and repopulates the cells. */
    void computeLayout() {
        // The smaller of width/3 and height becomes both cols and rows, so cells are square.
        // Example: a 1080 by 1500 view gives cols 360 and rows 1500, then both become 360.
        cols = viewWidth / colDivisor;
        rows = viewHeight / rowDivisor;
        if (cols <= rows) {
            rows = cols;
        } else {
            cols = rows;
        }
        // Integer division before widening: rows 360 gives scale 7, not 7.2. In the same example
        // gridStepX is 54, gridStepY is 75 and the stroke width is 14.
        scale = rows / 50;
        gridStepX = viewWidth / 20;
        gridStepY = viewHeight / 20;
        strokePaint.setStrokeWidth(2 * scale);
        setupCells();
    }

    /** Extends the stroke and marks outline points near the touch as selected. */
    void trackTouch(float x, float y) {
        // Caller guarantees selectedCell is the correct cell. Each outline point within a radius
        // of scale of the touch moves from pending to selected, so a point missed on an earlier
        // stroke can still be traced later.
        path.lineTo(x, y);
        for (Point point : selectedCell.getOutline()) {
            if (GeometryUtils.isNearCircle(point.getX(), point.getY(), scale, x, y)) {
                selectedCell.getSelected().add(point);
                selectedCell.getPending().remove(point);
            }
        }
    }

    /** Paints selected (success) and pending (failure) dots for every Handle. */
    void drawCellMarks(Canvas canvas) {
        // Needs all three cells built, which computeLayout does before onDraw reaches here.
        for (Point point : getSelectedCell1().getSelected()) {
            canvas.drawCircle(point.getX(), point.getY(), scale, successPaint);
        }
        for (Point point : getSelectedCell1().getPending()) {
            canvas.drawCircle(point.getX(), point.getY(), scale, failedPaint);
        }
        for (Point point : getSelectedCell2().getSelected()) {
            canvas.drawCircle(point.getX(), point.getY(), scale, successPaint);
        }
        for (Point point : getSelectedCell2().getPending()) {
            canvas.drawCircle(point.getX(), point.getY(), scale, failedPaint);
        }
        for (Point point : getSelectedCell3().getSelected()) {
            canvas.drawCircle(point.getX(), point.getY(), scale, successPaint);
        }
        for (Point point : getSelectedCell3().getPending()) {
            canvas.drawCircle(point.getX(), point.getY(), scale, failedPaint);
        }
    }

    void prepareCell1() {
        int choice;
        // Level 1 gives every cell letter 1. Level 2 picks from 1 and 2. Higher levels pick
        // distinct letters up to the learned one.
        int learnedLetter = activity.getLearnedLetter();
        if (learnedLetter == 1) {
            choice = pickLevelOneLetter();
        } else if (learnedLetter == 2) {
            choice = pickLevelTwoLetter();
        } else {
            choice = pickUniqueLetter(1, this.activity.getLearnedLetter());
        }
        // Bounds are moved down by 80 pixels and shrunk by a quarter grid step on each side. With
        // gridStepY 75 (quarter 18): top grows by 98, bottom by 62. With gridStepX 54: 13 pixels
        // come off the left and the right.
        Rect bounds = GlyphFactory.cellRect(1, 1, cols, rows);
        bounds.top = bounds.top + 80 + (gridStepY / 4);// here it's offset
        bounds.bottom = bounds.bottom + 80 - (gridStepY / 4);
        bounds.left = bounds.left + ((gridStepX / 4));
        bounds.right = bounds.right - ((gridStepX / 4));

        // Outline points for the letter inside the bounds, using twice the dot radius as spacing.
        Set<Point> outline = GlyphFactory.shapesFor(getArabicLetter(choice), bounds, gridStepX, gridStepY,
                scale * 2);
        cell1 = new Handle(outline, bounds);
        // The cell keeps its letter index, and onTouchEvent compares it with
        // candidateLetter to find the correct cell.
        cell1.setLetter(choice);
    }

    /** Renders the letter outlines and the three Handles in their current selection state. */
    void drawCellPoints(Canvas canvas) {
        for (Point point : getSelectedCell1().getOutline()) {
            canvas.drawCircle(point.getX(), point.getY(), scale, pinkPaint);
        }
        for (Point point : getSelectedCell2().getOutline()) {
            canvas.drawCircle(point.getX(), point.getY(), scale, orangePaint);
        }
        for (Point point : getSelectedCell3().getOutline()) {
            canvas.drawCircle(point.getX(), point.getY(), scale, bluePaint);
        }

        // Result overlays appear only after some cell has been touched. TRUE draws the solved
        // cell, FALSE its marker, and null draws nothing.
        if (selectedCell != null) {
            if (getSelectedCell1().getResult() == Boolean.TRUE) {
                getSelectedCell1().draw(canvas);
            } else if (getSelectedCell1().getResult() == Boolean.FALSE) {
                getSelectedCell1().drawMarker(canvas);
            }

            if (getSelectedCell2().getResult() == Boolean.TRUE) {
                getSelectedCell2().draw(canvas);
            } else if (getSelectedCell2().getResult() == Boolean.FALSE) {
                getSelectedCell2().drawMarker(canvas);
            }

            if (getSelectedCell3().getResult() == Boolean.TRUE) {
                getSelectedCell3().draw(canvas);
            } else if (getSelectedCell3().getResult() == Boolean.FALSE) {
                getSelectedCell3().drawMarker(canvas);
            }

        }

    }

    void prepareCell2() {
        int choice;
        int learnedLetter = activity.getLearnedLetter();
        if (learnedLetter == 1) {
            choice = pickLevelOneLetter();
        } else if (learnedLetter == 2) {
            choice = pickLevelTwoLetter();
        } else {
            choice = pickUniqueLetter(1, this.activity.getLearnedLetter());
        }
        Rect bounds = GlyphFactory.cellRect(2, 1, cols, rows);
        bounds.top = bounds.top + 80 + (gridStepY / 4);
        bounds.bottom = bounds.bottom + 80 - (gridStepY / 4);
        bounds.left = bounds.left + ((gridStepX / 4));
        bounds.right = bounds.right - ((gridStepX / 4));

        Set<Point> outline = GlyphFactory.shapesFor(getArabicLetter(choice), bounds, gridStepX, gridStepY,
                scale * 2);
        cell2 = new Handle(outline, bounds);
        cell2.setLetter(choice);
    }

    void prepareCell3() {
        int choice;
        int learnedLetter = activity.getLearnedLetter();
        if (learnedLetter == 1) {
            choice = pickLevelOneLetter();
        } else if (learnedLetter == 2) {
            // The third cell uses a different picker, which reads the first two choices from
            // usedLetters, so cells 1 and 2 must be prepared first.
            choice = pickLevelTwoThirdLetter();
        } else {
            choice = pickUniqueLetter(1, this.activity.getLearnedLetter());
        }
        Rect bounds = GlyphFactory.cellRect(3, 1, cols, rows);
        bounds.top = bounds.top + 80 + (gridStepY / 4);
        bounds.bottom = bounds.bottom + 80 - (gridStepY / 4);
        bounds.left = bounds.left + ((gridStepX / 4));
        bounds.right = bounds.right - ((gridStepX / 4));

        Set<Point> outline = GlyphFactory.shapesFor(getArabicLetter(choice), bounds, gridStepX, gridStepY,
                scale * 2);
        cell3 = new Handle(outline, bounds);
        cell3.setLetter(choice);
    }

    void initPaints() {
        strokePaint.setAntiAlias(true);
        // Rows is still 0 at construction, so this width is 0 until computeLayout sets it to twice
        // the scale.
        strokePaint.setStrokeWidth(rows / 20);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        successPaint.setAntiAlias(true);
        successPaint.setStrokeWidth(1);
        successPaint.setColor(getResources().getColor(R.color.pointSuccessColor));
        successPaint.setStyle(Paint.Style.FILL);
        successPaint.setStrokeJoin(Paint.Join.ROUND);

        failedPaint.setAntiAlias(true);
        failedPaint.setStrokeWidth(1);
        failedPaint.setColor(getResources().getColor(R.color.pointFailedColor));
        failedPaint.setStyle(Paint.Style.FILL);
        failedPaint.setStrokeJoin(Paint.Join.ROUND);

        pinkPaint.setAntiAlias(true);
        pinkPaint.setStrokeWidth(1);
        pinkPaint.setColor(Color.rgb(230, 0, 153));
        pinkPaint.setStyle(Paint.Style.FILL);
        pinkPaint.setStrokeJoin(Paint.Join.MITER);

        orangePaint.setAntiAlias(true);
        orangePaint.setStrokeWidth(1);
        orangePaint.setColor(Color.rgb(255, 170, 0));
        orangePaint.setStyle(Paint.Style.FILL);
        orangePaint.setStrokeJoin(Paint.Join.MITER);

        bluePaint.setAntiAlias(true);
        bluePaint.setStrokeWidth(1);
        bluePaint.setColor(Color.rgb(77, 121, 255));
        bluePaint.setStyle(Paint.Style.FILL);
        bluePaint.setStrokeJoin(Paint.Join.MITER);
    }

    /** Repopulates the three cells and picks a new candidate letter among them. */
    void setupCells() {
        // Cleared first so each round's three picks land at indexes 0 to 2.
        usedLetters.clear();

        prepareCell1();
        prepareCell2();
        prepareCell3();

        Random random = new Random();
        // Chooses one of the three cells' letters at random. At level 1 all three are letter 1, so
        // every cell counts as correct.
        candidateLetter = usedLetters.get(random.nextInt(3));
    }

    /** Clears the drawn stroke. */
    void clearPath() {
        // The path gathers every stroke since the last reset, since each touch down only starts a
        // new subpath.
        path.reset();
        invalidate();
    }

    public Boolean getBlock() {
        return blocked;
    }

    public int getCandidateLetter() {
        return candidateLetter;
    }

    int pickLevelOneLetter() {
        // A range of 1 to 1 always yields 1.
        int letter = GeometryUtils.randomInt(1, 1); // always 1

        usedLetters.add(letter);
        Log.e("------------------0", letter + "");
        return letter;
    }

    int pickLevelTwoLetter() {
        int letter = GeometryUtils.randomInt(1, 2);

        usedLetters.add(letter);
        return letter;
    }

    int pickLevelTwoThirdLetter() {
        int letter = GeometryUtils.randomInt(1, 2);
        // Re-rolls only while cells 1 and 2 share one letter and the new pick equals it. Example:
        // 1 and 1 force the third to be 2, so the three cells never all show the same letter at
        // level 2.
        while ((usedLetters.get(1) == usedLetters.get(0)) && ((usedLetters.get(1)) == letter)) {
            letter =  GeometryUtils.randomInt(1, 2);
        }

        usedLetters.add(letter);
        Log.e("------------------0", letter + "");

        return letter;

    }

    public Handle getSelectedCell1() {
        return cell1;
    }

    public Handle getSelectedCell2() {
        return cell2;
    }

    public Handle getSelectedCell3() {
        return cell3;
    }

    /** Plays the "try again" prompt and blocks further wrong taps until it ends. */
    void startRepeatSound() {
        // The matching unblock comes from the repeat player's completion listener in the activity.
        activity.getRepeatPlayer().start();
        blocked = true;

    }

    void unblock() {
        blocked = false;
    }

    /** Marks the touched Handle as solved once every outline point has been traced. */
    void checkCellComplete() {
        // Selected only ever receives outline points, so equal counts mean every point has been
        // traced.
        if (selectedCell.getSelected().size() == selectedCell.getOutline().size()) {
            // Calls only once.
            if (selectedCell.isEnabled() == false) {
                activity.getGoodPlayer().start();
            }
            selectedCell.setEnabled(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // getWidth and getHeight are zero before layout, so sizes are read at the first draw and
        // cells are built then.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            computeLayout();

        }
        canvas.drawPath(path, strokePaint);
        // When the overlay is off, only the traced path is drawn, without dots or result marks.
        if (showOverlay) {

            drawCellPoints(canvas);
            drawCellMarks(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Pick the Handle whose bounds contain the touch.
            path.moveTo(eventX, eventY);

            if (getSelectedCell1().getBounds().contains((int) eventX, (int) eventY)) {
                selectedCell = getSelectedCell1();
            } else if (getSelectedCell2().getBounds().contains((int) eventX, (int) eventY)) {
                selectedCell = getSelectedCell2();
            } else if (getSelectedCell3().getBounds().contains((int) eventX, (int) eventY)) {
                selectedCell = getSelectedCell3();
            }

            // The touched cell counts as correct when its letter equals the candidate. Duplicate
            // letters can make more than one cell correct.
            if (selectedCell != null && selectedCell.getLetter() == candidateLetter) {
                selectedCell.setResult(Boolean.TRUE);
            } else {
                // While blocked, wrong taps neither mark the cell nor replay the prompt.
                if (blocked == false) {
                    if (getSelectedCell1().getBounds().contains((int) eventX, (int) eventY)) {
                        getSelectedCell1().setResult(Boolean.FALSE);
                        // Only repeat the sound the first time a Handle is tapped wrong.
                        if (getSelectedCell1().isEnabled() == false) {
                            startRepeatSound();
                        }
                        getSelectedCell1().setEnabled(true);
                    }

                    if (getSelectedCell2().getBounds().contains((int) eventX, (int) eventY)) {
                        getSelectedCell2().setResult(Boolean.FALSE);
                        // Only repeat the sound the first time a Handle is tapped wrong.
                        if (getSelectedCell2().isEnabled() == false) {
                            startRepeatSound();
                        }
                        getSelectedCell2().setEnabled(true);
                    }
                    if (getSelectedCell3().getBounds().contains((int) eventX, (int) eventY)) {
                        getSelectedCell3().setResult(Boolean.FALSE);
                        // Only repeat the sound the first time a Handle is tapped wrong.
                        if (getSelectedCell3().isEnabled() == false) {
                            startRepeatSound();
                        }
                        getSelectedCell3().setEnabled(true);
                    }
                }
            }
            // Returning true for ACTION_DOWN lets the view receive the following MOVE and UP
            // events.
            return true;

        case MotionEvent.ACTION_MOVE:
            // Only the correct cell can be traced; moves over a wrong cell leave the path
            // unchanged.
            if (selectedCell != null && selectedCell.getLetter() == candidateLetter)
                trackTouch(eventX, eventY);
            break;
        case MotionEvent.ACTION_UP:
            // move the remaining points to pending outline
            if (selectedCell != null && selectedCell.getLetter() == candidateLetter) {

                // Every outline point not yet traced is added to pending, so the next draw shows
                // the missed points in the failure colour.
                for (Point point : selectedCell.getOutline()) {
                    if (!selectedCell.getSelected().contains(point))
                        selectedCell.getPending().add(point);
                }
                checkCellComplete();
            }
            break;
        default:
            // Other actions such as cancel are not handled and do not redraw.
            return false;
        }

        invalidate();
        return true;

    }

    public void setBlock(Boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Turning this off hides the dots and result marks, leaving only the stroke visible.
     */
    public void setShowOverlay(boolean showOverlay) {
        this.showOverlay = showOverlay;
    }

}
