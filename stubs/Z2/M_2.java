// Stand-in for play-services-measurement's logger (obfuscated, not served): channels B, C, D, v, y.
package Z2;

import android.util.Log;

public class M_2 {
    public final Channel B = new Channel(Log.VERBOSE);
    public final Channel C = new Channel(Log.DEBUG);
    public final Channel D = new Channel(Log.VERBOSE);
    public final Channel v = new Channel(Log.ERROR);
    public final Channel y = new Channel(Log.WARN);

    /** One log level. */
    public static class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void g(String message) {
            Log.println(priority, "FA", message);
        }

        public void f(Object arg, String message) {
            Log.println(priority, "FA", message + ": " + arg);
        }

        public void e(Object arg1, Object arg2, String message) {
            Log.println(priority, "FA", message + ": " + arg1 + ", " + arg2);
        }
    }
}
