/*
 * Builds the manual identification screen: attribute groups loaded from the database become
 * selectable tag groups, and every tag toggle recomputes a ranked species list shown in a grid and
 * behind the done button. onViewCreated runs a fixed order: per-package weights and limits first,
 * then data and adapters, then labels and listeners, then the first result count. Selected tags
 * live in a companion list shared by every instance, and setData empties it each time the view is
 * created. Results either intersect the species of all selected tags or, when
 * idResultsAreExclusive is false, unite them and rank them by summed group weights. On tablets the
 * chosen ids are left in companion fields and the activity finishes; on phones a grid or monograph
 * activity is started.
 */
package com.garrolix.baseapplication.ui.identification

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.IdentificationDataFetcher
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.ui.compare.CompareManager
import com.garrolix.baseapplication.ui.identification.adapter.TagGroupAdapter
import com.garrolix.baseapplication.ui.identification.adapter.TagSelectedAdapter
import com.garrolix.baseapplication.ui.list.GridActivity
import com.garrolix.baseapplication.ui.list.SpecieSelectedListener
import com.garrolix.baseapplication.ui.list.adapter.StdGridAdapter
import com.garrolix.baseapplication.ui.monograph.MonographActivity
import com.garrolix.baseapplication.ui.settings.AppSettingsActivity
import com.garrolix.baseapplication.util.ImageFromAssets
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.RegionsManager
import com.garrolix.baseapplication.util.view.AutoResizeTextView
import com.garrolix.baseapplication.util.view.CustomFontTextView

class IdentificationActivityFragment : Fragment(), OnTagSelectedListener, SpecieSelectedListener {

    companion object {
        /**
         * Shared by all instances of this fragment; onTagSelected toggles entries, validateTags
         * trims them per group, and the reset button empties the list.
         */
        var selectedTags: ArrayList<TagIdentificationItem> = ArrayList()

        // For Tablets
        var speciesIdentifiedActivatedFlag: Boolean = false
        /**
         * Filled by the done button or onSpecieSelected just before the activity finishes on
         * tablets, and holds the ids of the whole current result list.
         */
        var selectedSpeciesForTablet: ArrayList<Int> = ArrayList()
        /**
         * Stays -1 when the done button finishes the activity; onSpecieSelected stores the tapped
         * species id here instead.
         */
        var selectedSingularSpeciesForTablet: Int = -1

        // for showExplanationDialog
        const val manualIdentificationExplanationDialogDisplayCountKey = "IDENTIFICATION_INSTRUCTION_DIALOG_DISPLAYED_CNT"
    }

    private lateinit var prefsManager: PrefsManager
    private lateinit var doneBtn: TextView
    private lateinit var resultsRecyclerView: RecyclerView
    private var speciesList: ArrayList<SpecieItem> = arrayListOf()
    private lateinit var speciesDataFetcher: SpecieDataFetcher
    private lateinit var idDataFetcher: IdentificationDataFetcher
    private val tagGroups: ArrayList<TagGroupItem> = ArrayList()
    private lateinit var adapterGroupTags: TagGroupAdapter
    private lateinit var adapterSelectedTags: TagSelectedAdapter
    private lateinit var localizationManager: LocalizationManager
    /**
     * Read from the idResultsAreExclusive resource in onViewCreated, and it picks the branch in
     * setSpeciesCount.
     */
    private var exclusiveResults: Boolean = false // should the results be an intersection (AND) or union (OR)?
    private var usesWeightsForResults: Boolean = false
    private var isTablet: Boolean = false
    /**
     * These three arrays are indexed by group position and stay empty unless
     * setupWeightsForResults matches the package name; some packages set only the two limit arrays
     * and leave weights empty.
     */
    private var maxDefinable: IntArray = intArrayOf()
    private var maxSelectable: IntArray = intArrayOf()
    private var weights: DoubleArray = doubleArrayOf()
    private lateinit var regionsManager: RegionsManager
    /**
     * Kept so setSpeciesCount can append the result count to the label, for example "Done (12)".
     */
    private var doneBtnText: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_identification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isTablet = requireContext().resources.getBoolean(R.bool.isTablet)

        doneBtn = view.findViewById(R.id.btn_identify_done)
        resultsRecyclerView = view.findViewById(R.id.rv_id_results)
        localizationManager = LocalizationManager(requireContext())
        prefsManager = PrefsManager(requireContext())
        exclusiveResults = requireContext().resources.getBoolean(R.bool.idResultsAreExclusive)
        regionsManager = RegionsManager()

        // Any compare session left in CompareManager is ended and its species list emptied every
        // time this view is created.
        clearPreviousCompareMode()
        // Must run before setData, which copies weights and limits into each TagGroupItem when
        // usesWeightsForResults is true.
        setupWeightsForResults()
        setData()
        setLocalizations(view)
        // setActions attaches the adapters that setData created, so it must come after setData.
        setActions(view)
        // The first count needs doneBtnText from setLocalizations and idDataFetcher from setData;
        // with no tags selected it lists all species.
        setSpeciesCount()

        showExplanationDialog()

        // [advice] if regions configured in database
        if (requireContext().resources.getBoolean(R.bool.appHasRegions) &&
            requireContext().resources.getBoolean(R.bool.idResultsBasedOnRegionSettings)
        ) {
            val db = DatabaseSingleton.getInstance(requireContext())
            // The two lookups differ only by the trailing true argument; when they return
            // different counts, a banner appears whose button opens the settings screen on its
            // region page.
            val settingsRegions = RegionsManager.getRegionsInApp(requireContext(), db, true)
            val regions = RegionsManager.getRegionsInApp(requireContext(), db)
            if (regions.size != settingsRegions.size) {
                requireView().findViewById<LinearLayout>(R.id.layout_missing_regions).visibility = View.VISIBLE
                requireView().findViewById<CustomFontTextView>(R.id.txt_missing_regions).text =
                    localizationManager.getLocalizedWord("MANUAL_ID_REGIONS_ACTIVATED")
                requireView().findViewById<Button>(R.id.btn_settings).text =
                    localizationManager.getLocalizedWord("MANUAL_ID_REGIONS_ACTIVATED_SETTINGS_BUTTON")
                requireView().findViewById<Button>(R.id.btn_settings).setOnClickListener {
                    val intent = Intent(requireContext(), AppSettingsActivity::class.java)
                    intent.putExtra("settings-title-arg", "Territories / States")
                    intent.putExtra("settings-ui-arg", "region")
                    startActivity(intent)
                }
            }
        }
    }

    private fun setLocalizations(view: View) {
        view.findViewById<AutoResizeTextView>(R.id.toolbarTitle).text = localizationManager.getLocalizedWord("IDENTIFICATION")
        view.findViewById<CustomFontTextView>(R.id.btn_identify_done).text = localizationManager.getLocalizedWord("DONE")
        // The elvis fallback keeps the count label readable when no localized word exists.
        doneBtnText = localizationManager.getLocalizedWord("DONE") ?: "Done"
    }

    private fun clearPreviousCompareMode() {
        CompareManager.isComparing = false
        CompareManager.speciesCompared.clear()
    }

    private fun setActions(view: View) {

        // back button
        view.findViewById<ImageButton>(R.id.back).setOnClickListener {
            activity?.finish()
        }

        // reset button
        view.findViewById<Button>(R.id.bt_reset).setOnClickListener {
            // After clearing, the recompute has no tags and so falls back to listing all species
            // that are not blocked.
            selectedTags.clear()
            adapterSelectedTags.notifyDataSetChanged()
            adapterGroupTags.notifyDataSetChanged()
            setSpeciesCount()
        }

        view.findViewById<ImageButton>(R.id.back).setOnClickListener {
            activity?.finish()
        }

        requireView().findViewById<CustomFontTextView>(R.id.btn_identify_done).setOnClickListener {
        }

        view.findViewById<RecyclerView>(R.id.rv_selected_tags).setHasFixedSize(true)

        // Selected tags appear as centred chips, up to 30 per row, with the last row laid out like
        // the others.
        val layoutManager = ChipsLayoutManager.newBuilder(context)
            .setScrollingEnabled(true)
            .setMaxViewsInRow(30)
            .setGravityResolver { Gravity.CENTER }
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
            .withLastRow(true)
            .build()

        requireView().findViewById<RecyclerView>(R.id.rv_selected_tags).layoutManager = layoutManager

        requireView().findViewById<RecyclerView>(R.id.rv_tag_groups).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_tag_groups).layoutManager = LinearLayoutManager(context)
        // The adapter receives per-group click limits only when weights exist; packages that set
        // limits but no weights depend on validateTags alone.
        if (weights.isNotEmpty()) {
            adapterGroupTags.setMaxClickable(maxSelectable)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_tag_groups).adapter = adapterGroupTags
        requireView().findViewById<RecyclerView>(R.id.rv_selected_tags).adapter = adapterSelectedTags
    }

    private fun setData() {
        //init data
        val ctx = requireContext().applicationContext
        val db = DatabaseSingleton.getInstance(ctx)
        speciesDataFetcher = SpecieDataFetcher(db, prefsManager)
        val localeId = prefsManager.getInt("PREF_CURRENT_LOCALE_ID")
        idDataFetcher = IdentificationDataFetcher(db, prefsManager)
        // Each group's position i in this list becomes its group index, which later indexes
        // weights, maxDefinable and maxSelectable.
        val groups = idDataFetcher.getAttributes(localeId)

        // construct Tag Groups from attribute categories
        for ((i, item) in groups.withIndex()) {
            val tags = ArrayList<TagIdentificationItem>()
            for (characteristic in item.attributesCharacteristics) {
                tags.add(
                    TagIdentificationItem(
                        characteristic.name,
                        ImageFromAssets.getBitmapFromAssets(context, "identification/" + characteristic.img),
                        characteristic.id,
                        i,
                    ),
                )
            }
            val tagG = TagGroupItem(item.name, tags, i)
            // With weights in use, each array must have at least as many entries as getAttributes
            // returns groups, or indexing by i fails.
            if (usesWeightsForResults) {
                tagG.weight = weights[i]
                tagG.maxDefinable = maxDefinable[i]
                tagG.maxSelectable = maxSelectable[i]
            }
            tagGroups.add(tagG)
        }

        // Removes tags left in the shared companion list by an earlier instance before the
        // selected-tags adapter is built on it.
        selectedTags.clear()

        adapterGroupTags = TagGroupAdapter(
            tagGroups,
            requireContext(),
            this,
        )
        adapterSelectedTags = TagSelectedAdapter(selectedTags, requireContext())
    }

    private fun setSpeciesCount() {
        // Stays disabled while the list is recomputed; the end of this method decides whether to
        // enable it again.
        doneBtn.isEnabled = false

        speciesList.clear()
        var resultSpecies = arrayListOf<SpecieItem>()
        val locale = prefsManager.getString("PREF_LOCALE_ONE")

        // In exclusive mode the first tag seeds the list and each later tag keeps only species
        // found in both. For example, tags giving {1,2,3} then {2,3,4} leave {2,3}.
        for ((i, tag) in selectedTags.withIndex()) {
            val tagSpecies =
                idDataFetcher.getSpeciesFromAttributeId(
                    tag.attributeId,
                    requireContext(),
                )

            if (exclusiveResults) { // return only species that have ALL the tags/attributes
                if (i == 0) {
                    resultSpecies.clear()
                    resultSpecies.addAll(tagSpecies)
                } else {
                    val intersectSpecies = arrayListOf<SpecieItem>()
                    for (spc in tagSpecies) {
                        if (resultSpecies.contains(spc)) {
                            intersectSpecies.add(spc)
                        }
                    }
                    resultSpecies.clear()
                    resultSpecies.addAll(intersectSpecies)
                }
                // Intersecting does not set scores, so this sort orders by whatever score the
                // fetched items already carry, highest first.
                resultSpecies = ArrayList(resultSpecies.sortedWith(compareByDescending<SpecieItem> { it.score }))
            } else { // return any species that have any tag selected (union) sorted by result weight
                // Non-exclusive mode indexes weights, maxSelectable and tagGroups by tag.groupId, the
                // group's position in the order getAttributes returns them,
                // and the package must have set weights in setupWeightsForResults. A group with
                // maxSelectable other than 1 splits its weight across all its tags. For example,
                // caterpillars group 0 has weight 24 and maxSelectable 11, so with 8 tags each
                // selected tag adds 3.0.
                val weightPerSelectedTag = weights[tag.groupId] / if (maxSelectable[tag.groupId] != 1) { tagGroups[tag.groupId].tags.size } else { 1 }
                for (specieItem in tagSpecies) {
                    if (!resultSpecies.contains(specieItem)) {
                        resultSpecies.add(specieItem)
                        // A score restarts at 0 only when a species first enters this run's list,
                        // so a species that matches several selected tags adds up their shares,
                        // for example 3.0 plus 9.67 gives 12.67.
                        specieItem.score = 0.0f
                    }
                    // The score is added to the copy already in the list, found with indexOf, not
                    // to the newly fetched item.
                    val resultSpecie = resultSpecies[resultSpecies.indexOf(specieItem)]
                    resultSpecie.score = resultSpecie.score?.plus(weightPerSelectedTag.toFloat())
                }
                // Sorted after each tag by score, highest first, with ties ordered by name in the
                // PREF_LOCALE_ONE language.
                resultSpecies = ArrayList(resultSpecies.sortedWith { a, b ->
                    val byScore = compareValues(b.score, a.score)
                    if (byScore != 0) byScore else compareValues(a.names?.get(locale), b.names?.get(locale))
                })
            }
        }

        // Check and Set Blockers for Offline Content, NON-Referenced Taxa
        if (selectedTags.size == 0 && resultSpecies.size == 0) {
            val blocked = speciesDataFetcher.getBlockedCriteria(requireContext())
            // Loads every species except those matched by the blocked criteria and sorts them by
            // localized name.
            resultSpecies = speciesDataFetcher.getMultipleSpeciesData(null, null, blocked)
            resultSpecies = ArrayList(resultSpecies.sortedWith { a, b ->
                compareValues(
                    a.names?.get(locale),
                    b.names?.get(locale),
                )
            })
        }
        // speciesList keeps this result for onSpecieSelected, which reads it instead of the local
        // list.
        speciesList.addAll(resultSpecies)

        doneBtn.text = "$doneBtnText (${resultSpecies.size})"
        // With no tags the button opens the full list; with tags but no matches it is disabled.
        doneBtn.isEnabled = resultSpecies.size > 0 || selectedTags.size == 0
        // The colour depends only on the count, so an empty list shows the inactive colour even
        // while no tags are selected.
        val doneBtnTextColor = if (resultSpecies.size > 0) R.color.toolbar_text_active_light else R.color.toolbar_text_inactive
        doneBtn.setTextColor(requireContext().getColor(doneBtnTextColor))

        // Replaced on every recompute, so the click uses the resultSpecies captured by this run.
        doneBtn.setOnClickListener(
            fun(_view: View) {
                val ids = arrayListOf<Int>()
                // Kept in the same order as ids, and a null score is sent as 0, so index k in both
                // arrays refers to the same species.
                val scores = arrayListOf<Float>() // a parallel array of scores
                for (r in resultSpecies) {
                    ids.add(r.id)
                    scores.add(r.score ?: 0.0f)
                }

                // Tablets return the results through the companion fields and finish the activity;
                // phones open GridActivity with ids and scores as extras.
                if (isTablet) {
                    selectedSpeciesForTablet.clear()
                    selectedSpeciesForTablet.addAll(ids)
                    selectedSingularSpeciesForTablet = -1
                    speciesIdentifiedActivatedFlag = true
                    activity?.finish()
                } else {
                    val intent = Intent(activity, GridActivity::class.java)
                    intent.putExtra("results-arg", true)
                    intent.putExtra("species-indices-arg", ids)
                    intent.putExtra("species-scores-arg", scores.toFloatArray()) // pass in scores
                    startActivity(intent)
                }
            },
        )

        // Tablets show three result columns and phones show one.
        val numColumns = if (isTablet) 3 else 1
        resultsRecyclerView.layoutManager = GridLayoutManager(requireContext(), numColumns)

        val languagePrefs = prefsManager.getLanguagePrefs()
        val isOffline = prefsManager.getBool("PREF_CONTENT_OFFLINE")
        // A new adapter is built on each recompute, with this fragment as the listener so taps on
        // results reach onSpecieSelected.
        val adapterResults = StdGridAdapter(
            resultSpecies,
            requireContext(),
            this,
            languagePrefs,
            isOffline,
            speciesDataFetcher,
            true,
            true,
        )

        resultsRecyclerView.adapter = adapterResults
    }

    private fun showExplanationDialog() {
        if (requireContext().resources.getBoolean(R.bool.showManualIdentificationExplanationDialog)) {
            val displayCount = prefsManager.getInt(manualIdentificationExplanationDialogDisplayCountKey, 0)
            // Shown for counts 0 and 1 only, so at most twice while the stored count persists; the
            // count is written before the dialog shows, so an interrupted showing still counts.
            if (displayCount < 2) {
                prefsManager.writeInt(manualIdentificationExplanationDialogDisplayCountKey, displayCount + 1) // increment count
                val dialogView = MaterialDialog(requireContext())
                // Not cancelable, so only the OK button, whose click does nothing further,
                // dismisses it.
                dialogView.cancelable(false)
                dialogView.message(
                    text = localizationManager.getLocalizedWord("IDENTIFICATION_INSTRUCTION_DIALOG_MESSAGE", ""),
                )
                dialogView.positiveButton(
                    text = "OK",
                    click = { },
                )
                dialogView.show()
            }
        }
    }

    // ability to create a weights dictionary if needed
    private fun setupWeightsForResults() {
        val packageName = requireActivity().packageName
        // Chooses limit and weight arrays by the app's package name; unmatched packages leave all
        // three arrays empty and usesWeightsForResults false.
        when (packageName) {
            "com.garrolix.allbirds.ecuador", "com.garrolix.allbirdsbnsa", "com.garrolix.allbirdsco", "com.garrolix.allbirdstrinidadtobago", "com.garrolix.allbirds.guianas" -> {
                // Each of these arrays has one entry per attribute group, and a weight of 0 means
                // not specified, to be filled in by the redistribution below.
                maxDefinable = intArrayOf(2, 2, 2, 1, 2, 2, 2, 3, 3, 1, 1, 1)
                maxSelectable = intArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1)
                weights = doubleArrayOf(
                    0.0, 0.0, 0.0, 0.0,
                    0.0, 0.0, 0.0, 0.0,
                    0.0, 0.0, 0.0, 0.0,
                )
                usesWeightsForResults = true
            }

            "com.garrolix.allbirdsgermany", "com.garrolix.allbirdsch", "com.garrolix.allbirdsnl", "com.garrolix.allbirdsse", "com.garrolix.allbirdsuk", "com.garrolix.allbirdsgermanyv2" -> {
                maxDefinable = intArrayOf(2, 1, 2, 1, 2, 2, 2, 2, 3, 1, 1, 1)
                maxSelectable = intArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1)
                weights = doubleArrayOf(
                    0.0, 0.0, 0.0, 0.0,
                    0.0, 0.0, 0.0, 0.0,
                    0.0, 0.0, 0.0, 0.0,
                )
                usesWeightsForResults = true
            }

            "com.garrolix.allbirdspr" -> {
                maxDefinable = intArrayOf(1, 1, 2, 1, 2, 2, 2, 2, 3, 1, 1,)
                maxSelectable = intArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,)
                weights = doubleArrayOf(
                    0.0, 0.0, 0.0, 0.0,
                    0.0, 0.0, 0.0, 0.0,
                    0.0, 0.0, 0.0,
                )
                usesWeightsForResults = true
            }

            "com.garrolix.caterpillars_ne_america" -> {
                maxDefinable = intArrayOf(4, 2, 2, 2, 2, 2, 3, 2)
                maxSelectable = intArrayOf(11, 1, 1, 1, 1, 1, 7, 1)
                weights = doubleArrayOf(24.0, 0.0, 0.0, 0.0, 0.0, 0.0, 18.0, 0.0)
                usesWeightsForResults = true
            }

            "com.garrolix.libellen_id_europe" -> {
                maxDefinable = intArrayOf(2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1)
                maxSelectable = intArrayOf(2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1)
                // Limits only, with no weights, so redistribution is skipped and the tag adapter
                // gets no click limits.
                usesWeightsForResults = false
            }

            "com.garrolix.libellen_id_uk" -> {
                maxDefinable = intArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1)
                maxSelectable = intArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1)
                usesWeightsForResults = false
            }

            "com.garrolix.bienen_id" -> {
                maxDefinable = intArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 1)
                maxSelectable = intArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 1)
                usesWeightsForResults = false
            }

            "com.garrolix.birds_at_gold", "com.garrolix.birds_au_gold", "com.garrolix.birds_fr_gold", "com.garrolix.birds_ch_gold", "com.garrolix.nabu_birds" -> {
                maxDefinable = intArrayOf(2, 4, 2, 1, 2, 1, 2, 2, 2, 2, 3, 1)
                maxSelectable = intArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 1)
                weights = doubleArrayOf(16.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 12.0, 0.0, 12.0, 0.0)
                usesWeightsForResults = true
            }

            "com.garrolix.birds_nl_gold" -> {
                maxDefinable = intArrayOf(2, 4, 2, 1, 2, 1, 2, 2, 2, 2, 3, 1)
                maxSelectable = intArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 1)
                weights = doubleArrayOf(16.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 12.0, 0.0, 12.0, 0.0)
                usesWeightsForResults = true
            }
            // default: maxDefinable and maxSelectable leave at unlimited, weights declared as followed, "0" for "not specified"
        }

        // redistribute weights if needed
        if (weights.isNotEmpty()) {
            var totalAssigned = 0.0
            var totalEquals0 = 0.0
            for (w in weights) {
                totalAssigned += if (w > 0) {
                    w
                } else {
                    0.0
                }
                totalEquals0 += if (w > 0) {
                    0.0
                } else {
                    1.0
                }
            }
            // Derived from a total of 100, so the finished weights add up to 100 whenever at least
            // one entry is 0.
            val toAssign = 100 - totalAssigned
            for (i in 0 until weights.size) {
                weights[i] = if (weights[i] > 0) { weights[i] } else { toAssign / totalEquals0 }
            }
        }
    }

    // keep each group within its maxSelectable limit by dropping its first selected tag
    private fun validateTags() {
        // One drop per group per call is enough because each toggle adds at most one tag. With a
        // limit of 1 and tag A already selected, tapping B gives two tags, so tags[0] is removed.
        if (maxSelectable.isNotEmpty()) {
            for (g in tagGroups) {
                val tags = g.getSelectedTagsInGroup()
                // Reads the limit by groupId, so maxSelectable needs an entry for every group that
                // has a selected tag.
                val limit = maxSelectable[g.groupId]
                if (tags.size > limit) {
                    // too many
                    selectedTags.remove(tags[0])
                }
            }
        }
    }

    /**
     * Tapping a selected tag removes it and tapping an unselected one adds it, then the group
     * limits are checked before the lists refresh.
     */
    override fun onTagSelected(tag: TagIdentificationItem, position: Int) {
        if (selectedTags.contains(tag)) {
            selectedTags.remove(tag)
        } else {
            selectedTags.add(tag)
        }

        validateTags()

        adapterSelectedTags.notifyDataSetChanged()
        // Only the tapped group's row is redrawn, while the selected-chip list is redrawn in full
        // because validateTags may have removed a tag from another spot.
        adapterGroupTags.notifyItemChanged(position)

        // Recomputes results, the done label and the result grid for the new selection.
        setSpeciesCount()
    }

    /**
     * Reads the ids and scores of the latest results from speciesList, which setSpeciesCount
     * refills on each recompute.
     */
    override fun onSpecieSelected(specie: SpecieItem, viewForTransition: View?) {
        // collect the ids of the current results
        val ids = arrayListOf<Int>()
        val scores = arrayListOf<Float>()
        for (r in speciesList) {
            ids.add(r.id)
            scores.add(r.score ?: 0.0f)
        }

        if (isTablet) {
            selectedSpeciesForTablet.clear()
            selectedSpeciesForTablet.addAll(ids)
            speciesIdentifiedActivatedFlag = true
            selectedSingularSpeciesForTablet = specie.id
            activity?.finish()
        } else {
            val open = Intent(activity, MonographActivity::class.java)
            open.putExtra("specie-arg", specie)

            // The shared-element transition runs only when a view was given and appUsesPlates is
            // not true; a missing context counts as not true.
            if (viewForTransition != null && context?.resources?.getBoolean(R.bool.appUsesPlates) != true) { // make sure it appUsesPlates == false
                val sharedElement = Pair.create(
                    viewForTransition,
                    getString(R.string.transition_list_to_mono),
                )
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), sharedElement)
                // Clearing the exit transition leaves only the shared element animating while the
                // monograph opens.
                requireActivity().window.exitTransition = null
                startActivity(open, options.toBundle())
            } else {
                startActivity(open)
            }
        }
    }

    /**
     * Compare updates need no handling on this screen, so the callback is left empty.
     */
    override fun onUpdateCompareView() {}
}
