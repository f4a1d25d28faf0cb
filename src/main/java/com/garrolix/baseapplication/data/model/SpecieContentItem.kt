package com.garrolix.baseapplication.data.model

/** One row of the species page table; part: 0 taxonomy, 1 ecology, 2 reference. */
class SpecieContentItem(
    @JvmField val part: Int,
    val isHeader: Boolean,
    val text: String,
    val textValues: ArrayList<String>?,
    val pos: Double
) {
    fun getPart() = part
}
