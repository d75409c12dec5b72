/*
 * Pads a view by the system-bar insets so its content stays clear of the status and navigation
 * bars; both type values do the same thing. The insets are returned unchanged so they continue to
 * be dispatched. WindowInsets.Type requires API level 30 or higher.
 */
package zennotec.launcher.jarvis.dialer;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import zennotec.launcher.jarvis.settings.LiveWallpaperActivity;

import java.util.ArrayList;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public final int type;

    public InsetsPaddingListener(int type) {
        this.type = type;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.type) {
            case 0:
                ArrayList statusBarSpacer = DialerActivity.unsafeStatusBarSpacer;
                Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars());
                // This replaces any padding set in the layout with the inset sizes.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            default:
                int rootContainer = LiveWallpaperActivity.defaultZero;
                Insets insets2 = windowInsets.getInsets(WindowInsets.Type.systemBars());
                view.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom);
                return windowInsets;
        }
    }
}
