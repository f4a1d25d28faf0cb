/*
 * Builds a carousel menu of app functions and shows it in a DiscreteScrollView that scales its
 * items. onCreate fills items once with localized titles, drawables and fixed tags. onCreateView
 * hands that list to CarouselMenuAdapter with this fragment as the click listener.
 * carouselItemClicked then routes each click by its tag, either to the hosting MainActivity's
 * gallery or to SightingsActivity.
 */
package com.garrolix.baseapplication.ui.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.ui.MainActivity
import com.garrolix.baseapplication.ui.list.adapter.CarouselItem
import com.garrolix.baseapplication.ui.list.adapter.CarouselMenuAdapter
import com.garrolix.baseapplication.ui.sightings.SightingsActivity
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

class CarouselFragment : Fragment(), CarouselMenuAdapter.OnCarouselItemClickedListener {
    private lateinit var prefsManager : PrefsManager
    private lateinit var localizationManager : LocalizationManager
    /**
     * Filled in onCreate and passed to the adapter in onCreateView, so it holds its entries before
     * any view exists.
     */
    var items = arrayListOf<CarouselItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localizationManager = LocalizationManager(requireContext())
        prefsManager = PrefsManager(requireContext())
        // Each entry is added only when getLocalizedWord returns non-null, so a missing word drops
        // that item. The order AUTO_REC, LIVE_VIEW, LEXICON, SIGHTINGS stays, minus any skipped
        // entries.
        localizationManager.getLocalizedWord("FUNC_AUTO_REC")?.let {
            items.add(CarouselItem(
                it,
                R.drawable.category_autorec,
                "AUTO_REC"
            ))
        }
        localizationManager.getLocalizedWord("FUNC_LIVE_VIEW")?.let {
            items.add(CarouselItem(
                it,
                R.drawable.category_device,
                "LIVE_VIEW"
            ))
        }
        localizationManager.getLocalizedWord("GALLERY_TITLE")?.let {
            items.add(CarouselItem(
                it,
                R.drawable.category_guide,
                "LEXICON"
            ))
        }
        localizationManager.getLocalizedWord("SIGHTINGS")?.let {
            items.add(CarouselItem(
                it,
                R.drawable.category_sightings,
                "SIGHTINGS"
            ))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_carousel, container, false)

        // The centred item grows to 1.05 of its size and the side items shrink toward 0.8, both
        // scaled around the item's centre.
        view.findViewById<DiscreteScrollView>(R.id.carouselRecycler).setItemTransformer(
            ScaleTransformer.Builder()
                .setMaxScale(1.05f)
                .setMinScale(0.8f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build())
        view.findViewById<DiscreteScrollView>(R.id.carouselRecycler).adapter =
            CarouselMenuAdapter(requireContext(), items, this)
        return view
    }

    override fun carouselItemClicked(item: CarouselItem) {
        // Matches on the tag set in onCreate rather than the localized title, so routing does not
        // depend on language. The when has no else branch, so tags without a case do nothing. The
        // LEXICON branch casts the host to MainActivity, which throws if any other activity hosts
        // this fragment.
        when (item.tag) {
            "LEXICON" -> {
                (activity as MainActivity).setDefaultGallery("CAROUSEL", true)
            }
            "SIGHTINGS" -> {
                requireContext().startActivity(Intent(context, SightingsActivity::class.java))
            }
        }
    }

}
