/*
 * Robolectric tests of the recognition features: how the AI button routes by purchase and
 * preference, the camera flow's camera binding and zoom, the microphone flow's spectrogram, the
 * gallery pick and crop, and the results screen with its links to species pages and sightings. The
 * helpers chain together. main() opens a main screen with no popups, aiButtonOpens returns the
 * intent the AI action starts, and recognise builds the camera flow from that intent with a faked
 * subscription, then picks and crops a photo. results() lays out the TFResultsActivity the flow
 * started. @Before and @After reset the shared locale, audio, billing and camera state, and
 * waitFor polls the main looper until background work finishes.
 */
package com.garrolix.baseapplication.ui.autorec

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Looper
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.persistence.sightings.SightingsDatabase
import com.garrolix.baseapplication.ui.MainActivity
import com.garrolix.baseapplication.ui.list.GridActivity
import com.garrolix.baseapplication.ui.monograph.MonographActivity
import com.garrolix.baseapplication.ui.monograph.MonographActivityFragment
import com.garrolix.baseapplication.ui.products.InAppProductsActivity
import com.garrolix.baseapplication.ui.sightings.SightingsActivity
import com.garrolix.baseapplication.ui.webview.WebviewActivity
import com.garrolix.baseapplication.util.BitmapManager
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import kotlin.math.PI
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoRecTest {

    private val context = RuntimeEnvironment.getApplication()

    /** What the splash leaves behind: UI language and name languages. */
    @Before
    fun localization() {
        // Runs before every test so that names and UI strings come from the same locale set
        // whichever test runs first; the name-locale string is stored as written.
        PrefsManager(context).writeString(PrefsManager.CURRENT_UI_LOCALE, "en_GB")
        PrefsManager(context).setSpecieNameLocales("de:de,en_GB,la|en_GB:en_GB,de,la")
        LocalizationManager(context).getUILocalization(DatabaseSingleton.getInstance(context), "en_GB")
    }

    @After
    fun silence() {
        // Tests share the process, so the fake microphone source, the test purchases and the
        // camera provider are cleared here; otherwise a later test would inherit a paid
        // subscription or a bound camera. The get() blocks until the provider has shut down.
        ShadowAudioRecord.clearSource()
        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS, listOf())
        ProcessCameraProvider.shutdown().get()
    }

    private fun main(): MainActivity {
        // Marks the informational popups and onboarding as already shown, so no dialog or
        // onboarding screen covers the main screen.
        MainActivity.informationalPopupsDisplayed = true
        PrefsManager(context).writeBool(PrefsManager.ON_BOARDING_DISPLAYED, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the main screen's posted startup work run for 100 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Drops any activity the startup launched, so that the next nextStartedActivity is the one
        // the test triggers.
        shadowOf(context).clearNextStartedActivities()
        return main
    }

    private fun aiButtonOpens(main: MainActivity): Intent {
        main.findViewById<View>(R.id.action_ai_functions).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns whatever the AI action launched: the products page, the camera flow or the
        // microphone flow, depending on purchases and preferences.
        return shadowOf(context).nextStartedActivity
    }

    /** The camera flow as the AI button opens it once recognition is paid, with the photo picked and its crop confirmed. */
    private fun recognise(photo: Bitmap): CameraFlowActivity {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        // A purchased subscription for the recognition product is what lets the AI button open the
        // camera flow instead of the products page.
        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS,
            listOf(Purchase(listOf("sample.autorec"), Purchase.PurchaseState.PURCHASED, true, "token")))
        // The flow is built from the intent the AI button really produced, so the test also covers
        // the extras that intent carries.
        val flow = Robolectric.buildActivity(CameraFlowActivity::class.java, aiButtonOpens(main())).setup().get()
        pick(flow, photo)
        // Confirming the crop sends the cropped image to recognition, which starts the results
        // screen that results() then reads.
        flow.findViewById<View>(R.id.btn_crop).performClick()
        return flow
    }

    /** Saves the quick sighting that the intent opens: it holds the recognition's photo. */
    private fun savesSightingWithPhoto(quickSighting: Intent, specie: Int) {
        val photo = File(quickSighting.getStringExtra("cropped-photo-arg")!!)
        // The quick sighting must point at the fixed cache file the recognition wrote, not at the
        // original gallery photo.
        assertEquals(File(context.cacheDir, "tf_input.png"), photo)
        Robolectric.buildActivity(SightingsActivity::class.java, quickSighting).setup().get().findViewById<View>(R.id.btn_save).performClick()
        val db = SightingsDatabase.getInstance(context).openHelper.readableDatabase
        // Joins each sighting to its images and keeps only those for the given species, so the
        // count checks one sighting with one photo for it.
        val sql = "SELECT filename FROM sightings JOIN sighting_images ON sightingId = sightings.id WHERE monographId = $specie"
        // Saving runs off the main thread, so the row count is polled until it reaches exactly
        // one.
        waitFor { db.query(sql).use { it.count } == 1 }
        // The stored image lives in filesDir under the recorded filename and must equal the cached
        // cropped photo byte for byte.
        db.query(sql).use { it.moveToFirst(); assertTrue(File(context.filesDir, it.getString(0)).readBytes().contentEquals(photo.readBytes())) }
    }

    @Test
    fun theAiButtonOpensTheProductsScreenUntilPaidThenThePreferredFlow() {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val products = aiButtonOpens(main())
        // Before any purchase the AI button opens the products page, on product id 7.
        assertEquals(InAppProductsActivity::class.java.name, products.component!!.className)
        assertEquals(7, products.getIntExtra("iap_product_id", -1))

        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS,
            listOf(Purchase(listOf("sample.autorec"), Purchase.PurchaseState.PURCHASED, true, "token")))
        val paid = main()
        assertEquals(CameraFlowActivity::class.java.name, aiButtonOpens(paid).component!!.className)
        // With the subscription active, the audio preference alone decides between the camera flow
        // and the microphone flow.
        PrefsManager(context).writeBool(PrefsManager.AI_PREFER_AUDIO_CLASSIFICATION, true)
        assertEquals(MicFlowActivity::class.java.name, aiButtonOpens(paid).component!!.className)
    }

    /** The results screen the flow opened, laid out. */
    private fun results(from: Activity): RecyclerView {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(TFResultsActivity::class.java.name, intent.component!!.className)
        val list = Robolectric.buildActivity(TFResultsActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.results_recycler)
        // A RecyclerView binds no view holders until it is measured and laid out, so it is given a
        // 1080×1920 size here. Without this, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun waitFor(check: () -> Boolean) {
        // Polls up to 300 times with 20 ms sleeps, about 6 s in total. If the check never passes
        // it returns without failing, and the caller's next assertion reports the problem.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theBackCameraIsBoundToThePreviewAndTheZoomBarZoomsIt() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val sizes = StreamConfigurationMapBuilder.newBuilder() // internal formats: JPEG (blob), PRIVATE, YUV
        // Both output sizes are offered in each of the three formats so that CameraX finds a
        // usable size for preview and capture.
        listOf(0x21, 0x22, 0x23).forEach { f -> listOf(Size(320, 240), Size(640, 480)).forEach { sizes.addOutputSize(f, it) } }
        mapOf(CameraCharacteristics.LENS_FACING to CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.SENSOR_ORIENTATION to 90,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL to CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED,
            CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM to 4f, CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE to Rect(0, 0, 640, 480),
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP to sizes.build()).forEach { (key, value) ->
            @Suppress("UNCHECKED_CAST") shadowOf(characteristics).set(key as CameraCharacteristics.Key<Any>, value)
        }
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(CameraFlowActivity::class.java).setup().get()
        // CameraX binds asynchronously, so the activity's camera field is polled until it is set.
        waitFor { activity.camera != null }
        val camera = activity.camera!!
        assertEquals(CameraSelector.LENS_FACING_BACK, camera.cameraInfo.lensFacing)
        // The overlay texts must be white over the camera preview.
        assertEquals(listOf(Color.WHITE, Color.WHITE, Color.WHITE), listOf(R.id.tv_instructions, R.id.tv_camera_roll, R.id.tv_sound_recognition)
            .map { activity.findViewById<TextView>(it).currentTextColor })
        // No frame reaches the preview in the host; the zoom bar's half way is the camera's linear zoom 0.5, ratio 1/(1 - 0.75 * 0.5).
        activity.findViewById<SeekBar>(R.id.sb_zoom_control).progress = 50
        // Setting progress to 50 does not change the zoom at once; the zoom state is polled until
        // it reports linear zoom 0.5.
        waitFor { camera.cameraInfo.zoomState.value?.linearZoom == 0.5f }
        // 1 / (1 − 0.75 × 0.5) = 1 / 0.625 = 1.6.
        assertEquals(1.6f, camera.cameraInfo.zoomState.value!!.zoomRatio, 0.001f)
    }

    @Test
    fun aRecordedToneShowsAsItsBandInTheSpectrogram() {
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A tone in FFT bin 32 (about 2756 Hz).
        val bin = 32
        // The sample counter lives outside the callback and keeps counting across reads, so the
        // sine continues smoothly from one buffer to the next.
        var n = 0L
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // Each sample is 10000 × sin(2π · bin · n / fftSize), so exactly bin cycles fall
                // in each FFT window and all the energy lands in that single bin. The amplitude
                // stays well inside the Short range.
                for (i in 0 until size) audioData[offset + i] = (10000 * sin(2 * PI * bin * n++ / MicFlowActivity.fftSize)).toInt().toShort()
                return size
            }
        })
        val activity = Robolectric.buildActivity(MicFlowActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_record).performClick()
        // The first click starts recording and the second stops it, with 100 ms of looper time
        // between them for frames to be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        activity.findViewById<View>(R.id.btn_record).performClick()

        val spectrogram = (activity.findViewById<ImageView>(R.id.spectrogram).drawable as BitmapDrawable).bitmap
        // One row per positive-frequency bin: fftSize / 2 rows.
        assertEquals(MicFlowActivity.fftSize / 2, spectrogram.height)
        // The width must be a whole number of pieces, and at least two of them.
        assertTrue(spectrogram.width >= 2 * MicFlowActivity.framesPerPiece && spectrogram.width % MicFlowActivity.framesPerPiece == 0)
        for (x in 0 until spectrogram.width) {
            val column = (0 until spectrogram.height).map { Color.red(spectrogram.getPixel(x, it)) }
            // Low frequencies are drawn at the bottom, so bin 32 sits at row height − 1 − 32. In
            // every column that row must be the brightest.
            assertEquals(spectrogram.height - 1 - bin, column.indexOf(column.max()))
            assertEquals(Color.WHITE, spectrogram.getPixel(x, spectrogram.height - 1 - bin))
            // Every other row must stay dark, with red below 64, so no energy leaks into
            // neighbouring bins.
            assertTrue(column.filterIndexed { y, _ -> y != spectrogram.height - 1 - bin }.all { it < 64 })
        }

        activity.findViewById<View>(R.id.btn_analyze).performClick()
        // Position 0 of the results list is the snapshot row, which shows the image that went to
        // the classifier.
        val snapshot = results(activity).findViewHolderForAdapterPosition(0)!!.itemView
        val input = (snapshot.findViewById<ImageView>(R.id.snapped_photo).drawable as BitmapDrawable).bitmap
        // Audio classification receives a 128×128 image made from the spectrogram.
        assertEquals(128, input.width)
        assertEquals(128, input.height)
    }

    @Test
    fun silenceMapsToTheFirstColourAndASameSizeResizeStaysUsable() {
        // An all-zero input, where min equals max, must map to 0.0 rather than NaN, so silence
        // takes the first colour.
        assertEquals(listOf(0.0, 0.0), BitmapManager.rescaleArray(arrayOf(doubleArrayOf(0.0, 0.0)), 0, 1)[0].toList())
        // copy(..., false) produces an immutable bitmap. Resizing it to its own size must still
        // return a bitmap that has not been recycled.
        val still = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false)
        assertFalse(BitmapManager.getResizedBitmap(still, 4, 4).isRecycled)
    }

    private fun asset(name: String) = context.assets.open("content/$name").use { BitmapFactory.decodeStream(it) }

    /** Picks the photo from the camera flow's gallery; it shows in the cropper, which is returned. */
    private fun pick(flow: Activity, photo: Bitmap): View {
        flow.findViewById<View>(R.id.cameraRollImage).performClick()
        // The gallery tap starts an activity for result, and the test answers it below with a
        // content URI.
        val pick = shadowOf(flow).nextStartedActivityForResult
        val uri = Uri.parse("content://media/photo.png")
        val png = ByteArrayOutputStream()
        photo.compress(Bitmap.CompressFormat.PNG, 100, png)
        // The fake content resolver serves the PNG bytes for that URI, which is how the flow reads
        // the picked photo.
        shadowOf(context.contentResolver).registerInputStream(uri, png.toByteArray().inputStream())
        shadowOf(flow).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A picked photo opens the cropper instead of going straight to recognition.
        assertEquals(View.VISIBLE, flow.findViewById<View>(R.id.cropper_layout).visibility)
        return flow.findViewById(R.id.cropview_image)
    }

    @Test
    fun aSpeciesPhotoRanksItFirstInTheLargeRowAndItsPageStoresASightingWithThePhoto() {
        // Position 1 is the top-ranked species, shown in the large layout with the snapshot and
        // small layouts hidden.
        val row = results(recognise(asset("sp2_a.jpg"))).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(R.id.snapshot, R.id.layout_lg, R.id.layout_sm).map { row.findViewById<View>(it).visibility })
        // The large row's second name is the Latin name followed by the score in brackets.
        assertTrue(row.findViewById<TextView>(R.id.name_two_lg).text.startsWith("Genus beta ("))
        row.performClick()
        val page = Robolectric.buildActivity(MonographActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        var sighting: Intent? = null
        // The click is repeated on every poll: until the species page is ready, it launches
        // nothing or another screen, so polling stops only when a SightingsActivity intent comes
        // back.
        waitFor { page.findViewById<View>(R.id.action_sighting).performClick(); sighting = shadowOf(context).nextStartedActivity; sighting?.component?.className == SightingsActivity::class.java.name }
        // Species 2 is the one whose sample photo was recognised.
        savesSightingWithPhoto(sighting!!, 2)
    }

    @Test
    fun aRowsAddToSightingsStoresASightingWithThePhoto() {
        // Position 2 is the first small row, a lower-ranked species.
        val row = results(recognise(asset("sp2_a.jpg"))).findViewHolderForAdapterPosition(2)!!.itemView
        row.findViewById<View>(R.id.addToSightingsSm).performClick()
        val sighting = shadowOf(context).nextStartedActivity
        val specie = sighting.getParcelableExtra<SpecieItem>("specie-arg")!!
        // The small row's second name begins with the Latin name of the species that the add
        // button passes on.
        assertTrue(row.findViewById<TextView>(R.id.name_two_sm).text.startsWith(specie.names["la"]!!))
        savesSightingWithPhoto(sighting, specie.id)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onTabletsATappedResultsSpeciesShowsBesideTheResults() {
        val list = results(recognise(asset("sp2_a.jpg")))
        // On sw600dp the tap opens the species inside the results activity instead of starting a
        // new activity.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = list.context as TFResultsActivity
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragment_tf_species).visibility)
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragment_tf_species) as MonographActivityFragment
        assertEquals(2, page.requireArguments().getParcelable<SpecieItem>("specie-arg")!!.id)
        // The pane keeps the cropped photo path so that it can be used for a sighting.
        assertEquals(File(context.cacheDir, "tf_input.png").path, page.croppedPhoto)
        // The pane's similar species open in their grid; home goes back to the main screen.
        page.requireView().findViewById<View>(R.id.action_similar_txt).performClick()
        assertEquals(GridActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.home).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCropWindowIsWhatGoesOnToRecognition() {
        // Species E's image with species C's in its top left quarter; a drag from the cropper's corner to its centre spans that quarter.
        val photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        // The photo is species E's image stretched to 640×480 with species C's image drawn over
        // the top-left 320×240 quarter.
        Canvas(photo).apply { drawBitmap(asset("sp5_a.jpg"), null, Rect(0, 0, 640, 480), null); drawBitmap(asset("sp3_a.jpg"), null, Rect(0, 0, 320, 240), null) }
        val flow = Robolectric.buildActivity(CameraFlowActivity::class.java).setup().get()
        val cropper = pick(flow, photo)
        // ACTION_DOWN at the cropper's corner followed by ACTION_UP at its centre makes the crop
        // window that quarter.
        cropper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        cropper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cropper.width / 2f, cropper.height / 2f, 0))
        flow.findViewById<View>(R.id.btn_crop).performClick()
        val list = results(flow)
        val input = (list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.snapped_photo).drawable as BitmapDrawable).bitmap
        // Photos go to recognition as 224-pixel-wide input.
        assertEquals(224, input.width)
        // Only the quarter was sent on, so species C (Genus gamma) ranks first, not E.
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.name_two_lg).text.startsWith("Genus gamma ("))
    }

    @Test
    fun aLockedVagrantIsNotListed() {
        val flow = Robolectric.buildActivity(CameraFlowActivity::class.java).setup().get()
        // Starts the results screen directly with two labels, so the ranking does not depend on
        // the classifier.
        TFResultsActivity.start(flow, Bitmap.createBitmap(224, 224, Bitmap.Config.ARGB_8888), listOf("Genus eta" to 0.9f, "Genus beta" to 0.87f))
        val list = results(flow)
        // Two items means the snapshot plus one species row: the 0.9 "Genus eta" is dropped and
        // only "Genus beta" is listed.
        assertEquals(2, list.adapter!!.itemCount)
        // The score 0.87 is shown as a whole percent.
        assertEquals("Genus beta (87 %)", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.name_two_lg).text)
    }

    @Test
    fun tipsOpenTheRecordingTipsPage() {
        val mic = Robolectric.buildActivity(MicFlowActivity::class.java).setup().get()
        mic.findViewById<View>(R.id.tips).performClick()
        // The tips button starts a WebviewActivity, which is built from that intent to check its
        // title and the page it loads.
        val page = Robolectric.buildActivity(WebviewActivity::class.java, shadowOf(mic).nextStartedActivity).setup().get()
        assertEquals("Recording tips", page.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals("file:///android_asset/audio_instructions.html", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The asset must exist and hold a list, so the page is not empty.
        assertTrue(context.assets.open("audio_instructions.html").reader().readText().contains("<li>"))
    }
}
