package zennotec.launcher.jarvis.diyfragments;

import android.util.Log;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Logs the colour touched in a colour wheel; the choice is only applied by the dialog's OK button.
 * Mode 0 is the theme colour dialog, mode 1 the Jarvis icon colour dialog.
 */
public final class ColorSelectedListener implements OnColorSelectedListener {
    public final int mode;

    public ColorSelectedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onColorSelected(int selectedColor) {
        switch (mode) {
            case 0:
                // Logged as ARGB hex with leading zeros dropped, e.g. ff00ff00 for opaque green.
                Log.d("theme_color_selected", Integer.toHexString(selectedColor));
                return;
            // Every mode other than 0 logs under the Jarvis tag.
            default:
                Log.d("jarvis_color_selected", Integer.toHexString(selectedColor));
                return;
        }
    }
}
