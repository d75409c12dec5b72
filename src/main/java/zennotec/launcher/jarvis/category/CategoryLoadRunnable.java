package zennotec.launcher.jarvis.category;

import android.content.Context;
import android.content.pm.PackageManager;

import zennotec.launcher.jarvis.JarvisUtils;

import java.util.ArrayList;

/**
 * Mode 0 runs on the fragment's executor: it reads MAIN_CAT_LIST into categories (each "CAT_NAME//"
 * line starts one, the "APP_PACK//" lines after it are its apps, uninstalled packages are left
 * out) and hands them to the card adapter on the main thread. Any other mode reloads the
 * categories.
 */
public final class CategoryLoadRunnable implements Runnable {
    public final CategoryFragment host;
    public final int mode;

    public CategoryLoadRunnable(CategoryFragment host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Context context = host.context;
                // Without a context or storage the adapter keeps its old list.
                if (context == null || host.storage == null) return;
                PackageManager pm = context.getPackageManager();
                ArrayList<String> lines = host.storage.getList("MAIN_CAT_LIST");
                final ArrayList<Category> loaded = new ArrayList<>();
                Category current = null;
                for (String line : lines) {
                    // "CAT_NAME//" and "APP_PACK//" are both 10 characters, so substring(10)
                    // strips the prefix: "CAT_NAME//Games" gives "Games".
                    if (line.startsWith("CAT_NAME//")) {
                        current = new Category();
                        current.id = line;
                        current.name = line.substring(10);
                        current.title = current.name;
                        current.apps = new ArrayList<>();
                        loaded.add(current);
                    } else if (line.startsWith("APP_PACK//") && current != null) {
                        // package##activity, then an optional label and the user as the last part
                        String[] parts = line.substring(10).split("##");
                        // For example, "com.a##com.a.Main##Photos##0" gives 4 parts, user "0" and
                        // extra "Photos". Three parts make parts[2] the user, and two parts mean
                        // no user.
                        if (parts.length < 2 || !JarvisUtils.isPackageInstalled(context, parts[0])) continue;
                        String label;
                        try {
                            // The label always comes from the PackageManager, with the package
                            // name as fallback; the stored label is never shown from here.
                            label = pm.getApplicationLabel(pm.getApplicationInfo(parts[0], 0)).toString();
                        } catch (Exception e) {
                            label = parts[0];
                        }
                        String user = parts.length >= 3 ? parts[parts.length - 1] : null;
                        AppEntry app = new AppEntry(parts[0], parts[1], label, user, line);
                        if (parts.length >= 4) app.extra = parts[2];
                        current.apps.add(app);
                    }
                }
                // The list is built off the main thread and only handed over here, unchanged
                // afterwards. With no adapter, meaning the view is gone, the result is dropped.
                host.handler.post(() -> {
                    CategoryCardAdapter adapter = host.adapter;
                    if (adapter == null) return;
                    adapter.categories = loaded;
                    adapter.notifyDataSetChanged();
                });
                break;
            default:
                // A fragment detached by the time this runs is not refreshed.
                if (host.isAdded()) {
                    host.refreshCategories();
                }
                break;
        }
    }
}
