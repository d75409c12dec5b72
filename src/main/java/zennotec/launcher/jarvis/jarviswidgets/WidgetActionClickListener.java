/*
 * Handles clicks on the dashboard widgets of one HomeDashboardFragment, reading and writing its
 * stopwatch fields and using its context. The stopwatch work is split with ClockUpdateRunnable:
 * stopping and resetting happen here, while a start is posted 150 ms later and runs there. The
 * format action builds a popup whose buttons use TimeFormatClickListener and TimeFormatConsumer to
 * save the choice and reschedule the clock. The info actions read storage, memory or battery
 * figures, format them as text and show them in an anchored popup whose settings link is a
 * SettingsShortcutRunnable.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import zennotec.launcher.jarvis.R;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import zennotec.launcher.jarvis.JarvisUtils;

import deferred.DeferredAction;
import menus.PopupItemClickListener;

import java.io.File;
import java.util.Calendar;

/**
 * Click handler for the dashboard clock and info widgets.
 * The action index selects which widget action runs.
 */
public final class WidgetActionClickListener implements View.OnClickListener {

    public final int action;
    public final HomeDashboardFragment widget;

    public WidgetActionClickListener(HomeDashboardFragment widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        // Action 0 toggles the stopwatch: stop when running, otherwise start after a short delay;
        // 1 resets it; 2 opens the time format popup; 3, 4 and any other value show storage, RAM
        // and battery details.
        switch (action) {
            case 0:
                HomeDashboardFragment h0 = widget;
                if (h0.stopwatchRunning) {
                    h0.stopwatchRunning = false;
                    // Stores the time counted so far, e.g. start reference 1000, stopped at 5000
                    // gives 4000, which the next start subtracts from the current time.
                    h0.stopwatchElapsed = System.currentTimeMillis() - h0.stopwatchStart;
                    if (h0.stopwatchToggle != null) {
                        h0.stopwatchToggle.setImageResource(R.drawable.ic_stopwatch_start);
                    }
                    // The toast needs a context, so it is skipped when the fragment has none. By
                    // then the state and the icon have already changed.
                    if (h0.context != null) {
                        Toast.makeText(h0.context, h0.getString(R.string.stopwatch_stopped), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The start itself runs in ClockUpdateRunnable action 0 after 150 ms, while
                    // the stopwatch text flips at once.
                    new Handler().postDelayed(new ClockUpdateRunnable(h0, 0), 150);
                    HomeDashboardFragment.flipTextView(h0.stopwatchText);
            }
                break;
            case 1:
                HomeDashboardFragment h1 = widget;
                // Reset all states
                h1.stopwatchRunning = false;
                h1.visualizerIndex = 0;
                h1.stopwatchElapsed = 0;
                // Immediately reset the UI
                if (h1.stopwatchText != null) {
                    h1.stopwatchText.setText("00:00:00");
                }
                if (h1.circularVisualizer != null) {
                    h1.circularVisualizer.setCurrentIndex(-1);
                }
                if (h1.stopwatchToggle != null) {
                    h1.stopwatchToggle.setImageResource(R.drawable.ic_stopwatch_start);
                }
                // The calendar is captured now and handed to the deferred action. That action runs
                // 150 ms later, after the text flip, the same delay used for a start.
                Calendar calendar = Calendar.getInstance();
                HomeDashboardFragment.flipTextView(h1.stopwatchText);
                new Handler().postDelayed(new DeferredAction(h1, calendar, 22, false), 150);
                break;
            case 2:
                HomeDashboardFragment h2 = widget;
                Context popupContext = h2.context;
                // The current setting decides which button starts checked: 12-hour checks
                // time_format_12, otherwise time_format_24 is checked.
                boolean use12Hour = h2.use12HourClock;
                TimeFormatConsumer formatConsumer = new TimeFormatConsumer(h2);
                // Build the time format popup
                View popupView = LayoutInflater.from(popupContext).inflate(R.layout.dialog_time_format, null);
                // -2 is WRAP_CONTENT for both sides, and true makes the popup focusable, so it
                // takes touches and back presses.
                PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
                Typeface typeface = JarvisUtils.getTypeface(popupContext);
                // formatButton holds the 24-hour button and altFormatButton holds the 12-hour one.
                RadioButton formatButton = (RadioButton) popupView.findViewById(R.id.time_format_24);
                RadioButton altFormatButton = (RadioButton) popupView.findViewById(R.id.time_format_12);
                TextView headerText = (TextView) popupView.findViewById(R.id.time_format_header);
                headerText.setTextColor(JarvisUtils.getTextColor(popupContext, 1.0F));
                headerText.setTypeface(typeface);
                formatButton.setTypeface(typeface);
                altFormatButton.setTypeface(typeface);
                if (use12Hour) {
                    altFormatButton.setChecked(true);
                } else {
                    formatButton.setChecked(true);
                }
                // Each button saves its format and hands the result to the shared consumer, which
                // replaces the fragment's clock runnable. The buttons do not dismiss the popup
                // themselves.
                altFormatButton.setOnClickListener(new TimeFormatClickListener(popupContext, formatConsumer, 0));
                formatButton.setOnClickListener(new TimeFormatClickListener(popupContext, formatConsumer, 1));
                headerText.setOnClickListener(new PopupItemClickListener(popupContext, 5, popupWindow));
                popupWindow.setBackgroundDrawable(popupContext.getDrawable(R.drawable.popup_background));
                // A background drawable combined with outside touchable lets a touch outside the
                // popup close it.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setElevation(12.0F);
                // Shown below the clicked view, shifted up by 8 pixels.
                popupWindow.showAsDropDown(v, 0, -8);
                break;
            case 3:
                HomeDashboardFragment h3 = widget;
                File internalDir = h3.context.getFilesDir();
                // The sizes are for the partition holding the app's files directory. Used space is
                // total minus free, so 64 GB total with 20 GB free reports 44 GB used.
                long totalSpace = internalDir.getTotalSpace();
                long freeSpace = internalDir.getFreeSpace();
                long usedSpace = totalSpace - freeSpace;

                // Build info message
                StringBuilder internalInfo = new StringBuilder();
                internalInfo.append("Internal Storage:\n");
                internalInfo.append("Total: ").append(HomeDashboardFragment.formatStorageSize(totalSpace)).append("\n");
                internalInfo.append("Used: ").append(HomeDashboardFragment.formatStorageSize(usedSpace)).append("\n");
                internalInfo.append("Free: ").append(HomeDashboardFragment.formatStorageSize(freeSpace)).append("\n");

                // Show popup
                HomeDashboardFragment.showAnchoredPopup(v, h3.context, internalInfo.toString(),
                        new SettingsShortcutRunnable(h3, 2));
                break;
            case 4:
                HomeDashboardFragment h5 = widget;
                // Used RAM is derived as totalMem minus availMem, so 8 GB total with 3 GB
                // available gives 5 GB used. lowMemory is the system's own flag.
                ActivityManager am = (ActivityManager) h5.context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);

                long totalMem = memoryInfo.totalMem;
                long availMem = memoryInfo.availMem;
                long usedMem = totalMem - availMem;

                StringBuilder ramInfo = new StringBuilder();
                ramInfo.append("Total RAM: ").append(HomeDashboardFragment.formatStorageSize(totalMem)).append("\n");
                ramInfo.append("Used RAM: ").append(HomeDashboardFragment.formatStorageSize(usedMem)).append("\n");
                ramInfo.append("Free RAM: ").append(HomeDashboardFragment.formatStorageSize(availMem)).append("\n");
                ramInfo.append("Low Memory Warning: ").append(memoryInfo.lowMemory ? "Yes" : "No");

                HomeDashboardFragment.showAnchoredPopup(v, h5.context, ramInfo.toString(),
                        new SettingsShortcutRunnable(h5, 1));
                break;
            default:
                HomeDashboardFragment h6 = widget;
                // 1. Get all battery details
                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast only
                // returns its last intent without subscribing, and that result can be null.
                Intent batteryStatus = h6.context.registerReceiver(null, ifilter);

                String batteryInfo;
                // With no battery intent the popup still opens, showing a fallback line and the
                // same battery settings link.
                if (batteryStatus == null) {
                    batteryInfo = "Battery info not available";
                } else {
                    // Level
                    int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    // The percentage keeps its fraction until the cast in the format call
                    // truncates it. For example, level 87 of scale 100 gives 87.0 and shows 87%.
                    float batteryPct = level / (float) scale * 100;

                    // Status (Charging, Full, Not Charging)
                    int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    // Unlike BatteryStatusReceiver, full is reported separately from charging. Any
                    // other status, including a missing extra (-1), shows Not Charging.
                    boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
                    boolean isFull = status == BatteryManager.BATTERY_STATUS_FULL;
                    String statusText = "Not Charging";
                    if (isCharging) {
                        statusText = "Charging";
                    } else if (isFull) {
                        statusText = "Full";
                    }

                    // Temperature
                    int temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                    // The value is again in tenths of a degree Celsius: 295 gives 29.5°C and
                    // 85.1°F.
                    float temperatureCelsius = temperature / 10.0f;
                    float temperatureFahrenheit = ((temperatureCelsius * 9) / 5.0f) + 32;

                    // Health
                    int health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
                    String healthText;
                    // Health values not listed here, such as cold, and a missing extra all show
                    // Unknown.
                    switch (health) {
                        case BatteryManager.BATTERY_HEALTH_GOOD:
                            healthText = "Good";
                            break;
                        case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                            healthText = "Overheat";
                            break;
                        case BatteryManager.BATTERY_HEALTH_DEAD:
                            healthText = "Dead";
                            break;
                        case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                            healthText = "Over Voltage";
                            break;
                        case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                            healthText = "Failure";
                            break;
                        default:
                            healthText = "Unknown";
                            break;
                    }

                    // 2. Construct the descriptive string for the popup
                    batteryInfo = String.format(
                            "Battery Level: %d%%\n" +
                                    "Status: %s\n" +
                                    "Temperature: %.1f°C / %.1f°F\n" +
                                    "Health: %s",
                            (int) batteryPct, statusText, temperatureCelsius, temperatureFahrenheit, healthText
                    );
                }

                // 3. Show the popup with the new info
                HomeDashboardFragment.showAnchoredPopup(v, h6.context, batteryInfo,
                        new SettingsShortcutRunnable(h6, 0));
                break;
        }
    }
}
