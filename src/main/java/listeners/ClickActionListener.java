package listeners;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.internal.measurement.Q1_2;

import zennotec.launcher.jarvis.BillingLaunchTask;
import zennotec.launcher.jarvis.NewBillingPage;
import zennotec.launcher.jarvis.TestIconActivity;
import zennotec.launcher.jarvis.news.NewsFragment;

/**
 * Click handler whose kind picks the action on target:
 * 6 NewBillingPage pay button: start the purchase flow (BillingLaunchTask 0);
 * 7 TestIconActivity refresh button: draw a new set of icons;
 * 8 DialerActivity permission button: ask for the contacts permission;
 * 9 news error text (target Q1_2 of NewsFragment): load the news again.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * The request code sent with the contacts permission request; the permission result callback
     * gets the same number back.
     */
    public static final int CONTACTS_PERMISSION_REQUEST = 121;

    public final int kind;
    public final Object target;

    public ClickActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6:
                // run() is called directly, so the purchase flow starts on the click's thread.
                new BillingLaunchTask((NewBillingPage) target, 0).run();
                return;
            case 7:
                ((TestIconActivity) target).populateIcons();
                return;
            case 8:
                ActivityCompat.requestPermissions((Activity) target,
                        new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_PERMISSION_REQUEST);
                return;
            case 9: {
                NewsFragment fragment = (NewsFragment) ((Q1_2) target).s;
                // Nothing happens if the click arrives after the fragment has left its activity.
                if (!fragment.isAdded()) return;
                // The error text is hidden and the spinner shown before the load starts.
                fragment.emptyView.setVisibility(View.GONE);
                fragment.progressBar.setVisibility(View.VISIBLE);
                // A fresh load, as a refresh is: a full set of five retries.
                fragment.retryCount = 0;
                fragment.loadNews();
                return;
            }
            default:
        }
    }
}
