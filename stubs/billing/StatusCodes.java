// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// the fixed BillingResult values the client reports.
package billing;

import com.android.billingclient.api.BillingResult;

public final class StatusCodes {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult NO_LISTENER = new BillingResult(5, "No valid listener is set.");
    public static final BillingResult SUBSCRIPTIONS_UNSUPPORTED = new BillingResult(-2, "Client does not support subscriptions.");
    public static final BillingResult EXTRA_PARAMS_UNSUPPORTED = new BillingResult(-2, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_UNSUPPORTED = new BillingResult(-2, "Client does not support multi-item purchases.");
    public static final BillingResult PRODUCT_DETAILS_UNSUPPORTED = new BillingResult(-2, "Client does not support ProductDetails.");
    public static final BillingResult OFFER_TOKENS_UNSUPPORTED = new BillingResult(-2, "Client does not support offer tokens.");

    private StatusCodes() {
    }

    public static BillingResult create(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
