/*
 * Manages one downloadable content pack kept in the app's files directory. A download fetches the
 * file from Firebase Storage, then records its path, byte size and a set flag in PrefsManager.
 * Removal deletes the file and resets those three values. Both end in showState, which derives
 * every visible text and both layouts from the prefs and the file's presence.
 */
package com.garrolix.baseapplication.ui.settings

import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.ActivityOfflineDataBinding
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import com.google.firebase.storage.FirebaseStorage
import java.io.File

/** Downloads the offline content pack from the content server into the app's files, shows its state and removes it. */
class OfflineSettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOfflineDataBinding
    private lateinit var prefsManager: PrefsManager
    private lateinit var localizationManager: LocalizationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfflineDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefsManager = PrefsManager(this)
        localizationManager = LocalizationManager(this)

        binding.actionBack.setOnClickListener { finish() }
        binding.downloadData.setOnClickListener { downloadData() }
        binding.removeData.setOnClickListener { removeData() }
        showState()
    }

    /**
     * Each lookup passes an English default along with the key.
     */
    private fun word(key: String, defaultTo: String) = localizationManager.getLocalizedWord(key, defaultTo)

    private fun showState() {
        val pack = File(prefsManager.getString("PREF_DATA_OFFLINE_PATH_OBB") ?: "")
        // Needs both the flag and an existing file, so a pack deleted outside this screen shows
        // online mode again.
        val stored = prefsManager.getBool("OFFLINE_DATA_WAS_SET") && pack.isFile
        binding.toolbarTitle.text = word("OFFLINE_DATA", "Offline data")
        binding.currentMode.text = if (stored) word("OFFLINE_DATA_MODE_OFFLINE", "Offline data is stored on this device.")
            else word("OFFLINE_DATA_MODE_ONLINE", "No offline data stored.")
        binding.explanation.text = word("OFFLINE_DATA_EXPLANATION", "Download the images to use them without a connection.")
        binding.layoutOnline.visibility = if (stored) View.GONE else View.VISIBLE
        binding.layoutOffline.visibility = if (stored) View.VISIBLE else View.GONE
        binding.downloadData.text = word("OFFLINE_DATA_DOWNLOAD", "Download")
        binding.removeData.text = word("OFFLINE_DATA_REMOVE", "Remove")
        // A stored pack shows its recorded byte count in short units such as MB; otherwise the
        // size text comes from a string resource.
        val size = if (stored) Formatter.formatShortFileSize(this, prefsManager.getLong("PREF_CONTENT_OFFLINE_SIZE")) else getString(R.string.offline_data_size)
        binding.offlineDataSize.text = word("OFFLINE_DATA_SIZE", "Size") + ": " + size
        // Free space is measured on the files directory, where the pack is written.
        binding.availableSpace.text = word("OFFLINE_DATA_AVAILABLE_SPACE", "Free space") + ": " + Formatter.formatShortFileSize(this, filesDir.usableSpace)
        binding.offlineStoredLocation.text = if (stored) pack.path else ""
    }

    private fun downloadData() {
        // Both the local file name and the remote location come from string resources.
        val pack = File(filesDir, getString(R.string.firebase_offline_data_filename))
        // Disabled during the transfer so a second tap cannot start another download into the same
        // file; the complete listener re-enables it after success or failure.
        binding.downloadData.isEnabled = false
        FirebaseStorage.getInstance().getReferenceFromUrl(getString(R.string.firebase_offline_data_url)).getFile(pack)
            .addOnSuccessListener {
                // Path, size and flag are written only once the file is complete, so showState
                // never treats a partial pack as stored.
                prefsManager.writeString("PREF_DATA_OFFLINE_PATH_OBB", pack.path)
                prefsManager.writeLong("PREF_CONTENT_OFFLINE_SIZE", pack.length())
                prefsManager.writeBool("OFFLINE_DATA_WAS_SET", true)
                showState()
            }
            .addOnFailureListener {
                // A partly written file is removed after a failed transfer.
                pack.delete()
                Toast.makeText(this, word("OFFLINE_DATA_DOWNLOAD_FAILED", "Download failed"), Toast.LENGTH_LONG).show()
            }
            .addOnCompleteListener { binding.downloadData.isEnabled = true }
    }

    private fun removeData() {
        // Deletes whatever file the prefs point at before clearing all three values.
        prefsManager.getString("PREF_DATA_OFFLINE_PATH_OBB")?.let { File(it).delete() }
        prefsManager.writeString("PREF_DATA_OFFLINE_PATH_OBB", "")
        prefsManager.writeLong("PREF_CONTENT_OFFLINE_SIZE", 0)
        prefsManager.writeBool("OFFLINE_DATA_WAS_SET", false)
        showState()
    }
}
