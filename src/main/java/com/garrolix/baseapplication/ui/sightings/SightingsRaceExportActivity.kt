package com.garrolix.baseapplication.ui.sightings

import android.os.Bundle
import com.garrolix.baseapplication.databinding.ActivitySightingsRaceExportBinding

/** Race export form of the "NABU" group. */
class SightingsRaceExportActivity : RaceExportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySightingsRaceExportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpForm(binding.root, binding.exportTitlePlain, binding.cancelAction, binding.exportAction)
    }
}
