/*
 * Runnable scheduled by ConfirmClickListener that completes its kind 0 home-slot flow. Kind 0
 * restores the pressed row to full scale. Other kinds register the chosen app on the home screen,
 * reload that screen and close the grid dialog if it is open.
 */
package zennotec.launcher.jarvis;

import android.app.Dialog;
import android.content.Context;

import app.apps.AppEntry;
import theme.ThemeRefresher;

public final class DelayedTask2 implements Runnable {
    public final int kind;
    public final ConfirmClickListener source;

    public DelayedTask2(ConfirmClickListener confirmClickListener, int i) {
        this.kind = i;
        this.source = confirmClickListener;
    }

    @Override
    public final void run() {
        ConfirmClickListener confirmClickListener = this.source;
        switch (this.kind) {
            case 0:
                ((MyPopUpWindow$AllAppsAdapter$MyViewHolder) confirmClickListener.holder).single_list.animate().scaleY(1.0f).scaleX(1.0f);
                return;
            default:
                Context context = ((AppListAdapter2) confirmClickListener.owner).context;
                // The entry's user value is turned into text by string concatenation.
                String str = "" + ((AppEntry) confirmClickListener.parentDialog).user;
                AppListAdapter2 appListAdapterParent = (AppListAdapter2) confirmClickListener.owner;
                // input and dialog carry the same two strings that ConfirmClickListener joined
                // into the slot entry.
                JarvisUtils.addHomeApp(context, (String) confirmClickListener.input, (String) confirmClickListener.dialog, str, true, appListAdapterParent.layoutType);
                ThemeRefresher.reloadHomeScreen(((AppListAdapter2) confirmClickListener.owner).context);
                Dialog dialog = AppPopupHelper.gridDialog;
                if (dialog != null && dialog.isShowing()) {
                    AppPopupHelper.gridDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
