// Stand-in for play-services-ads' IAdapterCreator binder interface (not served).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface ta extends IInterface {
}
