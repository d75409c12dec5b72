package zennotec.launcher.jarvis.category;

import android.app.Dialog;

/**
 * Posted to the main thread once a predefined category has been saved: closes the add-category
 * dialog and reloads the category cards.
 */
public final class CategoryUpdateRunnable implements Runnable {
    public final CategoryFragment host;
    public final Dialog dialog;
    public final int mode;

    public CategoryUpdateRunnable(CategoryFragment host, Dialog dialog, int mode) {
        this.host = host;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // The dialog may already be closed, so it is dismissed only while it is still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The cards reload whether or not the dialog was still open.
        host.refreshCategories();
    }
}
