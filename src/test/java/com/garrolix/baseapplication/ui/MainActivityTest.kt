/*
 * Drives SplashActivity into MainActivity under Robolectric and exercises the main screen only
 * through clicks, back presses, permission results and broadcasts. Results are read from started
 * intents, shown dialogs, fragments and prefs. start is the entry point of every test: it marks
 * onboarding as seen unless told otherwise, idles past the splash and builds MainActivity from the
 * intent the splash fired. Static state outlives each test, so setUp and tearDown reset it.
 * Several tests put an HTTP server on the push data URL and poll the looper in real time until its
 * answer arrives.
 */
package com.garrolix.baseapplication.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.NotificationPopupItem
import com.garrolix.baseapplication.ui.compare.CompareFragment
import com.garrolix.baseapplication.ui.compare.CompareManager
import com.garrolix.baseapplication.ui.intro.SplashActivity
import com.garrolix.baseapplication.ui.list.CarouselFragment
import com.garrolix.baseapplication.ui.list.EmptyFragment
import com.garrolix.baseapplication.ui.list.GalleryFragment
import com.garrolix.baseapplication.ui.list.GroupListFragment
import com.garrolix.baseapplication.ui.list.ListFragment
import com.garrolix.baseapplication.ui.search.SearchFragment
import com.garrolix.baseapplication.ui.sidemenu.SideMenuAdapter
import com.garrolix.baseapplication.util.PrefsManager
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pushdata.PushDataServer
import java.net.InetSocketAddress
import java.net.URI
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/** The start (Splash → Main) and the jobs of the main screen, driven through its views. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The test and the activity share this preference store, so values written before start are
     * what the activity reads.
     */
    private val prefs = PrefsManager(app)

    @Before
    fun setUp() {
        // The flag is static on MainActivity and must be set before every start. The resume test
        // clears it so that the informational popups appear.
        MainActivity.informationalPopupsDisplayed = true
    }

    @After
    fun tearDown() {
        // The comparison state and the billing test purchases are static, so without this a
        // comparison or purchase from one test would reach the next.
        CompareManager.isComparing = false
        CompareManager.speciesCompared.clear()
        BillingClient.setTestPurchases(BillingClient.SkuType.INAPP, listOf())
    }

    /**
     * Advances the main looper's clock by ms, 100 by default, and runs every message due in that
     * window.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Launcher → SplashActivity → the MainActivity it starts; onboarding counts as seen unless [firstRun]. */
    private fun start(extras: Intent? = null, firstRun: Boolean = false): ActivityController<MainActivity> {
        if (!firstRun) prefs.writeBool("ON_BOARDING_DISPLAYED_ALREADY", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, extras).setup().get()
        // Three seconds of virtual time is enough for the splash to start its next activity and
        // finish, which the assertion below requires.
        idle(3000)
        val next = shadowOf(splash).nextStartedActivity
        assertTrue(splash.isFinishing)
        // MainActivity is built from the exact intent the splash started, extras included, and
        // then idled once after setup.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { idle() }
    }

    /**
     * Reads the application shadow, which collects starts from any context. Each call removes the
     * intent it returns, so tests clear the queue before the clicks they check.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity
    private fun startedClass() = started()?.component?.className
    private fun main(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.fragment)
    /**
     * The click is followed by 100 ms of idling, so fragment transactions and posted work are done
     * before the assertions.
     */
    private fun click(a: MainActivity, id: Int) { a.findViewById<View>(id).performClick(); idle() }
    private fun visible(a: MainActivity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Scrolling comes first because only laid-out rows have view holders. For other rows
     * findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun clickRow(rv: RecyclerView, position: Int) {
        rv.scrollToPosition(position)
        idle()
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun card(a: MainActivity, tag: String) {
        val carousel = main(a) as CarouselFragment
        // An unknown tag gives -1, and the holder lookup then fails.
        clickRow(a.findViewById(R.id.carouselRecycler), carousel.items.indexOfFirst { it.tag == tag })
    }

    private fun menu(a: MainActivity, type: String) {
        val rv = a.findViewById<RecyclerView>(R.id.navRecycler)
        // The row is matched by its Type string, as the drawer tests pass it, not by its position.
        clickRow(rv, (rv.adapter as SideMenuAdapter).items.indexOfFirst { it.Type == type })
    }

    /**
     * Collects the text of every TextView in the subtree depth first, including empty strings and
     * hidden views. Views of other kinds add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Picks the latest dialog that is still showing and contains the text. Dismissed dialogs stay
     * in ShadowDialog's list and are skipped here.
     */
    private fun dialogWith(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { d -> d.isShowing && texts(d.window!!.decorView).any { it.contains(text) } }

    /**
     * The cast requires a MaterialDialog, so a null or a plain dialog throws instead of clicking.
     */
    private fun positive(d: Dialog?) { (d as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick(); idle() }

    /**
     * Reads the LinearLayout weight that the tablet test uses to compare how the two panes share
     * the width.
     */
    private fun weight(a: MainActivity, id: Int) = (a.findViewById<View>(id).layoutParams as LinearLayout.LayoutParams).weight

    @Test
    fun splashStartsMainWithTitleCarouselAndSideMenuFromTheShippedDatabase() {
        // A saved LIST start screen is stored first to show that the carousel still takes the main
        // pane.
        prefs.writeInt("CURRENT_START_SCREEN", MainActivity.MainListChoice.LIST.ordinal)
        val a = start().get()
        assertEquals("Galerie", a.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // The carousel wins over the saved start screen
        val carousel = main(a) as CarouselFragment
        assertEquals(listOf("Erkennung", "Live-Ansicht", "Galerie", "Beobachtungen"), carousel.items.map { it.title })
        assertFalse(visible(a, R.id.bottomToolbar))
        // The installed version (1) is the one Remote Config asks for
        assertNull(dialogWith("Update verfügbar"))
        val rv = a.findViewById<RecyclerView>(R.id.navRecycler)
        // The drawer has 21 rows. Its first two rows, with empty texts dropped and repeats merged,
        // read Einstellungen and Sprache.
        assertEquals(21, rv.adapter!!.itemCount)
        assertEquals(listOf("Einstellungen", "Sprache"), (0..1).flatMap { texts(rv.findViewHolderForAdapterPosition(it)!!.itemView) }.filter { it.isNotEmpty() }.distinct())
    }

    @Test
    fun carouselCardsOpenTheGalleryOrSightingsAndBackReturnsToTheCarousel() {
        val a = start().get()
        // Starts queued during launch are cleared so that startedClass sees only the card's
        // result.
        shadowOf(app).clearNextStartedActivities()
        card(a, "SIGHTINGS")
        assertEquals("com.garrolix.baseapplication.ui.sightings.SightingsActivity", startedClass())
        // The LEXICON card swaps the main pane in place and starts no activity, unlike SIGHTINGS.
        card(a, "LEXICON")
        assertTrue(main(a) is GalleryFragment)
        assertTrue(visible(a, R.id.bottomToolbar) && visible(a, R.id.action_back))
        // Back from the gallery restores the carousel and hides the bottom toolbar and its back
        // button again.
        a.onBackPressed()
        idle()
        assertTrue(main(a) is CarouselFragment)
        assertFalse(visible(a, R.id.bottomToolbar) || visible(a, R.id.action_back))
    }

    @Test
    fun paneButtonsSwitchTheMainPaneAndStoreTheStartScreen() {
        val a = start().get()
        card(a, "LEXICON")
        // Each pane button must show its fragment and mark itself selected. The compare button is
        // visible for the list and group panes but not for the gallery.
        for ((button, pane, compare) in listOf(
            Triple(R.id.action_list, ListFragment::class.java, true),
            Triple(R.id.action_group, GroupListFragment::class.java, true),
            Triple(R.id.action_gallery, GalleryFragment::class.java, false))) {
            click(a, button)
            assertTrue(pane.isInstance(main(a)))
            assertTrue(a.findViewById<View>(button).isSelected)
            assertEquals(compare, visible(a, R.id.action_compare))
        }
        // The last pane chosen, GALLERY, is stored as the start screen, and each later switch
        // overwrites it.
        assertEquals(MainActivity.MainListChoice.GALLERY.ordinal, prefs.getInt("CURRENT_START_SCREEN"))
        click(a, R.id.action_group)
        assertEquals(MainActivity.MainListChoice.GROUP.ordinal, prefs.getInt("CURRENT_START_SCREEN"))
    }

    @Test
    fun compareToggleClearAndExpand() {
        val a = start().get()
        card(a, "LEXICON")
        click(a, R.id.action_list)
        click(a, R.id.action_compare)
        assertTrue(CompareManager.isComparing)
        assertTrue(visible(a, R.id.compare_clear) && visible(a, R.id.action_compare_expand))
        // The comparison is filled with the species of path 1 and persisted, so the clear below
        // has both an in-memory list and a stored value to empty.
        CompareManager.speciesCompared.addAll(SpecieDataFetcher(DatabaseSingleton.getInstance(app), prefs).getMultipleSpeciesData(path = "1"))
        CompareManager.saveSpeciesCompared(app)
        click(a, R.id.compare_clear)
        assertTrue(CompareManager.speciesCompared.isEmpty())
        // Clearing stores an empty string under COMPARED_SPECIES rather than removing the key.
        assertEquals("", prefs.getString(PrefsManager.COMPARED_SPECIES))
        shadowOf(app).clearNextStartedActivities()
        click(a, R.id.action_compare_expand)
        assertEquals("com.garrolix.baseapplication.ui.compare.CompareActivity", startedClass())
        click(a, R.id.action_compare)
        assertFalse(CompareManager.isComparing || visible(a, R.id.compare_clear) || visible(a, R.id.action_compare_expand))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletSplitsThePanesForCompareAndSearch() {
        val a = start().get()
        card(a, "LEXICON")
        click(a, R.id.action_list)
        // On a tablet the list pane starts at one part main to two parts right.
        assertEquals(listOf(1f, 2f), listOf(weight(a, R.id.fragment_main_box), weight(a, R.id.fragment_right_box)))
        click(a, R.id.action_compare)
        val compare = a.supportFragmentManager.findFragmentById(R.id.fragment_right) as CompareFragment
        compare.requireView().findViewById<View>(R.id.compare_expand).performClick()
        // Expanding the compare fragment gives the whole width, weights 0 and 3, to the right
        // pane.
        assertEquals(listOf(0f, 3f), listOf(weight(a, R.id.fragment_main_box), weight(a, R.id.fragment_right_box)))
        click(a, R.id.action_compare)
        // Turning compare off puts an EmptyFragment back in the right pane.
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.fragment_right) is EmptyFragment)
        click(a, R.id.action_search)
        assertTrue(main(a) is SearchFragment)
        // Back from search returns to the list, and the main pane is back at weight 1.
        a.onBackPressed()
        idle()
        assertTrue(main(a) is ListFragment)
        assertEquals(1f, weight(a, R.id.fragment_main_box))
    }

    @Test
    fun searchIdentifyAndSightingsButtonsOpenTheirScreens() {
        val a = start().get()
        card(a, "LEXICON")
        shadowOf(app).clearNextStartedActivities()
        // On a phone these three buttons start activities rather than swapping the pane.
        for ((button, screen) in listOf(R.id.action_search to "search.SearchActivity",
            R.id.action_identify to "identification.IdentificationActivity", R.id.action_sightings to "sightings.SightingsActivity")) {
            click(a, button)
            assertEquals("com.garrolix.baseapplication.ui.$screen", startedClass())
        }
    }

    @Test
    fun drawerRowsReachTheirTargets() {
        val a = start().get()
        shadowOf(app).clearNextStartedActivities()
        val p = "com.garrolix.baseapplication.ui."
        menu(a, "settings")
        val settings = started()!!
        assertEquals(p + "settings.AppSettingsActivity", settings.component!!.className)
        // The settings row passes the settings to show as one comma-separated extra.
        assertEquals("LANGUAGE_UI,LANGUAGE_ORDER", settings.getStringExtra("settings-ui-arg"))
        // The products and iap rows both open InAppProductsActivity.
        for ((type, screen) in listOf("offline_data" to "settings.OfflineSettingsActivity", "tutorial" to "intro.OnBoardingActivity",
            "products" to "products.InAppProductsActivity", "iap" to "products.InAppProductsActivity")) {
            menu(a, type)
            assertEquals(p + screen, startedClass())
        }
        menu(a, "html")
        // The html row passes every locale and its file as locale:file pairs joined by a bar.
        assertEquals("de:info_de.html|en_GB:info_en.html", started()!!.getStringExtra("html-arg"))
        menu(a, "image_assets")
        assertEquals("sidemenu/overview.png", started()!!.getStringExtra("image-assets-key"))
        menu(a, "image")
        assertTrue(started()!!.getBooleanExtra("settings-show-splash-arg", false))
        menu(a, "phone")
        // The phone row starts a tel: intent for the configured number.
        assertEquals("tel:+10000000000", started()!!.dataString)
        menu(a, "email")
        // The started intent carries the email intent inside EXTRA_INTENT, and the address is its
        // first recipient.
        val email = started()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("info@example.org", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        menu(a, "website")
        // The website row opens a list dialog, and clicking its second row opens the address.
        clickRow((dialogWith("https://example.com") as MaterialDialog).getRecyclerView(), 1)
        assertEquals("https://example.com", started()!!.dataString)
        menu(a, "iap_restore")
        // Restoring purchases reports its outcome through a toast.
        assertEquals("Käufe wiederhergestellt", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aroundMePulsesUntilSeenThenEnablesByLocationAndDisables() {
        // The notification permission was answered before, so no request of it is pending
        prefs.writeBool("NOTI_PERMISSION_ALREADY_REQUESTED_v3", true)
        val c = start()
        val a = c.get()
        // Pulsing means both the flag and a pending what-0 message on navAnimationHandler. Pause
        // removes the message and resume posts it again.
        assertTrue(a.aroundMeAnimationShouldRun && a.navAnimationHandler.hasMessages(0))
        c.pause()
        assertFalse(a.navAnimationHandler.hasMessages(0))
        c.resume()
        assertTrue(a.navAnimationHandler.hasMessages(0))

        // Opening around me stops the pulse and stores that the feature has been seen.
        click(a, R.id.action_around_me)
        assertFalse(a.navAnimationHandler.hasMessages(0))
        assertTrue(prefs.getBool("AROUND_ME_FEATURE_SEEN_v9"))
        dialogWith("Hier-und-Heute")!!.findViewById<View>(R.id.btn_enable).performClick()
        idle()
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(MainActivity.aroundMeLocationRequestCode, request.requestCode)
        // A denial through the location request code raises the rejection count from 0 to 1.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(1, prefs.getInt("AROUND_ME_FEAT_REJECTED_COUNT_v2", 0))

        // Granting fine location, enabling GPS and giving a last known location let the second
        // attempt succeed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.2; longitude = 16.37 })
        shadowOf(app).clearNextStartedActivities()
        click(a, R.id.action_around_me)
        dialogWith("Hier-und-Heute")!!.findViewById<View>(R.id.btn_enable).performClick()
        idle()
        // Exactly one location popup was shown across the whole test.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.tv_popup_location_title) != null })
        assertTrue(prefs.getBool("AROUND_ME_FEATURE_ACTIVATED_v6"))
        // Enabling stores the block the location fell in, P1, and restarts MainActivity.
        assertEquals("P1", prefs.getString("AROUND_ME_FEATURE_BLOCK_v6"))
        val restart = started()!!
        assertEquals(MainActivity::class.java.name, restart.component!!.className)

        // The restarted app lists only the species of the block
        val b = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        idle()
        card(b, "LEXICON")
        click(b, R.id.action_list)
        // Under block P1 the list has five rows, the count the block leaves of the sample species.
        assertEquals(5, b.findViewById<RecyclerView>(R.id.listRecycler).adapter!!.itemCount)
        click(b, R.id.action_gallery)
        click(b, R.id.action_around_me)
        // Disabling clears the flag and again restarts MainActivity.
        dialogWith("Hier-und-Heute")!!.findViewById<View>(R.id.btn_disable).performClick()
        idle()
        assertFalse(prefs.getBool("AROUND_ME_FEATURE_ACTIVATED_v6"))
        assertEquals(MainActivity::class.java.name, startedClass())
    }

    @Test
    fun notificationPopupsComeFromSplashExtrasAndTheLocalBroadcast() {
        // An empty remote image leaves only the local image name for the popup.
        val extras = Intent().putExtra("PopupImage", "info_image.png").putExtra("PopupImageRemote", "")
            .putExtra("PopupTitle", "From the push").putExtra("PopupMessage", "<b>Hello</b>")
        val a = start(extras).get()
        assertNotNull(dialogWith("From the push"))
        // The broadcast carries the popup as a Parcelable under the extra name the activity reads.
        LocalBroadcastManager.getInstance(a).sendBroadcast(Intent("notification-popup-event")
            .putExtra("notification-popup-arg", NotificationPopupItem("Broadcast", "Hi", "info_image.png", "") as Parcelable))
        idle()
        assertNotNull(dialogWith("Broadcast"))
    }

    @Test
    fun deniedNotificationPermissionShowsThePushServerPopupOncePerUuid() {
        // The local push data server listens on the URL from resources for the duration of this
        // test.
        val server = PushDataServer(app.getString(R.string.remote_push_data_url))
        server.start()
        try {
            val c = start()
            val a = c.get()
            val request = shadowOf(a).lastRequestedPermission
            // On the first start the activity asks only for POST_NOTIFICATIONS.
            assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            var popup: Dialog? = null
            // The server answers on another thread, so the loop sleeps 50 ms of real time and
            // idles up to 100 times, stopping at the first match.
            for (i in 0 until 100) { Thread.sleep(50); idle(); popup = dialogWith("Spring is here") ?: continue; break }
            positive(popup)
            // Confirming stores the popup's uuid as a true pref, and that pref is what suppresses
            // it later.
            assertTrue(prefs.getBool("noti-spring-2024"))
            // The next resume asks the server again; the same uuid shows nothing
            c.pause().resume()
            // Twenty rounds give the second request time to finish before asserting that no popup
            // came back.
            for (i in 0 until 20) { Thread.sleep(50); idle() }
            assertNull(dialogWith("Spring is here"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aPushServerAnswerWithoutResultsShowsNothing() {
        val url = URI(app.getString(R.string.remote_push_data_url))
        val answered = AtomicInteger()
        // Binds on loopback at the port of the push data URL, so the app's request reaches this
        // stub and not the shared PushDataServer.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", url.port), 0)
        server.createContext(url.path) { exchange ->
            val body = """{"status": 200}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            answered.incrementAndGet()
        }
        server.start()
        try {
            val a = start().get()
            val request = shadowOf(a).lastRequestedPermission
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            // The first loop waits until the answer is sent, and ten more rounds let any popup it
            // might trigger appear.
            for (i in 0 until 100) { Thread.sleep(50); idle(); if (answered.get() > 0) break }
            for (i in 0 until 10) { Thread.sleep(50); idle() }
            // The server is asked once, and the activity stays open.
            assertEquals(1, answered.get())
            assertFalse(a.isFinishing)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun firstStartShowsOnboardingAndTheTrialOfferOnceSignsInAndProbesAR() {
        // The AR flag is set to true so that the probe can be seen clearing it.
        prefs.writeBool("DEVICE_SUPPORTS_AR_FEATURES", true)
        val c = start(firstRun = true)
        // Drains every queued start, since each call removes the intent it returns.
        val opened = generateSequence { startedClass() }.toList()
        assertTrue(opened.contains("com.garrolix.baseapplication.ui.intro.OnBoardingActivity"))
        assertEquals(1, opened.count { it == "com.garrolix.baseapplication.ui.intro.TrialActivity" })
        // On a first run the app signs in the guest account.
        assertEquals("guest@localhost", FirebaseAuth.getInstance().currentUser!!.email)
        idle(1000)
        // After one second the AR probe has stored that the device does not support AR.
        assertFalse(prefs.getBool("DEVICE_SUPPORTS_AR_FEATURES"))
        // Onboarding comes back on every resume until it was shown
        c.pause().resume()
        // Until onboarding is marked as shown, every resume starts OnBoardingActivity again.
        assertEquals("com.garrolix.baseapplication.ui.intro.OnBoardingActivity", startedClass())
        prefs.writeBool("ON_BOARDING_DISPLAYED_ALREADY", true)
        c.pause().resume()
        idle()
        assertFalse(generateSequence { startedClass() }.any { it!!.endsWith("OnBoardingActivity") || it.endsWith("TrialActivity") })
        // The review request is scheduled ten minutes ahead
        assertTrue(prefs.getLong("REVIEW_REQUEST_TIMESTAMP_v1") > System.currentTimeMillis() + 9 * 60_000)
    }

    @Test
    fun resumeShowsExportRaceWithBannerUpdateAndReviewRequests() {
        // Clearing the static flag lets the informational popups, such as the export race banner,
        // show on resume.
        MainActivity.informationalPopupsDisplayed = false
        // A review timestamp of 1 is already in the past, so the review request is due.
        prefs.writeLong("REVIEW_REQUEST_TIMESTAMP_v1", 1L)
        // Remote Config asks for version 1: an older install (0) is told to update
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 0
        val c = start()
        shadowOf(app).clearNextStartedActivities()
        // Confirming the banner opens SightingsActivity.
        positive(dialogWith("Stunde der Winter-/Gartenvögel"))
        assertEquals("com.garrolix.baseapplication.ui.sightings.SightingsActivity", startedClass())
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_dialog))
        positive(dialogWith("Update verfügbar"))
        // Confirming the update opens the update address from Remote Config.
        assertEquals("http://127.0.0.1:8089/app", started()!!.dataString)
        positive(dialogWith("Gefällt Ihnen die App?"))
        assertEquals("market://details?id=${app.packageName}", started()!!.dataString)
        // Confirming the review opens the store page and records that the request was sent.
        assertTrue(prefs.getBool("REVIEW_REQUEST_SENT_v1"))
        // Once per process
        c.pause().resume()
        // The banner does not show again on resume within the same process.
        assertNull(dialogWith("Stunde der Winter-/Gartenvögel"))
    }

    @Test
    fun ownedPurchasesAreRestoredAtStart() {
        BillingClient.setTestPurchases(BillingClient.SkuType.INAPP,
            listOf(Purchase(listOf("sample.sku"), Purchase.PurchaseState.PURCHASED, false, "token")))
        start()
        assertTrue(prefs.getBool("sample.sku"))
    }
}
