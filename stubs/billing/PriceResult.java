// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// the details of one product (ProductDetails) parsed from its JSON.
package billing;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PriceResult {
    /** One-time purchase offer of the product. */
    public static final class OfferDetails {
        public final String formattedPrice;
        public final String offerToken;

        public OfferDetails(JSONObject json) {
            this.formattedPrice = json.optString("formattedPrice");
            this.offerToken = json.optString("offerIdToken", null);
        }
    }

    public final JSONObject json;
    public final String productId;
    public final String productType;
    public final String detailsToken;
    public final String serializedDocId;
    /** Subscription offers; null for a one-time product. */
    public final JSONArray subscriptionOffers;
    private final OfferDetails offer;

    public PriceResult(String jsonString) throws org.json.JSONException {
        this.json = new JSONObject(jsonString);
        this.productId = json.optString("productId");
        this.productType = json.optString("type");
        this.detailsToken = json.optString("skuDetailsToken");
        this.serializedDocId = json.optString("serializedDocid");
        this.subscriptionOffers = json.optJSONArray("subscriptionOfferDetails");
        JSONObject oneTime = json.optJSONObject("oneTimePurchaseOfferDetails");
        this.offer = oneTime == null ? null : new OfferDetails(oneTime);
    }

    public OfferDetails offerDetails() {
        return offer;
    }

    public OfferDetails priceDetails() {
        return offer;
    }
}
