// Stand-in for play-services-ads' RequestConfigurationParcel (not served): tag and content rating settings.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestConfigurationParcel implements Parcelable {
    public static final Creator<RequestConfigurationParcel> CREATOR = new Creator<RequestConfigurationParcel>() {
        @Override
        public RequestConfigurationParcel createFromParcel(Parcel in) {
            return new RequestConfigurationParcel(in.readInt(), in.readInt());
        }

        @Override
        public RequestConfigurationParcel[] newArray(int size) {
            return new RequestConfigurationParcel[size];
        }
    };
    public final int childDirected;
    public final int underAgeOfConsent;

    public RequestConfigurationParcel(int childDirected, int underAgeOfConsent) {
        this.childDirected = childDirected;
        this.underAgeOfConsent = underAgeOfConsent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two plain ints; the library's RequestConfigurationParcel writes a safe-parcel object
        // instead.
        dest.writeInt(childDirected);
        dest.writeInt(underAgeOfConsent);
    }
}
