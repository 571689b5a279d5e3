/*
 * Shows a row of tracing figures for the host activity's current letter and lets the user trace
 * them with a finger. On each draw, refresh reads the screen and view sizes into a cell size,
 * populateShapes fills an empty map with one ShapeGroup per cell built by createShape, and
 * drawShapes paints the outlines, the dots and a handle or cross for each shape. Touch events
 * extend a red path or a green path, depending on whether each point falls inside a shape, and
 * move each touched sampled dot into the shape's candidate set. When a shape has no sampled dots
 * left, the activity plays the letter sound once for it. createShape also sets dotRadius and
 * bigDots, which drawPoints and onTouchEvent read, so the last shape built sets dot sizes for
 * every shape.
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
import valvodex.com.coloriageapp.birds.LeafShape;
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
import valvodex.com.coloriageapp.brush.path.RoundedFrame;
import valvodex.com.coloriageapp.brush.path.SegmentGroup;
import valvodex.com.coloriageapp.brush.path.SegmentTriple;
import valvodex.com.coloriageapp.brush.path.SingleArcShape;
import valvodex.com.coloriageapp.brush.path.TailShape;
import valvodex.com.coloriageapp.brush.path.TailedCompositeShape;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BudLayout;
import valvodex.com.coloriageapp.geometry2.FlowerLayout;
import valvodex.com.coloriageapp.geometry2.ArcPointLayout;
import valvodex.com.coloriageapp.geometry2.TrianglePointLayout;
import valvodex.com.coloriageapp.geometry2.CornerPointLayout;
import valvodex.com.coloriageapp.geometry2.BoxPointLayout;
import valvodex.com.coloriageapp.geometry2.RingLayout;
import valvodex.com.coloriageapp.geometry2.SpokeLayout;
import valvodex.com.coloriageapp.geometry2.PetalLayout;
import valvodex.com.coloriageapp.geometry2.StemLayout;
import valvodex.com.coloriageapp.geometry2.ScaledPointLayout;
import valvodex.com.coloriageapp.canvas.GlyphFactory;
import valvodex.com.coloriageapp.util.DisplayUtils;
import valvodex.com.coloriageapp.util.GeometryUtils;
import valvodex.com.coloriageapp.free.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A View that needs DrawingFaseActivityAssisted as its context outside edit mode, because init
 * casts the context to it. In the layout editor init is skipped, so most paints and the shape map
 * are never set up.
 */
public class DrawingFaseViewAssisted extends View {

    /**
     * Set by createShape and set to true only in its default branch. When it is true, drawPoints
     * draws candidate dots at a quarter of dotRadius instead of half.
     */
    private boolean bigDots = false;
	/**
	 * Number of cells in the single row of figures. populateShapes builds one shape per cell, and
	 * updateCellSize divides the width by this count.
	 */
	int cellCount = 3;
	/**
	 * Side of each square cell in pixels, recomputed on every refresh. The starting 10 only holds
	 * until the first refresh.
	 */
	int cellSize = 10;

	/**
	 * Copies of getWidth and getHeight taken by refresh. Both are 0 until the view has been laid
	 * out.
	 */
	public int viewWidth;
	public int viewHeight;
	/**
	 * Screen width from the activity, used as the side of the three tile rectangles.
	 */
	int boundsSize;
	/**
	 * Screen height from the activity. createShape scales the two size arguments of letters 12 to
	 * 19, and of its default branch, by this value instead of by the cell height.
	 */
	int unitSize;
	Rect tileRectA;
	Rect tileRectB;
	Rect tileRectC;
	int shapeType;
	int colorIndex;
	
	/**
	 * Fills candidate dots. It ends up green because initPaints sets green after the resource
	 * color.
	 */
	private Paint pointPaint = new Paint();

	/**
	 * Maps a cell key to its ShapeGroup. Each key is the column number followed by the row number
	 * 1, such as "21" for the second cell. refresh creates the map empty and populateShapes fills
	 * it.
	 */
	Map shapes = null;
	int cellSpacing;
	/**
	 * Last value computed by scaleDot, overwritten by every later shape build. drawPoints divides
	 * it by 2 or 4 for dot sizes, and onTouchEvent divides it by 4 for its hit test.
	 */
	float dotRadius;
	/**
	 * Copy of cellCount made by updateCount on each refresh.
	 */
	int lastCount = 1;

	private Paint drawnPaint;
	private Paint guidePaint;
	private Paint dotPaint;
	private Paint outlinePaint;
	private Paint borderPaint;
	/**
	 * Segments that end at touch points outside a shape's outline, drawn with the red 10 px
	 * drawnPaint.
	 */
	private Path drawnPath = new Path();
	/**
	 * Segments that end at touch points inside a shape's outline, drawn with the green guidePaint.
	 */
	private Path guidePath = new Path();
	
	/**
	 * Host activity that supplies the current letter, the screen sizes, the brush context and the
	 * letter sound.
	 */
	private DrawingFaseActivityAssisted activity;

	/**
	 * Each constructor skips init in edit mode, so the layout editor never reaches the cast to the
	 * host activity.
	 */
	public DrawingFaseViewAssisted(Context context) {
		super(context);
		if (!this.isInEditMode()) {
			init(context);
		}
	}

	public DrawingFaseViewAssisted(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!this.isInEditMode()) {
			init(context);
		}
	}

	public DrawingFaseViewAssisted(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!this.isInEditMode()) {
			init(context);
		}
	}

	/**
	 * Order matters here. initPaints runs before any shape exists, so dotRadius is still 0 when it
	 * is copied into the dot and point stroke widths. refresh then sizes the cells and creates the
	 * empty shape map, which onTouchEvent and onDraw use without a null check.
	 */
	private void init(Context context) {
		// Throws ClassCastException if the view is inflated with any other context type.
		activity = (DrawingFaseActivityAssisted) context;
		shapeType = activity.getCurrentLetter();
		cellSpacing = activity.getTotalLetters();
		colorIndex = activity.getSlotCount();
		initPaints();
		refresh();
	}

	/**
	 * Stores 0.85 of size as the shared dot radius and returns it, so each createShape branch both
	 * passes the radius to its pieces and leaves it in dotRadius. For size 20 the radius is 17,
	 * which gives candidate dots of 8.5 and sampled dots of 4.25 in drawPoints.
	 */
	public float scaleDot(float size) {
		dotRadius = (float) (0.85 * size);
		return dotRadius;
	}

	/**
	 * Builds the three-piece ShapeGroup for a letter number inside bounds. Within a branch, all
	 * three pieces get the same two size values and the same dot radius. Most branches scale these
	 * by bounds.height(), while letters 12 to 19 and the default branch use unitSize for the
	 * sizes. Numbers not listed fall to the default branch, the only one that sets bigDots to
	 * true.
	 */
	public ShapeGroup createShape(int type, Rect bounds) {
		ShapeGroup shape;
		switch (type) {
		case 2:
			// Both sizes are BudLayout ratios of the cell height. The dot radius is 0.85 times
			// fifthSpan of the small-ratio size, and the final argument is 0.0 only in this
			// branch.
			shape = new ShapeGroup(
					bounds,
					new HalfFrameShape(
							bounds,
							BudLayout.mediumRatio() * bounds.height(),
							BudLayout.smallRatio() * bounds.height(),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height())), 0.0),
					new FaceDrawable(
							bounds,
							BudLayout.mediumRatio() * bounds.height(),
							BudLayout.smallRatio() * bounds.height(),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height())), 0.0),
					new valvodex.com.coloriageapp.drawing.figure.CrossShape(
							bounds,
							BudLayout.mediumRatio() * bounds.height(),
							BudLayout.smallRatio() * bounds.height(),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height())), 0.0));
			bigDots = false;
			break;
		case 3:
			// Unlike letter 2, this branch passes the dot radius again as the last argument
			// instead of 0.0; letter 4 does the same.
			shape = new ShapeGroup(
					bounds,
					new HalfFrameShape(
							bounds,
							BudLayout.mediumRatio() * bounds.height(),
							BudLayout.smallRatio() * bounds.height(),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height())),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height()))),
					new FigureWithHandle(
							bounds,
							BudLayout.mediumRatio() * bounds.height(),
							BudLayout.smallRatio() * bounds.height(),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height())),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height()))),
					new valvodex.com.coloriageapp.drawing.figure.DoubleLobeShape(
							bounds,
							BudLayout.mediumRatio() * bounds.height(),
							BudLayout.smallRatio() * bounds.height(),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height())),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height()))));
			bigDots = false;
			break;
		case 4:
			shape = new ShapeGroup(
					bounds,
					new HalfFrameShape(
							bounds,
							BudLayout.mediumRatio() * bounds.height(),
							BudLayout.smallRatio() * bounds.height(),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height())),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height()))),
					new DoubleBarShape(
							bounds,
							BudLayout.mediumRatio() * bounds.height(),
							BudLayout.smallRatio() * bounds.height(),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height())),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height()))),
					new valvodex.com.coloriageapp.drawing.figure.TripleLobeShape(
							bounds,
							BudLayout.mediumRatio() * bounds.height(),
							BudLayout.smallRatio() * bounds.height(),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height())),
							scaleDot((float) BudLayout.fifthSpan(
									bounds,
									BudLayout.smallRatio()
											* bounds.height()))));
			bigDots = false;
			break;
		case 5:
			// Letters 5 to 7 set both sizes to 5% of the cell height, which is 18 px for a 360 px
			// cell. The dot radius is 0.85 times ArcPointLayout.heightSixth of that value.
			shape = new ShapeGroup(
					bounds,
					new FrameShape(
							bounds,
							bounds.height() * 0.05,
							bounds.height() * 0.05,
							scaleDot(ArcPointLayout.heightSixth(bounds, bounds.height() * 0.05))),
					new DetailedFigureLayout(
							bounds,
							bounds.height() * 0.05,
							bounds.height() * 0.05,
							scaleDot(ArcPointLayout.heightSixth(bounds, bounds.height() * 0.05))),
					new valvodex.com.coloriageapp.drawing.figure.ExtendedArcShape2(
							bounds,
							bounds.height() * 0.05,
							bounds.height() * 0.05,
							scaleDot(ArcPointLayout.heightSixth(bounds, bounds.height() * 0.05))));
			bigDots = false;
			break;
		case 6:
			shape = new ShapeGroup(
					bounds,
					new FrameShape(
							bounds,
							bounds.height() * 0.05,
							bounds.height() * 0.05,
							scaleDot(ArcPointLayout.heightSixth(bounds, bounds.height() * 0.05))),
					new FaceOutlineGroup(
							bounds,
							bounds.height() * 0.05,
							bounds.height() * 0.05,
							scaleDot(ArcPointLayout.heightSixth(bounds, bounds.height() * 0.05))),
					new valvodex.com.coloriageapp.drawing.figure.ArcLinesShape(
							bounds,
							bounds.height() * 0.05,
							bounds.height() * 0.05,
							scaleDot(ArcPointLayout.heightSixth(bounds, bounds.height() * 0.05))));
			bigDots = false;
			break;
		case 7:
			shape = new ShapeGroup(
					bounds,
					new FrameShape(
							bounds,
							bounds.height() * 0.05,
							bounds.height() * 0.05,
							scaleDot(ArcPointLayout.heightSixth(bounds, bounds.height() * 0.05))),
					new ExtendedFaceOutline(
							bounds,
							bounds.height() * 0.05,
							bounds.height() * 0.05,
							scaleDot(ArcPointLayout.heightSixth(bounds, bounds.height() * 0.05))),
					new valvodex.com.coloriageapp.drawing.figure.LinkShape(
							bounds,
							bounds.height() * 0.05,
							bounds.height() * 0.05,
							scaleDot(ArcPointLayout.heightSixth(bounds, bounds.height() * 0.05))));
			bigDots = false;
			break;
		case 8:
			// Letters 8 and 9 pass 20% and 5% of the height plus a fixed 50 to the first two
			// pieces, and the third piece gets no fixed value. The dot radius is 0.85 × 0.15 ×
			// height, which is 45.9 for a 360 px cell.
			shape = new ShapeGroup(
					bounds,
					new FrameHandle(
							bounds,
							bounds.height() * 0.2f,
							bounds.height() * 0.05f,
							50.0f,
							scaleDot((float) (0.15 * bounds.height()))),
					new BirdShape(
							bounds,
							bounds.height() * 0.2f,
							bounds.height() * 0.05f,
							50.0f,
							scaleDot((float) (0.15 * bounds.height()))),
					new valvodex.com.coloriageapp.drawing.figure.RoundedShape(
							bounds,
							0.2f * bounds.height(),
							0.05f * bounds.height(),
							scaleDot((float) (0.15 * bounds.height()))));
			bigDots = false;
			break;
		case 9:
			shape = new ShapeGroup(
					bounds,
					new FrameHandle(
							bounds,
							bounds.height() * 0.2f,
							bounds.height() * 0.05f,
							50.0f,
							scaleDot((float) (0.15 * bounds.height()))),
					new CrestedBirdShape(
							bounds,
							bounds.height() * 0.2f,
							bounds.height() * 0.05f,
							50.0f,
							scaleDot((float) (0.15 * bounds.height()))),
					new valvodex.com.coloriageapp.drawing.figure.ExtendedRoundedShape(
							bounds,
							0.2f * bounds.height(),
							0.05f * bounds.height(),
							scaleDot((float) (0.15 * bounds.height()))));
			break;
		case 10:
			// Letters 10 and 11 use 10% of the cell height for both sizes and take the dot from
			// BoxPointLayout.thirdOfHeightBase of that value.
			shape = new ShapeGroup(
					bounds,
					new TailShape(
							bounds,
							0.1 * bounds.height(),
							0.1 * bounds.height(),
							scaleDot((float) BoxPointLayout.thirdOfHeightBase(bounds, bounds.height() * 0.1))),
					new Hat(bounds, 0.1 * bounds.height(), 0.1 * bounds.height(), scaleDot((float) BoxPointLayout.thirdOfHeightBase(bounds, bounds.height() * 0.1))),
					new valvodex.com.coloriageapp.drawing.figure.ArmShape(
							bounds,
							0.1 * bounds.height(),
							0.1 * bounds.height(),
							scaleDot((float) BoxPointLayout.thirdOfHeightBase(bounds, bounds.height() * 0.1))));
			bigDots = false;
			break;
		case 11:
			shape = new ShapeGroup(bounds, new TailShape(bounds, 0.1 * bounds.height(), 0.1 * bounds.height(), scaleDot((float) BoxPointLayout.thirdOfHeightBase(bounds, bounds.height() * 0.1))), new TwoPartShape(bounds, 0.1 * bounds.height(), 0.1 * bounds.height(),
					scaleDot((float) BoxPointLayout.thirdOfHeightBase(bounds, bounds.height() * 0.1))),
					new valvodex.com.coloriageapp.drawing.figure.SpikeFigure(bounds, 0.1 * bounds.height(), 0.1 * bounds.height(), scaleDot((float) BoxPointLayout.thirdOfHeightBase(bounds, bounds.height() * 0.1))));
			bigDots = false;
			break;
		case 12:
			// From here to letter 19, the size arguments scale with unitSize, the screen height,
			// so they do not change with the cell size. Letters 12 and 13 still take their dot
			// radius from 13% of the cell height.
			shape = new ShapeGroup(bounds, new RoundedFrame(bounds,
					0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.13 * bounds.height()))), new ColoringPattern(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.13 * bounds.height()))),
					new valvodex.com.coloriageapp.drawing.figure.CrownFigure(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.13 * bounds.height()))));
			bigDots = false;
			break;
		case 13:
			shape = new ShapeGroup(bounds, new SegmentTriple(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.13 * bounds.height()))), new ThreePartShape(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.13 * bounds.height()))),
					new valvodex.com.coloriageapp.drawing.figure.WingFigure(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.13 * bounds.height()))));
			bigDots = false;
			break;
		case 14:
			// Letters 14 to 17 also base the dot on the screen height. For a 1920 px screen
			// height, 0.1 × 1920 = 192, so the radius becomes 163.2.
			shape = new ShapeGroup(bounds, new SegmentGroup(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.1 * unitSize))), new FigureGroup(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.1 * unitSize))),
					new valvodex.com.coloriageapp.drawing.figure.LeafFigure(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.1 * unitSize))));
			bigDots = false;
			break;
		case 15:
			shape = new ShapeGroup(bounds, new SegmentGroup(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.1 * unitSize))), new CompositeShape(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.1 * unitSize))),
					new valvodex.com.coloriageapp.drawing.figure.ArcShape(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.1 * unitSize))));
			bigDots = false;
			break;
		case 16:
			shape = new ShapeGroup(bounds, new SegmentGroup(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.1 * unitSize))), new CompositeFigure(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.1 * unitSize))),
					new valvodex.com.coloriageapp.drawing.figure.HeadLobeShape(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.1 * unitSize))));
			bigDots = false;
			break;
		case 17:
			shape = new ShapeGroup(bounds, new SegmentGroup(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.1 * unitSize))), new FaceRegion(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.1 * unitSize))),
					new valvodex.com.coloriageapp.drawing.figure.ArcLineShape(bounds, 0.05f * unitSize, 0.05f * unitSize, scaleDot((float)(0.1 * unitSize))));
			bigDots = false;
			break;
		case 18:
			// Letters 18 and 19 make the first size five times the second, 25% against 5% of the
			// screen height, with a dot of 0.85 × 5% of the screen height.
			shape = new ShapeGroup(bounds, new CompositeBottomShape(bounds, 0.25f * unitSize, 0.05f * unitSize, scaleDot((float)(0.05 * unitSize))), new AynShapes(bounds, 0.25f * unitSize, 0.05f * unitSize, scaleDot((float)(0.05 * unitSize))),
					new valvodex.com.coloriageapp.drawing.figure.DoubleArcShape(bounds, 0.25f * unitSize, 0.05f * unitSize, scaleDot((float)(0.05 * unitSize))));
			bigDots = false;
			break;
		case 19:
			shape = new ShapeGroup(bounds, new TailedCompositeShape(bounds, 0.25f * unitSize, 0.05f * unitSize, scaleDot((float)(0.05 * unitSize))), new PetalGroup(bounds, 0.25f * unitSize, 0.05f * unitSize, scaleDot((float)(0.05 * unitSize))),
					new valvodex.com.coloriageapp.drawing.figure.ExtendedArcShape(bounds, 0.25f * unitSize, 0.05f * unitSize, scaleDot((float)(0.05 * unitSize))));
			bigDots = false;
			break;
		case 20:
			// Letters 20 and 21 take both sizes from FlowerLayout ratios of the cell height and
			// the dot from its twoThirdSpan of the size-ratio value.
			shape = new ShapeGroup(
					bounds,
					new SingleArcShape(
							bounds,
							bounds.height() * FlowerLayout.sizeRatio,
							bounds.height() * FlowerLayout.offsetRatio,
							scaleDot((float) FlowerLayout
									.twoThirdSpan(
											bounds,
											bounds.height() * FlowerLayout.sizeRatio))),
					new Mandala(bounds, bounds.height() * FlowerLayout.sizeRatio,
							bounds.height() * FlowerLayout.offsetRatio, scaleDot((float) FlowerLayout.twoThirdSpan(bounds, bounds.height() * FlowerLayout.sizeRatio))),
					new valvodex.com.coloriageapp.drawing.figure.ArchShape(
							bounds,
							bounds.height() * FlowerLayout.sizeRatio,
							bounds.height() * FlowerLayout.offsetRatio,
							scaleDot((float) FlowerLayout
									.twoThirdSpan(
											bounds,
											bounds.height() * FlowerLayout.sizeRatio))));
			bigDots = false;
			break;
		case 21:
			shape = new ShapeGroup(
					bounds,
					new SingleArcShape(
							bounds,
							bounds.height() * FlowerLayout.sizeRatio,
							bounds.height() * FlowerLayout.offsetRatio,
							scaleDot((float) FlowerLayout
									.twoThirdSpan(
											bounds,
											bounds.height() * FlowerLayout.sizeRatio))),
					new HeadWithEars(
							bounds,
							bounds.height() * FlowerLayout.sizeRatio,
							bounds.height() * FlowerLayout.offsetRatio,
							scaleDot((float) FlowerLayout
									.twoThirdSpan(
											bounds,
											bounds.height() * FlowerLayout.sizeRatio))),
					new valvodex.com.coloriageapp.drawing.figure.SegmentedShape(
							bounds,
							bounds.height() * FlowerLayout.sizeRatio,
							bounds.height() * FlowerLayout.offsetRatio,
							scaleDot((float) FlowerLayout
									.twoThirdSpan(
											bounds,
											bounds.height() * FlowerLayout.sizeRatio))));
			bigDots = false;
			break;
		case 22:
			// Here the two sizes differ, at 10% and 15% of the cell height. The dot comes from
			// TrianglePointLayout.thirdOfHalfHeight of the 10% value.
			shape = new ShapeGroup(
					bounds,
					new HandleShape(
							bounds,
							bounds.height() * 0.1,
							bounds.height() * 0.15,
							scaleDot((float) TrianglePointLayout
									.thirdOfHalfHeight(
											bounds,
											bounds.height() * 0.1))),
					new FaceOutline(bounds, bounds.height() * 0.1,
							bounds.height() * 0.15, scaleDot((float) TrianglePointLayout.thirdOfHalfHeight(bounds, bounds.height() * 0.1))),
					new valvodex.com.coloriageapp.drawing.figure.CrescentShape(
							bounds,
							bounds.height() * 0.1,
							bounds.height() * 0.15,
							scaleDot((float) TrianglePointLayout
									.thirdOfHalfHeight(
											bounds,
											bounds.height() * 0.1))));
			bigDots = false;
			break;
		case 23:
			// Both sizes are StemLayout ratios of the cell height. The dot uses halfInsetValue of
			// the radius-ratio size.
			shape = new ShapeGroup(
					bounds,
					new ArcPairShape(
							bounds,
							bounds.height() * StemLayout.radiusRatio,
							bounds.height() * StemLayout.gapRatio,
							scaleDot((float) StemLayout
									.halfInsetValue(
											bounds,
											bounds.height() * StemLayout.radiusRatio))),
					new CrownDrawable(
							bounds,
							bounds.height() * StemLayout.radiusRatio,
							bounds.height() * StemLayout.gapRatio,
							scaleDot((float) StemLayout
									.halfInsetValue(
											bounds,
											bounds.height() * StemLayout.radiusRatio))),
					new valvodex.com.coloriageapp.drawing.figure.RingShape(
							bounds,
							bounds.height() * StemLayout.radiusRatio,
							bounds.height() * StemLayout.gapRatio,
							scaleDot((float) StemLayout
									.halfInsetValue(
											bounds,
											bounds.height() * StemLayout.radiusRatio))));
			bigDots = false;
			break;
		case 24:
			// PetalLayout supplies both sizes. The dot radius is computed from the inner-ratio
			// size, which is the second argument, not the first.
			shape = new ShapeGroup(
					bounds,
					new ArcShape(
							bounds,
							bounds.height() * PetalLayout.outerRatio,
							bounds.height() * PetalLayout.innerRatio,
							scaleDot((float) PetalLayout
									.scaledSpan(
											bounds,
											bounds.height() * PetalLayout.innerRatio))),
					new BodyOutline(
							bounds,
							bounds.height() * PetalLayout.outerRatio,
							bounds.height() * PetalLayout.innerRatio,
							scaleDot((float) PetalLayout
									.scaledSpan(
											bounds,
											bounds.height()
													* PetalLayout.innerRatio))),
					new valvodex.com.coloriageapp.drawing.figure.CloudShape(
							bounds,
							bounds.height() * PetalLayout.outerRatio,
							bounds.height() * PetalLayout.innerRatio,
							scaleDot((float) PetalLayout
									.scaledSpan(
											bounds,
											bounds.height()
													* PetalLayout.innerRatio))));
			bigDots = false;
			break;
		case 25:
			// Sizes are 5% and 15% of the cell height. The dot comes from
			// CornerPointLayout.halfHeight of the 5% value.
			shape = new ShapeGroup(bounds, new CupShape(bounds,
					bounds.height() * 0.05, bounds.height() * 0.15, scaleDot((float) CornerPointLayout.halfHeight(bounds, bounds.height() * 0.05))), new Hair(bounds, bounds.height() * 0.05,
							bounds.height() * 0.15, scaleDot((float) CornerPointLayout.halfHeight(bounds, bounds.height() * 0.05))), new valvodex.com.coloriageapp.drawing.figure.WheelShape(bounds, bounds.height() * 0.05,
									bounds.height() * 0.15, scaleDot((float) CornerPointLayout.halfHeight(bounds, bounds.height() * 0.05))));
			bigDots = false;
			break;
		case 26:
			// ScaledPointLayout gives the sizes. The dot comes from halfQuarterSize of the
			// outer-ratio size, which is the second argument.
			shape = new ShapeGroup(bounds, new FlowerShape(bounds, ScaledPointLayout.innerRatio * bounds.height(),
					ScaledPointLayout.outerRatio * bounds.height(), scaleDot((float) ScaledPointLayout.halfQuarterSize(bounds, ScaledPointLayout.outerRatio * bounds.height()))),
					new BodyOutlineGroup(bounds, ScaledPointLayout.innerRatio * bounds.height(), ScaledPointLayout.outerRatio * bounds.height(),
							scaleDot((float) ScaledPointLayout.halfQuarterSize(bounds, ScaledPointLayout.outerRatio * bounds.height()))),
					new valvodex.com.coloriageapp.drawing.figure.BubbleShape(bounds, ScaledPointLayout.innerRatio * bounds.height(), ScaledPointLayout.outerRatio * bounds.height(),
							scaleDot((float) ScaledPointLayout.halfQuarterSize(bounds, ScaledPointLayout.outerRatio * bounds.height()))));
			bigDots = false;
			break;
		case 27:
			// RingLayout gives the sizes. The dot comes from threeQuarterRadius of the small-ratio
			// size, the second argument.
			shape = new ShapeGroup(bounds, new DotShape(bounds, RingLayout.largeRatio * bounds.height(),
					RingLayout.smallRatio * bounds.height(), scaleDot((float) RingLayout.threeQuarterRadius(bounds, RingLayout.smallRatio * bounds.height()))),
					new LeafShape(bounds, RingLayout.largeRatio * bounds.height(), RingLayout.smallRatio * bounds.height(), scaleDot((float) RingLayout.threeQuarterRadius(bounds, RingLayout.smallRatio * bounds.height()))),
					new valvodex.com.coloriageapp.drawing.figure.HalfBowlFigure(bounds, RingLayout.largeRatio * bounds.height(), RingLayout.smallRatio * bounds.height(),
							scaleDot((float) RingLayout.threeQuarterRadius(bounds, RingLayout.smallRatio * bounds.height()))));
			bigDots = false;
			break;
		case 28:
			// SpokeLayout gives the sizes. The dot comes from spokeThird of the small-spoke size,
			// the first argument.
			shape = new ShapeGroup(
					bounds,
					new BowShape(
							bounds,
							bounds.height() * SpokeLayout.smallSpokeRatio,
							bounds.height() * SpokeLayout.tinyRatio,
							scaleDot((float) SpokeLayout
									.spokeThird(
											bounds,
											bounds.height()
													* SpokeLayout.smallSpokeRatio))),
					new WingedShape(
							bounds,
							bounds.height() * SpokeLayout.smallSpokeRatio,
							bounds.height() * SpokeLayout.tinyRatio,
							scaleDot((float) SpokeLayout
									.spokeThird(
											bounds,
											bounds.height()
													* SpokeLayout.smallSpokeRatio))),
					new valvodex.com.coloriageapp.drawing.figure.FlowerFigure(
							bounds,
							bounds.height() * SpokeLayout.smallSpokeRatio,
							bounds.height() * SpokeLayout.tinyRatio,
							scaleDot((float) SpokeLayout
									.spokeThird(
											bounds,
											bounds.height()
													* SpokeLayout.smallSpokeRatio))));
			bigDots = false;
			break;
		default:
			// Any letter number not listed above, such as 0, 1 or anything over 28, lands here.
			// The sizes are 10% of the screen height, and the dot is 0.85 × 15% of the cell width
			// rather than its height.
			shape = new ShapeGroup(bounds, new valvodex.com.coloriageapp.brush.path.LeafShape(bounds, 0.1f * unitSize, 0.1f * unitSize, scaleDot((float)(0.15 * bounds.width()))), new FigureLayout(bounds,
					0.1f * unitSize, 0.1f * unitSize, scaleDot((float)(0.15 * bounds.width()))),
					new valvodex.com.coloriageapp.drawing.figure.ArcShape2(bounds, 0.1f * unitSize, 0.1f * unitSize, scaleDot((float)(0.15 * bounds.width()))));
			// With bigDots on, drawPoints shrinks candidate dots to a quarter of the radius, the
			// same size as the sampled dots.
			bigDots = true;
			break;
		}
		// Runs once, for whichever branch was taken, and passes the brush size that DisplayUtils
		// reads from the activity's context.
		shape.updateSampled(DisplayUtils.getBrushSize(activity.context));
		return shape;
	}

	/**
	 * Runs from init and again at the start of every onDraw, so the cell size follows the current
	 * view size. The three tile rectangles are rebuilt each time as boundsSize squares at the
	 * origin. The shape map is created only when it is null, so existing shapes and their touched
	 * dots survive each refresh.
	 */
	void refresh() {
		unitSize = activity.getScreenHeight();
		boundsSize = activity.getScreenWidth();
		viewHeight = this.getHeight();
		tileRectA = new Rect(0, 0, boundsSize, boundsSize);
		tileRectB = new Rect(0, 0, boundsSize, boundsSize);
		tileRectC = new Rect(0, 0, boundsSize, boundsSize);
		viewHeight = this.getHeight();
		viewWidth = this.getWidth();
		// Uses the width and height read just above. Before layout both are 0, the
		// height-at-least-width branch is taken, and cellSize becomes 0.
		updateCellSize(viewWidth, viewHeight);
		updateCount();
		if (shapes == null) {
			shapes = new HashMap();
		}
	}

	/**
	 * Splits the width evenly among cellCount cells. For a 1080 × 1920 portrait view, cellSize is
	 * 1080 / 3 = 360. In landscape, the integer quotient is divided by the height and multiplied
	 * back by it in double, so the result matches the quotient up to floating rounding before the
	 * int cast truncates it.
	 */
	void updateCellSize(int width, int height) {
		if (height >= width) {
			cellSize = width / cellCount;
		} else {
			cellSize = (int) ((width / cellCount / (double) height) * height);
		}
	}

	/**
	 * For each shape, draws the outline with outlinePaint, then the dot layer, then a handle when
	 * isDegenerate is true and a cross otherwise. drawPoints walks the whole map, so with three
	 * shapes every dot is painted three times per frame and ends up above every outline.
	 */
	void drawShapes(Canvas canvas) {
		// HashMap iteration order is unspecified, so shapes are not drawn in column order.
		if (shapes != null) {
			Iterator shapeKeys = shapes.keySet().iterator();
			while (shapeKeys.hasNext()) {
				ShapeGroup shape = (ShapeGroup) shapes.get(shapeKeys.next());

				shape.draw(canvas, outlinePaint);
				drawPoints(canvas);
				if (shape.isDegenerate()) {
					shape.drawHandle(canvas);
				} else {
					shape.drawCross(canvas);
				}
			}
		}
	}

	/**
	 * Fills row 1 with one shape per column from 1 to cellCount. Each shape sits in a cellSize
	 * square from GlyphFactory.cellRect and is built for the activity's current letter, so with
	 * cellCount 3 the keys are "11", "21" and "31". Each createShape call overwrites dotRadius and
	 * bigDots, so the last cell built sets them for all cells.
	 */
	void populateShapes() {
		int i = 1;
		while (i <= cellCount) {
			Rect rect = GlyphFactory.cellRect(i, 1, cellSize, cellSize);
			ShapeGroup shape = createShape(activity.getCurrentLetter(), rect);
			// Concatenating through an empty string turns i and 1 into text, so column 2 gives
			// "21" rather than the sum 3.
			String coords = i + "" + 1;
			// An existing entry is kept rather than replaced; the shape built for that key is then
			// dropped.
			if (!shapes.containsKey(coords)) {
				shapes.put(coords, shape);
			}
			i++;
		}
	}

	/**
	 * For each shape, fills the candidates with pointPaint at half of dotRadius, or at a quarter
	 * when bigDots is on. It then draws the points still in the sampled set over them, in red with
	 * dotPaint at a quarter. With dotRadius 17, candidates are 8.5 px circles and sampled dots are
	 * 4.25 px.
	 */
	void drawPoints(Canvas canvas) {
		Iterator shapeKeys = shapes.keySet().iterator();
		// The loop ends only through the return, once every shape has been visited.
		while (true) {
			if (!shapeKeys.hasNext()) {
				return;
			}
			ShapeGroup shape = (ShapeGroup) shapes.get(shapeKeys.next());
			if (bigDots) {
				Iterator pointIterator = shape.getCandidates().iterator();
				while (pointIterator.hasNext()) {
					Point point = (Point) pointIterator.next();
					canvas.drawCircle(point.getX(), point.getY(), dotRadius / 4, pointPaint);
				}
			} else {
				Iterator pointIterator = shape.getCandidates().iterator();
				while (pointIterator.hasNext()) {
					Point point = (Point) pointIterator.next();
					canvas.drawCircle(point.getX(), point.getY(), dotRadius / 2, pointPaint);
				}
			}
			Iterator pointIterator = shape.getSampled().iterator();
			while (pointIterator.hasNext()) {
				Point point = (Point) pointIterator.next();
				canvas.drawCircle(point.getX(), point.getY(), dotRadius / 4, dotPaint);
			}
		}
	}

	/**
	 * Records the current cellCount in lastCount on each refresh.
	 */
	void updateCount() {
		lastCount = cellCount;
	}

	/**
	 * Sets up the paint for each layer: a red 10 px stroke for drawnPath, a green stroke for
	 * guidePath, a purple 7 px outline, a beige 6 px border, filled red sampled dots and
	 * antialiased filled candidate points.
	 */
	public void initPaints() {
		drawnPaint = new Paint();
		guidePaint = new Paint();
		outlinePaint = new Paint();
		borderPaint = new Paint();
		drawnPaint.setColor(Color.RED);
		drawnPaint.setStyle(Paint.Style.STROKE);

		// The 7 px width set here is replaced by 5 px on every onDraw.
		outlinePaint.setColor(Color.rgb(77,0,102));
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(7f);

		borderPaint.setColor(Color.rgb(194, 194, 163));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(6f);

		guidePaint.setStyle(Paint.Style.STROKE);
		guidePaint.setColor(Color.GREEN);
		drawnPaint.setStrokeWidth(10f);
		dotPaint = new Paint();
		dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		dotPaint.setColor(Color.RED);
		// Copies dotRadius at the time of the call. Because init calls this before any shape is
		// built, the width is 0 at that point, and later scaleDot calls do not update it.
		dotPaint.setStrokeWidth(getColoredArea());
		
		pointPaint.setAntiAlias(true);
		pointPaint.setStrokeWidth(dotRadius);
		pointPaint.setColor(getResources().getColor(R.color.pointSuccessColor));
		pointPaint.setStyle(Paint.Style.FILL);
		pointPaint.setStrokeJoin(Paint.Join.ROUND);
		// This setColor replaces the resource color set above, so candidate points are drawn
		// green.
		pointPaint.setColor(Color.GREEN);
	}

	/**
	 * Returns the current dotRadius, the last value computed by scaleDot.
	 */
	public float getColoredArea() {
		return dotRadius;
	}

	/**
	 * Paints both touch paths first, so shapes and dots are drawn on top of them. refresh runs
	 * inside every draw, and the map is filled on the first draw that finds it empty. Shapes
	 * therefore use the cell size from that moment and keep those rectangles afterwards.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(drawnPath, drawnPaint);
		canvas.drawPath(guidePath, guidePaint);
		outlinePaint.setStrokeWidth(5f);
		refresh();
		// refresh has just ensured that the map exists, so only the size test decides whether to
		// populate it.
		if (shapes != null && shapes.size() == 0) {
			populateShapes();
		}
		drawShapes(canvas);
	}

	/**
	 * Handles DOWN, MOVE and UP through one fall-through chain and returns true for those three.
	 * Any other action, such as a cancel, returns false and does not invalidate the view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		boolean handled = false;
		// DOWN falls through to MOVE, and MOVE falls through to UP.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Starts a new subpath at the touch point on both paths, so the first segment of this
			// gesture does not connect to the previous one.
			guidePath.moveTo(x, y);
			drawnPath.moveTo(x, y);
		case MotionEvent.ACTION_MOVE:
			// DOWN also runs this block, so the first touch point already counts for hit tests and
			// dot collection.
			Iterator shapeKeys = shapes.keySet().iterator();
			while (true) {
				if (!shapeKeys.hasNext()) {
					break;
				}
				ShapeGroup shape = (ShapeGroup) shapes.get(shapeKeys.next());
				// The touch point, truncated to int, is first tested against the cell rectangle;
				// the exact float point is then tested against the shape itself.
				if (shape.getBounds().contains((int) x, (int) y)) {
					// Inside the shape, the green guidePath gets a segment and drawnPath only
					// moves. Outside it, drawnPath gets the red segment and guidePath only moves.
					// Each segment starts at that path's previous point and ends at a point on its
					// own side.
					if (shape.contains(x, y)) {
						drawnPath.moveTo(x, y);
						guidePath.lineTo(x, y);
					} else {
						guidePath.moveTo(x, y);
						drawnPath.lineTo(x, y);
					}
				}
				// Removes at most one sampled point per shape per event: the first point whose
				// circle of radius dotRadius / 4 the touch hits, as judged by
				// GeometryUtils.isNearCircle.
				if (shape.getSampled().size() != 0) {
					Iterator pointIterator = shape.getSampled().iterator();
					while (true) {
						if (!pointIterator.hasNext()) {
							break;
						}
						Point point = (Point) pointIterator.next();
						if (GeometryUtils.isNearCircle(point.getX(),
								point.getY(), dotRadius / 4, x, y)) {
							// Moving the point into the candidate set changes how drawPoints
							// paints it, from a small red sampled dot to a candidate dot drawn
							// with pointPaint.
							shape.getCandidates().add(point);
							shape.getSampled().remove(point);
							// Breaking right after the removal means the iterator is never
							// advanced over a collection that has just changed.
							break;
						}
					}
				}
				// The selected flag makes playLetterSound fire once per shape. Later events that
				// find the sampled set empty skip it.
				if (shape.getSampled().size() == 0 && !shape.getSelected()) {

					activity.playLetterSound();
					shape.setSelected(true);

				}
			}
		// MOVE falls through to here as well, so every handled event redraws the view and reports
		// the event as consumed.
		case MotionEvent.ACTION_UP:
			invalidate();
			handled = true;
		}
		return handled;
	}
}
