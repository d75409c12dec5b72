/*
 * Binder interface for a measurement service that records events, user properties, conditional
 * properties and sessions on behalf of apps. Most calls take an AppMetadataParcel identifying the
 * calling app. Lookup methods return lists of parcel types or single values, and the rest return
 * nothing. The default getHost returns null, which is what a client-side proxy keeps.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface MeasurementService extends IInterface {
    String getAppInstanceId(AppMetadataParcel metadata);

    byte[] getEventBytes(EventParcel event, String appId);

    List getConditionalUserProperties(String appId, String origin, String prefix);

    List getEventsForApp(AppMetadataParcel metadata, Bundle params);

    List getUserProperties(String origin, String prefix, boolean includeInternal, AppMetadataParcel metadata);

    List getUserPropertiesFiltered(String appId, boolean includeInternal, String origin, String prefix);

    List getUserEvents(String origin, String prefix, AppMetadataParcel metadata);

    SessionInfo getSessionInfo(AppMetadataParcel metadata);

    void clearAppData(AppMetadataParcel metadata);

    void initialize(AppMetadataParcel metadata);

    void logEvent(EventParcel event, AppMetadataParcel metadata);

    /**
     * Unlike most methods, this takes no metadata parcel, only a plain app id string alongside the
     * timestamp, name and value.
     */
    void logUserEvent(long timestamp, String name, String value, String appId);

    void registerApp(AppMetadataParcel metadata);

    void removeAppData(AppMetadataParcel metadata);

    void setConditionalUserProperty(ConditionalUserProperty property, AppMetadataParcel metadata);

    void setDefaultEventParameters(AppMetadataParcel metadata, Bundle params);

    void setUserAttribute(UserAttributeParcel attribute, AppMetadataParcel metadata);

    void startSession(AppMetadataParcel metadata);

    void unregisterApp(AppMetadataParcel metadata);

    /** The service-side measurement instance; a client-side proxy has none. */
    default AppMeasurementImpl getHost() {
        return null;
    }
}
