/*
 * Loads the species list once when the fragment is created, filters it live as the user types, and
 * shows the hit count under the search bar. The text watcher keeps searchedTxt, searchedSpecies
 * and resultsFound in step, and onSearchConfirmed reads them to pass the result to the host
 * activity, which onAttach requires to implement SpeciesSearchListener. On tablets the toolbar is
 * hidden and only the query text is passed on, while phones get the filtered list.
 */
package com.garrolix.baseapplication.ui.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.mancj.materialsearchbar.MaterialSearchBar
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.view.AutoResizeTextView
import com.garrolix.baseapplication.util.view.CustomFontTextView

class SearchFragment : Fragment(), MaterialSearchBar.OnSearchActionListener {

    private lateinit var species: ArrayList<SpecieItem>
    /**
     * Replaced with a new list on each edit rather than changed in place, so a list already passed
     * to the listener is not changed by later typing.
     */
    private var searchedSpecies: ArrayList<SpecieItem> = ArrayList()
    private var listener: SpeciesSearchListener? = null
    /**
     * Always equals searchedSpecies.size and gates onSearchConfirmed, which ignores confirmation
     * when it is zero.
     */
    private var resultsFound = 0
    private var isTablet = false
    private var searchedTxt: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full list is read here, before onCreateView, so the lateinit species is set before
        // the text watcher can filter it.
        species = DatabaseSingleton.getInstance(requireContext().applicationContext)
            .let { SpecieDataFetcher(it, PrefsManager(requireContext())) }
            .let { fetcher ->
                fetcher.getMultipleSpeciesData(
                    blockCriteria = fetcher.getBlockedCriteria(requireContext())
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val localizationManager = LocalizationManager(requireContext())
        val prefsManager = PrefsManager(requireContext())
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        val number_of_hits = localizationManager.getLocalizedWord("NUMBER_OF_HITS", "Number of hits")!!.replace("%lu","")

        view.findViewById<CustomFontTextView>(R.id.searchInstruction).text =
            localizationManager.getLocalizedWord("SEARCH_FOR_THE_FIRST_TWO_LANGUAGES")
        view.findViewById<MaterialSearchBar>(R.id.searchBar).setPlaceHolder(localizationManager.getLocalizedWord("SEARCH"))
        view.findViewById<MaterialSearchBar>(R.id.searchBar).setHint(localizationManager.getLocalizedWord("SEARCH"))
        view.findViewById<AutoResizeTextView>(R.id.toolbarTitle).text = localizationManager.getLocalizedWord("SEARCH")

        // A null context gives false, so the phone layout is the fallback.
        isTablet = context?.resources?.getBoolean(R.bool.isTablet) == true
        if (isTablet) {
            view.findViewById<RelativeLayout>(R.id.action_bar).visibility = View.GONE
        }

        // Both locale preferences must be set before this view is created, because the !! calls
        // throw otherwise. The two values are passed to every filterSpecies call.
        val localesPreffered = ArrayList<String>()
        localesPreffered.add(prefsManager.getString("PREF_LOCALE_ONE")!!)
        localesPreffered.add(prefsManager.getString("PREF_LOCALE_TWO")!!)

        view.findViewById<MaterialSearchBar>(R.id.searchBar).addTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Only trailing whitespace is trimmed, so "oak " searches as "oak" but leading
                // spaces are kept. Input of only spaces counts as empty, which resets the count to
                // zero without filtering.
                searchedTxt = text.toString().trimEnd()
                if(searchedTxt.isEmpty()) {
                    resultsFound = 0
                    searchedSpecies = ArrayList()
                } else {
                    searchedSpecies = SearchController.filterSpecies(species, searchedTxt, localesPreffered)
                    resultsFound = searchedSpecies.size
                }
                view.findViewById<CustomFontTextView>(R.id.searchResults).text = number_of_hits + " " + resultsFound
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        view.findViewById<ImageButton>(R.id.back).setOnClickListener {
            requireActivity().finish()
        }
        view.findViewById<MaterialSearchBar>(R.id.searchBar).setOnSearchActionListener(this)
        view.findViewById<CustomFontTextView>(R.id.searchResults).text = number_of_hits + " " + resultsFound
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SpeciesSearchListener) {
            listener = context
        } else {
            // Attaching to a host that lacks the interface fails at once rather than silently
            // dropping search results.
            throw RuntimeException("$context must implement SpeciesSearchListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Once cleared, the listener?. calls in onSearchConfirmed do nothing until the fragment is
        // attached again.
        listener = null
    }

    /**
     * The text argument is unused. The trimmed searchedTxt and the list from the last text change
     * are sent instead.
     */
    override fun onSearchConfirmed(text: CharSequence?) {
        // Tablets pass the query text, phones pass the filtered species
        if (resultsFound > 0) {
            if(isTablet) {
                listener?.onSpeciesSearched(searchedTxt)
            } else {
                listener?.speciesSearched(searchedSpecies)
            }
        }
    }

    /**
     * Both of these callbacks are required by OnSearchActionListener and do nothing here.
     */
    override fun onButtonClicked(buttonCode: Int) {}

    override fun onSearchStateChanged(enabled: Boolean) {}

    /**
     * The host must implement both methods: which one is called depends on isTablet.
     */
    interface SpeciesSearchListener {
        fun speciesSearched(species: ArrayList<SpecieItem>)
        fun onSpeciesSearched(text: String)
    }
}
