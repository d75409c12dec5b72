// Stand-in for play-services-measurement's session info parcel (not served): the session id and start time.
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionInfo implements Parcelable {
    public static final Creator<SessionInfo> CREATOR = new Creator<SessionInfo>() {
        @Override
        public SessionInfo createFromParcel(Parcel in) {
            return new SessionInfo(in.readLong(), in.readLong());
        }

        @Override
        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };
    public final long sessionId;
    public final long startTime;

    public SessionInfo(long sessionId, long startTime) {
        this.sessionId = sessionId;
        this.startTime = startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sessionId);
        dest.writeLong(startTime);
    }
}
