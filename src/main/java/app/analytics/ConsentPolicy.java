/*
 * Groups consent types into two named policies: STORAGE covers the ad and analytics storage types,
 * and DMA covers ad user data alone.
 */
package app.analytics;

public enum ConsentPolicy {
    STORAGE(new BackgroundCheckedListener[]{BackgroundCheckedListener.AD_STORAGE, BackgroundCheckedListener.ANALYTICS_STORAGE}),
    DMA(new BackgroundCheckedListener[]{BackgroundCheckedListener.AD_USER_DATA});

    public final BackgroundCheckedListener[] types;

    private ConsentPolicy(BackgroundCheckedListener... types) {
        this.types = types;
    }
}
