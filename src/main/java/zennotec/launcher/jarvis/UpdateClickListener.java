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
                S3.e updateManager = this.activity.updateManager;
                String packageName = updateManager.c.getPackageName();
                S3.k_2 updateService = updateManager.a;
                T3.p connection = updateService.a;
                // With no service connection, it logs and reports error -9 instead of posting the
                // request.
                if (connection == null) {
                    Object[] errorArgs = {-9};
                    F0.a_2 logger = S3.k_2.e;
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", F0.a_2.l(logger.r, "onError(%d)", errorArgs));
                    }
                    android.support.v4.media.session.a_2.p(new InstallException(-9));
                } else {
                    Object[] logArgs = {packageName};
                    S3.k_2.e.j("completeUpdate(%s)", logArgs);
                    d3.h taskSource = new d3.h();
                    S3.g_2 completeTask = new S3.g_2(updateService, taskSource, taskSource, packageName, 1);
                    S3.g_2 bindTask = new S3.g_2(connection, taskSource, taskSource, completeTask, 2);
                    // The complete-update task runs on the connection's handler after binding. The
                    // result arrives through taskSource.
                    connection.a().post(bindTask);
                }
                return;
            }
            default:
                this.activity.overlayLayout.setVisibility(8);
                return;
        }
    }
}
