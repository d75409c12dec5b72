/*
 * Holds an ad request that crosses a binder boundary as a parcel and is never changed once built.
 * AdRequestBuilder fills it through the constructor by position. The constructor replaces null
 * with an empty Bundle or list in three places. equals and hashCode work field by field, and
 * writeToParcel lays every field out under a numbered id between a header start and finish.
 */
package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import zennotec.launcher.jarvis.news.ResultContract;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import util.ErrorLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdRequestParcel extends AbstractSafeParcelable {
    /**
     * Reading back is done by an EventStore2, so the ids written in writeToParcel must stay in
     * step with what it reads.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new EventStore2(7);
    /**
     * Several field names do not describe their contents. The constructor stores its third
     * argument in userId, its twelfth in requestSource, its fourteenth in packageName and its
     * categoryExclusions argument in interstitialType, so check the constructor before renaming
     * any of them.
     */
    public final AdSizeParcel adSize;
    public final String contentURL;
    public final boolean categoryExclusions;
    public final PublisherIdParcel categoryExclusions2;
    public final int categoryExclusions2A;
    public final String categoryExclusions3;
    public final List categoryExclusionsArrayList;
    public final List testDeviceIds;
    public final int configFlags;
    public final String extraInfo;
    public final String keywords;
    public final Bundle keywordsHashSet;
    public final String keywordsHashSetA;
    public final List keywordsHashSetZ;
    public final int interstitialType;
    public final Location location;
    public final String requestSource;
    public final int maxAdContentRating;
    public final Bundle packageName;
    public final int requestType;
    public final boolean appAllowed;
    public final long timestamp;
    public final boolean optionFlag;
    public final Bundle userId;
    public final int version;
    public final long requestTimestampMillis;

    public AdRequestParcel(int version, long timestamp, Bundle bundle, int requestType, List list, boolean appAllowed, int maxAdContentRating, boolean optionFlag, String contentURL, AdSizeParcel adSizeParcel, Location location, String packageName, Bundle keywordRequestData, Bundle userId, List keywordsHashSetZ, String keywordsHashSet, String keywords, boolean excludeCategories, PublisherIdParcel categoryExclusions2, int categoryExclusions2A, String categoryExclusions3, List categoryExclusions4, int categoryExclusions, String extraInfo, int userIdA, long requestTimestampMillis) {
        this.version = version;
        this.timestamp = timestamp;
        // userId, keywordsHashSet and categoryExclusionsArrayList are never null after
        // construction. The other reference fields keep whatever is passed, including null.
        this.userId = bundle == null ? new Bundle() : bundle;
        this.requestType = requestType;
        this.testDeviceIds = list;
        this.appAllowed = appAllowed;
        this.maxAdContentRating = maxAdContentRating;
        this.optionFlag = optionFlag;
        this.contentURL = contentURL;
        this.adSize = adSizeParcel;
        this.location = location;
        this.requestSource = packageName;
        this.keywordsHashSet = keywordRequestData == null ? new Bundle() : keywordRequestData;
        this.packageName = userId;
        this.keywordsHashSetZ = keywordsHashSetZ;
        this.keywordsHashSetA = keywordsHashSet;
        this.keywords = keywords;
        this.categoryExclusions = excludeCategories;
        this.categoryExclusions2 = categoryExclusions2;
        this.categoryExclusions2A = categoryExclusions2A;
        this.categoryExclusions3 = categoryExclusions3;
        this.categoryExclusionsArrayList = categoryExclusions4 == null ? new ArrayList() : categoryExclusions4;
        this.interstitialType = categoryExclusions;
        this.extraInfo = extraInfo;
        this.requestTimestampMillis = requestTimestampMillis;
        // userIdA is the 25th argument and carries the flags that AdRequestBuilder computes from
        // the config version.
        this.configFlags = userIdA;
    }

    /**
     * Bundles are compared with ErrorLogger.equalBundles, the other object fields with
     * Objects.equal, so null fields compare equal to null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AdRequestParcel)) {
            return false;
        }
        AdRequestParcel adRequestParcel = (AdRequestParcel) obj;
        int i = adRequestParcel.version;
        // categoryExclusions2 is not compared here, and hashCode leaves it out too, so objects
        // that differ only there are equal and hash alike.
        return this.version == i && this.timestamp == adRequestParcel.timestamp && ErrorLogger.equalBundles(this.userId, adRequestParcel.userId) && this.requestType == adRequestParcel.requestType && Objects.equal(this.testDeviceIds, adRequestParcel.testDeviceIds) && this.appAllowed == adRequestParcel.appAllowed && this.maxAdContentRating == adRequestParcel.maxAdContentRating && this.optionFlag == adRequestParcel.optionFlag && Objects.equal(this.contentURL, adRequestParcel.contentURL) && Objects.equal(this.adSize, adRequestParcel.adSize) && Objects.equal(this.location, adRequestParcel.location) && Objects.equal(this.requestSource, adRequestParcel.requestSource) && ErrorLogger.equalBundles(this.keywordsHashSet, adRequestParcel.keywordsHashSet) && ErrorLogger.equalBundles(this.packageName, adRequestParcel.packageName) && Objects.equal(this.keywordsHashSetZ, adRequestParcel.keywordsHashSetZ) && Objects.equal(this.keywordsHashSetA, adRequestParcel.keywordsHashSetA) && Objects.equal(this.keywords, adRequestParcel.keywords) && this.categoryExclusions == adRequestParcel.categoryExclusions && this.categoryExclusions2A == adRequestParcel.categoryExclusions2A && Objects.equal(this.categoryExclusions3, adRequestParcel.categoryExclusions3) && Objects.equal(this.categoryExclusionsArrayList, adRequestParcel.categoryExclusionsArrayList) && this.interstitialType == adRequestParcel.interstitialType && Objects.equal(this.extraInfo, adRequestParcel.extraInfo) && this.configFlags == adRequestParcel.configFlags && this.requestTimestampMillis == adRequestParcel.requestTimestampMillis;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.version), Long.valueOf(this.timestamp), this.userId, Integer.valueOf(this.requestType), this.testDeviceIds, Boolean.valueOf(this.appAllowed), Integer.valueOf(this.maxAdContentRating), Boolean.valueOf(this.optionFlag), this.contentURL, this.adSize, this.location, this.requestSource, this.keywordsHashSet, this.packageName, this.keywordsHashSetZ, this.keywordsHashSetA, this.keywords, Boolean.valueOf(this.categoryExclusions), Integer.valueOf(this.categoryExclusions2A), this.categoryExclusions3, this.categoryExclusionsArrayList, Integer.valueOf(this.interstitialType), this.extraInfo, Integer.valueOf(this.configFlags), Long.valueOf(this.requestTimestampMillis)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids run from 1 to 26 in a fixed order. Ints and booleans get a writeShortPair size
        // of 4 and longs a size of 8 before the raw value, and booleans are stored as 1 or 0.
        // Strings, bundles, lists and parcelables go through ResultContract helpers that take the
        // id. Changing an id or a size breaks whatever reads these parcels.
        int beginHeader = ResultContract.beginHeader(parcel, 20293);
        ResultContract.writeShortPair(parcel, 1, 4);
        parcel.writeInt(this.version);
        ResultContract.writeShortPair(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        ResultContract.writeBundle(parcel, 3, this.userId);
        ResultContract.writeShortPair(parcel, 4, 4);
        parcel.writeInt(this.requestType);
        ResultContract.writeStringList(parcel, 5, this.testDeviceIds);
        ResultContract.writeShortPair(parcel, 6, 4);
        parcel.writeInt(this.appAllowed ? 1 : 0);
        ResultContract.writeShortPair(parcel, 7, 4);
        parcel.writeInt(this.maxAdContentRating);
        ResultContract.writeShortPair(parcel, 8, 4);
        parcel.writeInt(this.optionFlag ? 1 : 0);
        ResultContract.writeString(parcel, 9, this.contentURL);
        ResultContract.writeParcelable(parcel, 10, this.adSize, i);
        ResultContract.writeParcelable(parcel, 11, this.location, i);
        ResultContract.writeString(parcel, 12, this.requestSource);
        ResultContract.writeBundle(parcel, 13, this.keywordsHashSet);
        ResultContract.writeBundle(parcel, 14, this.packageName);
        ResultContract.writeStringList(parcel, 15, this.keywordsHashSetZ);
        ResultContract.writeString(parcel, 16, this.keywordsHashSetA);
        ResultContract.writeString(parcel, 17, this.keywords);
        ResultContract.writeShortPair(parcel, 18, 4);
        parcel.writeInt(this.categoryExclusions ? 1 : 0);
        ResultContract.writeParcelable(parcel, 19, this.categoryExclusions2, i);
        ResultContract.writeShortPair(parcel, 20, 4);
        parcel.writeInt(this.categoryExclusions2A);
        ResultContract.writeString(parcel, 21, this.categoryExclusions3);
        ResultContract.writeStringList(parcel, 22, this.categoryExclusionsArrayList);
        ResultContract.writeShortPair(parcel, 23, 4);
        parcel.writeInt(this.interstitialType);
        ResultContract.writeString(parcel, 24, this.extraInfo);
        ResultContract.writeShortPair(parcel, 25, 4);
        parcel.writeInt(this.configFlags);
        ResultContract.writeShortPair(parcel, 26, 8);
        parcel.writeLong(this.requestTimestampMillis);
        // finishHeader needs the position returned by beginHeader and must run after every field
        // has been written.
        ResultContract.finishHeader(parcel, beginHeader);
    }
}
