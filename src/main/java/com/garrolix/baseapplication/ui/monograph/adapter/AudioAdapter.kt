/*
 * Shows one audio row per track and passes a tap on a row's icon to the listener, with the track
 * at that row.
 */
package com.garrolix.baseapplication.ui.monograph.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.data.model.SpeciesMediaItem
import com.garrolix.baseapplication.databinding.ItemAudioBinding

class AudioAdapter(
    private val tracks: ArrayList<SpeciesMediaItem>,
    private val activity: Activity,
    private val listener: OnAudioClickedListener
) : RecyclerView.Adapter<AudioAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemAudioBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAudioBinding.inflate(activity.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * The position is captured at bind time, so after the track list changes the adapter must
         * be notified for the rows to rebind.
         */
        holder.binding.audioIcon.setOnClickListener { listener.onAudioClicked(tracks[position]) }
    }

    override fun getItemCount() = tracks.size
}
