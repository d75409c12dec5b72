// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// what runs when a billing call times out: the listener gets a timeout result and no products.
package callbacks;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;

import billing.StatusCodes;
import zennotec.launcher.jarvis.BillingPageListener;

public final class DeferredAction implements Runnable {
    public final BillingClient client;
    public final int operation;
    public final Object listener;

    public DeferredAction(BillingClient client, int operation, Object listener) {
        this.client = client;
        this.operation = operation;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.logFailure(billing.EventLog.failure(24, operation, StatusCodes.TIMEOUT));
        if (listener instanceof BillingPageListener) {
            ((BillingPageListener) listener).onSkuDetailsLoaded(StatusCodes.TIMEOUT, new ArrayList());
        }
    }
}
