package zennotec.launcher.jarvis.settings;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import zennotec.launcher.jarvis.R;

/**
 * Puts the preview of the wallpaper being downloaded behind the live wallpaper screen, so the
 * download progress shows over it.
 */
public final class WallpaperImageListener extends CustomTarget<Bitmap> {
    public final LiveWallpaperActivity activity;

    public WallpaperImageListener(LiveWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        View root = activity.findViewById(R.id.mlay);
        if (root != null) {
            BitmapDrawable preview = new BitmapDrawable(activity.getResources(), resource);
            // Dimmed so the progress and texts stay readable.
            preview.setAlpha(90);
            root.setBackground(preview);
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
