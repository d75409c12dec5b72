/*
 * A runnable for the media widget whose action is chosen at construction. Action 0 reveals and
 * animates the active app name layout once. Any other action refreshes the progress bar and posts
 * itself again.
 */
package app.mediaui;

import zennotec.launcher.jarvis.media.MediaWidgetActivity;

public final class ProgressRunnable implements Runnable {
    public final int action;
    public final MediaWidgetActivity activity;

    public ProgressRunnable(MediaWidgetActivity mediaWidgetActivity, int i) {
        this.action = i;
        this.activity = mediaWidgetActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaWidgetActivity mediaWidgetActivity = this.activity;
        switch (this.action) {
            case 0:
                mediaWidgetActivity.mActiveAppNameLayout.setAlpha(1.0f);
                MediaWidgetActivity.animateChildViews(mediaWidgetActivity.mActiveAppNameLayout);
                return;
            default:
                MediaWidgetActivity.updateProgressBar(mediaWidgetActivity);
                // Reposting after 1000 ms makes a single post start a once-per-second refresh
                // loop, which continues as long as the callback stays queued on mHandler.
                mediaWidgetActivity.mHandler.postDelayed(this, 1000L);
                return;
        }
    }
}
