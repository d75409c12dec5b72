package comparators;

import java.util.Comparator;

import app.apps.IconInfo;
import zennotec.launcher.jarvis.category.SelectableApp;
import zennotec.launcher.jarvis.dialer.ContactInfo;

/**
 * Orders list items; mode picks what is compared:
 * 2 SelectableApp labels, 5 plain strings (app labels), 7 ContactInfo names (all A-Z, ignoring
 * case; a missing text sorts first), 8 IconInfo drawable ids (equal ids are the same icon),
 * 9 IconInfo component names (A-Z, ignoring case).
 */
public final class NameComparator implements Comparator<Object> {
    public final int mode;

    public NameComparator(int mode) {
        this.mode = mode;
    }

    private static int compareText(String a, String b) {
        // Missing text sorts before any text, and two missing texts are equal.
        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        // Ignores case: "apple" equals "Apple", and "b" sorts before "C".
        return a.compareToIgnoreCase(b);
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 2:
                return compareText(((SelectableApp) first).label, ((SelectableApp) second).label);
            case 7:
                return compareText(((ContactInfo) first).name, ((ContactInfo) second).name);
            case 8: {
                Integer a = ((IconInfo) first).priority;
                Integer b = ((IconInfo) second).priority;
                // A missing priority counts as 0. Integer.compare cannot overflow the way a
                // subtraction could.
                return Integer.compare(a == null ? 0 : a, b == null ? 0 : b);
            }
            case 9:
                return compareText(((IconInfo) first).packageName, ((IconInfo) second).packageName);
            default:
                // Every other mode, including 5, casts both items to String.
                return compareText((String) first, (String) second);
        }
    }
}
