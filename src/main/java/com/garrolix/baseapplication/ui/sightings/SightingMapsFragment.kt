/*
 * Shows the sighting held in the activity-scoped SightingSelectionViewModel on a map, with the
 * camera centred on it and a marker at its position once the map is ready. The toolbar shows the
 * species name in the first UI locale, else the localized word for map. With EDIT_LOCATION_ARG
 * set, a save button and a location marker overlay are shown. Save sends the camera's centre as a
 * fragment result under LOCATION_RESULT, carrying LAT and LNG, and pops back. The add form listens
 * for that result.
 */
package com.garrolix.baseapplication.ui.sightings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.FragmentSightingsMapBinding
import com.garrolix.baseapplication.persistence.sightings.model.Sighting
import com.garrolix.baseapplication.ui.sightings.viewmodel.SightingSelectionViewModel
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The sighting in SightingSelectionViewModel, marked on the map. Opened from the add form
 * (EDIT_LOCATION_ARG), save hands the map's centre to the form (LOCATION_RESULT) and goes back.
 */
class SightingMapsFragment : Fragment(), OnMapReadyCallback {
    private lateinit var binding: FragmentSightingsMapBinding
    /**
     * Read from the shared selection when the view is created; null leaves the map at its default
     * camera with no marker.
     */
    private var sighting: Sighting? = null
    /**
     * Null until onMapReady runs; save does nothing before then.
     */
    private var map: GoogleMap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSightingsMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sighting = ViewModelProvider(requireActivity()).get(SightingSelectionViewModel::class.java).sighting
        val specie = sighting?.let { SightingInListsFragment.specieOf(requireContext(), it) }
        val localizationManager = LocalizationManager(requireContext())
        // Falls back to the map title when the locale preference is unset, no sighting or species
        // is resolved, or the species has no name in that locale.
        binding.toolbarTitle.text = PrefsManager(requireContext()).getString(PrefsManager.CURRENT_UI_LOCALE_ONE)?.let { specie?.names?.get(it) }
            ?: localizationManager.getLocalizedWord("MAP")
        binding.back.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        // Only the add form passes this flag, so other callers get a read-only map.
        if (arguments?.getBoolean(EDIT_LOCATION_ARG) == true) {
            binding.save.visibility = View.VISIBLE
            binding.editLocationMarker.visibility = View.VISIBLE
        }
        binding.save.text = localizationManager.getLocalizedWord("SAVE")
        binding.save.setOnClickListener { save() }
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Without a sighting, the map is kept for save but nothing is drawn.
        val sighting = sighting ?: return
        val position = LatLng(sighting.lat, sighting.lng)
        // Zoom 12 around the stored coordinates, set without animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM))
        googleMap.addMarker(MarkerOptions().position(position))
    }

    private fun save() {
        // Takes the point under the camera's centre, not the marker, which stays at the original
        // position.
        val target = map?.cameraPosition?.target ?: return
        // Delivered to the listener registered under LOCATION_RESULT on this fragment manager,
        // which reads the LAT and LNG keys.
        parentFragmentManager.setFragmentResult(LOCATION_RESULT, bundleOf(LAT to target.latitude, LNG to target.longitude))
        NavHostFragment.findNavController(this).popBackStack()
    }

    companion object {
        const val EDIT_LOCATION_ARG = "edit-location-arg"
        const val LOCATION_RESULT = "sighting-location-result"
        const val LAT = "lat"
        const val LNG = "lng"
        private const val ZOOM = 12f
    }
}
