/*
 * Base for activities: onCreate locks the screen orientation by the isTablet resource, registers a
 * local broadcast receiver that onDestroy unregisters, and creates the localization and prefs
 * managers. Both the broadcast receiver and requestRemoteNotificationData end in
 * setNotificationPopup, which shows a non-cancelable dialog with an image, a title and an HTML
 * message. A remote popup is shown once per uuid, remembered in PrefsManager under a "noti-" key.
 * Other helpers load bitmaps from files or content URIs, check storage and GPS state, open
 * notification settings, restart at MainActivity and wrap a lambda as a ViewModel factory.
 */
package com.garrolix.baseapplication.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.NotificationPopupItem
import com.garrolix.baseapplication.ui.MainActivity
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager

import java.io.File
import java.io.InputStream

import org.json.JSONException
import org.json.JSONObject

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Both managers are created in onCreate and stay null until it runs.
     */
    private var localizationManager: LocalizationManager? = null
    private var prefsManager: PrefsManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets get sensor landscape, which allows either landscape direction, and other devices
        // get sensor portrait; R.bool.isTablet is a resource, so its value can differ by resource
        // qualifier.
        requestedOrientation = if (isTablet()) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // Registered here and unregistered in onDestroy, so "notification-popup-event" broadcasts
        // reach the activity for its whole created lifetime, including while it is stopped.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mMessageReceiver, IntentFilter("notification-popup-event"))
        localizationManager = LocalizationManager(this)
        prefsManager = PrefsManager(this)

    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    fun isTablet(): Boolean {
        return resources.getBoolean(R.bool.isTablet)
    }

    /**
     * Reads any boolean resource by id; an id that is missing or not a boolean makes getBoolean
     * throw.
     */
    fun getSwitchValue(switchValue: Int): Boolean { return resources.getBoolean(switchValue)}

    fun getImageFromStorage(path: String): Bitmap? {

        val imageFile = File(path)
        // Returns null when the file does not exist or decoding throws; decodeFile also returns
        // null for data it cannot decode.
        if (imageFile.exists()) {
            try {
                return BitmapFactory.decodeFile(imageFile.absolutePath)
            } catch (e: Exception) {
                return null
            }
        } else {
            return null
        }
    }

    fun getBitmapFromContentUri (imageUri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Below API 28 (P) the MediaStore getBitmap call is used, and from 28 on ImageDecoder;
            // any exception is printed and null is returned.
            bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
            } else {
                val source = ImageDecoder.createSource(contentResolver, imageUri)
                ImageDecoder.decodeBitmap(source)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    fun isExternalStorageWritable(): Boolean {
        // True only for MEDIA_MOUNTED, so a read-only mount counts as not writable.
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /* Checks if external storage is available to at least read */
    fun isExternalStorageReadable(): Boolean {
        return setOf(Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY).contains(Environment.getExternalStorageState())
    }

    fun requestRemoteNotificationData() {
        // Does nothing unless appHasServerPushNotifications is set. A new request queue is created
        // on every call and stopped once its request is answered.
        if (this.resources.getBoolean(R.bool.appHasServerPushNotifications)) {
            val queue = Volley.newRequestQueue(this)
            val url = getString(R.string.remote_push_data_url)

            // Request a string response from the provided URL.
            val pushNotificationDataRequest = object : StringRequest(Request.Method.GET,
                url,
                Response.Listener<String> { response ->
                    queue.stop()
                    // status stays -1 when the body is null or is not JSON with an integer
                    // "status", which skips the popup branch below.
                    var status = -1
                    var jsonObject : JSONObject? = null
                    try {
                        if (response!=null) {
                            jsonObject = JSONObject(response)
                            status = jsonObject.getInt("status")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Only the first entry of "results" is used; each of its five fields is read
                    // with getString, so a missing field throws and the empty catch drops the
                    // popup.
                    if (status == 200 && jsonObject!=null) {
                        val results = jsonObject.optJSONArray("results")
                        if (results != null && results.length()>0) {
                            val prefsManager = PrefsManager(this)
                            try {
                                val item = results.getJSONObject(0)
                                val uuid = item.getString("uuid")
                                val title = item.getString("title")
                                val message = item.getString("message")
                                // "image" is opened as an asset path; "image_remote" is what Glide
                                // loads when opening that asset throws.
                                val imageLocal = item.getString("image")
                                val imageRemote = item.getString("image_remote")

                                // For example, uuid "abc" gives the key "noti-abc"; the flag is
                                // written before the popup is shown, so each uuid pops up at most
                                // once across launches.
                                val popupPrefKey = "noti-".plus(uuid)
                                if (!prefsManager.getBool(popupPrefKey)) {
                                    prefsManager.writeBool(popupPrefKey, true)

                                    val notificationPopupData = NotificationPopupItem(
                                        popupTitle = title,
                                        popupMessage = message,
                                        popupImage = imageLocal,
                                        popupImageRemote = imageRemote
                                    )
                                    setNotificationPopup(notificationPopupData)
                                }
                            } catch (e: Exception) {}
                        }
                    }
                }, Response.ErrorListener { error: VolleyError ->
                    queue.stop()
                    // localizedMessage can be null, hence the fallback text.
                    Log.e("PushDataRequest", error.localizedMessage ?: "Unknown error")
                }
            ) {}

            // Add the request to the RequestQueue.
            queue.add(pushNotificationDataRequest)
        }
    }

    fun isLocationServicesEnabled(): Boolean {
        // Checks the GPS provider only, so a device with only network location enabled returns
        // false.
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun enableNotifications() {
        try {
            // From API 26 (O) the app's notification settings screen opens directly; older
            // versions open the app details page; a failure to start either activity is printed,
            // not thrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Open the app's notification settings:
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)

                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
                startActivity(intent)

            } else {
                // Open the app details page:
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // handler for received Intents for the "notification-popup-event" event
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Shows the popup carried under "notification-popup-arg"; intents without that extra are
        // ignored.
        override fun onReceive(context: Context?, intent: Intent) {
            // Extract data included in the Intent
            val notificationData = intent.getParcelableExtra<NotificationPopupItem>("notification-popup-arg")
            if (notificationData != null) {
                setNotificationPopup(notificationData)
                // Removes the extra from the delivered intent once the popup is shown.
                intent.removeExtra("notification-popup-arg")
            }
        }
    }

    fun setNotificationPopup(notificationPopup: NotificationPopupItem) {
        // The custom view has to be set on the dialog before getCustomView can return it.
        val materialDialog = MaterialDialog(this)
        materialDialog.customView(R.layout.popup_from_noticiation, noVerticalPadding = true)
        val custom: View = materialDialog.getCustomView()

        val ivPopup = custom.findViewById(R.id.iv_popup) as ImageView
        try {
            // The image is first tried as an asset path; any exception falls back to Glide loading
            // popupImageRemote.
            val imagenLocal: InputStream = assets.open(notificationPopup.popupImage)
            val imagen = imagenLocal.use { BitmapFactory.decodeStream(it) }
            ivPopup.setImageBitmap(imagen)
        } catch (e: Exception) {
            Glide.with(this).load(notificationPopup.popupImageRemote).into(ivPopup)
        }

        // supported text styles: <b>bold</b>, <strong>strong</strong>, <i>italic</i>, <em>emphasized</em>, <cite>citation</cite>, <dfn>definition</dfn>, <big>large</big>, <small>small</small>, <font face="monospace">typewriter</font>, <font color="#ff0000">redtext</font>
        // additional styles supported with Html.fromHtml(text, FROM_HTML_MODE_LEGACY): <br> newline, <p> paragraph, <div> block div, bulleted lists, <a href...> hyperlink (MUST set textview.setMovementMethod(LinkMovementMethod))
        // <img> display images from url (with Html.ImageGetter), <h#> header # (1-6), <strike>strike</strike>, <u>underline</u>, <sub>subscript</sub>, <sup>supscript</sup>
        val htmlAsSpanned: Spanned = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) Html.fromHtml(notificationPopup.popupMessage, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(notificationPopup.popupMessage)
        custom.findViewById<TextView>(R.id.tv_popup_title).setText(notificationPopup.popupTitle)
        // The link movement method makes <a href> links in the message clickable.
        custom.findViewById<TextView>(R.id.tv_popup_message).setMovementMethod(LinkMovementMethod.getInstance());
        custom.findViewById<TextView>(R.id.tv_popup_message).setText(htmlAsSpanned)
        materialDialog.positiveButton(text = "OK", click = { materialDialog.dismiss() })
        // Not cancelable, so only the OK button closes the dialog.
        materialDialog.cancelable(false)
        materialDialog.show()

    }

    fun restartApp() {
        val intent = Intent(this, MainActivity::class.java)
        // With CLEAR_TOP, a MainActivity already in the task is brought forward and the activities
        // above it finish; otherwise a new MainActivity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Lets subclasses pass a constructor lambda to ViewModelProvider; create ignores the requested
     * class and casts f()'s result unchecked, so asking for a class other than the one f builds is
     * not caught here.
     */
    protected inline fun <VM : ViewModel> viewModelFactory(crossinline f: () -> VM) =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T = f() as T
        }

}
