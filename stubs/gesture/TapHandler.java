// Stand-in for the double-tap target of MultiModeTouchListener mode 1 (its owner is not in the recovered sources):
package gesture;

// the time of the last tap and whether this tap repeats it.
public abstract class TapHandler {
    public long lastTapTime;
    public boolean repeatTap;

    public abstract void onTap();
}
