// Stand-in for Play Billing's BillingClientStateListener, used because Play Billing is not built here.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
