// Stand-in for Play Billing's Purchase, used because Play Billing is not built here.
// Only tests create them, for BillingClient.setTestPurchases.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final ArrayList<String> skus;
    private final int purchaseState;
    private final boolean acknowledged;
    private final String purchaseToken;

    /**
     * Built directly from its fields in this stub, while the real Purchase is built from the
     * purchase JSON and its signature.
     */
    public Purchase(List<String> skus, int purchaseState, boolean acknowledged, String purchaseToken) {
        this.skus = new ArrayList<>(skus);
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.purchaseToken = purchaseToken;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
