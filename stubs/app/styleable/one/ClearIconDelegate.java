// Stand-in for Material's ClearTextEndIconDelegate (library internal copy): PostRunnable kind 3.
package app.styleable.one;

public class ClearIconDelegate {
    public boolean iconVisible;

    public void animateIcon(boolean visible) {
        this.iconVisible = visible;
    }
}
