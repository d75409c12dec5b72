/*
 * Runs one job picked by kind, reading its inputs from the target and argument fields cast to
 * whatever types that job expects. Kinds 0 to 12 each have their own branch, and any other value
 * goes to a default branch that queues an element. Results come only from side effects, such as
 * callbacks, launched intents, posted tasks or updated shared state, because run returns nothing.
 * The constructors differ only in parameter order, except that the Bundle form fixes kind to 10.
 * If the kind and the objects do not match, run fails with a ClassCastException.
 */
package app.tasks2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import compat.ConstraintTrackingWorker;

import zennotec.launcher.jarvis.AllAppsFragment;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.diyfragments.AppPreloadTask;
import zennotec.launcher.jarvis.diyfragments.JsonPostRequest;
import zennotec.launcher.jarvis.diyfragments.WallpaperItem;
import zennotec.launcher.jarvis.news.ResultContract;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

import app.apps.AppEntry;
import app.apps.AppLauncher;
import app.voiceassist.VoiceRecognitionListener;

import com.google.android.gms.internal.ads.Bx;
import com.google.android.gms.internal.ads.Es;
import com.google.android.gms.internal.ads.Ex;
import com.google.android.gms.internal.ads.ListStore;
import com.google.android.gms.internal.ads.Yk;
import com.google.android.gms.internal.ads.iv;
import com.google.android.gms.internal.ads.od;
import com.google.android.gms.internal.ads.q7;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Future;

import ads.client.AdRequestBuilder;
import ads.client.BackgroundCheckedListener;
import ads.client.ResultListener;

import zennotec.launcher.jarvis.DelayedTask;
import billing.EventLog;
import com.android.billingclient.api.BillingClient;
import billing.BillingResponseListener;
import billing.BillingResults;
import billing.PurchaseUpdateListener;
import callbacks.RequestErrorHandler;
import engine.CallbackEntry;
import engine.CallbackException;
import engine.CallbackList;
import engine.LoadJob;
import executors.CallbackExecutors;
import futures.ResultFuture;
import logging.ErrorLogger;
import overlay.OverlayController;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import request.ResourceCallback;
import request.ResourceRequest;
import requests.RequestTask;
import requests.RequestWrapper;
import com.android.billingclient.api.BillingResult;
import com.android.volley.DefaultRetryPolicy;
import sdk.SdkInstance;
import signals.SignalProvider;
import theme.ThemeRefresher;
import webads.AdBridge;
import webads.WebViewHolder;
import workresult.RetryResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import zennotec.launcher.jarvis.utils.ServerUrl;

/**
 * Runs one of several small tasks, selected by {@code kind}.
 */
public final class DispatchTask implements Runnable {

    /**
     * Payload for the chosen job. Its type depends on kind: for example a
     * BackgroundCheckedListener for kind 0, or an optional Runnable timeout callback for kind 7.
     */
    public final Object argument;
    /**
     * Object the job acts on. Like argument, it is cast per kind, so a kind paired with the wrong
     * objects throws ClassCastException inside run.
     */
    public final Object target;
    /**
     * Selects the switch branch in run. Values 0 to 12 have their own cases, and any other value
     * takes the default branch.
     */
    public final int kind;

    /**
     * Parameters arrive as target, kind, argument, unlike the four-argument constructor. Swapping
     * the two objects would hand each case the wrong types.
     */
    public DispatchTask(Object target, int kind,Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 builds an ad request from the client's context and the listener, then
                // gives it to the ad service. A RemoteException is only logged, so the caller gets
                // no failure signal.
                BackgroundCheckedListener backgroundListener = (BackgroundCheckedListener)this.argument;
                AdLoadClient adLoader = (AdLoadClient)this.target;

                try {
                    adLoader.adService.loadAd(AdRequestBuilder.buildRequest(adLoader.context, backgroundListener));
                } catch (RemoteException e) {
                    ErrorLogger.logError("Failed to load ad.", e);
                }

                return;
            }
            case 1: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.argument;
                ResultFuture result = (ResultFuture) this.target;
                // Kind 1 checks flag x and calls y under worker.w, so x cannot change between the
                // check and the handoff. When x is set, y gets a new RetryResult; otherwise it
                // gets the target future.
                synchronized(worker.w) {
                    if (worker.x) {
                        RetryResult retry = new RetryResult();
                        worker.y.i(retry);
                    } else {
                        worker.y.k(result);
                    }
                }
                return;
            }
            case 2: {
                // Kind 2 handles a recognized voice phrase. Only the first candidate in the list
                // is used, and its first word or a contained phrase picks the command.
                JarvisVoiceAssist jarvisAssist = ((VoiceRecognitionListener) this.argument).assist;
                ArrayList<String> itemArr = (ArrayList<String>) this.target;
                String item = itemArr.get(0);
                String[] items = item.split(" ");
                String searchQuery;
                // searchQuery is the whole phrase lowercased, used for the contains checks. items
                // is empty only when the phrase is nothing but spaces, and then no command runs.
                searchQuery = item.toLowerCase();
                if (items.length > 0) {
                    String firstWord = items[0];
                    if (firstWord.equalsIgnoreCase("open") || firstWord.equalsIgnoreCase("launch")) {
                        // Every occurrence of the first word is removed, then all spaces, so "Open
                        // Google Maps" becomes "googlemaps". That text is matched as a substring
                        // of each label with its spaces stripped, and the first match in list
                        // order is launched. If no label matches, nothing happens.
                        String appName = item.replace(firstWord, "").replace(" ", "").trim().toLowerCase();
                        if (AllAppsFragment.apps != null) {
                            for (int i = 0; i < AllAppsFragment.apps.size(); i++) {
                                if (((AppEntry) AllAppsFragment.apps.get(i)).label.toLowerCase().replace(" ", "").contains(appName)) {
                                    AppLauncher.launchApp(jarvisAssist.activity, ((AppEntry) AllAppsFragment.apps.get(i)).packageName, ((AppEntry) AllAppsFragment.apps.get(i)).activityName, null,null);
                                    // retryCount cycles 0, 1, 2, 0, so successive launches rotate
                                    // through three spoken replies. Each branch returns right
                                    // after speaking.
                                    if (JarvisUtils.retryCount == 0) {
                                        JarvisUtils.retryCount = 1;
                                        JarvisUtils.playVoiceAssistantSound(jarvisAssist.activity, R.raw.openapp,R.string.open_app);
                                        return;
                                    } else if (JarvisUtils.retryCount == 1) {
                                        JarvisUtils.retryCount = 2;
                                        JarvisUtils.playVoiceAssistantSound(jarvisAssist.activity, R.raw.goodluck,R.string.good_luck);
                                        return;
                                    } else if (JarvisUtils.retryCount == 2) {
                                        JarvisUtils.retryCount = 0;
                                        JarvisUtils.playVoiceAssistantSound(jarvisAssist.activity, R.raw.openappagain,R.string.open_app_again);
                                        return;
                                    }
                                    return;
                                }
                            }
                        }
                    } else if (searchQuery.contains("change theme")) {
                        Toast.makeText(jarvisAssist.activity, jarvisAssist.getString(R.string.change_theme), Toast.LENGTH_SHORT).show();
                        Random rnd = new Random();
                        // Each color is fully opaque, with random red, green and blue values from
                        // 0 to 255; nextInt(256) never returns 256.
                        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                        Random rnd2 = new Random();
                        int color2 = Color.argb(255, rnd2.nextInt(256), rnd2.nextInt(256), rnd2.nextInt(256));
                        // Colors are changed
                        JarvisUtils.setColor1(jarvisAssist.activity, color);
                        JarvisUtils.setColor2(jarvisAssist.activity, color2);
                        // The assistant color reuses the second random color, so it equals color2.
                        JarvisUtils.setJarvisColor(jarvisAssist.activity, color2);
                        JarvisUtils.playVoiceAssistantSound(jarvisAssist.activity,R.raw.changedis2,R.string.k);
                        // After the stored colors change, each screen area is refreshed in turn,
                        // and then the assistant closes.
                        ThemeRefresher.updateHomeColors(jarvisAssist.activity);
                        ThemeRefresher.updateDrawerColors(jarvisAssist.activity);
                        ThemeRefresher.updateSearchColors(jarvisAssist.activity);
                        ThemeRefresher.updateClockColors(jarvisAssist.activity);
                        ThemeRefresher.updateBackgroundColors(jarvisAssist.activity);
                        jarvisAssist.finish();
                    } else if (searchQuery.contains("change wallpaper")) {
                        // Change wallpaper posts a JSON body to the assistant's apiUrl. The
                        // response goes to a ListStore built with the assistant and the empty
                        // mFiles list, and errors go to a RequestErrorHandler.
                        Toast.makeText(jarvisAssist.activity, jarvisAssist.getString(R.string.change_wallpaper), Toast.LENGTH_SHORT).show();
                        ArrayList<String> mFiles = new ArrayList<String>();
                        Map < String,String> params = new HashMap<>();
                        params.put("myval", "YOUR_MYVAL_KEY");
                        JSONObject jsonValue = new JSONObject(params);
                        JsonPostRequest jsonrequest = new JsonPostRequest(jarvisAssist.apiUrl , jsonValue, new ListStore(jarvisAssist, mFiles, false), new RequestErrorHandler(10), 2);
                        // Volley retry policy: a 3000 ms initial timeout, one retry, and a backoff
                        // multiplier of 1.0, so the timeout does not grow on retry.
                        jsonrequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));
                        // The request is added to the queue that startWorkerThreads returns for
                        // this activity.
                        ResultContract.startWorkerThreads(jarvisAssist.activity).add(jsonrequest);
                    } else if (firstWord.equalsIgnoreCase("call")) {
                        // Every "call" substring and all spaces are removed, so "call Mom" gives
                        // "mom". Saved names are compared against this spaceless form.
                        String callContact = searchQuery.replace(firstWord.toLowerCase(), "").replace(" ", "").trim().toLowerCase();
                        // A bare "call" leaves an empty name, and then nothing happens.
                        if (!callContact.equalsIgnoreCase("")) {
                            SharedPreferences prefs = null;
                            if (jarvisAssist.activity != null) {
                                prefs = PreferenceManager.getDefaultSharedPreferences(jarvisAssist.activity);
                                prefs.edit();
                            }
                            ArrayList<String> contacts;
                            if (prefs != null) {
                                contacts = new ArrayList<>();
                                // Saved contacts are a JSON array string under
                                // voice_assistant_contacts. A missing key (the NOPREFSAVED
                                // default), unparsable JSON or a null activity each give an empty
                                // list. matches is a regex check, but the pattern has no special
                                // characters, so it acts like equals.
                                String value = prefs.getString("voice_assistant_contacts", "NOPREFSAVED");
                                if (value.matches("NOPREFSAVED")) {
                                    contacts = new ArrayList<>();
                                } else {
                                    try {
                                        JSONArray contactsJson = new JSONArray(value);
                                        for (int i = 0; i < contactsJson.length(); i++) {
                                            contacts.add(contactsJson.getString(i));
                                        }
                                    } catch (JSONException e) {
                                        contacts = new ArrayList<>();
                                    }
                                }
                            } else {
                                contacts = new ArrayList<>();
                            }

                            boolean isCalled = false;
                            if (contacts.size() > 0) {
                                for (int i = 0; i < contacts.size(); i++) {
                                    // Saved entries have the form "name//number"
                                    String contact = contacts.get(i);
                                    // Entries split on "//": "Mom//12345" gives the name "Mom" at
                                    // index 0 and the number "12345" at index 1. The name
                                    // comparison ignores case.
                                    String[] contactdetail = contact.split("//");
                                    if (callContact.equalsIgnoreCase(contactdetail[0])) {
                                        // The number is stored on the assistant before the
                                        // permission check, so it is set on both branches.
                                        jarvisAssist.callNumber = contactdetail[1];
                                        if (ContextCompat.checkSelfPermission(jarvisAssist.activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                            // Permission is granted
                                            JarvisUtils.playVoiceAssistantSound(jarvisAssist.activity, R.raw.calling,R.string.calling);
                                            Handler handler = new Handler();

                                            // The follow-up runs as a DelayedTask of kind 3
                                            // carrying the contact details, posted 1000 ms later
                                            // so the calling prompt can start first. new Handler()
                                            // binds to the current thread's Looper.
                                            handler.postDelayed(new DelayedTask(jarvisAssist,contactdetail,3,false), 1000);
                                            // A match with permission granted sets isCalled and
                                            // stops the scan.
                                            isCalled = true;
                                            break;
                                        } else {
                                            // Permission is not granted
                                            ActivityCompat.requestPermissions(jarvisAssist, new String[]{Manifest.permission.CALL_PHONE}, jarvisAssist.callRequestCode);
                                            // Without CALL_PHONE, the permission is requested with
                                            // callRequestCode. isCalled is still set, so the
                                            // picker below is skipped, and the loop goes on
                                            // checking later entries.
                                            isCalled = true;
                                        }
                                    }
                                }
                            }


                            // Reached when no saved entry matched or the list was empty. With
                            // READ_CONTACTS granted, the picker path runs; otherwise READ_CONTACTS
                            // is requested with overlayRequestCode.
                            if (isCalled == false) {
                                if (ContextCompat.checkSelfPermission(jarvisAssist.activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                                    // Permission is granted
                                    Log.e("pick_intent_call", "------");
                                    // selectedContact keeps the spaceless spoken name on the
                                    // assistant.
                                    jarvisAssist.selectedContact = callContact;
                                    SharedPreferences prefs1 = null;
                                    if (jarvisAssist.activity != null) {
                                        prefs1 = PreferenceManager.getDefaultSharedPreferences(jarvisAssist.activity);
                                        prefs1.edit();
                                    }
                                    ArrayList<String> contacts1;
                                    if (prefs1 != null) {
                                        contacts1 = new ArrayList<>();
                                        // The saved list is read again with the same fallbacks as
                                        // above.
                                        String value = prefs1.getString("voice_assistant_contacts", "NOPREFSAVED");
                                        if (value.matches("NOPREFSAVED")) {
                                            contacts1 = new ArrayList<>();
                                        } else {
                                            try {
                                                JSONArray contactsJson1 = new JSONArray(value);
                                                for (int i = 0; i < contactsJson1.length(); i++) {
                                                    contacts1.add(contactsJson1.getString(i));
                                                }
                                            } catch (JSONException e) {
                                                contacts1 = new ArrayList<>();
                                            }
                                        }
                                    } else {
                                        contacts1 = new ArrayList<>();
                                    }
                                    boolean isFound = false;
                                    // A name already saved shows a toast and returns without
                                    // opening the picker.
                                    for (int i = 0; i < contacts1.size(); i++) {
                                        String contact = contacts1.get(i);
                                        String contact_to_match = contact.split("//")[0];
                                        if (jarvisAssist.selectedContact.equalsIgnoreCase(contact_to_match)) {
                                            Toast.makeText(jarvisAssist.activity, jarvisAssist.getString(R.string.alredyaddedcontact), Toast.LENGTH_SHORT).show();
                                            isFound = true;
                                            return;
                                        }
                                    }
                                    if (isFound == false) {
                                        // ACTION_PICK on the contacts URI opens the system contact
                                        // picker. The spoken name goes along as the display_name
                                        // extra, and the result comes back tagged with
                                        // contactRequestCode.
                                        Intent pickINt = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                        pickINt.putExtra("display_name", callContact);
                                        jarvisAssist.startActivityForResult(pickINt, jarvisAssist.contactRequestCode);
                                    }
                                } else {
                                    // Permission is not granted
                                    ActivityCompat.requestPermissions(jarvisAssist, new String[]{Manifest.permission.READ_CONTACTS}, jarvisAssist.overlayRequestCode);
                                }

                            }
                        }
                    } else if (item.equalsIgnoreCase("make a fart noise")) {
                        ArrayList<Integer> sounds = new ArrayList<>();
                        sounds.add(R.raw.fart1);
                        sounds.add(R.raw.fart2);
                        sounds.add(R.raw.fart3);
                        sounds.add(R.raw.fart4);
                        sounds.add(R.raw.fart5);
                        sounds.add(R.raw.fart6);
                        sounds.add(R.raw.fart7);
                        sounds.add(R.raw.fart8);
                        Random r = new Random();
                        // One of the eight sound resources is picked uniformly; nextInt(8) yields
                        // an index from 0 to 7.
                        int rndIndex = r.nextInt(sounds.size());
                        MediaPlayer mp = MediaPlayer.create(jarvisAssist.activity, sounds.get(rndIndex));
                        mp.start();
                    }  else {
                        // iconResId toggles between 0 and 1, so consecutive searches alternate
                        // between two spoken replies. For any other value, no reply plays, but the
                        // search still runs.
                        if (JarvisUtils.iconResId == 0) {
                            JarvisUtils.iconResId = 1;
                            JarvisUtils.playVoiceAssistantSound(jarvisAssist.activity,R.raw.searching,R.string.searching);
                        } else if (JarvisUtils.iconResId == 1) {
                            JarvisUtils.iconResId = 0;
                            JarvisUtils.playVoiceAssistantSound(jarvisAssist.activity,R.raw.ok,R.string.ok);
                        }
                        Context context = jarvisAssist.activity; String query = searchQuery;
                        try {
                            // Encode the query string
                            String encodedQuery1 = Uri.encode(query);
                            // Uri.encode percent-encodes the lowercased phrase, so "weather today"
                            // becomes "weather%20today" in the q parameter.
                            String url = "https://www.google.com/search?q=" + encodedQuery1;

                            // Create an intent to open the URL in a web browser
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the
                            // context is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // Check if there's a browser available to handle the intent
                            PackageManager packageManager = context.getPackageManager();
                            // resolveActivity returns null when no installed app handles the view
                            // intent; in that case a toast is shown instead.
                            if (intent.resolveActivity(packageManager) != null) {
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, context.getString(R.string.openweb), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception while building or launching the intent shows a
                            // connection-error toast and logs the query.
                            Toast.makeText(context, context.getString(R.string.internet_connection_error),Toast.LENGTH_SHORT).show();
                            Log.e("JarvisVoiceAssist", "Search failed: " + query, e);
                        }
                    }
                }
                return;
            }
            case 3: {
                boolean ready = JarvisUtils.isReady;
                // Kind 3 builds the link from the wallpaper item's path through ServerUrl.of. A
                // new AppPreloadTask kept in settingsHelper receives it and is started with an
                // empty argument array.
                String link = ServerUrl.of("https://content.example/" + ((WallpaperItem) this.target).path);
                JarvisVoiceAssist voiceAssist = (JarvisVoiceAssist) this.argument;
                voiceAssist.settingsHelper = new AppPreloadTask(voiceAssist, link, 5);
                voiceAssist.settingsHelper.execute(new String[0]);
                return;
            }
            case 4: {
                ResultListener scanManager = (ResultListener) this.target;
                Context context = (Context) this.argument;
                // Kind 4 runs initialize while holding scanManager.lock, so it cannot overlap
                // other code synchronized on that lock.
                synchronized(scanManager.lock) {
                    scanManager.initialize(context);
                    return;
                }
            }
            case 5: {
                BillingClient manager = (BillingClient) this.target;
                // Kind 5 answers with the service-timeout result. The failure is logged through
                // EventLog with its numeric codes, and then the listener receives that same
                // result.
                BillingResult newResult = BillingResults.serviceTimeout;
                manager.logFailure(EventLog.failure(24, 9, newResult));
                com.google.android.gms.internal.play_billing.c_2 dispatcher = com.google.android.gms.internal.play_billing.e.r;
                com.google.android.gms.internal.play_billing.h responseType = com.google.android.gms.internal.play_billing.h.u;

                ((BillingResponseListener) this.argument).onResponse(newResult, responseType);
                return;
            }
            case 6: {
                BillingClient manager = (BillingClient) this.target;
                BillingResult result = (BillingResult) this.argument;
                // Kind 6 forwards the result to the purchase listener held by broadcastManager,
                // with null as the second argument. If no listener is set, only an error is
                // logged.
                if (((PurchaseUpdateListener) manager.broadcastManager.listener) != null) {
                    ((PurchaseUpdateListener) manager.broadcastManager.listener).onUpdate(result, null);
                } else {
                    com.google.android.gms.internal.play_billing.o_2.e("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 7: {
                Future future = (Future) this.target;
                // Kind 7 is a timeout guard. A future that has already finished or been cancelled
                // is left alone. Otherwise it is cancelled with interruption allowed, and the
                // optional callback in argument runs afterwards.
                if (future.isDone() || future.isCancelled()) {
                    return;
                }

                future.cancel(true);
                com.google.android.gms.internal.play_billing.o_2.e("BillingClient", "Async task is taking too long, cancel it!");
                Runnable onTimeout = (Runnable) this.argument;
                if (onTimeout != null) {
                    onTimeout.run();
                }
                return;
            }
            case 8: {
                // Kind 8 sets the host window's background to the drawable passed in argument.
                OverlayController overlayDialog = (OverlayController) ((od) this.target).s;
                Drawable logoDrawable = (Drawable) this.argument;
                Window window = overlayDialog.host.getWindow();
                window.setBackgroundDrawable(logoDrawable);
                return;
            }
            case 9: {
                // Kind 9 asks the shared SdkInstance's result listener whether the request's name
                // and value can be processed in this context. If so, a RequestTask of kind 5 runs
                // on the executor. Otherwise the skip is reported with the same name and value.
                RequestWrapper requestWrapper = (RequestWrapper) this.target;
                SdkInstance sdkInstance = SdkInstance.instance;

                ResultListener scanManager = sdkInstance.resultListener;
                String requestName = requestWrapper.requestName;

                String requestValue = requestWrapper.requestValue;
                Context context = requestWrapper.context;
                Ex executor = (Ex) this.argument;
                if (scanManager.canProcess(context, requestName, requestValue)) {
                    RequestTask task = new RequestTask(requestWrapper, 5);
                    executor.execute(task);
                    return;
                }

                String skippedName = requestWrapper.requestName;
                requestValue = requestWrapper.requestValue;
                sdkInstance.resultListener.reportSkipped(context, skippedName, requestValue);
                return;
            }
            case 10: {
                SignalProvider signalProvider = (SignalProvider) this.argument;
                String signalData = (String) this.target;
                // Kind 10 passes the string unchanged to the provider's listener.
                signalProvider.listener.onSignal(signalData);
                return;
            }
            case 11: {
                this.deliverPendingResult();
                return;
            }
            case 12: {
                // Kind 12 runs the script in the holder's WebView. The callback is null, so the
                // script's result is discarded.
                String jsCode = (String) this.argument;
                ((WebViewHolder)((q7)this.target).c).webView.evaluateJavascript(jsCode, null);
                return;
            }
            default: {
                // Any other kind reads the first element of the array and ignores it if null.
                // Otherwise iv.T receives it, and its result is pushed onto the front of the
                // bridge's pending queue while that queue's monitor is held.
                AdBridge bridge = (AdBridge) this.target;
                Yk entry = ((Yk[]) this.argument)[0];
                if (entry != null) {
                    Bx posterOffer = iv.T(entry);
                    Es poolToAddTo2 = bridge.pendingQueue;
                    synchronized(poolToAddTo2) {
                        poolToAddTo2.a.addFirst(posterOffer);
                    }
                }
            }
        }
    }

    // The flag only tells this constructor apart from the other one.
    public DispatchTask(Object argument, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * The Bundle is accepted but not stored. kind is fixed to 10, so run forwards the string to
     * the provider's listener.
     */
    public DispatchTask(SignalProvider var1, String var2, Bundle var3) {
        this.kind = 10;
        this.argument = var1;
        this.target = var2;
    }

    /**
     * Kind 11: delivers a finished load to one callback, but only if that callback is still
     * registered on the job.
     */
    private final void deliverPendingResult() {
        ResourceRequest request = (ResourceRequest) this.target;
        // verifier.check runs before either lock is taken.
        request.verifier.check();
        // The request lock is taken before the job's monitor. Any code that takes both must use
        // this same order so the two threads cannot wait on each other.
        synchronized(request.lock) {
            synchronized(((LoadJob) this.argument)) {
                CallbackList subscribedClients = ((LoadJob) this.argument).callbacks;
                ResourceCallback listeningClient = (ResourceCallback) this.target;
                // A fresh entry using the direct executor is built only to test membership in the
                // job's callback list. If the callback is no longer registered, nothing is
                // delivered, but the pending count is still decremented.
                CallbackEntry entry = new CallbackEntry(listeningClient, CallbackExecutors.direct);
                if (subscribedClients.entries.contains(entry)) {
                    ((LoadJob) this.argument).resource.acquire();
                    // The resource is acquired before the callback runs. The job's resource, data
                    // source and cache flag then go to onResourceReady, and the callback is
                    // removed afterwards.
                    LoadJob job = ((LoadJob) this.argument);
                    listeningClient = (ResourceCallback) this.target;

                    try {
                        ((ResourceRequest)listeningClient).onResourceReady(job.resource, job.dataSource, job.fromCache);
                    } catch (Throwable e) {
                        // Any Throwable from the callback is rethrown wrapped in
                        // CallbackException.
                        throw new CallbackException(e);
                    }

                    ((LoadJob) this.argument).removeCallback((ResourceCallback) this.target);
                }
                ((LoadJob) this.argument).decrementPending();
            }
        }
    }
}
