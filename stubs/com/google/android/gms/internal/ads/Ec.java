// Stand-in for a Google Mobile Ads remote listener binder (obfuscated): w(code) reports a failure.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Ec {
    void w(int errorCode) throws RemoteException;
}
