package zennotec.launcher.jarvis.settings;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.search.ui.SettingsHolder;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.diyfragments.AppPreloadTask;

/**
 * Puts the preview of the wallpaper being downloaded behind the live wallpaper screen, so the
 * download progress shows over it, and recolours the theme from its palette (AppPreloadTask's
 * palette case).
 */
public final class WallpaperImageListener extends CustomTarget<Bitmap> {
    public final LiveWallpaperActivity activity;

    public WallpaperImageListener(LiveWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        View root = activity.findViewById(R.id.mlay);
        // Without the mlay view only the palette step runs.
        if (root != null) {
            BitmapDrawable preview = new BitmapDrawable(activity.getResources(), resource);
            // Dimmed so the progress and texts stay readable.
            preview.setAlpha(90);
            root.setBackground(preview);
        }
        // Kind 6 with this callback leads AppPreloadTask to its palette case, which reads the
        // activity from the callback.
        SettingsHolder owner = new SettingsHolder(6, activity);
        owner.callback = new BitmapLoadCallback(activity);
        new AppPreloadTask(Palette.from(resource), owner).execute();
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
