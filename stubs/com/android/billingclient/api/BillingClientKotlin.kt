// Stand-in for billing-ktx's acknowledgePurchase, used because Play Billing is not built here:
// acknowledging always succeeds.
package com.android.billingclient.api

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    BillingClient.ok()
