package zennotec.launcher.jarvis.settings;

/**
 * The live-wallpaper screen whose preview palette sets the theme colours; AppPreloadTask's
 * palette case reads it from its SettingsHolder's callback.
 */
public final class BitmapLoadCallback {
    public final LiveWallpaperActivity activity;

    /**
     * Only keeps the activity; the palette case of AppPreloadTask does the work through it.
     */
    public BitmapLoadCallback(LiveWallpaperActivity activity) {
        this.activity = activity;
    }
}
