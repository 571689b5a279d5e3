/*
 * Maps one glyph string to the set of points that draws its coloring figure, and works out the
 * inset cell rectangle those figures are drawn in. A caller first gets a Rect for a grid cell from
 * cellRect. It then passes that Rect to shapesFor with the width and height ratios and a stroke
 * thickness. shapesFor picks one static builder of a shape class by exact string match and returns
 * that builder's Set<Point> unchanged. Neither method keeps state; the only field is the log tag.
 */
package valvodex.com.coloriageapp.canvas;

import android.graphics.Rect;
import android.util.Log;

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
import valvodex.com.coloriageapp.birds.HeadWithEars;
import valvodex.com.coloriageapp.birds.Hat;
import valvodex.com.coloriageapp.birds.LeafShape;
import valvodex.com.coloriageapp.birds.Mandala;
import valvodex.com.coloriageapp.birds.PetalGroup;
import valvodex.com.coloriageapp.birds.ThreePartShape;
import valvodex.com.coloriageapp.birds.TwoPartShape;
import valvodex.com.coloriageapp.birds.WingedShape;
import valvodex.com.coloriageapp.geometry.Point;

import java.util.Set;

/**
 * Creates figures depending on the glyph
 */
public class GlyphFactory {
    /**
     * Tag for the debug log lines written by some cases of shapesFor; it is taken from the simple
     * class name.
     */
    private static final String TAG = GlyphFactory.class.getSimpleName();

    /**
     * Rectangular is needed to draw the different shapes inside it.
     * The rectangular contains one letter.
     * It will be calculated using
     *     - WIDTH_BLOCK: the width of one cell
     *     - HEIGHT_LINE: the height of one cell
     * and is inset by 20 on each side.
     */
    public static Rect cellRect(int block, int line, int WIDTH_BLOCK, int HEIGHT_LINE) {
        // block and line count from 1. With block=2, line=1, WIDTH_BLOCK=100 and HEIGHT_LINE=150
        // the result is left 120, top 20, right 180, bottom 130. A cell 40 or less wide or high
        // gives a right or bottom edge not past the left or top, so the Rect is empty.
        return new Rect((block-1)* WIDTH_BLOCK +20, (line-1)*HEIGHT_LINE +20,
                block* WIDTH_BLOCK -20, line*HEIGHT_LINE -20);
    }

    /**
     *
     * @param glyph: character to be shown
     * @param rect: rectangular that contains the glyph
     * @param ratioWidth: width ratio in the rect
     * @param ratioHeight: height ratio in the rect
     * @param SHAPE_THICKNESS: the thickness of the shapes that will be drawn in the rect
     * @return set of shapes that represent the glyph, or null if the glyph is not handled
     *
     */
    public static Set<Point> shapesFor(String glyph, Rect rect, float ratioWidth, float ratioHeight,
                                       float SHAPE_THICKNESS) {
        // Stays null unless a case below matches, so an unhandled glyph yields null rather than an
        // empty set, and callers must check for it.
        Set<Point> shape = null;

        // A Java string switch compares with equals, so each key must match the whole string
        // exactly, and a null glyph throws NullPointerException before any case is tried. Each
        // case ends in break, and duplicate labels would not compile, so the order of the cases
        // never changes which builder runs.
        switch (glyph) {
            case "\u0628":
                // The FaceDrawable builders all get 0 as their fourth argument, where the
                // FigureWithHandle and DoubleBarShape cases below pass a fraction of ratioHeight.
                shape = FaceDrawable.buildFaceShapes(rect, ratioWidth, ratioHeight, 0, SHAPE_THICKNESS);
                break;
            case "\ufe91":
                shape = FaceDrawable.buildMouthShapes(rect, ratioWidth, ratioHeight, 0, SHAPE_THICKNESS);
                break;
            case "\ufe90":
                shape = FaceDrawable.buildLowerRim(rect, ratioWidth, ratioHeight, 0, SHAPE_THICKNESS);
                break;
            case "\u0640\ufe92\u0640":
                shape = FaceDrawable.buildUpperRim(rect, ratioWidth, ratioHeight, 0, SHAPE_THICKNESS);
                break;
            case "\u062a":
                // This case passes a quarter of ratioHeight as the fourth argument, and the other
                // three FigureWithHandle cases pass half, so with ratioHeight 1.0 this one gets
                // 0.25 and they get 0.5.
                shape = FigureWithHandle.allShapes(rect, ratioWidth, ratioHeight, ratioHeight /4f,
                        SHAPE_THICKNESS);
                break;
            case "\ufe97":
                shape = FigureWithHandle.reducedSet(rect, ratioWidth, ratioHeight, ratioHeight /2f,
                        SHAPE_THICKNESS);
                break;
            case "\ufe96":
                shape = FigureWithHandle.fullSet(rect, ratioWidth, ratioHeight, ratioHeight /2f,
                        SHAPE_THICKNESS);
                break;
            case "\u0640\ufe98\u0640":
                shape = FigureWithHandle.leftSet(rect, ratioWidth, ratioHeight, ratioHeight /2f,
                        SHAPE_THICKNESS);
                break;
            case "\u062b":
                // Only this DoubleBarShape case passes half of ratioHeight; the other three pass
                // ratioHeight whole, so with ratioHeight 1.2 this one gets 0.6 and they get 1.2.
                shape = DoubleBarShape.createCombinedCenter(rect, ratioWidth, ratioHeight,
                        ratioHeight /2f, SHAPE_THICKNESS);
                break;
            case "\ufe9b":
                shape = DoubleBarShape.createLeftCombined(rect, ratioWidth, ratioHeight, ratioHeight,
                        SHAPE_THICKNESS);
                break;
            case "\ufe9a":
                shape = DoubleBarShape.createRightCombined(rect, ratioWidth, ratioHeight, ratioHeight
                        , SHAPE_THICKNESS);
                break;
            case "\u0640\ufe9c\u0640":
                shape = DoubleBarShape.createUpperLeftCombined(rect, ratioWidth, ratioHeight,
                        ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufeae":
                shape = Hat.buildHatBand(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufead1":
                shape = Hat.buildCap(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufead":
                shape = Hat.buildBandArc(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u06321":
                shape = TwoPartShape.buildTwoPart(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0631":
                shape = Hat.buildBandArc(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0632":
                shape = TwoPartShape.buildTwoPart(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            // These two keys reach the three-part and four-part builders of the same class used by
            // the two cases above.
            case "\ufeaf":
                shape = TwoPartShape.buildThreePart(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufeb0":
                shape = TwoPartShape.buildFourPart(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0641":
                shape = Mandala.buildRightHalf(rect, ratioWidth / 2, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufed3":
                shape = Mandala.buildOutline(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufed2":
                shape = Mandala.buildLeftHalf(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufed4":
                shape = Mandala.buildCenterSet(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufed7":
                shape = HeadWithEars.buildLeftParts(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufed6":
                shape = HeadWithEars.buildSideSet(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0642":
                shape = HeadWithEars.buildAllParts(rect, ratioWidth / 2, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufed8":
                shape = HeadWithEars.buildTopSet(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufedf":
                shape = CrownDrawable.buildPetalRing(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufee0":
                shape = CrownDrawable.buildAllPetals(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufede":
                shape = CrownDrawable.buildLowerPetals(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0644":
                shape = CrownDrawable.buildHalfPetals(rect, ratioWidth / 2, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufee7":
                shape = Hair.buildOutline(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufee8":
                shape = Hair.buildBrows(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufee6":
                shape = Hair.buildHead(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0646":
                shape = Hair.buildFace(rect, ratioWidth / 2, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufeed":
                shape = LeafShape.allShapes(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0648":
                shape = LeafShape.bodyShapes(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufeee":
                shape = LeafShape.outerShapes(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufeed1":
                shape = LeafShape.outerShapes(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufef3":
                shape = WingedShape.frameShapes(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufef4":
                shape = WingedShape.detailShapes(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u062d":
                shape = FaceOutlineGroup.createMouthShapes(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufef2":
                shape = WingedShape.bulkShapes(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            // Only this case doubles ratioHeight, so 0.5 becomes 1.0 before it is handed to
            // WingedShape.lowerShapes.
            case "\u064a":
                shape = WingedShape.lowerShapes(rect, ratioWidth, ratioHeight*2, SHAPE_THICKNESS);
                break;
            case "\ufea3":
                shape = FaceOutlineGroup.createFaceShapes(rect, ratioWidth, ratioHeight,SHAPE_THICKNESS);
                break;
            case "\ufea4":
                shape = FaceOutlineGroup.createEarShapes(rect, ratioWidth, ratioHeight,SHAPE_THICKNESS);
                break;
            case "\ufea2":
                shape = FaceOutlineGroup.createNoseShapes(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufea7":
                shape = ExtendedFaceOutline.buildUpperSet(rect, ratioWidth, ratioHeight,SHAPE_THICKNESS);
                break;
            case "\ufea8":
                shape = ExtendedFaceOutline.buildLowerSet(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufea6":
                shape = ExtendedFaceOutline.buildLeftSideShapes(rect, ratioWidth, ratioHeight,SHAPE_THICKNESS);
                break;
            case "\ufe9f":
                shape = DetailedFigureLayout.createHeadShapes(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufea0":
                shape = DetailedFigureLayout.createTailShapes(rect, ratioWidth, ratioHeight,SHAPE_THICKNESS);
                break;
            case "\ufe9e":
                shape = DetailedFigureLayout.createLeftLayers(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u062c":
                shape = DetailedFigureLayout.createRightLayers(rect, ratioWidth / 2, ratioHeight,SHAPE_THICKNESS);
                break;
            case "\u062e":
                shape = ExtendedFaceOutline.buildRightSideShapes(rect, ratioWidth / 2, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0635":
                Log.d(TAG, "  switch in blba: " + glyph);
                shape = FigureGroup.capSet(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0634":
                Log.d(TAG, "  switch in blba: " + glyph);
                shape = ThreePartShape.buildAll(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
                case "\u0640\ufeba":
                Log.d(TAG, "  switch in ASSAD_END: " + glyph);
                shape = FigureGroup.fullSet(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0640\u0635\u0640":
                Log.d(TAG, "  switch in ASSAD_MIDDLE: " + glyph);
                shape = FigureGroup.innerSet(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\ufebb\u0640":
                Log.d(TAG, "  switch in ASSAD_MIDDLE: " + glyph);
                shape = FigureGroup.outerSet(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0637":
                Log.d(TAG, "  switch in ASSAD_MIDDLE: " + glyph);
                shape = CompositeFigure.createCombined(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0636":
                Log.d(TAG, "  switch in ASSAD_MIDDLE: " + glyph);
                shape = CompositeShape.allFaces(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0638":
                Log.d(TAG, "  switch in ASSAD_MIDDLE: " + glyph);
                shape = FaceRegion.buildAllShapes(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0633":
                shape = ColoringPattern.curvePoints(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u062f":
                shape = BirdShape.allFaces(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0630":
                shape = CrestedBirdShape.allFaces2(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0623":
                shape = FigureLayout.createCombinedShapes(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0639":
                // The AynShapes and PetalGroup builders take no width ratio, so ratioWidth has no
                // effect for these two glyphs.
                shape = AynShapes.buildArcs(rect, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u063a":
                shape = PetalGroup.buildPetalSet(rect, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0647":
                shape = BodyOutlineGroup.createBodyShapes(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0645":
                shape = BodyOutline.buildAllParts(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;
            case "\u0643":
                shape = FaceOutline.buildOutlineSet(rect, ratioWidth, ratioHeight, SHAPE_THICKNESS);
                break;


            // Any glyph without a case lands here and leaves shape null.
            default:
                break;


        }


        // The set comes back exactly as the builder returned it, since this method adds no copy or
        // check, and a builder returning null also yields null here.
        return shape;
    }
}
