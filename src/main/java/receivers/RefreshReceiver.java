package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.SurfaceHolder;

import zennotec.launcher.jarvis.diyfragments.LiveWallEngine;

/**
 * "wallpaper_refresh": a new live video was downloaded. The engine takes the stored path and, while
 * its surface is alive (it has a player), restarts its player with the new video.
 */
public final class RefreshReceiver extends BroadcastReceiver {
    public final LiveWallEngine engine;
    public final SurfaceHolder holder;

    public RefreshReceiver(LiveWallEngine engine, SurfaceHolder holder) {
        this.engine = engine;
        this.holder = holder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Without a stored "live_path", the engine keeps its current path.
        engine.livePath = context.getApplicationContext().getSharedPreferences("Mypref", Context.MODE_PRIVATE)
                .getString("live_path", engine.livePath);
        // Without a player only the path is updated and the restart is skipped.
        if (engine.player != null) {
            engine.onSurfaceCreated(holder);
        }
    }
}
