// Stand-in for Glide's RequestManager as SettingsRunnable case 7 uses it (its lifecycle s and addListener d are
// package-private in the served Glide): adding itself to its lifecycle.
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public final Lifecycle s = new Lifecycle();

    /** Keeps the listeners that follow the owner's start and stop. */
    public static class Lifecycle {
        public final List<Object> listeners = new ArrayList<>();

        public void d(Object listener) {
            listeners.add(listener);
        }
    }
}
