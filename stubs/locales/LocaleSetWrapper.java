// Stand-in for LocaleListCompat's platform wrapper (LocaleListPlatformWrapper, package-private in androidx.core):
// holds the platform LocaleList.
package locales;

import android.os.LocaleList;

public class LocaleSetWrapper {
    public final LocaleList localeList;

    public LocaleSetWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }
}
