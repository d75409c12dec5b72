package zennotec.launcher.jarvis;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PurchaseCheckListener implements l1.PurchasesResultListener, l1.PurchaseCheckFailureListener {
    public final MainActivity activity;

    public PurchaseCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseCheckFailed(final Q0.BillingResponse billingResult) {
        MainActivity mainActivity = this.activity;
        if (billingResult.responseCode == 0) {
            mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 2));
        }
    }

    @Override
    public void onPurchasesResult(final Q0.BillingResponse billingResult, final List purchases) {
        final MainActivity mainActivity = this.activity;
        if (billingResult.responseCode != 0) {
            return;
        }
        int i = 0;
        if (purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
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
                            break;
                        }
                    }
                }
            }
        }
        if (i == 0 && AppUtils.isAdFree(mainActivity.context)) {
            mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 0));
        }
    }
}
