package callbacks;

/**
 * The two values a callback needs later: the screen that owns the views and its context.
 */
public final class CallbackArgs {
    /**
     * Both are kept as Object; readers cast them to the types they need.
     */
    public final Object owner;
    public final Object context;

    public CallbackArgs(Object owner, Object context) {
        this.owner = owner;
        this.context = context;
    }
}
