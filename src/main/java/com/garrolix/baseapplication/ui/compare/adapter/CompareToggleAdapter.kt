/*
 * Shows one toggle icon per compare mode in a RecyclerView and keeps which mode is selected.
 * Clicking a row stores its mode in the public `selected` field and reports it through
 * OnCompareToggleListener. It then rebinds every row, so only the selected mode gets the
 * highlighted tint and background. Which icon PHOTOS uses depends on a boolean resource.
 */
package com.garrolix.baseapplication.ui.compare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.ui.compare.CompareFragment
import com.garrolix.baseapplication.ui.compare.OnCompareToggleListener

import java.util.ArrayList
import java.util.HashMap

class CompareToggleAdapter(private val items: ArrayList<CompareFragment.CompareMode>, var selected: CompareFragment.CompareMode,
                           private val listener:OnCompareToggleListener,
                           private val titles:HashMap<CompareFragment.CompareMode,String>, val context: Context): RecyclerView.Adapter<CompareToggleAdapter.ViewHolder>() {

    class ViewHolder(view:View):RecyclerView.ViewHolder(view) {
        val icon = view.findViewById<ImageView>(R.id.toggle_icon)
        val box = view.findViewById<LinearLayout>(R.id.toggle_box)
    }

    /**
     * This is read from resources when the adapter is built, but each bind reads the field again,
     * so changing it later affects only rows bound after the change.
     */
    var usesBirdIconAsToggleImage = context.resources.getBoolean(R.bool.compareIconForImagesIsBird)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_compare_toggle, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mode = items[position]

        // Modes other than these five set no image, so the icon view keeps the image it already
        // held.
        when(mode){
            CompareFragment.CompareMode.SOUNDS -> holder.icon.setImageResource(R.drawable.btn_audio_note)
            CompareFragment.CompareMode.PHOTOS -> holder.icon.setImageResource(if(usesBirdIconAsToggleImage) R.drawable.compare_img_icon else R.drawable.ic_image)
            CompareFragment.CompareMode.EGGS -> holder.icon.setImageResource(R.drawable.btn_egg)
            CompareFragment.CompareMode.TRACKS -> holder.icon.setImageResource(R.drawable.ic_tracks)
            CompareFragment.CompareMode.MAPS -> holder.icon.setImageResource(R.drawable.map)
            else -> {}
        }
        // The listener is called after `selected` is updated, so it receives the new mode. Every
        // row is rebound because the previously selected row must also lose its highlight.
        holder.itemView.setOnClickListener {
            selected = mode
            listener.onCompareModeChanged(selected)
            notifyDataSetChanged()
        }

        // Selection is judged against `selected` at bind time. For example, with items [SOUNDS,
        // PHOTOS] and PHOTOS selected, only the second row gets compare_toggle_text_color and
        // compare_toggle_color.
        holder.icon.setColorFilter(ContextCompat.getColor(context, when {
            mode == selected -> R.color.compare_toggle_text_color
            else -> R.color.compare_toggle_text_invert_color
        }))

        holder.box.setBackgroundColor(context.getColor(when {
            mode == selected -> R.color.compare_toggle_color
            else -> R.color.compare_toggle_invert_color
        }))
    }

    override fun getItemCount() = items.size
}
