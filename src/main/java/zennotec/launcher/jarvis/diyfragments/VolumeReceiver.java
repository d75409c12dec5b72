/*
 * Receives the live wallpaper's volume broadcast and mutes or unmutes the engine's current player.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

public final class VolumeReceiver extends BroadcastReceiver {
    public final int kind;
    public final LiveWallEngine engine;

    public VolumeReceiver(LiveWallEngine engine, int kind) {
        super();
        this.kind = kind;
        this.engine = engine;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Kind 0 and every other kind take the same path, so kind does not change behaviour.
        switch (kind) {
            case 0:
            default:
                // 110 mutes the video, 111 restores full volume
                int action = intent.getIntExtra("action", -1);
                MediaPlayer player = engine.player;
                // The player is null after the surface is destroyed, so broadcasts then are
                // ignored.
                if (player != null) {
                    if (action == 110) {
                        player.setVolume(0f, 0f);
                    } else if (action == 111) {
                        player.setVolume(1f, 1f);
                    }
                }
        }
    }
}
