/*
 * Hosts a single MonographVideoFragment, which plays whatever was set earlier through its
 * companion's setVideoUrl.
 */
package com.garrolix.baseapplication.ui.monograph

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.ActivityMonographVideoBinding

class MonographVideoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMonographVideoBinding.inflate(layoutInflater).root)
        // The fragment is added only on first creation, so recreation does not add a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_video, MonographVideoFragment()).commit()
        }
    }
}
