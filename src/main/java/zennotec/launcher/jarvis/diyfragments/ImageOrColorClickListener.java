/*
 * Click handler shared by two theme-picker buttons and chosen by mode. Mode 0 opens the system
 * content chooser for an openable image through the fragment's result launcher. Any other mode
 * opens a color-wheel dialog that starts at the stored Jarvis color.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Intent;
import android.view.View;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public final class ImageOrColorClickListener implements View.OnClickListener {
    public final int mode;
    public final ThemePickerFragment fragment;

    public ImageOrColorClickListener(ThemePickerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The outcome goes to whatever callback the fragment registered with its launcher,
                // not back to this listener.
                fragment.launcher.launch(intent);
                break;
            }
            default: {
                ThemePickerFragment fragment = this.fragment;
                int initialColorValue = JarvisUtils.getJarvisColor(fragment.context);
                // The positive button sends the wheel's color to GalleryAndColorListener.onClick,
                // which saves it and refreshes the home icon; the negative button goes to
                // DismissDialogListener(1).
                ColorPickerDialogBuilder.with(fragment.context, R.style.AlertDialogStyle)
                        .setTitle(fragment.getString(R.string.str_custom_color))
                        .initialColor(initialColorValue)
                        .showColorPreview(true)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new ColorSelectedListener(1))
                        .setPositiveButton(fragment.getString(R.string.str_select_image), new GalleryAndColorListener(fragment))
                        .setNegativeButton(fragment.getString(R.string.string_dialog_cancel_button), new DismissDialogListener(1))
                        .build()
                        .show();
                break;
            }
        }
    }
}
