package com.garrolix.baseapplication.ui

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.assent.Permission
import com.afollestad.assent.runWithPermissions
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.listItems
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.acknowledgePurchase
import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationView
import com.google.ar.core.ArCoreApk
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.InAppProductsFetcher
import com.garrolix.baseapplication.data.model.CategoryItem
import com.garrolix.baseapplication.data.model.NotificationPopupItem
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.persistence.sightings.SightingsSyncHelper
import com.garrolix.baseapplication.ui.autorec.CameraFlowActivity
import com.garrolix.baseapplication.ui.autorec.MicFlowActivity
import com.garrolix.baseapplication.ui.base.BaseActivity
import com.garrolix.baseapplication.ui.compare.CompareActivity
import com.garrolix.baseapplication.ui.compare.CompareFragment
import com.garrolix.baseapplication.ui.compare.CompareManager
import com.garrolix.baseapplication.ui.compare.OnCompareViewChangedListener
import com.garrolix.baseapplication.ui.identification.IdentificationActivity
import com.garrolix.baseapplication.ui.identification.IdentificationActivityFragment
import com.garrolix.baseapplication.ui.imagezoom.ImageZoomActivity
import com.garrolix.baseapplication.ui.intro.OnBoardingActivity
import com.garrolix.baseapplication.ui.intro.TrialActivity
import com.garrolix.baseapplication.ui.list.CarouselFragment
import com.garrolix.baseapplication.ui.list.EmptyFragment
import com.garrolix.baseapplication.ui.list.GalleryFragment
import com.garrolix.baseapplication.ui.list.GalleryIDActivity
import com.garrolix.baseapplication.ui.list.GridActivity
import com.garrolix.baseapplication.ui.list.GridFragment
import com.garrolix.baseapplication.ui.list.GroupListFragment
import com.garrolix.baseapplication.ui.list.ListFragment
import com.garrolix.baseapplication.ui.list.SpecieSelectedListener
import com.garrolix.baseapplication.ui.monograph.MonographActivity
import com.garrolix.baseapplication.ui.monograph.MonographActivityFragment
import com.garrolix.baseapplication.ui.monograph.OnSimilarsInterface
import com.garrolix.baseapplication.ui.products.InAppProductsActivity
import com.garrolix.baseapplication.ui.search.SearchActivity
import com.garrolix.baseapplication.ui.search.SearchFragment
import com.garrolix.baseapplication.ui.settings.AppSettingsActivity
import com.garrolix.baseapplication.ui.settings.OfflineSettingsActivity
import com.garrolix.baseapplication.ui.sidemenu.SideMenuAdapter
import com.garrolix.baseapplication.ui.sidemenu.SideMenuItem
import com.garrolix.baseapplication.ui.sightings.SightingsActivity
import com.garrolix.baseapplication.ui.sightings.helper.SightingLocationHelper
import com.garrolix.baseapplication.ui.sightings.helper.SightingsExportRaceHelper
import com.garrolix.baseapplication.ui.webview.WebviewActivity
import com.garrolix.baseapplication.util.GeoBlocksManager
import com.garrolix.baseapplication.util.InAppProductManager
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.ParametersManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.view.AutoResizeTextView
import com.garrolix.baseapplication.util.view.CustomFontTextView
import com.garrolix.baseapplication.viewmodel.sightings.SightingIdDataViewModel
import com.garrolix.baseapplication.viewmodel.sightings.SightingImageViewModel
import com.garrolix.baseapplication.viewmodel.sightings.SightingIndexViewModel
import com.garrolix.baseapplication.viewmodel.sightings.SightingListViewModel
import com.garrolix.baseapplication.viewmodel.sightings.SightingsViewModel
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * Implements the listener interfaces that hosted fragments, the side menu adapter and the location
 * helper call back into; most callbacks branch on isTablet() to choose between an in-place
 * fragment swap and a new activity.
 */
class MainActivity : BaseActivity(),
    GalleryFragment.OnGalleryCategoryListener,
    SideMenuAdapter.OnSideMenuListener,
    SearchFragment.SpeciesSearchListener,
    SpecieSelectedListener,
    OnSimilarsInterface,
    OnCompareViewChangedListener,
    SightingLocationHelper.OnLocationRetrievedListener {

    /**
     * The ordinal of each constant is what gets persisted under "CURRENT_START_SCREEN", and
     * getLaunchFragment maps stored ints back by ordinal, so reordering the constants changes what
     * saved values mean.
     */
    enum class MainListChoice {
        GALLERY,
        LIST,
        GROUP
    }

    /**
     * The companion values live for the whole process, so informationalPopupsDisplayed keeps the
     * export-race popup to one showing per process even across activity recreation. The request
     * codes are matched in onRequestPermissionsResult and onActivityResult.
     */
    companion object {
        var informationalPopupsDisplayed = false
        const val notificationsRequestCode = 1111
        const val aroundMeLocationRequestCode = 1112
        const val galleryIdRequestcode = 111
    }

    /**
     * Only assigned on tablets while comparing; onUpdateCompareView forwards refreshes to it, and
     * leaving compare mode sets it back to null.
     */
    private var compareFragment: CompareFragment? = null
    /**
     * Tracks what sits in R.id.fragment only; right-pane swaps do not change it. It is set by
     * setFragmentChoice and re-read from the fragment manager after a back press, and its type
     * decides compare logic, layout weights and bottom-bar visibility.
     */
    private var currentFragment: Fragment? = null
    /**
     * Mirrors the entries this activity pushes: incremented in setFragmentChoice when
     * addToBackStack is true and decremented in onBackPressed when an entry existed. Zero means
     * the root screen, which shows the nav menu, the wifi status block and, in carousel apps,
     * hides the compare button.
     */
    private var fragmentBackStackCount = 0
    /**
     * While true, pulsingNavIconAnimation keeps re-posting itself; setListType turns it on for an
     * unseen feature and the around-me button click turns it off.
     */
    var aroundMeAnimationShouldRun = false
    /**
     * Set only after permission and location services both pass; onLocationRetrieved ignores
     * locations while it is false, and the cancel button or a successful block lookup clears it.
     */
    private var aroundMeFeatureTriggered = false


    private lateinit var db : SQLiteDatabase
    private lateinit var prefsManager: PrefsManager
    private lateinit var localizationManager: LocalizationManager
    private lateinit var inAppProductsManager: InAppProductManager
    /**
     * Must exist before setListType or onResume run the pulsing runnable; onCreate creates it
     * ahead of the handleFragmentDisplayChoice and setListType calls for that reason.
     */
    lateinit var navAnimationHandler: Handler
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Caches the drawer toggle icon the first time handleTopToolbarOptions runs, because that
     * method sets the toolbar icon to null on deeper screens and needs the original to put back.
     */
    private var toolbarNavIcon : Drawable? = null
    /**
     * Only initialized inside handleInAppProductsRestoration when the app has in-app products; the
     * subscription and acknowledgement helpers are reached only from that path after the client is
     * built.
     */
    private lateinit var billingClient: BillingClient
    private lateinit var sightingsSyncHelper: SightingsSyncHelper
    private lateinit var sightingsIndexViewModel: SightingIndexViewModel
    private lateinit var sightingsViewModel: SightingsViewModel
    private lateinit var sightingsImageViewModel: SightingImageViewModel
    private lateinit var sightingListsViewModel: SightingListViewModel
    private lateinit var sightingsIdDataViewModel: SightingIdDataViewModel
    private lateinit var sightingLocationHelper : SightingLocationHelper

    /**
     * Drives which list button is highlighted, whether compare and around-me buttons show, and
     * whether carousel apps split the tablet layout; getLaunchFragment may overwrite it from prefs
     * at startup.
     */
    private var listChoice = MainListChoice.GALLERY

    // Keeps the around-me icon pulsing until the user has looked at the feature
    private val pulsingNavIconAnimation = object : Runnable {
        // Clearing pending callbacks first keeps at most one scheduled loop even though both
        // onResume and setListType call run(); each tick restarts the drawable's animation and
        // schedules the next one 1000 ms later, and once the flag is false the loop simply stops.
        override fun run() {
            navAnimationHandler.removeCallbacks(this)
            if (aroundMeAnimationShouldRun) {
                (action_around_me.drawable as? Animatable)?.start()
                navAnimationHandler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Order matters here: managers and the database are created before anything reads them, the
     * animation handler before setListType, and handleFragmentDisplayChoice(true) before
     * setListType because getLaunchFragment can change listChoice. The location helper is created
     * last because it is only needed after user interaction.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        prefsManager = PrefsManager(applicationContext)
        localizationManager = LocalizationManager(applicationContext)
        remoteConfig = Firebase.remoteConfig
        db = DatabaseSingleton.getInstance(applicationContext)

        navAnimationHandler = Handler(Looper.getMainLooper())
        // The same flag also decides the AI product tag in handleAICameraStreamActionOption and
        // gates the trial offer in handleActiveSubscriptions, so all three read the same product
        // collection.
        val shouldIncludeSecondaryIAPs = prefsManager.getBool("IAP_SECONDARY_OPTIONS_FLAG")
        val inAppProductsFetcher = InAppProductsFetcher(db)

        inAppProductsManager = InAppProductManager(this, inAppProductsFetcher.getInAppProducts(shouldIncludeSecondaryIAPs))

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // The toggle wires the drawer to the toolbar's navigation icon; handleTopToolbarOptions
        // later hides that icon on deeper screens and restores it at the root.
        val toggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        val adapter = SideMenuAdapter(this, this)
        // The adapter reads its menu entries from the database and reports taps back through
        // onSideMenuActionClicked on this activity.
        adapter.getSideItemData(db)
        val navigationRecyclerView = findViewById<RecyclerView>(R.id.navRecycler)
        navigationRecyclerView.layoutManager = LinearLayoutManager(this)
        navigationRecyclerView.adapter = adapter


        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        setActions()
        setTextsByLanguage()
        setFirebaseAuth()
        // Picks the launch fragment from the app's resource switches or the saved start screen and
        // shows it without adding a back-stack entry.
        handleFragmentDisplayChoice(true)
        setListType()
        showWifiConnectedDevice()
        syncSightingsIfNecessary()
        checkIfAppSupportsAR()

        // Runs asynchronously; its callbacks write ownership flags into prefs keyed by product id,
        // which refreshOwnedProducts in onResume reads back.
        handleInAppProductsRestoration()

        fetchRemoteConfigSettings()

        // When the activity is opened with a notification-popup extra, the parcelled item is shown
        // as a popup right away.
        if (this.intent?.extras != null) {
            val notiPopup = this.intent!!.getParcelableExtra<NotificationPopupItem>("notification-popup-arg")
            if (notiPopup !== null) {
                setNotificationPopup(notiPopup)
            }
        }

        sightingLocationHelper = SightingLocationHelper(this, this)
    }

    /**
     * Only one branch runs per resume: unseen onboarding takes priority, then a one-time in-app
     * products screen for apps without a trial period, and only otherwise the flags and popups in
     * the last branch. The owned-products refresh and icon pulse run whatever branch was taken.
     */
    override fun onResume() {
        super.onResume()

        val shouldDisplayInAppProductsOptions = prefsManager.getBool("ON_IAP_OPTIONS_DISPLAYED_ALREADY")
        if (this.resources.getBoolean(R.bool.appHasOnBoardingScreen) && !prefsManager.getBool("ON_BOARDING_DISPLAYED_ALREADY")) {
            val onBoardingIntent = Intent(this, OnBoardingActivity::class.java)
            startActivity(onBoardingIntent)
        } else if (this.resources.getBoolean(R.bool.appHasInAppProducts) && !shouldDisplayInAppProductsOptions && !this.resources.getBoolean(R.bool.appHasTrialPeriod)) {
            // The flag is written before starting the products screen, so the next resume falls
            // through to the last branch instead of opening it again.
            prefsManager.writeBool("ON_IAP_OPTIONS_DISPLAYED_ALREADY", true)
            val onBoardingIntent = Intent(this, InAppProductsActivity::class.java)
            onBoardingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(onBoardingIntent)

        } else {
            // resetFlag is set by another screen; it is consumed here so the list refreshes its
            // compare markers once.
            if (CompareManager.isComparing && CompareManager.resetFlag) {
                CompareManager.resetFlag = false
                resetListView()
            }
            // Set by the identification screen; clearing it first makes the identified-species
            // grid appear only once per identification.
            if (IdentificationActivityFragment.speciesIdentifiedActivatedFlag) {
                IdentificationActivityFragment.speciesIdentifiedActivatedFlag = false
                setGridViewWithIdentifiedSpecies()
            }
            // Passing false re-applies compare chrome for the current fragment without flipping
            // compare mode.
            setCompareMode(false)
            launchPopupToAlertUserOfExportRace()
            checkIfCurrentAppVersionMustBeUpdated()
            askNotificationPermission()

            requestUserToReviewAppIfApplicable()
        }

        // Picks up purchases made on other screens, and run() restarts the pulse loop that onPause
        // cancelled.
        inAppProductsManager.refreshOwnedProducts()
        pulsingNavIconAnimation.run()
    }

    override fun onPause() {
        // This stops the pulse loop while paused; onResume restarts it when needed.
        navAnimationHandler.removeCallbacks(pulsingNavIconAnimation)
        super.onPause()
    }

    /**
     * An open drawer swallows the back press. With no back-stack entries, super handles the press
     * on its own and the counter and chrome are left untouched.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            // The counter is decremented and the chrome recomputed after super pops the entry.
            val entryCount = supportFragmentManager.backStackEntryCount
            super.onBackPressed()
            if (entryCount > 0) {
                currentFragment = supportFragmentManager.findFragmentById(R.id.fragment)
                fragmentBackStackCount--
                handleFragmentDisplayChoice()
            }
        }
    }

    /**
     * The title falls back in three steps: localized GALLERY_TITLE, then the AppTitle parameter,
     * then the app_name resource; whichever wins goes to both the drawer header and the toolbar
     * title.
     */
    private fun setTextsByLanguage() {
        val noConnectionShort = findViewById<AutoResizeTextView>(R.id.deviceConnectedStatusShort)
        noConnectionShort.text = localizationManager.getLocalizedWord("NO_CONNECTION_SHORT")

        val galleryTitle = localizationManager.getLocalizedWord("GALLERY_TITLE")
        if (galleryTitle.isNullOrEmpty()) {
            val parameterManager = ParametersManager(this)
            val appTitle = parameterManager.getStringParameter("AppTitle") ?: getString(R.string.app_name)
            findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<TextView>(R.id.tv_app_name).text = appTitle

            findViewById<CustomFontTextView>(R.id.toolbar_title).text = appTitle
        } else {
            findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<TextView>(R.id.tv_app_name).text = galleryTitle

            findViewById<CustomFontTextView>(R.id.toolbar_title).text = galleryTitle
        }
    }

    /**
     * Binds every toolbar button once; the handlers rely on the fragment helpers below, so the
     * order in which the buttons are wired does not matter.
     */
    private fun setActions() {
        action_back?.setOnClickListener { onBackPressed() }
        action_ai_functions.setOnClickListener {
            handleAICameraStreamActionOption()
        }
        action_identify.setOnClickListener {
            val intent = Intent(this, IdentificationActivity::class.java)
            startActivity(intent)
        }
        action_search.setOnClickListener {
            if (this.isTablet()) {
                // On tablets search is pushed as a fragment under the tag "SEARCH", so a back
                // press or onSpeciesSearched pops it.
                setFragmentChoice(SearchFragment(), addToBackStack = true, tag = "SEARCH")
            } else {
                val intent = Intent(this, SearchActivity::class.java)
                startActivity(intent)
            }
        }
        action_sightings.setOnClickListener {
            val intent = Intent(this, SightingsActivity::class.java)
            startActivity(intent)
        }
        action_compare.setOnClickListener {
            setCompareMode(true)
        }
        compare_clear.setOnClickListener {
            // Clears the shared compare list, saves it so other screens see the empty list, then
            // redraws the current list's markers.
            CompareManager.speciesCompared.clear()
            CompareManager.saveSpeciesCompared(applicationContext)
            resetListView()
        }
        action_compare_expand.setOnClickListener {
            val intent = Intent(this, CompareActivity::class.java)
            startActivity(intent)
        }

        action_gallery?.setColorFilter(R.color.nav_background)
        action_gallery?.isSelected = true
        action_gallery?.setOnClickListener {
            // Each list button saves its choice's ordinal so the next launch opens the same list
            // when the app has neither carousel nor subcategories.
            prefsManager.writeInt("CURRENT_START_SCREEN", MainListChoice.GALLERY.ordinal)
            setDefaultGallery()
        }
        action_list?.setOnClickListener {
            prefsManager.writeInt("CURRENT_START_SCREEN", MainListChoice.LIST.ordinal)
            handleListChoice(MainListChoice.LIST, action_list, ListFragment())
        }

        action_group?.setOnClickListener {
            prefsManager.writeInt("CURRENT_START_SCREEN", MainListChoice.GROUP.ordinal)
            handleListChoice(MainListChoice.GROUP, action_group, GroupListFragment())
        }

        // The click stops the pulse loop, opens the popup, which also marks the feature as seen,
        // and then swaps in the static icon matching whether the feature is active, tinted white.
        action_around_me?.setOnClickListener {
            runOnUiThread {
                aroundMeAnimationShouldRun = false
                navAnimationHandler.removeCallbacks(pulsingNavIconAnimation)
                this.launchAroundMePopup()
                if (prefsManager.getBool("AROUND_ME_FEATURE_ACTIVATED_v6")) {
                    action_around_me.setImageResource(R.drawable.ic_around_me_location)
                } else {
                    action_around_me.setImageResource(R.drawable.ic_around_me_location_disabled)
                }
                action_around_me.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * listChoice is set before setListType so the highlight reflects the new choice, and before
     * setFragmentChoice because the weight calculation there reads it.
     */
    private fun handleListChoice(mListChoice: MainListChoice, imgBtn: ImageButton, fragment: Fragment) {
        listChoice = mListChoice
        imgBtn.isSelected = true
        setListType()
        setFragmentChoice(fragment)
    }

    /**
     * Called with true only from the compare button, which flips the mode; false just re-applies
     * chrome. Buttons only appear while comparing over a list, group or grid fragment. When the
     * mode is on but another fragment is shown, the else branch hides the buttons without clearing
     * the compared species, because the clear only runs once the mode is off.
     */
    private fun setCompareMode(toggleMode: Boolean) {
        if (toggleMode) {
            CompareManager.isComparing = !CompareManager.isComparing
            if (isTablet()) {
                if (CompareManager.isComparing) {
                    // On tablets the right pane hosts the compare view while comparing and an
                    // empty fragment otherwise; the nested setFragmentChoice ends in
                    // setCompareMode(false), which does not flip the mode again.
                    compareFragment = CompareFragment()
                    compareFragment?.let {
                        it.setViewToggleListener(this)
                        setFragmentChoice(it, R.id.fragment_right)
                    }
                } else {
                    compareFragment = null
                    setFragmentChoice(EmptyFragment(), R.id.fragment_right)
                }
            }
        }

        val shouldHandleCompareLogic = currentFragment is ListFragment || currentFragment is GroupListFragment || currentFragment is GridFragment
        if (CompareManager.isComparing && shouldHandleCompareLogic) {
            compare_clear.visibility = View.VISIBLE
            if (!this.isTablet()) {
                action_compare_expand.visibility = View.VISIBLE
            }
            action_compare.setImageResource(R.drawable.compare_inverted)
        } else {
            if (!CompareManager.isComparing) {
                CompareManager.speciesCompared.clear()
                CompareManager.saveSpeciesCompared(applicationContext)
            }
            CompareManager.resetFlag = false
            compare_clear.visibility = View.GONE
            action_compare_expand.visibility = View.GONE
            action_compare.setImageResource(R.drawable.compare)
        }
        // Every call ends with a list redraw so compare markers match the new mode.
        resetListView()
    }

    /**
     * Only list, group and grid fragments know how to redraw compare state; any other fragment
     * type is left alone.
     */
    private fun resetListView() {
        when (currentFragment) {
            is ListFragment -> (currentFragment as ListFragment).resetListView()
            is GroupListFragment -> (currentFragment as GroupListFragment).resetListView()
            is GridFragment -> (currentFragment as GridFragment).resetListView()
        }
    }

    /**
     * With the defaults used by the gallery button, the gallery replaces the current screen
     * without a back-stack entry.
     */
    fun setDefaultGallery(tag: String = "", addToStack: Boolean = false) {
        listChoice = MainListChoice.GALLERY
        action_gallery?.isSelected = true
        setListType()
        setFragmentChoice(GalleryFragment(), addToBackStack = addToStack, tag = tag)
    }

    /**
     * The selected button gets the nav_background tint and the others nav_selected. Compare shows
     * only outside the gallery and then only when deeper than the root or in apps without a
     * carousel; for example, a carousel app at the root with LIST selected keeps it hidden.
     */
    private fun setListType() {
        val navSelectedColor = this.getColor(R.color.nav_selected)
        val navBackgroundColor = this.getColor(R.color.nav_background)

        action_gallery.isSelected = listChoice == MainListChoice.GALLERY
        action_gallery.setColorFilter(if (listChoice == MainListChoice.GALLERY) navBackgroundColor else navSelectedColor)
        action_list.isSelected = listChoice == MainListChoice.LIST
        action_list.setColorFilter(if (listChoice == MainListChoice.LIST) navBackgroundColor else navSelectedColor)
        action_group.isSelected = listChoice == MainListChoice.GROUP
        action_group.setColorFilter(if (listChoice == MainListChoice.GROUP) navBackgroundColor else navSelectedColor)

        action_compare.visibility = if (listChoice != MainListChoice.GALLERY && (fragmentBackStackCount != 0 || !this.getSwitchValue(R.bool.appHasCarousel))) View.VISIBLE else View.GONE
        if (this.getSwitchValue(R.bool.appHasAroundMeFeature)) {
            action_around_me.visibility = if (listChoice == MainListChoice.GALLERY) View.VISIBLE else View.GONE
            // The pulsing icon and loop stay on until the popup writes the seen flag; afterwards
            // the icon reflects whether the feature is active.
            if (!prefsManager.getBool("AROUND_ME_FEATURE_SEEN_v9") && listChoice == MainListChoice.GALLERY) {
                action_around_me.setImageResource(R.drawable.ic_around_me_location_pulsing)
                action_around_me.setColorFilter(ContextCompat.getColor(this, R.color.pulsingAnimationColor), PorterDuff.Mode.SRC_IN)
                aroundMeAnimationShouldRun = true
                pulsingNavIconAnimation.run()
            } else {
                if (prefsManager.getBool("AROUND_ME_FEATURE_ACTIVATED_v6")) {
                    action_around_me.setImageResource(R.drawable.ic_around_me_location)
                } else {
                    action_around_me.setImageResource(R.drawable.ic_around_me_location_disabled)
                }
            }
        }
    }

    /**
     * The wifi status block appears only at the root and only when the app has an external wifi
     * device; showing it hides both compare buttons, so it has to run after the other visibility
     * code to take effect.
     */
    private fun showWifiConnectedDevice() {
        connectStatusBlock.visibility = if (fragmentBackStackCount == 0 && this.getSwitchValue(R.bool.appHasExternalWifiDevice)) View.VISIBLE else View.GONE
        if (connectStatusBlock.visibility == View.VISIBLE) {
            action_compare.visibility = View.GONE
            compare_clear.visibility = View.GONE
        }
    }

    /**
     * A fetch is allowed at most once per 3600 seconds (one hour); defaults come from the XML
     * resource, and fetchAndActivate is asynchronous, so the export-race and update checks may
     * read defaults or earlier activated values.
     */
    private fun fetchRemoteConfigSettings() {
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate()
    }

    /**
     * Signs in with the account named in string resources only when no user is signed in yet; the
     * outcome is only logged, and nothing else here waits on it.
     */
    private fun setFirebaseAuth() {
        if (this.getSwitchValue(R.bool.appUsesFirebaseAuth)) {
            val auth = FirebaseAuth.getInstance()
            if (auth.currentUser == null) {
                auth.signInWithEmailAndPassword(getString(R.string.firebase_user), getString(R.string.firebase_pass))
                    .addOnCompleteListener(this) { task ->
                        if (task.isSuccessful) {
                            Timber.tag("FirebaseAuth").d("signInWithEmail:success")
                        } else {
                            Timber.tag("FirebaseAuth").e("signInWithEmail:failure -> " + task.exception)
                        }
                    }
            } else {
                Timber.tag("FirebaseAuth").d("already signed in:success")
            }
        }
    }

    /**
     * Priority is carousel, then subcategory gallery, then the saved start screen. Only the last
     * branch changes listChoice: a stored 1 gives LIST and a ListFragment, while any unknown value
     * such as 7 falls back to GALLERY.
     */
    private fun getLaunchFragment() : Fragment {
        if (this.getSwitchValue(R.bool.appHasCarousel)) {
            return CarouselFragment()
        } else if (this.getSwitchValue(R.bool.appHasSubcategories)) {
            return GalleryFragment()
        } else {
            Timber.d("FragmentChoice is -> ${prefsManager.getInt("CURRENT_START_SCREEN")}")
            listChoice = when(prefsManager.getInt("CURRENT_START_SCREEN")) {
                MainListChoice.GALLERY.ordinal -> MainListChoice.GALLERY
                MainListChoice.LIST.ordinal -> MainListChoice.LIST
                MainListChoice.GROUP.ordinal -> MainListChoice.GROUP
                else -> MainListChoice.GALLERY
            }
            return when(listChoice) {
                MainListChoice.GALLERY -> GalleryFragment()
                MainListChoice.LIST -> ListFragment()
                MainListChoice.GROUP -> GroupListFragment()
            }
        }
    }

    /**
     * isInitialDisplay picks and shows the launch fragment first. That setFragmentChoice call
     * already runs this method once without the flag, so on startup the layout pass runs twice.
     */
    private fun handleFragmentDisplayChoice(isInitialDisplay: Boolean = false) {
        if (isInitialDisplay) {
            currentFragment = getLaunchFragment()
            setFragmentChoice(currentFragment!!)
        }
        // A back-stack count of zero is treated as the root screen for the toolbar, bottom bar and
        // wifi block below.
        val isBackStackEmpty = fragmentBackStackCount == 0
        setFragmentWeights()
        handleTopToolbarOptions(isBackStackEmpty)
        if (isTablet()) {
            // Tablet rules: at the root, carousel apps hide the bottom bar and others show it;
            // deeper in a carousel app it shows for gallery, list and group fragments or when
            // exactly one level deep. Deeper without a carousel, no branch matches and the bar
            // keeps its previous visibility.
            if (isBackStackEmpty && this.getSwitchValue(R.bool.appHasCarousel)) {
                handleBottomToolbarVisibility(View.GONE)
            } else if (isBackStackEmpty && !this.getSwitchValue(R.bool.appHasCarousel)) {
                handleBottomToolbarVisibility(View.VISIBLE)
            } else if (!isBackStackEmpty && this.getSwitchValue(R.bool.appHasCarousel)){
                handleBottomToolbarVisibility(if(currentFragment is GalleryFragment || currentFragment is ListFragment || currentFragment is GroupListFragment || fragmentBackStackCount == 1) View.VISIBLE else View.GONE)
            }
        } else  {
            // On phones the bottom bar follows the fragment type alone, whatever the back-stack
            // depth.
            handleBottomToolbarVisibility(if(currentFragment is GalleryFragment || currentFragment is ListFragment || currentFragment is GroupListFragment) View.VISIBLE else View.GONE)
        }
        showWifiConnectedDevice()
    }

    /**
     * Replaces the container content, optionally records a named back-stack entry, and executes
     * the transaction at once so the new fragment is attached before the visibility logic and
     * resetListView reach it. Only the main container updates currentFragment and re-runs the
     * layout pass.
     */
    private fun setFragmentChoice(fragment: Fragment, containerId: Int = R.id.fragment, addToBackStack: Boolean = false, tag: String = "") {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(containerId, fragment)
        if (addToBackStack) {
            fragmentBackStackCount++
            transaction.addToBackStack(tag)
        }
        transaction.commit()
        supportFragmentManager.executePendingTransactions()
        if (containerId == R.id.fragment) {
            currentFragment = fragment
            handleFragmentDisplayChoice()
        }
        // Runs for right-pane swaps too, so compare buttons are recomputed after every swap.
        setCompareMode(false)
    }

    /**
     * On phones nothing happens here; on tablets the identified species open as a grid on the back
     * stack with compare available and around-me hidden.
     */
    private fun setGridViewWithIdentifiedSpecies() {
        if (this.isTablet()) {
            setFragmentChoice(GridFragment.newInstanceFromIndices(IdentificationActivityFragment.selectedSpeciesForTablet, null, IdentificationActivityFragment.selectedSingularSpeciesForTablet), addToBackStack = true, tag = "GRID")
            action_compare.visibility = View.VISIBLE
            action_around_me.visibility = View.GONE
        }
    }

    private fun setFragmentWeights() {
        val tablet = isTablet()
        // The split layout is used on tablets for list-type and search fragments, and in carousel
        // apps whenever the user is below the root with a non-gallery choice.
        var requiredWeight = (tablet && (currentFragment is ListFragment || currentFragment is GroupListFragment || currentFragment is GridFragment || currentFragment is SearchFragment))
        if (!requiredWeight && isTablet() && this.getSwitchValue(R.bool.appHasCarousel) && fragmentBackStackCount > 0 && listChoice != MainListChoice.GALLERY) {
            requiredWeight = true
        }

        // Split view gives the right pane 2 of 3 parts; otherwise the main fragment takes the whole width
        val fragmentWeight = if (requiredWeight) 1.0f else 3.0f
        val rightWeight = if (requiredWeight) 2.0f else 0.0f

        (findViewById<LinearLayout>(R.id.fragment_main_box)?.layoutParams as LinearLayout.LayoutParams).weight = fragmentWeight
        (findViewById<LinearLayout>(R.id.fragment_right_box)?.layoutParams as LinearLayout.LayoutParams).weight = rightWeight
    }

    /**
     * The safe call leaves the method doing nothing when the layout has no bottomToolbar.
     */
    private fun handleBottomToolbarVisibility(visibility: Int) {
        findViewById<LinearLayout>(R.id.bottomToolbar)?.visibility = visibility
    }

    /**
     * At the root the toolbar shows the drawer icon (and the logo, when the app has one); deeper
     * screens drop the icon and show the back button and title instead.
     */
    private fun handleTopToolbarOptions(showNavMenu: Boolean = true) {
        if (toolbarNavIcon == null) {
            toolbarNavIcon = findViewById<Toolbar>(R.id.toolbar).navigationIcon
        }
        findViewById<Toolbar>(R.id.toolbar).navigationIcon = if (showNavMenu) toolbarNavIcon else null
        action_back.visibility = if (showNavMenu) View.GONE else View.VISIBLE

        if (this.getSwitchValue(R.bool.appHasLogo)) {
            company_logo.visibility = if (showNavMenu) View.VISIBLE else View.GONE
            toolbar_title.visibility = if (showNavMenu) View.GONE else View.VISIBLE
        }
    }

    /**
     * Marks the feature as seen first, so setListType stops pulsing from now on. The popup content
     * is only defined for one export-group value; for any other group nothing is shown.
     */
    private fun launchAroundMePopup() {
        prefsManager.writeBool("AROUND_ME_FEATURE_SEEN_v9", true)

        val exportRaceGroup = getString(R.string.sightings_export_group)
        when (exportRaceGroup) {
            "NABU" -> this.setAroundMeNotificationPopup(NotificationPopupItem(
                "„Hier-und-Heute“-Funktion",
                "Im <b>„Hier-und-Heute”- Bestimmungsmodus</b> werden Ihnen nur Vogelarten angezeigt, die in Ihrer Region zu dieser Zeit im Jahr gemeldet wurden.\n" +
                        "Bei Aktivierung wird auf Ihren Standort und auf die Beobachtungsdaten von ornitho.de seit 2018 zugegriffen.\n" +
                        "Die „Hier-und-Heute“- Funktion wurde in Zusammenarbeit mit dem Dachverband Deutscher Avifaunisten e.V. (DDA) entwickelt. Der DDA betreibt mit ornitho.de das wichtigste Meldeportal für Vogelbeobachtungen in Deutschland. Viele Millionen Beobachtungen von mehreren zehntausend Menschen wurden seit 2011 darüber zusammengetragen. Diese erlauben faszinierende, tagesaktuelle Einblicke in das vogelkundliche Geschehen hierzulande. Alle wichtigen Informationen dazu, wie Sie selbst Beobachtungen auf ornitho.de melden oder wie Sie Einblick in die aktuellen Meldungen vor Ort bekommen können, finden Sie unter: <a href='https://www.dda-web.de/ornitho'>https://www.dda-web.de/ornitho</a>",
                "around_me_img.JPG",
                ""
                ),
            )
        }
    }

    /**
     * If the image is missing from assets or cannot be opened, it falls back to the remote image
     * via Glide. Only one of the enable and disable buttons is visible, depending on the current
     * state.
     */
    fun setAroundMeNotificationPopup(notificationPopup: NotificationPopupItem) {
        // The popup uses a custom layout, so every view is looked up in the dialog's own view tree
        // rather than in the activity.
        val details = MaterialDialog(this).customView(R.layout.popup_around_me, noVerticalPadding = true)
        val viewDetails = details.getCustomView()

        val imageTaskAssets = viewDetails.findViewById<ImageView>(R.id.iv_popup)
        try {
            val istr: InputStream = assets.open(notificationPopup.popupImage)
            imageTaskAssets.setImageBitmap(istr.use { BitmapFactory.decodeStream(it) })
        } catch (e: Exception) {
            Glide.with(this).load(notificationPopup.popupImageRemote).into(imageTaskAssets)
        }

        // API 24 and newer need the mode argument; older versions only have the single-argument
        // form.
        val popupMsgAsHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(notificationPopup.popupMessage, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(notificationPopup.popupMessage)
        }

        val isAroundMeFeatureEnabled = prefsManager.getBool("AROUND_ME_FEATURE_ACTIVATED_v6")
        viewDetails.findViewById<TextView>(R.id.tv_popup_title).text = notificationPopup.popupTitle
        // The movement method makes the links inside the HTML message tappable.
        viewDetails.findViewById<TextView>(R.id.tv_popup_message).movementMethod = LinkMovementMethod.getInstance()
        viewDetails.findViewById<TextView>(R.id.tv_popup_message).text = popupMsgAsHtml
        viewDetails.findViewById<Button>(R.id.btn_disable).text = localizationManager.getLocalizedWord("AROUND_ME_DEACTIVATE")
        viewDetails.findViewById<Button>(R.id.btn_enable).text = localizationManager.getLocalizedWord("AROUND_ME_ACTIVATE")
        viewDetails.findViewById<Button>(R.id.btn_disable).visibility = if (isAroundMeFeatureEnabled) View.VISIBLE else View.GONE
        viewDetails.findViewById<Button>(R.id.btn_enable).visibility = if (!isAroundMeFeatureEnabled) View.VISIBLE else View.GONE
        // Enabling closes the popup first and then walks through permission, services and location
        // checks; the feature is only marked active once a location matches a block.
        viewDetails.findViewById<Button>(R.id.btn_enable).setOnClickListener {
            details.dismiss()
            checkLocationAbilitiesForAroundMeFunction()
        }
        // Deactivating writes the flag and restarts the app so the change applies everywhere.
        viewDetails.findViewById<Button>(R.id.btn_disable).setOnClickListener {
            prefsManager.writeBool("AROUND_ME_FEATURE_ACTIVATED_v6", false)
            restartApp()
            details.dismiss()
        }

        details.positiveButton(text = "OK") { details.dismiss() }
        // Not cancelable, so the popup only closes through one of its buttons.
        details.cancelable(false)
        details.show()
    }

    /**
     * Three stages in order: location permission, then system location services, then the location
     * search. Example: after zero or one denial the system prompt is shown; after two denials
     * (count 2 > 1) a dialog sends the user to the app's settings page instead.
     */
    private fun checkLocationAbilitiesForAroundMeFunction() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            if (prefsManager.getInt("AROUND_ME_FEAT_REJECTED_COUNT_v2", 0) > 1) {
                val details = MaterialDialog(this)
                details.title(text = localizationManager.getLocalizedWord("AROUND_ME_MISSING_PERMISSION_TITLE"))
                details.message(text = localizationManager.getLocalizedWord("AROUND_ME_MISSING_PERMISSION_MESSAGE"))
                details.negativeButton(text = localizationManager.getLocalizedWord("AROUND_ME_MISSING_PERMISSION_LATER")) { it.dismiss() }
                details.positiveButton(text = localizationManager.getLocalizedWord("AROUND_ME_MISSING_PERMISSION_Einstellungen")) {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                    }
                }
                details.show()
            } else {
                askForAroundMeLocationPermission()
            }
        } else if (!isLocationServicesEnabled()) {
            val details = MaterialDialog(this)
            details.message(text = localizationManager.getLocalizedWord("LOCATION_SERVICES_DISABLED"))
            details.negativeButton(text = localizationManager.getLocalizedWord("CANCEL")) { it.dismiss() }
            // Check again simply re-runs this whole method, so enabling services in the meantime
            // moves the flow straight to the location search.
            details.positiveButton(text = localizationManager.getLocalizedWord("LOCATION_SERVICES_DISABLED_CHECK_AGAIN")) { checkLocationAbilitiesForAroundMeFunction() }
            details.show()
        } else {
            aroundMeFeatureTriggered = true
            startAroundMePendingLocationPopup()
        }
    }

    /**
     * The location request is started from onShow, so the result cannot arrive before the
     * searching dialog is visible; cancelling clears the trigger so a late location is ignored by
     * onLocationRetrieved.
     */
    private fun startAroundMePendingLocationPopup() {
        if (aroundMeFeatureTriggered) {
            val details = MaterialDialog(this).customView(R.layout.popup_searching_location, noVerticalPadding = true)
            val viewDetails = details.getCustomView()
            viewDetails.findViewById<TextView>(R.id.tv_popup_location_title).text = localizationManager.getLocalizedWord("AROUND_ME_SEARCHING_LOCATION", "Searching location..")
            viewDetails.findViewById<TextView>(R.id.btn_cancel_location_search).text = localizationManager.getLocalizedWord("CANCEL")
            viewDetails.findViewById<TextView>(R.id.btn_cancel_location_search).setOnClickListener {
                aroundMeFeatureTriggered = false
                details.dismiss()
            }
            details.cancelable(false)
            details.onShow { sightingLocationHelper.getLocation() }
            details.show()
        }
    }

    /**
     * Runs at most once per process because the flag is set at the end whether or not a dialog was
     * shown. The text depends on the export group and on whether now is before raceEnded; groups
     * other than the two listed end up with an empty message.
     */
    private fun launchPopupToAlertUserOfExportRace() {
        if (informationalPopupsDisplayed) {
            return
        }
        // Get export race info from remote config
        val exportRaceHelper = SightingsExportRaceHelper(this, remoteConfig)
        val currentExportRaceItem = exportRaceHelper.getCurrentExportRaceOption()
        val now = System.currentTimeMillis()

        if (currentExportRaceItem != null) {
            var message = ""
            val exportRaceGroup = getString(R.string.sightings_export_group)
            when (exportRaceGroup) {
                "NABU" -> message = if (now < currentExportRaceItem.raceEnded) {
                    "Aktuell findet die „Stunde der Wintervögel“ des NSV statt. Machen Sie mit und melden Sie Ihre Daten bequem über diese App!<br>" +
                            "Beobachten Sie eine Stunde lang Vögel im Garten, auf dem Balkon, am Fenster oder im Stadtpark. Notieren Sie von jeder Vogelart nur die höchste Anzahl, die Sie gleichzeitig gesehen haben. Das vermeidet Doppelzählungen. Legen Sie für diese Daten eine eigene Liste an und übermitteln Sie die diese direkt an den NSV." +
                            "Vielen Dank an unseren Sponsor <strong><a href='https://www.vivara.de/'>Vivara</a></strong>.<br>" +
                            "Ausführliche Anleitung zur Teilnahme per App: <br><a href=\"http://www.nsv.example/vogelwelt\">www.nsv.example/vogelwelt</a><br>" +
                            "Mehr zur Aktion unter <br><a href=\"http://www.zaehlaktion.example\">www.zaehlaktion.example</a>"
                } else {
                    "Alle Teilnehmer der NSV-Aktion „Stunde der Wintervögel“ können Ihre Daten noch bis zum 14. Jan 2024 über diese App melden.<br>" +
                            "Ausführliche Anleitung zur Teilnahme per App: <br><a href=\"http://www.nsv.example/vogelwelt\">www.nsv.example/vogelwelt</a><br>" +
                            "Mehr zur Aktion unter <br><a href=\"http://www.zaehlaktion.example\">www.zaehlaktion.example</a>"
                }
                "BirdLifeId" -> message = if (now < currentExportRaceItem.raceEnded) {
                    "Aktuell findet die „Stunde der Gartenvögel“ des Vogelbunds Alpen statt. Machen Sie mit und melden Sie Ihre Daten bequem über diese App!<br>" +
                            "Beobachten Sie eine Stunde lang Vögel im Garten, auf dem Balkon, am Fenster oder im Stadtpark. Notieren Sie von jeder Vogelart nur die höchste Anzahl, die Sie gleichzeitig gesehen haben. Das vermeidet Doppelzählungen. Legen Sie für diese Daten eine eigene Liste an.<br>" +
                            "Mehr zur Aktion unter <br><a href=\"https://www.vogelbund.example/de/sdg/\">www.vogelbund.example/de/sdg/</a>"
                } else {
                    "Alle Teilnehmer der Vogelbund Alpen „Stunde der Gartenvögel“ können Ihre Daten noch bis zum 18. Mai 2023 über diese App melden.<br>" +
                            "Mehr zur Aktion unter <br><a href=\"https://www.vogelbund.example/de/sdg/\">www.vogelbund.example/de/sdg/</a>"
                }
            }

            val messageAsHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(message)
            }

            val newDialog = MaterialDialog(this)
            newDialog.title(text = if (exportRaceGroup == "NABU") "Stunde der Winter-/Gartenvögel" else "Stunde der Gartenvögel")
            newDialog.message(text = messageAsHtml) {
                messageTextView.movementMethod = LinkMovementMethod.getInstance()
            }
            newDialog.positiveButton(text = "OK") {
                // Only for the first group and only while the event is running does OK also open
                // the sightings screen.
                if (exportRaceGroup == "NABU" && now < currentExportRaceItem.raceEnded) {
                    startActivity(Intent(this, SightingsActivity::class.java))
                }
                newDialog.dismiss()
            }
            newDialog.onDismiss(ExportRaceAlertCallback(exportRaceGroup, now, currentExportRaceItem, this, newDialog))
            newDialog.show()
        }

        informationalPopupsDisplayed = true
    }

    /**
     * Reads a JSON value from remote config with minimumAppVersionAndroid and androidAppUrl.
     * Example: installed version code 120 with a minimum of 125 shows a non-cancelable dialog
     * whose button opens the URL. A missing key, bad JSON or a failed lookup lands in the catch
     * and only logs.
     */
    private fun checkIfCurrentAppVersionMustBeUpdated() {
        try {
            val configKeyValue = remoteConfig.getString(getString(R.string.firebase_remote_config_key))
            if (configKeyValue.isEmpty()) {
                return
            }
            val jsonBlob = JSONObject(configKeyValue)
            val minimumAppVersionAndroid = jsonBlob.getInt("minimumAppVersionAndroid")
            val androidAppUrl = jsonBlob.getString("androidAppUrl")
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            // The long version code is narrowed to Int to compare with the JSON integer.
            val verCode: Int = PackageInfoCompat.getLongVersionCode(pInfo).toInt()

            if (verCode < minimumAppVersionAndroid) {
                val dialog = MaterialDialog(this)
                dialog.cancelable(false)
                dialog.title(text = localizationManager.getLocalizedWord("APP_UPDATE_AVAILABLE_TITLE"))
                dialog.message(text = localizationManager.getLocalizedWord("APP_UPDATE_AVAILABLE_MESSAGE"))
                dialog.positiveButton(text = localizationManager.getLocalizedWord("APP_UPDATE_GO_TO_STORE", "Jetzt aktualisieren")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(androidAppUrl)))
                }
                dialog.show()
            }
        } catch (e : Exception) {
            Timber.d("Forced updates not enabled for this app")
        }
    }

    /**
     * Shows the trial screen at most once per install; the flag is written right after starting
     * it.
     */
    private fun handleTrialPeriodOfferIfAvailable() {
        if (this.resources.getBoolean(R.bool.appHasTrialPeriod) && !prefsManager.getBool("ON_BOARDING_TRIAL_OFFER_DISPLAYED_ALREADY_v6")) {
            val onBoardingIntent = Intent(this, TrialActivity::class.java)
            onBoardingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(onBoardingIntent)
            prefsManager.writeBool("ON_BOARDING_TRIAL_OFFER_DISPLAYED_ALREADY_v6", true)
        }
    }

    /**
     * All subscription flags are reset to false first, then set true for each purchased
     * subscription's first product id, so a lapsed subscription loses access on the next check.
     * Unless a toast is requested, an app with a trial period and no active subscription then
     * checks purchase history before offering the trial.
     */
    private fun handleActiveSubscriptions(showSuccessfulToast: Boolean = false) {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS
        ) { responseCode, subsPurchases ->
            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                inAppProductsManager.inAppProducts.forEach{ inAppProduct ->
                    if (inAppProduct.isSubscription) {
                        prefsManager.writeBool(inAppProduct.id_android, false)
                    }
                }
                var hasPurchases = false
                subsPurchases.forEach { purchase ->
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        val productId = purchase.skus[0]
                        Timber.tag("IAPActive-Now").d(productId)
                        prefsManager.writeBool(productId, true)
                        hasPurchases = true
                    }
                }
                inAppProductsManager.refreshOwnedProducts()

                if (showSuccessfulToast) {
                    runOnUiThread {
                        Toast.makeText(applicationContext, localizationManager.getLocalizedWord("IN_APP_PURCHASES_RESTORED"), Toast.LENGTH_LONG).show()
                    }
                } else if (!hasPurchases && this.resources.getBoolean(R.bool.appHasTrialPeriod)) {
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { responseCode, purchaseItems ->
                        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                            val trialPeriodId = getString(R.string.trial_period_product_id)
                            var showOfferToUser = true
                            // A trial product anywhere in the history means the user already used
                            // the trial, so no offer is shown.
                            purchaseItems?.forEach { purchase ->
                                val productId = purchase.skus[0]
                                if (productId == trialPeriodId) {
                                    showOfferToUser = false
                                }
                            }

                            // Apps with secondary products only offer the trial to users on the
                            // secondary collection.
                            if (this.resources.getBoolean(R.bool.appHasSecondaryInAppProducts)) {
                                if (!prefsManager.getBool("IAP_SECONDARY_OPTIONS_FLAG")) {
                                    showOfferToUser = false
                                }
                            }
                            if (showOfferToUser) {
                                // Billing callbacks may arrive off the main thread, so UI work is
                                // posted to it.
                                runOnUiThread {
                                    handleTrialPeriodOfferIfAvailable()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new client on every call, including a restore from the side menu. The first query
     * marks purchased one-time products as owned and then hands off to the subscription check; the
     * other two queries acknowledge any unacknowledged one-time and subscription purchases.
     * One-time product flags are only ever set to true here.
     */
    private fun handleInAppProductsRestoration(showSuccessfulToast: Boolean = false) {
        if (this.resources.getBoolean(R.bool.appHasInAppProducts)) {
            // The listener does nothing with update events; ownership here comes only from the
            // queries after setup.
            val purchasesUpdatedListener =
                PurchasesUpdatedListener { _, _ ->
                }

            billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()

            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, purchaseItems ->
                            purchaseItems.forEach { purchase ->
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    prefsManager.writeBool(purchase.skus[0], true)
                                }
                            }

                            handleActiveSubscriptions(showSuccessfulToast)
                        }

                        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, purchases ->
                            for (item in purchases) {
                                if (!item.isAcknowledged) {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        acknowledgePastPurchase(item)
                                    }
                                }
                            }
                        }

                        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, purchases ->
                            for (item in purchases) {
                                if (!item.isAcknowledged) {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        acknowledgePastPurchase(item)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    /**
     * Acknowledges only purchases that are in the purchased state and not yet acknowledged, so
     * pending purchases are skipped. The suspending billing extension runs on the IO dispatcher,
     * and its debug message, or a default text, is logged.
     */
    suspend fun acknowledgePastPurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                val ackPurchaseResult = withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                }
                Timber.tag("IAP-Acknowledgement").d(ackPurchaseResult.debugMessage ?: "purchase acknowledged")
            }
        }
    }

    /**
     * The first run stores a time ten minutes ahead. On a later resume past that time, and while
     * the request was never sent, the stored time moves 90 days ahead before the dialog shows, so
     * dismissing it means no repeat for 90 days. Example: first resume at T stores T+600000 ms; a
     * resume at T+15 min shows it.
     */
    private fun requestUserToReviewAppIfApplicable() {
        if (resources.getBoolean(R.bool.appShouldAskCustomerToReview)) {
            val currentTimeInMillis = System.currentTimeMillis()
            val timeDelayForUserRequestAfterDisplay = TimeUnit.MINUTES.toMillis(10)

            val userRequestTimestamp = prefsManager.getLong("REVIEW_REQUEST_TIMESTAMP_v1")
            val userRequestHasBeenSent = prefsManager.getBool("REVIEW_REQUEST_SENT_v1")

            if (userRequestTimestamp == 0L) {
                // Init flow here when this value is the class default
                prefsManager.writeLong("REVIEW_REQUEST_TIMESTAMP_v1", currentTimeInMillis + timeDelayForUserRequestAfterDisplay)
            } else if (!userRequestHasBeenSent && currentTimeInMillis > userRequestTimestamp) {
                // For subsequent app launches
                // Update the timestamp to be enabled in the future
                prefsManager.writeLong("REVIEW_REQUEST_TIMESTAMP_v1", currentTimeInMillis + TimeUnit.DAYS.toMillis(90))

                // Show a request popup, and mark the user has sent the request if tapping positive and launching the intent
                val newDialog = MaterialDialog(this)
                newDialog.icon(R.drawable.company_logo)
                newDialog.title(text = localizationManager.getLocalizedWord("POPUP_REVIEW_APP_TITLE", defaultTo = getString(R.string.popup_request_review_title)))
                newDialog.negativeButton(text = localizationManager.getLocalizedWord("POPUP_REVIEW_APP_NEGATIVE_BTN", defaultTo = getString(R.string.popup_request_review_neg_btn)))
                newDialog.positiveButton(text = localizationManager.getLocalizedWord("POPUP_REVIEW_APP_POSITIVE_BTN", defaultTo = getString(R.string.popup_request_review_pos_btn))) {
                    // Tapping positive marks the request as sent for good and opens the store
                    // listing through a market URI.
                    prefsManager.writeBool("REVIEW_REQUEST_SENT_v1", true)
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                }
                newDialog.show()
            }
        }
    }

    /**
     * AR features also need API 24 or newer; otherwise the flag is stored as false. A transient
     * availability result is re-checked every 200 ms until a final answer is stored.
     */
    private fun checkIfAppSupportsAR() {
        val configurationAllowsAR = this.getSwitchValue(R.bool.appHasARFeatures)
        if (configurationAllowsAR && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val availability = ArCoreApk.getInstance().checkAvailability(this)
            val handler = Handler(Looper.getMainLooper())
            if (availability.isTransient) {
                // Continue to query availability at 5Hz while compatibility is checked in the background.
                handler.postDelayed({
                    checkIfAppSupportsAR()
                }, 200)
            } else {
                prefsManager.writeBool("DEVICE_SUPPORTS_AR_FEATURES", availability.isSupported)
            }
        } else {
            prefsManager.writeBool("DEVICE_SUPPORTS_AR_FEATURES", false)
        }
    }

    /**
     * Runs only after the camera permission is granted. The product tag follows the active product
     * collection; a returned product means access is gated: with access the mic or camera flow
     * opens per the audio preference, without it the products screen opens for that product. With
     * no product, the camera flow opens only in apps without in-app products.
     */
    private fun handleAICameraStreamActionOption() {
        runWithPermissions(Permission.CAMERA) {
            val isUsingSecondaryIAPCollection = prefsManager.getBool("IAP_SECONDARY_OPTIONS_FLAG")
            val productTag = if (isUsingSecondaryIAPCollection) getString(R.string.premium_ai_function_iap_secondary_tag) else getString(R.string.premium_ai_functions_iap_tag)
            inAppProductsManager.getMissingPackage(productTag)?.let { iapProduct ->
                if (inAppProductsManager.hasAccessToSubscriptionSection(iapProduct)) {
                    val prefersAudioClassification = prefsManager.getBool("AI_PREFFERS_AUDIO_CLASSIFICATION_PREF")
                    val actionIntent = Intent(this, if (prefersAudioClassification) MicFlowActivity::class.java else CameraFlowActivity::class.java)
                    actionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(actionIntent)
                } else {
                    val onBoardingIntent = Intent(this, InAppProductsActivity::class.java)
                    onBoardingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    onBoardingIntent.putExtra("iap_product_id", iapProduct.id)
                    startActivity(onBoardingIntent)
                }
            } ?: run {
                if (!this.getSwitchValue(R.bool.appHasInAppProducts)) {
                    val actionIntent = Intent(this, CameraFlowActivity::class.java)
                    actionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(actionIntent)
                }
            }
        }
    }

    /**
     * The view models are scoped to this activity; two are built through factories that pass the
     * application and 0 to their constructors.
     */
    private fun syncSightingsIfNecessary() {
        sightingsSyncHelper = SightingsSyncHelper(this)

        sightingsIndexViewModel = ViewModelProvider(this).get(SightingIndexViewModel::class.java)
        sightingsViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return SightingsViewModel(application, 0) as T
            }
        }).get(SightingsViewModel::class.java)
        sightingsImageViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return SightingImageViewModel(application, 0) as T
            }
        }).get(SightingImageViewModel::class.java)
        sightingListsViewModel = ViewModelProvider(this).get(SightingListViewModel::class.java)
        sightingsIdDataViewModel = ViewModelProvider(this).get(SightingIdDataViewModel::class.java)

        // The observer fires again whenever the lists change, so the requiresMigrationToRoom check
        // and setMigrationComplete keep the copy to a single run. Old data is inserted in the
        // order sightings, indexes, id data, images, lists, then the migration is marked complete.
        sightingListsViewModel.allSightingLists.observe(this, { sightingLists ->
            if (sightingLists.isEmpty()) {
                // Copy everything from the old database into Room once
                if (sightingsSyncHelper.requiresMigrationToRoom()) {
                    val sightingsFromOldDatabase = sightingsSyncHelper.getSightingInfoFromOldDatabase()
                    for (sighting in sightingsFromOldDatabase.sightings) {
                        sightingsViewModel.insert(sighting)
                    }
                    for (sightingIndex in sightingsFromOldDatabase.sightingIndexes) {
                        sightingsIndexViewModel.insert(sightingIndex)
                    }
                    for (sightingData in sightingsFromOldDatabase.sightingIdData) {
                        sightingsIdDataViewModel.insert(sightingData)
                    }
                    for (sightingImage in sightingsFromOldDatabase.sightingImages) {
                        sightingsImageViewModel.insert(sightingImage)
                    }
                    for (sightingList in sightingsFromOldDatabase.sightingLists) {
                        sightingListsViewModel.insert(sightingList)
                    }

                    sightingsSyncHelper.setMigrationComplete()
                }
            } else {
                Timber.tag("SightingsSync").d("Already contains sightings: ${sightingLists.size}")
            }
        })
    }

    /**
     * The token is fetched only to confirm registration; success is logged without using the token
     * value.
     */
    private fun readFCMToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag("FCMToken").w(task.exception, "Fetching FCM registration token failed")
                return@addOnCompleteListener
            }

            Log.d("FCM Token", "FCM registration token received")
        }
    }

    /**
     * On API 33 and newer: a granted permission reads the token, the first denial state triggers
     * one system request, and later ones call requestRemoteNotificationData. On older versions a
     * one-time dialog offers the settings screen when notifications are off; if already asked,
     * requestRemoteNotificationData runs, and when notifications are on nothing happens.
     */
    private fun askNotificationPermission() {
        if (!this.resources.getBoolean(R.bool.appHasPushNotifications)) {
            return
        }
        val notiPermRequested = prefsManager.getBool("NOTI_PERMISSION_ALREADY_REQUESTED_v3")
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.
                        POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // FCM SDK (and your app) can post notifications.
                readFCMToken()
            } else if (!notiPermRequested) {
                // The flag is written before the request so the system prompt is only triggered
                // once per install.
                prefsManager.writeBool("NOTI_PERMISSION_ALREADY_REQUESTED_v3", true)
                // Directly ask for the permission
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.
                POST_NOTIFICATIONS),notificationsRequestCode
                )
            } else {
                requestRemoteNotificationData()
            }
        } else {
            // Handle lower API level devices
            val areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
            if (!areNotificationsEnabled && !notiPermRequested) {
                prefsManager.writeBool("NOTI_PERMISSION_ALREADY_REQUESTED_v3", true)
                val popupTitle = localizationManager.getLocalizedWord("PUSH_REQUEST_TITLE", defaultTo = "Push Notifications")
                val popupMsg = localizationManager.getLocalizedWord("PUSH_REQUEST_MESSAGE", defaultTo = "Push notifications are currently turned off. If you would like to turn them on, please click on settings.")
                val posBtn = localizationManager.getLocalizedWord("PUSH_REQUEST_POS_BUTTON", defaultTo = "Settings")
                val negBtn = localizationManager.getLocalizedWord("PUSH_REQUEST_NEG_BUTTON", defaultTo = "Not now")
                val newDialog = MaterialDialog(this)
                newDialog.title(text = popupTitle)
                newDialog.message(text = popupMsg)
                newDialog.positiveButton(text = posBtn) {
                    enableNotifications()
                }
                newDialog.negativeButton(text = negBtn) {
                    requestRemoteNotificationData()
                }
                newDialog.show()
            } else if (!areNotificationsEnabled) {
                requestRemoteNotificationData()
            }
        }
    }

    /**
     * The result is delivered to onRequestPermissionsResult under aroundMeLocationRequestCode.
     */
    private fun askForAroundMeLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                aroundMeLocationRequestCode
            )
        }
    }

    /**
     * Notification results read the token on grant and fall back to requestRemoteNotificationData
     * otherwise. A location grant re-enters the around-me checks, which move on to the services
     * check; each denial adds one to the rejection count, so after the second denial
     * checkLocationAbilitiesForAroundMeFunction sends users to settings.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode) {
            notificationsRequestCode -> {
                if ((grantResults.isNotEmpty() && grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED)) {
                    readFCMToken()
                } else {
                    requestRemoteNotificationData()
                }
            }
            aroundMeLocationRequestCode -> {
                if ((grantResults.isNotEmpty() && grantResults[0] ==
                            PackageManager.PERMISSION_GRANTED)) {
                    checkLocationAbilitiesForAroundMeFunction()
                } else {
                    val rejectCount = prefsManager.getInt("AROUND_ME_FEAT_REJECTED_COUNT_v2", 0)
                    prefsManager.writeInt("AROUND_ME_FEAT_REJECTED_COUNT_v2", rejectCount + 1)
                }
            }
        }
    }

    /**
     * This applies to tablets only, and only to a chosen subcategory. A missing extra gives an
     * empty path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == galleryIdRequestcode && resultCode == RESULT_OK && this.isTablet()) {
            // The result comes from GalleryIDActivity, which onGalleryCategorySelected starts with
            // galleryIdRequestcode.
            val selectedSpecieNamePath = data?.getStringExtra("species-path-arg") ?: ""
            setFragmentChoice(GridFragment.newInstance(null, selectedSpecieNamePath), addToBackStack = true, tag = "GRID")
            action_compare.visibility = View.VISIBLE
            action_around_me.visibility = View.GONE
        }
    }

    override fun speciesSearched(species: ArrayList<SpecieItem>) {
    }

    /**
     * Dispatches on the item's type string; unknown types are ignored, and several types open the
     * same screen. Entries that need extra data only act when the matching key exists in
     * AdditionalInfo, whose value is cast to String.
     */
    override fun onSideMenuActionClicked(action: SideMenuItem) {
        when (action.Type) {
            "settings" -> {
                val settingsIntent = Intent(this, AppSettingsActivity::class.java)
                settingsIntent.putExtra("settings-title-arg", action.Title)
                settingsIntent.putExtra("settings-ui-arg", action.SettingsAction)
                startActivity(settingsIntent)
            }
            "offline_data" -> {
                val offlineSettingsIntent = Intent(this, OfflineSettingsActivity::class.java)
                startActivity(offlineSettingsIntent)
            }
            "tutorial" -> {
                val onBoardingIntent = Intent(this, OnBoardingActivity::class.java)
                startActivity(onBoardingIntent)
            }
            "products" -> {
                val inAppProductsIntent = Intent(this, InAppProductsActivity::class.java)
                startActivity(inAppProductsIntent)
            }
            "products-restore", "iap_restore" -> {
                // The side-menu restore passes true so a toast confirms the result instead of the
                // trial-offer check running.
                handleInAppProductsRestoration(true)
            }
            "iap" -> {
                val inAppProductsIntent = Intent(this, InAppProductsActivity::class.java)
                startActivity(inAppProductsIntent)
            }
            "html" -> {
                val htmlIntent = Intent(this, WebviewActivity::class.java)
                htmlIntent.putExtra("html-title", action.Title)
                htmlIntent.putExtra("html-arg", action.Filename)
                startActivity(htmlIntent)
            }
            "image_assets" -> {
                if (action.AdditionalInfo.containsKey("assets-image")) {
                    val assetsImageName = action.AdditionalInfo["assets-image"] as String
                    val imageIntent = Intent(this, ImageZoomActivity::class.java)
                    imageIntent.putExtra("image-assets-key", assetsImageName)
                    startActivity(imageIntent)
                }
            }
            "image" -> {
                val imageIntent = Intent(this, ImageZoomActivity::class.java)
                // The image screen is opened in splash mode rather than with a named asset.
                imageIntent.putExtra("settings-show-splash-arg", true)
                startActivity(imageIntent)            }
            "phone" -> {
                if (action.AdditionalInfo.containsKey("phone_number")) {
                    val phoneNumber = action.AdditionalInfo["phone_number"] as String
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
                }
            }
            "website" -> {
                if (action.AdditionalInfo.containsKey("website_address")) {
                    val websitesString = action.AdditionalInfo["website_address"] as String
                    // The value may hold several comma-separated addresses: "a,b" shows a two-item
                    // chooser, while a single address opens directly.
                    val websites = websitesString.split(",")
                    if (websites.size > 1) {
                        val materialDialog = MaterialDialog(this)
                        materialDialog.title(text = localizationManager.getLocalizedWord("WEBSITE_DIALOG_TITLE", "Webseite"))
                        materialDialog.listItems(items = websites, selection = { _, index, _ ->
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(websites[index])))
                        })
                        materialDialog.show()
                    } else {
                        val webpage = Uri.parse(websites[0])
                        val intent = Intent(Intent.ACTION_VIEW, webpage)
                        startActivity(intent)
                    }
                }
            }
            "email" -> {
                if (action.AdditionalInfo.containsKey("email_address")) {
                    val email = action.AdditionalInfo["email_address"] as String
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.data = Uri.parse("mailto:")
                    emailIntent.type ="text/html"
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                    // The email chooser is started inside a try so a device without a handling app
                    // only logs the exception.
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, localizationManager.getLocalizedWord("CONTACT_EMAIL_SUBJECT", ""))

                    try {
                        startActivity(Intent.createChooser(emailIntent, ""))
                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Categories with subcategories open a sub-gallery for a result, which onActivityResult only
     * uses on tablets. Without subcategories, tablets push a grid fragment under the tag "GRID"
     * and phones open the grid screen.
     */
    override fun onGalleryCategorySelected(category: CategoryItem) {
        if (category.subCategories.size > 0) {
            val intent = Intent(this, GalleryIDActivity::class.java)
            intent.putExtra("specie-name-arg", category.title)
            intent.putExtra("gallery-id-path-arg",  category.subCategories)
            if (this.getSwitchValue(R.bool.appHasGalleryHeader)) {
                intent.putExtra("gallery-header-img-arg",  category.image)
            }
            startActivityForResult(intent, galleryIdRequestcode)
        } else if (this.isTablet()) {
            setFragmentChoice(GridFragment.newInstance(null, category.path), addToBackStack = true, tag = "GRID")
            action_compare.visibility = View.VISIBLE
            action_around_me.visibility = View.GONE
        } else {
            val intent = Intent(this, GridActivity::class.java)
            intent.putExtra("specie-name-arg", category.title)
            intent.putExtra("species-path-arg",  category.path)
            startActivity(intent)
        }
    }

    override fun onSpecieSelected(specie: SpecieItem, viewForTransition: View?) {
        val monographIntent: Intent
        // On tablets the monograph replaces the right pane without a back-stack entry; on phones
        // it opens as its own screen with the species passed as a parcel extra.
        if (this.isTablet()) {
            // While comparing, the right pane is the compare view
            if (CompareManager.isComparing) return
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val monographFragment = MonographActivityFragment.newInstance(specie)
            fragmentTransaction.replace(R.id.fragment_right, monographFragment)
            fragmentTransaction.commit()
        } else {
            monographIntent = Intent(this, MonographActivity::class.java)
            monographIntent.putExtra("specie-arg", specie)
            startActivity(monographIntent)
        }
    }

    /**
     * Pops the search fragment first, then switches to the list. The cast works because
     * setFragmentChoice has already set currentFragment to the new ListFragment synchronously.
     */
    override fun onSpeciesSearched(text: String) {
        onBackPressed()
        handleListChoice(MainListChoice.LIST, action_list, ListFragment())
        (currentFragment as ListFragment).setTextInSearchBar(text)
    }

    /**
     * Similar species open as a grid pushed under the tag "SIMILAR"; the empty path means the grid
     * shows the passed list.
     */
    override fun onSimilarsClicked(species: ArrayList<SpecieItem>) {
        val similarFragment = GridFragment.newInstance(species, "")
        action_compare.visibility = View.VISIBLE
        setFragmentChoice(similarFragment, addToBackStack = true, tag = "SIMILAR")
    }

    /**
     * Only tablets have a compare fragment to refresh; on phones the compare screen is a separate
     * activity.
     */
    override fun onUpdateCompareView() {
        if (this.isTablet()) {
            compareFragment?.updateRecyclerView()
        }
    }

    /**
     * Opening the compare view gives the main pane weight 0 and the right pane 3, so compare fills
     * the width; closing restores a 1:2 split.
     */
    override fun onCompareViewToggled(opened: Boolean) {
        (findViewById<LinearLayout>(R.id.fragment_main_box)?.layoutParams as LinearLayout.LayoutParams).weight = if (opened) 0f else 1f
        (findViewById<LinearLayout>(R.id.fragment_right_box)?.layoutParams as LinearLayout.LayoutParams).weight = if (opened) 3f else 2f
    }

    /**
     * Acts only when the feature exists and was triggered by the user. The block for the
     * coordinates is looked up in the database; when one matches, the active flag and block id are
     * stored, the trigger is cleared and the app restarts. When none matches, nothing is stored
     * and the trigger stays set.
     */
    override fun onLocationRetrieved(location: Location) {
        if (this.getSwitchValue(R.bool.appHasAroundMeFeature) && aroundMeFeatureTriggered) {
            val geoBlocksManager = GeoBlocksManager(getString(R.string.app_name))
            val blockIdInTransit =
                geoBlocksManager.getPolygonForLocation(db, location.latitude, location.longitude)

            if (blockIdInTransit !== null) {
                // We enabled the feature
                prefsManager.writeBool("AROUND_ME_FEATURE_ACTIVATED_v6", true)
                prefsManager.writeString(
                    "AROUND_ME_FEATURE_BLOCK_v6",
                    blockIdInTransit
                )
                aroundMeFeatureTriggered = false
                restartApp()
            }
        }
    }
}
