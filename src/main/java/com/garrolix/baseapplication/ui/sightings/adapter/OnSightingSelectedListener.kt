package com.garrolix.baseapplication.ui.sightings.adapter

import android.view.View
import android.widget.ImageView
import com.garrolix.baseapplication.persistence.sightings.model.Sighting

interface OnSightingSelectedListener {
    fun onSightingMapSelected(sighting: Sighting, view: ImageView)
    fun onSightingSelected(sighting: Sighting, view: View)
    fun onSightingDelete(sighting: Sighting)
}
