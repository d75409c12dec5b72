// Stand-in for emoji2's MetadataRepo as moved into this package (library internal): a typeface and its metadata.
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

public class Tc {
    public final Typeface typeface;
    public final Object metadata;

    public Tc(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
