/*
 * Renders a two-person chat in a RecyclerView and runs the paid-draft and work-approval flows from
 * its rows. The row kind comes from the message type and from whether the current user sent the
 * message. Tapping Accept on a received draft writes an action to both users' chat copies and
 * opens a gateway choice. It then asks the backend for an order and launches a PayPal or PhonePe
 * web activity, while Realtime Database listeners on the payments nodes rebind rows when a payment
 * completes. A received work row re-reads the brand's payment record and, after a confirmation,
 * posts an approval; rejecting it rewrites the payment and chat nodes and deletes the delivery.
 * Listeners are tracked in three maps that onDestroy drains, one loader slot serves every flow,
 * and the Volley queue is shared by all adapter instances.
 */
package com.dalrovan.c

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

/**
 * Takes the caller's message list and works on it directly: updateWorkUIAfterApproval replaces
 * entries and markMessageAsSeen changes them in place, so the caller and the adapter share one
 * list. currentUserId and receiverId name the two sides of the chat and address
 * chats/<currentUserId>/<receiverId> for the seen ticks. Both result launchers are registered with
 * chatFragment while the adapter is being constructed. The Fragment API throws once the fragment
 * has moved past its created state, so the adapter has to be built early in the fragment's life.
 */
class ChatAdapter(
    private val messages: MutableList<Message>,
    private val currentUserId: String,
    private val receiverId: String,
    internal val chatFragment: ChatFragment,
    private val onMessageLongClick: (Message, Int) -> Unit,
    private val onMessageClick: (Message, Int) -> Unit,
    private val onDraftSend: (Message, Int) -> Unit,
    private val onDraftAccept: (Message, Int) -> Unit,
    private val onDraftReject: (Message, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val auth = Firebase.auth
    private val database = FirebaseDatabase.getInstance().reference
    /**
     * Read from Remote Config on first use and then kept. Every later request from this adapter
     * therefore goes to the base URL that was active at that moment, even if Remote Config
     * activates new values afterwards.
     */
    private val backendUrl by lazy { FirebaseRemoteConfig.getInstance().getString("backend_url") }
    /**
     * Built on first use from the application context rather than from the fragment, so the queue
     * stored in the companion holds no reference to a destroyed screen. The first access calls
     * requireContext, which throws when the fragment is not attached. Later accesses reuse the
     * stored queue and never touch the fragment.
     */
    private val requestQueue: RequestQueue
        get() = sharedRequestQueue
            ?: Volley.newRequestQueue(chatFragment.requireContext().applicationContext).also { sharedRequestQueue = it }
    /**
     * One loader slot, used by the draft flow and by every view holder. showLoaderDialog replaces
     * whatever is in it and hideLoaderDialog empties it, so at most one loader is tracked at a
     * time.
     */
    private var progressDialog: AlertDialog? = null

    // Payment status tracking for draft messages
    private val paymentListeners = mutableMapOf<String, ValueEventListener>()
    /**
     * Keyed by message id, like paymentListeners above. Each received draft or work message gets
     * at most one adapter-level listener, however often its row rebinds. Entries here were added
     * on payments/brand/<signed-in uid>. Entries in paymentListeners were added on the draft
     * sender's payments/influencer node.
     */
    private val workStatusListeners = mutableMapOf<String, ValueEventListener>()
    /**
     * Holds the listeners owned by view holders, each mapped to the exact reference it was added
     * on, so onDestroy can detach them even after their holder has been recycled. A holder removes
     * its own entry before it attaches a replacement.
     */
    private val holderListeners = mutableMapOf<ValueEventListener, DatabaseReference>()

    /**
     * The view type codes only have to differ from each other: getItemViewType produces them and
     * onCreateViewHolder maps each one back to a layout and a holder class. The queue field
     * belongs to the class, not to an adapter, so it lives until the process ends.
     */
    companion object {
        private const val VIEW_TYPE_SENT = 1
        private const val VIEW_TYPE_RECEIVED = 2
        private const val VIEW_TYPE_SENT_DRAFT = 3
        private const val VIEW_TYPE_RECEIVED_DRAFT = 4
        private const val VIEW_TYPE_RECEIVED_WORK = 5
        private const val VIEW_TYPE_SENT_WORK = 6
        // One queue for the app, so each chat opened adds no worker threads.
        private var sharedRequestQueue: RequestQueue? = null
    }

    // PayPal result launcher
    private val payPalLauncher = chatFragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handlePayPalResult(result.resultCode, result.data)
    }

    // PhonePe result launcher
    private val phonePeLauncher = chatFragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handlePhonePeResult(result.resultCode, result.data)
    }

    /**
     * The row kind depends on the message type and on whether senderId equals currentUserId. For
     * example, a message of type "work" sent by the other user yields VIEW_TYPE_RECEIVED_WORK (5),
     * while the same message sent by the current user yields VIEW_TYPE_SENT_WORK (6).
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        val type = message.type

        Log.d("AdapterTypeDebug", "🔍 Message at $position - Type: '$type', Sender: ${message.senderId.take(8)}, Current: ${currentUserId.take(8)}, Text: '${message.messageText.take(20)}...'")

        // Types "accepted" and "rejected" fall to the same plain bubbles as an ordinary text
        // message, so only "draft" and "work" get layouts of their own.
        return when (message.type) {
            "draft" -> if (message.senderId == currentUserId) VIEW_TYPE_SENT_DRAFT else VIEW_TYPE_RECEIVED_DRAFT
            "work" -> if (message.senderId == currentUserId) VIEW_TYPE_SENT_WORK else VIEW_TYPE_RECEIVED_WORK
            "accepted", "rejected" -> if (message.senderId == currentUserId) VIEW_TYPE_SENT else VIEW_TYPE_RECEIVED
            else -> {
                // Any other type, including an empty one, is drawn as a plain sent or received
                // bubble.
                if (message.senderId == currentUserId) VIEW_TYPE_SENT else VIEW_TYPE_RECEIVED
            }
        }
    }

    /**
     * Each view type gets its own layout and holder class. Layouts are inflated against the parent
     * without being attached, because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        Log.d("AdapterCreateDebug", "🏗️ Creating view holder for type: $viewType")

        return when (viewType) {
            VIEW_TYPE_SENT -> {
                Log.d("AdapterCreateDebug", "   ↳ Creating SENT message view")
                val view = inflater.inflate(R.layout.item_chat_sent, parent, false)
                SentMessageViewHolder(view)
            }
            VIEW_TYPE_RECEIVED -> {
                Log.d("AdapterCreateDebug", "   ↳ Creating RECEIVED message view")
                val view = inflater.inflate(R.layout.item_chat_receiver, parent, false)
                ReceivedMessageViewHolder(view)
            }
            VIEW_TYPE_SENT_DRAFT -> {
                Log.d("AdapterCreateDebug", "   ↳ Creating SENT DRAFT view")
                val view = inflater.inflate(R.layout.item_draft_sent, parent, false)
                SentDraftMessageViewHolder(view)
            }
            VIEW_TYPE_RECEIVED_DRAFT -> {
                Log.d("AdapterCreateDebug", "   ↳ Creating RECEIVED DRAFT view")
                val view = inflater.inflate(R.layout.item_payment_draft, parent, false)
                ReceivedDraftMessageViewHolder(view)
            }
            VIEW_TYPE_RECEIVED_WORK -> {
                Log.d("AdapterCreateDebug", "   ↳ Creating RECEIVED WORK view")
                val view = inflater.inflate(R.layout.item_work_received, parent, false)
                ReceivedWorkViewHolder(view)
            }
            VIEW_TYPE_SENT_WORK -> {
                Log.d("AdapterCreateDebug", "   ↳ Creating SENT WORK view")
                val view = inflater.inflate(R.layout.item_sent_work, parent, false)
                SentWorkViewHolder(view)
            }
            else -> {
                // A code that getItemViewType never returns still gets a usable row, with the
                // plain sent layout, instead of a crash.
                Log.e("AdapterCreateDebug", "❌ UNKNOWN view type: $viewType, defaulting to SENT")
                val view = inflater.inflate(R.layout.item_chat_sent, parent, false)
                SentMessageViewHolder(view)
            }
        }
    }

    /**
     * Reads the selection state from chatFragment and hands the message to the holder's bind. It
     * also starts the adapter-level listeners for received drafts and received work, and sets the
     * click handlers again. The handlers look up the row's position at tap time, so they stay
     * correct after items move.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The full id dump is logged on every bind of the first row, which happens whenever
        // position 0 comes into view or is rebound.
        if (position == 0 && messages.isNotEmpty()) {
            debugAllMessageIDs()
        }

        val message = messages[position]

        // The selection key is messageId when it is present and id otherwise, so a message with an
        // empty messageId can still be selected. A selection recorded under a different key from
        // this one would not be found.
        val messageId = if (message.messageId.isNotEmpty()) {
            message.messageId
        } else {
            message.id
        }

        val isSelected = chatFragment.isMessageSelected(messageId)

        Log.d("IDDebug", "🎯 Binding - ID: '${message.id}', MessageID: '${message.messageId}', Using: '$messageId'")
        Log.d("AdapterBindDebug", "🎯 Binding position $position - Type: '${message.type}', ID: ${message.messageId.take(8)}, Selected: $isSelected, ViewHolder: ${holder::class.java.simpleName}")

        // Only the plain bubbles take the selection flag; the draft and work holders ignore
        // selection. Holders are told apart by class, so each branch calls the bind that matches
        // that holder.
        when (holder) {
            is SentMessageViewHolder -> {
                Log.d("AdapterBindDebug", "   ↳ Binding SENT message: '${message.messageText.take(30)}...'")
                holder.bind(message, isSelected)
            }
            is ReceivedMessageViewHolder -> {
                Log.d("AdapterBindDebug", "   ↳ Binding RECEIVED message: '${message.messageText.take(30)}...'")
                holder.bind(message, isSelected)
            }
            is SentDraftMessageViewHolder -> {
                Log.d("AdapterBindDebug", "   ↳ Binding SENT DRAFT: '${message.messageText.take(30)}...'")
                holder.bind(message)
            }
            is ReceivedDraftMessageViewHolder -> {
                Log.d("AdapterBindDebug", "   ↳ Binding RECEIVED DRAFT: '${message.messageText.take(30)}...'")
                holder.bind(message)
                // Runs on every bind of a received draft. setupDraftStatusListener returns at once
                // when paymentListeners already holds this messageId, so scrolling does not stack
                // listeners.
                setupDraftStatusListener(message)
            }
            is ReceivedWorkViewHolder -> {
                Log.d("AdapterBindDebug", "   ↳ Binding RECEIVED WORK: '${message.messageText.take(30)}...'")
                holder.bind(message)
                // Same guard as for drafts, through workStatusListeners. The work holder's own
                // bind also attaches a per-holder listener on the single order node.
                setupWorkStatusListener(message)
            }
            is SentWorkViewHolder -> {
                Log.d("AdapterBindDebug", "   ↳ Binding SENT WORK: '${message.messageText.take(30)}...'")
                holder.bind(message)
            }
            else -> {
                Log.e("AdapterBindDebug", "❌ UNKNOWN ViewHolder type: ${holder::class.java.simpleName}")
            }
        }

        // A long press goes to onMessageLongClick with the message at the holder's current
        // position, not at the position this bind received. Inserts or removals after binding
        // shift positions without a rebind.
        holder.itemView.setOnLongClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            // NO_POSITION means the holder is no longer tied to an item, for example while it is
            // being removed, so the gesture is dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                Log.d("AdapterClickDebug", "🖱️ Long click on position $adapterPosition - Type: ${messages[adapterPosition].type}")
                onMessageLongClick(messages[adapterPosition], adapterPosition)
            }
            // Returning true consumes the long press, so the ordinary click handler does not also
            // run for the same gesture.
            true
        }

        // Taps on any row outside its buttons reach onMessageClick. The buttons inside draft and
        // work rows handle their own clicks.
        holder.itemView.setOnClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                Log.d("AdapterClickDebug", "🖱️ Click on position $adapterPosition - Type: ${messages[adapterPosition].type}")
                onMessageClick(messages[adapterPosition], adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int = messages.size

    /**
     * Puts a currency sign before USD and INR amounts and the raw code after any other amount; the
     * code is compared without regard to case. For example, (12.5, "usd") gives "$12.50", (12.5,
     * "INR") gives "₹12.50" and (12.5, "EUR") gives "12.50 EUR". String.format follows the
     * device's default locale, so the decimal separator does too. Only the work rows use this; the
     * draft rows show the rupee sign for every non-USD code.
     */
    private fun getFormattedAmount(amount: Double, currency: String): String {
        return when (currency.uppercase()) {
            "USD" -> "$${String.format("%.2f", amount)}"
            "INR" -> "₹${String.format("%.2f", amount)}"
            else -> "${String.format("%.2f", amount)} $currency"
        }
    }

    /**
     * Adapter-level watcher for a received draft. It listens to the whole payments/influencer node
     * of the draft's sender and rebinds the draft's row when the record linked to this draft
     * reports completion. It stays attached until removePaymentListener or onDestroy runs, even
     * after the row scrolls away.
     */
    private fun setupDraftStatusListener(message: Message) {
        val messageId = message.messageId
        // A draft without a messageId gets no listener, because payment records are matched on
        // that id.
        if (messageId.isEmpty()) return

        // Already listening for this draft
        if (paymentListeners.containsKey(messageId)) {
            return
        }

        Log.d("DraftStatusDebug", "🔍 Setting up draft status listener for: $messageId")

        // The listener sits on the sender's whole payments list. It fires on any change to any of
        // that user's payments, and each time the loop below scans every record.
        val senderPaymentsRef = FirebaseDatabase.getInstance().getReference("payments/influencer/${message.senderId}")

        // Listen for payment status changes for this specific draft
        val paymentListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                for (paymentSnapshot in snapshot.children) {
                    val draftMessageId = paymentSnapshot.child("draftMessageId").getValue(String::class.java) ?: ""
                    val status = paymentSnapshot.child("status").getValue(String::class.java) ?: ""

                    // The first record whose draftMessageId matches ends the scan, whatever its
                    // status, so among several records for one draft only the first in child order
                    // counts. A match that is not yet "completed" does nothing, and the listener
                    // waits for the next change.
                    if (draftMessageId == messageId) {
                        if (status == "completed") {
                            Log.d("DraftStatusDebug", "✅ Payment completed for draft: $messageId")

                            // Update UI for this draft
                            updateDraftUIAfterPayment(messageId)
                        }
                        break
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("DraftStatusDebug", "❌ Payment listener cancelled: ${error.message}")
            }
        }

        // Stored under the draft's messageId, which is how removePaymentListener and onDestroy
        // find and detach it.
        paymentListeners[messageId] = paymentListener
        senderPaymentsRef.addValueEventListener(paymentListener)
    }

    /**
     * Finds the draft by messageId and asks RecyclerView to rebind that row. It changes nothing in
     * the list, so the refreshed row shows what the message and the holders' own listeners report.
     */
    internal fun updateDraftUIAfterPayment(messageId: String) {
        // Find and update the draft message in the adapter
        val position = messages.indexOfFirst { it.messageId == messageId }
        if (position != -1) {
            // Notify adapter to refresh this specific item
            notifyItemChanged(position)
            Log.d("DraftStatusDebug", "✅ Updated draft UI for message: $messageId at position: $position")
        }
    }

    /**
     * Adapter-level watcher for received work. It listens to the signed-in user's whole
     * payments/brand node and marks the message as approved locally once the payment whose key
     * equals the message's orderId shows status "completed".
     */
    private fun setupWorkStatusListener(message: Message) {
        val messageId = message.messageId
        if (messageId.isEmpty()) return

        if (workStatusListeners.containsKey(messageId)) {
            return
        }

        Log.d("WorkStatusDebug", "🔍 Setting up work status listener for: $messageId")

        // Without a signed-in user there is no brand node to watch. No listener is added and the
        // map keeps no entry, so the next bind tries again.
        val currentUser = auth.currentUser ?: return
        val brandId = currentUser.uid ?: return

        val brandPaymentsRef = FirebaseDatabase.getInstance().getReference("payments/brand/$brandId")

        val workStatusListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                for (paymentSnapshot in snapshot.children) {
                    val status = paymentSnapshot.child("status").getValue(String::class.java) ?: ""

                    // Records are matched by their key, not by a field, and only the orderId
                    // captured from this message at setup time counts. A null orderId never equals
                    // a key, so such a message is never marked.
                    if (status == "completed" && paymentSnapshot.key == message.orderId) {
                        updateWorkUIAfterApproval(messageId)
                        break
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("WorkStatusDebug", "❌ Work status listener cancelled: ${error.message}")
            }
        }

        // Stored under the work message's id, which is how removeWorkStatusListener and onDestroy
        // find it.
        workStatusListeners[messageId] = workStatusListener
        brandPaymentsRef.addValueEventListener(workStatusListener)
    }

    /**
     * The brand-node listener fires on any change to any of the brand's payments, so this can run
     * many times for the same message. Each run writes the same flag again and rebinds the row
     * once more.
     */
    internal fun updateWorkUIAfterApproval(messageId: String) {
        val position = messages.indexOfFirst { it.messageId == messageId }
        if (position != -1) {
            // The entry is replaced with a copy rather than mutated, so only isApprovedLocally changes and
            // every other field keeps its value.
            messages[position] = messages[position].copy(isApprovedLocally = true)
            // notifyItemChanged makes RecyclerView call onBindViewHolder again for this row, with
            // the updated copy.
            notifyItemChanged(position)
            Log.d("WorkStatusDebug", "✅ Updated work UI for message: $messageId at position: $position")
        }
    }

    /**
     * Shown after Accept is tapped on a received draft. The radio choice decides both the gateway
     * and the currency sent to the backend: PhonePe goes with "INR" and PayPal with "USD",
     * whatever currency the draft carries. The title shows the draft's own amount and currency.
     */
    internal fun showCurrencySelectionDialog(context: Context, message: Message, position: Int) {
        Log.d("PaymentDebug", "💰 Showing currency selection for draft")

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_currency_selection, null)
        val dialogBuilder = AlertDialog.Builder(context)
            .setView(dialogView)

        val dialog = dialogBuilder.create()

        // UI Elements
        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.paymentRadioGroup)
        val radioPhonePeINR = dialogView.findViewById<RadioButton>(R.id.radioPhonePeINR)
        val radioPayPal = dialogView.findViewById<RadioButton>(R.id.radioPayPal)
        val btnProceed = dialogView.findViewById<Button>(R.id.btnProceed)

        // Initialize UI
        radioGroup.clearCheck()
        radioPhonePeINR.visibility = View.VISIBLE
        radioPayPal.visibility = View.VISIBLE
        // clearCheck empties the group first and PhonePe is checked afterwards. The dialog
        // therefore opens with PhonePe preselected, and Proceed works without an explicit choice.
        radioPhonePeINR.isChecked = true

        // A missing amount shows as 0.00 here; processDraftAcceptance later refuses it with
        // "Invalid amount".
        val amount = message.amount ?: 0.0
        val rawCurrency = message.currency
        // Any currency other than USD is titled with the rupee sign.
        val displayCurrency = rawCurrency.uppercase(Locale.ROOT)

        // Update title with proper formatting
        val amountDisplay = if (displayCurrency == "USD") {
            "$${String.format("%.2f", amount)}"
        } else {
            "₹${String.format("%.2f", amount)}"
        }
        // Example: an amount of 250.0 with currency "usd" gives the title "Pay $250.00"; with
        // "INR" or "EUR" the title reads "Pay ₹250.00".
        dialog.setTitle("Pay $amountDisplay")

        btnProceed.setOnClickListener {
            // The dialog is dismissed after either gateway branch. processDraftAcceptance then
            // works asynchronously and reports through its own loader and toasts.
            when (radioGroup.checkedRadioButtonId) {
                R.id.radioPhonePeINR -> {
                    processDraftAcceptance(message, position, "INR", false)
                }
                R.id.radioPayPal -> {
                    processDraftAcceptance(message, position, "USD", true)
                }
                -1 -> {
                    Toast.makeText(context, "Please select a payment method", Toast.LENGTH_SHORT).show()
                    // Returning here skips the dismiss below, so the dialog stays open until a
                    // choice is made.
                    return@setOnClickListener
                }
            }
            // dismiss does not fire the cancel listener set below. Once a gateway is chosen, the
            // accept action written on the Accept tap therefore stays in place.
            dialog.dismiss()
        }

        // Leaving the dialog without choosing takes back the accept written when the draft's
        // Accept was tapped, for both users, so the draft's buttons come back.
        dialog.setOnCancelListener {
            // With no signed-in user nothing is reverted, and the accept action stays on both
            // copies.
            val uid = auth.currentUser?.uid ?: return@setOnCancelListener
            // In updateChildren a null value deletes that child. Both paths change in one atomic
            // write, so either both copies lose the action or neither does.
            FirebaseDatabase.getInstance().reference.updateChildren(hashMapOf<String, Any?>(
                "chats/$uid/${message.senderId}/${message.messageId}/action" to null,
                "chats/${message.senderId}/$uid/${message.messageId}/action" to null
            ))
        }

        dialog.show()
    }

    /**
     * Checks the amount, shows the loader and gets a fresh ID token. It then posts the draft to
     * the chosen gateway's acceptDraft endpoint. On a successful reply it launches that gateway's
     * web activity and registers a payment listener for the draft. Every path after the loader
     * appears hides it again: no user, no token, token failure, a reply or a request error.
     */
    private fun processDraftAcceptance(message: Message, position: Int, selectedCurrency: String, isPayPal: Boolean = false) {
        val amount = message.amount ?: 0.0

        // Checked before the loader appears, so a missing or non-positive amount only shows a
        // toast. For example, a null amount becomes 0.0 and stops here.
        if (amount <= 0) {
            Toast.makeText(chatFragment.requireContext(), "Invalid amount", Toast.LENGTH_SHORT).show()
            return
        }
        val context = chatFragment.requireContext()
        showLoaderDialog(context, "Processing draft...")

        // hideLoaderDialog returns Unit, so this one expression removes the loader just shown and
        // leaves the function when nobody is signed in.
        val currentUser = auth.currentUser ?: return hideLoaderDialog()
        // Passing true forces Firebase to refresh the token instead of using the cached one, at
        // the cost of a network round trip.
        currentUser.getIdToken(true)?.addOnSuccessListener { result ->
            val jwtToken = result.token ?: run {
                hideLoaderDialog()
                Toast.makeText(chatFragment.requireContext(), "Authentication failed", Toast.LENGTH_LONG).show()
                return@addOnSuccessListener
            }

            // The two routes differ only in their gateway segment. isPayPal comes from the radio
            // choice, not from the draft's currency.
            val endpoint = if (isPayPal) {
                "$backendUrl/api/paypal/acceptDraft"
            } else {
                "$backendUrl/api/phonepay/acceptDraft"
            }

            // brandId is the signed-in user and influencerId is the draft's sender. The currency
            // is the one tied to the chosen gateway, which can differ from the draft's own
            // currency. If deliveryTime is null, JSONObject.put removes that key from the body
            // instead of sending a null.
            val requestBody = JSONObject().apply {
                put("brandId", auth.currentUser?.uid)
                put("influencerId", message.senderId)
                put("messageId", message.messageId)
                put("amount", amount)
                put("deliveryTime", message.deliveryTime)
                put("currency", selectedCurrency)
                put("draftText", message.messageText)
            }

            Log.d("DraftAccept", "📤 Sending to: $endpoint")
            Log.d("DraftAccept", "   - Amount: $amount")
            Log.d("DraftAccept", "   - Currency: $selectedCurrency")
            Log.d("DraftAccept", "   - Gateway: ${if (isPayPal) "PayPal" else "PhonePe"}")

            // Volley calls both listeners on the main thread, which is why they can touch dialogs
            // and toasts directly.
            val request = object : JsonObjectRequest(
                Request.Method.POST,
                endpoint,
                requestBody,
                { response ->
                    hideLoaderDialog()
                    try {
                        // getBoolean throws when "success" is missing or not a boolean, and
                        // getString throws when orderId or the gateway's URL key is missing. All
                        // of these land in the catch below as a "Payment setup error" toast.
                        if (response.getBoolean("success")) {
                            val orderId = response.getString("orderId")
                            val responseAmount = response.getDouble("amount")
                            // Only logged. The gateway launch uses the URL and the ids, not the
                            // returned amount or currency.
                            val responseCurrency = response.optString("currency", selectedCurrency)

                            Log.d("DraftAccept", "✅ Order created: $orderId, Amount: $responseAmount, Currency: $responseCurrency")

                            // In both branches, setupPaymentSuccessListener below is called once
                            // the launch call returns, without waiting for the web activity's
                            // result.
                            if (isPayPal) {
                                val paymentUrl = response.getString("approvalUrl")
                                launchPayPalPayment(chatFragment.requireContext(), paymentUrl, orderId)
                            } else {
                                val paymentUrl = response.getString("paymentUrl")
                                // When the reply carries no phonepeOrderId, the backend's orderId
                                // fills both the order_id and the merchant_order_id extras.
                                val phonepeOrderId = response.optString("phonepeOrderId", orderId)
                                launchPhonePePayment(chatFragment.requireContext(), paymentUrl, phonepeOrderId, orderId)
                            }

                            // Start listening for payment success
                            setupPaymentSuccessListener(message.messageId, message, position)
                        } else {
                            Toast.makeText(chatFragment.requireContext(), "Failed to create order", Toast.LENGTH_LONG).show()
                        }
                    } catch (e: Exception) {
                        Toast.makeText(chatFragment.requireContext(), "Payment setup error: ${e.message}", Toast.LENGTH_LONG).show()
                    }
                },
                { error ->
                    hideLoaderDialog()
                    // Prefers the server's error body, decoded from bytes as UTF-8, so backend
                    // messages reach the toast. Without a network response it falls back to
                    // Volley's message and then to "Unknown error".
                    val errorMsg = try {
                        error.networkResponse?.data?.let { String(it) } ?: (error.message ?: "Unknown error")
                    } catch (e: Exception) {
                        error.message ?: "Unknown error"
                    }
                    Log.e("DraftAccept", "❌ API Error: $errorMsg")
                    Toast.makeText(chatFragment.requireContext(), "Error: $errorMsg", Toast.LENGTH_LONG).show()
                }
            ) {
                // The token fetched just above goes in as a bearer header on every attempt,
                // retries included.
                override fun getHeaders(): MutableMap<String, String> = hashMapOf(
                    "Authorization" to "Bearer $jwtToken",
                    "Content-Type" to "application/json"
                )
            }
            // The timeout starts at 15,000 ms. With a backoff multiplier of 1, each retry adds the
            // current timeout to itself, giving 30,000 ms and then 60,000 ms, for at most three
            // attempts in all.
            request.retryPolicy = DefaultRetryPolicy(15000, 2, 1f)
            // Uses the shared queue, which is created from the fragment's application context on
            // first use.
            requestQueue.add(request)

        }?.addOnFailureListener {
            // Reached when the token task fails; the request is never built or sent.
            hideLoaderDialog()
            Toast.makeText(chatFragment.requireContext(), "Token generation failed", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Registers the same kind of sender-node watcher as setupDraftStatusListener, right after a
     * gateway launch, and stores it under the same messageId key. When the draft's bind already
     * registered a listener under that key, this returns at the guard without adding a second one.
     * Either way, a completed payment rebinds the draft's row.
     */
    private fun setupPaymentSuccessListener(messageId: String, message: Message, position: Int) {
        val senderPaymentsRef = FirebaseDatabase.getInstance().getReference("payments/influencer/${message.senderId}")

        val valueEventListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                for (paymentSnapshot in snapshot.children) {
                    val draftMessageId = paymentSnapshot.child("draftMessageId").getValue(String::class.java) ?: ""
                    val status = paymentSnapshot.child("status").getValue(String::class.java)

                    // Unlike setupDraftStatusListener, a matching record that is not completed
                    // does not stop the scan here, so a later record for the same draft can still
                    // trigger the refresh.
                    if (draftMessageId == messageId && status == "completed") {
                        // Payment completed, update the specific draft
                        updateDraftUIAfterPayment(messageId)
                        break
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("PaymentSuccess", "❌ Payment success listener cancelled: ${error.message}")
            }
        }

        // Checked after the listener object is built. When the key already exists, the new object
        // is dropped without being attached.
        if (paymentListeners.containsKey(messageId)) return
        paymentListeners[messageId] = valueEventListener
        senderPaymentsRef.addValueEventListener(valueEventListener)
    }

    /**
     * Opens the in-app PayPal web activity with the approval URL and the backend's order id; the
     * outcome arrives in handlePayPalResult.
     */
    private fun launchPayPalPayment(context: Context, approvalUrl: String, orderId: String) {
        try {
            val intent = Intent(context, PayPalWebViewActivity::class.java).apply {
                putExtra("paypal_url", approvalUrl)
                putExtra("order_id", orderId)
            }
            // Any exception thrown while launching ends in the toast below instead of a crash.
            payPalLauncher.launch(intent)
            Toast.makeText(context, "Opening PayPal...", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(context, "PayPal payment failed: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only reports the result code with a toast, and any code other than RESULT_OK counts as
     * cancelled. The draft's row changes through the Firebase payment listeners, not here.
     */
    private fun handlePayPalResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(chatFragment.requireContext(), "PayPal payment successful!", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(chatFragment.requireContext(), "PayPal payment cancelled", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Same pattern as PayPal: phonepeOrderId goes in order_id, the backend's orderId goes in
     * merchant_order_id, and gateway_name is a fixed label.
     */
    private fun launchPhonePePayment(context: Context, paymentUrl: String, phonepeOrderId: String, merchantOrderId: String) {
        try {
            val intent = Intent(context, PhonePeWebViewActivity::class.java).apply {
                putExtra("payment_url", paymentUrl)
                putExtra("order_id", phonepeOrderId)  // TRANSACTION ID USE KARO
                putExtra("merchant_order_id", merchantOrderId)  // MERCHANT ID SEPARATE RAKHO
                putExtra("gateway_name", "PhonePe")
            }
            phonePeLauncher.launch(intent)
            Toast.makeText(context, "Opening PhonePe...", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(context, "PhonePe payment failed: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * As with PayPal, this only shows a toast, and RESULT_OK is the only code treated as success.
     */
    private fun handlePhonePeResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(chatFragment.requireContext(), "PhonePe payment successful!", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(chatFragment.requireContext(), "PhonePe payment cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Detaches a draft's adapter-level listener from the payments/influencer node under receiverId
     * and drops its key, so a later bind of that draft can register a fresh listener. An unknown
     * id is ignored.
     */
    internal fun removePaymentListener(messageId: String) {
        val listener = paymentListeners[messageId]
        if (listener != null) {
            FirebaseDatabase.getInstance().getReference("payments/influencer/$receiverId").removeEventListener(listener)
            paymentListeners.remove(messageId)
        }
    }

    /**
     * Needs a signed-in user to address the brand node. If nobody is signed in, the listener stays
     * attached and stays in the map.
     */
    internal fun removeWorkStatusListener(messageId: String) {
        val listener = workStatusListeners[messageId] ?: return
        val brandId = auth.currentUser?.uid ?: return
        FirebaseDatabase.getInstance().getReference("payments/brand/$brandId").removeEventListener(listener)
        workStatusListeners.remove(messageId)
    }

    // Sent Draft Message ViewHolder
    inner class SentDraftMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holder for drafts the current user sent. Besides the text, amount and delivery time, it
         * shows a seen tick and a status line driven by its own listener on the sender's payments
         * node. currentMessageId records which draft the holder shows now, so async results for an
         * earlier draft are ignored.
         */
        private val draftMessageText = itemView.findViewById<TextView>(R.id.draftMessageText)
        private val draftAmountText = itemView.findViewById<TextView>(R.id.draftAmountText)
        private val deliveryTimeText = itemView.findViewById<TextView>(R.id.deliveryTimeText)
        internal val draftStatusText = itemView.findViewById<TextView>(R.id.draftStatusText)
        private val timeText = itemView.findViewById<TextView>(R.id.textMessageTime)
        private val tickIcon: ImageView = itemView.findViewById(R.id.imageTickStatus)
        /**
         * The holder's listener and the reference it was added on, kept as a pair so a rebind
         * detaches exactly that listener before attaching a new one.
         */
        private var paymentStatusListener: ValueEventListener? = null
        private var paymentStatusRef: DatabaseReference? = null

        // Track current message ID to avoid conflicts
        private var currentMessageId: String? = null

        /**
         * Fills the static text first. Then it draws the tick from the stored isSeen, makes a
         * one-time read of the live isSeen, attaches the payment listener and writes the status
         * placeholder.
         */
        fun bind(message: Message) {
            draftMessageText.text = message.messageText
            val amount = message.amount ?: 0.0
            // Any currency other than USD, compared without regard to case, gets the rupee sign,
            // so 99.0 with "eur" reads "Amount: ₹99.00".
            val displayCurrency = message.currency.uppercase(Locale.ROOT)
            val amountText = if (displayCurrency == "USD") {
                "$${String.format("%.2f", amount)}"
            } else {
                "₹${String.format("%.2f", amount)}"
            }
            draftAmountText.text = "Amount: $amountText"
            deliveryTimeText.text = "Delivery: ${message.deliveryTime ?: "N/A"}"
            // An empty or unparsable time gives an empty label, as formatTimestamp explains.
            timeText.text = formatTimestamp(message.time)

            // STORE CURRENT MESSAGE ID
            currentMessageId = message.messageId

            Log.d("TickDebug", "📋 Draft Message: ${message.messageId}, isSeen: ${message.isSeen}, Text: '${message.messageText.take(10)}...'")

            // The stored flag draws a tick at once, so the row does not wait on the network; the
            // read below may change it afterwards.
            updateTickStatus(message.isSeen, message.messageId)
            checkRealTimeSeenStatus(message.messageId, message.isSeen)
            setupPaymentStatusListener(message)
            setInitialStatus(message)
        }

        private fun updateTickStatus(isSeen: Boolean, messageId: String) {
            if (isSeen) {
                tickIcon.setImageResource(R.drawable.double_tic_icon)
                Log.d("TickDebug", "✅ DRAFT DOUBLE TICK SET for: $messageId")
            } else {
                tickIcon.setImageResource(R.drawable.single_tic_icon)
                Log.d("TickDebug", "⏳ DRAFT SINGLE TICK SET for: $messageId")
            }
        }

        /**
         * One-time read of chats/<currentUserId>/<receiverId>/<messageId>/isSeen, the current
         * user's copy of the message. The result is applied only if the holder still shows the
         * same message when the read returns, since RecyclerView may have reused the holder for
         * another draft in the meantime.
         */
        private fun checkRealTimeSeenStatus(messageId: String, currentIsSeen: Boolean) {
            if (messageId.isEmpty()) return

            // RACE CONDITION CHECK
            if (messageId != currentMessageId) {
                return
            }

            val isSeenRef = FirebaseDatabase.getInstance()
                .getReference("chats")
                .child(currentUserId)
                .child(receiverId)
                .child(messageId)
                .child("isSeen")

            isSeenRef.get().addOnSuccessListener { snapshot ->
                // DOUBLE CHECK
                if (messageId != currentMessageId) {
                    return@addOnSuccessListener
                }

                // A missing node, or one that reads as null, keeps the flag the message was bound
                // with.
                val realTimeIsSeen = snapshot.getValue(Boolean::class.java) ?: currentIsSeen

                if (realTimeIsSeen) {
                    tickIcon.setImageResource(R.drawable.double_tic_icon)
                    Log.d("TickDebug", "🎯 DRAFT REAL-TIME DOUBLE TICK for: $messageId")
                } else {
                    tickIcon.setImageResource(R.drawable.single_tic_icon)
                    Log.d("TickDebug", "🎯 DRAFT REAL-TIME SINGLE TICK for: $messageId")
                }
            }.addOnFailureListener {
                Log.d("TickDebug", "❌ Failed to check real-time status for draft: $messageId")
            }
        }

        /**
         * Writes the "Checking..." placeholder in the pending color; the payment listener's
         * callbacks replace it when they run.
         */
        private fun setInitialStatus(message: Message) {
            draftStatusText.text = "⏳ Checking..."
            draftStatusText.setTextColor(Color.parseColor("#FF9800"))
        }

        /**
         * Each bind detaches the holder's previous listener, from Firebase and from
         * holderListeners, before attaching one for the new draft. A recycled holder therefore
         * stops receiving updates for a draft it no longer shows.
         */
        private fun setupPaymentStatusListener(message: Message) {
            paymentStatusListener?.let { paymentStatusRef?.removeEventListener(it); holderListeners.remove(it) }

            val messageId = message.messageId
            // With no messageId nothing can be matched. The row shows Pending and no listener is
            // attached; the previous listener was already detached above.
            if (messageId.isEmpty()) {
                draftStatusText.text = "⏳ Pending"
                return
            }

            Log.d("DraftStatusDebug", "🔍 Setting up payment listener for draft: $messageId")

            // Like the adapter-level draft watcher, this listens to the sender's whole payments
            // node and scans it on every change.
            val senderPaymentsRef = FirebaseDatabase.getInstance().getReference("payments/influencer/${message.senderId}")

            val valueEventListener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    var found = false

                    // The first record linked to this draft decides the status, whatever its
                    // value. For example, a first match with status "failed" shows Pending.
                    for (paymentSnapshot in snapshot.children) {
                        val draftMessageId = paymentSnapshot.child("draftMessageId").getValue(String::class.java) ?: ""
                        val status = paymentSnapshot.child("status").getValue(String::class.java) ?: ""
                        val workStatus = paymentSnapshot.child("workStatus").getValue(String::class.java) ?: ""

                        if (draftMessageId == messageId) {
                            found = true
                            Log.d("DraftStatusDebug", "✅ Payment found - Status: $status, WorkStatus: $workStatus")
                            updateStatusBasedOnPayment(status, workStatus)
                            break
                        }
                    }

                    // No record points at this draft yet, so the row shows Pending.
                    if (!found) {
                        Log.d("DraftStatusDebug", "❌ No payment found for draft: $messageId")
                        draftStatusText.text = "⏳ Pending"
                        draftStatusText.setTextColor(Color.parseColor("#FF9800"))
                    }
                }

                // A cancelled listener, for example one denied by database rules, gets no further
                // events from Firebase, so the row stays at Pending.
                override fun onCancelled(error: DatabaseError) {
                    Log.e("DraftStatusDebug", "❌ Draft payment listener cancelled: ${error.message}")
                    draftStatusText.text = "⏳ Pending"
                    draftStatusText.setTextColor(Color.parseColor("#FF9800"))
                }
            }

            // Stored on the holder for the next rebind and in holderListeners for onDestroy.
            paymentStatusListener = valueEventListener
            paymentStatusRef = senderPaymentsRef
            senderPaymentsRef.addValueEventListener(valueEventListener)
            holderListeners[valueEventListener] = senderPaymentsRef
        }

        /**
         * Only "completed" shows Accepted in green. "pending" and every other value, including an
         * empty one, show Pending in the pending color.
         */
        internal fun updateStatusBasedOnPayment(status: String, workStatus: String) {
            when {
                status == "completed" -> {
                    draftStatusText.visibility = View.VISIBLE
                    draftStatusText.text = " Accepted"
                    draftStatusText.setTextColor(Color.GREEN)
                    Log.d("DraftStatusDebug", "✅ Payment completed - Draft Accepted")
                }

                status == "pending" -> {
                    draftStatusText.visibility = View.VISIBLE
                    draftStatusText.text = "⏳ Pending"
                    draftStatusText.setTextColor(Color.parseColor("#FF9800"))
                    Log.d("DraftStatusDebug", "⏳ Payment pending")
                }

                else -> {
                    draftStatusText.visibility = View.VISIBLE
                    draftStatusText.text = "⏳ Pending"
                    draftStatusText.setTextColor(Color.parseColor("#FF9800"))
                    Log.d("DraftStatusDebug", "⏳ Default pending status")
                }
            }
        }
    }

    // Received Draft Message ViewHolder
    inner class ReceivedDraftMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holder for drafts the other user sent. The draft's action field chooses between the
         * Accept and Reject buttons and a final Accepted or Rejected label. A tap switches the row
         * at once and writes the action to both users' chat copies.
         */
        private val messageText = itemView.findViewById<TextView>(R.id.draftMessageText)
        private val amountText = itemView.findViewById<TextView>(R.id.draftAmountText)
        private val timeText = itemView.findViewById<TextView>(R.id.textMessageTime)
        private val acceptBtn = itemView.findViewById<Button>(R.id.acceptDraftButton)
        private val rejectBtn = itemView.findViewById<Button>(R.id.rejectDraftButton)
        private val deliveryText = itemView.findViewById<TextView>(R.id.deliveryTimeText)
        private val currencyText = itemView.findViewById<TextView>(R.id.currencyText)
        private val statusText = itemView.findViewById<TextView>(R.id.draftStatusText)

        /**
         * The message this holder last bound; it is replaced by a copy carrying the new action
         * after a successful write.
         */
        internal var currentMessage: Message? = null

        fun bind(message: Message) {
            currentMessage = message
            messageText.text = message.messageText
            val amount = message.amount ?: 0.0
            val displayCurrency = message.currency.uppercase(Locale.ROOT)
            val amountDisplay = if (displayCurrency == "USD") {
                "$${String.format("%.2f", amount)}"
            } else {
                "₹${String.format("%.2f", amount)}"
            }
            amountText.text = "Amount: $amountDisplay"
            currencyText.text = "Currency: ${message.currency}"
            timeText.text = formatTimestamp(message.time)
            deliveryText.text = "Delivery: ${message.deliveryTime ?: "N/A"}"

            // "accept" or "reject" hides both buttons and shows the final label. Any other value,
            // including null, shows the buttons and hides the status label.
            if (message.action == "accept") {
                showAcceptedState()
            } else if (message.action == "reject") {
                showRejectedState()
            } else {
                acceptBtn.visibility = View.VISIBLE
                rejectBtn.visibility = View.VISIBLE
                statusText.visibility = View.GONE
                // Tap handlers are attached only in this branch; in the decided states the buttons
                // are GONE.
                setupClickListeners(message)
            }
        }

        private fun showRejectedState() {
            acceptBtn.visibility = View.GONE
            rejectBtn.visibility = View.GONE
            statusText.visibility = View.VISIBLE
            statusText.text = "Rejected"
            statusText.setTextColor(Color.RED)
        }

        private fun showAcceptedState() {
            acceptBtn.visibility = View.GONE
            rejectBtn.visibility = View.GONE
            statusText.visibility = View.VISIBLE
            statusText.text = "Accepted"
            statusText.setTextColor(Color.GREEN)
        }

        /**
         * Each handler reads bindingAdapterPosition at tap time and does nothing while the holder
         * has no position.
         */
        private fun setupClickListeners(message: Message) {
            acceptBtn.setOnClickListener {
                if (acceptBtn.visibility == View.VISIBLE) {
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        // The row switches to accepted and the action is written before the
                        // currency dialog opens. Cancelling the dialog takes the action back.
                        showAcceptedState()
                        updateMessageActionToAccepted(message)
                        // Opens the gateway choice with this holder's context. The position
                        // travels on to processDraftAcceptance and setupPaymentSuccessListener.
                        showCurrencySelectionDialog(itemView.context, message, position)
                    }
                } else {
                    Toast.makeText(itemView.context, "Draft already processed", Toast.LENGTH_SHORT).show()
                }
            }

            rejectBtn.setOnClickListener {
                if (rejectBtn.visibility == View.VISIBLE) {
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        // Rejecting opens no dialog: on the same tap the row switches, the action
                        // is written to both chat copies and onDraftReject receives the message
                        // and position.
                        showRejectedState()
                        updateMessageActionToRejected(message)
                        onDraftReject(message, position)
                        Toast.makeText(itemView.context, "Draft rejected", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(itemView.context, "Draft already processed", Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * Writes action "accept" into both users' copies of the draft, chats/<me>/<sender>/<id>
         * and chats/<sender>/<me>/<id>, in one atomic updateChildren. The locals shadow the
         * adapter's currentUserId and receiverId, standing here for the signed-in uid and the
         * draft's sender. Nothing is written when nobody is signed in or either id is empty, and a
         * failed write is only logged.
         */
        private fun updateMessageActionToAccepted(message: Message) {
            val messageId = message.messageId
            val currentUserId = auth.currentUser?.uid ?: return
            val receiverId = message.senderId

            if (messageId.isEmpty() || receiverId.isEmpty()) return

            val database = FirebaseDatabase.getInstance().reference

            val updates = hashMapOf<String, Any>(
                "chats/$currentUserId/$receiverId/$messageId/action" to "accept",
                "chats/$receiverId/$currentUserId/$messageId/action" to "accept"
            )

            database.updateChildren(updates)
                .addOnSuccessListener {
                    // Only the holder's field changes; the adapter's messages list keeps the
                    // message as it was bound.
                    currentMessage = message.copy(action = "accept")
                    Log.d("DraftAccept", "✅✅✅ SUCCESS: Action field 'accept' added to Firebase")
                }
                .addOnFailureListener { e ->
                    Log.e("DraftAccept", "❌ Failed to add accept action")
                }
        }

        /**
         * Mirror of the accept write with action "reject". The same shadowing applies, nothing is
         * written without a user or the ids, and a failed write is only logged while the row keeps
         * showing Rejected.
         */
        private fun updateMessageActionToRejected(message: Message) {
            val messageId = message.messageId
            val currentUserId = auth.currentUser?.uid ?: return
            val receiverId = message.senderId

            if (messageId.isEmpty() || receiverId.isEmpty()) return

            val database = FirebaseDatabase.getInstance().reference

            val updates = hashMapOf<String, Any>(
                "chats/$currentUserId/$receiverId/$messageId/action" to "reject",
                "chats/$receiverId/$currentUserId/$messageId/action" to "reject"
            )

            database.updateChildren(updates)
                .addOnSuccessListener {
                    currentMessage = message.copy(action = "reject")
                    Log.d("DraftReject", "✅✅✅ SUCCESS: Action field 'reject' added to Firebase")
                }
                .addOnFailureListener { e ->
                    Log.e("DraftReject", "❌ Failed to add reject action")
                }
        }
    }

    // ReceivedWorkViewHolder Class
    inner class ReceivedWorkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holder for work the other user sent to the current user. Approval requires the brand's
         * payment record for the message's orderId to have status "completed" and workStatus
         * "submitted". A per-holder listener keeps the Approve button's enabled state in step with
         * that record, and the tap re-reads the record before confirming.
         */
        internal val descTv = itemView.findViewById<TextView>(R.id.textViewWorkDescription)
        internal val amountTv = itemView.findViewById<TextView>(R.id.textViewWorkAmount)
        private val approveBtn = itemView.findViewById<Button>(R.id.buttonApprove)
        private val rejectBtn = itemView.findViewById<Button>(R.id.buttonReject)
        private val detailBtn = itemView.findViewById<Button>(R.id.seeDetailBtn)
        private val timeTv = itemView.findViewById<TextView>(R.id.textMessageTime)
        internal val buttonsLayout = itemView.findViewById<LinearLayout>(R.id.buttonsLayout)

        /**
         * The holder's listener on payments/brand/<uid>/<orderId> and that reference, kept so a
         * rebind detaches exactly what it attached.
         */
        private var paymentStatusListener: ValueEventListener? = null
        private var paymentStatusRef: DatabaseReference? = null
        internal var currentMessage: Message? = null

        /**
         * Sets the text and amount and attaches the payment listener. It then picks the rejected
         * look or the buttons from the action field and finally wires the buttons.
         */
        fun bind(message: Message) {
            currentMessage = message
            Log.d("WorkDebug", "🔧 Binding ReceivedWork - Type: '${message.type}', Text: '${message.messageText}'")
            timeTv.text = formatTimestamp(message.time)
            val amount = message.amount ?: 0.0
            val rawCurrency = message.currency

            // Uses getFormattedAmount, so a currency other than USD or INR shows its code after
            // the number, unlike on the draft rows.
            val displayAmount = getFormattedAmount(amount, rawCurrency)

            // The amount appears twice. amountTv is hidden when the amount is 0 or less, which
            // includes a missing amount read as 0.0, but the description still carries the
            // formatted zero.
            descTv.text = "${message.messageText} - $displayAmount"
            amountTv.text = "Amount: $displayAmount"

            if (amount > 0) {
                amountTv.visibility = View.VISIBLE
            } else {
                amountTv.visibility = View.GONE
            }

            setupPaymentStatusListener(message)

            // Check work status and update UI accordingly
            if (message.action == "reject") {
                // If work is already rejected, show rejected state
                hideButtons()
                // Rejected work keeps its text with "Rejected" appended, both labels turn red, and
                // the buttons are hidden.
                descTv.text = "${message.messageText} Rejected"
                descTv.setTextColor(Color.RED)
                amountTv.setTextColor(Color.RED)
            } else {
                // If work is not rejected, show buttons
                buttonsLayout.visibility = View.VISIBLE
                // Any other action shows buttonsLayout and the detail button again, which the
                // rejected branch may have hidden on a recycled holder.
                detailBtn.visibility = View.VISIBLE
            }

            // The buttons are wired in both branches; the handlers check buttonsLayout's
            // visibility again at tap time.
            setupClickListeners(message)
        }

        /**
         * Listens to one order node, payments/brand/<signed-in uid>/<orderId>, not the whole brand
         * list, so only changes to this order fire it.
         */
        private fun setupPaymentStatusListener(message: Message) {
            // Removed from the order node it was added on.
            paymentStatusListener?.let { paymentStatusRef?.removeEventListener(it); holderListeners.remove(it) }

            val orderId = message.orderId
            // Without an orderId no listener is attached, and the Approve button keeps whatever
            // enabled state it last had.
            if (orderId.isNullOrEmpty()) {
                Log.d("WorkPaymentDebug", "❌ Empty orderId, cannot setup listener")
                return
            }

            Log.d("WorkPaymentDebug", "🔍 Setting up payment listener for work order: $orderId")

            val orderPaymentRef = FirebaseDatabase.getInstance().getReference("payments/brand/${auth.currentUser?.uid}/$orderId")

            val valueEventListener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing order node disables Approve; exists() is false both for a deleted
                    // node and for one that was never written.
                    if (snapshot.exists()) {
                        val status = snapshot.child("status").getValue(String::class.java) ?: ""
                        val workStatus = snapshot.child("workStatus").getValue(String::class.java) ?: ""

                        Log.d("WorkPaymentDebug", "📊 Work Payment Status:")
                        Log.d("WorkPaymentDebug", "   - Status: '$status'")
                        Log.d("WorkPaymentDebug", "   - Work Status: '$workStatus'")
                        Log.d("WorkPaymentDebug", "   - Full data: ${snapshot.value}")

                        // Enable approve button only if status is completed AND workStatus is submitted
                        if (status == "completed" && workStatus == "submitted") {
                            // Example: status "completed" with workStatus "working", which
                            // rejectWorkSubmission writes, leaves Approve disabled until the work
                            // is submitted again.
                            approveBtn.isEnabled = true
                            approveBtn.alpha = 1.0f
                            Log.d("WorkPaymentDebug", "✅ CONDITIONS MET - Approve button ENABLED")
                        } else {
                            approveBtn.isEnabled = false
                            approveBtn.alpha = 0.5f
                            Log.d("WorkPaymentDebug", "❌ CONDITIONS NOT MET - Approve button DISABLED")
                            Log.d("WorkPaymentDebug", "   - Status: '$status', Required: 'completed'")
                            Log.d("WorkPaymentDebug", "   - Work Status: '$workStatus', Required: 'submitted'")
                        }
                    } else {
                        Log.d("WorkPaymentDebug", "❌ No payment document found for orderId: $orderId")
                        approveBtn.isEnabled = false
                        approveBtn.alpha = 0.5f
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e("WorkPaymentDebug", "❌ Payment listener cancelled: ${error.message}")
                    // A cancelled listener leaves Approve enabled. A tap still goes through
                    // findPayment, which checks status and workStatus again before anything is
                    // sent.
                    approveBtn.isEnabled = true
                    approveBtn.alpha = 1.0f
                }
            }

            // Mirrored into holderListeners so onDestroy can detach it after the holder is gone.
            paymentStatusListener = valueEventListener
            paymentStatusRef = orderPaymentRef
            orderPaymentRef.addValueEventListener(valueEventListener)
            holderListeners[valueEventListener] = orderPaymentRef
        }

        /**
         * Approve starts the payment check, Reject asks for confirmation and the detail button
         * opens the deliveries screen. Only Approve and Reject are blocked while buttonsLayout is
         * hidden.
         */
        private fun setupClickListeners(message: Message) {
            approveBtn.setOnClickListener {
                if (buttonsLayout.visibility == View.VISIBLE) {
                    val context = itemView.context
                    // The loader goes up before the async lookup and stays while approveWork's
                    // confirmation is open; startActualApproval's own loader replaces it.
                    showLoaderDialog(context, "Checking payment...")
                    findPayment(message)
                } else {
                    Toast.makeText(itemView.context, "Work already processed", Toast.LENGTH_SHORT).show()
                }
            }

            rejectBtn.setOnClickListener {
                val position = bindingAdapterPosition
                // Reject needs a valid position as well as visible buttons; the position is
                // carried on to the confirmation and the rejection.
                if (position != RecyclerView.NO_POSITION && buttonsLayout.visibility == View.VISIBLE) {
                    showRejectConfirmationDialog(message, position)
                } else {
                    Toast.makeText(itemView.context, "Work already processed", Toast.LENGTH_SHORT).show()
                }
            }

            detailBtn.setOnClickListener {
                // Opens the deliveries screen for the message's sender and receiver, not just for
                // this one submission.
                navigateToAllDeliveries(message)
            }
        }

        internal fun hideButtons() {
            buttonsLayout.visibility = View.GONE
            Log.d("WorkPaymentDebug", "🔘 Work buttons hidden")
        }

        /**
         * Here the currency is compared as stored, with no change of case, so "usd" gets the rupee
         * sign while "USD" gets "$".
         */
        private fun showRejectConfirmationDialog(message: Message, position: Int) {
            val amount = message.amount ?: 0.0
            val displayCurrency = message.currency

            val displayAmount = if (displayCurrency == "USD") {
                "$${String.format("%.2f", amount)}"
            } else {
                "₹${String.format("%.2f", amount)}"
            }

            AlertDialog.Builder(itemView.context)
                .setTitle("Reject Work")
                .setMessage("Are you sure you want to reject this work?\n\nAmount: $displayAmount\n\nInfluencer will be able to submit work again.")
                .setPositiveButton("Reject") { _, _ ->
                    rejectWorkSubmission(message, position)
                }
                .setNegativeButton("Cancel", null)
                .show()
        }
        /**
         * Runs three writes in a row, each started only after the previous one succeeded. First
         * workStatus goes back to "working" on both payment copies. Then
         * deliveries/<sender>/<message.id> is deleted, and finally action "reject" is written on
         * both chat copies. A failure stops the chain where it happens, earlier writes stay, and
         * the toast says which step failed.
         */
        private fun rejectWorkSubmission(message: Message, position: Int) {
            val context = itemView.context
            showLoaderDialog(context, "Rejecting work...")

            val orderId = message.orderId
            val deliveryId = message.id
            val senderId = message.senderId
            val messageId = message.messageId

            // message.id serves as the delivery id, while messageId addresses the chat entries;
            // all four must be non-empty before anything is written.
            if (orderId.isNullOrEmpty() || deliveryId.isEmpty() || senderId.isEmpty() || messageId.isEmpty()) {
                hideLoaderDialog()
                Toast.makeText(itemView.context, "Invalid work data", Toast.LENGTH_SHORT).show()
                return
            }

            Log.d("WorkReject", "🔄 Rejecting work - Order: $orderId, Delivery: $deliveryId, Sender: $senderId, Message: $messageId")

            val database = FirebaseDatabase.getInstance().reference
            val currentUserId = auth.currentUser?.uid ?: run {
                hideLoaderDialog()
                Toast.makeText(itemView.context, "User not authenticated", Toast.LENGTH_SHORT).show()
                return
            }

            // 1. Update status in both paths
            val statusUpdates = hashMapOf<String, Any>(
                "payments/influencer/$senderId/$orderId/workStatus" to "working",
                "payments/influencer/$senderId/$orderId/updatedAt" to System.currentTimeMillis(),
                "payments/brand/$currentUserId/$orderId/workStatus" to "working",
                "payments/brand/$currentUserId/$orderId/updatedAt" to System.currentTimeMillis()
            )

            // 2. Delete the delivery
            val deliveryPath = "deliveries/$senderId/$deliveryId"

            // 3. Update action field in both users
            val actionUpdates = hashMapOf<String, Any>(
                "chats/$currentUserId/$senderId/$messageId/action" to "reject",
                "chats/$senderId/$currentUserId/$messageId/action" to "reject"
            )

            // Execute updates
            database.updateChildren(statusUpdates)
                .addOnSuccessListener {
                    // Both payment copies now read "working" with a fresh updatedAt. The holder's
                    // order listener sees the change and disables Approve, since workStatus is no
                    // longer "submitted".
                    Log.d("WorkReject", "✅ Payment status updated to working")

                    // Now delete the delivery
                    database.child(deliveryPath).removeValue()
                        .addOnSuccessListener {
                            Log.d("WorkReject", "✅ Delivery deleted successfully")

                            // Now update action field in both users
                            database.updateChildren(actionUpdates)
                                .addOnSuccessListener {
                                    // The row switches to the rejected look only after all three
                                    // writes succeed.
                                    hideLoaderDialog()
                                    // Update UI
                                    hideButtons()
                                    descTv.text = "${message.messageText} Rejected"
                                    descTv.setTextColor(Color.RED)
                                    amountTv.setTextColor(Color.RED)
                                    Toast.makeText(itemView.context, "Work rejected. Influencer can submit again.", Toast.LENGTH_SHORT).show()
                                    Log.d("WorkReject", "✅✅✅ SUCCESS: Work rejected, delivery deleted, action field added")
                                }
                                .addOnFailureListener { e ->
                                    hideLoaderDialog()
                                    Log.e("WorkReject", "❌ Failed to add action field: ${e.message}")
                                    // The payment status and the delivery have already changed;
                                    // only the chat action is missing, so a later bind of this
                                    // message still shows the buttons.
                                    Toast.makeText(itemView.context, "Work rejected but action update failed", Toast.LENGTH_SHORT).show()
                                }
                        }
                        .addOnFailureListener { e ->
                            hideLoaderDialog()
                            Log.e("WorkReject", "❌ Failed to delete delivery: ${e.message}")
                            // workStatus already reads "working" on both copies, but the delivery
                            // remains and no action was written.
                            Toast.makeText(itemView.context, "Work rejected but delivery deletion failed", Toast.LENGTH_SHORT).show()
                        }
                }
                .addOnFailureListener { e ->
                    hideLoaderDialog()
                    // Nothing was written, since the atomic update applies all four paths or none
                    // of them.
                    Log.e("WorkReject", "❌ Failed to update payment status: ${e.message}")
                    Toast.makeText(itemView.context, "Failed to reject work", Toast.LENGTH_SHORT).show()
                }
        }

        /**
         * Passes the message's sender and receiver and the adapter's currentUserId to
         * DeliveryDetailActivity; a failed start is logged and shown as a toast.
         */
        private fun navigateToAllDeliveries(message: Message) {
            try {
                Log.d("NavigationDebug", "🚀 Navigating to ALL deliveries:")
                Log.d("NavigationDebug", "   - Sender ID: ${message.senderId}")
                Log.d("NavigationDebug", "   - Current User ID: $currentUserId")
                Log.d("NavigationDebug", "   - Receiver ID: ${message.receiverId}")

                val intent = Intent(itemView.context, DeliveryDetailActivity::class.java).apply {
                    putExtra("senderId", message.senderId)
                    putExtra("currentUserId", currentUserId)
                    putExtra("receiverId", message.receiverId)
                }
                itemView.context.startActivity(intent)
                Log.d("NavigationDebug", "✅ Successfully started DeliveryDetailActivity")
            } catch (e: Exception) {
                Log.e("NavigationDebug", "❌ Failed to navigate: ${e.message}")
                Toast.makeText(itemView.context, "Opening deliveries...", Toast.LENGTH_SHORT).show()
            }
        }
        /**
         * Chooses the lookup: by the message's orderId when it has one, otherwise by searching the
         * brand's payments for the sender. The loader shown by the Approve tap stays up through
         * either lookup.
         */
        private fun findPayment(message: Message) {
            Log.d("PaymentDebug", "🔄 Starting payment search for work submission")

            val orderId = message.orderId

            if (!orderId.isNullOrEmpty()) {
                Log.d("PaymentDebug", "🎯 Using orderId from message: $orderId")
                checkPaymentByOrderId(message, orderId)
            } else {
                Log.d("PaymentDebug", "🔄 OrderId not found, using messageId search")
                checkPaymentByInfluencer(message)
            }
        }

        /**
         * Reads payments/brand/<uid>/<orderId> once. A completed payment with submitted work goes
         * on to approveWork, and an existing record in any other state opens
         * showPaymentStatusDialog. A missing record falls back to the search by sender.
         */
        private fun checkPaymentByOrderId(message: Message, orderId: String) {
            val currentUserId = auth.currentUser?.uid ?: run {
                hideLoaderDialog()
                Toast.makeText(itemView.context, "User not authenticated", Toast.LENGTH_LONG).show()
                return
            }

            Log.d("PaymentDebug", "🎯 OrderId Based Payment Search:")
            Log.d("PaymentDebug", "   - Order ID: $orderId")
            Log.d("PaymentDebug", "   - Brand ID: $currentUserId")
            Log.d("PaymentDebug", "   - Influencer ID: ${message.senderId}")

            val orderPaymentRef = FirebaseDatabase.getInstance().getReference("payments/brand/$currentUserId/$orderId")

            // A single-value read fires once and then detaches itself, so nothing here has to be
            // removed later.
            orderPaymentRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (snapshot.exists()) {
                        // Every field is read through safeGetString, so a number stored as amount
                        // comes back as text instead of throwing.
                        val status = safeGetString(snapshot.child("status"))
                        val workStatus = safeGetString(snapshot.child("workStatus"))
                        val paymentGateway = safeGetString(snapshot.child("paymentGateway"))

                        // Get amount and currency from payment
                        val amount = safeGetString(snapshot.child("amount"))
                        // The amount and currency travel on as text, and approveWork parses the
                        // amount again for display.
                        val currency = safeGetString(snapshot.child("currency"))

                        Log.d("PaymentDebug", "✅ Payment Found by OrderId!")
                        Log.d("PaymentDebug", "   - Status: $status")
                        Log.d("PaymentDebug", "   - Work Status: $workStatus")
                        Log.d("PaymentDebug", "   - Amount: $amount $currency")
                        Log.d("PaymentDebug", "   - Gateway: $paymentGateway")

                        // Approval needs a completed payment and submitted work
                        if (status == "completed" && workStatus == "submitted") {
                            Log.d("PaymentDebug", "✅✅ PAYMENT CONDITIONS MET! Starting approval...")
                            approveWork(orderId, message, paymentGateway, amount, currency)
                        } else {
                            Log.d("PaymentDebug", "❌ CONDITIONS NOT MET!")
                            Log.d("PaymentDebug", "   - Status: '$status', Required: 'completed'")
                            Log.d("PaymentDebug", "   - Work Status: '$workStatus', Required: 'submitted'")
                            // The loader goes down before the dialog, so the two are not stacked.
                            hideLoaderDialog()
                            showPaymentStatusDialog(status, workStatus, amount, currency)
                        }
                    } else {
                        // A missing order node does not end the approval, because the search by
                        // sender below may still find a payment.
                        Log.d("PaymentDebug", "❌ Payment not found with orderId: $orderId")
                        // Fallback: Try influencer search
                        checkPaymentByInfluencer(message)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    hideLoaderDialog()
                    Log.e("PaymentDebug", "❌ Firebase Error: ${error.message}")
                    Toast.makeText(itemView.context, "Database error: ${error.message}", Toast.LENGTH_LONG).show()
                }
            })
        }

        /**
         * Reads the whole brand payments node once and picks the newest record whose influencerId
         * equals the message's sender. It runs when the message has no orderId or its order node
         * is missing, and again through findPayment when Retry is tapped.
         */
        internal fun checkPaymentByInfluencer(message: Message) {
            val currentUserId = auth.currentUser?.uid ?: run {
                hideLoaderDialog()
                Toast.makeText(itemView.context, "User not authenticated", Toast.LENGTH_LONG).show()
                return
            }

            Log.d("PaymentDebug", "🎯 Payment Search Parameters:")
            Log.d("PaymentDebug", "   - Brand ID: $currentUserId")
            Log.d("PaymentDebug", "   - Influencer ID: ${message.senderId}")

            val brandPaymentsRef = FirebaseDatabase.getInstance().getReference("payments/brand/$currentUserId")

            brandPaymentsRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Summary of the search that the code after the loop acts on; matchingPayment
                    // is set only for the record that decided the search.
                    var paymentFound = false
                    var currentStatus = ""
                    var currentWorkStatus = ""
                    var canApprove = false
                    var matchingPayment: DataSnapshot? = null
                    // Collected only for the log line after the loop.
                    var foundMessageIds = mutableListOf<String>()

                    Log.d("PaymentDebug", "🔄 Searching for latest payment...")

                    // Newest payment first. The first record whose influencerId matches decides
                    // the outcome, because both branches below break, so the latest payment for
                    // the influencer is the one checked.
                    for (paymentSnapshot in snapshot.children.sortedByDescending { it.child("timestamp").getValue(Long::class.java) ?: 0L }) {
                        // Example: records with timestamp 300 for another influencer, 200 for this
                        // sender with status "pending", and 100 for this sender with "completed"
                        // and "submitted" are visited as 300, 200, 100. The 200 record matches
                        // first, so approval is refused with status "pending". A record without a
                        // timestamp counts as 0, and ties keep the node's child order because the
                        // sort is stable.
                        val influencerId = paymentSnapshot.child("influencerId").getValue(String::class.java) ?: ""
                        val messageId = paymentSnapshot.child("messageId").getValue(String::class.java) ?: ""
                        val status = paymentSnapshot.child("status").getValue(String::class.java) ?: ""
                        val workStatus = paymentSnapshot.child("workStatus").getValue(String::class.java) ?: ""
                        val timestamp = paymentSnapshot.child("timestamp").getValue(Long::class.java) ?: 0L

                        foundMessageIds.add("Msg: $messageId, Status: $status, Work: $workStatus")

                        Log.d("PaymentDebug", "📋 Payment Record Found:")
                        Log.d("PaymentDebug", "   - Influencer: $influencerId")
                        Log.d("PaymentDebug", "   - Message ID: $messageId")
                        Log.d("PaymentDebug", "   - Status: $status")
                        Log.d("PaymentDebug", "   - Work Status: $workStatus")
                        Log.d("PaymentDebug", "   - Timestamp: $timestamp")
                        Log.d("PaymentDebug", "   - Time: ${Date(timestamp)}")

                        // Check if this payment matches our influencer
                        if (influencerId == message.senderId) {
                            // Stored before the condition check, so the dialog after the loop
                            // reports the status of the record that decided the search.
                            paymentFound = true
                            currentStatus = status
                            currentWorkStatus = workStatus
                            matchingPayment = paymentSnapshot

                            Log.d("PaymentDebug", "✅ INFLUENCER MATCH FOUND!")

                            if (status == "completed" && workStatus == "submitted") {
                                canApprove = true
                                Log.d("PaymentDebug", "🎉 CONDITIONS MET - Can approve!")
                                break
                            } else {
                                Log.d("PaymentDebug", "❌ CONDITIONS NOT MET - Cannot approve")
                                Log.d("PaymentDebug", "   Required: status=completed, workStatus=submitted")
                                Log.d("PaymentDebug", "   Current: status=$status, workStatus=$workStatus")

                                // IMPORTANT: Agar condition match nahi hui to break kar do
                                break
                            }
                        }
                    }

                    Log.d("PaymentDebug", "📊 SEARCH SUMMARY:")
                    Log.d("PaymentDebug", "   - Payment Found: $paymentFound")
                    Log.d("PaymentDebug", "   - Current Status: $currentStatus")
                    Log.d("PaymentDebug", "   - Current Work Status: $currentWorkStatus")
                    Log.d("PaymentDebug", "   - Can Approve: $canApprove")
                    Log.d("PaymentDebug", "   - Total Payments Checked: ${snapshot.childrenCount}")
                    Log.d("PaymentDebug", "   - All Messages: ${foundMessageIds.joinToString(", ")}")

                    // matchingPayment is non-null whenever canApprove is true; the check also lets
                    // the compiler treat it as non-null below.
                    if (canApprove && matchingPayment != null) {
                        val orderId = matchingPayment.child("orderId").getValue(String::class.java) ?: ""
                        // Get amount and currency from payment
                        val amount = safeGetString(matchingPayment.child("amount"))
                        val currency = safeGetString(matchingPayment.child("currency"))
                        Log.d("PaymentDebug", "🎯 Starting Approval with OrderId: $orderId")
                        // The payment's own gateway picks the approve endpoint in
                        // startActualApproval.
                        approveWork(orderId, message, safeGetString(matchingPayment.child("paymentGateway")), amount, currency)
                    } else {
                        hideLoaderDialog()
                        if (!paymentFound) {
                            Log.d("PaymentDebug", "❌ PAYMENT NOT FOUND - showing dialog")
                            showPaymentNotFoundDialog(message)
                        } else {
                            Log.d("PaymentDebug", "❌ PAYMENT FOUND BUT CONDITIONS NOT MET - showing status dialog")
                            // No amount or currency is passed, so on this path the dialog shows
                            // "₹0.00".
                            showPaymentStatusDialog(currentStatus, currentWorkStatus, "", "")
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    hideLoaderDialog()
                    Log.e("PaymentDebug", "❌ Firebase Error: ${error.message}")
                    Toast.makeText(itemView.context, "Database error: ${error.message}", Toast.LENGTH_LONG).show()
                }
            })
        }

        /**
         * Explains the first unmet condition, checking the payment status before the work status.
         * For example, status "completed" with workStatus "working" gives the wait-for-submission
         * text, while status "pending" gives the payment text whatever the work status is.
         */
        internal fun showPaymentStatusDialog(status: String, workStatus: String, amount: String, currency: String) {
            val amountValue = amount.toDoubleOrNull() ?: 0.0
            val displayAmount = if (currency == "USD") {
                "$${String.format("%.2f", amountValue)}"
            } else {
                "₹${String.format("%.2f", amountValue)}"
            }

            val message = when {
                status != "completed" ->
                    "Payment status is '$status'. Only completed payments can be approved."
                workStatus != "submitted" ->
                    "Work status is '$workStatus'. Wait for influencer to submit work."
                else -> "Unknown payment issue."
            }

            AlertDialog.Builder(itemView.context)
                .setTitle("Payment Issue")
                .setMessage("$message\n\nAmount: $displayAmount")
                .setPositiveButton("OK", null)
                .show()
        }

        /**
         * Retry goes back through findPayment, so an orderId on the message is tried first again.
         */
        internal fun showPaymentNotFoundDialog(message: Message) {
            AlertDialog.Builder(itemView.context)
                .setTitle("Payment Not Found")
                .setMessage("No completed payment found for this work. Please ensure:\n\n• Payment was completed successfully\n• Work has been submitted by influencer\n• You're checking the correct work submission")
                .setPositiveButton("Retry") { _, _ ->
                    findPayment(message)
                }
                .setNegativeButton("Cancel", null)
                .show()
        }

        // Helper function to safely get string from Firebase
        internal fun safeGetString(dataSnapshot: DataSnapshot): String {
            // Tries String, then Long, then Double, because Firebase's typed read throws when the
            // stored value has another type. A stored "abc" returns "abc", a stored 1500 returns
            // "1500" from the Long step, and a missing node returns "" from the first step.
            return try {
                // Pehle String ke taur pe try karo
                dataSnapshot.getValue(String::class.java) ?: ""
            } catch (e: Exception) {
                try {
                    // Agar String nahi hai to Long ke taur pe
                    dataSnapshot.getValue(Long::class.java)?.toString() ?: ""
                } catch (e: Exception) {
                    try {
                        // Agar Long nahi hai to Double ke taur pe
                        dataSnapshot.getValue(Double::class.java)?.toString() ?: ""
                    } catch (e: Exception) {
                        // Agar kuch nahi chala to empty string
                        Log.w("TypeConversion", "Failed to convert value: ${dataSnapshot.value}")
                        ""
                    }
                }
            }
        }

        /**
         * Shows a final, non-cancelable confirmation with the amount and the shortened order and
         * sender ids, and only YES continues to startActualApproval. The amount arrives as text,
         * so "250" displays as 250.00 and an unparsable value as 0.00.
         */
        internal fun approveWork(orderId: String, message: Message, paymentGateway: String, amount: String = "0", currency: String = "USD") {
            val amountValue = amount.toDoubleOrNull() ?: 0.0
            val displayAmount = if (currency == "USD") {
                "$${String.format("%.2f", amountValue)}"
            } else {
                "₹${String.format("%.2f", amountValue)}"
            }

            AlertDialog.Builder(itemView.context)
                .setTitle("⚠️ Final Confirmation")
                .setMessage("""
            You are about to approve this work and transfer ${displayAmount} to the influencer.
            
            📊 Details:
            • Order ID: ${orderId.take(8)}...
            • Influencer: ${message.senderId.take(8)}...
            • Payment Gateway: ${paymentGateway.uppercase()}
            
            ⚠️ This action is final and cannot be undone!
            
            Proceed with payment transfer?
        """.trimIndent())
                .setPositiveButton("YES, TRANSFER PAYMENT") { dialog, _ ->
                    dialog.dismiss()
                    // The same text amount and currency are handed on so the loader and the
                    // success dialog can show them.
                    startActualApproval(orderId, message, paymentGateway, amount, currency)
                }
                .setNegativeButton("NO, CANCEL") { dialog, _ ->
                    dialog.dismiss()
                    Toast.makeText(itemView.context, "Payment transfer cancelled", Toast.LENGTH_SHORT).show()
                }
                .setCancelable(false)
                .show()
        }

        /**
         * Refreshes the ID token and posts brandId, influencerId, orderId and the message's id as
         * deliveryId to the approve endpoint of the payment's gateway. It then shows a success
         * dialog or the backend's error. The amount and currency are used only for display; the
         * body carries no amount.
         */
        private fun startActualApproval(orderId: String, message: Message, paymentGateway: String, amount: String = "0", currency: String = "USD") {
            val amountValue = amount.toDoubleOrNull() ?: 0.0
            val displayAmount = if (currency == "USD") {
                "$${String.format("%.2f", amountValue)}"
            } else {
                "₹${String.format("%.2f", amountValue)}"
            }

            val context = itemView.context
            // showLoaderDialog dismisses the loader still open from the payment check before
            // showing this one.
            showLoaderDialog(context, "Processing payment transfer for $displayAmount...")

            val currentUser = auth.currentUser ?: run {
                hideLoaderDialog()
                Toast.makeText(itemView.context, "User not authenticated", Toast.LENGTH_LONG).show()
                return
            }

            // Forces a fresh token, as in processDraftAcceptance; a failed token task hides the
            // loader and shows a toast.
            currentUser.getIdToken(true)
                .addOnSuccessListener { result ->
                    val jwtToken = result.token ?: run {
                        hideLoaderDialog()
                        Toast.makeText(itemView.context, "Authentication failed", Toast.LENGTH_LONG).show()
                        return@addOnSuccessListener
                    }

                    val json = JSONObject().apply {
                        put("brandId", currentUser.uid)
                        put("influencerId", message.senderId)
                        put("orderId", orderId)
                        put("deliveryId", message.id)        // Delivery document ID
                    }

                    // Only the exact text "paypal" selects the PayPal route. Any other gateway
                    // value, including "PayPal" or an empty one, goes to the phonepay route.
                    val endpoint = if (paymentGateway == "paypal") {
                        "$backendUrl/api/paypal/approve"
                    } else {
                        "$backendUrl/api/phonepay/approve"
                    }

                    Log.d("ApproveWork", "🎯 Final Approval Request:")
                    Log.d("ApproveWork", "   - Endpoint: $endpoint")
                    Log.d("ApproveWork", "   - Amount: $displayAmount")
                    Log.d("ApproveWork", "   - Order: $orderId")

                    val request = object : JsonObjectRequest(
                        Request.Method.POST,
                        endpoint,
                        json,
                        { response ->  // Success listener
                            hideLoaderDialog()
                            Log.d("ApproveWork", "✅ Approval RAW response: $response")

                            try {
                                // Success needs the key to exist and be true. A false or missing
                                // flag shows the optional "error" text, or "Approval failed" when
                                // there is none.
                                if (response.has("success") && response.getBoolean("success")) {
                                    showApprovalSuccessDialog(displayAmount, orderId)
                                    Log.d("ApproveWork", "✅ Approval successful")
                                } else {
                                    val errorMsg = response.optString("error", "Approval failed")
                                    Toast.makeText(itemView.context, "Approval failed: $errorMsg", Toast.LENGTH_LONG).show()
                                    Log.e("ApproveWork", "❌ Approval failed: $errorMsg")
                                }
                            } catch (e: Exception) {
                                Log.e("ApproveWork", "❌ Error parsing response: ${e.message}")
                                Toast.makeText(itemView.context, "Error: ${e.message}", Toast.LENGTH_LONG).show()
                            }
                        },
                        err@{ error ->  // Error listener
                            hideLoaderDialog()

                            // IMPORTANT: Error aane par bhi response data check karo
                            try {
                                // Check karo ki server ne actual response diya ya nahi
                                if (error.networkResponse != null) {
                                    // When a response came back, its status is checked. For a 2xx
                                    // status the body is parsed again, and a true success flag is
                                    // shown as a successful approval.
                                    val statusCode = error.networkResponse.statusCode
                                    val errorData = String(error.networkResponse.data)

                                    Log.d("ApproveWork", "🔄 Error Details - Status Code: $statusCode")

                                    // STATUS 200 AUR SUCCESS JSON AAYA TO FIX KARO
                                    if (statusCode in 200..299) {
                                        try {
                                            val jsonResponse = JSONObject(errorData)
                                            Log.d("ApproveWork", "✅ SUCCESS response came as error, fixing...")

                                            if (jsonResponse.has("success") && jsonResponse.getBoolean("success")) {
                                                showApprovalSuccessDialog(displayAmount, orderId)
                                                // return@err leaves only the error lambda and skips
                                                // the failure toast below.
                                                return@err
                                            }
                                        } catch (e: Exception) {
                                            Log.e("ApproveWork", "Error parsing success response: ${e.message}")
                                        }
                                    }
                                }

                                // Real error
                                val errorMessage = try {
                                    // Same text rule as the draft request: the server's body
                                    // decoded from bytes, else Volley's message, else "Unknown
                                    // error".
                                    error.networkResponse?.data?.let { String(it) } ?: (error.message ?: "Unknown error")
                                } catch (e: Exception) {
                                    error.message ?: "Unknown error"
                                }

                                Log.e("ApproveWork", "❌ Real Approval error: $errorMessage")
                                Toast.makeText(itemView.context, "Approval failed: $errorMessage", Toast.LENGTH_LONG).show()

                            } catch (e: Exception) {
                                // Catches failures inside this handler, such as decoding the body,
                                // so the user still gets a toast.
                                Log.e("ApproveWork", "❌ Error in error handler: ${e.message}")

                                // Last resort
                                Toast.makeText(itemView.context, "Approval failed: ${error.message ?: "Unknown error"}", Toast.LENGTH_LONG).show()
                            }
                        }
                    ) {
                        override fun getHeaders(): MutableMap<String, String> = hashMapOf(
                            "Authorization" to "Bearer $jwtToken",
                            "Content-Type" to "application/json"
                        )
                    }

                    // No retry policy is set on this request, so Volley's default policy applies
                    // here rather than the 15,000 ms policy of the draft request.
                    requestQueue.add(request)

                }.addOnFailureListener {
                    hideLoaderDialog()
                    Toast.makeText(itemView.context, "Token generation failed", Toast.LENGTH_LONG).show()
                }
        }

        /**
         * Not cancelable, so it closes only through its button.
         */
        private fun showApprovalSuccessDialog(amountDisplay: String, orderId: String) {
            AlertDialog.Builder(itemView.context)
                .setTitle("🎉 Payment Transferred Successfully!")
                .setMessage("""
            ✅ Work has been approved and payment completed!
            
            💰 Amount: $amountDisplay
            📋 Order: ${orderId.take(8)}...
            
            The influencer has been notified and payment has been transferred to their account.
            
            Thank you for using our platform!
        """.trimIndent())
                .setPositiveButton("✅ Great!") { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Holder for work the current user sent. Its status line follows the influencer-side payment
     * record for the message's orderId. It falls back to the message's action when that record is
     * missing, cancelled or in an unexpected work state. The seen tick works as in the sent draft
     * holder.
     */
    inner class SentWorkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Id of the message this holder shows now; the async seen read compares against it before
         * touching the tick.
         */
        private var currentMessageId: String? = null
        internal val descTv = itemView.findViewById<TextView>(R.id.textViewWorkDescription)
        private val timeTv = itemView.findViewById<TextView>(R.id.textMessageTime)
        private val detailBtn = itemView.findViewById<Button>(R.id.seeDetailBtn)
        private val statusTv = itemView.findViewById<TextView>(R.id.workStatusText)
        private val tickIcon: ImageView = itemView.findViewById(R.id.imageTickStatus)

        // Payment listener for this work order
        private var paymentStatusListener: ValueEventListener? = null
        /**
         * The listener and reference added by this holder, detached together on the next bind.
         */
        private var paymentStatusRef: DatabaseReference? = null

        /**
         * Same order as the sent draft: text, stored tick, live tick read, payment listener, then
         * the placeholder status.
         */
        fun bind(message: Message) {
            currentMessageId = message.messageId

            Log.d("WorkDebug", "🔧 Binding SentWork - Type: '${message.type}', Text: '${message.messageText}'")
            val amount = message.amount ?: 0.0
            val rawCurrency = message.currency
            // Example: 40.0 with "INR" gives "₹40.00", and with "GBP" gives "40.00 GBP".
            val displayAmount = getFormattedAmount(amount, rawCurrency)
            descTv.text = "${message.messageText} - $displayAmount"
            timeTv.text = formatTimestamp(message.time)

            Log.d("TickDebug", "📦 Work Message: ${message.messageId}, isSeen: ${message.isSeen}, Text: '${message.messageText.take(10)}...'")

            updateTickStatus(message.isSeen, message.messageId)
            checkRealTimeSeenStatus(message.messageId, message.isSeen)
            setupPaymentStatusListener(message)
            setInitialStatus(message)

            // Detail button opens all deliveries
            detailBtn.setOnClickListener {
                // Set on every bind, so the handler captures the message the holder shows now.
                navigateToAllDeliveries(message)
            }
        }

        private fun updateTickStatus(isSeen: Boolean, messageId: String) {
            if (isSeen) {
                tickIcon.setImageResource(R.drawable.double_tic_icon)
                Log.d("TickDebug", "✅ WORK DOUBLE TICK SET for: $messageId")
            } else {
                tickIcon.setImageResource(R.drawable.single_tic_icon)
                Log.d("TickDebug", "⏳ WORK SINGLE TICK SET for: $messageId")
            }
        }

        /**
         * Reads the current user's copy of isSeen once and applies it only if the holder still
         * shows this message; a missing value keeps the stored flag.
         */
        private fun checkRealTimeSeenStatus(messageId: String, currentIsSeen: Boolean) {
            if (messageId.isEmpty()) return

            // RACE CONDITION CHECK
            if (messageId != currentMessageId) {
                return
            }

            val isSeenRef = FirebaseDatabase.getInstance()
                .getReference("chats")
                .child(currentUserId)
                .child(receiverId)
                .child(messageId)
                .child("isSeen")

            isSeenRef.get().addOnSuccessListener { snapshot ->
                // DOUBLE CHECK
                if (messageId != currentMessageId) {
                    return@addOnSuccessListener
                }

                val realTimeIsSeen = snapshot.getValue(Boolean::class.java) ?: currentIsSeen

                if (realTimeIsSeen) {
                    tickIcon.setImageResource(R.drawable.double_tic_icon)
                    Log.d("TickDebug", "🎯 WORK REAL-TIME DOUBLE TICK for: $messageId")
                } else {
                    tickIcon.setImageResource(R.drawable.single_tic_icon)
                    Log.d("TickDebug", "🎯 WORK REAL-TIME SINGLE TICK for: $messageId")
                }
            }.addOnFailureListener {
                Log.d("TickDebug", "❌ Failed to check real-time status for work: $messageId")
            }
        }
        /**
         * Detaches the previous listener, then watches payments/influencer/<signed-in
         * uid>/<orderId>, the sender's own copy of the payment.
         */
        private fun setupPaymentStatusListener(message: Message) {
            paymentStatusListener?.let { paymentStatusRef?.removeEventListener(it); holderListeners.remove(it) }

            val orderId = message.orderId
            // Without an orderId the action alone sets the status, and no listener is attached.
            if (orderId.isNullOrEmpty()) {
                Log.d("SentWorkDebug", "❌ Empty orderId, cannot setup listener")
                setStatusBasedOnAction(message)
                return
            }

            Log.d("SentWorkDebug", "🔍 Setting up payment listener for sent work order: $orderId")

            val orderPaymentRef = FirebaseDatabase.getInstance().getReference("payments/influencer/${auth.currentUser?.uid}/$orderId")

            val valueEventListener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (snapshot.exists()) {
                        val paymentStatus = snapshot.child("status").getValue(String::class.java) ?: ""
                        val workStatus = snapshot.child("workStatus").getValue(String::class.java) ?: ""

                        Log.d("SentWorkDebug", "📊 Sent Work Payment Status: $paymentStatus, Work Status: $workStatus")

                        // Check further logic: payment status
                        if (paymentStatus == "completed") {
                            // With a completed payment, "submitted" shows Pending in blue,
                            // "approved" shows Accepted in green, "working" shows Rejected in red,
                            // and any other work status defers to the action field. Example: the
                            // receiver's rejection writes "working" here, which turns this row red
                            // as soon as the node changes.
                            when (workStatus) {
                                "submitted" -> {
                                    updateStatus("⏳ Pending", Color.BLUE)
                                    Log.d("SentWorkDebug", "⏳ Work submitted - waiting for approval")
                                }
                                "approved" -> {
                                    updateStatus("Accepted", Color.GREEN)
                                    Log.d("SentWorkDebug", "🎉 Work approved - payment completed")
                                }
                                "working" -> {
                                    updateStatus("Rejected", Color.RED)
                                    Log.d("SentWorkDebug", "🔄 Work rejected - influencer needs to resubmit")
                                }
                                else -> {
                                    setStatusBasedOnAction(message)
                                    Log.d("SentWorkDebug", "⚡ Fallback to action based status")
                                }
                            }
                        } else {
                            // Any payment status other than "completed", including an empty one,
                            // shows Payment Processing whatever the work status is.
                            updateStatus("⏳ Payment Processing", Color.parseColor("#FF9800"))
                            Log.d("SentWorkDebug", "💰 Payment still processing")
                        }
                    } else {
                        // If no payment document found
                        setStatusBasedOnAction(message)
                        Log.d("SentWorkDebug", "⚡ No payment document - fallback to action")
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    // Error if listener cancelled
                    setStatusBasedOnAction(message)
                    Log.d("SentWorkDebug", "⚡ Payment listener cancelled, fallback to action")
                }
            }

            // Kept on the holder for the next rebind and in holderListeners for onDestroy.
            paymentStatusListener = valueEventListener
            paymentStatusRef = orderPaymentRef
            orderPaymentRef.addValueEventListener(valueEventListener)
            holderListeners[valueEventListener] = orderPaymentRef
        }

        // Setup initial status before listener kicks in
        private fun setInitialStatus(message: Message) {
            // Pending placeholder in blue.
            updateStatus("⏳ Pending", Color.BLUE)
        }

        // Fallback function: action based status
        internal fun setStatusBasedOnAction(message: Message) {
            // Only "reject" gives Rejected; every other action, including none, shows Pending in
            // blue.
            when (message.action) {
                "reject" -> {
                    Log.d("SentWorkDebug", "ACTION REJECT FOUND")
                    updateStatus("Rejected", Color.RED)
                }
                else -> {
                    updateStatus("⏳ Pending", Color.BLUE)
                }
            }
        }

        // Helper function to update status UI
        internal fun updateStatus(statusText: String, color: Int) {
            // The only place that writes the status label, so its text and color always change
            // together.
            statusTv.text = statusText
            statusTv.setTextColor(color)
            Log.d("SentWorkDebug", "🔄 Status updated: $statusText")
        }

        /**
         * Same navigation as the received work row: the message's sender and receiver and the
         * adapter's currentUserId go to DeliveryDetailActivity.
         */
        private fun navigateToAllDeliveries(message: Message) {
            try {
                Log.d("NavigationDebug", "🚀 Navigating to ALL deliveries:")
                Log.d("NavigationDebug", "   - Sender ID: ${message.senderId}")
                Log.d("NavigationDebug", "   - Current User ID: $currentUserId")
                Log.d("NavigationDebug", "   - Receiver ID: ${message.receiverId}")
                val intent = Intent(itemView.context, DeliveryDetailActivity::class.java).apply {
                    putExtra("senderId", message.senderId)
                    putExtra("currentUserId", currentUserId)
                    putExtra("receiverId", message.receiverId)
                }
                itemView.context.startActivity(intent)
                Log.d("NavigationDebug", "✅ Successfully started DeliveryDetailActivity")
            } catch (e: Exception) {
                Log.e("NavigationDebug", "❌ Failed to navigate: ${e.message}")
                Toast.makeText(itemView.context, "Opening deliveries...", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Holder for plain messages the current user sent, showing text, time, a seen tick and a
     * selection background.
     */
    inner class SentMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val messageText = itemView.findViewById<TextView>(R.id.textSentMessage)
        private val messageTime = itemView.findViewById<TextView>(R.id.textMessageTime)
        private val tickIcon: ImageView = itemView.findViewById(R.id.imageTickStatus)
        private val container = itemView.findViewById<FrameLayout>(R.id.messageContainer)

        // Track current message ID to avoid conflicts
        private var currentMessageId: String? = null

        fun bind(message: Message, isSelected: Boolean) {
            // Blank or empty text is shown as a single space.
            val text = message.messageText.takeIf { !it.isNullOrBlank() } ?: " "
            messageTime.text = formatTimestamp(message.time)
            messageText.text = text
            messageText.setTextColor(Color.WHITE)

            tickIcon.visibility = View.VISIBLE

            // STORE CURRENT MESSAGE ID
            currentMessageId = message.messageId

            Log.d("TickDebug", "📨 Message: ${message.messageId}, isSeen: ${message.isSeen}, Text: '${message.messageText.take(10)}...'")

            // The stored flag sets the tick at once; only recent unread messages then get a live
            // read.
            updateTickStatus(message.isSeen, message.messageId)

            // Real-time check ONLY for recent unread messages
            if (shouldCheckRealTime(message)) {
                checkRealTimeSeenStatus(message.messageId, message.isSeen)
            }

            // Selection swaps the bubble background; the flag comes from chatFragment through
            // onBindViewHolder.
            container.setBackgroundResource(
                if (isSelected) R.drawable.bg_select_message else R.drawable.bg_chat_sent
            )
        }

        private fun shouldCheckRealTime(message: Message): Boolean {
            // The window is 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an Int before it is
            // subtracted from the Long clock. An unread message sent 2 hours ago is checked, one
            // sent 25 hours ago is not, and a message already marked seen is not checked.
            return !message.isSeen && message.timeAsLong > System.currentTimeMillis() - 24 * 60 * 60 * 1000
        }

        /**
         * One-time read of this message's isSeen in the current user's copy. The id is compared
         * twice, before the read and when the result arrives, because the holder can be rebound to
         * another message in between.
         */
        private fun checkRealTimeSeenStatus(messageId: String, currentIsSeen: Boolean) {
            if (messageId.isEmpty()) return

            // RACE CONDITION CHECK
            if (messageId != currentMessageId) {
                return
            }

            val isSeenRef = FirebaseDatabase.getInstance()
                .getReference("chats")
                .child(currentUserId)
                .child(receiverId)
                .child(messageId)
                .child("isSeen")

            isSeenRef.get().addOnSuccessListener { snapshot ->
                // DOUBLE CHECK
                if (messageId != currentMessageId) {
                    return@addOnSuccessListener
                }

                val realTimeIsSeen = snapshot.getValue(Boolean::class.java) ?: currentIsSeen

                if (realTimeIsSeen) {
                    tickIcon.setImageResource(R.drawable.double_tic_icon)
                    Log.d("TickDebug", "🎯 REAL-TIME DOUBLE TICK for: $messageId")
                } else {
                    tickIcon.setImageResource(R.drawable.single_tic_icon)
                    Log.d("TickDebug", "🎯 REAL-TIME SINGLE TICK for: $messageId")
                }
            }.addOnFailureListener {
                Log.d("TickDebug", "❌ Failed to check real-time status for: $messageId")
            }
        }

        /**
         * Double tick when the message is seen, single tick otherwise.
         */
        private fun updateTickStatus(isSeen: Boolean, messageId: String) {
            if (isSeen) {
                tickIcon.setImageResource(R.drawable.double_tic_icon)
                Log.d("TickDebug", "✅ DOUBLE TICK SET for: $messageId")
            } else {
                tickIcon.setImageResource(R.drawable.single_tic_icon)
                Log.d("TickDebug", "⏳ SINGLE TICK SET for: $messageId")
            }
        }
    }

    /**
     * Holder for plain messages from the other user, with text, time and the selection background
     * but no tick.
     */
    inner class ReceivedMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val messageText = itemView.findViewById<TextView>(R.id.textReceivedMessage)
        private val messageTime = itemView.findViewById<TextView>(R.id.textMessageTime)
        private val container = itemView.findViewById<FrameLayout>(R.id.messageContainer)

        /**
         * Same blank-text rule as for sent messages, in black, on the receiver background or the
         * selection background.
         */
        fun bind(message: Message, isSelected: Boolean) {
            val text = message.messageText.takeIf { !it.isNullOrBlank() } ?: " "
            messageTime.text = formatTimestamp(message.time)
            messageText.text = text
            messageText.setTextColor(Color.BLACK)

            container.setBackgroundResource(
                if (isSelected) R.drawable.bg_select_message else R.drawable.bg_chat_recevier
            )
        }
    }

    /**
     * Any loader still showing is dismissed before the new one, so a chain such as the payment
     * check followed by the approval leaves only the latest loader on screen. The loader cannot be
     * cancelled with back or outside taps. Only hideLoaderDialog, another showLoaderDialog or
     * onDestroy removes it.
     */
    private fun showLoaderDialog(context: Context, message: String = "Please wait...") {
        try {
            progressDialog?.dismiss()
            val builder = AlertDialog.Builder(context)
            val view = LayoutInflater.from(context).inflate(R.layout.dilog_progressbar, null)
            val progressText = view.findViewById<TextView>(R.id.progressText)
            progressText.text = message
            builder.setView(view).setCancelable(false)
            progressDialog = builder.create()
            // A transparent window background, so only the inflated layout shows.
            progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            progressDialog?.show()
        } catch (e: Exception) {
            // Failures while showing, for example with a context whose window is gone, are logged
            // instead of thrown.
            Log.e("LoaderDialog", "Error showing dialog: ${e.message}")
        }
    }

    /**
     * Does nothing visible when no loader is showing. The slot is cleared so the next
     * showLoaderDialog starts empty.
     */
    internal fun hideLoaderDialog() {
        try {
            progressDialog?.dismiss()
            progressDialog = null
        } catch (e: Exception) {
            Log.e("LoaderDialog", "Error hiding dialog: ${e.message}")
        }
    }

    /**
     * Expects epoch milliseconds as text. Null, empty, unparsable or "0" input gives an empty
     * label; for example, "abc" becomes 0 through toLongOrNull and returns "". Any other value is
     * printed as a 12-hour time with an AM/PM marker in the device's default locale and time zone.
     */
    private fun formatTimestamp(timestamp: String?): String {
        if (timestamp.isNullOrEmpty()) return ""
        val time = timestamp.toLongOrNull() ?: 0L
        if (time == 0L) return ""
        return try {
            val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
            sdf.format(Date(time))
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Logs the id, messageId, type and full text of every message; onBindViewHolder calls it
     * whenever row 0 binds.
     */
    private fun debugAllMessageIDs() {
        Log.d("IDAnalysis", "=== ALL MESSAGE IDs ===")
        messages.forEachIndexed { index, message ->
            Log.d("IDAnalysis", "Message $index:")
            Log.d("IDAnalysis", "   - ID: '${message.id}'")
            Log.d("IDAnalysis", "   - MessageID: '${message.messageId}'")
            Log.d("IDAnalysis", "   - Type: '${message.type}'")
            Log.d("IDAnalysis", "   - Text: '${message.messageText}'")
        }
        Log.d("IDAnalysis", "=== END ===")
    }

    /**
     * Marks the first message with this messageId as seen, in place, and rebinds its row, which
     * turns a sent tick double. Null or empty ids and ids not in the list are ignored.
     */
    fun markMessageAsSeen(messageId: String?) {
        if (messageId.isNullOrEmpty()) return

        val position = messages.indexOfFirst { it.messageId == messageId }
        if (position != -1) {
            if (position != RecyclerView.NO_POSITION) {
                // isSeen is changed on the list's own object, so the caller's list sees the change
                // too.
                messages[position].isSeen = true
                notifyItemChanged(position)
                Log.d("ChatAdapter", "👁️ Message marked as seen: $messageId at position: $position")
            }
        } else {
            Log.d("ChatAdapter", "⚠️ Message not found for marking as seen: $messageId")
        }
    }

    /**
     * All listener maps are emptied and the shared loader is dismissed. After this call a bind
     * attaches new map listeners again.
     */
    fun onDestroy() {
        // Remove all payment listeners
        paymentListeners.forEach { (_, listener) ->
            FirebaseDatabase.getInstance().getReference("payments/influencer/$receiverId").removeEventListener(listener)
        }
        // Draft listeners are detached from payments/influencer/<receiverId>, the same node
        // removePaymentListener uses, and the map is then emptied.
        paymentListeners.clear()

        // Remove all work status listeners
        workStatusListeners.forEach { (_, listener) ->
            auth.currentUser?.uid?.let { brandId ->
                FirebaseDatabase.getInstance().getReference("payments/brand/$brandId").removeEventListener(listener)
            }
        }
        // Work listeners are detached only while someone is signed in, but the map is emptied
        // either way.
        workStatusListeners.clear()

        // Each holder listener is removed from the exact reference it was added on.
        holderListeners.forEach { (listener, ref) -> ref.removeEventListener(listener) }
        holderListeners.clear()

        // The loader is dismissed, but the field keeps its reference until the next
        // showLoaderDialog or hideLoaderDialog.
        progressDialog?.dismiss()
        Log.d("ChatAdapter", "♻️ ChatAdapter destroyed and cleaned up")
    }
}
