// Stand-in for Play Billing's internal BillingResults constants (not served) that the merged billing cases report.
package billing;

import com.android.billingclient.api.BillingResult;

public final class BillingResults {
    public static final BillingResult OK = StatusCodes.OK;
    public static final BillingResult ERROR = StatusCodes.create(6, "An internal error occurred.");
    public static final BillingResult serviceTimeout = StatusCodes.TIMEOUT;

    private BillingResults() {
    }
}
