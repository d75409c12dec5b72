// Stand-in for androidx.customview's ViewDragHelper (obfuscated; setDragState s is not public).
package Z;

public class e {
    public int dragState;

    public void s(int state) {
        this.dragState = state;
    }

    /** continueSettling: true while a settle animation is still running (the stand-in never settles). */
    public boolean h() {
        // Never leaves settling itself, unlike androidx.
        return dragState == 2;
    }
}
