package com.garrolix.baseapplication.ui

import android.app.NotificationChannel

object MainActivityExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun m(id: String, name: CharSequence, importance: Int): NotificationChannel {
        // NotificationChannel needs API 26 or higher, so callers must check the SDK level first.
        return NotificationChannel(id, name, importance)
    }
}
