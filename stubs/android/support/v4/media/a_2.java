// Stand-in for a play-services-ads merged Parcelable.Creator the shrinker moved here (not served): kind 25 =
// BooleanBinderParcelable, 26 = AppEventListenerParcelable. Reads the safe-parcel fields by id.
package android.support.v4.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.parcelable.AppEventListenerParcelable;
import app.parcelable.BooleanBinderParcelable;

@SuppressWarnings("rawtypes")
public class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        int end = SafeParcelReader.validateObjectHeader(source);
        boolean flag = false;
        IBinder second = null;
        IBinder third = null;
        while (source.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(source);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: flag = SafeParcelReader.readBoolean(source, header); break;
                case 2: second = SafeParcelReader.readIBinder(source, header); break;
                case 3: third = SafeParcelReader.readIBinder(source, header); break;
                default: SafeParcelReader.skipUnknownField(source, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(source, end);
        return kind == 25 ? new BooleanBinderParcelable(flag, second) : new AppEventListenerParcelable(flag, second, third);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 25 ? new BooleanBinderParcelable[size] : new AppEventListenerParcelable[size];
    }
}
