// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// the subscription update part of a purchase flow (BillingFlowParams.SubscriptionUpdateParams).
package actions;

public final class ListActionHandler {
    public Object oldPurchaseToken;
    public int replacementMode;
    public Object externalTransactionId;
}
