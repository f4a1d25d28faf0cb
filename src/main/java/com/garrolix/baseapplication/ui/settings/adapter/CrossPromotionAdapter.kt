package com.garrolix.baseapplication.ui.settings.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.data.model.CrossPromotionItem
import com.garrolix.baseapplication.databinding.ItemAppBinding
import com.garrolix.baseapplication.util.ImageFromAssets

/** The other apps: icon from the assets and name; a tap opens the app's store page. */
class CrossPromotionAdapter(val promotions: ArrayList<CrossPromotionItem>, val context: Context) :
    RecyclerView.Adapter<CrossPromotionAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemAppBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = promotions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = promotions[position]
        holder.binding.tvName.text = item.name
        // The image field is an asset path; the bitmap is decoded on every bind.
        holder.binding.appImage.setImageBitmap(ImageFromAssets.getBitmapFromAssets(context, item.image))
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.packageName)))
        }
    }
}
