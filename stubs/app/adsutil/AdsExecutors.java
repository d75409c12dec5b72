// Stand-in for play-services-ads' executors (not served).
package app.adsutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdsExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();
    public static final Executor sequential = Executors.newSingleThreadExecutor();

    private AdsExecutors() {
    }
}
