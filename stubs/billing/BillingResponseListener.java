// Stand-in for a Play Billing internal response callback (not served): told the result of an async call.
package billing;

import com.android.billingclient.api.BillingResult;

import com.google.android.gms.internal.play_billing.h;

public interface BillingResponseListener {
    void onResponse(BillingResult result, h responseType);
}
