// Stand-in for com.android.billingclient:billing (Play Billing, not served): the activity that
// shows Play's purchase screen. With no Play Store here it only closes again.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
