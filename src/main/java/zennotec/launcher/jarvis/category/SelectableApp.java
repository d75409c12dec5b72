/*
 * Holds one picker entry; label, package name and icon are fixed at construction, while selected
 * can change afterwards.
 */
package zennotec.launcher.jarvis.category;

import android.graphics.drawable.Drawable;

/** App entry in the app picker. */
public final class SelectableApp {

    public final Drawable icon;
    public final String label;
    public final String packageName;
    public boolean selected;

    public SelectableApp(String label, String packageName, boolean selected, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.selected = selected;
        this.icon = icon;
    }
}
