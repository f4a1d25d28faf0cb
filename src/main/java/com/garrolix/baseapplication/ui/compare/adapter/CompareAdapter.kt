/*
 * Feeds a RecyclerView of compare tiles, one per species, each holding a ViewPager of sound tracks
 * or images chosen by the current compare mode. The constructor reads resource flags and the
 * screen size once to decide whether tiles use a tall layout or pad image names, and stores a
 * pre-bind height. onCreateViewHolder turns that height into each tile's aspect ratio and minimum
 * height, and onBindViewHolder fills the pager, empty-state text, status colour and title. Sound
 * pager adapters are kept so stopCurrentAudioTracks can release their players later, and bound
 * title views are kept by position so setTextAndCommentsEnabled can toggle them after binding.
 */
package com.garrolix.baseapplication.ui.compare.adapter

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.afollestad.viewpagerdots.DotsIndicator
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.ui.compare.CompareFragment
import com.garrolix.baseapplication.ui.compare.CompareManager
import com.garrolix.baseapplication.ui.compare.OnCompareSelectionListener
import com.garrolix.baseapplication.ui.monograph.adapter.MonographImage
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.ParametersManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.view.AutoResizeTextView
import com.garrolix.baseapplication.util.view.CustomFontTextView

/**
 * Tiles are bound by index into items, so getItemCount and onBindViewHolder read the same list;
 * the remove button changes the compare list only through CompareManager and the listener, never
 * this list directly.
 */
class CompareAdapter(
    private val items: ArrayList<SpecieItem>,
    mode: CompareFragment.CompareMode,
    var listener: OnCompareSelectionListener,
    offlineMode: Boolean,
    var locale: String,
    val isTablet: Boolean,
    val context: Context,
    val sdf: SpecieDataFetcher,
    val extraFilesetsWithIAP : HashMap<String, Int> = hashMapOf(),
    val recyclerViewHeight: Int = 0
) :
    RecyclerView.Adapter<CompareAdapter.ViewHolder>() {
    /**
     * Only stores the value: the tall-display and pad-image choices made in init stay as they
     * were, while later binds use the new mode.
     */
    var mode: CompareFragment.CompareMode = mode
        set(mode) {
            field = mode

        }
    /**
     * Set in onCreateViewHolder from viewHeightPreBind, reduced in tall mode, and used as each
     * tile's minimum height.
     */
    var viewHeight = 0
    var offlineMode: Boolean = offlineMode

    private lateinit var localizationManager: LocalizationManager
    private lateinit var parametersManager: ParametersManager
    /**
     * One CompareSoundsAdapter is added per sound-mode bind, rebinding the same position included,
     * and stopCurrentAudioTracks walks all of them.
     */
    private lateinit var soundsAdapters: ArrayList<CompareSoundsAdapter>

    var titlesEnabled = true
    /**
     * Maps an adapter position to the title view last bound there; a new bind at the same position
     * replaces the entry.
     */
    var holderSubtitles = HashMap<Int, TextView>()

    /**
     * Both flags are read once at construction and decide whether the status strip is shown in
     * onBindViewHolder.
     */
    private var appUsesIrregulars : Boolean = context.resources.getBoolean(R.bool.appHasIrregulars)
    private var appUsesEndemics : Boolean = context.resources.getBoolean(R.bool.appHasEndemics)

    private lateinit var db: SQLiteDatabase
    private lateinit var prefsManager : PrefsManager

    /**
     * Language used to pick the row in file_comments when sound tracks are bound.
     */
    private var languageID : Int

    var usingPlates = false
    var appHasPadImages = false
    /**
     * Only the first init branch sets this: plates app, phone, one or two species, photos mode and
     * pad images available; bind then rewrites ".jpg" to "-iPad.jpg".
     */
    var usePadImages : Boolean = false

    var viewHeightPreBind = 0
    var useTallDisplay = false

    init {
        localizationManager = LocalizationManager(context)
        parametersManager = ParametersManager(context)
        this.soundsAdapters = ArrayList()

        db = DatabaseSingleton.getInstance(context.applicationContext)
        prefsManager = PrefsManager(context)
        languageID = prefsManager.getInt("PREF_CURRENT_LOCALE_ID")

        // The cast needs an AppCompatActivity as context; any other Context throws
        // ClassCastException here.
        val displayMetrics = DisplayMetrics()
        (context as AppCompatActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Only the final default branch uses this: one tile per row for two or fewer species, two
        // per row otherwise.
        var ratioFactor = 2
        if (items.size > 2) {
            ratioFactor = 2
        } else {
            ratioFactor = 1
        }

        usingPlates = context.resources.getBoolean(R.bool.appUsesPlates)
        appHasPadImages = context.resources.getBoolean(R.bool.appHasPadImages)

        // The first matching branch wins. For example, four species in MAPS mode get half the
        // screen height only with a "maps" IAP entry and compare_maps_tall_display set; without
        // them no other branch matches MAPS, so they fall to the 4:3 default.
        if(usingPlates && items.size < 3 && appHasPadImages && !isTablet && this@CompareAdapter.mode == CompareFragment.CompareMode.PHOTOS) {
            usePadImages = true
        } else if (usingPlates
            && items.size > 2 && items.size < 5
            && !isTablet && this@CompareAdapter.mode == CompareFragment.CompareMode.MAPS
            && extraFilesetsWithIAP.containsKey("maps")
            && context.resources.getBoolean(R.bool.compare_maps_tall_display)) {
            // Two rows for three or four tiles, e.g. a 2000 px tall screen gives 1000.
            viewHeightPreBind = (displayMetrics.heightPixels) / 2
            useTallDisplay=true
        } else if (usingPlates && items.size > 2 && items.size < 5 && !isTablet && this@CompareAdapter.mode == CompareFragment.CompareMode.PHOTOS) {
            viewHeightPreBind = (displayMetrics.heightPixels) / 2
            useTallDisplay=true
        } else if (usingPlates && items.size > 4 && items.size < 7 && !isTablet && this@CompareAdapter.mode == CompareFragment.CompareMode.MAPS  && extraFilesetsWithIAP.containsKey("maps") && context.resources.getBoolean(R.bool.compare_maps_tall_display)) {
            // Three rows for five or six tiles, e.g. 2000 / 3 gives 666.
            viewHeightPreBind = (displayMetrics.heightPixels) / 3
            useTallDisplay=true
        } else if (usingPlates && items.size > 4 && items.size < 7 && !isTablet && this@CompareAdapter.mode == CompareFragment.CompareMode.PHOTOS) {
            viewHeightPreBind = (displayMetrics.heightPixels) / 3
            useTallDisplay=true
        } else {
            useTallDisplay=false
            // Height of a 4:3 tile filling its column, e.g. 1080 px wide with three species: 1080
            // / 2 * 3 / 4 = 405; with two species: 1080 / 1 * 3 / 4 = 810.
            viewHeightPreBind = displayMetrics.widthPixels / ratioFactor * 3 / 4
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_compare, parent, false)
        val displayMetrics = DisplayMetrics()
        (context as AppCompatActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Reset on every create so the tall-mode reduction below is not applied twice.
        viewHeight = viewHeightPreBind

        // We normally want to create the way this is in the else clause / unindented blocks below, but tall zooming kinda breaks it
        val params = view.findViewById<RelativeLayout>(R.id.rl_compare_view).layoutParams as ConstraintLayout.LayoutParams
        if(useTallDisplay) {
            val paddingBetweenTiles = 3f
            val barHeight = 25

            // Rows follow the init split: 3 to 4 species give 2 rows, 5 to 6 give 3, and anything
            // else 1.
            val numberRows = if(3 <= items.size && items.size < 5) { 2 } else if(5 <= items.size && items.size < 7) { 3 } else { 1 }
            // Raw pixels, not dp, and only taken off in the three-row layout.
            val addTitleSpacing = if(3 <= items.size && items.size < 5) { 0 } else if(5 <= items.size && items.size < 7) { barHeight } else { 0 }

            // Half the screen width less 6 dp of padding, e.g. 1080 px at densityDpi 320: 540 - 12
            // = 528.
            val comparisonWidth = (displayMetrics.widthPixels / 2).toFloat() - convertDpToPixel(2f * paddingBetweenTiles)
            // The recycler height less 60 dp and rows squared times 3 dp, split between rows.
            // Example at densityDpi 320, height 1600, four species: (1600 - 120 - 24) / 2 = 728;
            // with six species: (1600 - 120 - 54) / 3 is about 475.3.
            val comparisonHeight = (recyclerViewHeight - convertDpToPixel(20f * 3).toInt() - convertDpToPixel(numberRows * numberRows * paddingBetweenTiles)) / numberRows

            // Both sides are floats, e.g. "528.0:728.0", so each tile is sized by the space left
            // rather than by a fixed 4:3.
            val ratio = "${comparisonWidth}:${comparisonHeight - addTitleSpacing}"
            params.dimensionRatio = ratio
            // With six species in the example above, 475 - 25 gives 450 px.
            viewHeight = comparisonHeight.toInt() - addTitleSpacing
        } else {
            // Outside tall mode every tile is 4:3, and viewHeight stays the init value.
            params.dimensionRatio = "4:3"
        }
        // Prevent tiles from being too small to see properly
        view.minimumHeight = viewHeight
        return ViewHolder(view)
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline, e.g. at 480 dpi 3 dp becomes 9 px.
     */
    private fun convertDpToPixel(dp: Float): Float {
        return dp * (context.resources
            .displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The lambda captures the item of this bind, updates CompareManager and its resetFlag
        // first, then tells the listener so it can refresh.
        holder.remove.setOnClickListener { view: View? ->
            CompareManager.removeSpecieFromCompareList(item)
            CompareManager.resetFlag = true
            listener.onCompareSpecieRemoved()
        }

        var marginSize: Int? = null
        // Top margin for the details view, e.g. 405 - 80 = 325 px; it is applied only when the app
        // does not use plates.
        marginSize =  viewHeightPreBind - 80

        // White by default; plates apps switch to the highlighted tint for the image modes other
        // than eggs.
        holder.dots.setDotTint(context.getColor(R.color.white))
        // Holders are recycled, so the empty-state text is hidden first and each branch shows it
        // again only when it finds nothing.
        holder.noResultsTitle.visibility = View.GONE

        if (mode == CompareFragment.CompareMode.SOUNDS) {
            // Sound tiles place details at half the pre-bind height plus 10 px, e.g. 405 / 2 + 10
            // = 212.
            marginSize = viewHeightPreBind/2 + 10
            val tracks = item.getAudioTracks(context)
            if (tracks.size == 0) {
                holder.noResultsTitle.visibility = View.VISIBLE
                holder.noResultsTitle.text = this.localizationManager.getLocalizedWord("NO_SOUND") ?: ""
            }

            val soundAdapter = CompareSoundsAdapter(context, this.offlineMode)
            this.soundsAdapters.add(soundAdapter)

            for (track in tracks) {
                // One query per track for its comment in the current language; only the first row
                // is read, and a track with no row keeps whatever comment it had.
                val cursor: Cursor =
                    db.rawQuery("SELECT comment FROM file_comments WHERE file_id = " + track.fileId + " AND languages_id = " + languageID, null)
                if (cursor.moveToNext()) {
                    val comment = cursor.getString(0)
                    track.comment = comment
                }
                cursor.close()
            }

            // Comments are filled in before the tracks go to the pager adapter.
            soundAdapter.setTracks(tracks)
            holder.viewPager.adapter = soundAdapter
            holder.dots.attachViewPager(holder.viewPager)
        } else {
            val images: List<String>
            val monographImages =
                ArrayList<MonographImage>()

            if(usingPlates && mode != CompareFragment.CompareMode.EGGS)
                holder.dots.setDotTint(context.getColor(R.color.pagination_tint_highlighted))
            when (mode) {
                CompareFragment.CompareMode.PHOTOS -> {
                    images = item.getImages()
                    for (image in images) {
                        var imageName = image

                        // French plate images are used only in tall display with UI locale "fr",
                        // e.g. "owl.jpg" becomes "owl-FR.jpg". usePadImages is only set where
                        // useTallDisplay stays false, so the two renames never stack.
                        if(context.resources.getBoolean(R.bool.appUsesPlatesWithDifferentLanguages) && useTallDisplay) {
                            val lang = this.prefsManager.getString("PREF_CURRENT_UI_LOCALE")
                            if (lang != null && lang == "fr") {
                                imageName = imageName.replace(".jpg", "-FR.jpg")
                            }
                        }

                        if(usePadImages) imageName = imageName.replace(".jpg", "-iPad.jpg")
                        monographImages.add(MonographImage(imageName, ""))
                    }
                    if (monographImages.size == 0) {
                        holder.noResultsTitle.visibility = View.VISIBLE
                        holder.noResultsTitle.text = localizationManager.getLocalizedWord("NO_IMAGE") ?: ""
                    }
                }
                CompareFragment.CompareMode.MAPS -> {
                    // Primary maps come first; extra maps are appended once, after the last
                    // primary map, so a species with no primary maps gets no extras either.
                    val maps = item.getMaps(this.context)

                    for (map in maps) {
                        val mapName = item.getMapName(map.filename, prefsManager, parametersManager, context)
                        monographImages.add(MonographImage(mapName, ""))
                        val free = context.resources.getBoolean(R.bool.appHasExtraMultipleMapsPerSpeciesForFree)

                        // Identity comparison against the last element marks the final pass of the
                        // loop.
                        if (map === maps.last() && (extraFilesetsWithIAP.containsKey("maps")
                            || extraFilesetsWithIAP.containsKey("total_package") || free)) {
                            // With no "maps" entry (total_package or the free flag) up to 999
                            // extra files are requested.
                            val numberToLoad = extraFilesetsWithIAP["maps"] ?: 999
                            val additionalMapsToShow = item.getExtraContentFiles(context, numberToLoad)
                            // When no extra files are found, the first secondary map stands in,
                            // but only for total_package or free apps.
                            if(additionalMapsToShow.size == 0 && (extraFilesetsWithIAP.containsKey("total_package") || free)) {
                                val secondaryMaps = item.getSecondaryMaps(context)
                                if(secondaryMaps.isNotEmpty()) {
                                    additionalMapsToShow.add(secondaryMaps[0])
                                }
                            }
                            for(extraMap in additionalMapsToShow) {
                                monographImages.add(
                                    MonographImage(item.getMapName(extraMap.filename, prefsManager, parametersManager, context), "")
                                )
                            }
                        }
                    }
                    if (monographImages.size == 0) {
                        holder.noResultsTitle.visibility = View.VISIBLE
                        holder.noResultsTitle.text = localizationManager.getLocalizedWord("NO_MAP") ?: ""
                    }
                }
                CompareFragment.CompareMode.EGGS -> {
                    val eggs = item.getEggs(this.context)
                    for (egg in eggs) {
                        monographImages.add(MonographImage(egg.filename, ""))
                    }
                    if (monographImages.size == 0) {
                        holder.noResultsTitle.visibility = View.VISIBLE
                        holder.noResultsTitle.text = localizationManager.getLocalizedWord("NO_EGG_IMAGE") ?: ""
                    }
                }
                CompareFragment.CompareMode.TRACKS -> {
                    val tracks = item.getTracks(this.context)
                    for (track in tracks) {
                        monographImages.add(MonographImage(track.filename, ""))
                    }
                    if (monographImages.size == 0) {
                        holder.noResultsTitle.visibility = View.VISIBLE
                        holder.noResultsTitle.text = localizationManager.getLocalizedWord("NO_TRACK_IMAGE") ?: ""
                    }
                }
                else -> {}
            }

            val compareImageAdapter = CompareImageAdapter(context, listener, offlineMode)
            // The second argument is true only for three or more species in photos mode outside
            // tall display.
            compareImageAdapter.setImages(monographImages, items.size > 2 && mode == CompareFragment.CompareMode.PHOTOS && ((useTallDisplay) == false) )
            holder.viewPager.adapter = compareImageAdapter
            holder.dots.attachViewPager(holder.viewPager)
            // A single page or none needs no dots.
            if (monographImages.size < 2) {
                holder.dots.visibility = View.GONE
            } else {
                holder.dots.visibility = View.VISIBLE
            }
        }
        // Plates layouts keep the details view's inflated layout params; others get the margin
        // worked out above.
        if (!context.resources.getBoolean(R.bool.appUsesPlates)) {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, marginSize, 0, 0)
            holder.detailsView.layoutParams = params
        }

        // Hidden unless irregulars or endemics are enabled.
        holder.status.visibility = View.GONE

        var foundVagrant = false
        // Colour precedence: regular by default, vagrant when not regular and vagrant, and endemic
        // over both, so a species that is both vagrant and endemic shows the endemic colour.
        if (this.appUsesIrregulars) {
            holder.status.visibility = View.VISIBLE
            //Set status
            //unknown/regular
            holder.status.setBackgroundColor(context.getColor(R.color.monograph_regular_color))
            if (!item.isRegular(context, sdf) && item.isVagrant(context, sdf)) {
                //vagrant
                holder.status.setBackgroundColor(context.getColor(R.color.monograph_vagrant_color))
                foundVagrant = true
            }
        }

        if (this.appUsesEndemics) {
            holder.status.visibility = View.VISIBLE
            if (item.isEndemic(context, sdf)) { //HAS TO BE ENDEMIC!
                holder.status.setBackgroundColor(context.getColor(R.color.monograph_endemic_color))
            } else if (!foundVagrant) {
                holder.status.setBackgroundColor(context.getColor(R.color.monograph_regular_color))
            }
        }

        // Name for the adapter's locale; the title is cleared when the names map or that locale's
        // entry is missing.
        holder.title.text = item.getNames()?.get(locale)
        // Follows CompareFragment.titlesEnabled, so a tile bound after a toggle matches the
        // fragment's setting.
        holder.title.visibility = if (CompareFragment.titlesEnabled) View.VISIBLE else View.GONE
        holderSubtitles[position] = holder.title
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Applies the setting to every recorded title view; an exception on one entry is caught so the
     * rest are still updated.
     */
    fun setTextAndCommentsEnabled(enabled: Boolean) {
        titlesEnabled = enabled

        for ((key, value) in holderSubtitles) {
            try {
                if (holderSubtitles.containsKey(key)) {
                    val holderSubtitle = holderSubtitles[key]

                    if(holderSubtitle == null) { continue }

                    holderSubtitle.visibility = if (titlesEnabled) View.VISIBLE else View.GONE
                }
            } catch (ex: Exception) { }
        }
    }

    /**
     * Releases players in every sound adapter created so far, not only those on screen.
     */
    fun stopCurrentAudioTracks() {
        for(item in this.soundsAdapters) {
            item.destroyMediaPlayers()
        }
    }

    /**
     * Looks the tile views up once per holder; title and noResultsTitle are found as the custom
     * text views but exposed as plain TextView.
     */
    class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<AutoResizeTextView>(R.id.title)
        val viewPager: ViewPager = view.findViewById(R.id.viewPager)
        val dots: DotsIndicator = view.findViewById(R.id.dots)
        val remove: ImageButton = view.findViewById(R.id.remove_specie)
        val status: LinearLayout = view.findViewById(R.id.status_view)
        val noResultsTitle: TextView = view.findViewById<CustomFontTextView>(R.id.tv_no_results)
        var detailsView: LinearLayout = view.findViewById(R.id.details_view)
        var relativeLayout: RelativeLayout = view.findViewById(R.id.rl_compare_view)
    }
}
