package com.garrolix.baseapplication.ui.sightings

import com.garrolix.baseapplication.data.model.SpecieItem

data class SpecieNameSelection(val name: String, val specie: SpecieItem)
