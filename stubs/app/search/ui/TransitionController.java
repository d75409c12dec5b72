// Stand-in for Material's SearchViewAnimationHelper (library internal copy; its members are private): the views the
package app.search.ui;

// search transition listeners touch, the progress hook and the show/hide animator sets.
import android.animation.AnimatorSet;

public class TransitionController {
    public Object clipLayout;
    public Object searchView;
    public Object searchBar;
    public float progress;

    public static void setProgress(TransitionController controller, float progress) {
        controller.progress = progress;
    }

    /**
     * Gives an empty set, unlike Material, which builds the view animators.
     */
    public AnimatorSet createShowAnimator(boolean show) {
        return new AnimatorSet();
    }

    public AnimatorSet createHideAnimator(boolean hide) {
        return new AnimatorSet();
    }
}
