package zennotec.launcher.jarvis;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserHandle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.internal.ads.ListStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.apps.AppEntry;
import server.LocalServer;
import zennotec.launcher.jarvis.settings.SettingsPage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the MainActivity tests share: the local server (stubs/server) in place of the app's servers,
 * a clean start and a clock that moves like a real one.
 */
public abstract class HomeTestBase {
    /**
     * Runs once per class, before any activity asks a server for anything.
     */
    @BeforeClass
    public static void localServers() throws Exception {
        LocalServer.serve();
    }

    /**
     * The app-wide LocalBroadcastManager outlives a test, and with it the receivers of the test's
     * activities; each test starts and ends without them. Frames wait for the clock (the home's
     * pulse rings animate forever, and free-running frames would move the clock on by seconds), so
     * posted work runs at its times.
     */
    @Before
    public void cleanStart() {
        // The device state is set before anything reads it. Receivers are forgotten here too, so a
        // test doesn't depend on the previous class's @After.
        giveHostADevice();
        forgetReceivers();
        // Paused frames only run when the looper clock is moved on by idle or idleUntil.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void forgetReceivers() {
        // With the singleton gone, the next getInstance builds a new manager with no receivers.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    /**
     * The app's background work (the drawer's app list, loaders) outlives a test as its threads do,
     * where a process end would stop it; each test ends once that work has ended (at most 10 s), so
     * that it can't fill the next test's static lists with this test's apps.
     */
    @After
    public void letBackgroundWorkEnd() throws InterruptedException {
        // At most 500 rounds of 20 ms, so 10 s. After that the test ends even if work is still
        // running.
        for (int i = 0; i < 500 && appWorkRunning(); i++) {
            Thread.sleep(20);
        }
    }

    private static boolean appWorkRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // The test thread runs zennotec code itself, so counting it would keep the wait going
            // to the full 10 s.
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                // Any thread with a frame from the app's packages on its stack counts as work
                // still running.
                if (frame.getClassName().startsWith("zennotec.") || frame.getClassName().startsWith("app.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What a device has and Robolectric leaves unset: a battery level and a named, connected Wi-Fi network. */
    static void giveHostADevice() {
        Context app = RuntimeEnvironment.getApplication();
        // The battery shows 80 %.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        // The type name is set by reflection because the shadow's factory takes no name.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Cleared first, so Wi-Fi is the only network the host lists as connected.
        connectivity.clearAllNetworks();
        connectivity.addNetwork(ShadowNetwork.newInstance(1), wifi);
        connectivity.setActiveNetworkInfo(wifi);
        // each network info that the host lists has its type name, as on a device
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        for (NetworkInfo info : app.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            // The other infos the host lists by default get "MOBILE", so none has a null type
            // name.
            if (info.getTypeName() == null) {
                ReflectionHelpers.setField(info, "mTypeName", "MOBILE");
            }
        }
    }

    /**
     * Lets the clock run with the wall clock until what a background thread (a server's answer)
     * brings in has come, or 20 s have passed, then for a few frames more, so that what came is laid out.
     */
    static void idleUntil(BooleanSupplier arrived) {
        // The deadline uses the monotonic wall clock, not the looper's, which only moves when
        // idled.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!arrived.getAsBoolean() && System.nanoTime() < end) {
            // Each round moves the looper 16 ms and sleeps 16 ms, so the two clocks keep pace.
            idle(16);
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                // The interrupt flag is set again and the wait goes on until arrival or the
                // deadline.
                Thread.currentThread().interrupt();
            }
        }
        // Three more 16 ms frames (48 ms) let what arrived be measured and drawn.
        idle(48);
    }

    /** Lets ms pass in frame-sized steps, so work that waits for the next frame runs in time. */
    static void idle(long ms) {
        // Steps are whole frames, so ms is rounded up. For example, idle(100) runs 7 steps, 112
        // ms, and idle(0) runs none.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Starts MainActivity as the launcher does and gives it a moment to lay out. */
    static ActivityController<MainActivity> startMain() {
        // setup() takes the activity through create, start, resume and making it visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        return controller;
    }

    static MainActivity start() {
        return startMain().get();
    }

    /** Robolectric's launcher service, which also records the activity it is asked to start. */
    @Implements(LauncherApps.class)
    public static class RecordingLauncherApps extends ShadowLauncherApps {
        /**
         * Null until a start is asked for; a later start overwrites an earlier one.
         */
        public ComponentName started;

        @Implementation
        protected void startMainActivity(ComponentName component, UserHandle user, Rect bounds, Bundle opts) {
            // This only records the component and starts nothing.
            started = component;
        }
    }

    /** Installs an app with a launcher activity, as the package manager and launcher service list it. */
    static void installApp(ComponentName component, String label, Drawable icon) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = component.getPackageName();
        // The package must exist before an activity can be added to it.
        pm.installPackage(pkg);
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        pm.addActivityIcon(component, icon);
        UserHandle me = Process.myUserHandle();
        ShadowLauncherApps launcher = shadowOf(app.getSystemService(LauncherApps.class));
        // The LauncherActivityInfo constructor is hidden, so it is called by reflection. The
        // incremental state marks the app as not loading.
        launcher.addActivity(me, ReflectionHelpers.callConstructor(LauncherActivityInfo.class, from(Context.class, app),
                from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(activity, new IncrementalStatesInfo(false, 1f, 0), me))));
        // The activity is enabled, so the launcher service lists and starts it.
        launcher.setActivityEnabled(me, component);
    }

    /** Builds the activity of that type that the app asked to start last, from its intent, as Android would. */
    static <T extends Activity> ActivityController<T> startNext(Class<T> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent = app.getNextStartedActivity();
        // Started intents of other activities, and those without a component, are taken off the
        // queue and skipped.
        while (intent != null && !type.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
            intent = app.getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        ActivityController<T> activity = Robolectric.buildActivity(type, intent).setup();
        idle(100);
        return activity;
    }

    /** Opens the settings from the home, with a tap on the home text. */
    static SettingsPage openSettings() {
        start();
        // The home's subtitle text opens the settings.
        HomeFragment.subtitleText.performClick();
        return startNext(SettingsPage.class).get();
    }

    /**
     * Lets background work (timers, loaders, executors) run for half a second of wall-clock time and
     * the main looper run what it posted; only for work that leaves nothing to wait for with idleUntil.
     */
    static void settle() throws InterruptedException {
        // Five rounds give 500 ms of wall clock. Each idle(50) rounds up to 64 ms, so the looper
        // moves 320 ms in all.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            idle(50);
        }
    }

    /** The billing stand-in's purchases that a test added are gone after it. */
    @After
    public void clearPurchases() {
        BillingClient.clearTestPurchases();
    }

    /** Stores the home slots under "home_array_new": the given ones first, the rest empty. */
    static void storeSlots(String... first) {
        // copyOf pads the array with null up to SLOT_COUNT. Given more than SLOT_COUNT slots, it
        // cuts them, and fill then throws because its start is past its end.
        String[] slots = Arrays.copyOf(first, HomeFragment.SLOT_COUNT);
        Arrays.fill(slots, first.length, slots.length, "TAG_EMPTY//TAG_EMPTY");
        new ListStore(RuntimeEnvironment.getApplication()).putList("home_array_new", new ArrayList<>(Arrays.asList(slots)));
    }

    /** One touch event at (x, y) in view's own coordinates, stamped time. */
    static void touch(View view, long time, int action, float x, float y) {
        // Down time and event time are the same and no meta keys are held.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    /** One touch event at (x, y) in view's own coordinates, stamped now. */
    static void touch(View view, int action, float x, float y) {
        touch(view, SystemClock.uptimeMillis(), action, x, y);
    }

    /** A finger's tap at (x, y) in view's own coordinates: down now, up 50 ms later. */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events carry the down time t, so the view takes them as one gesture. The up comes
        // 50 ms later, as a tap does.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The label that the home's slot shows. */
    static String label(int slot) {
        return ((TextView) HomeFragment.slotView(slot).findViewById(R.id.slot_label)).getText().toString();
    }

    /** The first view under view (itself included) that matches, or null. */
    static View find(View view, Predicate<View> match) {
        // Depth first, with the view before its children, so the outermost match in child order
        // wins.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root (itself included) of the given type, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        // cast(null) gives null, so no match returns null rather than throwing.
        return type.cast(find(root, type::isInstance));
    }

    /** The view under root that shows text, or null. */
    static TextView findText(View root, String text) {
        // contentEquals compares with any CharSequence, so styled text still matches its plain
        // string.
        return (TextView) find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The first view under view whose touch or click listener is of the class. */
    static View findWith(View view, Class<?> touchOrClickListener) {
        return find(view, v -> touchOrClickListener.isInstance(shadowOf(v).getOnTouchListener())
                || touchOrClickListener.isInstance(shadowOf(v).getOnClickListener()));
    }

    /** The title of the latest message dialog (the upgrade offer, the accessibility explanation). */
    static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_title)).getText().toString();
    }

    /** Waits until the drawer's app list (loaded on its own thread) has come; the end of each load redraws the home slots. */
    static void waitForAppList() {
        // entriesDirty is set by the list's own thread. The extra 50 ms lets the home slots redraw
        // after it.
        idleUntil(() -> AppEntry.entriesDirty);
        idle(50);
    }

    /** The drawer row (its touch listener holds the app) of the package under view, or null. */
    static View drawerRow(View view, String packageName) {
        // Rows are told apart by the package in their TouchActionListener; rows with other
        // listeners never match.
        return find(view, v -> shadowOf(v).getOnTouchListener() instanceof TouchActionListener
                && packageName.equals(((TouchActionListener) shadowOf(v).getOnTouchListener()).appInfo.packageName));
    }

    /** The drawer's row of the package, once the drawer's loader (its own thread) has listed it. */
    static View drawerRow(String packageName) {
        idleUntil(() -> drawerRow(AllAppsFragment.indexScrollView, packageName) != null);
        // The lookup runs again because idleUntil keeps no result; null here means the 20 s ran
        // out.
        View row = drawerRow(AllAppsFragment.indexScrollView, packageName);
        if (row == null) {
            throw new AssertionError("not in the drawer: " + packageName);
        }
        return row;
    }

    /** Holds the drawer row of the package: the app popup opens. */
    static View holdInDrawer(String packageName) {
        // Only a down and no up, so the row is held; 300 ms later the popup has to be showing.
        touch(drawerRow(packageName), MotionEvent.ACTION_DOWN, 5, 5);
        idle(300);
        assertTrue(AppPopupHelper.popupWindow.isShowing());
        return AppPopupHelper.popupWindow.getContentView();
    }

    /** Taps the drawer row of the package (or of its Settings and DIY entries). */
    static void tapInDrawer(String packageName) {
        tap(drawerRow(packageName), 5, 5);
        idle(500);
    }

    /** The popup's info button opens the app's menu sheet: edit icon, lock, hide. */
    static LinearLayout appMenu(String packageName) {
        // The info button is the view whose click listener is a PopupActionListener.
        findWith(holdInDrawer(packageName), PopupActionListener.class).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.popup_element);
    }
}
