package app.mediaui;

/**
 * Told by the arc seek bar when its progress changes and when a drag ends.
 */
public interface OnArcSeekBarChangeListener {
    /**
     * Called with each new progress; onStopTracking reports the end of a drag.
     */
    void onProgressChanged(int progress);

    void onStopTracking();
}
