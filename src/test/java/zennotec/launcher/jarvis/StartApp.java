package zennotec.launcher.jarvis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

import java.time.Duration;
import java.util.List;

/**
 * The program's start under Robolectric (README: the start command). It resolves the launcher's
 * MAIN/LAUNCHER intent from the manifest, starts that activity, lets the main looper run, follows
 * each activity the screen starts, and prints every screen it leaves as a view tree. The app's
 * servers are the local one (stubs/server), started first, and the host has what a device has
 * (HomeTestBase.giveHostADevice).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** Longest time one screen is left running before its tree is printed. */
    private static final long SCREEN_MS = Long.getLong("start.screenMs", 12000);
    /** A finished screen stays shown (its posted work still runs) until the system stops it. */
    private static final long FINISHED_MS = 500;

    @Test
    public void start() throws Exception {
        // The local server starts before any screen, so the app's first requests already find it.
        LocalServer.serve();
        HomeTestBase.giveHostADevice();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0);
        // The first match is taken, and an empty list throws here. The explicit class name is
        // needed because runScreen loads the activity class by that name.
        intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // At most five screens are followed, so screens that start each other in a loop still end
        // the run.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            intent = runScreen(intent);
        }
    }

    private static Intent runScreen(Intent intent) {
        System.out.println("== start " + intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup();
        } catch (ClassNotFoundException e) {
            // A started activity whose class this build lacks ends the walk with no further
            // screen.
            System.out.println("   (not in this build)");
            return null;
        }
        Activity activity = controller.get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The deadline is on the looper's clock, which runToNextTask advances, not on wall time.
        long end = SystemClock.uptimeMillis() + SCREEN_MS;
        // Work that is due now runs first, so a screen that starts another at once leaves the loop
        // before any timed task.
        looper.idle();
        // Runs the posted tasks one by one at their times, until the screen starts another or ends.
        while (shadowOf(activity).peekNextStartedActivity() == null && !activity.isFinishing()) {
            Duration next = looper.getNextScheduledTaskTime();
            // Zero means nothing is scheduled. A task later than the deadline is left unrun, so
            // endless repeating work stops after SCREEN_MS.
            if (next.isZero() || next.toMillis() > end) {
                break;
            }
            looper.runToNextTask();
        }
        if (activity.isFinishing()) {
            // A finishing screen gets FINISHED_MS more of its posted work before it is printed.
            looper.idleFor(Duration.ofMillis(FINISHED_MS));
        }
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (activity.isFinishing()) {
            // Only a finishing screen is torn down. A screen that started another without
            // finishing is left as it is.
            controller.pause().stop().destroy();
        }
        if (next != null && next.getComponent() != null) {
            System.out.println("== started " + next.getComponent().getClassName());
            return next;
        }
        return null;
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids that are not resource entries, such as generated ones, make the lookup
                // throw, so the bare number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        System.out.println(line);
        // Children of a hidden group are not printed.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // pages of a pager that are scrolled out of view are not on the screen
                boolean outside = group.getWidth() > 0 && (child.getRight() <= group.getScrollX()
                        || child.getLeft() >= group.getScrollX() + group.getWidth());
                if (!outside) {
                    print(child, indent + "  ");
                }
            }
        }
    }
}
