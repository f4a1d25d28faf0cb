/*
 * Passes a restored subscription to acknowledgePastPurchase in a new coroutine on the IO
 * dispatcher, so the caller does not wait for the acknowledgement.
 */
package com.garrolix.baseapplication.ui

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun MainActivity.acknowledgeRestoredSubscription(pastSubscription: Purchase) {
    CoroutineScope(Dispatchers.IO).launch {
        acknowledgePastPurchase(pastSubscription)
    }
}
