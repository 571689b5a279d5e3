package valvodex.com.coloriageapp.util;

import valvodex.com.coloriageapp.geometry.Circle;
import valvodex.com.coloriageapp.geometry.EndPoints;
import valvodex.com.coloriageapp.geometry.LineSegment;
import valvodex.com.coloriageapp.geometry.Point;

public class GeometryUtils {
    /**
     * Returns a pseudo-random number between min and max, inclusive.
     *
     * @param min Minimum value
     * @param max Maximum value.  Must be greater than min.
     * @return Integer between min and max, inclusive.
     */

    public static int randomInt(int min, int max) {

        // Math.random() never reaches 1, so add 1 to make max reachable
        return (int)((max - min + 1) * Math.random()) + min;
    }

    /**
     * Returns both crossing points of two circles. If the circles do not meet,
     * firstRadius*firstRadius - f*f is negative and both points become NaN. Equal centers make d
     * zero.
     */
    public static EndPoints circleIntersections(Circle first,Circle second) {


        float firstX = first.getCenterX();
        float firstY = first.getCenterY();

        float secondX = second.getCenterX();
        float secondY = second.getCenterY();

        float firstRadius=first.getRadius();
        float secondRadius= second.getRadius();
        float d = (float)Math.hypot(secondX-firstX, secondY-firstY);

        // x2 and y2 are the coordinates of the point where the common chord crosses the line between the centers
        float x2,y2;
        // f is the distance from the first center, along the center line, to the common chord. For
        // example, centers (0,0) and (8,0) with radius 5 each give d 8, f 4 and h 3, so the points
        // are (4,3) and (4,-3).
        float f = ((firstRadius*firstRadius) - (secondRadius*secondRadius) + (d*d) ) / (2*d);
        x2=firstX + (f * (secondX - firstX))/d;
        y2=firstY + (f * (secondY - firstY))/d;


        // h is half the chord length; (offsetX, offsetY) is the offset from (x2, y2) to each intersection point
        float h =(float) Math.sqrt( (firstRadius*firstRadius) - (f*f));

        // (-dy, dx)/d is the unit perpendicular to the center line, scaled here by h.
        float offsetX = ( -((secondY - firstY)) * (h/d));
        float offsetY = ( (secondX - firstX) * (h/d));

        Point v1= new Point(x2 + offsetX, y2 + offsetY);
        Point v2= new Point (x2 - offsetX, y2 - offsetY);

        return new  EndPoints (v1,v2);

    }


    /**
     * Substitutes y = slope*x + intercept into the circle equation, which yields A*x^2 + B*x + C =
     * 0. Only slope and intercept are used, so the segment's ends are never checked. Returns null
     * on a miss; a tangent returns the same point twice.
     */
    public static EndPoints lineCircleIntersections(LineSegment line,Circle circle) {

        EndPoints crossings=null;
        double slope = line.getSlope();
        double intercept= line.getIntercept();
        double a = circle.getCenterX();
        double b = circle.getCenterY();
        double c = circle.getRadius();

        double A = (1 + (slope*slope));
        double B= 2 * ((slope*intercept) - (slope*b) -  a );
        double C= a*a + ( (b*b) - (c*c) ) -  (2*b*intercept) +  (intercept *intercept);


        double Delta = (B*B) - 4*(A*C);

        // Computed before the sign test. With a negative Delta these are NaN, but they are never
        // used in that case.
        double x1 = (-B + Math.sqrt(Delta)) / (2 *A);
        double x2 = (-B - Math.sqrt(Delta)) / (2 *A);

        if( Delta < 0){
            System.out.println("Line misses the circle");
            return null;
        }else
        if( Delta == 0){
            System.out.println("Line is tangent to the circle ");

            float y1= (  (float) ( slope*x1 + intercept ));
            Point v1= new Point ((float)x1,y1);
            Point v2= new Point ((float)x1,y1);
            crossings= new EndPoints (v1,v2);

        }else
        if( Delta > 0){
            System.out.println("The line meets the circle in twe points");
            float y1= (  (float) ( slope*x1 + intercept ));
            float y2= (  (float) ( slope*x2 + intercept ));

            Point v1= new Point ((float)x1,y1);
            Point v2= new Point ((float)x2,y2);
            crossings= new EndPoints (v1,v2);

        }

        return crossings;

    }


    /**
     * Compares squared distance minus radius squared against 100, so every touch inside the circle
     * counts. The allowed margin outside shrinks as the radius grows: radius 5 allows about 6.2
     * units, while radius 50 allows about 1.
     */
    public static boolean isNearCircle(float centerX, float centerY, float radius, float touchX, float touchY){

        float excess = (((touchX - centerX) * (touchX - centerX)) + ((touchY - centerY) * (touchY - centerY))) - (radius * radius);

        if( excess <= 100){
            return true;
        }else {
            return false;
        }

    }
}
