/*
 * Plain holder for one swipe's direction, speed, start and end points.
 */
package app.apps;

public final class SwipeSample {

    public int direction;

    public float velocity;

    public float startX;
    public float startY;

    public float endX;
    public float endY;
}
