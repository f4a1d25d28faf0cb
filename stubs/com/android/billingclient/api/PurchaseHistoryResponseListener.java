// Stand-in for Play Billing's PurchaseHistoryResponseListener, used because Play Billing is not built here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchases);
}
