package com.garrolix.baseapplication.ui.sightings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.FragmentSightingsBinding
import com.garrolix.baseapplication.persistence.sightings.model.SightingList
import com.garrolix.baseapplication.ui.sightings.adapter.SightingListsAdapter
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.viewmodel.sightings.SightingListViewModel

/** The sighting lists: open, add, rename, delete; sorted by creation or by name. */
class SightingsFragment : Fragment() {
    private lateinit var binding: FragmentSightingsBinding
    private lateinit var listViewModel: SightingListViewModel
    private lateinit var localizationManager: LocalizationManager
    private var lists: List<SightingList> = listOf()
    private var sortByName = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSightingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        localizationManager = LocalizationManager(requireContext())
        binding.toolbarTitle.text = localizationManager.getLocalizedWord("SIGHTINGS_LISTS")
        binding.newList.text = localizationManager.getLocalizedWord("SIGHTINGS_CREATE_NEW_LIST")
        binding.dateSort.text = localizationManager.getLocalizedWord("SIGHTINGS_SORT_DATE")
        binding.langSort.text = getString(R.string.sightings_sort_a_z)
        binding.back.setOnClickListener { requireActivity().finish() }

        val adapter = SightingListsAdapter(requireContext(), { openList(it) }, { listNameDialog(it) }, { deleteDialog(it) })
        binding.listNamesRecylcler.layoutManager = LinearLayoutManager(context)
        binding.listNamesRecylcler.adapter = adapter

        binding.newList.setOnClickListener { listNameDialog(null) }
        binding.dateSort.setOnClickListener { sortByName = false; adapter.setLists(sorted()) }
        binding.langSort.setOnClickListener { sortByName = true; adapter.setLists(sorted()) }

        listViewModel = ViewModelProvider(this).get(SightingListViewModel::class.java)
        listViewModel.allSightingLists.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                listViewModel.insert(SightingList(0, SightingsActivity.getDefaultSightingListName(requireContext())))
            }
            lists = it
            adapter.setLists(sorted())
        }
    }

    private fun sorted() = if (sortByName) lists.sortedBy { it.name.lowercase() } else lists

    private fun openList(list: SightingList) {
        NavHostFragment.findNavController(this).navigate(R.id.action_to_list, bundleOf(SightingsActivity.SIGHTINGS_LIST_ID_ARG to list.id))
    }

    /** A new list (list == null) or a new name for one; an empty name changes nothing. */
    private fun listNameDialog(list: SightingList?) {
        MaterialDialog(requireContext()).show {
            title(text = localizationManager.getLocalizedWord("SIGHTINGS_LISTS"))
            message(text = localizationManager.getLocalizedWord("SIGHTINGS_PLEASE_ENTER_NAME_FOR_SIGHTINGS_LIST"))
            input(prefill = list?.name) { _, text ->
                if (text.isNotEmpty()) listViewModel.insert(SightingList(list?.id ?: 0, text.toString()))
            }
            positiveButton(text = localizationManager.getLocalizedWord("SAVE"))
            negativeButton(text = localizationManager.getLocalizedWord("CANCEL"))
        }
    }

    private fun deleteDialog(list: SightingList) {
        MaterialDialog(requireContext()).show {
            title(text = list.name)
            message(text = localizationManager.getLocalizedWord("SIGHTINGS_DELETE"))
            positiveButton(text = localizationManager.getLocalizedWord("DONE")) {
                listViewModel.delete(list)
                // A deleted list is no longer the last one used; the fallback is list 1
                val prefsManager = PrefsManager(requireContext())
                if (prefsManager.getInt(PrefsManager.SIGHTINGS_LAST_LIST_USED) == list.id) prefsManager.writeInt(PrefsManager.SIGHTINGS_LAST_LIST_USED, 1)
            }
            negativeButton(text = localizationManager.getLocalizedWord("CANCEL"))
        }
    }
}
