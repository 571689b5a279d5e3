/*
 * Plain JUnit tests, without Robolectric, for the geometry primitives: points sampled on circles
 * and line segments, Point equality in hash sets, and the contains hit tests of circles, lines,
 * arcs and ellipses. Each constructor takes a leading integer, and the tests expect a leading 2 on
 * a circle to give the opposite contains result of a leading 1 at the same points.
 */
package valvodex.com.coloriageapp.geometry;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GeometryTest {

    @Test
    public void samplingAPrimitiveGivesPointsOnIt() {
        // Radius 10 at (50,50): every sampled point must lie 10 from the centre, to within 0.01.
        Set<Point> circle = new Circle(1, 10, 50, 50).sample(1);
        assertTrue(circle.size() > 10);
        for (Point p : circle) {
            assertEquals(10, Math.hypot(p.getX() - 50, p.getY() - 50), 0.01);
        }
        // The expected line y = 2x + 10 for x from 0 to 10 runs from (0,10) to (10,30).
        Set<Point> line = new LineSegment(2, 0, 10, 10, 30).sample(1);
        assertTrue(line.size() > 5);
        for (Point p : line) {
            assertEquals(2 * p.getX() + 10, p.getY(), 0.01);
            assertTrue(p.getX() >= 0 && p.getX() <= 10);
        }
    }

    @Test
    public void equalPointsCollapseInASet() {
        // Equal coordinates collapse, NaN copies included, while (1.5,2) and (2,1.5) stay
        // distinct, which leaves three entries.
        Set<Point> points = new HashSet<>(Arrays.asList(new Point(1.5f, 2), new Point(1.5f, 2),
                new Point(Float.NaN, 0), new Point(Float.NaN, 0), new Point(2, 1.5f)));
        assertEquals(3, points.size());
    }

    @Test
    public void hitTestIsTrueOnTheShapeAndFalseOffIt() {
        Circle dot = new Circle(1, 10, 50, 50);
        // (50,55) is 5 from the centre and (60,50) lies exactly on radius 10, while (58,58) is
        // about 11.3 away.
        assertTrue(dot.contains(50, 55));
        assertTrue(dot.contains(60, 50));
        assertFalse(dot.contains(58, 58));
        // With a leading 2 the same circle reverses: the point 5 away is rejected and the one
        // about 11.3 away is accepted.
        Circle hole = new Circle(2, 10, 50, 50);
        assertFalse(hole.contains(50, 55));
        assertTrue(hole.contains(58, 58));
        // Along y = 20 for x from 0 to 100, the test expects the point at y = 10 to count and the
        // points at y = 30 or at x = 150 not to.
        LineSegment below = new LineSegment(1, 0, 20, 100, 20);
        assertTrue(below.contains(50, 10));
        assertFalse(below.contains(50, 30));
        assertFalse(below.contains(150, 10));
    }

    @Test
    public void aSectorHoldsThePointsStraightAboveAndLeftOfItsCentre() {
        // Spans 0 to 180 degrees; points 5 above the centre or 5 to 10 left of it count, and one 5
        // below does not.
        Arc upperHalf = new Arc(1, 10, 50, 50, 0, 180);
        Ellipse upperEllipse = new Ellipse(1, 20, 10, 50, 50, 0, 180);
        assertTrue(upperHalf.contains(50, 45));
        assertTrue(upperHalf.contains(45, 50));
        assertTrue(upperEllipse.contains(50, 45));
        assertTrue(upperEllipse.contains(40, 50));
        assertFalse(upperHalf.contains(50, 55));
        assertFalse(upperEllipse.contains(50, 55));
    }
}
