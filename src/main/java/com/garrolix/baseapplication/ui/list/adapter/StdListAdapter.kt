/*
 * Binds a list of SpecieItem records to RecyclerView rows, each showing two localized names, a
 * thumbnail, a status strip and an optional compare checkbox. Thumbnails come from an
 * OfflineDataFetcher when offline mode is on, and otherwise from a Firebase Storage bucket loaded
 * through Glide. Resource booleans read at construction decide which irregular, endemic, plate and
 * labeled-checkbox treatments apply. Compare state lives in the shared CompareManager object: the
 * adapter loads it on creation when comparing, reads it on every bind, and changes and saves it
 * when a row is tapped in compare mode, then asks the listener to refresh.
 */
package com.garrolix.baseapplication.ui.list.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.OfflineDataFetcher
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.ui.compare.CompareManager
import com.garrolix.baseapplication.ui.list.SpecieSelectedListener
import com.garrolix.baseapplication.util.view.AutoResizeTextView

import timber.log.Timber

/**
 * languagePrefs must hold at least two locale codes, since every bind reads indices 0 and 1. Only
 * an offlineMode of true selects local thumbnails, so null behaves like false.
 */
class StdListAdapter(
    var items: ArrayList<SpecieItem>,
    val context: Context,
    val specieSelectedListener: SpecieSelectedListener,
    private val languagePrefs: ArrayList<String>,
    private val offlineMode: Boolean? = false,
    private val sdf: SpecieDataFetcher
) : RecyclerView.Adapter<StdListAdapter.ViewHolder>() {

    /**
     * Read once when the adapter is built, so every bind sees the same feature flags.
     */
    private var appUsesIrregulars = context.resources!!.getBoolean(R.bool.appHasIrregulars)
    private var appUsesEndemics = context.resources!!.getBoolean( R.bool.appHasEndemics)
    private var appUsesPlates = context.resources!!.getBoolean( R.bool.appUsesPlates)
    private var appUsesLabeledCheckboxes = context.resources!!.getBoolean( R.bool.appHasLabeledVagrantsAndEndemics)

    var dataFetcher : OfflineDataFetcher = OfflineDataFetcher(context)
    init {
        // Loads the saved compare list up front so the isBeingCompared checks in onBindViewHolder
        // reflect it.
        if (CompareManager.isComparing) {
            CompareManager.loadSpeciesCompared(context.applicationContext)
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name1: AutoResizeTextView = view.findViewById(R.id.name_one)
        val name2: AutoResizeTextView = view.findViewById(R.id.name_two)
        val image: ImageView = view.findViewById(R.id.image)
        val checkbox: CheckBox = view.findViewById(R.id.checkbox)
        var checkboxBackground : LinearLayout = view.findViewById(R.id.checkbox_background)
        val checkboxLabel : TextView = view.findViewById(R.id.tv_checkbox_label)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_std_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        setLocalizedName(languagePrefs[0], item, holder.name1, true)
        setLocalizedName(languagePrefs[1], item, holder.name2)
        // Each item needs at least one image, because the first one names the thumbnail.
        val firstImage = item.images[0]

        // Builds the thumbnail name by prefixing and swapping spaces for hyphens, e.g. "Red
        // Fox.jpg" becomes "thumb_Red-Fox.jpg".
        var thumbImage = "thumb_$firstImage"
        thumbImage = thumbImage.replace(" ", "-")

        if (offlineMode == true) {
            var offlineBitmap = dataFetcher.getOfflineDownsizedBitmap(140, thumbImage)
            // Clearing the image when no bitmap is found stops a recycled row from showing the
            // previous row's thumbnail.
            if (offlineBitmap != null) {
                holder.image.setImageBitmap(offlineBitmap)
            } else {
                holder.image.setImageDrawable(null)
            }
        } else {
            val storage = FirebaseStorage.getInstance()
            val storageRef =
                storage.getReferenceFromUrl(context.getString(R.string.firebase_content_bucket) + thumbImage)
            Glide.with(context).load(storageRef).placeholder(R.drawable.loading_bar).into(holder.image)
        }
        // set when the vagrant label/color has been applied, so the endemic check doesn't reset it
        var isVagrant = false

        // Recycled rows may carry a vagrant or endemic look, so the strip is first reset to the
        // regular color with its label hidden. An item counts as vagrant only when it is not
        // regular and isVagrant is true.
        if (appUsesIrregulars){
            holder.checkboxBackground.setBackgroundColor(context.getColor(R.color.monograph_regular_color))
            holder.checkboxBackground.setVisibility(View.VISIBLE)
            holder.checkboxLabel.setVisibility(View.GONE)

            if (!item.isRegular(context,sdf) && item.isVagrant(context, sdf)) {
                if (appUsesLabeledCheckboxes) {
                    holder.checkboxLabel.setVisibility(View.VISIBLE)
                    holder.checkboxLabel.setText("V")
                }
                holder.checkboxBackground.setBackgroundColor(context.getColor(R.color.monograph_vagrant_color))

                isVagrant = true
            }
        }

        if (appUsesEndemics){
            // Endemic takes precedence over vagrant: its color replaces the vagrant color, and the
            // label changes from "V" to "E" when labels are used.
            if (item.isEndemic(context, sdf)) {
                holder.checkboxBackground.setVisibility(View.VISIBLE)
                holder.checkboxBackground.setBackgroundColor(context.getColor(R.color.monograph_endemic_color))
                if (appUsesLabeledCheckboxes) {
                    holder.checkboxLabel.setVisibility(View.VISIBLE)
                    holder.checkboxLabel.setText("E")
                }
            }
            else if (!isVagrant) {
                holder.checkboxLabel.setVisibility(View.GONE)
                holder.checkboxBackground.setBackgroundColor(context.getColor(R.color.monograph_regular_color))
            }
        }

        // Compare mode hides any V/E label and shows the checkbox, tinted by the plates flag and
        // checked from the shared compare list.
        if (CompareManager.isComparing) {
            holder.checkboxLabel.setVisibility(View.GONE)
                holder.checkbox.setVisibility(View.VISIBLE)
            if (appUsesPlates) {
                holder.checkbox.buttonTintList = ColorStateList.valueOf(context.getColor(R.color.compare_checkbox_plates_tint))
            }
            else {
                holder.checkbox.buttonTintList = ColorStateList.valueOf(context.getColor(R.color.compare_checkbox_tint))
            }
            holder.checkbox.isChecked = CompareManager.isBeingCompared(item)

        }
        else holder.checkbox.visibility = View.GONE

        holder.itemView.setOnClickListener {

            if (CompareManager.isComparing) {
                val useSideBySide = context.resources.getBoolean(R.bool.isTablet)
                // The box is toggled first and then undone if the compare list is full. Unchecking
                // always passes the capacity test, so removal is never blocked. The limit depends
                // on whether the device is a tablet.
                holder.checkbox.isChecked = !holder.checkbox.isChecked
                if(!CompareManager.canAddAnotherSpecieToList(useSideBySide) && holder.checkbox.isChecked){
                    holder.checkbox.isChecked = false
                }
                else {
                    compareSelection(holder.checkbox.isChecked, item)

                }
                // The listener is told to refresh even when the selection was rejected.
                specieSelectedListener.onUpdateCompareView()
            } else {
                val specieItem = items[position]
                // Outside compare mode, the tap passes the item and its image view to the
                // listener.
                specieSelectedListener.onSpecieSelected(specieItem, holder.image)
            }
        }

        // With the checkbox not clickable, taps reach the row listener, so all toggling goes
        // through the capacity check above.
        holder.checkbox.isClickable = false
    }

    private fun compareSelection(addToList: Boolean, item: SpecieItem) {

        // The list is saved after every add or remove, so the stored selection stays in step with
        // the screen.
        if (addToList)
            CompareManager.speciesCompared.add(item)
        else CompareManager.removeSpecieFromCompareList(item)
        CompareManager.saveSpeciesCompared(context.applicationContext)
        Timber.tag("IDTag").d(CompareManager.speciesCompared.size.toString())

    }

    override fun getItemCount(): Int {
        return items.size

    }


    // useFont is true for name1 AutoResizeTextViews, and false for name2's
    private fun setLocalizedName(locale: String, item: SpecieItem, textView: AutoResizeTextView, useFont: Boolean = false) {
        // A missing or null name leaves the view empty instead of showing "null".
        textView.text = if (item.names?.get(locale) != null) item.names?.get(locale).toString() else ""

        // Both Latin locale codes get style 3. Otherwise the first name gets style 2 and the
        // second name gets style 1.
        if (locale == "la") {
            textView.setStyle(context, 3)
        } else if (locale == "la_AU") {
            textView.setStyle(context, 3)
            } else if (useFont) {
            textView.setStyle(context, 2)
        } else {
            textView.setStyle(context, 1)
        }
    }

    fun updateSpecies(species: ArrayList<SpecieItem>){
        // Keeps the caller's list itself rather than a copy, and redraws every row.
        items = species
        notifyDataSetChanged()

    }

}
