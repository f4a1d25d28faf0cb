/*
 * Lists attribute groups. Each row shows the group's title and a three-column grid of its tags,
 * backed by a new TagIdentificationAdapter that gets the shared listener and the row's position.
 * setMaxClickable supplies one limit per group position for the titles.
 */
package com.garrolix.baseapplication.ui.identification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.ui.identification.OnTagSelectedListener
import com.garrolix.baseapplication.ui.identification.TagGroupItem

/** One row per attribute group: its name (with "selected/limit" when limited) and its tags. */
class TagGroupAdapter(private val groups: ArrayList<TagGroupItem>, val context: Context, private val listener: OnTagSelectedListener) :
    RecyclerView.Adapter<TagGroupAdapter.ViewHolder>() {

    private var maxClickable = intArrayOf()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_group_name)
        val tags: RecyclerView = view.findViewById(R.id.rv_tags)
    }

    fun setMaxClickable(max: IntArray) {
        // Only rows bound afterwards show the new limits, because this does not notify the
        // adapter.
        maxClickable = max
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tag_group, parent, false))
        holder.tags.layoutManager = GridLayoutManager(context, 3)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = groups[position]
        // A group whose index falls inside maxClickable shows its count, so a group called Colour
        // with 2 selected and limit 3 reads "Colour (2/3)". Other groups, including every group
        // before any limits are set, show only their name.
        holder.name.text = if (position < maxClickable.size)
            "${group.name} (${group.getSelectedTagsInGroup().size}/${maxClickable[position]})" else group.name
        holder.tags.adapter = TagIdentificationAdapter(group.tags, context, listener, position)
    }

    override fun getItemCount() = groups.size
}
