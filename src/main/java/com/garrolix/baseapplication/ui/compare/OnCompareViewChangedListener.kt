/*
 * Callback told whether the comparison view is now opened or closed.
 */
package com.garrolix.baseapplication.ui.compare

interface OnCompareViewChangedListener {
    fun onCompareViewToggled(opened: Boolean)
}
