/*
 * Pairs a label with SystemClock.elapsedRealtime() taken at construction; the provider's clock
 * must be a non-null SystemTimeClock, though the time itself bypasses it.
 */
package app.analytics;

import android.os.SystemClock;

import java.util.Objects;

import util.SystemTimeClock;

public final class TimedEvent {
    public final String label;
    public final long createdAt;

    public TimedEvent(ClockProvider clockProvider, String string) {
        this.label = string;
        Objects.requireNonNull((SystemTimeClock)clockProvider.getClock());
        this.createdAt = SystemClock.elapsedRealtime();
    }
}
