// Stand-in for play-services-ads' search ad request parcel (not served): a query string.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public class PublisherIdParcel implements Parcelable {
    public static final Creator<PublisherIdParcel> CREATOR = new Creator<PublisherIdParcel>() {
        @Override
        public PublisherIdParcel createFromParcel(Parcel in) {
            return new PublisherIdParcel(in.readString());
        }

        @Override
        public PublisherIdParcel[] newArray(int size) {
            return new PublisherIdParcel[size];
        }
    };
    public final String query;

    public PublisherIdParcel(String query) {
        this.query = query;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Plain string; the library's search request parcel writes a safe-parcel object instead.
        dest.writeString(query);
    }
}
