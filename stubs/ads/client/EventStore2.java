// Stand-in for a play-services-ads merged Parcelable.Creator (not served): kind 7 = AdRequestParcel, 9 = SdkInfoParcel.
// Reads the safe-parcel fields by id, as their writeToParcel writes them.
package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

@SuppressWarnings("rawtypes")
public class EventStore2 implements Parcelable.Creator {
    public final int kind;

    public EventStore2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return kind == 7 ? readAdRequest(source) : readSdkInfo(source);
    }

    private static SdkInfoParcel readSdkInfo(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int type = 0;
        int count = 0;
        String label = null;
        long timestampMillis = 0;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: type = SafeParcelReader.readInt(in, header); break;
                case 2: count = SafeParcelReader.readInt(in, header); break;
                case 3: label = SafeParcelReader.createString(in, header); break;
                case 4: timestampMillis = SafeParcelReader.readLong(in, header); break;
                default: SafeParcelReader.skipUnknownField(in, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new SdkInfoParcel(type, count, timestampMillis, label);
    }

    private static AdRequestParcel readAdRequest(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int version = 0, requestType = 0, maxAdContentRating = 0, categoryExclusions2A = 0, interstitialType = 0;
        int configFlags = 0;
        long timestamp = 0, requestTimestampMillis = 0;
        boolean appAllowed = false, optionFlag = false, excludeCategories = false;
        Bundle userId = null, keywordsHashSet = null, packageName = null;
        List testDeviceIds = null, keywordsHashSetZ = null, categoryExclusionsArrayList = null;
        String contentURL = null, requestSource = null, keywordsHashSetA = null, keywords = null;
        String categoryExclusions3 = null, extraInfo = null;
        AdSizeParcel adSize = null;
        Location location = null;
        PublisherIdParcel categoryExclusions2 = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: version = SafeParcelReader.readInt(in, header); break;
                case 2: timestamp = SafeParcelReader.readLong(in, header); break;
                case 3: userId = SafeParcelReader.createBundle(in, header); break;
                case 4: requestType = SafeParcelReader.readInt(in, header); break;
                case 5: testDeviceIds = SafeParcelReader.createStringList(in, header); break;
                case 6: appAllowed = SafeParcelReader.readBoolean(in, header); break;
                case 7: maxAdContentRating = SafeParcelReader.readInt(in, header); break;
                case 8: optionFlag = SafeParcelReader.readBoolean(in, header); break;
                case 9: contentURL = SafeParcelReader.createString(in, header); break;
                case 10: adSize = SafeParcelReader.createParcelable(in, header, AdSizeParcel.CREATOR); break;
                case 11: location = SafeParcelReader.createParcelable(in, header, Location.CREATOR); break;
                case 12: requestSource = SafeParcelReader.createString(in, header); break;
                case 13: keywordsHashSet = SafeParcelReader.createBundle(in, header); break;
                case 14: packageName = SafeParcelReader.createBundle(in, header); break;
                case 15: keywordsHashSetZ = SafeParcelReader.createStringList(in, header); break;
                case 16: keywordsHashSetA = SafeParcelReader.createString(in, header); break;
                case 17: keywords = SafeParcelReader.createString(in, header); break;
                case 18: excludeCategories = SafeParcelReader.readBoolean(in, header); break;
                case 19: categoryExclusions2 = SafeParcelReader.createParcelable(in, header, PublisherIdParcel.CREATOR); break;
                case 20: categoryExclusions2A = SafeParcelReader.readInt(in, header); break;
                case 21: categoryExclusions3 = SafeParcelReader.createString(in, header); break;
                case 22: categoryExclusionsArrayList = SafeParcelReader.createStringList(in, header); break;
                case 23: interstitialType = SafeParcelReader.readInt(in, header); break;
                case 24: extraInfo = SafeParcelReader.createString(in, header); break;
                case 25: configFlags = SafeParcelReader.readInt(in, header); break;
                case 26: requestTimestampMillis = SafeParcelReader.readLong(in, header); break;
                default: SafeParcelReader.skipUnknownField(in, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new AdRequestParcel(version, timestamp, userId, requestType, testDeviceIds, appAllowed,
                maxAdContentRating, optionFlag, contentURL, adSize, location, requestSource, keywordsHashSet,
                packageName, keywordsHashSetZ, keywordsHashSetA, keywords, excludeCategories, categoryExclusions2,
                categoryExclusions2A, categoryExclusions3, categoryExclusionsArrayList, interstitialType, extraInfo,
                configFlags, requestTimestampMillis);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 7 ? new AdRequestParcel[size] : new SdkInfoParcel[size];
    }
}
