// Stand-in for a play-services-ads URI helper (not served): resolve() returns the URI unchanged.
package links;

import android.net.Uri;
import android.os.Handler;

public class UriHelper {
    public static Handler handler;

    public static Uri resolve(Uri uri) {
        return uri;
    }
}
