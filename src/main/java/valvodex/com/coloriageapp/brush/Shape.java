/*
 * Abstract base for drawable shapes: each subclass samples its outline into points at a given
 * step, draws itself with a Paint and answers a point-membership test.
 */
package valvodex.com.coloriageapp.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import valvodex.com.coloriageapp.geometry.Point;

import java.util.HashSet;

public abstract class Shape {
    public abstract HashSet<Point> sample(double discreteStep);
    public abstract void draw(Canvas canvas, Paint paint);
    public abstract boolean contains(float x, float y);
}
