// Stand-in for a play-services-base runnable holding an API client (library internal).
package app.tasks4;

public class ClientRunnable implements Runnable {
    public final Object target;

    public ClientRunnable(Object target) {
        this.target = target;
    }

    @Override
    public void run() {
    }
}
