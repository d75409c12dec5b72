/*
 * Feeds seek bar movements into the four corner values of an IconPackActivity and reapplies the
 * shape to one preview image each time. The type given to the constructor picks the corner: 0 is
 * top-left, 1 top-right, 2 bottom-right and any other value bottom-left.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.widget.SeekBar;

import com.google.android.material.imageview.ShapeableImageView;

public final class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final IconPackActivity activity;
    public final ShapeableImageView imageView;

    public SizeSeekListener(IconPackActivity iconPackActivity, ShapeableImageView shapeableImageView, int i) {
        this.type = i;
        this.activity = iconPackActivity;
        this.imageView = shapeableImageView;
    }

    private void startTrackingTopLeft(SeekBar seekBar) {
    }

    private void stopTrackingTopLeft(SeekBar seekBar) {
    }

    private void startTrackingTopRight(SeekBar seekBar) {
    }

    private void stopTrackingTopRight(SeekBar seekBar) {
    }

    private void startTrackingBottomRight(SeekBar seekBar) {
    }

    private void stopTrackingBottomRight(SeekBar seekBar) {
    }

    private void startTrackingBottomLeft(SeekBar seekBar) {
    }

    private void stopTrackingBottomLeft(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.type) {
            case 0:
                this.activity.cornerTopLeft = i;
                IconPackActivity.applySelectedShape(this.activity, this.imageView);
                return;
            case 1:
                this.activity.cornerTopRight = i;
                IconPackActivity.applySelectedShape(this.activity, this.imageView);
                return;
            case 2:
                this.activity.cornerBottomRight = i;
                IconPackActivity.applySelectedShape(this.activity, this.imageView);
                return;
            // Covers type 3 and any other code, so only the values 0 to 2 reach the other corners.
            default:
                this.activity.cornerBottomLeft = i;
                IconPackActivity.applySelectedShape(this.activity, this.imageView);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.type;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = this.type;
    }
}
