/*
 * Builds an AdRequestParcel from the settings held in a BackgroundCheckedListener, a TaskConfig
 * read from InterstitialActivity and the app id returned by AppIdProvider. It first decides
 * whether the app id is allowed. It then walks the current call stack to find the class that
 * called loadAd on one of the known loader classes. That class name is kept only when it lies
 * outside the app's shortened package prefix.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import config.ConfigHelper;
import tasks.TaskConfig;
import util.AppIdProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public final class AdRequestBuilder {
    public static final AdRequestBuilder INSTANCE = new AdRequestBuilder();

    public static AdRequestParcel buildRequest(Context context, BackgroundCheckedListener backgroundCheckedListener) {
        Bundle bundle;
        // getClass throws a NullPointerException here when no listener is given, before any other
        // work is done.
        backgroundCheckedListener.getClass();
        Set set = backgroundCheckedListener.testDeviceIds;
        // An empty set gives null rather than an empty list, so the parcel's testDeviceIds can be
        // null.
        List unmodifiableList = !set.isEmpty() ? Collections.unmodifiableList(new ArrayList(set)) : null;
        TaskConfig taskConfig = (TaskConfig) InterstitialActivity.getInstance().config;
        AppIdProvider appIdProvider = ResultListener.instance.appIdProvider;
        String appId = AppIdProvider.getAppId(context);
        // isAllowed stays true when the app id is in the listener's appIds or in the config's
        // allowedPackages. It becomes false only when both miss.
        boolean contains = backgroundCheckedListener.appIds.contains(appId);
        boolean isAllowed = true;
        if (!contains) {
            taskConfig.getClass();
            if (!new ArrayList(taskConfig.allowedPackages).contains(appId)) {
                isAllowed = false;
            }
        }
        Bundle bundle2 = backgroundCheckedListener.adapterExtras.getBundle(AdMobAdapter.class.getName());
        Context applicationContext = context.getApplicationContext();
        String str = null;
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            int i = 0;
            // Find the caller of loadAd() on one of the known loader classes
            for (StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace(); i + 1 < stackTrace.length; stackTrace = stackTrace) {
                StackTraceElement stackTraceElement = stackTrace[i];
                String className = stackTraceElement.getClassName();
                if ("loadAd".equalsIgnoreCase(stackTraceElement.getMethodName()) && (AppIdProvider.LOADER_CLASS_1.equalsIgnoreCase(className) || AppIdProvider.LOADER_CLASS_2.equalsIgnoreCase(className) || AppIdProvider.LOADER_CLASS_3.equalsIgnoreCase(className) || AppIdProvider.LOADER_CLASS_4.equalsIgnoreCase(className) || AppIdProvider.LOADER_CLASS_5.equalsIgnoreCase(className) || AppIdProvider.LOADER_CLASS_6.equalsIgnoreCase(className))) {
                    str = stackTrace[i + 1].getClassName();
                    break;
                }
                i++;
            }
            if (packageName != null) {
                // Keep at most the first three segments of the package name
                StringTokenizer stringTokenizer = new StringTokenizer(packageName, ".");
                StringBuilder sb = new StringBuilder();
                if (stringTokenizer.hasMoreElements()) {
                    sb.append(stringTokenizer.nextToken());
                    // Example: com.example.app.feature keeps com plus two more tokens, giving
                    // com.example.app. A two-segment name keeps both segments unchanged.
                    int i2 = 2;
                    while (i2 > 0 && stringTokenizer.hasMoreElements()) {
                        sb.append(".");
                        sb.append(stringTokenizer.nextToken());
                        i2--;
                    }
                    packageName = sb.toString();
                }
                // The caller name is dropped when it contains the shortened prefix, so only
                // callers outside the app are reported. It is also null when there is no
                // application context or no package name.
                if (str == null || str.contains(packageName)) {
                    bundle = bundle2;
                    str = null;
                } else {
                    bundle = bundle2;
                }
            } else {
                bundle = bundle2;
                str = null;
            }
        } else {
            bundle = bundle2;
        }
        TaskConfig taskConfig2 = (TaskConfig) InterstitialActivity.getInstance().config;
        taskConfig2.getClass();
        // Arguments are positional and do not match the parcel's field names: the caller class
        // name lands in keywords, the AdMob adapter bundle in userId, and customTargeting in
        // packageName. maxAdContentRating is raised to at least -1. Collections.max with
        // IndexComparator picks whichever of its two candidates ranks later in TaskConfig.order.
        return new AdRequestParcel(8, -1, bundle, -1, unmodifiableList, isAllowed, Math.max(backgroundCheckedListener.maxAdContentRating, -1), false, null, null, null, null, backgroundCheckedListener.adapterExtras, backgroundCheckedListener.customTargeting, Collections.unmodifiableList(new ArrayList(backgroundCheckedListener.keywords)), null, str, backgroundCheckedListener.manualImpressionsEnabled, null, -1, (String) Collections.max(Arrays.asList(null, ""), new IndexComparator()), new ArrayList(backgroundCheckedListener.categoryExclusions), backgroundCheckedListener.interstitialType, null, ConfigHelper.computeFlags(taskConfig2.configVersion), backgroundCheckedListener.requestTimestampMillis);
    }
}
