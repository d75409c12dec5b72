/*
 * Runs one deferred action, chosen by kind, against an untyped target. This lets a single Runnable
 * class be posted to a Handler, a view or an executor for many unrelated jobs. Each kind casts
 * target to the type it expects, so a mismatched pair fails with ClassCastException when it runs.
 * The settings kinds chain: ThemeClickListener posts kinds 2 and 4, kind 4 posts kind 3 with
 * itself as target, and CompoundCheckListener posts kind 1. Kind 11 reposts itself to animate a
 * view, and kind 24 loops without returning.
 */
package zennotec.launcher.jarvis.settings;

import zennotec.launcher.jarvis.R;

import Z2.v0_2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import compat.ActionMenuView;
import compat.Toolbar;
import compat.Carousel;
import compat.DrawerHost;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import compat.ConstraintTrackingWorker;

import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.NewBillingPage;
import zennotec.launcher.jarvis.utils.BoltWaveProgressView;
import zennotec.launcher.jarvis.widgetpage.WidgetPageFragment;

import theme.ThemeRefresher;
import app.apps.LauncherUtils;

import com.google.android.gms.internal.ads.A9;
import com.google.android.gms.internal.ads.Ec;
import compat.BottomSheetBehavior;

import java.util.Collections;

import ads.client.H0_2;
import ads.client.J0_2;
import ads.client.K0_2;

import m.m0_2;

import n2.y_2;

// Shared runnable; kind selects which deferred action runs on target.
public final class SettingsRunnable implements Runnable {
    /**
     * The object the chosen kind acts on; its runtime type must match that kind, e.g. a
     * CompoundCheckListener for kind 1 or a ThemeActivity for kind 4.
     */
    public final Object target;
    /**
     * Picks the branch in run(); 0 to 24 have their own cases and any other value reaches the
     * default branch.
     */
    public final int kind;

    public SettingsRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SettingsActionListener settingsActionListener = (SettingsActionListener) this.target;
                // Kind 0 opens the billing page, using the page's activity as the intent's
                // context.
                settingsActionListener.page.startActivity(new Intent(settingsActionListener.page.activity, (Class<?>) NewBillingPage.class));
                break;
            case 1:
                SettingsPage settingsPage = ((CompoundCheckListener) this.target).page.activity;
                boolean isReady = JarvisUtils.isReady;
                Log.d("sender", "Broadcasting message");
                // When posted by CompoundCheckListener, kind 1 runs one second after the
                // contact-search flag is saved and announces the change to local receivers.
                Intent intent = new Intent("contacts_broadcast");
                LocalBroadcastManager.getInstance(settingsPage).sendBroadcast(intent);
                break;
            case 2:
                ThemeClickListener themeClickListener = (ThemeClickListener) this.target;
                // Kind 2 shows the content and hides the loading view. If contentView is null,
                // neither view changes.
                View view = themeClickListener.activity.contentView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    themeClickListener.activity.loadingView.setVisibility(View.GONE);
                    break;
                }
                break;
            case 3:
                SettingsRunnable settingsRunnable = (SettingsRunnable) this.target;
                // Kind 3's target is the kind-4 runnable, not the activity, so the ThemeActivity
                // is one more target hop away.
                ThemeActivity themeActivity = (ThemeActivity) settingsRunnable.target;
                if (themeActivity.activity != null) {
                    // The theme screen is finished and MainActivity started only while the
                    // activity field is non-null.
                    themeActivity.finish();
                    settingsRunnable = (SettingsRunnable) this.target;
                    Context context = ((ThemeActivity) settingsRunnable.target).activity;
                    Intent intent2 = new Intent(context, (Class<?>) MainActivity.class);
                    ThemeActivity themeActivity2 = (ThemeActivity) settingsRunnable.target;
                    themeActivity2.startActivity(intent2);

                    break;
                }
                break;
            case 4:
                ThemeActivity themeActivity3 = (ThemeActivity) this.target;
                if (themeActivity3.activity != null) {
                    // Kind 4 empties the shared icon cache, when it exists, before refreshIcons
                    // runs, so icons cached under the previous theme are dropped.
                    LruCache iconCache = JarvisUtils.iconCache;
                    if (iconCache != null) {
                        iconCache.evictAll();
                    }
                    ThemeRefresher.refreshIcons(themeActivity3.activity);
                    ThemeRefresher.refreshColors(themeActivity3.activity);
                    ThemeRefresher.refreshBackground(themeActivity3.activity);
                    HomeFragment.setupPulse(themeActivity3.activity);
                    ThemeRefresher.refreshLayout(themeActivity3.activity);
                    ThemeRefresher.notifyThemeChanged(themeActivity3.activity);
                    Toast.makeText(themeActivity3.activity, themeActivity3.getString(R.string.theme_applied), 0).show();
                    // Passing this lets kind 3 reach the ThemeActivity. Timeline: tap at 0 ms,
                    // kind 4 at 500 ms, kind 3 at about 1500 ms.
                    new Handler().postDelayed(new SettingsRunnable(3, this), 1000L);
                    break;
                }
                break;
            case 5:
                WidgetPageFragment widgetPageFragment = (WidgetPageFragment) this.target;
                // Kind 5 shows an ad only when the fragment has a context, is added and attached
                // to an activity, and the user is not ad-free. The activity is cast to
                // AppCompatActivity.
                if (widgetPageFragment.context != null && widgetPageFragment.isAdded() && widgetPageFragment.getActivity() != null && !JarvisUtils.isAdFree(widgetPageFragment.context)) {
                    LauncherUtils.countSessionAndShowAd((androidx.appcompat.app.AppCompatActivity) widgetPageFragment.getActivity());

                    break;
                }
                break;
            case 6:
                c3.a_2 wakeLock = (c3.a_2) this.target;
                Object lock = wakeLock.a;
                // Kind 6 does all its checks and changes while holding the lock object in field a.
                // It logs the force-release line with j only when b() is true. If b() is still
                // true after d(), it sets c to 1 before calling e().
                synchronized (lock) {
                    if (wakeLock.b()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.j).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.d();
                        if (wakeLock.b()) {
                            wakeLock.c = 1;
                            wakeLock.e();
                            break;
                        }
                    }
                }
                break;
            case 7:
                com.bumptech.glide.i_2 requestManager = (com.bumptech.glide.i_2) this.target;
                requestManager.s.d(requestManager);
                break;
            case 8:
                // Kind 8 reads t while holding the lock in s and calls onCanceled only when t is
                // non-null.
                synchronized (((d3.l_2) this.target).s) {
                    d3.b_2 cancelListener = (d3.b_2) ((d3.l_2) this.target).t;
                    if (cancelListener != null) {
                        cancelListener.onCanceled();
                    }
                }
                break;
            case 9:
                f0.e dragCallback = (f0.e) this.target;
                int gravity = dragCallback.b;
                int edgeSize = dragCallback.c.o;
                // Kind 9 slides a drawer to a peek position. Gravity 3 is the left edge and
                // anything else is treated as the right, matching the values passed to d().
                boolean leftEdge = gravity == 3;
                DrawerHost drawerLayout = dragCallback.e;
                View drawer = drawerLayout.d(leftEdge ? 3 : 5);
                // On the left, targetLeft is edgeSize minus the drawer width, so a 300 px drawer
                // with edgeSize 20 gets -280 and shows 20 px. On the right, it is layout width
                // minus edgeSize, e.g. 1080 - 20 = 1060.
                int targetLeft = leftEdge ? edgeSize + (drawer != null ? -drawer.getWidth() : 0) : drawerLayout.getWidth() - edgeSize;
                // The drawer moves only when it is less exposed than the target (left of it on the
                // left side, right of it on the right side) and g(drawer) returns 0.
                if (drawer != null && ((!leftEdge || drawer.getLeft() < targetLeft) && (leftEdge || drawer.getLeft() > targetLeft)) && drawerLayout.g(drawer) == 0) {
                    f0.c_2 layoutParams = (f0.c_2) drawer.getLayoutParams();
                    dragCallback.c.v(drawer, targetLeft, drawer.getTop());
                    layoutParams.c = true;
                    drawerLayout.invalidate();
                    View otherDrawer = drawerLayout.d(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer, true);
                    }
                    if (!drawerLayout.H) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Action 3 is MotionEvent.ACTION_CANCEL, so every child stops tracking its
                        // current gesture. Setting H to true keeps later runs from sending the
                        // cancel again while H stays true.
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        int child = 0;
                        while (child < childCount) {
                            drawerLayout.getChildAt(child).dispatchTouchEvent(cancelEvent);
                            child++;
                        }
                        // The event obtained from the pool is handed back after the last child has
                        // received it.
                        cancelEvent.recycle();
                        drawerLayout.H = true;
                        break;
                    }
                }
                break;
            case 10:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                // Kind 10 reads the delegate worker's class name from the input data. A blank
                // name, a factory that returns null or a missing work spec each finish with a j_2
                // result and start nothing.
                String className = constraintTrackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                if (TextUtils.isEmpty(className)) {
                    S0.n_2.f().c(ConstraintTrackingWorker.A, "No worker to delegate to.");
                    constraintTrackingWorker.y.i(new S0.j_2());
                } else {
                    constraintTrackingWorker.z = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.v);
                    if (constraintTrackingWorker.z == null) {
                        S0.n_2.f().a(ConstraintTrackingWorker.A, "No worker to delegate to.");
                        constraintTrackingWorker.y.i(new S0.j_2());
                    } else {
                        b1.i_2 workSpec = T0.l_2.U(constraintTrackingWorker.getApplicationContext()).d.p().h(constraintTrackingWorker.getId().toString());
                        if (workSpec == null) {
                            constraintTrackingWorker.y.i(new S0.j_2());
                        } else {
                            X0.c_2 constraintsTracker = new X0.c_2(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                            constraintsTracker.b(Collections.singletonList(workSpec));
                            // If the tracker reports constraints met for this work id, the
                            // delegate's startWork runs and its future is watched on the
                            // background executor. Otherwise the code logs the miss and sets a k_2
                            // result, which requests a retry.
                            if (constraintsTracker.a(constraintTrackingWorker.getId().toString())) {
                                S0.n_2.f().a(ConstraintTrackingWorker.A, "Constraints met for delegate " + className);
                                try {
                                    c4.d_2 future = constraintTrackingWorker.z.startWork();
                                    future.addListener(new e2.q_2(constraintTrackingWorker, future, 1, false), constraintTrackingWorker.getBackgroundExecutor());
                                    break;
                                } catch (Throwable throwable) {
                                    String tag = ConstraintTrackingWorker.A;
                                    S0.n_2.f().a(tag, "Delegated worker " + className + " threw exception in startWork.", new Throwable[]{throwable});
                                    // If startWork throws, the result depends on x, read while
                                    // holding lock w: true gives k_2 with a retry log, false gives
                                    // j_2.
                                    synchronized (constraintTrackingWorker.w) {
                                        if (constraintTrackingWorker.x) {
                                            S0.n_2.f().a(tag, "Constraints were unmet, Retrying.");
                                            constraintTrackingWorker.y.i(new S0.k_2());
                                        } else {
                                            constraintTrackingWorker.y.i(new S0.j_2());
                                        }
                                    }
                                    break;
                                }
                            } else {
                                S0.n_2.f().a(ConstraintTrackingWorker.A, "Constraints not met for delegate " + className + ". Requesting retry.");
                                constraintTrackingWorker.y.i(new S0.k_2());
                                break;
                            }
                        }
                    }
                }

                break;
            case 11:
                BoltWaveProgressView boltWaveProgressView = (BoltWaveProgressView) this.target;
                boltWaveProgressView.phase += boltWaveProgressView.waveSpeed;
                boltWaveProgressView.invalidate();
                // Kind 11 reposts itself every 16 ms, about 62 times a second. With a waveSpeed of
                // 0.1, phase grows by roughly 6.25 each second and the view redraws on every tick.
                boltWaveProgressView.postDelayed(this, 16L);
                break;
            case 12:
                k2.x_2 adListener = ((H0_2) this.target).q.q;
                if (adListener != null) {
                    try {
                        // Kinds 12 and 13 report failure code 1 to the listener when one is set. A
                        // RemoteException is logged and not rethrown.
                        adListener.w(1);
                    } catch (RemoteException ex) {
                        o2.g_2.j("Could not notify onAdFailedToLoad event.", ex);
                    }
                    break;
                }
                break;
            case 13:
                k2.x_2 adListener2 = ((J0_2) this.target).q;
                if (adListener2 != null) {
                    try {
                        adListener2.w(1);
                    } catch (RemoteException ex) {
                        o2.g_2.j("Could not notify onAdFailedToLoad event.", ex);
                    }
                    break;
                }
                break;
            case 14:
                A9 completeListener = ((K0_2) this.target).q;
                if (completeListener != null) {
                    try {
                        // Kind 14 follows the same notify-and-log pattern but completes with an
                        // empty list.
                        completeListener.K1(Collections.emptyList());
                    } catch (RemoteException ex) {
                        o2.g_2.j("Could not notify onComplete event.", ex);
                    }
                    break;
                }
                break;
            case 15:
                Ec remoteListener = (Ec) this.target;
                // Kind 15 checks the target itself for null before calling w(1).
                if (remoteListener != null) {
                    try {
                        remoteListener.w(1);
                    } catch (RemoteException ex) {
                        o2.g_2.k("#007 Could not call remote method.", ex);
                    }
                    break;
                }
                break;
            case 16:
                l1.l_2 billingRunnable = (l1.l_2) this.target;
                // Kind 16 resets a and g on t, records l1.m_2.a(24, 6, result) through k(), and
                // only then hands the same result to a().
                billingRunnable.t.a = 0;
                billingRunnable.t.g = null;
                com.android.billingclient.api.BillingResult result = l1.o_2.k;
                billingRunnable.t.k(l1.m_2.a(24, 6, result));
                billingRunnable.a(result);
                break;
            case 17:
                G2.k_2 settlingTracker = (G2.k_2) this.target;
                // Kind 17 clears c first. If the drag helper exists and h() is true, it calls
                // a(d); otherwise, when b0 equals 2, it calls L(d).
                settlingTracker.c = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settlingTracker.b;
                Z.e dragHelper = bottomSheetBehavior.c0;
                if (dragHelper != null && dragHelper.h()) {
                    settlingTracker.a(settlingTracker.d);
                    break;
                } else if (bottomSheetBehavior.b0 == 2) {
                    bottomSheetBehavior.L(settlingTracker.d);
                    break;
                }
                break;
            case 18:
                m0_2 listView = (m0_2) this.target;
                // Kind 18 clears B and then calls drawableStateChanged, so the view recomputes its
                // state after the change.
                listView.B = null;
                listView.drawableStateChanged();
                break;
            case 19:
                ActionMenuView actionMenuView = ((Toolbar) this.target).q;
                // Kind 19 calls n() on the presenter of the toolbar's menu view only when both the
                // menu view and the presenter are non-null.
                if (actionMenuView != null) {
                    m.m_2 presenter = actionMenuView.J;
                    if (presenter != null) {
                        presenter.n();
                        break;
                    }
                }
                break;
            case 20:
                ((m2.b_2) this.target).k();
                break;
            case 21:
                Thread.currentThread();
                v0_2 task = (v0_2) this.target;
                task.getClass();
                task.e();
                break;
            case 22:
                ((y_2) this.target).r();
                break;
            case 23:
                n4.a_2 owner = (n4.a_2) this.target;
                owner.m.invalidate();
                break;
            case 24:
                s1.c_2 dispatcher = (s1.c_2) this.target;
                dispatcher.getClass();
                // Processes queued items forever; an interrupt is re-flagged and the loop goes on.
                while (true) {
                    try {
                        while (true) {
                            // Each item taken from d is handed to b(). Re-setting the interrupt
                            // flag keeps the interrupt visible to later blocking calls on this
                            // thread.
                            dispatcher.b((s1.b_2) dispatcher.d.remove());
                        }
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                }
            default:
                Carousel carousel = (Carousel) this.target;
                carousel.F.setProgress(0.0f);
                carousel.getClass();
                carousel.getClass();
                int index = carousel.E;
                throw null;
        }
    }
}
