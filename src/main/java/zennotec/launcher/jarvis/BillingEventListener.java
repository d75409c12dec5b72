/*
 * Connects billing client callbacks to a NewBillingPage. A successful setup builds a query for the
 * single "inapp" product and submits it through the page's BillingClient, and every outcome of
 * that query, success or failure, reaches a BillingPageListener for the same page. Purchase
 * updates with response code 0 hand each purchase to the page's consumePurchase. A lost service
 * connection starts a new connection with a fresh listener, so the query runs again after each
 * reconnect whose setup succeeds.
 */
package zennotec.launcher.jarvis;

import billing.EventLog;
import billing.ProductQueryParams;
import billing.QueryProduct;
import billing.StatusCodes;
import callbacks.DeferredAction;
import collect.ImmutableSequence;
import collect.SequenceIterator;
import collect.SingleElementIterator;
import collect.SingletonSequence;
import app.analytics.RssFetchTask;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.internal.ads.Ai;
import com.google.android.gms.internal.play_billing.e;
import com.google.android.gms.internal.play_billing.o_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * event listeners for billing processes
 */
public final class BillingEventListener implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * The page whose billing client, purchase handling and product listener this instance drives;
     * every callback below goes through it.
     */
    public final NewBillingPage billingPage;

    public BillingEventListener(NewBillingPage newBillingPage) {
        this.billingPage = newBillingPage;
    }

    @Override
    public void onPurchasesUpdated(BillingResult status, List list) { // handles purchase updates
        // Response code 0 means success; other codes and a null list leave the update ignored, so
        // nothing is consumed for them.
        if (status.getResponseCode() == 0 && list != null) { // if the result is OK
            Iterator it = list.iterator();
            while (it.hasNext()) { // loop through purchased items
                Purchase purchase = (Purchase) it.next();
                billingPage.consumePurchase(purchase);
            }
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult status) {
        // Only a successful setup queries products; a failed setup does nothing here and is not
        // retried.
        if (status.getResponseCode() == 0) { // if successful
            NewBillingPage newBillingPage = this.billingPage;
            newBillingPage.getClass();
            Ai productBuilder = new Ai();
            productBuilder.q = "jarvis.prime.upgrade"; // product id for the one-time purchase
            // "inapp" marks a one-time product; it is the type collected by the type check below.
            productBuilder.r = "inapp";
            QueryProduct product = new QueryProduct(productBuilder);
            int i = ImmutableSequence.initMarker;
            SingletonSequence products = new SingletonSequence(product);
            ProductQueryParams queryBuilder = new ProductQueryParams();
            // This matches the query builder's own validation: an empty product list is rejected
            // before any request is made.
            if (products.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // Collects the distinct product types, skipping "play_pass_subs"; more than one
            // distinct type rejects the query. With the single "inapp" product the set holds one
            // entry and the check passes.
            HashSet productTypes = new HashSet();
            SequenceIterator elements = products.elements();
            while (true) {
                SingleElementIterator iterator = (SingleElementIterator) elements;
                if (iterator.done) {
                    break;
                }
                QueryProduct item = (QueryProduct) iterator.next();
                if (!"play_pass_subs".equals(item.productType)) {
                    productTypes.add(item.productType); // adds product type to set
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            queryBuilder.products = e.r(products);
            // The validated list is copied into a second params object, and that second object is
            // what the fetch task carries.
            ProductQueryParams queryParams = new ProductQueryParams();
            queryParams.products = queryBuilder.products;
            BillingClient billingManager = newBillingPage.billingManager;
            BillingPageListener detailsListener = new BillingPageListener(newBillingPage);
            // Each failure branch still calls onSkuDetailsLoaded with an empty list, so the page
            // gets a result instead of waiting.
            if (!billingManager.isReady()) { // not connected then fails
                BillingResult disconnected = StatusCodes.DISCONNECTED;
                billingManager.logFailure(EventLog.failure(2, 7, disconnected));
                detailsListener.onSkuDetailsLoaded(disconnected, new ArrayList());
                return;
            }
            if (!billingManager.productDetailsSupported) { // not supported then fails
                o_2.e("BillingClient", "Querying product details is not supported.");
                BillingResult unsupported = StatusCodes.PRODUCT_DETAILS_UNSUPPORTED;
                billingManager.logFailure(EventLog.failure(20, 7, unsupported));
                detailsListener.onSkuDetailsLoaded(unsupported, new ArrayList());
                return;
            }
            // The fetch task is given a 30000 ms limit and a DeferredAction for the same listener.
            // A null return counts as failure: the listener gets the client's current connection
            // status and an empty list.
            if (billingManager.submit(new RssFetchTask(billingManager, queryParams, detailsListener, 2, false), 30000L, new DeferredAction(billingManager, 6, detailsListener), billingManager.callbackHandler()) == null) {
                BillingResult failure = billingManager.connectionStatus();
                billingManager.logFailure(EventLog.failure(25, 7, failure));
                detailsListener.onSkuDetailsLoaded(failure, new ArrayList());
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() { // called when service is disconnected
        NewBillingPage newBillingPage = this.billingPage;
        // Reconnects at once with a new listener and no delay, so every disconnect triggers
        // another connection attempt.
        newBillingPage.billingManager.startConnection(new BillingEventListener(newBillingPage)); // reconnect
    }
}
