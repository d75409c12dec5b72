/*
 * Parcelable record of a type, a count, a label and a timestamp, written in the id-and-header
 * layout that ResultContract provides.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import zennotec.launcher.jarvis.news.ResultContract;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SdkInfoParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SdkInfoParcel> CREATOR = new EventStore2(9);
    public final String label;
    public final int count;
    public final long timestampMillis;
    public final int type;

    /**
     * The constructor takes type, count, timestamp and label in that order. The written field
     * order is different: 1 type, 2 count, 3 label and 4 timestamp.
     */
    public SdkInfoParcel(int type, int count, long timestampMillis, String label) {
        this.type = type;
        this.count = count;
        this.label = label;
        this.timestampMillis = timestampMillis;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the primitives get an explicit writeShortPair with their byte size, 4 for each int
        // and 8 for the long. finishHeader must receive the value from beginHeader after all four
        // fields are written.
        int beginHeader = ResultContract.beginHeader(parcel, 20293);
        ResultContract.writeShortPair(parcel, 1, 4);
        parcel.writeInt(this.type);
        ResultContract.writeShortPair(parcel, 2, 4);
        parcel.writeInt(this.count);
        ResultContract.writeString(parcel, 3, this.label);
        ResultContract.writeShortPair(parcel, 4, 8);
        parcel.writeLong(this.timestampMillis);
        ResultContract.finishHeader(parcel, beginHeader);
    }
}
