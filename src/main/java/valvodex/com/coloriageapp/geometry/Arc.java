/*
 * Models a circular arc given by centre, radius, start angle and sweep, with angles in degrees
 * running counterclockwise because screen y is flipped. sample walks the angle range to produce
 * outline points, and draw maps the same range onto Canvas.drawArc's clockwise angles. contains
 * picks a sector hit test or an outside-the-circle test by mode, with angleOf supplying each
 * point's angle to isInsideSector. drawArrowheads draws a short chord and two barbs at either the
 * start or the sweep angle.
 */
package valvodex.com.coloriageapp.geometry;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import valvodex.com.coloriageapp.brush.Shape;

import java.util.HashSet;

public class Arc extends Shape {
    float centerX;
    float centerY;
    float radius;
    /**
     * When startAngle is negative, sweepAngle is read as the end angle rather than a length: start
     * -30 with sweep 60 covers -30 through 60.
     */
    double startAngle;
    double sweepAngle;
    /**
     * 1 makes contains run the sector test; any other value tests outside the full circle.
     */
    int mode;

    public Arc(int newMode, float newRadius, float newCenterX, float newCenterY, double newStartAngle, double newSweepAngle) {
        mode = newMode;
        radius = newRadius;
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
        double conversionFactor;
        // The factor is in degrees and equals 2*discreteStep/radius radians, so samples sit about
        // 2*discreteStep apart along the curve: radius 100 and step 1 give 1.146 degrees, an arc
        // of 2. discreteStep must be positive or theta never advances; radius 0 makes the factor
        // infinite, so only one point is added.
        conversionFactor = 360 * discreteStep / (Math.PI * radius);

        if (startAngle >= 0) {
            for (double theta = startAngle; theta <= sweepAngle + startAngle; theta += conversionFactor) {
                samples.add(new Point((float) (centerX + radius * Math.cos(Math.toRadians(theta))), (float) (centerY - radius * Math.sin(Math.toRadians(theta)))));
            }
        } else if (startAngle < 0) {
            // Adding 360 keeps theta increasing through 0: start -30, sweep 60 walks 330 to 420,
            // and 420 lands on the same point as 60.
            for (double theta = 360 + startAngle; theta <= 360 + sweepAngle; theta += conversionFactor) {
                samples.add(new Point((float) (centerX + radius * Math.cos(Math.toRadians(theta))), (float) (centerY - radius * Math.sin(Math.toRadians(theta)))));
            }
        }
        return samples;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF arcBounds = new RectF();
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // drawArc measures clockwise from 3 o'clock, so the range is mirrored: start -30, sweep 60
        // becomes start 300, sweep 90, the same span sample covers. Start 0 takes this branch and
        // yields the same call the other branch would.
        if (startAngle <= 0) {
            canvas.drawArc(arcBounds, 360 - (float) (Math.abs(sweepAngle)), (float) (Math.abs(sweepAngle) + Math.abs(startAngle)), false, paint);
        } else {
            // Start 30, sweep 60 gives drawArc start 270, sweep 60, which on screen is
            // counterclockwise 30 to 90.
            canvas.drawArc(arcBounds, 360 - (float) (Math.abs(sweepAngle) + Math.abs(startAngle)), (float) (Math.abs(sweepAngle)), false, paint);
        }
    }

    /**
     * Uses startAngle unless text is "theta2", then sweepAngle; both paints are rebuilt on every
     * call.
     */
    public void drawArrowheads(Canvas canvas, String text, int flag) {
        double angle = startAngle;
        if (text.equals("theta2")) {
            angle = sweepAngle;
        }
        Paint redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setStrokeWidth(2);
        redPaint.setColor(Color.RED);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeJoin(Paint.Join.ROUND);

        Paint greenPaint = new Paint();
        greenPaint.setAntiAlias(true);
        greenPaint.setStrokeWidth(2);
        greenPaint.setColor(Color.GREEN);
        greenPaint.setStyle(Paint.Style.STROKE);
        greenPaint.setStrokeJoin(Paint.Join.ROUND);

        float x, y;
        x = centerX + radius * (float) Math.cos(Math.toRadians(angle));
        y = centerY - radius * (float) Math.sin(Math.toRadians(angle));
        // The shaft runs from (x, y) to the arrow point.
        float arrow_x, arrow_y;
        // The arrow point lies 20 degrees further counterclockwise on the same circle, so the
        // shaft is a chord about 0.347 times the radius long.
        arrow_x = centerX + radius * (float) Math.cos(Math.toRadians(angle + 20));
        arrow_y = centerY - radius * (float) Math.sin(Math.toRadians(angle + 20));
        canvas.drawLine(x, y, arrow_x, arrow_y, redPaint);
        float arrowLength = (float) Math.sqrt(((arrow_x - x) * (arrow_x - x) + (arrow_y - y) * (arrow_y - y)));

        if (x >= arrow_x) {
            // The shaft's angle from the dot product: cos θ = a·c / (|a| |c|).
            double alpha;
            // Both branches compute acos((arrow_x - x) / length), the shaft's angle to the
            // horizontal in 0..180; the y comparison then picks the sign of the vertical step so
            // the direction follows the shaft. Each barb is as long as the shaft and leaves (x, y)
            // 30 degrees to either side, red at +30, green at -30.
            alpha = Math.acos(-(x - arrow_x) / arrowLength);
            // Example: centre (0,0), radius 100, angle 0 gives (100, 0), arrow point (93.97,
            // -34.20), length 34.73 and alpha 100; y > arrow_y, so red runs out at 130 and green
            // at 70, both upward.
            if (y > arrow_y) {
                double alpha1 = Math.toRadians(Math.toDegrees(alpha) + 30);
                canvas.drawLine(x, y, x + (float) Math.cos(alpha1) * arrowLength, y - (float) Math.sin(alpha1) * arrowLength, redPaint);
                double alpha2 = Math.toRadians(Math.toDegrees(alpha) - 30);
                canvas.drawLine(x, y, x + (float) Math.cos(alpha2) * arrowLength, y - (float) Math.sin(alpha2) * arrowLength, greenPaint);
            } else {
                double alpha1 = Math.toRadians(Math.toDegrees(alpha) + 30);
                canvas.drawLine(x, y, x + (float) Math.cos(alpha1) * arrowLength, y + (float) Math.sin(alpha1) * arrowLength, redPaint);
                double alpha2 = Math.toRadians(Math.toDegrees(alpha) - 30);
                canvas.drawLine(x, y, x + (float) Math.cos(alpha2) * arrowLength, y + (float) Math.sin(alpha2) * arrowLength, greenPaint);
            }
        } else if (x < arrow_x) {
            double alpha;
            alpha = Math.acos((arrow_x - x) / arrowLength);
            double alpha1 = Math.toRadians(Math.toDegrees(alpha) + 30);
            if (y > arrow_y) {
                canvas.drawLine(x, y, x + (float) Math.cos(alpha1) * arrowLength, y - (float) Math.sin(alpha1) * arrowLength, redPaint);
                double alpha2 = Math.toRadians(Math.toDegrees(alpha) - 30);
                canvas.drawLine(x, y, x + (float) Math.cos(alpha2) * arrowLength, y - (float) Math.sin(alpha2) * arrowLength, greenPaint);
            } else {
                canvas.drawLine(x, y, x + (float) Math.cos(alpha1) * arrowLength, y + (float) Math.sin(alpha1) * arrowLength, redPaint);
                double alpha2 = Math.toRadians(Math.toDegrees(alpha) - 30);
                canvas.drawLine(x, y, x + (float) Math.cos(alpha2) * arrowLength, y + (float) Math.sin(alpha2) * arrowLength, greenPaint);
            }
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
     * Returns 0..360 counterclockwise with screen y flipped. A point straight above the centre
     * gives 90 and one straight left of it 180. At the centre the distance is zero and the result is NaN, so range checks on it
     * fail.
     */
    public double angleOf(float x, float y) {
        double distance = Math.sqrt(((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY)));

        if (x >= centerX && y < centerY) {
            return (Math.toDegrees(Math.asin((centerY - y) / distance)));
        } else if (x < centerX && y <= centerY) {
            return (Math.toDegrees(Math.acos((centerY - y) / distance)) + 90);
        } else if (x < centerX && y > centerY) {
            return (Math.toDegrees(Math.asin((y - centerY) / distance)) + 180);
        } else {
            // Also reached for points exactly right of the centre, which get acos(0) + 270 = 360
            // rather than 0.
            return (Math.toDegrees(Math.acos((y - centerY) / distance)) + 270);
        }
    }

    /**
     * Squared distances avoid a square root, and the boundary counts as inside. For start >= 0 the
     * angle must lie in start..start+sweep, so a 0..90 sector excludes a point exactly right of
     * the centre, which scores 360; for start < 0 the range wraps, start -30, sweep 60 accepting
     * angles >= 330 or <= 60.
     */
    public boolean isInsideSector(float x, float y) {
        boolean a = false;
        double r = (x - centerX) * (x - centerX) + (y - centerY) * (y - centerY);
        double d = radius * radius;
        if (startAngle >= 0) {
            a = angleOf(x, y) >= startAngle && angleOf(x, y) <= (sweepAngle + startAngle) && r <= d;
        } else if (startAngle < 0) {
            a = (angleOf(x, y) >= 360 + startAngle && r <= d) || (sweepAngle >= angleOf(x, y) && r <= d);
        }
        return a;
    }

    /**
     * Strict comparison, so a point exactly on the circle is not outside.
     */
    public boolean isOutside(float x, float y) {
        double r = (x - centerX) * (x - centerX) + (y - centerY) * (y - centerY);
        double d = radius * radius;
        return r > d;
    }
}
