package com.garrolix.baseapplication.ui.sightings

import android.os.Bundle
import com.garrolix.baseapplication.databinding.ActivitySightingsBirdlifeRaceExportBinding

/** Race export form of the "BirdLifeId" group. */
class SightingsBirdlifeRaceExportActivity : RaceExportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySightingsBirdlifeRaceExportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpForm(binding.root, binding.exportTitlePlain, binding.cancelAction, binding.exportAction)
    }
}
