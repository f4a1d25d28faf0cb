/*
 * Binds a list of CarouselItem cards to inflated rows, setting each card's icon from its resource
 * id and its title. A tap passes the bound item itself to the listener.
 */
package com.garrolix.baseapplication.ui.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.databinding.ItemCarouselBinding

/** Carousel cards (icon and title); a tap reports the card to the listener. */
class CarouselMenuAdapter(
    private val context: Context,
    private val items: ArrayList<CarouselItem>,
    private val listener: OnCarouselItemClickedListener
) : RecyclerView.Adapter<CarouselMenuAdapter.ViewHolder>() {

    /**
     * Implemented by whoever hosts the carousel. It receives the exact CarouselItem that was
     * tapped.
     */
    interface OnCarouselItemClickedListener {
        fun carouselItemClicked(item: CarouselItem)
    }

    class ViewHolder(val binding: ItemCarouselBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemCarouselBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.carouselIcon.setImageResource(item.image)
        holder.binding.carouselTitle.text = item.title
        // The click listener is reset on every bind, so a recycled view reports the item it now
        // shows rather than its earlier one.
        holder.binding.root.setOnClickListener { listener.carouselItemClicked(item) }
    }
}
