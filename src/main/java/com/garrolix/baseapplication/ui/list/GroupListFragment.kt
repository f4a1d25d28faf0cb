/*
 * Shows species grouped by category in an expandable list, with a search bar that filters the
 * groups as the user types. When the view is created, setGroupData reads category-to-monograph
 * rows from the database, attaches the matching loaded species to each category and installs the
 * adapter. The full result is kept in groupedSpecies. The text watcher then switches the adapter
 * between that full list and a filtered copy, and turns the search text red when no category
 * matches. The host listener is set in onAttach and cleared in onDetach, and it must be present
 * when the view is created for an adapter to exist.
 */
package com.garrolix.baseapplication.ui.list

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import com.mancj.materialsearchbar.MaterialSearchBar
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.CategoryItem
import com.garrolix.baseapplication.data.model.CategorySpeciesItem
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.ui.list.adapter.GroupListAdapter
import com.garrolix.baseapplication.ui.search.SearchController
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager

class GroupListFragment : Fragment(), MaterialSearchBar.OnSearchActionListener {
    private var listener: SpecieSelectedListener? = null
    private lateinit var sdf: SpecieDataFetcher
    private var listView : ExpandableListView? = null
    private var adapter : GroupListAdapter? = null
    private var searchView : MaterialSearchBar? = null
    /**
     * The full grouped result, rebuilt by setGroupData; the search falls back to it whenever the
     * text is cleared.
     */
    private var groupedSpecies : ArrayList<CategorySpeciesItem> = ArrayList<CategorySpeciesItem>()
    /**
     * The latest filtered result, replaced on every non-empty text change.
     */
    private var searchedCategories : ArrayList<CategorySpeciesItem> = ArrayList<CategorySpeciesItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefsManager = PrefsManager(requireContext())
        listView = view.findViewById(R.id.expandableListView)
        this.setGroupData(prefsManager)
        val localization = LocalizationManager(requireContext())
        // Locales handed to the search filter, locale one before locale two; an unset one is
        // skipped, so the list may be empty.
        val preferredLocales = ArrayList<String>()
        val localeOne = prefsManager.getString("PREF_LOCALE_ONE")
        if (localeOne != null) { preferredLocales.add(localeOne) }
        val localeTwo = prefsManager.getString("PREF_LOCALE_TWO")
        if (localeTwo != null){ preferredLocales.add(localeTwo)}

        // Search bar set up
        searchView = view.findViewById(R.id.searchView)
        // Placeholder and hint both show the same localized word.
        searchView?.setPlaceHolder(localization.getLocalizedWord("SEARCH"))
        searchView?.setHint(localization.getLocalizedWord("SEARCH"))
        searchView?.placeHolderView?.gravity = Gravity.CENTER
        searchView?.findViewById<MaterialSearchBar>(R.id.searchView)?.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?,start: Int,count: Int,after: Int) {}
            override fun onTextChanged(s: CharSequence?,start: Int,before: Int,count: Int) {}
            override fun afterTextChanged(searchedText: Editable?) {
                // Clearing the text restores every group without running the filter.
                if (searchedText != null && searchedText.length == 0) {
                    adapter?.updateItems(groupedSpecies)
                } else {
                    // filter categories on search
                    searchedCategories = SearchController.filterCategories(groupedSpecies, searchedText.toString(), preferredLocales)
                    // Change text color dependent on results
                    searchView?.setTextColor(
                        // If at least one category matches, the text in the search bar is valid
                        requireContext().getColor(
                            if (searchedCategories.size > 0) {
                                R.color.mainTextColor
                            } else {
                                R.color.red
                            }
                        )
                    )
                    adapter?.updateItems(searchedCategories)
                }
            }
        })
        // Confirming a search only hides the keyboard; filtering already happens in the text
        // watcher.
        searchView?.setOnSearchActionListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_group_list, container, false)
    }

    /**
     * Does nothing when no adapter was created.
     */
    fun resetListView() {
        this.adapter?.notifyDataSetChanged()
    }

    /*
    *   Function to set all the groups in ExpandablelistView
     */
    private fun setGroupData(prefsManager: PrefsManager){
        // This locale is used by the adapter and the sort and defaults to "de". The query below
        // uses localeId instead.
        val locale = prefsManager.getString("PREF_LOCALE_ONE") ?: "de"
        val db = DatabaseSingleton.getInstance(requireContext().applicationContext)
        val groups = ArrayList<CategorySpeciesItem>()
        // Cleared first so that a repeated call does not append the groups twice.
        groupedSpecies.clear()
        val queryDb = DatabaseSingleton.getInstance(requireContext().applicationContext)
        val localeId = prefsManager.getInt("PREF_CURRENT_LOCALE_ID")
        val uiLocale = prefsManager.getString("PREF_CURRENT_UI_LOCALE")
        // Each row pairs one category name with one monograph in the criteria set given by
        // R.integer.criteria_groups. Only category names in language localeId are kept, and rows
        // arrive ordered by criteria id.
        val cursor = queryDb.rawQuery(
            "SELECT criteria.name, criteria_sets_to_monographs.criteria_sets_id, criteria_sets_to_monographs.criteria_id, monographs.title, monographs.monographs_id\n" +
                    "FROM criteria_sets_to_monographs\n" +
                    "INNER JOIN monographs on criteria_sets_to_monographs.monographs_id = monographs.monographs_id\n" +
                    "INNER JOIN criteria on criteria_sets_to_monographs.criteria_id = criteria.criteria_id\n" +
                    "WHERE criteria_sets_to_monographs.criteria_sets_id = ? AND criteria.language = ?\n" +
                    "ORDER BY criteria_sets_to_monographs.criteria_id ASC;",
            arrayOf(this.requireContext().resources.getInteger(R.integer.criteria_groups).toString(), localeId.toString())
        )

        // Rows are grouped by category name, not by criteria id, in first-seen order. Example:
        // rows (Trees, 5), (Trees, 8), (Shrubs, 2) give Trees with ids [5, 8], then Shrubs with
        // [2]. Each row scans the groups list to find its group.
        while (cursor.moveToNext()) {
            val categoryName = cursor.getString(0)
            val group = groups.firstOrNull { it.category.title == categoryName }
            val monographId = cursor.getInt(4)
            if (group == null) {
                // Only the title of the new category is filled; the lookup above compares on that
                // title.
                val newGroup = CategorySpeciesItem(CategoryItem("", 0, categoryName, "", "", 0), ArrayList<SpecieItem>())
                newGroup.monographIds.add(monographId)
                groups.add(newGroup)
            } else {
                group.monographIds.add(monographId)
            }
        }
        cursor.close()
        val fetcher = SpecieDataFetcher(queryDb, prefsManager)
        // All species are loaded once, with the blocked criteria applied, and then matched to the
        // ids in memory.
        val allSpecies = fetcher.getMultipleSpeciesData(blockCriteria = fetcher.getBlockedCriteria(requireContext()))
        groups.forEach { group -> group.monographIds.forEach { monographId ->
            val specie = allSpecies.firstOrNull { it.id == monographId }
            // Ids with no species among the loaded ones are skipped.
            if (specie != null) {
                group.species.add(specie)
            }
        } }
        groups.forEach {
            // Groups left with no species are not shown. The species in each group are sorted by
            // the displayed name locale.
            group -> if (group.species.size > 0) {
                val comparator = LocalizedNameComparator(locale)
                group.species = ArrayList(group.species.sortedWith(comparator))
                this.groupedSpecies.add(group)
            }
        }
        sdf = SpecieDataFetcher(db, prefsManager)
        // Without a listener no adapter is built, so the list view gets null, the list stays empty
        // and resetListView does nothing.
        adapter = this.listener?.let { GroupListAdapter(requireContext(), groupedSpecies, it, locale, prefsManager.getBool("PREF_CONTENT_OFFLINE"), sdf) }
        listView?.setAdapter(adapter)
    }

    /**
     * onAttach runs before onViewCreated, so the listener is normally set by the time setGroupData
     * builds the adapter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SpecieSelectedListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement SpecieSelectedListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Once detached, the listener is null, so a later setGroupData would build no adapter.
        listener = null
    }

    // Search bar call functions
    override fun onSearchStateChanged(enabled: Boolean) {

    }
    /**
     * Hides the soft keyboard when a search is confirmed; the results are already shown by the
     * text watcher.
     */
    override fun onSearchConfirmed(text: CharSequence?) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Find the currently focused view, so we can grab the correct window token from it.
        var view = requireActivity().currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
    /**
     * Search bar button clicks are ignored.
     */
    override fun onButtonClicked(buttonCode: Int) {

    }
}
