// Stand-in for play-services-ads' IMobileAdsSettingManager client (not served): keeps the listener and provider.
package app.adsclient;

public class AdsClient {
    public Object initListener;
    public Object adapterProvider;

    public void setInitListener(Object listener) {
        this.initListener = listener;
    }

    public void setAdapterProvider(Object provider) {
        this.adapterProvider = provider;
    }
}
