/*
 * Immutable metadata describing one app's measurement state, sent across binder calls as a safe
 * parcel. Two constructors fill the same fields. The first validates packageName, turns an empty
 * gmpAppId into null, and fixes sessionId at 0 and idText at null; the second assigns every field
 * as given. writeToParcel wraps all fields in a header opened by beginHeader and closed by
 * finishHeader, tagging each value with a numeric field id so a reader can match values to fields
 * by id.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import zennotec.launcher.jarvis.news.ResultContract;
import com.google.android.gms.common.internal.Preconditions;
import creators.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AppMetadataParcel extends AbstractSafeParcelable {
    /**
     * Unparcelling goes through the shared ParcelCreator built with the value 26, not directly
     * through a constructor of this class.
     */
    public static final Parcelable.Creator<AppMetadataParcel> CREATOR = new ParcelCreator(26);
    public final String packageName;
    public final String gmpAppId;
    public final String appInstanceId;
    public final long lastOpenTime;
    public final String appVersion;
    public final long firstOpenTime;
    public final long installTime;
    public final String consentString;
    public final boolean analyticsEnabled;
    public final boolean adsEnabled;
    public final String sessionKey;
    public final long sessionId;
    public final long sessionStartTime;
    public final int sessionNumber;
    public final boolean trackingEnabled;
    public final boolean personalizationEnabled;
    public final String consentDefaults;
    /**
     * Boxed so that null can mean unset: writeToParcel writes nothing for field 21 when it is
     * null, which keeps unset apart from false.
     */
    public final Boolean dataCollectionDefault;
    public final long sessionTimeout;
    /**
     * Written with writeStringList under field 23, so its elements are handled as strings on the
     * wire.
     */
    public final List eventList;
    public final String idText;
    public final String userId;
    public final String appName;
    public final String versionName;
    public final boolean firstRun;
    public final long maxEventValue;
    public final int errorCode;
    public final String errorMessage;
    public final int osVersion;
    public final long timeoutValue;
    public final String country;
    public final String language;

    /**
     * packageName must be non-empty, or checkNotEmpty throws before any field is set. sessionId
     * and idText are not parameters here and always start as 0 and null. The argument order
     * differs from the second constructor: lastOpenTime is fourth here but tenth there, so
     * swapping constructors needs care.
     */
    public AppMetadataParcel(String packageName, String gmpAppId, String appInstanceId, long lastOpenTime, String appVersion, long firstOpenTime, long installTime, String consentString, boolean analyticsEnabled, boolean adsEnabled, String sessionKey, long sessionStartTime, int sessionNumber, boolean trackingEnabled, boolean personalizationEnabled, String consentDefaults, Boolean dataCollectionDefault, long sessionTimeout, List eventList, String userId, String appName, String versionName, boolean firstRun, long maxEventValue, int errorCode, String errorMessage, int osVersion, long timeoutValue, String country, String language) {
        Preconditions.checkNotEmpty(packageName);
        this.packageName = packageName;
        // TextUtils.isEmpty treats null and "" alike, so both are stored as null.
        this.gmpAppId = TextUtils.isEmpty(gmpAppId) ? null : gmpAppId;
        this.appInstanceId = appInstanceId;
        this.lastOpenTime = lastOpenTime;
        this.appVersion = appVersion;
        this.firstOpenTime = firstOpenTime;
        this.installTime = installTime;
        this.consentString = consentString;
        this.analyticsEnabled = analyticsEnabled;
        this.adsEnabled = adsEnabled;
        this.sessionKey = sessionKey;
        this.sessionId = 0L;
        this.sessionStartTime = sessionStartTime;
        this.sessionNumber = sessionNumber;
        this.trackingEnabled = trackingEnabled;
        this.personalizationEnabled = personalizationEnabled;
        this.consentDefaults = consentDefaults;
        this.dataCollectionDefault = dataCollectionDefault;
        this.sessionTimeout = sessionTimeout;
        this.eventList = eventList;
        this.idText = null;
        this.userId = userId;
        this.appName = appName;
        this.versionName = versionName;
        this.firstRun = firstRun;
        this.maxEventValue = maxEventValue;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.osVersion = osVersion;
        this.timeoutValue = timeoutValue;
        this.country = country;
        this.language = language;
    }

    /**
     * No checks are made here, unlike the first constructor, so an empty packageName or an empty
     * gmpAppId is kept exactly as passed.
     */
    public AppMetadataParcel(String packageName, String gmpAppId, String appInstanceId, String appVersion, long firstOpenTime, long installTime, String consentString, boolean analyticsEnabled, boolean adsEnabled, long lastOpenTime, String sessionKey, long sessionId, long sessionStartTime, int sessionNumber, boolean trackingEnabled, boolean personalizationEnabled, String consentDefaults, Boolean dataCollectionDefault, long sessionTimeout, ArrayList eventList, String idText, String userId, String appName, String versionName, boolean firstRun, long maxEventValue, int errorCode, String errorMessage, int osVersion, long timeoutValue, String country, String language) {
        this.packageName = packageName;
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
        this.lastOpenTime = lastOpenTime;
        this.appVersion = appVersion;
        this.firstOpenTime = firstOpenTime;
        this.installTime = installTime;
        this.consentString = consentString;
        this.analyticsEnabled = analyticsEnabled;
        this.adsEnabled = adsEnabled;
        this.sessionKey = sessionKey;
        this.sessionId = sessionId;
        this.sessionStartTime = sessionStartTime;
        this.sessionNumber = sessionNumber;
        this.trackingEnabled = trackingEnabled;
        this.personalizationEnabled = personalizationEnabled;
        this.consentDefaults = consentDefaults;
        this.dataCollectionDefault = dataCollectionDefault;
        this.sessionTimeout = sessionTimeout;
        this.eventList = eventList;
        this.idText = idText;
        this.userId = userId;
        this.appName = appName;
        this.versionName = versionName;
        this.firstRun = firstRun;
        this.maxEventValue = maxEventValue;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.osVersion = osVersion;
        this.timeoutValue = timeoutValue;
        this.country = country;
        this.language = language;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // beginHeader returns a position that finishHeader needs at the end to complete the
        // header, so every field write has to sit between these two calls.
        int l = ResultContract.beginHeader(parcel, 20293);
        // Field ids do not follow declaration order; for example, appVersion is 5 while
        // lastOpenTime is 11. The id, not the write position, is what ties a value to its field.
        ResultContract.writeString(parcel, 2, this.packageName);
        ResultContract.writeString(parcel, 3, this.gmpAppId);
        ResultContract.writeString(parcel, 4, this.appInstanceId);
        ResultContract.writeString(parcel, 5, this.appVersion);
        // Each primitive is written as a writeShortPair of field id and byte size, followed by the
        // raw value: 8 for a long, 4 for an int or boolean. The size must match the write that
        // follows it.
        ResultContract.writeShortPair(parcel, 6, 8);
        parcel.writeLong(this.firstOpenTime);
        ResultContract.writeShortPair(parcel, 7, 8);
        parcel.writeLong(this.installTime);
        ResultContract.writeString(parcel, 8, this.consentString);
        ResultContract.writeShortPair(parcel, 9, 4);
        // Booleans travel as an int, 1 for true and 0 for false.
        parcel.writeInt(this.analyticsEnabled ? 1 : 0);
        ResultContract.writeShortPair(parcel, 10, 4);
        parcel.writeInt(this.adsEnabled ? 1 : 0);
        ResultContract.writeShortPair(parcel, 11, 8);
        parcel.writeLong(this.lastOpenTime);
        ResultContract.writeString(parcel, 12, this.sessionKey);
        ResultContract.writeShortPair(parcel, 13, 8);
        parcel.writeLong(this.sessionId);
        ResultContract.writeShortPair(parcel, 14, 8);
        parcel.writeLong(this.sessionStartTime);
        ResultContract.writeShortPair(parcel, 15, 4);
        parcel.writeInt(this.sessionNumber);
        ResultContract.writeShortPair(parcel, 16, 4);
        parcel.writeInt(this.trackingEnabled ? 1 : 0);
        // The id sequence jumps from 16 to 18 here, and later skips 20 and 33, so ids are not
        // consecutive.
        ResultContract.writeShortPair(parcel, 18, 4);
        parcel.writeInt(this.personalizationEnabled ? 1 : 0);
        ResultContract.writeString(parcel, 19, this.consentDefaults);
        Boolean dataCollection = this.dataCollectionDefault;
        // When dataCollectionDefault is null, no size pair or value is written for id 21 at all.
        if (dataCollection != null) {
            ResultContract.writeShortPair(parcel, 21, 4);
            parcel.writeInt(dataCollection ? 1 : 0);
        }
        ResultContract.writeShortPair(parcel, 22, 8);
        parcel.writeLong(this.sessionTimeout);
        ResultContract.writeStringList(parcel, 23, this.eventList);
        ResultContract.writeString(parcel, 24, this.idText);
        ResultContract.writeString(parcel, 25, this.userId);
        ResultContract.writeString(parcel, 26, this.appName);
        ResultContract.writeString(parcel, 27, this.versionName);
        ResultContract.writeShortPair(parcel, 28, 4);
        parcel.writeInt(this.firstRun ? 1 : 0);
        ResultContract.writeShortPair(parcel, 29, 8);
        parcel.writeLong(this.maxEventValue);
        ResultContract.writeShortPair(parcel, 30, 4);
        parcel.writeInt(this.errorCode);
        ResultContract.writeString(parcel, 31, this.errorMessage);
        ResultContract.writeShortPair(parcel, 32, 4);
        parcel.writeInt(this.osVersion);
        ResultContract.writeShortPair(parcel, 34, 8);
        parcel.writeLong(this.timeoutValue);
        ResultContract.writeString(parcel, 35, this.country);
        ResultContract.writeString(parcel, 36, this.language);
        ResultContract.finishHeader(parcel, l);
    }
}
