/*
 * Robolectric tests of species comparison: selecting species from the list, gallery or grid in
 * compare mode, the compare grid and its image zoom, the per-device cap on selections, persistence
 * through preferences, and the mode strip whose locked modes lead to purchase. CompareManager
 * keeps the selection in static fields shared by every screen and every test, so setUp clears it
 * first. Species are added either through taps on real list rows, with the helpers from the list
 * tests, or directly into CompareManager.speciesCompared. saveSpeciesCompared then writes them to
 * preferences, and a fresh CompareActivity rebuilds its grid from there.
 */
package com.garrolix.baseapplication.ui.compare

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.ui.compare.CompareFragment.CompareMode
import com.garrolix.baseapplication.ui.compare.adapter.CompareAdapter
import com.garrolix.baseapplication.ui.compare.adapter.CompareToggleAdapter
import com.garrolix.baseapplication.ui.imagezoom.ImageZoomActivity
import com.garrolix.baseapplication.ui.products.InAppProductsActivity
import com.garrolix.baseapplication.ui.list.idle
import com.garrolix.baseapplication.ui.list.next
import com.garrolix.baseapplication.ui.list.startMain
import com.garrolix.baseapplication.ui.list.tapRow
import com.garrolix.baseapplication.util.PrefsManager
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class CompareTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // CompareManager state is static and would otherwise carry over from the previous test.
        CompareManager.isComparing = false
        CompareManager.speciesCompared.clear()
    }

    private fun tile(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

    private fun species(vararg ids: Int): List<SpecieItem> {
        // Fetches the species by id. The result is reordered to the order requested, and first
        // throws if an id is not found.
        val found = SpecieDataFetcher(DatabaseSingleton.getInstance(app), null).getMultipleSpeciesData(null, ArrayList(ids.toList()))
        return ids.map { id -> found.first { it.id == id } }
    }

    private fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { tile(list, it).findViewById<TextView>(R.id.title).text.toString() }

    private fun listInCompareMode(main: Activity) {
        // Opens the list view first, then turns on compare mode, so that row taps select species
        // instead of opening them.
        main.findViewById<View>(R.id.action_list).performClick()
        idle()
        main.findViewById<View>(R.id.action_compare).performClick()
        idle()
    }

    @Test
    fun speciesCheckedOnTheMainListAreComparedZoomedAndRemoved() {
        val controller = startMain()
        val main = controller.get()
        listInCompareMode(main)
        // Three rows are tapped, so three species are selected.
        for (row in listOf(0, 2, 3)) tapRow(main, R.id.listRecycler, row)
        val ids = CompareManager.speciesCompared.map { it.id }
        assertEquals(3, ids.size)

        main.findViewById<View>(R.id.action_compare_expand).performClick()
        val compare = next(main, CompareActivity::class.java)
        val grid = compare.findViewById<RecyclerView>(R.id.compare_recycler)
        assertEquals(3, grid.adapter!!.itemCount)
        assertEquals("Art A", tile(grid, 0).findViewById<TextView>(R.id.title).text.toString())

        // Tapping the first image in a tile opens the zoom screen with that species' image key.
        tile(grid, 0).findViewById<ViewPager>(R.id.viewPager).getChildAt(0).performClick()
        val zoom = shadowOf(compare).nextStartedActivity
        assertEquals(ImageZoomActivity::class.java.name, zoom.component!!.className)
        assertTrue(zoom.getStringExtra("image-local-key")!!.startsWith("sp1_"))

        tile(grid, 1).findViewById<ImageButton>(R.id.remove_specie).performClick()
        idle()
        assertEquals(2, grid.adapter!!.itemCount)
        // Removing a tile immediately saves the remaining ids, comma-separated in selection order,
        // here the first and third.
        assertEquals("${ids[0]},${ids[2]}", PrefsManager(app).getString(PrefsManager.COMPARED_SPECIES))

        compare.findViewById<View>(R.id.compare_expand).performClick()
        assertTrue(compare.isFinishing)
        // Resuming main applies the removal. The reset flag is consumed, and row 2's species,
        // which was removed, is no longer checked.
        controller.pause().resume()
        idle()
        assertFalse(CompareManager.resetFlag)
        assertFalse(tile(main.findViewById(R.id.listRecycler), 2).findViewById<CheckBox>(R.id.checkbox).isChecked)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onTabletsTwoSpeciesShowAsPagesInTheRightPaneAndModeTapsKeepWorking() {
        val main = startMain().get()
        listInCompareMode(main)
        // On sw600dp the comparison shows in the main screen's right pane instead of a separate
        // activity.
        val pane = main.supportFragmentManager.findFragmentById(R.id.fragment_right) as CompareFragment
        tapRow(main, R.id.listRecycler, 0)
        tapRow(main, R.id.listRecycler, 1)
        fun page(id: Int) = pane.childFragmentManager.findFragmentById(id)?.requireArguments()?.getParcelable<SpecieItem>("specie-arg")?.id
        // The first two selections fill the left and right pages in the order they were tapped.
        assertEquals(listOf(1, 2), listOf(page(R.id.compare_left_fragment), page(R.id.compare_right_fragment)))

        // Switching the compare mode must not stop list taps from working.
        tapRow(main, R.id.toggle_recycler, 2)
        // Tapping row 0 again deselects species 1, so species 2 moves to the left page and the
        // right page is left empty.
        tapRow(main, R.id.listRecycler, 0)
        assertEquals(2, page(R.id.compare_left_fragment))
        assertNull(page(R.id.compare_right_fragment))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onTabletsAGridOpenedInCompareModeKeepsTheComparePane() {
        val main = startMain().get()
        main.findViewById<View>(R.id.action_gallery).performClick()
        idle()
        main.findViewById<View>(R.id.action_compare).performClick()
        idle()
        // In compare mode the gallery tap opens a grid, and the compare pane must stay in the
        // right pane.
        tapRow(main, R.id.galleryRecycler, 0)
        tapRow(main, R.id.gridRecycler, 0)
        tapRow(main, R.id.gridRecycler, 1)
        val pane = main.supportFragmentManager.findFragmentById(R.id.fragment_right) as CompareFragment
        fun page(id: Int) = pane.childFragmentManager.findFragmentById(id)?.requireArguments()?.getParcelable<SpecieItem>("specie-arg")?.id
        // The pages follow the order of the selection, and exactly two species are selected.
        assertEquals(CompareManager.speciesCompared.map { it.id }, listOf(page(R.id.compare_left_fragment), page(R.id.compare_right_fragment)))
        assertEquals(2, CompareManager.speciesCompared.size)
    }

    @Test
    fun theSelectionIsCappedPerDeviceAndSurvivesARestart() {
        val all = species(1, 2, 3, 4, 5, 6, 7, 8)
        CompareManager.speciesCompared.addAll(all.take(7))
        // With the argument false, 7 entries still allow another and 8 do not.
        assertTrue(CompareManager.canAddAnotherSpecieToList(false))
        CompareManager.speciesCompared.add(all[7])
        assertFalse(CompareManager.canAddAnotherSpecieToList(false))
        // The same species are added again. The list accepts duplicates, which brings it to 15
        // entries.
        CompareManager.speciesCompared.addAll(all.take(7))
        // With the argument true the limit is higher: 15 entries allow another and 16 do not.
        assertTrue(CompareManager.canAddAnotherSpecieToList(true))
        CompareManager.speciesCompared.add(all[7])
        assertFalse(CompareManager.canAddAnotherSpecieToList(true))

        CompareManager.speciesCompared.clear()
        CompareManager.speciesCompared.addAll(species(5, 2, 7))
        CompareManager.saveSpeciesCompared(app)
        CompareManager.speciesCompared.clear()
        // The activity starts with an empty in-memory selection, so its tiles can only come from
        // the saved preferences, in the saved order 5, 2, 7.
        val compare = Robolectric.buildActivity(CompareActivity::class.java).setup().get()
        idle()
        assertEquals(listOf("Art E", "Art B", "Art G"), titles(compare.findViewById(R.id.compare_recycler)))
    }

    @Test
    fun lockedModesOpenThePurchasePageUntilBoughtAndSoundsPlay() {
        startMain()
        CompareManager.speciesCompared.addAll(species(1, 2, 3))
        CompareManager.saveSpeciesCompared(app)
        val controller = Robolectric.buildActivity(CompareActivity::class.java).setup()
        val compare = controller.get()
        idle()
        val grid = compare.findViewById<RecyclerView>(R.id.compare_recycler)
        val toggles = compare.findViewById<RecyclerView>(R.id.toggle_recycler)
        // Toggle strip positions in order, so tapMode can tap a mode by its index.
        val strip = listOf(CompareMode.PHOTOS, CompareMode.SOUNDS, CompareMode.MAPS, CompareMode.EGGS, CompareMode.TRACKS)
        fun tapMode(mode: CompareMode) = tapRow(compare, R.id.toggle_recycler, strip.indexOf(mode))
        fun mode() = (grid.adapter as CompareAdapter).mode

        // Maps needs no purchase and switches straight away.
        tapMode(CompareMode.MAPS)
        assertEquals(CompareMode.MAPS, mode())
        for (locked in listOf(CompareMode.EGGS, CompareMode.SOUNDS)) {
            tapMode(locked)
            // A locked mode opens the purchase page and leaves both the grid's mode and the
            // strip's selection on MAPS.
            assertEquals(InAppProductsActivity::class.java.name, shadowOf(compare).nextStartedActivity.component!!.className)
            assertEquals(CompareMode.MAPS, mode())
            assertEquals(CompareMode.MAPS, (toggles.adapter as CompareToggleAdapter).selected)
        }

        PrefsManager(app).writeBool("sample.eggs", true)
        PrefsManager(app).writeBool("sample.sounds", true)
        // Pause and resume makes the activity read the unlock flags again before the modes are
        // tried.
        controller.pause().resume()
        tapMode(CompareMode.EGGS)
        assertEquals(CompareMode.EGGS, mode())
        tapMode(CompareMode.SOUNDS)
        assertEquals(CompareMode.SOUNDS, mode())
        assertTrue(compare.findViewById<TextView>(R.id.toggle_text).text.isNotBlank())
        val pager = tile(grid, 0).findViewById<ViewPager>(R.id.viewPager)
        // The audio comment must sit inside the pager rather than being cut off below it.
        assertTrue(pager.getChildAt(0).findViewById<View>(R.id.tv_audio_comment).bottom <= pager.height)
        // Gives every media source a 1000 ms duration so that the shadow player can prepare and
        // play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val play = tile(grid, 0).findViewById<ImageView>(R.id.bt_play)
        play.performClick()
        assertEquals(R.drawable.ic_pause, shadowOf(play.drawable).createdFromResId)
        tapMode(CompareMode.PHOTOS)
        // Leaving sound mode stops playback, so the button goes back to the play icon.
        assertEquals(R.drawable.ic_play, shadowOf(play.drawable).createdFromResId)
    }
}
