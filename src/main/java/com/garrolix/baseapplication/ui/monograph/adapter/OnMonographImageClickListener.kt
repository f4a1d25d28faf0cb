/*
 * Callback that receives the MonographImage a user tapped.
 */
package com.garrolix.baseapplication.ui.monograph.adapter

interface OnMonographImageClickListener {
    fun onMonographImageClicked(image: MonographImage)
}
