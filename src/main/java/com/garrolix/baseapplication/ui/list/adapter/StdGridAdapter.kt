/*
 * Fills a grid of species cells, each with a localized name, a thumbnail and an optional coloured
 * status badge. Thumbnails come from local files when offline mode is on, or otherwise from a
 * Firebase Storage bucket through Glide. While CompareManager is in compare mode, a tap toggles
 * the cell's checkbox and adds the species to, or removes it from, the shared compare list, saving
 * that list after each change. Outside compare mode, a tap is passed to the listener with the
 * species and its image view. Resource flags read at construction decide which badges can appear.
 */
package com.garrolix.baseapplication.ui.list.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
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
import com.garrolix.baseapplication.util.view.CustomFontTextView

/**
 * languagePrefs must hold at least one entry, because binding reads index 0. A null offlineMode
 * counts as online, since only a value equal to true selects offline loading.
 */
class StdGridAdapter(val items: ArrayList<SpecieItem>,
                     val context: Context,
                     val specieSelectedListener: SpecieSelectedListener,
                     private val languagePrefs: ArrayList<String>,
                     private val offlineMode: Boolean? = false,
                     private val sdf: SpecieDataFetcher,
                     private val blockStatusView: Boolean = false,
                     private val isIdentificationGrid: Boolean = false
): RecyclerView.Adapter<StdGridAdapter.ViewHolder>()
{
    /**
     * These flags are read once, when the adapter is built, and stay fixed for the adapter's
     * lifetime.
     */
    private var appUsesIrregulars = context.resources.getBoolean(R.bool.appHasIrregulars)
    private var appUsesEndemics = context.resources.getBoolean(R.bool.appHasEndemics)
    private var appUsesPlates = context.resources.getBoolean(R.bool.appUsesPlates)
    private var appUsesLabeledCheckboxes = context.resources.getBoolean(R.bool.appHasLabeledVagrantsAndEndemics)

    private val dataFetcher = OfflineDataFetcher(context)
    /**
     * Loading the saved compare list here lets isBeingCompared in onBindViewHolder show earlier
     * selections on the first bind.
     */
    init {
        if(CompareManager.isComparing)
        {
            CompareManager.loadSpeciesCompared(context.applicationContext)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StdGridAdapter.ViewHolder {
        // Both layouts must contain every id that ViewHolder looks up, with matching view types,
        // or the casts there throw.
        return ViewHolder(LayoutInflater.from(context).inflate(if(isIdentificationGrid) R.layout.item_identification_grid else R.layout.item_grid, parent, false))
    }

    override fun onBindViewHolder(holder: StdGridAdapter.ViewHolder, position: Int) {
        val item = items[position]
        val prefLanguage = languagePrefs[0]

        setLocalizedName(prefLanguage,item,holder.name1)


        // Every item needs at least one image. The file name gets a "thumb_" prefix and hyphens in
        // place of spaces, so "Blue Jay.jpg" becomes "thumb_Blue-Jay.jpg".
        var thumbPhoto = "thumb_" + item.images[0]
        thumbPhoto = thumbPhoto.replace(" ", "-")

        if (offlineMode == true) {
            // The bitmap is read synchronously on the bind thread. Clearing the image when nothing
            // is found keeps a recycled cell from showing the previous species' picture.
            val bitmap = dataFetcher.getOfflineDownsizedBitmap(140, thumbPhoto)
            if (bitmap != null) {
                holder.image.setImageBitmap(bitmap)
            } else {
                holder.image.setImageDrawable(null)
            }
        } else {
            val storage = FirebaseStorage.getInstance()
            // The bucket string is joined directly to the file name, with no separator added
            // between them.
            val storageRef = storage.getReferenceFromUrl(context.getString(R.string.firebase_content_bucket) + thumbPhoto)

            Glide.with(context)
                    .load(storageRef)
                    .into(holder.image)
        }

        holder.itemView.setOnClickListener(View.OnClickListener {
            if (CompareManager.isComparing) {
                val isTablet = context.resources.getBoolean(R.bool.isTablet)
                // The checkbox is flipped before the capacity check, so the check sees the
                // intended state. Only a real change reaches compareSelection and gets saved.
                holder.checkbox.isChecked = !holder.checkbox.isChecked
                // Undo the toggle when the compare list is already full
                if (!CompareManager.canAddAnotherSpecieToList(isTablet) && holder.checkbox.isChecked) {
                    holder.checkbox.isChecked = false
                } else {
                    compareSelection(holder.checkbox.isChecked, item)
                }
                // The listener is told about every tap in compare mode, including a toggle that
                // was undone.
                specieSelectedListener.onUpdateCompareView()
            } else {

                specieSelectedListener.onSpecieSelected(items[position], holder.image)
            }

        })

        // This tracks vagrant status so the endemic branch below does not reset a vagrant cell to
        // the regular colour. A vagrant that is also endemic ends up with the endemic colour and
        // the "E" label.
        var isVagrant = false
        // The background colour and label are reset on every bind, because recycled holders keep
        // their state from the previous item.
        if (appUsesIrregulars && !blockStatusView) {
            holder.checkboxBackground.setBackgroundColor(context.getColor(R.color.monograph_regular_color))
            holder.checkboxBackground.visibility = View.VISIBLE
            holder.checkboxLabel.visibility = View.GONE

            if (!item.isRegular(context, sdf) && item.isVagrant(context, sdf)) {

                isVagrant = true

                if (appUsesLabeledCheckboxes) {
                    holder.checkboxLabel.visibility = View.VISIBLE
                    holder.checkboxLabel.text = "V"
                }

                holder.checkboxBackground.setBackgroundColor(context.getColor(R.color.monograph_vagrant_color))
            }

        }

        if (appUsesEndemics && !blockStatusView) {
            holder.checkboxBackground.setVisibility(View.VISIBLE)

            if (item.isEndemic(context, sdf)) {

                if (appUsesLabeledCheckboxes) {
                    holder.checkboxLabel.visibility = View.VISIBLE
                    holder.checkboxLabel.text = "E"
                }

                holder.checkboxBackground.setBackgroundColor(context.getColor(R.color.monograph_endemic_color))
            } else if (!isVagrant) {
                holder.checkboxLabel.visibility = View.GONE
                holder.checkboxBackground.setBackgroundColor(context.getColor(R.color.monograph_regular_color))
            }
        }

        // Compare mode overrides the status badge. The letter label is hidden and the background
        // stays visible to frame the checkbox.
        if (CompareManager.isComparing) {
            holder.checkbox.visibility = View.VISIBLE
            holder.checkboxLabel.visibility = View.GONE
            holder.checkboxBackground.visibility = View.VISIBLE

            var tintColor = R.color.compare_checkbox_tint
            if(appUsesPlates)
                tintColor = R.color.compare_checkbox_plates_tint

            holder.checkbox.buttonTintList = ColorStateList.valueOf(context.getColor(tintColor))
            holder.checkbox.isChecked = CompareManager.isBeingCompared(item)
        } else {
            holder.checkbox.visibility = View.GONE
            // The background is hidden only when neither status feature is in use. Otherwise it
            // keeps whatever the branches above set.
            if(!appUsesIrregulars&&!appUsesEndemics)
                holder.checkboxBackground.visibility = View.GONE
        }

        // Making the checkbox non-clickable sends taps to the itemView listener, which toggles the
        // checkbox itself.
        holder.checkbox.isClickable = false
    }


    /**
     * Adding appends to CompareManager.speciesCompared directly, while removal goes through
     * CompareManager. The whole list is saved after either change.
     */
    private fun compareSelection(addToList: Boolean, item: SpecieItem) {
        if (addToList) {
            CompareManager.speciesCompared.add(item)
        } else {
            CompareManager.removeSpecieFromCompareList(item)
        }
        CompareManager.saveSpeciesCompared(context.applicationContext)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A missing names map or a missing entry for the locale leaves the text empty.
     */
    private fun setLocalizedName(locale: String, item: SpecieItem,textView: TextView)
    {

        val taxonNames = item.names

        val name = taxonNames?.get(locale)
        var strName = ""

        if(name != null)
        {
            strName = name.toString()
        }

        textView.text = strName

        // Latin names are shown in italics
        val typeface = if(locale == "la" || locale == "la_AU") Typeface.ITALIC else Typeface.NORMAL
        // Passing a null typeface applies the style to the default font, so the italic set for
        // Latin names is cleared when the cell is rebound for another locale.
        textView.setTypeface(null, typeface)

    }
    /**
     * Views are looked up once per holder and then reused for every item bound to it.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        val name1: TextView = view.findViewById(R.id.grid_name_1) as AutoResizeTextView
        val image = view.findViewById(R.id.grid_image) as ImageView
        var score: TextView = view.findViewById(R.id.score) as CustomFontTextView
        var checkbox = view.findViewById(R.id.checkbox) as CheckBox
        var checkboxBackground = view.findViewById(R.id.checkbox_background) as LinearLayout
        var checkboxLabel= view.findViewById(R.id.tv_checkbox_label) as TextView
    }
}
