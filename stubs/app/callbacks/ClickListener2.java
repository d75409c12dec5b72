// Stand-in for an androidx.activity back-callback target (TaggedCallback kind 0).
package app.callbacks;

public interface ClickListener2 {
    void handleBack();
}
