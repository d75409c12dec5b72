// Stand-in for play-services' base binder proxy (library internal): writes the interface token and transacts.
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public BinderProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * A RemoteException comes back wrapped in a RuntimeException here, unlike play-services, which
     * throws it as declared.
     */
    public Parcel transactForReply(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
        return reply;
    }

    public void transactNoResult(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
