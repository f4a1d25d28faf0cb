/*
 * Shows species in a two-column grid, either taken from a parcelable list in its arguments or
 * loaded from the database in onCreate by a list of ids or by a path. The host activity must
 * implement SpecieSelectedListener. onAttach stores it before onCreate, which on tablets reports
 * one species as selected right away, and onCreateView hands the same listener to the grid
 * adapter. The species list is settled once onCreate ends, and onCreateView builds the adapter
 * over it.
 */
package com.garrolix.baseapplication.ui.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.ui.list.adapter.StdGridAdapter
import com.garrolix.baseapplication.util.PrefsManager

class GridFragment : Fragment() {
    private var species: ArrayList<SpecieItem> = ArrayList()
    /**
     * Ids to load when no species list is passed; when non-null they take precedence over path in
     * the database query.
     */
    private var speciesIndices: ArrayList<Int>? = null
    /**
     * Read only when indices are present; a missing scores array becomes an empty list.
     */
    private var speciesScores: ArrayList<Float>? = null
    /**
     * -1 means no preselection; any value below 0 leaves the tablet preselection on the first
     * species.
     */
    private var selectedSpeciesId: Int = -1
    /**
     * Empty when the argument is absent.
     */
    private var path: String = ""
    private lateinit var adapter: StdGridAdapter
    private lateinit var listener: SpecieSelectedListener
    private lateinit var prefsManager: PrefsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefsManager = PrefsManager(requireContext())

        // With no arguments at all, every field keeps its default and the database is queried by
        // the empty path.
        arguments?.let {
            val speciesArg = it.getParcelableArrayList<SpecieItem>("specie-arg")
            speciesIndices = it.getIntegerArrayList("species-indices-arg")
            selectedSpeciesId = it.getInt("species-single-arg", -1)
            if (speciesIndices != null) {
                speciesScores = ArrayList(it.getFloatArray("species-scores-arg")?.toList() ?: ArrayList<Float>())
            }
            if (speciesArg != null) {
                species = speciesArg
            }
            path = it.getString("species-path-arg") ?: ""
        }

        if (species.isEmpty()) {
            // No species were passed in, load them from the database
            val fetcher = SpecieDataFetcher(DatabaseSingleton.getInstance(requireContext().applicationContext), prefsManager)
            val blockedCriteria = fetcher.getBlockedCriteria(requireContext())
            val areMultipleGroupsAllowed = requireContext().resources.getBoolean(R.bool.monographsCanBelongToMultipleGroups)
            // Example: newInstanceFromIndices(arrayListOf(4, 9), null) leaves species empty and
            // sets the indices, so ids 4 and 9 are loaded with an empty block list;
            // newInstance(null, "a") takes the second branch and loads by path "a" with the
            // blocked criteria applied.
            species = speciesIndices?.let {
                fetcher.getMultipleSpeciesData(toSpecificIds = it, blockCriteria = ArrayList<Int>())
            } ?: fetcher.getMultipleSpeciesData(path = path, blockCriteria = blockedCriteria, monographsCanHaveMultiplePaths = areMultipleGroupsAllowed)
        }

        // On tablets one species is reported to the listener as soon as the fragment is created;
        // an empty list reports nothing.
        if (requireContext().resources.getBoolean(R.bool.isTablet)) {
            val hasSpecies = species.size > 0
            if (hasSpecies) {
                var firstSpecie = 0
                if (this.selectedSpeciesId >= 0) {
                    // The last species whose id equals selectedSpeciesId wins. With no match
                    // the first species, index 0, is shown.
                    for ((i, specie) in species.withIndex()) {
                        if (specie.id == this.selectedSpeciesId) {
                            firstSpecie = i
                        }
                    }
                }
                // listener is already set here because onAttach runs before onCreate in the
                // fragment lifecycle.
                listener.onSpecieSelected(species[firstSpecie], null)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val gridview = inflater.inflate(R.layout.fragment_grid, container, false)
        gridview.findViewById<RecyclerView>(R.id.gridRecycler).layoutManager = GridLayoutManager(context, 2)
        // The language and offline preferences are read once, when the view is created.
        adapter = StdGridAdapter(species, requireContext(), listener, prefsManager.getLanguagePrefs(), prefsManager.getBool("PREF_CONTENT_OFFLINE"), SpecieDataFetcher(DatabaseSingleton.getInstance(requireContext().applicationContext), prefsManager))
        gridview.findViewById<RecyclerView>(R.id.gridRecycler).adapter = adapter
        return gridview
    }

    /**
     * Only redraws the existing items; it throws UninitializedPropertyAccessException if called
     * before onCreateView has built the adapter.
     */
    fun resetListView() {
        this.adapter.notifyDataSetChanged()
    }

    /**
     * A host without SpecieSelectedListener fails here, before onCreate and onCreateView read the
     * lateinit listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SpecieSelectedListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement SpecieSelectedListener")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(species: ArrayList<SpecieItem>?, path: String): GridFragment {
            val gridFragment = GridFragment()
            val args = Bundle().apply {
                putParcelableArrayList("specie-arg", species)
                putString("species-path-arg", path)
            }
            gridFragment.arguments = args
            return gridFragment
        }

        @JvmStatic
        fun newInstanceFromIndices(speciesIndices: ArrayList<Int>?, speciesScores: ArrayList<Float>?, selectedSpeciesId: Int = -1): GridFragment {
            val gridFragment = GridFragment()
            val args = Bundle().apply {
                putFloatArray("species-scores-arg", speciesScores?.toFloatArray())
                putIntegerArrayList("species-indices-arg", speciesIndices)
                putInt("species-single-arg", selectedSpeciesId)
            }
            gridFragment.arguments = args
            return gridFragment
        }
    }
}
