/*
 * Robolectric tests for the in-app products screen. Each test opens the screen the way the main
 * screen does, for product 7, then fakes store purchases through BillingClient.setTestPurchases.
 * It then checks the buy buttons, the stored ownership flags and what InAppProductManager answers
 * about access. English UI texts are loaded before every test, and the fake purchases of both SKU
 * types are emptied after it. The tests set the fake purchases first and press restore second; a
 * separately built InAppProductManager is then refreshed before it is asked about access.
 */
package com.garrolix.baseapplication.ui.products

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.InAppProductsFetcher
import com.garrolix.baseapplication.util.InAppProductManager
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InAppProductsActivityTest {

    /**
     * Shared by every test; prefs reads back the ownership flags the screen stores after a
     * purchase or restore.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PrefsManager(context)

    /**
     * Loads the en_GB UI texts before each test, so labels such as "Buy", "Purchased" and the
     * "Purchases restored" toast are English.
     */
    @Before
    fun localization() = LocalizationManager(context).getUILocalization(DatabaseSingleton.getInstance(context), "en_GB")

    /**
     * Empties the fake purchase lists of both SKU types after each test, so no test starts with
     * another test's purchases.
     */
    @After
    fun unpaid() = listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS).forEach { BillingClient.setTestPurchases(it, listOf()) }

    /**
     * Replaces the fake purchases of one SKU type with one PURCHASED purchase per sku, each with
     * the token "token-<sku>". With no skus it leaves that type with none, which the last test
     * uses as a lapsed subscription.
     */
    private fun paid(type: String, vararg skus: String) =
        BillingClient.setTestPurchases(type, skus.map { Purchase(listOf(it), Purchase.PurchaseState.PURCHASED, false, "token-$it") })

    /** As MainActivity opens it for the AI product (id 7). */
    private fun open(): InAppProductsActivity {
        val intent = Intent(context, InAppProductsActivity::class.java).putExtra("iap_product_id", 7)
        // setup() takes the activity through create, start and resume until visible. Idling the
        // main looper then runs the work it posted, so the list is filled before the caller
        // asserts.
        val activity = Robolectric.buildActivity(InAppProductsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun buyButton(activity: InAppProductsActivity, position: Int): Button {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView only creates view holders once it is measured and laid out. Without the
        // fixed 1080 by 1920 layout, findViewHolderForAdapterPosition returns null and the !!
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.buy_button)
    }

    /**
     * Clicks restore and idles, so the restored purchases are applied to prefs and cards before
     * the caller asserts.
     */
    private fun restore(activity: InAppProductsActivity) {
        activity.findViewById<Button>(R.id.restore_purchases).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLockedProductIsShownAndBuyingItEndsUnpaid() {
        // The primary collection, one card per section; the AI product's card is in view.
        val activity = open()
        // There are seven cards, so position 6 is the last one: the AI product's card.
        assertEquals(7, activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        val buy = buyButton(activity, 6)
        assertEquals("Buy", buy.text)
        // No fake purchase is set, so the purchase does not complete: the flag stays false and the
        // button keeps "Buy".
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.getBool("sample.autorec"))
        // The button is looked up again after idling, because the card may have been rebound.
        assertEquals("Buy", buyButton(activity, 6).text)
    }

    @Test
    fun restoringMarksThePurchasedSectionOwned() {
        val activity = open()
        // The subscription is faked after the screen opens and only takes effect once restore is
        // pressed.
        paid(BillingClient.SkuType.SUBS, "sample.autorec")
        restore(activity)
        assertTrue(prefs.getBool("sample.autorec"))
        // An owned card's button is both disabled and relabelled.
        assertFalse(buyButton(activity, 6).isEnabled)
        assertEquals("Purchased", buyButton(activity, 6).text)
        assertEquals("Purchases restored", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSecondaryCollectionIsShownWhenTheFlagIsSet() {
        // The flag is written before open, so the screen reads it while starting and shows three
        // cards instead of seven.
        prefs.writeBool(PrefsManager.IAP_SECONDARY_OPTIONS_FLAG, true)
        assertEquals(3, open().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun ownershipFollowsPurchasesLapsesAndTotalPackageUnlocksEverySection() {
        // This manager is the test's own, built from the products the database holds. The test
        // calls refreshOwnedProducts on it after each restore before asking about access.
        val manager = InAppProductManager(context, InAppProductsFetcher(DatabaseSingleton.getInstance(context)).getInAppProducts(false))
        val autorec = manager.getMissingPackage("autorec")!!
        val activity = open()

        paid(BillingClient.SkuType.SUBS, "sample.autorec")
        restore(activity)
        manager.refreshOwnedProducts()
        assertTrue(manager.hasAccessToSubscriptionSection(autorec))
        // Owning only the autorec subscription still gives false for canViewFile("videos", 4).
        assertFalse(manager.canViewFile("videos", 4).first)

        // The subscription lapses: the next restore takes the access away.
        paid(BillingClient.SkuType.SUBS)
        restore(activity)
        manager.refreshOwnedProducts()
        assertFalse(manager.hasAccessToSubscriptionSection(autorec))

        // The total package is an in-app product, so it goes under INAPP, while SUBS stays empty.
        paid(BillingClient.SkuType.INAPP, "sample.total_package")
        restore(activity)
        assertTrue(manager.hasTotalPackageAccess())
        // With the total package the file can be viewed, and the second value of the pair is -1 in
        // that case.
        assertEquals(Pair(true, -1), manager.canViewFile("videos", 4))
        assertTrue(prefs.getBool(PrefsManager.PREMIUM_CONTENT_VAGRANTS_ALLOWED))
        // singleOrNull is non-null only when exactly one product is listed as owned.
        assertNotNull(manager.ownedProducts.singleOrNull())
    }
}
