/*
 * Models a full circle by centre and radius: sample produces outline points from 0 to 2π, draw
 * renders it with the caller's Paint, and contains picks an inside or outside test by mode, both
 * built on distanceSquared.
 */
package valvodex.com.coloriageapp.geometry;

import android.graphics.Canvas;
import android.graphics.Paint;

import valvodex.com.coloriageapp.brush.Shape;

import java.util.HashSet;

public class Circle extends Shape {
    private float radius;
    private float centerX;
    private float centerY;
    private int mode;
    /**
     * Leaves radius, centre and mode at 0, so sample adds a single point through an infinite step
     * and contains runs the outside test.
     */
    public Circle(){}

    public Circle(int newMode, float newRadius, float newCenterX, float newCenterY) {
        mode = newMode;
        radius = newRadius;
        centerX = newCenterX;
        centerY = newCenterY;
    }

    public float getRadius(){
        return radius;
    }

    @Override
    public HashSet<Point> sample(double discreteStep) {
        HashSet<Point> samples = new HashSet<Point>();

        // Each point on the curve comes from its angle (Pythagoras); the step becomes an angle
        // through the conversion factor 360 / (pi * n), with n tuned to the result.

        double conversionFactor = Math.toRadians((360 * discreteStep) / (Math.PI * radius));
        // The step equals 2*discreteStep/radius radians, so samples lie about 2*discreteStep apart
        // on the circle: radius 50 and step 1 give 0.04 radians and 158 points.
        for (double theta = 0.0; theta <= 2 * Math.PI; theta += conversionFactor) {
            samples.add(new Point((float) (centerX + radius * Math.cos(theta)), (float) (centerY - radius * Math.sin(theta))));
        }

        return samples;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        // mode 1 tests inside; any other value tests outside.
        if (mode == 1) {
            //the INSIDE mode
            return isInside(x, y);
        } else {
            return isOutside(x, y);
        }
    }

    public double distanceSquared(float x, float y) {
        return (x - centerX) * (x - centerX) + (y - centerY) * (y - centerY);
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public boolean isInside(float x, float y) {
        // isInside and isOutside both include the boundary, so a point exactly on the circle
        // satisfies both.
        return distanceSquared(x, y) <= radius * radius;
    }

    public boolean isOutside(float x, float y) {
        return distanceSquared(x, y) >= radius * radius;
    }
}
