/*
 * Shows the sightings of the list whose id arrives as an argument, resolving each one to its
 * species and re-sorting the resolved items whenever the sort mode or the data changes. Selecting
 * a row, its map icon or the new button navigates on: it puts the sighting into the
 * activity-scoped SightingSelectionViewModel first, because the add form and the map read it from
 * there. Deletion goes through a confirm dialog and SightingsViewModel. Export writes a
 * date-sorted CSV to the cache and shares it, or starts a race export activity when one applies.
 * The companion's specieOf, sortSightings and buildCsv are plain functions, and the other sighting
 * screens reuse specieOf.
 */
package com.garrolix.baseapplication.ui.sightings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.FragmentSightingsInListsBinding
import com.garrolix.baseapplication.persistence.sightings.model.Sighting
import com.garrolix.baseapplication.persistence.sightings.model.SightingSpecieItem
import com.garrolix.baseapplication.ui.sightings.adapter.OnSightingSelectedListener
import com.garrolix.baseapplication.ui.sightings.adapter.SightingsAdapter
import com.garrolix.baseapplication.ui.sightings.helper.SightingToSpecieManager
import com.garrolix.baseapplication.ui.sightings.helper.SightingsExportRaceHelper
import com.garrolix.baseapplication.ui.sightings.viewmodel.SightingSelectionViewModel
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.viewmodel.sightings.SightingListViewModel
import com.garrolix.baseapplication.viewmodel.sightings.SightingsViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** The sightings of one list: sort, add, view on the map, delete, export. */
class SightingInListsFragment : Fragment(), OnSightingSelectedListener {
    private lateinit var binding: FragmentSightingsInListsBinding
    private lateinit var sightingsViewModel: SightingsViewModel
    private lateinit var selection: SightingSelectionViewModel
    private lateinit var adapter: SightingsAdapter
    private lateinit var localizationManager: LocalizationManager
    /**
     * Resolved items in the order the database delivered them; show sorts a copy on each redraw.
     */
    private var items = ArrayList<SightingSpecieItem>()
    private var listId = 0
    /**
     * Starts as newest first and changes only through the sort buttons.
     */
    private var sort = SORT_DATE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSightingsInListsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // A missing argument gives 0, which matches no list, so the title stays empty.
        listId = requireArguments().getInt(SightingsActivity.SIGHTINGS_LIST_ID_ARG)
        selection = ViewModelProvider(requireActivity()).get(SightingSelectionViewModel::class.java)
        localizationManager = LocalizationManager(context)
        binding.toolbarTitle.text = localizationManager.getLocalizedWord("SIGHTINGS")
        binding.newSighting.text = localizationManager.getLocalizedWord("SIGHTINGS_ADD")
        binding.exportOptions.text = localizationManager.getLocalizedWord("SIGHTINGS_EXPORT")
        binding.sortLatin.text = localizationManager.getLocalizedWord("SIGHTINGS_SORT_LATIN")
        binding.sortCurrentUi.text = localizationManager.getLocalizedWord("SIGHTINGS_SORT_NAME")
        binding.sortDate.text = localizationManager.getLocalizedWord("SIGHTINGS_SORT_DATE")
        binding.sortGroup.text = localizationManager.getLocalizedWord("SIGHTINGS_SORT_GROUP")
        // The group sort button exists only where the bool resource enables it.
        binding.sortGroup.visibility = if (resources.getBoolean(R.bool.sightingsSortableByGroup)) View.VISIBLE else View.GONE
        binding.back.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }

        adapter = SightingsAdapter(context, this, false, PrefsManager(context).getBool(PrefsManager.CONTENT_OFFLINE_MODE))
        binding.sightingNamesRecycler.layoutManager = LinearLayoutManager(context)
        binding.sightingNamesRecycler.adapter = adapter
        // Rows can be swiped left or right but not dragged; a swipe redraws the row and hands its
        // position to the adapter's removeItem.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
            override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {
                adapter.notifyItemChanged(vh.adapterPosition)
                adapter.removeItem(vh.adapterPosition)
            }
        }).attachToRecyclerView(binding.sightingNamesRecycler)

        // Each sort button stores its mode and redraws at once from the cached items.
        binding.sortLatin.setOnClickListener { sort = SORT_LATIN; show() }
        binding.sortCurrentUi.setOnClickListener { sort = SORT_UI; show() }
        binding.sortDate.setOnClickListener { sort = SORT_DATE; show() }
        binding.sortGroup.setOnClickListener { sort = SORT_GROUP; show() }
        binding.newSighting.setOnClickListener {
            // The list id goes along so the add form files the new sighting under this list.
            NavHostFragment.findNavController(this).navigate(R.id.action_add_sighting, bundleOf(SightingsActivity.SIGHTINGS_LIST_ID_ARG to listId))
        }
        binding.exportOptions.setOnClickListener { exportDialog() }

        // The title follows the lists table, so a renamed list updates here; an id with no match
        // shows blank.
        ViewModelProvider(this).get(SightingListViewModel::class.java).allSightingLists.observe(viewLifecycleOwner) { lists ->
            binding.listName.text = lists.firstOrNull { it.id == listId }?.name ?: ""
        }
        // The factory passes listId to SightingsViewModel; being scoped to this fragment, the same
        // instance and list serve delete and observe.
        sightingsViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return SightingsViewModel(requireActivity().application, listId) as T
            }
        }).get(SightingsViewModel::class.java)
        sightingsViewModel.sightings.observe(viewLifecycleOwner) { sightings ->
            items = ArrayList(sightings.mapNotNull { s -> specieOf(context, s)?.let { SightingSpecieItem(s, it) } })
            show()
        }
    }

    /**
     * Uses the first UI locale for names unless it is the latin locale, then CURRENT_UI_LOCALE, so
     * the name sort doesn't repeat the latin one; both preferences must be set, as a missing one
     * throws.
     */
    private fun nameLocale(): String {
        val prefsManager = PrefsManager(requireContext())
        val locale = prefsManager.getString(PrefsManager.CURRENT_UI_LOCALE_ONE)!!
        return if (locale == getString(R.string.sightings_sort_latin_locale)) prefsManager.getString(PrefsManager.CURRENT_UI_LOCALE)!! else locale
    }

    private fun show() {
        // The adapter's latin flag is on only while sorting by the latin name.
        adapter.useLatin = sort == SORT_LATIN
        adapter.setLists(sortSightings(items, sort, nameLocale(), getString(R.string.sightings_sort_latin_locale)))
    }

    override fun onSightingMapSelected(sighting: Sighting, view: ImageView) {
        selection.sighting = sighting
        NavHostFragment.findNavController(this).navigate(R.id.action_sightingInListsFragment_to_sightingMapsFragment)
    }

    /**
     * The edit flag makes the add form load the selection's sighting instead of starting a new
     * one.
     */
    override fun onSightingSelected(sighting: Sighting, view: View) {
        selection.sighting = sighting
        NavHostFragment.findNavController(this).navigate(R.id.action_add_sighting, bundleOf(
            SightingsActivity.SIGHTINGS_LIST_ID_ARG to listId, SightingsActivity.SIGHTING_EDIT_ARG to true))
    }

    /**
     * The sighting is deleted only when the confirm button is pressed; cancel closes the dialog.
     */
    override fun onSightingDelete(sighting: Sighting) {
        MaterialDialog(requireContext()).show {
            message(text = localizationManager.getLocalizedWord("SIGHTINGS_DELETE"))
            positiveButton(text = localizationManager.getLocalizedWord("DONE")) { sightingsViewModel.delete(sighting) }
            negativeButton(text = localizationManager.getLocalizedWord("CANCEL"))
        }
    }

    /** CSV always; the running race's export when this app's group has one. */
    private fun exportDialog() {
        val race = SightingsExportRaceHelper(requireContext(), FirebaseRemoteConfig.getInstance()).getCurrentExportRaceOption()
        // The export group string resource picks the race activity; any other value means no race
        // export.
        val raceActivity = when (getString(R.string.sightings_export_group)) {
            "NABU" -> SightingsRaceExportActivity::class.java
            "BirdLifeId" -> SightingsBirdlifeRaceExportActivity::class.java
            else -> null
        }
        val options = arrayListOf("CSV")
        // The race entry is added as item 1 only when both a current race and an activity exist,
        // so any index other than 0 starts raceActivity.
        if (race != null && raceActivity != null) options.add(race.raceName)
        MaterialDialog(requireContext()).show {
            title(text = localizationManager.getLocalizedWord("SIGHTINGS_EXPORT"))
            listItems(items = options) { _, index, _ ->
                if (index == 0) exportCsv()
                else startActivity(Intent(requireContext(), raceActivity).putExtra(SightingsActivity.SIGHTINGS_LIST_ID_ARG, listId))
            }
        }
    }

    /**
     * Always sorted newest first, whatever sort is on screen.
     */
    private fun exportCsv() {
        val context = requireContext()
        // The same cache file is overwritten by each export.
        val file = File(context.cacheDir, getString(R.string.sightings_csv_export_filename))
        file.writeText(buildCsv(context, sortSightings(items, SORT_DATE, nameLocale(), getString(R.string.sightings_sort_latin_locale)), nameLocale()))
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/csv")
            .putExtra(Intent.EXTRA_SUBJECT, binding.listName.text.toString())
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".provider", file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, localizationManager.getLocalizedWord("SIGHTINGS_EXPORT")))
    }

    /**
     * Any sort value other than these falls back to the date order in sortSightings.
     */
    companion object {
        const val SORT_LATIN = 0
        const val SORT_UI = 1
        const val SORT_DATE = 2
        const val SORT_GROUP = 3

        /**
         * Tries the stored species key first; when the key is null or finds no species, it looks
         * up the monograph id, and returns null if both fail.
         */
        fun specieOf(context: Context, sighting: Sighting) =
            sighting.specieKey?.let { SightingToSpecieManager.getSpecieItemFromMonoMap(context, it) }
                ?: SightingToSpecieManager.getSpecieItemFromMonoId(context, sighting.monographId)

        /** Names compare case-insensitively; date puts the newest first; group orders by the species' path, then name. */
        fun sortSightings(items: List<SightingSpecieItem>, sort: Int, nameLocale: String, latinLocale: String): ArrayList<SightingSpecieItem> {
            // A missing name becomes "", which sorts before all others.
            fun name(item: SightingSpecieItem, locale: String) = item.specie.names[locale]?.lowercase() ?: ""
            return ArrayList(when (sort) {
                SORT_LATIN -> items.sortedBy { name(it, latinLocale) }
                SORT_UI -> items.sortedBy { name(it, nameLocale) }
                // Ties in path are broken by the lowercased display name.
                SORT_GROUP -> items.sortedWith(compareBy({ it.specie.path }, { name(it, nameLocale) }))
                else -> items.sortedByDescending { it.sighting.time }
            })
        }

        /** One line per sighting, ';'-separated; fields holding ';', '"' or a line break are quoted. */
        fun buildCsv(context: Context, items: List<SightingSpecieItem>, nameLocale: String): String {
            // Example: note `say "hi"; ok` becomes `"say ""hi""; ok"`, while a plain note stays
            // unquoted.
            val latinLocale = context.getString(R.string.sightings_sort_latin_locale)
            val dateFormat = SimpleDateFormat(context.getString(R.string.sightings_export_date_format))
            fun field(value: String) =
                if (value.any { it == ';' || it == '"' || it == '\n' }) "\"" + value.replace("\"", "\"\"") + "\"" else value
            // Eight header columns, matching the eight values joined per row.
            val csv = StringBuilder("Name;Latin;Date;Count;Note;Latitude;Longitude;Address\n")
            for (item in items) {
                val s = item.sighting
                // Missing names, note or address are written as empty fields; coordinates use
                // Double.toString, so the decimal point does not depend on the locale.
                csv.append(listOf(item.specie.names[nameLocale] ?: "", item.specie.names[latinLocale] ?: "",
                    dateFormat.format(Date(s.time)), s.count.toString(), s.note ?: "", s.lat.toString(), s.lng.toString(),
                    s.address ?: "").joinToString(";") { field(it) }).append('\n')
            }
            return csv.toString()
        }
    }
}
