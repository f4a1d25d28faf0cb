/*
 * Callback given the new CompareFragment.CompareMode when it changes.
 */
package com.garrolix.baseapplication.ui.compare

interface OnCompareToggleListener {
    fun onCompareModeChanged(compareMode: CompareFragment.CompareMode)
}
