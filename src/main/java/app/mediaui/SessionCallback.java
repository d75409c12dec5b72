/*
 * Forwards media session callbacks to MediaWidgetActivity so the widget follows the session. A
 * metadata change rebuilds the UI through updateUI. A playback state change first refreshes the
 * progress bar and then passes the new state to updatePlaybackStateSafe.
 */
package app.mediaui;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import zennotec.launcher.jarvis.media.MediaWidgetActivity;

public final class SessionCallback extends MediaController.Callback {
    public final MediaWidgetActivity activity;

    public SessionCallback(MediaWidgetActivity mediaWidgetActivity) {
        this.activity = mediaWidgetActivity;
    }

    @Override // android.media.session.MediaController.Callback
    public final void onMetadataChanged(MediaMetadata mediaMetadata) {
        super.onMetadataChanged(mediaMetadata);
        MediaWidgetActivity mediaWidgetActivity = this.activity;
        mediaWidgetActivity.updateUI();
    }

    @Override // android.media.session.MediaController.Callback
    public final void onPlaybackStateChanged(PlaybackState playbackState) {
        super.onPlaybackStateChanged(playbackState);
        MediaWidgetActivity mediaWidgetActivity = this.activity;
        // The progress bar is refreshed from the controller before the new state is handed on.
        MediaWidgetActivity.updateProgressBar(mediaWidgetActivity);
        mediaWidgetActivity.updatePlaybackStateSafe(playbackState);
    }
}
