/*
 * Lets the signed-in user look up a recipient by a custom ID in the Realtime Database "users" node
 * and send them coins through an HTTP backend, in two timed stages. Scan checks the inputs and
 * starts a 10-second countdown on the main-thread handler that ends in searchUserByCustomUid,
 * which fills receiverUid and reveals Send. Send starts a second 10-second countdown that ends in
 * transferCoins, which posts a JSON request with a freshly fetched ID token through Volley. The
 * isProcessing flag gates both countdowns; cancel, errors, resets and a successful scan all clear
 * it. Results are spoken aloud, and errors also play a siren and fall back to the ready state
 * after 3 seconds.
 */
package com.dalrovan.c

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.Locale

import org.json.JSONObject

/**
 * Implementing TextToSpeech.OnInitListener lets this fragment receive the speech engine's
 * asynchronous ready callback in onInit.
 */
class SendCoinBottomSheet : BottomSheetDialogFragment(), TextToSpeech.OnInitListener {

    private lateinit var profileImageView: ImageView
    private lateinit var usernameInput: EditText
    private lateinit var coinAmountInput: EditText
    private lateinit var scanButton: Button
    private lateinit var sendButton: Button
    private lateinit var cancelButton: Button
    private lateinit var cardBox: CardView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvLoadingText: TextView
    private lateinit var tvData: TextView
    private lateinit var tvInvalid: TextView
    private lateinit var tvSuccessMessage: TextView
    private lateinit var tvError: TextView
    /**
     * Shows countdown and status text during a scan or a transfer.
     */
    internal lateinit var tvRoboticMessage: TextView

    /**
     * Null when the sound could not be created, and again after onDestroyView, so every use goes
     * through a safe call.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Created in initTTS during onViewCreated and shut down in onDestroyView.
     */
    private lateinit var tts: TextToSpeech

    private lateinit var userRef: DatabaseReference
    /**
     * Read once when the view is created and compared with search results to block sending to
     * oneself; null when nobody is signed in.
     */
    private var currentUserId: String? = null

    /**
     * The username, coins, earning and profileImage fields hold the matched recipient's record as
     * read by searchUserByCustomUid, for display in successDataDisplay.
     */
    private var username = ""
    private var coins: Long = 0
    private var earning: Long = 0
    private var profileImage = ""
    /**
     * Database key of the matched recipient. It is null until a scan succeeds and is cleared again
     * by resetProfileInfo; the Send button refuses to act without it.
     */
    internal var receiverUid: String? = null
    /**
     * Bound to the main looper so posted runnables may touch views; all delayed work in this class
     * goes through it, and onDestroyView clears it.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * The transfer countdown and the scan countdown are both kept so cancelTransaction can remove
     * a pending tick.
     */
    private var countdownRunnable: Runnable? = null
    private var scanCountdownRunnable: Runnable? = null
    /**
     * True while a scan or transfer countdown runs. Each tick checks it, so clearing it stops the
     * chain at the next tick, and it also blocks a second scan or send from starting.
     */
    internal var isProcessing = false
    /**
     * Parsed when Scan is clicked and later passed to transferCoins.
     */
    internal var amountToSend = 0
    /**
     * Set true only when the search matched a user other than the current one.
     */
    private var receiverDataFetched = false

    /**
     * Holds a single dialog; hideLoaderDialog dismisses whichever one is stored here.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Created on the first transfer and stopped in onDestroyView.
     */
    private var requestQueue: RequestQueue? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.transfer_coin, container, false)
    }

    /**
     * Order matters: every view has to be bound before resetUI and the listeners run, because they
     * touch lateinit views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize UI elements
        profileImageView = view.findViewById(R.id.profileImageView)
        usernameInput = view.findViewById(R.id.usernameInput)
        coinAmountInput = view.findViewById(R.id.coinAmountInput)
        scanButton = view.findViewById(R.id.scanButton)
        sendButton = view.findViewById(R.id.sendButton)
        cancelButton = view.findViewById(R.id.cancelButton)
        cardBox = view.findViewById(R.id.cardBox)
        progressBar = view.findViewById(R.id.progressBar)
        tvLoadingText = view.findViewById(R.id.tvLoadingText)
        tvData = view.findViewById(R.id.tvData)
        tvInvalid = view.findViewById(R.id.tvInvalid)
        tvSuccessMessage = view.findViewById(R.id.tvSuccessMessage)
        tvError = view.findViewById(R.id.tvError)
        tvRoboticMessage = view.findViewById(R.id.tvRoboticMessage)

        // Initialize Firebase
        userRef = FirebaseDatabase.getInstance().getReference("users")
        currentUserId = FirebaseAuth.getInstance().currentUser?.uid

        // Initialize TTS and MediaPlayer
        initTTS()
        initSounds()

        // Setup UI
        resetUI()
        setupTextWatchers()
        setupButtons()
    }
    /**
     * Engine start-up is asynchronous and reported later in onInit. The pitch and rate set here
     * are overwritten on each call to speak.
     */
    private fun initTTS() {
        tts = TextToSpeech(requireContext(), this)
        tts.setPitch(1.5f) // Slightly higher pitch
        tts.setSpeechRate(0.9f) // Slightly slower
    }

    private fun initSounds() {
        // Load siren.wav from res/raw
        try {
            // MediaPlayer.create returns null on failure; mediaPlayer then stays null, and
            // showError's siren does nothing.
            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.siren)
            if (mediaPlayer == null) {
                Toast.makeText(requireContext(), "Failed to load siren.wav", Toast.LENGTH_SHORT).show()
                return
            }
            mediaPlayer?.setVolume(0.8f, 0.8f)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Error loading siren.wav: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Chooses the first voice whose name contains "female" or whose locale string contains "en".
     * Because either test is enough, an English voice that is not female can be chosen. US English
     * is set only when no voice passes either test.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Fetch available voices and select female voice
            val voices = tts.voices.orEmpty()
            val femaleVoice = voices.firstOrNull { voice ->
                voice.name.contains("female", ignoreCase = true) ||
                        voice.locale.toString().contains("en") // Fallback to English
            }
            if (femaleVoice != null) {
                tts.setVoice(femaleVoice)
            } else {
                tts.setLanguage(Locale.US) // Fallback to US English
            }
        } else {
            Toast.makeText(requireContext(), "TTS initialization failed", Toast.LENGTH_SHORT).show()
        }
    }

    private fun speak(text: String) {
        // Customize for robotic female voice
        tts.setPitch(1.6f) // Higher pitch
        tts.setSpeechRate(0.85f) // Slightly slower
        // QUEUE_FLUSH drops whatever is playing or queued, so the newest message always cuts in.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "female_robotic")
    }

    /**
     * The dialog can't be cancelled, so it stays up during the token fetch and the network request
     * until one of transferCoins' paths calls hideLoaderDialog.
     */
    internal fun showLoaderDialog(message: String = "Please wait...") {
        val builder = AlertDialog.Builder(requireContext())
        val view = layoutInflater.inflate(R.layout.dilog_progressbar, null)
        view.findViewById<TextView>(R.id.progressText).text = message
        builder.setView(view)
        builder.setCancelable(false)
        progressDialog = builder.create()

        // Make alert background transparent
        progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog?.show()
    }

    private fun hideLoaderDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Both fields call the same check after every edit, so Scan is enabled only when both hold
     * text.
     */
    private fun setupTextWatchers() {
        usernameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = enableScanButtonIfReady()
        })
        coinAmountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = enableScanButtonIfReady()
        })
    }

    private fun setupButtons() {
        scanButton.setOnClickListener {
            val customUid = usernameInput.text.toString().trim()
            // Non-numeric input becomes 0. For example "abc" gives 0 and "-5" gives -5, and both
            // fail the check below.
            amountToSend = coinAmountInput.text.toString().trim().toIntOrNull() ?: 0
            if (customUid.isEmpty()) {
                showError("Please enter a valid ID")
                speak("Please enter a valid ID")
                return@setOnClickListener
            }
            if (amountToSend <= 0) {
                showError("Please enter coin amount")
                speak("Please enter coin amount")
                return@setOnClickListener
            }
            startScanningProcess(customUid)
        }

        sendButton.setOnClickListener {
            Log.d("SendCoinBottomSheet", "Send button clicked, receiverDataFetched=$receiverDataFetched, receiverUid=$receiverUid, isProcessing=$isProcessing")
            // Both flags are needed: a successful search sets them, and resetProfileInfo clears
            // them.
            if (!receiverDataFetched || receiverUid == null) {
                showError("No valid user data. Please scan again.")
                speak("No valid user data. Please scan again.")
                return@setOnClickListener
            }
            // A click during a running countdown is only logged.
            if (!isProcessing) {
                startTransactionProcess()
            } else {
                Log.d("SendCoinBottomSheet", "Send button ignored: already processing")
            }
        }

        cancelButton.setOnClickListener {
            cancelTransaction()
        }
    }

    /**
     * Locks the inputs and buttons, shows the scanning state, and runs a one-second tick chain on
     * the handler that fires the database search once the count reaches zero.
     */
    private fun startScanningProcess(customUid: String) {
        if (isProcessing) {
            Log.d("SendCoinBottomSheet", "Scanning ignored: already processing")
            return
        }
        isProcessing = true
        Log.d("SendCoinBottomSheet", "Starting scan for customUid=$customUid")
        usernameInput.isEnabled = false
        coinAmountInput.isEnabled = false
        scanButton.isEnabled = false
        sendButton.isEnabled = false
        sendButton.visibility = View.GONE
        showLoading()
        tvLoadingText.text = "SCANNING..."
        tvRoboticMessage.visibility = View.VISIBLE
        tvRoboticMessage.text = "SCANNING USER ID"
        speak("Scanning user ID. Please wait.")

        // Trace: the count starts at 10, the first tick 1 s later drops it to 9 and shows "9 SEC",
        // and so on down to "1 SEC". The tick that reaches 0, about 10 s after the click, runs the
        // search. If isProcessing is cleared, the tick does not repost itself and the chain ends.
        var scanCountdown = 10
        val scanRunnable = object : Runnable {
            override fun run() {
                scanCountdown--
                if (scanCountdown > 0 && isProcessing) {
                    tvRoboticMessage.text = "SCANNING... $scanCountdown SEC"
                    handler.postDelayed(this, 1000)
                } else if (scanCountdown == 0 && isProcessing) {
                    searchUserByCustomUid(customUid)
                }
            }
        }
        scanCountdownRunnable = scanRunnable
        handler.postDelayed(scanRunnable, 1000)
    }

    /**
     * Runs a one-off query for users whose customUid equals the input. Only the first child with a
     * key is used: if it is the current user, an error is shown; otherwise its fields are copied
     * and the loop breaks. isProcessing stays true until successDataDisplay or showError clears
     * it.
     */
    internal fun searchUserByCustomUid(customUid: String) {
        userRef.orderByChild("customUid").equalTo(customUid)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A result that arrives after the fragment has detached is dropped, because
                    // requireContext below would throw.
                    if (!isAdded) return
                    if (snapshot.exists()) {
                        for (child in snapshot.children) {
                            val uid = child.key ?: continue
                            if (uid == currentUserId) {
                                receiverDataFetched = false
                                showError("You cannot send coins to yourself")
                                speak("You cannot send coins to yourself")
                                return
                            }

                            username = child.child("username").getValue(String::class.java) ?: "N/A"
                            coins = child.child("coins").getValue(Long::class.java) ?: 0
                            earning = child.child("earning").getValue(Long::class.java) ?: 0
                            profileImage = child.child("profileImage").getValue(String::class.java) ?: ""

                            receiverUid = uid
                            profileImageView.visibility = View.VISIBLE
                            // Glide shows the placeholder avatar until profileImage loads.
                            Glide.with(requireContext())
                                .load(profileImage)
                                .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
                                .into(profileImageView)
                            receiverDataFetched = true
                            successDataDisplay(customUid)
                            break
                        }
                    } else {
                        receiverDataFetched = false
                        showError("User not found")
                        speak("User not found")
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    receiverDataFetched = false
                    showError("Search failed")
                    speak("Search failed")
                }
            })
    }

    /**
     * Shows the recipient's details, hides Scan, shows and enables Send, and clears isProcessing
     * so the next Send click is accepted.
     */
    private fun successDataDisplay(customUid: String) {
        if (!receiverDataFetched) return

        val displayText = """
            Name: $username
            UID: $customUid
            Coins: $coins
            Earning: $earning
        """.trimIndent()

        tvData.text = displayText
        tvData.visibility = View.VISIBLE
        tvData.setTextColor(Color.GREEN)
        progressBar.visibility = View.GONE
        tvLoadingText.visibility = View.GONE
        tvRoboticMessage.text = "READY TO SEND"

        scanButton.visibility = View.GONE
        sendButton.visibility = View.VISIBLE
        sendButton.isEnabled = true
        cancelButton.visibility = View.GONE
        usernameInput.isEnabled = true
        coinAmountInput.isEnabled = true
        isProcessing = false
        Log.d("SendCoinBottomSheet", "Scan successful, send button enabled, inputs re-enabled")
        speak("Scan complete. User found. Ready to send $amountToSend coins.")
    }

    /**
     * Copies receiverUid into a local so it can be null-checked, then locks the inputs and shows
     * Cancel only for the countdown. When the count reaches zero it opens the loader dialog and
     * calls transferCoins.
     */
    private fun startTransactionProcess() {
        val receiver = receiverUid
        if (receiver == null) {
            showError("No valid receiver. Please scan again.")
            speak("No valid receiver. Please scan again.")
            isProcessing = false
            return
        }

        isProcessing = true
        Log.d("SendCoinBottomSheet", "Starting transaction process for receiverUid=$receiver, amount=$amountToSend")
        // Trace: the label shows 10 at once, the ticks show 9 through 1, and the tick that reaches
        // 0, about 10 s in, starts the transfer, provided isProcessing is still true.
        var countdown = 10
        tvRoboticMessage.visibility = View.VISIBLE
        tvRoboticMessage.text = "TRANSACTION START IN $countdown SEC"
        tvRoboticMessage.setTextColor(Color.GREEN)
        cancelButton.visibility = View.VISIBLE
        sendButton.visibility = View.GONE
        sendButton.isEnabled = false
        usernameInput.isEnabled = false
        coinAmountInput.isEnabled = false
        speak("Transaction will start in 10 seconds.")

        val runnable = object : Runnable {
            override fun run() {
                countdown--
                if (countdown > 0 && isProcessing) {
                    tvRoboticMessage.text = "TRANSACTION START IN $countdown SEC"
                    handler.postDelayed(this, 1000)
                } else if (countdown == 0 && isProcessing) {
                    tvRoboticMessage.text = "TRANSFERRING COINS"
                    showLoaderDialog("Transferring coins...")
                    transferCoins(receiverUid!!, amountToSend)
                }
            }
        }
        countdownRunnable = runnable
        handler.postDelayed(runnable, 1000)
    }

    /**
     * Clears isProcessing first, so a tick already running stops, then removes both pending
     * countdowns. resetUI runs last, so Send ends up hidden and disabled despite the lines above.
     * receiverUid and receiverDataFetched keep their values.
     */
    private fun cancelTransaction() {
        isProcessing = false
        countdownRunnable?.let { handler.removeCallbacks(it) }
        scanCountdownRunnable?.let { handler.removeCallbacks(it) }
        cancelButton.visibility = View.GONE
        tvRoboticMessage.visibility = View.GONE
        scanButton.visibility = View.VISIBLE
        sendButton.visibility = View.VISIBLE
        sendButton.isEnabled = true
        usernameInput.isEnabled = true
        coinAmountInput.isEnabled = true
        scanButton.isEnabled = true
        speak("Transaction canceled.")
        Toast.makeText(requireContext(), "Transaction canceled", Toast.LENGTH_SHORT).show()
        resetUI()
        Log.d("SendCoinBottomSheet", "Transaction canceled, UI reset")
    }

    /**
     * Checks the signed-in user and the arguments, forces a fresh ID token, then posts senderId,
     * the trimmed receiverId and amount as JSON with a Bearer header. Every path closes the loader
     * dialog before it reports success or an error.
     */
    internal fun transferCoins(receiverUid: String, amount: Int) {
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            hideLoaderDialog()
            showError("User not authenticated")
            return
        }

        val senderId = user.uid
        // For example an amount of 0, or a receiver equal to the sender, ends here with "Invalid
        // data".
        if (receiverUid.isBlank() || amount <= 0 || receiverUid == senderId) {
            hideLoaderDialog()
            showError("Invalid data")
            return
        }

        user.getIdToken(true).addOnSuccessListener { result ->
            val token = result.token
            if (token == null) {
                hideLoaderDialog()
                showError("Failed to get authentication token")
                return@addOnSuccessListener
            }

            // The endpoint is whatever string Remote Config currently holds for backend_url,
            // followed by the transfer path.
            val backendUrl = FirebaseRemoteConfig.getInstance().getString("backend_url") + "/api/transferCoins"
            val jsonObject = JSONObject().apply {
                put("senderId", senderId)
                put("receiverId", receiverUid.trim())
                put("amount", amount)
            }

            val request = object : JsonObjectRequest(
                Request.Method.POST,
                backendUrl,
                jsonObject,
                { response ->
                    hideLoaderDialog()
                    Log.d("\uD83D\uDD25TRANSFER_COINS", "\u2705 ${response.optString("message", "Coins transferred!")}")
                    showSuccess("$amount coins transferred successfully!")
                },
                { error ->
                    hideLoaderDialog()
                    Log.e("\uD83D\uDD25TRANSFER_COINS", "\u274C Volley error: ${error.message}", error)
                    showError("Transfer failed: ${error.message}")
                }
            ) {
                // Sends the token fetched above as a Bearer credential on this request, together
                // with the JSON content type.
                override fun getHeaders(): MutableMap<String, String> {
                    return hashMapOf(
                        "Authorization" to "Bearer $token",
                        "Content-Type" to "application/json"
                    )
                }
            }

            // One Volley queue is reused for all transfers while the view exists.
            if (!isAdded) {
                // The token can arrive after the view is gone; stopping here avoids requireContext
                // throwing.
                hideLoaderDialog()
                return@addOnSuccessListener
            }
            // Reuses the cached queue, or creates one on the first transfer; onDestroyView stops
            // it and sets it to null, so a recreated view builds a new queue.
            val queue = requestQueue ?: Volley.newRequestQueue(requireContext()).also { requestQueue = it }
            queue.add(request)
        }.addOnFailureListener { e ->
            hideLoaderDialog()
            Log.e("\uD83D\uDD25TRANSFER_COINS", "\u274C Failed to get ID token", e)
            showError("Failed to authenticate")
        }
    }

    /**
     * Shows the success text next to the recipient details and hides the error and status views.
     * isProcessing stays set until the delayed reset clears it through resetProfileInfo and
     * resetUI.
     */
    private fun showSuccess(message: String) {
        cardBox.setCardBackgroundColor(Color.BLACK)
        tvSuccessMessage.text = message
        tvSuccessMessage.setTextColor(Color.GREEN)
        tvSuccessMessage.visibility = View.VISIBLE
        tvData.visibility = View.VISIBLE
        tvLoadingText.visibility = View.GONE
        tvInvalid.visibility = View.GONE
        tvError.visibility = View.GONE
        tvRoboticMessage.visibility = View.GONE
        speak("Transaction successful. $message")
        // Leaves the success message visible for 3 s before clearing the receiver and both inputs and
        // returning to the initial state.
        handler.postDelayed({
            resetProfileInfo()
            usernameInput.text.clear()
            coinAmountInput.text.clear()
        }, 3000)
    }

    /**
     * Plays the siren, speaks the message, shows it in red, and returns the buttons to the scan
     * state. After 3 s it rewinds the player and resets the screen.
     */
    private fun showError(message: String) {
        try {
            mediaPlayer?.start()
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Cannot play siren.wav: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        speak("Error. $message")
        tvError.text = "ERROR"
        tvError.setTextColor(Color.RED)
        tvError.visibility = View.VISIBLE
        tvInvalid.text = message
        tvInvalid.setTextColor(Color.RED)
        tvInvalid.visibility = View.VISIBLE
        cardBox.setCardBackgroundColor(Color.BLACK)
        tvData.visibility = View.GONE
        tvSuccessMessage.visibility = View.GONE
        tvRoboticMessage.visibility = View.GONE
        scanButton.visibility = View.VISIBLE
        sendButton.visibility = View.GONE
        sendButton.isEnabled = false
        cancelButton.visibility = View.GONE
        // Clearing the flag here stops any running countdown at its next tick and lets a new scan
        // start at once.
        isProcessing = false
        usernameInput.isEnabled = true
        coinAmountInput.isEnabled = true
        scanButton.isEnabled = true
        handler.postDelayed({
            try {
                mediaPlayer?.stop()
                // A stopped MediaPlayer has to be prepared again before it can start, so the next
                // error can play the siren.
                mediaPlayer?.prepareAsync() // Reset for next play
            } catch (e: Exception) {}
            // If a new scan starts within the 3 s, isProcessing is true and this reset is skipped,
            // so the scanning display is not wiped.
            if (!isProcessing) resetUI()
        }, 3000)
    }

    /**
     * Switches the card to the scanning state: progress bar and status text on, every result view
     * and the avatar off.
     */
    private fun showLoading() {
        progressBar.visibility = View.VISIBLE
        tvLoadingText.visibility = View.VISIBLE
        tvLoadingText.text = "SCANNING..."
        tvLoadingText.setTextColor(Color.GREEN)
        tvData.visibility = View.GONE
        tvInvalid.visibility = View.GONE
        tvSuccessMessage.visibility = View.GONE
        tvError.visibility = View.GONE
        tvRoboticMessage.visibility = View.VISIBLE
        cardBox.setCardBackgroundColor(Color.BLACK)
        profileImageView.visibility = View.GONE
    }

    /**
     * The amount is only checked for text here; whether it is numeric and positive is checked when
     * Scan is clicked.
     */
    private fun enableScanButtonIfReady() {
        val usernameValid = usernameInput.text.toString().trim().isNotBlank()
        val amountValid = coinAmountInput.text.toString().isNotBlank()
        scanButton.isEnabled = usernameValid && amountValid
        Log.d("SendCoinBottomSheet", "Scan button enabled: $usernameValid && $amountValid")
    }

    /**
     * Clears the recipient, so Send's guard fails until the next scan. Scan stays disabled until
     * the text watchers see both fields filled again. The isInitialized check guards the avatar
     * view before use.
     */
    private fun resetProfileInfo() {
        receiverUid = null
        receiverDataFetched = false
        if (::profileImageView.isInitialized) {
            profileImageView.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
            profileImageView.visibility = View.GONE
        }
        scanButton.isEnabled = false

        sendButton.visibility = View.GONE
        sendButton.isEnabled = false
        cancelButton.visibility = View.GONE
        resetUI()
    }

    /**
     * Returns to the ready state and clears isProcessing. It does not touch the inputs,
     * receiverUid or receiverDataFetched.
     */
    private fun resetUI() {
        isProcessing = false
        tvData.visibility = View.GONE
        tvInvalid.visibility = View.GONE
        tvSuccessMessage.visibility = View.GONE
        tvError.visibility = View.GONE
        tvRoboticMessage.visibility = View.GONE
        progressBar.visibility = View.GONE
        tvLoadingText.text = "READY"
        tvLoadingText.visibility = View.VISIBLE
        tvLoadingText.setTextColor(Color.GREEN)
        cardBox.setCardBackgroundColor(Color.BLACK)
        cancelButton.visibility = View.GONE
        scanButton.visibility = View.VISIBLE
        sendButton.visibility = View.GONE
        sendButton.isEnabled = false
        usernameInput.isEnabled = true
        coinAmountInput.isEnabled = true
        Log.d("SendCoinBottomSheet", "UI reset, sendButton disabled and hidden, inputs enabled")
    }

    /**
     * Releases the speech engine, the player and the request queue, and removes every pending
     * handler callback, including countdown ticks and 3-second resets, so none of them runs
     * against views that no longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tts.shutdown()
        mediaPlayer?.release()
        mediaPlayer = null
        requestQueue?.stop()
        requestQueue = null
        handler.removeCallbacksAndMessages(null) // Clear all callbacks
    }
}
