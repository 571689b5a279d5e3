/*
 * Lets the child trace a letter with a finger over a grid of one row of three square cells. Each
 * cell holds a Handle region whose outline points GlyphFactory builds for the current letter.
 * Touch-down picks the region under the finger, moves select the outline points the finger passes
 * near, and touch-up marks any unselected outline points as pending. The first time a region is
 * fully selected, touch-up also calls the host WritingActivity's playFinishSound. onDraw sizes the
 * grid, builds the regions once, and draws the finger path and, while the overlay is on, the point
 * states.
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

import valvodex.com.coloriageapp.canvas.GlyphFactory;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.free.R;
import valvodex.com.coloriageapp.handle.Handle;
import valvodex.com.coloriageapp.util.GeometryUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class WritingView extends View{
    /**
     * gridWidth and gridHeight stay 100 and feed only margin and the x/y steps, never pixel
     * positions.
     */
    int gridWidth = 100;
    int gridHeight = 100;
    Context context;
    float   widthRef = 100, heightRef = 100;
    int rowCount,columnCount;
    /**
     * computeGridSize recomputes these. The starting 10 only matters in initPaints, where 10/20
     * gives a stroke width of 0, which Paint draws as a hairline.
     */
    int cellSize=  10, unitSize = 10,cellWidth,cellHeight;
    Boolean showOverlay = true;





    int touchX =0;

    float pointRadius = 1;
    /**
     * Collects every stroke of the session and is never reset, so earlier traces stay drawn.
     */
    private Path   strokePath = new Path();
    private Paint wrongStrokePaint = new Paint(),  strokePaint = new Paint(),regionPaint = new Paint()
            ,correctPointPaint = new Paint(),
            wrongPointPaint = new Paint();
    int margin = 20, xStep = 1, yStep = 1;

    /**
     * Raw map from a cell key to its Handle. It is null until the first computeGridSize and filled
     * once by createRegions; WritingActivity.isLetterComplete reads it.
     */
    Map regions = null;
    /**
     * The region chosen at the last touch-down inside a cell. A touch outside every cell leaves
     * the previous choice in place.
     */
    Handle activeRegion;
    String activeRegionKey = "" ,currentLetter;
    private int letterIndex ;


    private WritingActivity activity;

    public WritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindActivity(context);
        initPaints();
    }

    public WritingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindActivity(context);
        initPaints();
    }

    /**
     * The cast throws ClassCastException if any other activity inflates this view. letterIndex is
     * still 0 during setContentView, so the real index only arrives through
     * setCurrentIsolatedLetterIndex.
     */
    private void bindActivity(Context context){
        this.context = context ;
        this.activity = (WritingActivity) context;
        letterIndex = activity.letterIndex ;

    }

    /**
     * Maps 1 to 28 to a letter; any other index, including 0, returns null.
     */
    public String getArabicLetter(int index){
        String input = null ;
        switch (index){
            case 1:input = "أ";break;
            case 2:input = "ب";break;
            case 3:input = "ت";break;
            case 4:input = "ث";break;
            case 5:input = "ج";break;
            case 6:input = "ح";break;
            case 7:input = "خ";break;
            case 8:input = "د";break;
            case 9:input = "ذ";break;
            case 10:input = "ر";break;
            case 11:input = "ز";break;
            case 12:input = "س";break;
            case 13:input = "ش";break;
            case 14:input = "ص";break;
            case 15:input = "ض";break;
            case 16:input = "ط";break;
            case 17:input = "ظ";break;
            case 18:input = "ع";break;
            case 19:input = "غ";break;
            case 20:input = "ف";break;
            case 21:input = "ق";break;
            case 22:input = "ك";break;
            case 23:input = "ل";break;
            case 24:input = "م";break;
            case 25:input = "ن";break;
            case 26:input = "ه";break;
            case 27:input = "و";break;
            case 28:input = "ي";break;

        }return input;
    }

    void initPaints(){
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(unitSize/20);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        wrongStrokePaint.setAntiAlias(true);

        wrongStrokePaint.setStrokeWidth(2f);
        wrongStrokePaint.setColor(Color.RED);
        wrongStrokePaint.setStyle(Paint.Style.STROKE);

        correctPointPaint.setAntiAlias(true);
        correctPointPaint.setStrokeWidth(1);
        correctPointPaint.setColor( getResources().getColor(R.color.pointSuccessColor));
        correctPointPaint.setStyle(Paint.Style.FILL);
        correctPointPaint.setStrokeJoin(Paint.Join.ROUND);

        wrongPointPaint.setAntiAlias(true);
        wrongPointPaint.setStrokeWidth(1);
        wrongPointPaint.setColor( getResources().getColor(R.color.pointFailedColor));
        wrongPointPaint.setStyle(Paint.Style.FILL);
        wrongPointPaint.setStrokeJoin(Paint.Join.ROUND);


        regionPaint.setAntiAlias(true);
        regionPaint.setStrokeWidth(1);
        regionPaint.setColor(Color.rgb(0, 255, 255));
        regionPaint.setStyle(Paint.Style.FILL);
        regionPaint.setStrokeJoin(Paint.Join.ROUND);

    }

    /**
     * Makes the cells square by using the smaller of width per column and height per row for both
     * sizes. Example: w 900, h 400 with 3 columns and 1 row gives 300 against 400, so both become
     * 300. That yields a point radius of 300/45 = 6 (integer division), stroke width 15, margin 5
     * and x/y steps of 20. Any unitSize under 45 gives a radius of 0.
     */
    void  computeGridSize(int w, int h){
        cellSize = w / ( columnCount );
        unitSize = h / ( rowCount );

        if(cellSize<=unitSize) {
            unitSize = cellSize;
        } else {
            cellSize = unitSize;
        }

        pointRadius = unitSize / 45;
        margin = gridWidth * 5/100;
        cellWidth = w / 30;
        cellHeight = h / 30;
        xStep = gridWidth/margin;
        yStep = gridHeight/ margin;
        strokePaint.setStrokeWidth(unitSize/20);
        // The map is created only once, so a later resize keeps the regions built for the first
        // size.
        if (regions==null)
            regions = new HashMap<String,Handle>();
    }

    /**
     * Paints selected points in the success color and pending ones in the failure color. onDraw
     * calls this after the outline, so these dots cover it; drawMarker runs once per pending
     * point.
     */
    void drawRegionStates(Canvas canvas){
        for (String key : (Set<String>)regions.keySet()) {
            Handle handler = (Handle)regions.get(key);
for(Point p: handler.getSelected())
    canvas.drawCircle(p.getX(), p.getY(), pointRadius, correctPointPaint);



for( Point p: handler.getPending()){
    canvas.drawCircle(p.getX(), p.getY(), pointRadius, wrongPointPaint);
    handler.drawMarker(canvas);
}

        }}

    /**
     * Builds one Handle per cell, with bounds from GlyphFactory.cellRect and points from
     * GlyphFactory.shapesFor at a point size of twice the radius. The key joins column then row,
     * so column 2, row 1 gives "21", and an existing key is kept.
     */
    void createRegions(){
        // Reads the index that initViews passes in through setCurrentIsolatedLetterIndex.
        currentLetter = getArabicLetter(letterIndex);
        Log.d("alba", " nbrOfColumn:"+ columnCount+ " nbrOfRow:"+ rowCount);
        for (int col = 1; col<= columnCount;col++ )
            for(int row = 1; row<= rowCount; row++){

        Rect bounds = GlyphFactory.cellRect(col,row,cellSize,unitSize  );
                // An eighth of this cell's height (for example 300 px gives 37), replacing the
                // h/30 value from computeGridSize.
                cellHeight = (bounds.bottom - bounds.top)/8;

                Set<Point> figure = GlyphFactory.shapesFor(currentLetter, bounds, cellWidth, cellHeight,pointRadius*2.0f);
        Handle handler  = new Handle(new HashSet<Point>(figure), bounds);

        String key = ""+ col + row;
        if(! regions.containsKey(key))
                    regions.put(key, handler);
    }}


    /**
     * Draws every outline point in cyan. A fully traced region also draws its Handle, but only
     * once some touch has chosen a region.
     */
    void drawRegionHighlights(Canvas canvas){
        for (String key : (Set<String>)regions.keySet()) {
            Handle handler = (Handle)regions.get(key);

            for( Point p: handler.getOutline()){
                canvas.drawCircle(p.getX(), p.getY(), pointRadius, regionPaint);
            }

            if(activeRegion != null && handler.getOutline().size() == handler.getSelected().size()) {
                handler.draw(canvas);
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // widthRef and heightRef are never reassigned, so the grid is recomputed on every draw
        // unless a dimension is 100 px, and on the first draw in any case. The layout is always
        // one row of three cells.
        if( regions == null || ( widthRef != getWidth() && heightRef!= getHeight())){
        rowCount = 1; columnCount = 3;
        computeGridSize( getWidth(),getHeight()) ;
    }
        // Regions are built only while the map is empty, and after computeGridSize has set the
        // sizes they depend on.
        if (regions.size()==0)
            createRegions();
        canvas.drawPath(strokePath, strokePaint);
        if ( showOverlay  ){
            drawRegionHighlights(canvas);
            drawRegionStates(canvas);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX =   event.getX();
        float eventY =  event.getY();

        touchX = (int) event.getX();
        int touchY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (regions!=null)
                {
                    strokePath.moveTo(eventX, eventY);
                    for (String key : (Set<String>)regions.keySet()) {
                        Handle handler = (Handle)regions.get(key);
                        if (handler.getBounds().contains(touchX,touchY)) {
                            activeRegion = handler;
                            activeRegionKey = key;
                        }
                    }
                }
                // Returning true claims the gesture so that the moves and the lift arrive; the
                // redraw waits for the first move.
                return true;
            case MotionEvent.ACTION_MOVE:
                strokePath.lineTo(eventX, eventY);
                if( activeRegion !=null){
                    // only the first outline point reached is taken per move event
                    for( Point p: activeRegion.getOutline())
                        if(GeometryUtils.isNearCircle(p.getX(),p.getY(), pointRadius*2f, eventX, eventY))
                        {
                            activeRegion.getSelected().add(p);
                            // activeRegion came from this key, so this is the same Handle. The
                            // removal clears a pending mark the point got on an earlier lift.
                            Handle current = (Handle) regions.get(activeRegionKey);
                            current.getSelected().add(p);
                            current.getPending().remove(p);
                            break;
                        }
                }
                break;
            case MotionEvent.ACTION_UP:

                // The finish sound plays once per region, because isActive stays true after the
                // first full trace.
                if( activeRegion!=null
                && activeRegion.getOutline().size() == activeRegion.getSelected().size()
                        &&!activeRegion.isActive()){
                    activity.playFinishSound();
                    activeRegion.setActive(true);

                }

                // Outline points still unselected become pending and are drawn in the failure
                // color until a later move selects them.
                if( activeRegion!=null )
for(Point p: activeRegion.getOutline())
    if(!activeRegion.getSelected().contains(p) )
        activeRegion.getPending().add(p);
          break;
            // Other actions are not consumed and trigger no redraw.
            default:
                return false;
        }
        invalidate();
        return true;
    }

    public void setCurrentIsolatedLetterIndex(int currentIsolatedLetterIndex) {
        this.letterIndex = currentIsolatedLetterIndex;
    }
    /**
     * A null here would fail when onDraw unboxes it.
     */
    public void setShowOverlay(Boolean showOverlay) {
        this.showOverlay = showOverlay;
    }
}
