/*
 * Safe-parcelable holder for a boolean flag, an optional app event listener and a second raw
 * binder. The constructor turns the listener binder into an ActionReceiver. It uses the local
 * interface when the binder is in this process and wraps it in MainFragment otherwise.
 * writeToParcel writes the three values back out as numbered fields.
 */
package app.parcelable;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import zennotec.launcher.jarvis.news.ResultContract;

import ads.client.ActionReceiver;
import ads.client.MainFragment;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AppEventListenerParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppEventListenerParcelable> CREATOR = new android.support.v4.media.a_2(26);
    public final boolean flag;
    public final ActionReceiver listener;
    public final IBinder binder;

    public AppEventListenerParcelable(boolean flag, IBinder listenerBinder, IBinder binder) {
        ActionReceiver actionReceiver;
        this.flag = flag;
        // A null listener binder leaves listener null, and writeToParcel then writes a null binder
        // for field 2.
        if (listenerBinder != null) {
            IInterface queryLocalInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            // queryLocalInterface returns the same-process object only if it was registered under
            // that descriptor; anything else is wrapped.
            if (queryLocalInterface instanceof ActionReceiver) {
                actionReceiver = (ActionReceiver) queryLocalInterface;
            } else {
                actionReceiver = new MainFragment(listenerBinder);
            }
        } else {
            actionReceiver = null;
        }
        this.listener = actionReceiver;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields go out as 1 flag (as an int 1 or 0), 2 listener binder and 3 raw binder, all
        // inside one header that finishHeader closes; reading through CREATOR has to use the same
        // numbering.
        int beginHeader = ResultContract.beginHeader(parcel, 20293);
        ResultContract.writeShortPair(parcel, 1, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ActionReceiver actionReceiver = this.listener;
        ResultContract.writeBinder(parcel, 2, actionReceiver == null ? null : actionReceiver.asBinder());
        ResultContract.writeBinder(parcel, 3, this.binder);
        ResultContract.finishHeader(parcel, beginHeader);
    }
}
