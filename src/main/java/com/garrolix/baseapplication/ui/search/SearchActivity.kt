/*
 * Hosts the search fragment on phones and opens a grid screen, titled with the localized word for
 * search, for each confirmed result list.
 */
package com.garrolix.baseapplication.ui.search

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.databinding.ActivitySearchBinding
import com.garrolix.baseapplication.ui.list.GridActivity
import com.garrolix.baseapplication.util.LocalizationManager

/** Phone search screen: SearchFragment, whose confirmed hits open in GridActivity. */
class SearchActivity : AppCompatActivity(), SearchFragment.SpeciesSearchListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySearchBinding.inflate(layoutInflater).root)
        // On recreation the fragment manager restores the existing fragment, so a new one is
        // placed only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_main_box, SearchFragment()).commitNow()
        }
    }

    override fun speciesSearched(species: ArrayList<SpecieItem>) {
        val intent = Intent(this, GridActivity::class.java)
        intent.putExtra("specie-name-arg", LocalizationManager(this).getLocalizedWord("SEARCH"))
        intent.putExtra("specie-arg", species)
        startActivity(intent)
    }

    /**
     * Typed text needs no handling here; only confirmed results open a screen.
     */
    override fun onSpeciesSearched(text: String) {}
}
