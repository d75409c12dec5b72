package zennotec.launcher.jarvis.settings;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen ad callback that runs a follow-up action; kind 2 runs it once the ad is closed, or
 * at once when the ad cannot be shown.
 */
public final class ActionCallback extends FullScreenContentCallback {
    /**
     * Other kinds run nothing. Kind 2 runs on both close and failure, so the action never depends
     * on the ad being seen.
     */
    public final int kind;
    public final Runnable action;

    public ActionCallback(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        if (kind == 2 && action != null) action.run();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        if (kind == 2 && action != null) action.run();
    }
}
