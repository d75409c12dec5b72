/*
 * Case 1 and default share one body, so every mode opens the pulse colour wheel, and target must
 * be a PulseSettingsFragment or the cast fails. The dialog's buttons get their own listener
 * objects, so this handler keeps no state beyond its two fields.
 */
package listeners;

import android.graphics.Color;
import android.view.View;

import app.analytics.CallbackAdapter;

import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.diyfragments.DismissDialogListener;
import zennotec.launcher.jarvis.diyfragments.PulseSettingsFragment;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

/**
 * Click handler chosen by mode; mode 1 (the pulse colour preview of PulseSettingsFragment) opens a
 * colour wheel starting at the saved pulse colour. OK is handled by CallbackAdapter, which stores
 * the colour and redraws the preview.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1:
            default: {
                PulseSettingsFragment fragment = (PulseSettingsFragment) target;
                // When "pulse_color" was never saved, the wheel starts at the fixed hex fallback
                // colour.
                int pulseColor = MyApplication.getPreferences(fragment.context).getInt("pulse_color", Color.parseColor("#9E6D4F"));
                // The chain sets the title, a flower wheel of density 12 and a live preview, and
                // Cancel goes to DismissDialogListener(2); build() makes the dialog and show()
                // opens it.
                ColorPickerDialogBuilder.with(fragment.context)
                        .setTitle(fragment.getString(R.string.cl))
                        .initialColor(pulseColor)
                        .showColorPreview(true)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setPositiveButton(fragment.getString(R.string.ok), new CallbackAdapter(15, fragment))
                        .setNegativeButton(fragment.getString(R.string.cancel), new DismissDialogListener(2))
                        .build()
                        .show();
                return;
            }
        }
    }
}
