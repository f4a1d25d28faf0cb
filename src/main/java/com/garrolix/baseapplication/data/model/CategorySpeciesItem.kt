/*
 * A category paired with its species and a list of monograph ids.
 */
package com.garrolix.baseapplication.data.model

class CategorySpeciesItem(val category: CategoryItem, var species: ArrayList<SpecieItem>) {
    val monographIds = ArrayList<Int>()
}
