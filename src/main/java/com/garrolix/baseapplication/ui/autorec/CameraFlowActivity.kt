/*
 * Wires the photo-recognition screen in onCreate: localized labels, button handlers, and an
 * asynchronous bind of the back-camera preview. A camera snapshot and a gallery pick both end in
 * crop, which shows the cropper over the screen. The cropper's Done button hides it and hands the
 * cropped bitmap to recognise. The sound button stores the audio preference, opens MicFlowActivity
 * and finishes this one, so Back does not return here.
 */
package com.garrolix.baseapplication.ui.autorec

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.ActivityCameraFlowBinding
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import timber.log.Timber

/**
 * Recognition from a photo: the back camera's preview picture (btn_camera) or an image from the
 * gallery goes into the cropper; the cropped image goes, scaled to the model's input size, to
 * SpeciesClassifier and then to the results.
 */
class CameraFlowActivity : AppCompatActivity() {

    companion object {
        /**
         * onActivityResult matches this code to pick out the gallery's reply.
         */
        const val pickImageRequestCode = 1113
    }

    private lateinit var binding: ActivityCameraFlowBinding
    /** The back camera once bound to the preview; the zoom bar drives it. */
    var camera: Camera? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val localizationManager = LocalizationManager(this)
        binding.tvInstructions.text = localizationManager.getLocalizedWord("AUTOREC_CAMERA_INSTRUCTIONS")
        binding.tvCameraRoll.text = localizationManager.getLocalizedWord("GALLERY_TITLE")
        binding.tvSoundRecognition.text = localizationManager.getLocalizedWord("CALL")
        binding.tvCropInstructions.text = getString(R.string.crop_title)
        binding.btnCrop.text = localizationManager.getLocalizedWord("DONE")

        binding.btnBack.setOnClickListener { finish() }
        // The preview's bitmap is null until a frame is shown, so a tap before then does nothing.
        binding.btnCamera.setOnClickListener { binding.cameraView.bitmap?.let { crop(it) } }
        binding.btnCrop.setOnClickListener {
            binding.cropperLayout.visibility = View.GONE
            // If the cropper has no cropped image, it just closes and nothing is recognised.
            binding.cropviewImage.croppedImage?.let { recognise(it) }
        }
        binding.sbZoomControl.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Linear zoom runs from 0 to 1, so progress 25 on a bar with max 100 asks for
                // 0.25; before binding, camera is null and the call is skipped.
                camera?.cameraControl?.setLinearZoom(progress.toFloat() / seekBar.max)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.cameraRollImage.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), pickImageRequestCode)
        }
        binding.btnSoundAutoRec.setOnClickListener {
            PrefsManager(this).writeBool(PrefsManager.AI_PREFER_AUDIO_CLASSIFICATION, true)
            startActivity(Intent(this, MicFlowActivity::class.java))
            finish()
        }
        val cameraProvider = ProcessCameraProvider.getInstance(this)
        // Runs on the main thread once the provider is ready; binding to this activity's lifecycle
        // starts and stops the camera along with the activity.
        cameraProvider.addListener({
            try {
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(binding.cameraView.surfaceProvider) }
                camera = cameraProvider.get().bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview)
            } catch (e: Exception) {
                // No usable back camera: the gallery still works.
                Timber.e(e)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Cancelled picks and other request codes are ignored.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && uri != null) {
            // A failed decode yields null and skips the cropper; use closes the stream in both
            // cases.
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.let { crop(it) }
        }
    }

    private fun crop(photo: Bitmap) {
        binding.cropviewImage.setImageBitmap(photo)
        binding.cropperLayout.visibility = View.VISIBLE
    }

    private fun recognise(image: Bitmap) {
        // Scaling to the resource width and height ignores aspect ratio: an 800×400 crop with a
        // 200×200 input becomes 200×200 and loses its 2:1 shape.
        val input = Bitmap.createScaledBitmap(image, resources.getInteger(R.integer.tf_img_width), resources.getInteger(R.integer.tf_img_height), true)
        TFResultsActivity.start(this, input, SpeciesClassifier(this).recognise(input))
    }
}
