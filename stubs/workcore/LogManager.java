// Stand-in for WorkManager's Logger as the constraint controllers name it: delegates to the served
// androidx.work.Logger (createTag = Logger.tagWithPrefix).
package workcore;

import androidx.work.Logger;

public final class LogManager {
    private LogManager() {
    }

    public static String createTag(String name) {
        return Logger.tagWithPrefix(name);
    }

    public static Logger get() {
        return Logger.get();
    }
}
