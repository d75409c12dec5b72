/*
 * Service-side base for LiteSdkInfo. asInterface turns an IBinder into a LiteSdkInfo, and N3 sends
 * incoming transaction codes to the abstract methods that subclasses implement.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.h5;
import com.google.android.gms.internal.ads.i5;
import com.google.android.gms.internal.ads.ta;

public abstract class LiteSdkInfoStub extends h5 implements LiteSdkInfo {
    /**
     * Returns the local object when the binder's local interface is a LiteSdkInfo; otherwise the
     * binder is wrapped in a LiteSdkInfoProxy. A null binder gives null.
     */
    public static LiteSdkInfo asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        if (queryLocalInterface instanceof LiteSdkInfo) {
            return (LiteSdkInfo) queryLocalInterface;
        }
        return new LiteSdkInfoProxy(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 2);
    }

    public LiteSdkInfoStub(String str) {
        super(str);
    }

    @Override // com.google.android.gms.internal.ads.h5
    public final boolean N3(int i, Parcel parcel, Parcel parcel2) {
        // For codes 1 and 2, writeNoException goes ahead of the result so the proxy reads the
        // reply in the expected order. Any other code returns false, which marks the transaction
        // as unhandled.
        if (i == 1) {
            AppStats liteSdkVersion = getLiteSdkVersion();
            parcel2.writeNoException();
            i5.d(parcel2, liteSdkVersion);
            return true;
        } else if (i != 2) {
            return false;
        } else {
            ta adapterCreator = getAdapterCreator();
            parcel2.writeNoException();
            i5.e(parcel2, adapterCreator);
            return true;
        }
    }
}
