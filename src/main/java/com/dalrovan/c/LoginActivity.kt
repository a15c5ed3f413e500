/*
 * Signs a user in with email and password in two stages: Firebase Auth checks the credentials
 * first, then a backend endpoint, whose base URL comes from Remote Config, confirms them and may
 * return a custom token for a second Firebase sign-in. Input checks run in the click handler
 * before any network call. A per-email in-memory counter locks the login button for a 30-second
 * window after three failures. Once the first Firebase step succeeds, each later failure path
 * signs out, because onStart forwards any signed-in user straight to MainActivity.
 */
package com.dalrovan.c

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

class LoginActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth
    private var progressDialog: AlertDialog? = null
    /**
     * One client serves every backend call, with 30-second connect and read timeouts.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Keyed by the trimmed email as typed and held only by this activity instance, so the counts
     * don't survive the activity being recreated.
     */
    private val loginAttempts = mutableMapOf<String, LoginAttempt>()

    /**
     * count is the failures inside the current window, and lastAttemptTime is the epoch
     * milliseconds of the latest failure. The default of 0 means the first failure always starts a
     * fresh window, since now minus 0 exceeds 30000.
     */
    data class LoginAttempt(
        var count: Int = 0,
        var lastAttemptTime: Long = 0,
        var isBlocked: Boolean = false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Initialize Firebase
        if (FirebaseApp.getApps(this).isEmpty()) {
            // Only runs when no app exists yet, because initializing the default app a second time
            // throws.
            FirebaseApp.initializeApp(this)
        }

        // Initialize Remote Config
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The fetch result is only logged. loginWithBackend reads backend_url at click
                // time, so it uses whatever value is active at that moment.
                Log.d("LoginActivity", "Remote Config fetched: ${FirebaseRemoteConfig.getInstance().getString("backend_url")}")
            } else {
                Log.e("LoginActivity", "Remote Config fetch failed")
            }
        }

        // Initialize Firebase Auth
        auth = FirebaseAuth.getInstance()

        val emailInput = findViewById<EditText>(R.id.emailInput)
        val passwordInput = findViewById<EditText>(R.id.passwordInput)
        val loginButton = findViewById<Button>(R.id.loginButton)
        val signupLink = findViewById<TextView>(R.id.signupLink)
        val forgotPasswordLink = findViewById<TextView>(R.id.forgotpassword)
        val hideEye = findViewById<ImageView>(R.id.hideEye)

        // Password visibility toggle
        var isPasswordVisible = false
        // isPasswordVisible is captured by this lambda, so the toggle state lives in the closure
        // and starts hidden again whenever onCreate runs.
        hideEye.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            if (isPasswordVisible) {
                hideEye.setImageResource(R.drawable._110850_eye_icon)
                passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                hideEye.setImageResource(R.drawable._978961_closed_eye_hide_sleep_icon)
                passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Moves the cursor back to the end after the text is redrawn with the new
            // transformation.
            passwordInput.setSelection(passwordInput.text.length)
        }

        loginButton.setOnClickListener {
            // The dialog is non-cancelable and shown before validation, so every early return
            // below must call hideLoaderDialog or the dialog stays up.
            showLoaderDialog("Please wait...")
            val email = emailInput.text.toString().trim()
            // The password is trimmed too, so surrounding spaces are dropped before the length
            // check and before both sign-ins.
            val password = passwordInput.text.toString().trim()

            if (!isNetworkAvailable()) {
                hideLoaderDialog()
                showToast("No internet connection")
                return@setOnClickListener
            }
            if (email.isEmpty()) {
                hideLoaderDialog()
                emailInput.error = "Enter email"
                return@setOnClickListener
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                hideLoaderDialog()
                emailInput.error = "Enter valid email"
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                hideLoaderDialog()
                passwordInput.error = "Enter password"
                return@setOnClickListener
            }
            // For example, "abc12" has length 5 and is rejected locally, without a network call
            // and without counting as an attempt.
            if (password.length < 6) {
                hideLoaderDialog()
                passwordInput.error = "Password must be at least 6 characters"
                return@setOnClickListener
            }

            // Check spam protection
            val attempt = getLoginAttempt(email)
            // isBlocked is cleared only by the countdown runnable or by recordFailedAttempt once
            // 30 seconds have passed. If the window has already elapsed, the toast reports 0
            // seconds.
            if (attempt.isBlocked) {
                hideLoaderDialog()
                showToast("Too many attempts. Try again in ${getRemainingBlockTime(attempt.lastAttemptTime)} seconds")
                // Disables the button and starts a countdown. If the window has already passed,
                // the first run re-enables the button and clears the block at once.
                updateLoginButtonState(email)
                return@setOnClickListener
            }

            // Firebase Auth first, then the backend check
            auth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // A Firebase session now exists, and the backend response decides whether
                        // it is kept.
                        loginWithBackend(email, password)
                    } else {
                        hideLoaderDialog()
                        val err = task.exception?.message ?: "Authentication failed"
                        showToast(err)
                        // Only Firebase or backend rejections count toward the block; local
                        // validation errors never do.
                        recordFailedAttempt(email)
                        updateLoginButtonState(email)
                    }
                }
        }

        signupLink.setOnClickListener {
            startActivity(Intent(this, SignUpActivity::class.java))
        }

        forgotPasswordLink.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
    }

    // --------------------
    // Backend API
    // --------------------
    private fun loginWithBackend(email: String, password: String) {
        val json = JSONObject().apply {
            put("email", email)
            put("password", password)
        }
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val body = json.toString().toRequestBody(mediaType)
        // Read at call time, so the request goes to the latest activated value followed by
        // /api/login.
        val backendUrl = FirebaseRemoteConfig.getInstance().getString("backend_url")
        val request = Request.Builder()
            .url("$backendUrl/api/login")
            .addHeader("Content-Type", "application/json")
            .post(body)
            .build()

        // OkHttp runs these callbacks on a background thread, so all dialog, toast and auth work
        // is wrapped in runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    hideLoaderDialog()
                    // The Firebase session from the first step is dropped, or onStart would let
                    // the next launch in without the backend check.
                    auth.signOut()
                    showToast("Network error: ${e.message}")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on the background thread before switching threads, because
                // string() performs I/O and the body can be consumed only once.
                val body = response.body?.string()
                runOnUiThread {
                    hideLoaderDialog()
                    Log.d("LoginActivity", "Backend URL: $backendUrl, Response Code: ${response.code}")
                    try {
                        if (!body.isNullOrEmpty()) {
                            // An HTML page, such as a server error page, is treated as a failure
                            // instead of being parsed as JSON.
                            if (body.startsWith("<!DOCTYPE")) {
                                auth.signOut()
                                showToast("Invalid server response. Please check backend.")
                                Log.e("LoginActivity", "Received HTML: $body")
                                return@runOnUiThread
                            }
                            // JSONObject and getBoolean throw when the body isn't JSON or lacks
                            // "success". The catch below handles that and also signs out.
                            val json = JSONObject(body)
                            if (json.getBoolean("success")) {
                                clearLoginAttempts(email)
                                showToast("Login successful")
                                // optString returns an empty string when "token" is absent. In
                                // that case the session from the email sign-in is kept and the
                                // user goes straight to MainActivity.
                                val token = json.optString("token")
                                if (token.isNotEmpty()) {
                                    // Sign in to Firebase with the token issued by the backend
                                    signInWithCustomToken(token)
                                } else {
                                    redirectToMainActivity()
                                }
                            } else {
                                // getString throws when "error" is missing, which falls through to
                                // the catch block.
                                val error = json.getString("error")
                                // Defaults apply when the server omits a field: 3 attempts left,
                                // and 30 seconds in the blocked message. These server values are
                                // only shown and are separate from the local counter.
                                val remainingAttempts = json.optInt("remainingAttempts", 3)
                                val isBlocked = json.optBoolean("blocked", false)
                                auth.signOut()
                                recordFailedAttempt(email)
                                // The button lock uses the local record. For example, if the
                                // server reports blocked on the first local failure, the toast
                                // shows the server time but the button stays enabled, because the
                                // local count is 1.
                                if (isBlocked) {
                                    showToast("Too many attempts. Try again in ${json.optInt("remainingTime", 30)} seconds")
                                    updateLoginButtonState(email)
                                } else {
                                    showToast("$error (Attempts left: $remainingAttempts)")
                                }
                            }
                        } else {
                            auth.signOut()
                            showToast("Empty response from server")
                        }
                    } catch (e: Exception) {
                        Log.e("LoginActivity", "JSON parsing error: ${e.message}, Response: $body")
                        auth.signOut()
                        showToast("Login failed. Please try again.")
                    }
                }
            }
        })
    }

    /**
     * Replaces the email-based session with the backend-issued one. On failure it shows a toast
     * and stays on this screen.
     */
    private fun signInWithCustomToken(token: String) {
        auth.signInWithCustomToken(token).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                redirectToMainActivity()
            } else {
                showToast("Authentication failed: ${task.exception?.message}")
            }
        }
    }

    // --------------------
    // Login attempt limiting
    // --------------------
    private fun getLoginAttempt(email: String): LoginAttempt {
        // getOrPut inserts a zeroed record, so even the lookup in the click check adds the email
        // to the map.
        return loginAttempts.getOrPut(email) { LoginAttempt() }
    }

    private fun recordFailedAttempt(email: String) {
        val attempt = getLoginAttempt(email)
        val now = System.currentTimeMillis()

        // Reset the counter once the block window has passed
        if (now - attempt.lastAttemptTime > 30000) {
            attempt.count = 0
            attempt.isBlocked = false
        }
        attempt.count++
        attempt.lastAttemptTime = now

        if (attempt.count >= 3) {
            attempt.isBlocked = true
        }
        loginAttempts[email] = attempt
    }

    private fun clearLoginAttempts(email: String) {
        loginAttempts.remove(email)
    }

    private fun getRemainingBlockTime(lastAttemptTime: Long): Int {
        val elapsed = System.currentTimeMillis() - lastAttemptTime
        // Integer division floors the result: elapsed 12500 ms gives 17500 / 1000 = 17 seconds.
        return if (elapsed >= 30000) 0 else ((30000 - elapsed) / 1000).toInt()
    }

    private fun updateLoginButtonState(email: String) {
        // The button is looked up again here, because this method is also called from callbacks
        // outside onCreate.
        val loginButton = findViewById<Button>(R.id.loginButton)
        val attempt = getLoginAttempt(email)
        if (attempt.isBlocked) {
            loginButton.isEnabled = false
            var countdown = getRemainingBlockTime(attempt.lastAttemptTime)
            loginButton.text = "Wait ${countdown}s"
            // The runnable re-posts itself every second on the main looper. Each call to this
            // method starts its own chain. At zero it resets the same LoginAttempt instance held
            // in the map.
            val handler = Handler(Looper.getMainLooper())
            handler.post(object : Runnable {
                override fun run() {
                    countdown = getRemainingBlockTime(attempt.lastAttemptTime)
                    if (countdown > 0) {
                        loginButton.text = "Wait ${countdown}s"
                        handler.postDelayed(this, 1000)
                    } else {
                        loginButton.isEnabled = true
                        loginButton.text = "Login"
                        attempt.isBlocked = false
                        attempt.count = 0
                        // Drops any pending posts of this runnable so the chain ends here.
                        handler.removeCallbacks(this)
                    }
                }
            })
        }
    }

    // ---------------------
    // Already signed in
    // ---------------------
    override fun onStart() {
        super.onStart()
        // onStart runs after onCreate, so an existing session skips the login form entirely.
        if (auth.currentUser != null) {
            redirectToMainActivity()
        }
    }

    // ---------------------
    // UI helpers
    // ---------------------
    private fun showLoaderDialog(message: String = "Please wait...") {
        // Each call builds a new dialog and overwrites progressDialog, so each show is paired with
        // exactly one hideLoaderDialog.
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dilog_progressbar, null)
        val progressText = dialogView.findViewById<TextView>(R.id.progressText)
        progressText.text = message
        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(false)
        progressDialog = dialogBuilder.create()
        // A transparent window background leaves only the inflated progress layout visible.
        progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog?.show()
    }

    private fun hideLoaderDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun redirectToMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // finish removes the login screen from the back stack, so Back from MainActivity doesn't
        // return here.
        finish()
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network or no capabilities for it.
        // NET_CAPABILITY_INTERNET means the network is meant to reach the internet, not that it
        // was verified.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
