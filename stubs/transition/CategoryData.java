// Stand-in for androidx.transition's TransitionManager as the library-internal copies name it: this stand-in has no
package transition;

// animation engine, so a delayed transition changes nothing.
import android.view.ViewGroup;

public final class CategoryData {
    private CategoryData() {
    }

    /**
     * This stub does nothing, unlike androidx.transition, which animates the scene root's next
     * layout changes.
     */
    public static void beginDelayedTransition(ViewGroup sceneRoot, AppPickerFragment transition) {
    }
}
