// Stand-in for play-services-ads' AdMobAdapter (not served): only its class name keys the AdMob network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
