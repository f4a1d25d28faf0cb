/*
 * Shows a searchable list of species names so the user can pick one species for a sighting, then
 * returns to the previous screen. onCreateView builds the RecyclerView and adapter. onViewCreated
 * then loads species from the database into specieNames, two entries per species, and wires the
 * search bar so each text change filters that list into specieNamesTmp, which the adapter
 * displays. Tapping an entry writes its species into the activity-scoped
 * SightingSelectionViewModel and pops the back stack, as the back button does.
 */
package com.garrolix.baseapplication.ui.sightings

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mancj.materialsearchbar.MaterialSearchBar
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.ui.sightings.adapter.OnSightingSpecieSelectedListener
import com.garrolix.baseapplication.ui.sightings.adapter.SightingSpeciesListAdapter
import com.garrolix.baseapplication.ui.sightings.viewmodel.SightingSelectionViewModel
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import java.util.Locale

class SpecieNamesFragment : Fragment(), OnSightingSpecieSelectedListener, MaterialSearchBar.OnSearchActionListener {
    private lateinit var selectionViewModel: SightingSelectionViewModel

    /**
     * specieNames is the full sorted list and is only filled once; specieNamesTmp is the subset
     * currently handed to the adapter.
     */
    private var specieNames = ArrayList<SpecieNameSelection>()
    private var specieNamesTmp = ArrayList<SpecieNameSelection>()
    private var adapter: SightingSpeciesListAdapter? = null

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the callback is removed with the
        // fragment; it uses navController, which is only assigned at the end of onViewCreated.
        val callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBackButtonPressed()
        }
        callback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than the fragment, so the chosen species outlives this
        // fragment after it is popped.
        selectionViewModel = requireActivity().let { ViewModelProvider(it).get(
            SightingSelectionViewModel::class.java) }

        // Uses adapter!!, which is safe to dereference here only because onCreateView runs before
        // onViewCreated.
        getSpecieNames()

        val localizationManager = LocalizationManager(requireContext())
        view.findViewById<MaterialSearchBar>(R.id.searchView).setPlaceHolder(localizationManager.getLocalizedWord("SEARCH"))
        view.findViewById<MaterialSearchBar>(R.id.searchView).setHint(localizationManager.getLocalizedWord("SEARCH"))
        view.findViewById<MaterialSearchBar>(R.id.searchView).placeHolderView.gravity = Gravity.CENTER
        view.findViewById<MaterialSearchBar>(R.id.searchView).addTextChangeListener(object :
            TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(searchedText: Editable?) {
                // The list is rebuilt from specieNames on each change, in its sorted order.
                specieNamesTmp.clear()
                // An empty query restores every entry.
                if (searchedText != null && searchedText.isEmpty()) {
                    specieNamesTmp.addAll(specieNames)
                } else {
                    for (specie in specieNames) {
                        // Case-insensitive substring match, e.g. typing "OWL" keeps "Barn owl"
                        // because both sides become lowercase under Locale.ROOT.
                        if (specie.name.lowercase(Locale.ROOT).contains(searchedText.toString().lowercase(Locale.ROOT))) {
                            specieNamesTmp.add(specie)
                        }
                    }
                }
                adapter!!.setLists(specieNamesTmp)
            }
        })
        view.findViewById<MaterialSearchBar>(R.id.searchView).setOnSearchActionListener(this)

        // Looked up from the view, so popping works for both the back button and a selection.
        navController = Navigation.findNavController(view)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =  inflater.inflate(R.layout.fragment_specie_names, container, false)

        view.findViewById<RecyclerView>(R.id.nameRecycler).layoutManager = LinearLayoutManager(context)
        adapter = SightingSpeciesListAdapter(requireContext(), this)
        view.findViewById<RecyclerView>(R.id.nameRecycler).adapter = adapter

        return view
    }

    private fun handleBackButtonPressed() {
        navController.popBackStack()
    }

    private fun getSpecieNames() {
        val prefsManager = PrefsManager(requireContext())
        // Both values are keys into each species' names map; localeOne is only used when the UI
        // locale has no name.
        val uiLocale = prefsManager.getString("PREF_CURRENT_UI_LOCALE")
        val localeOne = prefsManager.getString("PREF_LOCALE_ONE")

        val specieFetcher = SpecieDataFetcher(DatabaseSingleton.getInstance(requireContext()), PrefsManager(requireContext()))
        val specieList = specieFetcher.getMultipleSpeciesData()

        // The scientific-name key comes from a string resource rather than from preferences.
        val scientificLocale = requireContext().resources.getString(R.string.sightings_sort_latin_locale)

        // Each species is listed twice: once under its localized name and once under its scientific name
        for (specie in specieList) {
            // Each species needs a name under the current UI locale or PREF_LOCALE_ONE, and one
            // under the scientific locale. Otherwise a !! here throws.
            if (specie.names?.containsKey(uiLocale) == true) {
                specieNames.add(SpecieNameSelection(specie.names[uiLocale]!!, specie))
            } else {
                specieNames.add(SpecieNameSelection(specie.names?.get(localeOne)!!, specie))
            }

            specieNames.add(SpecieNameSelection(specie.names[scientificLocale]!!, specie))
        }

        // Sorted by plain String order, so uppercase sorts before lowercase ("Zebra" before
        // "aardvark").
        specieNames.sortBy { it.name }
        // Before any search, the displayed list equals the full list.
        specieNamesTmp.addAll(specieNames)
        specieNamesTmp = ArrayList(specieNamesTmp.sortedBy { it.name })
        adapter!!.setLists(specieNamesTmp)
    }

    /**
     * Called by the adapter for a tapped row. Only the species is stored, so the localized and
     * scientific rows of one species select the same thing.
     */
    override fun onSightingSpecieSelected(specieName: SpecieNameSelection) {
        selectionViewModel.updateSpecieItem(specieName.specie)
        handleBackButtonPressed()
    }

    override fun onSearchStateChanged(enabled: Boolean) { }

    /**
     * Confirming a search only hides the keyboard, since filtering already happens on each text
     * change. When nothing has focus, a new View's window token is used instead.
     */
    override fun onSearchConfirmed(text: CharSequence?) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((requireActivity().currentFocus ?: View(activity)).windowToken, 0)
    }

    /**
     * Search bar button clicks are ignored.
     */
    override fun onButtonClicked(buttonCode: Int) { }
}
