package zennotec.launcher.jarvis;

import android.content.IntentSender;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * A single object that takes billing callbacks and the in-app update info result for MainActivity.
 */
public final class BillingListener implements d3.e, l1.h, l1.c_2 {
    public final MainActivity owner;

    public BillingListener(MainActivity activity) {
        this.owner = activity;
    }

    @Override
    public void a(Q0.b_2 billingResult, List list) {
        // A response code of 0 means success. A null list is skipped.
        if (billingResult.b == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                this.owner.handlePurchase(purchase);
            }
        }
    }

    @Override
    public void b(Q0.b_2 billingResult) {
        // Once the client is connected, it asks for the "inapp" purchases so that earlier
        // purchases can be handled by PurchaseCheckListener.
        if (billingResult.b == 0) {
            MainActivity activity = this.owner;
            l1.b_2 billingClient = activity.billingClient;
            F0.a_2 billingRequest = new F0.a_2(8);
            billingRequest.r = "inapp";
            billingClient.d(new F0.a_2(billingRequest), new PurchaseCheckListener(activity));
        }
    }

    @Override
    public void c() {
    }

    @Override // d3.e
    public void onSuccess(Object obj) {
        S3.a_2 updateInfo = (S3.a_2) obj;
        // Only starts the flow when the availability code is 2 and an intent exists for the
        // options. The flag h stops the same update info from launching the flow twice.
        if (updateInfo.a == 2 && updateInfo.a(S3.m_2.a()) != null) {
            try {
                MainActivity activity = this.owner;
                S3.m_2 options = S3.m_2.a();
                if (updateInfo.a(options) != null && !updateInfo.h) {
                    updateInfo.h = true;
                    // Request code 1010 marks the result of this update flow in onActivityResult.
                    activity.startIntentSenderForResult(updateInfo.a(options).getIntentSender(), 1010, null, 0, 0, 0, null);
                }
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
