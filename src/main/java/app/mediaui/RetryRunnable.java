/*
 * Plays the YoYo Shake animation on the activity's active app name text when run, doing nothing if
 * that view field is still null.
 */
package app.mediaui;

import zennotec.launcher.jarvis.media.MediaWidgetActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class RetryRunnable implements Runnable {
    public final MediaWidgetActivity activity;

    public RetryRunnable(MediaWidgetActivity mediaWidgetActivity) {
        this.activity = mediaWidgetActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaWidgetActivity mediaWidgetActivity = this.activity;
        if (mediaWidgetActivity.mActiveAppNameTxt != null) {
            YoYo.with(Techniques.Shake).playOn(mediaWidgetActivity.mActiveAppNameTxt);
        }
    }
}
