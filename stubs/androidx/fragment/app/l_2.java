// Stand-in for DialogFragment internals (obfuscated): dismiss listener o0 and dialog w0 (private in androidx.fragment).
package androidx.fragment.app;

import android.content.DialogInterface;

public class l_2 {
    public DialogInterface.OnDismissListener o0;
    public DialogInterface w0;
}
