// Stand-in for a play-services-measurement merged Parcelable.Creator (not served): kind 26 = AppMetadataParcel,
package creators;

// 27 = UserAttributeParcel. Parcels are only written to the measurement service, never read back, so reading is
// not supported by this stand-in.
import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.AppMetadataParcel;
import app.analytics.UserAttributeParcel;

@SuppressWarnings("rawtypes")
public class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Always throws; a Parcelable.Creator normally builds the object from the parcel.
        throw new UnsupportedOperationException("Reading measurement parcels is not supported");
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 26 ? new AppMetadataParcel[size] : new UserAttributeParcel[size];
    }
}
