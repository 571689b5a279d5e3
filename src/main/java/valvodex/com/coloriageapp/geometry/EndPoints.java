/*
 * Holds a start and an end point, set together or left null; only the end can be read.
 */
package valvodex.com.coloriageapp.geometry;

public class EndPoints {
    private Point  start;
    private Point end;

    public EndPoints() { }
    public EndPoints(Point a, Point b) {
        start = a;
        end = b;
    }
    public Point  getEnd() {
        return end;
    }

}
