/*
 * Plain holder for one icon pack's label, package name and icon.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.graphics.drawable.Drawable;

public final class IconPackEntry {
    public String label;
    public String packageName;
    public Drawable icon;
}
