/*
 * Shows the signed-in user's profile, the users they referred with summed earnings, and a
 * reward-request button limited by a five-day cooldown. onCreateView binds the views and database
 * references. When a user is signed in, it then starts three flows: a profile load that goes on to
 * fetch the team, the button's click handler, and a cooldown check. Each user has at most one
 * request, stored under reward_requests/<uid>, and its timestamp decides whether the button is
 * enabled and drives a one-second countdown. The countdown's handler and runnable are shared by
 * startCountdownTimer and onDestroyView, which cancels the pending tick.
 */
package com.dalrovan.c

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener

class MyTeamFragment : Fragment() {

    /**
     * This equals 432,000,000 ms. The intermediate product 432,000 fits in an Int, and the final
     * factor 1000L makes the result a Long.
     */
    private val TOTAL_COOLDOWN_MS = 5 * 24 * 60 * 60 * 1000L // 5 days

    // Views
    private lateinit var userProfileImage: ImageView
    private lateinit var userNameText: TextView
    private lateinit var customUIDText: TextView
    lateinit var teamCountText: TextView
    lateinit var teamEarningsText: TextView
    lateinit var teamEarningsUsdText: TextView
    lateinit var rewardNotifyIcon: ImageView

    lateinit var recyclerView: RecyclerView

    // Firebase
    private lateinit var auth: FirebaseAuth
    private lateinit var signupRef: DatabaseReference
    private lateinit var usersRef: DatabaseReference
    private lateinit var rewardReqRef: DatabaseReference

    // User
    private lateinit var currentUserId: String
    /**
     * Set only by loadCurrentUserInfo. A tap before the profile arrives still sees false and
     * submits in USD without asking.
     */
    var isIndianUser: Boolean = false
    private var userCountry = ""

    // Timer
    private var countdownRunnable: Runnable? = null
    var countdownHandler: Handler? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.activity_fragment_daily_reward, container, false)

        // Initialize Views
        userProfileImage = view.findViewById(R.id.userProfileImage)
        userNameText = view.findViewById(R.id.userName)
        customUIDText = view.findViewById(R.id.customUID)
        teamCountText = view.findViewById(R.id.teamCount)
        teamEarningsText = view.findViewById(R.id.teamEarnings)
        teamEarningsUsdText = view.findViewById(R.id.teamEarningsUsd)
        rewardNotifyIcon = view.findViewById(R.id.rewardNotifyIcon)
        recyclerView = view.findViewById(R.id.recyclerViewTeam)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Firebase Setup
        auth = FirebaseAuth.getInstance()
        signupRef = FirebaseDatabase.getInstance().getReference("signup")
        usersRef = FirebaseDatabase.getInstance().getReference("users")
        rewardReqRef = FirebaseDatabase.getInstance().getReference("reward_requests")

        // A signed-out user gets an empty id, so none of the loads or the click handler below are
        // set up.
        currentUserId = auth.currentUser?.uid ?: ""

        if (currentUserId.isNotEmpty()) {
            loadCurrentUserInfo()
            setUpRewardNotify()
            checkCooldownOnStart()
        }

        return view
    }

    /**
     * A missing timestamp reads as 0 and counts as never notified. For example, a timestamp
     * 100,000,000 ms old leaves 432,000,000 − 100,000,000 = 332,000,000 ms to count down.
     */
    private fun checkCooldownOnStart() {
        rewardReqRef.child(currentUserId).get().addOnSuccessListener { snapshot ->
            val lastNotifiedTime = snapshot.child("timestamp").getValue(Long::class.java) ?: 0L
            val currentTime = System.currentTimeMillis()
            if (lastNotifiedTime != 0L && (currentTime - lastNotifiedTime) < TOTAL_COOLDOWN_MS) {
                val remaining = TOTAL_COOLDOWN_MS - (currentTime - lastNotifiedTime)
                startCountdownTimer(remaining)
            } else {
                // The safe calls skip the text when the fragment's view is already gone by the
                // time the read completes.
                view?.findViewById<TextView>(R.id.countdownText)?.text = "You can notify now!"
                rewardNotifyIcon.colorFilter = null
                rewardNotifyIcon.isEnabled = true
                rewardNotifyIcon.alpha = 1f
            }
        }
    }

    /**
     * Only users whose profile country marked them as Indian get a currency choice.
     */
    private fun setUpRewardNotify() {
        rewardNotifyIcon.setOnClickListener {
            if (isIndianUser) {
                showCurrencySelectionDialog()
            } else {
                submitRewardRequest("USD") // Default USD
            }
        }
    }

    /**
     * INR is preselected. The else branch in the Submit handler means that a group with no checked
     * button also yields INR.
     */
    private fun showCurrencySelectionDialog() {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_reward_currency, null)
        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radioGroupCurrency)
        val radioINR = dialogView.findViewById<RadioButton>(R.id.radioINR)
        val radioUSD = dialogView.findViewById<RadioButton>(R.id.radioUSD)

        radioINR.isChecked = true

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Select Currency for Reward")
            .setView(dialogView)
            .setPositiveButton("Submit") { _, _ ->
                val selectedId = radioGroup.checkedRadioButtonId
                val currency = when (selectedId) {
                    R.id.radioINR -> "INR"
                    R.id.radioUSD -> "USD"
                    else -> "INR"
                }
                submitRewardRequest(currency)
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .create()

        dialog.show()
    }

    /**
     * The stored timestamp is read again at submit time, so the cooldown holds even if the button
     * state is stale.
     */
    private fun submitRewardRequest(currency: String) {
        rewardReqRef.child(currentUserId).get().addOnSuccessListener { snapshot ->
            val lastNotifiedTime = snapshot.child("timestamp").getValue(Long::class.java) ?: 0L
            val currentTime = System.currentTimeMillis()

            if (lastNotifiedTime != 0L && (currentTime - lastNotifiedTime) < TOTAL_COOLDOWN_MS) {
                val remaining = TOTAL_COOLDOWN_MS - (currentTime - lastNotifiedTime)
                startCountdownTimer(remaining)
                // isAdded guards requireContext, which throws once the fragment is detached.
                if (isAdded) Toast.makeText(requireContext(), "Please wait for cooldown", Toast.LENGTH_SHORT).show()
                return@addOnSuccessListener
            }

            val notifyData = mapOf(
                "userId" to currentUserId,
                "timestamp" to ServerValue.TIMESTAMP,
                "status" to "pending",
                "currency" to currency
            )

            // setValue replaces the user's whole node, so a new request overwrites the previous
            // one. ServerValue.TIMESTAMP is filled in by the server as epoch milliseconds.
            rewardReqRef.child(currentUserId).setValue(notifyData)
                .addOnSuccessListener {
                    if (!isAdded) return@addOnSuccessListener
                    showSuccessDialog(currency)
                    // This starts from the full cooldown rather than re-reading the server-written
                    // timestamp.
                    startCountdownTimer(TOTAL_COOLDOWN_MS)
                    rewardNotifyIcon.setColorFilter(resources.getColor(R.color.red, null))
                    rewardNotifyIcon.isEnabled = false
                    rewardNotifyIcon.alpha = 0.5f
                }
        }
    }

    private fun showSuccessDialog(currency: String) {
        val message = if (currency == "INR") {
            "Reward request submitted in INR."
        } else {
            "Reward request submitted in USD."
        }
        AlertDialog.Builder(requireContext())
            .setTitle("Success")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Removes the previous tick before creating a new handler, so only one countdown chain runs.
     * When no runnable exists yet, the placeholder Runnable matches nothing posted.
     */
    private fun startCountdownTimer(timeLeftMillis: Long) {
        countdownHandler?.removeCallbacks(countdownRunnable ?: Runnable {})
        val root = view ?: return
        val countdownText = root.findViewById<TextView>(R.id.countdownText) ?: return
        // Handler() binds to the calling thread's looper. The callers run in Firebase listeners,
        // which are delivered on the main thread.
        countdownHandler = Handler()

        // The countdown decrements this captured value by 1000 per tick instead of reading the
        // clock again. For example, 2,500 ms shows 00:00:02, then 00:00:01, then 00:00:00, and at
        // −500 the button is enabled.
        var millisLeft = timeLeftMillis
        rewardNotifyIcon.setColorFilter(resources.getColor(R.color.red, null))
        rewardNotifyIcon.isEnabled = false
        rewardNotifyIcon.alpha = 0.5f

        countdownRunnable = object : Runnable {
            override fun run() {
                if (millisLeft <= 0) {
                    countdownText.text = "You can notify now!"
                    rewardNotifyIcon.colorFilter = null
                    rewardNotifyIcon.isEnabled = true
                    rewardNotifyIcon.alpha = 1f
                    return
                }

                // Whole hours left, up to the 120 h cooldown. For example, 357,910,000 ms left
                // shows "99:25:10".
                val hours = millisLeft / (1000 * 60 * 60)
                val minutes = (millisLeft / (1000 * 60)) % 60
                val seconds = (millisLeft / 1000) % 60

                countdownText.text = String.format("Next notify in: %02d:%02d:%02d", hours, minutes, seconds)
                millisLeft -= 1000
                // The runnable re-posts itself. The chain ends only when the time runs out or its
                // callbacks are removed.
                countdownHandler?.postDelayed(this, 1000)
            }
        }

        // The first tick is posted immediately so the text updates without waiting a second. The
        // `!!` holds because the runnable was just assigned.
        countdownHandler?.post(countdownRunnable!!)
    }

    /**
     * Cancels the pending tick before the views are released, so the runnable never writes to a
     * destroyed layout.
     */
    override fun onDestroyView() {
        countdownRunnable?.let { countdownHandler?.removeCallbacks(it) }
        super.onDestroyView()
    }

    private fun loadCurrentUserInfo() {
        usersRef.child(currentUserId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(userSnap: DataSnapshot) {
                if (!isAdded) return
                val name = userSnap.child("username").getValue(String::class.java) ?: ""
                val image = userSnap.child("profileImage").getValue(String::class.java) ?: ""
                val customUid = userSnap.child("customUid").getValue(String::class.java) ?: ""
                userCountry = userSnap.child("country").getValue(String::class.java) ?: ""
                // Matches "India" or "in" regardless of case.
                isIndianUser = userCountry.equals("India", true) ||
                        userCountry.equals("in", true) ||
                        userCountry.equals("india", true)

                // INR earnings are shown only for Indian users
                if (isIndianUser) {
                    teamEarningsText.visibility = View.VISIBLE
                    teamEarningsUsdText.visibility = View.VISIBLE
                } else {
                    teamEarningsText.visibility = View.GONE
                    teamEarningsUsdText.visibility = View.VISIBLE
                }

                userNameText.text = "Name: $name"
                customUIDText.text = "UID: $customUid"
                Glide.with(requireContext()).load(image).circleCrop().into(userProfileImage)

                // The team is fetched only after isIndianUser is known, because the adapter and
                // the earnings labels depend on it.
                fetchTeamMembers()
            }

            override fun onCancelled(error: DatabaseError) {
                context?.let { Toast.makeText(it, "Could not load profile", Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * Reads the entire signup node and keeps the keys of children whose referredBy equals the
     * current uid. Each key is then used as a users/<uid> path.
     */
    private fun fetchTeamMembers() {
        signupRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(signupSnap: DataSnapshot) {
                val teamUids = signupSnap.children.mapNotNull {
                    if (it.child("referredBy").getValue(String::class.java) == currentUserId) it.key else null
                }

                // With no referrals, zero totals are shown and no per-member reads are made.
                if (teamUids.isEmpty()) {
                    recyclerView.adapter = TeamAdapter(emptyList(), isIndianUser)
                    teamCountText.text = "Total Team: 0"
                    if (isIndianUser) {
                        teamEarningsText.text = "Team Earnings: ₹0"
                        teamEarningsUsdText.text = "Team Earnings: $0"
                    } else {
                        teamEarningsUsdText.text = "Team Earnings: $0"
                    }
                    return
                }

                // These accumulators are shared by every per-member callback below. Firebase
                // delivers those callbacks on the main thread, so the increments do not
                // interleave.
                val teamList = mutableListOf<TeamMember>()
                var totalEarningsInr = 0
                var totalEarningsUsd = 0.0
                var loadedCount = 0

                // Renders only once every member read has finished. Because failures also
                // increment the count, one cancelled read does not block the display. For example,
                // with 3 uids and 1 cancellation, loadedCount reaches 3 and the label shows "Total
                // Team: 2".
                fun showTeamIfLoaded() {
                    if (loadedCount == teamUids.size) {
                        recyclerView.adapter = TeamAdapter(teamList, isIndianUser)
                        teamCountText.text = "Total Team: ${teamList.size}"

                        if (isIndianUser) {
                            teamEarningsText.text = "Team Earnings: ₹$totalEarningsInr"
                            // The \$ escapes the template character. The USD total is rounded to
                            // two decimals, so 1.5 + 2.25 shows "$3.75".
                            teamEarningsUsdText.text = "Team Earnings: \$${String.format("%.2f", totalEarningsUsd)}"
                        } else {
                            teamEarningsUsdText.text = "Team Earnings: \$${String.format("%.2f", totalEarningsUsd)}"
                        }
                    }
                }

                // List order follows the order in which the callbacks arrive, not signup order.
                teamUids.forEach { uid ->
                    usersRef.child(uid).addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(userSnap: DataSnapshot) {
                            val name = userSnap.child("username").getValue(String::class.java) ?: ""
                            val image = userSnap.child("profileImage").getValue(String::class.java) ?: ""
                            val customUid = userSnap.child("customUid").getValue(String::class.java) ?: ""

                            // A missing or absent value counts as 0. The INR total is summed as an
                            // Int, while the USD total is a Double.
                            val earningInr = (userSnap.child("earning").getValue(Int::class.java) ?: 0)
                            val earningUsd = (userSnap.child("dollarBalance").getValue(Double::class.java) ?: 0.0)

                            totalEarningsInr += earningInr
                            totalEarningsUsd += earningUsd

                            teamList.add(TeamMember("Name: $name", image, "UID: $customUid", earningInr, earningUsd))
                            loadedCount++
                            showTeamIfLoaded()
                        }

                        override fun onCancelled(error: DatabaseError) {
                            loadedCount++
                            showTeamIfLoaded()
                        }
                    })
                }
            }

            // Only the signup read reports a failure to the user. Failed member reads are absorbed
            // by the count.
            override fun onCancelled(error: DatabaseError) {
                context?.let { Toast.makeText(it, "Could not load team", Toast.LENGTH_SHORT).show() }
            }
        })
    }
}
