/*
 * Orders app groups by name alphabetically, ignoring case, so "alarm" and "Alarm" compare equal.
 */
package zennotec.launcher.jarvis.widgetpage;

import java.util.Comparator;

public final class AppNameComparator implements Comparator<AppGroup>{
    @Override
    public final int compare(AppGroup appGroup, AppGroup appGroup2) {
        return appGroup.name.compareToIgnoreCase(appGroup2.name);
    }
}
