// Stand-in for Google Mobile Ads' initialization-status listener binder interface (obfuscated): K1 reports the
// adapter statuses.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface A9 extends IInterface {
    void K1(List<?> statuses) throws RemoteException;
}
