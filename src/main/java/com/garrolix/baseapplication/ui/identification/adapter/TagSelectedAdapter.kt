/*
 * Shows each selected tag's image as a chip, in the order of the list given. The list is held by
 * reference and never changed here, so its owner edits it and then notifies this adapter.
 */
package com.garrolix.baseapplication.ui.identification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.databinding.ItemSelectedTagsBinding
import com.garrolix.baseapplication.ui.identification.TagIdentificationItem

/** The selected tags as chips; items is the fragment's selectedTags list itself. */
class TagSelectedAdapter(private val items: ArrayList<TagIdentificationItem>, val context: Context) :
    RecyclerView.Adapter<TagSelectedAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSelectedTagsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSelectedTagsBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.ivSelectedTag.setImageBitmap(items[position].bitmap)
    }

    override fun getItemCount() = items.size
}
