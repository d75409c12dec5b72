// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// the parameters of a purchase flow (BillingFlowParams).
package flow;

public final class PurchaseFlowParams {
    public boolean hasPackageName;
    public Object accountId;
    public Object profileId;
    public Object updateParams;
    public Object skuDetailsList;
    public boolean offerPersonalized;
    public Object productParamsList;
}
