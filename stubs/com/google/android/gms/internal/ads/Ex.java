// Stand-in for a play-services-ads executor (obfuscated, not served): runs tasks on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class Ex implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
