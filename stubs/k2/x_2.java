// Stand-in for Google Mobile Ads' IAdListener binder interface (obfuscated): w(code) is onAdFailedToLoad.
package k2;

import android.os.RemoteException;

public interface x_2 {
    void w(int errorCode) throws RemoteException;
}
