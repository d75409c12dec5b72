// Stand-in for the AppCompat ActionMenuView member SettingsRunnable case 19 uses (its presenter J, private in
// AppCompat).
package compat;

public class ActionMenuView {
    public m.m_2 J;
}
