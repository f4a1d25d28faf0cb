/*
 * Lists one group's tags as selectable rows. Each bind reads the shared
 * IdentificationActivityFragment.selectedTags to choose the row background. A click flips the
 * colour locally, then hands the tag and the adapter's groupPosition to OnTagSelectedListener.
 * This adapter does not change selectedTags itself.
 */
package com.garrolix.baseapplication.ui.identification.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.ui.identification.IdentificationActivityFragment
import com.garrolix.baseapplication.ui.identification.OnTagSelectedListener
import com.garrolix.baseapplication.ui.identification.TagIdentificationItem

import java.util.ArrayList

/**
 * groupPosition is one value for the whole adapter and is passed with every tag click, not the row's
 * position.
 */
class TagIdentificationAdapter(val items: ArrayList<TagIdentificationItem>, val context: Context, val listener: OnTagSelectedListener, var groupPosition: Int): RecyclerView.Adapter<TagIdentificationAdapter.ViewHolder>(){

    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val name = view.findViewById<TextView>(R.id.tv_tag_name)
        val image = view.findViewById<ImageView>(R.id.iv_select_item)
        val relativeLayout = view.findViewById<RelativeLayout>(R.id.rl_select_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val item =
            LayoutInflater.from(context).inflate(R.layout.item_tag_select, parent, false)

        return ViewHolder(item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position]

        holder.name.text = getShortenedNameIfApplicable(item.name)

        // When the bitmap is null, no image is set, so the view keeps whatever image it held
        // before.
        if (item.bitmap != null) {
            holder.image.setImageBitmap(item.bitmap)
        }

        // Membership is checked with contains, so it relies on TagIdentificationItem equality.
        val isSelected = IdentificationActivityFragment.selectedTags.contains(item)
        holder.relativeLayout.setBackgroundColor(
            if (isSelected) context.getColor(R.color.tag_identification_item_selected_background) else Color.WHITE)

        // The colour flip uses the isSelected value captured at bind time, not a fresh lookup of
        // selectedTags.
        holder.itemView.setOnClickListener {

            if (isSelected) holder.relativeLayout.setBackgroundColor(Color.WHITE) else
                holder.relativeLayout.setBackgroundColor(context.getColor(R.color.tag_identification_item_selected_background))

            listener.onTagSelected(item, groupPosition)
        }

    }

    /**
     * This is a plain, case-sensitive substring replace: "Gelb oder Weiß" becomes "Gelb od. Weiß".
     * Matches inside words are replaced too, so "Moder" becomes "Mod.".
     */
    private fun getShortenedNameIfApplicable(name: String) : String{

        return name.replace("oder", "od.")
    }


    override fun getItemCount(): Int {
        return items.size
    }
}
