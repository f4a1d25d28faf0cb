/*
 * Drives SplashActivity under Robolectric, moving the main looper forward by hand, and checks what
 * a first launch writes into preferences and when it hands over to MainActivity. Before a launch
 * the test sets the billing client's in-app purchase history, and after each test it empties it.
 * Whether a launch counts as a purchaser therefore depends only on that history. Both tests read
 * the results through a PrefsManager on the same application object the activity uses.
 */
package com.garrolix.baseapplication.ui.intro

import android.os.Looper
import android.widget.ImageView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchaseHistoryRecord
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.ui.MainActivity
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launch steps: billing check, launch data from the content database, splash image, hand-over. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PrefsManager(app)

    /**
     * Empties the in-app history after each test, so a purchase set in one test does not turn the
     * next launch into a purchaser.
     */
    @After
    fun tearDown() = BillingClient.setTestHistory(BillingClient.SkuType.INAPP, listOf())

    @Test
    fun unpaidLaunchLoadsTheDatabaseShowsTheGermanSplashThenMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 100 ms is enough for the database load and the billing check but not for the hand-over,
        // which only shows up after a further 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("de", prefs.getString("PREF_CURRENT_UI_LOCALE"))
        assertEquals("Galerie", LocalizationManager(app).getLocalizedWord("GALLERY_TITLE"))
        assertEquals(R.drawable.splash_de, shadowOf(splash.findViewById<ImageView>(R.id.splash_image).drawable).createdFromResId)
        // With an empty in-app history, the check marks the user for the secondary options and
        // records that it ran.
        assertTrue(prefs.getBool("IAP_SECONDARY_OPTIONS_FLAG") && prefs.getBool("IAP_SECONDARY_OPTIONS_CHECK_COMPLETED_v1"))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aLegacyPurchaseKeepsThePrimaryCollection() {
        // A sample.sounds purchase in the history keeps the primary collection: the flag stays
        // false, yet the check still counts as completed.
        BillingClient.setTestHistory(BillingClient.SkuType.INAPP, listOf(PurchaseHistoryRecord(listOf("sample.sounds"))))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(prefs.getBool("IAP_SECONDARY_OPTIONS_FLAG"))
        assertTrue(prefs.getBool("IAP_SECONDARY_OPTIONS_CHECK_COMPLETED_v1"))
    }
}
