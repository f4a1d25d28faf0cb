/*
 * Shows one species' monograph page: its names, an image pager or fixed plate images, a detail
 * table, an audio player, and toolbar buttons for eggs, maps, video, sounds, 3D models, similar
 * species and sightings. onCreate reads the arguments and builds the fetchers and managers,
 * onCreateView wires the views and loads content in a set order, onViewCreated observes the
 * sighting lists, and onResume refreshes purchase state and updates the section buttons. Purchase
 * checks go through InAppProductManager, with inAppFileIds turning a media file id into the id
 * passed to canViewFile. A refused check opens InAppProductsActivity with the missing package id,
 * or -1 when there is none. One MediaPlayer and one progress Handler are shared by the audio bar
 * listeners, soundsClick, onPause and onDestroy.
 */
package com.garrolix.baseapplication.ui.monograph

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.afollestad.viewpagerdots.DotsIndicator
import com.bumptech.glide.Glide
import com.google.ar.core.ArCoreApk
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException
import com.google.firebase.storage.FirebaseStorage
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.InAppProductsFetcher
import com.garrolix.baseapplication.data.OfflineDataFetcher
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.ARModelItem
import com.garrolix.baseapplication.data.model.SpecieContentItem
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.data.model.SpeciesMediaItem
import com.garrolix.baseapplication.persistence.sightings.model.SightingList
import com.garrolix.baseapplication.ui.MainActivity
import com.garrolix.baseapplication.ui.compare.CompareManager
import com.garrolix.baseapplication.ui.imagezoom.ImageZoomActivity
import com.garrolix.baseapplication.ui.imagezoom.ImageZoomExtraContentActivity
import com.garrolix.baseapplication.ui.list.GridActivity
import com.garrolix.baseapplication.ui.monograph.adapter.AudioAdapter
import com.garrolix.baseapplication.ui.monograph.adapter.MonographARModelsAdapter
import com.garrolix.baseapplication.ui.monograph.adapter.MonographDetailAdapter
import com.garrolix.baseapplication.ui.monograph.adapter.MonographImage
import com.garrolix.baseapplication.ui.monograph.adapter.MonographImageSlider
import com.garrolix.baseapplication.ui.monograph.adapter.OnAudioClickedListener
import com.garrolix.baseapplication.ui.monograph.adapter.OnMonographImageClickListener
import com.garrolix.baseapplication.ui.products.InAppProductsActivity
import com.garrolix.baseapplication.ui.sightings.SightingsActivity
import com.garrolix.baseapplication.util.InAppProductManager
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.ParametersManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.view.AutoResizeTextView
import com.garrolix.baseapplication.util.view.CustomFontTextView
import com.garrolix.baseapplication.util.view.SoundProgressBarView
import com.garrolix.baseapplication.util.view.SoundProgressLineView
import com.garrolix.baseapplication.viewmodel.sightings.SightingListViewModel
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * The host activity must implement OnSimilarsInterface or onAttach throws. Instances are built
 * through newInstance so the species travels in the arguments. The fragment also acts as click
 * listener for the image slider and for the AR model choice dialog.
 */
class MonographActivityFragment : Fragment(), OnMonographImageClickListener, MonographARModelsAdapter.OnSpeciesARMorphSelectedListener {

    /**
     * Read from the arguments in onCreate. Many methods dereference it with !!, so the fragment
     * needs a species argument, which newInstance always supplies.
     */
    private var specieItem: SpecieItem? = null
    /**
     * When true, onCreateView hides both the top and the bottom toolbar.
     */
    private var hideToolbars = false
    /**
     * Forwarded to SightingsActivity by saveAsSighting, but only when it is not null.
     */
    var croppedPhoto: String? = null

    private lateinit var infoRecyclerView : RecyclerView

    /**
     * Thumbnail used only when content is online; removePreloadedImage makes it invisible 450 ms
     * after loading starts.
     */
    var preloadedImgView: ImageView? = null

    /**
     * Loads plate bitmaps when content is offline.
     */
    lateinit var dataFetcher: OfflineDataFetcher
    private lateinit var sightingListsViewModel: SightingListViewModel
    private lateinit var specieDataFetcher: SpecieDataFetcher
    private lateinit var inAppProductsFetcher : InAppProductsFetcher
    /**
     * Set only in onCreate, and only when the appHasInAppProducts resource is true. Reading it
     * otherwise throws UninitializedPropertyAccessException, which the appHasInAppProducts guards
     * elsewhere rely on.
     */
    private lateinit var inAppProductManager: InAppProductManager
    var prefsManager: PrefsManager? = null
    private lateinit var parametersManager: ParametersManager
    private lateinit var localizationManager: LocalizationManager

    /**
     * The five section buttons are assigned in setUIActions. onResume can use them because
     * onCreateView runs before onResume.
     */
    private lateinit var eggsBtn: ImageButton
    private lateinit var videoBtn: ImageButton
    private lateinit var soundsBtn: ImageButton
    private lateinit var arBtn: ImageButton
    private lateinit var mapBtn: ImageButton

    /**
     * Replaced by the sighting-list observer. saveAsSighting does nothing while this list is
     * empty.
     */
    var sightingsLists = ArrayList<SightingList>()

    /**
     * Its ordinal is matched against SpecieContentItem.getPart() in setTableData. The reference
     * button toggles it.
     */
    private var specieDetailDisplayType : SpecieDetailDisplayType = SpecieDetailDisplayType.TAXONOMY
    private var speciesContent: ArrayList<SpecieContentItem> = ArrayList<SpecieContentItem>()

    /**
     * Filled only when AR is supported (see setUIActions). Otherwise it stays empty and the 3D
     * button does nothing.
     */
    private var speciesARModels: ArrayList<ARModelItem> = ArrayList<ARModelItem>()
    private var audioTracks: ArrayList<SpeciesMediaItem> = ArrayList<SpeciesMediaItem>()

    /**
     * Maps an app_section to its product file_set. onResume fills it for products with file_set >
     * 0, and mapClick reads the "maps" entry.
     */
    private var extraFilesetsWithIAP = HashMap<String, Int>()
    /**
     * Only true values are ever stored, so the presence of a key means owned. mapClick tests it
     * with containsKey.
     */
    private var ownsExtraFilesWithIAP = HashMap<String, Boolean>()

    private var appHasARFeatures = false
    private var appHasInAppProducts = false
    private var appHasInAppFiles = false

    /**
     * Turns a media fileId into the id given to canViewFile. A missing key becomes -1 at each
     * lookup. It stays empty when the app has no in-app products.
     */
    var inAppFileIds = HashMap<Int, Int>()

    /**
     * Kept so onPause can reset the player views after the view is built.
     */
    var fragmentView : View? = null

    /**
     * Name typed in listNameDialog. After the list is inserted, the observer finds the list with
     * this name, clears the field and saves the sighting into that list.
     */
    private var newListName = ""

    /**
     * Loaded in onViewCreated. The similar button is enabled only when it holds more than one
     * entry.
     */
    var similarSpecies: ArrayList<SpecieItem> = ArrayList()

    /**
     * Set in onAttach and cleared in onDetach. Used on tablets instead of opening GridActivity.
     */
    private var similarsListener: OnSimilarsInterface? = null

    /**
     * Ordinals are meaningful: TAXONOMY 0, ECOLOGY 1, REFERENCE 2 are compared with content part
     * numbers, so reordering changes which rows show.
     */
    enum class SpecieDetailDisplayType {TAXONOMY, ECOLOGY, REFERENCE}

    /**
     * Parses the arguments, then builds the helpers. The purchase manager and the in-app file id
     * map exist only when the appHasInAppProducts resource is true. The IAP_SECONDARY_OPTIONS_FLAG
     * preference selects which product set the fetcher returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            specieItem = requireArguments().getParcelable(SPECIE_ARG_KEY)
            hideToolbars = requireArguments().getBoolean(HIDE_TOOLBARS_ARG_KEY)
            croppedPhoto = requireArguments().getString(CROPPED_PHOTO_KEY)
        }

        prefsManager = PrefsManager(requireContext())

        dataFetcher = OfflineDataFetcher(requireContext())
        val db = DatabaseSingleton.getInstance(requireContext().applicationContext)
        inAppProductsFetcher = InAppProductsFetcher(db)

        if (requireContext().resources.getBoolean(R.bool.appHasInAppProducts)) {
            // prefsManager was just assigned, so the elvis fallback to false only applies if the
            // preference itself reads false.
            val subscriptionSectionEnabled = prefsManager?.getBool("IAP_SECONDARY_OPTIONS_FLAG") ?: false
            val inAppProducts = inAppProductsFetcher.getInAppProducts(subscriptionSectionEnabled)
            inAppProductManager = InAppProductManager(requireContext(), inAppProducts)
            inAppFileIds = inAppProductsFetcher.getInAppFileIds()

            appHasInAppProducts = true
            // Read only in in-app product mode. Otherwise it stays false, which sends mapClick to
            // the secondary-maps path.
            appHasInAppFiles = requireContext().resources.getBoolean(R.bool.appHasInAppFiles)
        }

        appHasARFeatures = requireContext().resources.getBoolean(R.bool.appHasARFeatures)

        // Built after prefsManager because it takes it as input.
        specieDataFetcher = SpecieDataFetcher(db, prefsManager)

        parametersManager = ParametersManager(requireContext())
        localizationManager = LocalizationManager(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Order matters here. infoRecyclerView must be assigned before getSpecieDetailsData calls
        // setTableData. setUIActions assigns the section buttons that onResume uses later.
        val v = inflater.inflate(R.layout.fragment_monograph, container, false)

        infoRecyclerView = v.findViewById(R.id.infoRecycler)

        // Used when the monograph is embedded, for example by hosts that pass hideToolbars = true
        // through newInstance.
        if (hideToolbars) {
            v.findViewById<RelativeLayout>(R.id.toolbar).visibility = View.GONE
            v.findViewById<LinearLayout>(R.id.bottomToolbar).visibility = View.GONE
        }


        setTextsBylanguage(v)
        setUIActions(v)
        setImageViewPager(v)
        setAudioBar(v)
        setSpecieNameInfo(v)

        getSpecieDetailsData()
        // Runs after setUIActions and enables or tints the egg and map buttons from the species'
        // own media.
        checkSecondaryMedia(v)

        return v;
    }

    /**
     * Stores the view for onPause, starts observing sighting lists, then loads the similar species
     * and enables the similar buttons only when there are at least two.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view

        sightingListsViewModel = ViewModelProvider(this).get(SightingListViewModel::class.java)
        // An empty emission inserts a starter list, which causes a second emission with that one
        // list. With a pending newListName, for example "Garden", the emission that first contains
        // a list named "Garden" clears the name and opens the sighting for that list's id. Because
        // the name is cleared, only one matching list is used.
        sightingListsViewModel.allSightingLists.observe(viewLifecycleOwner
        ) { _lists ->
            if (_lists.isEmpty()) {
                addStarterList()
            } else {
                sightingsLists = ArrayList(_lists)
                for (list in sightingsLists) {
                    if (newListName.isNotEmpty() && list.name == newListName) {
                        newListName = ""
                        saveAsSighting(list.id)
                    }
                }
            }
        }

        // Similar species are filtered through the blocked criteria read for this context.
        val blockedCriteria = specieDataFetcher.getBlockedCriteria(requireContext())
        similarSpecies = specieDataFetcher.getSimilarSpecies(specieItem!!.id, blockedCriteria)
        // With exactly one similar entry the buttons are still disabled; two or more are needed.
        val hasSimilars = similarSpecies.size > 1

        requireView().findViewById<ImageButton>(R.id.action_similar).isEnabled = hasSimilars
        requireView().findViewById<Button>(R.id.action_similar_txt).isEnabled = hasSimilars
        requireView().findViewById<Button>(R.id.action_similar_txt).setTextColor(requireContext().getColor(
            if (hasSimilars) R.color.toolbar_text_active else R.color.toolbar_text_inactive
        ))
        requireView().findViewById<ImageButton>(R.id.action_similar).setColorFilter(ContextCompat.getColor(requireContext(),
            if (hasSimilars) R.color.toolbar_text_active else R.color.toolbar_text_inactive
            ))
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement OnSimilarsInterface,
     * since goToSimilarSpecies calls it on tablets.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSimilarsInterface) {
            similarsListener = context
        } else {
            throw RuntimeException("$context must implement OnSimilarsInterface")
        }
    }

    /**
     * Runs only in in-app product mode. Owned products are refreshed on every resume, so a
     * purchase made in InAppProductsActivity shows up on return. Each section flag is true when
     * the first file of that section can be viewed: true picks the plain icon and false the
     * download icon.
     */
    override fun onResume() {
        super.onResume()

        if (appHasInAppProducts) {
            inAppProductManager.refreshOwnedProducts()
            val eggs = specieItem?.getEggs(requireContext())
            val videos = specieItem?.getVideo(requireContext())
            val audios = specieItem?.getAudioTracks(requireContext())
            val maps = specieItem?.getMaps(requireContext())

            val iapLockEggs = shouldBlockSection(eggs, "eggs")
            val iapLockVideos = shouldBlockSection(videos, "videos")
            val iapLockAudios = shouldBlockSection(audios, "sounds")
            var iapLock3DModels = false
            if (appHasARFeatures) {
                // The 3D flag uses the section-wide check with no file id.
                iapLock3DModels = inAppProductManager.canViewFile("model3D").first
            }
            var iapLockMaps = false
            // When the single map is not a premium item, the flag is forced to true, so the plain
            // map icon is shown.
            if (requireContext().resources.getBoolean(R.bool.appHasSingleMapAsPremiumItem)) {
                iapLockMaps = shouldBlockSection(maps, "maps")
            } else {
                iapLockMaps = true
            }

            eggsBtn.setImageResource(if (iapLockEggs) R.drawable.btn_egg else R.drawable.btn_egg_download)
            videoBtn.setImageResource(if (iapLockVideos) R.drawable.play_video else R.drawable.btn_video_download)
            soundsBtn.setImageResource(if (iapLockAudios) R.drawable.btn_audio_note else R.drawable.btn_audio_note_download)
            arBtn.setImageResource(if (iapLock3DModels) R.drawable.three_d_bird else R.drawable.three_d_bird)
            mapBtn.setImageResource(if (iapLockMaps) R.drawable.map else R.drawable.map_download)

            // For example, a "maps" product with file_set 2, plus any owned product whose
            // app_section is "total_package", gives extraFilesetsWithIAP["maps"] = 2 and
            // ownsExtraFilesWithIAP["maps"] = true. Entries are never removed while the fragment
            // lives.
            for (product in inAppProductManager.inAppProducts) {
                if (product.file_set > 0) {
                    extraFilesetsWithIAP[product.app_section] = product.file_set

                    val ownedItem = inAppProductManager.ownedProducts.find { it.id == product.id || it.app_section == "total_package" }
                    if (ownedItem != null) {
                        ownsExtraFilesWithIAP[product.app_section] = true
                    }
                }
            }

            // Visibility is changed only here, so without in-app products these three buttons keep
            // their layout visibility.
            videoBtn.visibility = if ((videos?.size ?: 0) > 0) View.VISIBLE else View.GONE
            eggsBtn.visibility = if ((eggs?.size ?: 0) > 0) View.VISIBLE else View.GONE
            soundsBtn.visibility = if ((audios?.size ?: 0) > 0) View.VISIBLE else View.GONE
        }
    }

    override fun onDetach() {
        super.onDetach()
        similarsListener = null
    }

    /**
     * The locale id preference picks the language of the content rows. speciesContent is replaced
     * and the table is rebuilt.
     */
    private fun getSpecieDetailsData() {
        val localeID = prefsManager!!.getInt("PREF_CURRENT_LOCALE_ID")
        speciesContent = specieDataFetcher.getSpecieContent(specieItem!!, localeID)
        setTableData()
    }

    /**
     * The egg and map click handlers read element 0 of their lists, so each button is enabled and
     * tinted active only when the species has at least one such file.
     */
    private fun checkSecondaryMedia(v: View) {
        val eggs = specieItem?.getEggs(requireContext())
        val maps = specieItem?.getMaps(requireContext())

        v.findViewById<ImageButton>(R.id.action_egg).isEnabled = (eggs?.size ?: 0) > 0
        v.findViewById<ImageButton>(R.id.action_egg).setColorFilter(ContextCompat.getColor(requireContext(),
            if ((eggs?.size ?: 0) > 0) R.color.toolbar_text_active else R.color.toolbar_text_inactive
        ))

        v.findViewById<ImageButton>(R.id.action_map).isEnabled = (maps?.size ?: 0) > 0
        v.findViewById<ImageButton>(R.id.action_map).setColorFilter(ContextCompat.getColor(requireContext(),
            if ((maps?.size ?: 0) > 0) R.color.toolbar_text_active else R.color.toolbar_text_inactive
        ))
    }

    /**
     * Packs two "label:file" pairs joined by "+++", for example "main:a.png+++extra:b.png", with
     * fixed display labels in the same format. The ownership flag goes along as
     * results_extra_content_OWNED.
     */
    private fun viewSecondaryDataExtraContent(imgMain: String, imgExtra: String, ownsProduct: Boolean) {
        val intent = Intent(requireContext(), ImageZoomExtraContentActivity::class.java)
        intent.putExtra("image-extra-content-key", "main$RESULT_SEPARATOR$imgMain"+"+++"+"extra$RESULT_SEPARATOR$imgExtra")
        intent.putExtra("image-extra-content-names-key", "main$RESULT_SEPARATOR"+"Europa"+"+++"+"extra$RESULT_SEPARATOR"+"Deutschland")
        intent.putExtra("results_extra_content_OWNED", ownsProduct)

        requireContext().startActivity(intent)
    }

    /**
     * The PREF_CONTENT_OFFLINE preference decides whether the file name is sent under the local
     * key or the remote key.
     */
    private fun viewSecondaryData(img: String) {
        val intent = Intent(requireContext(), ImageZoomActivity::class.java)
        if (prefsManager!!.getBool("PREF_CONTENT_OFFLINE")) {
            intent.putExtra("image-local-key", img)
        } else {
            intent.putExtra("image-remote-key", img)
        }
        requireContext().startActivity(intent)
    }

    /**
     * Wires every toolbar action. The back button is hidden on tablets, and home returns to
     * MainActivity with CLEAR_TOP.
     */
    private fun setUIActions(v: View) {
        v.findViewById<ImageButton>(R.id.back).visibility = if (requireContext().resources.getBoolean(R.bool.isTablet)) View.GONE else View.VISIBLE

        v.findViewById<ImageButton>(R.id.back).setOnClickListener {
            requireActivity().finish()
        }

        v.findViewById<ImageButton>(R.id.home).setOnClickListener {
            val intent = Intent(requireContext(), MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        v.findViewById<Button>(R.id.action_similar_txt).setOnClickListener{
            goToSimilarSpecies()
        }

        v.findViewById<ImageButton>(R.id.action_similar).setOnClickListener{
            goToSimilarSpecies()
        }

        v.findViewById<ImageButton>(R.id.action_sighting).setOnClickListener{
            // Uses the last list used for sightings, falling back to 1 when the preference or
            // prefsManager is missing.
            saveAsSighting(prefsManager?.getInt("SIGHTINGS_LAST_LIST_USED", 1) ?: 1)
        }

        eggsBtn = v.findViewById<ImageButton>(R.id.action_egg)
        // Opens the first egg file. In in-app mode the file is checked with its mapped id, or -1
        // when unmapped. A refusal opens the products page for the missing "eggs" package.
        v.findViewById<ImageButton>(R.id.action_egg).setOnClickListener{
            val eggs = specieItem?.getEggs(requireContext())
            val egg = eggs!![0]

            if (appHasInAppProducts) {
                val eggsFileId = inAppFileIds[egg.fileId] ?: -1
                val pair = inAppProductManager.canViewFile("eggs", eggsFileId)
                if (pair.first) {
                    viewSecondaryData(egg.filename)
                } else {
                    val missingPackageID = inAppProductManager.getMissingPackage("eggs")?.id ?: -1
                    goToInAppProductsPage(missingPackageID)
                }
            } else {
                viewSecondaryData(egg.filename)
            }
        }

        arBtn = v.findViewById<ImageButton>(R.id.action_3d)
        // AR needs both the app resource flag and the DEVICE_SUPPORTS_AR_FEATURES preference.
        // Models are loaded only then, and the button is tinted active when at least one exists.
        var appSupportsAR = appHasARFeatures && prefsManager?.getBool("DEVICE_SUPPORTS_AR_FEATURES") == true
        if (appSupportsAR) {
            speciesARModels = specieItem!!.getARModels(requireContext())
            val modelsAvailable = speciesARModels.size > 0
            v.findViewById<ImageButton>(R.id.action_3d).setColorFilter(ContextCompat.getColor(requireContext(),
                if (modelsAvailable) R.color.toolbar_text_active else R.color.toolbar_text_inactive
            ))
        }
        v.findViewById<ImageButton>(R.id.action_3d).visibility = if (appSupportsAR) View.VISIBLE else View.GONE
        // Does nothing without models. Access is granted when there are no in-app products or the
        // "model3D" check passes. A single model launches directly. Several models open a dialog
        // whose rows call back into onMorphSelected.
        v.findViewById<ImageButton>(R.id.action_3d).setOnClickListener{
            if (speciesARModels.size > 0) {
                if (!appHasInAppProducts || inAppProductManager.canViewFile("model3D").first) {
                    if (speciesARModels.size == 1) {
                        val arItem = speciesARModels[0]
                        onMorphSelected(arItem)
                    } else {
                        MaterialDialog(requireContext()).show {
                            customListAdapter(MonographARModelsAdapter(speciesARModels, requireContext(), this@MonographActivityFragment))
                            positiveButton(text = "OK") { dismiss() }
                        }
                    }
                } else {
                    val missingPackageID = inAppProductManager.getMissingPackage("model3D")?.id ?: -1
                    goToInAppProductsPage(missingPackageID)
                }
            }
        }

        mapBtn = v.findViewById<ImageButton>(R.id.action_map)
        v.findViewById<ImageButton>(R.id.action_map).setOnClickListener{
            mapClick()
        }

        videoBtn = v.findViewById<ImageButton>(R.id.action_video)
        v.findViewById<ImageButton>(R.id.action_video).setOnClickListener{
            videoClick()
        }

        soundsBtn = v.findViewById<ImageButton>(R.id.action_sounds)
        v.findViewById<ImageButton>(R.id.action_sounds).setOnClickListener{
            soundsClick(v)
        }

        // Toggles between REFERENCE and TAXONOMY only. ECOLOGY rows appear as part of the TAXONOMY
        // view.
        v.findViewById<ImageButton>(R.id.action_reference).setOnClickListener {
            specieDetailDisplayType = if (specieDetailDisplayType == SpecieDetailDisplayType.REFERENCE) SpecieDetailDisplayType.TAXONOMY else SpecieDetailDisplayType.REFERENCE
            setTableData()
        }
    }

    /**
     * Chooses one of three map modes from resource flags: multiple maps per species shown side by
     * side, one premium map checked per file, or one free map opened directly. The first two modes
     * are checked in that order.
     */
    private fun mapClick() {
        if (requireContext().resources.getBoolean(R.bool.appHasExtraMultipleMapsPerSpecies)) {
            val maps = specieItem?.getMaps(requireContext())
            // Assumes at least one map; checkSecondaryMedia disables the button when there is
            // none.
            val map1 =  maps!![0].filename

            var map2 = ""

            // Without in-app files, the zoom opens only when a secondary map exists. Access comes
            // from the free flag, from having no in-app products, or from a passing "maps" check.
            if (!appHasInAppFiles) {
                val secondaryMaps = specieItem?.getSecondaryMaps(requireContext())
                if (secondaryMaps != null && secondaryMaps.size > 0) {
                    map2 = secondaryMaps[0].filename
                    var hasAccessForFree = requireContext().resources.getBoolean(R.bool.appHasExtraMultipleMapsPerSpeciesForFree)
                    if (!hasAccessForFree) {
                        hasAccessForFree = !appHasInAppProducts || inAppProductManager.canViewFile("maps").first
                    }
                    viewSecondaryDataExtraContent(map1, map2, hasAccessForFree)
                }
            } else {
                // The extra fileset comes from onResume, so this path depends on onResume having
                // run. Secondary maps are the fallback, and map2 may still be empty when opening.
                val productExtraFileset = extraFilesetsWithIAP["maps"]
                if (productExtraFileset != null && extraFilesetsWithIAP.containsKey("maps")) {
                    val extraFiles = specieItem!!.getExtraContentFiles(requireContext(), productExtraFileset)
                    if (extraFiles.size > 0) {
                        map2 = extraFiles[0].filename
                    }
                }

                if (map2.isEmpty()) {
                    val secondaryMaps = specieItem?.getSecondaryMaps(requireContext())
                    if (secondaryMaps != null && secondaryMaps.size > 0) {
                        map2 = secondaryMaps[0].filename
                    }
                }

                // Owned when either the "maps" or the "total_package" section was recorded as
                // owned.
                viewSecondaryDataExtraContent(map1, map2, ownsExtraFilesWithIAP.containsKey("maps") || ownsExtraFilesWithIAP.containsKey("total_package"))
            }
        } else if (requireContext().resources.getBoolean(R.bool.appHasSingleMapAsPremiumItem)) {
            val availableMaps = specieItem?.getMaps(requireContext())
            if (availableMaps != null && availableMaps.size > 0) {
                // An unmapped file id becomes -1. A refusal sends the user to the "total_package"
                // product rather than a maps product.
                val mapId = inAppFileIds[availableMaps[0].fileId] ?: -1
                val filename = availableMaps[0].filename

                val pair = inAppProductManager.canViewFile("maps", mapId)
                if (pair.first) {
                    // getMapName turns the stored file name into the name opened in the zoom view,
                    // using prefs and parameters.
                    val mapName = specieItem!!.getMapName(filename, prefsManager!!, parametersManager, requireContext())
                    viewSecondaryData(mapName)
                } else {
                    val missingPackageID = inAppProductManager.getMissingPackage("total_package")?.id ?: -1
                    goToInAppProductsPage(missingPackageID)
                }
            }
        } else {
            val maps = specieItem?.getMaps(requireContext())
            val map = maps!![0].filename
            val mapName = specieItem!!.getMapName(map, prefsManager!!, parametersManager, requireContext())
            viewSecondaryData(mapName)
        }
    }

    /**
     * Acts only in in-app product mode and with at least one video. The video details are handed
     * to MonographVideoFragment.setVideoUrl before MonographVideoActivity starts.
     */
    private fun videoClick() {
        if (appHasInAppProducts) {
            val videos = specieItem?.getVideo(requireContext())
            if ((videos?.size ?: 0) > 0) {
                val videoId = inAppFileIds[videos!![0].fileId] ?: -1
                val fileName = videos[0].filename

                val pair = inAppProductManager.canViewFile("videos", videoId)
                if (pair.first) {
                    MonographVideoFragment.setVideoUrl(requireContext(), videoId, fileName, videos[0].fileId)
                    val intent = Intent(requireContext(), MonographVideoActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(intent)
                } else {
                    val missingPackageID = inAppProductManager.getMissingPackage("videos")?.id ?: -1
                    goToInAppProductsPage(missingPackageID)
                }
            }
        }
    }

    /**
     * Returns early when there is no audio. Access comes from the subscription section first, then
     * from the per-file check. When allowed, it toggles the sound bar, and hiding the bar also
     * hides the player and stops playback. Without in-app products the click changes nothing.
     */
    private fun soundsClick(v: View) {
        val audios = specieItem?.getAudioTracks(requireContext())
        val audio = audios?.firstOrNull() ?: return

        if (appHasInAppProducts) {
            val hasAccess = inAppProductManager.hasAccessToSubscriptionSection("sounds")
            if (!hasAccess) {
                val soundId = inAppFileIds[audio.fileId] ?: -1

                val pair = inAppProductManager.canViewFile("sounds", soundId)
                if (!pair.first) {
                    val missingPackageID = inAppProductManager.getMissingPackage("sounds")?.id ?: -1
                    goToInAppProductsPage(missingPackageID)
                    return
                }
            }

            if (v.findViewById<LinearLayout>(R.id.soundBar).visibility == View.VISIBLE) {
                v.findViewById<LinearLayout>(R.id.soundBar).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.soundPlayerLayout).visibility = View.GONE
                mPlayer?.stop()
            } else {
                v.findViewById<LinearLayout>(R.id.soundBar).visibility = View.VISIBLE
            }
        }
    }

    /**
     * A productId of -1 means no missing package was found.
     */
    private fun goToInAppProductsPage(productId: Int) {
        val intent = Intent(requireContext(), InAppProductsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putExtra("iap_product_id", productId)
        startActivity(intent)
    }

    /**
     * On phones the shared CompareManager state is reset before GridActivity opens in similars
     * mode with the list. On tablets the list goes to the host through similarsListener.
     */
    private fun goToSimilarSpecies() {
        if (!requireContext().resources.getBoolean(R.bool.isTablet)) {
            CompareManager.isComparing = false
            CompareManager.resetFlag = false
            CompareManager.speciesCompared.clear()
            val intent = Intent(requireContext(), GridActivity::class.java)
            intent.putExtra(SIMILARS_ARG_KEY, true)
            intent.putExtra(SPECIE_ARG_KEY, similarSpecies)
            requireContext().startActivity(intent)
        } else {
            similarsListener?.onSimilarsClicked(similarSpecies)
        }
    }

    private fun setTextsBylanguage(v: View) {
        v.findViewById<Button>(R.id.action_similar_txt).text = localizationManager.getLocalizedWord("SIMILAR_SPECIES")
    }

    /**
     * Online mode shows a Firebase thumbnail named "thumb_" plus the first image name with spaces
     * turned into hyphens ("a b.jpg" becomes "thumb_a-b.jpg"). The images list must not be empty.
     * It then shows either fixed plate images or a swipeable pager with dots.
     */
    private fun setImageViewPager(v: View) {
        val contentOffline = prefsManager!!.getBool("PREF_CONTENT_OFFLINE")

        if (!contentOffline) {
            val firebase = FirebaseStorage.getInstance()

            val firebaseReference = firebase.getReferenceFromUrl(getString(R.string.firebase_content_bucket) + "thumb_${specieItem!!.images[0]}".replace(" ", "-"))

            preloadedImgView = v.findViewById(R.id.preload_img)
            Glide.with(this)
                .load(firebaseReference).into(preloadedImgView!!)

            removePreloadedImage()
        }

        // Each image name is wrapped with an empty second field.
        val plateImages = ArrayList<MonographImage>()
        for (image in specieItem!!.images) {
            plateImages.add(MonographImage(image, ""))
        }

        // Plate mode gives the plate views a fixed "width:height" ratio string for the constraint
        // layout, with one pair for tablets and another for phones.
        val appUsesPlates = context?.resources?.getBoolean(R.bool.appUsesPlates) == true
        if (appUsesPlates) {
            val isTablet = requireContext().resources.getBoolean(R.bool.isTablet)
            val image1Width = if (isTablet) 3527 else 2001
            val image1Height = if (isTablet) 2645 else 3016
            var image1params: ConstraintLayout.LayoutParams
            image1params = v.findViewById<ImageView>(R.id.plateImage).layoutParams as ConstraintLayout.LayoutParams
            image1params.dimensionRatio = "$image1Width:$image1Height"

            try {
                image1params = v.findViewById<ImageView>(R.id.plateImage2).layoutParams as ConstraintLayout.LayoutParams
                image1params.dimensionRatio = "$image1Width:$image1Height"
            } catch (e: Exception) {
                // Layouts without a second plate image end up here
            }

            if (plateImages.size > 0) {
                val contentOffline = prefsManager!!.getBool("PREF_CONTENT_OFFLINE")
                // Variants are built by text replacement of every ".jpg". For the first plate on a
                // French tablet, "p1.jpg" becomes "p1-FR.jpg" and then "p1-FR-iPad.jpg". For the
                // second plate the order is reversed: "p2.jpg" becomes "p2-iPad.jpg" and then
                // "p2-iPad-FR.jpg".
                var image1 = plateImages[0].image
                if (requireContext().resources.getBoolean(R.bool.appUsesPlatesWithDifferentLanguages)) {
                    val currentLang = prefsManager!!.getString("PREF_CURRENT_UI_LOCALE")
                    if (currentLang != null) {
                        image1 = if (currentLang == "fr") image1.replace(".jpg", "-FR.jpg") else image1
                    }
                }
                image1 = if (isTablet) image1.replace(".jpg", "-iPad.jpg") else image1

                // Offline plates are decoded through the data fetcher. Online plates load through
                // Glide from a Firebase storage reference in the content bucket.
                if (contentOffline) {
                    v.findViewById<ImageView>(R.id.plateImage).setImageBitmap(dataFetcher.getOfflineBitmap(image1))
                } else {
                    val firebase = FirebaseStorage.getInstance()
                    val firebaseReference = firebase.getReferenceFromUrl(requireContext().getString(R.string.firebase_content_bucket) + image1)
                    Glide.with(requireContext())
                        .load(firebaseReference)
                        .dontAnimate()
                        .into(v.findViewById<ImageView>(R.id.plateImage))
                }

                // The zoom view receives the same variant name that was displayed.
                v.findViewById<ImageView>(R.id.plateImage).setOnClickListener {
                    val intent = Intent(requireContext(), ImageZoomActivity::class.java)
                    if (contentOffline) {
                        intent.putExtra("image-local-key", image1)
                    } else {
                        intent.putExtra("image-remote-key", image1)

                    }
                    requireContext().startActivity(intent)
                }

                // A second plate makes the divider and the second image visible.
                if (plateImages.size > 1) {
                    v.findViewById<LinearLayout>(R.id.platesDivider).visibility = View.VISIBLE
                    var image2 = plateImages[1].image
                    image2 = if (isTablet) image2.replace(".jpg", "-iPad.jpg") else image2

                    if (requireContext().resources.getBoolean(R.bool.appUsesPlatesWithDifferentLanguages)) {
                        val currentLang = prefsManager!!.getString("PREF_CURRENT_UI_LOCALE")
                        if (currentLang != null) {
                            image2 = if (currentLang == "fr") image2.replace(".jpg", "-FR.jpg") else image2
                        }
                    }

                    v.findViewById<ImageView>(R.id.plateImage2).visibility = View.VISIBLE
                    if (contentOffline) {
                        v.findViewById<ImageView>(R.id.plateImage2).setImageBitmap(dataFetcher.getOfflineBitmap(image2))
                    } else {
                        val firebase = FirebaseStorage.getInstance()
                        val firebaseReference = firebase.getReferenceFromUrl(requireContext().getString(R.string.firebase_content_bucket) + image2)
                        Glide.with(requireContext())
                            .load(firebaseReference)
                            .dontAnimate()
                            .into(v.findViewById<ImageView>(R.id.plateImage2))
                    }
                    v.findViewById<ImageView>(R.id.plateImage2).setOnClickListener {
                        val intent = Intent(requireContext(), ImageZoomActivity::class.java)
                        intent.putExtra(if (contentOffline) "image-local-key" else "image-remote-key", image2)
                        requireContext().startActivity(intent)
                    }
                }
            }

        } else {
            // The slider reports taps to onMonographImageClicked through this fragment.
            val adapter = MonographImageSlider(requireContext(), this, contentOffline)
            adapter.setImages(plateImages)
            v.findViewById<ViewPager>(R.id.viewPager).setAdapter(adapter)

            val dotsIndicator = v.findViewById<DotsIndicator>(R.id.dots)
            dotsIndicator.attachViewPager(v.findViewById<ViewPager>(R.id.viewPager))
        }
    }

    /**
     * Hides the preloaded thumbnail after a short delay
     */
    private fun removePreloadedImage() {
        // The TimerTask runs on a background thread, so the visibility change is posted to the UI
        // thread. When the fragment is no longer attached, activity is null and nothing happens.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread { if (preloadedImgView != null) preloadedImgView?.visibility = View.INVISIBLE }
            }
        }, 450)
    }

    /**
     * The toolbar title uses the first locale's name. The PREF_LOCALE_ONE, PREF_LOCALE_TWO and
     * PREF_LOCALE_THREE preferences must be set, because they are read with !!.
     */
    private fun setSpecieNameInfo(v: View) {
        val prefsManager = PrefsManager(requireContext())

        v.findViewById<AutoResizeTextView>(R.id.toolbarTitle).text = specieItem!!.names!![prefsManager.getString("PREF_LOCALE_ONE")]

        setNameTextAndTypeface(v.findViewById<CustomFontTextView>(R.id.name_one), prefsManager.getString("PREF_LOCALE_ONE")!!, true)
        setNameTextAndTypeface(v.findViewById<CustomFontTextView>(R.id.name_two), prefsManager.getString("PREF_LOCALE_TWO")!!)
        setNameTextAndTypeface(v.findViewById<CustomFontTextView>(R.id.name_three), prefsManager.getString("PREF_LOCALE_THREE")!!)
    }

    /**
     * The "la" and "la_AU" locales get style 3 and every other locale gets style 1. A locale
     * missing from the names map gives null text.
     */
    private fun setNameTextAndTypeface(textView: CustomFontTextView, locale: String, setToolbarTitle: Boolean = false) {
        if (locale == "la") {
            textView.setStyle(requireActivity(), 3)
        } else if (locale == "la_AU") {
            textView.setStyle(requireActivity(), 3)
        } else {
            textView.setStyle(requireActivity(), 1)
        }

        textView.text = specieItem!!.names!![locale]
    }

    /**
     * Rebuilds the adapter on each call. For content parts [0, 1, 2, 1], TAXONOMY shows three rows
     * (parts 0 and 1) and REFERENCE shows one row (part 2).
     */
    private fun setTableData() {
        infoRecyclerView.isNestedScrollingEnabled = false

        // The detail table does not scroll on its own
        val linearLayoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean = false
        }
        infoRecyclerView.layoutManager = linearLayoutManager

        val listSpacies = ArrayList<SpecieContentItem>()
        if (specieDetailDisplayType == SpecieDetailDisplayType.TAXONOMY) {
            for (i in speciesContent.indices) {
                val item: SpecieContentItem = speciesContent[i]
                if (item.getPart() == specieDetailDisplayType.ordinal || item.getPart() == SpecieDetailDisplayType.ECOLOGY.ordinal) listSpacies.add(
                    item
                )
            }

        } else {
            for (i in speciesContent.indices) {
                val item: SpecieContentItem = speciesContent[i]
                if (item.getPart() == specieDetailDisplayType.ordinal) listSpacies.add(item)
            }
        }

        // View.findViewById returns the view itself when its id matches, so the adapter is set on
        // infoRecyclerView.
        infoRecyclerView.findViewById<RecyclerView>(R.id.infoRecycler).
        adapter = MonographDetailAdapter(listSpacies, requireContext())
    }

    /**
     * The one player shared by all tracks. It is replaced on each track click and released in
     * onDestroy.
     */
    var mPlayer: MediaPlayer ?= null

    /**
     * Created in setAudioBar. Each message re-posts itself while the player is playing, which
     * forms the progress loop.
     */
    var progressHandler: Handler?= null

    /**
     * 33 ms gives about 30 progress updates per second.
     */
    val PROGRESS_REFRESH_RATE_IN_MS = 33
    /**
     * Position where the current playing run started, or -1 when the loop found nothing playing.
     */
    var sound_start = -1
    private var sound_temp = -1

    /**
     * Sets up the player controls and the track grid. The local soundPlaying and soundRepeating
     * flags are captured by every listener here, so they are shared between play, close, repeat
     * and track clicks.
     */
    private fun setAudioBar(v: View) {

        val progress = v.findViewById<SoundProgressBarView>(R.id.bird_player_img_up)
        val bird_player_img_down = v.findViewById<ImageView>(R.id.bird_player_img_down)
        val progress_img = v.findViewById<SoundProgressLineView>(R.id.bird_player_progress_line)
        var soundPlaying = false
        var soundRepeating = false

        // Handler(Callback) binds to the calling thread's looper, which is the main thread here.
        // While playing, it updates both progress views, resizing them when the duration changes,
        // and schedules the next tick. Once playback stops, it resets sound_start and the loop
        // ends until a play or a track click restarts it.
        progressHandler = Handler(Handler.Callback {
            if (mPlayer != null && mPlayer!!.isPlaying) {
                val value_start = mPlayer!!.currentPosition
                val value_end = mPlayer!!.duration
                if (progress.isMaxDifferent(value_end)) {
                    progress.setMax(value_end)
                    progress_img.setMax(value_end)
                }
                if (sound_start < 0) sound_start = value_start
                progress.setNow(mPlayer!!.currentPosition)
                progress_img.setNow(mPlayer!!.currentPosition)
                sound_temp = value_start
                progressHandler!!.sendEmptyMessageDelayed(0, PROGRESS_REFRESH_RATE_IN_MS.toLong())
            } else {
                sound_start = -1
            }
            true
        })

        // Toggles pause and resume of the current player. With no player yet, only the icon and
        // the flag change.
        v.findViewById<ImageView>(R.id.bt_play).setOnClickListener {
            if (soundPlaying) {
                mPlayer?.pause()
                soundPlaying = false
                v.findViewById<ImageView>(R.id.bt_play).setImageResource(R.drawable.ic_play)
            } else {
                mPlayer?.start()
                soundPlaying = true
                v.findViewById<ImageView>(R.id.bt_play).setImageResource(R.drawable.ic_pause)
                progressHandler?.sendEmptyMessageDelayed(0, PROGRESS_REFRESH_RATE_IN_MS.toLong())
            }
        }

        // Stops playback, resets both progress views to 0 and hides the player layout, while the
        // track bar stays visible.
        v.findViewById<ImageView>(R.id.bt_close_sound).setOnClickListener {
            mPlayer?.stop()
            soundPlaying = false
            v.findViewById<ImageView>(R.id.bt_play).setImageResource(R.drawable.ic_play)
            progress.setNow(0)
            progress_img.setNow(0)
            v.findViewById<LinearLayout>(R.id.soundPlayerLayout).visibility = View.GONE
        }

        // Only toggles the tint and the flag. The flag takes effect when the next track's player
        // is created.
        v.findViewById<ImageView>(R.id.bt_repeat).setOnClickListener {
            if (!soundRepeating) {
                v.findViewById<ImageView>(R.id.bt_repeat).setColorFilter(ContextCompat.getColor(requireActivity(), R.color.toolbar_tint), PorterDuff.Mode.SRC_IN)
                soundRepeating = true
            } else {
                v.findViewById<ImageView>(R.id.bt_repeat).setColorFilter(
                    ContextCompat.getColor(requireActivity(), R.color.toolbar_text_inactive),
                    PorterDuff.Mode.SRC_IN
                )
                soundRepeating = false
            }
        }

        // With no tracks the bar is hidden. Otherwise the grid's span equals the track count, so
        // all tracks fit on one row.
        audioTracks = specieItem?.getAudioTracks(requireContext()) ?: arrayListOf()

        if (audioTracks.size == 0) {
            v.findViewById<LinearLayout>(R.id.soundBar).visibility = View.GONE
            v.findViewById<RecyclerView>(R.id.rv_audios).layoutManager =
                GridLayoutManager(requireContext(), 1)
        } else {
            v.findViewById<RecyclerView>(R.id.rv_audios).layoutManager =
                GridLayoutManager(requireContext(), audioTracks.size)
        }
        v.findViewById<RecyclerView>(R.id.rv_audios).
        adapter = AudioAdapter(audioTracks, requireActivity(), object : OnAudioClickedListener {
            // Releases the previous player before building a new one from the asset "content/"
            // plus the file name. prepare() runs synchronously before start().
            override fun onAudioClicked(audio: SpeciesMediaItem) {
                mPlayer?.release()
                mPlayer = MediaPlayer().apply {
                    requireContext().assets.openFd("content/" + audio.filename).use { setDataSource(it) }
                    isLooping = soundRepeating
                    prepare()
                    start()
                }
                soundPlaying = true
                progress.setNow(0)
                progress_img.setNow(0)
                v.findViewById<ImageView>(R.id.bt_play).setImageResource(R.drawable.ic_pause)
                v.findViewById<LinearLayout>(R.id.soundPlayerLayout).visibility = View.VISIBLE
                progressHandler?.sendEmptyMessageDelayed(0, PROGRESS_REFRESH_RATE_IN_MS.toLong())
            }
        })

        // First tick. With no player yet, it only resets sound_start.
        progressHandler!!.sendEmptyMessageDelayed(0, PROGRESS_REFRESH_RATE_IN_MS.toLong())
    }

    /**
     * Returns true when the first file can be viewed, either through the per-file check or through
     * the subscription section. A null or empty list returns false.
     */
    private fun shouldBlockSection(mediaArray: ArrayList<SpeciesMediaItem>?, content_type: String): Boolean {
        if (mediaArray != null && mediaArray.size > 0) {
            val mediaItemId = inAppFileIds[mediaArray[0].fileId] ?: -1
            var canView = inAppProductManager.canViewFile(content_type, mediaItemId).first
            if (!canView) {
                canView = inAppProductManager.hasAccessToSubscriptionSection(content_type)
            }
            return canView
        }

        return false
    }

    /**
     * Inserts a list with id 0 and the default name. The observer then receives it and stops
     * inserting.
     */
    private fun addStarterList() {
        val starterListName = SightingsActivity.getDefaultSightingListName(requireContext())
        sightingListsViewModel.insert(SightingList(0, starterListName))
    }

    /**
     * Builds a single-choice list of the current list names. Selecting a row opens the sighting at
     * once, and the neutral button switches to listNameDialog for a new list.
     */
    private fun saveAsSightingPopup() {
        val sightingDialog = MaterialDialog(requireContext())
            .title(text = localizationManager.getLocalizedWord("SIGHTINGS_CHOOSE_SIGHTINGS_LIST"))

        var selectedItem = 0

        val items = ArrayList<String>()
        for (list in sightingsLists) {
            items.add(list.name)
        }

        sightingDialog.listItemsSingleChoice(items = items, initialSelection = 0) { _, index, _ ->
            selectedItem = index
            saveAsSighting(sightingsLists[index].id)
        }
        sightingDialog.positiveButton(text = localizationManager.getLocalizedWord("SAVE")) { it.dismiss() }
        sightingDialog.neutralButton(text = localizationManager.getLocalizedWord("SIGHTINGS_CREATE_NEW_LIST")) {
            it.dismiss()
            listNameDialog()
        }
        sightingDialog.negativeButton(text = localizationManager.getLocalizedWord("CANCEL"))
        sightingDialog.show()
    }

    /**
     * Does nothing until at least one list exists. It passes the list id, the quick flag, the
     * species and, when present, the cropped photo.
     */
    fun saveAsSighting(listId: Int) {
        if (sightingsLists.size > 0) {
            val intent = Intent(context, SightingsActivity::class.java)
            intent.putExtra("sightings-list-id-arg", listId)
            intent.putExtra("sighting-quick-arg", true)
            intent.putExtra(SPECIE_ARG_KEY, specieItem)
            if (croppedPhoto != null) {
                intent.putExtra(CROPPED_PHOTO_KEY, croppedPhoto)
            }
            startActivity(intent)
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside. waitForPositiveButton = false updates
     * newListName on every edit. Save inserts only a non-empty name, and the observer then
     * finishes by opening the sighting.
     */
    private fun listNameDialog() {
        val dialog = MaterialDialog(requireContext()).cancelable(false)
        dialog.icon(R.drawable.binoculars)
        dialog.title(text = localizationManager.getLocalizedWord("SIGHTINGS_LISTS"))
        dialog.message(text = localizationManager.getLocalizedWord("SIGHTINGS_PLEASE_ENTER_NAME_FOR_SIGHTINGS_LIST"))
            .input(waitForPositiveButton = false) { _, text ->
                newListName = text.toString()
            }
        dialog.positiveButton(text = localizationManager.getLocalizedWord("SAVE")) {
            if (newListName.isNotEmpty()) {
                sightingListsViewModel.insert(SightingList(0, newListName))
            }
            it.dismiss()
        }
        dialog.negativeButton(text = localizationManager.getLocalizedWord("CANCEL"))
        dialog.show()
    }

    /*
     * AR functionality
     */
    private fun launchARCoreActivity(remoteFileUrl : String, morphName: String) {
        var morph = morphName

        val items = morph.split("|")
        if (items.size > 1) {
            val currentLang = prefsManager!!.getString("PREF_CURRENT_UI_LOCALE")
            for (item in items) {
                val tmpItem = item.split(":")
                if (tmpItem.size > 1) {
                    if (tmpItem[0] == currentLang) {
                        morph = tmpItem[1]
                    }
                }
            }
        }

        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse("https://arvr.google.com/scene-viewer/1.1")
            .buildUpon()
            .appendQueryParameter("file", remoteFileUrl)
            .appendQueryParameter("title", morph)
            .appendQueryParameter("mode", "3d_preferred")
            .appendQueryParameter("resizable", "false")
            .build()

        intent.data = uri

        // Launch the Scene Viewer
        intent.setPackage("com.google.ar.core")
        startActivity(intent)
    }

    /**
     * Transient availability is re-checked every 200 ms. An old or missing ARCore APK leads to an
     * install request. Every other result, including unsupported ones, launches the viewer.
     */
    private fun launchARCoreActivityIfAvailable(remoteFileUrl : String, morphName: String) {
        val availability = ArCoreApk.getInstance().checkAvailability(requireContext())

        if (availability.isTransient) {
            // Re-query at 5Hz while compatibility is checked in the background.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    launchARCoreActivityIfAvailable(remoteFileUrl, morphName)
                }
            }, 200)
        } else {
            when (availability) {
                ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD, ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED -> launchARCoreAPKInstallOrUpdate()
                else -> launchARCoreActivity(remoteFileUrl, morphName)
            }
        }
    }

    /**
     * Requests an install or update with the user-requested flag. A declined install and any other
     * exception each show a short toast and are logged under "ARFunctionality".
     */
    private fun launchARCoreAPKInstallOrUpdate() {
        try {
            val installStatus : ArCoreApk.InstallStatus? = ArCoreApk.getInstance().requestInstall(requireActivity(), true)
            // No follow-up action for either status
            when (installStatus) {
                ArCoreApk.InstallStatus.INSTALL_REQUESTED -> {}
                ArCoreApk.InstallStatus.INSTALLED -> {}
                else -> {}
            }
        } catch (e : UnavailableUserDeclinedInstallationException) {
            Toast.makeText(requireContext(), "Installation declined", Toast.LENGTH_SHORT).show()
            Log.e("ARFunctionality", e.localizedMessage ?: "See stacktrace")
            e.printStackTrace()
        } catch(e : Exception) {
            Toast.makeText(requireContext(), "Unbekannte Fehler", Toast.LENGTH_SHORT).show()
            Log.e("ARFunctionality", e.localizedMessage ?: "See stacktrace")
        }
    }

    /**
     * The model URL is the endpoint string with its {FILENAME} placeholder replaced by the model
     * prefix. The model name becomes the title.
     */
    override fun onMorphSelected(morph: ARModelItem) {
        val baseURL = requireContext().getString(R.string.firebase_models_endpoint)
        launchARCoreActivityIfAvailable(baseURL.replace("{FILENAME}", morph.prefix), morph.name)
    }

    /**
     * Same local or remote choice as viewSecondaryData, applied to the tapped slider image.
     */
    override fun onMonographImageClicked(image: MonographImage) {
        val intent = Intent(requireContext(), ImageZoomActivity::class.java)
        if (prefsManager!!.getBool("PREF_CONTENT_OFFLINE")) {
            intent.putExtra("image-local-key", image.image)
        } else {
            intent.putExtra("image-remote-key", image.image)
        }
        requireContext().startActivity(intent)
    }

    /**
     * Stops playback and resets the play icon and the player layout, so no sound continues after
     * the page leaves the foreground.
     */
    override fun onPause() {
        mPlayer?.stop()
        fragmentView?.findViewById<ImageView>(R.id.bt_play)?.setImageResource(R.drawable.ic_play)
        fragmentView?.findViewById<LinearLayout>(R.id.soundPlayerLayout)?.visibility = View.GONE

        super.onPause()
    }

    /**
     * The player is released and cleared so a later track click starts from a fresh instance.
     */
    override fun onDestroy() {
        mPlayer?.release()
        mPlayer = null
        super.onDestroy()
    }

    companion object {
        private const val SPECIE_ARG_KEY = "specie-arg"
        private const val HIDE_TOOLBARS_ARG_KEY = "hide-toolbars-arg"
        private const val CROPPED_PHOTO_KEY = "cropped-photo-arg"
        private const val SIMILARS_ARG_KEY = "similars-arg"

        /**
         * Separates the label from the file name in the extra-content strings.
         */
        private const val RESULT_SEPARATOR = ":"

        /**
         * Packs the species, the toolbar flag and the optional cropped photo into the arguments
         * that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(specie: SpecieItem, hideToolbars: Boolean = false, croppedPhoto: String? = null) =
            MonographActivityFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(SPECIE_ARG_KEY, specie)
                    putBoolean(HIDE_TOOLBARS_ARG_KEY, hideToolbars)
                    putString(CROPPED_PHOTO_KEY, croppedPhoto)
                }
            }
    }
}
