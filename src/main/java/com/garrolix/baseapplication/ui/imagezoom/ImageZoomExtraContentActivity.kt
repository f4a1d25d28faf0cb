/*
 * Shows one of two images in a zoomable view, switched by a CustomSegement. The main image is
 * always available, while the extra image is shown only when the launch intent says the product is
 * owned. Otherwise a purchase prompt, with a button leading to InAppProductsActivity, replaces the
 * image. Both image paths come from one intent string parsed by getSectionFile. Each switch goes
 * through setImageFileAtPosition, which picks the path and loads it either from offline storage or
 * from Firebase Storage, depending on a preference read once in onCreate.
 */
package com.garrolix.baseapplication.ui.imagezoom

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import com.google.firebase.storage.FirebaseStorage
import com.jsibbold.zoomage.ZoomageView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.OfflineDataFetcher
import com.garrolix.baseapplication.ui.base.BaseActivity
import com.garrolix.baseapplication.ui.products.InAppProductsActivity
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.view.CustomFontTextView
import com.garrolix.baseapplication.util.view.GlideApp

class ImageZoomExtraContentActivity : BaseActivity(), CustomSegement.OnSegmentedPositionChangedListener {

    private lateinit var localizationManager: LocalizationManager
    private var ownsProduct = false
    private var offlineMode = false
    private var sectionNames: String = ""
    private var sectionFiles: String = ""

    companion object {
        /**
         * Text for the purchase prompt, passed to getLocalizedWord as its second argument
         * alongside the EXTRA_IAP_REQUIRED_MAP key.
         */
        const val defaultInAppProductRequiredTitle: String =
            "Um die deutsche Karte anzuzeigen, benötigen Sie den entsprechenden In-App-Kauf."
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_extra_content)

        localizationManager = LocalizationManager(this)

        setLocalizations()
        setStatusBarColor()

        ownsProduct = intent.extras!!.getBoolean("results_extra_content_OWNED")
        sectionNames = intent.extras!!.getString("image-extra-content-names-key") ?: ""
        sectionFiles = intent.extras!!.getString("image-extra-content-key") ?: ""
        // Read only once here, so changing the offline preference while this screen is open has no
        // effect until the activity is recreated.
        offlineMode = PrefsManager(this).getBool(
            "PREF_CONTENT_OFFLINE"
        )

        findViewById<ImageButton>(R.id.back).setOnClickListener {
            finish()
        }

        // The values 1 and 2 are Content.Extra and Content.Main, so owners open on the extra
        // image. The listener is attached only afterwards, so this call notifies nobody, and
        // setImageFileAtPosition is then called directly to load the first image.
        findViewById<CustomSegement>(R.id.segmented_view).setSegmentedPosition(if (ownsProduct) 1 else 2)
        findViewById<CustomSegement>(R.id.segmented_view).segmentedPositionChangeListener = this
        setImageFileAtPosition(if (ownsProduct) 1 else 2)

        // In-App-Purchases
        findViewById<Button>(R.id.btn_purchase).setOnClickListener {
            startActivity(Intent(this, InAppProductsActivity::class.java))
        }



        val nameMain: String? = localizationManager.getLocalizedWord(
            "MAPS_TOGGLE_MAIN"
        )

        val nameExtra: String? = localizationManager.getLocalizedWord(
            "MAPS_TOGGLE_EXTRA"
        )

        // The titles are replaced only when both words exist and the main one is non-empty;
        // otherwise the layout's own button texts stay.
        if ((nameMain != null) && (nameExtra != null) && nameMain.isNotEmpty()) {
            findViewById<CustomSegement>(R.id.segmented_view).setTitles(nameMain, nameExtra)
        }
    }

    private fun setLocalizations() {
        findViewById<CustomFontTextView>(R.id.tv_requires_purchase).text =
            localizationManager.getLocalizedWord(
                "EXTRA_IAP_REQUIRED_MAP",
                defaultInAppProductRequiredTitle
            )
    }

    @Suppress("DEPRECATION")
    private fun setStatusBarColor() {
        val window = this@ImageZoomExtraContentActivity.window
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.BLACK
    }

    /**
     * Parses sectionFiles as parts joined by "+++", each of the form label:path. A part containing
     * "main:" sets the main path, any other part sets the extra path, and the value taken is the
     * text between the first and second colon. For "main:maps/a.png+++extra:maps/b.png", false
     * gives "maps/a.png" and true gives "maps/b.png". A later part of the same kind overwrites an
     * earlier one, a missing kind yields "", and a part with no colon throws.
     */
    private fun getSectionFile(getExtraContent: Boolean): String {
        var mainContent = ""
        var extraContent = ""

        if (sectionFiles.isNotEmpty()) {
            val subSet = sectionFiles.split("+++")

            subSet.forEach { subSetPart ->
                if (subSetPart.contains("main:")) {
                    mainContent = subSetPart.split(":")[1]
                } else {
                    extraContent = subSetPart.split(":")[1]
                }
            }


            return if (getExtraContent) {
                extraContent
            } else mainContent
        }
        return ""
    }


    private fun setImageFileAtPosition(position: Int) {
        var imageFile = ""
        // Both views are reset to the image-visible state first, so switching from a locked extra
        // segment back to main hides the purchase prompt again.
        this.findViewById<LinearLayout>(R.id.action_required_layout).visibility = View.GONE
        this.findViewById<ZoomageView>(R.id.imageZoom).visibility = View.VISIBLE

        // Every value other than Main is treated as Extra.
        when (position) {
            CustomSegement.Content.Main -> {

                imageFile = getSectionFile(false)
            }
            else -> {

                // Without the product, the prompt replaces the image and imageFile stays empty.
                if (ownsProduct) {
                    imageFile = getSectionFile(true)
                } else {
                    this.findViewById<ZoomageView>(R.id.imageZoom).visibility = View.GONE
                    this.findViewById<LinearLayout>(R.id.action_required_layout).visibility =
                        View.VISIBLE
                }
            }
        }
        // Offline mode decodes a bitmap synchronously and keeps the previous image if that yields
        // null. Online mode builds a gs reference by appending the path to the bucket string and
        // lets GlideApp load it asynchronously.
        if (offlineMode) {
            val currentImage = OfflineDataFetcher(this).getOfflineBitmap(imageFile)
            currentImage?.let {
                this.findViewById<ZoomageView>(R.id.imageZoom).setImageBitmap(it)
            }
        } else {
            val storage = FirebaseStorage.getInstance()
            val gsReference = storage.getReferenceFromUrl(
                "${getString(R.string.firebase_content_bucket)}${imageFile}"
            )
            GlideApp.with(this)
                .load(gsReference)
                .into(this.findViewById<ZoomageView>(R.id.imageZoom))
        }
    }

    /**
     * CustomSegement calls this on every selection, both from taps and from setSegmentedPosition,
     * once this activity is registered as its listener.
     */
    override fun onSegmentedPositionChanged(position: Int) {
        setImageFileAtPosition(position)
    }
}
