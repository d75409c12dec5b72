// Stand-in for a library releasable wrapper (DispatchRunnable kind 12): released after its task ran.
package app.compat;

public interface Releasable {
    void release();
}
