package com.garrolix.baseapplication.ui.autorec

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.databinding.ActivityTfresultsBinding
import com.garrolix.baseapplication.ui.MainActivity
import com.garrolix.baseapplication.ui.list.GridActivity
import com.garrolix.baseapplication.ui.monograph.OnSimilarsInterface
import com.garrolix.baseapplication.util.LocalizationManager
import java.io.File

/** The input of a recognition and the species recognised (TFResultsFragment). */
class TFResultsActivity : AppCompatActivity(), OnSimilarsInterface {

    companion object {
        /** results: labels with confidences, as SpeciesClassifier gives them. The image goes through a cache file. */
        fun start(activity: Activity, image: Bitmap, results: List<Pair<String, Float>>) {
            val file = File(activity.cacheDir, "tf_input.png")
            file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            activity.startActivity(Intent(activity, TFResultsActivity::class.java)
                .putExtra("tf-image-arg", file.path)
                .putExtra("tf-labels-arg", results.map { it.first }.toTypedArray())
                .putExtra("tf-scores-arg", results.map { it.second }.toFloatArray()))
        }
    }

    private lateinit var binding: ActivityTfresultsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTfresultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarTitle.text = LocalizationManager(this).getLocalizedWord("AUTOREC_RESULTS")
        binding.back.setOnClickListener { finish() }
        binding.home.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        // Tablets show a tapped result's species page beside the results.
        if (resources.getBoolean(R.bool.isTablet)) binding.fragmentTfSpecies.visibility = View.VISIBLE
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_tf_results, TFResultsFragment()).commit()
        }
    }

    // The species page beside the results (tablets) sends its similar species here: they open in their grid.
    override fun onSimilarsClicked(species: ArrayList<SpecieItem>) {
        startActivity(Intent(this, GridActivity::class.java).putExtra("similars-arg", true).putParcelableArrayListExtra("specie-arg", species))
    }
}
