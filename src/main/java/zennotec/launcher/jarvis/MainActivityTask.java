/*
 * Small task run against MainActivity and chosen by action. Action 0 turns the prime flag off, 2
 * and any value other than 0 or 1 turn it on, and 1 shows the settings showcase once during
 * onboarding.
 */
package zennotec.launcher.jarvis;

import androidx.viewpager.widget.ViewPager;

import app.tasks4.PostRunnable;

public final class MainActivityTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                JarvisUtils.setPrimeEnabled(mainActivity.context, false);
                return;
            case 1:
                // Skips when the activity is finishing, destroyed or not resumed.
                if (mainActivity.isFinishing() || mainActivity.isDestroyed() || !mainActivity.resumed) {
                    return;
                }
                // Either flag in onboarding_prefs means settings were already visited or the
                // showcase was already shown, so nothing is shown again.
                if (mainActivity.getSharedPreferences("onboarding_prefs", 0).getBoolean("settings_visited", false) || mainActivity.getSharedPreferences("onboarding_prefs", 0).getBoolean("settings_showcase_shown", false)) {
                    return;
                }
                ViewPager viewPager = MainActivity.viewPager;
                // Smooth-scrolls the pager to page 1 before looking up the fragment held there.
                viewPager.setCurrentItem(1, true);
                androidx.fragment.app.Fragment fragment = mainActivity.pagerAdapter.getFragmentOrNull(1);
                if (fragment instanceof HomeFragment) {
                    HomeFragment homeFragment = (HomeFragment) fragment;
                    // When the menu button or the fragment's context is not ready, pendingRefresh
                    // is set instead of posting. The showcase flag is written only when page 1
                    // holds a HomeFragment, so otherwise a later run tries again.
                    if (HomeFragment.menuButton != null && homeFragment.getContext() != null) {
                        HomeFragment.menuButton.post(new PostRunnable(12, homeFragment));
                    } else {
                        homeFragment.pendingRefresh = true;
                    }
                    mainActivity.getSharedPreferences("onboarding_prefs", 0).edit().putBoolean("settings_showcase_shown", true).apply();
                    return;
                }
                return;
            case 2:
                JarvisUtils.setPrimeEnabled(mainActivity.context, true);
                return;
            default:
                JarvisUtils.setPrimeEnabled(mainActivity.context, true);
                return;
        }
    }
}
