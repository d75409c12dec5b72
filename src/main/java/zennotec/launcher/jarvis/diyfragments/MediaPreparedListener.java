/*
 * Runs when the engine's player finishes async preparation: marks it prepared and starts playback
 * at once if the wallpaper is visible or a play request was left pending.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.media.MediaPlayer;
import android.util.Log;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final LiveWallEngine engine;

    public MediaPreparedListener(LiveWallEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        Log.d("LiveWallService", "MediaPlayer prepared");
        engine.prepared = true;
        if (engine.isVisible() || engine.playPending) {
            engine.playPending = false;
            engine.startPlayback();
        }
    }

}
