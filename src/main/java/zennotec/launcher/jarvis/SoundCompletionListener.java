/*
 * Stops and releases the MediaPlayer when playback ends, so that player cannot be used again
 * afterwards.
 */
package zennotec.launcher.jarvis;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
   @Override
   public final void onCompletion(MediaPlayer mp) {
      mp.stop();
      mp.release();
   }
}
