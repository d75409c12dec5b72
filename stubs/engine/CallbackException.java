// Stand-in for Glide's CallbackException (not public).
package engine;

public class CallbackException extends RuntimeException {
    public CallbackException(Throwable cause) {
        super(cause);
    }
}
