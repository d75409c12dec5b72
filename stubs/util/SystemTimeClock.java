// Stand-in for play-services-basement's DefaultClock as measurement names it: wall and elapsed time.
package util;

import android.os.SystemClock;

public class SystemTimeClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
