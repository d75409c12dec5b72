/*
 * Handles clicks for several views of the unread badge screen, with the mode fixed at construction
 * choosing the action. Mode 0 closes the screen, modes 1 and 2 are gated behind the ad-free check,
 * and any other mode saves the picked notification color.
 */
package zennotec.launcher.jarvis.settings;

import android.os.Handler;
import android.view.View;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;

import tasks.ConfigRunnable;

import com.google.android.gms.internal.ads.zx;

import text.ComponentNameFormatter;

public final class UnreadBadgeClickListener implements View.OnClickListener {
    public final int mode;
    public final UnreadNotificationBadge badge;

    public UnreadBadgeClickListener(UnreadNotificationBadge badge, int mode) {
        this.mode = mode;
        this.badge = badge;
    }

    @Override
    public final void onClick(View v) {
        UnreadNotificationBadge context = this.badge;
        switch (mode) {
            case 0:
                context.finish();
                return;
            case 1:
                // Users who are not ad-free get the premium dialog instead, skipped while the
                // activity is finishing so no dialog opens on a closing screen.
                if (!JarvisUtils.isAdFree(context)) {
                    if (!context.isFinishing()) {
                        JarvisUtils.showPrimeDialog(context);
                    }
                } else {
                    // Shrinks the view to 98% as press feedback, then posts the follow-up runnable
                    // 50 ms later so the shrink is seen first; mode 1 passes 24 here, while mode 2
                    // passes 23.
                    v.setScaleX(0.98f);
                    v.setScaleY(0.98f);
                    new Handler().postDelayed(new zx(this, v, 24, false), 50L);
                }
                return;
            case 2:
                if (!JarvisUtils.isAdFree(context)) {
                    if (!context.isFinishing()) {
                        JarvisUtils.showPrimeDialog(context);
                    }
                } else {
                    v.setScaleX(0.98f);
                    v.setScaleY(0.98f);
                    new Handler().postDelayed(new ConfigRunnable(this, v, 23, false), 50L);
                }
                return;
            default:
                // Builds a "#"-prefixed hex string from the picker's ARGB int, e.g. 0xFFFF0000
                // gives "#ffff0000", and formats it with an empty second argument before storing
                // it as NOTI_COLOR.
                String notiColor = ComponentNameFormatter.format("#" + Integer.toHexString(context.colorPicker.getSelectedColor()), "");
                MyApplication.getPreferences(context).edit().putString("NOTI_COLOR", notiColor).apply();
                // Records the change on the screen and refreshes the preview image right after the
                // new color is stored.
                context.colorChanged = true;
                context.previewImage.setImageDrawable(JarvisUtils.getNotificationDrawable(context));
                // Visibility 0 is VISIBLE and 8 is GONE, so the picker panel is hidden after a
                // save only if it was showing.
                if (context.colorPickerLayout.getVisibility() == 0) {
                    context.colorPickerLayout.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
