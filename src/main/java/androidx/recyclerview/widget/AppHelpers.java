package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import zennotec.launcher.jarvis.MyApplication;

/**
 * Small app helpers (kept in this package by the shrinker): a plain coloured drawable, a boolean
 * setting and an animated scale.
 */
public final class AppHelpers {
    private AppHelpers() {
    }

    /** A rectangle filled with the colour, for callers to round and stroke. */
    public static GradientDrawable plainDrawable(int color) {
        // Each call makes a new drawable, so one caller's radius or stroke never changes
        // another's.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }

    /** Stores a boolean setting in the launcher's settings store. */
    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk later; readers see the new value
        // immediately.
        MyApplication.getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /** Animates the view's scale to (scaleX, scaleY) over duration ms. */
    public static void animateScale(View view, float scaleX, float scaleY, long duration) {
        // start() begins the animation now instead of on the next frame.
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration).start();
    }
}
