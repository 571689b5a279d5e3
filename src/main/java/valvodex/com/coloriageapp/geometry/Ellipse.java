/*
 * Models an elliptical arc with separate x and y radii, keeping Arc's angle conventions but using
 * the parametric angle t of the point (centerX + radiusX cos t, centerY - radiusY sin t). sample
 * steps t across the range, and draw passes the same range to Canvas.drawArc inside the ellipse's
 * bounding box. contains picks the sector test or the outside test by mode. angleOf inverts the
 * parametric form so isInsideSector compares angles on the scale sample uses, with
 * normalizedDistance giving the radial test.
 */
package valvodex.com.coloriageapp.geometry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import valvodex.com.coloriageapp.brush.Shape;

import java.util.HashSet;

public class Ellipse extends Shape {
    float centerX;
    float centerY;
    float radiusX;
    float radiusY;
    double startAngle;
    /**
     * As in Arc, a negative startAngle turns sweepAngle into the end angle, giving a range that
     * wraps through 0.
     */
    double sweepAngle;
    int mode;

    public Ellipse(int newMode, float newRadiusX, float newRadiusY, float newCenterX, float newCenterY, double newStartAngle, double newSweepAngle) {
        mode = newMode;
        radiusX = newRadiusX;
        radiusY = newRadiusY;
        centerX = newCenterX;
        centerY = newCenterY;
        startAngle = newStartAngle;
        sweepAngle = newSweepAngle;
    }

    @Override
    public HashSet<Point> sample(double discreteStep) {
        HashSet<Point> samples = new HashSet<Point>();

        // Each point on the curve comes from its angle (Pythagoras); the step becomes an angle
        // through the conversion factor 360 / (pi * n), with n tuned to the result.

        double conversionFactor = Math.toRadians((360 * discreteStep) / (Math.PI * Math.sqrt(radiusX * radiusY)));

        // The step uses sqrt(radiusX * radiusY) as an effective radius, and equal steps in t are
        // not equal lengths along the curve, so spacing only nears 2*discreteStep when the radii
        // are close.
        if (startAngle >= 0) {
            for (double theta = Math.toRadians(startAngle); theta <= Math.toRadians(sweepAngle + startAngle); theta += conversionFactor) {
                samples.add(new Point((float) ((centerX + radiusX * Math.cos(theta))), (float) ((centerY - radiusY * Math.sin(theta)))));
            }
        } else {
            // Adding 2π keeps theta increasing through 0, as in Arc.sample.
            for (double theta = 2 * Math.PI + Math.toRadians(startAngle); theta <= (2 * Math.PI + Math.toRadians(sweepAngle)); theta += conversionFactor) {
                samples.add(new Point((float) ((centerX + radiusX * Math.cos(theta))), (float) ((centerY - radiusY * Math.sin(theta)))));
            }
        }
        return samples;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF arcBounds = new RectF();

        arcBounds.set(centerX - radiusX, centerY - radiusY, centerX + radiusX, centerY + radiusY);

        // Same mapping onto drawArc's clockwise angles as Arc.draw, within the ellipse's bounding
        // box.
        if (startAngle <= 0) {
            canvas.drawArc(arcBounds, 360 - (float) (Math.abs(sweepAngle)), (float) (Math.abs(sweepAngle) + Math.abs(startAngle)), false, paint);
        } else {
            canvas.drawArc(arcBounds, 360 - (float) (Math.abs(sweepAngle) + Math.abs(startAngle)), (float) (Math.abs(sweepAngle)), false, paint);
        }
    }

    @Override
    public boolean contains(float x, float y) {
        if (mode == 1) {
            //the SECTOR mode
            return isInsideSector(x, y);
        } else {
            return isOutside(x, y);
        }
    }

    /**
     * Equals 1 on the ellipse and less inside: radii 200 and 100 with offset (100, 50) give 0.25 +
     * 0.25 = 0.5.
     */
    public double normalizedDistance(float x, float y) {
        return ((centerX - x) * (centerX - x) / (radiusX * radiusX)) + ((centerY - y) * (centerY - y) / (radiusY * radiusY));
    }

    /**
     * Scaling the slope by radiusX/radiusY yields the parametric t: radii 200 and 100 with an
     * offset 100 right and 86.6 up give atan(1.732) = 60, the t sample uses. On the vertical axis
     * the division gives infinity, so 90 above and 270 below; exactly right of the centre gives
     * 360, and the centre NaN.
     */
    public double angleOf(float x, float y) {
        if (x >= centerX && y < centerY) {
            return (Math.toDegrees(Math.atan((radiusX / radiusY * ((centerY - y) / (x - centerX))))));
        } else if (x < centerX && y <= centerY) {
            return (180 - Math.toDegrees(Math.atan(radiusX / radiusY * ((centerY - y) / (centerX - x)))));
        } else if (x < centerX && y > centerY) {
            return (Math.toDegrees(Math.atan((radiusX / radiusY * ((y - centerY) / (centerX - x))))) + 180);
        } else {
            return (360 - Math.toDegrees(Math.atan((radiusX / radiusY * ((y - centerY) / (x - centerX))))));
        }
    }

    /**
     * The radial test is normalizedDistance <= 1; the angle test matches Arc.isInsideSector,
     * including the wrap for negative startAngle, and a NaN angle at the centre fails it.
     */
    public boolean isInsideSector(float x, float y) {
        boolean a = false;
        double r = normalizedDistance(x, y);
        if (startAngle >= 0) {
            a = r <= 1 && angleOf(x, y) >= Math.abs(startAngle) && angleOf(x, y) <= (sweepAngle + Math.abs(startAngle));
        } else if (startAngle < 0) {
            a = (r <= 1 && angleOf(x, y) >= 360 + startAngle) || (sweepAngle >= angleOf(x, y) && r <= 1);
        }
        return a;
    }

    /**
     * Strictly greater than 1, so a point on the ellipse is not outside.
     */
    public boolean isOutside(float x, float y) {
        return normalizedDistance(x, y) > 1;
    }
}
