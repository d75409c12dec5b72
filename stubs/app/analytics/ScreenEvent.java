// Stand-in for play-services-measurement's event parcel read back from the service (not served): its name.
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

public class ScreenEvent implements Parcelable {
    public static final Creator<ScreenEvent> CREATOR = new Creator<ScreenEvent>() {
        @Override
        public ScreenEvent createFromParcel(Parcel in) {
            return new ScreenEvent(in.readString());
        }

        @Override
        public ScreenEvent[] newArray(int size) {
            return new ScreenEvent[size];
        }
    };
    public final String name;

    public ScreenEvent(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
