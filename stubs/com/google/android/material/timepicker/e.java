// Stand-in for a Material time-picker internal (obfuscated name): its update call (PostRunnable kind 20).
package com.google.android.material.timepicker;

public class e {
    public int updates;

    public void p() {
        updates++;
    }
}
