package com.garrolix.baseapplication.ui.sightings

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.FragmentSightingsMapBinding
import com.garrolix.baseapplication.ui.sightings.viewmodel.SightingSelectionViewModel
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager

/** The position of the sighting in SightingSelectionViewModel, on the map view of the layout. */
class SightingMapsFragment : Fragment() {
    private lateinit var binding: FragmentSightingsMapBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSightingsMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sighting = ViewModelProvider(requireActivity()).get(SightingSelectionViewModel::class.java).sighting
        val specie = sighting?.let { SightingInListsFragment.specieOf(requireContext(), it) }
        binding.toolbarTitle.text = PrefsManager(requireContext()).getString(PrefsManager.CURRENT_UI_LOCALE_ONE)?.let { specie?.names?.get(it) }
            ?: LocalizationManager(requireContext()).getLocalizedWord("MAP")
        binding.back.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        binding.save.visibility = View.GONE
        binding.editLocationMarker.visibility = View.GONE
        if (savedInstanceState == null && sighting != null) {
            childFragmentManager.beginTransaction()
                .add(R.id.map, MapStandInFragment().apply { arguments = Bundle().apply { putDouble("lat", sighting.lat); putDouble("lng", sighting.lng) } })
                .commit()
        }
    }

    /** Stand-in for the map renderer (none draws here): a plain panel with the position. */
    class MapStandInFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            return TextView(requireContext()).apply {
                setBackgroundColor(Color.rgb(170, 210, 170))
                gravity = Gravity.CENTER
                text = String.format("%.5f, %.5f", requireArguments().getDouble("lat"), requireArguments().getDouble("lng"))
            }
        }
    }
}
