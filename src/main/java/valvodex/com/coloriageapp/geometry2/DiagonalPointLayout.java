package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Point;

/**
 * Provides layout calculations for diagonal geometry.
 */
public final class DiagonalPointLayout {

    /**
     * Only size moves x. The y is centerY plus a quarter of the height, by integer division.
     */
    public static Point centerOffsetPoint(Rect rect, float scale, float offset, float size) {
        return new Point(rect.centerX() - (size / 2f), rect.centerY() + rect.height() / 4);
    }

    public static Point shiftedRightPoint(Rect rect, float scale, float offset, float size) {
        return new Point(centerOffsetPoint(rect, scale, offset, size).getX() + size,
                centerOffsetPoint(rect, scale, offset, size).getY());
    }

    public static Point lowerShiftPoint(Rect rect, float scale, float offset, float size) {
        // (height * 4) / 10 is integer math, so a height of 305 gives a rise of 122.
        return new Point(centerOffsetPoint(rect, scale, offset, size).getX(),
                centerOffsetPoint(rect, scale, offset, size).getY()
                        - (rect.height() * 4) / 10);
    }

    public static Point combinedPoint(Rect rect, float scale, float offset, float size) {
        return new Point(shiftedRightPoint(rect, scale, offset, size).getX(),
                lowerShiftPoint(rect, scale, offset, size).getY());
    }

    public static Point cosinePoint(Rect rect, float scale, float offset, float size) {
        return new Point(rect.centerX() - eightPercentHeight(rect, scale, offset, size),
                offsetCorner(rect, scale, offset, size).getY() + (float) (eightPercentHeight(rect, scale, offset, size)
                        * Math.cos(Math.toRadians(90 - roundedAngle(rect, scale, offset, size)))));
    }

    public static Point diagonalPoint(Rect rect, float scale, float offset, float size) {
        return new Point(cosinePoint(rect, scale, offset, size).getX(),
                offsetCorner(rect, scale, offset, size).getY() + eightPercentHeight(rect, scale, offset, size));
    }

    public static float eightPercentHeight(Rect rect, float scale, float offset, float size) {
        // Integer math: height 250 gives 20, and heights below 13 give 0.
        return (rect.height() * 8) / 100;
    }

    public static float adjustedEightPercent(Rect rect, float scale, float offset, float size) {
        return ((rect.height() * 8) / 100) - (size / 2f);
    }

    public static Point offsetCorner(Rect rect, float scale, float offset, float size) {
        // Moves left of shiftedRightPoint by size / 4. The y moves up by scale and down by 5 /
        // size in float division, so a size of 0 makes y infinite.
        return new Point(shiftedRightPoint(rect, scale, offset, size).getX() - (size / 4f),
                lowerShiftPoint(rect, scale, offset, size).getY() - scale + (5 / size));
    }

    public static double roundedAngle(Rect rect, float scale, float offset, float size) {
        // Rounded to whole degrees. With 20 and size 8, asin(16 / 20) is 53.13, which rounds to
        // 53. A zero height gives 0 / 0, and Math.round(NaN) is 0.
        return Math.round(Math.toDegrees(Math.asin(adjustedEightPercent(rect, scale, offset, size)
                / eightPercentHeight(rect, scale, offset, size))));
    }

    /**
     * Steps along the 45-degree up-right diagonal from offsetCorner by the adjusted length.
     */
    public static Point rotatedPointA(Rect rect, float scale, float offset, float size) {
        return new Point((float) (offsetCorner(rect, scale, offset, size).getX()
                + adjustedEightPercent(rect, scale, offset, size)
                * Math.cos(Math.PI / 4)),
                (float) (offsetCorner(rect, scale, offset, size).getY() -
                        (adjustedEightPercent(rect, scale, offset, size)
                                * Math.sin(Math.PI / 4))));
    }

    /**
     * This is on the same diagonal as rotatedPointA, but size / 2 farther out.
     */
    public static Point rotatedPointB(Rect rect, float scale, float offset, float size) {
        return new Point((float) (offsetCorner(rect, scale, offset, size).getX() +
                (eightPercentHeight(rect, scale, offset, size))
                        * Math.cos(Math.PI / 4)),
                (float) (offsetCorner(rect, scale, offset, size).getY() -
                        ((eightPercentHeight(rect, scale, offset, size)) * Math.sin(Math.PI / 4))));
    }
}
