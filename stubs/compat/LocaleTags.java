// Stand-in for AppCompatDelegate's Api24Impl.localeListForLanguageTags (package-private in AppCompat).
package compat;

import android.os.LocaleList;

public final class LocaleTags {
    private LocaleTags() {
    }

    public static LocaleList parse(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }
}
