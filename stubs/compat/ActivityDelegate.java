// Stand-in for the AppCompatDelegate statics BackgroundActionRunnable case 1 reads (sActivityDelegates,
// sRequestedAppLocales, sIsFrameworkSyncChecked), which AppCompat keeps private.
package compat;

import collections.TrackedSet;
import locales.LocaleSet;

public class ActivityDelegate {
    public static final TrackedSet activeDelegates = new TrackedSet();
    public static LocaleSet requestedLocales;
    public static boolean localesSynced;
}
