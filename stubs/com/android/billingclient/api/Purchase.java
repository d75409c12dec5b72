// Stand-in for com.android.billingclient:billing (Play Billing, not served): one purchase, read
// from its JSON. The app's own code also reads the parsed JSON directly (field c).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    /** Purchase states as getPurchaseState() reports them. */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String originalJson;
    private final String signature;
    /** The parsed purchase JSON. */
    public final JSONObject c;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.c = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    /** In the JSON, state 4 is a pending purchase; any other state counts as purchased. */
    public int getPurchaseState() {
        return c.optInt("purchaseState", 1) != 4 ? PurchaseState.PURCHASED : PurchaseState.PENDING;
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        if (c.has("productIds")) {
            JSONArray array = c.optJSONArray("productIds");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    products.add(array.optString(i));
                }
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    public String getPurchaseToken() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public boolean isAcknowledged() {
        return c.optBoolean("acknowledged", true);
    }
}
