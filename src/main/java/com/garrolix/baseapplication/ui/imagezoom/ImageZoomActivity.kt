/*
 * Shows one image full screen in a zoomable view, choosing its source from the launch intent's
 * extras in a fixed order. The splash image is used when the splash flag is set; otherwise it
 * tries a snapped photo, then an asset path, then a remote Firebase Storage key, then a local key
 * read through OfflineDataFetcher. Only the first source present is used, and if none is present
 * the view stays empty. Bitmaps are decoded synchronously and set directly, while the remote image
 * is loaded asynchronously by Glide.
 */
package com.garrolix.baseapplication.ui.imagezoom

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import com.jsibbold.zoomage.ZoomageView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.OfflineDataFetcher
import com.garrolix.baseapplication.ui.base.BaseActivity
import com.garrolix.baseapplication.util.PrefsManager
import java.io.IOException
import java.io.InputStream

class ImageZoomActivity : BaseActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_image_zoom)
        // Paints the status bar black first. The splash branch calls this again with the splash
        // color, and the later call wins.
        setStatusBarColor()

        // Every extras read uses !!, so the activity must be started with an extras bundle. A
        // missing boolean reads as false and a missing string as null.
        val showSplash = intent.extras!!.getBoolean("settings-show-splash-arg")
        val imageAsset = intent.extras!!.getString("image-assets-key")
        val snappedPhoto = intent.extras!!.getString("snapped-photo-arg")
        val coverImageRemoteKey = intent.extras!!.getString("image-remote-key")
        val coverImageLocalKey = intent.extras!!.getString("image-local-key")

        findViewById<ImageButton>(R.id.back).setOnClickListener {
            finish()
        }

        if (showSplash) {
            val prefsManager = PrefsManager(this)
            findViewById<LinearLayout>(R.id.background).setBackgroundColor(
                getColor(R.color.splash_screen_background_color)
            )
            setStatusBarColor(getColor(R.color.splash_screen_background_color))

            // With this switch on, a bundled asset replaces the per-locale drawable, and a failed
            // decode leaves the view empty.
            if (getSwitchValue(R.bool.appHasDifferentCoverImgAsSplash)) {

                getImageFromAssets("default_splash.png")?.let {
                    this.findViewById<ZoomageView>(R.id.imageZoom).setImageBitmap(
                        it
                    )
                }
            } else {
                // Only the exact stored value "de" picks the splash_de drawable; any other locale,
                // or none, falls back to splash_en.
                if (prefsManager.getString("PREF_CURRENT_UI_LOCALE") == "de") {
                    this.findViewById<ZoomageView>(R.id.imageZoom).setImageResource(
                        R.drawable.splash_de
                    )
                } else {
                    this.findViewById<ZoomageView>(R.id.imageZoom).setImageResource(
                        R.drawable.splash_en
                    )
                }
            }

        } else {
            //snapped photo, from storage or from a content uri
            if (snappedPhoto != null) {
                var imageStoragePath = snappedPhoto
                // Tries the string as a stored image path first. Only when that yields null does
                // the elvis fall back to parsing the same string as a content URI.
                val currentImage = imageStoragePath!!.let { image ->
                    //from saved bitmap
                    getImageFromStorage(image)
                } ?: run {
                    //from taken image
                    getBitmapFromContentUri(Uri.parse(imageStoragePath))
                }
                currentImage?.let {
                    this.findViewById<ZoomageView>(R.id.imageZoom).setImageBitmap(
                        it
                    )
                }
            } else {
                if (imageAsset != null) {
                    //image from assets
                    var currentImage = getImageFromAssets(imageAsset)
                    currentImage?.let {
                        this.findViewById<ZoomageView>(R.id.imageZoom).setImageBitmap(
                            it
                        )
                    }
                } else {
                    //get cover images from remote or local
                    if (coverImageRemoteKey != null) {
                        val storage = FirebaseStorage.getInstance()
                        // The key is appended to the bucket string as-is, with no separator added,
                        // so the two must join into a valid gs reference.
                        val gsReference = storage.getReferenceFromUrl(
                            "${getString(R.string.firebase_content_bucket)}${coverImageRemoteKey}"
                        )

                        Glide.with(this)
                            .load(gsReference)
                            .into(this.findViewById<ZoomageView>(R.id.imageZoom))

                    } else {
                        if (coverImageLocalKey != null) {
                            val currentImage =
                                OfflineDataFetcher(this).getOfflineBitmap(coverImageLocalKey)
                            currentImage?.let {
                                this.findViewById<ZoomageView>(R.id.imageZoom).setImageBitmap(
                                    it
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun setStatusBarColor(color: Int = Color.BLACK) {
        val window = this@ImageZoomActivity.window
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    private fun getImageFromAssets(filePath: String): Bitmap? {
        val filePath = filePath.replace("file:///android_asset/", "")


        var bitmap: Bitmap? = null
        // An IOException, such as a missing asset, is swallowed and null is returned. decodeStream
        // itself returns null for data it cannot decode, and use closes the stream either way.
        try {
            val inputStream: InputStream = assets.open(filePath)
            bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

        } catch (exception: IOException) {
        }
        return bitmap
    }

}
