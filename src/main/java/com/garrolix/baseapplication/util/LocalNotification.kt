package com.garrolix.baseapplication.util

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.garrolix.baseapplication.R

// Default Android implementation of broadcast receiver that handles alarms and displays notification
class LocalNotification : BroadcastReceiver() {

    /** Companion fields */
    companion object {
        /**
         * Extra keys the alarm sender must use for the title and text; a missing extra leaves that
         * field empty in the notification.
         */
        const val titleExtra = "localTitleExtra"
        const val messageExtra = "localMessageExtra"
        /**
         * Every notification uses this fixed ID, so a new one replaces the one still showing.
         */
        const val notificationID = 11
        /**
         * On Android 8 and later the notification only shows if a channel with this ID has been
         * created.
         */
        const val channelID = "local-channel"
        const val channelName = "local-channel"
        const val channelDescription = "Local notifications"
    }

    /** On receive function that executes everytime notification is set to display */
    override fun onReceive(context: Context, intent: Intent) {
        // create new notification
        val notification = NotificationCompat.Builder(context, channelID)
            .setSmallIcon(R.mipmap.app_icon)
            .setContentTitle(intent.getStringExtra(titleExtra))
            .setContentText(intent.getStringExtra(messageExtra))
            .build()

        // initialise notification manager
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // and display notification
        manager.notify(notificationID, notification)
    }

}
