/*
 * Updates the billing page from a Runnable, and because it touches views it belongs on the UI
 * thread. A non-zero actionType only shows the no-products state. Zero takes the first loaded
 * product and builds ProductParams and purchase flow params, applying the same validation as the
 * billing library. It then checks the client's state and feature support one step at a time. When
 * every check passes it fills a Bundle of buy-intent extras, submits a task, waits up to 5000 ms
 * for its Bundle and starts ProxyBillingActivity with the returned PendingIntent; each failure is
 * logged on the client and any non-zero result also goes to the Android log.
 */
package zennotec.launcher.jarvis;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import actions.ListActionHandler;
import billing.BuyIntentTask;
import billing.EventLog;
import billing.PriceResult;
import billing.ProductParams;
import billing.StatusCodes;
import collect.ImmutableSequence;
import collect.SingletonSequence;
import flow.PurchaseFlowParams;
import support.ValueChecks;
import app.analytics.RssFetchTask;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.internal.ads.lF;
import com.google.android.gms.internal.play_billing.e;
import com.google.android.gms.internal.play_billing.o_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BillingLaunchTask implements Runnable {
    /**
     * Zero launches the purchase flow for the first loaded product; any other value shows the
     * no-products state and returns.
     */
    public final int actionType;
    public final NewBillingPage billingPage;

    public BillingLaunchTask(NewBillingPage billingPage, int type) {
        this.actionType = type;
        this.billingPage = billingPage;
    }

    @Override
    public final void run() {
        if (actionType != 0) {
            // Hides the progress bar, shows the content, disables the pay button and shows a toast
            // that no products are available.
            NewBillingPage currentPage = this.billingPage;
            currentPage.progressBar.setVisibility(View.GONE);
            currentPage.contentLayout.setVisibility(View.VISIBLE);
            currentPage.payButton.setEnabled(false);
            Toast.makeText(currentPage.page, currentPage.getString(R.string.no_products_available), Toast.LENGTH_SHORT).show();
            return;
        }
        NewBillingPage currentPage = this.billingPage;
        // Fades the pay button to full opacity over 300 ms before the flow starts.
        currentPage.payButton.animate().alpha(1.0F).setDuration(300L);
        ArrayList<PriceResult> productDetailsList = currentPage.productList;

        // A null or empty productList skips the flow; the final else branch only shows a toast and
        // disables the pay button.
        if (productDetailsList != null && !productDetailsList.isEmpty()) {
            // Only the first product is bought; any further entries in the list are not used.
            PriceResult productDetails = productDetailsList.get(0);

            // With no offer details the method ends here with no toast, no log entry and no
            // purchase flow.
            if (productDetails.offerDetails() != null) {
                lF builder = new lF(10, false);
                // The builder's r holds the product details and s the offer token; both are read
                // back by the checks below.
                builder.r = productDetails;

                if (productDetails.offerDetails() != null) {
                    productDetails.offerDetails().getClass();
                    String offerToken = productDetails.offerDetails().offerToken;
                    // A null offer token leaves s unset; that is rejected below only when the
                    // product has subscription offers.
                    if (offerToken != null) {
                        builder.s = offerToken;
                    }
                }

                PriceResult details = (PriceResult) builder.r;
                // This check cannot fail here, because r was just set to a product whose
                // offerDetails() has already been called.
                if (details == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }

                // Subscription products need an offer token; products without subscription offers
                // pass with or without one.
                if (details.subscriptionOffers != null) {
                    String token = (String) builder.s;
                    if (token == null) {
                        throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                    }
                }

                ProductParams paramsObj = new ProductParams(builder);
                int i = ImmutableSequence.initMarker;
                // The list is built from a sequence that wraps only the ProductParams created
                // here.
                SingletonSequence paramsSequence = new SingletonSequence(paramsObj);
                ArrayList<ProductParams> paramList = new ArrayList<>(paramsSequence);
                boolean hasParams = !paramList.isEmpty();

                if (!hasParams) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }

                ProductParams firstParams = paramList.get(0);

                // Every entry must be non-null, and entries after the first must share the first
                // one's product type unless they are "play_pass_subs".
                for (int i2 = 0; i2 < paramList.size(); i2++) {
                    ProductParams item = paramList.get(i2);
                    if (item == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }

                    if (i2 != 0) {
                        PriceResult currentDetails = item.details;
                        String currentType = currentDetails.productType;
                        String firstType = firstParams.details.productType;

                        if (!currentType.equals(firstType) && !currentType.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }

                // Unless the first product is "play_pass_subs", every other product that is not
                // "play_pass_subs" must carry the same "packageName" in its JSON as the first.
                String firstPackage = firstParams.details.json.optString("packageName");

                for (ProductParams item : paramList) {
                    if (!firstParams.details.productType.equals("play_pass_subs")) {
                        String currentType = item.details.productType;
                        if (!currentType.equals("play_pass_subs")) {
                            String currentPackage = item.details.json.optString("packageName");
                            if (!firstPackage.equals(currentPackage)) {
                                throw new IllegalArgumentException("All products must have the same package name.");
                            }
                        }
                    }
                }

                PurchaseFlowParams oldBillingParams = new PurchaseFlowParams();
                // True only when the first product's JSON has a non-empty "packageName"; this flag
                // counts as an extra param below, so such a product needs extraParamsSupported.
                oldBillingParams.hasPackageName = hasParams && !((ProductParams) paramList.get(0)).details.json.optString("packageName").isEmpty();
                oldBillingParams.accountId = null;
                oldBillingParams.profileId = null;

                // Every argument is null and TextUtils.isEmpty(null) returns true, so both flags
                // are false and this conflict check cannot throw.
                boolean hasOldPurchaseInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if (hasOldPurchaseInfo && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }

                // Replacement settings for a new purchase: no old purchase token, replacement mode
                // 0 and no external transaction id.
                ListActionHandler prorationParams = new ListActionHandler();
                prorationParams.oldPurchaseToken = null;
                prorationParams.replacementMode = 0;
                prorationParams.externalTransactionId = null;

                oldBillingParams.updateParams = prorationParams;
                // The SKU list stays empty, so the flow below takes the ProductDetails path rather
                // than the SKU path.
                oldBillingParams.skuDetailsList = new ArrayList();
                oldBillingParams.offerPersonalized = false;
                oldBillingParams.productParamsList = e.r(paramList);

                BillingClient billingManager = currentPage.billingManager;
                BillingResult result;

                // Every failure branch sets result and breaks out of this labeled block, so all
                // outcomes reach the shared result check at the end.
                launch:
                {
                    // Without a purchases listener the flow stops with NO_LISTENER; unlike the
                    // later branches, this one logs the failure without calling notifyResult.
                    if (billingManager.listenerHolder == null || (PurchasesUpdatedListener) billingManager.listenerHolder.purchasesListener == null) {
                        result = StatusCodes.NO_LISTENER;
                        billingManager.logFailure(EventLog.failure(12, 2, result));
                    } else {
                        // A client that is not ready gives DISCONNECTED; each later check adds one
                        // feature requirement in turn.
                        if (!billingManager.isReady()) {
                            result = StatusCodes.DISCONNECTED;
                            billingManager.logFailure(EventLog.failure(2, 2, result));
                            billingManager.notifyResult(result);
                        } else {
                            ArrayList skus = new ArrayList();
                            skus.addAll((ArrayList) oldBillingParams.skuDetailsList);
                            e productDetailsParams = (e) oldBillingParams.productParamsList;
                            Iterator iterator = skus.iterator();
                            // The SKU list is empty, so ValueChecks.check receives null here.
                            ValueChecks.check(iterator.hasNext() ? iterator.next() : null);

                            Iterator iterator2 = productDetailsParams.iterator();
                            ProductParams first = (ProductParams) (iterator2.hasNext() ? iterator2.next() : null);

                            // The first product's id and type are passed to whichever task is
                            // submitted below.
                            String skuId = first.details.productId;
                            String skuType = first.details.productType;

                            // A "subs" product needs subscriptionsSupported; other product types
                            // skip this check.
                            if (skuType.equals("subs") && !billingManager.subscriptionsSupported) {
                                o_2.e("BillingClient", "Current client doesn't support subscriptions.");
                                result = StatusCodes.SUBSCRIPTIONS_UNSUPPORTED;
                                billingManager.logFailure(EventLog.failure(9, 2, result));
                                billingManager.notifyResult(result);
                            } else {
                                // Any non-default value counts as an extra param. With the values
                                // set above, accountId, profileId and the external id are null,
                                // the mode is 0 and offerPersonalized is false, so only
                                // hasPackageName can make this true.
                                boolean hasExtraParams = (String) oldBillingParams.accountId != null || (String) oldBillingParams.profileId != null ||
                                        ((ListActionHandler) oldBillingParams.updateParams).externalTransactionId != null ||
                                        ((ListActionHandler) oldBillingParams.updateParams).replacementMode != 0 ||
                                        oldBillingParams.hasPackageName || oldBillingParams.offerPersonalized;

                                if (hasExtraParams && !billingManager.extraParamsSupported) {
                                    o_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    result = StatusCodes.EXTRA_PARAMS_UNSUPPORTED;
                                    billingManager.logFailure(EventLog.failure(18, 2, result));
                                    billingManager.notifyResult(result);
                                } else {
                                    // The SKU list is empty, so its size of 0 passes this check
                                    // without multiItemSupported.
                                    if (skus.size() <= 1 || billingManager.multiItemSupported) {
                                        // A non-empty ProductDetails list needs
                                        // productDetailsSupported; without it the flow stops with
                                        // PRODUCT_DETAILS_UNSUPPORTED.
                                        if (!productDetailsParams.isEmpty() && !billingManager.productDetailsSupported) {
                                            o_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                            result = StatusCodes.PRODUCT_DETAILS_UNSUPPORTED;
                                            billingManager.logFailure(EventLog.failure(20, 2, result));
                                            billingManager.notifyResult(result);
                                        } else {
                                            int callBillingCode;
                                            Future runnableFuture;
                                            // Log code 80 belongs to the fetch-task path and
                                            // changes to 78 once the buy-intent task is submitted;
                                            // a failure that returns a null Bundle is logged under
                                            // this code.
                                            int action = 80;

                                            // Only clients with extra-param support get the full
                                            // Bundle of buy-intent extras and the BuyIntentTask.
                                            if (billingManager.extraParamsSupported) {
                                                boolean isPending = billingManager.pendingPurchasesEnabled;
                                                // getClass() on purchaseOptions throws
                                                // NullPointerException when it is null, so the flow
                                                // cannot continue without it.
                                                billingManager.purchaseOptions.getClass();
                                                billingManager.purchaseOptions.getClass();
                                                boolean altBilling = billingManager.alternativeBilling;

                                                Bundle params = new Bundle();
                                                // Every request carries the library version; each
                                                // optional key after this is added only when its
                                                // value is set.
                                                String version = billingManager.libraryVersion;
                                                params.putString("playBillingLibraryVersion", version);

                                                int prorationMode = ((ListActionHandler) oldBillingParams.updateParams).replacementMode;
                                                if (prorationMode != 0) {
                                                    params.putInt("prorationMode", prorationMode);
                                                }

                                                if (!TextUtils.isEmpty((String) oldBillingParams.accountId)) {
                                                    params.putString("accountId", (String) oldBillingParams.accountId);
                                                }

                                                if (!TextUtils.isEmpty((String) oldBillingParams.profileId)) {
                                                    params.putString("obfuscatedProfileId", (String) oldBillingParams.profileId);
                                                }

                                                if (oldBillingParams.offerPersonalized) {
                                                    params.putBoolean("isOfferPersonalizedByDeveloper", true);
                                                }

                                                // These checks and the later ones like them all take
                                                // a literal null, and TextUtils.isEmpty(null) is
                                                // true, so skusToReplace, oldSkuPurchaseId,
                                                // paymentsPurchaseParams and accountName are never
                                                // added.
                                                if (!TextUtils.isEmpty(null)) {
                                                    params.putStringArrayList("skusToReplace", new ArrayList(Arrays.asList(new String[]{null})));
                                                }

                                                // The old purchase token and the external
                                                // transaction id are null here, so these keys are
                                                // skipped as well.
                                                if (!TextUtils.isEmpty((String) ((ListActionHandler) oldBillingParams.updateParams).oldPurchaseToken)) {
                                                    params.putString("oldSkuPurchaseToken", (String) ((ListActionHandler) oldBillingParams.updateParams).oldPurchaseToken);
                                                }

                                                if (!TextUtils.isEmpty(null)) {
                                                    params.putString("oldSkuPurchaseId", null);
                                                }

                                                if (!TextUtils.isEmpty((String) ((ListActionHandler) oldBillingParams.updateParams).externalTransactionId)) {
                                                    params.putString("originalExternalTransactionId", (String) ((ListActionHandler) oldBillingParams.updateParams).externalTransactionId);
                                                }

                                                if (!TextUtils.isEmpty(null)) {
                                                    params.putString("paymentsPurchaseParams", null);
                                                }

                                                // The pending-purchase and alternative-billing flags
                                                // are written only when enabled on the client; they
                                                // are never sent as false.
                                                if (isPending) {
                                                    params.putBoolean("enablePendingPurchases", true);
                                                }

                                                if (altBilling) {
                                                    params.putBoolean("enableAlternativeBilling", true);
                                                }

                                                boolean requiresPackage;
                                                // With an empty SKU list, this ProductDetails branch
                                                // is the one taken.
                                                if (skus.isEmpty()) {
                                                    // A capacity of size minus one fits the products
                                                    // after the first; a single product gives capacity
                                                    // 0.
                                                    ArrayList stringList = new ArrayList(productDetailsParams.size() - 1);
                                                    ArrayList skuTypeList = new ArrayList(productDetailsParams.size() - 1);
                                                    ArrayList tokensList = new ArrayList();
                                                    ArrayList offerTokensList = new ArrayList();
                                                    ArrayList serializedDocId = new ArrayList();

                                                    // For each product it collects a non-empty details
                                                    // token, the offer token even when null and a
                                                    // non-empty serialized doc id; products after the
                                                    // first also go into the additional id and type
                                                    // lists.
                                                    for (int i5 = 0; i5 < productDetailsParams.size(); i5++) {
                                                        ProductParams detail = (ProductParams) productDetailsParams.get(i5);
                                                        PriceResult detailResult = detail.details;

                                                        if (!detailResult.detailsToken.isEmpty()) {
                                                            tokensList.add(detailResult.detailsToken);
                                                        }

                                                        offerTokensList.add(detail.offerToken);

                                                        if (!TextUtils.isEmpty(detailResult.serializedDocId)) {
                                                            serializedDocId.add(detailResult.serializedDocId);
                                                        }

                                                        if (i5 > 0) {
                                                            stringList.add(((ProductParams) productDetailsParams.get(i5)).details.productId);
                                                            skuTypeList.add(((ProductParams) productDetailsParams.get(i5)).details.productType);
                                                        }
                                                    }

                                                    // This key is put on every run of this branch, even
                                                    // when the only offer token is null, so the check
                                                    // below then requires offerTokensSupported.
                                                    params.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokensList);

                                                    if (!tokensList.isEmpty()) {
                                                        params.putStringArrayList("skuDetailsTokens", tokensList);
                                                    }

                                                    if (!serializedDocId.isEmpty()) {
                                                        params.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocId);
                                                    }

                                                    // With a single product both additional lists are
                                                    // empty, so these keys are left out.
                                                    if (!stringList.isEmpty()) {
                                                        params.putStringArrayList("additionalSkus", stringList);
                                                        params.putStringArrayList("additionalSkuTypes", skuTypeList);
                                                    }
                                                    // Starts true and is cleared below when the first
                                                    // product has no package name, which rules out call
                                                    // code 15.
                                                    requiresPackage = true;
                                                } else {
                                                    ArrayList tokenList = new ArrayList();
                                                    new ArrayList();
                                                    new ArrayList();
                                                    new ArrayList();
                                                    new ArrayList();

                                                    Iterator itSkus = skus.iterator();
                                                    if (itSkus.hasNext()) {
                                                        ValueChecks.check(itSkus.next());
                                                        throw null;
                                                    }
                                                    if (!tokenList.isEmpty()) {
                                                        params.putStringArrayList("skuDetailsTokens", tokenList);
                                                    }
                                                    if (skus.size() > 1) {
                                                        ArrayList additionalSkus = new ArrayList(skus.size() - 1);
                                                        ArrayList additionalSkuTypes = new ArrayList(skus.size() - 1);

                                                        if (1 < skus.size()) {
                                                            ValueChecks.check(skus.get(1));
                                                            throw null;
                                                        }
                                                        params.putStringArrayList("additionalSkus", additionalSkus);
                                                        params.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                    }
                                                    requiresPackage = true;
                                                }

                                                // Offer tokens in the Bundle need
                                                // offerTokensSupported; without it the flow stops
                                                // with OFFER_TOKENS_UNSUPPORTED before any task is
                                                // submitted.
                                                if (params.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingManager.offerTokensSupported) {
                                                    result = StatusCodes.OFFER_TOKENS_UNSUPPORTED;
                                                    billingManager.logFailure(EventLog.failure(21, 2, result));
                                                    billingManager.notifyResult(result);
                                                    break launch;
                                                }

                                                if (!TextUtils.isEmpty(first.details.json.optString("packageName"))) {
                                                    params.putString("skuPackageName", first.details.json.optString("packageName"));
                                                } else {
                                                    requiresPackage = false;
                                                }

                                                if (!TextUtils.isEmpty(null)) {
                                                    params.putString("accountName", null);
                                                }

                                                // A PROXY_PACKAGE extra on the page's launching
                                                // intent is forwarded together with that package's
                                                // version name, or "package not found" when the
                                                // lookup fails; a null intent is only logged and the
                                                // flow continues.
                                                Intent intent = currentPage.getIntent();
                                                if (intent == null) {
                                                    o_2.e("BillingClient", "Activity's intent is null.");
                                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                                    params.putString("proxyPackage", proxyPackage);
                                                    try {
                                                        String version2 = billingManager.appContext
                                                                .getPackageManager()
                                                                .getPackageInfo(proxyPackage, 0)
                                                                .versionName;
                                                        params.putString("proxyPackageVersion", version2);
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                        params.putString("proxyPackageVersion", "package not found");
                                                    }
                                                }

                                                // Picks the call code from the supported features,
                                                // trying 17 first, then 15, 9 and 6. A non-empty
                                                // ProductDetails list without
                                                // productDetailsSupported has already failed above,
                                                // so a run that gets here with a product gets 17.
                                                if (billingManager.productDetailsSupported && !productDetailsParams.isEmpty()) {
                                                    callBillingCode = 17;
                                                } else if (billingManager.packageNameSupported && requiresPackage) {
                                                    callBillingCode = 15;
                                                } else if (billingManager.pendingPurchasesEnabled) {
                                                    callBillingCode = 9;
                                                } else {
                                                    callBillingCode = 6;
                                                }

                                                BuyIntentTask task = new BuyIntentTask(billingManager, callBillingCode, skuId, skuType, oldBillingParams, params);
                                                // The task is submitted with a 5000 ms limit, a null
                                                // third argument and the client's uiHandler.
                                                runnableFuture = billingManager.submit(task, 5000L, null, billingManager.uiHandler);
                                                action = 78;
                                            } else {
                                                // Without extra-param support, a fetch task of type
                                                // 4 carries only the product id and type, and log
                                                // code 80 is kept.
                                                RssFetchTask fetchTask = new RssFetchTask(billingManager, skuId, skuType, 4, false);
                                                runnableFuture = billingManager.submit(fetchTask, 5000L, null, billingManager.uiHandler);
                                            }

                                            try {
                                                // A null future means the task was not accepted;
                                                // this is reported as DISCONNECTED under log code
                                                // 25.
                                                if (runnableFuture == null) {
                                                    result = StatusCodes.DISCONNECTED;
                                                    billingManager.logFailure(EventLog.failure(25, 2, result));
                                                    billingManager.notifyResult(result);
                                                    break launch;
                                                } else {
                                                    // Blocks the calling thread for up to 5000 ms; a
                                                    // timeout or cancellation becomes TIMEOUT under log
                                                    // code 4, and any other exception becomes
                                                    // DISCONNECTED under log code 5.
                                                    Bundle bundle = (Bundle) runnableFuture.get(5000L, TimeUnit.MILLISECONDS);
                                                    int responseCode = o_2.a("BillingClient", bundle);
                                                    String errorMessage = o_2.c("BillingClient", bundle);

                                                    // Response 0 starts ProxyBillingActivity with the
                                                    // BUY_INTENT PendingIntent taken from the Bundle,
                                                    // and result becomes OK after the try block.
                                                    if (responseCode == 0) {
                                                        Intent proxyIntent = new Intent(currentPage, ProxyBillingActivity.class);
                                                        proxyIntent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                                        currentPage.startActivity(proxyIntent);
                                                    } else {
                                                        o_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                        result = StatusCodes.create(responseCode, errorMessage);
                                                        // A non-null Bundle is logged under code 23;
                                                        // otherwise the code is 78 or 80, depending on which
                                                        // task was submitted.
                                                        int code = action;
                                                        if (bundle != null) {
                                                            code = 23;
                                                        }
                                                        billingManager.logFailure(EventLog.failure(code, 2, result));
                                                        billingManager.notifyResult(result);
                                                        break launch;
                                                    }
                                                }
                                            } catch (TimeoutException | CancellationException e3) {
                                                o_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e3);
                                                result = StatusCodes.TIMEOUT;
                                                billingManager.logFailure(EventLog.failure(4, 2, result));
                                                billingManager.notifyResult(result);
                                                break launch;
                                            } catch (Exception e4) {
                                                o_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e4);
                                                result = StatusCodes.DISCONNECTED;
                                                billingManager.logFailure(EventLog.failure(5, 2, result));
                                                billingManager.notifyResult(result);
                                                break launch;
                                            }

                                            // Reached only after the proxy activity has been
                                            // started.
                                            result = StatusCodes.OK;
                                        }
                                    } else {
                                        o_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                        result = StatusCodes.MULTI_ITEM_UNSUPPORTED;
                                        billingManager.logFailure(EventLog.failure(19, 2, result));
                                        billingManager.notifyResult(result);
                                    }
                                }
                            }
                        }
                    }
                }

                // Any non-zero result is written to the Android log with its debug message;
                // success logs nothing.
                if (result.getResponseCode() != 0) {
                    String error = result.getDebugMessage();
                    Log.e("Billing", "Failed to launch billing flow: " + error);
                }
            }
        } else {
            // Reached when productList is null or empty.
            Toast.makeText(currentPage.page, R.string.no_products_available, Toast.LENGTH_SHORT).show();
            currentPage.payButton.setEnabled(false);
        }
    }
}
