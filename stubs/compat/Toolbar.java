// Stand-in for the AppCompat Toolbar member SettingsRunnable case 19 uses (its menu view q, private in
// AppCompat).
package compat;

public class Toolbar {
    public ActionMenuView q;
}
