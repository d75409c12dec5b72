package tasks;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.google.android.gms.internal.ads.zx;

import zennotec.launcher.jarvis.FolderFragment;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.ToolbarClickListener;
import zennotec.launcher.jarvis.settings.UnreadBadgeClickListener;
import zennotec.launcher.jarvis.settings.UnreadNotificationBadge;

/**
 * Deferred step of a click (the numbers do not mean the same as in zx):
 * 19 folder (owner FolderFragment): show the folder's apps again after an app was locked;
 * 20 search tile "video" (owner ToolbarClickListener): open the videos;
 * 21 search tile "gallery" (owner ToolbarClickListener): open the gallery;
 * 23 badge screen (owner UnreadBadgeClickListener): put the badge colour back to the default.
 * For the kinds with a pressed view, the view is first scaled back to full size.
 */
public final class ConfigRunnable implements Runnable {
    public final Object owner;
    public final Object arg;
    public final int kind;

    public ConfigRunnable(Object owner, Object arg, int kind, boolean unused) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    private void restoreScale() {
        zx.restoreScale(arg);
    }

    private static void start(Context context, Intent intent) {
        zx.start(context, intent);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19: {
                FolderFragment folder = (FolderFragment) owner;
                // The folder may have closed before this runs; nothing is refreshed then.
                if (folder.isAdded()) {
                    folder.populateApps();
                }
                return;
            }
            case 20: {
                // The scale comes back first, so the tile looks released even when there is no
                // context to launch from.
                restoreScale();
                Context context = ((ToolbarClickListener) owner).mainScreen.context;
                // With a null context nothing is launched; only the scale has been restored.
                if (context == null) return;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                start(context, intent);
                return;
            }
            case 21: {
                restoreScale();
                Context context = ((ToolbarClickListener) owner).mainScreen.context;
                if (context == null) return;
                // A selector intent opens whichever app the system has for the gallery category.
                start(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_GALLERY));
                return;
            }
            case 23: {
                restoreScale();
                UnreadNotificationBadge badge = ((UnreadBadgeClickListener) owner).badge;
                // The key is removed rather than overwritten, so later reads fall back to their
                // default colour.
                MyApplication.getPreferences(badge).edit().remove("NOTI_COLOR").apply();
                // The flag is set before the preview is redrawn, so the badge screen knows the
                // setting changed.
                badge.colorChanged = true;
                badge.previewImage.setImageDrawable(JarvisUtils.getNotificationDrawable(badge));
                return;
            }
            default:
                // Unknown kinds still restore the scale.
                restoreScale();
        }
    }
}
