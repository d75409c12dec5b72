// Stand-in for WorkManager's future-completion runnable (obfuscated) used by SettingsRunnable case 10; the
// stand-in future carries no result, so there is nothing to pass on when it runs.
package e2;

public class q_2 implements Runnable {
    public final Object worker;
    public final Object future;
    public final int kind;

    public q_2(Object worker, Object future, int kind, boolean unused) {
        this.worker = worker;
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
