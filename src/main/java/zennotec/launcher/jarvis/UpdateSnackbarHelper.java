package zennotec.launcher.jarvis;

import android.text.TextUtils;
import android.widget.Button;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.zza;

public final class UpdateSnackbarHelper {
    public final MainActivity activity;

    public UpdateSnackbarHelper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Shows an indefinite snackbar (duration -2) with an action that completes the update.
     */
    public final void onInstallStateChanged(zza installState) {
        // 11: the update has been downloaded and is ready to install
        if (installState.a == 11) {
            MainActivity activity = this.activity;
            // A null context would make the getString calls fail, so the snackbar is skipped.
            if (activity.context != null) {
                L3.k_2 snackbar = L3.k_2.f(activity.findViewById(android.R.id.content), activity.context.getString(2131820628), -2);
                String string = activity.context.getString(2131821220);
                UpdateClickListener updateClickListener = new UpdateClickListener(activity, 0);
                Button actionView = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView();
                // With an empty action label, the button is hidden and its listener is cleared, so
                // it cannot be tapped.
                if (!TextUtils.isEmpty(string)) {
                    snackbar.B = true;
                    actionView.setVisibility(0);
                    actionView.setText(string);
                    actionView.setOnClickListener(new L3.j_2(snackbar, 0, updateClickListener));
                } else {
                    actionView.setVisibility(8);
                    actionView.setOnClickListener(null);
                    snackbar.B = false;
                }
                snackbar.g();
            }
        }
    }
}
