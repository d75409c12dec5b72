// Stand-in for play-services-ads' AdapterStatus parcel (obfuscated, not served): adapter name and ready flag.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class w9 implements Parcelable {
    public static final Creator<w9> CREATOR = new Creator<w9>() {
        @Override
        public w9 createFromParcel(Parcel in) {
            return new w9(in.readString(), in.readInt() != 0);
        }

        @Override
        public w9[] newArray(int size) {
            return new w9[size];
        }
    };
    public final String name;
    public final boolean ready;

    public w9(String name, boolean ready) {
        this.name = name;
        this.ready = ready;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(ready ? 1 : 0);
    }
}
