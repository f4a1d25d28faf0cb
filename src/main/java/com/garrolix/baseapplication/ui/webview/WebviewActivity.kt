package com.garrolix.baseapplication.ui.webview

import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.ui.base.BaseActivity
import com.garrolix.baseapplication.ui.imagezoom.ImageZoomActivity
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.view.AutoResizeTextView
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import timber.log.Timber

class WebviewActivity : BaseActivity() {

    //region Private/Public Vars
    private var htmlFilename: String? = null
    private var title: String? = null
    private lateinit var prefsManager: PrefsManager
    //endregion Private Vars

    //region Base Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        prefsManager = PrefsManager(this)

        findViewById<ImageButton>(R.id.action_back).setOnClickListener {
            finish()
        }
        // In multilingual mode the extra lists one file per locale, e.g.
        // "de:about_de.html|en:about_en.html"; with locale "en" the loop below yields
        // "about_en.html".
        val arg = intent.extras?.getString("html-arg")
        if (arg != null) {
            htmlFilename = if (getSwitchValue(R.bool.sideMenuIsMultiLingual)) {
                // Entries look like "locale:file|locale:file"
                var langFile: String? = null
                val localeFiles = arg.split("|")
                val currentUILocale = prefsManager.getString("PREF_CURRENT_UI_LOCALE")
                // The loop does not stop at a match, so the last entry for the locale wins; with
                // no match the whole unsplit argument is used as the file name.
                for (localeFile in localeFiles) {
                    val localeSplit = localeFile.split(":")
                    if (localeSplit.isNotEmpty() && localeSplit[0] == currentUILocale) {
                        langFile = localeSplit[1]
                    }
                }
                if (langFile == null)
                    arg
                else
                    langFile
            } else
                arg
        }
        //Fill title View with top title
        intent.extras?.getString("html-title")?.let { htmlTitle ->
            title = htmlTitle
            // The toolbar shows the localized text, which is empty when a multilingual title has
            // no entry for the current locale.
            findViewById<AutoResizeTextView>(R.id.toolbarTitle).text = getLocalizedTitle(htmlTitle)
        }

        if (htmlFilename != null) {
            val URL_PREFIX = "file:///android_asset/"
            val urlToAssetFile = URL_PREFIX + htmlFilename

            val webView = findViewById<WebView>(R.id.webView)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            webView.settings.javaScriptEnabled = true

            // The test is on the raw argument, so a multilingual list with "credits" in any entry
            // takes this branch.
            if (arg != null
                && arg.contains("credits")) {
                try {
                    val inputStream = assets.open(htmlFilename!!, AssetManager.ACCESS_BUFFER)
                    val htmlContent = streamToString(inputStream)
                    // streamToString leaves the stream open, so it is closed here; if reading
                    // throws, the catch only logs and nothing is loaded.
                    inputStream.close()

                    val BASE_URL = "file:///android_asset/"
                    val mimeType = "text/html"
                    val encoding = "UTF-8"

                    // The asset base URL lets relative links and images in the HTML resolve
                    // against the assets folder.
                    webView.loadDataWithBaseURL(BASE_URL, htmlContent, mimeType, encoding, "")
                } catch (e: IOException) {
                    Timber.tag("WebviewActivity").e(e.localizedMessage ?: "Error opening html file")
                }
            } else {
                // Some WebViews may have links to external image files
                // which should not be accessed on offline/appshop usage;
                // local links open in the image zoom view instead.
                if (getString(R.string.block_files_from_external_urls).contains(htmlFilename!!)) {
                    webView.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            url: String?
                        ): Boolean {
                            if (url == null) return false
                            // Returning false lets the WebView load any URL containing "http"
                            // itself; every other link goes to ImageZoomActivity as
                            // "image-assets-key", and true stops the WebView from navigating.
                            return if (url.contains("http")) {
                                false // Leave the URL open.
                            } else {
                                val imageZoomIntent =
                                    Intent(this@WebviewActivity, ImageZoomActivity::class.java)
                                imageZoomIntent.flags =
                                    Intent.FLAG_ACTIVITY_NO_ANIMATION
                                imageZoomIntent.putExtra("image-assets-key", url)
                                startActivity(imageZoomIntent)
                                true
                            }
                        }
                    }
                }
                webView.loadUrl(urlToAssetFile)
            }

        }

    }

    /**
     * Reads the whole stream as UTF-8 text in 1024-char chunks until read returns -1; a null
     * stream gives "".
     */
    @Throws(IOException::class)
    fun streamToString(inputStream: InputStream?): String {
        if (inputStream == null)
            return ""

        val stringWriter = StringWriter()
        val buffer = CharArray(1024)

        val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))

        var n = reader.read(buffer)
        while (n != -1) {
            stringWriter.write(buffer, 0, n)
            n = reader.read(buffer)
        }

        return stringWriter.toString()
    }

    /**
     * Returns the title unchanged when the menu is not multilingual; otherwise returns the text
     * after the colon in the "locale:text" entry for the current UI locale, e.g.
     * "de:Impressum|en:Imprint" gives "Imprint" for "en", skipping entries without exactly one
     * colon.
     */
    private fun getLocalizedTitle(title: String) : String {

        if (!getSwitchValue(R.bool.sideMenuIsMultiLingual))
            return title

        val currentUILocale = PrefsManager(this).getString("PREF_CURRENT_UI_LOCALE")

        val localeStringsArray = title.split("|")
        for (localeString in localeStringsArray) {
            val localeStringSplit = localeString.split(":")
            if (localeStringSplit.size == 2) {
                    if (localeStringSplit[0] == currentUILocale) {
                        return localeStringSplit[1]
                    }
                }
            }
        // No entry for the locale yields an empty title rather than the raw string.
        return ""
    }

}
