// Stand-in for androidx.core's OnApplyWindowInsetsListener as the merged CallbackAdapter sees it.
package compat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets);
}
