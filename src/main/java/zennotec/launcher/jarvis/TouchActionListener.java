/*
 * Turns raw touch events on an app row into a tap or a delayed press, with mode 0 for the all-apps
 * adapter and any other mode for search results. On every event it copies the entry into static
 * fields of AllAppsFragment or AppSearchFragment, where the delayed tasks posted here can read it.
 * A down posts a task 200 ms ahead; an up within 600 ms removes it and launches the app; moving
 * more than 25 px or a cancel removes it. Both branches return true, so the row consumes every
 * event it gets.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ListStore;

import app.apps.AppEntry;
import app.apps.AppLauncher;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;

public final class TouchActionListener implements View.OnTouchListener {
    /**
     * Cast to AppGridAdapter in mode 0 and to AppListAdapter otherwise; any other adapter type
     * throws ClassCastException.
     */
    public final RecyclerView.Adapter adapter;
    public final AppEntry appInfo;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final int mode;

    public TouchActionListener(RecyclerView.Adapter adapter, AppEntry appInfo, int position, RecyclerView.ViewHolder holder,int mode) {
        this.mode=mode;
        this.adapter = adapter;
        this.appInfo = appInfo;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RecyclerView.Adapter adapter = this.adapter;
        int position = this.position;
        AppEntry appInfo = this.appInfo;
        switch (mode){
            case 0:
                    // Rewritten on each event, not only on down; the user handle is stored as its
                    // String form.
                    AllAppsFragment.searchText = appInfo.packageName;
                    AllAppsFragment.filterText = appInfo.activityName;
                    AllAppsFragment.lastQuery = "" + appInfo.user;
                    AllAppsFragment.iconPadding = position;
                    AllAppsFragment$ChildRecyclerAdapter$MyViewHolder appHolder = (AllAppsFragment$ChildRecyclerAdapter$MyViewHolder) holder;
                    AllAppsFragment.sectionBar = appHolder.single_list;
                    // 0 is ACTION_DOWN: the time is stored, the row shrinks to 95% and
                    // appsLoadTask is posted 200 ms ahead.
                    if (motionEvent.getAction() == 0) {
                        AllAppsFragment.lastLoadTime = System.currentTimeMillis();
                        AllAppsFragment.isLoading = true;
                        AllAppsFragment.scaleLayout(appHolder.single_list, 1.0f, 0.95f, 1.0f, 0.95f);
                        if (AllAppsFragment.isLoading) {
                            AllAppsFragment.isLoading = false;
                            AllAppsFragment.mainHandler.postDelayed(AllAppsFragment.appsLoadTask, 200L);
                        }
                        // startX receives the raw Y and startY the raw X; the move branch reads
                        // them back in the same crossed order.
                        AllAppsFragment.startX = motionEvent.getRawY();
                        AllAppsFragment.startY = motionEvent.getRawX();
                    }
                    // 1 is ACTION_UP: an up 450 ms after down launches the app and one at 800 ms
                    // does not; removeCallbacks has effect only while the 200 ms task is still
                    // pending.
                    if (motionEvent.getAction() == 1) {
                        AllAppsFragment.isLoading = false;
                        long elapsed = System.currentTimeMillis() - AllAppsFragment.lastLoadTime;
                        if (elapsed < 600) {
                            AllAppsFragment.mainHandler.removeCallbacks(AllAppsFragment.appsLoadTask);
                            AllAppsFragment.scaleLayout(appHolder.single_list, 0.95f, 1.0f, 0.95f, 1.0f);
                            AppLauncher.launchApp(((AppGridAdapter) adapter).context, appInfo.packageName, appInfo.activityName, appInfo.user, view);
                        }
                        // Under 1200 ms the pending sectionTask is also removed from
                        // refreshHandler.
                        if (elapsed < 1200) {
                            AllAppsFragment.refreshHandler.removeCallbacks(AllAppsFragment.sectionTask);
                        }
                        // Scale is restored on every up, so a fast tap restores it twice.
                        AllAppsFragment.scaleLayout(appHolder.single_list, 0.95f, 1.0f, 0.95f, 1.0f);
                    }
                    // 2 is ACTION_MOVE: with a down at X 500, a move to 526 cancels and 525 does
                    // not; Y is checked only when X stays in range.
                    if (motionEvent.getAction() == 2) {
                        // moving more than 25px from the touch-down point cancels the pending press
                        float x = motionEvent.getRawX();
                        float y = motionEvent.getRawY();
                        float anchorX = AllAppsFragment.startY;
                        if (x > anchorX + 25 || x < anchorX - 25) {
                            AllAppsFragment.mainHandler.removeCallbacks(AllAppsFragment.appsLoadTask);
                            AllAppsFragment.scaleLayout(appHolder.single_list, 0.95f, 1.0f, 0.95f, 1.0f);
                        } else {
                            float anchorY = AllAppsFragment.startX;
                            if (y > anchorY + 25 || y < anchorY - 25) {
                                AllAppsFragment.mainHandler.removeCallbacks(AllAppsFragment.appsLoadTask);
                                AllAppsFragment.scaleLayout(appHolder.single_list, 0.95f, 1.0f, 0.95f, 1.0f);
                            }
                        }
                    }
                    // 3 is ACTION_CANCEL: both pending tasks go and the row regains full size.
                    if (motionEvent.getAction() == 3) {
                        AllAppsFragment.mainHandler.removeCallbacks(AllAppsFragment.appsLoadTask);
                        AllAppsFragment.refreshHandler.removeCallbacks(AllAppsFragment.sectionTask);
                        AllAppsFragment.scaleLayout(appHolder.single_list, 0.95f, 1.0f, 0.95f, 1.0f);
                    }
                    return true;
            default:
                    AppSearchFragment.contactQuery = appInfo.packageName;
                    AppSearchFragment.appQuery = appInfo.activityName;
                    AppSearchFragment.lastQuery = "" + appInfo.user;
                    AppSearchFragment.SuggestionIconSize = position;
                    GlobalSearchFrag$AppSearchAdapter$MyViewHolder searchHolder = (GlobalSearchFrag$AppSearchAdapter$MyViewHolder) holder;
                    AppSearchFragment.searchList = searchHolder.singleList;
                    // The search branch dims the row instead of scaling it, then posts delayedTask
                    // 200 ms ahead.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        JarvisUtils.applyDimFilter(((AppListAdapter) adapter).context, searchHolder.singleList);
                        AppSearchFragment.lastUpdateTime = System.currentTimeMillis();
                        AppSearchFragment.handler.postDelayed(AppSearchFragment.delayedTask, 200L);
                        AppSearchFragment.startX = motionEvent.getRawY();
                        AppSearchFragment.startY = motionEvent.getRawX();
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // A tap shorter than 600 ms cancels the pending task, resets alpha to 1.0
                        // and hides the keyboard when both the activity and searchBox exist.
                        if ((System.currentTimeMillis() - AppSearchFragment.lastUpdateTime) < 600) {
                            AppSearchFragment.handler.removeCallbacks(AppSearchFragment.delayedTask);
                            searchHolder.singleList.setAlpha(1.0f);
                            Activity app = ((AppListAdapter) adapter).mainScreen.getActivity();
                            androidx.fragment.app.Fragment hostFragment = ((AppListAdapter) adapter).mainScreen;
                            if (app != null && AppSearchFragment.searchBox != null) {
                                AppSearchFragment.searchBox.clearFocus();
                                Activity host = hostFragment.getActivity();
                                InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
                                View currentFocus = host.getCurrentFocus();
                                if (currentFocus == null) {
                                    // A blank View stands in when nothing has focus, so
                                    // getWindowToken can still be called.
                                    currentFocus = new View(host);
                                }
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                                }
                            }
                            // move the launched entry to the end of the recent apps list
                            Context context = ((AppListAdapter) adapter).context;
                            // Entries take the form package//activity//user; remove drops one
                            // equal entry, so tapping b in [a, b, c] gives [a, c, b].
                            String recentEntry = AppSearchFragment.contactQuery + "//" + AppSearchFragment.appQuery + "//" + AppSearchFragment.lastQuery;
                            ListStore recentApps = new ListStore(context);
                            ArrayList list = recentApps.getList("RECENT_APPS");
                            if (list.contains(recentEntry)) {
                                list.remove(recentEntry);
                            }
                            list.add(recentEntry);
                            recentApps.putList("RECENT_APPS", list);
                            // Launches with the statics written above for this entry and the row
                            // as the source view.
                            AppLauncher.launchApp(hostFragment.getActivity(), AppSearchFragment.contactQuery, AppSearchFragment.appQuery, appInfo.user, searchHolder.singleList);
                            DragTopLayout dragTopLayout = HomeFragment.dragTopLayout;
                            if (dragTopLayout != null) {
                                // Called only when HomeFragment.dragTopLayout has been set.
                                dragTopLayout.a(true);
                            }
                        }
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        // moving more than 25px from the touch-down point cancels the pending press
                        float rawX = motionEvent.getRawX();
                        float rawY = motionEvent.getRawY();
                        // Same 25 px rule as mode 0, but this branch changes no scale when
                        // cancelling.
                        float anchorX = AppSearchFragment.startY;
                        if (rawX > anchorX + 25 || rawX < anchorX - 25) {
                            AppSearchFragment.handler.removeCallbacks(AppSearchFragment.delayedTask);
                        } else {
                            float anchorY = AppSearchFragment.startX;
                            if (rawY > anchorY + 25 || rawY < anchorY - 25) {
                                AppSearchFragment.handler.removeCallbacks(AppSearchFragment.delayedTask);
                            }
                        }
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        // ACTION_CANCEL only removes the pending task; the row's alpha is not
                        // reset here.
                        AppSearchFragment.handler.removeCallbacks(AppSearchFragment.delayedTask);
                    }
                    return true;
        }
    }
}
