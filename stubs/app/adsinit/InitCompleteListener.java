// Stand-in for play-services-ads' OnInitializationCompleteListener as built by MobileAds.initialize (not served).
package app.adsinit;

public class InitCompleteListener {
    public boolean completed;

    public void onInitializationComplete(Object status) {
        completed = true;
    }
}
