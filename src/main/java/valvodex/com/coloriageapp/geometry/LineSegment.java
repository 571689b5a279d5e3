/*
 * A straight segment between two endpoints that also works as a half-plane test limited to the
 * segment's span. The constructor derives slope and intercept once, and sample, drawArrows,
 * isBelow and isAbove all read them. contains picks isAbove or isBelow by the mode code. sample
 * returns points spaced 2·sep along the segment, with separate horizontal, vertical and sloped
 * cases, the last found by a circle–line intersection. drawArrows draws short red and green
 * direction marks placed by the segment's orientation and a direction code.
 */
package valvodex.com.coloriageapp.geometry;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import valvodex.com.coloriageapp.brush.Shape;

import java.util.HashSet;

public class LineSegment  extends Shape {
    /*** direction codes ***/
    int topCode = 1;
    int bottomCode = 2;
    int leftCode = 3;
    int rightCode = 4;
    /*** end direction codes ***/
    private double slope = 0;
    /**
     * slope and intercept define y = slope·x + intercept; both are computed once in the
     * constructor, and a vertical segment keeps slope 0.
     */
    private double intercept = 0;
    /*** start and end points of the line segment ***/
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public double getIntercept() {
        return intercept;
    }
    /*** half plane code , the side of the line segment ***/
    int mode;

    /*** constructs a new line segment ***/
    public LineSegment(int m, float sx, float sy, float ex, float ey) {
        startX = sx;
        startY = sy;
        endX = ex;
        endY = ey;
        mode = m;
        // Vertical segments skip the division, keep slope 0 and get intercept = sy, so yAt returns
        // sy for them. Example: (0,0) to (10,5) gives slope 0.5 and intercept 0.
        if (ex - sx != 0)  {
            slope = (ey - sy) / (ex - sx);
            intercept = sy - slope * sx;
        }
        else {
            intercept = sy - slope * sx;
        }
    }

    /*** gets the slope of line segment ***/
    public double  getSlope() {
        return slope;
    }

    /*** samples points along the line segment using the given separation ***/
    @Override
    public  HashSet<Point> sample(double sep) {
        /*** hashset which contains all the samples ***/
        HashSet<Point> samples = new HashSet<>();
        // Sampling walks toward larger x, or toward larger y when the segment is vertical; if the
        // end lies before the start, the loop body never runs and the set is empty.
        float positionX = startX;
        /*** horizontal segment ***/
        if (endY==startY) {
            // Consecutive samples are 2·sep apart and the end is included: start 0, end 10 and sep
            // 2 give x = 0, 4, 8.
            while (positionX <= endX) {
                float positionY = (float) (slope * positionX)  +  (float) intercept;
                Point point = new Point (positionX, positionY);
                positionX = positionX + 2 * (float) sep;
                samples.add(point);
            }

        }
        else if (startX==endX) {
            float positionY = startY;
            // The vertical walk steps y the same way, 2·sep at a time up to and including endY,
            // keeping x at startX.
            while(positionY <= endY) {
                Point point = new Point(positionX, positionY);
                positionY = positionY + 2 * (float) sep;
                samples.add(point);

            }

        }
        else {
            // These are the coefficients of (1+m²)x² + (2mb − 2sx − 2sy·m)x + (sx² + b² − 2sy·b +
            // sy² − sep²) = 0. Its roots are the x values where the line meets a circle of radius
            // sep around the start point.
            double aq = 1 + slope * slope;
            double bq = 2 * slope * intercept - 2 * startX - 2 * startY *slope;
            double cq = startX * startX + intercept * intercept + - 2 * startY * intercept + startY * startY - sep * sep;
            double d =  Math.pow(bq, 2.0 ) - 4.0 * aq * cq;
            float diff= 0;
            /*** there are two roots for the pixels samples from the line ***/
            if (d > 0) {
                float lowerRoot = (float) ((-bq - Math.sqrt(d)) / (2.0 * aq));
                float upperRoot = (float) ((-bq + Math.sqrt(d)) / (2.0 * aq));
                if (upperRoot > lowerRoot) {
                    // The larger root is the crossing on the right of the start; diff is its
                    // x-offset, which covers a distance of sep along the line.
                    diff = upperRoot - startX ;

                }
                else  {
                    diff = lowerRoot - startX;
                }

            } else if(d == 0) {
                // A single root gives its offset from startX.
                diff = (float) (-bq / ( 2 * aq )) - startX;
            }

            // Worked case: (0,0) to (30,40) with sep 5 gives slope 4/3, bq 0, cq −25, root 3 and
            // diff 3. Steps of 6 in x span 10 units along the line, giving x = 0, 6, 12, 18, 24,
            // with the end excluded by the strict comparison.
            while (positionX < endX) {
                float positionY = (float) (slope * positionX) + (float) intercept;
                Point point = new Point(positionX, positionY);
                positionX = positionX + 2 * diff;
                samples.add(point);



            }

        }

        return samples;

    }
    /*** draws two little segments to show the direction of the line segment ***/
    public void drawArrows(Canvas canvas, int mark)
    {
        Paint redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setStrokeWidth(2f);
        redPaint.setColor(Color.RED);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeJoin(Paint.Join.ROUND);

        Paint greenPaint = new Paint();
        greenPaint.setAntiAlias(true);
        greenPaint.setStrokeWidth(2f);
        greenPaint.setColor(Color.GREEN);
        greenPaint.setStyle(Paint.Style.STROKE);
        greenPaint.setStrokeJoin(Paint.Join.ROUND);

        float sx = getStartX();
        float sy = getStartY();
        float ex = getEndX();
        float ey = getEndY();
        // The value 70 is passed directly to Math.cos and Math.sin; every stroke below is 20 units
        // long.
        double angle = 70;
        // For a vertical segment, topCode puts two red strokes at the start and bottomCode at the
        // end, mirrored left and right; other marks draw nothing.
        if (sx == ex) {
            if (mark == topCode) {
                canvas.drawLine(sx, sy, sx + (float) Math.cos(angle) * 20f , sy + (float) Math.sin(angle) * 20f, redPaint);
                canvas.drawLine(sx, sy, sx - (float) Math.cos(angle) * 20f , sy + (float) Math.sin(angle) * 20f, redPaint);
            }
            else if (mark == bottomCode) {
                canvas.drawLine(ex, ey, ex - (float) Math.cos(angle) * 20f , ey - (float) Math.sin(angle) * 20f, redPaint);
                canvas.drawLine(ex, ey, ex + (float) Math.cos(angle) * 20f , ey - (float) Math.sin(angle) * 20f, redPaint);


            }

        }
        else if (sy == ey) {
            // For a horizontal segment, leftCode or rightCode each draw two red strokes from the
            // start, mirrored about the horizontal; other marks draw nothing.
            if (mark == leftCode) {
                canvas.drawLine(sx, sy, sx + (float) Math.cos(angle) * 20f , sy + (float) Math.sin(angle) * 20f, redPaint);
                canvas.drawLine(sx, sy, sx + (float) Math.cos(angle) * 20f , sy - (float) Math.sin(angle) * 20f, redPaint);

            }
            else if (mark == rightCode) {
                canvas.drawLine(sx, sy, sx + (float) Math.cos(angle) * 20f , sy + (float) Math.sin(angle) * 20f, redPaint);
                canvas.drawLine(sx, sy, sx + (float) Math.cos(angle) * 20f , sy - (float) Math.sin(angle) * 20f, redPaint);
            }

        }
        else  if (sy < ey) {
            // When y increases along the segment, mark is not checked. The anchor sits 20 left of
            // endX on the line, and a green stroke runs 20 further back along it.
            float aX = ex - 20;
            float aY = (float) (slope * aX + intercept);
            float mX = aX - 20;
            float mY = (float) (slope * mX + intercept);
            canvas.drawLine(aX, aY, mX, mY, greenPaint);
            // aX − mX is exactly 20, so acos(1) = 0 and ang equals angle; the red pair is mirrored
            // about the horizontal.
            double ang = Math.acos((aX - mX) / 20f)  + angle;
            canvas.drawLine(aX, aY, aX - (float) Math.cos(ang) * 20f , aY + (float) Math.sin(ang) * 20f, redPaint);
            canvas.drawLine(aX, aY, aX - (float) Math.cos(ang) * 20f , aY - (float) Math.sin(ang) * 20f, redPaint);
        }
        else  if (sy > ey) {

            if (mark == bottomCode) {
                // The anchor sits 20 right of startX on the line and is circled in red; the green
                // stroke runs to the point 20 further in x.
                float aX = sx + 20;
                float aY = (float) (slope * aX + intercept);
                canvas.drawCircle(aX, aY, 20f, redPaint);
                float mX = aX + 20;
                float mY = (float) (slope * mX + intercept);
                canvas.drawLine(aX, aY, mX, mY, greenPaint);
                // dist = 20·√(1+slope²), and acos(20/dist) is the segment's angle from the
                // horizontal; the two strokes lean 20 degrees to either side of it. For slope −1,
                // dist ≈ 28.28 and acos ≈ 45°, giving 65° for red and 25° for green.
                float dist = (float) Math.sqrt((mX - aX) * (mX - aX) + (mY - aY) * (mY - aY));
                double ang = Math.acos(20/dist);
                ang = Math.toRadians(Math.toDegrees(ang) + 20);
                canvas.drawLine(aX, aY, aX + (float)Math.cos(ang) * dist, aY - (float)Math.sin(ang) * dist, redPaint);
                ang = Math.acos(20/dist);
                ang = Math.toRadians(Math.toDegrees(ang) - 20);
                canvas.drawLine(aX, aY, aX + (float)Math.cos(ang) * dist, aY - (float)Math.sin(ang) * dist, greenPaint);
            }
            else if (mark == topCode) {
                // Mirror of the bottomCode case, anchored 20 left of endX, with strokes pointing
                // back through −cos and +sin.
                float aX = ex - 20;
                float aY = (float) (slope * aX + intercept);
                float mX = aX + 20;
                float mY = (float) (slope * mX + intercept);
                canvas.drawLine(aX, aY, mX, mY, greenPaint);
                float dist = (float) Math.sqrt((mX - aX) * (mX - aX) + (mY - aY) * (mY - aY));
                double ang = Math.acos(20/dist);
                ang = Math.toRadians(Math.toDegrees(ang) + 20);
                canvas.drawLine(aX, aY, aX - (float)Math.cos(ang) * dist, aY + (float)Math.sin(ang) * dist, redPaint);
                ang = Math.acos(20/dist);
                ang = Math.toRadians(Math.toDegrees(ang) - 20);
                canvas.drawLine(aX, aY, aX - (float)Math.cos(ang) * dist, aY + (float)Math.sin(ang) * dist, greenPaint);
            }


        }
    }


    /*** draws a line segment ***/
    @Override
    public void draw(Canvas canvas, Paint p) {

        canvas.drawLine(startX,startY,endX,endY,p);
    }

    /*** determines whether a point is in the shape given its coordinates  ***/
    @Override
    public boolean contains(float cx, float cy) {
        boolean x = false ;
        // Mode 2 tests isAbove and mode 1 tests isBelow; any other mode contains no point.
        if (mode==2) {
            x = isAbove(cx, cy);
        }
        else if (mode==1) {
            x = isBelow(cx, cy);

        }

        return x;
    }
    /*** evaluates the equation of the line y = mx + b for a given value of x ***/
    public double yAt(float cx, float cy) {
        // cy is ignored; only x fixes the height of the line.
        return slope * cx + intercept;
    }

    public float getStartX() {return startX;}

    /*** determines whether a point lies below or on the line segment ***/
    public boolean isBelow(float cx, float cy) {
        // Every branch limits the test to the segment's span, x in [startX, endX] or y in [startY,
        // endY] when vertical, so points beyond the ends are never below. Points on a non-vertical
        // line count as below.
        boolean x = true;

        if (startY == endY) {
            if (cy <= startY && cx >= startX && cx <= endX) {
                x = true;
            }
            else x = false;

        }
        else if (startX == endX)
        {
            // The vertical case compares x instead of y, and only strictly left counts: for a
            // segment at x = 5 from y 0 to 10, (4, 3) is below and (5, 3) is not.
            if (cx < startX && cy>=startY && cy <= endY) {
                x = true;
            }

            else x = false;

        }
        else {
            // With slope 0.5, intercept 0 and span 0..10, (4, 1) has yAt 2, so 1 ≤ 2 and it is
            // below; (12, 1) lies outside the span and gives false.
            if (cy <= yAt(cx, cy) && cx >= startX && cx <= endX) {
                x = true;
            }

            else x = false;

        }
        return x;
    }

    public float getStartY() { return startY; }

    /***  determines whether a point lies above the line segment  ***/
    public boolean isAbove(float cx, float cy) {
        boolean  x = true;

        if (startY == endY) {
            if (cy > startY && cx >= startX && cx <= endX) {
                x = true;
            }
            else x = false;

        }
        else if(startX == endX)
        {
            // Here cx == startX counts as above, so for a vertical segment the line itself falls
            // on this side, opposite to isBelow.
            if (cx >=startX && cy>=startY && cy <= endY) {
                x = true;


            }

            else x = false;
        }
        else {
            // A strict comparison is used, so within the span each point off a vertical line is
            // exactly one of above or below.
            if (cy > yAt(cx, cy)&& cx >= startX && cx <= endX) {
                x = true;
            }

            else x = false;

        }
        return x;
    }

    public float getEndX() {return endX;}

    public float getEndY() {return endY;}
}
