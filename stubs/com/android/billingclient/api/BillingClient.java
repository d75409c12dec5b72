// Stand-in for com.android.billingclient:billing (Play Billing, not served). There is no Play
// Store here: the client connects at once and answers unpaid, i.e. a purchase query returns no
// purchases and a product-details query no products. Only a test's own calls may put a purchase
// (addTestPurchase) or a product's details (addTestProduct) in the answers.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import billing.PriceResult;
import billing.QueryProduct;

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

    /** What ProxyBillingActivity broadcasts when Play's purchase screen closes. */
    public static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    private static final List<Purchase> testPurchases = new ArrayList<>();
    private static final List<PriceResult> testProducts = new ArrayList<>();

    /** Holder of the purchases listener (read by the app's inlined purchase flow). */
    public static final class ListenerHolder {
        public final PurchasesUpdatedListener purchasesListener;

        ListenerHolder(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
        }
    }

    // Client state that the app's inlined library code reads. Once connected, the product-details
    // query and the purchase flow with product details are supported; the other features are not.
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
    private boolean ready;
    /** The product of the purchase flow in progress, or null. */
    private String flowProduct;
    private final BroadcastReceiver purchaseScreenClosed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishPurchaseFlow();
        }
    };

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
     * Runs the call at once: the stand-in answers from memory, so it never reaches timeoutMillis
     * and onTimeout does not run. Returns null when the client is not connected.
     */
    public <T> Future<T> submit(Callable<T> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (!ready) {
            return null;
        }
        FutureTask<T> future = new FutureTask<>(call);
        future.run();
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

    /**
     * Test hook: the store has a product, so product-details queries for it answer its details
     * with a one-time offer at formattedPrice, and a purchase flow for it can start. Only tests
     * call this.
     */
    public static void addTestProduct(String productId, String productType, String formattedPrice) {
        try {
            JSONObject offer = new JSONObject();
            offer.put("formattedPrice", formattedPrice);
            JSONObject json = new JSONObject();
            json.put("productId", productId);
            json.put("type", productType);
            json.put("oneTimePurchaseOfferDetails", offer);
            synchronized (testProducts) {
                testProducts.add(new PriceResult(json.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: forgets the purchases and products added by addTestPurchase and addTestProduct. */
    public static void clearTestPurchases() {
        synchronized (testPurchases) {
            testPurchases.clear();
        }
        synchronized (testProducts) {
            testProducts.clear();
        }
    }

    /** The details of each queried product (QueryProduct) that the store has. */
    public ArrayList<PriceResult> queryProductDetails(List<?> products) {
        ArrayList<PriceResult> details = new ArrayList<>();
        for (Object product : products) {
            PriceResult found = testProduct(((QueryProduct) product).productId, ((QueryProduct) product).productType);
            if (found != null) {
                details.add(found);
            }
        }
        return details;
    }

    private static PriceResult testProduct(String productId, String productType) {
        synchronized (testProducts) {
            for (PriceResult product : testProducts) {
                if (product.productId.equals(productId) && product.productType.equals(productType)) {
                    return product;
                }
            }
        }
        return null;
    }

    /**
     * Play's answer to a purchase request (the reply Bundle): OK for a product the store has, and
     * the flow waits for ProxyBillingActivity; ITEM_UNAVAILABLE for any other.
     */
    public Bundle buyIntent(String productId, String productType) {
        Bundle bundle = new Bundle();
        if (testProduct(productId, productType) == null) {
            bundle.putInt("RESPONSE_CODE", BillingResponseCode.ITEM_UNAVAILABLE);
            bundle.putString("DEBUG_MESSAGE", "Item is not available for purchase.");
            return bundle;
        }
        flowProduct = productId;
        bundle.putInt("RESPONSE_CODE", BillingResponseCode.OK);
        return bundle;
    }

    /**
     * The purchase screen closed: the purchases listener gets the test's purchases of the flow's
     * product, or USER_CANCELED when there are none.
     */
    private void finishPurchaseFlow() {
        if (flowProduct == null) {
            return;
        }
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : currentPurchases()) {
            if (purchase.getProducts().contains(flowProduct)) {
                bought.add(purchase);
            }
        }
        flowProduct = null;
        if (bought.isEmpty()) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled."), null);
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), bought);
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
        productDetailsSupported = true;
        extraParamsSupported = true;
        offerTokensSupported = true;
        LocalBroadcastManager.getInstance(appContext).registerReceiver(purchaseScreenClosed, new IntentFilter(ACTION_PURCHASES_UPDATED));
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(purchaseScreenClosed);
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
        // Marks a matching purchase acknowledged even when not connected; Play Billing checks the
        // connection first.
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
            // Ignored here, and build() does not require it, unlike Play Billing, which rejects a
            // client built without it.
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
