package com.garrolix.baseapplication.ui.autorec

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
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
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import kotlin.math.roundToInt

/** The input image first, then the species whose name in the classes locale a label gives. */
class TFResultsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTfresultsBinding.inflate(inflater, container, false)
        val intent = requireActivity().intent
        val labels = intent.getStringArrayExtra("tf-labels-arg") ?: arrayOf()
        val scores = intent.getFloatArrayExtra("tf-scores-arg") ?: FloatArray(0)
        val classesLocale = getString(R.string.premium_ai_classes_locale_key)
        val fetcher = SpecieDataFetcher(DatabaseSingleton.getInstance(requireContext()), PrefsManager(requireContext()))
        val species = fetcher.getMultipleSpeciesData(blockCriteria = fetcher.getBlockedCriteria(requireContext()))
        val results = labels.indices.mapNotNull { i ->
            species.firstOrNull { it.names[classesLocale] == labels[i] }?.also { it.score = scores[i] }
        }
        binding.resultsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.resultsRecycler.adapter = ResultsAdapter(BitmapFactory.decodeFile(intent.getStringExtra("tf-image-arg")), results, classesLocale)
        return binding.root
    }

    private inner class ResultsAdapter(val image: Bitmap?, val results: List<SpecieItem>, val classesLocale: String) :
        RecyclerView.Adapter<ResultsAdapter.Holder>() {
        inner class Holder(val item: ItemTfResultBinding) : RecyclerView.ViewHolder(item.root)

        override fun getItemCount() = results.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemTfResultBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = holder.item
            val snapshot = position == 0
            listOf(item.addToSightingsLg, item.addToSightingsSm, item.imageLg, item.layoutLg, item.nameOneLg, item.nameTwoLg)
                .forEach { it.visibility = View.GONE }
            listOf(item.snapshot, item.snappedPhoto, item.sectionTitle).forEach { it.visibility = if (snapshot) View.VISIBLE else View.GONE }
            listOf(item.layoutSm, item.image, item.nameOneSm, item.nameTwoSm).forEach { it.visibility = if (snapshot) View.GONE else View.VISIBLE }
            if (snapshot) {
                item.snappedPhoto.setImageBitmap(image)
                item.sectionTitle.text = LocalizationManager(requireContext())
                    .getLocalizedWord(if (results.isEmpty()) "AUTOREC_NO_RESULTS" else "AUTOREC_RESULTS")
                return
            }
            val specie = results[position - 1]
            item.nameOneSm.text = specie.names[PrefsManager(requireContext()).getString(PrefsManager.CURRENT_UI_LOCALE_ONE)] ?: specie.names[classesLocale]
            item.nameTwoSm.text = "${specie.names[classesLocale]} (${(specie.score!! * 100).roundToInt()} %)"
            item.image.setImageBitmap(specie.images.firstOrNull()?.let {
                OfflineDataFetcher(requireContext()).getOfflineDownsizedBitmap(140, "thumb_$it".replace(" ", "-"))
            })
            item.root.setOnClickListener {
                startActivity(Intent(requireContext(), MonographActivity::class.java).putExtra("specie-arg", specie as Parcelable))
            }
        }
    }
}
