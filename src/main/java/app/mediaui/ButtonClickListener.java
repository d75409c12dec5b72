/*
 * Dispatches clicks from the media widget's buttons to the activity's current MediaController,
 * selecting the action by the controlId fixed at construction. There are transport actions
 * (play/pause, previous, next, seek), opening the playing app, and opening notification listener
 * settings. Most controller actions return quietly when mMediaController is null. The seek actions
 * also return quietly when no playback state is reported.
 */
package app.mediaui;

import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.View;
import android.view.animation.AnimationUtils;

import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.media.MediaWidgetActivity;

public final class ButtonClickListener implements View.OnClickListener {
    public final MediaWidgetActivity activity;
    public final int controlId;

    public ButtonClickListener(MediaWidgetActivity mediaWidgetActivity, int i) {
        this.controlId = i;
        this.activity = mediaWidgetActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlaybackState playbackState;
        MediaWidgetActivity mediaWidgetActivity = this.activity;
        // Ids 0 to 4 are transport controls, 5 opens the controlling app, and 6 or any other id
        // opens notification listener settings.
        switch (this.controlId) {
            case 0:
                MediaController mediaController = mediaWidgetActivity.mMediaController;
                if (mediaController == null) {
                    return;
                }
                PlaybackState currentState = mediaController.getPlaybackState();
                // A null state or any state code other than 3 triggers play; only state 3 triggers
                // pause, so the button toggles.
                if (currentState == null || currentState.getState() != 3) {
                    mediaWidgetActivity.mMediaController.getTransportControls().play();
                    return;
                } else {
                    mediaWidgetActivity.mMediaController.getTransportControls().pause();
                    return;
                }
            case 1:
                if (mediaWidgetActivity.mMediaController == null) {
                    return;
                }
                mediaWidgetActivity.mMediaController.getTransportControls().skipToPrevious();
                return;
            case 2:
                if (mediaWidgetActivity.mMediaController == null) {
                    return;
                }
                mediaWidgetActivity.mMediaController.getTransportControls().skipToNext();
                return;
            // Seeks 15000 ms ahead of the reported position, e.g. 40000 goes to 55000.
            case 3:
                MediaController forwardController = mediaWidgetActivity.mMediaController;
                if (forwardController == null || (playbackState = forwardController.getPlaybackState()) == null) {
                    return;
                }
                mediaWidgetActivity.mMediaController.getTransportControls().seekTo(playbackState.getPosition() + 15000);
                return;
            case 4:
                MediaController rewindController = mediaWidgetActivity.mMediaController;
                if (rewindController == null || (playbackState = rewindController.getPlaybackState()) == null) {
                    return;
                }
                // Clamped at zero, e.g. position 10000 minus 15000 gives -5000, which becomes 0.
                mediaWidgetActivity.mMediaController.getTransportControls().seekTo(Math.max(0L, playbackState.getPosition() - 15000));
                return;
            case 5:
                // The click animation runs even when there is no controller or no launch intent.
                view.startAnimation(AnimationUtils.loadAnimation(mediaWidgetActivity.mActivity, R.anim.album_art_click));
                MediaController launchController = mediaWidgetActivity.mMediaController;
                if (launchController != null) {
                    String packageName = launchController.getPackageName();
                    // The launch intent comes from the package that owns the media session; a
                    // package with no launcher entry yields null and nothing is started.
                    Intent launchIntentForPackage = mediaWidgetActivity.mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntentForPackage != null) {
                        mediaWidgetActivity.startActivity(launchIntentForPackage);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                mediaWidgetActivity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                // sHasResumed is set right after the settings screen is requested, for the
                // activity to read later.
                mediaWidgetActivity.sHasResumed = true;
                return;
            default:
                mediaWidgetActivity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                mediaWidgetActivity.sHasResumed = true;
                return;
        }
    }
}
