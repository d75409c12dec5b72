/*
 * Safe-parcelable holder for a boolean flag and a binder. Its writeToParcel writes both values as
 * numbered fields inside one header.
 */
package app.parcelable;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import zennotec.launcher.jarvis.news.ResultContract;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BooleanBinderParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanBinderParcelable> CREATOR = new android.support.v4.media.a_2(25);
    public final boolean flag;
    public final IBinder binder;

    public BooleanBinderParcelable(boolean flag, IBinder binder) {
        this.flag = flag;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field 1 is the flag written as an int, 1 or 0, and field 2 is the binder; the numbering
        // has to match what CREATOR reads.
        int beginHeader = ResultContract.beginHeader(parcel, 20293);
        ResultContract.writeShortPair(parcel, 1, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ResultContract.writeBinder(parcel, 2, this.binder);
        ResultContract.finishHeader(parcel, beginHeader);
    }
}
