package zennotec.launcher.jarvis;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final l3.AppDialog dialog;

    public DialogShowListener(l3.AppDialog appDialog) {
        this.dialog = appDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        FrameLayout frameLayout = (FrameLayout) this.dialog.findViewById(R.id.container);
        if (frameLayout != null) {
            frameLayout.setBackground(new ColorDrawable(0));
        }
    }
}
