/*
 * Shows a restart snackbar when a Play in-app update finishes downloading; its action completes
 * the install through UpdateClickListener type 0.
 */
package zennotec.launcher.jarvis;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import snackbar.ShortcutClickListener;

public final class UpdateSnackbarHelper {
    public final MainActivity activity;

    public UpdateSnackbarHelper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onInstallStateChanged(InstallState installState) {
        // 11: the update has been downloaded and is ready to install
        if (installState.installStatus() == 11) {
            MainActivity activity = this.activity;
            // Without a context, no string can be loaded, so the downloaded state is then ignored.
            if (activity.context != null) {
                // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the prompt stays until it is acted
                // on or dismissed.
                Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), activity.context.getString(R.string.update_downloaded), -2);
                String string = activity.context.getString(R.string.update_restart);
                UpdateClickListener updateClickListener = new UpdateClickListener(activity, 0);
                // The action button is reached through the snackbar's first child, a
                // SnackbarContentLayout, and set up by hand instead of through setAction, so the
                // click goes through ShortcutClickListener with the snackbar.
                Button actionView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
                // An empty restart label hides the button and removes its listener.
                if (!TextUtils.isEmpty(string)) {
                    actionView.setVisibility(0);
                    actionView.setText(string);
                    actionView.setOnClickListener(new ShortcutClickListener(snackbar, 0, updateClickListener));
                } else {
                    actionView.setVisibility(8);
                    actionView.setOnClickListener(null);
                }
                snackbar.show();
            }
        }
    }
}
