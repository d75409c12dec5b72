// Stand-in for play-services-appset's id store (obfuscated, not served): context r, prefs N(context).
package R2;

import android.content.Context;
import android.content.SharedPreferences;

public class e {
    public Object r;

    public static SharedPreferences N(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }
}
