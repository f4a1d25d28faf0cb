/*
 * Holds one side_menu row, with fields named after its columns.
 */
package com.garrolix.baseapplication.ui.sidemenu

data class SideMenuItem(
    val Type: String,
    val Title: String,
    val SettingsAction: String,
    val Filename: String,
    val AdditionalInfo: Map<String, Any?>,
    val Icon: String
)
