package zennotec.launcher.jarvis.category;

import android.app.Dialog;
import android.view.View;

import app.tasks6.BackgroundTask;

import java.util.ArrayList;

/**
 * A predefined category row of the add-category dialog. A category that is already added is
 * removed; otherwise it is added in the background from the asset "<key>.txt" (letters and digits
 * of the key), a comma-separated list of package names.
 */
public final class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryFragment host;
    public final ArrayList<String> addedKeys;
    public final String key;
    public final String name;
    public final int screenWidth;
    public final Dialog dialog;
    public final int index;

    public CategoryItemClickListener(CategoryFragment host, ArrayList<String> addedKeys, String key, String name, int screenWidth, Dialog dialog, int index) {
        this.host = host;
        this.addedKeys = addedKeys;
        this.key = key;
        this.name = name;
        this.screenWidth = screenWidth;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Removal goes by display name and closes the dialog. When adding, the dialog is handed to
        // the task instead of being dismissed.
        if (addedKeys.contains(key)) {
            host.removeCategory(name);
            dialog.dismiss();
            return;
        }
        // BackgroundTask's default kind reads the asset, saves the category and posts
        // CategoryUpdateRunnable. The asset is named after the key's letters and digits.
        host.executor.execute(new BackgroundTask(host, key.replaceAll("[^a-z0-9]", ""), index, dialog, 2));
    }
}
