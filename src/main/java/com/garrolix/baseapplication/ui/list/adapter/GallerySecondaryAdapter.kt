/*
 * Same binding and tap behavior as GalleryAdapter, with a different tile layout.
 */
package com.garrolix.baseapplication.ui.list.adapter

import android.content.Context
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.CategoryItem
import com.garrolix.baseapplication.ui.list.GalleryFragment

/** GalleryAdapter with the alternative tile layout. */
class GallerySecondaryAdapter(
    items: ArrayList<CategoryItem>,
    context: Context,
    offlineMode: Boolean,
    listener: GalleryFragment.OnGalleryCategoryListener
) : GalleryAdapter(items, context, offlineMode, listener) {
    /**
     * Takes effect because the base class reads layout only when creating holders. The layout must
     * still contain image and title ids.
     */
    override val layout = R.layout.item_gallery_secondary
}
