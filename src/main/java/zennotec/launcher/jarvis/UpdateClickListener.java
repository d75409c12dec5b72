package zennotec.launcher.jarvis;

import android.util.Log;
import android.view.View;

import com.google.android.play.core.install.InstallException;

/**
 * Type 0 installs an update that has already been downloaded. Any other type hides the overlay.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public UpdateClickListener(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Completes the downloaded in-app update
                // AppUpdateManager reports error -9 (no Play Store) itself when it has no service
                // connection; the result arrives through the returned task.
                this.activity.updateManager.completeUpdate();
                return;
            }
            default:
                this.activity.overlayLayout.setVisibility(8);
                return;
        }
    }
}
