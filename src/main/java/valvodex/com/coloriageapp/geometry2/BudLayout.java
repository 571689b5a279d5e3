/*
 * Computes points and lengths inside a Rect for drawing, using only static methods that keep no
 * state. Most points grow from topAnchor. One chain moves right of it and a mirrored chain moves
 * left by the same amounts, so the two sides stay symmetric about topAnchor's x. A second group
 * grows from leftAnchor. Derived points call their parent methods again instead of storing
 * results, so each value depends only on the arguments passed.
 */
package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;
import valvodex.com.coloriageapp.geometry.Point;

public final class BudLayout {

    /**
     * rect.height() / 2 is integer division, done before the double inset is subtracted, so an odd
     * height loses its half: height 201 with inset 10 gives 100 - 10 = 90.
     */
    public static float halfHeightInset(Rect rect, double inset) {
        return (float) (rect.height() / 2 - inset);
    }

    public static float offsetInset(Rect rect, double inset, float offset) {
        return halfHeightInset(rect, inset) - offset;
    }

    /**
     * The x uses gap twice, once directly and once as the inset of halfHeightInset. Example with
     * top 0, bottom 200, right 300, inset 10, gap 20, side 4: x = 300 - 20 - 80 = 200 and y = 0 +
     * 90 + 6 = 96.
     */
    public static Point topAnchor(Rect rect, double inset, double gap, double side) {
        float x = (float) (rect.right - gap - halfHeightInset(rect, gap));
        float y = (float) (rect.top + halfHeightInset(rect, inset) + 3 * side / 2.0);
        return new Point(x, y);
    }

    /**
     * Moves right of topAnchor by offsetInset, which takes gap as its inset. Continuing the
     * example with offset 5: x = 200 + (80 - 5) = 275, and y stays 96.
     */
    public static Point offsetTopPoint(Rect rect, double inset, double gap, float offset, double side) {
        return new Point(topAnchor(rect, inset, gap, side).getX() + offsetInset(rect, gap, offset),
                topAnchor(rect, inset, gap, side).getY());
    }

    public static Point spanPoint(Rect rect, double inset, double gap, float offset, double side) {
        return new Point(offsetTopPoint(rect, inset, gap, offset, side).getX() + offset,
                topAnchor(rect, inset, gap, side).getY());
    }

    /**
     * Keeps offsetTopPoint's x and reduces y by half the offset, giving 96 - 2.5 = 93.5 in the
     * example. mixedPoint then pairs spanPoint's x of 280 with this y.
     */
    public static Point lowerPoint(Rect rect, double inset, double gap, float offset, double side) {
        return new Point(offsetTopPoint(rect, inset, gap, offset, side).getX(),
                offsetTopPoint(rect, inset, gap, offset, side).getY() - offset / 2.0f);
    }

    public static Point mixedPoint(Rect rect, double inset, double gap, float offset, double side) {
        return new Point(spanPoint(rect, inset, gap, offset, side).getX(),
                lowerPoint(rect, inset, gap, offset, side).getY());
    }

    /**
     * The vertical centre comes from integer arithmetic on the Rect. With left 0, top 0, height
     * 200 and inset 10 this gives (30, 100), and rightAnchor adds 14 insets to reach (170, 100).
     */
    public static Point leftAnchor(Rect rect, double inset) {
        return new Point((float) (rect.left + 3 * inset),
                rect.top + rect.height() / 2);
    }

    public static Point rightAnchor(Rect rect, double inset) {
        return new Point((float) (leftAnchor(rect, inset).getX() + 14 * inset),
                leftAnchor(rect, inset).getY());
    }

    /**
     * Gives (180, 70) for the same numbers. lowerRightPoint reuses this y but takes its x from
     * leftAnchor minus one inset, giving (20, 70).
     */
    public static Point upperRightPoint(Rect rect, double inset) {
        return new Point((float) (rightAnchor(rect, inset).getX() + inset),
                (float) (leftAnchor(rect, inset).getY() - 3 * inset));
    }

    public static Point lowerRightPoint(Rect rect, double inset) {
        return new Point((float) (leftAnchor(rect, inset).getX() - inset),
                upperRightPoint(rect, inset).getY());
    }

    /**
     * Two fifths of halfHeightInset: height 200 and inset 10 give 2 * 90 / 5 = 36.
     */
    public static double fifthSpan(Rect rect, double inset) {
        return 2.0F * halfHeightInset(rect, inset) / 5.0F;
    }

    /**
     * Mirrors offsetTopPoint about topAnchor's x by subtracting the same offsetInset, so the
     * example gives 200 - 75 = 125. The three methods that follow mirror spanPoint, lowerPoint and
     * mixedPoint, giving (120, 96), (120, 93.5) and (125, 93.5).
     */
    public static Point shiftLeftPoint(Rect rect, double inset, double gap, float offset, double side) {
        return new Point(topAnchor(rect, inset, gap, side).getX() + (-1) * offsetInset(rect, gap, offset),
                topAnchor(rect, inset, gap, side).getY());
    }

    public static Point shiftDownPoint(Rect rect, double inset, double gap, float offset, double side) {
        return new Point(shiftLeftPoint(rect, inset, gap, offset, side).getX() - offset,
                topAnchor(rect, inset, gap, side).getY());
    }

    public static Point adjustedLowerPoint(Rect rect, double inset, double gap, float offset, double side) {
        return new Point(shiftDownPoint(rect, inset, gap, offset, side).getX(),
                shiftDownPoint(rect, inset, gap, offset, side).getY() - offset / 2.0f);
    }

    public static Point compositePoint(Rect rect, double inset, double gap, float offset, double side) {
        return new Point(shiftLeftPoint(rect, inset, gap, offset, side).getX(),
                adjustedLowerPoint(rect, inset, gap, offset, side).getY());
    }

    /**
     * Lies below topAnchor by halfHeightInset taken with gap, so the example gives (200, 96 + 80)
     * = (200, 176).
     */
    public static Point stackedPoint(Rect rect, double inset, double gap, float offset, double side) {
        return new Point(topAnchor(rect, inset, gap, side).getX(),
                topAnchor(rect, inset, gap, side).getY() + halfHeightInset(rect, gap));
    }

    public static double smallRatio() {
        return 0.05;
    }

    public static double mediumRatio() {
        return 0.1;
    }

}
