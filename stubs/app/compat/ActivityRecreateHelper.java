// Stand-in for androidx.core's ActivityRecreator reflection handles (restricted internal): none are looked up, so
package app.compat;

// PostRunnable kind 1 always falls back to Activity.recreate().
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Field tokenField;
    public static Field mainThreadField;
    public static Method performStop2ParamsMethod;
    public static Method performStop3ParamsMethod;
    public static Method requestRelaunchMethod;

    private ActivityRecreateHelper() {
    }
}
