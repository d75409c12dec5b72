package handlers;

/**
 * Something whose pending list action or click DelayedAction (mode 26) runs later on the main
 * thread.
 */
public interface ListActionHandler {
    /**
     * Runs on the main thread, so an implementation may update views directly.
     */
    void handleActionOrClick();
}
