// Stand-in for Play Billing's purchases-updated callback as the merged billing case calls it (not served).
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchaseUpdateListener {
    void onUpdate(BillingResult result, List<?> purchases);
}
