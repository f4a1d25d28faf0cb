/*
 * Hosts IdentificationActivityFragment in the fragment container. The fragment is added only on a
 * fresh start, because after recreation the fragment manager restores the existing one.
 */
package com.garrolix.baseapplication.ui.identification

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.ActivityIdentificationBinding

class IdentificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityIdentificationBinding.inflate(layoutInflater).root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment, IdentificationActivityFragment()).commit()
        }
    }
}
