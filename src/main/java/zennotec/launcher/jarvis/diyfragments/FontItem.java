/*
 * Holds one font choice: the name shown in the list and the Typeface used to draw it.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.graphics.Typeface;

public final class FontItem {
    public String fontName;
    public Typeface typeface;
}
