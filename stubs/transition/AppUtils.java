// Stand-in for androidx.transition's TransitionValues as the library-internal copies name it.
package transition;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class AppUtils {
    public final Map<String, Object> values = new HashMap<>();
    public View view;
}
