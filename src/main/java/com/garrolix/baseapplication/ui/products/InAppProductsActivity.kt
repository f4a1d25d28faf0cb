/*
 * Sells the app's in-app products and subscriptions through the Play Billing client and shows
 * which ones are owned. onCreate loads the products from the database and builds one card per
 * section. It then connects the billing client and, once connected, fetches prices for both
 * product types into skuDetails. Every later billing event (prices, new purchases, restores) ends
 * in refresh, which recomputes ownership and rebinds all cards. Ownership lives in PrefsManager
 * booleans keyed by SKU: recordPurchases writes them and InAppProductManager reads them back.
 */
package com.garrolix.baseapplication.ui.products

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.InAppProductsFetcher
import com.garrolix.baseapplication.data.model.InAppProductItem
import com.garrolix.baseapplication.databinding.ActivityInAppProductsBinding
import com.garrolix.baseapplication.databinding.ItemInAppProductBinding
import com.garrolix.baseapplication.databinding.ItemInAppProductChildBinding
import com.garrolix.baseapplication.util.ImageFromAssets
import com.garrolix.baseapplication.util.InAppProductManager
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The products of the user's collection (secondary when IAP_SECONDARY_OPTIONS_FLAG is set), one
 * card per app_section with its purchase options. "iap_product_id" scrolls to that product's card.
 */
class InAppProductsActivity : AppCompatActivity(), PurchasesUpdatedListener {

    /**
     * Both helpers need only a Context and, for recording, a billing client, so they do not depend
     * on this activity's fields.
     */
    companion object {
        /** "locale:text|…" in the UI locale, else the whole text. */
        fun localized(context: Context, text: String?): String {
            // The locale is read on each call, so a changed UI locale shows on the next bind.
            val locale = PrefsManager(context).getString(PrefsManager.CURRENT_UI_LOCALE)
            // Example: "en:Birds|de:Vögel" with locale "de" gives "Vögel"; a locale with no entry,
            // or text without a "code:" part, returns the whole text, and null gives "". limit = 2
            // keeps later colons, so "en:Time: 5" yields "Time: 5".
            return text?.split("|")?.map { it.split(":", limit = 2) }?.firstOrNull { it.size == 2 && it[0] == locale }?.get(1) ?: text ?: ""
        }

        /** Purchased products count as owned (pref keyed by SKU) and are acknowledged, as Play refunds the others. */
        fun recordPurchases(context: Context, billingClient: BillingClient, purchases: List<Purchase>) {
            val prefsManager = PrefsManager(context)
            // Pending purchases are skipped, so only completed ones grant access.
            purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { purchase ->
                prefsManager.writeBool(purchase.skus[0], true)
                // The acknowledgement is a suspend call, so it runs in its own IO coroutine and is
                // not awaited; the owned flag is already written by then.
                if (!purchase.isAcknowledged) CoroutineScope(Dispatchers.IO).launch {
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
                }
            }
        }
    }

    private lateinit var binding: ActivityInAppProductsBinding
    private lateinit var prefsManager: PrefsManager
    private lateinit var localizationManager: LocalizationManager
    private lateinit var billingClient: BillingClient
    private lateinit var inAppProductManager: InAppProductManager
    /**
     * Products with the current secondary flag, grouped by app_section; no group is empty, and its
     * first item supplies the card's texts, image, video and ownership check.
     */
    private lateinit var groups: List<List<InAppProductItem>>
    /**
     * Chosen option index per app_section; a missing entry means index 0.
     */
    private val selected = HashMap<String, Int>()
    /**
     * Filled asynchronously; until a SKU's entry arrives, its price shows empty and buy does
     * nothing for it.
     */
    private val skuDetails = HashMap<String, SkuDetails>()
    /**
     * Every player made by a video button, kept so onDestroy can release them.
     */
    private val players = ArrayList<SimpleExoPlayer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInAppProductsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefsManager = PrefsManager(this)
        localizationManager = LocalizationManager(this)

        val secondary = prefsManager.getBool(PrefsManager.IAP_SECONDARY_OPTIONS_FLAG)
        // InAppProductManager gets this whole list, while the cards use only the items filtered
        // below.
        val products = InAppProductsFetcher(DatabaseSingleton.getInstance(this)).getInAppProducts(secondary)
        inAppProductManager = InAppProductManager(this, products)
        // groupBy keeps first-appearance order, which fixes card order and the positions used for
        // scrolling below.
        groups = products.filter { it.secondary == secondary }.groupBy { it.app_section }.values.toList()

        binding.toolbarTitle.text = localizationManager.getLocalizedWord("IAP_TITLE")
        binding.back.setOnClickListener { finish() }
        binding.restorePurchases.text = localizationManager.getLocalizedWord("IAP_RESTORE")
        binding.restorePurchases.setOnClickListener { restorePurchases() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ProductsAdapter()
        val productId = intent.getIntExtra("iap_product_id", -1)
        val highlighted = getString(R.string.in_app_purchases_highlighted)
        // With a product id, the target is the card containing it; otherwise it is the first card
        // whose section equals the highlighted-section string; -1 when nothing matches.
        val start = groups.indexOfFirst { group -> if (productId != -1) group.any { it.id == productId } else group[0].app_section == highlighted }
        // Position 0 is already at the top and -1 means no match, so only positive indexes scroll.
        if (start > 0) binding.recyclerView.scrollToPosition(start)

        // The billing library requires enablePendingPurchases before build; purchase results come
        // back to onPurchasesUpdated here.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Prices are fetched only after a successful connection; both queries write into
                // skuDetails and each refreshes on its own.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails(BillingClient.SkuType.INAPP)
                    querySkuDetails(BillingClient.SkuType.SUBS)
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    override fun onDestroy() {
        // Releases every player any card created, then closes the billing connection.
        players.forEach { it.release() }
        billingClient.endConnection()
        super.onDestroy()
    }

    private fun querySkuDetails(type: String) {
        // Only SKUs whose subscription flag matches the requested type are sent, e.g. SUBS asks
        // only for items with isSubscription true.
        val skus = groups.flatten().filter { it.isSubscription == (type == BillingClient.SkuType.SUBS) }.map { it.id_android }
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build()) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Merged by SKU, so the INAPP and SUBS answers can arrive in either order.
                details?.forEach { skuDetails[it.sku] = it }
                // refresh touches the adapter, so it is posted to the UI thread whatever thread
                // delivers this callback.
                runOnUiThread { refresh() }
            }
        }
    }

    private fun buy(product: InAppProductItem) {
        // Does nothing while the SKU's details are absent.
        skuDetails[product.id_android]?.let {
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(it).build())
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Cancelled or failed flows and null purchase lists change nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            recordPurchases(this, billingClient, purchases)
            runOnUiThread { refresh() }
        }
    }

    /** As MainActivity restores: one-time products are set, subscriptions reset then set when active. */
    private fun restorePurchases() {
        // The SUBS query runs inside the INAPP callback so both lists are recorded together.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, inAppPurchases ->
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, subsPurchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Every subscription flag is cleared first, so a subscription absent from the
                    // active list ends up not owned; one-time product flags are never cleared.
                    inAppProductManager.inAppProducts.filter { it.isSubscription }.forEach { prefsManager.writeBool(it.id_android, false) }
                    recordPurchases(this, billingClient, inAppPurchases + subsPurchases)
                    runOnUiThread {
                        refresh()
                        Toast.makeText(this, localizationManager.getLocalizedWord("IN_APP_PURCHASES_RESTORED"), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun refresh() {
        // Ownership is recomputed from the prefs before the rebind, since onBindViewHolder reads
        // it.
        inAppProductManager.refreshOwnedProducts()
        // Rebinding each card also builds a fresh OptionsAdapter, which picks up new prices.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private inner class ProductsAdapter : RecyclerView.Adapter<ProductsAdapter.Holder>() {
        inner class Holder(val item: ItemInAppProductBinding) : RecyclerView.ViewHolder(item.root)

        override fun getItemCount() = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemInAppProductBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val group = groups[position]
            val first = group[0]
            val item = holder.item
            item.packageName.text = localized(this@InAppProductsActivity, first.title)
            item.description.text = localized(this@InAppProductsActivity, first.description)
            // A product without an image clears the preview, so a recycled card keeps no other
            // product's picture.
            item.preview.setImageBitmap(first.image?.let { ImageFromAssets.getBitmapFromAssets(this@InAppProductsActivity, it) })
            // Hidden on every bind so a recycled card never shows a video started on another card.
            item.videoPlayer.visibility = View.GONE
            item.videoDemo.visibility = if (first.video == null) View.GONE else View.VISIBLE
            item.videoDemo.text = localizationManager.getLocalizedWord("IAP_VIDEO_DEMO")
            item.videoDemo.setOnClickListener {
                // Each tap builds a new player and records it in players for release in onDestroy.
                val player = SimpleExoPlayer.Builder(this@InAppProductsActivity).build()
                players.add(player)
                item.videoPlayer.visibility = View.VISIBLE
                item.videoPlayer.player = player
                player.setMediaItem(MediaItem.fromUri("asset:///${first.video}"))
                player.prepare()
                player.play()
            }
            // Ownership is judged from the first item only, so an owned section disables buying
            // for all its options.
            val owned = inAppProductManager.hasAccessToSubscriptionSection(first)
            item.buyButton.isEnabled = !owned
            item.buyButton.text = localizationManager.getLocalizedWord(if (owned) "IAP_OWNED" else "IAP_BUY")
            // The option index is read at tap time, so a new choice in the inner list needs no
            // rebind of this card.
            item.buyButton.setOnClickListener { buy(group[selected[first.app_section] ?: 0]) }
            item.rvPurchaseOptions.layoutManager = LinearLayoutManager(this@InAppProductsActivity)
            item.rvPurchaseOptions.adapter = OptionsAdapter(group)
        }
    }

    /**
     * Purchase options of one section; the highlighted row is the one stored in selected.
     */
    private inner class OptionsAdapter(val options: List<InAppProductItem>) : RecyclerView.Adapter<OptionsAdapter.Holder>() {
        inner class Holder(val item: ItemInAppProductChildBinding) : RecyclerView.ViewHolder(item.root)

        override fun getItemCount() = options.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemInAppProductChildBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val option = options[position]
            val item = holder.item
            item.tvIapTitle.text = localized(this@InAppProductsActivity, option.title)
            // Empty until the billing query has returned this SKU's details.
            item.tvIapPrice.text = skuDetails[option.id_android]?.price ?: ""
            item.tvSalesTag.text = localized(this@InAppProductsActivity, option.sales_tag)
            item.root.setBackgroundColor(if (position == (selected[option.app_section] ?: 0)) getColor(R.color.nav_selected) else Color.TRANSPARENT)
            item.root.setOnClickListener {
                // Storing the position and rebinding this list moves the highlight.
                selected[option.app_section] = position
                notifyDataSetChanged()
            }
        }
    }
}
