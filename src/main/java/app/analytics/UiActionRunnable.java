/*
 * Performs one of the jobs numbered 0 to 13 chosen by type, each acting on static state held by
 * other classes, so those fields must be set before the runnable is posted. The jobs include a
 * search-box tap, hiding and restoring home views, sliding the home icons, closing a popup after
 * three seconds, loading EmojiCompat inside a trace section and clearing JarvisUtils.forceReload;
 * types 2, 6, 11 and 12 do nothing.
 */
package app.analytics;

import android.os.SystemClock;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.ViewPropertyAnimator;
import android.widget.PopupWindow;

import androidx.emoji2.text.EmojiCompat;

import zennotec.launcher.jarvis.AppPopupHelper;
import zennotec.launcher.jarvis.AppSearchFragment;
import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.news.NewsHeaderFragment;
import zennotec.launcher.jarvis.utils.SwipeCatcher;

import com.google.android.gms.internal.measurement.X1;

import compat.TraceSupport;

import github.chenupt.dragtoplayout.DragTopLayout;

public final class UiActionRunnable implements Runnable {
    public final int type;

    public UiActionRunnable(int n) {
        this.type = n;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                JarvisUtils.forceReload = false;
                return;
            }
            case 13: {
                // No break follows, so type 13 runs into the empty return shared with 12, 11 and
                // 6, ending up the same as the default branch.
                JarvisUtils.forceReload = false;
            }
            case 12: 
            case 11: 
            case 6: {
                return;
            }
            case 10: {
                // Below 3000 ms since the popup was shown, the runnable re-posts itself for the
                // remainder: shown 1200 ms ago means another check in 1800 ms.
                long l = SystemClock.uptimeMillis() - AppPopupHelper.lastShownTime;
                if (l < 3000L) {
                    AppPopupHelper.mainHandler.postDelayed(this, 3000L - l);
                    return;
                }
                PopupWindow popupWindow = (PopupWindow)AppPopupHelper.popupRef.get();
                if (popupWindow == null) return;
                if (!popupWindow.isShowing()) return;
                popupWindow.dismiss();
                return;
            }
            case 9: {
                // 8 is View.GONE and 0 is View.VISIBLE: the news bottom bar hides, the calendar is
                // emptied and the swipe catcher is shown again.
                NewsHeaderFragment.bottomContainer.setVisibility(8);
                HomeFragment.calendarContainer.removeAllViews();
                HomeFragment.swipeCatcher.setVisibility(0);
                SwipeCatcher swipeCatcher = HomeFragment.swipeCatcher;
                if (swipeCatcher == null) return;
                HomeFragment.animateFolderPreview(swipeCatcher, HomeFragment.avatarImage, false, null, 2.8f);
                return;
            }
            case 8: {
                // A down followed by an up event simulates a tap on the search box
                AppSearchFragment.searchBox.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, 0.0f, 0.0f, 0));
                // Action 1 is ACTION_UP, closing the ACTION_DOWN (action 0) sent just before, both
                // at (0, 0) and the current uptime.
                AppSearchFragment.searchBox.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 1, 0.0f, 0.0f, 0));
                return;
            }
            case 7: {
                HomeFragment.swipeCatcher.setVisibility(8);
                return;
            }
            case 5: {
                // Returns early while appSlotTopLeft is unset; otherwise every icon's translation
                // goes back to 0 and the divider's vertical scale to 1 over 300 ms, undoing type
                // 4.
                if (HomeFragment.appSlotTopLeft == null) return;
                ViewPropertyAnimator b2 = HomeFragment.lowerLeftIcon.animate().translationY(0.0f);
                long l = 300L;
                b2.setDuration(l);
                HomeFragment.lowerRightIcon.animate().translationY(0.0f).setDuration(l);
                HomeFragment.lowerMidLeftIcon.animate().translationY(0.0f).setDuration(l);
                HomeFragment.lowerMidRightIcon.animate().translationY(0.0f).setDuration(l);
                HomeFragment.upperLeftIcon.animate().translationY(0.0f).setDuration(l);
                HomeFragment.upperRightIcon.animate().translationY(0.0f).setDuration(l);
                HomeFragment.upperMidLeftIcon.animate().translationY(0.0f).setDuration(l);
                HomeFragment.upperMidRightIcon.animate().translationY(0.0f).setDuration(l);
                HomeFragment.verticalDivider.animate().scaleY(1.0f).setDuration(l);
                return;
            }
            case 4: {
                // Lower icons move up and upper icons down by 40% or 55% of screenWidth, so on a
                // 1080-wide screen the outer pairs move 432 and the middle pairs 594, while the
                // divider's vertical scale drops to 0, all over 300 ms.
                ViewPropertyAnimator b3 = HomeFragment.lowerLeftIcon.animate().translationY(HomeFragment.screenWidth * -40 / 100);
                long l = 300L;
                b3.setDuration(l);
                HomeFragment.lowerRightIcon.animate().translationY(HomeFragment.screenWidth * -40 / 100).setDuration(l);
                HomeFragment.lowerMidLeftIcon.animate().translationY(HomeFragment.screenWidth * -55 / 100).setDuration(l);
                HomeFragment.lowerMidRightIcon.animate().translationY(HomeFragment.screenWidth * -55 / 100).setDuration(l);
                HomeFragment.upperLeftIcon.animate().translationY(HomeFragment.screenWidth * 40 / 100).setDuration(l);
                HomeFragment.upperRightIcon.animate().translationY(HomeFragment.screenWidth * 40 / 100).setDuration(l);
                HomeFragment.upperMidLeftIcon.animate().translationY(HomeFragment.screenWidth * 55 / 100).setDuration(l);
                HomeFragment.upperMidRightIcon.animate().translationY(HomeFragment.screenWidth * 55 / 100).setDuration(l);
                HomeFragment.verticalDivider.animate().scaleY(0.0f).setDuration(l);
                return;
            }
            case 3: {
                DragTopLayout dragTopLayout = HomeFragment.dragTopLayout;
                if (dragTopLayout == null) return;
                dragTopLayout.a(true);
                return;
            }
            case 2: {
                return;
            }
            case 1: {
                // The finally block ends the trace section even if loading throws, keeping
                // beginSection and endSection paired; the isConfigured check avoids
                // EmojiCompat.get(), which throws when no config is installed.
                try {
                    int apiLevel = TraceSupport.apiLevel;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                }
                finally {
                    int apiLevel = TraceSupport.apiLevel;
                    Trace.endSection();
                }
                return;
            }
            case 0: {
                X1.k.incrementAndGet();
                return;
            }
        }
    }
}
