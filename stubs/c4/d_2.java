// Stand-in for Guava's ListenableFuture (obfuscated).
package c4;

import java.util.concurrent.Executor;

public interface d_2 {
    void addListener(Runnable listener, Executor executor);
}
