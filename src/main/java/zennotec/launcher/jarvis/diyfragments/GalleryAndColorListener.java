/*
 * Handles two outcomes of the theme picker: a color confirmed in the color-wheel dialog, and the
 * result of the system content picker opened for an image. Both paths store the choice through
 * JarvisUtils and repaint the fragment's color button. The color path also refreshes the home icon
 * and closes the dialog. The image path saves the URI under the gallery tag and hands it to a
 * background task.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.JarvisUtils;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class GalleryAndColorListener implements ColorPickerClickListener, ActivityResultCallback {
    public final ThemePickerFragment fragment;

    public GalleryAndColorListener(ThemePickerFragment fragment) {
        this.fragment = fragment;
    }

    // result of the gallery image picker
    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // A cancelled or failed pick returns here without touching any stored setting.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        if (data.getData() != null) {
            Uri uri = data.getData();

            ThemePickerFragment fragment = this.fragment;
            // An image pick first resets the stored color to a fixed value, so the button shows
            // that value instead of the last color choice.
            JarvisUtils.setJarvisColor(fragment.context, Color.parseColor("#fbfbfb"));
            fragment.colorButton.setBackgroundColor(JarvisUtils.getJarvisColor(fragment.context));
            JarvisUtils.setJarvisIconUri(fragment.context, "TAG_JARVIS_GALLERY", uri.toString());

            // Each result creates a new single-thread executor; the task also gets a handler bound
            // to the main looper.
            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new androidx.emoji2.text.m_2(fragment, uri, handler, 3));
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, Integer[] integers) {
        ThemePickerFragment fragment = this.fragment;
        // i is the color chosen on the wheel; it is stored before updateJarvisIcon runs.
        JarvisUtils.setJarvisColor(fragment.context, i);
        fragment.colorButton.setBackgroundColor(JarvisUtils.getJarvisColor(fragment.context));
        HomeFragment.updateJarvisIcon(JarvisUtils.getIconSize(fragment.context), fragment.context, false);
        dialogInterface.dismiss();
    }
}
