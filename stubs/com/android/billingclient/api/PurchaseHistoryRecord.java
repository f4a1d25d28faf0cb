// Stand-in for Play Billing's PurchaseHistoryRecord, used because Play Billing is not built here.
// Only tests create them, for BillingClient.setTestHistory.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryRecord {

    private final ArrayList<String> skus;

    public PurchaseHistoryRecord(List<String> skus) {
        this.skus = new ArrayList<>(skus);
    }

    public ArrayList<String> getSkus() {
        return skus;
    }
}
