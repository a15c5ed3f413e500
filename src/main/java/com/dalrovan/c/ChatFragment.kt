/*
 * Runs a one-to-one chat screen on Firebase Realtime Database. Each app message is stored twice,
 * under chats/{sender}/{receiver} and chats/{receiver}/{sender}, and each side gets a chatList
 * entry that carries the last message. onCreateView reads the signed-in user and the navigation
 * arguments, builds the adapter and then starts listeners for the receiver's profile, the
 * receiver's status and the newest 50 messages. onPause detaches the message listener and onResume
 * attaches it again; onDestroyView detaches all three listeners. A long press opens a selection
 * mode, and the chosen ids feed the delete dialogs. Deleting your own work submissions that are
 * not marked approved also removes the delivery and sets the payment workStatus back to working.
 */
package com.dalrovan.c

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.FirebaseFirestore

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class ChatFragment : Fragment() {

    private lateinit var messageEditText: EditText
    private lateinit var sendButton: ImageButton
    private lateinit var chatAdapter: ChatAdapter
    /**
     * Root reference of the Realtime Database. setupFirebase assigns it before it checks for a
     * user, so it is set even when the rest of the chat is not.
     */
    internal lateinit var database: DatabaseReference
    /**
     * Kept so that loadMessages, onPause and onDestroyView can detach the listener from the path
     * messagesRef returns. That path depends on source, so source has to stay the same while a
     * listener is attached.
     */
    private var messageListener: ChildEventListener? = null
    /**
     * Live listener on users/{receiverId}. onDestroyView detaches it.
     */
    private var profileListener: ValueEventListener? = null
    /**
     * Live listener on users/{receiverId}/status. onDestroyView detaches it.
     */
    private var statusListener: ValueEventListener? = null

    /**
     * Comes from the navigation arguments and is part of every chat, badge, chatList and payment
     * path written here.
     */
    internal lateinit var receiverId: String
    /** "web" opens the web user's chat in chatMessages/{receiverId}; "app" the chats between two users. */
    private var source = "app"
    /**
     * Written into the sender's own chatList entry, so the conversation list shows the other
     * party.
     */
    private lateinit var receiverName: String
    /**
     * Written into the sender's chatList entry as profileImage. A blank value becomes "default" in
     * createChatMap.
     */
    private lateinit var receiverImageUrl: String
    /**
     * Written into the receiver's chatList entry, so the receiver sees this user's name.
     */
    private lateinit var senderName: String
    /**
     * Written into the receiver's chatList entry as profileImage.
     */
    private lateinit var senderImageUrl: String
    /**
     * The adapter is given this same list, so each add, remove or replace here must be followed by
     * a notify call at the changed index. It holds the loaded window of messages, sorted by
     * timeAsLong.
     */
    private val messagesList = mutableListOf<Message>()
    /**
     * Written as onlineStatus into the receiver's chatList entry. Nothing in this class reassigns
     * it.
     */
    private var receiverOnlineStatus = "offline"
    /**
     * Written as onlineStatus into the sender's own chatList entry. Nothing in this class
     * reassigns it.
     */
    private var senderOnlineStatus = "online"

    private lateinit var receiverProfileImage: ImageView
    private lateinit var receiverNameText: TextView
    private lateinit var receiverStatusText: TextView
    /**
     * The one pending task that writes "online" again. Each keystroke removes it and posts a new
     * one, so only the latest one runs.
     */
    private var typingRunnable: Runnable? = null
    /**
     * Bound to the main looper, so the delayed status write runs on the UI thread.
     */
    private val typingHandler = Handler(Looper.getMainLooper())

    /**
     * The signed-in uid. Whether it is initialized tells you whether setup got past the login
     * check; onCreateView and onResume both test it.
     */
    private lateinit var senderId: String
    private lateinit var sendDraftButton: ImageButton
    private lateinit var submitWorkButton: ImageButton
    /**
     * Stays false until the signup record is read, so the draft and submit-work buttons stay
     * hidden until then.
     */
    private var isInfluencerOrWorker = false
    private lateinit var messagesRecyclerView: RecyclerView
    /**
     * The campaign argument. Drafts built in the draft dialog carry it, or an empty string when it
     * is null.
     */
    private var selectedCampaignId: String? = null
    private lateinit var inputContainer: CardView
    private lateinit var topBarLayout: LinearLayout
    /**
     * The campaign argument with null turned into an empty string.
     */
    private var lastCampaignId: String = ""
    // UI elements for selection mode
    private lateinit var menuButton: ImageView
    private lateinit var deleteButton: ImageView
    private lateinit var selectedCountText: TextView
    private lateinit var backButton: ImageView
    // Selection mode variables
    private var isSelectionMode = false
    /**
     * A set of message ids, so tapping a selected message twice cannot add it twice.
     * exitSelectionMode clears it.
     */
    val selectedMessages = mutableSetOf<String>()

    /**
     * The order matters. setupFirebase fills senderId and receiverId before setupChatAdapter uses
     * them, and the adapter must exist before setupListeners calls loadMessages, which notifies
     * it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_chat, container, false)

        // Every lateinit view is bound here, and the steps after this use them.
        initializeViews(view)
        setupFirebase()
        // With nobody signed in, setupFirebase only shows its message and the chat is not set up.
        if (!::senderId.isInitialized) return view
        // Builds the adapter, which gets messagesList and the user ids found by setupFirebase.
        setupChatAdapter()
        setupListeners()
        setupMessageTextWatcher()
        // The send button stays hidden until the text watcher sees input.
        sendButton.visibility = View.GONE
        setupBackPressedHandler()
        // Removes chatBadge/{me}/{receiver}. updateChatBadge sets that flag when the other side
        // sends to this user.
        clearChatBadge()

        return view
    }

    /**
     * Slides the input container from whatever translationY the layout gives it to 0 over 4000 ms,
     * with a decelerating curve.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // post waits until the view is attached and laid out before the animation starts.
        inputContainer.post {
            inputContainer.animate()
                .translationY(0f)
                .setDuration(4000)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    /**
     * Must run before any other step, because every method below reads these lateinit view fields.
     */
    private fun initializeViews(rootView: View) {
        sendDraftButton = rootView.findViewById(R.id.sendDraftButton)
        submitWorkButton = rootView.findViewById(R.id.submitWorkButton)
        messageEditText = rootView.findViewById(R.id.messageEditText)
        sendButton = rootView.findViewById(R.id.sendButton)
        messagesRecyclerView = rootView.findViewById(R.id.messagesRecyclerView)
        receiverProfileImage = rootView.findViewById(R.id.receiverProfileImage)
        receiverNameText = rootView.findViewById(R.id.receiverNameTextView)
        receiverStatusText = rootView.findViewById(R.id.receiverStatusTextView)
        inputContainer = rootView.findViewById(R.id.inputContainer)
        topBarLayout = rootView.findViewById(R.id.topBarLayout)

        // Views for selection mode
        menuButton = rootView.findViewById(R.id.menuButton)
        deleteButton = rootView.findViewById(R.id.deleteButton)
        selectedCountText = rootView.findViewById(R.id.selectedCountText)
        backButton = rootView.findViewById(R.id.backButton)

        // Initially hide send button and selection mode UI
        sendButton.visibility = View.GONE
        backButton.visibility = View.GONE
        selectedCountText.visibility = View.GONE
    }

    /**
     * When nobody is signed in, it returns after the toast. senderId, receiverId and the other
     * arguments then stay unset, which is why callers check senderId.isInitialized.
     */
    private fun setupFirebase() {
        database = FirebaseDatabase.getInstance().reference
        val currentUser = FirebaseAuth.getInstance().currentUser

        if (currentUser == null) {
            Toast.makeText(requireContext(), "User not logged in", Toast.LENGTH_SHORT).show()
            return
        }

        senderId = currentUser.uid

        // The navArgs delegate reads the fragment's argument bundle lazily, when receiverId is
        // first taken from it below.
        val args: ChatFragmentArgs by navArgs()
        receiverId = args.receiverId
        receiverName = args.receiverName
        receiverImageUrl = args.receiverImageUrl
        senderName = args.senderName
        senderImageUrl = args.senderImageUrl
        selectedCampaignId = args.campaignId
        // campaignId may be null. selectedCampaignId keeps the null and this field replaces it
        // with an empty string.
        lastCampaignId = args.campaignId ?: ""
        // Chooses between the two storage layouts that messagesRef and readMessage switch on.
        source = args.source
    }

    private fun setupChatAdapter() {
        // The adapter reports row events through these callbacks. It also gets this fragment, and
        // the fragment offers isMessageSelected.
        chatAdapter = ChatAdapter(
            messages = messagesList,
            currentUserId = senderId,
            receiverId = receiverId,
            chatFragment = this, // Pass the fragment reference
            onMessageLongClick = { message, position ->
                Log.d("SelectionDebug", "Long click on message: ${message.messageId}")
                if (!isSelectionMode) {
                    // A long press enters selection mode if needed, then toggles the pressed row.
                    // Long-pressing the only selected row therefore empties the set, and
                    // toggleSelection leaves selection mode.
                    enterSelectionMode()
                }
                toggleSelection(message)
            },
            onMessageClick = { message, position ->
                if (isSelectionMode) {
                    // Outside selection mode a plain tap does nothing here.
                    toggleSelection(message)
                }
            },
            onDraftSend = { message, position ->
                sendDraftMessage(
                    message.messageText,
                    message.amount ?: 0.0,
                    message.deliveryTime ?: "",
                    message.campaignId ?: "",
                    message.currency
                )
            },
            onDraftAccept = { message, position ->
                acceptDraft(message, position)
            },
            onDraftReject = { message, position ->
                rejectDraft(message, position)
            }
        )

        // The list runs from top to bottom with the oldest message first, because messagesList is
        // sorted in ascending time. Scrolling to the last index shows the newest message.
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.stackFromEnd = false
        layoutManager.reverseLayout = false
        messagesRecyclerView.layoutManager = layoutManager
        messagesRecyclerView.adapter = chatAdapter

        // Scrolling is left to the RecyclerView itself, with no nested scrolling and no overscroll
        // glow.
        messagesRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        messagesRecyclerView.setNestedScrollingEnabled(false)
    }

    /**
     * Wires the top bar, the input and the profile tap, then starts the four reads at the end.
     * loadMessages needs the adapter that setupChatAdapter has already built.
     */
    private fun setupListeners() {
        // Back button click listener
        backButton.setOnClickListener {
            if (isSelectionMode) {
                exitSelectionMode()
            }
        }

        // 3-dots menu click listener
        menuButton.setOnClickListener {
            showChatMenu(it)
        }

        // Delete button click listener
        deleteButton.setOnClickListener {
            if (selectedMessages.isNotEmpty()) {
                showDeleteOptionsForSelected()
            }
        }

        // This watcher only handles the typing status. setupMessageTextWatcher adds a second
        // watcher that also sets button visibility.
        messageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any non-empty text writes "typing...". Every change, clearing included, cancels the
            // pending reset and schedules "online" 2000 ms later. The status therefore turns back
            // to online two seconds after the last keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.isNotEmpty() == true) updateUserStatus("typing...")
                typingRunnable?.let { typingHandler.removeCallbacks(it) }
                typingRunnable = Runnable { updateUserStatus("online") }
                typingHandler.postDelayed(typingRunnable!!, 2000)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Blank input after trimming sends nothing.
        sendButton.setOnClickListener {
            val text = messageEditText.text.toString().trim()
            if (text.isNotEmpty()) {
                sendMessage(text)
                // The field is cleared right after the call. The send itself finishes later,
                // inside the block-check callbacks, using the text it was given.
                messageEditText.text.clear()
            }
        }

        // Opens the profile screen with the receiver id under the key "userId".
        receiverProfileImage.setOnClickListener {
            if (receiverId.isNotBlank()) {
                val bundle = Bundle().apply {
                    putString("userId", receiverId)
                }
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_chatFragment_to_influencerProfileFragment, bundle)
            } else {
                Toast.makeText(context, "User information not available", Toast.LENGTH_SHORT).show()
            }
        }

        sendDraftButton.setOnClickListener { showDraftDialog() }
        submitWorkButton.setOnClickListener { navigateToWorkSubmit() }

        // The profile and status listeners stay attached until onDestroyView. The signup read
        // happens only once.
        loadReceiverProfile()
        readReceiverStatus()
        loadMessages()
        loadUserStatusAndAdjustChatUI()
    }

    // Show 3-dots menu in top bar
    private fun showChatMenu(view: View) {
        // Each menu choice returns true so the popup treats it as handled. Unknown ids return
        // false.
        val popup = PopupMenu(requireContext(), view)
        popup.inflate(R.menu.chat_menu)

        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.report -> {
                    showReportDialog()
                    true
                }
                R.id.clear_chat -> {
                    clearChatForSelf()
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

    // Selection Mode Methods
    private fun enterSelectionMode() {
        // Hides the header and the input row and shows the count, delete and back controls.
        isSelectionMode = true

        // Hide normal UI
        receiverProfileImage.visibility = View.GONE
        receiverNameText.visibility = View.GONE
        receiverStatusText.visibility = View.GONE
        menuButton.visibility = View.GONE
        inputContainer.visibility = View.GONE

        // Show selection mode UI
        selectedCountText.visibility = View.VISIBLE
        deleteButton.visibility = View.VISIBLE
        backButton.visibility = View.VISIBLE

        // Shows "0 selected" at first. The long-click handler toggles the pressed message right
        // after this, which makes it "1 selected".
        updateSelectedCount()
        // Rebinds every row so each one can ask isMessageSelected for its own state.
        chatAdapter.notifyDataSetChanged()
        Log.d("SelectionDebug", "Entered selection mode, selected messages: $selectedMessages")
    }

    /**
     * The reverse of enterSelectionMode. It is called from the back button, the system back press,
     * an empty selection and both delete paths.
     */
    private fun exitSelectionMode() {
        isSelectionMode = false
        // The set is cleared before the rows rebind, so every row draws as unselected.
        selectedMessages.clear()

        // Normal mode UI
        receiverProfileImage.visibility = View.VISIBLE
        receiverNameText.visibility = View.VISIBLE
        receiverStatusText.visibility = View.VISIBLE
        menuButton.visibility = View.VISIBLE
        inputContainer.visibility = View.VISIBLE

        // Hide selection mode UI
        backButton.visibility = View.GONE
        selectedCountText.visibility = View.GONE
        deleteButton.visibility = View.GONE

        chatAdapter.notifyDataSetChanged()
        Log.d("SelectionDebug", "Exited selection mode")
    }

    /**
     * Shows the size of the selection set, for example "3 selected".
     */
    private fun updateSelectedCount() {
        selectedCountText.text = "${selectedMessages.size} selected"
        Log.d("SelectionDebug", "Selected count updated: ${selectedMessages.size}")
    }

    /**
     * Adds the id if it is missing and removes it if present. For example, with {a, b} selected,
     * tapping b leaves {a} and the text reads "1 selected".
     */
    private fun toggleSelection(message: Message) {
        val messageId = message.messageId
        if (selectedMessages.contains(messageId)) {
            selectedMessages.remove(messageId)
            Log.d("SelectionDebug", "Deselected message: $messageId")
        } else {
            selectedMessages.add(messageId)
            Log.d("SelectionDebug", "Selected message: $messageId")
        }

        // The count and the rows are refreshed before the empty check, so the last state is drawn
        // even when selection mode is about to end.
        updateSelectedCount()
        chatAdapter.notifyDataSetChanged()

        // If no messages selected, exit selection mode
        if (selectedMessages.isEmpty()) {
            // When the last id is deselected, the header and the input come back.
            exitSelectionMode()
        }
    }

    // Method to check if message is selected (used by adapter)
    fun isMessageSelected(messageId: String): Boolean {
        // Called for each row that binds, so each bind writes a debug log line.
        val isSelected = selectedMessages.contains(messageId)
        Log.d("SelectionDebug", "Checking selection for $messageId: $isSelected")
        return isSelected
    }

    /**
     * Builds the title from the selection size and decides which delete dialog to show.
     */
    private fun showDeleteOptionsForSelected() {
        // Taken once here and passed down, so the five-minute rule is measured from the moment the
        // dialog opens, not from the button tap.
        val currentTime = System.currentTimeMillis()
        // Ids whose message is no longer in messagesList are dropped by mapNotNull. Only messages
        // of type "work" are kept.
        val workMessages = selectedMessages.mapNotNull { messageId ->
            messagesList.find { it.messageId == messageId }
        }.filter { it.type == "work" }

        // Check if any of the selected work messages was sent by you
        val hasOwnWorkMessages = workMessages.any { it.senderId == senderId }

        // Counts work messages from either party. Only your own ones lead to the payment lookup
        // below.
        val hasWorkMessages = workMessages.isNotEmpty()

        // The title is set now. The dialog methods add the message and the buttons later, maybe
        // after an asynchronous payment lookup.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Delete ${selectedMessages.size} messages")

        // Work submitted by this user asks the payment records first. If any of them is approved,
        // the plain dialog is shown. Otherwise the dialog warns that files and the payment status
        // will be reset.
        if (hasWorkMessages && hasOwnWorkMessages) {
            // Check if any work message is approved (paid)
            checkPaymentStatusForWorkMessages(workMessages) { hasApprovedWorkMessage ->
                if (hasApprovedWorkMessage) {
                    // Show normal delete dialog for approved work
                    showNormalDeleteDialog(dialog, currentTime)
                } else {
                    // Show work delete dialog for unapproved work
                    showWorkDeleteDialog(dialog, workMessages, currentTime)
                }
            }
        } else {
            // Show normal delete dialog
            showNormalDeleteDialog(dialog, currentTime)
        }
    }

    // Helper function to check payment status for workMessages
    private fun checkPaymentStatusForWorkMessages(
        workMessages: List<Message>,
        callback: (Boolean) -> Unit
    ) {
        // Counts finished lookups. The callback fires once, when the count reaches the list size.
        // Each message counts once, whether its read succeeds, fails or it has no orderId. For
        // example, with three messages and one missing orderId, that one counts at once and the
        // callback waits for the other two reads.
        var checkedCount = 0
        var hasApprovedWorkMessage = false

        // With no messages the loop would never reach its count, so the answer false is given
        // right away.
        if (workMessages.isEmpty()) {
            callback(false)
            return
        }

        for (workMessage in workMessages) {
            val orderId = workMessage.orderId
            if (!orderId.isNullOrEmpty()) {
                // Reads payments/influencer/{current user}/{orderId} for every work message in the
                // list, whoever sent it.
                val paymentRef = FirebaseDatabase.getInstance()
                    .getReference("payments/influencer/$senderId/$orderId")

                paymentRef.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // Firebase delivers these callbacks on the main thread, so the shared
                        // counter and flag change one at a time.
                        checkedCount++

                        val workStatus = snapshot.child("workStatus").getValue(String::class.java) ?: ""

                        // Only the exact string "approved" counts. A missing field reads as an
                        // empty string.
                        if (workStatus == "approved") {
                            hasApprovedWorkMessage = true
                        }

                        // When all messages are checked
                        if (checkedCount == workMessages.size) {
                            callback(hasApprovedWorkMessage)
                        }
                    }

                    // A failed read still counts, so one error cannot stop the callback from
                    // firing.
                    override fun onCancelled(error: DatabaseError) {
                        checkedCount++
                        if (checkedCount == workMessages.size) {
                            callback(hasApprovedWorkMessage)
                        }
                    }
                })
            } else {
                // A message without an orderId counts at once and cannot set the flag.
                checkedCount++
                if (checkedCount == workMessages.size) {
                    callback(hasApprovedWorkMessage)
                }
            }
        }
    }

    /**
     * Adds the buttons and shows the dialog. "Delete for me" and "Cancel" are always offered.
     */
    private fun showNormalDeleteDialog(dialogBuilder: AlertDialog.Builder, currentTime: Long) {
        // Every selected id must match a message in the list that this user sent less than 300000
        // ms (5 × 60 × 1000) before currentTime. For example, with one message sent 200000 ms ago
        // and one sent by the receiver, the everyone button is left out.
        val canDeleteForEveryone = selectedMessages.all { messageId ->
            val message = messagesList.find { it.messageId == messageId }
            message != null && message.senderId == senderId && (currentTime - message.timeAsLong) < (5 * 60 * 1000)
        }

        dialogBuilder.apply {
            // Without this button the dialog offers only deleting for yourself or cancelling.
            if (canDeleteForEveryone) {
                setPositiveButton("Delete for everyone") { _, _ ->
                    deleteSelectedForEveryone(currentTime)
                }
            }
            setNeutralButton("Delete for me") { _, _ ->
                deleteSelectedForSelf(currentTime)
            }
            setNegativeButton("Cancel", null)
        }.show()
    }

    /**
     * Same buttons and rules as showNormalDeleteDialog, plus a message that lists what the
     * deletion will undo.
     */
    private fun showWorkDeleteDialog(dialogBuilder: AlertDialog.Builder, workMessages: List<Message>, currentTime: Long) {
        val workMessageInfo = "\u26a0\ufe0f Work submission included! This will:\n" +
                "\u2022 Delete chat messages\n" +
                "\u2022 Delete delivery files\n" +
                "\u2022 Reset payment status to 'working'"

        // The same all-or-nothing five-minute rule as the plain dialog, applied to the whole
        // selection.
        val canDeleteForEveryone = selectedMessages.all { messageId ->
            val message = messagesList.find { it.messageId == messageId }
            message != null && message.senderId == senderId && (currentTime - message.timeAsLong) < (5 * 60 * 1000)
        }

        // setMessage is added to the builder that already carries the title.
        dialogBuilder
            .setMessage(workMessageInfo)  // Custom message
            .apply {
                if (canDeleteForEveryone) {
                    setPositiveButton("Delete for everyone") { _, _ ->
                        deleteSelectedForEveryone(currentTime)
                    }
                }
                setNeutralButton("Delete for me") { _, _ ->
                    deleteSelectedForSelf(currentTime)
                }
                setNegativeButton("Cancel", null)
            }.show()
    }

    /**
     * Deletes the selected messages from this user's copy. Your own work messages go through an
     * approval check first.
     */
    private fun deleteSelectedForSelf(currentTime: Long) {
        // A copy of the ids. exitSelectionMode below clears selectedMessages before the
        // asynchronous approval callback runs, so the callback must use this list.
        val messagesToDelete = selectedMessages.toList()

        // First: Check if we need to trigger work message deletion handling
        val workMessages = messagesToDelete.mapNotNull { messageId ->
            messagesList.find { it.messageId == messageId && it.type == "work" && it.senderId == senderId }
        }

        // Only work messages this user sent are checked. For each one not approved, the delivery
        // is removed and the payment status is reset before the normal delete runs.
        if (workMessages.isNotEmpty()) {
            // Async operations work chalaane ke liye
            checkApprovalStatusForWorkMessages(workMessages) { unapprovedWorkMessages ->
                if (unapprovedWorkMessages.isNotEmpty()) {
                    handleWorkMessageDeletion(unapprovedWorkMessages.map { it.messageId })
                }
                performNormalDelete(messagesToDelete)
            }
        } else {
            performNormalDelete(messagesToDelete)
        }

        // Runs right away, not after the deletes finish. The toast likewise appears before any
        // write is confirmed.
        exitSelectionMode()
        Toast.makeText(requireContext(), "Messages deleted for you", Toast.LENGTH_SHORT).show()
    }

    /**
     * The same flow as deleteSelectedForSelf, but it removes both copies of qualifying messages.
     */
    private fun deleteSelectedForEveryone(currentTime: Long) {
        // Copied for the same reason as in deleteSelectedForSelf: the set is cleared before the
        // asynchronous callback.
        val messagesToDelete = selectedMessages.toList()

        // Same pattern as deleteSelectedForSelf
        val workMessages = messagesToDelete.mapNotNull { messageId ->
            messagesList.find { it.messageId == messageId && it.type == "work" && it.senderId == senderId }
        }

        // The approval lookup decides which work messages get their delivery and payment reset.
        // The delete for everyone runs afterwards either way.
        if (workMessages.isNotEmpty()) {
            checkApprovalStatusForWorkMessages(workMessages) { unapprovedWorkMessages ->
                if (unapprovedWorkMessages.isNotEmpty()) {
                    handleWorkMessageDeletion(unapprovedWorkMessages.map { it.messageId })
                }
                performDeleteForEveryone(messagesToDelete, currentTime)
            }
        } else {
            performDeleteForEveryone(messagesToDelete, currentTime)
        }

        // Leaves selection mode at once, while the approval lookups may still be pending.
        exitSelectionMode()
        Toast.makeText(requireContext(), "Messages deleted for everyone", Toast.LENGTH_SHORT).show()
    }

    // Collects the work messages that are not approved yet
    private fun checkApprovalStatusForWorkMessages(
        workMessages: List<Message>,
        callback: (List<Message>) -> Unit
    ) {
        // Filled in the order the replies arrive, which can differ from the order of workMessages.
        val unapprovedWorkMessages = mutableListOf<Message>()
        var checkedCount = 0

        // An empty input gives an empty answer at once, because the loop would never reach its
        // count.
        if (workMessages.isEmpty()) {
            callback(emptyList())
            return
        }

        // Starts one read per message. The callback fires after the last reply, so it runs exactly
        // once for a non-empty list.
        for (workMessage in workMessages) {
            isWorkMessageApproved(workMessage) { isApproved ->
                checkedCount++

                if (!isApproved) {
                    unapprovedWorkMessages.add(workMessage)
                }

                // When all messages are checked
                if (checkedCount == workMessages.size) {
                    callback(unapprovedWorkMessages)
                }
            }
        }
    }

    // Check if work message is approved (paid)
    private fun isWorkMessageApproved(workMessage: Message, callback: (Boolean) -> Unit) {
        // Checks the current user's influencer payment record for this order. Without an orderId
        // the answer is not approved.
        val orderId = workMessage.orderId
        if (!orderId.isNullOrEmpty()) {
            val paymentRef = FirebaseDatabase.getInstance()
                .getReference("payments/influencer/$senderId/$orderId")

            // A single read, not a live listener, so the answer shows the status at this moment.
            paymentRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val workStatus = snapshot.child("workStatus").getValue(String::class.java) ?: ""

                    // Work is approved only if status is "approved"
                    val isApproved = workStatus == "approved"
                    callback(isApproved)
                }

                override fun onCancelled(error: DatabaseError) {
                    // On error, consider as unapproved (allow deletion)
                    callback(false)
                }
            })
        } else {
            // If no orderId, consider as unapproved (allow deletion)
            callback(false)
        }
    }

    // Delete messages from own side only
    private fun performNormalDelete(messagesToDelete: List<String>) {
        // Removes only this user's copy. The other party keeps theirs.
        for (messageId in messagesToDelete) {
            // Each id is removed on its own, with no batching. The local list changes only after
            // the server accepts the removal.
            database.child("chats").child(senderId).child(receiverId).child(messageId).removeValue()
                .addOnSuccessListener {
                    // onChildRemoved on the message listener may remove the same id first. The -1
                    // check lets whichever runs second do nothing.
                    val indexToRemove = messagesList.indexOfFirst { it.messageId == messageId }
                    if (indexToRemove != -1) {
                        messagesList.removeAt(indexToRemove)
                        chatAdapter.notifyItemRemoved(indexToRemove)
                    }
                    // Runs once per removed message, each time rewriting the chatList entry from
                    // the current newest message.
                    updateChatListAfterDelete()
                }
        }
    }

    // Delete own recent messages from both sides
    private fun performDeleteForEveryone(messagesToDelete: List<String>, currentTime: Long) {
        // Checks the five-minute and ownership rule again for each message against the same
        // currentTime. Messages that fail are skipped quietly and stay in the list.
        for (messageId in messagesToDelete) {
            val message = messagesList.find { it.messageId == messageId }
            // Both copies are removed without waiting for the server. The local list changes right
            // away instead of waiting for a success listener.
            if (message != null && (currentTime - message.timeAsLong) < (5 * 60 * 1000) && message.senderId == senderId) {
                // Delete from both sides
                database.child("chats").child(senderId).child(receiverId).child(messageId).removeValue()
                database.child("chats").child(receiverId).child(senderId).child(messageId).removeValue()

                // The listener's onChildRemoved may also fire for this id. The index check makes
                // the second removal do nothing.
                val indexToRemove = messagesList.indexOfFirst { it.messageId == messageId }
                if (indexToRemove != -1) {
                    messagesList.removeAt(indexToRemove)
                    chatAdapter.notifyItemRemoved(indexToRemove)
                }
                updateChatListAfterDelete()
            }
        }
    }

    // Handle work message deletion
    private fun handleWorkMessageDeletion(workMessageIds: List<String>) {
        // Each id is looked up again, and approval is read again, so the reset follows the payment
        // status at the time of this call.
        for (messageId in workMessageIds) {
            val message = messagesList.find { it.messageId == messageId }

            // Only your own work messages reach the delivery and payment steps.
            if (message != null && message.type == "work" && message.senderId == senderId) {
                // The delivery removal and the payment reset both run only when this second lookup
                // also finds the work unapproved.
                isWorkMessageApproved(message) { isApproved ->
                    if (!isApproved) {
                        // Sirf unapproved work messages ka payment reset karein
                        Log.d("WorkDelete", "🔄 Processing UNAPPROVED work message deletion: ${messageId}")

                        // 1. Delete delivery data
                        deleteDeliveryData(message)

                        // 2. Reset payment workStatus to "working"
                        resetPaymentWorkStatus(message)
                    } else {
                        Log.d("WorkDelete", "✅ APPROVED work message - skipping payment reset: ${messageId}")
                        // Approved work messages ke liye payment reset nahi karenge
                    }
                }
            }
        }
    }

    // Delete delivery data of a work message
    private fun deleteDeliveryData(workMessage: Message) {
        // Uses the message's id field, not messageId, as the key under deliveries/{current user}.
        val deliveryId = workMessage.id
        if (deliveryId.isNotEmpty()) {
            // The result is only logged. The chat deletion does not wait for it.
            database.child("deliveries").child(senderId).child(deliveryId).removeValue()
                .addOnSuccessListener {
                    Log.d("WorkDelete", "✅ Delivery deleted: $deliveryId")
                }
                .addOnFailureListener { e ->
                    Log.e("WorkDelete", "❌ Failed to delete delivery: ${e.message}")
                }
        }
    }

    // Reset payment workStatus to "working"
    private fun resetPaymentWorkStatus(workMessage: Message) {
        // Without an orderId nothing is written and only an error is logged.
        val orderId = workMessage.orderId
        if (!orderId.isNullOrEmpty()) {
            Log.d("WorkDelete", "🔄 Resetting payment workStatus for order: $orderId")

            // One multi-path update sets both the influencer and the brand record, so both sides
            // change together or not at all. The brand record is keyed by the receiver.
            val updates = hashMapOf<String, Any>(
                // Influencer side update
                "payments/influencer/$senderId/$orderId/workStatus" to "working",
                "payments/influencer/$senderId/$orderId/updatedAt" to System.currentTimeMillis(),

                // Brand side update
                "payments/brand/$receiverId/$orderId/workStatus" to "working",
                "payments/brand/$receiverId/$orderId/updatedAt" to System.currentTimeMillis()
            )

            // Uses a new root reference, which points at the same database as the database field.
            FirebaseDatabase.getInstance().reference.updateChildren(updates)
                .addOnSuccessListener {
                    Log.d("WorkDelete", "✅✅✅ SUCCESS: Payment workStatus reset to 'working' for order: $orderId")
                    // This toast needs the fragment to still be attached when the write completes.
                    Toast.makeText(requireContext(), "Work submission deleted. You can submit work again.", Toast.LENGTH_LONG).show()
                }
                .addOnFailureListener { e ->
                    Log.e("WorkDelete", "❌ FAILED to reset payment: ${e.message}")
                }
        } else {
            Log.e("WorkDelete", "❌ OrderId not found for message: ${workMessage.messageId}")
        }
    }

    // Helper method to update chat list after delete
    private fun updateChatListAfterDelete() {
        // messagesList holds at most the loaded window of 50. An empty list removes this user's
        // chatList entry for the conversation.
        if (messagesList.isEmpty()) {
            database.child("chatList").child(senderId).child(receiverId).removeValue()
        } else {
            // The list is sorted by time, so its last element is the newest remaining message.
            val lastMsg = messagesList.lastOrNull()
            lastMsg?.let {
                val chatData = mapOf(
                    "lastMessage" to it.messageText,
                    "timestamp" to it.timeAsLong,
                    "username" to receiverName,
                    "profileImage" to receiverImageUrl
                )
                // setValue replaces the whole entry, so the senderId, receiverId and onlineStatus
                // fields that createChatMap writes are not kept.
                database.child("chatList").child(senderId).child(receiverId).setValue(chatData)
            }
        }
    }

    /**
     * Adds a second watcher that sets which buttons show. The typing status logic is the same as
     * in setupListeners.
     */
    private fun setupMessageTextWatcher() {
        messageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isTextEmpty = s.isNullOrEmpty()
                // Empty input shows the draft and submit-work buttons, but only to influencers or
                // workers. Any text hides them and shows send instead.
                sendDraftButton.visibility = if (isTextEmpty && isInfluencerOrWorker) View.VISIBLE else View.GONE
                submitWorkButton.visibility = if (isTextEmpty && isInfluencerOrWorker) View.VISIBLE else View.GONE
                sendButton.visibility = if (isTextEmpty) View.GONE else View.VISIBLE

                // Sends the same status writes as the watcher in setupListeners.
                if (s?.isNotEmpty() == true) updateUserStatus("typing...")
                typingRunnable?.let { typingHandler.removeCallbacks(it) }
                typingRunnable = Runnable { updateUserStatus("online") }
                typingHandler.postDelayed(typingRunnable!!, 2000)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Web chats skip the block checks, the badge and the chatList writes. App chats run two block
     * reads before anything is written.
     */
    private fun sendMessage(messageText: String) {
        // The web layout stores a single list per web user, under chatMessages/{receiverId}.
        if (source == "web") {
            // user = false marks the message as coming from this side. readMessage maps user =
            // true to the web user.
            messagesRef().push().setValue(ChatMessageModel(text = messageText.trim(), user = false, timestamp = System.currentTimeMillis()))
            return
        }
        // A failed read counts as not blocked, because both checks pass false on cancel.
        checkIfBlockedByMe { isBlockedByMe ->
            if (isBlockedByMe) {
                Toast.makeText(requireContext(), "You have blocked this user. Unblock to message.", Toast.LENGTH_SHORT).show()
                return@checkIfBlockedByMe
            }

            // Runs only after the first check has passed, so the two reads happen one after the
            // other.
            checkIfIamBlocked { isBlocked ->
                if (isBlocked) {
                    Toast.makeText(requireContext(), "You cannot message this user", Toast.LENGTH_SHORT).show()
                    return@checkIfIamBlocked
                }

                // Taken after both reads have returned, so it marks the time of sending, not the
                // time of the tap.
                val timestamp = System.currentTimeMillis()
                // push().key makes a new unique key on the device without writing anything. The
                // same key names both copies of the message.
                val messageId = database.child("chats").child(senderId).child(receiverId).push().key
                if (messageId == null) return@checkIfIamBlocked

                // The send button already trims and rejects blank text, so this check only matters
                // for other callers.
                if (messageText.isBlank()) {
                    Toast.makeText(requireContext(), "Message cannot be blank", Toast.LENGTH_SHORT).show()
                    return@checkIfIamBlocked
                }

                val trimmedText = messageText.trim()
                val chatMessage = createMessageObject(messageId = messageId, messageText = trimmedText, timestamp = timestamp)

                // Writes both copies, then sets the receiver's badge, then updates both chatList
                // entries. None of these steps waits for the one before.
                saveMessageToDatabase(messageId, chatMessage, trimmedText, timestamp)
                updateChatBadge()
                updateChatLists(trimmedText, timestamp)

                // The 100 ms delay gives the message listener time to add the new message before
                // the list scrolls to the last row.
                messagesRecyclerView.postDelayed({
                    if (messagesList.isNotEmpty()) {
                        messagesRecyclerView.scrollToPosition(messagesList.size - 1)
                    }
                }, 100)
            }
        }
    }

    /**
     * A node at blocked/{me}/{receiver} means this user blocked the receiver. Its value is not
     * read.
     */
    private fun checkIfBlockedByMe(callback: (Boolean) -> Unit) {
        database.child("blocked").child(senderId).child(receiverId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) = callback(snapshot.exists())
                override fun onCancelled(error: DatabaseError) = callback(false)
            })
    }

    /**
     * The reverse path, blocked/{receiver}/{me}, means the receiver blocked this user.
     */
    private fun checkIfIamBlocked(callback: (Boolean) -> Unit) {
        database.child("blocked").child(receiverId).child(senderId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) = callback(snapshot.exists())
                override fun onCancelled(error: DatabaseError) = callback(false)
            })
    }

    /**
     * time stores the milliseconds as a string, for example 1000 becomes "1000". The message
     * listener orders by this field.
     */
    private fun createMessageObject(messageId: String, messageText: String, timestamp: Long): Message {
        return Message(
            senderId = senderId,
            receiverId = receiverId,
            messageId = messageId,
            messageText = messageText,
            time = timestamp.toString(),
            isDraft = false
        )
    }

    /**
     * The two copies are written separately, so one may succeed while the other fails. Each
     * failure has its own toast.
     */
    private fun saveMessageToDatabase(messageId: String, message: Message, messageText: String, timestamp: Long) {
        val senderRef = database.child("chats").child(senderId).child(receiverId).child(messageId)
        val receiverRef = database.child("chats").child(receiverId).child(senderId).child(messageId)

        // The sender's copy raises onChildAdded on this screen's listener, and that is how the
        // message appears in the list.
        senderRef.setValue(message)
            .addOnFailureListener {
                Toast.makeText(requireContext(), "Failed to save message to sender", Toast.LENGTH_SHORT).show()
            }

        receiverRef.setValue(message)
            .addOnFailureListener {
                Toast.makeText(requireContext(), "Failed to save message to receiver", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Flags chatBadge/{receiver}/{me}. When the receiver opens this chat, their clearChatBadge
     * removes it.
     */
    private fun updateChatBadge() {
        database.child("chatBadge").child(receiverId).child(senderId).setValue(true)
    }

    /**
     * Each user's entry names the other party. The sender sees receiverName and the receiver sees
     * senderName.
     */
    private fun updateChatLists(messageText: String, timestamp: Long) {
        val chatListRef = database.child("chatList")
        val senderChatData = createChatMap(messageText, timestamp, receiverName, receiverImageUrl, senderOnlineStatus)
        val receiverChatData = createChatMap(messageText, timestamp, senderName, senderImageUrl, receiverOnlineStatus)

        chatListRef.child(senderId).child(receiverId).setValue(senderChatData)
        chatListRef.child(receiverId).child(senderId).setValue(receiverChatData)
    }

    /**
     * Blank names become "Unknown" and blank images become "default". senderId and receiverId are
     * always the sending user and the other party, whichever entry this map goes into.
     */
    private fun createChatMap(messageText: String, timestamp: Long, name: String, imageUrl: String, status: String): Map<String, Any> {
        return mapOf(
            "lastMessage" to messageText,
            "senderId" to senderId,
            "receiverId" to receiverId,
            "timestamp" to timestamp,
            "username" to name.ifBlank { "Unknown" },
            "profileImage" to imageUrl.ifBlank { "default" },
            "onlineStatus" to status
        )
    }

    /**
     * Detaches the old listener, empties the list and attaches a fresh one. The server then sends
     * the current window again through onChildAdded, which rebuilds the list.
     */
    private fun loadMessages() {
        messageListener?.let { listener ->
            messagesRef().removeEventListener(listener)
        }

        // Clearing the list first is what stops re-delivered messages from being dropped by the
        // duplicate check.
        messagesList.clear()
        chatAdapter.notifyDataSetChanged()

        // A new listener object each time, so the one detached above cannot fire again.
        messageListener = createMessageListener()

        // App messages order by "time", which is stored as a string, so the server sorts it as
        // text. Millisecond strings of equal length sort the same as their numbers.
        // limitToLast(50) keeps the 50 highest.
        messagesRef()
            .orderByChild(if (source == "web") "timestamp" else "time").limitToLast(50)
            .addChildEventListener(messageListener!!)
    }

    private fun createMessageListener(): ChildEventListener {
        return object : ChildEventListener {
            /**
             * Reads the message, takes the snapshot key as its id, filters it, adds it, sorts the
             * list, scrolls and marks it seen.
             */
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                try {
                    // The key of the database entry becomes messageId, whatever value is stored
                    // inside the message.
                    val message = readMessage(snapshot)?.copy(
                        messageId = snapshot.key ?: ""
                    ) ?: run {
                        Log.e("ChatError", "Failed to parse message from snapshot")
                        return
                    }

                    // A message with no text is skipped unless its type is draft, work, accepted
                    // or rejected. Those types are kept even without text.
                    if (message.messageText.isNullOrBlank() &&
                        message.type != "draft" &&
                        message.type !="work"&&
                        message.type != "accepted" &&
                        message.type != "rejected") {
                        Log.d("ChatFilter", "Skipping blank message: ${message.messageId}")
                        return
                    }

                    // A second delivery of the same key is ignored.
                    if (messagesList.any { it.messageId == message.messageId }) return

                    // Debug information for work messages
                    if (message.type == "work") {
                        Log.d("WorkLoadSuccess", "🎯 WORK MESSAGE LOADED SUCCESSFULLY!")
                        Log.d("WorkLoadSuccess", "   - MessageID: ${message.messageId}")
                        Log.d("WorkLoadSuccess", "   - Type: ${message.type}")
                        Log.d("WorkLoadSuccess", "   - Text: ${message.messageText}")
                        Log.d("WorkLoadSuccess", "   - Time: ${message.time}")
                        Log.d("WorkLoadSuccess", "   - Amount: ${message.amount}")
                        Log.d("WorkLoadSuccess", "   - OrderId: ${message.orderId}")
                    }

                    // Every arrival sorts the whole list again, so messages delivered out of order
                    // still end up in time order.
                    messagesList.add(message)
                    sortMessagesByTimestamp()
                    // Notifies an insert at the last index after the sort.
                    chatAdapter.notifyItemInserted(messagesList.size - 1)
                    // Only scrolls when the user was already at the bottom.
                    scrollToBottomIfNeeded()
                    // Writes seen flags only for unseen messages addressed to this user.
                    markMessageAsSeenIfReceiver(message)

                    Log.d("MessageDebug", "✅ ADDED TO LIST - Type: ${message.type}, Text: ${message.messageText}, ID: ${message.messageId}")

                } catch (e: Exception) {
                    Log.e("ChatError", "❌ Error processing message: ${e.message}")
                }
            }

            /**
             * Replaces the stored message in place, for example when isSeen or an action field
             * changes on this user's copy.
             */
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                try {
                    val updatedMessage = readMessage(snapshot)?.copy(
                        messageId = snapshot.key ?: ""
                    ) ?: return
                    // A changed message that is not in the list is ignored.
                    updateMessageInList(updatedMessage)
                } catch (e: Exception) {
                    Log.e("ChatError", "Error updating message: ${e.message}")
                }
            }

            /**
             * Fires for deletes made on this screen and for the other side's deletes for everyone.
             * With limitToLast(50), it also fires for the oldest message when a 51st arrives,
             * which keeps the list at 50.
             */
            override fun onChildRemoved(snapshot: DataSnapshot) {
                try {
                    val removedMessage = readMessage(snapshot)?.copy(
                        messageId = snapshot.key ?: ""
                    ) ?: return
                    // Looks up by key, so a removal this screen already made locally finds nothing
                    // and changes nothing.
                    val idx = messagesList.indexOfFirst { it.messageId == removedMessage.messageId }
                    if (idx != -1) {
                        messagesList.removeAt(idx)
                        chatAdapter.notifyItemRemoved(idx)
                    }
                } catch (e: Exception) {
                    Log.e("ChatError", "Error removing message: ${e.message}")
                }
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onCancelled(error: DatabaseError) {
                Log.e("ChatError", "loadMessages cancelled: ${error.message}")
            }
        }
    }

    /**
     * The same path is used to attach and detach the listener. It depends on source.
     */
    private fun messagesRef(): DatabaseReference =
        if (source == "web") database.child("chatMessages").child(receiverId)
        else database.child("chats").child(senderId).child(receiverId)

    // Web chats hold {text, user, timestamp}; user is true for the web user's own messages.
    private fun readMessage(snapshot: DataSnapshot): Message? {
        // App messages map straight onto Message.
        if (source != "web") return snapshot.getValue(Message::class.java)
        // A web entry that does not parse gives null, which onChildAdded logs and skips.
        val m = snapshot.getValue(ChatMessageModel::class.java) ?: return null
        // user = true makes receiverId the sender, so the row shows as coming from the other
        // party. isSeen = true with no receiverId means markMessageAsSeenIfReceiver never writes
        // for web messages.
        return Message(senderId = if (m.user) receiverId else senderId, messageText = m.text, time = m.timestamp.toString(), isSeen = true)
    }

    /**
     * Orders by timeAsLong, smallest first.
     */
    private fun sortMessagesByTimestamp() {
        // sortWith keeps equal elements in their current order, so messages with the same time
        // stay in arrival order.
        messagesList.sortWith(compareBy<Message> { it.timeAsLong })
    }

    /**
     * Keeps the user at the newest message only if they were already there.
     */
    private fun scrollToBottomIfNeeded() {
        // canScrollVertically(1) is false at the bottom or when everything fits. Someone reading
        // older messages is not pulled down.
        if (!messagesRecyclerView.canScrollVertically(1) && messagesList.isNotEmpty()) {
            messagesRecyclerView.post {
                messagesRecyclerView.scrollToPosition(messagesList.size - 1)
            }
        }
    }

    /**
     * Only unseen messages sent to this user are marked.
     */
    private fun markMessageAsSeenIfReceiver(message: Message) {
        // Sets isSeen on both copies. This user's copy then raises onChildChanged, which replaces
        // the row.
        if (message.receiverId == senderId && !message.isSeen) {
            database.child("chats").child(receiverId).child(senderId).child(message.messageId).child("isSeen").setValue(true)
            database.child("chats").child(senderId).child(receiverId).child(message.messageId).child("isSeen").setValue(true)
            chatAdapter.markMessageAsSeen(message.messageId)
        }
    }

    /**
     * Looks up by id and replaces the message at the same index, so the sort order is not checked
     * again.
     */
    private fun updateMessageInList(updatedMessage: Message) {
        val index = messagesList.indexOfFirst { it.messageId == updatedMessage.messageId }
        if (index != -1) {
            messagesList[index] = updatedMessage
            chatAdapter.notifyItemChanged(index)
        }
    }

    // Draft and work related methods
    private fun showDraftDialog() {
        // The dialog's inputs are read only when Send is pressed.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dilog_sent_draft, null)

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Prepare Draft")
            .setView(dialogView)
            .setPositiveButton("Send") { _, _ -> processDraftInputs(dialogView) }
            .setNegativeButton("Cancel", null)
            .create()

        // The dialog is shown first, and then the currency listener is attached to the inflated
        // view.
        dialog.show()

        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.currencyRadioGroup)
        val amountEditText = dialogView.findViewById<EditText>(R.id.amountEditText)

        // Changes only the amount hint. The currency that is sent is read from the checked button
        // in processDraftInputs.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val currencySymbol = when (checkedId) {
                R.id.radioINR -> "₹"
                R.id.radioUSD -> "$"
                else -> "₹"
            }
            amountEditText.hint = "Enter amount ($currencySymbol)"
        }
    }

    /**
     * Checks the draft dialog's fields and passes them to sendDraftMessage.
     */
    private fun processDraftInputs(dialogView: View) {
        val deliveryTime = dialogView.findViewById<EditText>(R.id.deliveryTimeEditText).text.toString().trim()
        val draftText = dialogView.findViewById<EditText>(R.id.draftEditText).text.toString().trim()
        val amountText = dialogView.findViewById<EditText>(R.id.amountEditText).text.toString().trim()
        // With no currency checked, INR is used.
        val selectedCurrency = when (dialogView.findViewById<RadioGroup>(R.id.currencyRadioGroup).checkedRadioButtonId) {
            R.id.radioUSD -> "USD"
            R.id.radioINR -> "INR"
            else -> "INR"
        }

        // All three text fields are required. If one is missing the dialog still closes, and only
        // a toast appears.
        if (draftText.isEmpty() || amountText.isEmpty() || deliveryTime.isEmpty()) {
            Toast.makeText(requireContext(), "Fill all fields", Toast.LENGTH_SHORT).show()
            return
        }

        // "12.5" gives 12.5 and "1e3" gives 1000.0. A value that does not parse, such as "abc",
        // stops with a toast.
        val amount = amountText.toDoubleOrNull() ?: run {
            Toast.makeText(requireContext(), "Invalid amount format", Toast.LENGTH_SHORT).show()
            return
        }

        // The draft takes the screen's campaign argument, or an empty string when there is none.
        sendDraftMessage(draftText, amount, deliveryTime, selectedCampaignId ?: "", selectedCurrency)
    }

    /**
     * Also called by the adapter's onDraftSend, with the draft's own fields. Unlike sendMessage it
     * does no block check and sets no badge.
     */
    private fun sendDraftMessage(draftText: String, amount: Double, deliveryTime: String, selectedCampaignId: String, currency: String) {
        val timestamp = System.currentTimeMillis()
        // A key made under the chats root, used as the id of both copies.
        val messageId = database.child("chats").push().key ?: return

        val draftMessage = createDraftMessage(messageId, draftText, amount, deliveryTime, selectedCampaignId, currency, timestamp)
        saveDraftMessage(messageId, draftMessage)
        updateDraftChatLists(draftText, timestamp)
    }

    /**
     * Marks the message as a draft twice: isDraft is true and type is "draft".
     */
    private fun createDraftMessage(messageId: String, draftText: String, amount: Double, deliveryTime: String, campaignId: String, currency: String, timestamp: Long): Message {
        return Message(
            senderId = senderId,
            receiverId = receiverId,
            messageId = messageId,
            messageText = draftText,
            time = timestamp.toString(),
            isDraft = true,
            currency = currency,
            type = "draft",
            amount = amount,
            deliveryTime = deliveryTime,
            campaignId = campaignId,
        )
    }

    /**
     * Writes both copies with no completion handling, so a failure is silent.
     */
    private fun saveDraftMessage(messageId: String, message: Message) {
        database.child("chats").child(senderId).child(receiverId).child(messageId).setValue(message)
        database.child("chats").child(receiverId).child(senderId).child(messageId).setValue(message)
    }

    /**
     * Both entries start with "Draft Sent: ". For example, the text "Reel" appears as "Draft Sent:
     * Reel".
     */
    private fun updateDraftChatLists(draftText: String, timestamp: Long) {
        val chatListRef = database.child("chatList")
        val senderData = mapOf("lastMessage" to "Draft Sent: $draftText", "timestamp" to timestamp, "username" to receiverName, "profileImage" to receiverImageUrl)
        val receiverData = mapOf("lastMessage" to "Draft Sent: $draftText", "timestamp" to timestamp, "username" to senderName, "profileImage" to senderImageUrl)
        chatListRef.child(senderId).child(receiverId).setValue(senderData)
        chatListRef.child(receiverId).child(senderId).setValue(receiverData)
    }

    /**
     * The adapter's currency dialog handles accepting the draft.
     */
    private fun acceptDraft(message: Message, position: Int) {
        chatAdapter.showCurrencySelectionDialog(requireContext(), message, position)
    }

    /**
     * Marks the draft as rejected by writing only its action field, so the rest of the message
     * stays as it was.
     */
    private fun rejectDraft(message: Message, position: Int) {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val messageId = message.messageId
        val draftSenderId = message.senderId

        // Empty ids would give paths that do not point at this message, so nothing is written.
        if (messageId.isEmpty() || draftSenderId.isEmpty()) {
            Log.e("DraftReject", "❌ Cannot update message action - missing IDs")
            return
        }

        Log.d("DraftReject", "🔄 Adding action:reject to message: $messageId")

        // Mark the draft as rejected in both copies of the conversation
        val updates = hashMapOf<String, Any>(
            "chats/$uid/$draftSenderId/$messageId/action" to "reject",
            "chats/$draftSenderId/$uid/$messageId/action" to "reject"
        )

        // The paths use the current uid and the draft's sender, not receiverId. The multi-path
        // update changes both copies at once, and the message listener's onChildChanged then
        // refreshes the row.
        FirebaseDatabase.getInstance().reference.updateChildren(updates)
            .addOnSuccessListener {
                Log.d("DraftReject", "✅✅✅ SUCCESS: Action field added to message in Firebase")
                Toast.makeText(requireContext(), "Draft rejected", Toast.LENGTH_SHORT).show()
            }
            .addOnFailureListener { e ->
                Log.e("DraftReject", "❌ Failed to add action field: ${e.message}")
                Toast.makeText(requireContext(), "Failed to reject draft", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Writes both copies in full. The row is refreshed and a toast is shown only when the sender's
     * copy saves. The receiver's write is not awaited.
     */
    private fun updateDraftStatus(updatedMessage: Message, position: Int, toastMessage: String) {
        val senderRef = database.child("chats").child(senderId).child(receiverId).child(updatedMessage.messageId)
        val receiverRef = database.child("chats").child(receiverId).child(senderId).child(updatedMessage.messageId)

        // setValue replaces the whole message, so a field left out of updatedMessage is removed
        // from the stored copy.
        senderRef.setValue(updatedMessage).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                chatAdapter.notifyItemChanged(position)
                Toast.makeText(requireContext(), toastMessage, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "Failed to update draft", Toast.LENGTH_SHORT).show()
            }
        }
        receiverRef.setValue(updatedMessage)
    }

    // Clear chat for this user only
    private fun clearChatForSelf() {
        // Removes this user's whole copy of the conversation and its chatList entry. The
        // receiver's copy stays.
        database.child("chats").child(senderId).child(receiverId).removeValue()
        database.child("chatList").child(senderId).child(receiverId).removeValue()

        // The list is emptied locally at once. Later onChildRemoved events find no match and
        // change nothing.
        messagesList.clear()
        chatAdapter.notifyDataSetChanged()

        Toast.makeText(requireContext(), "Chat cleared for you", Toast.LENGTH_SHORT).show()
    }

    /**
     * A marker at reporters/{me}/{receiver} means a report already exists, so the user is offered
     * removal instead.
     */
    private fun showReportDialog() {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val reporterRef = database.child("reporters").child(uid)

        reporterRef.child(receiverId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    showUnreportConfirmationDialog()
                } else {
                    showNewReportDialog()
                }
            }

            // If the read fails, the new-report dialog is shown.
            override fun onCancelled(error: DatabaseError) {
                showNewReportDialog()
            }
        })
    }

    private fun showNewReportDialog() {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_report, null)
        // Set by the radio listener and read when Report is pressed.
        var selectedReason = ""

        val reasonGroup = dialogView.findViewById<RadioGroup>(R.id.reasonGroup)
        val customReason = dialogView.findViewById<EditText>(R.id.customReason)

        // Ids not listed here clear the reason. Only "Other" shows the free-text field.
        reasonGroup.setOnCheckedChangeListener { _, checkedId ->
            selectedReason = when (checkedId) {
                R.id.radioSpam -> "Spam"
                R.id.radioHarassment -> "Harassment"
                R.id.radioInappropriate -> "Inappropriate content"
                R.id.radioFake -> "Fake account"
                R.id.radioOther -> "Other"
                else -> ""
            }
            customReason.visibility = if (selectedReason == "Other") View.VISIBLE else View.GONE
        }

        AlertDialog.Builder(requireContext())
            .setTitle("Report User")
            .setView(dialogView)
            .setPositiveButton("Report") { _, _ ->
                val reason = if (selectedReason == "Other") customReason.text.toString().trim() else selectedReason

                // With "Other" and an empty custom text, nothing is reported and the dialog closes
                // with a toast.
                if (reason.isNotEmpty()) {
                    reportUser(reason)
                } else {
                    Toast.makeText(requireContext(), "Please select a reason", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun showUnreportConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("Remove Report")
            .setMessage("You have already reported this user. Do you want to remove your report?")
            .setPositiveButton("Remove Report") { _, _ ->
                unReportUser()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * First raises the reported user's count in a transaction. Only after it commits does it write
     * the report markers and record.
     */
    private fun reportUser(reason: String) {
        val currentUserId = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val reportedUserId = receiverId

        // ServerValue.TIMESTAMP is filled in by the server when the write is applied.
        val reportData = mapOf(
            "reportedBy" to currentUserId,
            "reportedUser" to reportedUserId,
            "reason" to reason,
            "timestamp" to ServerValue.TIMESTAMP
        )

        val userRef = database.child("users")

        // A transaction retries on conflict, so two reports filed at the same time both count.
        userRef.child(reportedUserId).child("reportCount").runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                // A missing count reads as 0, so the first report stores 1. The transaction may
                // first run on cached or empty data and then run again.
                currentData.value = (currentData.getValue(Int::class.java) ?: 0) + 1
                return Transaction.success(currentData)
            }

            // The report record and the markers are written only after the count has committed.
            override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                if (error != null || !committed) {
                    Toast.makeText(requireContext(), "Error reading count ❌", Toast.LENGTH_SHORT).show()
                    return
                }
                // The committed count. For example, 2 before this report gives 3.
                val newCount = currentData?.getValue(Int::class.java) ?: 1

                // One multi-path update writes all four entries together. The random UUID gives
                // each report its own key.
                val updates = hashMapOf<String, Any>(
                    "reporters/$currentUserId/$reportedUserId" to true,
                    "reportedBy/$reportedUserId/$currentUserId" to true,
                    "reportsKiLista/$reportedUserId/$currentUserId" to true,
                    "Reports/${UUID.randomUUID()}" to reportData
                )

                database.updateChildren(updates)
                    .addOnSuccessListener {
                        Toast.makeText(requireContext(), "User reported successfully ✅", Toast.LENGTH_SHORT).show()
                        // From the third report on, reportCount is copied to every document in
                        // Applications whose id field matches the user.
                        if (newCount >= 3) {
                            // This Firestore update runs without waiting, and the toast after it
                            // shows at once.
                            FirebaseFirestore.getInstance()
                                .collection("Applications")
                                .whereEqualTo("id", reportedUserId)
                                .get()
                                .addOnSuccessListener { documents ->
                                    for (doc in documents) {
                                        doc.reference.update("reportCount", newCount)
                                    }
                                }
                            Toast.makeText(requireContext(), "User has been auto-removed due to too many reports.", Toast.LENGTH_SHORT).show()
                        }
                    }
                    .addOnFailureListener {
                        Toast.makeText(requireContext(), "Failed to report ❌", Toast.LENGTH_SHORT).show()
                    }
            }

        })
    }

    /**
     * Lowers the count in a transaction, then removes the three markers and this user's report
     * records about the receiver.
     */
    private fun unReportUser() {
        val currentUserId = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val reportedUserId = receiverId

        database.child("users").child(reportedUserId).child("reportCount")
            .runTransaction(object : Transaction.Handler {
                override fun doTransaction(currentData: MutableData): Transaction.Result {
                    // The count never goes below 0. A missing count counts as 1, so it becomes 0.
                    // For example, 3 becomes 2.
                    currentData.value = maxOf((currentData.getValue(Int::class.java) ?: 1) - 1, 0)
                    return Transaction.success(currentData)
                }

                override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                    // If the transaction fails or does not commit, the markers and records are
                    // left as they are.
                    if (error != null || !committed) return

                    // A null value in updateChildren deletes that path.
                    val updates = hashMapOf<String, Any?>(
                        "reportedBy/$reportedUserId/$currentUserId" to null,
                        "reporters/$currentUserId/$reportedUserId" to null,
                        "reportsKiLista/$reportedUserId/$currentUserId" to null
                    )

                    database.updateChildren(updates).addOnSuccessListener {
                        // Reads every report filed by this user, then deletes only those whose
                        // reportedUser is the receiver.
                        database.child("Reports").orderByChild("reportedBy").equalTo(currentUserId)
                            .addListenerForSingleValueEvent(object : ValueEventListener {
                                override fun onDataChange(snapshot: DataSnapshot) {
                                    for (report in snapshot.children) {
                                        if (report.child("reportedUser").getValue(String::class.java) == reportedUserId) {
                                            report.ref.removeValue()
                                        }
                                    }
                                }
                                override fun onCancelled(error: DatabaseError) {}
                            })

                        // Checks the context so the toast is skipped if the fragment has been
                        // detached.
                        Toast.makeText(context ?: return@addOnSuccessListener, "Report removed ✅", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Passes receiverId as the argument of the work-submit action.
     */
    private fun navigateToWorkSubmit() {
        val navController = findNavController()
        val action = ChatFragmentDirections.actionChatFragmentToWorkSubmitFragment(receiverId)
        navController.navigate(action)
    }

    /**
     * Writes users/{me}/status as a map with a status and a server timestamp. readReceiverStatus
     * on the other device reads this shape.
     */
    private fun updateUserStatus(status: String) {
        val database = FirebaseDatabase.getInstance()
        val userRef = database.reference.child("users")

        // Replaces the whole status node on each call, so the timestamp always belongs to the
        // latest status.
        userRef.child(senderId).child("status").setValue(
            mapOf(
                "status" to status,
                "timestamp" to ServerValue.TIMESTAMP
            )
        )
    }

    // Profile and status methods
    private fun loadReceiverProfile() {
        // A live listener, so later changes to the receiver's name or image update the header.
        val usersRef = FirebaseDatabase.getInstance().getReference("users")
        profileListener = usersRef.child(receiverId).addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Updates can arrive after the fragment has been detached, and requireContext
                // would then throw.
                if (!isAdded) return

                val username = snapshot.child("username").getValue(String::class.java)
                receiverNameText.text = username ?: "Unknown"

                val profileImageUrl = snapshot.child("profileImage").getValue(String::class.java)
                // A missing or empty image URL leaves the current image in place.
                if (!profileImageUrl.isNullOrEmpty()) {
                    Glide.with(requireContext())
                        .load(profileImageUrl)
                        .circleCrop()
                        .into(receiverProfileImage)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                if (isAdded) {
                    Toast.makeText(requireContext(), "Failed to load profile", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Turns the receiver's status node into the header text, whether it is stored as a map or a
     * plain string.
     */
    private fun readReceiverStatus() {
        val statusRef = database.child("users").child(receiverId).child("status")

        // A live listener, so the header follows the receiver's status while the view exists.
        statusListener = statusRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // DalrovanApp writes the status as a plain String, this screen as a Map.
                val statusValue = snapshot.value.let { if (it is String) mapOf("status" to it) else it } ?: return

                // After the string case is wrapped above, a map is the only shape that changes the
                // text. Any other value is ignored.
                if (statusValue is Map<*, *>) {
                    val status = statusValue["status"]?.toString() ?: "offline"
                    // The server timestamp reads back as a Long. A string status has no timestamp,
                    // so it shows "Offline" unless it is online or typing.
                    val timestamp = statusValue["timestamp"] as? Long

                    // "typing..." shows as "Typing..." and "online" as "Online". Any other status
                    // shows the last-seen time, for example "Last seen 2 min ago" for 150000 ms.
                    receiverStatusText.text = when (status.lowercase()) {
                        "online", "typing..." -> status.replaceFirstChar { it.uppercase() }
                        else -> if (timestamp != null) "Last seen ${getTimeAgo(timestamp)}" else "Offline"
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {}
        })
    }

    /**
     * Uses whole units, rounded down.
     */
    private fun getTimeAgo(time: Long): String {
        val now = System.currentTimeMillis()
        val diff = now - time

        // 59999 ms gives "just now", 150000 gives "2 min ago" and 7200000 gives "2 hour ago". A
        // negative difference, such as a timestamp ahead of the local clock, also gives "just
        // now".
        return when {
            diff < 60_000 -> "just now"
            diff < 3600_000 -> "${diff / 60_000} min ago"
            diff < 86400_000 -> "${diff / 3600_000} hour ago"
            else -> {
                // From one day on, it shows the day, month and clock time in the device locale.
                val sdf = SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault())
                sdf.format(Date(time))
            }
        }
    }

    /**
     * Reads signup/{me}/status once and applies the same button rule the text watcher uses. The
     * watcher runs only when the text changes, so this read is what first shows the buttons.
     */
    private fun loadUserStatusAndAdjustChatUI() {
        val signupRef = FirebaseDatabase.getInstance().getReference("signup")
        signupRef.child(senderId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!isAdded) return

                val status = snapshot.child("status").getValue(String::class.java) ?: ""
                // Lowercases the stored status and compares it with the single list entry
                // "influencer/worker", so only that exact value, in any letter case, counts.
                isInfluencerOrWorker = status.lowercase(Locale.getDefault()) in listOf("influencer/worker")

                // Uses the text as it is now, in case the user typed before the read returned.
                val isTextEmpty = messageEditText.text.isNullOrEmpty()
                sendDraftButton.visibility = if (isTextEmpty && isInfluencerOrWorker) View.VISIBLE else View.GONE
                submitWorkButton.visibility = if (isTextEmpty && isInfluencerOrWorker) View.VISIBLE else View.GONE
                sendButton.visibility = if (isTextEmpty) View.GONE else View.VISIBLE
            }

            override fun onCancelled(error: DatabaseError) {
                if (isAdded) {
                    Toast.makeText(requireContext(), "Failed to load status", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Called from onCreateView and from each onResume. Errors are logged, not thrown.
     */
    private fun clearChatBadge() {
        try {
            val currentUserId = FirebaseAuth.getInstance().currentUser?.uid ?: return
            // Guards callers that could run before setupFirebase has set the receiver.
            if (!::receiverId.isInitialized) return
            Log.d("BadgeDebug", "Clearing badge for: $currentUserId -> $receiverId")

            FirebaseDatabase.getInstance().getReference("chatBadge")
                .child(currentUserId).child(receiverId)
                .removeValue()
                .addOnSuccessListener {
                    Log.d("BadgeDebug", "Badge cleared successfully")
                }
                .addOnFailureListener { e ->
                    Log.e("BadgeDebug", "Failed to clear badge: ${e.message}")
                }
        } catch (e: Exception) {
            Log.e("BadgeDebug", "Error in clearChatBadge: ${e.message}")
        }
    }

    // Back button handling
    private fun setupBackPressedHandler() {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In selection mode, back only leaves the mode and the screen stays open.
                if (isSelectionMode) {
                    // If in selection mode, exit it instead of going back
                    exitSelectionMode()
                } else {
                    // Normal back behavior
                    isEnabled = false
                    // This callback has just been disabled, so sending back again reaches the next
                    // handler or the activity's default behaviour.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    // Lifecycle methods
    override fun onPause() {
        // Cancels the pending "online" write and detaches the message listener. Messages that
        // arrive while paused show up through the reload in onResume.
        super.onPause()
        typingRunnable?.let { typingHandler.removeCallbacks(it) }
        // messagesRef rebuilds the same path, and the listener object is what identifies the
        // registration to remove.
        messageListener?.let {
            messagesRef().removeEventListener(it)
        }
    }

    /**
     * Runs after onCreateView. On first display the messages therefore load twice: once in
     * setupListeners and once here, which detaches and clears the first load.
     */
    override fun onResume() {
        super.onResume()
        // Without a signed-in user nothing was set up, so there is nothing to reload.
        if (!::senderId.isInitialized) return

        clearChatBadge()
        // Reattaches the listener that onPause removed and rebuilds the list from the server's
        // current 50.
        loadMessages()
    }

    /**
     * Detaches all three live listeners, so no callback touches the views after they are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        messageListener?.let {
            messagesRef().removeEventListener(it)
        }
        messageListener = null
        // A new reference to the same users/{receiverId} path. Removal matches by path and
        // listener object.
        profileListener?.let {
            FirebaseDatabase.getInstance().getReference("users").child(receiverId).removeEventListener(it)
        }
        profileListener = null
        statusListener?.let {
            database.child("users").child(receiverId).child("status").removeEventListener(it)
        }
        statusListener = null
        // The adapter is only built after a successful login check, so the check avoids touching
        // an unset lateinit.
        if (::chatAdapter.isInitialized) chatAdapter.onDestroy()
    }
}
