/*
 * Sets up process-wide services when the application starts: debug logging first, so every later
 * step can log, then a default Firebase app built from inline options, the local notification
 * channel, and the Koin graph. The Koin module holds one shared instance each of the content
 * database, preferences, parameters and localization managers, all built from the application
 * context. Each request for SplashViewModel builds a new one, and Koin fills its four arguments by
 * type from this graph.
 */
package com.garrolix.baseapplication

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.util.LocalNotification
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.ParametersManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.viewmodel.SplashViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import timber.log.Timber

/** Starts the object graph (Koin), logging, Firebase and the local notification channel. */
open class FieldGuideApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())

        // No google-services file: the options are given here. The API key is not a real one, so
        // Firebase Installations refuses it before any request and Remote Config answers from
        // res/xml/remote_config_defaults.
        if (FirebaseApp.getApps(this).isEmpty()) {
            // initializeApp throws when the default app already exists, so the emptiness check
            // keeps a second start from failing.
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.app_name))
                    .setProjectId("local")
                    .setApiKey("local")
                    .build()
            )
        }

        // Notification channels exist only from Android 8 (API 26); older versions post
        // notifications without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                LocalNotification.channelID,
                LocalNotification.channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = LocalNotification.channelDescription
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }

        startKoin {
            androidContext(this@FieldGuideApplication)
            modules(module {
                single { DatabaseSingleton.getInstance(androidContext()) }
                single { PrefsManager(androidContext()) }
                single { ParametersManager(androidContext()) }
                single { LocalizationManager(androidContext()) }
                factory { SplashViewModel(get(), get(), get(), get()) }
            })
        }
    }
}
