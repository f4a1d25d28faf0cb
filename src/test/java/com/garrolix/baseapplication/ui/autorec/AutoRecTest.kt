package com.garrolix.baseapplication.ui.autorec

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.ui.MainActivity
import com.garrolix.baseapplication.ui.monograph.MonographActivity
import com.garrolix.baseapplication.ui.products.InAppProductsActivity
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlin.math.PI
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoRecTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun localization() = LocalizationManager(context).getUILocalization(DatabaseSingleton.getInstance(context), "en_GB")

    @After
    fun silence() {
        ShadowAudioRecord.clearSource()
        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS, listOf())
    }

    private fun main(): MainActivity {
        MainActivity.informationalPopupsDisplayed = true
        PrefsManager(context).writeBool(PrefsManager.ON_BOARDING_DISPLAYED, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(context).clearNextStartedActivities()
        return main
    }

    private fun aiButtonOpens(main: MainActivity): Intent {
        main.findViewById<View>(R.id.action_ai_functions).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(context).nextStartedActivity
    }

    @Test
    fun theAiButtonOpensTheProductsScreenUntilPaidThenThePreferredFlow() {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val products = aiButtonOpens(main())
        assertEquals(InAppProductsActivity::class.java.name, products.component!!.className)
        assertEquals(7, products.getIntExtra("iap_product_id", -1))

        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS,
            listOf(Purchase(listOf("sample.autorec"), Purchase.PurchaseState.PURCHASED, true, "token")))
        val paid = main()
        assertEquals(CameraFlowActivity::class.java.name, aiButtonOpens(paid).component!!.className)
        PrefsManager(context).writeBool(PrefsManager.AI_PREFER_AUDIO_CLASSIFICATION, true)
        assertEquals(MicFlowActivity::class.java.name, aiButtonOpens(paid).component!!.className)
    }

    /** The results screen the flow opened, laid out. */
    private fun results(from: Activity): RecyclerView {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(TFResultsActivity::class.java.name, intent.component!!.className)
        val list = Robolectric.buildActivity(TFResultsActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.results_recycler)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun aRecordedToneShowsAsItsBandInTheSpectrogram() {
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A tone in FFT bin 32 (about 2756 Hz).
        val bin = 32
        var n = 0L
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                for (i in 0 until size) audioData[offset + i] = (10000 * sin(2 * PI * bin * n++ / MicFlowActivity.fftSize)).toInt().toShort()
                return size
            }
        })
        val activity = Robolectric.buildActivity(MicFlowActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_record).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        activity.findViewById<View>(R.id.btn_record).performClick()

        val spectrogram = (activity.findViewById<ImageView>(R.id.spectrogram).drawable as BitmapDrawable).bitmap
        assertEquals(MicFlowActivity.fftSize / 2, spectrogram.height)
        assertTrue(spectrogram.width >= 2 * MicFlowActivity.framesPerPiece && spectrogram.width % MicFlowActivity.framesPerPiece == 0)
        for (x in 0 until spectrogram.width) {
            val column = (0 until spectrogram.height).map { Color.red(spectrogram.getPixel(x, it)) }
            assertEquals(spectrogram.height - 1 - bin, column.indexOf(column.max()))
            assertEquals(Color.WHITE, spectrogram.getPixel(x, spectrogram.height - 1 - bin))
            assertTrue(column.filterIndexed { y, _ -> y != spectrogram.height - 1 - bin }.all { it < 64 })
        }

        activity.findViewById<View>(R.id.btn_analyze).performClick()
        val snapshot = results(activity).findViewHolderForAdapterPosition(0)!!.itemView
        val input = (snapshot.findViewById<ImageView>(R.id.snapped_photo).drawable as BitmapDrawable).bitmap
        assertEquals(128, input.width)
        assertEquals(128, input.height)
    }

    @Test
    fun aGalleryPhotoGoesToTheRecogniserWhichRecognisesNothing() {
        val activity = Robolectric.buildActivity(CameraFlowActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.cameraRollImage).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val photo = Uri.parse("content://media/photo.png")
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        shadowOf(context.contentResolver).registerInputStream(photo, png.toByteArray().inputStream())
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))

        val snapshot = results(activity).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("No species recognised.", snapshot.findViewById<TextView>(R.id.section_title).text)
        assertEquals(224, (snapshot.findViewById<ImageView>(R.id.snapped_photo).drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun aRecognisedSpeciesOpensItsPage() {
        val flow = Robolectric.buildActivity(CameraFlowActivity::class.java).setup().get()
        TFResultsActivity.start(flow, Bitmap.createBitmap(224, 224, Bitmap.Config.ARGB_8888), listOf("Genus beta" to 0.87f))
        val row = results(flow).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Genus beta (87 %)", row.findViewById<TextView>(R.id.name_two_sm).text)
        row.performClick()
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MonographActivity::class.java.name, page.component!!.className)
        assertEquals(2, page.getParcelableExtra<SpecieItem>("specie-arg")!!.id)
    }
}
