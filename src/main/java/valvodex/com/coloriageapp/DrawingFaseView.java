/*
 * Custom Android view for a tracing exercise. It fills three cells with a ShapeGroup of three
 * figures, picked by the activity's current shape index, and follows the user's finger over them.
 * The constructors bind the hosting DrawingFaseActivity, which supplies screen sizes and the shape
 * index. Each draw calls refresh to re-read the view size, fills the regions map on the first draw
 * while it is empty, and paints every group. Touch moves extend a green path inside a group's
 * shape and a red one outside it, and claim sampled points near the finger; when a group has none
 * left the activity plays a finish sound once. coloredArea is shared state: every scaleArea call
 * overwrites it, and both the green stroke width and the touch radius come from it.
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

import valvodex.com.coloriageapp.canvas.GlyphFactory;
import valvodex.com.coloriageapp.geometry2.ArcPointLayout;
import valvodex.com.coloriageapp.geometry2.BoxPointLayout;
import valvodex.com.coloriageapp.geometry2.BudLayout;
import valvodex.com.coloriageapp.geometry2.CornerPointLayout;
import valvodex.com.coloriageapp.geometry2.FlowerLayout;
import valvodex.com.coloriageapp.geometry2.PetalLayout;
import valvodex.com.coloriageapp.geometry2.RingLayout;
import valvodex.com.coloriageapp.geometry2.ScaledPointLayout;
import valvodex.com.coloriageapp.geometry2.SpokeLayout;
import valvodex.com.coloriageapp.geometry2.TrianglePointLayout;
import valvodex.com.coloriageapp.brush.base.ShapeGroup;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.figure.ArcLineShape;
import valvodex.com.coloriageapp.drawing.figure.ArcLinesShape;
import valvodex.com.coloriageapp.drawing.figure.ArcShape;
import valvodex.com.coloriageapp.drawing.figure.ArcShape2;
import valvodex.com.coloriageapp.drawing.figure.ArchShape;
import valvodex.com.coloriageapp.drawing.figure.ArmShape;
import valvodex.com.coloriageapp.drawing.figure.BubbleShape;
import valvodex.com.coloriageapp.drawing.figure.CloudShape;
import valvodex.com.coloriageapp.drawing.figure.CrescentShape;
import valvodex.com.coloriageapp.drawing.figure.CrossShape;
import valvodex.com.coloriageapp.drawing.figure.CrownFigure;
import valvodex.com.coloriageapp.drawing.figure.DoubleArcShape;
import valvodex.com.coloriageapp.drawing.figure.DoubleLobeShape;
import valvodex.com.coloriageapp.drawing.figure.ExtendedArcShape;
import valvodex.com.coloriageapp.drawing.figure.ExtendedArcShape2;
import valvodex.com.coloriageapp.drawing.figure.ExtendedRoundedShape;
import valvodex.com.coloriageapp.drawing.figure.FlowerFigure;
import valvodex.com.coloriageapp.drawing.figure.HalfBowlFigure;
import valvodex.com.coloriageapp.drawing.figure.HeadLobeShape;
import valvodex.com.coloriageapp.drawing.figure.LeafFigure;
import valvodex.com.coloriageapp.drawing.figure.LinkShape;
import valvodex.com.coloriageapp.drawing.figure.RingShape;
import valvodex.com.coloriageapp.drawing.figure.RoundedShape;
import valvodex.com.coloriageapp.drawing.figure.SegmentedShape;
import valvodex.com.coloriageapp.drawing.figure.SpikeFigure;
import valvodex.com.coloriageapp.drawing.figure.TripleLobeShape;
import valvodex.com.coloriageapp.drawing.figure.WheelShape;
import valvodex.com.coloriageapp.drawing.figure.WingFigure;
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
import valvodex.com.coloriageapp.util.DisplayUtils;
import valvodex.com.coloriageapp.util.GeometryUtils;

import java.util.HashMap;
import java.util.Map;

public class DrawingFaseView extends View {

    /**
     * Collects the touch segments made outside a group's shape; onDraw strokes it with the red
     * borderPaint.
     */
    private Path drawnPath = new Path();
    /**
     * Collects the segments made inside a group's shape, stroked with greenPaint, whose width
     * refresh sets to coloredArea / 3.
     */
    private Path guidePath = new Path();
    /**
     * Raw map from a key (column index followed by "1") to its ShapeGroup. refresh creates it and
     * populateRegions fills it only while it is empty, so the groups and their progress persist
     * across redraws.
     */
    Map regions =  null;
    /**
     * Only ever a copy of regionCount, made by syncRegionCount on each refresh.
     */
    int lastCount = 1;
    /**
     * refresh resets this to 3 before any layout or population reads it, so the initial 1 is never
     * used.
     */
    int regionCount = 1;
    /**
     * Side length in pixels passed for each cell; computeCellDimension recomputes it from the view
     * size.
     */
    int cellDimension = 10;
    /**
     * Hosting activity; it supplies sizes, the shape index, the context for the brush size and the
     * finish sound.
     */
    private DrawingFaseActivity activity;
    private Paint borderPaint;
    private Paint greenPaint;
    private Paint yellowPaint;
    private Paint orangePaint;
    /**
     * Screen height from the activity. Cases 12 to 19 and the default case of createRegion size
     * their strokes from it, not from the cell rectangle.
     */
    int cellSize;
    int activityHeight;
    private int paletteIndex;
    /**
     * Screen width from the activity, used as the side of rectA, rectB and rectC.
     */
    int cellBase;
    /**
     * Written by every scaleArea call, so it holds the value from the last group built; the touch
     * radius and the green stroke width both read it.
     */
    float coloredArea;
    /**
     * height and width are overwritten from getHeight and getWidth on every refresh call.
     */
    public int height;
    public int width;
    int maxSteps ;
    int shapeType ;

    Rect rectA;
    Rect rectB;
    Rect rectC;

    /**
     * Each constructor skips binding when isInEditMode is true, because bindActivity casts the
     * context to DrawingFaseActivity and calls into it.
     */
    public DrawingFaseView(Context context) {
        super(context);
        if (!this.isInEditMode()) {
            this.bindActivity(context);
        }
    }

    public DrawingFaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            this.bindActivity(context);
        }
    }

    public DrawingFaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!this.isInEditMode()) {
            this.bindActivity(context);
        }
    }


    /**
     * The context must be a DrawingFaseActivity, or the cast throws ClassCastException. initPaints
     * must run before refresh, because refresh sets greenPaint's stroke width. The final refresh
     * also creates the empty regions map, so onTouchEvent can iterate it before the first draw.
     */
    private void bindActivity(Context context) {
        this.activity = (DrawingFaseActivity) context;
        shapeType = activity.getCurrentLetter();
        // activityHeight, maxSteps and paletteIndex are read once here and this view never
        // reassigns them.
        activityHeight = activity.getScreenHeight();
        maxSteps = activity.getFirstIndex();
        paletteIndex = activity.getSecondIndex();
        initPaints();
        cellSize = activity.getScreenHeight();
        cellBase = activity.getScreenWidth();
        // Before layout this reads 0; refresh replaces it on every draw.
        height = getHeight();
        // Three squares anchored at the origin, each with a side equal to the screen width.
        rectA = new Rect(0, 0, cellBase, cellBase);
        rectB = new Rect(0, 0, cellBase, cellBase);
        rectC = new Rect(0, 0, cellBase, cellBase);
        refresh();
    }


/**
 * Returns 85% of area and stores it in coloredArea as a side effect. For area 40 it returns 34,
 * which gives a touch radius of 34 / 4 = 8.5 and a green stroke of about 11.3.
 */
public float scaleArea(float area) {
coloredArea = (float) (0.85 * area);
return coloredArea;
        }


    //region create
    public ShapeGroup createRegion(int index, Rect r) {

        // Picks the three shapes by index. Each case passes the cell rectangle, two sizes and a
        // scaled value to every shape. All scaleArea calls within a case compute the same number,
        // so coloredArea ends at that value. Indexes below 2 or above 28 go to the default.
        ShapeGroup group;
        switch (index) {
            // Cases 2 to 4 size from BudLayout ratios of the cell height. Case 2 passes 0 as the
            // last constructor argument, where cases 3 and 4 pass the scaled span a second time.
            case 2:
                group = new ShapeGroup(r,
                        new HalfFrameShape(r,BudLayout.mediumRatio() * r.height(), BudLayout.smallRatio() * r.height(), scaleArea((float)BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height())),0),
                        new FaceDrawable(r,BudLayout.mediumRatio() * r.height(), BudLayout.smallRatio() * r.height(), scaleArea((float)BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height())),0),
                        new CrossShape(r,BudLayout.mediumRatio() * r.height(), BudLayout.smallRatio() * r.height(), scaleArea((float)BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height())),0));
                break;
            case 3:
                group = new ShapeGroup(r,
                        new HalfFrameShape(r, BudLayout.mediumRatio() * r.height(), BudLayout.smallRatio() * r.height(), scaleArea((float) BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height())), scaleArea((float) BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height()))),
                        new FigureWithHandle(r, BudLayout.mediumRatio() * r.height(), BudLayout.smallRatio() * r.height(), scaleArea((float) BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height())), scaleArea((float) BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height()))),
                        new DoubleLobeShape(r, BudLayout.mediumRatio() * r.height(), BudLayout.smallRatio() * r.height(), scaleArea((float) BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height())), scaleArea((float) BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height()))));
                break;
            case 4:
                group = new ShapeGroup(r,
                        new HalfFrameShape(r, BudLayout.mediumRatio() * r.height(), BudLayout.smallRatio() * r.height(), scaleArea((float)BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height())), scaleArea((float)  BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height()))),
                        new DoubleBarShape(r, BudLayout.mediumRatio() * r.height(), BudLayout.smallRatio() * r.height(), scaleArea((float) BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height())), scaleArea((float) BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height()))),
                        new TripleLobeShape(r, BudLayout.mediumRatio() * r.height(), BudLayout.smallRatio() * r.height(), scaleArea((float)  BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height())), scaleArea((float)  BudLayout.fifthSpan(r,BudLayout.smallRatio() * r.height()))));
                break;
            // Cases 5 to 7 use 5% of the cell height for both sizes. A 300-pixel cell gives 15 and
            // 15, and the scaled value is 0.85 times ArcPointLayout.heightSixth of 15.
            case 5:
                group = new ShapeGroup(r,
                        new FrameShape(r,  (0.05 * r.height()), (0.05 * r.height()), scaleArea(ArcPointLayout.heightSixth(r,       (0.05 * r.height())))),
                        new DetailedFigureLayout(r,  (0.05 * r.height()), (0.05 * r.height()), scaleArea(ArcPointLayout.heightSixth(r,       (0.05 * r.height())))),
                        new ExtendedArcShape2(r, (0.05 * r.height()), (0.05 * r.height()), scaleArea(ArcPointLayout.heightSixth(r,      (0.05 * r.height())))));
                break;
            case 6:
                ArcLinesShape arc = new ArcLinesShape(r,  (0.05 * r.height()), (0.05 * r.height()), scaleArea(ArcPointLayout.heightSixth(r,       (0.05 * r.height()))));
                group = new ShapeGroup(r,
                        new FrameShape(r,  (0.05 * r.height()), (0.05 * r.height()), scaleArea(ArcPointLayout.heightSixth(r,       (0.05 * r.height())))),
                        new FaceOutlineGroup(r,  (0.05 * r.height()), (0.05 * r.height()), scaleArea(ArcPointLayout.heightSixth(r,       (0.05 * r.height())))),
                        new ArcLinesShape(r,  (0.05 * r.height()), (0.05 * r.height()), scaleArea(ArcPointLayout.heightSixth(r,       (0.05 * r.height())))));
                break;
            case 7:
                group = new ShapeGroup(r,
                        new FrameShape(r,  (0.05 * r.height()), (0.05 * r.height()), scaleArea(ArcPointLayout.heightSixth(r,       (0.05 * r.height())))),
                        new ExtendedFaceOutline(r,  (0.05 * r.height()), (0.05 * r.height()), scaleArea(ArcPointLayout.heightSixth(r,       (0.05 * r.height())))),
                        new LinkShape(r,  (0.05 * r.height()), (0.05 * r.height()), scaleArea(ArcPointLayout.heightSixth(r,       (0.05 * r.height())))));
                break;

            // Cases 8 and 9 pass 20% and 5% of the cell height, an extra 50 to the first two
            // shapes, and 0.85 times 15% of the height. A 300-pixel cell gives 60, 15 and 0.85 ×
            // 45 = 38.25.
            case 8:
                group = new ShapeGroup(r,
                        new FrameHandle(r, (0.2f * r.height()), (0.05f * r.height()), 50.0f, scaleArea((float)(0.15*r.height()))),
                        new BirdShape(r, (0.2f * r.height()), (0.05f * r.height()), 50.0f, scaleArea((float)(0.15*r.height()))),
                        new RoundedShape(r, (0.2f * r.height()), (0.05f * r.height()), scaleArea((float)(0.15*r.height()))));
                break;
            case 9:
                group = new ShapeGroup(r,
                        new FrameHandle(r, (0.2f * r.height()), (0.05f * r.height()), 50.0f, scaleArea((float) (0.15*r.height()))),
                        new CrestedBirdShape(r, (0.2f * r.height()), (0.05f * r.height()), 50.0f, scaleArea((float) (0.15*r.height()))),
                        new ExtendedRoundedShape(r, (0.2f * r.height()), (0.05f * r.height()), scaleArea((float)(0.15*r.height()))));
                break;
         // Cases 10 and 11 use 10% of the cell height for both sizes and scale
         // BoxPointLayout.thirdOfHeightBase of that value.
         case 10:
                group = new ShapeGroup(r,
                        new TailShape(r, (0.1 * r.height()), (0.1 * r.height()), scaleArea((float)BoxPointLayout.thirdOfHeightBase(r,(0.1 *r.height())))),
                        new Hat(r, (0.1 * r.height()), (0.1 * r.height()), scaleArea((float)BoxPointLayout.thirdOfHeightBase(r,(0.1 *r.height())))),
                        new ArmShape(r, (0.1 * r.height()), (0.1 * r.height()), scaleArea((float)BoxPointLayout.thirdOfHeightBase(r,(0.1 *r.height())))));
                break;
            case 11:
                group = new ShapeGroup(r,
                        new TailShape(r, (0.1 * r.height()), (0.1 * r.height()), scaleArea((float)BoxPointLayout.thirdOfHeightBase(r,(0.1 *r.height())))),
                        new TwoPartShape(r, (0.1 * r.height()), (0.1 * r.height()), scaleArea((float)BoxPointLayout.thirdOfHeightBase(r,(0.1 *r.height())))),
                        new SpikeFigure(r, (0.1 * r.height()), (0.1 * r.height()), scaleArea((float)BoxPointLayout.thirdOfHeightBase(r,(0.1 *r.height())))));
                break;
            // Cases 12 and 13 take their sizes from cellSize, the screen height, but scale 13% of
            // the cell height. A 1920-pixel screen gives 96 for both sizes.
            case 12:
                group = new ShapeGroup(r,
                        new RoundedFrame(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float)(0.13*r.height()))),
                        new ColoringPattern(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float)(0.13*r.height()))),
                        new CrownFigure(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float)(0.13*r.height()))));
                break;
            case 13:
                group = new ShapeGroup(r,
                        new SegmentTriple(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float)(0.13*r.height()))),
                        new ThreePartShape(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float)(0.13*r.height()))),
                        new WingFigure(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float)(0.13*r.height()))));
                break;
            // Cases 14 to 17 derive everything from cellSize. With 1920 the sizes are 96 and the
            // scaled value is 0.85 × 192 = 163.2, which makes the touch radius 40.8.
            case 14:
                group = new ShapeGroup(r,
                        new SegmentGroup(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float) (0.1 * cellSize))),
                        new FigureGroup(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float) (0.1 * cellSize))),
                          new LeafFigure(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float) (0.1 * cellSize))));
                break;
            case 15:
                group = new ShapeGroup(r,
                        new SegmentGroup(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float) (0.1 * cellSize))),
                        new CompositeShape(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float) (0.1 * cellSize))),
                        new ArcShape(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float) (0.1* cellSize))));
                break;
            case 16:
                group = new ShapeGroup(r,
                        new SegmentGroup(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float) (0.1 * cellSize))),
                        new CompositeFigure(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float) (0.1 * cellSize))),
                new HeadLobeShape(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float) (0.1 * cellSize))));
                break;
            case 17:
                group = new ShapeGroup(r,
                        new SegmentGroup(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float) (0.1 * cellSize))),
                        new FaceRegion(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float) (0.1 * cellSize))),
        new ArcLineShape(r, (0.05f * cellSize), (0.05f * cellSize), scaleArea((float) (0.1 * cellSize))));
                break;
            // Cases 18 and 19 use 25% and 5% of cellSize and scale 5% of it; with 1920 that gives
            // 480, 96 and 81.6.
            case 18:
                group = new ShapeGroup(r,
                        new CompositeBottomShape(r, (0.25f * cellSize), (0.05f * cellSize), scaleArea((float)(0.05*cellSize))),
                        new AynShapes(r, (0.25f * cellSize), (0.05f * cellSize), scaleArea((float)(0.05*cellSize))),
                       new DoubleArcShape(r, (0.25f * cellSize), (0.05f * cellSize), scaleArea((float)(0.05*cellSize))));
                break;
            case 19:
                group = new ShapeGroup(r,
                        new TailedCompositeShape(r, (0.25f * cellSize), (0.05f * cellSize), scaleArea((float)(0.05*cellSize))),
                        new PetalGroup(r, (0.25f * cellSize), (0.05f * cellSize), scaleArea((float)(0.05*cellSize))),
                        new ExtendedArcShape(r, (0.25f * cellSize), (0.05f * cellSize), scaleArea((float)(0.05*cellSize))));
                break;
            // Cases 20 and 21 use FlowerLayout's static ratios of the cell height and scale
            // twoThirdSpan of the first size.
            case 20:
                group = new ShapeGroup(r,
                        new SingleArcShape(r, (FlowerLayout.sizeRatio * r.height()), (FlowerLayout.offsetRatio* r.height()), scaleArea((float) FlowerLayout.twoThirdSpan(r,(FlowerLayout.sizeRatio* r.height())))),
                        new Mandala(r, (FlowerLayout.sizeRatio * r.height()), (FlowerLayout.offsetRatio* r.height()), scaleArea((float) FlowerLayout.twoThirdSpan(r,(FlowerLayout.sizeRatio* r.height())))),
                        new ArchShape(r, (FlowerLayout.sizeRatio * r.height()), (FlowerLayout.offsetRatio* r.height()), scaleArea((float) FlowerLayout.twoThirdSpan(r,(FlowerLayout.sizeRatio* r.height())))));
                break;
            case 21:
                group = new ShapeGroup(r,
                        new SingleArcShape(r, (FlowerLayout.sizeRatio * r.height()), (FlowerLayout.offsetRatio* r.height()), scaleArea((float) FlowerLayout.twoThirdSpan(r,(FlowerLayout.sizeRatio* r.height())))),
                        new HeadWithEars(r, (FlowerLayout.sizeRatio * r.height()), (FlowerLayout.offsetRatio* r.height()), scaleArea((float) FlowerLayout.twoThirdSpan(r,(FlowerLayout.sizeRatio* r.height())))),
                        new SegmentedShape(r, (FlowerLayout.sizeRatio * r.height()), (FlowerLayout.offsetRatio* r.height()), scaleArea((float) FlowerLayout.twoThirdSpan(r,(FlowerLayout.sizeRatio* r.height())))));
                break;
            // Case 22 passes 10% and 15% of the cell height and scales
            // TrianglePointLayout.thirdOfHalfHeight of the 10% value.
            case 22:
                group = new ShapeGroup(r,
                        new HandleShape(r,  (0.1 * r.height()), (0.15 * r.height()), scaleArea((float) TrianglePointLayout.thirdOfHalfHeight(r,(0.1 * r.height())))),
                        new FaceOutline(r,  (0.1 * r.height()), (0.15 * r.height()), scaleArea((float) TrianglePointLayout.thirdOfHalfHeight(r,(0.1 * r.height())))),
                        new CrescentShape(r,  (0.1 * r.height()), (0.15 * r.height()), scaleArea((float) TrianglePointLayout.thirdOfHalfHeight(r,(0.1 * r.height())))));
                break;
            // Cases 23 and 24 share PetalLayout ratios. Case 23 scales the span of the outer size
            // and case 24 that of the inner size. Case 24's ArcShape is written fully qualified
            // because the imported ArcShape is the drawing.figure one.
            case 23:
                group = new ShapeGroup(r,
                        new ArcPairShape(r, (PetalLayout.outerRatio * r.height()), (PetalLayout.innerRatio* r.height()), scaleArea((float) PetalLayout.scaledSpan(r,(PetalLayout.outerRatio* r.height())))),
                        new CrownDrawable(r, (PetalLayout.outerRatio * r.height()), (PetalLayout.innerRatio* r.height()), scaleArea((float) PetalLayout.scaledSpan(r,(PetalLayout.outerRatio* r.height())))),
                        new RingShape(r, (PetalLayout.outerRatio * r.height()), (PetalLayout.innerRatio* r.height()), scaleArea((float) PetalLayout.scaledSpan(r,(PetalLayout.outerRatio* r.height())))));
                break;
            case 24:
                group = new ShapeGroup(r,
                        new valvodex.com.coloriageapp.brush.path.ArcShape(r, (PetalLayout.outerRatio * r.height()), (PetalLayout.innerRatio* r.height()), scaleArea((float) PetalLayout.scaledSpan(r,(PetalLayout.innerRatio* r.height())))),
                        new BodyOutline(r, (PetalLayout.outerRatio * r.height()), (PetalLayout.innerRatio* r.height()), scaleArea((float) PetalLayout.scaledSpan(r,(PetalLayout.innerRatio* r.height())))),
                        new CloudShape(r, (PetalLayout.outerRatio * r.height()), (PetalLayout.innerRatio* r.height()), scaleArea((float) PetalLayout.scaledSpan(r,(PetalLayout.innerRatio* r.height())))));
                break;
            // Case 25 passes 5% and 15% of the cell height and scales CornerPointLayout.halfHeight
            // of the 5% value.
            case 25:
                group = new ShapeGroup(r,
                        new CupShape(r,  (0.05 * r.height()), (0.15 * r.height()), scaleArea((float) CornerPointLayout.halfHeight(r,(0.05 * r.height())))),
                        new Hair(r,  (0.05 * r.height()), (0.15 * r.height()), scaleArea((float) CornerPointLayout.halfHeight(r,(0.05 * r.height())))),
                new WheelShape(r,  (0.05 * r.height()), (0.15 * r.height()), scaleArea((float) CornerPointLayout.halfHeight(r,(0.05 * r.height())))));
                break;
            // Case 26 passes ScaledPointLayout's inner ratio and then its outer ratio of the cell
            // height, and scales halfQuarterSize of the outer size.
            case 26:
                group = new ShapeGroup(r,
                        new FlowerShape(r, (ScaledPointLayout.innerRatio * r.height()), (ScaledPointLayout.outerRatio* r.height()), scaleArea((float) ScaledPointLayout.halfQuarterSize(r,(ScaledPointLayout.outerRatio* r.height())))),
                        new BodyOutlineGroup(r, (ScaledPointLayout.innerRatio * r.height()), (ScaledPointLayout.outerRatio* r.height()), scaleArea((float) ScaledPointLayout.halfQuarterSize(r,(ScaledPointLayout.outerRatio* r.height())))),
                        new BubbleShape(r, (ScaledPointLayout.innerRatio * r.height()), (ScaledPointLayout.outerRatio* r.height()), scaleArea((float) ScaledPointLayout.halfQuarterSize(r,(ScaledPointLayout.outerRatio* r.height())))));
                break;
            // Case 27 uses RingLayout ratios. Its LeafShape is fully qualified because the
            // imported LeafShape is the brush.path one that the default case uses.
            case 27:
                group = new ShapeGroup(r,
                        new DotShape(r, (RingLayout.largeRatio * r.height()), (RingLayout.smallRatio* r.height()), scaleArea((float) RingLayout.threeQuarterRadius(r,(RingLayout.smallRatio* r.height())))),
                        new valvodex.com.coloriageapp.birds.LeafShape(r, (RingLayout.largeRatio * r.height()), (RingLayout.smallRatio* r.height()), scaleArea((float) RingLayout.threeQuarterRadius(r,(RingLayout.smallRatio* r.height())))),
                        new HalfBowlFigure(r, (RingLayout.largeRatio * r.height()), (RingLayout.smallRatio* r.height()), scaleArea((float) RingLayout.threeQuarterRadius(r,(RingLayout.smallRatio* r.height())))));
                break;
            // Case 28 uses SpokeLayout's spoke and tiny ratios and scales spokeThird of the spoke
            // size.
            case 28:
                group = new ShapeGroup(r,
                        new BowShape(r, (SpokeLayout.smallSpokeRatio * r.height()), (SpokeLayout.tinyRatio*r.height()), scaleArea((float) SpokeLayout.spokeThird(r,(SpokeLayout.smallSpokeRatio * r.height())))),
                        new WingedShape(r, (SpokeLayout.smallSpokeRatio * r. height()), (SpokeLayout.tinyRatio*r.height()), scaleArea((float) SpokeLayout.spokeThird(r,(SpokeLayout.smallSpokeRatio * r.height())))),
                      new FlowerFigure(r, (SpokeLayout.smallSpokeRatio * r.height()), (SpokeLayout.tinyRatio*r.height()), scaleArea((float) SpokeLayout.spokeThird(r,(SpokeLayout.smallSpokeRatio * r.height())))));
                break;
            // The default uses 10% of cellSize for both sizes and 15% of the cell width for the
            // scaled value; a 360-wide cell gives 0.85 × 54 = 45.9.
            default:
                group = new ShapeGroup(r,
                        new LeafShape(r, 0.1f * cellSize, 0.1f * cellSize, scaleArea((float) (0.15 * r.width()))),
                        new FigureLayout(r, 0.1f * cellSize, 0.1f * cellSize, scaleArea((float) (0.15 * r.width()))),
                        new ArcShape2(r, 0.1f * cellSize, 0.1f * cellSize, scaleArea((float) (0.15 * r.width()))));
        }
   // Hands the group the brush size from DisplayUtils once all three shapes exist, before the
   // group is returned.
   group.updateSampled(DisplayUtils.getBrushSize(activity.context));

        return group;
    }
    //endregion


    @Override
    protected void onDraw(Canvas canvas) {
        // The two paths are stroked first, so the group outlines drawn last sit on top of the
        // traced lines.
        super.onDraw(canvas);
        canvas.drawPath(drawnPath, borderPaint);
        canvas.drawPath(guidePath, greenPaint);
        // Re-reads the view size each frame, so cellDimension matches the laid-out view before the
        // map is filled.
        refresh();
       // refresh has just made regions non-null. The map is filled only while it is empty, which
       // in practice is the first draw; later frames keep the same groups with their sampled and
       // selected state.
       if (regions != null &&regions.size() == 0 ) {
            populateRegions();
        }
        drawRegions(canvas);
    }

    void refresh() {
        // Uses whatever coloredArea the last scaleArea call left. Before any group is built that
        // is 0, which Android draws as a hairline.
        greenPaint.setStrokeWidth(getColoredArea() / 3);
        height = this.getHeight();
        width = this.getWidth();
        // Fixed at three cells; computeCellDimension and populateRegions both read it.
        regionCount = 3;
        computeCellDimension( width, height);
        syncRegionCount();
        if (regions == null) {
            regions = new HashMap<>();
        }
    }

    /**
     * Splits the width into regionCount columns with integer division. A 1080 × 1920 view gives
     * 1080 / 3 = 360, and a 1920 × 1080 view gives 640.
     */
    void computeCellDimension( int width, int height) {
        if (height >= width) {
            cellDimension = width / regionCount;
        } else {
            int cellWidth = (width / regionCount);
            // Dividing by height and multiplying back returns cellWidth up to floating-point
            // rounding. When height is 0, the division gives Infinity, times 0 gives NaN, and the
            // int cast turns that into 0.
            cellDimension = (int) ((double) cellWidth / height * height);
        }
    }

    /**
     * Paints each group in yellow and its tail in orange, then its handle or its cross depending
     * on isDegenerate. HashMap iteration order is not insertion order, so the order in which
     * groups are painted is not fixed.
     */
    void drawRegions(Canvas canvas) {
ShapeGroup g;
if ( regions != null) {
    for (Object oKey : regions.keySet()) {
        // The raw Map needs this cast; populateRegions is the only code that puts values, all of
        // them ShapeGroup.
        g = (ShapeGroup) regions.get(oKey);
        g.draw(canvas,yellowPaint);
        g.getTail().draw(canvas,orangePaint);
        if (g.isDegenerate()) {
            g.drawHandle(canvas);
        } else {
            g.drawCross(canvas);
        }
    }
}
    }

    /**
     * Builds one group per column x from 1 to regionCount, keyed by x followed by "1", so three
     * columns give the keys "11", "21" and "31".
     */
    void populateRegions() {
        String strKey = "";
        Rect cellRect;
    for (int x = 1; x <= regionCount; x++) {
              cellRect = GlyphFactory.cellRect(x, 1, cellDimension, cellDimension);
              // Reads the shape index from the activity at populate time, not the value cached in
              // shapeType at binding.
              ShapeGroup g = createRegion(activity.getCurrentLetter(),cellRect);
              // createRegion has already run at this point, so a group is built and coloredArea
              // updated even when the key exists and the new group is not stored.
              strKey = x + "" + 1;
              if (regions.containsKey(strKey) == false) {
                regions.put(strKey, g);
            }
        }

    }

    /**
     * Copies regionCount into lastCount; refresh calls this right after recomputing the cell size.
     */
    void syncRegionCount() {
        lastCount = regionCount;
    }

    /**
     * Sets red 10 px for the border, yellow 5 px and orange 2 px. Green gets its width in refresh,
     * which is why this has to run before the first refresh.
     */
    public void initPaints() {
        borderPaint = new Paint();
        greenPaint = new Paint();
        yellowPaint = new Paint();
        orangePaint = new Paint();
        borderPaint.setColor(Color.RED);
        borderPaint.setStyle(Paint.Style.STROKE);
        yellowPaint.setColor(Color.YELLOW);
        yellowPaint.setStyle(Paint.Style.STROKE);
        yellowPaint.setStrokeWidth(5);
       orangePaint.setColor(Color.rgb(204, 68, 0));
        orangePaint.setStyle(Paint.Style.STROKE);
        orangePaint.setStrokeWidth(2);
        greenPaint.setStyle(Paint.Style.STROKE);
        greenPaint.setColor(Color.GREEN);
        borderPaint.setStrokeWidth(10);
    }

    /**
     * Returns the value stored by the most recent scaleArea call.
     */
    public float getColoredArea() {
        return coloredArea;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The int copies serve only the Rect bounds test; the path points and the distance test
        // keep the float coordinates.
        float x = event.getX();
        float y = event.getY();
        int ix = (int) x;
        int iy = (int) y;
        ShapeGroup g;
        switch (event.getAction()) {

            // No break here: a press also runs the move logic and then the invalidate under
            // ACTION_UP.
            case MotionEvent.ACTION_DOWN:
                // Both paths start a new contour at the press point, so a fresh stroke is not
                // joined to the previous one.
                guidePath.moveTo(x, y);
                drawnPath.moveTo(x, y);
            case MotionEvent.ACTION_MOVE:
                // Every group is visited on each event. A path grows only inside a group's bounds,
                // but the sampled check below runs for all groups.
                for (Object oKey : regions.keySet()) {
                    g = (ShapeGroup) regions.get(oKey);

                    if (g.getBounds().contains(ix, iy)) {
                        // Inside the shape the green guidePath is extended while the red drawnPath
                        // only moves its pen; outside, the roles swap. Each path thus shows only
                        // segments of its own kind.
                        if (g.contains(x, y)) {
                            drawnPath.moveTo(x, y);
                            guidePath.lineTo(x, y);
                        } else {
                            guidePath.moveTo(x, y);
                            drawnPath.lineTo(x, y);
                        }
                    }
                        // A group gives up at most one sampled point per event, within a radius of
                        // coloredArea / 4; with coloredArea at 163.2 that radius is 40.8 pixels.
                        if(g.getSampled().size() != 0){
                            // move the first sampled point near the touch to the reached ones
                            for(Point p : g.getSampled()){
                                if( GeometryUtils.isNearCircle(p.getX(),p.getY(),coloredArea / 4,x,y) ){
                                    g.getCandidates().add(p);
                                    g.getSampled().remove(p);
                                    // Breaking right after the remove ends the loop before the
                                    // iterator steps over the changed collection.
                                    break;
                                }
                            }
                        }else {
                            // every sampled point was reached: report the shape once
                            if(!g.getSelected()) {
                                // This branch does not depend on the touch bounds, so a group
                                // whose sampled list is already empty reports on the first move
                                // anywhere on the view.
                                activity.playFinishSound();
                                g.setSelected(true);
                            }
                        }
                }
            // Down and move also fall through to here, so every handled event redraws and returns
            // true; any other action, such as cancel, returns false without a redraw.
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
            default:
                return false;
        }
        return true;
    }

}
