/*
 * Runs one of several app tasks chosen by the action code given at construction: opening battery
 * settings, syncing per-app locales with the platform on API 33 and later, handing work to a
 * one-thread executor, or starting a background job. Action 2 moves the default branch off the
 * calling thread. It builds a second instance with action 3, and that instance falls to the
 * default branch on the worker. The locale branch reads static state from ActivityDelegate and
 * sets its localesSynced flag when it finishes.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;

import callback.ResultCallback;
import collections.TrackedSet;
import collections.TrackedSetIterator;
import compat.ActivityDelegate;
import compat.ActivityDelegateImpl;
import compat.LocaleManagerHelper;
import compat.LocaleTags;
import config.TaskConfig;
import locales.LocaleSet;
import locales.LocaleSetWrapper;
import storage.LocaleStore;
import work.BackgroundRunner;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundActionRunnable implements Runnable {

    /**
     * Selects the branch in run(). Codes 0, 1 and 2 are handled explicitly, and every other value,
     * including the 3 that action 2 schedules, reaches the default branch.
     */
    public final int action;
    /**
     * Used to start activities and to reach the package manager and system services.
     */
    public final Context context;

    public BackgroundActionRunnable(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                Context ctx3 = context;
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context.
                    // If no activity handles the power usage screen, battery saver settings open
                    // instead, and a failure of that second start is not caught.
                    ctx3.startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e1) {
                    ctx3.startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            case 1:
                // On API 33+, apply the stored app locales if none are set, then enable the locale holder service
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    Context ctx4 = context;
                    ComponentName holderService = new ComponentName(ctx4, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED, so this sync runs only until the
                    // holder service has been enabled once. The default state (0) also counts as
                    // not enabled.
                    if (ctx4.getPackageManager().getComponentEnabledSetting(holderService) != 1) {
                        LocaleSet localeSet;
                        resolved: {
                            if (sdkInt >= 33) {
                                // Delegates are held as weak references, and cleared ones or ones
                                // without a context are skipped. The first delegate with a context
                                // decides the result: its locale service supplies the app locales.
                                // If that service is null, the loop stops with an empty set rather
                                // than trying later delegates. With no live delegates the set is
                                // also empty.
                                TrackedSet delegates = ActivityDelegate.activeDelegates;
                                TrackedSetIterator iterator = new TrackedSetIterator(delegates);
                                while (true) {
                                    Object localeManager;
                                    if (iterator.hasNext()) {
                                        ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((ActivityDelegateImpl) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    } else {
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        LocaleList localeList = LocaleManagerHelper.getApplicationLocales(localeManager);
                                        localeSet = new LocaleSet(new LocaleSetWrapper(localeList));
                                        break resolved;
                                    }
                                    break;
                                }
                                localeSet = LocaleSet.empty;
                            } else {
                                localeSet = ActivityDelegate.requestedLocales;
                                if (localeSet == null) {
                                    localeSet = LocaleSet.empty;
                                }
                            }
                        }
                        // Only an empty current locale list is replaced, so locales already set
                        // through the platform take priority over the stored string.
                        if (localeSet.wrapper.localeList.isEmpty()) {
                            String locales = LocaleStore.readLocales(ctx4);
                            Object localeManager = ctx4.getSystemService("locale");
                            if (localeManager != null) {
                                // The stored tags are parsed and applied through this context's
                                // own locale service. A null service skips this step, but the
                                // component is still enabled below.
                                LocaleManagerHelper.setApplicationLocales(localeManager, LocaleTags.parse(locales));
                            }
                        }
                        // New state 1 enables the component, and flag 1 is DONT_KILL_APP, so the
                        // process keeps running. Once the component is enabled, the check above
                        // skips this whole block on later runs.
                        ctx4.getPackageManager().setComponentEnabledSetting(holderService, 1, 1);
                    }
                }
                // Set on every run of action 1, including below API 33, where nothing is synced.
                ActivityDelegate.localesSynced = true;
                break;
            case 2:
                // Core size 0, at most one thread, zero keep-alive and an unbounded queue: the
                // executor starts one worker for the task, and that worker ends as soon as it is
                // idle.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                // Action 3 falls through to the default branch, so the background job starts on
                // the worker thread instead of the caller's.
                executor.execute(new BackgroundActionRunnable(context, 3));
                break;
            default:
                // Starts the background job with config 1, the shared default callback and false.
                TaskConfig taskConfig = new TaskConfig(1);
                ResultCallback callback = BackgroundRunner.defaultCallback;
                BackgroundRunner.start(context, taskConfig, callback, false);
                break;
        }
    }
}
