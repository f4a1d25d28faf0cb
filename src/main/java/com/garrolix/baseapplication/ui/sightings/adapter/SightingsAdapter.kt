/*
 * Shows a list of sightings, each paired with its species, as rows with a species name, a
 * formatted sighting time and a thumbnail, and passes row, map-button and delete-button taps to
 * the listener. The caller hands over the whole list through setLists, which must run before any
 * binding because that is where the preferences helper is created. Binding picks the name locale
 * from stored preferences and the useLatin flag. It then loads the thumbnail either from local
 * offline storage or from Firebase Storage through Glide, depending on offlineMode.
 */
package com.garrolix.baseapplication.ui.sightings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.storage.FirebaseStorage
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.OfflineDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.persistence.sightings.model.Sighting
import com.garrolix.baseapplication.persistence.sightings.model.SightingSpecieItem
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.view.CustomFontTextView
import com.garrolix.baseapplication.util.view.GlideApp

import java.text.SimpleDateFormat
import java.util.Date

class SightingsAdapter(
    val context: Context,
    private val onSightingSelectedListener: OnSightingSelectedListener,
    var useLatin: Boolean,
    private val offlineMode: Boolean? = false
) :
    RecyclerView.Adapter<SightingsAdapter.ViewHolder>() {

    private val dataFetcher = OfflineDataFetcher(context)
    private var items: ArrayList<SightingSpecieItem> = arrayListOf()
    private var prefsManager: PrefsManager? = null

    private val latinLocale = context.getString(R.string.sightings_sort_latin_locale)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val img: ImageView = view.findViewById(R.id.img_sighting_child)
        val map: ImageView = view.findViewById(R.id.btn_sighting_child_view_map)
        val name1: CustomFontTextView = view.findViewById(R.id.text_sighting_child)
        val date: CustomFontTextView = view.findViewById(R.id.text_sighting_child2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_sighting_child, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sighting = items[position].sighting
        val specie = items[position].specie

        // Locale choice: useLatin forces the Latin locale. Otherwise the stored first name locale
        // is used, unless that stored locale is itself Latin, in which case the current UI locale
        // replaces it. Example: useLatin false and PREF_LOCALE_ONE equal to latinLocale gives the
        // UI locale.
        var nameLocale = prefsManager!!.getString("PREF_LOCALE_ONE")!!
        val uiLocale = prefsManager!!.getString("PREF_CURRENT_UI_LOCALE")!!
        if (useLatin) {
            nameLocale = latinLocale
        } else if (nameLocale == latinLocale) {
            nameLocale = uiLocale
        }

        setLocalizedName(nameLocale, specie, holder.name1)

        val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")
        val date = Date(sighting.time)
        holder.date.text = dateFormat.format(date)

        // The thumbnail id is the species' first image, prefixed with thumb_ and with spaces
        // turned into hyphens, so great tit.jpg becomes thumb_great-tit.jpg; the species needs at
        // least one image.
        val imagePath = "thumb_" + specie.images[0]
        val imageId = imagePath.replace(" ", "-")

        if (offlineMode!!) {
            val bm =
                dataFetcher.getOfflineBitmap(imageId)
            // A missing offline bitmap falls back to the bundled placeholder drawable.
            if (bm == null) {
                holder.img.setImageResource(R.drawable.test_image)
            } else {
                holder.img.setImageBitmap(bm)
            }
        } else {
            val storage = FirebaseStorage.getInstance()
            val imageRef =
                storage.getReferenceFromUrl(
                    context.getString(R.string.firebase_content_bucket) + imageId
                )
            GlideApp.with(context)
                .load(imageRef)
                .into(holder.img)
        }

        holder.map.setOnClickListener {
            onSightingSelectedListener.onSightingMapSelected(sighting, holder.map)
        }

        holder.itemView.setOnClickListener {
            onSightingSelectedListener.onSightingSelected(sighting, holder.itemView)
        }

        holder.itemView.findViewById<View>(R.id.btn_sighting_child_view_delete).setOnClickListener {
            // adapterPosition is read at click time, so the sighting reported is the one currently
            // shown in this holder rather than the one it held when bound.
            removeItem(holder.adapterPosition)
        }
    }

    /**
     * The Latin locales la and la_AU get text style 4 and every other locale gets style 2; a
     * species with no name for the locale shows empty text.
     */
    private fun setLocalizedName(locale: String, item: SpecieItem, textView: CustomFontTextView) {
        textView.text = item.names?.get(locale) ?: ""
        if (locale == "la") {
            textView.setStyle(context, 4)
        } else if (locale == "la_AU") {
            textView.setStyle(context, 4)
        } else {
            textView.setStyle(context, 2)
        }
    }

    internal fun setLists(lists: ArrayList<SightingSpecieItem>) {
        if (prefsManager == null) {
            prefsManager = PrefsManager(context)
        }
        this.items = lists
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only forwards the sighting to onSightingDelete; the item stays in items until the caller
     * supplies a new list through setLists.
     */
    fun removeItem(position: Int) {
        val sighting = items[position].sighting
        onSightingSelectedListener.onSightingDelete(sighting)
    }
}
