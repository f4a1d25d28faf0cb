/*
 * Lists AR model options by a localized name and passes the tapped model to the listener. A
 * model's name holds several languages in one string, and each bind picks the part for the current
 * UI locale, falling back to the whole string.
 */
package com.garrolix.baseapplication.ui.monograph.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.ARModelItem
import com.garrolix.baseapplication.util.PrefsManager

class MonographARModelsAdapter(
    private val models: ArrayList<ARModelItem>,
    private val context: Context,
    private val listener: OnSpeciesARMorphSelectedListener
) : RecyclerView.Adapter<MonographARModelsAdapter.ViewHolder>() {

    interface OnSpeciesARMorphSelectedListener {
        fun onMorphSelected(morph: ARModelItem)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_species_morph_option, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val morph = models[position]
        // "en:Male|fr:Mâle": the text of the UI locale, else the whole name.
        val locale = PrefsManager(context).getString(PrefsManager.CURRENT_UI_LOCALE) + ":"
        /**
         * With the locale "fr", the prefix is "fr:". The name "en:Male|fr:Mâle" splits into
         * "en:Male" and "fr:Mâle", the second one matches, and the text after its first colon
         * gives "Mâle". A locale with no part shows the raw string.
         */
        holder.itemView.findViewById<TextView>(R.id.tv_morph_name).text =
            morph.name.split("|").find { it.startsWith(locale) }?.substringAfter(":") ?: morph.name
        holder.itemView.setOnClickListener { listener.onMorphSelected(morph) }
    }

    override fun getItemCount() = models.size
}
