package com.garrolix.baseapplication.ui.sightings.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.R
import java.io.File

/** Photos of the sighting being edited (files in the app's files folder); trash removes one. */
class SightingImagesAdapter(val context: Context, private val images: ArrayList<String>) :
    RecyclerView.Adapter<SightingImagesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.sightingImage)
        val trash: ImageButton = view.findViewById(R.id.trash)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sighting_image, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bitmap = BitmapFactory.decodeFile(File(context.filesDir, images[position]).path)
        if (bitmap == null) holder.image.setImageResource(R.drawable.test_image) else holder.image.setImageBitmap(bitmap)
        holder.trash.setOnClickListener {
            images.removeAt(holder.adapterPosition)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = images.size
}
