// Stand-in for play-services-measurement's consent type enum (not served): each type with its storage key.
package app.analytics;

public enum BackgroundCheckedListener {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage"),
    AD_USER_DATA("ad_user_data"),
    AD_PERSONALIZATION("ad_personalization");

    public final String key;

    BackgroundCheckedListener(String key) {
        this.key = key;
    }
}
