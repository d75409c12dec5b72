// Stand-in for play-services-ads' ad overlay (not served): the activity that hosts it.
package overlay;

import android.app.Activity;

public class OverlayController {
    public Activity host;
}
