/*
 * Callbacks for a tapped comparison image and for a species removed from comparison.
 */
package com.garrolix.baseapplication.ui.compare

import com.garrolix.baseapplication.ui.monograph.adapter.MonographImage

interface OnCompareSelectionListener {
    fun onCompareImgClicked(img: MonographImage)
    fun onCompareSpecieRemoved()
}
