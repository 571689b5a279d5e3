package valvodex.com.coloriageapp.geometry2;

import android.graphics.Rect;

import valvodex.com.coloriageapp.geometry.Point;

/**
 * Provides layout calculations for diagonal geometry.
 */
public final class DiagonalPointLayout {

    /**
     * Only scale2 moves x. The y is centerY plus a quarter of the height, by integer division.
     */
    public static Point centerOffsetPoint(Rect rect, float scale, float offset, float scale2) {
        return new Point(rect.centerX() - (scale2 / 2f), rect.centerY() + rect.height() / 4);
    }

    public static Point shiftedRightPoint(Rect rect, float scale, float offset, float scale2) {
        return new Point(centerOffsetPoint(rect, scale, offset, scale2).getX() + scale2,
                centerOffsetPoint(rect, scale, offset, scale2).getY());
    }

    public static Point lowerShiftPoint(Rect rect, float scale, float offset, float scale2) {
        // (height * 4) / 10 is integer math, so a height of 305 gives a rise of 122.
        return new Point(centerOffsetPoint(rect, scale, offset, scale2).getX(),
                centerOffsetPoint(rect, scale, offset, scale2).getY()
                        - (rect.height() * 4) / 10);
    }

    public static Point combinedPoint(Rect rect, float scale, float offset, float scale2) {
        return new Point(shiftedRightPoint(rect, scale, offset, scale2).getX(),
                lowerShiftPoint(rect, scale, offset, scale2).getY());
    }

    public static Point cosinePoint(Rect rect, float scale, float offset, float scale2) {
        return new Point(rect.centerX() - eightPercentHeight(rect, scale, offset, scale2),
                offsetCorner(rect, scale, offset, scale2).getY() + (float) (eightPercentHeight(rect, scale, offset, scale2)
                        * Math.cos(Math.toRadians(90 - roundedAngle(rect, scale, offset, scale2)))));
    }

    public static Point diagonalPoint(Rect rect, float scale, float offset, float scale2) {
        return new Point(cosinePoint(rect, scale, offset, scale2).getX(),
                offsetCorner(rect, scale, offset, scale2).getY() + eightPercentHeight(rect, scale, offset, scale2));
    }

    public static float eightPercentHeight(Rect rect, float scale, float offset, float scale2) {
        // Integer math: height 250 gives 20, and heights below 13 give 0.
        return (rect.height() * 8) / 100;
    }

    public static float adjustedEightPercent(Rect rect, float scale, float offset, float scale2) {
        return ((rect.height() * 8) / 100) - (scale2 / 2f);
    }

    public static Point offsetCorner(Rect rect, float scale, float offset, float scale2) {
        // Moves left of shiftedRightPoint by scale2 / 4. The y moves up by scale and down by 5 /
        // scale2 in float division, so a scale2 of 0 makes y infinite.
        return new Point(shiftedRightPoint(rect, scale, offset, scale2).getX() - (scale2 / 4f),
                lowerShiftPoint(rect, scale, offset, scale2).getY() - scale + (5 / scale2));
    }

    public static double roundedAngle(Rect rect, float scale, float offset, float scale2) {
        // Rounded to whole degrees. With 20 and scale2 8, asin(16 / 20) is 53.13, which rounds to
        // 53. A zero height gives 0 / 0, and Math.round(NaN) is 0.
        return Math.round(Math.toDegrees(Math.asin(adjustedEightPercent(rect, scale, offset, scale2)
                / eightPercentHeight(rect, scale, offset, scale2))));
    }

    /**
     * Steps along the 45-degree up-right diagonal from offsetCorner by the adjusted length.
     */
    public static Point rotatedPointA(Rect rect, float scale, float offset, float scale2) {
        return new Point((float) (offsetCorner(rect, scale, offset, scale2).getX()
                + adjustedEightPercent(rect, scale, offset, scale2)
                * Math.cos(Math.PI / 4)),
                (float) (offsetCorner(rect, scale, offset, scale2).getY() -
                        (adjustedEightPercent(rect, scale, offset, scale2)
                                * Math.sin(Math.PI / 4))));
    }

    /**
     * This is on the same diagonal as rotatedPointA, but scale2 / 2 farther out.
     */
    public static Point rotatedPointB(Rect rect, float scale, float offset, float scale2) {
        return new Point((float) (offsetCorner(rect, scale, offset, scale2).getX() +
                (eightPercentHeight(rect, scale, offset, scale2))
                        * Math.cos(Math.PI / 4)),
                (float) (offsetCorner(rect, scale, offset, scale2).getY() -
                        ((eightPercentHeight(rect, scale, offset, scale2)) * Math.sin(Math.PI / 4))));
    }
}
