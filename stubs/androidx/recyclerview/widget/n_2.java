// Stand-in for RecyclerView's FastScroller internals (obfuscated; package-private in the served library): show/hide
package androidx.recyclerview.widget;

// animator z, animation state A, setState l, owning RecyclerView s.
import android.animation.ValueAnimator;

public class n_2 {
    public final ValueAnimator z = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int A;
    public RecyclerView s;

    /**
     * Only stores the state; RecyclerView's FastScroller also redraws and reschedules hiding.
     */
    public void l(int state) {
        this.A = state;
    }
}
