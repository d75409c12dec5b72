/*
 * Client-side binder proxy for LiteSdkInfo. Each call sends a parcel from obtainParcel with a
 * transaction code: 1 for the version and 2 for the adapter creator. The reply is read and then
 * recycled. These codes must match the ones that LiteSdkInfoStub.N3 handles.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.i5;
import com.google.android.gms.internal.ads.ra;
import com.google.android.gms.internal.ads.ta;

import ipc.ProxyBase;

public final class LiteSdkInfoProxy extends ProxyBase implements LiteSdkInfo {
    @Override
    public final AppStats getLiteSdkVersion() {
        Parcel transactAndRead = transactAndRead(obtainParcel(), 1);
        AppStats appStats = (AppStats) i5.a(transactAndRead, AppStats.CREATOR);
        // The value is read before recycling, because the reply parcel must not be used after
        // recycle.
        transactAndRead.recycle();
        return appStats;
    }

    @Override
    public final ta getAdapterCreator() {
        Parcel transactAndRead = transactAndRead(obtainParcel(), 2);
        ta adapterCreator = ra.O3(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return adapterCreator;
    }

    public LiteSdkInfoProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
