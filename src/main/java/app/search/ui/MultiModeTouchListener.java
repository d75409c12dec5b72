/*
 * Touch listener whose behaviour is picked by mode, and every branch returns false so the touch is
 * never consumed. Mode 0 calls f() on a SearchView when g() is true, and mode 1 tracks repeated
 * taps on a TapHandler. Any other mode scales a dashboard view while it is pressed and shows a
 * battery popup on release.
 */
package app.search.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.MotionEvent;
import android.view.View;

import zennotec.launcher.jarvis.jarviswidgets.BackgroundActionRunnable;
import zennotec.launcher.jarvis.jarviswidgets.HomeDashboardFragment;

import compat.SearchView;

import gesture.TapHandler;

public final class MultiModeTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int mode;

    public MultiModeTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                SearchView searchView = (SearchView)target;
                // Both outcomes return false, so the view's own touch handling still runs.
                if (!searchView.g()) {
                    return false;
                } else {
                    searchView.f();
                    return false;
                }
            case 1:
                TapHandler tapHandler = (TapHandler)target;
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // A clock that moves backwards makes diff negative, and the tap then counts as not
                // repeated.
                final long diff = System.currentTimeMillis() - tapHandler.lastTapTime;

                // Only a tap within 300 ms of the previous one keeps the repeat flag set.
                boolean valid = !(diff >= 0 && diff <= 300);
                if(valid)tapHandler.repeatTap = false;
                tapHandler.onTap();
                // With a previous tap at 1000 ms, a tap at 1250 keeps the flag true during onTap,
                // while a tap at 1400 clears it first. The flag is set true again afterwards for
                // the next tap to test.
                tapHandler.repeatTap = true;
                // The time is recorded after onTap, so the time onTap takes counts toward the next
                // gap.
                tapHandler.lastTapTime = System.currentTimeMillis();
                return false;
            default:
                final HomeDashboardFragment fragment = (HomeDashboardFragment) target;
                float scale;
                // DOWN (0) shrinks the view to 0.9. UP (1) and CANCEL (3) restore it to 1.0, and
                // any other action returns without animating.
                int i = event.getAction();
                if (i != 0) {
                    if (i != 1){
                        if(i!=3) {
                            return false;
                        }else {
                            scale = 1.0f;
                        }
                    }else {
                        // Registering a null receiver only returns the last sticky battery intent,
                        // which may be null. In that case no popup is shown, but the scale is
                        // still restored.
                        Intent batteryStatus = fragment.context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                        if (batteryStatus != null) {

                            Context context = fragment.context;
                            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                            int scale1 = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                            int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
                            int temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                            int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                            String technology = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                            // A level of 45 on a scale of 50 gives 90.
                            int batteryPercentage = (int) ((level / (float) scale1) * 100);
                            // A full battery is reported as charging.
                            boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
                            String chargingSource = "Not plugged";
                            // Any plugged value other than AC, USB or wireless keeps "Not
                            // plugged".
                            switch (plugged) {
                                case BatteryManager.BATTERY_PLUGGED_AC->{chargingSource = "AC";}
                                case  BatteryManager.BATTERY_PLUGGED_USB ->{chargingSource = "USB";}
                                case  BatteryManager.BATTERY_PLUGGED_WIRELESS ->{chargingSource = "Wireless";}
                            }
                            // Voltage comes in millivolts and temperature in tenths of a degree,
                            // so 4123 becomes 4.123 V and 315 becomes 31.5 °C.
                            String batteryInfo =
                                    "Battery: " + batteryPercentage + "%\n" + "Status: " + (isCharging ? "Charging" : "Discharging") + "\n" + "Source: " + chargingSource + "\n" + "Voltage: " + (voltage / 1000.0f) + " V\n" + "Temp: " + (temperature / 10.0f) + "\u00b0C\n" + "Tech: " + (technology != null ? technology : "Unknown");

                            BackgroundActionRunnable command = new BackgroundActionRunnable(context, 0);

                            HomeDashboardFragment.showAnchoredPopup(v, context, batteryInfo, command);
                        }
                        scale = 1.0f;
                    }
                } else {
                    scale = 0.9f;
                }
                // Both axes are animated to the same scale over 80 ms.
                androidx.recyclerview.widget.AppHelpers.animateScale(v, scale, scale, 80L);
                return false;
        }
    }
}
