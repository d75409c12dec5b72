// Stand-in for com.android.billingclient:billing (Play Billing, not served). There is no Play
// Store here: the client connects at once and answers unpaid, i.e. a purchase query returns no
// purchases. Only a test's own call to addTestPurchase may put a purchase in the answers.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClient {
    /** Response codes of BillingResult. */
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /** Product types. */
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    private static final List<Purchase> testPurchases = new ArrayList<>();

    /** Holder of the purchases listener (read by the app's inlined purchase flow). */
    public static final class ListenerHolder {
        public final PurchasesUpdatedListener purchasesListener;

        ListenerHolder(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
        }
    }

    // Client state that the app's inlined library code reads. Without a Play Store here no
    // feature is supported, so product queries and purchase flows end with "not supported".
    public final Context appContext;
    public final ListenerHolder listenerHolder;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final String libraryVersion = "6.0.1";
    public final Object purchaseOptions = new Object();
    public boolean productDetailsSupported;
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean offerTokensSupported;
    public boolean packageNameSupported;
    public boolean pendingPurchasesEnabled;
    public boolean alternativeBilling;
    /** The last failure logged. */
    public Object lastFailure;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = uiHandler;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean ready;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listenerHolder = new ListenerHolder(listener);
        this.broadcastManager = new BroadcastManager(listener);
    }

    public void logFailure(Object event) {
        lastFailure = event;
    }

    /** Logs a client event (the same log as logFailure). */
    public void logEvent(Object event) {
        lastFailure = event;
    }

    /** Holder of the listener that purchase updates are broadcast to. */
    public static final class BroadcastManager {
        public final Object listener;

        BroadcastManager(Object listener) {
            this.listener = listener;
        }
    }

    public final BroadcastManager broadcastManager;

    public Handler callbackHandler() {
        return uiHandler;
    }

    public BillingResult connectionStatus() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    /** Tells the purchases listener of a failed purchase flow. */
    public void notifyResult(BillingResult result) {
        uiHandler.post(() -> listener.onPurchasesUpdated(result, null));
    }

    /**
     * Runs the call off the UI thread; if it has not finished after timeoutMillis it is cancelled
     * and onTimeout runs on the handler. Returns null when the client is not connected.
     */
    public <T> Future<T> submit(Callable<T> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (!ready) {
            return null;
        }
        Future<T> future = executor.submit(call);
        Handler target = handler != null ? handler : uiHandler;
        target.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Test hook: the next purchase queries also report a purchase of productId (state purchased,
     * not yet acknowledged). Only tests call this.
     */
    public static void addTestPurchase(String productId, String purchaseToken) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", productId);
            json.put("purchaseToken", purchaseToken);
            json.put("purchaseState", 0);
            json.put("acknowledged", false);
            synchronized (testPurchases) {
                testPurchases.add(new Purchase(json.toString(), ""));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: forgets the purchases added by addTestPurchase. */
    public static void clearTestPurchases() {
        synchronized (testPurchases) {
            testPurchases.clear();
        }
    }

    static List<Purchase> currentPurchases() {
        synchronized (testPurchases) {
            return new ArrayList<>(testPurchases);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!ready) {
            mainHandler.post(() -> responseListener.onQueryPurchasesResponse(
                    new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = ProductType.INAPP.equals(params.getProductType()) ? currentPurchases() : new ArrayList<>();
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (testPurchases) {
            for (Purchase purchase : testPurchases) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    try {
                        purchase.c.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    code = BillingResponseCode.OK;
                }
            }
        }
        BillingResult result = new BillingResult(ready ? code : BillingResponseCode.SERVICE_DISCONNECTED, "");
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }
}
