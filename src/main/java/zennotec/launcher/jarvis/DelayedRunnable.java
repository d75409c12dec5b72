package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.Context;

import app.tasks4.PostRunnable;

/**
 * Deferred start of the mobile ads SDK for the main activity: run() hands itself to
 * PostRunnable kind 13, which reads the activity through owner.
 */
public final class DelayedRunnable implements Runnable {
    /**
     * Application context shared with the measurement flags; null until the app sets it.
     */
    public static Context context;
    public final Owner owner;

    public DelayedRunnable(Activity mainActivity) {
        this.owner = new Owner(mainActivity);
        // Only the application context goes into the static field, never the activity itself. A
        // null activity leaves the earlier value in place.
        if (mainActivity != null) {
            context = mainActivity.getApplicationContext();
        }
    }

    @Override
    public final void run() {
        // Each run builds a fresh PostRunnable and runs it at once, on whatever thread runs this.
        new PostRunnable(13, this).run();
    }

    /**
     * Holds the activity the SDK is started for.
     */
    public static final class Owner {
        public final Activity mainActivity;

        public Owner(Activity mainActivity) {
            this.mainActivity = mainActivity;
        }
    }
}
