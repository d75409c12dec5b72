/*
 * Turns gestures into launcher actions, with `mode` selecting the screen and the type of `target`.
 * Mode 0 is the home fragment held through a WeakReference, mode 1 a CategoryFragment, mode 2 a
 * WidgetPageFragment and mode 3 a SwipeCatcher. Modes 0 to 2 share the same handling: a double tap
 * requests a screen lock, and a long press on empty space vibrates and opens settings. Mode 3
 * turns vertical flings into panel or notification actions, and any gesture a mode does not handle
 * falls through to the default behaviour.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import zennotec.launcher.jarvis.category.CategoryFragment;
import zennotec.launcher.jarvis.settings.SettingsPage;
import zennotec.launcher.jarvis.utils.SwipeCatcher;
import zennotec.launcher.jarvis.widgetpage.WidgetPageFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.drag.DragState;
import app.apps.ExpandPanelTask;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.lang.ref.WeakReference;

public final class GestureActionListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final Object target;

    public GestureActionListener(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    /**
     * The home fragment is held through a WeakReference, so every mode-0 handler has to allow for
     * it being gone.
     */
    public GestureActionListener(HomeFragment homeFragment) {
        super();
        mode = 0;
        target = new WeakReference<>(homeFragment);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The tap is reported as consumed even when the home fragment or its context is gone and
        // no lock is requested.
        switch (mode) {
            case 0:
                HomeFragment fragment = ((WeakReference<HomeFragment>) target).get();
                if (fragment != null && fragment.getContext() != null) {
                    JarvisUtils.requestLock(fragment.getContext());
                }
                return true;
            case 1:
                JarvisUtils.requestLock(((CategoryFragment) target).context);
                return true;
            case 2:
                JarvisUtils.requestLock(((WidgetPageFragment) target).context);
                return true;
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Only mode 0 reports the down event as consumed.
        switch (mode) {
            case 0:
                return true;
            default:
                return super.onDown(e);
        }
    }

    /**
     * Mode 3 uses thresholds of 120 px of travel and 200 px/s of velocity on each axis. Mode 0
     * never consumes flings.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (mode) {
            case 0:
                return false;
            case 3:
                float deltaX = e1.getX() - e2.getX();
                boolean result = false;
                // Horizontal flings are not handled here
                if ((!(deltaX > 120.0F) || !(Math.abs(velocityX) > 200.0F))
                        && (!(e2.getX() - e1.getX() > 120.0F) || !(Math.abs(velocityX) > 200.0F))) {
                    // An upward fling, such as y 800 to 600 at -1500 px/s, expands the top panel
                    // when it is not expanded. The expand is posted 50 ms later. When the panel is
                    // already expanded, `a(true)` is called on the layout.
                    if (e1.getY() - e2.getY() > 120.0F && Math.abs(velocityY) > 200.0F) {
                        if (HomeFragment.dragTopLayout.getState() == DragState.EXPANDED) {
                            HomeFragment.dragTopLayout.a(true);
                        } else {
                            (new Handler()).postDelayed(new ExpandPanelTask(), 50L);
                        }
                    } else {
                        // A vertical fling that is too short or too slow returns false.
                        if (!(e2.getY() - e1.getY() > 120.0F) || !(Math.abs(velocityY) > 200.0F)) {
                            return result;
                        }
                        // With swipe-down-to-search off, a downward fling opens notifications
                        // through a local "do_stuff" broadcast. That needs the accessibility
                        // service to be on; when it is off, the info dialog is shown, and that
                        // requires the catcher's context to be an Activity.
                        if (!MainActivity.swipeDownToSearch) {
                            SwipeCatcher catcher = (SwipeCatcher) target;
                            if (JarvisUtils.isAccessibilityServiceEnabled(catcher.context)) {
                                Context ctx = catcher.context;
                                Log.d("sender", "Broadcasting message");
                                Intent intent = new Intent("do_stuff");
                                intent.putExtra("key", "notification");
                                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                            } else {
                                JarvisUtils.showInfoDialog((Activity) catcher.context);
                            }
                        } else {
                            DragTopLayout dragLayout = HomeFragment.dragTopLayout;
                            if (dragLayout != null) {
                                dragLayout.y = true;
                            }
                        }
                    }

                    // Every vertical fling that passes both thresholds is consumed, whichever
                    // branch ran.
                    result = true;
                }

                return result;
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        WidgetPageFragment widgetFragment;
        Context ctxt;

        switch (mode) {
            case 0:
                HomeFragment homeFragment = ((WeakReference<HomeFragment>) target).get();

                // `requireContext` throws on a detached fragment, so attachment is checked first
                // and only a warning is logged when it fails.
                if (homeFragment != null && homeFragment.isAdded()) {
                    Vibrator vibrator = (Vibrator) homeFragment.requireContext().getSystemService(Context.VIBRATOR_SERVICE);

                    if (vibrator != null) {
                        // A 50 ms vibration at the default amplitude gives haptic feedback before
                        // settings opens.
                        vibrator.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE));
                    }

                    homeFragment.startActivity(new Intent(homeFragment.requireContext(), SettingsPage.class));
                } else {
                    Log.w("GestureSwipe", "Fragment not attached. Skipping startActivity.");
                }

                break;
            case 1:
                CategoryFragment categoryFragment = (CategoryFragment) target;

                // Only a long press on empty space opens settings. A press over a list item is
                // left to the item's own handlers.
                if (categoryFragment.recyclerView.findChildViewUnder(e.getX(), e.getY()) == null) {
                    ctxt = categoryFragment.context;
                    Vibrator vibrator = (Vibrator)ctxt.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE));
                    }

                    categoryFragment.startActivity(new Intent(categoryFragment.context, SettingsPage.class));
                }
                break;
            case 2:
                widgetFragment = (WidgetPageFragment)this.target;
                if (widgetFragment.widgetList.findChildViewUnder(e.getX(), e.getY()) == null) {
                    ctxt = widgetFragment.context;
                    Vibrator vibrator = (Vibrator)ctxt.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE));
                    }

                    widgetFragment.startActivity(new Intent(widgetFragment.context, SettingsPage.class));
                }
                break;
            default:
                super.onLongPress(e);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (mode) {
            case 0:
                // A confirmed single tap on home dismisses any open app popup.
                AppPopupHelper.dismissPopup();
                return true;
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        CategoryFragment cat;

        switch (mode) {
            case 1:
                cat = (CategoryFragment)this.target;
                // In edit mode, a tap outside every item leaves edit mode.
                if (cat.isEditing() && cat.recyclerView.findChildViewUnder(e.getX(), e.getY()) == null) {
                    cat.setEditMode(false);
                    return true;
                }

                return super.onSingleTapUp(e);
            case 2:
                WidgetPageFragment widget = (WidgetPageFragment)this.target;
                // On the widget page, any tap ends edit mode. Outside edit mode, an empty page
                // shows the add hint. Otherwise the tap is not consumed, so it can reach other
                // handlers.
                if (widget.isEditMode()) {
                    widget.setEditMode(false);
                    return true;
                }

                if (widget.widgetItems.isEmpty()) {
                    widget.showAddHint();
                    return true;
                }

                return false;
            default:
                return super.onSingleTapUp(e);
        }
    }
}
