/*
 * Handles taps on the clock widget according to the action code fixed at construction. Code 0
 * restores the launcher's home views. Code 1 opens a clock app and any other code opens a calendar
 * app, each chosen from the shared app list that AllAppsFragment exposes. The app is started
 * through the owning ClockFragment, so that fragment must be attached when the tap happens.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import zennotec.launcher.jarvis.AllAppsFragment;
import zennotec.launcher.jarvis.MainActivity;

public final class AppLaunchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 restores home, 1 looks for a clock app, and every other
     * value looks for a calendar app.
     */
    public final int action;
    public final ClockFragment fragment;

    public AppLaunchClickListener(ClockFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
        case 0: {
            // Uses the fragment's stored context rather than the tapped view's context.
            MainActivity.restoreHomeViews(fragment.context);
        }
        break;
        case 1: {
            ClockFragment cls = fragment;
            // If the shared app list has not been filled yet, the tap does nothing.
            if (AllAppsFragment.apps != null) {
                try {
                    for (int i = 0; i < AllAppsFragment.apps.size(); i++) {
                        // Each entry is tested first on its label and then on its package name,
                        // and the first entry that matches either test is launched. So if entry 0
                        // has package "com.x.clockwidget" and entry 5 has the label "Clock", entry
                        // 0 is the one launched.
                        if (AllAppsFragment.apps.get(i).label.equalsIgnoreCase("Clock")) {
                            ComponentName componentName = (new ComponentName(AllAppsFragment.apps.get(i).packageName, AllAppsFragment.apps.get(i).activityName));
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            // NEW_TASK with RESET_TASK_IF_NEEDED starts the app as if from a
                            // launcher icon, bringing an existing task of that app to the front.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            intent.setComponent(componentName);
                            cls.startActivity(intent);
                            // This break only leaves the for loop, so only one app is launched;
                            // the break after the try then leaves the switch.
                            break;
                        } else if (AllAppsFragment.apps.get(i).packageName.toLowerCase().contains("clock")) {

                            ComponentName componentName = (new ComponentName(AllAppsFragment.apps.get(i).packageName, AllAppsFragment.apps.get(i).activityName));
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            intent.setComponent(componentName);
                            cls.startActivity(intent);
                            break;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        break;
        // Same search as the clock branch, but it matches "calendar" against the label or the
        // lower-cased package name.
        default:{

            ClockFragment cls = fragment;
            if (AllAppsFragment.apps != null) {
                try {
                    for (int i = 0; i < AllAppsFragment.apps.size(); i++) {
                        if (AllAppsFragment.apps.get(i).label.equalsIgnoreCase("calendar")) {
                            ComponentName componentName = (new ComponentName(AllAppsFragment.apps.get(i).packageName, AllAppsFragment.apps.get(i).activityName));
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            intent.setComponent(componentName);
                            cls.startActivity(intent);
                            break;
                        } else if (AllAppsFragment.apps.get(i).packageName.toLowerCase().contains("calendar")) {
                            ComponentName componentName = (new ComponentName(AllAppsFragment.apps.get(i).packageName, AllAppsFragment.apps.get(i).activityName));
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            intent.setComponent(componentName);
                            cls.startActivity(intent);
                            break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
            }
        }
            }


    }
}
