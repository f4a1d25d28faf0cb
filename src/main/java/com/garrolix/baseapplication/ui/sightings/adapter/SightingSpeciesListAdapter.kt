package com.garrolix.baseapplication.ui.sightings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.ui.sightings.SpecieNameSelection
import com.garrolix.baseapplication.util.view.CustomFontTextView

class SightingSpeciesListAdapter(
    val context: Context,
    private val listener: OnSightingSpecieSelectedListener
) : RecyclerView.Adapter<SightingSpeciesListAdapter.ViewHolder>() {

    private var items = ArrayList<SpecieNameSelection>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: CustomFontTextView = view.findViewById(R.id.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_specie_name, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.itemView.setOnClickListener { listener.onSightingSpecieSelected(item) }
    }

    fun setLists(lists: ArrayList<SpecieNameSelection>) {
        items = ArrayList(lists)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
