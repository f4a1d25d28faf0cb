/*
 * Callback given a selected tag and an Int position.
 */
package com.garrolix.baseapplication.ui.identification

interface OnTagSelectedListener {
    fun onTagSelected(tag: TagIdentificationItem, position: Int)
}
