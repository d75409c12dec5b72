/*
 * Runs one of many small, unrelated jobs chosen by the integer kind, with target holding the
 * object that job works on. Each branch of run() casts target to its own type, so kind and target
 * must always be set as a matching pair. Some branches read or write static fields of
 * AllAppsFragment, FolderFragment and AppSearchFragment directly, so those fields are shared with
 * the fragments. Kind 10 posts itself again on each animation frame until a stop condition clears
 * its running flag. Kind 27 posts a new instance of kind 26 that points back to itself, so kind 26
 * reaches the touch listener through two levels of target.
 */
package app.tasks3;

import zennotec.launcher.jarvis.R;

import A0.h;
import A0.i_2;
import A0.o_2;

import D.w_2;

import G2.x_2;

import H2.E_2;

import T.P_2;

import Z2.H1_2;
import Z2.M_2;
import Z2.T_2;
import Z2.X_2;
import Z2.Z_2;
import Z2.b0_2;
import Z2.j1_2;
import Z2.k1_2;
import Z2.l0_2;
import Z2.m0_2;
import Z2.n1_2;
import Z2.p1_2;
import Z2.t1_2;
import Z2.v_2;
import Z2.y1_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.S_2;
import androidx.lifecycle.y_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import app.search.ui.SearchTextWatcher;
import app.apps.AppEntry;
import app.tasks4.ClientRunnable;

import zennotec.launcher.jarvis.AllAppsFragment;
import zennotec.launcher.jarvis.AppPopupHelper;
import zennotec.launcher.jarvis.AppSearchFragment;
import zennotec.launcher.jarvis.DelayedTask;
import zennotec.launcher.jarvis.FolderFragment;
import zennotec.launcher.jarvis.HomeButtonClickListener;
import zennotec.launcher.jarvis.HostReloadReceiver;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.LongPressTouchListener;
import zennotec.launcher.jarvis.MenuClickListener2;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.ScaledDragShadowBuilder;
import zennotec.launcher.jarvis.SectionRecyclerAdapter;
import zennotec.launcher.jarvis.dialer.ContactInfo;

import com.google.android.gms.internal.ads.zj;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

/**
 * Runs one of several small tasks, chosen by {@code kind}, on {@code target}.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch of run(); it is final, so one instance always runs the same job.
     */
    public final int kind;
    /**
     * Holds the object the chosen branch casts and works on. It is left null by the one-argument
     * constructor, so that constructor only fits kinds whose branch does not read target.
     */
    public Object target;

    public ActionRunnable(int i) {
        this.kind = i;
    }

    public ActionRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind 5 and stores only the callback as target; the client argument is not kept.
     */
    public ActionRunnable(G2.l_2 client, w_2 callback) {
        this.kind = 5;
        this.target = callback;
    }

    /**
     * Fixes kind 12 and stores the uploader as target; the flag is not kept. Kind 12 then calls
     * B() on the uploader's d field.
     */
    public ActionRunnable(T_2 uploader, boolean flag) {
        this.kind = 12;
        this.target = uploader;
    }

    /**
     * Fixes kind 14, which builds and starts up the service's components; the options argument is
     * not kept.
     */
    public ActionRunnable(y1_2 service, N2.b_2 options) {
        this.kind = 14;
        this.target = service;
    }

    /**
     * Filters contacts and installed apps against the current text of the static search box and
     * refreshes both result adapters. Target must be a DelayedTask whose target is a
     * SearchTextWatcher whose target is the AppSearchFragment.
     */
    private final void updateSearchResults() {
        AppSearchFragment fragment = (AppSearchFragment) ((SearchTextWatcher) ((DelayedTask) this.target).target).target;
        fragment.getClass();
        // The length is measured after trimming, so a blank query clears both lists and notifies
        // the adapters. Matching still uses the untrimmed text.
        int length = AppSearchFragment.searchBox.getText().toString().trim().length();
        // Both result lists are cleared before any branch, so stale results never outlive a
        // changed query, even when the query is blank.
        fragment.searchedApps.clear();
        fragment.contactsList.clear();
        if (length > 0) {
            String query = AppSearchFragment.searchBox.getText().toString();
            synchronized (fragment.searchedApps) {
                fragment.searchedApps.clear();
            }
            synchronized (fragment.contactsList) {
                fragment.contactsList.clear();
            }
            // Contacts are only searched once the fragment reports them loaded; until then the
            // contact list stays empty and its adapter is not notified.
            if (fragment.isLoaded) {
                ArrayList<ContactInfo> matches = new ArrayList<>();
                for (ContactInfo contact : (ArrayList<ContactInfo>) AppSearchFragment.contactNames) {
                    String name = contact.name;
                    if (name != null && query != null) {
                        String lowerName = name.toLowerCase();
                        String lowerQuery = query.toLowerCase();
                        String[] words = lowerName.split(" ");
                        boolean matched = false;
                        // Example: for the name "Anna Maria", the query "mar" matches because the
                        // word "maria" starts with it, and "ria" matches through contains(). The
                        // two-letter query "ma" fails because only the first word "anna" is
                        // tested.
                        if (lowerQuery.length() >= 3) {
                            // longer queries may match the start of any word or the middle of the name
                            for (String word : words) {
                                // The contains() test does not depend on the word, so any query of
                                // three or more characters found anywhere in the lowercased name
                                // matches on the first word checked.
                                if (word.startsWith(lowerQuery) || lowerQuery.length() > 2 && lowerName.contains(lowerQuery)) {
                                    matched = true;
                                    break;
                                }
                            }
                        } else {
                            // short queries only match the start of the first word
                            matched = words.length > 0 && words[0].startsWith(lowerQuery);
                        }
                        if (matched) {
                            matches.add(contact);
                        }
                    }
                }
                if (!matches.isEmpty()) {
                    // Sorting happens before truncation, so the five contacts kept for a short
                    // query are the first five in the comparator's order.
                    matches.sort(new comparators.NameComparator(7));
                    // This uses the untrimmed query length. For example, "ab " counts as three
                    // characters, so its result list is cut to five.
                    if (query.length() <= 3 && matches.size() > 5) {
                        matches = new ArrayList<>(matches.subList(0, 5));
                    }
                    synchronized (fragment.contactsList) {
                        fragment.contactsList.addAll(matches);
                    }
                    // Visibility 0 shows the contact title and container, and 8 removes them from
                    // layout when nothing matched.
                    fragment.contactTitle.setVisibility(0);
                    fragment.contactsContainer.setVisibility(0);
                } else {
                    fragment.contactTitle.setVisibility(8);
                    fragment.contactsContainer.setVisibility(8);
                }
                fragment.contactsAdapter.notifyDataSetChanged();
            }
            if (fragment.appSearchEnable) {
                // Apps whose label starts with the query come first. If there are fewer than four,
                // apps whose label merely contains the query are appended. Example: for "cal",
                // "Calendar" and "Calculator" match as prefixes and "Local" is appended, giving
                // three results.
                ArrayList<AppEntry> apps = new ArrayList<>();
                String lowerQuery = query.toLowerCase();
                for (AppEntry entry : (ArrayList<AppEntry>) fragment.installedApps) {
                    if (entry.label.toLowerCase().startsWith(lowerQuery)) {
                        apps.add(entry);
                    }
                }
                if (apps.size() < 4) {
                    for (AppEntry entry : (ArrayList<AppEntry>) fragment.installedApps) {
                        // The contains() check on the list keeps prefix matches from being added a
                        // second time.
                        if (entry.label.toLowerCase().contains(lowerQuery) && !apps.contains(entry)) {
                            apps.add(entry);
                        }
                    }
                }
                synchronized (fragment.searchedApps) {
                    fragment.searchedApps.addAll(apps);
                }
                // The suggestions container is hidden when no app matched.
                fragment.suggestionsContainer.setVisibility(!fragment.searchedApps.isEmpty() ? 0 : 8);
                fragment.appAdapter.notifyDataSetChanged();
            }
        } else {
            // For a blank query the lists were already cleared above, so only the adapters are
            // told to redraw.
            if (fragment.isLoaded) {
                fragment.contactsAdapter.notifyDataSetChanged();
            }
            if (fragment.appSearchEnable) {
                fragment.appAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The read lock is held across the checks and the query and released in finally,
                // even when a step returns early or throws.
                Lock lock = ((i_2) this.target).c.h.readLock();
                Set<Integer> set = null;
                lock.lock();
                try {
                    if (!((i_2) this.target).a()) {
                        return;
                    }
                    // compareAndSet(true, false) tests and clears the flag in one step. A run that
                    // finds it already false returns here and does nothing.
                    if (!((i_2) this.target).d.compareAndSet(true, false)) {
                        return;
                    }
                    if (((i_2) this.target).c.c.T().O()) {
                        return;
                    }
                    o_2 database = ((i_2) this.target).c;
                    // When the database's f flag is set, collection runs between db.d() and
                    // db.g(). c0() is reached only if collection did not throw, and g() runs
                    // through finally either way.
                    if (database.f) {
                        G0.b_2 db = database.c.T();
                        db.d();
                        try {
                            set = collectInvalidatedIds();
                            db.c0();
                        } finally {
                            db.g();
                        }
                    } else {
                        set = collectInvalidatedIds();
                    }
                } catch (IllegalStateException | SQLiteException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                } finally {
                    lock.unlock();
                    ((i_2) this.target).getClass();
                }
                // Observers are only visited when at least one invalidated id was collected.
                if (set != null && !set.isEmpty()) {
                    synchronized (((i_2) this.target).h) {
                        o.b_2 observers = (o.b_2) ((i_2) this.target).h.iterator();
                        if (observers.hasNext()) {
                            ((h) ((Map.Entry) observers.next()).getValue()).getClass();
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 1:
                IOException timeout = new IOException("TIMEOUT");
                // trySetException succeeds only if the task has not already completed, so the
                // warning is logged only when this timeout is what finished the task.
                if (((com.google.android.gms.tasks.TaskCompletionSource) this.target).trySetException(timeout)) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 2:
                ((G2.o_2) this.target).e();
                return;
            case 3:
                // Target is a ClientRunnable whose own target is the API client. The disconnect
                // message is prefixed with the runtime class name of the client.
                G2.o_2 apiClient = (G2.o_2) ((ClientRunnable) this.target).target;
                F2.c_2 client = apiClient.r;
                String name = client.getClass().getName();
                client.d(name.concat(" disconnecting because it was signed out."));
                return;
            case 4:
                ((x_2) this.target).w.b(new E2.b_2(4));
                return;
            case 5:
                throw null;
            case 6:
                // Resets the pager's scroll state to 0 before calling q() on it.
                compat.PagerHost viewPager = (compat.PagerHost) this.target;
                viewPager.setScrollState(0);
                viewPager.q();
                return;
            case 7:
                // Clicks the view reached through s.w, then snaps its drawables to their current
                // state so no state-change animation plays.
                View view = ((compat.TextInputHost) this.target).s.w;
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 8:
                R2.e idStore = (R2.e) this.target;
                // A stored time of -1 is used as the default, meaning no last-used time has been
                // recorded, and no expiry is computed in that case.
                long lastUsed = R2.e.N((Context) idStore.r).getLong("app_set_id_last_used_time", -1L);
                long expiry;
                if (lastUsed != -1L) {
                    // Example: with lastUsed 1000, expiry is 33696001000. The stored id is cleared
                    // only once the current time passes that value.
                    expiry = lastUsed + 33696000000L;
                } else {
                    expiry = -1L;
                }
                if (expiry != -1 && System.currentTimeMillis() > expiry) {
                    Context context = (Context) idStore.r;
                    // commit() writes synchronously and returns false on failure. The two removals
                    // are checked separately, so one failing does not stop the other.
                    if (!R2.e.N(context).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        // String.valueOf keeps a null package name from throwing. When the name is
                        // empty, the message is logged without a suffix.
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName2 = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName2) : new String("Failed to clear app set ID last used time for App "));
                    }
                    return;
                }
                return;
            case 9:
                compat.WorkerHost worker = (compat.WorkerHost) this.target;
                try {
                    // The work result goes to v.i and any Throwable goes to v.j, so a failing
                    // doWork() never propagates out of run().
                    androidx.work.ListenableWorker.Result result = worker.doWork();
                    worker.v.i(result);
                    return;
                } catch (Throwable error) {
                    worker.v.j(error);
                    return;
                }
            case 10:
                W.e autoScroll = (W.e) this.target;
                // Each step runs only while E is set. Clearing E stops the chain, because this
                // runnable is then not posted again.
                if (autoScroll.E) {
                    boolean needsReset = autoScroll.C;
                    W.a_2 scroller = autoScroll.q;
                    // On the first step after C is set, the scroller's start time and f are set to
                    // the current animation time, g is set to -1 and h to 0.5. This makes f
                    // nonzero before the delta is computed below.
                    if (needsReset) {
                        autoScroll.C = false;
                        scroller.getClass();
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.e_2 = startTime;
                        scroller.g = -1L;
                        scroller.f = startTime;
                        scroller.h = 0.5f;
                    }
                    // Stops once g is positive and more than i milliseconds have passed since g.
                    if (scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) {
                        autoScroll.E = false;
                        return;
                    }
                    boolean canScroll = autoScroll.k();
                    View targetView = autoScroll.s;
                    if (canScroll) {
                        // When D is set, an ACTION_CANCEL event (action 3) is sent to the target
                        // view once, so the view abandons the touch gesture it was tracking before
                        // scrolling starts.
                        if (autoScroll.D) {
                            autoScroll.D = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            targetView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        if (scroller.f == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(now);
                        // elapsed is the time since the previous step, and f is moved forward to
                        // now so the next step measures only its own frame.
                        long elapsed = now - scroller.f;
                        scroller.f = now;
                        // The factor 4v − 4v² is largest when v is 0.5. Example: v = 0.5, elapsed
                        // 16 ms and d = 2 gives 16 × 1 × 2 = 32 pixels. With v = 0.25 the factor
                        // drops to 0.75, giving 24 pixels.
                        int delta = (int) (elapsed * ((value * 4.0f) + (((-4.0f) * value) * value)) * scroller.d);
                        autoScroll.G.scrollListBy(delta);
                        WeakHashMap viewCompatMap = P_2.a;
                        // Re-posting this same instance schedules the next step for the next
                        // animation frame.
                        targetView.postOnAnimation(this);
                        return;
                    }
                    autoScroll.E = false;
                    return;
                }
                return;
            case 11:
                ((Z.e) this.target).s(0);
                return;
            case 12:
                ((y1_2) ((T_2) this.target).d).B();
                return;
            case 13:
                n1_2 backgroundTask = (n1_2) this.target;
                zj holder = backgroundTask.s;
                ((k1_2) holder.s).i();
                k1_2 sessionHost = (k1_2) holder.s;
                sessionHost.zzj().C.g("Application going to the background");
                sessionHost.g().J.a(true);
                sessionHost.i();
                sessionHost.t = true;
                m0_2 measurementHost = (m0_2) sessionHost.q;
                // The flag from w.u with v_2.G0 only chooses the order of the two calls: v.b with
                // the stored timestamp, and a() on v.s. Both are skipped when w.x() is true.
                if (!measurementHost.w.x()) {
                    boolean reportFirst = measurementHost.w.u(null, v_2.G0);
                    long timestamp = backgroundTask.r;
                    if (reportFirst) {
                        sessionHost.v.b(timestamp, false, false);
                        ((p1_2) sessionHost.v.s).a();
                    } else {
                        ((p1_2) sessionHost.v.s).a();
                        sessionHost.v.b(timestamp, false, false);
                    }
                }
                M_2 logger = sessionHost.zzj();
                Long backgroundedAt = backgroundTask.q;
                logger.B.f(backgroundedAt, "Application backgrounded at: timestamp_millis");
                return;
            case 14:
                y1_2 service = (y1_2) this.target;
                // Components are created in a fixed order, and each has o() called on it before it
                // is assigned to the service. C is only set to true after all of them exist.
                service.d().i();
                service.A = new Z_2(service);
                Z2.i_2 storage = new Z2.i_2(service);
                storage.o();
                service.s = storage;
                Z2.e component = service.M();
                b0_2 config = service.q;
                E_2.i(config);
                component.t = config;
                j1_2 stateStore = new j1_2(service);
                stateStore.o();
                service.y = stateStore;
                H1_2 uploadComponent = new H1_2(service);
                uploadComponent.o();
                service.v = uploadComponent;
                Z2.P_2 pendingComponent = new Z2.P_2(service, 1);
                pendingComponent.o();
                service.x = pendingComponent;
                t1_2 batchComponent = new t1_2(service);
                batchComponent.o();
                service.u = batchComponent;
                service.t = new T_2(service);
                if (service.H != service.I) {
                    service.zzj().v.e(service.H, service.I, "Not all upload components initialized");
                }
                service.C = true;
                service.d().i();
                Z2.i_2 currentStorage = service.s;
                // y1_2.m checks the storage field before it is used, and the field is read again
                // after m0() runs.
                y1_2.m(currentStorage);
                currentStorage.m0();
                Z2.i_2 checkedStorage = service.s;
                y1_2.m(checkedStorage);
                checkedStorage.i();
                checkedStorage.n();
                // Stale rows are pruned only when R() is true and the configured window is
                // nonzero.
                if (checkedStorage.R() && ((Long) v_2.f0.a(null)).longValue() != 0) {
                    SQLiteDatabase sqlDatabase = checkedStorage.q();
                    ((m0_2) checkedStorage.q).D.getClass();
                    // Rows are deleted whose timestamp differs from now by more than the window.
                    // Example: with a window of 1000, now at 5000 and a row at 3500, the gap of
                    // 1500 exceeds the window and the row is deleted; a row at 4500 is kept.
                    int deleted = sqlDatabase.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(v_2.f0.a(null))});
                    if (deleted > 0) {
                        M_2 storageLogger = checkedStorage.zzj();
                        Integer rowsDeleted = Integer.valueOf(deleted);
                        storageLogger.D.f(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                    }
                }
                // The current time is written only when the stored value is still 0, so a time
                // recorded earlier is never overwritten here.
                if (service.y.w.a() == 0) {
                    X_2 firstRunTime = service.y.w;
                    ((L2.c_2) service.zzb()).getClass();
                    firstRunTime.b(System.currentTimeMillis());
                }
                service.B();
                return;
            case 15:
                m0_2 measurement = (m0_2) this.target;
                m0_2.e(measurement.B);
                measurement.B.i();
                // Only when q0() returns 1 is a new l0_2 task of kind 3, pointed at F, started on
                // its own thread. Otherwise the call is logged as not eligible.
                if (measurement.B.q0() == 1) {
                    m0_2.b(measurement.F);
                    l0_2 triggerTask = new l0_2(3);
                    triggerTask.r = measurement.F;
                    new Thread(triggerTask).start();
                    return;
                }
                m0_2.f(measurement.y);
                measurement.y.y.g("registerTrigger called but app not eligible");
                return;
            case 16:
                try {
                    androidx.activity.j_2.f((androidx.activity.j_2) this.target);
                    return;
                } catch (IllegalStateException e) {
                    // Exactly two failures are swallowed, each matched by its full message text:
                    // an action attempted after state was saved, and a missing fragment host
                    // handler. Any other exception is rethrown.
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e) {
                    if (TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e;
                }
            case 17:
                androidx.fragment.app.e transition = (androidx.fragment.app.e) this.target;
                // Ends the pending view transition on b for view c before calling e() on d.
                transition.b.endViewTransition(transition.c);
                transition.d.e();
                return;
            case 18:
                S_2.a(4, (ArrayList) this.target);
                return;
            case 19:
                androidx.fragment.app.l_2 dialogFragment = (androidx.fragment.app.l_2) this.target;
                dialogFragment.o0.onDismiss(dialogFragment.w0);
                return;
            case 20:
                ((FragmentManager) this.target).executePendingTransactions();
                return;
            case 21:
                Object pending;
                // The pending value is read and replaced with y_2.k in one synchronized step, and
                // e() is called after the lock is released.
                synchronized (((y_2) this.target).a) {
                    pending = ((y_2) this.target).f;
                    ((y_2) this.target).f = y_2.k;
                }
                ((y_2) this.target).e(pending);
                return;
            case 22:
                AllAppsFragment allAppsFragment = (AllAppsFragment) this.target;
                // The popup needs a live activity. A detached fragment skips both the popup and
                // the haptic feedback.
                if (allAppsFragment.getActivity() != null) {
                    AppPopupHelper.showAppPopup(allAppsFragment.getActivity(), AllAppsFragment.sectionBar, AllAppsFragment.iconPadding, AllAppsFragment.startY, AllAppsFragment.startX, AllAppsFragment.searchText, AllAppsFragment.filterText, AllAppsFragment.lastQuery, false, false);
                    // Feedback constant 0 is the long-press haptic.
                    AllAppsFragment.sectionBar.performHapticFeedback(0);
                    return;
                }
                return;
            case 23:
                ((HostReloadReceiver) this.target).host.loadApps();
                return;
            case 24:
                // Shrinks the toggle icon to 80 percent before switching layouts.
                AllAppsFragment.appIcon.animate().scaleX(0.8f).scaleY(0.8f);
                HomeButtonClickListener homeButtonClickListener = (HomeButtonClickListener) this.target;
                Context appContext = homeButtonClickListener.host.context;
                boolean utilsFlag = JarvisUtils.flag;
                SharedPreferences lastAppUpdatePreferences = MyApplication.getPreferences(appContext);
                lastAppUpdatePreferences.edit();
                // A missing preference counts as grid mode, so the first tap switches to the list
                // layout.
                boolean gridMode = lastAppUpdatePreferences.getBoolean("isGridMode", true);
                AllAppsFragment fragment = homeButtonClickListener.host;
                // Each branch writes the opposite mode, swaps the icon, tints it with the theme
                // colour and installs a new SectionRecyclerAdapter whose last argument matches the
                // new mode.
                if (gridMode) {
                    androidx.recyclerview.widget.AppHelpers.putBoolean(fragment.context, "isGridMode", false);
                    AllAppsFragment.appIcon.setImageResource(R.drawable.list2);
                    AllAppsFragment.appIcon.getDrawable().setColorFilter(JarvisUtils.getColor2(fragment.context), PorterDuff.Mode.MULTIPLY);
                    AllAppsFragment.adapter = new SectionRecyclerAdapter(fragment, fragment.context, AllAppsFragment.sections, false);
                    AllAppsFragment.indexScrollView.setAdapter(AllAppsFragment.adapter);
                    return;
                }
                AllAppsFragment.appIcon.setImageResource(R.drawable.grid2);
                AllAppsFragment.appIcon.getDrawable().setColorFilter(JarvisUtils.getColor2(fragment.context), PorterDuff.Mode.MULTIPLY);
                MyApplication.getPreferences(fragment.context).edit().putBoolean("isGridMode", true).apply();
                AllAppsFragment.adapter = new SectionRecyclerAdapter(fragment, fragment.context, AllAppsFragment.sections, true);
                AllAppsFragment.indexScrollView.setAdapter(AllAppsFragment.adapter);
                return;
            case 25:
                MenuClickListener2 menuClickListener2 = (MenuClickListener2) this.target;
                // The bar colours are changed only while the fragment is added and has both a
                // context and a window, because requireActivity() throws on a detached fragment.
                if (menuClickListener2.host.isAdded() && menuClickListener2.host.context != null && menuClickListener2.host.requireActivity().getWindow() != null) {
                    // Colour 0 is fully transparent, so both bars show the content behind them.
                    menuClickListener2.host.requireActivity().getWindow().setNavigationBarColor(0);
                    menuClickListener2.host.requireActivity().getWindow().setStatusBarColor(0);
                    return;
                }
                return;
            case 26:
                // Target here is the kind 27 runnable that posted this one. Its target is the
                // LongPressTouchListener.
                ActionRunnable parent = (ActionRunnable) this.target;
                // The attachment check is repeated because this runs 500 ms after the long press,
                // when the folder may already be gone.
                if (((LongPressTouchListener) parent.target).host.isAdded()) {
                    LongPressTouchListener touchListener = (LongPressTouchListener) parent.target;
                    if (touchListener.host.getActivity() != null) {
                        androidx.fragment.app.FragmentActivity activity = touchListener.host.getActivity();
                        RelativeLayout container = touchListener.layout;
                        FolderFragment folder = touchListener.host;
                        float popupY = folder.startY;
                        float popupX = folder.startX;
                        // The empty string fills the argument that the all-apps and search popups
                        // pass as their last query; the first boolean is true only for this folder
                        // popup.
                        AppPopupHelper.showAppPopup(activity, container, touchListener.index, popupY, popupX, touchListener.packageName, touchListener.className, "", true, false);
                        return;
                    }
                }
                Log.w("appContainerTouch", "Fragment not attached \u2014 skipping showPopApp()");
                return;
            case 27:
                LongPressTouchListener longPressTouchListener = (LongPressTouchListener) this.target;
                if (longPressTouchListener.host.getActivity() != null) {
                    RelativeLayout relativeLayout = longPressTouchListener.layout;
                    relativeLayout.performHapticFeedback(0);
                    // The popup is scheduled only when an activity is present. It is posted on the
                    // Looper of the current thread, 500 ms after the haptic.
                    new Handler().postDelayed(new ActionRunnable(26, this), 500L);
                }
                // The pending package, class and index are recorded on FolderFragment even without
                // an activity, so the drag below always has them.
                FolderFragment.pendingPackage = longPressTouchListener.packageName;
                FolderFragment.pendingActivity = longPressTouchListener.className;
                FolderFragment.pendingIndex = longPressTouchListener.index;
                FolderFragment folderFragment = longPressTouchListener.host;
                String folderName = folderFragment.folderName;
                folderFragment.fadeActions(true);
                // The layout itself is passed as the drag's local state, and a
                // ScaledDragShadowBuilder supplies the shadow.
                longPressTouchListener.layout.startDrag(null, new ScaledDragShadowBuilder(longPressTouchListener.layout, 0), longPressTouchListener.layout, 0);
                // Visibility 4 hides the item while it keeps its space. The tag marks it as being
                // dragged within a folder.
                longPressTouchListener.layout.setVisibility(4);
                longPressTouchListener.layout.setTag("IN_FOLDER_DRAG_TAG");
                return;
            case 28:
                updateSearchResults();
                return;
            default:
                // Any kind not handled above, including values past 28 and negatives, shows the
                // search popup, so target must then be an AppSearchFragment.
                AppSearchFragment searchFragment = (AppSearchFragment) this.target;
                if (searchFragment.getActivity() != null) {
                    AppPopupHelper.showAppPopup(searchFragment.getActivity(), AppSearchFragment.searchList, AppSearchFragment.SuggestionIconSize, AppSearchFragment.startY, AppSearchFragment.startX, AppSearchFragment.contactQuery, AppSearchFragment.appQuery, AppSearchFragment.lastQuery, false, false);
                    return;
                }
                return;
        }
    }

    /**
     * Collects the first column of every modification-log row marked invalidated = 1 into a set.
     * Target must be the same object kind 0 works on.
     */
    public HashSet collectInvalidatedIds() {
        HashSet hashSet = new HashSet();
        o_2 database = ((i_2) this.target).c;
        androidx.sqlite.db.SimpleSQLiteQuery query = new androidx.sqlite.db.SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;");
        // a() and b() are called on the database before the cursor is opened.
        database.a();
        database.b();
        Cursor cursor = database.c.T().a0(query);
        try {
            while (cursor.moveToNext()) {
                hashSet.add(Integer.valueOf(cursor.getInt(0)));
            }
        } finally {
            // The cursor is closed in finally, so it is released even when reading a row throws.
            cursor.close();
        }
        // f.d() is called only when at least one invalidated row was found. An empty set returns
        // without that call.
        if (!hashSet.isEmpty()) {
            ((i_2) this.target).f.d();
        }
        return hashSet;
    }
}
