// Stand-in for BottomSheetBehavior's StateSettlingTracker (private in Material), as SettingsRunnable case 17
// uses it: b the behavior, c the posted flag, d the target state, a(state) continues settling.
package G2;

public class k_2 {
    public Object b;
    public boolean c;
    public int d;
    public int continued = -1;

    public void a(int state) {
        continued = state;
    }
}
