/*
 * Hosts CompareFragment in the compare_fragment container. The fragment is added only on a fresh
 * start; after recreation the fragment manager restores the one it had.
 */
package com.garrolix.baseapplication.ui.compare

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.ActivityCompareBinding

class CompareActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityCompareBinding.inflate(layoutInflater).root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.compare_fragment, CompareFragment()).commit()
        }
    }
}
