package zennotec.launcher.jarvis;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** What the MainActivity tests share: a clean start and a clock that moves like a real one. */
public abstract class HomeTestBase {
    /**
     * The app-wide LocalBroadcastManager outlives a test, and with it the receivers of the test's
     * activities; each test starts and ends without them. Frames wait for the clock (the home's
     * pulse rings animate forever, and free-running frames would move the clock on by seconds), so
     * posted work runs at its times.
     */
    @Before
    public void cleanStart() {
        forgetReceivers();
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void forgetReceivers() {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    /** Lets ms pass in frame-sized steps, so work that waits for the next frame runs in time. */
    static void idle(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Starts MainActivity as the launcher does and gives it a moment to lay out. */
    static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        return controller;
    }

    static MainActivity start() {
        return startMain().get();
    }
}
