/*
 * Keeps the signed-in user's presence in the Realtime Database in step with whether the whole app
 * process is in the foreground, and at start also loads the backend URL from Remote Config and
 * uploads the FCM token. onCreate initializes Firebase, starts the Remote Config fetch and the
 * token fetches, then registers the class with ProcessLifecycleOwner, whose onStart and onStop
 * drive the presence logic. All timers share one main-looper Handler. Every database write is
 * skipped when no user is signed in.
 */
package com.dalrovan.c

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.concurrent.TimeUnit

class DalrovanApp : Application(), DefaultLifecycleObserver {

    /**
     * Read by the periodic and delayed runnables when they fire, so it decides whether they write
     * or reschedule after a lifecycle change.
     */
    private var isAppInForeground = false
    /**
     * Together with lastWrittenStatus, this is the time and value of the last status write that
     * passed the throttle in updateUserStatus; both live only in memory and reset with the
     * process.
     */
    private var lastStatusUpdateTime = 0L
    private var lastWrittenStatus: String? = null
    /**
     * Bound to the main looper, so posted runnables run on the same thread as the lifecycle
     * callbacks that set isAppInForeground.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the current periodic runnable so stopPeriodicStatusUpdates can remove it; null before
     * a refresh loop starts or after it is stopped.
     */
    private var statusUpdateRunnable: Runnable? = null

    /**
     * backendBaseUrl is a mutable shared value: reads before the Remote Config fetch completes get
     * the built-in default, and later reads get the fetched value if it was not empty.
     */
    companion object {
        // 🟢 DYNAMIC BACKEND URL (Remote Config se aayega)
        var backendBaseUrl = "https://backend.example"


        // 🟢 STATUS CONSTANTS
        const val STATUS_ONLINE = "online"
        const val STATUS_OFFLINE = "offline"
    }

    override fun onCreate() {
        super<Application>.onCreate()

        // 🟢 Firebase initialize
        if (FirebaseApp.getApps(this).isEmpty()) {
            // Initialize only when no FirebaseApp exists yet, so a repeated start does not create
            // the default app twice.
            FirebaseApp.initializeApp(this)
        }

        // 🌐 Remote Config setup
        setupRemoteConfig()

        // 📡 FCM Token management
        setupFcmTokenMonitoring()

        // 🟢 Lifecycle observer add karo
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    }


    private fun setupRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // Fetches within 3600 seconds of the last one are served from cache instead of the
            // server.
            minimumFetchIntervalInSeconds = 3600 // 1 hour cache
        }

        remoteConfig.setConfigSettingsAsync(configSettings)

        // Default value set karo - FALLBACK
        remoteConfig.setDefaultsAsync(
            mapOf("backend_url" to backendBaseUrl)
        )

        // Remote se lane ka request
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                val newUrl = remoteConfig.getString("backend_url")
                // Read even when the fetch failed: getString then gives the last activated value
                // or the default set above. An empty result keeps the current URL, so this path
                // never sets backendBaseUrl to empty.
                backendBaseUrl = if (newUrl.isNotEmpty()) newUrl else backendBaseUrl

                if (task.isSuccessful) {
                    Log.d("RemoteConfig", "✅ Backend URL: $backendBaseUrl")
                } else {
                    Log.w("RemoteConfig", "⚠ Using default: $backendBaseUrl")
                }
            }
    }

    /**
     * Requests the token twice, once with a success listener and once with a completion listener
     * that checks isSuccessful; each successful result is saved, so the same token may be written
     * twice.
     */
    private fun setupFcmTokenMonitoring() {
        // Initial token fetch
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            updateFcmTokenForCurrentUser(token)
        }

        // Second token fetch, saved only when the task succeeded
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val newToken = task.result
                updateFcmTokenForCurrentUser(newToken)
            }
        }
    }

    private fun updateFcmTokenForCurrentUser(newToken: String) {
        // Writes users/<uid>/fcmToken only if a user is signed in when the token arrives; with no
        // user the token is dropped and not retried here.
        FirebaseAuth.getInstance().currentUser?.uid?.let { uid ->
            FirebaseDatabase.getInstance().reference
                .child("users").child(uid).child("fcmToken")
                .setValue(newToken)
                .addOnSuccessListener {
                    Log.d("FCM_DEBUG", "✅ FCM token auto-updated for user: $uid")
                }
                .addOnFailureListener { e ->
                    Log.e("FCM_DEBUG", "❌ FCM token update failed: ${e.message}")
                }
        }
    }

    // 🟢 LIFECYCLE MANAGEMENT METHODS
    override fun onStart(owner: LifecycleOwner) {
        Log.d("AppLifecycle", "📱 App came to FOREGROUND")
        isAppInForeground = true
        // Example: onStop at 0 s schedules offline for 10 s; onStart at 6 s removes it here, so
        // offline is never written for that brief switch.
        cancelPendingStatusUpdate()
        updateUserStatus(STATUS_ONLINE)
        startPeriodicStatusUpdates()
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.d("AppLifecycle", "📱 App went to BACKGROUND")
        isAppInForeground = false
        stopPeriodicStatusUpdates()
        // Offline is written only after 10 seconds, and only if the app is still in the background
        // then, so short switches do not flip the status.
        scheduleDelayedOfflineUpdate()
    }

    private fun startPeriodicStatusUpdates() {
        // Runs immediately through post, then reposts itself every 2 minutes while
        // isAppInForeground is true; once the flag is false it stops rescheduling by itself.
        statusUpdateRunnable = object : Runnable {
            override fun run() {
                if (isAppInForeground) {
                    updateLastActiveTimestamp()
                    handler.postDelayed(this, TimeUnit.MINUTES.toMillis(2))
                }
            }
        }
        handler.post(statusUpdateRunnable!!)
    }

    private fun stopPeriodicStatusUpdates() {
        statusUpdateRunnable?.let {
            handler.removeCallbacks(it)
            statusUpdateRunnable = null
        }
    }

    private fun scheduleDelayedOfflineUpdate() {
        handler.postDelayed({
            if (!isAppInForeground) {
                updateUserStatus(STATUS_OFFLINE)
            }
        }, TimeUnit.SECONDS.toMillis(10))
    }

    private fun cancelPendingStatusUpdate() {
        // Passing null removes every pending runnable and message on this handler, including any
        // running refresh loop, not just the offline check.
        handler.removeCallbacksAndMessages(null)
    }

    private fun updateUserStatus(status: String) {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val currentTime = System.currentTimeMillis()
        // The 5-second throttle skips only a repeat of the last written status, so a change of
        // state is always written.
        if (status == lastWrittenStatus && currentTime - lastStatusUpdateTime < 5000) {
            Log.d("StatusUpdate", "⏸ Skipping rapid status update: $status")
            return
        }
        // Both values are set before the write completes, so a failed write still counts for the
        // throttle.
        lastStatusUpdateTime = currentTime
        lastWrittenStatus = status
        val updates = HashMap<String, Any>().apply {
            put("status", status)
            if (status == STATUS_ONLINE) {
                // lastActive takes the server's time only on going online; an offline update
                // leaves the previous lastActive in place.
                put("lastActive", ServerValue.TIMESTAMP)
                Log.d("StatusUpdate", "✅ User is ONLINE: $uid")
            } else {
                Log.d("StatusUpdate", "⏸ User is OFFLINE: $uid")
            }
        }
        // updateChildren changes only the listed keys under users/<uid>, leaving other fields such
        // as fcmToken untouched.
        FirebaseDatabase.getInstance().getReference("users").child(uid).updateChildren(updates)
            .addOnSuccessListener {
                Log.d("StatusUpdate", "✅ Status updated to: $status")
            }
            .addOnFailureListener { e ->
                Log.e("StatusUpdate", "❌ Failed to update status: ${e.message}")
            }
    }

    private fun updateLastActiveTimestamp() {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        // Unlike updateUserStatus, this write has no throttle and does not touch status.
        FirebaseDatabase.getInstance().getReference("users").child(uid).child("lastActive")
            .setValue(ServerValue.TIMESTAMP)
            .addOnSuccessListener {
                Log.d("StatusUpdate", "✅ Last active timestamp updated")
            }
            .addOnFailureListener { e ->
                Log.e("StatusUpdate", "❌ Failed to update last active: ${e.message}")
            }
    }

    // 🟢 CLEANUP METHOD
    override fun onTerminate() {
        super.onTerminate()
        // The offline write is posted rather than run at once, and runs only if the flag still
        // says foreground; stopPeriodicStatusUpdates then removes the refresh runnable.
        handler.post {
            if (isAppInForeground) {
                updateUserStatus(STATUS_OFFLINE)
            }
        }
        stopPeriodicStatusUpdates()
    }
}
