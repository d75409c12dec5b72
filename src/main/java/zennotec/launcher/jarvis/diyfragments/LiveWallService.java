package zennotec.launcher.jarvis.diyfragments;

import android.service.wallpaper.WallpaperService;

/**
 * The live wallpaper: each engine plays the downloaded video (LiveWallEngine).
 */
public class LiveWallService extends WallpaperService {

    @Override
    public final Engine onCreateEngine() {
        // Each call returns a new engine, because the system may ask for several, such as a
        // preview.
        return new LiveWallEngine(this);
    }
}
