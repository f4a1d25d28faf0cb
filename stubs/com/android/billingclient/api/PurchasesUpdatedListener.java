// Stand-in for Play Billing's PurchasesUpdatedListener, used because Play Billing is not built here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
