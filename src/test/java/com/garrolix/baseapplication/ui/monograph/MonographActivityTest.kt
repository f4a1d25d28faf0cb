/*
 * Opens MonographActivity, the species page, for one species of the shipped content at a time. It
 * checks the names, photo pager, detail table, toolbar actions and the purchase locks on sounds,
 * eggs, maps, video and the 3D model. Each test starts from what the splash would leave: an en_GB
 * interface, name languages ordered per interface language, offline content and loaded strings.
 * The page controller is kept in a field so that click, buy and the layout helpers act on the
 * current page, which means open must run before them. A purchase works like this: the billing
 * client reports the product, restore purchases runs in InAppProductsActivity, and the page is
 * paused and resumed. Both in-app and subscription purchases are cleared after each test.
 */
package com.garrolix.baseapplication.ui.monograph

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.ui.MainActivity
import com.garrolix.baseapplication.ui.imagezoom.ImageZoomActivity
import com.garrolix.baseapplication.ui.imagezoom.ImageZoomExtraContentActivity
import com.garrolix.baseapplication.ui.list.GridActivity
import com.garrolix.baseapplication.ui.products.InAppProductsActivity
import com.garrolix.baseapplication.ui.sightings.SightingsActivity
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.view.SoundProgressBarView
import com.google.android.exoplayer2.MediaItem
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MonographActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PrefsManager(context)
    private lateinit var page: ActivityController<MonographActivity>

    @Before
    fun appStarted() {
        // What the splash leaves behind: UI language, name languages, offline content.
        prefs.writeString(PrefsManager.CURRENT_UI_LOCALE, "en_GB")
        prefs.writeInt(PrefsManager.CURRENT_LOCALE_ID, 2)
        // The name order is set per interface language. For en_GB the names come in en_GB, de, la
        // order, which gives the three name rows checked in the first test.
        prefs.setSpecieNameLocales("de:de,en_GB,la|en_GB:en_GB,de,la")
        // The online test overrides this before it opens the page.
        prefs.writeBool("PREF_CONTENT_OFFLINE", true)
        LocalizationManager(context).getUILocalization(DatabaseSingleton.getInstance(context), "en_GB")
    }

    @After
    fun unpaid() = listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS).forEach { BillingClient.setTestPurchases(it, listOf()) }

    /**
     * Advances the main looper by ms, 100 unless given, which runs delayed posts that fall inside
     * that time.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun open(id: Int): MonographActivity {
        // Loads the SpecieItem through SpecieDataFetcher and passes it under specie-arg, the key
        // the grid and list screens also use.
        val specie = SpecieDataFetcher(DatabaseSingleton.getInstance(context), prefs).getMultipleSpeciesData(toSpecificIds = arrayListOf(id))[0]
        page = Robolectric.buildActivity(MonographActivity::class.java,
            Intent(context, MonographActivity::class.java).putExtra("specie-arg", specie as Parcelable)).setup()
        idle()
        return page.get()
    }

    private fun click(id: Int): Intent? {
        page.get().findViewById<View>(id).performClick()
        idle()
        // Returns the next activity start the tap caused, or null when the tap stayed on the page.
        return shadowOf(page.get()).nextStartedActivity
    }

    /** The tapped section's purchase page, where the stand-in now answers paid; back on the species page. */
    private fun buy(locked: Intent, type: String, sku: String) {
        assertEquals(InAppProductsActivity::class.java.name, locked.component!!.className)
        // The billing client now reports sku as purchased with the token t-sku. Restore purchases
        // in the store records it, and pausing and resuming the page lets it redraw its icons and
        // locks.
        BillingClient.setTestPurchases(type, listOf(Purchase(listOf(sku), Purchase.PurchaseState.PURCHASED, false, "t-$sku")))
        val store = Robolectric.buildActivity(InAppProductsActivity::class.java, locked).setup().get()
        idle()
        store.findViewById<View>(R.id.restore_purchases).performClick()
        idle()
        page.pause().resume()
        idle()
    }

    private fun <T : Activity> start(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /**
     * The resource id the drawable was created from, as recorded by Robolectric's shadow, so icons
     * are compared by resource and not by pixels.
     */
    private fun icon(id: Int) = shadowOf(page.get().findViewById<ImageView>(id).drawable).createdFromResId

    /**
     * getLocationOnScreen fills x and y, and element 1 is the y position.
     */
    private fun top(id: Int) = IntArray(2).also { page.get().findViewById<View>(id).getLocationOnScreen(it) }[1]

    private fun bottom(id: Int) = top(id) + page.get().findViewById<View>(id).height

    @Test
    fun showsNamesImagesAndDetailTableWithReferenceToggle() {
        val activity = open(1)
        assertEquals("Species A", activity.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        // Names follow the en_GB order set up above: English, then German, then Latin.
        assertEquals(listOf("Species A", "Art A", "Genus alpha"), listOf(R.id.name_one, R.id.name_two, R.id.name_three)
            .map { activity.findViewById<TextView>(it).text.toString() })
        assertEquals(2, activity.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        // The preload image lies over the photo pager, in its place; the bottom bar is dark under its white icons.
        assertEquals(listOf(top(R.id.viewPager), bottom(R.id.viewPager)), listOf(top(R.id.preload_img), bottom(R.id.preload_img)))
        // The bottom bar's background must be the monograph toolbar colour, and the filler image
        // stays empty.
        assertEquals(context.getColor(R.color.toolbar_monograph), (activity.findViewById<View>(R.id.bottomToolbar).background as ColorDrawable).color)
        assertNull(activity.findViewById<ImageView>(R.id.filler_weight).drawable)
        val table = activity.findViewById<RecyclerView>(R.id.infoRecycler)
        // The detail table has five rows. The reference action switches it to two rows, and a
        // second tap switches it back.
        assertEquals(5, table.adapter!!.itemCount)
        click(R.id.action_reference)
        assertEquals(2, table.adapter!!.itemCount)
        click(R.id.action_reference)
        assertEquals(5, table.adapter!!.itemCount)

        // Back finishes the page without starting anything. Home starts MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, so an existing main screen is brought forward rather than
        // stacked.
        assertNull(click(R.id.back))
        assertTrue(activity.isFinishing)
        val home = click(R.id.home)!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun onlineThePreloadImageIsHiddenOnTheMainThread() {
        // Online, the preload image is still visible after 1.5 s of real time. It is hidden later
        // by work posted to the main thread, so the loop keeps idling the looper, waiting up to
        // about 50 × 100 ms.
        prefs.writeBool("PREF_CONTENT_OFFLINE", false)
        val preload = open(1).findViewById<View>(R.id.preload_img)
        assertEquals(View.VISIBLE, preload.visibility)
        Thread.sleep(1500)
        assertEquals(View.VISIBLE, preload.visibility)
        for (i in 0 until 50) { idle(); if (preload.visibility == View.INVISIBLE) break; Thread.sleep(100) }
        assertEquals(View.INVISIBLE, preload.visibility)
    }

    @Test
    fun aPagerImageOpensZoomed() {
        val pager = open(1).findViewById<ViewPager>(R.id.viewPager)
        // Tapping the first pager page opens the zoom screen with the photo's file name,
        // sp1_a.jpg.
        pager.getChildAt(0).performClick()
        val zoom = shadowOf(page.get()).nextStartedActivity
        assertEquals("sp1_a.jpg", zoom.getStringExtra("image-local-key"))
        assertNotNull(start(zoom, ImageZoomActivity::class.java).findViewById<ImageView>(R.id.imageZoom).drawable)
    }

    @Test
    fun soundsPlayPauseRepeatAndStopOnceBought() {
        open(1)
        // Sounds start locked: the tap opens the store for product 2. After sample.sounds is
        // bought, the icon changes to the plain note.
        buy(click(R.id.action_sounds)!!.also { assertEquals(2, it.getIntExtra("iap_product_id", 0)) }, BillingClient.SkuType.INAPP, "sample.sounds")
        assertEquals(R.drawable.btn_audio_note, icon(R.id.action_sounds))
        for (name in listOf("sound_1a.wav", "sound_1b.wav"))
            // Robolectric's MediaPlayer needs media info for every file it plays. Both tracks are
            // declared 5000 ms long with no preparation delay.
            context.assets.openFd("content/$name").use { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(5000, 0)) }
        // With sounds owned, the tap opens the sound bar on the page instead of starting an
        // activity.
        click(R.id.action_sounds)
        val fragment = page.get().supportFragmentManager.fragments[0] as MonographActivityFragment
        val tracks = page.get().findViewById<RecyclerView>(R.id.rv_audios)
        assertEquals(View.VISIBLE, page.get().findViewById<View>(R.id.soundBar).visibility)
        assertEquals(2, tracks.adapter!!.itemCount)

        tracks.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.audio_icon).performClick()
        // 500 ms lets playback start and the progress view move past zero.
        idle(500)
        assertTrue(fragment.mPlayer!!.isPlaying)
        assertFalse(fragment.mPlayer!!.isLooping)
        assertEquals(View.VISIBLE, page.get().findViewById<View>(R.id.soundPlayerLayout).visibility)
        // The player controls must end above the bottom toolbar, and the toolbar itself must fit
        // inside the window.
        assertTrue(bottom(R.id.bt_repeat) <= top(R.id.bottomToolbar) && bottom(R.id.bottomToolbar) <= page.get().window.decorView.height)
        // The progress view's private field now is read by reflection and must be above 0 once
        // playback runs.
        val now = SoundProgressBarView::class.java.getDeclaredField("now").apply { isAccessible = true }
        assertTrue(now.getInt(page.get().findViewById(R.id.bird_player_img_up)) > 0)
        // Play toggles: the first tap pauses and shows the play icon, and the second tap resumes.
        click(R.id.bt_play)
        assertFalse(fragment.mPlayer!!.isPlaying)
        assertEquals(R.drawable.ic_play, icon(R.id.bt_play))
        click(R.id.bt_play)
        assertTrue(fragment.mPlayer!!.isPlaying)

        // Repeat is switched on before the second track starts, and the player for the new track
        // loops.
        click(R.id.bt_repeat)
        tracks.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.audio_icon).performClick()
        assertTrue(fragment.mPlayer!!.isLooping)
        // Closing stops playback and sets the player layout to GONE.
        click(R.id.bt_close_sound)
        assertFalse(fragment.mPlayer!!.isPlaying)
        assertEquals(View.GONE, page.get().findViewById<View>(R.id.soundPlayerLayout).visibility)
    }

    @Test
    fun aSpeciesWithoutSoundsOrEggsHidesThem() {
        // Species 5 has neither sounds nor eggs, so both actions are gone and a tap on sounds
        // starts nothing.
        open(5)
        assertEquals(View.GONE, page.get().findViewById<View>(R.id.action_sounds).visibility)
        assertEquals(View.GONE, page.get().findViewById<View>(R.id.action_egg).visibility)
        assertNull(click(R.id.action_sounds))
        assertEquals(View.GONE, page.get().findViewById<View>(R.id.soundBar).visibility)
    }

    @Test
    fun eggOpensZoomedOnceBought() {
        open(1)
        // The egg starts with its download icon, and its store page is product 3.
        assertEquals(R.drawable.btn_egg_download, icon(R.id.action_egg))
        buy(click(R.id.action_egg)!!.also { assertEquals(3, it.getIntExtra("iap_product_id", 0)) }, BillingClient.SkuType.INAPP, "sample.eggs")
        assertEquals(R.drawable.btn_egg, icon(R.id.action_egg))
        val zoom = click(R.id.action_egg)!!
        assertEquals("egg_1.jpg", zoom.getStringExtra("image-local-key"))
        assertNotNull(start(zoom, ImageZoomActivity::class.java).findViewById<ImageView>(R.id.imageZoom).drawable)
    }

    @Test
    fun mapViewerShowsTheExtraMapOnlyWhenBought() {
        open(1)
        assertEquals(R.drawable.map, icon(R.id.action_map))
        val locked = click(R.id.action_map)!!
        // The map viewer gets the main and extra image names joined in one string, and the main
        // map shows with no purchase prompt.
        assertEquals("main:map_1.jpg+++extra:map2_1.jpg", locked.getStringExtra("image-extra-content-key"))
        val viewer = start(locked, ImageZoomExtraContentActivity::class.java)
        assertNotNull(viewer.findViewById<ImageView>(R.id.imageZoom).drawable)
        assertFalse(viewer.findViewById<View>(R.id.tv_requires_purchase).isShown || viewer.findViewById<View>(R.id.btn_purchase).isShown)
        viewer.findViewById<View>(R.id.extra).performClick()
        // Choosing the extra map hides the image and shows the purchase text and a button labelled
        // Kaufen.
        assertTrue(viewer.findViewById<View>(R.id.tv_requires_purchase).isShown && viewer.findViewById<View>(R.id.btn_purchase).isShown)
        assertEquals("Kaufen", viewer.findViewById<Button>(R.id.btn_purchase).text.toString())
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.imageZoom).visibility)
        viewer.findViewById<Button>(R.id.btn_purchase).performClick()
        val store = shadowOf(viewer).nextStartedActivity

        // Buying sample.maps through the viewer's store intent unlocks the extra map, so a new
        // viewer shows it with no prompt.
        buy(store, BillingClient.SkuType.INAPP, "sample.maps")
        val owned = start(click(R.id.action_map)!!, ImageZoomExtraContentActivity::class.java)
        assertEquals(View.VISIBLE, owned.findViewById<View>(R.id.imageZoom).visibility)
        assertFalse(owned.findViewById<View>(R.id.tv_requires_purchase).isShown || owned.findViewById<View>(R.id.btn_purchase).isShown)
    }

    @Test
    fun videoPlaysTheSpeciesFileOnceBought() {
        open(1)
        assertEquals(R.drawable.btn_video_download, icon(R.id.action_video))
        // Video is product 4. Once it is bought, the player's current item is content/video_1.mp4
        // from the assets, and species 3 has no video action.
        buy(click(R.id.action_video)!!.also { assertEquals(4, it.getIntExtra("iap_product_id", 0)) }, BillingClient.SkuType.INAPP, "sample.videos")
        val video = start(click(R.id.action_video)!!, MonographVideoActivity::class.java)
        val fragment = video.supportFragmentManager.fragments[0] as MonographVideoFragment
        assertEquals(MediaItem.fromUri("asset:///content/video_1.mp4").playbackProperties!!.uri,
            fragment.player!!.currentMediaItem!!.playbackProperties!!.uri)
        video.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(video.isFinishing)
        assertEquals(View.GONE, open(3).findViewById<View>(R.id.action_video).visibility)
    }

    @Test
    fun arModelOpensSceneViewerOnceBought() {
        // The device flag is set and the com.google.ar.core package is installed before the page
        // opens, and species 2 then shows the 3D action.
        prefs.writeBool(PrefsManager.DEVICE_SUPPORTS_AR_FEATURES, true)
        shadowOf(context.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.google.ar.core"; longVersionCode = 1_000_000_000 })
        open(2)
        assertEquals(View.VISIBLE, page.get().findViewById<View>(R.id.action_3d).visibility)
        // After buying product 6, the tap sends an intent to com.google.ar.core whose data URI
        // carries the title Adult and a file containing model_2.
        buy(click(R.id.action_3d)!!.also { assertEquals(6, it.getIntExtra("iap_product_id", 0)) }, BillingClient.SkuType.INAPP, "sample.model3d")
        val viewer = click(R.id.action_3d)!!
        assertEquals("com.google.ar.core", viewer.`package`)
        assertEquals("Adult", viewer.data!!.getQueryParameter("title"))
        assertTrue(viewer.data!!.getQueryParameter("file")!!.contains("model_2"))
    }

    @Test
    fun similarSpeciesOpenTheirGrid() {
        open(1)
        val grid = click(R.id.action_similar_txt)!!
        assertEquals(GridActivity::class.java.name, grid.component!!.className)
        assertTrue(grid.getBooleanExtra("similars-arg", false))
        // The similar species of species 1 are 2 and 3, passed as a SpecieItem list with
        // similars-arg set. The ids are sorted before comparing, so their order is not checked.
        assertEquals(listOf(2, 3), grid.getParcelableArrayListExtra<SpecieItem>("specie-arg")!!.map { it.id }.sorted())
    }

    @Test
    fun quickSightingOpensTheSightingsScreenForTheSpecies() {
        open(1)
        var sighting: Intent? = null
        // The sighting action may start nothing right after opening, so the loop taps up to 50
        // times with 20 ms pauses until a start appears.
        for (i in 0 until 50) {
            Thread.sleep(20)
            sighting = click(R.id.action_sighting) ?: continue
            break
        }
        assertEquals(SightingsActivity::class.java.name, sighting!!.component!!.className)
        // The sightings screen opens on list 1 in quick mode for species 1.
        assertEquals(1, sighting.getIntExtra("sightings-list-id-arg", 0))
        assertTrue(sighting.getBooleanExtra("sighting-quick-arg", false))
        assertEquals(1, sighting.getParcelableExtra<SpecieItem>("specie-arg")!!.id)
    }

    @Test
    fun aTotalPackageSubscriptionUnlocksEverySection() {
        // With the secondary options flag set, eggs, video and sounds all start locked. One
        // total_package subscription unlocks all three together.
        prefs.writeBool(PrefsManager.IAP_SECONDARY_OPTIONS_FLAG, true)
        open(1)
        assertEquals(listOf(R.drawable.btn_egg_download, R.drawable.btn_video_download, R.drawable.btn_audio_note_download),
            listOf(R.id.action_egg, R.id.action_video, R.id.action_sounds).map { icon(it) })
        buy(click(R.id.action_egg)!!, BillingClient.SkuType.SUBS, "sample.total_package.yearly")
        assertEquals(listOf(R.drawable.btn_egg, R.drawable.play_video, R.drawable.btn_audio_note),
            listOf(R.id.action_egg, R.id.action_video, R.id.action_sounds).map { icon(it) })
        assertEquals(ImageZoomActivity::class.java.name, click(R.id.action_egg)!!.component!!.className)
        // Sounds now open in place: no activity starts and the sound bar is visible.
        assertNull(click(R.id.action_sounds))
        assertEquals(View.VISIBLE, page.get().findViewById<View>(R.id.soundBar).visibility)
    }

    @Test
    fun aSoundsAndMapsSubscriptionOpensSoundsButNotEggs() {
        prefs.writeBool(PrefsManager.IAP_SECONDARY_OPTIONS_FLAG, true)
        open(1)
        // A sounds_maps subscription unlocks sounds only, so the egg still leads to the store.
        buy(click(R.id.action_sounds)!!, BillingClient.SkuType.SUBS, "sample.sounds_maps")
        assertNull(click(R.id.action_sounds))
        assertEquals(View.VISIBLE, page.get().findViewById<View>(R.id.soundBar).visibility)
        assertEquals(InAppProductsActivity::class.java.name, click(R.id.action_egg)!!.component!!.className)
    }
}
