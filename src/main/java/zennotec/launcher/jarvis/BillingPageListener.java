package zennotec.launcher.jarvis;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import billing.PurchaseListener;
import billing.SetupListener;
import app.tasks.DispatchRunnable;
import results.BillingOutcome;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class BillingPageListener implements PurchaseListener, SetupListener {
    public final NewBillingPage page;

    public BillingPageListener(NewBillingPage billingPage) {
        this.page = billingPage;
    }

    @Override
    public void onSetupFinished(BillingOutcome result) {
        int i = NewBillingPage.DEFAULT_FLAG;
        NewBillingPage billingPageVar = this.page;
        if (result.responseCode == 0) {
            AppUtils.setPrimeEnabled(billingPageVar.page, true);
            billingPageVar.startActivity(new Intent(billingPageVar, MainActivity.class));
        }
    }

    @Override
    public void onPurchasesUpdated(BillingOutcome result, List purchases) {
        int i = NewBillingPage.DEFAULT_FLAG;
        NewBillingPage billingPageVar = this.page;
        if (result.responseCode == 0) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        billingPageVar.consumePurchase(purchase);
                        continue;
                    }
                    AppUtils.setPrimeEnabled(billingPageVar.page, true);
                    Toast.makeText(billingPageVar.page, R.string.thanks_prime_member, Toast.LENGTH_SHORT).show();
                    billingPageVar.payButton.setVisibility(View.GONE);
                    billingPageVar.finish();
                }
            }
        }
    }

    public void onSkuDetailsLoaded(BillingOutcome result, ArrayList skuDetailsList) {
        int i = NewBillingPage.DEFAULT_FLAG;
        NewBillingPage billingPageVar = this.page;
        if (result.responseCode != 0 || skuDetailsList.isEmpty()) {
            billingPageVar.runOnUiThread(new BillingLaunchTask(billingPageVar, 1));
        } else {
            billingPageVar.handler.postDelayed(new DispatchRunnable(billingPageVar, 5, new ArrayList(skuDetailsList)), 500L);
        }
    }
}
