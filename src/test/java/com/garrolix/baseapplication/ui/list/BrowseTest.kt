/*
 * Walks the species browser from a real app start. startMain runs the splash on the shipped
 * content and builds MainActivity from the intent the splash started. From there the tests tap
 * through the carousel, gallery, subcategory screen, grid, list and group views, checking row
 * counts, titles and the species ids that reach the species page or the right-hand pane. Every tap
 * or text change is followed by idle, so posted work and fragment transactions run before anything
 * is read. Tablet layouts are chosen with the sw600dp qualifier, where grids and the selected
 * species show in MainActivity's panes.
 */
package com.garrolix.baseapplication.ui.list

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.ui.MainActivity
import com.garrolix.baseapplication.ui.identification.IdentificationActivityFragment
import com.garrolix.baseapplication.ui.intro.SplashActivity
import com.garrolix.baseapplication.ui.list.adapter.StdGridAdapter
import com.garrolix.baseapplication.ui.list.adapter.StdListAdapter
import com.garrolix.baseapplication.ui.monograph.MonographActivity
import com.garrolix.baseapplication.util.PrefsManager
import com.mancj.materialsearchbar.MaterialSearchBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Advances the main looper by 100 ms, which runs tasks posted with short delays as well as those
 * already due.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/** Launcher → Splash → MainActivity on the shipped content (German UI, names de, en_GB, la), onboarding seen. */
fun startMain(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    // Both flags are written before the splash runs, so they are already in place when
    // MainActivity starts.
    MainActivity.informationalPopupsDisplayed = true
    PrefsManager(app).writeBool("ON_BOARDING_DISPLAYED_ALREADY", true)
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    // Three seconds covers the splash's database load and its hand-over, which SplashActivityTest
    // sees after 100 + 2500 ms. By now the splash has started MainActivity.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    // MainActivity is built from the intent the splash started, so it gets the same extras it
    // would get in the app.
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().also { idle() }
}

fun <T : Activity> next(from: Activity, type: Class<T>): T {
    // Takes the next intent the activity started and fails if it names another class. It then
    // builds and sets up that class from the same intent and idles.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
}

/** Taps row [position] of the recycler [id] and returns the recycler. */
fun tapRow(activity: Activity, id: Int, position: Int): RecyclerView {
    val list = activity.findViewById<RecyclerView>(id)
    // Scrolling first gives the row at position a bound view holder, which
    // findViewHolderForAdapterPosition needs. The second idle lets the work from the click run.
    list.scrollToPosition(position)
    idle()
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
    return list
}

fun type(bar: MaterialSearchBar, text: String) {
    (bar.placeHolderView as EditText).setText(text)
    idle()
}

@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    private fun pane(a: MainActivity, id: Int = R.id.fragment): Fragment = a.supportFragmentManager.findFragmentById(id)!!
    /**
     * The right pane's specie-arg argument holds the SpecieItem of the selected species; the tests
     * compare its id.
     */
    private fun rightPaneSpecie(a: MainActivity) = pane(a, R.id.fragment_right).requireArguments().getParcelable<SpecieItem>("specie-arg")!!.id
    private fun openGallery(a: MainActivity) {
        val carousel = pane(a) as CarouselFragment
        // The gallery is opened from the carousel entry tagged LEXICON, wherever that entry sits
        // in the list.
        tapRow(a, R.id.carouselRecycler, carousel.items.indexOfFirst { it.tag == "LEXICON" })
    }

    @Test
    fun galleryLeadsThroughSubcategoriesAndTheSpeciesGridToTheSpeciesPage() {
        val main = startMain().get()
        openGallery(main)
        assertNotNull(main.findViewById<ImageView>(R.id.header_image).drawable)
        // Gallery row 0 leads straight to a grid: MainActivity starts GridActivity with species
        // path 1. The gallery itself has three rows.
        assertEquals(3, tapRow(main, R.id.galleryRecycler, 0).adapter!!.itemCount)
        val leaf = shadowOf(main).nextStartedActivity
        assertEquals(GridActivity::class.java.name, leaf.component!!.className)
        assertEquals("1", leaf.getStringExtra("species-path-arg"))

        // Row 2 opens GalleryIDActivity titled with the group name. A subcategory's grid title
        // joins group and part with a slash.
        tapRow(main, R.id.galleryRecycler, 2)
        val subcategories = next(main, GalleryIDActivity::class.java)
        assertEquals("Gruppe C", subcategories.findViewById<android.widget.TextView>(R.id.toolbarTitle).text.toString())
        assertEquals(2, tapRow(subcategories, R.id.rv_gallery_id, 0).adapter!!.itemCount)
        val grid = next(subcategories, GridActivity::class.java)
        assertEquals("Gruppe C / Teil C1", grid.findViewById<android.widget.TextView>(R.id.toolbarTitle).text.toString())
        // Cell 1 of the two-cell grid opens the species page for species 6.
        assertEquals(2, tapRow(grid, R.id.gridRecycler, 1).adapter!!.itemCount)
        val page = shadowOf(grid).nextStartedActivity
        assertEquals(MonographActivity::class.java.name, page.component!!.className)
        assertEquals(6, page.getParcelableExtra<SpecieItem>("specie-arg")!!.id)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onTabletsGridsOpenInTheMainPaneAndSelectASpecies() {
        val controller = startMain()
        val main = controller.get()
        openGallery(main)
        // Subcategories left with back push nothing
        val gallery = pane(main)
        val depth = main.supportFragmentManager.backStackEntryCount
        tapRow(main, R.id.galleryRecycler, 2)
        // The first subcategory screen is answered with RESULT_CANCELED, which must leave both the
        // main pane and the back-stack depth unchanged.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(gallery to depth, pane(main) to main.supportFragmentManager.backStackEntryCount)
        // Clears the starts recorded so far, so next() below reads the second start of
        // GalleryIDActivity.
        shadowOf(main).clearNextStartedActivities()

        tapRow(main, R.id.galleryRecycler, 2)
        val subcategories = next(main, GalleryIDActivity::class.java)
        tapRow(subcategories, R.id.rv_gallery_id, 1)
        assertTrue(subcategories.isFinishing)
        // Picking subcategory 1 finishes the subcategory screen with a result. Feeding that result
        // to MainActivity puts a one-cell grid in the main pane and species 8 in the right pane.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(subcategories).resultIntent)
        idle()
        assertEquals(1, (pane(main).requireView().findViewById<RecyclerView>(R.id.gridRecycler)).adapter!!.itemCount)
        assertEquals(8, rightPaneSpecie(main))

        // Back returns to the gallery, where tapping row 1 selects species 3 in the right pane.
        main.onBackPressed()
        idle()
        tapRow(main, R.id.galleryRecycler, 1)
        assertEquals(3, rightPaneSpecie(main))

        // The identification results live in static fields of IdentificationActivityFragment. With
        // the activated flag set, a pause and resume of MainActivity shows them as a grid in the
        // main pane and selects species 2, the chosen single species.
        IdentificationActivityFragment.selectedSpeciesForTablet = arrayListOf(1, 2, 4)
        IdentificationActivityFragment.selectedSingularSpeciesForTablet = 2
        IdentificationActivityFragment.speciesIdentifiedActivatedFlag = true
        controller.pause().resume()
        idle()
        assertTrue(pane(main) is GridFragment)
        assertEquals(2, rightPaneSpecie(main))
    }

    @Test
    fun listIsSortedAndFilteredByItsSearchBar() {
        val main = startMain().get()
        openGallery(main)
        // The list action shows the species as a list of seven rows.
        main.findViewById<View>(R.id.action_list).performClick()
        idle()
        val list = main.findViewById<RecyclerView>(R.id.listRecycler)
        assertEquals(7, list.adapter!!.itemCount)
        list.scrollToPosition(6)
        idle()
        val endemic = list.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<TextView>(R.id.tv_checkbox_label)
        // Row 6 is an endemic species: its label reads E in white.
        assertEquals("E" to main.getColor(R.color.white), endemic.text.toString() to endemic.currentTextColor)
        // The text species d leaves one row, and tapping it opens species 4.
        type(main.findViewById(R.id.searchView), "species d")
        assertEquals(1, tapRow(main, R.id.listRecycler, 0).adapter!!.itemCount)
        assertEquals(4, shadowOf(main).nextStartedActivity.getParcelableExtra<SpecieItem>("specie-arg")!!.id)
        // Clearing the search text brings back the seven rows.
        type(main.findViewById(R.id.searchView), "")
        assertEquals(7, list.adapter!!.itemCount)
    }

    @Test
    fun offlineARowOrCellWithoutAThumbnailDropsThePreviousSpeciesImage() {
        val main = startMain().get()
        val prefs = PrefsManager(main)
        val sdf = SpecieDataFetcher(DatabaseSingleton.getInstance(main), prefs)
        val (shown, other) = sdf.getMultipleSpeciesData(toSpecificIds = arrayListOf(1, 2))
        // Species 1 is shown first, then a copy of species 2 whose only image is missing.jpg.
        // Binding both into the same holder checks that the second bind leaves the image empty
        // instead of keeping species 1's picture.
        val items = arrayListOf(shown, SpecieItem(other.id, other.path, other.names, arrayListOf("missing.jpg")).apply { criteria = other.criteria })
        for ((adapter, image) in listOf(StdListAdapter(items, main, main, prefs.getLanguagePrefs(), true, sdf) to R.id.image,
                StdGridAdapter(items, main, main, prefs.getLanguagePrefs(), true, sdf) to R.id.grid_image)) {
            @Suppress("UNCHECKED_CAST")
            val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // A bare FrameLayout serves as the parent for inflation, and view type 0 is used for
            // both adapters.
            val holder = rows.createViewHolder(FrameLayout(main), 0)
            rows.bindViewHolder(holder, 0)
            assertNotNull(holder.itemView.findViewById<ImageView>(image).drawable)
            rows.bindViewHolder(holder, 1)
            assertNull(holder.itemView.findViewById<ImageView>(image).drawable)
        }
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun groupListFiltersItsGroupsAndKeepsThemOnceAfterTheSearchPane() {
        val main = startMain().get()
        openGallery(main)
        // The test switches to groups, opens the search pane and comes back. The groups must not
        // be added a second time: there are still two, with four and three species.
        main.findViewById<View>(R.id.action_group).performClick()
        idle()
        main.findViewById<View>(R.id.action_search).performClick()
        idle()
        main.onBackPressed()
        idle()
        val groups = main.findViewById<ExpandableListView>(R.id.expandableListView)
        assertEquals(2, groups.expandableListAdapter.groupCount)
        assertEquals(listOf(4, 3), (0..1).map { groups.expandableListAdapter.getChildrenCount(it) })

        // Art e narrows the list to one group. Expanding it and laying out the list puts its first
        // species at child index 1, below the group header, and tapping it selects species 5.
        type(main.findViewById(R.id.searchView), "Art e")
        assertEquals(1, groups.expandableListAdapter.groupCount)
        groups.expandGroup(0)
        groups.layout(0, 0, 1000, 2000)
        groups.getChildAt(1).performClick()
        idle()
        assertEquals(5, rightPaneSpecie(main))
        // Clearing the text brings both groups back.
        type(main.findViewById(R.id.searchView), "")
        assertEquals(2, groups.expandableListAdapter.groupCount)
    }
}
