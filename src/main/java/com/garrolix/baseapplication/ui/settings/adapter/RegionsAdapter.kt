/*
 * Shows each region with a checkbox read from and written to the region's disabled flag in
 * PrefsManager, under RegionsManager's key; every toggle is saved at once and reported to the
 * listener.
 */
package com.garrolix.baseapplication.ui.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.databinding.ItemRegionBinding
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.Region
import com.garrolix.baseapplication.util.RegionsManager

/** One checkbox per region; checked = active, stored as the region's "deactivated" flag. */
class RegionsAdapter(val regions: ArrayList<Region>, val context: Context, val listener: OnRegionSettingChangedListener) :
    RecyclerView.Adapter<RegionsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemRegionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemRegionBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = regions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val region = regions[position]
        holder.binding.regionName.text = region.regionTitle
        // The listener is removed first so re-binding a recycled row writes nothing.
        holder.binding.regionCheckbox.setOnCheckedChangeListener(null)
        // The stored flag is inverted for display: a deactivated region shows unticked.
        holder.binding.regionCheckbox.isChecked = !RegionsManager.isRegionDeactivated(region, context)
        holder.binding.regionCheckbox.setOnCheckedChangeListener { _, isChecked ->
            PrefsManager(context).writeBool(RegionsManager.getRegionDisabledPrefsKey(region), !isChecked)
            // Called after the write, so the listener sees the new value.
            listener.onRegionSettingChanged()
        }
    }
}
