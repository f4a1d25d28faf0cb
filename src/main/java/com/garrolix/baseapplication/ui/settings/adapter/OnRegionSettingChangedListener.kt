/*
 * Called after a region's checkbox has been toggled and saved.
 */
package com.garrolix.baseapplication.ui.settings.adapter

interface OnRegionSettingChangedListener {
    fun onRegionSettingChanged()
}
