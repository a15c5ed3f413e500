package com.dalrovan.c

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "FCM_SERVICE"
        private const val CHANNEL_ID = "dalrovan_channel"
        private const val CHANNEL_NAME = "Dalrovan Notifications"
    }

    /**
     * A message carrying both a notification block and data is shown once, through the first
     * branch, with its data attached. A message with neither shows nothing.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Log.d(TAG, "From: ${remoteMessage.from}")

        // ✅ HANDLE NOTIFICATION PAYLOAD
        remoteMessage.notification?.let { notification ->
            val title = notification.title ?: "Dalrovan"
            val body = notification.body ?: "New notification"

            Log.d(TAG, "Notification Title: $title")
            Log.d(TAG, "Notification Body: $body")

            // Handle deep-linking via data payload
            sendNotification(title, body, remoteMessage.data)
        }

        // ✅ ALSO handle data-only messages (when no 'notification' block is present)
        if (remoteMessage.notification == null && remoteMessage.data.isNotEmpty()) {
            // Data-only messages read their text from the "title" and "message" keys and fall back
            // to fixed text when a key is absent.
            val title = remoteMessage.data["title"] ?: "Dalrovan"
            val message = remoteMessage.data["message"] ?: "New update"

            // Show a local notification for data-only payloads
            sendNotification(title, message, remoteMessage.data)
        }
    }

    // ✅ BUILDS and DISPLAYS a high-priority notification with deep-link support
    private fun sendNotification(title: String, messageBody: String, data: Map<String, String> = emptyMap()) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create channel if needed (Android 8.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not fail and keeps the importance
            // the user chose, so this runs before every notification.
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Dalrovan app notifications"
                enableLights(true)
                enableVibration(true)
            }
            notificationManager.createNotificationChannel(channel)
        }

        // Deep-link to MainActivity with influencer ID if available
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Pass any data payload as extras
            data.forEach { (key, value) -> putExtra(key, value) }
            // Explicit extra for influencer ID if present in data payload
            data["influencerId"]?.let { putExtra("influencerId", it) }
        }

        // The notification's ID as request code gives each notification its own PendingIntent, so
        // tapping an older notification delivers its own data extras.
        val notificationId = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // setPriority only matters below Android 8.0; from 8.0 on, the channel's importance
        // decides.
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)

        // The millisecond clock truncated to Int gives each notification its own ID, so they stack
        // rather than replace each other. Two posted in the same millisecond share an ID, and the
        // later one replaces the first. The value repeats every 2^32 ms, about 49.7 days.
        notificationManager.notify(notificationId, notificationBuilder.build())
        Log.d(TAG, "Notification sent: $title")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "Refreshed FCM token")
        // Only a fixed message is logged here; the token itself never reaches the log.
        sendTokenToServer(token)
    }

    // Only logs; the token is not uploaded anywhere
    private fun sendTokenToServer(token: String) {
        Log.d(TAG, "Sending token to server")
    }
}
