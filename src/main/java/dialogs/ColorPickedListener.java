package dialogs;

import android.content.DialogInterface;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.diyfragments.DiyThemeFragment;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * OK button of the theme colour wheel: slot 1 stores the main colour, any other slot the second
 * colour; then the colour page and the home screen are repainted.
 */
public final class ColorPickedListener implements ColorPickerClickListener {
    public final int slot;
    public final DiyThemeFragment fragment;

    public ColorPickedListener(int slot, DiyThemeFragment fragment) {
        this.slot = slot;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int color, Integer[] allColors) {
        // Only slot 1 is the main colour; every other slot value writes the second colour.
        switch (slot) {
            case 1:
                JarvisUtils.setColor1(fragment.context, color);
                break;
            default:
                JarvisUtils.setColor2(fragment.context, color);
                break;
        }
        // The repaint runs after the store so it reads the new colour; the dialog is closed last.
        fragment.applyThemeColors();
        dialogInterface.dismiss();
    }
}
