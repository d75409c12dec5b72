package app.apps;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.RemoteException;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;

import ads.client.RemoteAdService;
import ads.client.RemoteCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.log.ErrorLogger;
import androidx.appcompat.app.AppCompatActivity;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.settings.ActionCallback;

import com.google.android.gms.internal.ads.InterstitialAdImpl;

import java.util.List;

/**
 * Utility helpers.
 * <p>
 * These helpers centralize platform-specific handling: title-casing strings,
 * creating a {@link SpeechRecognizer} with a preference for Google services,
 * determining whether the app is the system default launcher, showing an
 * interstitial ad according to a simple counter policy, and creating a
 * generic Intent for starting voice recognition.
 */
public abstract class LauncherUtils {

    // Preferred recognition service packages in priority order.
    // We attempt to pick a service on the device that matches these package names.
    public static final String[] preferredRecognizers = new String[]{
            "com.google.android.googlequicksearchbox", // Google app
            "com.google.android.gms",                  // Google Play services
    };
    /**
     * Set from outside this class; a non-null value means an ad is ready to show.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Never reset here, so only one load is ever requested until outside code clears it.
     */
    public static boolean adRequested;

    /**
     * Convert given text into Title Case.
     * <p>
     * This implementation performs a simple token-based capitalization:
     * the first character of each alphabetic token is uppercased and the
     * remainder of the token is returned unchanged. It does not perform
     * heavy linguistic normalization.
     *
     * @param text input text (may be {@code null} or empty)
     * @return title-cased version of {@code text}, or the original string if it was {@code null} or empty
     */
    public static String toTitleCase(String text) {
        // Null and empty strings are returned as given.
        if (TextUtils.isEmpty(text)) return text;
        char[] chars = text.toCharArray();
        StringBuilder sb = new StringBuilder();
        boolean newWord = true;
        for (char c : chars) {
            // Only the first letter after whitespace is uppercased. Leading digits or punctuation
            // keep the word open, e.g. "1st place" becomes "1St Place".
            if (newWord && Character.isLetter(c)) {
                sb.append(Character.toUpperCase(c));
                newWord = false;
            } else {
                if (Character.isWhitespace(c)) newWord = true;
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Create a {@link SpeechRecognizer} instance.
     * The method first tries to find a resolved service among the {@link #preferredRecognizers},
     * then any service that is not a voice interaction service.
     * If none is found it creates a recognizer without an explicit service which lets the
     * platform choose a default.
     *
     * @param context context used to query package manager and create the recognizer
     * @return a SpeechRecognizer instance, or {@code null} if speech recognition is not available
     */
    public static SpeechRecognizer createSpeechRecognizer(Context context) {
        // Returns null before any query if no recognition service exists.
        if (!SpeechRecognizer.isRecognitionAvailable(context)) return null;

        ComponentName preferred = null;

        try {
            Intent recognize = new Intent(RecognitionService.SERVICE_INTERFACE);

            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> services =
                    pm.queryIntentServices(recognize, 0);

            if (services != null && !services.isEmpty()) {
                // Search in the order of preference
                for (String pref : preferredRecognizers) {
                    for (ResolveInfo info : services) {
                        ServiceInfo si = info.serviceInfo;
                        if (si == null) continue;
                        if (pref.equals(si.packageName)) {
                            preferred = new ComponentName(si.packageName, si.name);
                            break;
                        }
                    }
                    if (preferred != null) break;
                }

                // If no preferred found, pick a sane fallback (first that is
                // not a device voiceinteraction service)
                if (preferred == null) {
                    for (ResolveInfo info : services) {
                        ServiceInfo si = info.serviceInfo;
                        if (si == null) continue;
                        String compString = si.packageName + "/" + si.name;
                        // Compared on the lowercased "pkg/name" string, so a match anywhere in
                        // either part is skipped.
                        if (compString.toLowerCase().contains("voiceinteraction")) {
                            // skip voice interaction services
                            continue;
                        }
                        preferred = new ComponentName(si.packageName, si.name);
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            Log.w("SpeechUtils", "findBestRecognitionService failed", t);
        }

        try {
            if (preferred != null) {
                // Creation can throw SecurityException on some devices; both catches return null,
                // the same as unavailable.
                return SpeechRecognizer.createSpeechRecognizer(context, preferred);
            } else {
                return SpeechRecognizer.createSpeechRecognizer(context);
            }
        } catch (SecurityException se) {
            Log.e("SpeechUtils", "SecurityException creating recognizer, will fall back", se);
            return null;
        } catch (Throwable t) {
            Log.e("SpeechUtils", "Failed to create recognizer", t);
            return null;
        }
    }

    /**
     * Determine whether this app is currently the default HOME launcher.
     *
     * @param context context to query the package manager
     * @return {@code true} if the app is the default launcher or no HOME activity resolves; {@code false} otherwise
     */
    public static boolean isDefaultLauncher(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        ResolveInfo resolveInfo = context
                .getPackageManager()
                .resolveActivity(intent, 0);

        // No resolvable HOME activity is treated as being the default.
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return true;
        }

        if (resolveInfo.activityInfo == null) return false;
        // "android" is the system chooser, which means no default is set.
        if ("android".equals(resolveInfo.activityInfo.packageName)) return false;

        return resolveInfo.activityInfo.packageName.equals(context.getPackageName());
    }

    /**
     * Shows the loaded interstitial ad, or starts loading one if none was requested yet.
     */
    public static void showInterstitial(final Activity activity, String adUnitId) {

        // A null activity skips the ad-free check and continues.
        if (activity != null && JarvisUtils.isAdFree(activity)) {
            return;
        }

        if (interstitialAd != null) {
            // An ad that is already loaded is shown immediately without a new request.
            showInterstitialThen(activity, null);
            return;
        }

        if (adRequested) {
            return;
        }
        adRequested = true;
        InterstitialAd.load(
                activity,
                adUnitId,
                new AdRequest.Builder().build(),
                new AdShowCallback(activity));
    }

    public static void showInterstitialThen(final Activity activity, final Runnable runnable) {

        // For ad-free users the runnable runs at once.
        if (activity != null && JarvisUtils.isAdFree(activity)) {
            if (runnable != null) runnable.run();
            return;
        }

        if (interstitialAd == null) {
            // With no ad loaded, the follow-up action runs at once.
            if (runnable != null) runnable.run();
            return;
        }

        // The callback wraps the runnable, so it runs after the ad's content callback fires.
        ActionCallback callback = new ActionCallback(2, runnable);

        InterstitialAdImpl adImpl = (InterstitialAdImpl) interstitialAd;
        try {
            RemoteAdService service = adImpl.service;
            if (service != null) {
                service.setContentCallback(new RemoteCallback(callback));
            }
        } catch (RemoteException e) {
            // If the remote call fails the ad is still shown, but the runnable may then never run.
            ErrorLogger.log("#007 Could not call remote method.", e);
        }

        interstitialAd.show(activity);
    }

    public static void countToastAndShowAd(Activity activity) {

        if (JarvisUtils.isAdFree(activity)) return;

        SharedPreferences prefs = activity.getSharedPreferences("counter_prefs", Context.MODE_PRIVATE);
        int count = prefs.getInt("toast_counter", 0);
        count++;
        prefs.edit().putInt("toast_counter", count).apply();
        // Counts 1, 5, 10, 15 and so on trigger an ad; the count is saved before the check.
        if (count == 1 || count % 5 == 0) {
            showInterstitial(activity, "ca-app-pub-0000000000000000/0000000001");
        }
    }

    public static void countSessionAndShowAd(final AppCompatActivity listener) {

        if (JarvisUtils.isAdFree(listener)) return;

        SharedPreferences prefs = listener.getSharedPreferences("counter_prefs_2", Context.MODE_PRIVATE);
        int count = prefs.getInt("toast_counter_2", 0);
        count++;
        prefs.edit().putInt("toast_counter_2", count).apply();


        // Counts 1, 2, 4, 6 and so on trigger an ad, using a counter kept apart from
        // countToastAndShowAd.
        if (count == 1 || count % 2 == 0) {
            LauncherUtils.showInterstitial(listener, "ca-app-pub-0000000000000000/0000000002");
        }
    }

    public static boolean startVoiceSearch(Activity activity, String locale) {

        try {
            Intent recognize = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            recognize.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            if (locale != null) recognize.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale);
            // The result arrives in onActivityResult with request code 2577.
            activity.startActivityForResult(recognize, 2577);
            return true;
        } catch (Throwable t) {
            Log.e("SpeechUtils", "Fallback ACTION_RECOGNIZE_SPEECH failed", t);
            return false;
        }
    }
}
