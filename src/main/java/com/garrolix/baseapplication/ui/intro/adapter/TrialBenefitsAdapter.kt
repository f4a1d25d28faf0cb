/*
 * Shows a fixed list of benefit strings in a RecyclerView, one inflated row per string, with the
 * row text set straight from the list at the bound position.
 */
package com.garrolix.baseapplication.ui.intro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.databinding.ItemTrialPeriodBenefitBinding

class TrialBenefitsAdapter(val context: Context, val benefits: ArrayList<String>) :
    RecyclerView.Adapter<TrialBenefitsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTrialPeriodBenefitBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = benefits.size

    /**
     * The row is inflated against the parent for layout params but not attached, because
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTrialPeriodBenefitBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvBenefit.text = benefits[position]
    }
}
