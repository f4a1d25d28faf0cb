/*
 * Shows a comparison of the species held in CompareManager, one media mode at a time (photos,
 * calls, maps, eggs or tracks), with a horizontal toggle list to pick the mode. onCreateView
 * inflates and wires the views first, and onViewCreated then builds the helpers, loads the
 * compared species and fills the toggle list. onViewCreated also waits for the first layout to
 * measure the grid before building the compare adapter, and works out which extra filesets the
 * user's purchases unlock. onResume refreshes purchase state into flags that onCompareModeChanged
 * checks, opening the products screen instead of switching to a locked mode. On tablets with fewer
 * than three species, nested monograph fragments take the place of the grid.
 */
package com.garrolix.baseapplication.ui.compare

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.InAppProductsFetcher
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.ui.compare.adapter.CompareAdapter
import com.garrolix.baseapplication.ui.compare.adapter.CompareToggleAdapter
import com.garrolix.baseapplication.ui.imagezoom.ImageZoomActivity
import com.garrolix.baseapplication.ui.monograph.MonographActivityFragment
import com.garrolix.baseapplication.ui.monograph.adapter.MonographImage
import com.garrolix.baseapplication.ui.products.InAppProductsActivity
import com.garrolix.baseapplication.util.InAppProductManager
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.ParametersManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.view.AutoResizeTextView

/**
 * Acts as the listener for both adapters: the grid reports image taps and removals, and the toggle
 * list reports mode picks.
 */
class CompareFragment : Fragment(),
    OnCompareSelectionListener,
    OnCompareToggleListener {
    private lateinit var mView: View

    private lateinit var toggleBox: LinearLayout
    private lateinit var toggleText: TextView
    private lateinit var leftView: LinearLayout
    private lateinit var rightView: LinearLayout
    private lateinit var compareRecyclerView: RecyclerView
    private lateinit var toggleRecyclerView: RecyclerView
    private lateinit var compareAdapter: CompareAdapter
    private lateinit var toggleAdapter: CompareToggleAdapter
    /**
     * Only flipped on tablets, and each new value is sent to viewToggleListener.
     */
    private var viewIsFullScreen: Boolean = false
    private var viewToggleListener: OnCompareViewChangedListener? = null
    private var isTablet: Boolean = false
    /**
     * Changes only in onCompareModeChanged, after the purchase checks pass, and each change
     * rebuilds the compare adapter.
     */
    private var compareMode: CompareMode = CompareMode.PHOTOS
    private val compareModesAvailable = ArrayList<CompareMode>()
    private val compareModeTitles = HashMap<CompareMode, String>()

    private lateinit var inAppProductManager: InAppProductManager
    private lateinit var inAppProductsFetcher: InAppProductsFetcher
    private var inAppFileIds: HashMap<Int, Int> = hashMapOf()
    private var appHasExtraMaps: Boolean = false
    private var appHasInAppProducts: Boolean = false

    /**
     * These start true and are overwritten in onResume only when the app has in-app products, so
     * apps without them never gate a mode.
     */
    private var canViewEggs: Boolean = true
    private var canViewAudio: Boolean = true
    private var canViewMaps: Boolean = true
    /**
     * Maps an app section name to the fileset id it unlocks, and is handed to CompareAdapter on
     * every rebuild.
     */
    private val extraFilesetsWithIAP: HashMap<String, Int> = hashMapOf()

    private lateinit var prefsManager: PrefsManager
    private lateinit var speciesDataFetcher: SpecieDataFetcher
    private lateinit var localizationManager: LocalizationManager
    private lateinit var parametersManager: ParametersManager

    /**
     * Stays 0 until the first layout pass measures the grid, and is passed to CompareAdapter.
     */
    var recyclerViewHeight = 0

    companion object {
        /**
         * Shared by every instance of this fragment, because it lives in the companion object.
         */
        var titlesEnabled: Boolean = true
    }

    enum class CompareMode {
        PHOTOS,
        EGGS,
        SOUNDS,
        MAPS,
        TRACKS
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isTablet = context?.resources?.getBoolean(R.bool.isTablet) ?: false

        val speciesDatabase = DatabaseSingleton.getInstance(requireContext().applicationContext)
        prefsManager = PrefsManager(requireContext())
        speciesDataFetcher = SpecieDataFetcher(speciesDatabase, prefsManager)
        localizationManager = LocalizationManager(requireContext())
        parametersManager = ParametersManager(requireContext())
        // Each new view starts with titles on, even if another instance had turned them off.
        titlesEnabled = true

        // The list must be loaded before the first adapter build, since the weights, column count
        // and adapter items all read it.
        CompareManager.loadSpeciesCompared(requireContext().applicationContext)
        // toggleRecyclerView is already set here, because onCreateView runs before onViewCreated.
        setToggleSwitches()

        // Prepare for resizing the recyclerView once the initial tab group is decided -- workaround for enabling scroll-locking of the detail page
        view.findViewById<RecyclerView>(R.id.compare_recycler).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val recycler = view.findViewById<RecyclerView>(R.id.compare_recycler)
                    // Removing the listener makes this run once, so later layout passes don't
                    // rebuild the adapter.
                    recycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The height is known only after layout, which is why the adapter is built
                    // here and not directly in onViewCreated.
                    recyclerViewHeight = recycler.height
                    setCompareAdapter()
                }
            }
        )

        inAppProductsFetcher = InAppProductsFetcher(speciesDatabase)
        if (requireContext().resources.getBoolean(R.bool.appHasInAppProducts)) {
            // The stored flag is passed on to choose which product list the fetcher returns.
            val inAppProducts = inAppProductsFetcher.getInAppProducts(
                prefsManager.getBool(
                    "IAP_SECONDARY_OPTIONS_FLAG"
                )
            )
            inAppProductManager = InAppProductManager(requireContext(), inAppProducts)
            inAppFileIds = inAppProductsFetcher.inAppFileIds
            appHasInAppProducts = true
            appHasExtraMaps =
                requireContext().resources.getBoolean(R.bool.appHasExtraMultipleMapsPerSpecies)
            // Without in-app files, maps is the only section that can add a fileset, taken from
            // the fileset_maps_secondary resource.
            if (!requireContext().resources.getBoolean(R.bool.appHasInAppFiles)) {
                if (inAppProductManager.canViewFile("maps").first) {
                    extraFilesetsWithIAP["maps"] =
                        requireContext().resources.getInteger(R.integer.fileset_maps_secondary)
                }
            } else {
                // A product with a file_set above 0 is unlocked if it is owned or if any owned
                // product has the total_package section. For example, owning total_package adds
                // every such product's fileset. Two products with the same app_section leave the
                // later one's fileset in the map.
                for (product in inAppProducts) {
                    if (product.file_set > 0) {
                        val matchingProduct = inAppProductManager.ownedProducts
                            .firstOrNull { it.id == product.id || it.app_section == "total_package"}
                        matchingProduct?.let {
                            extraFilesetsWithIAP.put(product.app_section, product.file_set)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_compare, container, false)

        compareRecyclerView = mView.findViewById(R.id.compare_recycler)
        toggleRecyclerView = mView.findViewById(R.id.toggle_recycler)
        toggleBox = mView.findViewById(R.id.toggle_box)
        // toggle_text is an AutoResizeTextView, held through its TextView type.
        toggleText = mView.findViewById<AutoResizeTextView>(R.id.toggle_text)
        leftView = mView.findViewById(R.id.left_box)
        rightView = mView.findViewById(R.id.right_box)
        setActions(mView)

        return mView
    }

    /**
     * Runs again when the user comes back from InAppProductsActivity, so a purchase made there is
     * picked up before the next mode pick.
     */
    override fun onResume() {
        super.onResume()
        if (appHasInAppProducts) {
            inAppProductManager.refreshOwnedProducts()
            canViewEggs = shouldBlockSection("eggs")
            canViewAudio = shouldBlockSection("sounds")
            // Maps is re-checked only when the single map is a premium item; otherwise canViewMaps
            // keeps its last value, true by default.
            if (requireContext().resources.getBoolean(R.bool.appHasSingleMapAsPremiumItem)) {
                canViewMaps = shouldBlockSection("maps")
            }
        }
    }

    private fun setActions(view: View) {
        val expandButton = view.findViewById<ImageButton>(R.id.compare_expand)

        expandButton.setOnClickListener(View.OnClickListener {
            // Tablets toggle full screen for the host to handle, while phones stop any playing
            // audio and close the activity.
            if (isTablet) {
                viewIsFullScreen = !viewIsFullScreen
                viewToggleListener?.onCompareViewToggled(viewIsFullScreen)
            } else {
                compareAdapter.stopCurrentAudioTracks()
                getActivity()?.finish()
            }
        })

        // findViewById also matches the view it is called on, so this yields toggleBox itself.
        val toggleButtonBox: LinearLayout = toggleBox.findViewById(R.id.toggle_box)
        // titlesEnabled lives in the companion object, so the state is shared by every instance of
        // this fragment. It is pushed into the adapter when one exists, and the colours invert
        // while titles are on.
        toggleButtonBox.setOnClickListener {
            titlesEnabled = !titlesEnabled
            if (::compareAdapter.isInitialized) {
                compareAdapter.setTextAndCommentsEnabled(titlesEnabled)
            }
            toggleBox.setBackgroundColor(
                requireContext().getColor(if (titlesEnabled) R.color.compare_toggle_invert_color else R.color.compare_toggle_color)
            )
            toggleText.setTextColor(
                requireContext().getColor(if (titlesEnabled) R.color.compare_toggle_text_invert_color else R.color.compare_toggle_text_color)
            )
        }
    }

    /**
     * Each title is force-unwrapped, so a missing localized word throws here. TRACKS gets no title
     * entry.
     */
    private fun setToggleSwitches() {
        compareModeTitles[CompareMode.PHOTOS] = localizationManager.getLocalizedWord("PHOTO")!!
        compareModeTitles[CompareMode.SOUNDS] = localizationManager.getLocalizedWord("CALL")!!
        compareModeTitles[CompareMode.MAPS] = localizationManager.getLocalizedWord("MAP")!!
        compareModeTitles[CompareMode.EGGS] = localizationManager.getLocalizedWord("EGGS")!!

        // Features are matched as substrings with a leading pipe. For example, "|MP3|Maps" gives
        // PHOTOS, SOUNDS, MAPS, while a null value leaves PHOTOS alone. The order of the modes is
        // fixed whatever the order in the string.
        val frameworkFeatures = parametersManager.getStringParameter("FrameworkFeatures")
        compareModesAvailable.clear()
        compareModesAvailable.add(CompareMode.PHOTOS)
        if (frameworkFeatures?.contains("|MP3") == true) {
            compareModesAvailable.add(CompareMode.SOUNDS)
        }
        if (frameworkFeatures?.contains("|Maps") == true) {
            compareModesAvailable.add(CompareMode.MAPS)
        }
        if (frameworkFeatures?.contains("|Eggs") == true) {
            compareModesAvailable.add(CompareMode.EGGS)
        }
        if (frameworkFeatures?.contains("|Tracks") == true) {
            compareModesAvailable.add(CompareMode.TRACKS)
        }
        // The mode list is still filled when detached, but no toggle adapter is built.
        if (context == null) {
            return
        }

        toggleAdapter = CompareToggleAdapter(
            compareModesAvailable,
            compareMode,
            this,
            compareModeTitles,
            requireContext()
        )
        toggleRecyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        toggleRecyclerView.adapter = toggleAdapter
    }

    /**
     * Called after the first layout, after a removal, after a mode change and from
     * updateRecyclerView, and it builds a fresh adapter each time.
     */
    internal fun setCompareAdapter() {
        if (context == null) {
            return
        }

        val selectedLocale = prefsManager.getString("PREF_LOCALE_ONE")
        val useOfflineImages = prefsManager.getBool("PREF_CONTENT_OFFLINE")

        // For example, two species give the left box weight 0 and the right box weight 2.
        if (isTablet) {
            // With fewer than three species the right box takes the whole width,
            // otherwise the left box does
            val leftCellWeight = if (CompareManager.speciesCompared.size < 3) 0F else 2F
            val rightCellWeight = if (CompareManager.speciesCompared.size < 3) 2F else 0F
            (leftView.layoutParams as LinearLayout.LayoutParams).weight = leftCellWeight
            (rightView.layoutParams as LinearLayout.LayoutParams).weight = rightCellWeight
        }

        // Containers beyond the species count are cleared. One species drops the left id and
        // removes the right fragment, and zero removes both. This path returns before any
        // CompareAdapter is built.
        if (isTablet && CompareManager.speciesCompared.size < 3) {
            val speciesCompared: List<SpecieItem> = CompareManager.speciesCompared
            for (c in listOf(R.id.compare_left_fragment, R.id.compare_right_fragment).drop(speciesCompared.size)) {
                childFragmentManager.findFragmentById(c)?.let { childFragmentManager.beginTransaction().remove(it).commit() }
            }
            if (speciesCompared.size > 0) {
                setNestedFragment(speciesCompared[0], R.id.compare_left_fragment)
            }
            if (speciesCompared.size > 1) {
                setNestedFragment(speciesCompared[1], R.id.compare_right_fragment)
            }

            return
        }

        // Photo mode adds the two dividers only when none exist, so repeated rebuilds don't stack
        // them. Any other mode strips them all.
        if (compareMode != CompareMode.PHOTOS) {
            while (compareRecyclerView.itemDecorationCount > 0) {
                compareRecyclerView.removeItemDecorationAt(0)
            }
        } else if (compareRecyclerView.itemDecorationCount == 0 && requireContext().resources.getBoolean(R.bool.appUsesPlates)) {
            compareRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    compareRecyclerView.context, DividerItemDecoration.VERTICAL
                )
            )
            compareRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    compareRecyclerView.context, DividerItemDecoration.HORIZONTAL
                )
            )
            requireActivity().window.apply {
                // Clear this FLAG so the status bar is no longer translucent
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // Add this FLAG to enable changing the background color of the status bar
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // The status bar is set to white only in this photo-with-plates branch, and no
                // other branch restores it.
                statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
            }
        }
        // A locale that hasn't been saved falls back to "de".
        compareAdapter = CompareAdapter(
            items = CompareManager.speciesCompared,
            compareMode,
            this,
            useOfflineImages,
            selectedLocale ?: "de",
            isTablet,
            requireContext(),
            speciesDataFetcher,
            extraFilesetsWithIAP,
            recyclerViewHeight
        )

        compareRecyclerView.layoutManager = GridLayoutManager(
            context,
            getGridColumnCount()
        )
        compareRecyclerView.adapter = compareAdapter
    }

    /**
     * Tablets use 2 columns for 1 to 4 species, 3 for 5 to 9 and 4 for 10 to 16. Phones use 1
     * column for 1 or 2 and 2 for 3 to 8. Any other count, including 0, 17 on a tablet or 9 on a
     * phone, gives 1.
     */
    private fun getGridColumnCount(): Int {
        val speciesComparedSize = CompareManager.speciesCompared.size
        val oneColumn = 1
        val twoColumns = 2
        val threeColumns = 3
        val fourColumns = 4
        val isTablet = context?.resources?.getBoolean(R.bool.isTablet) ?: false

        return if (isTablet) {
            when {
                speciesComparedSize in (1..4) -> twoColumns
                speciesComparedSize in (5..9) -> threeColumns
                speciesComparedSize in (10..16) -> fourColumns
                else -> oneColumn
            }
        } else {
            when {
                speciesComparedSize in (1..2) -> oneColumn
                speciesComparedSize in (3..8) -> twoColumns
                else -> oneColumn
            }
        }
    }

    /**
     * Returns only the first value of canViewFile's pair, and onResume stores it directly in the
     * canView flags.
     */
    private fun shouldBlockSection(contentType: String): Boolean {
        val result = inAppProductManager.canViewFile(contentType)
        return result.first
    }

    /**
     * Lets outside code rebuild the grid once the compared species change.
     */
    fun updateRecyclerView() {
        setCompareAdapter()
    }

    fun setViewToggleListener(listener: OnCompareViewChangedListener) {
        viewToggleListener = listener
    }

    /**
     * Nothing is committed while the fragment has no activity. Each call replaces whatever
     * monograph the container held.
     */
    private fun setNestedFragment(specieItem: SpecieItem, containerId: Int) {
        activity?.let {
            val fragmentManager: FragmentManager = childFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(
                containerId,
                MonographActivityFragment.newInstance(specieItem, true)
            )
            fragmentTransaction.commit()
        }
    }

    /**
     * The preference picks the extra key, so ImageZoomActivity treats the same path as either a
     * local or a remote image.
     */
    override fun onCompareImgClicked(img: MonographImage) {
        val intent = Intent(requireContext(), ImageZoomActivity::class.java)

        if (prefsManager.getBool("PREF_CONTENT_OFFLINE")) {
            intent.putExtra("image-local-key", img.image)
        } else {
            intent.putExtra("image-remote-key", img.image)
        }

        requireContext().startActivity(intent)
    }

    /**
     * The list is saved before the rebuild, so the stored list matches what the new adapter shows.
     */
    override fun onCompareSpecieRemoved() {
        compareAdapter.stopCurrentAudioTracks()
        CompareManager.saveSpeciesCompared(requireContext().applicationContext)
        setCompareAdapter()
    }

    /**
     * An option counts as paid when its canView flag is true or the app has no in-app products.
     * For example, with products, no single-map premium and canViewEggs false, picking EGGS snaps
     * the toggle back and opens the products screen. MAPS is gated only when the single map is
     * premium.
     */
    override fun onCompareModeChanged(compareMode: CompareMode) {
        // Check if any specific purchases have been made
        val hasPaidBlockedEggsOption = canViewEggs || !appHasInAppProducts
        val hasPaidBlockedAudioOption = canViewAudio || !appHasInAppProducts
        val hasPaidBlockedMapsOption = canViewMaps || !appHasInAppProducts

        // If an option has not been paid, launch the IAP page
        if (appHasInAppProducts) {
            if (requireContext().resources.getBoolean(R.bool.appHasSingleMapAsPremiumItem)) {
                // A blocked mode snaps the toggle back to the current mode and opens the products screen.
                // compareMode is left unchanged, so the grid isn't rebuilt.
                if ((compareMode == CompareMode.EGGS && !hasPaidBlockedEggsOption) || (compareMode == CompareMode.SOUNDS && !hasPaidBlockedAudioOption) || (compareMode == CompareMode.MAPS && !hasPaidBlockedMapsOption)) {
                    // compareMode is left unchanged, so the grid isn't rebuilt and the toggle
                    // shows the mode still in use.
                    toggleAdapter.selected = this.compareMode
                    toggleAdapter.notifyDataSetChanged()
                    startActivity(Intent(requireContext(), InAppProductsActivity::class.java))
                    return
                }
            } else {
                if ((compareMode == CompareMode.EGGS && !hasPaidBlockedEggsOption) || (compareMode == CompareMode.SOUNDS && !hasPaidBlockedAudioOption)) {
                    toggleAdapter.selected = this.compareMode
                    toggleAdapter.notifyDataSetChanged()
                    startActivity(Intent(requireContext(), InAppProductsActivity::class.java))
                    return
                }
            }
        }

        this.compareMode = compareMode
        // The adapter may not exist yet, before the first layout or after the tablet path with
        // fewer than three species, hence the check.
        if (::compareAdapter.isInitialized) compareAdapter.stopCurrentAudioTracks()
        setCompareAdapter()
    }
}
