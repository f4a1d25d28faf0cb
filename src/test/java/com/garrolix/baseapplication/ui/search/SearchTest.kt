/*
 * Robolectric tests for species search. On a phone, the search screen counts hits while the user
 * types, and a confirmed search opens the hits in a grid. On a sw600dp tablet, a confirmed search
 * filters the list inside the main screen. SearchController's two filters are also checked
 * directly on hand-built species. The UI tests use the startMain, next, type and idle helpers
 * shared with the list tests.
 */
package com.garrolix.baseapplication.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.CategoryItem
import com.garrolix.baseapplication.data.model.CategorySpeciesItem
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.ui.list.GridActivity
import com.garrolix.baseapplication.ui.list.ListFragment
import com.garrolix.baseapplication.ui.list.idle
import com.garrolix.baseapplication.ui.list.next
import com.garrolix.baseapplication.ui.list.startMain
import com.garrolix.baseapplication.ui.list.type
import com.mancj.materialsearchbar.MaterialSearchBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Fires the search action on the bar's text field, as the keyboard's search key would. It then
     * idles so the resulting screen change has happened before the caller looks for it.
     */
    private fun confirm(bar: MaterialSearchBar) {
        (bar.placeHolderView as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    @Test
    fun hitsAreCountedWhileTypingAndConfirmedHitsOpenAsAGrid() {
        val main = startMain().get()
        main.findViewById<View>(R.id.action_search).performClick()
        val search = next(main, SearchActivity::class.java)
        val bar = search.findViewById<MaterialSearchBar>(R.id.searchBar)
        val hits = search.findViewById<TextView>(R.id.searchResults)
        // The counter reads zero before anything is typed. "species " matches seven entries, and
        // "Art C" matches just one.
        assertEquals("Treffer  0", hits.text.toString())
        type(bar, "species ")
        assertEquals("Treffer  7", hits.text.toString())
        type(bar, "Art C")
        assertEquals("Treffer  1", hits.text.toString())

        confirm(bar)
        val grid = next(search, GridActivity::class.java)
        // The grid opened by a search carries the search title and holds exactly the hits counted
        // before confirming.
        assertEquals("Suche", grid.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals(1, grid.findViewById<RecyclerView>(R.id.gridRecycler).adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onTabletsAConfirmedSearchFiltersTheList() {
        // With the sw600dp qualifier the search bar lives in the main screen, and the confirmed
        // search narrows the ListFragment there to the one hit.
        val main = startMain().get()
        main.findViewById<View>(R.id.action_search).performClick()
        idle()
        type(main.findViewById(R.id.searchBar), "Art B")
        confirm(main.findViewById(R.id.searchBar))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment) is ListFragment)
        assertEquals(1, main.findViewById<RecyclerView>(R.id.listRecycler).adapter!!.itemCount)
    }

    @Test
    fun onlyTheGivenNameLanguagesAreMatchedAndGroupsAreCopied() {
        // Builds a species with a German, an English and a Latin name; only "de" and "en_GB" are
        // passed as name languages below.
        fun specie(id: Int, de: String, la: String) = SpecieItem(id, "1", hashMapOf("de" to de, "en_GB" to "Species $id", "la" to la), arrayListOf("a.jpg"))
        val species = arrayListOf(specie(1, "Amsel", "Turdus merula"), specie(2, "Buchfink", "Fringilla coelebs"))
        val locales = arrayListOf("de", "en_GB")
        // Matching ignores case and accepts part of a name: "FINK" hits "Buchfink".
        assertEquals(listOf(2), SearchController.filterSpecies(species, "FINK", locales).map { it.id })
        // English names are matched too: "species 1" hits only Species 1.
        assertEquals(listOf(1), SearchController.filterSpecies(species, "species 1", locales).map { it.id })
        // The Latin name is outside the given languages, so "Turdus" finds nothing.
        assertEquals(0, SearchController.filterSpecies(species, "Turdus", locales).size)

        // A single group holding both species.
        val groups = arrayListOf(CategorySpeciesItem(CategoryItem("", 0, "G", "", "", 0), species))
        val found = SearchController.filterCategories(groups, "amsel", locales)
        // The result group holds only the matching species while the input group keeps both, so
        // filterCategories works on a copy.
        assertEquals(listOf(1), found[0].species.map { it.id })
        assertEquals(2, groups[0].species.size)
        // A group with no matching species is dropped altogether.
        assertEquals(0, SearchController.filterCategories(groups, "xyz", locales).size)
    }
}
