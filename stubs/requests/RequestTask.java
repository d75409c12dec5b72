// Stand-in for play-services-ads' gated request runnable (not served).
package requests;

public class RequestTask implements Runnable {
    public final RequestWrapper request;
    public final int kind;

    public RequestTask(RequestWrapper request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
