/*
 * Builds a hat figure from one large arc, a straight band and two half-size arcs placed by
 * BoxPointLayout helpers, and serves it through the drawing Shape interface. The constructor
 * stores its four values, then the create methods build crownArc, band, leftCurve and rightCurve
 * from them. draw and contains both cover all four parts, while sample gathers points from
 * crownArc and band only. The static build methods produce a separate point set anchored on
 * BoxPointLayout.leftPoint.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.drawing.shape.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BoxPointLayout;

import java.util.HashSet;
import java.util.Set;

public class Hat implements Shape {
    valvodex.com.coloriageapp.brush.Shape crownArc;
    valvodex.com.coloriageapp.brush.Shape band;
    valvodex.com.coloriageapp.brush.Shape leftCurve;
    valvodex.com.coloriageapp.brush.Shape rightCurve;
    Rect bounds;
    double scale, offset;
    float size;

    /**
     * The fields are set first because each create method reads bounds, scale, offset or size.
     */
    public Hat(Rect bounds, double scale, double offset, float size) {
        this.bounds = bounds;
        this.scale = scale;
        this.offset = offset;
        this.size = size;
        createCurve();
        createBrim();
        createSides();
        createBase();


    }


    @Override
    public HashSet<Point> sample(double resolution) {
        // crownArc is sampled at a fixed 70, while band uses the caller's resolution.
        HashSet<Point> crownPoints = crownArc.sample(70);
        crownPoints.addAll(band.sample(resolution));
        return crownPoints;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        crownArc.draw(canvas, paint);
        band.draw(canvas, paint);
        leftCurve.draw(canvas, paint);
        rightCurve.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        return leftCurve.contains(x, y)
                || crownArc.contains(x, y)
                || band.contains(x, y)
                || rightCurve.contains(x, y);
    }


    public void createCurve() {
        // The length comes from threeFifthsOffset and the centre from topPoint; the angle
        // arguments are 270 and 90.
        crownArc = new Arc(1, BoxPointLayout.threeFifthsOffset(bounds, offset),
                BoxPointLayout.topPoint(bounds, scale, offset).getX(),
                BoxPointLayout.topPoint(bounds, scale, offset).getY(),
                270,
                90);

    }

    public void createBrim() {
        band = new LineSegment(1, BoxPointLayout.lowerRightPoint(bounds, scale, offset, size).getX(),
                BoxPointLayout.lowerRightPoint(bounds, scale, offset, size).getY(),
                BoxPointLayout.shiftedTopPoint(bounds, scale, offset, size).getX(),
                BoxPointLayout.shiftedTopPoint(bounds, scale, offset, size).getY());
    }


    public void createSides() {
        // With size 10 the second argument is 5 and the centre sits 5 to the right of
        // lowerSidePoint, so the arc's left end can meet that point.
        leftCurve = new Arc(1, size / 2,
                BoxPointLayout.lowerSidePoint(bounds, scale, offset, size).getX() + size / 2,
                BoxPointLayout.lowerSidePoint(bounds, scale, offset, size).getY(),
                0,
                180);
    }

    public void createBase() {
        // Here the half-size shift is applied to Y instead, moving the centre size / 2 above
        // bottomPoint, with angle arguments 90 and 180.
        rightCurve = new Arc(1, size / 2,
                BoxPointLayout.bottomPoint(bounds, scale, offset, size).getX(),
                BoxPointLayout.bottomPoint(bounds, scale, offset, size).getY() - size / 2,
                90,
                180);
    }


    public static Set<Point> buildHatBand(Rect bounds, double offset, double scale, float size) {
        Set<Point> shapePoints = new HashSet<Point>();
        shapePoints.addAll(buildBandArc(bounds, offset, scale, size));
        shapePoints.addAll(buildBrim(bounds, offset, scale, size));
        return shapePoints;

    }

    public static Set<Point> buildBrim(Rect bounds, double offset, double scale, float size) {
        // Horizontal segment size / 4 above leftPoint, from 12 * size to 16 * size to its right;
        // with size 4 it spans leftPoint.x + 48 to + 64 at leftPoint.y - 1.
        return new LineSegment(1, BoxPointLayout.leftPoint(bounds, size).getX()
                + (12 * size), BoxPointLayout.leftPoint(bounds, size).getY() - (size / 4),
                BoxPointLayout.leftPoint(bounds, size).getX()
                        + (16 * size), BoxPointLayout.leftPoint(bounds, size).getY() - (size / 4)).sample(size);
    }

    public static Set<Point> buildCap(Rect bounds, double offset, double scale, float size) {
        Set<Point> shapePoints = new HashSet<Point>();
        shapePoints.addAll(buildHatBand(bounds, offset, scale, size));

        return shapePoints;

    }

    public static Set<Point> buildBandArc(Rect bounds, double offset, double scale, float size) {
        Set<Point> shapePoints = new HashSet<Point>();

        shapePoints.addAll(buildCrownArc(bounds, offset, scale, size));
        return shapePoints;

    }

    public static Set<Point> buildCrownArc(Rect bounds, double offset, double scale, float size) {
        // The static builders position everything from leftPoint(bounds, size), so offset and
        // scale play no part in where these points land.
        return new Arc(1, (10 * size),
                BoxPointLayout.leftPoint(bounds, size).getX(),
                BoxPointLayout.leftPoint(bounds, size).getY(),
                -90,
                20).sample(size);
    }
}
