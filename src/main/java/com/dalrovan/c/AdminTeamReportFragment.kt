/*
 * Builds an admin screen that lists each pending team reward request as a card and lets the admin
 * credit a 3% reward on the referrer's not-yet-claimed team income. A load first queries pending
 * entries under reward_requests. For each referrer it then chains single reads of the signup
 * entry, the whole users node and the teamRewardTrack entry before adding a card. Crediting writes
 * the new claimed total, adds the reward to the user's balance in a transaction, sets the request
 * to done, stores a notification and reloads the list. A generation counter shared by the loader
 * and its callbacks makes replies from an older load return without drawing into a newer list.
 */
package com.dalrovan.c

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AdminTeamReportFragment : Fragment() {

    private lateinit var reportContainer: LinearLayout
    private lateinit var refreshButton: Button

    /**
     * All five references are set once in onCreateView, and every load and credit path reads them,
     * so none of those paths may run before the view exists.
     */
    private lateinit var signupRef: DatabaseReference
    private lateinit var usersRef: DatabaseReference
    private lateinit var rewardTrackRef: DatabaseReference
    private lateinit var rewardReqRef: DatabaseReference
    private lateinit var notificationsRef: DatabaseReference

    /**
     * Each load increments this and its callbacks compare the value they captured, so pressing
     * refresh while replies are still arriving makes the earlier replies return without adding
     * cards; it is never reset.
     */
    private var loadGeneration = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.admin_team_report, container, false)
        reportContainer = v.findViewById(R.id.reportContainer)
        refreshButton = v.findViewById(R.id.refreshButton)

        val db = FirebaseDatabase.getInstance()
        signupRef     = db.getReference("signup")
        usersRef      = db.getReference("users")
        rewardTrackRef = db.getReference("teamRewardTrack")
        rewardReqRef   = db.getReference("reward_requests")
        notificationsRef = db.getReference("notifications")

        // Refresh and both credit success paths call the same loader, which clears the container
        // first, so cards are rebuilt rather than appended a second time.
        refreshButton.setOnClickListener { loadTeamIncomeReport() }
        return v
    }

    /**
     * The first load runs here, after onCreateView has set the lateinit views and references the
     * loader uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadTeamIncomeReport()
    }

    private fun loadTeamIncomeReport() {
        // The container is cleared before the query replies, so the screen stays empty until the
        // first card or message arrives.
        reportContainer.removeAllViews()
        val generation = ++loadGeneration

        // 1) Pull *only* pending reward requests
        rewardReqRef.orderByChild("status").equalTo("pending")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(reqSnap: DataSnapshot) {
                    // The isAdded check matters because addCenteredText calls requireContext,
                    // which throws once the fragment is detached.
                    if (generation != loadGeneration || !isAdded) return
                    if (!reqSnap.exists()) {
                        addCenteredText("No pending reward requests 🎉")
                        return
                    }

                    // Each pending request is keyed by the referrer uid, and each referrer's chain
                    // of reads runs on its own, so cards may appear in the order their reads
                    // finish rather than query order.
                    for (child in reqSnap.children) {
                        val referrerUid = child.key ?: continue
                        // A request with no currency is treated as INR, which selects the INR
                        // reward line, button label and credit path.
                        val currency = child.child("currency").getValue(String::class.java) ?: "INR"

                        processSingleReferrer(referrerUid, currency)
                    }
                }

                override fun onCancelled(e: DatabaseError) {
                    showToast("Reward\u2011request load error: ${e.message}")
                }
            })
    }

    private fun processSingleReferrer(referrerUid: String, currency: String) {
        // Read after the caller's generation check has passed, so it equals that load's value; the
        // check before drawing compares against it.
        val generation = loadGeneration
        // 2) Load signup entry
        signupRef.child(referrerUid).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(sigSnap: DataSnapshot) {
                // A referrer with no signup entry gets neither a card nor a message.
                if (!sigSnap.exists()) return

                val email = sigSnap.child("email").getValue(String::class.java) ?: "No Email"
                val code  = sigSnap.child("referralCode").getValue(String::class.java) ?: "N/A"
                // Team members are the keys under referrals; their values are not read.
                val teamUids = sigSnap.child("referrals").children.mapNotNull { it.key }

                // 3) Sum team income (only once)
                usersRef.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(usersSnap: DataSnapshot) {
                        var teamIncomeInr = 0L
                        var teamIncomeUsd = 0.0

                        for (uid in teamUids) {
                            // Missing fields count as zero, so a referral uid with no users entry
                            // adds nothing to either total.
                            teamIncomeInr += usersSnap.child(uid).child("earning").getValue(Long::class.java) ?: 0L
                            teamIncomeUsd += usersSnap.child(uid).child("dollarBalance").getValue(Double::class.java) ?: 0.0
                        }

                        // 4) Load claim tracking
                        rewardTrackRef.child(referrerUid).addListenerForSingleValueEvent(object : ValueEventListener {
                            override fun onDataChange(rSnap: DataSnapshot) {
                                val claimedInr = rSnap.child("claimedIncome").getValue(Long::class.java) ?: 0L
                                val claimedUsd = rSnap.child("claimedIncomeUsd").getValue(Double::class.java) ?: 0.0
                                // Example: team earnings 1000 and 300 with 1000 already claimed
                                // give 300 unclaimed; if claimed exceeds the current team total,
                                // unclaimed and the reward go negative.
                                val unclaimedInr = teamIncomeInr - claimedInr
                                val unclaimedUsd = teamIncomeUsd - claimedUsd
                                // toLong truncates toward zero: 350 unclaimed gives 10.5, shown
                                // and credited as 10, and anything under 34 gives 0.
                                val rewardInr = (unclaimedInr * 0.03).toLong()
                                val rewardUsd = unclaimedUsd * 0.03

                                // Only the generation is checked here; buildUiCard checks isAdded
                                // itself before touching the context.
                                if (generation != loadGeneration) return

                                buildUiCard(referrerUid, email, code, teamUids.size, teamIncomeInr, teamIncomeUsd,
                                    claimedInr, claimedUsd, unclaimedInr, unclaimedUsd, rewardInr, rewardUsd, currency)
                            }

                            override fun onCancelled(e: DatabaseError) {}
                        })
                    }

                    override fun onCancelled(e: DatabaseError) {}
                })
            }

            override fun onCancelled(e: DatabaseError) {}
        })
    }

    private fun buildUiCard(
        referrerUid: String,
        email: String,
        code: String,
        teamCount: Int,
        teamIncomeInr: Long,
        teamIncomeUsd: Double,
        claimedInr: Long,
        claimedUsd: Double,
        unclaimedInr: Long,
        unclaimedUsd: Double,
        rewardInr: Long,
        rewardUsd: Double,
        currency: String
    ) {
        if (!isAdded) return
        // Format USD values to 2 decimal places
        val formattedTeamIncomeUsd = String.format("%.2f", teamIncomeUsd)
        val formattedClaimedUsd = String.format("%.2f", claimedUsd)
        val formattedUnclaimedUsd = String.format("%.2f", unclaimedUsd)
        val formattedRewardUsd = String.format("%.2f", rewardUsd)
        
        // Both currencies' figures are always shown; only the reward line switches, and any
        // currency other than "INR" shows the USD reward.
        val reportText = """
            👤 Referrer: $email
            🔗 Code: $code
            👥 Team Members: $teamCount
            💰 Team Income (INR): ₹$teamIncomeInr
            💵 Team Income (USD): ${'$'}$formattedTeamIncomeUsd
            🧾 Claimed (INR): ₹$claimedInr
            🧾 Claimed (USD): ${'$'}$formattedClaimedUsd
            📈 New Income (INR): ₹$unclaimedInr
            📈 New Income (USD): ${'$'}$formattedUnclaimedUsd
            🎁 Reward Suggestion (3%): ${if (currency == "INR") "₹$rewardInr" else "${'$'}$formattedRewardUsd"}
            💳 Selected Currency: $currency
        """.trimIndent()

        // Padding and text size are raw numbers passed straight to the view APIs: pixels for
        // padding, sp for textSize.
        val reportTxt = TextView(requireContext()).apply {
            text = reportText
            setPadding(20, 30, 20, 10)
            textSize = 14f
        }

        val btnApprove = Button(requireContext()).apply {
            text = if (currency == "INR") "✅ Credit ₹$rewardInr & mark done" 
                   else "✅ Credit ${'$'}$formattedRewardUsd & mark done"
            // The button is enabled only when both new income and reward are positive, so a reward
            // truncated to 0 or a negative unclaimed amount leaves it disabled.
            isEnabled = if (currency == "INR") (unclaimedInr > 0 && rewardInr > 0) 
                       else (unclaimedUsd > 0.0 && rewardUsd > 0.0)
        }

        btnApprove.setOnClickListener {
            // Disabled before the asynchronous chain starts so a second tap cannot start a second
            // credit; it stays disabled until the list is rebuilt.
            btnApprove.isEnabled = false
            if (currency == "INR") {
                // The card's team total becomes the new claimed total, so with team 1300 and
                // claimed 1000, a credit sets claimed to 1300 and the next load shows 0 unclaimed.
                creditRewardInr(referrerUid, teamIncomeInr, rewardInr, email)
            } else {
                creditRewardUsd(referrerUid, teamIncomeUsd, rewardUsd, email)
            }
        }

        // Add to UI
        reportContainer.addView(reportTxt)
        reportContainer.addView(btnApprove)

        // A 2-pixel gray line with 20-pixel margins separates one referrer's card from the next.
        val divider = View(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2
            ).apply { setMargins(20, 20, 20, 20) }
            setBackgroundColor(resources.getColor(android.R.color.darker_gray, null))
        }
        reportContainer.addView(divider)
    }

    /**
     * The claimed total is written first, then earning is increased in a transaction, then the
     * request is marked done. If the transaction does not commit, the claimed total is set back to
     * the value read before the write.
     */
    private fun creditRewardInr(referrerUid: String, newClaimedTotal: Long, rewardAmount: Long, userEmail: String) {
        val claimedRef = rewardTrackRef.child(referrerUid).child("claimedIncome")
        markClaimed(claimedRef, newClaimedTotal) { previousClaimed ->
            // (a) credit INR earning
            usersRef.child(referrerUid).child("earning")
                .runTransaction(object : Transaction.Handler {
                    override fun doTransaction(cur: MutableData): Transaction.Result {
                        // The database reruns doTransaction with the fresh value if another write
                        // lands first, so concurrent changes to earning are added to rather than
                        // overwritten; a missing earning starts from 0.
                        cur.value = (cur.getValue(Long::class.java) ?: 0L) + rewardAmount
                        return Transaction.success(cur)
                    }

                    override fun onComplete(err: DatabaseError?, committed: Boolean, snap: DataSnapshot?) {
                        if (committed) {
                            // (b) mark request done
                            rewardReqRef.child(referrerUid).child("status").setValue("done")
                                .addOnSuccessListener {
                                    // Send notification to user
                                    sendRewardNotification(referrerUid, rewardAmount, 0.0, "INR", userEmail)
                                    // The request is now done, so the pending query no longer
                                    // returns it and its card disappears on rebuild.
                                    loadTeamIncomeReport() // auto-remove credited report
                                    showToast("🎁 ₹$rewardAmount credited successfully!")
                                }
                                .addOnFailureListener { e ->
                                    showToast("\u26a0\ufe0f ₹$rewardAmount credited, but failed to mark done: ${e.message}")
                                }
                        } else {
                            // Restores the earlier claimed total so the income stays unclaimed.
                            claimedRef.setValue(previousClaimed)
                            showToast("\u26a0\ufe0f Failed to credit INR reward")
                        }
                    }
                })
        }
    }

    /**
     * Mirrors the INR path using Double amounts, claimedIncomeUsd and dollarBalance.
     */
    private fun creditRewardUsd(referrerUid: String, newClaimedTotal: Double, rewardAmount: Double, userEmail: String) {
        val claimedRef = rewardTrackRef.child(referrerUid).child("claimedIncomeUsd")
        markClaimed(claimedRef, newClaimedTotal) { previousClaimed ->
            // (a) credit USD dollarBalance
            usersRef.child(referrerUid).child("dollarBalance")
                .runTransaction(object : Transaction.Handler {
                    override fun doTransaction(cur: MutableData): Transaction.Result {
                        // A missing dollarBalance starts from 0.0, and the sum is plain floating
                        // point with no rounding to cents.
                        cur.value = (cur.getValue(Double::class.java) ?: 0.0) + rewardAmount
                        return Transaction.success(cur)
                    }

                    override fun onComplete(err: DatabaseError?, committed: Boolean, snap: DataSnapshot?) {
                        if (committed) {
                            // (b) mark request done
                            rewardReqRef.child(referrerUid).child("status").setValue("done")
                                .addOnSuccessListener {
                                    // Send notification to user
                                    sendRewardNotification(referrerUid, 0L, rewardAmount, "USD", userEmail)
                                    loadTeamIncomeReport() // auto-remove credited report
                                    showToast("🎁 ${'$'}${String.format("%.2f", rewardAmount)} credited successfully!")
                                }
                                .addOnFailureListener { e ->
                                    showToast("\u26a0\ufe0f USD reward credited, but failed to mark done: ${e.message}")
                                }
                        } else {
                            // Restores the earlier claimed total so the income stays unclaimed.
                            claimedRef.setValue(previousClaimed)
                            showToast("\u26a0\ufe0f Failed to credit USD reward")
                        }
                    }
                })
        }
    }

    /**
     * Reads the claimed total, then writes [newClaimedTotal] over it and hands the earlier value to
     * [onClaimed], so a failed credit can put it back.
     */
    private fun markClaimed(claimedRef: DatabaseReference, newClaimedTotal: Any, onClaimed: (previousClaimed: Any?) -> Unit) {
        // If the read or the write fails, onClaimed never runs, so no balance changes and only a
        // toast is shown.
        claimedRef.get().addOnSuccessListener { prevSnap ->
            val previousClaimed = prevSnap.value
            // Taking Any lets both the Long and the Double totals pass through; previousClaimed is
            // null when nothing was stored before, and restoring null removes the field.
            claimedRef.setValue(newClaimedTotal)
                .addOnSuccessListener { onClaimed(previousClaimed) }
                .addOnFailureListener { e ->
                    showToast("\u26a0\ufe0f Failed to mark claimed: ${e.message}")
                }
        }.addOnFailureListener { e ->
            showToast("\u26a0\ufe0f Failed to mark claimed: ${e.message}")
        }
    }

    private fun sendRewardNotification(userId: String, rewardAmountInr: Long, rewardAmountUsd: Double, currency: String, userEmail: String) {
        // The try covers only building the data and starting the write; a failed write is reported
        // through the failure listener instead.
        try {
            // The id doubles as the child key, so two notifications for the same user within the
            // same millisecond share a key and the later write replaces the earlier one.
            val notId = System.currentTimeMillis().toString()
            val timestamp = System.currentTimeMillis()
            // Formatted with the device's default locale and time zone.
            val time = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(Date())

            // The message appends the currency code after the symbol, for example "₹10 INR has
            // been credited…".
            val formattedAmount = if (currency == "INR") "₹$rewardAmountInr" else "${'$'}${String.format("%.2f", rewardAmountUsd)}"
            
            val notificationData = mapOf(
                "id" to notId,
                "title" to "🎉 Team Reward Credited!",
                "message" to "$formattedAmount $currency has been credited to your account for team performance.",
                "type" to "team_reward",
                "timestamp" to timestamp,
                "time" to time,
                "amount" to if (currency == "INR") rewardAmountInr else rewardAmountUsd,
                "currency" to currency,
                "isRead" to false,
                "email" to userEmail
            )

            // Send notification to the specific user
            notificationsRef.child(userId).child(notId).setValue(notificationData)
                .addOnSuccessListener {
                    // The push step runs only after the notification record has been saved.
                    Log.d("Notification", "✅ Reward notification sent to user: $userId")
                    
                    // Look up the user's FCM token for a push
                    sendPushNotification(userId, formattedAmount, currency)
                }
                .addOnFailureListener { e ->
                    Log.e("Notification", "❌ Failed to save notification: ${e.message}")
                }

        } catch (e: Exception) {
            Log.e("Notification", "❌ Error sending notification: ${e.message}")
        }
    }

    private fun sendPushNotification(userId: String, amount: String, currency: String) {
        // Get user's FCM token from database
        val userTokenRef = usersRef.child(userId).child("fcmToken")
        
        // If the read fails, or the token is null or empty, no push step runs and nothing is
        // reported.
        userTokenRef.get().addOnSuccessListener { snapshot ->
            val fcmToken = snapshot.getValue(String::class.java)
            if (!fcmToken.isNullOrEmpty()) {
                sendFCMPushNotification(fcmToken, amount, currency)
            }
        }
    }

    private fun sendFCMPushNotification(fcmToken: String, amount: String, currency: String) {
        // Only logs; no push is actually sent
        Log.d("FCM", "Would send push to token: $fcmToken - Amount: $amount $currency")
    }

    /**
     * Shows the empty-state message. It calls requireContext, so callers must check isAdded first,
     * as the loader does.
     */
    private fun addCenteredText(txt: String) {
        reportContainer.addView(
            TextView(requireContext()).apply {
                text = txt
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(20, 40, 20, 40)
            }
        )
    }

    private fun showToast(msg: String) {
        // The elvis return makes the toast a silent no-op once the fragment is detached, so late
        // database callbacks do not throw.
        Toast.makeText(context ?: return, msg, Toast.LENGTH_LONG).show()
    }
}
