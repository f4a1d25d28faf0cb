/*
 * Shows the trial offer: a looping video and paged slides, after which the last Next opens
 * TrialDialogFragment with localized texts. At creation a BillingClient connects and queries the
 * trial subscription's SkuDetails, and accepting the offer launches the billing flow with them.
 * onPurchasesUpdated records a successful purchase, schedules the reminder alarm if it was ticked,
 * and closes. The billing connection is ended in onDestroy.
 */
package com.garrolix.baseapplication.ui.intro

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.PagerAdapter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.ActivityTrialBinding
import com.garrolix.baseapplication.databinding.ItemTrialSlideBinding
import com.garrolix.baseapplication.ui.products.InAppProductsActivity
import com.garrolix.baseapplication.util.ImageFromAssets
import com.garrolix.baseapplication.util.LocalNotification
import com.garrolix.baseapplication.util.LocalizationManager
import java.util.concurrent.TimeUnit

/**
 * The trial offer: slides (assets trial/slide_<n>.png), then TrialDialogFragment. Accepting buys
 * the trial subscription; with the reminder ticked, a local notification comes a day before it ends.
 */
class TrialActivity : AppCompatActivity(), OnTrialPeriodActionListener, PurchasesUpdatedListener {

    private lateinit var binding: ActivityTrialBinding
    private lateinit var localizationManager: LocalizationManager
    private lateinit var billingClient: BillingClient
    /**
     * Set by the query once billing setup finishes. It stays null if the query returns nothing,
     * and accepting then does nothing.
     */
    private var trialDetails: SkuDetails? = null
    /**
     * Kept from the dialog so that onPurchasesUpdated, called later by billing, knows whether to
     * schedule the reminder.
     */
    private var notifyMe = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        localizationManager = LocalizationManager(this)

        val slides = resources.getInteger(R.integer.trial_screen_slides)
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = slides
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val slide = ItemTrialSlideBinding.inflate(layoutInflater, container, true)
                slide.ivSlide.setImageBitmap(ImageFromAssets.getBitmapFromAssets(this@TrialActivity, "trial/slide_${position + 1}.png"))
                return slide.root
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        // The title word is read as HTML and rendered as styled text.
        binding.tvDescription.text = Html.fromHtml(localizationManager.getLocalizedWord("TRIAL_PERIOD_TITLE"), Html.FROM_HTML_MODE_COMPACT)
        binding.btnNext.text = localizationManager.getLocalizedWord("NEXT")
        binding.btnNext.setOnClickListener {
            if (binding.viewPager.currentItem < slides - 1) binding.viewPager.currentItem++ else showTrialOffer()
        }
        // The raw video is addressed by an android.resource URI built from this package and the
        // resource id.
        binding.videoView.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.trial_videos}"))
        // Looping is set on the MediaPlayer once it is prepared, so the video repeats.
        binding.videoView.setOnPreparedListener { it.isLooping = true }
        binding.videoView.start()

        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        billingClient.startConnection(object : BillingClientStateListener {
            // The query runs whatever the setup result is. The callback keeps the first detail
            // returned, or null for a null or empty list.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val params = SkuDetailsParams.newBuilder().setSkusList(listOf(getString(R.string.trial_period_product_id)))
                    .setType(BillingClient.SkuType.SUBS).build()
                billingClient.querySkuDetailsAsync(params) { _, details -> trialDetails = details?.firstOrNull() }
            }

            // A lost connection is not retried here, so trialDetails keeps whatever value it had.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    override fun onDestroy() {
        billingClient.endConnection()
        super.onDestroy()
    }

    private fun showTrialOffer() {
        val dialog = TrialDialogFragment()
        dialog.arguments = Bundle().apply {
            putString("trial_period_title", localizationManager.getLocalizedWord("TRIAL_PERIOD_TITLE"))
            putString("trial_period_disclaimer", localizationManager.getLocalizedWord("TRIAL_PERIOD_DISCLAIMER"))
            // The benefits word is split on |, so "A|B|C" gives three items. The !! throws if the
            // word is missing.
            putStringArrayList("trial_benefits", ArrayList(localizationManager.getLocalizedWord("TRIAL_PERIOD_BENEFITS")!!.split("|")))
        }
        dialog.show(supportFragmentManager, "trial")
    }

    override fun onTrialPeriodAccepted(notifyMe: Boolean) {
        this.notifyMe = notifyMe
        // Does nothing until the details have arrived.
        trialDetails?.let { billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(it).build()) }
    }

    override fun onTrialPeriodDismissed() {
        finish()
    }

    override fun onSendNotificationReminderChecked() {
        // From Android 13 notifications need the POST_NOTIFICATIONS runtime permission, so it is
        // requested only there and only when not yet granted. The answer is not handled here;
        // notifyMe comes from the dialog on accept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1111)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Only an OK result with purchases records them and closes. Cancelled or failed results
        // leave the offer on screen.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            InAppProductsActivity.recordPurchases(this, billingClient, purchases)
            if (notifyMe) scheduleTrialEndingReminder()
            finish()
        }
    }

    private fun scheduleTrialEndingReminder() {
        val intent = Intent(this, LocalNotification::class.java)
            .putExtra(LocalNotification.titleExtra, getString(R.string.app_name))
            .putExtra(LocalNotification.messageExtra, localizationManager.getLocalizedWord("TRIAL_PERIOD_ENDING_REMINDER"))
        // The fixed notificationID request code with FLAG_UPDATE_CURRENT reuses one PendingIntent
        // with the new extras, and AlarmManager replaces an earlier alarm for the same
        // PendingIntent. FLAG_IMMUTABLE is required from Android 12.
        val pendingIntent = PendingIntent.getBroadcast(this, LocalNotification.notificationID, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // One day before the trial ends: if the resource were 7, days is 6 and the alarm is set 6
        // × 86,400,000 ms from now.
        val days = resources.getInteger(R.integer.trial_period_length) - 1L
        // RTC_WAKEUP counts wall-clock time and wakes the device. set may deliver the alarm
        // somewhat later than the given time.
        getSystemService(AlarmManager::class.java)
            .set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days), pendingIntent)
    }
}
