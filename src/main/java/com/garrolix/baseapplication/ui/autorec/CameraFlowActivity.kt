package com.garrolix.baseapplication.ui.autorec

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.ActivityCameraFlowBinding
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager

/**
 * Recognition from a photo: the camera preview's picture (btn_camera) or an image from the
 * gallery goes, scaled to the model's input size, to SpeciesClassifier and then to the results.
 */
class CameraFlowActivity : AppCompatActivity() {

    companion object {
        const val pickImageRequestCode = 1113
    }

    private lateinit var binding: ActivityCameraFlowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val localizationManager = LocalizationManager(this)
        binding.tvInstructions.text = localizationManager.getLocalizedWord("AUTOREC_CAMERA_INSTRUCTIONS")
        binding.tvCameraRoll.text = localizationManager.getLocalizedWord("GALLERY_TITLE")
        binding.tvSoundRecognition.text = localizationManager.getLocalizedWord("CALL")
        listOf(binding.cropperLayout, binding.cropviewImage, binding.confirmCropLayout, binding.btnCrop, binding.tvCropInstructions,
            binding.sbZoomControl).forEach { it.visibility = View.GONE }

        binding.btnBack.setOnClickListener { finish() }
        binding.btnCamera.setOnClickListener { binding.cameraView.bitmap?.let { recognise(it) } }
        binding.cameraRollImage.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), pickImageRequestCode)
        }
        binding.btnSoundAutoRec.setOnClickListener {
            PrefsManager(this).writeBool(PrefsManager.AI_PREFER_AUDIO_CLASSIFICATION, true)
            startActivity(Intent(this, MicFlowActivity::class.java))
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && uri != null) {
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.let { recognise(it) }
        }
    }

    private fun recognise(image: Bitmap) {
        val input = Bitmap.createScaledBitmap(image, resources.getInteger(R.integer.tf_img_width), resources.getInteger(R.integer.tf_img_height), true)
        TFResultsActivity.start(this, input, SpeciesClassifier().recognise(input))
    }
}
