// Stand-in for Play Billing's IInAppBillingService proxy (not served): raw parcel transactions over a binder.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class Q0_2 {
    public final IBinder remote;

    public Q0_2(IBinder remote) {
        this.remote = remote;
    }

    public Parcel K() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
        return data;
    }

    public Parcel b0(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
        }
        return reply;
    }

    public int I(int apiVersion, String packageName, String type, Bundle extraParams) throws RemoteException {
        Parcel data = K();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(type);
        // Always marks the bundle present, so a null bundle throws; the AIDL-generated proxy
        // writes 0 for null instead.
        data.writeInt(1);
        extraParams.writeToParcel(data, 0);
        Parcel reply = b0(data, 10);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }
}
