/*
 * Exercises the trial offer, the confirmation shown when it is closed, the rule that decides when
 * MainActivity offers the trial, and the onboarding slides. Graphics run in native mode, so
 * drawables hold real pixel data that sameAs can compare. Before each test the UI strings are
 * loaded for en_GB from the content database. After each test the billing client's subscription
 * purchases and history are emptied. Subscription state goes in through
 * BillingClient.setTestPurchases and setTestHistory. Results are read back from PrefsManager, the
 * alarm manager's shadow and the intents the activities started.
 */
package com.garrolix.baseapplication.ui.intro

import android.app.AlarmManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.ui.MainActivity
import com.garrolix.baseapplication.util.ImageFromAssets
import com.garrolix.baseapplication.util.LocalNotification
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrialAndOnBoardingTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PrefsManager(context)

    /**
     * Loads the en_GB strings, so button texts, the dialog title and the reminder message compare
     * against English.
     */
    @Before
    fun localization() = LocalizationManager(context).getUILocalization(DatabaseSingleton.getInstance(context), "en_GB")

    @After
    fun unpaid() {
        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS, listOf())
        BillingClient.setTestHistory(BillingClient.SkuType.SUBS, listOf())
    }

    /**
     * Runs every task already due on the main looper without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The slides, then the offer dialog's view. */
    private fun openOffer(activity: TrialActivity): android.view.View {
        // Three taps on next move past the slides, and the activity then shows TrialDialogFragment
        // under the tag trial. idle lets that fragment transaction run before its view is read.
        repeat(3) { activity.findViewById<Button>(R.id.btn_next).performClick() }
        idle()
        return (activity.supportFragmentManager.findFragmentByTag("trial") as TrialDialogFragment).requireView()
    }

    @Test
    fun acceptingTheTrialBuysItAndSchedulesTheReminder() {
        val activity = Robolectric.buildActivity(TrialActivity::class.java).setup().get()
        idle()
        val slides = activity.findViewById<ViewPager>(R.id.viewPager)
        assertTrue(slides.height >= slides.getChildAt(0).findViewById<android.view.View>(R.id.iv_slide).height)
        val offer = openOffer(activity)
        assertEquals(3, offer.findViewById<RecyclerView>(R.id.rv_trial_period_benefits).adapter!!.itemCount)
        // Notify-me is ticked before either accept, so the only difference between the two accepts
        // below is whether the billing client reports the purchase.
        offer.findViewById<CheckBox>(R.id.cb_notify_me).performClick()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

        // The stand-in's purchase flow ends cancelled: still unpaid, no reminder.
        offer.findViewById<Button>(R.id.btn_accept_trial).performClick()
        idle()
        assertFalse(prefs.getBool("trial_subscription"))
        assertNull(alarms.nextScheduledAlarm)
        assertFalse(activity.isFinishing)

        // Now a purchased trial_subscription is reported. The second accept records it in
        // preferences, schedules one alarm and closes the activity.
        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS,
            listOf(Purchase(listOf("trial_subscription"), Purchase.PurchaseState.PURCHASED, false, "token")))
        offer.findViewById<Button>(R.id.btn_accept_trial).performClick()
        idle()
        assertTrue(prefs.getBool("trial_subscription"))
        val alarm = alarms.nextScheduledAlarm!!
        // Trigger time minus now, divided by one day in milliseconds, must come to 6 within 0.01
        // of a day, which is about 14 minutes.
        assertEquals(6.0, (alarm.triggerAtTime - System.currentTimeMillis()).toDouble() / TimeUnit.DAYS.toMillis(1), 0.01)
        // The alarm's PendingIntent targets LocalNotification and carries the English reminder
        // text under LocalNotification.messageExtra.
        val reminder = shadowOf(alarm.operation).savedIntent
        assertEquals(LocalNotification::class.java.name, reminder.component!!.className)
        assertEquals("Your trial ends tomorrow.", reminder.getStringExtra(LocalNotification.messageExtra))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closingTheOfferShowsThePleaAndNoThanksLeaves() {
        val activity = Robolectric.buildActivity(TrialActivity::class.java).setup().get()
        // Closing the offer does not leave at once but shows an Are you sure dialog. Its deny
        // button both dismisses the dialog and finishes the activity.
        openOffer(activity).findViewById<ImageView>(R.id.btn_cancel).performClick()
        val plea = ShadowDialog.getLatestDialog()
        assertEquals("Are you sure?", plea.findViewById<android.widget.TextView>(R.id.tv_popup_title).text)
        plea.findViewById<Button>(R.id.btn_deny).performClick()
        assertFalse(plea.isShowing)
        assertTrue(activity.isFinishing)
    }

    /** Whether a start of MainActivity offers the trial. */
    private fun offered(): Boolean {
        MainActivity.informationalPopupsDisplayed = true
        // Earlier starts are cleared, so the search below sees only the intents started by this
        // launch.
        shadowOf(context).clearNextStartedActivities()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // generateSequence keeps taking started intents until none is left, and any stops at the
        // first one that names TrialActivity.
        return generateSequence { shadowOf(context).nextStartedActivity }.any { it.component?.className == TrialActivity::class.java.name }
    }

    @Test
    fun theTrialIsOfferedOnceToSecondaryUsersWithoutSubscriptionWhoNeverHadIt() {
        // With onboarding marked as shown but no secondary options flag, no trial is offered.
        prefs.writeBool(PrefsManager.ON_BOARDING_DISPLAYED, true)
        assertFalse(offered())
        prefs.writeBool(PrefsManager.IAP_SECONDARY_OPTIONS_FLAG, true)
        // A past trial_subscription in the subscription history blocks the offer even for
        // secondary users.
        BillingClient.setTestHistory(BillingClient.SkuType.SUBS, listOf(PurchaseHistoryRecord(listOf("trial_subscription"))))
        assertFalse(offered())
        BillingClient.setTestHistory(BillingClient.SkuType.SUBS, listOf())
        // An active sample.total_package.yearly subscription blocks it as well.
        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS,
            listOf(Purchase(listOf("sample.total_package.yearly"), Purchase.PurchaseState.PURCHASED, true, "token")))
        assertFalse(offered())
        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS, listOf())
        // With the flag set and no history or purchase, the trial is offered, but only once: the
        // very next launch does not offer it again.
        assertTrue(offered())
        assertFalse(offered())
    }

    @Test
    fun onBoardingShowsTheSlidesOfTheUiLanguageOnce() {
        // Slide images are picked by the UI locale, so en_GB gives onboarding/en_GB_1.png for the
        // first slide.
        prefs.writeString(PrefsManager.CURRENT_UI_LOCALE, "en_GB")
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val slide = pager.getChildAt(0).findViewById<ImageView>(R.id.iv_tutorial_slider)
        assertTrue((slide.drawable as BitmapDrawable).bitmap.sameAs(ImageFromAssets.getBitmapFromAssets(context, "onboarding/en_GB_1.png")))
        val next = activity.findViewById<Button>(R.id.btn_next)
        next.performClick()
        next.performClick()
        // After two taps the button reads Done. The third tap finishes the activity and records
        // ON_BOARDING_DISPLAYED.
        assertEquals("Done", next.text)
        next.performClick()
        assertTrue(activity.isFinishing)
        assertTrue(prefs.getBool(PrefsManager.ON_BOARDING_DISPLAYED))
    }
}
