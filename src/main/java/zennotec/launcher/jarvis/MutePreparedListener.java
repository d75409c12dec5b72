/*
 * Mutes a MediaPlayer as soon as it is prepared by setting both channel volumes to zero in every
 * mode, and mode 0 also makes playback loop.
 */
package zennotec.launcher.jarvis;

import android.media.MediaPlayer;

public final class MutePreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;

    public MutePreparedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        switch (mode) {
            case 0:
                mp.setVolume(0, 0);
                mp.setLooping(true);
                break;
            case 1:
                mp.setVolume(0, 0);
                break;
            default:
                mp.setVolume(0, 0);
                break;
        }
    }
}
