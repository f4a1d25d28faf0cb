/*
 * Starts WebviewActivity under Robolectric with title and page extras, then checks the toolbar
 * title, what the WebView loaded and how its client routes links. Each test goes through start,
 * which stores the en_GB UI locale before building the activity, so the en_GB parts of tagged
 * extras are the ones expected.
 */
package com.garrolix.baseapplication.ui.webview

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.ui.imagezoom.ImageZoomActivity
import com.garrolix.baseapplication.util.PrefsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** HTML pages as the side menu opens them ("html-title", "html-arg" from the side_menu table). */
@RunWith(RobolectricTestRunner::class)
class WebviewActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun start(title: String, file: String): WebviewActivity {
        // Stored before setup(), which runs the activity through create and resume, so the locale
        // is already in place by then.
        PrefsManager(context).writeString("PREF_CURRENT_UI_LOCALE", "en_GB")
        val intent = Intent(context, WebviewActivity::class.java).putExtra("html-title", title).putExtra("html-arg", file)
        return Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun pageAndTitleFollowTheUiLanguage() {
        // Extras are tag:value pairs split by "|"; with en_GB stored, the en_GB parts "About the
        // app" and "info_en.html" are the expected results.
        val activity = start("de:Über die App|en_GB:About the app", "de:info_de.html|en_GB:info_en.html")
        assertEquals("About the app", activity.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals("file:///android_asset/info_en.html", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun creditsAreReadFromTheAssetsWithTheAssetFolderAsBase() {
        // An untagged file name; the asset folder as base URL lets the relative info_image.png in
        // the loaded HTML resolve inside the assets.
        val activity = start("de:Impressum|en_GB:Credits", "credits.html")
        val load = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", load.baseUrl)
        assertTrue(load.data.contains("<img src=\"info_image.png\""))
    }

    @Test
    fun localImageLinksOpenTheZoomAndWebLinksStay() {
        val activity = start("de:Danksagung|en_GB:Acknowledgements", "acknowledgements.html")
        val webView = activity.findViewById<WebView>(R.id.webView)
        val client = shadowOf(webView).webViewClient
        // true means the activity takes the link itself, here by starting ImageZoomActivity; false
        // for the https link leaves loading to the WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "file:///android_asset/info_image.png"))
        val zoom = shadowOf(activity).nextStartedActivity
        assertEquals(ImageZoomActivity::class.java.name, zoom.component!!.className)
        assertEquals("file:///android_asset/info_image.png", zoom.getStringExtra("image-assets-key"))
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.org/"))
    }
}
