// Stand-in for androidx.core's AccessibilityViewCommand as merged into CallbackAdapter (DrawerLayout dismiss command).
package app.analytics;

import android.view.View;

public interface ViewCallback {
    boolean e(View view);
}
