/*
 * Builds a bird outline from slice-layout anchor points. The constructor stores the rectangle and
 * four size values, then five builders turn them into a beak line, a crown arc, two wing arcs and
 * an eye line. draw paints the crown, wings and beak, sample returns points of the beak and crown,
 * and contains tests a point against the parts. The static face methods need no instance: they
 * build throwaway parts from a rectangle and sample them.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Arc;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.SliceLayout;

import java.util.HashSet;
import java.util.Set;

public class BirdShape implements valvodex.com.coloriageapp.drawing.shape.Shape {
    Shape  beakPart, rightWingPart, leftWingPart, crownPart;
    private Shape eyePart;
    Rect rect;
    SliceLayout geometry;
    /**
     * width is kept in grid and height in rimSize; every builder passes rect, grid, rimSize, angle
     * and wingRadius to the layout in that order.
     */
    float grid, rimSize, angle, wingRadius;
    public BirdShape(Rect rect, float width, float height, float angle, float wingRadius) {
        this.rect = rect;
        grid = width;
        rimSize = height;
        this.wingRadius = wingRadius;
        this.angle = angle;
        // The fields must be set before these calls because each builder reads them; a subclass
        // builds its extra parts only after this constructor returns.
        buildBeak();
        buildCrown();
        buildLeftWing();
        buildRightWing();
        buildEye();
    }


    public static Set<Point> headFaces(Rect rect, float width, float height, float tolerance) {
        // A single segment joining the slice's centre-left and centre-right anchors, computed with
        // the fixed arguments 50 and 0.
        Shape mainPart = new LineSegment(1, SliceLayout.sliceCenterLeft(rect, width, height, 50, 0).getX(), SliceLayout.sliceCenterLeft(rect, width, height, 50, 0).getY(),
                SliceLayout.sliceCenterRight(rect, width, height, 50, 0).getX(), SliceLayout.sliceCenterRight(rect, width, height, 50, 0).getY());
        return mainPart.sample(tolerance);
    }

    public static Set<Point> eyeFaces(Rect rect, float width, float height, float tolerance) {
        // The arc's radius is the slice's small radius, and its centre sits half that radius left
        // of the rectangle centre; with centerX 200 and radius 30 the centre x is 185.
        Shape eyePart = new Arc(1, SliceLayout.sliceSmallRadius(rect, width, height, 50, 0), rect.centerX() - SliceLayout.sliceSmallRadius(rect, width, height, 50, 0) / 2,
                rect.centerY(), 10, 80);
        return eyePart.sample(tolerance);
    }

    public static Set<Point> allFaces(Rect rect, float width, float height, float tolerance) {
        Set<Point> newSet = new HashSet<>();
        newSet.addAll(headFaces(rect, width, height, tolerance));
        newSet.addAll(eyeFaces(rect, width, height, tolerance));

        return newSet;
    }

    @Override
    public HashSet<Point> sample(double tolerance) {
        // The tolerance argument is not read: the beak is sampled at 25 and the crown at 55, and
        // the crown points are added into the set the beak returned.
        HashSet<Point> newSet = this.beakPart.sample(25);
        newSet.addAll(this.crownPart.sample(55));
        return newSet;
    }

    public void buildCrown() {
        crownPart = new Arc(1, geometry.sliceRadius(rect, grid, rimSize,angle,wingRadius), geometry.sliceStart(rect, grid, rimSize,angle,wingRadius).getX(),geometry.sliceBase(rect, grid, rimSize,angle,wingRadius).getY(), geometry.sliceAngle(rect, grid, rimSize,angle,wingRadius), geometry.sliceRightAngle(rect, grid, rimSize,angle,wingRadius));
    }

    public void buildLeftWing() {
        // Both wings use radius wingRadius/2 and shift their centre down by that amount; with
        // wingRadius 40 the radius is 20 and the centre is 20 below the anchor. The left wing
        // takes sliceLeft x and sliceBase y, the right wing takes both coordinates from
        // sliceStart.
        leftWingPart = new Arc(1, wingRadius / 2, geometry.sliceLeft(rect, grid, rimSize,angle,wingRadius).getX(), geometry.sliceBase(rect, grid, rimSize,angle,wingRadius).getY() + wingRadius / 2, 90, 180);
    }

    public void buildRightWing() {
        rightWingPart = new Arc(1, wingRadius / 2, geometry.sliceStart(rect, grid, rimSize,angle,wingRadius).getX(), geometry.sliceStart(rect, grid, rimSize,angle,wingRadius).getY() + wingRadius / 2, 90, 180);
    }

    public void buildBeak() {
        beakPart = new LineSegment(1, geometry.sliceLeft(rect, grid, rimSize,angle,wingRadius).getX(), geometry.sliceLeft(rect, grid, rimSize,angle,wingRadius).getY(), geometry.sliceArc(rect, grid, rimSize,angle,wingRadius).getX(), geometry.sliceArc(rect, grid, rimSize,angle,wingRadius).getY());
    }

    public void buildEye() {
      eyePart = new LineSegment(2, geometry.sliceBase(rect, grid, rimSize,angle,wingRadius).getX(), geometry.sliceBase(rect, grid, rimSize,angle,wingRadius).getY(), geometry.sliceArc(rect, grid, rimSize,angle,wingRadius).getX(), geometry.sliceRight(rect, grid, rimSize,angle,wingRadius).getY());
    }


    @Override
    public void draw(Canvas canvas, Paint paint) {
        crownPart.draw(canvas, paint);
        rightWingPart.draw(canvas, paint);
        leftWingPart.draw(canvas, paint);
        beakPart.draw(canvas, paint);

    }

    @Override
    public boolean contains(float x, float y) {
        // Because && binds tighter than ||, this is true for a point on the crown or on either
        // wing, or for a point on both the beak and the eye.
        return this.crownPart.contains(x,y) || this.leftWingPart.contains(x,y) || this.rightWingPart.contains(x,y)
                || this.beakPart.contains(x,y) && this.eyePart.contains(x,y);
    }



}
