/*
 * Shows a splash screen, runs an optional billing check, then asks SplashViewModel to gather
 * launch data and opens MainActivity when the view model reports it is done. onCreate saves any
 * popup data from the launch intent, then takes one of three paths chosen by resource flags. The
 * first is a one-time check of owned secondary products, which chains connectBillingClient, then
 * the purchase-history scan, then checkForLegacySubs. The second is a subscription check for
 * vagrant premium content. The third goes straight to collectLaunchData. The billing paths call
 * collectLaunchData once their queries return or setup fails, and the shared billingClient is
 * closed in onDestroy.
 */
package com.garrolix.baseapplication.ui.intro

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.InAppProductsFetcher
import com.garrolix.baseapplication.data.model.InAppProductItem
import com.garrolix.baseapplication.data.model.NotificationPopupItem
import com.garrolix.baseapplication.databinding.ActivitySplashBinding
import com.garrolix.baseapplication.ui.MainActivity
import com.garrolix.baseapplication.ui.base.BaseActivity
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.viewmodel.SplashViewModel
import org.koin.android.ext.android.inject
import timber.log.Timber

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding
    private val viewModel: SplashViewModel by inject()
    private lateinit var prefsManager: PrefsManager

    private var billingClient: BillingClient? = null
    /**
     * Set to true by either the in-app history scan or the subscription scan and never reset here,
     * so a match found in history still counts when checkForLegacySubs decides the flag.
     */
    var ownsALegacyProduct = false
    /**
     * Filled only on the secondary-products path, before billing connects. While it is empty no
     * purchase can match, so ownsALegacyProduct stays false.
     */
    private var inAppProducts = ArrayList<InAppProductItem>()
    /**
     * Forwarded to MainActivity as an extra. It stays null unless the launch intent carried all
     * four popup strings.
     */
    private var notificationPopupItem: NotificationPopupItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        prefsManager = PrefsManager(this)

        setContentView(binding.root)
        setStatusBarColor(getColor(R.color.splash_screen_background_color))

        // PRESENTABLE falls back to "de" when the locale LiveData has no value yet. COMPLETE
        // navigates away, and every other stage is ignored.
        viewModel.splashStage.observe(this) {
            when (it) {
                SplashViewModel.SplashStage.PRESENTABLE -> setSplashImage(
                    viewModel.locale.value ?: "de"
                )
                SplashViewModel.SplashStage.COMPLETE -> startActivityOnMainThread()
                else -> {}
            }

        }

        // Push Notifications
        if (resources.getBoolean(R.bool.appHasPushNotifications)) {
            val extras = intent?.extras

            if (extras != null) {
                // The app was opened by clicking on a "Notification Popup" push notification.
                extras.let {
                    val specialDayPopupImage = it.getString("PopupImage")
                    val specialDayPopupImageRemote = it.getString("PopupImageRemote")
                    val specialDayPopupTitle = it.getString("PopupTitle")
                    val specialDayPopupMessage = it.getString("PopupMessage")


                    // If any one of the four extras is missing, no popup item is built and
                    // MainActivity gets no popup extra.
                    if ((specialDayPopupImage != null) && (specialDayPopupTitle != null) && (specialDayPopupMessage != null) && (specialDayPopupImageRemote != null)) {
                        notificationPopupItem = NotificationPopupItem(
                            specialDayPopupTitle,
                            specialDayPopupMessage,
                            specialDayPopupImage,
                            specialDayPopupImageRemote
                        )
                    }
                }
            }
        }

        if (resources.getBoolean(R.bool.appHasSecondaryInAppProducts)) {

            // Once checkForLegacySubs has written this flag, later launches skip billing entirely
            // on this path.
            if (prefsManager.getBool("IAP_SECONDARY_OPTIONS_CHECK_COMPLETED_v1")) {
                collectLaunchData()
            } else {
                // The products are loaded before connecting so that the billing callbacks have
                // SKUs to match purchases against.
                inAppProducts = InAppProductsFetcher(DatabaseSingleton.getInstance(applicationContext)).getInAppProducts(
                    false
                )
                connectBillingClient()
            }
        } else if (resources.getBoolean((R.bool.appIrregularsArePremiumContent))) {
            checkIfVagrantsPremiumAccessStillGranted()
        } else {
            collectLaunchData()
        }

    }

    /**
     * Queries current subscriptions and marks ownership when a purchase's first SKU matches a
     * known product. Preferences are written only on an OK response; on failure the completed flag
     * is not set, so the check runs again on the next launch.
     */
    private fun checkForLegacySubs() {

        billingClient?.queryPurchasesAsync("subs", object : PurchasesResponseListener {
            override fun onQueryPurchasesResponse(
                billingResultSubs: BillingResult,
                purchases: MutableList<Purchase>
            ) {
                if (billingResultSubs.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (purchase in purchases) {
                        // Only the first SKU of each purchase is compared, so a purchase holding
                        // several SKUs matches only by its first one.
                        val productItem = inAppProducts.firstOrNull { it.id_android == purchase.skus[0] }
                        if (productItem != null) {
                            ownsALegacyProduct = true
                        }
                    }

                    /** This is the important Line! */
                    if (!ownsALegacyProduct) {
                        // The secondary options flag is turned on only for users who own none of
                        // the listed products in either history or subscriptions. For example, one
                        // matching history record sets ownsALegacyProduct, so this write is
                        // skipped.
                        prefsManager.writeBool("IAP_SECONDARY_OPTIONS_FLAG", true)
                    }

                    // This is written after the flag decision and only in the OK branch, which
                    // makes the outcome of the check final for this install.
                    prefsManager.writeBool("IAP_SECONDARY_OPTIONS_CHECK_COMPLETED_v1", true)
                    collectLaunchData()

                } else {
                    collectLaunchData()
                }
            }
        })
    }

    /**
     * Connects billing and queries subscriptions to refresh the two vagrant preferences. If the
     * query itself fails, the stored values are left unchanged and launch continues.
     */
    private fun checkIfVagrantsPremiumAccessStillGranted() {

        // Purchase updates are ignored because this activity only queries and never starts a
        // purchase.
        val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases -> }

        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        billingClient!!.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.

                    Timber.tag("IAP").d("Billing Library Connected")
                    billingClient?.queryPurchasesAsync("subs", object : PurchasesResponseListener {
                        override fun onQueryPurchasesResponse(
                            billingResultSubs: BillingResult,
                            purchases: MutableList<Purchase>
                        ) {

                            if (billingResultSubs.responseCode == BillingClient.BillingResponseCode.OK) {
                                // update "Irregular Content Opt In" flag.
                                val hasActiveSubscription = purchases.any {
                                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                                }
                                prefsManager.writeBool("SPECIES_SHOW_VAGRANTS", hasActiveSubscription)
                                prefsManager.writeBool("PREMIUM_CONTENT_VAGRANTS_ALLOWED_PREF", hasActiveSubscription)
                            }
                            collectLaunchData()
                        }
                    })

                } else {
                    Timber.tag("IAP").e("Billing library not connected " + billingResult.debugMessage)

                    collectLaunchData()
                }
            }

            // No retry or launch-data call happens here; only the setup callback continues the
            // launch.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Builds its own client and reads the in-app purchase history to find products bought before.
     * Then it hands over to checkForLegacySubs, which makes the final decision.
     */
    private fun connectBillingClient() {

        val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases -> }

        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        billingClient!!.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.

                    Timber.tag("IAP").d("Billing Library Connected")

                    billingClient?.queryPurchaseHistoryAsync(
                        BillingClient.SkuType.INAPP,
                        object : PurchaseHistoryResponseListener {
                            override fun onPurchaseHistoryResponse(
                                historyResult: BillingResult,
                                purchases: MutableList<PurchaseHistoryRecord>?
                            ) {
                                // historyResult is not inspected. A null list just skips matching,
                                // and the chain continues either way.
                                if (purchases != null) {
                                    // Process purchase here.
                                    for (purchase in purchases) {
                                        val purchaseQ =
                                            inAppProducts.firstOrNull { it.id_android == purchase.skus[0] }
                                        if (purchaseQ != null) {
                                            ownsALegacyProduct = true
                                        }
                                    }
                                }
                                // This runs whether or not a history match was found, so the
                                // subscription scan can only add ownership, never clear it.
                                checkForLegacySubs()
                            }
                        })

                } else {
                    Timber.tag("IAP").e("Billing library not connected " + billingResult.debugMessage)

                    collectLaunchData()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Sends the database version, 2500 when the splash is animated or 500 otherwise, and the
     * premium flag. The view model then drives splashStage, which the observer in onCreate reacts
     * to.
     */
    private fun collectLaunchData() {
        viewModel.collectNecessaryLaunchData(
            resources.getInteger(R.integer.app_db_version),
            if (getSwitchValue(R.bool.appSplashScreenIsAnimated)) 2500 else 500,
            resources.getBoolean(R.bool.appIrregularsArePremiumContent)
        )
    }

    private fun setSplashImage(locale : String) {



        // Only an exact "de" selects the German image; any other value, such as "en" or "fr", gets
        // the English one.
        if (locale == "de") {
            binding.splashImage.setImageResource(R.drawable.splash_de)
        } else {
            binding.splashImage.setImageResource(R.drawable.splash_en)
        }

        // The fade starts 50 ms after the image is set, posted on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            runAnimationsOnSplashScreen()
        },50)

    }

    /**
     * Called from onCreate with the splash background color; BLACK is used only when no argument
     * is passed.
     */
    private fun setStatusBarColor(color: Int = Color.BLACK) {
        val window: Window = window

        // clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // finally change the color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(color)
    }

    private fun runAnimationsOnSplashScreen() {
        // animate image view alpha:


        if (getSwitchValue(R.bool.appSplashScreenIsAnimated)) {
            // The alpha is reset to 0 and faded to 1 over 2000 ms. When animation is switched off,
            // the image stays fully visible from the start.
            binding.splashImage.alpha = 0F
            binding.splashImage.animate().alpha(1F).duration = 2000
        }

    }

    /**
     * Called from the LiveData observer, which runs on the main thread.
     */
    private fun startActivityOnMainThread() {
        val mainIntent = Intent(this, MainActivity::class.java)
        if (notificationPopupItem != null) {
            mainIntent.putExtra("notification-popup-arg", notificationPopupItem)
        }
        startActivity(mainIntent)
        // finish removes the splash from the back stack, so pressing Back in MainActivity does not
        // return here.
        finish()
    }

    override fun onDestroy() {
        // Any exception from closing the connection is swallowed, so super.onDestroy still runs.
        try {
            if (billingClient != null) {
                billingClient!!.endConnection()
            }
        } catch (e: java.lang.Exception) {
        } // end try

        super.onDestroy()
    }
}
