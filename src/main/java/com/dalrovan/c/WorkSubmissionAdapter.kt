/*
 * Shows a list of work submissions. Each row has a profile picture and payment and work status
 * badges. When the signed-in user is the influencer on submitted work, the row also shows a
 * countdown or an approve button. Binding a row picks between these from the submission's
 * timestamp and the remote-config hour count. It starts a CountDownTimer for that submission and
 * attaches a database listener on the matching payment order, which hides the controls once the
 * order is approved or delivered. Approving runs a chain of async callbacks: find a completed
 * payment order, refresh the ID token, find the matching delivery, POST to the backend, then
 * report through onWorkApproved. The timer and listener maps are shared by binding, updateData and
 * onDestroy, and only those two public methods stop them.
 */
package com.dalrovan.c

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import org.json.JSONObject
import java.util.Locale

/**
 * context is used for toasts, colors, Glide loads and the retry AlertDialog. submissions is only
 * replaced through updateData, which also resets all per-row state.
 */
class WorkSubmissionAdapter(
    private val context: Context,
    private var submissions: List<WorkSubmission>
) : RecyclerView.Adapter<WorkSubmissionAdapter.ViewHolder>() {

    /**
     * Assigned in init, so every bind and timer can read the hour count from it.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Keyed by submission id. startCountdownTimer cancels any timer already stored for an id
     * before storing a new one, so at most one runs per id.
     */
    private val timers = mutableMapOf<String, CountDownTimer>()
    /**
     * Empty until the first fetchAndActivate completes. callApproveApiWithDeliveryId reads remote
     * config directly while it is still empty.
     */
    private var backendUrl = ""
    /**
     * Root reference. Payments are read under payments/influencer/<uid> and deliveries under
     * deliveries/<uid>.
     */
    private val firebaseRef = FirebaseDatabase.getInstance().reference
    private val auth = FirebaseAuth.getInstance()
    /**
     * Keyed by submission id and paired entry for entry with paymentListenerRefs. Both maps are
     * filled together and cleared together.
     */
    private val paymentListeners = mutableMapOf<String, ValueEventListener>()
    /** The order node each listener in paymentListeners was added on, so it is removed from there. */
    private val paymentListenerRefs = mutableMapOf<String, DatabaseReference>()

    /**
     * Filled with submissions keyed by their id at bind time, and by order id when an approval
     * starts. The Volley error path reads the order-id entry, and each settled request removes it.
     */
    private val currentSubmissionsMap = mutableMapOf<String, WorkSubmission>()

    /**
     * Receives the order id, not the submission id, whenever a response is treated as success.
     * This includes a 2xx body that Volley delivered as an error.
     */
    var onWorkApproved: ((String) -> Unit)? = null

    companion object {
        /**
         * Divisors that split a millisecond count into hours, minutes and seconds for the
         * countdown text.
         */
        private const val MILLIS_IN_HOUR = 1000L * 60 * 60
        private const val MILLIS_IN_MINUTE = 1000L * 60
        private const val AUTO_APPROVE_MINUTES = 72 * 60
        // One queue for the app: no worker threads pile up, and an approval tapped just before
        // the screen closes is still sent.
        private var requestQueue: RequestQueue? = null
    }

    init {
        initializeRemoteConfig()
    }

    /**
     * Called once from init, before any row is bound.
     */
    private fun initializeRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = remoteConfigSettings {
            // Fetched values are reused for an hour before the next call goes to the network.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // These defaults apply until fetched values are activated. The hour count is read as a
        // Double, so fractional hours work.
        remoteConfig.setDefaultsAsync(
            mapOf(
                "backend_url" to "https://api.example",
                "payment_gateway" to "paypal",
                "auto_approve_hours" to 72.0
            )
        )
        // Runs on success or failure. Only the URL is cached here; the hour count is re-read on
        // every bind and timer start, so a newly activated value takes effect on the next bind.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            backendUrl = remoteConfig.getString("backend_url")
            Log.d("RemoteConfig", "Auto approve hours: ${remoteConfig.getDouble("auto_approve_hours")}")
        }
    }

    /**
     * Looks up every child view once per holder so recycled rows reuse them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivProfile: ImageView = itemView.findViewById(R.id.ivProfile)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvWorkStatus: TextView = itemView.findViewById(R.id.tvWorkStatus)
        val tvCountdown: TextView = itemView.findViewById(R.id.tvCountdown)
        val btnApprove: Button = itemView.findViewById(R.id.btnApprove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_work_status, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each bind resets the approve button and countdown, then shows at most one of them. It ends
     * by attaching a live order listener for the row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = submissions[position]

        // Records the bound item under its id. This entry is replaced on every rebind and dropped
        // by updateData and onDestroy.
        currentSubmissionsMap[item.id] = item

        loadProfileImage(holder.ivProfile, item.profileImage)

        holder.tvName.text = item.name
        holder.tvAmount.text = item.amount
        holder.tvTime.text = item.time
        setStatusWithBackground(holder.tvStatus, item.paymentStatus)
        setWorkStatusWithBackground(holder.tvWorkStatus, item.workStatus)

        // Check if current user is the influencer
        val currentUser = auth.currentUser
        // With nobody signed in the id is empty, so a non-empty influencerId never matches and no
        // controls show.
        val currentUserId = currentUser?.uid ?: ""
        val isInfluencer = item.influencerId == currentUserId

        // Initially hide approve button and countdown
        holder.btnApprove.visibility = View.GONE
        holder.tvCountdown.visibility = View.GONE

        // Clear previous listeners
        holder.btnApprove.setOnClickListener(null)
        // Marks which submission owns this countdown view now. A running timer compares its own id
        // to this tag and stops touching the view once the row is rebound to another item.
        holder.tvCountdown.tag = item.id

        Log.d("BindDebug", "🎯 Binding submission: ${item.id}")
        Log.d("BindDebug", "   - workStatus: ${item.workStatus}")
        Log.d("BindDebug", "   - isInfluencer: $isInfluencer")
        Log.d("BindDebug", "   - influencerId: ${item.influencerId}")

        // Check if work is already delivered - don't show any buttons
        if ("delivered".equals(item.workStatus, ignoreCase = true)) {
            Log.d("BindDebug", "✅ Status is DELIVERED - Hiding everything")
            holder.tvCountdown.visibility = View.GONE
            holder.btnApprove.visibility = View.GONE
        } else {
            // Check if user is influencer AND work is SUBMITTED
            val isInfluencerWithSubmittedWork = isInfluencer && "submitted".equals(item.workStatus, ignoreCase = true)

            if (isInfluencerWithSubmittedWork) {
                Log.d("BindDebug", "✅ Status is SUBMITTED and user is INFLUENCER - Checking timer")

                val currentTime = System.currentTimeMillis()
                val submissionTime = item.timestamp
                val elapsedTime = currentTime - submissionTime

                // Get auto approve hours from Firebase Remote Config
                val autoApproveHours = remoteConfig.getDouble("auto_approve_hours")
                // For example 72.0 hours gives 72 × 3,600,000 = 259,200,000 ms, and 0.5 hours
                // gives 1,800,000 ms.
                val autoApproveMillis = (autoApproveHours * MILLIS_IN_HOUR).toLong()

                Log.d("BindDebug", "   - Auto Approve Hours: $autoApproveHours")
                Log.d("BindDebug", "   - Total Wait Millis: $autoApproveMillis")
                Log.d("BindDebug", "   - Elapsed: ${elapsedTime}ms / ${autoApproveMillis}ms")
                Log.d("BindDebug", "   - Remaining: ${autoApproveMillis - elapsedTime}ms")

                // For example, work submitted 73 hours ago against a 72-hour limit has elapsed
                // 262,800,000 ≥ 259,200,000, so the button shows at once with no timer.
                if (elapsedTime >= autoApproveMillis) {
                    Log.d("BindDebug", "✅ ${autoApproveHours} hours passed - Showing approve button")
                    holder.btnApprove.visibility = View.VISIBLE
                    holder.btnApprove.setOnClickListener {
                        Log.d("BindDebug", "✅ Approve button clicked for: ${item.id}")
                        approveWork(item)
                    }
                } else {
                    Log.d("BindDebug", "✅ Showing countdown timer")
                    // The position is passed so the timer's finish can ask the adapter to rebind
                    // this row.
                    startCountdownTimer(item, holder.tvCountdown, holder.btnApprove, position)
                }
            } else {
                Log.d("BindDebug", "❌ Not showing approve button. Conditions:")
                Log.d("BindDebug", "   - isInfluencer: $isInfluencer")
                Log.d("BindDebug", "   - workStatus 'submitted': ${"submitted".equals(item.workStatus, ignoreCase = true)}")
                holder.tvCountdown.visibility = View.GONE
                holder.btnApprove.visibility = View.GONE
            }
        }

        // Runs for every row, whichever branch ran above, so later order changes can still hide
        // the controls.
        setupPaymentStatusListener(item, holder)
    }

    /**
     * Recomputes the remaining time itself instead of trusting the caller, so the zero case is
     * handled even if the bind check and this call see different clock readings.
     */
    private fun startCountdownTimer(
        item: WorkSubmission,
        countdownView: TextView,
        approveButton: Button,
        position: Int
    ) {
        // Get auto approve hours from Firebase Remote Config
        val autoApproveHours = remoteConfig.getDouble("auto_approve_hours")
        val autoApproveMillis = (autoApproveHours * MILLIS_IN_HOUR).toLong()

        val currentTime = System.currentTimeMillis()
        val submissionTime = item.timestamp
        val elapsedTime = currentTime - submissionTime

        // Calculate remaining time in milliseconds
        val remainingTime = autoApproveMillis - elapsedTime

        // Covers the case where the deadline passes between the bind check and this call. The
        // button is wired the same way as in the bind path.
        if (remainingTime <= 0) {
            // Time already passed, show approve button immediately
            countdownView.visibility = View.GONE
            approveButton.visibility = View.VISIBLE
            approveButton.setOnClickListener {
                approveWork(item)
            }
            return
        }

        // Cancel any existing timer for this item
        timers[item.id]?.cancel()

        countdownView.visibility = View.VISIBLE

        // Initial display with hours:minutes:seconds
        val remainingHours = remainingTime / MILLIS_IN_HOUR
        val remainingMinutes = (remainingTime % MILLIS_IN_HOUR) / MILLIS_IN_MINUTE
        val remainingSeconds = (remainingTime % MILLIS_IN_MINUTE) / 1000

        // Written once before the first tick so the view isn't blank or stale until the timer
        // fires.
        countdownView.text = String.format(
            Locale.getDefault(),
            "Auto-approve in:\n%02d:%02d:%02d",
            remainingHours, remainingMinutes, remainingSeconds
        )
        countdownView.setTextColor(ContextCompat.getColor(context, R.color.blue))

        // Create new timer that updates every second
        val timer = object : CountDownTimer(remainingTime, 1000) { // 1000ms = 1 second
            override fun onTick(millisUntilFinished: Long) {
                // The view now belongs to another submission, so this timer stops itself rather
                // than overwrite that row.
                if (countdownView.tag != item.id) {
                    cancel()
                    return
                }
                val hours = millisUntilFinished / MILLIS_IN_HOUR
                val minutes = (millisUntilFinished % MILLIS_IN_HOUR) / MILLIS_IN_MINUTE
                val seconds = (millisUntilFinished % MILLIS_IN_MINUTE) / 1000

                countdownView.text = String.format(
                    Locale.getDefault(),
                    "Auto-approve in:\n%02d:%02d:%02d",
                    hours, minutes, seconds
                )
                countdownView.setTextColor(ContextCompat.getColor(context, R.color.blue))
            }

            override fun onFinish() {
                // Same ownership check. A recycled view is left alone when this item's time runs
                // out.
                if (countdownView.tag != item.id) return
                countdownView.visibility = View.GONE
                approveButton.visibility = View.VISIBLE
                // Enable approve button
                approveButton.setOnClickListener {
                    approveWork(item)
                }
                // Notify adapter to update
                notifyItemChanged(position)
            }
        }

        // Stored before starting so updateData and onDestroy can cancel it.
        timers[item.id] = timer
        timer.start()
    }

    private fun approveWork(item: WorkSubmission) {
        // Strips every character except digits and dots, so "$1,250.50" becomes 1250.50. An empty
        // string or "1.2.3" fails to parse and falls back to 0.0.
        val amountString = Regex("[^\\d.]").replace(item.amount, "")
        // This value is only a fallback. The amount stored on the matched payment order takes
        // priority when it parses.
        val amount = amountString.toDoubleOrNull() ?: 0.0
        val currency = item.currency

        Toast.makeText(context, "Approving work...", Toast.LENGTH_SHORT).show()
        // The approval chain runs asynchronously from here; the toast above is the only immediate
        // feedback.
        findPaymentAndApprove(item, amount, currency)
    }

    private fun findPaymentAndApprove(item: WorkSubmission, amount: Double, currency: String) {
        val currentUser = auth.currentUser ?: run {
            Toast.makeText(context, "User not authenticated", Toast.LENGTH_LONG).show()
            return
        }

        val influencerId = currentUser.uid
        Log.d("PaymentDebug", "🔄 Starting payment search for work submission: ${item.id}")
        Log.d("PaymentDebug", "🎯 Payment Search Parameters:")
        Log.d("PaymentDebug", "   - Influencer ID: $influencerId")
        Log.d("PaymentDebug", "   - Brand ID: ${item.brandId}")
        Log.d("PaymentDebug", "   - Submission ID: ${item.id}")

        // All of the signed-in influencer's orders are read once. Each child key is an order id.
        val paymentsRef = firebaseRef.child("payments/influencer/$influencerId")

        paymentsRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                Log.d("PaymentDebug", "📊 Influencer payments found: ${snapshot.childrenCount}")

                var paymentFound = false
                var foundOrderId = ""
                // These start values are overwritten by the first child read, so they only survive
                // when the snapshot has no children.
                var paymentGateway = "paypal"
                var paymentAmount = "0"
                var paymentCurrency = "USD"

                for (child in snapshot.children) {
                    val orderIdKey = child.key ?: continue
                    val status = safeGetString(child.child("status"))
                    val brandId = safeGetString(child.child("brandId"))
                    val workStatus = safeGetString(child.child("workStatus"))
                    val messageId = safeGetString(child.child("messageId"))

                    // Read from every child before the match test. After the break they hold the
                    // matched order's values; without a match they are not used.
                    paymentGateway = safeGetString(child.child("paymentGateway"))
                    paymentAmount = safeGetString(child.child("amount"))
                    paymentCurrency = safeGetString(child.child("currency"))

                    Log.d("PaymentDebug", "📄 Checking Order: $orderIdKey")
                    Log.d("PaymentDebug", "   - Status: $status")
                    Log.d("PaymentDebug", "   - Brand: $brandId")
                    Log.d("PaymentDebug", "   - WorkStatus: $workStatus")
                    Log.d("PaymentDebug", "   - MessageID: $messageId")

                    // The first order in snapshot order with the same brand, a completed payment
                    // and submitted work is the one approved.
                    if (brandId == item.brandId &&
                        status == "completed" &&
                        workStatus == "submitted"
                    ) {
                        paymentFound = true
                        foundOrderId = orderIdKey
                        Log.d("PaymentDebug", "✅ ✅ ✅ PERFECT MATCH FOUND FOR ORDER: $orderIdKey!")
                        break
                    }
                }

                if (paymentFound) {
                    Log.d("PaymentDebug", "✅ Calling approve API for order: $foundOrderId")
                    // A non-numeric or empty stored amount falls back to the value parsed from the
                    // item's text.
                    callApproveApi(item, foundOrderId, paymentGateway, paymentAmount.toDoubleOrNull() ?: amount, paymentCurrency)
                } else {
                    Log.e("PaymentDebug", "❌ No payment found for this work submission")
                    // A missing match and a cancelled read both lead to the same retry dialog.
                    showPaymentNotFoundDialog(item)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("PaymentDebug", "❌ Payment search error: ${error.message}")
                showPaymentNotFoundDialog(item)
            }
        })
    }

    private fun callApproveApi(
        item: WorkSubmission,
        orderId: String,
        paymentGateway: String,
        amount: Double,
        currency: String
    ) {
        val currentUser = auth.currentUser
        if (currentUser == null) {
            Toast.makeText(context, "User not authenticated", Toast.LENGTH_SHORT).show()
            return
        }

        // From here on, the entry for this order id carries the item to the Volley error handler.
        currentSubmissionsMap[orderId] = item

        // Passing true forces a fresh token from the server rather than reusing a cached one.
        currentUser.getIdToken(true)
            .addOnSuccessListener { result ->
                val token = result.token
                if (token == null) {
                    Toast.makeText(context, "Token generation failed", Toast.LENGTH_SHORT).show()
                    return@addOnSuccessListener
                }

                // The token is carried through the delivery lookup and used only as the Bearer
                // header of the final request.
                findDeliveryIdForSubmission(item, orderId, token, amount, currency, paymentGateway)
            }
            .addOnFailureListener { e ->
                Toast.makeText(context, "Authentication failed", Toast.LENGTH_SHORT).show()
            }
    }

    private fun findDeliveryIdForSubmission(
        item: WorkSubmission,
        orderId: String,
        token: String,
        amount: Double,
        currency: String,
        paymentGateway: String
    ) {
        val currentUser = auth.currentUser
        if (currentUser == null) return

        val influencerId = currentUser.uid
        Log.d("DeliveryDebug", "🔍 Finding deliveryId for submission: ${item.id}, order: $orderId")

        // Deliveries live under the influencer's uid. Each child key is the delivery id sent to
        // the backend.
        val deliveriesRef = firebaseRef.child("deliveries").child(influencerId)

        deliveriesRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                var foundDeliveryId = ""
                var foundMessageId = ""

                for (child in snapshot.children) {
                    val deliveryKey = child.key ?: continue
                    // Each child is read as a plain map. A child that isn't a map yields null for
                    // every field.
                    val deliveryData = child.value as? Map<*, *>
                    val deliverySubmissionId = deliveryData?.get("submissionId") as? String
                    val deliveryOrderId = deliveryData?.get("orderId") as? String

                    Log.d("DeliveryDebug", "Checking delivery: $deliveryKey")
                    Log.d("DeliveryDebug", "   - submissionId: $deliverySubmissionId")
                    Log.d("DeliveryDebug", "   - orderIdFromDelivery: $deliveryOrderId")
                    Log.d("DeliveryDebug", "   - target orderId: $orderId")

                    // A match on either the submission id or the order id is enough. The first
                    // child in snapshot order wins.
                    if (deliverySubmissionId == item.id || deliveryOrderId == orderId) {
                        foundDeliveryId = deliveryKey
                        // A missing or non-string messageId is sent as an empty string.
                        foundMessageId = deliveryData?.get("messageId") as? String ?: ""
                        Log.d("DeliveryDebug", "✅ MATCH FOUND: $deliveryKey")
                        break
                    }
                }

                // Without a delivery id no request is sent; only the toast reports it.
                if (foundDeliveryId.isNotEmpty()) {
                    Log.d("DeliveryDebug", "✅ Found deliveryId: $foundDeliveryId, messageId: $foundMessageId")
                    callApproveApiWithDeliveryId(item, orderId, foundDeliveryId, foundMessageId, token, amount, currency, paymentGateway)
                } else {
                    Log.e("DeliveryDebug", "❌ No deliveryId found for submission: ${item.id}")
                    Toast.makeText(context, "Delivery not found", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("DeliveryDebug", "❌ Error finding deliveryId: ${error.message}")
                Toast.makeText(context, "Error finding delivery", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun callApproveApiWithDeliveryId(
        item: WorkSubmission,
        orderId: String,
        deliveryId: String,
        messageId: String,
        token: String,
        amount: Double,
        currency: String,
        paymentGateway: String
    ) {
        val currentUser = auth.currentUser ?: return
        // Written again because this is the point the request is actually built. Both response
        // paths read or remove this entry.
        currentSubmissionsMap[orderId] = item

        // Request body. The amount and currency come from the matched payment order, or the parsed
        // fallback for the amount; the other fields come from the item or the current user.
        val json = JSONObject().apply {
            put("brandId", item.brandId)
            put("influencerId", currentUser.uid)
            put("orderId", orderId)
            put("deliveryId", deliveryId)
            put("messageId", messageId)
            put("amount", amount)
            put("currency", currency)
            put("purpose", item.purpose)
            put("timestamp", item.timestamp)
            put("userRole", "influencer")
        }

        // Covers an approval made before the first remote-config fetch completes.
        val baseUrl = backendUrl.ifEmpty { remoteConfig.getString("backend_url") }
        // Only the exact string "paypal" selects the first path. Any other gateway value,
        // including the empty string safeGetString returns for a missing field, selects the
        // second.
        val endpoint = when (paymentGateway) {
            "paypal" -> "$baseUrl/api/paypal/approve"
            else -> "$baseUrl/api/phonepay/approve"
        }

        Log.d("WorkApprove", "🎯 Work Approval Request:")
        Log.d("WorkApprove", "   - Endpoint: $endpoint")
        Log.d("WorkApprove", "   - Order: $orderId")
        Log.d("WorkApprove", "   - DeliveryId: $deliveryId")
        Log.d("WorkApprove", "   - MessageId: $messageId")
        Log.d("WorkApprove", "   - SubmissionId: ${item.id}")
        Log.d("WorkApprove", "   - Amount: $amount")
        Log.d("WorkApprove", "   - Currency: $currency")
        Log.d("WorkApprove", "   - Brand: ${item.brandId}")
        Log.d("WorkApprove", "   - Influencer: ${currentUser.uid}")

        val responseListener = Response.Listener<JSONObject> { response ->
            Log.d("WorkApprove", "✅ Work Approval Response received")
            try {
                Log.d("WorkApprove", "RAW Response: $response")
                // Parsing problems inside handleApiResponse are caught there. This catch handles
                // anything else thrown while handling the response, and reports it as an error.
                handleApiResponse(response, orderId, item)
            } catch (e: Exception) {
                Log.e("WorkApprove", "Error parsing response: ${e.message}")
                val currentItem = currentSubmissionsMap[orderId]
                if (currentItem != null) {
                    handleApiError(VolleyError("Response parsing error"), orderId, currentItem)
                } else {
                    handleApiError(VolleyError("Response parsing error"), orderId, null)
                }
            }
        }

        val errorListener = Response.ErrorListener { error ->
            Log.e("WorkApprove", "❌ Work Approval Volley error")
            // The item may be null if the entry was already removed. handleApiError accepts that.
            val currentItem = currentSubmissionsMap[orderId]
            handleApiError(error, orderId, currentItem)
        }

        val request = object : JsonObjectRequest(
            Request.Method.POST, endpoint, json, responseListener, errorListener
        ) {
            // The Bearer token is the freshly refreshed ID token passed down the chain.
            override fun getHeaders(): Map<String, String> {
                return mapOf(
                    "Authorization" to "Bearer $token",
                    "Content-Type" to "application/json",
                    "Accept" to "application/json"
                )
            }
        }

        // Created lazily on first use with the application context, then shared by every adapter
        // instance through the companion.
        val queue = requestQueue ?: Volley.newRequestQueue(context.applicationContext).also { requestQueue = it }
        queue.add(request)
    }

    /**
     * Removes this submission's old listener before the lookup. The lookup is async and may finish
     * after the holder has been rebound, which the listener's own checks cover.
     */
    private fun setupPaymentStatusListener(item: WorkSubmission, holder: ViewHolder) {
        val currentUser = auth.currentUser ?: return
        val influencerId = currentUser.uid
        val submissionId = item.id

        // Removal must go through the reference the listener was added on, so the reference is
        // read from paymentListenerRefs.
        paymentListeners[submissionId]?.let { listener ->
            paymentListenerRefs[submissionId]?.removeEventListener(listener)
        }

        Log.d("WorkStatusDebug", "🔍 Setting up work status listener for submission: $submissionId")

        findOrderIdForSubmission(item) { orderId ->
            if (orderId.isNotEmpty()) {
                setupOrderSpecificListener(item, holder, influencerId, orderId, submissionId)
            } else {
                Log.e("WorkStatusDebug", "❌ No orderId found for submission: $submissionId")
            }
        }
    }

    private fun findOrderIdForSubmission(item: WorkSubmission, callback: (String) -> Unit) {
        // Reports an empty id when nobody is signed in. The caller treats that as "no order" and
        // adds no listener.
        val currentUser = auth.currentUser ?: return callback("")
        val influencerId = currentUser.uid

        val paymentsRef = firebaseRef.child("payments/influencer/$influencerId")

        paymentsRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                var foundOrderId = ""

                for (child in snapshot.children) {
                    val orderIdKey = child.key ?: continue
                    val brandId = child.child("brandId").getValue(String::class.java)
                    val workStatus = child.child("workStatus").getValue(String::class.java)

                    // Matches on brand and submitted work only, with no payment status check, so
                    // this may pick a different order than the approval search would. The first
                    // match wins.
                    if (brandId == item.brandId && workStatus == "submitted") {
                        foundOrderId = orderIdKey
                        break
                    }
                }

                Log.d("WorkStatusDebug", "🔍 Found orderId: $foundOrderId for submission: ${item.id}")
                // Called with an empty string when nothing matches, so the caller always hears
                // back.
                callback(foundOrderId)
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("WorkStatusDebug", "❌ Error finding orderId: ${error.message}")
                callback("")
            }
        })
    }

    private fun setupOrderSpecificListener(
        item: WorkSubmission,
        holder: ViewHolder,
        influencerId: String,
        orderId: String,
        submissionId: String
    ) {
        // Watches this one order node, not the whole payments list, so only changes to this order
        // trigger the callback.
        val paymentRef = firebaseRef.child("payments/influencer/$influencerId/$orderId")

        Log.d("WorkStatusDebug", "🎯 Setting up listener for SPECIFIC order: $orderId")
        Log.d("WorkStatusDebug", "   - Submission: $submissionId")
        Log.d("WorkStatusDebug", "   - Current workStatus: ${item.workStatus}")

        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A deleted order changes nothing in the row.
                if (!snapshot.exists()) {
                    Log.d("WorkStatusDebug", "❌ Order snapshot doesn't exist: $orderId")
                    return
                }

                val newWorkStatus = snapshot.child("workStatus").getValue(String::class.java)
                val approved = snapshot.child("approved").getValue(Boolean::class.java) ?: false

                Log.d("WorkStatusDebug", "📊 Order update for: $orderId")
                Log.d("WorkStatusDebug", "   - New workStatus: $newWorkStatus")
                Log.d("WorkStatusDebug", "   - New approved: $approved")
                Log.d("WorkStatusDebug", "   - Holder position: ${holder.adapterPosition}")

                // The holder was detached or recycled since the listener was added.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) {
                    Log.d("WorkStatusDebug", "⚠️ Holder position invalid")
                    return
                }

                val currentPosition = holder.adapterPosition
                if (currentPosition >= 0 && currentPosition < submissions.size) {
                    val currentItemAtPosition = submissions[currentPosition]

                    // The holder still has a position but now shows another submission. This
                    // order's state must not touch it.
                    if (currentItemAtPosition.id != submissionId) {
                        Log.d("WorkStatusDebug", "⚠️ Holder changed, ignoring update")
                        return
                    }

                    // This listener only hides the controls and never shows them. Showing is left
                    // to bind and the timer.
                    if (approved || newWorkStatus == "approved" || newWorkStatus == "delivered") {
                        Log.d("WorkStatusDebug", "✅✅✅ Order $orderId approved/delivered - Hiding button")
                        holder.btnApprove.visibility = View.GONE
                        holder.tvCountdown.visibility = View.GONE
                    } else {
                        Log.d("WorkStatusDebug", "✅ Order $orderId still not approved - Keeping button")
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("WorkStatusDebug", "❌ Order listener error: ${error.message}")
            }
        }

        // Another bind for the same submission may have registered a listener while the async
        // lookup ran. Removing it here keeps one listener per submission.
        paymentListeners[submissionId]?.let { old ->
            paymentListenerRefs[submissionId]?.removeEventListener(old)
        }
        paymentListeners[submissionId] = listener
        paymentListenerRefs[submissionId] = paymentRef
        paymentRef.addValueEventListener(listener)

        Log.d("WorkStatusDebug", "✅ Order-specific listener setup complete for: $orderId")
    }

    /**
     * Retry restarts the whole chain from approveWork, including re-parsing the amount.
     */
    private fun showPaymentNotFoundDialog(item: WorkSubmission) {
        AlertDialog.Builder(context)
            .setTitle("Payment Not Found")
            .setMessage("No completed payment found for this work. Please ensure:\n\n" +
                    "• Payment was completed successfully\n" +
                    "• Work has been submitted by influencer\n" +
                    "• You're checking the correct work submission")
            .setPositiveButton("Retry") { _, _ ->
                approveWork(item)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Three response shapes count as handled: a success boolean, a status string accepting
     * "success" or "approved", or neither key.
     */
    private fun handleApiResponse(response: JSONObject, orderId: String, item: WorkSubmission) {
        try {
            Log.d("WorkApprove", "📊 Parsing API response for order: $orderId")
            Log.d("WorkApprove", "Response: $response")

            when {
                response.has("success") -> {
                    // An explicit false, or a value that can't be read as a boolean, is reported
                    // as a failure with the body's error text.
                    val success = response.optBoolean("success", false)
                    if (success) {
                        val message = response.optString("message", "Work approved successfully! Payment released.")
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        Log.d("WorkApprove", "✅ API Success: $message")
                        onWorkApproved?.invoke(orderId)
                        currentSubmissionsMap.remove(orderId)
                    } else {
                        val error = response.optString("error", "Approval failed")
                        Log.e("WorkApprove", "❌ API Error: $error")
                        Toast.makeText(context, "Approval failed: $error", Toast.LENGTH_LONG).show()
                    }
                }
                response.has("status") -> {
                    val status = response.optString("status", "")
                    if (status == "success" || status == "approved") {
                        val message = response.optString("message", "Work approved successfully!")
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        Log.d("WorkApprove", "✅ API Success (status): $message")
                        onWorkApproved?.invoke(orderId)
                        currentSubmissionsMap.remove(orderId)
                    } else {
                        val error = response.optString("error", "Approval failed")
                        Toast.makeText(context, "Approval failed: $error", Toast.LENGTH_LONG).show()
                    }
                }
                else -> {
                    // A body with neither key is treated as approved.
                    Toast.makeText(context, "Work approved successfully!", Toast.LENGTH_SHORT).show()
                    Log.d("WorkApprove", "✅ API Success (default)")
                    onWorkApproved?.invoke(orderId)
                    currentSubmissionsMap.remove(orderId)
                }
            }
        } catch (e: Exception) {
            Log.e("WorkApprove", "❌ Error parsing response: ${e.message}")
            Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Always ends by removing the order's entry in finally, including after the early returns in
     * the 2xx branch.
     */
    private fun handleApiError(error: VolleyError, orderId: String, item: WorkSubmission?) {
        try {
            Log.e("WorkApprove", "❌ Volley Error for order: $orderId")

            // Some servers answer 2xx with a body Volley still routes here. Such a body is
            // inspected before the error is reported.
            error.networkResponse?.let { networkResponse ->
                val statusCode = networkResponse.statusCode
                if (statusCode in 200..299) {
                    try {
                        val data = networkResponse.data
                        val responseString = String(data)
                        val jsonResponse = JSONObject(responseString)
                        // A 2xx body without a true success field falls through to the generic
                        // error message below.
                        if (jsonResponse.has("success") && jsonResponse.getBoolean("success")) {
                            val message = jsonResponse.optString("message", "Work approved successfully!")
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            onWorkApproved?.invoke(orderId)
                            return
                        }
                    } catch (e: Exception) {
                        // A 2xx body that isn't valid JSON is treated as approved.
                        Toast.makeText(context, "Work approved successfully!", Toast.LENGTH_SHORT).show()
                        onWorkApproved?.invoke(orderId)
                        return
                    }
                }
            }

            val errorMessage = when {
                // Network failures get their own messages. Every other error, including non-2xx
                // statuses, gets the generic one.
                error is NoConnectionError -> "No internet connection"
                error is TimeoutError -> "Request timeout"
                else -> "Approval failed. Please check payment status."
            }
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()

        } catch (e: Exception) {
            Toast.makeText(context, "Error occurred", Toast.LENGTH_LONG).show()
        } finally {
            currentSubmissionsMap.remove(orderId)
        }
    }

    /**
     * Tries String, then Long, then Double, moving on only when a read throws. For example a
     * stored number that can't be read as a String comes back as its Long text, such as "1500". A
     * missing node returns "".
     */
    private fun safeGetString(dataSnapshot: DataSnapshot): String {
        return try {
            dataSnapshot.getValue(String::class.java) ?: ""
        } catch (e: Exception) {
            try {
                dataSnapshot.getValue(Long::class.java)?.toString() ?: ""
            } catch (e: Exception) {
                try {
                    dataSnapshot.getValue(Double::class.java)?.toString() ?: ""
                } catch (e: Exception) {
                    Log.w("TypeConversion", "Failed to convert value: ${dataSnapshot.value}")
                    ""
                }
            }
        }
    }

    /**
     * The placeholder shows while loading. An empty URL shows the same image with no load.
     */
    private fun loadProfileImage(imageView: ImageView, imageUrl: String) {
        if (imageUrl.isNotEmpty()) {
            Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
                .into(imageView)
        } else {
            // Cancels any load still pending for this recycled view, so a previous row's picture
            // can't arrive after the default is set.
            Glide.with(context).clear(imageView)
            imageView.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
        }
    }

    /**
     * Matching ignores case. Any status other than the three listed hides the badge; it is made
     * visible first because a recycled view may have been hidden.
     */
    private fun setStatusWithBackground(textView: TextView, status: String) {
        val lowerStatus = status.lowercase(Locale.ROOT)
        textView.visibility = View.VISIBLE
        when (lowerStatus) {
            "pending" -> {
                textView.text = "Pending"
                textView.setBackgroundResource(R.drawable.status_red_bg)
                textView.setTextColor(ContextCompat.getColor(context, R.color.red))
            }
            "completed" -> {
                textView.text = "Payment completed"
                textView.setBackgroundResource(R.drawable.status_green_bg)
                textView.setTextColor(ContextCompat.getColor(context, R.color.green))
            }
            "failed" -> {
                textView.text = "Failed"
                textView.setBackgroundResource(R.drawable.status_red_bg)
                textView.setTextColor(ContextCompat.getColor(context, R.color.red))
            }
            else -> textView.visibility = View.GONE
        }
    }

    /**
     * Same pattern as the payment badge. Approved and other work statuses hide the badge.
     */
    private fun setWorkStatusWithBackground(textView: TextView, status: String) {
        val lowerStatus = status.lowercase(Locale.ROOT)
        textView.visibility = View.VISIBLE
        when (lowerStatus) {
            "working" -> {
                textView.text = "Working"
                textView.setBackgroundResource(R.drawable.status_yellow_bg)
                textView.setTextColor(ContextCompat.getColor(context, R.color.golden))
            }
            "submitted" -> {
                textView.text = "Submitted"
                textView.setBackgroundResource(R.drawable.status_blue_bg)
                textView.setTextColor(ContextCompat.getColor(context, R.color.blue))
            }
            "delivered" -> {
                textView.text = "Delivered"
                textView.setBackgroundResource(R.drawable.status_green_bg)
                textView.setTextColor(ContextCompat.getColor(context, R.color.green))
            }
            else -> textView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = submissions.size

    /**
     * Stops every timer and order listener before swapping the list. The full rebind that follows
     * starts them again for the rows that get bound.
     */
    fun updateData(newSubmissions: List<WorkSubmission>) {
        timers.values.forEach { it.cancel() }
        timers.clear()
        paymentListeners.forEach { (key, listener) ->
            paymentListenerRefs[key]?.removeEventListener(listener)
        }
        paymentListeners.clear()
        paymentListenerRefs.clear()
        currentSubmissionsMap.clear()
        submissions = newSubmissions
        notifyDataSetChanged()
    }

    /**
     * Same cleanup as updateData without a rebind. The owner must call it when the list goes away,
     * or timers keep ticking and database listeners stay attached.
     */
    fun onDestroy() {
        timers.values.forEach { it.cancel() }
        timers.clear()
        paymentListeners.forEach { (key, listener) ->
            paymentListenerRefs[key]?.removeEventListener(listener)
        }
        paymentListeners.clear()
        paymentListenerRefs.clear()
        currentSubmissionsMap.clear()
    }
}
