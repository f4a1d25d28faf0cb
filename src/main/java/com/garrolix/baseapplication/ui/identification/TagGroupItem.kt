/*
 * Groups identification tags under a name and id. getSelectedTagsInGroup filters the fragment-wide
 * selectedTags down to the tags in this group, in the order selectedTags iterates. The weight and
 * limit fields start at -1.
 */
package com.garrolix.baseapplication.ui.identification

import java.util.ArrayList

data class TagGroupItem(
    val name : String,
    val tags: ArrayList<TagIdentificationItem>,
    val groupId: Int
){

    var weight = -1.0
    var maxDefinable = -1
    var maxSelectable = -1

    fun getSelectedTagsInGroup() : ArrayList<TagIdentificationItem>{

        val result = ArrayList<TagIdentificationItem>()

        for (item in IdentificationActivityFragment.selectedTags){

            if (tags.contains(item)) result.add(item)
        }

        return result
    }
}
