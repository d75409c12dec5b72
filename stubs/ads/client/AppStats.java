// Stand-in for play-services-ads' lite SDK version parcel (not served).
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public class AppStats implements Parcelable {
    public static final Creator<AppStats> CREATOR = new Creator<AppStats>() {
        @Override
        public AppStats createFromParcel(Parcel in) {
            return new AppStats(in.readInt(), in.readInt(), in.readString());
        }

        @Override
        public AppStats[] newArray(int size) {
            return new AppStats[size];
        }
    };
    public final int major;
    public final int minor;
    public final String version;

    public AppStats(int major, int minor, String version) {
        this.major = major;
        this.minor = minor;
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(major);
        dest.writeInt(minor);
        dest.writeString(version);
    }
}
