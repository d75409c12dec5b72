package android.app.wallpaper;

/**
 * Host support, not app code: Robolectric 4.18.1's WallpaperManager shadow names this Android 16
 * class in methods of later SDKs, and the SDK 35 runtime has no such class, so the shadow (and with
 * it WallpaperManager) can't load. Its presence is all that the shadow needs on SDK 35.
 */
public final class WallpaperDescription {
}
