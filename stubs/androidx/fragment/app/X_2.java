// Stand-in for androidx.fragment's FragmentTransitionImpl (obfuscated names; restricted in the served library): the
package androidx.fragment.app;

// operations transition.TransitionImpl implements.
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class X_2 {
    public abstract void a(View view, Object transition);

    public abstract void b(Object transition, ArrayList views);

    public abstract void c(ViewGroup sceneRoot, Object transition);

    public abstract Object d();

    public abstract Object f(Object first, Object second);

    public abstract Object g(Object first, Object second);

    public abstract void h(Object transition, View fragmentView, ArrayList exitingViews);

    public abstract void i(Object transition, Object enterTransition, ArrayList enteringViews);

    public abstract void j(Object transition);

    public abstract void k(ArrayList from, ArrayList to);

    public static boolean e(List<?> list) {
        return list == null || list.isEmpty();
    }
}
