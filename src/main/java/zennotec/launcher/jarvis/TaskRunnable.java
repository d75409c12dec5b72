/*
 * Deferred folder-screen task whose mode selects one of three actions: refresh the theme for the
 * host's context, hide the host's action bar, or set FolderFragment.needsRefresh, pop the back
 * stack and animate the home screen back.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.view.View;

import theme.ThemeRefresher;

public final class TaskRunnable implements Runnable
{
    public final int mode;
    public final FolderFragment host;

    public TaskRunnable(FolderFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // --- CASE 0: refresh the home screen ---
            case 0: {
                Context context = this.host.context;
                // A null context skips the refresh, so the task can still run safely once the
                // context is gone.
                if (context != null) {
                    ThemeRefresher.refresh(context);
                }
                break;
            }

            // --- CASE 1: hide the action bar ---
            case 1: {
                this.host.actionBar.setVisibility(View.GONE); // 8
                break;
            }

            // --- Other modes: close the folder and animate home ---
            default: {
                // The flag is raised before the attach check, so it is set even when the fragment
                // is detached and the pop is skipped.
                FolderFragment.needsRefresh = true;

                androidx.fragment.app.Fragment s2 = this.host;

                if (s2.isAdded() && s2.getActivity() != null) {
                    androidx.fragment.app.FragmentManager j2 = s2.getActivity().getSupportFragmentManager();
                    j2.getClass();
                    j2.popBackStack();
                }

                HomeFragment.animateHome(
                        HomeFragment.swipeCatcher,
                        HomeFragment.bottomBarIcon,
                        false,
                        HomeFragment.iconFlowLayout,
                        30.0f
                );
                break;
            }
        }
    }
}
