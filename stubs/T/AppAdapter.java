// Stand-in for androidx.core's ViewPropertyAnimatorListener as the appcompat-internal AnimationSet copy names it.
package T;

public interface AppAdapter {
    void onAnimationStart();

    void onAnimationEnd();
}
