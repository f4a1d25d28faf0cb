/*
 * Backs an expandable list whose groups are categories and whose children are the species in each
 * category. For each species row it loads a thumbnail, either from the offline bitmap store or
 * from Firebase Storage through Glide, shows the name in the chosen language, and colours a side
 * strip by the species' vagrant or endemic status. In compare mode a row click toggles its
 * checkbox, which adds the species to or removes it from the shared selection held by
 * CompareManager and saves that selection. updateItems swaps in new categories and redraws the
 * list.
 */
package com.garrolix.baseapplication.ui.list.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.OfflineDataFetcher
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.CategorySpeciesItem
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.ui.compare.CompareManager
import com.garrolix.baseapplication.ui.list.SpecieSelectedListener
import com.garrolix.baseapplication.util.view.CustomFontTextView
import com.garrolix.baseapplication.util.view.GlideApp

import java.util.ArrayList

class GroupListAdapter(
    private val context: Context,
    private var items: ArrayList<CategorySpeciesItem>,
    val specieSelectedListener: SpecieSelectedListener,
    private val langPref: String,
    private val offlineMode: Boolean? = false,
    private val sdf: SpecieDataFetcher
) : BaseExpandableListAdapter() {

    /**
     * Used only when offlineMode is true, to read cached thumbnail bitmaps.
     */
    private var dataFetcher: OfflineDataFetcher = OfflineDataFetcher(context)
    /**
     * These feature flags are read once from boolean resources when the adapter is built, so they
     * stay fixed for its whole life.
     */
    private var appUsesIrregulars = context.resources.getBoolean(R.bool.appHasIrregulars)
    private var appUsesEndemics = context.resources.getBoolean(R.bool.appHasEndemics)
    private var appUsesPlates = context.resources.getBoolean(R.bool.appUsesPlates)
    private var appUsesLabeledCheckboxes = context.resources.getBoolean(R.bool.appHasLabeledVagrantsAndEndemics)

    init {
        // Loads the saved selection first, so that isBeingCompared gives the right answer when
        // rows are first bound.
        if (CompareManager.isComparing) {
            CompareManager.loadSpeciesCompared(context.applicationContext)
        }
    }

    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        return this.items[listPosition].species[expandedListPosition]
    }

    /**
     * This id is only the index inside its group, so children in different groups share ids;
     * hasStableIds returns false to match.
     */
    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    override fun getChildView(
        listPosition: Int, expandedListPosition: Int,
        isLastChild: Boolean, convertView: View?, parent: ViewGroup
    ): View {
        // A recycled convertView keeps the state of its previous species, so every branch below
        // has to set visibility, colour and check state again rather than assume the layout
        // defaults.
        val rowView: View = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_group, parent, false)
        val item = getChild(listPosition, expandedListPosition) as SpecieItem
        val thumbnail: StorageReference
        // Takes the first image name, so an empty images list throws here; for example "Red
        // Fox.jpg" becomes "thumb_Red-Fox.jpg".
        val fullImageUrl = "thumb_${item.images[0]}"
        val finalUrl = fullImageUrl.replace(" ", "-")
        var cachefile: Bitmap?
        if (offlineMode == true) {
            cachefile = dataFetcher.getOfflineDownsizedBitmap(90, finalUrl)
            // If the file is not cached, the placeholder drawable is shown so the recycled view
            // does not keep an old species' picture.
            if (cachefile != null) {
                rowView.findViewById<ImageView?>(R.id.image)?.apply {
                    setImageBitmap(cachefile)
                }
            } else {
                rowView.findViewById<ImageView?>(R.id.image)?.apply {
                    this.setImageResource(R.drawable.test_image)
                }
            }
        } else {
            val storage: FirebaseStorage = FirebaseStorage.getInstance()
            // The bucket string is used directly as a prefix with no separator added, so the full
            // URL is simply that string followed by the thumbnail name.
            thumbnail = storage.getReferenceFromUrl("${context.getString(R.string.firebase_content_bucket)}${finalUrl}")
            rowView.findViewById<ImageView?>(R.id.image)?.apply {
                GlideApp.with(this@GroupListAdapter.context)
                    .load(thumbnail)
                    .into(this)
            }
        }
        rowView.findViewById<CustomFontTextView?>(R.id.name_one)?.apply {
            // When the names map has no entry for langPref, the text is set to null.
            text = item.names?.get(langPref)
        }
        if (langPref == "la") {
            rowView.findViewById<CustomFontTextView?>(R.id.name_one)?.apply {
                setStyle(this@GroupListAdapter.context, 3)
            }
        }
        // In compare mode the checkbox is flipped first and then checked against the limit. For
        // example, if the list is full, clicking an unchecked row checks it and then unchecks it
        // again, so nothing is added. Clicking a checked row unchecks it and removes the species.
        // The listener is told to update either way.
        rowView.setOnClickListener {
            if (CompareManager.isComparing) {
                val isTablet = context.resources.getBoolean(R.bool.isTablet)
                rowView.findViewById<CheckBox>(R.id.checkbox).let {
                    it.isChecked = !it.isChecked
                }
                if (!CompareManager.canAddAnotherSpecieToList(isTablet) && rowView.findViewById<CheckBox>(R.id.checkbox).isChecked) {
                    rowView.findViewById<CheckBox>(R.id.checkbox).isChecked = false
                } else {
                    compareSelection(rowView.findViewById<CheckBox>(R.id.checkbox).isChecked, item)
                }
                specieSelectedListener.onUpdateCompareView()
            } else {
                specieSelectedListener.onSpecieSelected(
                    item, rowView.findViewById<ImageView?>(R.id.image)
                )
            }

        }
        // Set only when irregular species are in use and this one is a non-regular vagrant
        var isVagrant = false
        if (appUsesIrregulars) {
            // The strip is reset to the regular colour with no label before the status is tested,
            // which clears any state left by a recycled row.
            rowView.findViewById<LinearLayout?>(R.id.checkbox_background)?.setBackgroundColor(context.getColor(R.color.monograph_regular_color))
            rowView.findViewById<LinearLayout?>(R.id.checkbox_background)?.visibility = View.VISIBLE
            rowView.findViewById<TextView?>(R.id.tv_checkbox_label)?.visibility = View.GONE
            // A species counts as vagrant only if it is not regular and is flagged as vagrant.
            isVagrant = !item.isRegular(context,sdf) && item.isVagrant(context, sdf)
            if (isVagrant) {
                rowView.findViewById<LinearLayout?>(R.id.checkbox_background)?.setBackgroundColor(context.getColor(R.color.monograph_vagrant_color))
                if (appUsesLabeledCheckboxes) {
                    rowView.findViewById<TextView?>(R.id.tv_checkbox_label)?.visibility = View.VISIBLE
                    rowView.findViewById<TextView?>(R.id.tv_checkbox_label)?.text = "V"
                }
            }
        }
        // This block runs after the vagrant block, so the endemic colour and "E" label override a
        // vagrant marking. The regular colour is restored only when the species is neither endemic
        // nor vagrant.
        if (appUsesEndemics) {
            rowView.findViewById<LinearLayout?>(R.id.checkbox_background)?.visibility = View.VISIBLE
            val isEndemic = item.isEndemic(context,sdf)
            if (isEndemic) {
                rowView.findViewById<LinearLayout?>(R.id.checkbox_background)?.setBackgroundColor(context.getColor(R.color.monograph_endemic_color))
                if (appUsesLabeledCheckboxes) {
                    rowView.findViewById<TextView?>(R.id.tv_checkbox_label)?.visibility = View.VISIBLE
                    rowView.findViewById<TextView?>(R.id.tv_checkbox_label)?.text = "E"
                }
            } else if (!isVagrant) {
                rowView.findViewById<TextView?>(R.id.tv_checkbox_label)?.visibility = View.GONE
                rowView.findViewById<LinearLayout?>(R.id.checkbox_background)?.setBackgroundColor(
                    context.getColor(R.color.monograph_regular_color))
            }
        }
        // The compare checkbox replaces the status label, and its checked state is read from
        // CompareManager each time the row is bound.
        if (CompareManager.isComparing) {
            rowView.findViewById<TextView?>(R.id.tv_checkbox_label)?.visibility = View.GONE
            rowView.findViewById<CheckBox?>(R.id.checkbox)?.visibility = View.VISIBLE
            rowView.findViewById<CheckBox?>(R.id.checkbox)?.buttonTintList = ColorStateList.valueOf(context.getColor(if (appUsesPlates) R.color.compare_checkbox_plates_tint else R.color.compare_checkbox_tint))
            rowView.findViewById<CheckBox?>(R.id.checkbox)?.isChecked = CompareManager.isBeingCompared(item)
        } else {
            rowView.findViewById<CheckBox?>(R.id.checkbox)?.visibility = View.GONE
        }
        // The checkbox cannot be clicked on its own, so all toggling goes through the row click
        // listener above.
        rowView.findViewById<CheckBox?>(R.id.checkbox)?.isClickable = false

        return rowView
    }

    /**
     * Adds straight to the shared speciesCompared list but removes through CompareManager. The
     * selection is saved after every change.
     */
    private fun compareSelection(addToList: Boolean, item: SpecieItem) {
        if (addToList) {
            CompareManager.speciesCompared.add(item)
        } else {
            CompareManager.removeSpecieFromCompareList(item)
        }
        CompareManager.saveSpeciesCompared(context.applicationContext)
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
     * to that list show up on the next redraw.
     */
    fun updateItems(categories: ArrayList<CategorySpeciesItem>) {
        items = categories
        notifyDataSetChanged()
    }

    override fun getChildrenCount(listPosition: Int): Int {
        return this.items[listPosition].species.size
    }

    override fun getGroup(listPosition: Int): Any {
        return this.items[listPosition]
    }

    override fun getGroupCount(): Int {
        return this.items.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(
        listPosition: Int, isExpanded: Boolean,
        convertView: View?, parent: ViewGroup
    ): View {
        // Group headers use their own layout; only the title text and its style are set for each
        // bind.
        val rowView: View = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_group_header, parent, false)
        rowView.findViewById<CustomFontTextView>(R.id.title).text = items[listPosition].category.title
        rowView.findViewById<CustomFontTextView>(R.id.title).setStyle(context, 2)

        return rowView
    }

    /**
     * Ids are plain positions, so they do not stay attached to an item when updateItems reorders
     * the data.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }

}
