/*
 * Extends the Hat pattern with one extra circle that is drawn and hit-tested with the hat, plus a
 * circle added only to the sampled points. The static build methods stack point sets: the two-part
 * set adds a head sample to the band arc, and the three-part set adds the brim to that.
 */
package valvodex.com.coloriageapp.birds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.brush.Shape;
import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.geometry2.BoxPointLayout;

import java.util.HashSet;
import java.util.Set;

public class TwoPartShape extends Hat {
    Shape tail;
    Shape part;

    /**
     * initPart reads the inherited offset, scale and size, so it must run after super.
     */
    public TwoPartShape(Rect bounds, double sideMargin, double angleDegree, float radius){
        super(bounds,sideMargin,angleDegree,radius);
        initPart();
    }
    public static Set<Point> buildHead(Rect bounds, double sideMargin, float radius){

        // The center lies 9.5 radii right of leftPoint's x and two radii past bounds.top; with
        // radius 4 that is +38 and top+8.
        Shape hole = new Circle(1, 1,
                BoxPointLayout.leftPoint(bounds, radius).getX()+radius*9+radius/2,
                bounds.top+2*radius);

        return hole.sample(radius);
    }
    public static Set<Point> buildTwoPart(Rect bounds, double sideMargin, double angleDegree, float radius){

        Set<Point> hat = new HashSet<>();
        hat.addAll(buildBandArc(bounds, sideMargin, angleDegree, radius));

        hat.addAll(buildHead(bounds, sideMargin, radius));


        return hat;
    }
    public static Set<Point> buildThreePart(Rect bounds, double sideMargin, double angleDegree, float radius){

        Set<Point> hat = new HashSet<>();
        hat.addAll(buildTwoPart(bounds, sideMargin, angleDegree, radius));

        hat.addAll(buildBrim(bounds, sideMargin, angleDegree, radius));

        return hat;
    }
    public static Set<Point> buildFourPart(Rect bounds, double sideMargin, double angleDegree, float radius){

        Set<Point> hat = new HashSet<>();
        hat.addAll(buildThreePart(bounds, sideMargin, angleDegree, radius));
        return hat;
    }

    @Override
    public HashSet<Point> sample(double sampleStep) {


        // The tail circle is rebuilt on every call at the same y as part, but a full size right of
        // sidePoint instead of half. It is sampled at a fixed 36, while only the hat uses
        // sampleStep.
        tail = new Circle(1, 2, BoxPointLayout.sidePoint(bounds, offset, scale, size).getX()+size, BoxPointLayout.sidePoint(bounds, offset, scale, size).getY()-BoxPointLayout.threeFifthsOffset(bounds, scale)*2/3);
        HashSet<Point> tailSet = tail.sample(36);
        tailSet.addAll(super.sample(sampleStep));
        return tailSet;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        part.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {

        return super.contains(x, y)||part.contains(x, y);
    }


    public void initPart(){
        // The second argument grows with size (2+size/2). The center's y sits two thirds of
        // threeFifthsOffset from sidePoint's y.
        part = new Circle(1, 2+size/2, BoxPointLayout.sidePoint(bounds, offset, scale, size).getX()+size/2, BoxPointLayout.sidePoint(bounds, offset, scale, size).getY()-BoxPointLayout.threeFifthsOffset(bounds, scale)*2/3);
    }
}
