/*
 * Runs a chat screen that sends each user message to an AI HTTP endpoint, shows a placeholder with
 * animated dots while waiting, then appends the answer, which may carry a diagram. When the
 * per-user mic flag is on, the answer is also spoken aloud with TextToSpeech. The mic flag is read
 * from and written to Firebase Realtime Database at users/<uid>/mick. The messages list and
 * typingMessagePosition are shared by the click handlers, the Retrofit callbacks and the animation
 * runnable, and all of these run on the main thread. onViewCreated must build the Retrofit service
 * and the adapter before the first askAi call.
 */
package com.dalrovan.c

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

import java.util.Locale

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Passes itself to TextToSpeech as the init listener, so onInit runs once the engine is ready or
 * has failed.
 */
class AiChatFragment : Fragment(), TextToSpeech.OnInitListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var messageEditText: EditText
    private lateinit var sendButton: ImageButton
    private lateinit var inputContainer: CardView
    private lateinit var micToggleButton: ImageView

    /**
     * Backing list for the adapter; each add or remove here is followed by the matching notify
     * call so the RecyclerView stays in step.
     */
    private val messages = mutableListOf<ChatMessage>()
    private lateinit var adapter: AiChatAdapter

    private lateinit var tts: TextToSpeech
    private lateinit var auth: FirebaseAuth
    private lateinit var database: DatabaseReference
    private lateinit var aiApiService: AiApiService
    /**
     * Stays false until the Firebase read returns or the user taps the mic button.
     */
    private var isMicOn = false

    private val typingHandler = Handler(Looper.getMainLooper())
    private var typingRunnable: Runnable? = null
    /**
     * Index in messages of the placeholder being animated, or -1 when none is. A second request
     * sent before the first replies moves this to the newer placeholder.
     */
    private var typingMessagePosition = -1
    /**
     * Animation tick counter; the number of dots shown is typingIndex % 3 + 1.
     */
    private var typingIndex = 0
    private val gson = Gson()

    // Fetch AI URL from Remote Config
    private val aiUrl: String by lazy {
        // Read once, on first access in setupRetrofit, so later Remote Config updates do not
        // change the service. Retrofit's baseUrl rejects a value that is not an http(s) URL or
        // whose path does not end in "/".
        FirebaseRemoteConfig.getInstance().getString("AI_url")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ai_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.chatRecyclerView)
        messageEditText = view.findViewById(R.id.messageEditText)
        sendButton = view.findViewById(R.id.sendButton)
        inputContainer = view.findViewById(R.id.inputContainer)
        micToggleButton = view.findViewById(R.id.micToggleImage)

        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance().reference
        // Initialisation is asynchronous; the engine becomes usable only after onInit reports
        // SUCCESS.
        tts = TextToSpeech(requireContext(), this)

        setupRetrofit()
        fetchMicStatusFromFirebase()

        adapter = AiChatAdapter(messages, requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // An empty query with no previous prompt or answer asks for an opening reply. Nothing is
        // shown if no user is signed in.
        askAi("")

        sendButton.setOnClickListener {
            val text = messageEditText.text.toString().trim()
            // Trimming first means input made only of whitespace sends nothing.
            if (text.isNotEmpty()) {
                messageEditText.text.clear()
                // The user message is added before askAi so that askAi picks it up as
                // lastUserPrompt.
                addMessage(ChatMessage(text, isUser = true, diagram = null))
                askAi(text)
            }
        }

        micToggleButton.setOnClickListener {
            // The flag is flipped locally before the save; a failed save is only logged, so the
            // local and stored values can differ.
            isMicOn = !isMicOn
            updateMicUI()
            saveMicStatusToFirebase(isMicOn)
        }

        // post waits for layout, then slides the input bar from its current translationY to 0 over
        // four seconds.
        inputContainer.post {
            inputContainer.animate()
                .translationY(0f)
                .setDuration(4000)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    private fun setupRetrofit() {
        val retrofit = Retrofit.Builder()
            .baseUrl(aiUrl)
            .callbackExecutor(ContextCompat.getMainExecutor(requireContext())) // answers touch the views
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        aiApiService = retrofit.create(AiApiService::class.java)
    }

    private fun askAi(query: String) {
        // With no signed-in user, no placeholder is added and no request is sent.
        val uid = auth.currentUser?.uid ?: return

        Log.d("API_DEBUG", "Calling URL: ${aiUrl}/api/ai-query")

        // After a send, this is the text addMessage just appended, so it equals query; on the
        // opening call it is empty. Both are read before the "Typing" placeholder is added.
        val lastUserPrompt = messages.lastOrNull { it.isUser }?.text ?: ""
        val lastBotMessage = messages.lastOrNull { !it.isUser }?.text ?: ""

        val typingMsg = ChatMessage("Typing", isUser = false, diagram = null)
        messages.add(typingMsg)
        // Recorded so the animation runnable knows which row to rewrite.
        typingMessagePosition = messages.size - 1
        adapter.notifyItemInserted(typingMessagePosition)
        startTypingAnimation()

        // Sends the uid, the new query and the previous prompt/answer pair as context.
        val request = AiRequest(uid, query, lastUserPrompt, lastBotMessage)

        aiApiService.askAi(request).enqueue(object : Callback<AiResponse> {
            override fun onResponse(call: Call<AiResponse>, response: Response<AiResponse>) {
                // This request's placeholder is removed if it is still in the list; the
                // reply is appended either way.
                removeTypingMessage(typingMsg)

                // Counts as success only for a 2xx status with a non-null body.
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    val aiAnswer = body.answer
                    val diagramRaw = body.diagram

                    // A Map is re-serialised with Gson and parsed into a JSONObject, and a String
                    // is parsed directly. Any other type, or a parse error, gives no diagram, but
                    // the answer is still shown.
                    val diagramJSON: JSONObject? = try {
                        when (diagramRaw) {
                            is Map<*, *> -> JSONObject(gson.toJson(diagramRaw))
                            is String -> JSONObject(diagramRaw)
                            else -> null
                        }
                    } catch (e: Exception) {
                        Log.e("DIAGRAM_ERROR", "Failed to parse diagram: ${e.message}")
                        null
                    }

                    addMessage(ChatMessage(aiAnswer, isUser = false, diagram = diagramJSON))

                    // Uses the mic state at reply time, not at send time.
                    if (isMicOn) speakText(aiAnswer)
                } else {
                    val errorBody = response.errorBody()?.string() ?: "Unknown error"
                    Log.e("API_ERROR", "Response not successful: $errorBody")
                    addMessage(ChatMessage("Server error aya hai. Please baad me try karein.", isUser = false, diagram = null))
                }
            }

            override fun onFailure(call: Call<AiResponse>, t: Throwable) {
                removeTypingMessage(typingMsg)

                Log.e("API_FAILURE", "Network error: ${t.message}", t)
                addMessage(ChatMessage("Network issue hai. Please check your internet connection.", isUser = false, diagram = null))
            }
        })
    }

    private fun startTypingAnimation() {
        // Cancels any earlier loop so only one runnable animates at a time.
        typingRunnable?.let { typingHandler.removeCallbacks(it) }
        typingIndex = 0
        typingRunnable = object : Runnable {
            override fun run() {
                // Once the placeholder is removed and the position becomes -1 or falls outside the
                // list, the runnable stops reposting itself and the loop ends.
                if (typingMessagePosition in messages.indices) {
                    // For example, typingIndex 0, 1, 2, 3 shows "Typing.", "Typing..",
                    // "Typing...", "Typing.".
                    val dots = ".".repeat((typingIndex % 3) + 1)
                    messages[typingMessagePosition].text = "Typing$dots"
                    adapter.notifyItemChanged(typingMessagePosition)
                    typingIndex++
                    typingHandler.postDelayed(this, 500)
                }
            }
        }
        // The first frame runs at once; after that, frames follow every 500 ms.
        typingHandler.post(typingRunnable!!)
    }

    private fun stopTypingAnimation() {
        typingRunnable?.let { typingHandler.removeCallbacks(it) }
        typingRunnable = null
        typingIndex = 0
    }

    private fun removeTypingMessage(typingMsg: ChatMessage) {
        // Matches by identity (===), so only this request's own placeholder object is found. If it
        // is already gone, nothing happens.
        val index = messages.indexOfFirst { it === typingMsg }
        if (index == -1) return
        // Removing the animated placeholder stops the animation. Removing an earlier row shifts
        // the tracked index down so it still points at the same item: with placeholders at 2 and 4
        // and position 4, removing 2 gives position 3.
        if (index == typingMessagePosition) {
            stopTypingAnimation()
            typingMessagePosition = -1
        } else if (index < typingMessagePosition) {
            typingMessagePosition--
        }
        messages.removeAt(index)
        adapter.notifyItemRemoved(index)
    }

    private fun addMessage(message: ChatMessage) {
        messages.add(message)
        adapter.notifyItemInserted(messages.size - 1)
        // Keeps the newest message in view.
        recyclerView.scrollToPosition(messages.size - 1)
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // The language result is kept and checked only after the pitch, rate and voice have
            // been set.
            val result = tts.setLanguage(Locale("hi", "IN"))
            tts.setPitch(1.2f)
            tts.setSpeechRate(0.95f)

            // The voice set can be null, and orEmpty turns that into an empty loop.
            val voices = tts.voices.orEmpty()
            for (voice in voices) {
                // Picks the first Hindi voice whose name contains "female". If none matches, the
                // voice chosen by setLanguage stays.
                if (voice.locale.language == "hi" && voice.name.contains("female", ignoreCase = true)) {
                    tts.voice = voice
                    break
                }
            }

            // An unsupported language only shows a toast; speakText still calls speak later.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(requireContext(), "TTS language not supported", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(requireContext(), "TTS init failed", Toast.LENGTH_SHORT).show()
        }
    }

    private fun speakText(text: String) {
        // Guards against a call made before onViewCreated has assigned tts.
        if (::tts.isInitialized) {
            // The steps run in order: strip markup symbols, then drop anything that is not a
            // letter, decimal digit, whitespace or , . ! ?, then collapse whitespace. For example,
            // "**Hi** — there!" becomes "Hi there!".
            var cleanText = text.replace(Regex("[#@*^~_\\-+=<>\\[\\](){}|/\\\\]"), "")
            cleanText = cleanText.replace(Regex("[^\\p{L}\\p{Nd}\\s,.!?]"), "")
            cleanText = cleanText.replace(Regex("\\s+"), " ").trim()
            // Text made only of symbols ends up empty and is not spoken.
            if (cleanText.isNotEmpty()) {
                // QUEUE_FLUSH cuts off any answer still being spoken.
                tts.speak(cleanText, TextToSpeech.QUEUE_FLUSH, null, null)
            }
        }
    }

    private fun updateMicUI() {
        val micIcon = if (isMicOn) R.drawable.mic_on else R.drawable.mic_icon
        micToggleButton.setImageResource(micIcon)
    }

    private fun fetchMicStatusFromFirebase() {
        val uid = auth.currentUser?.uid ?: return
        // This is a single read, not a live listener, so changes made elsewhere later are not
        // picked up.
        database.child("users").child(uid).child("mick").addListenerForSingleValueEvent(object :
            ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing value reads as null and falls back to off.
                isMicOn = snapshot.getValue(Boolean::class.java) ?: false
                updateMicUI()
            }

            override fun onCancelled(error: DatabaseError) {
                Log.w("FIREBASE_ERROR", "Failed to fetch mic status: ${error.message}")
            }
        })
    }

    private fun saveMicStatusToFirebase(status: Boolean) {
        val uid = auth.currentUser?.uid ?: return
        database.child("users").child(uid).child("mick").setValue(status)
            .addOnFailureListener {
                Log.w("FIREBASE_ERROR", "Failed to save mic status: ${it.message}")
            }
    }

    override fun onDestroy() {
        // Removing the pending frame stops the runnable from touching the adapter after the
        // fragment is destroyed.
        tts.shutdown()
        typingRunnable?.let { typingHandler.removeCallbacks(it) }
        super.onDestroy()
    }
}
