// Stand-in for AppCompat's AppLocalesStorageHelper.readLocales (package-private in AppCompat): reads the
// language tags AppCompat stored for the app, or "" when none were stored.
package storage;

import android.content.Context;

import java.io.FileInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocaleStore {
    public static final String FILE_NAME = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private LocaleStore() {
    }

    public static String readLocales(Context context) {
        try (FileInputStream in = context.openFileInput(FILE_NAME)) {
            byte[] data = new byte[in.available()];
            int read = in.read(data);
            String xml = new String(data, 0, Math.max(read, 0), "UTF-8");
            Matcher matcher = Pattern.compile("application_locales=\"([^\"]*)\"").matcher(xml);
            return matcher.find() ? matcher.group(1) : "";
        } catch (Exception e) {
            return "";
        }
    }
}
