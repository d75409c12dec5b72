// Stand-in for AppCompat's ActionMenuPresenter (internal): n() shows the overflow menu.
package m;

public class m_2 {
    public boolean overflowShown;

    public boolean n() {
        overflowShown = true;
        return true;
    }
}
