/*
 * Builds a leaf figure from three Arc parts placed by DiagonalPointLayout helpers from the stored
 * bounds, scale, height and thickness, and draws them as upper arc, lower arc, then stem. All
 * three builders read the fields the constructor has just set. buildLowerArc recomputes the upper
 * arc's offsetCorner y and adjustedEightPercent value instead of reading upperArc, so both arcs
 * stay tied to the same helper results.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry2.DiagonalPointLayout;

import java.util.HashSet;

public class LeafShape implements Shape{

    /**
     * Parts are private and typed as brush.Shape in full, which differs from the drawing.shape
     * interface this class implements.
     */
    private valvodex.com.coloriageapp.brush.Shape upperArc;
    private valvodex.com.coloriageapp.brush.Shape lowerArc;
    private valvodex.com.coloriageapp.brush.Shape stem;
    // Never assigned; only used to reach the layout's static helpers.
    DiagonalPointLayout geometry;
    Rect bounds;
    float scale;
    float height;
    float thickness;

    public LeafShape(final Rect box,
                     final float scale,
                     final float height,
                     final float thickness){

        this.bounds = box;
        this.scale = scale;
        this.height = height;
        this.thickness = thickness;

        buildArcs();
        buildLowerArc();
        buildStem();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        upperArc.draw(canvas,paint);
        lowerArc.draw(canvas, paint);
        stem.draw(canvas,paint);
    }

    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    @Override
    public HashSet<Point> sample(double step) {
        return null;
    }

    public void buildArcs(){
        // The angles are fixed at 45 and 225; only the size and point depend on the inputs.
        upperArc = new Arc(
                2,
                geometry.adjustedEightPercent(bounds, scale, height, thickness),
                geometry.offsetCorner(bounds, scale, height, thickness).getX(),
                geometry.offsetCorner(bounds, scale, height, thickness).getY(),
                45.0,
                225.0);
    }

    public void buildLowerArc(){

        // thickness is a float, so thickness / 4.0f keeps fractions; 6 gives 1.5.
        float radius = thickness / 4.0f;
        float centerX = geometry.rotatedPointA(bounds, scale, height, thickness).getX();
        // Starts from the upper arc's y plus its size argument. With offsetCorner y 50 and
        // adjustedEightPercent 10 this is 60, and the Arc call then adds radius again, giving 61.5
        // for thickness 6.
        float centerY = geometry.offsetCorner(bounds, scale, height, thickness).getY()
                + geometry.adjustedEightPercent(bounds, scale, height, thickness);

        lowerArc = new Arc(
                1,
                radius,
                centerX,
                centerY + radius,
                270.0,
                180.0);
    }

    public void buildStem(){
        // Half the vertical gap from cosinePoint to diagonalPoint: y values 20 and 60 give 20. The
        // value is negative when diagonalPoint has the smaller y.
        float radius = (geometry.diagonalPoint(bounds, scale, height, thickness).getY()
                - geometry.cosinePoint(bounds, scale, height, thickness).getY()) / 2.0f;

        float centerX = geometry.cosinePoint(bounds, scale, height, thickness).getX();

        // The midpoint of the two y values, 40 in the same example, so centerY plus or minus
        // radius equals the two original y values.
        float centerY = (geometry.cosinePoint(bounds, scale, height, thickness).getY()
                + geometry.diagonalPoint(bounds, scale, height, thickness).getY()) / 2.0f;

        stem = new Arc(1,radius,centerX,centerY, 90.0, 180.0);
    }
}
