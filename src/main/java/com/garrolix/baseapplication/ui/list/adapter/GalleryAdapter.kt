/*
 * Binds CategoryItem tiles. Each image comes either from local offline storage or from Firebase
 * Storage through Glide, as fixed by offlineMode at construction. The tile layout is a protected
 * open property, so subclasses swap it, and ViewHolder looks up views by id, so any replacement
 * layout must contain image and title views. Taps pass the bound CategoryItem to the listener.
 */
package com.garrolix.baseapplication.ui.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.OfflineDataFetcher
import com.garrolix.baseapplication.data.model.CategoryItem
import com.garrolix.baseapplication.ui.list.GalleryFragment

/** Category tiles: image and title; a tap goes to the listener. */
open class GalleryAdapter(
    val items: ArrayList<CategoryItem>,
    val context: Context,
    private val offlineMode: Boolean,
    private val listener: GalleryFragment.OnGalleryCategoryListener
) : RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {
    /**
     * Read only in onCreateViewHolder, after construction has finished, so a subclass override of
     * this value is already in effect when tiles are inflated.
     */
    protected open val layout = R.layout.item_gallery
    /**
     * One offline fetcher is shared by all tiles of this adapter.
     */
    private val dataFetcher = OfflineDataFetcher(context)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val title: TextView = view.findViewById(R.id.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        if (offlineMode) {
            // In offline mode, the item's image name is decoded through the shared fetcher on
            // every bind.
            holder.image.setImageBitmap(dataFetcher.getOfflineBitmap(item.image))
        } else {
            // The stored image name is relative to the bucket string; the full reference is the
            // bucket plus that name.
            val storageRef = FirebaseStorage.getInstance().getReferenceFromUrl(context.getString(R.string.firebase_content_bucket) + item.image)
            Glide.with(context).load(storageRef).into(holder.image)
        }
        // The listener is reattached on each bind so recycled tiles report their current category.
        holder.itemView.setOnClickListener { listener.onGalleryCategorySelected(item) }
    }

    override fun getItemCount() = items.size
}
