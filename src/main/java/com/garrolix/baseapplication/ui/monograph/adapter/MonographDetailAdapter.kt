/*
 * Renders monograph detail rows in one item layout and shows one of three sections per row, chosen
 * from the isHeader flag and whether the row has value lines.
 */
package com.garrolix.baseapplication.ui.monograph.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.data.model.SpecieContentItem
import com.garrolix.baseapplication.databinding.ItemMonographDetailsBinding

class MonographDetailAdapter(
    private val items: ArrayList<SpecieContentItem>,
    private val context: Context
) : RecyclerView.Adapter<MonographDetailAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemMonographDetailsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemMonographDetailsBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val b = holder.binding
        // Headers, entries with value lines (title | values) and plain text rows.
        val split = !item.isHeader && !item.textValues.isNullOrEmpty()
        b.headerTitle.visibility = if (item.isHeader) View.VISIBLE else View.GONE
        b.splitTextLayout.visibility = if (split) View.VISIBLE else View.GONE
        b.standardText.visibility = if (!item.isHeader && !split) View.VISIBLE else View.GONE
        /**
         * All three text views are filled on every bind, so a recycled row never keeps stale text
         * in a section that becomes visible.
         */
        b.headerTitle.text = item.text
        b.standardText.text = item.text
        b.splitTitle.text = item.text
        /**
         * Values are shown one per line; for example, ["a", "b"] becomes "a\nb".
         */
        b.splitValue.text = item.textValues?.joinToString("\n")
    }

    override fun getItemCount() = items.size
}
