/*
 * Applies the ringer mode chosen in the popup through the fragment's AudioManager, then closes the
 * popup and refreshes the fragment's icons.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import android.media.AudioManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import zennotec.launcher.jarvis.R;

/**
 * Changes the device ringer mode when a radio button is selected in the popup.
 * Handles Normal, Vibrate and Silent mode changes via AudioManager.
 */
public final class RingerModeListener implements RadioGroup.OnCheckedChangeListener {

    public final HomeDashboardFragment widget;
    public final PopupWindow popup;

    public RingerModeListener(HomeDashboardFragment widget, PopupWindow popup) {
        this.widget = widget;
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        HomeDashboardFragment h = widget;
        switch (checkedId) {
            case R.id.popup_sound_mode_radio_loud:
                h.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                break;
            case R.id.popup_sound_mode_radio_vibrate:
                h.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                break;
            case R.id.popup_sound_mode_radio_silent:
                h.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                break;
            default:
                // An unknown id changes nothing, but the popup still closes and the icons are
                // still refreshed.
                break;
        }
        // Dismissal and the icon refresh come after setRingerMode, so the refresh follows the mode
        // change.
        popup.dismiss();
        h.updateSoundModeIcons();
    }
}
