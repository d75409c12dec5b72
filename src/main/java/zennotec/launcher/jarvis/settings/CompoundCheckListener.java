/*
 * Persists a contact-search switch from the settings page, with the branch picked by kind. Kind 0
 * saves the contact-search flag. One second later it posts a SettingsRunnable of kind 1, which
 * sends a "contacts_broadcast" local broadcast. Every other kind saves the recent-contacts flag
 * and reloads the recent contact list at once.
 */
package zennotec.launcher.jarvis.settings;

import android.os.Handler;
import android.widget.CompoundButton;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.RecentFragment;

public final class CompoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsPage page;
    /**
     * Selects the branch in onCheckedChanged: 0 for the contact-search switch, any other value for
     * the recent-contacts switch.
     */
    public final int kind;

    public CompoundCheckListener(SettingsPage settingsPage, int i) {
        this.kind = i;
        this.page = settingsPage;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                if (isChecked) {
                    JarvisUtils.setContactSearchEnabled(this.page.activity, true);
                } else {
                    JarvisUtils.setContactSearchEnabled(this.page.activity, false);
                }
                // Handler() binds to the looper of the thread that delivered the check event. The
                // runnable gets this listener as its target and reaches the page's activity
                // through it.
                new Handler().postDelayed(new SettingsRunnable(1, this), 1000L);
                break;
            case 1:
                if (isChecked) {
                    JarvisUtils.setContactRecentSearchEnabled(this.page.activity, true);
                } else {
                    JarvisUtils.setContactRecentSearchEnabled(this.page.activity, false);
                }
                // Runs after the flag is written, so the reload comes after the saved change.
                RecentFragment.loadRecentContacts(this.page.activity);
                break;
            default:
                if (isChecked) {
                    JarvisUtils.setContactRecentSearchEnabled(this.page.activity, true);
                } else {
                    JarvisUtils.setContactRecentSearchEnabled(this.page.activity, false);
                }
                RecentFragment.loadRecentContacts(this.page.activity);
                break;
        }
    }
}
