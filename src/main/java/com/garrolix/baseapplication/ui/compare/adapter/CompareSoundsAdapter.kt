/*
 * Pages a species' audio tracks in a ViewPager; each page's button plays, pauses or resumes its
 * own track. playing holds the binding of the page that owns the current MediaPlayer. The progress
 * runnable, posted on the main looper, copies that player's duration and position into the page's
 * two progress views. Each new play first releases the current player and resets its page. The
 * track is then copied into the cache dir and started. destroyMediaPlayers stops progress and
 * releases the player when the pages are no longer needed.
 */
package com.garrolix.baseapplication.ui.compare.adapter

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.SpeciesMediaItem
import com.garrolix.baseapplication.databinding.ItemCompareAudioBinding
import com.google.firebase.storage.FirebaseStorage
import java.io.File

/**
 * One page per track of a species. A track is copied to the cache (from assets/content offline,
 * else from the content bucket) and played; one player per adapter.
 */
class CompareSoundsAdapter(private val context: Context, private val offlineMode: Boolean) : PagerAdapter() {

    private var tracks = ArrayList<SpeciesMediaItem>()
    private var player: MediaPlayer? = null
    private var playing: ItemCompareAudioBinding? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reposts every 33 ms, about 30 updates a second, only while the player is playing, so pausing
     * or finishing ends the updates. Resuming posts it again.
     */
    private val progress = object : Runnable {
        override fun run() {
            val p = player ?: return
            val b = playing ?: return
            b.birdPlayerImgUp.setMax(p.duration)
            b.birdPlayerProgressLine.setMax(p.duration)
            b.birdPlayerImgUp.setNow(p.currentPosition)
            b.birdPlayerProgressLine.setNow(p.currentPosition)
            if (p.isPlaying) handler.postDelayed(this, 33)
        }
    }

    fun setTracks(tracks: ArrayList<SpeciesMediaItem>) {
        this.tracks = tracks
        notifyDataSetChanged()
    }

    override fun getCount() = tracks.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val b = ItemCompareAudioBinding.inflate(LayoutInflater.from(context), container, false)
        val track = tracks[position]
        b.tvAudioComment.text = track.comment ?: ""
        b.btPlay.setOnClickListener {
            val p = player
            // A different page (compared by identity), or no player yet (after
            // destroyMediaPlayers, or while a download is pending), starts the track from scratch.
            // Otherwise the tap toggles pause and resume. After completion start() plays the track
            // again from the beginning.
            if (playing !== b || p == null) play(track, b)
            else if (p.isPlaying) {
                p.pause()
                b.btPlay.setImageResource(R.drawable.ic_play)
            } else {
                p.start()
                b.btPlay.setImageResource(R.drawable.ic_pause)
                handler.post(progress)
            }
        }
        container.addView(b.root)
        return b.root
    }

    private fun play(track: SpeciesMediaItem, b: ItemCompareAudioBinding) {
        destroyMediaPlayers()
        playing = b
        // The cache file is named after the track, so playing a track again overwrites its earlier
        // copy.
        val file = File(context.cacheDir, track.filename)
        if (offlineMode) {
            context.assets.open("content/" + track.filename).use { i -> file.outputStream().use { i.copyTo(it) } }
            start(file, b)
        } else {
            // The download's success starts playback only if this page is still the one chosen, so
            // a late download does not override a newer choice.
            FirebaseStorage.getInstance().getReferenceFromUrl(context.getString(R.string.firebase_content_bucket) + track.filename)
                .getFile(file).addOnSuccessListener { if (playing === b) start(file, b) }
        }
    }

    private fun start(file: File, b: ItemCompareAudioBinding) {
        player = MediaPlayer().apply {
            setDataSource(file.path)
            setOnCompletionListener { b.btPlay.setImageResource(R.drawable.ic_replay) }
            // prepare runs synchronously on the local file before start.
            prepare()
            start()
        }
        b.btPlay.setImageResource(R.drawable.ic_pause)
        handler.post(progress)
    }

    fun destroyMediaPlayers() {
        handler.removeCallbacks(progress)
        player?.release()
        player = null
        // Puts the play icon back on the page that was playing before forgetting it.
        playing?.btPlay?.setImageResource(R.drawable.ic_play)
        playing = null
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

    /**
     * instantiateItem returns the page's root view, so the view itself is the key.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj
}
