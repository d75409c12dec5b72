/*
 * Receives broadcasts for one HomeDashboardFragment and writes the results straight into its
 * views. The action code picks the job: the battery temperature label, the sound mode icons, or
 * the battery level, arc colors and charging label. Each instance is bound to a single fragment
 * and a single action at construction.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.utils.VerticalArcProgressView;

import java.util.Locale;

public final class BatteryStatusReceiver extends BroadcastReceiver {

    /**
     * Code 0 handles only the temperature from ACTION_BATTERY_CHANGED and 1 refreshes the sound
     * mode icons. Any other value reads level and status without checking the intent action.
     */
    public final int action;
    public final HomeDashboardFragment widget;

    public BatteryStatusReceiver(HomeDashboardFragment widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String tempText;
        switch (action) {
            case 0:
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                    // EXTRA_TEMPERATURE is in tenths of a degree Celsius. For example, 312 gives
                    // 31.2°C and (9 × 31.2) / 5 + 32 = 88.2°F. Both strings are built, and the
                    // unit setting picks which one is shown.
                    float temperatureCelsius = temperature / 10.0f;
                    String temperatureCelsiusText = String.format(Locale.getDefault(), "%.1f°C", temperatureCelsius);
                    String temperatureFahrenheitText = String.format(Locale.getDefault(), "%.1f°F", Float.valueOf(((9.0f * temperatureCelsius) / 5.0f) + 32.0f));
                    HomeDashboardFragment h = widget;
                    if (JarvisUtils.isCelsius(h.context)) {
                        tempText = temperatureCelsiusText;
                    } else {
                        tempText = temperatureFahrenheitText;
                    }
                    h.batteryTemperatureText.setText(tempText);
                }
                break;
            case 1:
                widget.updateSoundModeIcons();
                break;
            default:
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

                // Level is divided by scale and then truncated to a whole percent. For example,
                // level 45 of scale 100 gives 0.45 and then 45, which drives the wave, the arc and
                // the label.
                float batteryPct = level / (float) scale;
                int batteryLevel = (int) (batteryPct * 100);

                // FULL counts as charging here, so a full battery still on the charger shows
                // Charging.
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL;

                // Update the battery wave progress
                HomeDashboardFragment h3 = widget;
                h3.batteryWaveView.setProgress(batteryLevel);
                h3.arcProgressView.setProgress(batteryLevel);

                // Update the battery percentage label
                h3.batteryPercentText.setText(batteryLevel + "%");

                // Apply dynamic app theme colors onto the arc components
                VerticalArcProgressView arcView = h3.arcProgressView;
                // Colors are reapplied on every broadcast, so a theme change appears at the next
                // battery update. applyColors followed by invalidate redraws the arc with the new
                // colors.
                int progressColor = JarvisUtils.getColor1(context);
                int remainingColor = android.graphics.Color.parseColor("#444444"); // Dark background track
                int arcColor = JarvisUtils.getColor2(context);
                int shadowColor = JarvisUtils.getColor1(context);

                arcView.progressColor = progressColor;
                arcView.remainingColor = remainingColor;
                arcView.arcColor = arcColor;
                arcView.shadowColor = shadowColor;
                arcView.applyColors();
                arcView.invalidate();

                // Wave fill uses the secondary theme color
                h3.batteryWaveView.setWaveColor(JarvisUtils.getColor2(context));

                String batteryStatusText = isCharging ? "Charging" : "Discharging";
                h3.batteryStatusText.setText(batteryStatusText);
                break;
        }
    }
}
