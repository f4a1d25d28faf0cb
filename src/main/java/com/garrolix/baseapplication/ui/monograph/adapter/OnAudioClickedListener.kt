/*
 * Callback that receives the tapped audio as a SpeciesMediaItem.
 */
package com.garrolix.baseapplication.ui.monograph.adapter

import com.garrolix.baseapplication.data.model.SpeciesMediaItem

interface OnAudioClickedListener {
    fun onAudioClicked(audio: SpeciesMediaItem)
}
