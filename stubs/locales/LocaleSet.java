// Stand-in for LocaleListCompat as BackgroundActionRunnable case 1 reads it (its wrapper mImpl and the empty
// list, not public in androidx.core).
package locales;

import android.os.LocaleList;

public class LocaleSet {
    public static final LocaleSet empty = new LocaleSet(new LocaleSetWrapper(LocaleList.getEmptyLocaleList()));
    public final LocaleSetWrapper wrapper;

    public LocaleSet(LocaleSetWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
