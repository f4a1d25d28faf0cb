/*
 * Callbacks from species lists to their host: a species tap with an optional view, and a
 * compare-view refresh.
 */
package com.garrolix.baseapplication.ui.list

import android.view.View
import com.garrolix.baseapplication.data.model.SpecieItem

interface SpecieSelectedListener {
    fun onSpecieSelected(specie: SpecieItem, viewForTransition: View?)
    fun onUpdateCompareView()
}
