/*
 * Models a flower figure from eight parts, all built in one pass by buildParts from
 * ScaledPointLayout helpers. Four Ellipse arcs are painted. A ring ellipse, a centre ellipse, a
 * second left ellipse and a LineSegment serve only hit testing in this class. The constructor
 * stores bounds, radius, angle and inset before buildParts, which reads them from the fields. Both
 * draw and contains dereference parts built there, and sample hands its work to bottomArc.
 */
package valvodex.com.coloriageapp.brush.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Ellipse;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;
import valvodex.com.coloriageapp.drawing.shape.Shape;

import java.util.HashSet;

import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.angleFromSize;
import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.asinAngle;
import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.asinAngleAlt;
import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.asinOffsetAngle;
import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.asinTripleAngle;
import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.halfHeightOffset;
import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.lowArcPoint;
import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.midArcPoint;
import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.rightArcPoint;
import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.rightEdgePoint;
import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.sideArcPoint;
import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.threeQuarterSize;
import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.topArcPoint;
import static valvodex.com.coloriageapp.geometry2.ScaledPointLayout.upperArcPoint;

public class FlowerShape implements  Shape{

    /**
     * Part fields are typed as brush.Shape in full, since Shape alone means the drawing.shape
     * interface implemented here.
     */
    valvodex.com.coloriageapp.brush.Shape rightArc;
    valvodex.com.coloriageapp.brush.Shape leftArc;
    valvodex.com.coloriageapp.brush.Shape topArc;
    valvodex.com.coloriageapp.brush.Shape bottomArc;
    valvodex.com.coloriageapp.brush.Shape ring;
    valvodex.com.coloriageapp.brush.Shape centerDisc;
    valvodex.com.coloriageapp.brush.Shape hitRight;
    valvodex.com.coloriageapp.brush.Shape hitLeft;

    Rect bounds;
    double angle;

    float inset;
    double radius;

    public  FlowerShape(
            final Rect area,
            final double radius,
            final double angle,
            final float inset){

        this.bounds = area;
        this.angle = angle;
        this.radius = radius;
        this.inset = inset;

        buildParts();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The paint order is left, right, bottom, top, so topArc lands over the others where they
        // overlap.
        leftArc.draw(canvas, paint);
        rightArc.draw(canvas,paint);
        bottomArc.draw(canvas, paint);;
        topArc.draw(canvas, paint);
    }

    @Override
    public boolean contains(float x, float y) {

        // The first group already requires hitLeft and bottomArc, so the value is true exactly
        // when ring holds the point or both hitLeft and bottomArc do, as long as contains answers
        // the same for the same point. Short-circuiting skips the remaining calls once a group
        // fails or succeeds.
        return (hitLeft.contains(x,y)
                && bottomArc.contains(x,y)
                && hitRight.contains(x,y)
                && centerDisc.contains(x,y)) || ring.contains(x,y) ||
                (hitLeft.contains(x,y)
                        && bottomArc.contains(x,y));
    }

    @Override
    public HashSet<Point> sample(double step) {

        // Passes the fixed value 36 to bottomArc.sample, so the returned points come from
        // bottomArc alone.
        return bottomArc.sample(36);
    }


    public void buildParts(){


        // rightArc, leftArc and ring share the same two sizes, each reduced by inset, and the same
        // rightEdgePoint coordinates; only their angle arguments differ. For rightArc,
        // angleFromSize 30 and asinOffsetAngle 20 give -150 and 20.
        rightArc = new Ellipse(
                2,
                threeQuarterSize(bounds,angle) - inset,
                halfHeightOffset(bounds,angle) - inset,
                rightEdgePoint(bounds, radius, angle).getX(),
                rightEdgePoint(bounds, radius, angle).getY(),
                -180.0 + angleFromSize(bounds, angle, inset),
                asinOffsetAngle(bounds, angle, inset));


        // Both angles derive from asinAngleAlt: with asinAngleAlt 30 and asinOffsetAngle 20, the
        // arguments are 30 and 180 - 30 + 20 = 170.
        leftArc = new Ellipse(
                2,
                threeQuarterSize(bounds,angle) - inset,
                halfHeightOffset(bounds,angle) - inset,
                rightEdgePoint(bounds, radius, angle).getX(),
                rightEdgePoint(bounds, radius, angle).getY(),
                asinAngleAlt(bounds, angle, inset),
                180.0 - (asinAngleAlt(bounds, angle, inset)) + asinOffsetAngle(bounds, angle, inset));

        // Same sizes and point as rightArc, but with angle arguments 0 and 360. On its own it is
        // enough for contains to accept a point.
        ring = new Ellipse(
                2,
                threeQuarterSize(bounds,angle) - inset,
                halfHeightOffset(bounds,angle) - inset,
                rightEdgePoint(bounds, radius, angle).getX(),
                rightEdgePoint(bounds, radius, angle).getY(),
                0,
                360);

        // The sizes are differences between points. With upperArcPoint at (50, 20) and
        // rightArcPoint at (30, 45), they are 50 - 30 = 20 and 45 - 20 = 25. They stay positive
        // only while upperArcPoint is right of and above rightArcPoint in screen coordinates.
        bottomArc = new Ellipse(
                2,
                (upperArcPoint(bounds,radius,angle,inset).getX() - rightArcPoint(bounds, radius, angle, inset).getX()),
                rightArcPoint(bounds,radius,angle,inset).getY() - upperArcPoint(bounds, radius, angle, inset).getY(),
                midArcPoint(bounds, radius, angle, inset).getX(),
                midArcPoint(bounds, radius, angle, inset).getY(),
                -90.0f,
                0.0f);

        // topArc and hitLeft get identical sizes and point from sideArcPoint, topArcPoint and
        // lowArcPoint. They differ only in the angle arguments: -90 and 0 here, versus -120 and 90
        // for hitLeft.
        topArc = new Ellipse(
                1,
                sideArcPoint(bounds, radius,angle,inset).getX() - topArcPoint(bounds, radius, angle, inset).getX(),
                topArcPoint(bounds, radius, angle, inset).getY() - sideArcPoint(bounds, radius, angle, inset).getY(),
                lowArcPoint(bounds, radius, angle, inset).getX(),
                lowArcPoint(bounds, radius, angle, inset).getY(),-90, 0);

        hitLeft = new Ellipse(
                1,
                sideArcPoint(bounds, radius,angle,inset).getX() - topArcPoint(bounds, radius, angle, inset).getX(),
                topArcPoint(bounds, radius, angle, inset).getY() - sideArcPoint(bounds, radius, angle, inset).getY(),
                lowArcPoint(bounds, radius, angle, inset).getX(),
                lowArcPoint(bounds, radius, angle, inset).getY(),-120, 90);

        // Unlike rightArc and ring, the sizes here are not reduced by inset, so each is larger by
        // inset. The angles come from asinTripleAngle and asinAngle; values 40 and 25 give -140
        // and 205.
        centerDisc = new Ellipse(
                1,
                threeQuarterSize(bounds,angle),
                halfHeightOffset(bounds,angle),
                rightEdgePoint(bounds, radius, angle).getX(),
                rightEdgePoint(bounds, radius, angle).getY(),
                -180.0 + asinTripleAngle(bounds, angle, inset),
                180.0 + asinAngle(bounds, angle, inset));

        // Links upperArcPoint, which helps size bottomArc, with sideArcPoint, which helps size
        // topArc.
        hitRight =  new LineSegment(
                2,
                upperArcPoint(bounds, radius, angle, inset).getX(),
                upperArcPoint(bounds,radius,angle,inset).getY(),
                sideArcPoint(bounds,radius,angle,inset).getX(),
                sideArcPoint(bounds, radius, angle, inset).getY());

    }

}
