/*
 * Chooses how to build its GridFragment from intent extras, shows it, and wires the toolbar
 * compare controls to the shared CompareManager state. Compare mode and the compared species live
 * in CompareManager rather than in this activity. Toggling, clearing, or returning while resetFlag
 * is set each redraws the fragment through resetListView. Species taps from the fragment arrive
 * through SpecieSelectedListener and open MonographActivity.
 */
package com.garrolix.baseapplication.ui.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.databinding.ActivityGridBinding
import com.garrolix.baseapplication.ui.compare.CompareActivity
import com.garrolix.baseapplication.ui.compare.CompareManager
import com.garrolix.baseapplication.ui.monograph.MonographActivity
import com.garrolix.baseapplication.util.LocalizationManager

/**
 * Phone host of GridFragment: the species of a category path, identification results (indices
 * with scores) or a given species list (similar species, search hits).
 */
class GridActivity : AppCompatActivity(), SpecieSelectedListener {
    private lateinit var binding: ActivityGridBinding
    private lateinit var gridFragment: GridFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGridBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val localization = LocalizationManager(this)

        @Suppress("UNCHECKED_CAST")
        gridFragment = if (intent.getBooleanExtra("results-arg", false)) {
            binding.toolbarTitle.text = localization.getLocalizedWord("IDENTIFICATION")
            // A missing indices extra makes this cast throw when results-arg is true.
            GridFragment.newInstanceFromIndices(intent.getSerializableExtra("species-indices-arg") as ArrayList<Int>,
                intent.getFloatArrayExtra("species-scores-arg")?.let { ArrayList(it.toList()) })
        } else {
            // The title is the localized "similar species" word for similar lists, and otherwise
            // the name passed by the caller.
            binding.toolbarTitle.text = if (intent.getBooleanExtra("similars-arg", false)) localization.getLocalizedWord("SIMILAR_SPECIES") else intent.getStringExtra("specie-name-arg")
            GridFragment.newInstance(intent.getParcelableArrayListExtra<SpecieItem>("specie-arg"), intent.getStringExtra("species-path-arg") ?: "")
        }
        binding.toolbarTitleMultipleLines.visibility = View.GONE
        // commitNow adds the fragment synchronously, so it is in place before the compare controls
        // are set up and before the first onResume.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_grid, gridFragment).commitNow()

        binding.back.setOnClickListener { finish() }
        binding.compareSwitch.setOnClickListener {
            // The flag is flipped first because setCompareControls reads it, and turning compare
            // mode off also clears the stored selection.
            CompareManager.isComparing = !CompareManager.isComparing
            setCompareControls()
            gridFragment.resetListView()
        }
        binding.compareClear.setOnClickListener {
            CompareManager.speciesCompared.clear()
            // The emptied selection is saved at once, so other screens reading the saved list see
            // it cleared.
            CompareManager.saveSpeciesCompared(applicationContext)
            gridFragment.resetListView()
        }
        binding.actionCompareExpand.setOnClickListener { startActivity(Intent(this, CompareActivity::class.java)) }
        setCompareControls()
    }

    override fun onResume() {
        super.onResume()
        // The flag is only consumed while comparing. It is cleared before the redraw, so one
        // request causes one reset.
        if (CompareManager.isComparing && CompareManager.resetFlag) {
            CompareManager.resetFlag = false
            gridFragment.resetListView()
        }
    }

    /**
     * Leaving compare mode wipes and saves the selection. Because onCreate also calls this,
     * opening the screen outside compare mode clears any stored selection.
     */
    private fun setCompareControls() {
        if (!CompareManager.isComparing) {
            CompareManager.speciesCompared.clear()
            CompareManager.saveSpeciesCompared(applicationContext)
        }
        val visibility = if (CompareManager.isComparing) View.VISIBLE else View.GONE
        binding.compareClear.visibility = visibility
        binding.actionCompareExpand.visibility = visibility
        binding.compareSwitch.setImageResource(if (CompareManager.isComparing) R.drawable.compare_inverted else R.drawable.compare)
    }

    /**
     * The transition view is ignored here; the species goes to the monograph as a parcel under
     * specie-arg.
     */
    override fun onSpecieSelected(specie: SpecieItem, viewForTransition: View?) {
        startActivity(Intent(this, MonographActivity::class.java).putExtra("specie-arg", specie))
    }

    /**
     * This host has no compare view of its own to refresh.
     */
    override fun onUpdateCompareView() {}
}
