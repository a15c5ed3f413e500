/*
 * Lets an admin write a push notification and send it either to one user, found in Firebase
 * Realtime Database by a custom id, or to every user, through an HTTP backend whose base address
 * comes from Firebase Remote Config. onCreateView starts the Remote Config fetch, binds the views
 * and wires the buttons. The load button fills targetUid through a one-time database query, and
 * the send button validates the form and posts JSON with OkHttp to either the single or the
 * broadcast path. targetUid, targetFcmToken and backendBaseUrl are shared fields set by
 * asynchronous callbacks, so a send needs the config fetch to have finished and, in single mode, a
 * user to have been loaded first.
 */
package com.dalrovan.c

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

/**
 * Each onCreateView run starts a new config fetch and sets up new listeners; the loaded user lives
 * only in fields and is not written to savedInstanceState.
 */
class AdminSendNotificationFragment : Fragment() {

    private lateinit var etTitle: EditText
    private lateinit var etMessage: EditText
    private lateinit var etCustomUid: EditText
    private lateinit var btnLoadUser: Button
    private lateinit var tvUserInfo: TextView
    private lateinit var etInfluencerId: EditText
    private lateinit var etNotificationType: EditText
    private lateinit var switchSendToAll: SwitchMaterial
    private lateinit var btnSendNotif: Button
    private lateinit var progressBar: ProgressBar

    /**
     * Root reference of the default database; the user lookup queries its users child.
     */
    private val dbRef: DatabaseReference = FirebaseDatabase.getInstance().reference
    /**
     * Key of the loaded user's node. It is null until a lookup succeeds, and it is reset to null
     * when the switch turns on or clearForm runs in single mode; sendNotification refuses a single
     * send while it is null.
     */
    private var targetUid: String? = null
    /**
     * Read together with targetUid and cleared with it; the request body carries only the uid, not
     * this token.
     */
    private var targetFcmToken: String? = null
    /**
     * Stays empty until the Remote Config listener fires, and sendNotification treats an empty
     * value as not ready.
     */
    private var backendBaseUrl: String = ""
    private lateinit var remoteConfig: FirebaseRemoteConfig

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.admin_send_notification, container, false)

        // Initialize Remote Config
        initializeRemoteConfig()

        // Initialize views
        initializeViews(view)

        // Setup click listeners
        setupClickListeners()

        return view
    }

    private fun initializeRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // fetchAndActivate may reuse values fetched within the last 3600 seconds, so a changed
        // backend_url can take up to an hour to reach the app.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Completes asynchronously, so a send tried before this listener runs stops at the
        // empty-URL check. On failure a fixed fallback address is used instead of the remote
        // value.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    backendBaseUrl = remoteConfig.getString("backend_url")
                    Log.d("ADMIN_DEBUG", "✅ Backend URL loaded: $backendBaseUrl")
                } else {
                    backendBaseUrl = "https://your-default-backend.com"
                    Log.e("ADMIN_DEBUG", "❌ Failed to load backend URL, using default")
                }
            }
    }

    private fun initializeViews(view: View) {
        etCustomUid = view.findViewById(R.id.etCustomUid)
        btnLoadUser = view.findViewById(R.id.btnLoadUser)
        tvUserInfo = view.findViewById(R.id.tvUserInfo)
        etTitle = view.findViewById(R.id.etTitle)
        etMessage = view.findViewById(R.id.etMessage)
        etInfluencerId = view.findViewById(R.id.etInfluencerId)
        etNotificationType = view.findViewById(R.id.etNotificationType)
        switchSendToAll = view.findViewById(R.id.switchSendToAll)
        btnSendNotif = view.findViewById(R.id.btnSendNotif)
        progressBar = view.findViewById(R.id.progressBar)

        // Turning broadcast on hides the single-user controls and forgets the loaded user, so
        // after switching back off the user must be loaded again before a single send.
        switchSendToAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                etCustomUid.visibility = View.GONE
                btnLoadUser.visibility = View.GONE
                tvUserInfo.visibility = View.GONE
                etCustomUid.text.clear()
                targetUid = null
                targetFcmToken = null
            } else {
                etCustomUid.visibility = View.VISIBLE
                btnLoadUser.visibility = View.VISIBLE
                tvUserInfo.visibility = View.VISIBLE
            }
        }
    }

    private fun setupClickListeners() {
        btnLoadUser.setOnClickListener {
            loadUserByCustomUid()
        }

        btnSendNotif.setOnClickListener {
            sendNotification()
        }
    }

    /**
     * Queries users ordered by customUid for an exact match on the trimmed input; for example, "
     * ab12 " is searched as "ab12". The loading state stays on until one of the two callbacks
     * runs.
     */
    private fun loadUserByCustomUid() {
        val customUid = etCustomUid.text.toString().trim()

        if (customUid.isEmpty()) {
            toast("Enter Custom UID")
            return
        }

        showLoading(true)

        Log.d("ADMIN_DEBUG", "Searching for user with customUid: $customUid")

        dbRef.child("users")
            .orderByChild("customUid")
            .equalTo(customUid)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // The result can arrive after the fragment has been detached, and toast would
                    // then throw in requireContext, so the callback returns first.
                    if (!isAdded) return
                    showLoading(false)

                    Log.d("ADMIN_DEBUG", "DataSnapshot exists: ${snapshot.exists()}")
                    Log.d("ADMIN_DEBUG", "Children count: ${snapshot.childrenCount}")

                    if (!snapshot.exists()) {
                        toast("User not found")
                        tvUserInfo.text = "User not found"
                        return
                    }

                    // Only the first matching user is used
                    val iterator = snapshot.children.iterator()
                    // If several users share one customUid, only the first child the iterator
                    // yields is used. The toast after this block runs only when the snapshot
                    // exists but yields no child.
                    if (iterator.hasNext()) {
                        val userSnap = iterator.next()
                        Log.d("ADMIN_DEBUG", "Found user: ${userSnap.key}")

                        val username = userSnap.child("username").getValue(String::class.java) ?: "No Name"
                        val email = userSnap.child("email").getValue(String::class.java) ?: "No Email"
                        // The node key, not a stored field, is the uid later sent to the backend.
                        val uid = userSnap.key
                        val fcmToken = userSnap.child("fcmToken").getValue(String::class.java)

                        targetUid = uid
                        targetFcmToken = fcmToken

                        Log.d("ADMIN_DEBUG", "targetUid set to: $targetUid")
                        Log.d("ADMIN_DEBUG", "targetFcmToken set: ${!targetFcmToken.isNullOrEmpty()}")

                        // trimIndent removes the common leading indentation, so each line starts
                        // at the left edge of tvUserInfo.
                        val userInfo = """
                        Username: $username
                        Email: $email
                        UID: $uid
                        FCM Token: ${if (fcmToken.isNullOrEmpty()) "Not Available" else "Available"}
                    """.trimIndent()

                        tvUserInfo.text = userInfo
                        toast("✅ User loaded successfully!")
                        return
                    }

                    toast("❌ No user data found")
                }

                override fun onCancelled(error: DatabaseError) {
                    if (!isAdded) return
                    showLoading(false)
                    Log.e("ADMIN_DEBUG", "Database error: ${error.message}")
                    toast("Error: ${error.message}")
                }
            })
    }

    /**
     * The checks run in order: empty title or message, then a backend URL that is not loaded, then
     * a missing user in single mode. Loading is shown only after all of them pass, and each send
     * path turns it off again in its callbacks.
     */
    private fun sendNotification() {
        val title = etTitle.text.toString().trim()
        val message = etMessage.text.toString().trim()
        val influencerId = etInfluencerId.text.toString().trim()
        val notificationType = etNotificationType.text.toString().trim()

        Log.d("ADMIN_DEBUG", "sendNotification called")
        Log.d("ADMIN_DEBUG", "targetUid value: $targetUid")
        Log.d("ADMIN_DEBUG", "switchSendToAll: ${switchSendToAll.isChecked}")
        Log.d("ADMIN_DEBUG", "backendBaseUrl: $backendBaseUrl")

        if (title.isEmpty() || message.isEmpty()) {
            toast("Title and message required")
            return
        }

        if (backendBaseUrl.isEmpty()) {
            toast("Backend URL not loaded yet, please wait")
            return
        }

        if (!switchSendToAll.isChecked && targetUid == null) {
            Log.e("ADMIN_DEBUG", "targetUid is null but sendToAll is false")
            toast("Please load a user first")
            return
        }

        showLoading(true)

        if (switchSendToAll.isChecked) {
            sendBroadcastNotification(title, message, influencerId, notificationType)
        } else {
            // The null check above ran on the same main thread just before this call, so targetUid
            // is non-null here when the switch is off.
            sendSingleNotification(targetUid!!, title, message, influencerId, notificationType)
        }
    }

    /**
     * Posts uid, title and body to the sendPush path. influencerId and type are added only when
     * non-empty, so an empty field is left out rather than sent as "". For example, title "Hi",
     * body "New post" and an empty type give {"uid":…,"title":"Hi","body":"New post"} with no type
     * key.
     */
    private fun sendSingleNotification(uid: String, title: String, body: String, influencerId: String, type: String) {
        val url = "$backendBaseUrl/sendPush"
        val jsonBody = JSONObject().apply {
            put("uid", uid)
            put("title", title)
            put("body", body)
            if (influencerId.isNotEmpty()) put("influencerId", influencerId)
            if (type.isNotEmpty()) put("type", type)
        }

        Log.d("ADMIN_DEBUG", "📤 Sending to: $url")
        Log.d("ADMIN_DEBUG", "📦 Request body: $jsonBody")

        val request = Request.Builder()
            .url(url)
            .post(jsonBody.toString().toRequestBody("application/json".toMediaType()))
            .build()

        // OkHttp runs these callbacks on a background thread, so the UI work is posted through
        // runOnUiThread; when activity is null, that work is skipped entirely.
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ADMIN_DEBUG", "❌ Network error: ${e.message}")
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    showLoading(false)
                    toast("❌ Network error: ${e.message}")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on the background thread; string() consumes and closes it, so
                // it can be read only once.
                val responseBody = response.body?.string()
                Log.d("ADMIN_DEBUG", "📥 Response: ${response.code} - $responseBody")

                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    showLoading(false)
                    // For a single send only 200 counts as success. 410 also clears the form
                    // because the notification was not delivered to that token, while 404 leaves
                    // the form filled. Any other code, including another 2xx, shows the HTTP
                    // reason phrase.
                    when (response.code) {
                        200 -> {
                            toast("📢 Notification sent successfully")
                            clearForm()
                        }
                        404 -> toast("❌ User or FCM token not found")
                        410 -> {
                            toast("⚠️ User token expired - notification not delivered")
                            clearForm()
                        }
                        else -> toast("❌ Failed: ${response.message}")
                    }
                }
            }
        })
    }

    /**
     * Builds the same body as the single send, minus uid, and posts it to sendPushToAll. Here any
     * 2xx response counts as success, unlike the single path, which accepts only 200.
     */
    private fun sendBroadcastNotification(title: String, body: String, influencerId: String, type: String) {
        val url = "$backendBaseUrl/sendPushToAll"
        val jsonBody = JSONObject().apply {
            put("title", title)
            put("body", body)
            if (influencerId.isNotEmpty()) put("influencerId", influencerId)
            if (type.isNotEmpty()) put("type", type)
        }

        Log.d("ADMIN_DEBUG", "📤 Sending broadcast to: $url")
        Log.d("ADMIN_DEBUG", "📦 Request body: $jsonBody")

        val request = Request.Builder()
            .url(url)
            .post(jsonBody.toString().toRequestBody("application/json".toMediaType()))
            .build()

        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ADMIN_DEBUG", "❌ Network error: ${e.message}")
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    showLoading(false)
                    toast("❌ Network error: ${e.message}")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body?.string()
                Log.d("ADMIN_DEBUG", "📥 Response: ${response.code} - $responseBody")

                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    showLoading(false)
                    if (response.isSuccessful) {
                        toast("📢 Notification sent to all users")
                        clearForm()
                    } else {
                        toast("❌ Failed: ${response.message}")
                    }
                }
            }
        })
    }

    /**
     * Clears the message fields after a send. The user selection is dropped only in single mode,
     * because in broadcast mode the switch listener has already cleared it.
     */
    private fun clearForm() {
        etTitle.text.clear()
        etMessage.text.clear()
        etInfluencerId.text.clear()
        etNotificationType.text.clear()
        if (!switchSendToAll.isChecked) {
            etCustomUid.text.clear()
            tvUserInfo.text = ""
            targetUid = null
            targetFcmToken = null
        }
    }

    /**
     * Both buttons are disabled while busy, so another load or send cannot start until a callback
     * calls showLoading(false).
     */
    private fun showLoading(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
        btnSendNotif.isEnabled = !show
        btnLoadUser.isEnabled = !show
    }

    /**
     * requireContext throws when the fragment is not attached, which is why every async callback
     * checks isAdded before reaching this.
     */
    private fun toast(msg: String) =
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
}
