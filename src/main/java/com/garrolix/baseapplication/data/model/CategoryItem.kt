/*
 * A category with its path, id, titles, image and set, plus child paths.
 */
package com.garrolix.baseapplication.data.model

class CategoryItem(
    val path: String,
    val pathId: Int,
    val title: String,
    val currentPathTitle: String,
    val image: String,
    val catSet: Int
) {
    /** Paths of the subcategories ("3-1"). */
    val subCategories = ArrayList<String>()
}
