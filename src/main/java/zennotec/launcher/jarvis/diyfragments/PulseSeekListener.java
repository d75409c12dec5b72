/*
 * Stores the value of one of the three pulse seek bars in shared preferences and reapplies the
 * home screen's pulse settings; kind selects which preference the bar writes.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.widget.SeekBar;

import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.MyApplication;

public final class PulseSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final int kind;
    public final PulseSettingsFragment fragment;

    public PulseSeekListener(PulseSettingsFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Kind 0 writes pulse_size, 1 writes pulse_duration and any other value writes
        // pulse_count, matching the three bars set up in PulseSettingsFragment.
        switch (kind) {
            case 0:
                // Only user drags are saved, so setProgress calls from code, such as loading
                // stored values, never write back.
                if (fromUser) {
                    MyApplication.getPreferences(fragment.context).edit().putInt("pulse_size", progress).apply();
                    HomeFragment.applyPulseSettings(fragment.context);
                }
                break;
            case 1:
                if (fromUser) {
                    MyApplication.getPreferences(fragment.context).edit().putInt("pulse_duration", progress).apply();
                    HomeFragment.applyPulseSettings(fragment.context);
                }
                break;
            default:
                if (fromUser) {
                    MyApplication.getPreferences(fragment.context).edit().putInt("pulse_count", progress).apply();
                    HomeFragment.applyPulseSettings(fragment.context);
                }
                break;
        }
    }

    /**
     * Nothing happens at touch start or end; each intermediate progress value is saved as it
     * changes.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

}
