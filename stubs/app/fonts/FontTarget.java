// Stand-in for androidx.core's ResourcesCompat.FontCallback as merged into DispatchRunnable kind 1: receives a loaded font.
package app.fonts;

import android.graphics.Typeface;

public interface FontTarget {
    void onFontLoaded(Typeface typeface);
}
