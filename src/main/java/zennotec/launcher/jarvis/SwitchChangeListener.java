/*
 * Saves an animation switch. Kind 0 writes "clockAnim" to the app preferences and reapplies the
 * clock animation at once; any other kind stores "batteryAnim" through AppHelpers.putBoolean with
 * no further step.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import zennotec.launcher.jarvis.jarviswidgets.ClockWeatherFragment;

public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final Context context;
	public final int kind;

	public SwitchChangeListener(Context context, final int kind) {
      this.kind = kind;
      this.context = context;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      Context context = this.context;
      switch(this.kind) {
         case 0:
            boolean clockReady = JarvisUtils.isReady;
            SharedPreferences preferences = MyApplication.getPreferences(context);
            // apply() updates the in-memory preferences immediately, so the following
            // applyClockAnimation call can read the new value even though the disk write is
            // asynchronous.
            preferences.edit().putBoolean("clockAnim", isChecked).apply();
            ClockWeatherFragment.applyClockAnimation(context);
            break;
         default:
            boolean batteryReady = JarvisUtils.isReady;
            androidx.recyclerview.widget.AppHelpers.putBoolean(context, "batteryAnim", isChecked);
      }

	}
}
