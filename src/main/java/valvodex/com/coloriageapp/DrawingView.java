/*
 * A custom Android view where the user colors in a line-art figure by dragging a finger. On each
 * draw it rebuilds a ShapeGroup for the figure the hosting DrawingActivity has selected, sized
 * from a square canvasRect and a difficulty level, and draws that outline on top of the user's
 * strokes. Touch points are routed into two paths: colorPath gets strokes inside the figure and is
 * drawn in the chosen color, and outsidePath gets strokes inside the frame but off the figure and
 * is drawn in red. scaleByLevel stores coloredArea as a side effect and computeStrokeWidth reads
 * it, so brush widths follow the most recently built figure. onTouchEvent uses shape, which exists
 * only after the first onDraw.
 */
package valvodex.com.coloriageapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import valvodex.com.coloriageapp.brush.base.ShapeGroup;
import valvodex.com.coloriageapp.birds.AynShapes;
import valvodex.com.coloriageapp.birds.BirdShape;
import valvodex.com.coloriageapp.birds.BodyOutline;
import valvodex.com.coloriageapp.birds.BodyOutlineGroup;
import valvodex.com.coloriageapp.birds.ColoringPattern;
import valvodex.com.coloriageapp.birds.CompositeFigure;
import valvodex.com.coloriageapp.birds.CompositeShape;
import valvodex.com.coloriageapp.birds.CrestedBirdShape;
import valvodex.com.coloriageapp.birds.CrownDrawable;
import valvodex.com.coloriageapp.birds.DetailedFigureLayout;
import valvodex.com.coloriageapp.birds.DoubleBarShape;
import valvodex.com.coloriageapp.birds.ExtendedFaceOutline;
import valvodex.com.coloriageapp.birds.FaceDrawable;
import valvodex.com.coloriageapp.birds.FaceOutline;
import valvodex.com.coloriageapp.birds.FaceOutlineGroup;
import valvodex.com.coloriageapp.birds.FaceRegion;
import valvodex.com.coloriageapp.birds.FigureGroup;
import valvodex.com.coloriageapp.birds.FigureLayout;
import valvodex.com.coloriageapp.birds.FigureWithHandle;
import valvodex.com.coloriageapp.birds.Hair;
import valvodex.com.coloriageapp.birds.Hat;
import valvodex.com.coloriageapp.birds.HeadWithEars;
import valvodex.com.coloriageapp.birds.Mandala;
import valvodex.com.coloriageapp.birds.PetalGroup;
import valvodex.com.coloriageapp.birds.ThreePartShape;
import valvodex.com.coloriageapp.birds.TwoPartShape;
import valvodex.com.coloriageapp.birds.WingedShape;
import valvodex.com.coloriageapp.brush.path.ArcPairShape;
import valvodex.com.coloriageapp.brush.path.ArcShape;
import valvodex.com.coloriageapp.brush.path.BowShape;
import valvodex.com.coloriageapp.brush.path.CompositeBottomShape;
import valvodex.com.coloriageapp.brush.path.CupShape;
import valvodex.com.coloriageapp.brush.path.DotShape;
import valvodex.com.coloriageapp.brush.path.FlowerShape;
import valvodex.com.coloriageapp.brush.path.FrameHandle;
import valvodex.com.coloriageapp.brush.path.FrameShape;
import valvodex.com.coloriageapp.brush.path.HalfFrameShape;
import valvodex.com.coloriageapp.brush.path.HandleShape;
import valvodex.com.coloriageapp.brush.path.LeafShape;
import valvodex.com.coloriageapp.brush.path.RoundedFrame;
import valvodex.com.coloriageapp.brush.path.SegmentGroup;
import valvodex.com.coloriageapp.brush.path.SegmentTriple;
import valvodex.com.coloriageapp.brush.path.SingleArcShape;
import valvodex.com.coloriageapp.brush.path.TailShape;
import valvodex.com.coloriageapp.brush.path.TailedCompositeShape;
import valvodex.com.coloriageapp.geometry2.ArcPointLayout;
import valvodex.com.coloriageapp.geometry2.BoxPointLayout;
import valvodex.com.coloriageapp.geometry2.BudLayout;
import valvodex.com.coloriageapp.geometry2.CornerPointLayout;
import valvodex.com.coloriageapp.geometry2.FlowerLayout;
import valvodex.com.coloriageapp.geometry2.PetalLayout;
import valvodex.com.coloriageapp.geometry2.RingLayout;
import valvodex.com.coloriageapp.geometry2.ScaledPointLayout;
import valvodex.com.coloriageapp.geometry2.SpokeLayout;
import valvodex.com.coloriageapp.geometry2.StemLayout;
import valvodex.com.coloriageapp.geometry2.TrianglePointLayout;

/**
 * The view keeps all drawing state in memory: both paths, the cursor position and the current
 * figure. reset is the only shown way to clear the paths.
 */
public class DrawingView  extends View {
    /**
     * Kept as given to the constructor; initFromActivity casts this same object to
     * DrawingActivity.
     */
    Context context;
    /**
     * outsidePath holds segments drawn inside canvasRect but outside the shape. colorPath holds
     * segments drawn inside the shape.
     */
    private Path outsidePath = new Path();
    /**
     * Red stroke paint for outsidePath. Its width is set again at the start of every onDraw from
     * computeStrokeWidth.
     */
    private Paint outlinePaint;
    private Path colorPath = new Path();
    /**
     * Paint for colorPath. Its color comes from setPaintColor and its width from
     * computeStrokeWidth for brush indexes 1 to 3.
     */
    private Paint strokePaint;
    /**
     * Black stroke paint, 5 px wide, used both for the figure outline in drawShape and for the
     * cursor ring in onDraw.
     */
    private Paint borderPaint;
    /**
     * Blue fill paint. It is created and configured in initPaints, and onDraw sets its width
     * again.
     */
    private Paint fillPaint;

    /**
     * Null only when the view is built in edit mode, because initFromActivity is skipped there.
     */
    private DrawingActivity activity;

    /**
     * Rebuilt on every drawShape call, so it stays null until the first onDraw that has an
     * activity.
     */
    ShapeGroup shape;
    /**
     * Read once at init. onDraw asks the activity again on every frame, so a later change in the
     * activity's selection still changes the figure.
     */
    int shapeType;
    /**
     * Selects the divisor in computeStrokeWidth: 1 divides by 2, 2 by 3, 3 by 4. Any other value
     * also uses 4, but strokePaint's width is left unchanged.
     */
    int brushIndex;
    /**
     * Color code handed to setPaintColor through initPaints. Codes 1 to 6 pick a color, and any
     * other code leaves the paint's color as it is.
     */
    private int paintColor;
    /**
     * Written only by scaleByLevel and read by computeStrokeWidth. It is 0 until the first
     * drawShape call.
     */
    float coloredArea;
    /**
     * Difficulty step for scaleByLevel. Values 0 to 3 give factors 0.4 to 0.7, and any other value
     * gives 0.85. It starts at 3 in initFromActivity.
     */
    int level;
    /**
     * Starts at -100 and goes back to -100 on finger up. This puts the cursor circle outside the
     * visible view when no finger is down.
     */
    float  touchX = -100, touchY = -100;
    /**
     * Empty until initFromActivity replaces it with a square anchored at the view's top-left
     * corner. Every figure and the off-figure test in onTouchEvent use it.
     */
    Rect canvasRect = new Rect(0, 0, 0, 0);
    /**
     * Full display height in pixels, not the view's height. Several figures in drawShape scale
     * from it directly instead of from canvasRect.
     */
    int viewSize;
    /**
     * Seven twelfths of the display width. The multiplication happens before the integer division,
     * so the result is truncated only once.
     */
    int brushWidthLimit;
    /**
     * Refreshed at the end of each onDraw from the laid-out size, and zero before the first draw.
     */
    public int viewWidth, viewHeight;


    /**
     * Each of the three constructors skips activity setup in edit mode, leaving activity, the
     * paints and canvasRect at their defaults.
     */
    public DrawingView(Context context) {
        super(context);
        this.context = context;

        if (!isInEditMode()) {
            initFromActivity(context);
        }
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (!isInEditMode()) {
            initFromActivity(context);
        }
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        if (!isInEditMode()) {
            initFromActivity(context);
        }
    }

    private void initFromActivity(Context context) {
        // The cast throws ClassCastException if the view is inflated with any context that is not
        // a DrawingActivity.
        activity = (DrawingActivity) context;
        shapeType = activity.getSelectedLetter();
        level = 3;
        brushIndex = activity.getBigBrushSize();
       // The value returned by getMediumBrushSize is used as the color code, not as a size.
       paintColor = activity.getMediumBrushSize();

        // Paints must exist before anything calls setPaintColor or computeStrokeWidth, because
        // both use strokePaint without a null check.
        initPaints(paintColor);

        viewSize = activity.getWindowManager().getDefaultDisplay().getHeight();
        brushWidthLimit = activity.getWindowManager().getDefaultDisplay().getWidth() * 7 / 12;
        // The margin is 2% of the display height, truncated. For example, with a height of 1080
        // and a width of 1920, brushWidthLimit is 1920*7/12 = 1120 and frame is 21.
        int frame = (int) (viewSize * 0.02);
        // square drawing area sized by the smaller of height and 7/12 of the width
        if(viewSize < brushWidthLimit){
            // With those numbers 1080 < 1120, so the square's side is 1080 - 21 = 1059. When the
            // two values are equal, the else branch gives the same side.
            canvasRect = new Rect(0, 0, viewSize - frame, viewSize - frame);

        }else {
            canvasRect = new Rect(0, 0, brushWidthLimit - frame, brushWidthLimit - frame);
        }
    }

    /**
     * Returns base times a factor chosen by level and also stores that result in coloredArea. For
     * example, level 2 with base 200 returns 120 and sets coloredArea to 120. Every drawShape case
     * calls this, so coloredArea always ends up as the last figure's scaled value.
     */
    public float scaleByLevel(int level, float base) {
        switch (level) {
            case 0:
                coloredArea = (float) (0.4 * base);
                return coloredArea;
            case 1:
                coloredArea = (float) (0.5 * base);
                return coloredArea;
            case 2:
                coloredArea = (float) (0.6 * base);
                return coloredArea;
            case 3:
                coloredArea = (float) (0.7 * base);
                return coloredArea;
            default:
                coloredArea = (float) (0.85 * base);
                return coloredArea;
        }
    }

    /**
     * Clears both stroke paths and redraws. The figure, color, brush index and cursor position are
     * left untouched.
     */
    public void reset() {
        colorPath.reset();
        outsidePath.reset();
        invalidate();
    }

    /**
     * Changes only strokePaint, so strokes already in colorPath are repainted in the new color on
     * the next draw, since the whole path uses one paint. An unknown code returns without touching
     * the paint, and the view is not invalidated here.
     */
    public void setPaintColor(int colorCode) {
        switch (colorCode) {
            default:
                return;
            case 1:
                strokePaint.setColor(Color.rgb(0x1A, 0xD1, 0xFF));
                return;
            case 2:
                strokePaint.setColor(Color.GREEN);
                return;
            case 3:
                strokePaint.setColor(Color.rgb(0xFF, 0x33, 0xCC));
                return;
            case 4:
                strokePaint.setColor(Color.rgb(0xFF, 0x66, 0x00));
                return;
            case 5:
                strokePaint.setColor(Color.BLUE);
                return;
            case 6:
                strokePaint.setColor(Color.YELLOW);
        }
    }

    /**
     * Builds a two-part ShapeGroup for the figure number and draws it. Each case pairs a
     * frame-like first component with a figure second component, and both get the same canvasRect,
     * the same two size values and the same level-scaled value.
     */
    public void drawShape(int letter, Canvas canvas) {

        // Every case, including the default, calls scaleByLevel, so each call to drawShape also
        // updates coloredArea. The brush width computed on the next frame depends on which case
        // ran.
        switch (letter) {
            default:
                // Any figure number without its own case lands here, including 0, 1 and anything
                // above 28. This case scales from viewSize rather than from canvasRect.
                shape = new ShapeGroup(canvasRect,
                        new LeafShape(canvasRect, 0.17F * viewSize,
                                0.1F * viewSize, scaleByLevel(level, (float) (0.15 * canvasRect.width()))),
                        new FigureLayout(canvasRect, 0.17F * viewSize,
                                0.1F * viewSize, scaleByLevel(level, (float) (0.15 * canvasRect.width()))));
                break;
            case 2:
                // Figure 2 passes 0.0D as the last argument of both components. Figures 3 and 4
                // pass the same level-scaled value a second time in that position.
                shape = new ShapeGroup(canvasRect,
                        new HalfFrameShape(canvasRect,
                                BudLayout.mediumRatio() * canvasRect.height(),
                                BudLayout.smallRatio() * canvasRect.height(),
                                scaleByLevel(level, (float) (BudLayout.fifthSpan(canvasRect,
                                        BudLayout.smallRatio() * canvasRect.height()))), 0.0D),
                        new FaceDrawable(canvasRect,
                                BudLayout.mediumRatio() * canvasRect.height(),
                                BudLayout.smallRatio() * canvasRect.height(),
                                scaleByLevel(level, (float) (BudLayout.fifthSpan(canvasRect,
                                        BudLayout.smallRatio() * canvasRect.height()))), 0.0D));
                break;
            case 3:
                shape = new ShapeGroup(canvasRect, new HalfFrameShape(canvasRect,
                        BudLayout.mediumRatio() * canvasRect.height(),
                        BudLayout.smallRatio() * canvasRect.height(),
                        scaleByLevel(level, (float) (BudLayout.fifthSpan(canvasRect,
                                BudLayout.smallRatio() * canvasRect.height()))),
                        scaleByLevel(level, (float) (BudLayout.fifthSpan(canvasRect,
                                BudLayout.smallRatio() * canvasRect.height())))),

                        new FigureWithHandle(canvasRect,
                                BudLayout.mediumRatio() * canvasRect.height(),
                                BudLayout.smallRatio() * canvasRect.height(),
                                scaleByLevel(level,
                                        (float) (BudLayout.fifthSpan(canvasRect,
                                                BudLayout.smallRatio() * canvasRect.height()))),
                                scaleByLevel(level,
                                        (float) (BudLayout.fifthSpan(canvasRect,
                                                BudLayout.smallRatio() * canvasRect.height())))));
                break;
            case 4:
                shape = new ShapeGroup(canvasRect, new HalfFrameShape(canvasRect,
                        BudLayout.mediumRatio() * canvasRect.height(),
                        BudLayout.smallRatio() * canvasRect.height(),
                        scaleByLevel(level, (float) (BudLayout.fifthSpan(canvasRect,
                                BudLayout.smallRatio() * canvasRect.height()))),
                        scaleByLevel(level, (float) (BudLayout.fifthSpan(canvasRect,
                                BudLayout.smallRatio() * canvasRect.height())))),

                        new DoubleBarShape(canvasRect,
                                BudLayout.mediumRatio() * canvasRect.height(),
                                BudLayout.smallRatio() * canvasRect.height(),
                                scaleByLevel(level,
                                        (float) (BudLayout.fifthSpan(canvasRect,
                                                BudLayout.smallRatio() * canvasRect.height()))),
                                scaleByLevel(level,
                                        (float) (BudLayout.fifthSpan(canvasRect,
                                                BudLayout.smallRatio() * canvasRect.height())))));
                break;
            case 5:
                // Figures 5 to 7 use 5% of canvasRect's height for both size values. The scaled
                // value comes from ArcPointLayout.heightSixth on that same 5% value.
                shape = new ShapeGroup(canvasRect, new FrameShape(canvasRect,
                        canvasRect.height() * 0.05,
                        canvasRect.height() * 0.05,
                        scaleByLevel(level,
                                ArcPointLayout.heightSixth(canvasRect,
                                        canvasRect.height() * 0.05))),

                        new DetailedFigureLayout(canvasRect,
                                canvasRect.height() * 0.05,
                                canvasRect.height() * 0.05,
                                scaleByLevel(level,
                                        ArcPointLayout.heightSixth(canvasRect,
                                                canvasRect.height() * 0.05))));
                break;
            case 6:
                shape = new ShapeGroup(canvasRect, new FrameShape(canvasRect,
                        canvasRect.height() * 0.05,
                        canvasRect.height() * 0.05,
                        scaleByLevel(level,
                                ArcPointLayout.heightSixth(canvasRect,
                                        canvasRect.height() * 0.05))),
                        new FaceOutlineGroup(canvasRect,
                                canvasRect.height() * 0.05,
                                canvasRect.height() * 0.05,
                                scaleByLevel(level,
                                        ArcPointLayout.heightSixth(canvasRect,
                                                canvasRect.height() * 0.05))));
                break;
            case 7:
                shape = new ShapeGroup(canvasRect, new FrameShape(canvasRect,
                        canvasRect.height() * 0.05,
                        canvasRect.height() * 0.05,
                        scaleByLevel(level,
                                ArcPointLayout.heightSixth(canvasRect,
                                        canvasRect.height() * 0.05))),

                        new ExtendedFaceOutline(canvasRect,
                                canvasRect.height() * 0.05,
                                canvasRect.height() * 0.05,
                                scaleByLevel(level,
                                        ArcPointLayout.heightSixth(canvasRect,
                                                canvasRect.height() * 0.05))));
                break;
            case 8:
                // Figures 8 and 9 pass the fixed 50.0F beside the height-based values, so that
                // argument does not follow screen size or level.
                shape = new ShapeGroup(canvasRect,
                        new FrameHandle(canvasRect, 0.2F * canvasRect.height(),
                                0.05F * canvasRect.height(), 50.0F,
                                scaleByLevel(level, (float) (0.15 * canvasRect.height()))),
                        new BirdShape(canvasRect, 0.2F * canvasRect.height(),
                                0.05F * canvasRect.height(), 50.0F,
                                scaleByLevel(level, (float) (0.15 * canvasRect.height()))));
                break;
            case 9:
                shape = new ShapeGroup(canvasRect,
                        new FrameHandle(canvasRect, 0.2F * canvasRect.height(),
                                0.05F * canvasRect.height(), 50.0F,
                                scaleByLevel(level, (float) (0.15 * canvasRect.height()))),
                        new CrestedBirdShape(canvasRect, 0.2F * canvasRect.height(),
                                0.05F * canvasRect.height(), 50.0F,
                                scaleByLevel(level, (float) (0.15 * canvasRect.height()))));
                break;
            case 10:
                // Figures 10 and 11 use 10% of the height for both sizes.
                // BoxPointLayout.thirdOfHeightBase is given the same 10% value it receives as a
                // size.
                shape = new ShapeGroup(canvasRect, new TailShape(canvasRect,
                        0.1 * canvasRect.height(),
                        0.1 * canvasRect.height(),
                        scaleByLevel(level,
                                (float) BoxPointLayout.thirdOfHeightBase(canvasRect,
                                        0.1 * canvasRect.height()))),
                        new Hat(canvasRect, 0.1 * canvasRect.height(),
                                0.1 * canvasRect.height(),
                                scaleByLevel(level,
                                        (float) BoxPointLayout.thirdOfHeightBase(canvasRect,
                                                0.1 * canvasRect.height()))));
                break;
            case 11:
                shape = new ShapeGroup( canvasRect,
                        new TailShape(canvasRect,
                                0.1 * canvasRect.height(),
                                0.1 * canvasRect.height(),
                                scaleByLevel(level,
                                        (float) BoxPointLayout.thirdOfHeightBase(canvasRect,
                                                0.1 * canvasRect.height()))),
                        new TwoPartShape( canvasRect,
                                0.1 * canvasRect.height(),
                                0.1 * canvasRect.height(),
                                scaleByLevel(level,
                                        (float) BoxPointLayout.thirdOfHeightBase(canvasRect,
                                                0.1 * canvasRect.height()))));
                break;
            case 12:
                shape = new ShapeGroup( canvasRect,
                        new RoundedFrame(canvasRect,
                                0.05F * canvasRect.height(), 0.05F * canvasRect.height(),
                                scaleByLevel(level, (float) (0.13 * canvasRect.height()))),
                        new ColoringPattern(canvasRect,
                                0.05F * canvasRect.height(),
                                0.05F * canvasRect.height(),
                                scaleByLevel(level, (float) (0.13 * canvasRect.height()))));
                break;
            case 13:
                shape = new ShapeGroup(canvasRect,
                        new SegmentTriple(canvasRect, 0.05F * canvasRect.height(),
                                0.05F * canvasRect.height(),
                                scaleByLevel(level, (float) (0.13 * canvasRect.height()))),
                        new ThreePartShape(canvasRect, 0.05F * canvasRect.height(),
                                0.05F * canvasRect.height(),
                                scaleByLevel(level, (float) (0.13 * canvasRect.height()))));
                break;
            case 14:
                // Figures 14 to 17 size from viewSize. For example, with viewSize 1080 at level 3,
                // the sizes are 54 and 54 and the base 216 scales to 151.2, which becomes
                // coloredArea.
                shape = new ShapeGroup( canvasRect,
                        new SegmentGroup(canvasRect,
                                0.05F * viewSize,
                                0.05F * viewSize, scaleByLevel(level, (float) (0.2 * viewSize))),
                        new FigureGroup(canvasRect, 0.05F * viewSize,
                                0.05F * viewSize, scaleByLevel(level, (float) (0.2 * viewSize))));
                break;
            case 15:
                shape = new ShapeGroup( canvasRect,
                        new SegmentGroup(canvasRect, 0.05F * viewSize,
                                0.05F * viewSize,
                                scaleByLevel(level, (float) (0.2 * viewSize))),
                        new CompositeShape(canvasRect, 0.05F * viewSize,
                                0.05F * viewSize,
                                scaleByLevel(level, (float) (0.2 * viewSize))));
                break;
            case 16:
                shape = new ShapeGroup(canvasRect,
                        new SegmentGroup(canvasRect, 0.05F * viewSize,
                                0.05F * viewSize,
                                scaleByLevel(level, (float) (0.2 * viewSize))),
                        new CompositeFigure(canvasRect, 0.05F * viewSize,
                                0.05F * viewSize,
                                scaleByLevel(level, (float) (0.2 * viewSize))));
                break;
            case 17:
                shape = new ShapeGroup( canvasRect,
                        new SegmentGroup(canvasRect, 0.05F * viewSize,
                                0.05F * viewSize,
                                scaleByLevel(level, (float) (0.2 * viewSize))),
                        new FaceRegion(canvasRect, 0.05F * viewSize,
                                0.05F * viewSize,
                                scaleByLevel(level, (float) (0.2 * viewSize))));
                break;
            case 18:
                // Figures 18 and 19 also size from viewSize, with a base of 10% of it before
                // scaling.
                shape = new ShapeGroup(canvasRect,
                        new CompositeBottomShape(canvasRect, 0.25F * viewSize,
                                0.05F * viewSize, scaleByLevel(level, (float) (0.1 * viewSize))),
                        new AynShapes(canvasRect, 0.25F * viewSize,
                                0.05F * viewSize, scaleByLevel(level, (float) (0.1 * viewSize))));
                break;
            case 19:
                shape = new ShapeGroup(canvasRect,
                        new TailedCompositeShape(canvasRect, 0.25F * viewSize, 0.05F * viewSize,
                                scaleByLevel(level, (float) (0.1 * viewSize))),
                        new PetalGroup(canvasRect, 0.25F * viewSize, 0.05F * viewSize,
                                scaleByLevel(level, (float) (0.1 * viewSize))));
                break;
            case 20:
                // Figures 20 and 21 take their ratios from FlowerLayout's static fields, so
                // changing those fields reshapes both figures.
                shape = new ShapeGroup(canvasRect,
                        new SingleArcShape(canvasRect, canvasRect.height() * FlowerLayout.sizeRatio,
                                canvasRect.height() * FlowerLayout.offsetRatio,
                                scaleByLevel(level, (float) (FlowerLayout.twoThirdSpan(canvasRect,
                                        canvasRect.height() * FlowerLayout.sizeRatio)))),

                        new Mandala(canvasRect, canvasRect.height() * FlowerLayout.sizeRatio,
                                canvasRect.height() * FlowerLayout.offsetRatio,
                                scaleByLevel(level, (float) (FlowerLayout.twoThirdSpan(canvasRect,
                                        canvasRect.height() * FlowerLayout.sizeRatio)))));
                break;
            case 21:
                shape = new ShapeGroup(canvasRect,
                        new SingleArcShape(canvasRect, canvasRect.height() * FlowerLayout.sizeRatio,
                                canvasRect.height() * FlowerLayout.offsetRatio,
                                scaleByLevel(level,
                                        (float) (FlowerLayout.twoThirdSpan(canvasRect,
                                                canvasRect.height() * FlowerLayout.sizeRatio)))),
                        new HeadWithEars(canvasRect,
                                canvasRect.height() * FlowerLayout.sizeRatio,
                                canvasRect.height() * FlowerLayout.offsetRatio,
                                scaleByLevel(level,
                                        (float) (FlowerLayout.twoThirdSpan(canvasRect,
                                                canvasRect.height() * FlowerLayout.sizeRatio)))));
                break;
            case 22:
                // The two size values differ here: 10% and 15% of the height. Only the 10% value
                // feeds TrianglePointLayout.thirdOfHalfHeight.
                shape = new ShapeGroup(canvasRect, new HandleShape(canvasRect,
                        canvasRect.height() * 0.1, canvasRect.height() * 0.15,
                        scaleByLevel(level,
                                ((float) TrianglePointLayout.thirdOfHalfHeight(canvasRect,
                                        canvasRect.height() * 0.1)))),
                        new FaceOutline(canvasRect,
                        canvasRect.height() * 0.1,
                        canvasRect.height() * 0.15,
                        scaleByLevel(level,
                                ((float) TrianglePointLayout.thirdOfHalfHeight(canvasRect,
                                        canvasRect.height() * 0.1)))));
                break;
            case 23:
                // Figure 23 uses StemLayout's ratio fields, and halfInsetValue is computed from
                // the radius-based size.
                shape = new ShapeGroup(canvasRect,
                        new ArcPairShape(canvasRect,
                                canvasRect.height() * StemLayout.radiusRatio,
                                canvasRect.height() * StemLayout.gapRatio,
                                scaleByLevel(level,
                                        (float) (StemLayout.halfInsetValue(canvasRect,
                                                canvasRect.height() * StemLayout.radiusRatio)))),
                        new CrownDrawable(canvasRect,
                                canvasRect.height() * StemLayout.radiusRatio,
                                canvasRect.height() * StemLayout.gapRatio,
                                scaleByLevel(level,
                                        (float) (StemLayout.halfInsetValue(canvasRect,
                                                canvasRect.height() * StemLayout.radiusRatio)))));
                break;
            case 24:
                // Here PetalLayout.scaledSpan is computed from the inner ratio, which is the
                // second size argument, not the first.
                shape = new ShapeGroup(canvasRect,
                        new ArcShape(canvasRect,
                                canvasRect.height() * PetalLayout.outerRatio,
                                canvasRect.height() * PetalLayout.innerRatio,
                                scaleByLevel(level,
                                        (float) (PetalLayout.scaledSpan(canvasRect,
                                                canvasRect.height() * PetalLayout.innerRatio)))),
                        new BodyOutline(canvasRect,
                                canvasRect.height() * PetalLayout.outerRatio,
                                canvasRect.height() * PetalLayout.innerRatio,
                                scaleByLevel(level,
                                        (float) (PetalLayout.scaledSpan(canvasRect,
                                                canvasRect.height() * PetalLayout.innerRatio)))));
                break;
            case 25:
                // Figure 25 also uses two different sizes, 5% and 15%.
                // CornerPointLayout.halfHeight gets the 5% value.
                shape = new ShapeGroup(canvasRect,
                        new CupShape(canvasRect, canvasRect.height() * 0.05,
                                canvasRect.height() * 0.15,
                                scaleByLevel(level,
                                        (float) CornerPointLayout.halfHeight(canvasRect,
                                                canvasRect.height() * 0.05))),
                        new Hair(canvasRect,
                                canvasRect.height() * 0.05,
                                canvasRect.height() * 0.15,
                                scaleByLevel(level,
                                        (float) CornerPointLayout.halfHeight(canvasRect,
                                                canvasRect.height() * 0.05))));
                break;
            case 26:
                shape = new ShapeGroup(canvasRect,
                        new FlowerShape(canvasRect,
                                ScaledPointLayout.innerRatio * canvasRect.height(),
                                ScaledPointLayout.outerRatio * canvasRect.height(),
                                scaleByLevel(level,
                                        (float) (ScaledPointLayout.halfQuarterSize(canvasRect,
                                                ScaledPointLayout.outerRatio * canvasRect.height())))),
                        new BodyOutlineGroup(canvasRect,
                                ScaledPointLayout.innerRatio * canvasRect.height(),
                                ScaledPointLayout.outerRatio * canvasRect.height(),
                                scaleByLevel(level,
                                        (float) (ScaledPointLayout.halfQuarterSize(canvasRect,
                                                ScaledPointLayout.outerRatio * canvasRect.height())))));
                break;
            case 27:
                // The figure half is written with its full package name because the imported
                // LeafShape from brush.path would otherwise shadow birds.LeafShape.
                shape = new ShapeGroup( canvasRect,
                        new DotShape(canvasRect,
                                RingLayout.largeRatio * canvasRect.height(),
                                RingLayout.smallRatio * canvasRect.height(),
                                scaleByLevel(level,
                                        (float) (RingLayout.threeQuarterRadius(canvasRect,
                                                RingLayout.smallRatio * canvasRect.height())))),
                        new valvodex.com.coloriageapp.birds.LeafShape(canvasRect,
                                RingLayout.largeRatio * canvasRect.height(),
                                RingLayout.smallRatio * canvasRect.height(),
                                scaleByLevel(level,
                                        (float) (RingLayout.threeQuarterRadius(canvasRect,
                                                RingLayout.smallRatio * canvasRect.height())))));
                break;
            case 28:
                // Figure 28 uses SpokeLayout's ratio fields, and spokeThird is computed from the
                // small-spoke size.
                shape = new ShapeGroup( canvasRect,
                        new BowShape(canvasRect,
                                canvasRect.height() * SpokeLayout.smallSpokeRatio,
                                canvasRect.height() * SpokeLayout.tinyRatio,
                                scaleByLevel(level,
                                        (float) (SpokeLayout.spokeThird(canvasRect,
                                                canvasRect.height() * SpokeLayout.smallSpokeRatio)))),
                        new WingedShape(canvasRect,
                                canvasRect.height() * SpokeLayout.smallSpokeRatio,
                                canvasRect.height() * SpokeLayout.tinyRatio,
                                scaleByLevel(level,
                                        (float) (SpokeLayout.spokeThird(canvasRect,
                                                canvasRect.height() * SpokeLayout.smallSpokeRatio)))));
                break;
        }
        // onDraw calls this after drawing the paths, so the black outline is painted over any
        // coloring that touches it.
        shape.draw(canvas, borderPaint);

    }

    /**
     * Returns a brush width derived from coloredArea and, for indexes 1 to 3, also sets
     * strokePaint's width. For example, with coloredArea 151.2, index 1 gives 75.6, index 2 gives
     * 50.4 and index 3 gives 37.8.
     */
    public float computeStrokeWidth(int brushIndex) {
        // Read once here; the setter calls below read the same field again and get the same value.
        float area = getColoredArea();
        switch (brushIndex) {
            case 1:
                strokePaint.setStrokeWidth(getColoredArea() / 2.0F);
                return area / 2.0F;
            case 2:
                strokePaint.setStrokeWidth(getColoredArea() / 3.0F);
                return area / 3.0F;
            case 3:
                strokePaint.setStrokeWidth(getColoredArea() / 4.0F);
                return area / 4.0F;
            // The default returns the quarter width but does not touch strokePaint, which keeps
            // whatever width it had.
            default:
                return area / 4.0F;
        }
    }

    /**
     * Replaces all four paints with fresh objects, so any widths set earlier are lost until the
     * next onDraw sets them again. strokePaint gets its color last, through setPaintColor.
     */
    public void initPaints(int colorCode) {
        outlinePaint = new Paint();
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint();
        borderPaint = new Paint();

        outlinePaint.setColor(Color.RED);
        outlinePaint.setStyle(Paint.Style.STROKE);

        fillPaint.setColor(Color.BLUE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3.0F);

        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5.0F);

        // Must follow the creation of strokePaint above, because setPaintColor writes straight
        // into it.
        setPaintColor(colorCode);
    }

    public float getColoredArea() {
        return coloredArea;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width comes from the coloredArea left by the previous frame's drawShape, because
        // drawShape runs later in this method. On the very first draw coloredArea is still 0, so
        // the width is 0.
        outlinePaint.setStrokeWidth(computeStrokeWidth(brushIndex));
        // Same value as the line above. The cursor ring uses half of it as its radius, for example
        // 75.6 / 2 = 37.8.
        float cursorWidth = computeStrokeWidth(brushIndex);
        // The red off-figure path is drawn first, then the colored path over it, then the cursor
        // ring. The figure outline is drawn last of all.
        canvas.drawPath(outsidePath, outlinePaint);
        canvas.drawPath(colorPath, strokePaint);
        // While no finger is down the center is (-100, -100), so a ring smaller than 100 px in
        // radius stays outside the view.
        canvas.drawCircle(touchX, touchY, cursorWidth / 2.0F, borderPaint);
        fillPaint.setStrokeWidth(5.0F);
        // activity is non-null whenever initFromActivity ran, so this skips the figure only in
        // edit mode. It also means shape is not built there.
        if(activity!=null){
            // The selection is read from the activity on every frame, and the ShapeGroup is
            // rebuilt with the current level and canvasRect.
            drawShape(activity.getSelectedLetter(), canvas);
        }
        // Recorded after drawing, so these hold the size from the latest completed draw.
        viewHeight = getHeight();
        viewWidth = getWidth();

    }


    /**
     * Stores the finger position for the cursor circle, then routes each point into one of two
     * paths. colorPath, drawn with strokePaint, collects strokes inside the shape. outsidePath,
     * drawn with outlinePaint, collects strokes inside canvasRect but outside the shape. Any other
     * action than down, move and up, including pointer and cancel codes, returns false without
     * invalidating, although the position fields have already been updated.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The position is stored before the action is checked, so even ignored actions move the
        // cursor fields.
        this.touchX = event.getX();
        this.touchY = event.getY();
        switch (event.getAction()) {
            default:
                return false;
            case MotionEvent.ACTION_DOWN:
                // Starting a new contour in both paths keeps the new touch from being joined by a
                // line to the point where the previous stroke ended.
                this.colorPath.moveTo(this.touchX, this.touchY);
                this.outsidePath.moveTo(this.touchX, this.touchY);
                // falls through: a new touch is handled like a move
            case MotionEvent.ACTION_MOVE:
                // shape is assigned only in drawShape, so this relies on onDraw having run at
                // least once. Inside the shape the colored path is extended while outsidePath only
                // jumps, so nothing red is drawn there.
                if (this.shape.contains(this.touchX, this.touchY)) {
                    this.outsidePath.moveTo(this.touchX, this.touchY);
                    this.colorPath.lineTo(this.touchX, this.touchY);
                }else if(touchX< canvasRect.left  || touchX > canvasRect.right || touchY < canvasRect.top || touchY > canvasRect.bottom){
                    outsidePath.moveTo(this.touchX, this.touchY);
                    colorPath.moveTo(this.touchX, this.touchY);
                }else {
                    // Inside the frame but off the shape, the stroke goes into outsidePath, so
                    // coloring outside the lines shows in outlinePaint's red.
                    this.colorPath.moveTo(this.touchX, this.touchY);
                    this.outsidePath.lineTo(this.touchX, this.touchY);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Sends the cursor ring off-screen once the finger lifts. No path is touched, so
                // the stroke simply ends at the last move.
                this.touchX = -100.0F;
                this.touchY = -100.0F;
                break;
        }
        // Each handled action triggers onDraw, which rebuilds the figure and recomputes the brush
        // widths.
        invalidate();
        return true;
    }

    /**
     * No invalidate here, so the new width appears only at the next draw triggered elsewhere, such
     * as a touch.
     */
    public void setBrushIndex(int brushIndex) {
        this.brushIndex = brushIndex;
    }

    /**
     * Sets the difficulty level, not coloredArea. coloredArea changes only when drawShape next
     * calls scaleByLevel, and this setter does not trigger a redraw.
     */
    public void setColoredAreanumber(int level) {
        this.level = level;

    }
}
