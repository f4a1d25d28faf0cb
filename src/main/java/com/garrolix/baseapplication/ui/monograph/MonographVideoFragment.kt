/*
 * The companion keeps the file name and comment as static state, shared by every instance, so
 * setVideoUrl must run before the fragment's view is created. A player is built in onStart and
 * released in onStop, so playback starts again from the beginning whenever the fragment becomes
 * visible again.
 */
package com.garrolix.baseapplication.ui.monograph

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.databinding.FragmentMonographVideoBinding
import com.garrolix.baseapplication.util.PrefsManager

/** Plays the video chosen by setVideoUrl from the content assets. */
class MonographVideoFragment : Fragment() {

    private lateinit var binding: FragmentMonographVideoBinding
    var player: SimpleExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMonographVideoBinding.inflate(inflater, container, false)
        binding.btnBack.setOnClickListener { requireActivity().finish() }
        // The comment is read once when the view is created, so a later setVideoUrl call does not
        // change a view that already exists.
        binding.tvComment.text = comment
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        player = SimpleExoPlayer.Builder(requireContext()).build().apply {
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    // The progress indicator is shown only while the player is buffering and
                    // hidden for every other state.
                    binding.videoProgress.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                }
            })
            setMediaItem(MediaItem.fromUri("asset:///content/$fileName"))
            prepare()
            play()
        }
        binding.playerView.player = player
    }

    override fun onStop() {
        // The view is detached before the player is released, so it never holds a released player.
        binding.playerView.player = null
        player?.release()
        player = null
        super.onStop()
    }

    companion object {
        private var fileName = ""
        private var comment: String? = null

        /**
         * Stores the file name and loads that file's comment in the current content locale,
         * replacing any values from an earlier call.
         */
        fun setVideoUrl(context: Context, videoId: Int, fileName: String, fileId: Int) {
            this.fileName = fileName
            val c = DatabaseSingleton.getInstance(context).rawQuery(
                "SELECT comment FROM file_comments WHERE file_id = ? AND languages_id = ?",
                arrayOf(fileId.toString(), PrefsManager(context).getInt(PrefsManager.CURRENT_LOCALE_ID).toString())
            )
            // Only the first matching row is used; with no row for this locale, the comment
            // becomes null.
            comment = if (c.moveToNext()) c.getString(0) else null
            c.close()
        }
    }
}
