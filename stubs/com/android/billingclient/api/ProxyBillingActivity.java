// Stand-in for com.android.billingclient:billing (Play Billing, not served): the activity that
// shows Play's purchase screen. With no Play Store here it closes at once and tells the billing
// client so (broadcast PURCHASES_UPDATED), which reports the purchases a test added.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(BillingClient.ACTION_PURCHASES_UPDATED));
        finish();
    }
}
