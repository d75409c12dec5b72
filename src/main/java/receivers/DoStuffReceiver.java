package receivers;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import zennotec.launcher.jarvis.RecentFragment;
import zennotec.launcher.jarvis.jarviswidgets.ClockWeatherFragment;
import zennotec.launcher.jarvis.recievers.MyAccService;
import zennotec.launcher.jarvis.widgetpage.WidgetPageFragment;

/**
 * Local broadcast receiver whose mode tells what the owner does with the message:
 * 4 RecentFragment ("RELOAD_RECENT_FRAGMENT"): rebuild the recent apps and contacts;
 * 5 ClockWeatherFragment ("apply_theme_widget"): repaint the widget;
 * 6 WidgetPageFragment ("apply_theme_widget_page"): repaint the page;
 * 12 MyAccService ("do_stuff"): run the global action named by the "key" extra:
 *    "notification" opens the notification shade, "lock" locks the screen.
 */
public final class DoStuffReceiver extends BroadcastReceiver {
    public final int mode;
    public final Object owner;

    public DoStuffReceiver(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 4: {
                RecentFragment fragment = (RecentFragment) owner;
                // Broadcasts can arrive after the fragment is detached; the check keeps the
                // rebuild away from a fragment that has no views or context.
                if (fragment.isAdded()) {
                    fragment.populateRecents();
                }
                return;
            }
            case 5: {
                ClockWeatherFragment fragment = (ClockWeatherFragment) owner;
                if (fragment.isAdded()) {
                    fragment.applyTheme();
                }
                return;
            }
            case 6: {
                WidgetPageFragment fragment = (WidgetPageFragment) owner;
                if (fragment.isAdded()) {
                    fragment.applyTheme();
                }
                return;
            }
            case 12: {
                MyAccService service = (MyAccService) owner;
                // A missing extra gives null, which matches neither key, so nothing happens;
                // unknown keys are ignored the same way.
                String key = intent.getStringExtra("key");
                if ("notification".equals(key)) {
                    service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                } else if ("lock".equals(key)) {
                    service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                }
                return;
            }
            // Other modes ignore the message.
            default:
        }
    }
}
