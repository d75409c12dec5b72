/*
 * Binder proxy that forwards mobile ads settings calls to a remote IMobileAdsSettingManager. Each
 * setter builds a parcel, writes its argument and sends it one way with transactOnly.
 * getAdapterStatuses instead uses transactAndRead and builds a typed list from the reply. The
 * fixed codes are 1 start, 6 initialize, 11 adapter creator, 12 app settings, 13 statuses, 14
 * request configuration and 18 app version, and they must match the remote side.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.A9;
import com.google.android.gms.internal.ads.i5;
import com.google.android.gms.internal.ads.ta;
import com.google.android.gms.internal.ads.w9;

import ipc.ProxyBase;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingsProxy extends ProxyBase implements MobileAdsSettings {
    public MobileAdsSettingsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 2);
    }

    @Override
    public final List getAdapterStatuses() {
        // The typed list is built with w9.CREATOR before the reply is recycled. Reading after
        // recycle would use a released parcel.
        Parcel transactAndRead = transactAndRead(obtainParcel(), 13);
        ArrayList createTypedArrayList = transactAndRead.createTypedArrayList(w9.CREATOR);
        transactAndRead.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void initialize(ObjectWrapper objectWrapper, String str) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(null);
        i5.e(obtainParcel, objectWrapper);
        transactOnly(obtainParcel, 6);
    }

    @Override
    public final void setAdapterCreator(ta adapterCreator) {
        Parcel obtainParcel = obtainParcel();
        i5.e(obtainParcel, adapterCreator);
        transactOnly(obtainParcel, 11);
    }

    @Override
    public final void setAppSettings(A9 appSettings) {
        Parcel obtainParcel = obtainParcel();
        i5.e(obtainParcel, appSettings);
        transactOnly(obtainParcel, 12);
    }

    @Override
    public final void setAppVersion(String str) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        transactOnly(obtainParcel, 18);
    }

    @Override
    public final void setRequestConfiguration(RequestConfigurationParcel requestConfigurationParcel) {
        Parcel obtainParcel = obtainParcel();
        i5.c(obtainParcel, requestConfigurationParcel);
        transactOnly(obtainParcel, 14);
    }

    @Override
    public final void start() {
        // start sends code 1 with nothing added beyond what obtainParcel writes, and it waits for
        // no reply.
        transactOnly(obtainParcel(), 1);
    }
}
