package app.mediaui;

import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.View;
import android.view.animation.AnimationUtils;

import zennotec.launcher.jarvis.media.MediaWidgetActivity;

/**
 * One listener serves every media button, and controlId chooses the action. Controller actions do
 * nothing while no controller is attached.
 */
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
        switch (this.controlId) {
            case 0:
                MediaController mediaController = mediaWidgetActivity.mediaController;
                if (mediaController == null) {
                    return;
                }
                PlaybackState currentState = mediaController.getPlaybackState();
                // 3 is PlaybackState.STATE_PLAYING. Playback is paused only while playing; a
                // missing state or any other state starts playback.
                if (currentState == null || currentState.getState() != 3) {
                    mediaWidgetActivity.mediaController.getTransportControls().play();
                    return;
                } else {
                    mediaWidgetActivity.mediaController.getTransportControls().pause();
                    return;
                }
            case 1:
                if (mediaWidgetActivity.mediaController == null) {
                    return;
                }
                mediaWidgetActivity.mediaController.getTransportControls().skipToPrevious();
                return;
            case 2:
                if (mediaWidgetActivity.mediaController == null) {
                    return;
                }
                mediaWidgetActivity.mediaController.getTransportControls().skipToNext();
                return;
            case 3:
                MediaController forwardController = mediaWidgetActivity.mediaController;
                // Without a playback state there is no position to seek from, so nothing happens.
                if (forwardController == null || (playbackState = forwardController.getPlaybackState()) == null) {
                    return;
                }
                // Moves 15000 ms ahead of the reported position.
                mediaWidgetActivity.mediaController.getTransportControls().seekTo(playbackState.getPosition() + 15000);
                return;
            case 4:
                MediaController rewindController = mediaWidgetActivity.mediaController;
                if (rewindController == null || (playbackState = rewindController.getPlaybackState()) == null) {
                    return;
                }
                // Clamped at 0, so from 9000 ms this seeks to 0, not to -6000.
                mediaWidgetActivity.mediaController.getTransportControls().seekTo(Math.max(0L, playbackState.getPosition() - 15000));
                return;
            case 5:
                // The animation plays even when there is no controller to act on.
                view.startAnimation(AnimationUtils.loadAnimation(mediaWidgetActivity.activity, 2130772021));
                MediaController launchController = mediaWidgetActivity.mediaController;
                if (launchController != null) {
                    String packageName = launchController.getPackageName();
                    // Opens the app that owns the session. Nothing happens if it has no launch
                    // intent.
                    Intent launchIntentForPackage = mediaWidgetActivity.activity.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntentForPackage != null) {
                        mediaWidgetActivity.startActivity(launchIntentForPackage);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                // Opens the notification-listener access settings. Any unknown id behaves the same
                // way.
                mediaWidgetActivity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                mediaWidgetActivity.needsRefresh = true;
                return;
            default:
                mediaWidgetActivity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                mediaWidgetActivity.needsRefresh = true;
                return;
        }
    }
}
