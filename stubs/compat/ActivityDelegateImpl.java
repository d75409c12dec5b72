// Stand-in for AppCompatDelegateImpl as BackgroundActionRunnable case 1 reads it (its context mContext).
package compat;

import android.content.Context;

public class ActivityDelegateImpl extends ActivityDelegate {
    public Context context;
}
