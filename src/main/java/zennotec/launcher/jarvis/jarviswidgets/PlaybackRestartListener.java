/*
 * Restarts a video whenever its playback completes. Code 0 restarts the WeatherBatteryBig video
 * view and any other code restarts the VoiceAssistRunnable's background video. The target must be
 * of the type its code expects, or the cast throws.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import android.media.MediaPlayer;

import app.voiceassist.VoiceAssistRunnable;

public final class PlaybackRestartListener implements MediaPlayer.OnCompletionListener{
    public final int i;
    public final Object target;

    public PlaybackRestartListener(int i, Object target) {
        this.i = i;
        this.target = target;
    }
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {

        switch (i) {
            case 0:{
                ((WeatherBatteryBig) target).videoView.start();
            }
            break;
            default: {
                ((VoiceAssistRunnable) target).assist.backgroundVideo.start();
            }
        }

    }
}
