// Stand-in for Play Billing's BillingClient, used because Play Billing is not built here.
// It answers unpaid: no purchases, an empty history and purchase flows that end USER_CANCELED, unless a test set them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();
    private static final Map<String, List<PurchaseHistoryRecord>> testHistory = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Called only from tests: queries of skuType then answer with these purchases. */
    public static void setTestPurchases(String skuType, List<Purchase> purchases) {
        testPurchases.put(skuType, purchases);
    }

    /** Called only from tests: history queries of skuType then answer with these records. */
    public static void setTestHistory(String skuType, List<PurchaseHistoryRecord> history) {
        testHistory.put(skuType, history);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        main.post(() -> listener.onBillingSetupFinished(ok()));
    }

    public void endConnection() {
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> purchases = copy(testPurchases.get(skuType));
        main.post(() -> listener.onQueryPurchasesResponse(ok(), purchases));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> history = copy(testHistory.get(skuType));
        main.post(() -> listener.onPurchaseHistoryResponse(ok(), history));
    }

    /** Details without prices (no store here) for every SKU asked for. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) details.add(new SkuDetails(sku));
        main.post(() -> listener.onSkuDetailsResponse(ok(), details));
    }

    /** The flow ends USER_CANCELED, unless a test set a purchase of this SKU: then it ends OK with it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> paid = new ArrayList<>();
        for (List<Purchase> list : testPurchases.values())
            for (Purchase p : list) if (p.getSkus().contains(params.skuDetails.getSku())) paid.add(p);
        BillingResult result = paid.isEmpty() ? new BillingResult(BillingResponseCode.USER_CANCELED, "") : ok();
        main.post(() -> listener.onPurchasesUpdated(result, paid.isEmpty() ? null : paid));
        return ok();
    }

    private static <T> List<T> copy(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
