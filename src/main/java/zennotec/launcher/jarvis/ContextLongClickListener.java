/*
 * Handles long presses for two screens, chosen by `mode`. Mode 0 opens settings from the home
 * fragment. Any other mode resets the dialer: the number is cleared, the match list and keypad
 * views are emptied, and the speed-dial container is shown again.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import zennotec.launcher.jarvis.dialer.DialerActivity;
import zennotec.launcher.jarvis.settings.SettingsPage;

public final class ContextLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final Object target;

    public ContextLongClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Both branches return true, which consumes the long press so no ordinary click follows
        // it.
        switch (mode) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) target;
                Context ctx = homeFragment.context;
                homeFragment.startActivity(new Intent(ctx, SettingsPage.class));
                return true;
            // `target` must be a DialerActivity here. The reset hides `speedDialLayout` and shows
            // `speedDialContainer`.
            default:
                DialerActivity dialerActivity = (DialerActivity) target;
                dialerActivity.numberField.setText("");
                dialerActivity.contactMatches.clear();
                dialerActivity.keypadLayout.removeAllViews();
                dialerActivity.speedDialLayout.setVisibility(View.GONE);
                dialerActivity.speedDialContainer.setVisibility(View.VISIBLE);
                return true;
        }
    }
}
