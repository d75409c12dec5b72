// Stand-in for emoji2's FontRequestMetadataLoader (obfuscated internal): lock t, callbacks x, context q, font fetch d(),
package androidx.emoji2.text;

// cleanup a().
import android.content.Context;

import androidx.core.provider.FontsContractCompat;

public class r_2 {
    public final Object t = new Object();
    public Callbacks x;
    public final Context q;
    public FontsContractCompat.FontInfo fontInfo;

    public r_2(Context context) {
        this.q = context;
    }

    /**
     * Returns a preset value; emoji2 fetches the font here.
     */
    public FontsContractCompat.FontInfo d() {
        return fontInfo;
    }

    public void a() {
        synchronized (t) {
            x = null;
        }
    }

    /** Told when the metadata is loaded or failed. */
    public interface Callbacks {
        void onLoaded(Object metadataRepo);

        void onFailed(Throwable throwable);
    }
}
