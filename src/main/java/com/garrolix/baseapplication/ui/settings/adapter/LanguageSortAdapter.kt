/*
 * Backs a sortable list of locale codes: items is changed in place as rows are dragged. The
 * listener is told of a row tap, of a handle touch that should start a drag, and of the new order
 * once per finished drag.
 */
package com.garrolix.baseapplication.ui.settings.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.R
import java.util.Collections

/** The species-name locales in slot order; rows are dragged by their handle and tapped to pick another locale. */
class LanguageSortAdapter(val context: Context, val items: ArrayList<String>, val localeIds: HashMap<String, Int>,
                          val localeNames: HashMap<Int, String>, val listener: LanguageSortOrderListener) :
    RecyclerView.Adapter<LanguageSortAdapter.ViewHolder>() {

    interface LanguageSortOrderListener {
        fun onLanguageClicked(item: String, position: Int)
        fun onLanguagesReordered(items: ArrayList<String>)
        fun onDragStarted(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * Set by any swap during the current drag and cleared when the drag ends.
     */
    private var moved = false

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<TextView>(R.id.langDisplayName)
        val handle = view.findViewById<ImageView>(R.id.handle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_specie_sort_locale, parent, false))

    override fun getItemCount(): Int = items.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Goes from locale code to id to display name; if either lookup fails, the code itself is
        // shown.
        holder.name.text = localeIds[items[position]]?.let { localeNames[it] } ?: items[position]
        holder.itemView.setOnClickListener {
            // Position is read at tap time, since drags move rows without rebinding them.
            listener.onLanguageClicked(items[holder.adapterPosition], holder.adapterPosition)
        }
        holder.handle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) listener.onDragStarted(holder)
            // Returns false so the touch is not consumed.
            false
        }
    }

    fun onRowMoved(from: Int, to: Int) {
        // Example: dragging the first of [de, en, fr] down two rows gives [en, de, fr], then [en,
        // fr, de].
        Collections.swap(items, from, to)
        notifyItemMoved(from, to)
        moved = true
    }

    fun onRowClear() {
        if (moved) listener.onLanguagesReordered(items)
        moved = false
    }
}
