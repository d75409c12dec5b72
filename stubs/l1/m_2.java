// Stand-in for Play Billing's log-record builder (obfuscated): a(reason, operation, result) makes one entry.
package l1;

import com.android.billingclient.api.BillingResult;

public final class m_2 {
    private m_2() {
    }

    public static String a(int reason, int operation, BillingResult result) {
        return reason + "/" + operation + ": " + result.getResponseCode() + " " + result.getDebugMessage();
    }
}
