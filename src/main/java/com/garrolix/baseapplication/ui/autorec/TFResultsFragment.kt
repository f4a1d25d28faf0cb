/*
 * Builds the recognition results from extras that TFResultsActivity.start put on the host
 * activity's intent: parallel label and score arrays, and the path of the input PNG. Each label is
 * matched to the first loaded species whose name in the classes locale equals it. Matches take
 * that score and keep the order of the labels; unmatched labels are dropped. ResultsAdapter shows
 * the input first, then the matches. Tapping a row opens the species page, and each row's add
 * button starts a quick sighting; both pass along the input photo's path.
 */
package com.garrolix.baseapplication.ui.autorec

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.OfflineDataFetcher
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.databinding.FragmentTfresultsBinding
import com.garrolix.baseapplication.databinding.ItemTfResultBinding
import com.garrolix.baseapplication.ui.monograph.MonographActivity
import com.garrolix.baseapplication.ui.monograph.MonographActivityFragment
import com.garrolix.baseapplication.ui.sightings.SightingsActivity
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import kotlin.math.roundToInt

/** The input image first, then the species whose name in the classes locale a label gives. */
class TFResultsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTfresultsBinding.inflate(inflater, container, false)
        val intent = requireActivity().intent
        // Missing extras give empty arrays, so the list shows only the input row under the
        // no-results title.
        val labels = intent.getStringArrayExtra("tf-labels-arg") ?: arrayOf()
        val scores = intent.getFloatArrayExtra("tf-scores-arg") ?: FloatArray(0)
        // Labels are species names in this locale, whatever the UI locale is.
        val classesLocale = getString(R.string.premium_ai_classes_locale_key)
        val fetcher = SpecieDataFetcher(DatabaseSingleton.getInstance(requireContext()), PrefsManager(requireContext()))
        // Species are loaded with the result of getBlockedCriteria passed as blockCriteria, so a
        // label matches only among the species this call returns.
        val species = fetcher.getMultipleSpeciesData(blockCriteria = fetcher.getBlockedCriteria(requireContext()))
        // Index i pairs each label with scores[i]; both arrays come from one result list. The
        // score is written onto the loaded SpecieItem itself, so if two labels matched the same
        // species, both rows would show the later score.
        val results = labels.indices.mapNotNull { i ->
            species.firstOrNull { it.names[classesLocale] == labels[i] }?.also { it.score = scores[i] }
        }
        binding.resultsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.resultsRecycler.adapter = ResultsAdapter(intent.getStringExtra("tf-image-arg"), results, classesLocale)
        return binding.root
    }

    /** The species page of a result with the input photo: beside the results on tablets, else its own screen. */
    private fun openSpecie(specie: SpecieItem, photo: String?) {
        // On tablets the page replaces whatever fills fragment_tf_species, the pane
        // TFResultsActivity makes visible, so each tap swaps the shown species.
        if (resources.getBoolean(R.bool.isTablet)) {
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_tf_species, MonographActivityFragment.newInstance(specie, croppedPhoto = photo)).commit()
        } else {
            startActivity(Intent(requireContext(), MonographActivity::class.java)
                .putExtra("specie-arg", specie).putExtra("cropped-photo-arg", photo))
        }
    }

    /** The quick sighting of the species with the input photo, as the species page's sighting button starts it. */
    private fun addSighting(specie: SpecieItem, photo: String?) {
        // The sighting goes to the last used list, or to list 1 when none is stored.
        startActivity(Intent(requireContext(), SightingsActivity::class.java)
            .putExtra(SightingsActivity.SIGHTINGS_LIST_ID_ARG, PrefsManager(requireContext()).getInt(PrefsManager.SIGHTINGS_LAST_LIST_USED, 1))
            .putExtra(SightingsActivity.SIGHTING_QUICK_ARG, true)
            .putExtra(SightingsActivity.SPECIE_ARG, specie)
            .putExtra(SightingsActivity.CROPPED_PHOTO_ARG, photo))
    }

    /** The input photo (its cache file) first, then the best result in the large row and the others in small rows. */
    private inner class ResultsAdapter(val photo: String?, val results: List<SpecieItem>, val classesLocale: String) :
        RecyclerView.Adapter<ResultsAdapter.Holder>() {
        inner class Holder(val item: ItemTfResultBinding) : RecyclerView.ViewHolder(item.root)
        /**
         * The input photo is decoded once per adapter and reused on every bind of row 0.
         */
        val image = BitmapFactory.decodeFile(photo)

        /**
         * One extra row holds the input photo ahead of the results.
         */
        override fun getItemCount() = results.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemTfResultBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = holder.item
            // All rows share one layout and one view type, and a recycled holder may have shown
            // another kind of row. That is why every bind sets the visibility of all three
            // sections.
            val snapshot = position == 0
            val large = position == 1
            item.snapshot.visibility = if (snapshot) View.VISIBLE else View.GONE
            item.layoutLg.visibility = if (large) View.VISIBLE else View.GONE
            item.layoutSm.visibility = if (snapshot || large) View.GONE else View.VISIBLE
            if (snapshot) {
                item.snappedPhoto.setImageBitmap(image)
                item.sectionTitle.text = LocalizationManager(requireContext())
                    .getLocalizedWord(if (results.isEmpty()) "AUTOREC_NO_RESULTS" else "AUTOREC_RESULTS")
                return
            }
            // Row 1 is the first match and rows from 2 are the rest, so position − 1 indexes
            // results. The first name uses the UI locale, falling back to the classes-locale name.
            // The second line adds the score, so 0.875 is shown as (88 %); the score is never null
            // here, because the matching step set it.
            val specie = results[position - 1]
            (if (large) item.nameOneLg else item.nameOneSm).text =
                specie.names[PrefsManager(requireContext()).getString(PrefsManager.CURRENT_UI_LOCALE_ONE)] ?: specie.names[classesLocale]
            (if (large) item.nameTwoLg else item.nameTwoSm).text = "${specie.names[classesLocale]} (${(specie.score!! * 100).roundToInt()} %)"
            // The large row shows the species' first image, a small row its thumbnail.
            val offlineDataFetcher = OfflineDataFetcher(requireContext())
            (if (large) item.imageLg else item.image).setImageBitmap(specie.images.firstOrNull()?.let {
                // Small rows load a thumbnail named thumb_ plus the image name, with spaces turned
                // to hyphens ("blue tit.jpg" gives "thumb_blue-tit.jpg"), at 140. The large row
                // loads the image itself at 640. A species without images gets a null bitmap,
                // which clears the view.
                if (large) offlineDataFetcher.getOfflineDownsizedBitmap(640, it) else offlineDataFetcher.getOfflineDownsizedBitmap(140, "thumb_$it".replace(" ", "-"))
            })
            (if (large) item.addToSightingsLg else item.addToSightingsSm).setOnClickListener { addSighting(specie, photo) }
            // The whole row opens the species page, while the add button keeps its own listener.
            item.root.setOnClickListener { openSpecie(specie, photo) }
        }
    }
}
