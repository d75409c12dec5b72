/*
 * Wraps a TransientBar so queue records can match it by reference.
 */
package snackbar;

public final class SnackbarWrapper {
    public final TransientBar snackbar;

    public SnackbarWrapper(TransientBar snackbar) {
        this.snackbar = snackbar;
    }
}
