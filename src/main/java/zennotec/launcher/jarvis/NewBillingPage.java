/*
 * Activity that offers the ad-free purchase through the billing client library. onCreate logs an
 * analytics event and shows a progress bar while the content is hidden and the pay button
 * disabled. It then either finishes at once when the user is already ad-free, or builds a
 * BillingClient and starts connecting. onResume queries owned in-app purchases on every resume,
 * and consumePurchase acknowledges a purchase; both report to a BillingPageListener.
 */
package zennotec.launcher.jarvis;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import org.json.JSONObject;

import listeners.ClickActionListener;

public class NewBillingPage extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public ArrayList productList;
    public TextView gradientText;
    public NewBillingPage page;
    public FirebaseAnalytics analytics;
    public Handler handler;
    public TextView payButton;
    public ConstraintLayout contentLayout;
    public BillingClient billingManager;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_billing_page);
        this.page = this;
        Resources r = getResources();
        int getWidth = r.getDisplayMetrics().widthPixels;
        int getHeight = this.page.getResources().getDisplayMetrics().heightPixels;
        
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        this.analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("source", "app_launch");
        // The event is logged on every creation, including when the user is already ad-free.
        this.analytics.logEvent("billing_opened", bundle);

        this.payButton = findViewById(R.id.pay_buttonT);
        this.contentLayout = findViewById(R.id.contentLayout);

        this.gradientText = findViewById(R.id.unsf);
        TextView textView = this.gradientText;
        Paint paint = textView.getPaint();
        paint.measureText(textView.getText().toString());
        // Vertical gradient from y 0 to three times the text size, with three colors at stops 0,
        // 0.5 and 1. CLAMP extends the edge colors past that span, so taller text keeps the last
        // color.
        paint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, textView.getTextSize() * 3.0F, new int[]{Color.parseColor("#FF9933"), Color.parseColor("#FFFFFF"), Color.parseColor("#138808")}, new float[]{0.0F, 0.5F, 1.0F}, Shader.TileMode.CLAMP));
        textView.invalidate();

        this.progressBar = findViewById(R.id.progressBar);
        // Loading state: progress is shown, the content is invisible but still laid out, and the
        // pay button is disabled.
        this.progressBar.setVisibility(View.VISIBLE);
        this.contentLayout.setVisibility(View.INVISIBLE);
        this.payButton.setEnabled(false);

        this.productList = new ArrayList();
        this.handler = new Handler();

        // Ad-free users get a toast and the activity finishes; in that case billingManager is
        // never created.
        if (JarvisUtils.isAdFree(this.page)) {
            Toast.makeText(this.page, R.string.already_added, Toast.LENGTH_SHORT).show();
            this.payButton.setVisibility(View.GONE);
            // finish does not return from onCreate, so the preference write and the icon tinting
            // below still run.
            finish();
        } else {
            // Pending purchases are enabled. One BillingEventListener receives purchase updates,
            // and a second, separate instance receives the connection callbacks.
            BillingClient.Builder billingConfig = BillingClient.newBuilder(this).enablePendingPurchases();
            BillingEventListener bl = new BillingEventListener(this);
            this.billingManager = billingConfig.setListener(bl).build();
            this.billingManager.startConnection(new BillingEventListener(this));
        }

        // Written on every open, whether or not the purchase flow started.
        MyApplication.getPreferences(this).edit().putBoolean("pref_billing_page_opened", true).apply();

        ImageView ico1Image = findViewById(R.id.ico1);
        ImageView ico2Image = findViewById(R.id.ico2);
        ImageView ico3Image = findViewById(R.id.ico3);
        ImageView ico4Image = findViewById(R.id.ico4);
        ImageView ico5Image = findViewById(R.id.ico5);
        ImageView ico6Image = findViewById(R.id.ico6);
        TextView textView1 = findViewById(R.id.text1);
        
        textView1.setTextColor(JarvisUtils.getScaledColor1(this.page, 1.0F));
        
        // MULTIPLY blends each icon with the same scaled theme color used for text1.
        ico1Image.getDrawable().setColorFilter(JarvisUtils.getScaledColor1(this.page, 1.0F), PorterDuff.Mode.MULTIPLY);
        ico2Image.getDrawable().setColorFilter(JarvisUtils.getScaledColor1(this.page, 1.0F), PorterDuff.Mode.MULTIPLY);
        ico3Image.getDrawable().setColorFilter(JarvisUtils.getScaledColor1(this.page, 1.0F), PorterDuff.Mode.MULTIPLY);
        ico4Image.getDrawable().setColorFilter(JarvisUtils.getScaledColor1(this.page, 1.0F), PorterDuff.Mode.MULTIPLY);
        ico5Image.getDrawable().setColorFilter(JarvisUtils.getScaledColor1(this.page, 1.0F), PorterDuff.Mode.MULTIPLY);
        ico6Image.getDrawable().setColorFilter(JarvisUtils.getScaledColor1(this.page, 1.0F), PorterDuff.Mode.MULTIPLY);

        this.payButton.setBackgroundResource(R.drawable.round_button);
        // Clicks are handled by ClickActionListener code 6, which is given this activity.
        this.payButton.setOnClickListener(new ClickActionListener(6, this));
    }

    /**
     * Acknowledges rather than consumes the purchase, using its token; the outcome goes to a new
     * BillingPageListener.
     */
    public final void consumePurchase(Purchase purchase) {
        JSONObject json = purchase.c;
        // The token is read from "token", falling back to "purchaseToken" when that key is absent.
        String asString = json.optString("token", json.optString("purchaseToken"));
        if (asString == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        } else {
            AcknowledgePurchaseParams.Builder billingRequest = AcknowledgePurchaseParams.newBuilder();
            billingRequest.setPurchaseToken(asString);
            BillingClient billingManager = this.billingManager;
            BillingPageListener billingPageListener = new BillingPageListener(this);
            billingManager.acknowledgePurchase(billingRequest.build(), billingPageListener);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        View decorView = this.getWindow().getDecorView();
        if (decorView != null) {
            // Low-profile mode dims the system bars and is reapplied on each resume.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        QueryPurchasesParams.Builder queryRequest = QueryPurchasesParams.newBuilder();
        // Only "inapp" products are queried; subscriptions are not checked.
        queryRequest.setProductType("inapp");
        billingManager.queryPurchasesAsync(queryRequest.build(), new BillingPageListener(this));
    }
}
