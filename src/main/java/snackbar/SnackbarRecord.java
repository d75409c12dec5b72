/*
 * Queue entry pairing a snackbar's duration with a weak reference to its wrapper, which
 * updateTimeout compares by identity, so a record never keeps the wrapper alive.
 */
package snackbar;

import java.lang.ref.WeakReference;

public final class SnackbarRecord {
    public final WeakReference callbackRef;
    public int duration;
    public boolean paused;

    public SnackbarRecord(int duration, SnackbarWrapper snackbarWrapper) {
        this.callbackRef = new WeakReference(snackbarWrapper);
        this.duration = duration;
    }
}
