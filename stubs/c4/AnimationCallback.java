// Stand-in for androidx.core's ViewPropertyAnimatorListenerAdapter as the appcompat-internal copies extend it.
package c4;

public abstract class AnimationCallback {
    public void onStart() {
    }

    public void onEnd() {
    }

    public void onCancel() {
    }
}
