// Stand-in for a library runnable holder (PostRunnable kind 6): wraps its target.
package app.search.ui;

public class SettingsHolder implements Runnable {
    public final int kind;
    public final Object target;
    public Object callback;

    public SettingsHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
