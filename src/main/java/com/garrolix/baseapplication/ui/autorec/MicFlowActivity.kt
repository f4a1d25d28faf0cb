/*
 * Records the microphone on the main thread and draws the sound as it arrives. A Handler-posted
 * reader pulls 16-bit mono samples without blocking. Each time its buffer fills, the buffer is cut
 * into FFT frames, and the frames are appended as one bitmap piece to the growing spectrogram
 * while the timer advances. Recording starts from the record button once RECORD_AUDIO is granted,
 * and it stops on the same button or in onPause. If a spectrogram was made, the controls then
 * switch to Analyse and Record again. Analyse scales the image, classifies it and opens the
 * results; the photo button switches to camera recognition.
 */
package com.garrolix.baseapplication.ui.autorec

import android.annotation.SuppressLint
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.ActivityMicFlowBinding
import com.garrolix.baseapplication.ui.webview.WebviewActivity
import com.garrolix.baseapplication.util.BitmapManager
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.audio.FFT
import kotlin.math.log10

/**
 * Recognition from a recording: the microphone's samples become a rolling spectrogram (FFT frames
 * of fftSize samples, time left to right, high frequencies on top). Analyse scales it to the
 * model's input size for SpeciesClassifier and opens the results.
 */
class MicFlowActivity : AppCompatActivity() {

    companion object {
        /**
         * With 22050 Hz and 256-sample frames, each of the 128 bins spans 22050 / 256 ≈ 86 Hz, so
         * the image covers 0 to 11025 Hz.
         */
        const val sampleRate = 22050
        const val fftSize = 256
        /** Frames drawn at once (about 0.2 s). */
        const val framesPerPiece = 16
        const val maxSpectrogramWidth = 2000
        /**
         * Milliseconds between reads, as passed to postDelayed.
         */
        private const val readInterval = 20L
        private const val recordRequestCode = 1114
    }

    private lateinit var binding: ActivityMicFlowBinding
    private lateinit var localizationManager: LocalizationManager
    private val colorConfig = SpectroColorConfig(0, 0, 0, 255, 255, 255)
    private val handler = Handler(Looper.getMainLooper())
    private var audioRecord: AudioRecord? = null
    /**
     * Holds one piece, 256 × 16 = 4096 samples. Several runs of reader fill it before it is drawn.
     */
    private val buffer = ShortArray(fftSize * framesPerPiece)
    /**
     * filled counts the samples now in buffer. samplesRecorded counts only samples of finished
     * pieces, so the timer moves in steps of one piece.
     */
    private var filled = 0
    private var samplesRecorded = 0L
    /**
     * Null until the first piece arrives, and set back to null by Record again or a new recording.
     * Analyse and the switch of controls in stopRecording depend on it.
     */
    private var spectrogram: Bitmap? = null

    private val reader = object : Runnable {
        override fun run() {
            // Once stopRecording clears audioRecord, the run returns without reposting, which ends
            // the loop.
            val record = audioRecord ?: return
            // Non-blocking reads return at once with whatever is there, possibly nothing, so the
            // main thread never waits. The count asked for is what remains of buffer, so filled
            // never passes its size and the equality check below can fire. Negative error codes
            // are ignored by the read > 0 check.
            val read = record.read(buffer, filled, buffer.size - filled, AudioRecord.READ_NON_BLOCKING)
            if (read > 0) filled += read
            if (filled == buffer.size) {
                addSpectrogramPiece(buffer)
                samplesRecorded += filled
                filled = 0
                // Whole seconds from drawn samples: 27 pieces are 110592 samples, and 110592 /
                // 22050 = 5, shown as 0:05.
                val seconds = samplesRecorded / sampleRate
                binding.tvTimer.text = "%d:%02d".format(seconds / 60, seconds % 60)
            }
            // Reposted on every run, whether or not a piece was drawn.
            handler.postDelayed(this, readInterval)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMicFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        localizationManager = LocalizationManager(this)
        binding.toolbarTitle.text = localizationManager.getLocalizedWord("FUNC_AUTO_REC")
        binding.tvInstructions.text = localizationManager.getLocalizedWord("AUTOREC_MIC_INSTRUCTIONS")
        binding.tvImageRecognition.text = localizationManager.getLocalizedWord("PHOTO")
        binding.btnAnalyze.text = localizationManager.getLocalizedWord("AUTOREC_ANALYZE")
        binding.btnReturnToRecord.text = localizationManager.getLocalizedWord("AUTOREC_RECORD_AGAIN")
        // The rotate button and its label are hidden here, and nothing in this activity shows them
        // again.
        listOf(binding.btnRotate, binding.tvRotation).forEach { it.visibility = View.GONE }
        showRecordControls(true)

        binding.back.setOnClickListener { finish() }
        binding.tips.setOnClickListener {
            startActivity(Intent(this, WebviewActivity::class.java)
                .putExtra("html-title", getString(R.string.premium_ai_audiorec_instructions_title))
                .putExtra("html-arg", getString(R.string.premium_ai_audiorec_instructions_file)))
        }
        binding.btnRecord.setOnClickListener {
            // A non-null audioRecord means a recording is running, so the button toggles. Without
            // the permission it asks for it, and onRequestPermissionsResult starts the recording
            // if granted.
            if (audioRecord != null) stopRecording()
            else if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) startRecording()
            else requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), recordRequestCode)
        }
        binding.btnReturnToRecord.setOnClickListener {
            spectrogram = null
            binding.spectrogram.setImageResource(R.drawable.spectro_scale)
            showRecordControls(true)
        }
        // Does nothing while there is no spectrogram. The scaled copy, not the full image, is both
        // classified and passed on as the shown input.
        binding.btnAnalyze.setOnClickListener {
            spectrogram?.let {
                val input = Bitmap.createScaledBitmap(it, resources.getInteger(R.integer.tf_img_width_audio),
                    resources.getInteger(R.integer.tf_img_height_audio), true)
                TFResultsActivity.start(this, input, SpeciesClassifier(this).recognise(input))
            }
        }
        binding.btnImageRec.setOnClickListener {
            // Stores false under AI_PREFER_AUDIO_CLASSIFICATION, then opens the camera screen and
            // closes this one.
            PrefsManager(this).writeBool(PrefsManager.AI_PREFER_AUDIO_CLASSIFICATION, false)
            startActivity(Intent(this, CameraFlowActivity::class.java))
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, as RECORD_AUDIO is the only permission asked for.
        if (requestCode == recordRequestCode && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) startRecording()
    }

    override fun onPause() {
        // Leaving the screen ends the recording. If a piece was drawn, the Analyse controls are
        // showing on return.
        stopRecording()
        super.onPause()
    }

    private fun showRecordControls(record: Boolean) {
        binding.btnRecord.visibility = if (record) View.VISIBLE else View.GONE
        binding.btnAnalyze.visibility = if (record) View.GONE else View.VISIBLE
        binding.btnReturnToRecord.visibility = if (record) View.GONE else View.VISIBLE
    }

    /**
     * Reached only after checkSelfPermission or the permission result has reported RECORD_AUDIO
     * granted.
     */
    @SuppressLint("MissingPermission")
    private fun startRecording() {
        val minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // The platform buffer holds at least one piece in bytes, 4096 samples × 2 bytes = 8192, or
        // the platform minimum if that is larger.
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, maxOf(minBuffer, buffer.size * 2))
        record.startRecording()
        audioRecord = record
        // Each recording starts a fresh spectrogram and counters. The timer text keeps its old
        // value until the first piece is drawn.
        spectrogram = null
        filled = 0
        samplesRecorded = 0
        handler.post(reader)
    }

    private fun stopRecording() {
        val record = audioRecord ?: return
        // Callbacks are removed before stop and release, so reader never reads a released record.
        // Samples short of a full piece are dropped, so a recording under 4096 samples leaves
        // spectrogram null and the record controls up.
        handler.removeCallbacks(reader)
        record.stop()
        record.release()
        audioRecord = null
        if (spectrogram != null) showRecordControls(false)
    }

    /** One column per frame: the power of each of the fftSize / 2 bins in dB, scaled to 0..1 for the colours. */
    private fun addSpectrogramPiece(samples: ShortArray) {
        // 4096 samples give 16 frames of 256. Frame t fills column t of data, and bin f fills row
        // f.
        val frames = samples.size / fftSize
        val data = Array(fftSize / 2) { DoubleArray(frames) }
        val fft = FFT()
        for (t in 0 until frames) {
            fft.process(DoubleArray(fftSize) { samples[t * fftSize + it].toDouble() })
            // The power is re² + im² of bin f. Adding 1 keeps silence at 0 dB instead of minus
            // infinity; for example, power 99 gives 10 × log10(100) = 20 dB.
            for (f in 0 until fftSize / 2) data[f][t] = 10 * log10(fft.real[f] * fft.real[f] + fft.imag[f] * fft.imag[f] + 1.0)
        }
        // Each piece's data is rescaled by itself, not against earlier pieces, then coloured black
        // for 0 and white for 1.
        val piece = BitmapManager.spectroArrayToBitmap(BitmapManager.rescaleArray(data, 0, 1), colorConfig)
        // The first piece becomes the spectrogram. Later pieces are merged onto it, with
        // maxSpectrogramWidth passed along.
        spectrogram = spectrogram?.let { BitmapManager.mergeSpectroBitmaps(it, piece, maxSpectrogramWidth) } ?: piece
        binding.spectrogram.setImageBitmap(spectrogram)
    }
}
