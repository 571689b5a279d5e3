/*
 * Extends FaceOutlineGroup with one extra circle, hairline, which is added to the inherited
 * sampling, drawing and hit testing. hairline is placed with ArcPointLayout from the inherited
 * bounds, radius, angle and strokeWidth. The static builders pair a small shared curve with
 * inherited shape sets.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.ArcPointLayout;
import valvodex.com.coloriageapp.geometry2.BudLayout;

import java.util.HashSet;
import java.util.Set;

public class ExtendedFaceOutline extends FaceOutlineGroup {
    private Circle hairline;

    public ExtendedFaceOutline(Rect bounds, double centerX, double centerY, float unit){
        super(bounds,centerX,centerY,unit);
        // Runs after the superclass constructor, so hairline uses whatever values that constructor
        // leaves in the inherited fields.
        initHairline();

    }

    @Override
    public HashSet<Point> sample(double unit) {
        // The hairline always uses step 36; the unit argument reaches only the superclass sample.
        HashSet<Point> shapePoints = hairline.sample(36);
        shapePoints.addAll(super.sample(unit));
        return shapePoints;

    }

    @Override
    public void draw(Canvas canvas, Paint pa) {
        // Superclass parts are painted first, so the hairline is painted over them.
        super.draw(canvas, pa);
        hairline.draw(canvas, pa);
    }

    @Override
    public boolean contains(float x, float y) {
        return super.contains(x, y) || hairline.contains(x, y);
    }

    public void initHairline() {
        // The radius is 2 plus half the stroke width. x is bottomAnchor's x minus offsetFromBase,
        // and y is rightLowerAnchor's y raised by a quarter of heightThird.
        hairline = new Circle(1, 2 + strokeWidth / 2, ArcPointLayout.bottomAnchor(bounds, radius, angle).getX() - ArcPointLayout.offsetFromBase(bounds, radius, strokeWidth), ArcPointLayout.rightLowerAnchor(bounds, radius, angle, strokeWidth).getY() - ArcPointLayout.heightThird(bounds, angle) / 4);
    }



    public static Set<Point> buildLeftSideShapes(Rect bounds, double centerX, double centerY, float stepUnit) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildTopCurve(bounds, centerX, centerY, stepUnit));
        points.addAll(createNoseShapes(bounds, centerX, centerY, stepUnit));
        return points;
    }

    public static Set<Point> buildRightSideShapes(Rect bounds, double centerX, double centerY, float stepUnit) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildTopCurve(bounds, centerX, centerY, stepUnit));
        points.addAll(createMouthShapes(bounds, centerX, centerY, stepUnit));
        return points;
    }

    public static Set<Point> buildTopCurve(Rect bounds, double centerX, double centerY, float stepUnit){
        // The center depends only on bounds and stepUnit: five steps right of leftAnchor and one
        // step below bounds.top. A top of 100 and a step of 4 give y 104.
        Shape leftCurve = new Circle(1, 1, ArcPointLayout.leftAnchor(bounds, stepUnit).getX() + 5 * stepUnit, bounds.top + stepUnit);
        return leftCurve.sample(stepUnit);

    }

    public static Set<Point> buildUpperSet(Rect bounds, double centerX, double centerY, float stepUnit) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildNoseCurve(bounds, centerX, centerY, stepUnit));
        points.addAll(createFaceShapes(bounds, centerX, centerY, stepUnit));
        return points;
    }

    public static Set<Point> buildNoseCurve(Rect bounds, double centerX, double centerY, float stepUnit){
        // A radius-1 circle, four steps right of and seven steps above BudLayout.leftAnchor. It is
        // shared by buildUpperSet and buildLowerSet.
        Shape leftCurve = new Circle(1, 1, BudLayout.leftAnchor(bounds, stepUnit).getX() + 4 * stepUnit, BudLayout.leftAnchor(bounds, stepUnit).getY() - 7 * stepUnit);
        return leftCurve.sample(stepUnit);

    }
    public static Set<Point> buildLowerSet(Rect bounds, double centerX, double centerY, float stepUnit) {
        Set<Point> points = new HashSet<>();
        points.addAll(buildNoseCurve(bounds, centerX, centerY, stepUnit));
        points.addAll(createEarShapes(bounds, centerX, centerY, stepUnit));
        return points;
    }
    }
