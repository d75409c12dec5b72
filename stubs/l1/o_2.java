// Stand-in for Play Billing's table of fixed results (obfuscated): k is the service-timeout result.
package l1;

import com.android.billingclient.api.BillingResult;

public final class o_2 {
    public static final BillingResult k = new BillingResult(-3, "Timeout communicating with service.");

    private o_2() {
    }
}
