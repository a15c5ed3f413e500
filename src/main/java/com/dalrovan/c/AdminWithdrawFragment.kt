/*
 * Shows admins the pending withdrawal requests stored under withdrawRequests/{uid}/{withdrawId}
 * and lets them approve or reject each one. A realtime listener rebuilds the shared withdrawList
 * on every change. For each user it first looks up the email and name, then adds that user's
 * pending entries, sorts the list and pushes it to the adapter. Approving checks the balance for
 * the request's currency, writes the approved status with the before and after balances, then
 * deducts the amount in a transaction and only then notifies the user. Rejecting records an
 * unchanged balance, and each notification reads the stored record back before being pushed under
 * notifications/{uid}.
 */
package com.dalrovan.c

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener

class AdminWithdrawFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: AdminWithdrawAdapter
    /**
     * The same list object is handed to the adapter and passed back through updateList after each
     * change. It is cleared at the start of each snapshot and filled by the per-user callbacks.
     */
    private val withdrawList = mutableListOf<AdminWithdraw>()
    private lateinit var databaseRef: DatabaseReference
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: TextView
    /**
     * Held so onDestroyView can detach it; addValueEventListener returns the listener it was
     * given.
     */
    private var withdrawListener: ValueEventListener? = null
    /**
     * Counter that tags each snapshot load. Every onDataChange and every onDestroyView increments
     * it, and a user-info callback only touches the list if the value it captured is still
     * current. Lookups from an older snapshot or from a destroyed view are therefore dropped.
     */
    private var loadGeneration = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.admin_withdraw, container, false)

        recyclerView = view.findViewById(R.id.withdrawRecyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        emptyView = view.findViewById(R.id.emptyView)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Both buttons go through updateStatus, but only approval checks the balance first.
        adapter = AdminWithdrawAdapter(
            withdrawList,
            onApprove = { request -> updateStatus(request, "approved") },
            onReject = { request -> updateStatus(request, "rejected") }
        )
        recyclerView.adapter = adapter

        databaseRef = FirebaseDatabase.getInstance().getReference("withdrawRequests")
        fetchWithdrawRequests()

        return view
    }

    override fun onDestroyView() {
        withdrawListener?.let { databaseRef.removeEventListener(it) }
        withdrawListener = null
        // Invalidates fetchUserInfo callbacks still in flight, since they compare their captured
        // generation with loadGeneration before touching any view.
        loadGeneration++
        super.onDestroyView()
    }

    private fun fetchWithdrawRequests() {
        progressBar.visibility = View.VISIBLE
        emptyView.visibility = View.GONE

        // Fires once with the current data and again on every change under withdrawRequests,
        // including this fragment's own status writes. The list is therefore rebuilt after each
        // approval, rejection or rollback to pending.
        withdrawListener = databaseRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Claims a new generation. The list is cleared here, but it is filled
                // asynchronously per user below, so it stays empty until the first lookup returns.
                val generation = ++loadGeneration
                withdrawList.clear()

                if (!snapshot.exists()) {
                    progressBar.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                    emptyView.text = "No withdrawal requests found"
                    adapter.updateList(emptyList())
                    return
                }

                // Each child is one user's node, holding that user's withdrawals keyed by withdraw
                // id; a child without a key is skipped.
                for (userSnap in snapshot.children) {
                    val userId = userSnap.key ?: continue

                    // One users lookup per user. Callbacks can return in any order, so each one
                    // appends its own pending entries and re-sorts the whole list. If a lookup
                    // fails, email and name are null, but the requests are still listed.
                    fetchUserInfo(userId) { email, userName ->
                        if (generation != loadGeneration) return@fetchUserInfo
                        for (withdrawSnap in userSnap.children) {
                            val withdraw = withdrawSnap.getValue(AdminWithdraw::class.java)
                            withdraw?.apply {
                                uid = userId
                                withdrawId = withdrawSnap.key ?: ""
                                this.userEmail = email
                                this.userName = userName

                                // Only pending requests are shown; approved or rejected records
                                // stay in the database but are left out of the list.
                                if (status == "pending") {
                                    withdrawList.add(this)
                                }
                            }
                        }

                        // Sorts ascending by createdAt, so the oldest requests come first.
                        // Whichever user's callback arrives last, the final order is the same.
                        if (withdrawList.size > 1) {
                            withdrawList.sortBy { it.createdAt }
                        }

                        adapter.updateList(withdrawList)
                        progressBar.visibility = View.GONE

                        // Checked after each user's callback, so the message can show until a
                        // later user's pending requests arrive and hide it.
                        if (withdrawList.isEmpty()) {
                            emptyView.visibility = View.VISIBLE
                            emptyView.text = "No pending withdrawal requests"
                        } else {
                            emptyView.visibility = View.GONE
                        }
                    }
                }
            }

            // Runs when the read is denied or fails. The listener receives no further events after
            // this, so the screen keeps the failure text.
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(requireContext(), "Failed: ${error.message}", Toast.LENGTH_SHORT).show()
                progressBar.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                emptyView.text = "Failed to load data"
            }
        })
    }

    /**
     * Reads users/{uid} once and hands back email and username, with missing fields coming back as
     * null. A failed read calls back with both null, so the caller still lists that user's
     * requests.
     */
    private fun fetchUserInfo(uid: String, callback: (String?, String?) -> Unit) {
        val userRef = FirebaseDatabase.getInstance().getReference("users").child(uid)
        userRef.get().addOnSuccessListener { snapshot ->
            val email = snapshot.child("email").getValue(String::class.java)
            val userName = snapshot.child("username").getValue(String::class.java)
            callback(email, userName)
        }.addOnFailureListener {
            callback(null, null)
        }
    }

    /**
     * Approval depends on the balance check; any other status skips it and is written directly.
     */
    private fun updateStatus(request: AdminWithdraw, status: String) {
        if (status == "approved") {
            checkUserBalance(request) { hasBalance, currentBalance ->
                if (hasBalance) {
                    processApproval(request, currentBalance)
                } else {
                    showInsufficientBalanceAlert(request, currentBalance)
                }
            }
        } else {
            processStatusUpdate(request, status)
        }
    }

    /**
     * Picks the balance by currency: INR reads earning, USD reads dollarBalance, and any other
     * currency counts as 0.0. Example: a 500 INR request against earning 300 gives (false, 300.0).
     * A failed read gives (false, 0.0), which the approve path treats as an insufficient balance.
     */
    private fun checkUserBalance(request: AdminWithdraw, callback: (Boolean, Double) -> Unit) {
        val userRef = FirebaseDatabase.getInstance().getReference("users").child(request.uid)

        userRef.get().addOnSuccessListener { snapshot ->
            val currentBalance = when (request.currency) {
                "INR" -> snapshot.child("earning").getValue(Double::class.java) ?: 0.0
                "USD" -> snapshot.child("dollarBalance").getValue(Double::class.java) ?: 0.0
                else -> 0.0
            }

            val hasSufficientBalance = currentBalance >= request.amount
            callback(hasSufficientBalance, currentBalance)
        }.addOnFailureListener {
            callback(false, 0.0)
        }
    }

    /**
     * currentBalance is the value read just before this call. The record stores it as
     * previousBalance and stores it minus the amount as finalBalance; for example, 1000 and 250
     * give a finalBalance of 750.
     */
    private fun processApproval(request: AdminWithdraw, currentBalance: Double) {
        val withdrawRef = databaseRef.child(request.uid).child(request.withdrawId)
        val newBalance = currentBalance - request.amount

        withdrawRef.updateChildren(
            mapOf(
                "status" to "approved",
                "adminApprovedAt" to System.currentTimeMillis(),
                "adminApproved" to true,
                "previousBalance" to currentBalance,
                "finalBalance" to newBalance,
                "balanceUpdated" to true
            )
        ).addOnSuccessListener {
            // Removes the row locally without waiting for the listener. If the listener has
            // already rebuilt the list without this request, the index is -1 and nothing changes.
            val index = withdrawList.indexOfFirst { it.withdrawId == request.withdrawId }
            if (index != -1) {
                withdrawList.removeAt(index)
                adapter.updateList(withdrawList)

                if (withdrawList.isEmpty()) {
                    emptyView.visibility = View.VISIBLE
                    emptyView.text = "No pending withdrawal requests"
                }
            }

            // Subtracts the amount from the latest stored balance; the notification and the
            // confirmation follow once that deduction commits.
            deductUserBalance(request, currentBalance, newBalance)
        }.addOnFailureListener {
            // A failed status write leaves the balance untouched, because the deduction only
            // starts from the success branch.
            context?.let { Toast.makeText(it, "Failed to approve request", Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Reads the balance only to record it. The sufficiency flag is ignored, and previous and final
     * balance are both set to the current value to mark no change. Used for rejection from both
     * the list button and the insufficient-balance dialog.
     */
    private fun processStatusUpdate(request: AdminWithdraw, status: String) {
        val withdrawRef = databaseRef.child(request.uid).child(request.withdrawId)

        checkUserBalance(request) { _, currentBalance ->
            withdrawRef.updateChildren(
                mapOf(
                    "status" to status,
                    "adminApprovedAt" to System.currentTimeMillis(),
                    "adminApproved" to false,
                    "previousBalance" to currentBalance,
                    "finalBalance" to currentBalance,
                    "balanceUpdated" to false
                )
            ).addOnSuccessListener {
                val index = withdrawList.indexOfFirst { it.withdrawId == request.withdrawId }
                if (index != -1) {
                    withdrawList.removeAt(index)
                    adapter.updateList(withdrawList)

                    if (withdrawList.isEmpty()) {
                        emptyView.visibility = View.VISIBLE
                        emptyView.text = "No pending withdrawal requests"
                    }
                }

                // Sent only after the status write succeeds, so sendNotification reads back the
                // balances just stored.
                sendNotification(request, status)

                context?.let { Toast.makeText(it, "Request $status", Toast.LENGTH_SHORT).show() }
            }.addOnFailureListener {
                context?.let { Toast.makeText(it, "Failed to update status", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * Chooses the field the same way as checkUserBalance, except that every non-INR currency maps
     * to dollarBalance.
     */
    private fun deductUserBalance(request: AdminWithdraw, currentBalance: Double, newBalance: Double) {
        val userRef = FirebaseDatabase.getInstance().getReference("users").child(request.uid)
        val balanceField = if (request.currency == "INR") "earning" else "dollarBalance"

        userRef.child(balanceField).runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                // Subtracts from whatever value the server holds at commit time, not from the
                // earlier read. Firebase may run this block more than once if the value changes
                // meanwhile, and a missing value counts as 0.0. Example: a stored 1000 and an
                // amount of 250 write 750.
                currentData.value = (currentData.getValue(Double::class.java) ?: 0.0) - request.amount
                return Transaction.success(currentData)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                if (committed) {
                    // The log shows the earlier read next to the committed value; the two differ
                    // if the balance changed between the check and the commit.
                    Log.d("AdminWithdraw", "${request.currency} Balance deducted: $currentBalance -> ${currentData?.value}")
                    sendNotification(request, "approved")
                    context?.let { Toast.makeText(it, "Request approved and balance updated", Toast.LENGTH_SHORT).show() }
                } else {
                    Log.e("AdminWithdraw", "Failed to update balance: ${error?.message}")
                    // When the deduction does not commit, the record goes back to pending, so the
                    // listener lists it again. The previousBalance and finalBalance fields from
                    // the approval write stay as they were written.
                    databaseRef.child(request.uid).child(request.withdrawId).updateChildren(
                        mapOf("status" to "pending", "adminApproved" to false, "balanceUpdated" to false)
                    )
                    context?.let { Toast.makeText(it, "Failed to update balance", Toast.LENGTH_SHORT).show() }
                }
            }
        })
    }

    /**
     * Example: a request of 500.00 against a balance of 300.00 shows a shortfall of 200.00. The
     * dialog cannot be dismissed by tapping outside it. Reject goes through processStatusUpdate,
     * which reads the balance again.
     */
    private fun showInsufficientBalanceAlert(request: AdminWithdraw, currentBalance: Double) {
        // Any currency other than INR gets the dollar sign, matching the field choice in
        // deductUserBalance.
        val currencySymbol = if (request.currency == "INR") "₹" else "$"

        AlertDialog.Builder(requireContext())
            .setTitle(" Insufficient Balance")
            .setMessage(
                """
            User does not have sufficient balance to approve this withdrawal request.
            
            🔸 Request Amount: $currencySymbol${String.format("%.2f", request.amount)}
            🔸 Available Balance: $currencySymbol${String.format("%.2f", currentBalance)}
            🔸 Shortfall: $currencySymbol${String.format("%.2f", (request.amount - currentBalance))}
            
            Please ask the user to add more funds or reject this request.
        """.trimIndent()
            )
            .setPositiveButton("Reject Request") { dialog, _ ->
                processStatusUpdate(request, "rejected")
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }
    /**
     * Reads the withdrawal record back rather than using the request object. The summary therefore
     * shows the balances stored by the approval or rejection write, and missing values show as
     * 0.00.
     */
    private fun sendNotification(request: AdminWithdraw, status: String) {
        val currencySymbol = if (request.currency == "INR") "₹" else "$"
        val withdrawRef = databaseRef.child(request.uid).child(request.withdrawId)

        withdrawRef.get().addOnSuccessListener { snapshot ->
            if (snapshot.exists()) {
                val previousBalance = snapshot.child("previousBalance").getValue(Double::class.java) ?: 0.0
                val finalBalance = snapshot.child("finalBalance").getValue(Double::class.java) ?: 0.0

                val baseBalanceInfo = "\n\n📊 Balance Summary:\n" +
                        "Previous Balance: $currencySymbol${String.format("%.2f", previousBalance)}\n"

                // Only approvals add a deducted line; every other status reports the final balance
                // as unchanged.
                val balanceInfo = when (status) {
                    "approved" -> {
                        baseBalanceInfo +
                                "Deducted Amount: -$currencySymbol${String.format("%.2f", request.amount)}\n" +
                                "Final Balance: $currencySymbol${String.format("%.2f", finalBalance)}"
                    }
                    else -> {
                        baseBalanceInfo + "Final Balance: $currencySymbol${String.format("%.2f", finalBalance)} (No change)"
                    }
                }

                // The title and sentence are chosen by status, then by paymentMethod. An unknown
                // method gets the generic sentence, and a status other than approved or rejected
                // gets the status-updated text. The amount in the sentence is interpolated as is,
                // while the summary uses two decimals.
                val (message, title) = when (status) {
                    "approved" -> {
                        when (request.paymentMethod) {
                            "paypal" -> {
                                val msg = "Your PayPal withdrawal of $currencySymbol${request.amount} has been approved and processed. " +
                                        "Amount has been sent to your PayPal account (${request.paypalEmail})." +
                                        balanceInfo
                                msg to "💰 Withdrawal Approved"
                            }
                            "bank" -> {
                                val msg = "Your bank withdrawal of $currencySymbol${request.amount} has been approved and processed. " +
                                        "Amount will be credited to your bank account ${maskAccountNumber(request.accountNumber)} " +
                                        "within 3-5 business days." +
                                        balanceInfo
                                msg to "💰 Withdrawal Approved"
                            }
                            "payoneer" -> {
                                val msg = "Your Payoneer withdrawal of $currencySymbol${request.amount} has been approved and processed. " +
                                        "Amount has been sent to your Payoneer account (${request.payoneerEmail})." +
                                        balanceInfo
                                msg to "💰 Withdrawal Approved"
                            }
                            else -> {
                                val msg = "Your withdrawal of $currencySymbol${request.amount} has been approved and processed successfully." +
                                        balanceInfo
                                msg to "💰 Withdrawal Approved"
                            }
                        }
                    }
                    "rejected" -> {
                        when (request.paymentMethod) {
                            "paypal" -> {
                                val msg = "Your PayPal withdrawal request of $currencySymbol${request.amount} has been rejected by admin." +
                                        balanceInfo
                                msg to "Withdrawal Rejected"
                            }
                            "bank" -> {
                                val msg = "Your bank withdrawal request of $currencySymbol${request.amount} has been rejected by admin." +
                                        balanceInfo
                                msg to "Withdrawal Rejected"
                            }
                            "payoneer" -> {
                                val msg = "Your Payoneer withdrawal request of $currencySymbol${request.amount} has been rejected by admin." +
                                        balanceInfo
                                msg to "Withdrawal Rejected"
                            }
                            else -> {
                                val msg = "Your withdrawal request of $currencySymbol${request.amount} has been rejected by admin." +
                                        balanceInfo
                                msg to "Withdrawal Rejected"
                            }
                        }
                    }
                    else -> {
                        val msg = "Your withdrawal request status has been updated to $status." + balanceInfo
                        msg to "📝 Status Updated"
                    }
                }

                // balanceChange is minus the amount for approvals and 0.0 otherwise. Any? values
                // let a missing user name or email pass through from a failed lookup.
                val notificationData = hashMapOf<String, Any?>(
                    "title" to title,
                    "message" to message,
                    "timestamp" to System.currentTimeMillis(),
                    "status" to status,
                    "type" to "withdraw",
                    "withdrawId" to request.withdrawId,
                    "amount" to request.amount,
                    "currency" to request.currency,
                    "paymentMethod" to request.paymentMethod,
                    "previousBalance" to previousBalance,
                    "finalBalance" to finalBalance,
                    "balanceChange" to if (status == "approved") -request.amount else 0.0,
                    "isRead" to false,
                    "uid" to request.uid,
                    "userName" to request.userName,
                    "userEmail" to request.userEmail
                )

                // Copies only the payout details for the request's own method; any other method
                // adds none.
                when (request.paymentMethod) {
                    "paypal" -> {
                        notificationData["paypalEmail"] = request.paypalEmail
                    }
                    "bank" -> {
                        notificationData["accountHolder"] = request.accountHolder
                        notificationData["accountNumber"] = request.accountNumber
                        notificationData["ifscCode"] = request.ifscCode
                    }
                    "payoneer" -> {
                        notificationData["payoneerEmail"] = request.payoneerEmail
                    }
                }

                // push creates a new unique child under notifications/{uid}, so repeated
                // notifications never overwrite each other.
                val userNotificationsRef = FirebaseDatabase.getInstance().getReference("notifications")
                    .child(request.uid).push()

                // notificationSent is set only after the notification write succeeds; a failed
                // push leaves the flag unset, with nothing logged.
                userNotificationsRef.setValue(notificationData)
                    .addOnSuccessListener {
                        databaseRef.child(request.uid).child(request.withdrawId)
                            .child("notificationSent").setValue(true)
                    }

            } else {
                Log.e("AdminWithdraw", "Withdraw request not found: ${request.withdrawId}")
            }
        }.addOnFailureListener { error ->
            Log.e("AdminWithdraw", "Failed to fetch withdraw request data: ${error.message}")
        }
    }

    // Shows only the last four digits of the account number
    private fun maskAccountNumber(accountNumber: String): String {
        // Example: "123456789" becomes "XXXX6789". Four digits or fewer return only "XXXX", with
        // no digits shown.
        return if (accountNumber.length > 4) {
            "XXXX${accountNumber.takeLast(4)}"
        } else {
            "XXXX"
        }
    }
}
