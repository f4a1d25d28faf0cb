package com.garrolix.baseapplication.ui.sightings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.persistence.sightings.model.SightingList
import com.garrolix.baseapplication.util.view.CustomFontTextView

/** Rows of item_sighting_list: tap opens the list, the buttons rename or delete it. */
class SightingListsAdapter(
    val context: Context,
    private val onOpen: (SightingList) -> Unit,
    private val onEdit: (SightingList) -> Unit,
    private val onDelete: (SightingList) -> Unit
) : RecyclerView.Adapter<SightingListsAdapter.ViewHolder>() {

    private var items: List<SightingList> = listOf()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: CustomFontTextView = view.findViewById(R.id.name)
        val edit: ImageButton = view.findViewById(R.id.edit)
        val delete: ImageButton = view.findViewById(R.id.delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sighting_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = items[position]
        holder.name.text = list.name
        holder.itemView.setOnClickListener { onOpen(list) }
        holder.edit.setOnClickListener { onEdit(list) }
        holder.delete.setOnClickListener { onDelete(list) }
    }

    fun setLists(lists: List<SightingList>) {
        items = lists
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
