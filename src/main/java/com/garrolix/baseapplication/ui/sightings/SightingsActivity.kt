package com.garrolix.baseapplication.ui.sightings

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.ActivitySightingsBinding
import com.garrolix.baseapplication.databinding.ActivitySightingsQuickAddBinding

/**
 * The sighting lists (sighting_navigation graph). With "sighting-quick-arg" only the add screen is
 * shown, for the species in "specie-arg", saved into "sightings-list-id-arg".
 */
class SightingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra(SIGHTING_QUICK_ARG, false)) {
            setContentView(ActivitySightingsQuickAddBinding.inflate(layoutInflater).root)
            if (savedInstanceState == null) {
                val fragment = SightingAddFragment()
                fragment.arguments = intent.extras
                supportFragmentManager.beginTransaction().add(R.id.fragment_quick_add, fragment).commit()
            }
        } else {
            setContentView(ActivitySightingsBinding.inflate(layoutInflater).root)
        }
    }

    companion object {
        const val SIGHTINGS_LIST_ID_ARG = "sightings-list-id-arg"
        const val SIGHTING_QUICK_ARG = "sighting-quick-arg"
        const val SPECIE_ARG = "specie-arg"
        const val CROPPED_PHOTO_ARG = "cropped-photo-arg"
        const val SIGHTING_EDIT_ARG = "sighting-edit-arg"

        fun getDefaultSightingListName(context: Context): String = context.getString(R.string.sightings_default_list_name)
    }
}
