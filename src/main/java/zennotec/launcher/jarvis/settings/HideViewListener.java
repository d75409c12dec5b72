/*
 * Hides a loading spinner on the settings page when an ad fails to load. Option 0 hides
 * adLoadingSpinner, and any other value hides bannerAdSpinner.
 */
package zennotec.launcher.jarvis.settings;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class HideViewListener extends AdListener
{
    public final int option;
    public final SettingsPage page;

    public HideViewListener(SettingsPage page, int option)
    {
        super();
        this.option = option;
        this.page = page;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError c)
    {
        SettingsPage activity = page;
        // A successful load does not hide either spinner, because only the failure callback is
        // overridden here.
        switch (option)
        {
            case 0:
                activity.adLoadingSpinner.setVisibility(View.GONE);
                break;
            default:
                activity.bannerAdSpinner.setVisibility(View.GONE);
                break;
        }
    }
}
