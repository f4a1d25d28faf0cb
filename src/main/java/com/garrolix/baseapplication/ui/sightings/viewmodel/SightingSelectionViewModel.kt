package com.garrolix.baseapplication.ui.sightings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.persistence.sightings.model.Sighting

/** Shared by the sightings screens: the species picked for the sighting being added and the sighting shown on the map. */
class SightingSelectionViewModel : ViewModel() {
    private val specieItem = MutableLiveData<SpecieItem?>()
    val selectedSpecie: LiveData<SpecieItem?> = specieItem
    var sighting: Sighting? = null

    fun updateSpecieItem(specie: SpecieItem?) {
        specieItem.value = specie
    }
}
