package com.garrolix.baseapplication.util

/** A country: its criteria id, and those of its vagrants and endemics (-1 when it has none). */
class Region(rCriteriaId: Int, rTitle: String) {
    @JvmField val regionCriteriaId = rCriteriaId
    @JvmField val regionTitle = rTitle
    @JvmField var vagrantCriteriaId = -1
    @JvmField var endemicCriteriaId = -1

    fun getRegionCriteriaId() = regionCriteriaId
    fun getVagrantCriteriaId() = vagrantCriteriaId
    fun getEndemicCriteriaId() = endemicCriteriaId
}
