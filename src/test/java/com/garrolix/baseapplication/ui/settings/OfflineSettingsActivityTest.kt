/*
 * Robolectric tests for the offline-data screen. Downloading stores the pack as offline_data.zip
 * in the app's files directory and swaps the online layout for the offline one; removing deletes
 * the file and swaps back. Image reads through OfflineDataFetcher are checked along the way by
 * bitmap width, which shows when an image comes from the pack. A second test makes the download
 * fail and checks that nothing is left behind.
 */
package com.garrolix.baseapplication.ui.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.OfflineDataFetcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

/** The side menu's offline-data screen (started with no extras). */
@RunWith(RobolectricTestRunner::class)
class OfflineSettingsActivityTest {

    /**
     * Idles after the click, so the download or removal it starts has finished before the caller
     * asserts.
     */
    private fun click(activity: OfflineSettingsActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun downloadsThePackWhoseImagesAreServedUntilItIsRemoved() {
        val activity = Robolectric.buildActivity(OfflineSettingsActivity::class.java).setup().get()
        // Created once before the download and reused after it, so it must notice the pack
        // appearing and disappearing without being rebuilt.
        val fetcher = OfflineDataFetcher(activity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_online).visibility)
        // Before any download this image is 64 pixels wide; a width of 96 later marks the copy
        // from the pack.
        assertEquals(64, fetcher.getOfflineBitmap("sp1_a.jpg")!!.width)

        click(activity, R.id.download_data)
        val pack = File(activity.filesDir, "offline_data.zip")
        assertTrue(pack.isFile)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_offline).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_online).visibility)
        assertEquals(pack.path, activity.findViewById<TextView>(R.id.offline_stored_location).text.toString())
        assertEquals(96, fetcher.getOfflineBitmap("sp1_a.jpg")!!.width)
        // sp2_a.jpg still reads 64 wide, so only images the pack holds change.
        assertEquals(64, fetcher.getOfflineBitmap("sp2_a.jpg")!!.width)

        click(activity, R.id.remove_data)
        assertTrue(!pack.exists())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_online).visibility)
        // After removal, sp1_a.jpg is back to 64 pixels.
        assertEquals(64, fetcher.getOfflineBitmap("sp1_a.jpg")!!.width)
    }

    @Test
    fun aMissingPackOnTheServerLeavesNothingStored() {
        // Points "storage.root" at a new, empty temporary directory, where the pack is not found.
        // The finally block clears the property so that later tests use the normal storage.
        System.setProperty("storage.root", Files.createTempDirectory("storage").toString())
        try {
            val activity = Robolectric.buildActivity(OfflineSettingsActivity::class.java).setup().get()
            click(activity, R.id.download_data)
            assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
            // A failed download leaves no partial file behind and keeps the online layout.
            assertTrue(!File(activity.filesDir, "offline_data.zip").exists())
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_online).visibility)
        } finally {
            System.clearProperty("storage.root")
        }
    }
}
