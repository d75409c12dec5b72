/*
 * Holds callback arguments whose owner is cast to the dashboard fragment and whose context is cast
 * to a Context to look up the theme color.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import zennotec.launcher.jarvis.JarvisUtils;

import callbacks.CallbackArgs;

/**
 * Tints the weather icon's drawable with the current theme's color1 value.
 */
public final class TintApplier {

    public final CallbackArgs holder;

    public TintApplier(CallbackArgs holder) {
        this.holder = holder;
    }

    public void applyTint(Object obj) {
        Drawable drawable = (Drawable) obj;
        CallbackArgs h = holder;
        // Both the icon and its drawable must be non-null. MULTIPLY blends color1 into the
        // drawable's pixels, so transparent areas stay transparent.
        if (((HomeDashboardFragment) h.owner).weatherIcon != null && ((HomeDashboardFragment) h.owner).weatherIcon.getDrawable() != null) {
            ((HomeDashboardFragment) h.owner).weatherIcon.getDrawable().setColorFilter(JarvisUtils.getColor1((Context) h.context), PorterDuff.Mode.MULTIPLY);
        }
    }
}
