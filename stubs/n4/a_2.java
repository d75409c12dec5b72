// Stand-in for an unidentified library class whose runnable SettingsRunnable case 23 redraws: m is its view.
package n4;

import android.view.View;

public class a_2 {
    public View m;
}
