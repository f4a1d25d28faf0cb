/*
 * Phone host of a species monograph. It reads the species parcel and an optional cropped-photo
 * extra from the intent and adds MonographActivityFragment.
 */
package com.garrolix.baseapplication.ui.monograph

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.databinding.ActivityMonographBinding

class MonographActivity : AppCompatActivity(), OnSimilarsInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMonographBinding.inflate(layoutInflater).root)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing specie-arg extra makes this throw.
            val specie = intent.getParcelableExtra<SpecieItem>("specie-arg")!!
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_monograph, MonographActivityFragment.newInstance(specie, false, intent.getStringExtra("cropped-photo-arg")))
                .commit()
        }
    }

    // Only tablets call this; their similar species open in MainActivity.
    override fun onSimilarsClicked(species: ArrayList<SpecieItem>) {}
}
