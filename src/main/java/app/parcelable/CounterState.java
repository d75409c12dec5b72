/*
 * Mutable counter record with a start, step, enabled and complete flags, a payload and a flagged
 * bit. It can be built with defaults, around a payload, or as a copy of another instance. add
 * adjusts count and recomputes flagged.
 */
package app.parcelable;

import com.google.android.gms.internal.ads.TE;

import app.tasks2.Task;

public class CounterState {
    public int count;
    public int start;
    public boolean enabled;
    public int step;
    public boolean complete;
    public Object payload = null;
    public boolean flagged = false;

    public CounterState() {
        this.count = -1;
        this.start = 0;
        this.enabled = false;
        this.step = 1;
    }

    /**
     * Only payload is set here, so count and step keep Java's zero defaults, unlike the no-arg
     * constructor's -1 and 1.
     */
    public CounterState(TE te) {
        this.payload = te;
    }

    public CounterState(CounterState counterState) {
        this.flagged = counterState.flagged;
        this.count = counterState.count;
        this.start = counterState.start;
        this.enabled = counterState.enabled;
        this.step = counterState.step;
        this.payload = (Task) counterState.payload;
        this.complete = counterState.complete;
    }

    public void add(int i) {
        // flagged ends true only when (old flag bit OR i) equals exactly 1, e.g. false with 1
        // gives true, true with 0 gives true, and true with 2 gives 3, so false.
        this.flagged = ((this.flagged ? 1 : 0) | i) == 1;
        this.count += i;
    }
}
