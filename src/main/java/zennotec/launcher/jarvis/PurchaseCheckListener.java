/*
 * Reconciles the prime state with Google Play Billing results. An acknowledged purchase turns
 * prime on. A purchase query passes each non-pending purchase to MainActivity.handlePurchase and
 * checks its product ids; if none is jarvis.prime.upgrade while the app is currently ad-free,
 * prime is turned off. Both paths switch state through MainActivityTask on the UI thread.
 */
package zennotec.launcher.jarvis;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PurchaseCheckListener implements PurchasesResponseListener, AcknowledgePurchaseResponseListener {
    public final MainActivity activity;

    public PurchaseCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcknowledgePurchaseResponse(final BillingResult billingResult) {
        MainActivity mainActivity = this.activity;
        // 0 is BillingResponseCode.OK; any other code leaves prime unchanged.
        if (billingResult.getResponseCode() == 0) {
            mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 2));
        }
    }

    @Override
    public void onQueryPurchasesResponse(final BillingResult billingResult, final List purchases) {
        final MainActivity mainActivity = this.activity;
        // A non-OK query returns here, so a failed lookup does not revoke prime.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        int i = 0;
        if (purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // A missing purchaseState defaults to 1, so such a purchase counts as not pending.
                int purchaseState = purchase.c.optInt("purchaseState", 1);
                // state 4 in the purchase JSON marks a pending purchase
                int i2 = 2;
                if (purchaseState != 4) {
                    i2 = 1;
                }
                if (i2 == 1) {
                    mainActivity.handlePurchase(purchase);
                    ArrayList productIds = new ArrayList<>();
                    JSONObject json = purchase.c;
                    // Ids come from the productIds array when present, otherwise from a single
                    // productId field; if neither exists the list stays empty.
                    if (json.has("productIds")) {
                        JSONArray array = json.optJSONArray("productIds");
                        if (array != null) {
                            for (int j = 0; j < array.length(); j++) {
                                productIds.add(array.optString(j));
                            }
                        }
                    } else if (json.has("productId")) {
                        productIds.add(json.optString("productId"));
                    }
                    for (String productId : (ArrayList<String>) productIds) {
                        if (productId.equals("jarvis.prime.upgrade")) {
                            i = 1;
                            // break leaves only the id loop; later purchases are still passed to
                            // handlePurchase.
                            break;
                        }
                    }
                }
            }
        }
        // With a null or empty list, i stays 0, so an ad-free install with no prime purchase is
        // switched off; e.g. a single purchase whose only id is another product also leaves 0.
        if (i == 0 && JarvisUtils.isAdFree(mainActivity.context)) {
            mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 0));
        }
    }
}
