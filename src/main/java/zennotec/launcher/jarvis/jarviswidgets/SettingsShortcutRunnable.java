/*
 * Used as the settings link of the info popups in WidgetActionClickListener. Action 2 comes from
 * the storage popup, 1 from the RAM popup (it opens memory card settings) and 0 from the battery
 * popup.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import android.content.Intent;
import android.provider.Settings;

/**
 * Opens system settings pages for battery, memory card or internal storage.
 * Each action uses the widget's context for starting activities.
 */
public final class SettingsShortcutRunnable implements Runnable {

    public final int action;
    public final HomeDashboardFragment widget;

    public SettingsShortcutRunnable(HomeDashboardFragment widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                HomeDashboardFragment h = widget;
                Intent batteryIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                try {
                    // If the power usage summary cannot start, battery saver settings open
                    // instead. No FLAG_ACTIVITY_NEW_TASK is added, so the widget's context is used
                    // as it is.
                    h.context.startActivity(batteryIntent);
                } catch (Exception e) {
                    Intent batterySaverIntent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                    h.context.startActivity(batterySaverIntent);
                }
                break;
            case 1:
                Intent memIntent = new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS);
                widget.context.startActivity(memIntent);
                break;
            default:
                // Any action other than 0 and 1 opens internal storage settings, with no fallback
                // if the start fails.
                Intent intent2 = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                widget.context.startActivity(intent2);
                break;
        }
    }
}
