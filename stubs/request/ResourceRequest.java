// Stand-in for Glide's SingleRequest internals (not public): its state verifier and lock.
package request;

public abstract class ResourceRequest implements ResourceCallback {
    public final Verifier verifier = new Verifier();
    public final Object lock = new Object();

    /** Checks the request was not recycled. */
    public static class Verifier {
        /**
         * Empty here, so it never throws; Glide's state verifier throws once the request is
         * recycled.
         */
        public void check() {
        }
    }
}
