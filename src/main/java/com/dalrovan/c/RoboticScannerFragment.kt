/*
 * Runs an ID scan screen in which one text field and one button mean different things depending on
 * currentMode. NORMAL sends an ID to the scan endpoint after a 20 second animation, or on HINT
 * issues an 8-digit code; entering that code moves to CODE_VERIFICATION, whose successful scan
 * triggers an eligibility check and then REWARD_SELECTION, where 10, 35, 50 or 150 is sent to
 * apply-reward. Every request carries a Firebase ID token from withIdToken and goes on one Volley
 * queue tagged with the fragment. Results are shown and spoken; timed follow-ups run on one
 * main-thread handler cleared in onDestroyView.
 */
package com.dalrovan.c

import android.animation.ObjectAnimator
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Implements TextToSpeech.OnInitListener so initTTS can pass the fragment itself to the
 * TextToSpeech constructor, which later calls onInit.
 */
class RoboticScannerFragment : Fragment(), TextToSpeech.OnInitListener {
    lateinit var etCustomId: EditText
    lateinit var btnScan: Button
    lateinit var cardBox: CardView
    private lateinit var tvError: TextView
    private lateinit var tvRoboticLoading: TextView

    lateinit var tvLoadingText: TextView
    lateinit var tvData: TextView
    lateinit var tvTimer: TextView
    private lateinit var tvInvalid: TextView
    lateinit var ivProfile: ImageView
    lateinit var tvSuccessMessage: TextView
    lateinit var tvCoinsAdded: TextView
    lateinit var tvRoboticMessage: TextView

    private lateinit var auth: FirebaseAuth
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private lateinit var tts: TextToSpeech
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True while a scan is pending. It makes a second scanIdWithBackend return early and keeps the
     * scan animation looping; the scan response, invalidId and resetUI clear it.
     */
    private var isScanning = false
    private var coinsAdded: Long = 0
    /**
     * Count from the last successful scan. It is spoken in offerRewardSelection and used by
     * showNotEligible when the eligibility call fails or reports failure.
     */
    private var completedCampaigns: Long = 0
    private var userUid: String? = null
    /**
     * ID of the last scan started. applyRewardWithBackend sends it as customId because
     * offerRewardSelection has cleared the input field by then.
     */
    private var scannedCustomId = ""

    // Mode variables
    private var currentMode: String = "NORMAL"
    /**
     * Eight-digit code issued in HINT mode; in that mode the next entry must equal it exactly to
     * reach CODE_VERIFICATION. currentMode takes the values NORMAL, HINT, CODE_VERIFICATION and
     * REWARD_SELECTION, and the click listener branches on it.
     */
    private var hintCode: String = ""
    private var selectedRewardType: String = ""
    
    // Backend URL from Remote Config
    private var backendUrl: String = ""

    /**
     * Bound to the main looper, so every delayed step and animation frame posted here may touch
     * views directly.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Held in a field so onDestroyView can remove the countdown by reference.
     */
    var countdownRunnable: Runnable? = null
    /**
     * Created on first use and set back to null in onDestroyView, so a recreated view builds a
     * fresh queue.
     */
    private var requestQueue: RequestQueue? = null

    /**
     * Lazily builds the queue from the application context and caches it, so all three endpoints
     * share one queue.
     */
    private fun obtainRequestQueue(): RequestQueue =
        requestQueue ?: Volley.newRequestQueue(requireContext().applicationContext).also { requestQueue = it }

    /**
     * Runs [block] with the signed-in user's ID token, which the backend names the user by. A token
     * that can't be had is passed as "", so the backend refuses the request and its error path runs.
     */
    private fun withIdToken(block: (String) -> Unit) {
        val user = auth.currentUser ?: return
        // With false, Firebase returns the cached token unless it is near expiry. Both callbacks
        // skip block once the view is gone, so no UI update runs after onDestroyView. With no
        // signed-in user, the function returns above and block never runs.
        user.getIdToken(false)
            .addOnSuccessListener { result -> if (view != null) block(result.token ?: "") }
            .addOnFailureListener { if (view != null) block("") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.robot, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views must be bound before resetUI, which hides and resets them. loadRemoteConfig only
        // starts an asynchronous fetch, so backendUrl changes only when that fetch completes.
        initViews(view)
        initFirebase()
        initTTS()
        initSounds()
        loadRemoteConfig()
        resetUI()

        btnScan.setOnClickListener {
            // Trimmed input is checked in every mode; empty or all-space input is refused before
            // the mode dispatch.
            val customId = etCustomId.text.toString().trim()
            if (customId.isEmpty()) {
                Toast.makeText(requireContext(), "Enter ID", Toast.LENGTH_SHORT).show()
                speak("Please enter a valid ID")
                return@setOnClickListener
            }

            when (currentMode) {
                "NORMAL" -> {
                    // Matched without case, so "hint" or "Hint" also issues a code; any other
                    // input is scanned as an ID.
                    if (customId.equals("HINT", ignoreCase = true)) {
                        handleHintMode()
                    } else {
                        Log.d("RoboticScannerFragment", "Scan button clicked, customId=$customId")
                        scanIdWithBackend(customId)
                    }
                }
                "HINT" -> {
                    // Exact string match. On a mismatch the mode and the issued code stay
                    // unchanged, so the user can retry the same code.
                    if (customId == hintCode) {
                        handleCodeVerificationMode()
                    } else {
                        Toast.makeText(requireContext(), "Invalid code", Toast.LENGTH_SHORT).show()
                        speak("Invalid code. Please try again.")
                    }
                }
                "CODE_VERIFICATION" -> {
                    // Same scan as in NORMAL, but handleScanSuccessResponse sees this mode and
                    // runs the eligibility check instead of the success animation.
                    Log.d("RoboticScannerFragment", "Scan button clicked, customId=$customId")
                    scanIdWithBackend(customId)
                }
                "REWARD_SELECTION" -> {
                    // Only these four literal strings pass; for example "010" or " 10" after
                    // trimming to "10" differ, and "010" is rejected.
                    if (customId == "10" || customId == "35" || customId == "50" || customId == "150") {
                        selectedRewardType = customId
                        withIdToken { token -> applyRewardWithBackend(customId, token) }
                    } else {
                        Toast.makeText(requireContext(), "Please enter 10, 35, 50, or 150", Toast.LENGTH_SHORT).show()
                        speak("Please enter 10, 35, 50, or 150 to select your reward.")
                    }
                }
            }
        }
    }



    private fun initViews(view: View) {
        etCustomId = view.findViewById(R.id.etCustomId)
        btnScan = view.findViewById(R.id.btnScan)
        cardBox = view.findViewById(R.id.cardBox)
        tvLoadingText = view.findViewById(R.id.tvLoadingText)
        tvData = view.findViewById(R.id.tvData)
        tvTimer = view.findViewById(R.id.tvTimer)
        tvInvalid = view.findViewById(R.id.tvInvalid)
        tvRoboticLoading = view.findViewById(R.id.tvRoboticLoading)
        ivProfile = view.findViewById(R.id.ivProfile)
        tvSuccessMessage = view.findViewById(R.id.tvSuccessMessage)
        tvError = view.findViewById(R.id.tvError)
        tvCoinsAdded = view.findViewById(R.id.tvCoinsAdded)
        tvRoboticMessage = view.findViewById(R.id.tvRoboticMessage)
    }

    private fun initFirebase() {
        auth = FirebaseAuth.getInstance()
    }

    private fun loadRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // A fetched value younger than this interval is reused instead of fetching again.
            minimumFetchIntervalInSeconds = 3600 // 1 hour
        })
        
        remoteConfig.setDefaultsAsync(mapOf(
            "backend_url" to "https://your-backend-url.com" // Default fallback
        ))
        
        // Success activates the fetched value; failure sets backendUrl to a fixed fallback
        // instead.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    backendUrl = remoteConfig.getString("backend_url")
                    Log.d("RoboticScanner", "Backend URL loaded: $backendUrl")
                } else {
                    backendUrl = "https://your-backend-url.com" // Fallback
                    Log.e("RoboticScanner", "Failed to load remote config")
                }
            }
    }

    private fun initTTS() {
        // Engine setup is asynchronous; onInit is called once it finishes.
        tts = TextToSpeech(requireContext(), this)
        // speak sets pitch 1.6 and rate 0.85 before each utterance, replacing these values.
        tts.setPitch(1.5f)
        tts.setSpeechRate(0.9f)
    }

    private fun initSounds() {
        try {
            // MediaPlayer.create returns an already prepared player, or null on failure; null
            // leaves playSiren and stopSiren as no-ops through the safe calls.
            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.siren)
            mediaPlayer?.setVolume(0.8f, 0.8f)
        } catch (e: Exception) {
            Log.e("RoboticScanner", "Error loading siren.wav: ${e.message}")
        }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // The language is set only when the engine started.
            tts.language = Locale.US
        } else {
            Toast.makeText(requireContext(), "TTS initialization failed", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleHintMode() {
        // Picks from 10000000 to 99999999 inclusive, so the code always has exactly 8 digits; for
        // example 48213907.
        hintCode = (10000000..99999999).random().toString()
        cardBox.setCardBackgroundColor(Color.BLACK)
        tvLoadingText.text = "Your Code =$hintCode"
        tvLoadingText.setTextColor(Color.WHITE)
        tvLoadingText.visibility = View.VISIBLE
        etCustomId.hint = "Enter 8-digit code"
        currentMode = "HINT"
        speak("Code generated. Please enter the 8 digit code to proceed.")
    }

    private fun handleCodeVerificationMode() {
        etCustomId.hint = "Enter ID"
        currentMode = "CODE_VERIFICATION"
        tvLoadingText.text = "PROCESSING..."
        tvLoadingText.setTextColor(Color.GREEN)

        // After 5 seconds the prompt is spoken and the field is cleared, including anything typed
        // in that time.
        handler.postDelayed({
            speak("Code verified. Please enter your ID now.")
            etCustomId.text?.clear()
        }, 5000)
    }

    private fun scanIdWithBackend(customId: String) {
        // A scan that is already running wins; repeated presses are ignored until isScanning is
        // cleared.
        if (isScanning) {
            Log.d("RoboticScannerFragment", "Scan ignored: already scanning")
            return
        }

        isScanning = true
        scannedCustomId = customId
        // Input is locked for the scan; every exit path below and each response handler re-enables
        // it.
        etCustomId.isEnabled = false
        btnScan.isEnabled = false
        Log.d("RoboticScannerFragment", "Starting backend scan for customId=$customId")

        val currentUser = auth.currentUser
        // Without a user no request can be authenticated, so the flags and controls are restored
        // at once.
        if (currentUser == null) {
            Toast.makeText(requireContext(), "User not authenticated", Toast.LENGTH_SHORT).show()
            isScanning = false
            etCustomId.isEnabled = true
            btnScan.isEnabled = true
            return
        }

        // The animation loop keeps running as long as isScanning stays true, which lasts past the
        // 20 second delay until a response arrives.
        showLoading()
        startRoboticAnimation()

        // 20 second delay for animation
        handler.postDelayed({
            // scannerUserId comes from the user captured when the scan started, while withIdToken
            // reads auth.currentUser again for the token.
            withIdToken { token -> makeBackendScanRequest(customId, currentUser.uid, token) }
        }, 20000)
    }

    private fun makeBackendScanRequest(customId: String, scannerUserId: String, token: String) {
        // Built from backendUrl as it stands at send time.
        val url = "$backendUrl/api/dalrovan-id/scan-id"
        
        val requestBody = JSONObject().apply {
            put("customId", customId)
            put("scannerUserId", scannerUserId)
        }

        val request = DraftAcceptanceRequest(
            url, requestBody, token,
            { response ->
                isScanning = false
                
                // A reply with success true goes to handleScanSuccessResponse with its data
                // object.
                if (response.getBoolean("success")) {
                    val data = response.getJSONObject("data")
                    handleScanSuccessResponse(data)
                } else {
                    val message = response.getString("message")
                    // Only this exact message selects the coin-deduction branch; every other
                    // failure message leads to invalidId.
                    if (message == "You can only scan your own ID") {
                        val data = response.getJSONObject("data")
                        val coinsDeducted = data.getInt("coinsDeducted")
                        data.getLong("newBalance")
                        
                        playSiren()
                        tvError.text = "ERROR"
                        tvError.setTextColor(Color.BLACK)
                        tvError.visibility = View.VISIBLE
                        tvInvalid.text = "You can only scan your own ID. $coinsDeducted coins deducted."
                        tvInvalid.setTextColor(Color.BLACK)
                        tvInvalid.visibility = View.VISIBLE
                        cardBox.setCardBackgroundColor(Color.RED)
                        
                        speak("Error. You can only scan your own ID. $coinsDeducted coins have been deducted from your account.")
                        etCustomId.isEnabled = true
                        btnScan.isEnabled = true
                        
                        // The red error state stays for 15 seconds, then the siren stops and the
                        // screen returns to NORMAL.
                        handler.postDelayed({
                            stopSiren()
                            resetUI()
                        }, 15000)
                    } else {
                        invalidId()
                    }
                }
            },
            { error ->
                isScanning = false
                // On a network error the controls are re-enabled and the shared invalid-ID screen
                // is shown.
                etCustomId.isEnabled = true
                btnScan.isEnabled = true
                Log.e("RoboticScanner", "Network error: ${error.message}")
                Toast.makeText(requireContext(), "Network error", Toast.LENGTH_SHORT).show()
                invalidId()
            }
        )

        // The tag lets onDestroyView cancel this request with cancelAll(this).
        request.tag = this
        obtainRequestQueue().add(request)
    }

    private fun handleScanSuccessResponse(data: JSONObject) {
        // Extract data from backend response
        userUid = data.getString("userId")
        val username = data.getString("username")
        val coins = data.getLong("coins")
        val earning = data.getLong("earning")
        val experience = data.getString("experience")
        val availability = data.getString("availability")
        val monthlyWork = data.getString("monthlyWork")
        val status = data.getString("status")
        completedCampaigns = data.getLong("completedCampaigns")
        val profileImage = data.getString("profileImage")
        // Defaults: coinsAdded 0, daysLeft 0, newCoins falls back to coins, nextRewardIn to an
        // empty string.
        val addedCoins = data.optLong("coinsAdded", 0)
        val timerExpired = data.getBoolean("timerExpired")
        val daysLeft = data.optInt("daysLeft", 0)
        val newCoins = data.optLong("newCoins", coins)
        val nextRewardIn = data.optString("nextRewardIn", "")

        // Load profile image
        if (profileImage.isNotEmpty()) {
            Glide.with(requireContext())
                .load(profileImage)
                .placeholder(R.drawable.image_not)
                .error(R.drawable.image_not)
                .into(ivProfile)
        } else {
            ivProfile.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
        }
        // Hidden here and shown only later, by the countdown finale or a successful reward.
        ivProfile.visibility = View.GONE

        // For example coins 100, newCoins 150: timerExpired true shows 150, false shows 100.
        val displayCoins = if (timerExpired) newCoins else coins
        // The last line shows "3 days" when the timer is still running with daysLeft 3, and the
        // server's nextRewardIn text once it has expired.
        val fullDataText = """
            Username: $username
            Coins: $displayCoins
            Earning: $earning
            Experience: $experience
            Availability: $availability
            Monthly Work: $monthlyWork
            Status: $status
            Completed Campaigns: $completedCampaigns
            Next Reward: ${if (!timerExpired) "$daysLeft days" else nextRewardIn}
        """.trimIndent()

        // In CODE_VERIFICATION the scan only leads to reward selection; the success animation runs
        // in other modes.
        if (currentMode == "CODE_VERIFICATION") {
            // Check campaign eligibility
            withIdToken { token -> checkCampaignEligibility(token) }
        } else {
            successAnimation(username, displayCoins, earning, experience, availability, 
                monthlyWork, status, completedCampaigns, fullDataText, addedCoins, 
                timerExpired, daysLeft)
        }
    }

    private fun checkCampaignEligibility(token: String) {
        // Returns without touching the UI when no user is signed in.
        val currentUser = auth.currentUser ?: return
        
        val url = "$backendUrl/api/dalrovan-id/check-campaign-eligibility"
        
        val requestBody = JSONObject().apply {
            put("userId", currentUser.uid)
            // customId is read from the input field here, not from scannedCustomId.
            put("customId", etCustomId.text.toString().trim())
        }

        val request = DraftAcceptanceRequest(
            url, requestBody, token,
            { response ->
                if (response.getBoolean("success")) {
                    val data = response.getJSONObject("data")
                    val eligibleRewards = data.getJSONArray("eligibleRewards")
                    
                    // Any listed reward moves on to selection; an empty list shows the server's
                    // completedCampaigns count instead.
                    if (eligibleRewards.length() > 0) {
                        offerRewardSelection(eligibleRewards)
                    } else {
                        showNotEligible(data.getLong("completedCampaigns"))
                    }
                } else {
                    // A reply with success false uses the count stored from the scan.
                    showNotEligible(completedCampaigns)
                }
            },
            { error ->
                Log.e("RoboticScanner", "Eligibility check error: ${error.message}")
                showNotEligible(completedCampaigns)
            }
        )

        request.tag = this
        obtainRequestQueue().add(request)
    }

    private fun offerRewardSelection(eligibleRewards: JSONArray) {
        // Set first, so the next button press is routed to the reward branch.
        currentMode = "REWARD_SELECTION"
        
        val rewardOptions = mutableListOf<String>()
        for (i in 0 until eligibleRewards.length()) {
            rewardOptions.add(eligibleRewards.getString(i))
        }
        
        // For eligibleRewards ["10","35"] the hint reads "Enter 10 or 35"; the button still
        // accepts any of the four values.
        etCustomId.hint = "Enter ${rewardOptions.joinToString(" or ")}"
        etCustomId.text?.clear()
        etCustomId.isEnabled = true
        btnScan.isEnabled = true

        tvLoadingText.text = "SELECT REWARD TYPE: ${rewardOptions.joinToString(" or ")}"
        tvLoadingText.setTextColor(Color.GREEN)
        tvLoadingText.visibility = View.VISIBLE
        tvData.visibility = View.GONE
        tvTimer.visibility = View.GONE
        ivProfile.visibility = View.GONE
        tvSuccessMessage.visibility = View.GONE
        tvError.visibility = View.GONE
        tvCoinsAdded.visibility = View.GONE
        tvRoboticMessage.visibility = View.GONE

        // Speaks the count stored by the scan, not a count from the eligibility reply.
        speak("You have $completedCampaigns completed campaigns. Please select your reward type by entering ${rewardOptions.joinToString(" or ")}.")
    }

    private fun applyRewardWithBackend(rewardType: String, token: String) {
        val currentUser = auth.currentUser ?: return
        
        val url = "$backendUrl/api/dalrovan-id/apply-reward"
        
        val requestBody = JSONObject().apply {
            put("userId", currentUser.uid)
            put("customId", scannedCustomId)
            put("rewardType", rewardType)
        }

        val request = DraftAcceptanceRequest(
            url, requestBody, token,
            { response ->
                if (response.getBoolean("success")) {
                    val data = response.getJSONObject("data")
                    val rewardMessage = data.getString("rewardMessage")
                    
                    // On success the card turns green and the reward message is shown and spoken;
                    // after 15 seconds the screen resets.
                    cardBox.setCardBackgroundColor(Color.GREEN)
                    tvSuccessMessage.text = "REWARD ACTIVATED"
                    tvSuccessMessage.visibility = View.VISIBLE
                    tvSuccessMessage.setTextColor(Color.BLACK)

                    tvRoboticMessage.text = rewardMessage
                    tvRoboticMessage.setTextColor(Color.BLACK)
                    tvRoboticMessage.visibility = View.VISIBLE
                    ivProfile.visibility = View.VISIBLE

                    speak("Reward activated. $rewardMessage")

                    handler.postDelayed({
                        resetUI()
                        currentMode = "NORMAL"
                    }, 15000)
                } else {
                    val message = response.getString("message")
                    // Substring match: a message containing "already active" or "in cooldown"
                    // shows the timer from data; any other failure shows the message as a toast
                    // and resets.
                    if (message.contains("already active") || message.contains("in cooldown")) {
                        val data = response.getJSONObject("data")
                        showAlreadyRewarded(data)
                    } else {
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                        speak("Failed to apply reward. Please try again.")
                        resetUI()
                        currentMode = "NORMAL"
                    }
                }
            },
            { error ->
                Toast.makeText(requireContext(), "Network error", Toast.LENGTH_SHORT).show()
                speak("Failed to apply reward. Please try again.")
                resetUI()
                currentMode = "NORMAL"
            }
        )

        request.tag = this
        obtainRequestQueue().add(request)
    }

    private fun showAlreadyRewarded(data: JSONObject) {
        playSiren()
        val remainingTime = data.getLong("remainingTime")
        // remainingTime is in milliseconds; 90061000 gives 1 day, 1 hour, 1 minute and 1 second,
        // formatted as "01 days 01:01:01".
        val days = remainingTime / (24 * 60 * 60 * 1000)
        val hours = (remainingTime % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
        val minutes = (remainingTime % (60 * 60 * 1000)) / (60 * 1000)
        val seconds = (remainingTime % (60 * 1000)) / 1000
        val timerText = String.format("%02d days %02d:%02d:%02d", days, hours, minutes, seconds)
        
        speak("You have already claimed this reward. Timer remaining: $timerText")
        tvError.text = "ALREADY IN REWARD"
        tvError.setTextColor(Color.BLACK)
        tvError.visibility = View.VISIBLE
        tvInvalid.text = "Timer remaining: $timerText"
        tvInvalid.setTextColor(Color.BLACK)
        tvInvalid.visibility = View.VISIBLE
        cardBox.setCardBackgroundColor(Color.RED)
        etCustomId.isEnabled = true
        btnScan.isEnabled = true
        
        handler.postDelayed({
            stopSiren()
            resetUI()
        }, 15000)
    }

    private fun showNotEligible(completedCampaigns: Long) {
        playSiren()
        // Shown for an empty reward list or a failed check, with the siren and a 15 second reset.
        speak("Your completed campaigns are $completedCampaigns but require 10, 35, 50, or 150.")
        tvError.text = "NOT ELIGIBLE"
        tvError.setTextColor(Color.BLACK)
        tvError.visibility = View.VISIBLE
        tvInvalid.text = "Completed Campaigns: $completedCampaigns (Require 10/35/50/150)"
        tvInvalid.setTextColor(Color.BLACK)
        tvInvalid.visibility = View.VISIBLE
        cardBox.setCardBackgroundColor(Color.RED)
        etCustomId.isEnabled = true
        btnScan.isEnabled = true
        
        handler.postDelayed({
            stopSiren()
            resetUI()
        }, 15000)
    }

    private fun playSiren() {
        try {
            // Does nothing when the player could not be created.
            mediaPlayer?.start()
        } catch (e: Exception) {
            Log.e("RoboticScanner", "Cannot play siren: ${e.message}")
        }
    }

    private fun stopSiren() {
        try {
            // A stopped MediaPlayer must be prepared again before start can play, so prepareAsync
            // readies it for the next playSiren. Exceptions are ignored.
            mediaPlayer?.stop()
            mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
        }
    }

    /**
     * Hides all result views and shows the red card with INITIALIZING before the animation takes
     * over tvLoadingText.
     */
    private fun showLoading() {
        tvRoboticLoading.visibility = View.GONE
        tvLoadingText.visibility = View.VISIBLE
        tvLoadingText.text = "INITIALIZING..."
        tvData.visibility = View.GONE
        tvTimer.visibility = View.GONE
        tvInvalid.visibility = View.GONE
        ivProfile.visibility = View.GONE
        tvSuccessMessage.visibility = View.GONE
        tvError.visibility = View.GONE
        tvCoinsAdded.visibility = View.GONE
        tvRoboticMessage.visibility = View.GONE
        cardBox.setCardBackgroundColor(Color.RED)
    }

    private fun startRoboticAnimation() {
        val roboticTexts = listOf(
            "010101 SCANNING ID 101010",
            "VERIFYING CODE 00110011",
            "PROCESSING DATA 11001100",
            "ACCESSING 10101010",
            "SYSTEM INITIALIZING 11100011",
            "DATA STREAM 01001000",
            "BINARY CHECK 10010101",
            "PROTOCOL ACTIVATED 01101110",
            "SCAN PROGRESS 00101100",
            "VERIFICATION PHASE 11010010",
            "SECURITY CHECK 10111001",
            "IDENTITY CONFIRMATION 01101001",
            "DATABASE QUERY 10011010",
            "ENCRYPTION ACTIVE 01011100",
            "BIOMETRIC SCAN 11000101",
            "AUTHENTICATION RUNNING 00110110",
            "SYSTEM INTEGRITY CHECK 11011000",
            "NETWORK SECURITY SCAN 01110011",
            "FIREWALL VERIFICATION 10001101",
            "FINAL VALIDATION 01100111"
        )

        // index grows by one every 50 ms frame and is taken modulo the 20 texts, so frame 23 shows
        // roboticTexts[3]; each frame repeats that text on 10 lines.
        var index = 0
        val animationRunnable = object : Runnable {
            override fun run() {
                // The loop ends on the first frame after isScanning turns false, since only this
                // branch reposts.
                if (isScanning) {
                    val currentText = roboticTexts[index % roboticTexts.size]
                    val multipleTexts = (1..10).joinToString("\n") { currentText }
                    tvLoadingText.text = multipleTexts
                    tvLoadingText.setTextColor(Color.GREEN)
                    tvLoadingText.textSize = 16f
                    index++
                    handler.postDelayed(this, 50)
                }
            }
        }
        handler.post(animationRunnable)
    }

    private fun successAnimation(
        username: String, coins: Long, earning: Long, experience: String,
        availability: String, monthlyWork: String, status: String,
        completedCampaigns: Long, fullDataText: String, coinsAdded: Long,
        timerExpired: Boolean, daysLeft: Int
    ) {
        tvLoadingText.visibility = View.VISIBLE
        tvRoboticLoading.visibility = View.GONE
        tvInvalid.visibility = View.GONE
        tvCoinsAdded.visibility = View.GONE
        ivProfile.visibility = View.GONE
        tvTimer.visibility = View.GONE

        // Re-centres tvLoadingText with new wrap-content params, replacing whatever layout it had
        // before.
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        tvLoadingText.layoutParams = params
        tvLoadingText.textSize = 16f
        tvLoadingText.gravity = Gravity.CENTER

        // Eight items shown one at a time, 2 seconds apart, before the full summary appears.
        val dataItems = listOf(
            "Username: $username",
            "Coins: $coins",
            "Earning: $earning",
            "Experience: $experience",
            "Availability: $availability",
            "Monthly Work: $monthlyWork",
            "Status: $status",
            "Completed Campaigns: $completedCampaigns"
        )

        var itemIndex = 0
        val displayItems = object : Runnable {
            override fun run() {
                // Items appear at 0, 2, …, 14 seconds; at 16 seconds the summary shows, and the
                // countdown starts one second later.
                if (itemIndex < dataItems.size) {
                    tvLoadingText.text = dataItems[itemIndex]
                    tvLoadingText.setTextColor(Color.GREEN)
                    itemIndex++
                    handler.postDelayed(this, 2000)
                } else {
                    tvData.text = fullDataText
                    tvData.visibility = View.VISIBLE
                    tvData.setTextColor(Color.WHITE)
                    tvRoboticMessage.visibility = View.VISIBLE
                    tvRoboticMessage.text = "PROCESSING START IN 10 SEC"
                    tvRoboticMessage.setTextColor(Color.GREEN)
                    speak("Processing will start in 10 seconds.")

                    // The countdown shows 10 down to 1 at one-second steps (about 17 to 26 seconds
                    // in), and the finale runs at about 27 seconds.
                    var countdownSeconds = 10
                    countdownRunnable = object : Runnable {
                        override fun run() {
                            // isAdded stops further updates once the fragment is detached.
                            if (countdownSeconds > 0 && isAdded) {
                                tvRoboticMessage.text = "PROCESSING START IN $countdownSeconds SEC"
                                countdownSeconds--
                                handler.postDelayed(this, 1000)
                            } else if (countdownSeconds == 0 && isAdded) {
                                // Flips the card horizontally, scaleX 1 to -1 to 1, over 500 ms.
                                val rotate = ObjectAnimator.ofFloat(cardBox, "scaleX", 1f, -1f, 1f)
                                rotate.duration = 500
                                rotate.start()
                                cardBox.setCardBackgroundColor(Color.GREEN)
                                tvSuccessMessage.text = "Verification Complete"
                                tvSuccessMessage.visibility = View.VISIBLE
                                tvSuccessMessage.setTextColor(Color.BLACK)
                                ivProfile.visibility = View.VISIBLE

                                // Uses the coinsAdded parameter from the scan reply, which shadows
                                // the field of the same name.
                                if (coinsAdded > 0) {
                                    tvCoinsAdded.text = "+$coinsAdded Coins Added"
                                    tvCoinsAdded.visibility = View.VISIBLE
                                    tvCoinsAdded.setTextColor(Color.BLACK)
                                    speak("Verification success. $coinsAdded coins have been added to your account.")
                                    tvRoboticMessage.text = "0101 $coinsAdded COINS ADDED 1010"
                                    tvRoboticMessage.setTextColor(Color.BLACK)
                                } else {
                                    speak("Verification success. Timer is still active.")
                                    tvRoboticMessage.setTextColor(Color.RED)
                                    tvRoboticMessage.text = "Next Reward in: $daysLeft days"
                                    tvCoinsAdded.visibility = View.GONE
                                }
                                // The timer view is shown only while days remain.
                                if (daysLeft > 0) tvTimer.visibility = View.VISIBLE
                                etCustomId.isEnabled = true
                                btnScan.isEnabled = true
                            }
                        }
                    }
                    handler.postDelayed(countdownRunnable!!, 1000)
                }
            }
        }
        handler.post(displayItems)
    }

    private fun invalidId() {
        // Shared failure screen: clears the scan flag, hides result views, sounds the siren and
        // resets after 15 seconds.
        isScanning = false
        tvLoadingText.visibility = View.GONE
        tvRoboticLoading.visibility = View.GONE
        tvData.visibility = View.GONE
        tvTimer.visibility = View.GONE
        ivProfile.visibility = View.GONE
        tvSuccessMessage.visibility = View.GONE
        tvCoinsAdded.visibility = View.GONE
        tvRoboticMessage.visibility = View.GONE

        playSiren()
        speak("Error. Invalid ID detected. Please check your identification code.")
        tvError.text = "ERROR"
        tvError.setTextColor(Color.BLACK)
        tvError.visibility = View.VISIBLE
        tvInvalid.text = "Invalid ID"
        tvInvalid.setTextColor(Color.BLACK)
        tvInvalid.visibility = View.VISIBLE
        cardBox.setCardBackgroundColor(Color.RED)
        etCustomId.isEnabled = true
        btnScan.isEnabled = true
        
        handler.postDelayed({
            stopSiren()
            resetUI()
        }, 15000)
    }

    fun speak(text: String) {
        tts.setPitch(1.6f)
        tts.setSpeechRate(0.85f)
        // QUEUE_FLUSH drops any utterance still playing or queued, so only the newest message is
        // heard.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "female_robotic")
    }

    private fun resetUI() {
        // Returns to NORMAL and clears coinsAdded along with the scan flag, whatever mode was
        // active.
        isScanning = false
        tvInvalid.visibility = View.GONE
        tvData.visibility = View.GONE
        tvTimer.visibility = View.GONE
        ivProfile.visibility = View.GONE
        tvSuccessMessage.visibility = View.GONE
        tvRoboticLoading.visibility = View.GONE
        tvError.visibility = View.GONE
        tvCoinsAdded.visibility = View.GONE
        tvRoboticMessage.visibility = View.GONE

        tvLoadingText.text = "READY"
        tvLoadingText.visibility = View.VISIBLE
        tvLoadingText.setTextColor(Color.WHITE)
        // Same centred wrap-content layout that successAnimation applies, so tvLoadingText looks
        // the same after either path.
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        tvLoadingText.layoutParams = params
        tvLoadingText.textSize = 16f
        tvLoadingText.gravity = Gravity.CENTER
        cardBox.setCardBackgroundColor(Color.RED)
        etCustomId.isEnabled = true
        etCustomId.hint = "Enter ID (UID)"
        etCustomId.text?.clear()
        btnScan.isEnabled = true
        coinsAdded = 0
        currentMode = "NORMAL"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the speech engine and the player; the player field is set to null so the safe
        // calls skip it afterwards.
        tts.shutdown()
        mediaPlayer?.release()
        mediaPlayer = null
        // Passing null removes every pending runnable on this handler: animation frames, countdown
        // and the 15 second resets.
        handler.removeCallbacksAndMessages(null)
        countdownRunnable?.let { handler.removeCallbacks(it) }
        // Cancels the requests tagged with this fragment, then stops the queue and drops it so the
        // next view builds a new one.
        requestQueue?.cancelAll(this)
        requestQueue?.stop()
        requestQueue = null
    }
}
