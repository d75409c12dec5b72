/*
 * Marks sound as ready once the SoundPool reports a finished load.
 */
package zennotec.launcher.jarvis;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
   @Override
   public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
      // Status 0 means the sample loaded. Any other status leaves isSoundLoaded unchanged, and
      // sampleId is not checked.
      if (status == 0) {
         JarvisUtils.isSoundLoaded = true;
      }

   }
}
