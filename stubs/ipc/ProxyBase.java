// Stand-in for play-services-ads' binder proxy base (not served), the same base as binder.BinderProxy
// under the names the ads client proxies use.
package ipc;

import android.os.IBinder;
import android.os.Parcel;

import binder.BinderProxy;

public class ProxyBase extends BinderProxy {
    public ProxyBase(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }

    public Parcel obtainParcel() {
        return obtainRequest();
    }

    public Parcel transactAndRead(Parcel data, int code) {
        return transactForReply(data, code);
    }

    public void transactOnly(Parcel data, int code) {
        transactNoResult(data, code);
    }
}
