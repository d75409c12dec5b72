/*
 * Routes clicks on the media widget's secondary views by the action chosen at construction.
 * Actions 0 and 1 both close the activity. Any other action marks the info dialog as accepted and
 * opens the app selection dialog when there are app names to choose from.
 */
package app.mediaui;

import android.view.View;

import zennotec.launcher.jarvis.media.MediaWidgetActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final MediaWidgetActivity activity;

    public ViewClickListener(MediaWidgetActivity mediaWidgetActivity, int i) {
        this.action = i;
        this.activity = mediaWidgetActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaWidgetActivity mediaWidgetActivity = this.activity;
        switch (this.action) {
            case 0:
                mediaWidgetActivity.finish();
                return;
            case 1:
                mediaWidgetActivity.finish();
                return;
            default:
                // The accepted flag is set even when mAppNames is empty and no dialog follows.
                mediaWidgetActivity.okayClickedOnInfoDialog = true;
                if (!mediaWidgetActivity.mAppNames.isEmpty()) {
                    mediaWidgetActivity.showAppSelectionDialog(mediaWidgetActivity.mActivity, mediaWidgetActivity.mAppNames);
                    return;
                }
                return;
        }
    }
}
