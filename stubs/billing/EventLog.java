// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// a failure log entry (event code, operation, result).
package billing;

import com.android.billingclient.api.BillingResult;

public final class EventLog {
    public final int reason;
    public final int operation;
    public final BillingResult result;

    private EventLog(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    public static EventLog failure(int reason, int operation, BillingResult result) {
        return new EventLog(reason, operation, result);
    }
}
