// Stand-in for emoji2's EmojiEditTextHelper internals as moved into this package (library internal): wraps an EditText.
package com.google.android.gms.internal.ads;

import android.widget.EditText;

public final class lF {
    public final EditText editText;

    public lF(EditText editText) {
        this.editText = editText;
    }

    // Added by HOME: the same merged name is Play Billing's ProductDetailsParams builder in
    // BillingLaunchTask (product details r, offer token s).
    public Object r;
    public Object s;

    public lF(int kind, boolean flag) {
        this.editText = null;
    }
}
