/*
 * Connects the widget's arc seek bars to playback. controlId 0 is the volume bar, which sets the
 * stream volume on every progress change and ignores release. Any other id is a position bar,
 * which seeks only when the user releases it. The target is the bar's percentage of the track
 * duration.
 */
package app.mediaui;

import android.media.session.MediaController;

import zennotec.launcher.jarvis.media.MediaWidgetActivity;

public final class SeekBarListener implements OnArcSeekBarChangeListener {
    public final MediaWidgetActivity activity;
    public final int controlId;

    public SeekBarListener(MediaWidgetActivity mediaWidgetActivity, int i) {
        this.controlId = i;
        this.activity = mediaWidgetActivity;
    }

    @Override // app.mediaui.OnArcSeekBarChangeListener
    public final void onStopTracking() {
        switch (this.controlId) {
            case 0:
                // the volume bar applies its value while it changes
                return;
            default:
                MediaWidgetActivity mediaWidgetActivity = this.activity;
                MediaController mediaController = mediaWidgetActivity.mMediaController;
                if (mediaController != null && mediaController.getMetadata() != null) {
                    // Progress is a percentage of the metadata duration; multiplying before
                    // dividing keeps precision, e.g. 200000 ms at 25 gives 200000*25/100 = 50000.
                    mediaWidgetActivity.mMediaController.getTransportControls().seekTo((mediaWidgetActivity.mMediaController.getMetadata().getLong("android.media.metadata.DURATION") * mediaWidgetActivity.mRingTime.getProgress()) / 100);
                    return;
                }
                return;
        }
    }

    @Override // app.mediaui.OnArcSeekBarChangeListener
    public final void onProgressChanged(int i) {
        switch (this.controlId) {
            case 0:
                applyVolume(i);
                return;
            default:
                return;
        }
    }

    private void applyVolume(int i) {
        // The progress value is passed straight through as the stream volume index, so the bar's
        // range must match that stream's index range.
        this.activity.mAudioManager.setStreamVolume(3, i, 0);
    }
}
