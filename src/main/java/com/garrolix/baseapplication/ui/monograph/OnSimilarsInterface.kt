/*
 * Callback through which a monograph hands its list of similar species to the host.
 */
package com.garrolix.baseapplication.ui.monograph

import com.garrolix.baseapplication.data.model.SpecieItem

interface OnSimilarsInterface {
    fun onSimilarsClicked(species: ArrayList<SpecieItem>)
}
