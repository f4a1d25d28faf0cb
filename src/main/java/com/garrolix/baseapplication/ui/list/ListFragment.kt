/*
 * Loads every species the fetcher does not block, sorts the list once by name in the first
 * preferred language, and hands it to StdListAdapter. The search bar filters that sorted master
 * list on each edit through SearchController, so the master list stays intact and is restored when
 * the query is cleared. The host must implement SpecieSelectedListener. onAttach stores it before
 * onCreateView passes it to the adapter.
 */
package com.garrolix.baseapplication.ui.list

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.databinding.FragmentListBinding
import com.garrolix.baseapplication.ui.list.adapter.StdListAdapter
import com.garrolix.baseapplication.ui.search.SearchController
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager

/** All visible species sorted by their first name language, with a search bar over the first two. */
class ListFragment : Fragment() {
    private lateinit var listener: SpecieSelectedListener
    private lateinit var binding: FragmentListBinding
    private var adapter: StdListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentListBinding.inflate(inflater, container, false)
        val prefsManager = PrefsManager(requireContext())
        val fetcher = SpecieDataFetcher(DatabaseSingleton.getInstance(requireContext().applicationContext), prefsManager)
        // The sort uses languages[0], so the language preference list must hold at least one
        // entry.
        val languages = prefsManager.getLanguagePrefs()
        val species = ArrayList(fetcher.getMultipleSpeciesData(blockCriteria = fetcher.getBlockedCriteria(requireContext()))
            .sortedWith(LocalizedNameComparator(languages[0])))
        val listAdapter = StdListAdapter(species, requireContext(), listener, languages, prefsManager.getBool("PREF_CONTENT_OFFLINE"), fetcher)
        adapter = listAdapter
        binding.listRecycler.layoutManager = LinearLayoutManager(context)
        binding.listRecycler.adapter = listAdapter

        val search = LocalizationManager(requireContext()).getLocalizedWord("SEARCH")
        binding.searchView.setPlaceHolder(search)
        binding.searchView.setHint(search)
        binding.searchView.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable?) {
                // Only trailing whitespace is dropped, so "ab " searches as "ab" and a query of
                // only spaces shows the full list again.
                val searched = text.toString().trimEnd()
                listAdapter.updateSpecies(if (searched.isEmpty()) species else SearchController.filterSpecies(species, searched, languages))
            }
        })
        return binding.root
    }

    /**
     * Before onCreateView has run, adapter is null and this call does nothing.
     */
    fun resetListView() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * binding is lateinit, so calling this before onCreateView throws.
     */
    fun setTextInSearchBar(text: String) {
        binding.searchView.setText(text)
    }

    /**
     * Fails fast when the host does not implement the callback, since onCreateView needs the
     * listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SpecieSelectedListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement SpecieSelectedListener")
        }
    }
}
