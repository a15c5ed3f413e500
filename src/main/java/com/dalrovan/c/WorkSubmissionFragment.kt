/*
 * Lists the payments in which the signed-in user is either the brand or the influencer, showing
 * each with the other party's name and picture, a formatted amount, a date and a status.
 * loadWorkSubmissions reads both payment branches once and looks up the other party for each
 * payment under "users". A shared counter of finished reads is compared with the count of started
 * reads, and only when they match does updateUI sort and show the collected list. A persistent
 * listener on the same two branches, an approval callback from the adapter and onViewCreated all
 * start that same reload. The listener is registered in setupRealTimeListener and removed in
 * onDestroyView using the user id saved at registration.
 */
package com.dalrovan.c

import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/**
 * Depends on a signed-in FirebaseAuth user; with none, the list shows a login message and no live
 * listener is attached.
 */
class WorkSubmissionFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: WorkSubmissionAdapter
    private lateinit var auth: FirebaseAuth
    private lateinit var database: FirebaseDatabase
    private lateinit var tvEmpty: TextView
    /**
     * Shared by both payment paths and kept so onDestroyView can detach exactly the instance that
     * was added.
     */
    private var valueEventListener: ValueEventListener? = null
    private var paymentsRef: DatabaseReference? = null
    /**
     * The uid at the time the listener was attached, so removal targets the same two child paths
     * even if the current user later differs.
     */
    private var listenerUserId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.work_status, container, false)
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()

        recyclerView = view.findViewById(R.id.rvWorkSubmissions)
        tvEmpty = view.findViewById(R.id.tvEmpty)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Starts with an empty list; updateUI later replaces the data through updateData.
        adapter = WorkSubmissionAdapter(requireContext(), emptyList())
        recyclerView.adapter = adapter

        // Set up the approval callback to refresh data
        adapter.onWorkApproved = {
            // This will be called when work is approved
            loadWorkSubmissions() // Refresh the data
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here, after the views exist, because loading writes to tvEmpty and recyclerView.
        loadWorkSubmissions()
        setupRealTimeListener()
    }

    /**
     * Returns without attaching anything when no user is signed in. Firebase delivers the current
     * value right after a value listener is added, so each of the two paths triggers one reload
     * immediately and another on every later change under it.
     */
    private fun setupRealTimeListener() {
        val currentUserId = auth.currentUser?.uid ?: return
        listenerUserId = currentUserId
        paymentsRef = database.getReference("payments")

        valueEventListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                Log.d("WorkSubmission", "Real-time update detected, reloading...")
                loadWorkSubmissions()
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("WorkSubmission", "Real-time listener cancelled: ${error.message}")
            }
        }

        // The same listener object watches both the influencer and the brand subtree of this user.
        paymentsRef?.child("influencer")?.child(currentUserId)?.addValueEventListener(valueEventListener!!)
        paymentsRef?.child("brand")?.child(currentUserId)?.addValueEventListener(valueEventListener!!)
    }

    /**
     * Each call builds a fresh list and fresh counters, so overlapping reloads don't share state,
     * and each ends in its own updateUI.
     */
    private fun loadWorkSubmissions() {
        val currentUserId = auth.currentUser?.uid ?: run {
            showEmptyState("Please login to view your work submissions")
            return
        }

        showLoading(true)
        val workSubmissions = mutableListOf<WorkSubmission>()
        // totalQueries counts reads started and completedQueries counts reads finished, and the
        // list is shown when they become equal. Example: two brand-side payments and one
        // influencer-side payment give a total of 2 + 2 + 1 = 5, and the two branch callbacks plus
        // three user lookups give 5 completions.
        val totalQueries = AtomicInteger(0)
        val completedQueries = AtomicInteger(0)

        val paymentsRef = database.getReference("payments")

        totalQueries.incrementAndGet()
        paymentsRef.child("brand").child(currentUserId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    for (paymentSnap in snapshot.children) {
                        val payment = mapPaymentFromSnapshot(paymentSnap)
                        if (payment != null) {
                            // The total is raised before the lookup starts and before this branch
                            // reports its own completion below, so the total cannot be reached
                            // while lookups for this branch are still pending.
                            totalQueries.incrementAndGet()
                            fetchOtherUserData(payment.influencerId, payment, workSubmissions, "influencer") {
                                checkAllQueriesCompleted(completedQueries, totalQueries, workSubmissions)
                            }
                        }
                    }
                }
                checkAllQueriesCompleted(completedQueries, totalQueries, workSubmissions)
            }

            // A cancelled read still counts as finished, so one failed branch does not leave the
            // list in the loading state.
            override fun onCancelled(error: DatabaseError) {
                checkAllQueriesCompleted(completedQueries, totalQueries, workSubmissions)
            }
        })

        totalQueries.incrementAndGet()
        paymentsRef.child("influencer").child(currentUserId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    for (paymentSnap in snapshot.children) {
                        val payment = mapPaymentFromSnapshot(paymentSnap)
                        if (payment != null) {
                            totalQueries.incrementAndGet()
                            // From the influencer side the other party is the brand, so the brand
                            // id and label are used.
                            fetchOtherUserData(payment.brandId, payment, workSubmissions, "brand") {
                                checkAllQueriesCompleted(completedQueries, totalQueries, workSubmissions)
                            }
                        }
                    }
                }
                checkAllQueriesCompleted(completedQueries, totalQueries, workSubmissions)
            }

            override fun onCancelled(error: DatabaseError) {
                checkAllQueriesCompleted(completedQueries, totalQueries, workSubmissions)
            }
        })

        if (totalQueries.get() == 0) {
            updateUI(workSubmissions)
        }
    }

    private fun checkAllQueriesCompleted(
        completedQueries: AtomicInteger,
        totalQueries: AtomicInteger,
        workSubmissions: List<WorkSubmission>
    ) {
        // Increments first, then compares with the current total; only the call that makes them
        // equal shows the list.
        if (completedQueries.incrementAndGet() == totalQueries.get()) {
            updateUI(workSubmissions)
        }
    }

    /**
     * Missing fields fall back to defaults (0.0, "", 0L, currency "INR"). A value that cannot be
     * converted throws, and the payment is dropped by returning null.
     */
    private fun mapPaymentFromSnapshot(snapshot: DataSnapshot): Payment? {
        return try {
            Payment(
                orderId = snapshot.key,
                amount = snapshot.child("amount").getValue(Double::class.java) ?: 0.0,
                status = snapshot.child("status").getValue(String::class.java) ?: "",
                currency = snapshot.child("currency").getValue(String::class.java) ?: "INR",
                workStatus = snapshot.child("workStatus").getValue(String::class.java) ?: "",
                createdAt = snapshot.child("createdAt").getValue(Long::class.java) ?: 0L,
                updatedAt = snapshot.child("updatedAt").getValue(Long::class.java) ?: 0L,
                deliveryTime = snapshot.child("deliveryTime").getValue(String::class.java) ?: "",
                influencerId = snapshot.child("influencerId").getValue(String::class.java) ?: "",
                brandId = snapshot.child("brandId").getValue(String::class.java) ?: "",
                purpose = snapshot.child("purpose").getValue(String::class.java) ?: "",
                messageId = snapshot.child("messageId").getValue(String::class.java) ?: ""
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun fetchOtherUserData(
        otherUserId: String,
        payment: Payment,
        workSubmissions: MutableList<WorkSubmission>,
        otherUserType: String,
        onComplete: () -> Unit
    ) {
        // A blank id skips the database read but still adds an entry and reports completion,
        // keeping the counters balanced.
        if (otherUserId.isBlank()) {
            createSubmissionWithDefaultData(payment, otherUserType, workSubmissions)
            onComplete()
            return
        }

        database.getReference("users").child(otherUserId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(userSnap: DataSnapshot) {
                    if (userSnap.exists()) {
                        // The name falls back from "username" to "name" to the capitalised party
                        // type, so for example "brand" becomes "Brand".
                        val userName = userSnap.child("username").getValue(String::class.java)
                            ?: userSnap.child("name").getValue(String::class.java)
                            ?: otherUserType.capitalize()
                        val profileImage = userSnap.child("profileImage")
                            .getValue(String::class.java) ?: ""
                        createSubmission(payment, userName, profileImage, workSubmissions)
                    } else {
                        createSubmissionWithDefaultData(payment, otherUserType, workSubmissions)
                    }
                    // Called once on each path of this listener, including the cancelled one, so
                    // every started lookup is matched by one completion.
                    onComplete()
                }

                override fun onCancelled(error: DatabaseError) {
                    createSubmissionWithDefaultData(payment, otherUserType, workSubmissions)
                    onComplete()
                }
            })
    }

    private fun createSubmissionWithDefaultData(
        payment: Payment,
        otherUserType: String,
        workSubmissions: MutableList<WorkSubmission>
    ) {
        createSubmission(payment, otherUserType.capitalize(), "", workSubmissions)
    }

    private fun createSubmission(
        payment: Payment,
        otherUserName: String,
        otherUserImage: String,
        workSubmissions: MutableList<WorkSubmission>
    ) {
        // Work progress takes precedence over payment state, so workStatus "delivered" with status
        // "completed" yields DELIVERED; unknown values give PENDING.
        val status = when {
            payment.workStatus == "delivered" -> Status.DELIVERED
            payment.workStatus == "working" -> Status.WORKING
            payment.status == "completed" -> Status.COMPLETED
            payment.status == "failed" -> Status.FAILED
            payment.status == "pending" -> Status.PENDING
            else -> Status.PENDING
        }

        // Currency is compared case-insensitively, so amount 1500.0 with "usd" becomes "$1500.0";
        // any currency other than USD gets the rupee sign.
        val formattedAmount = when (payment.currency.uppercase()) {
            "USD" -> "$${payment.amount}"
            "INR" -> "₹${payment.amount}"
            else -> "₹${payment.amount}"
        }

        // Prefers the last update time and falls back to creation time when updatedAt is 0 or
        // negative; the same value drives sorting and the shown date.
        val timestamp = if (payment.updatedAt > 0) payment.updatedAt else payment.createdAt

        // Without an order key, the id falls back to the current time in milliseconds as text.
        workSubmissions.add(
            WorkSubmission(
                id = payment.orderId ?: System.currentTimeMillis().toString(),
                profileImage = otherUserImage,
                name = otherUserName,
                amount = formattedAmount,
                time = formatTime(timestamp),
                status = status,
                timestamp = timestamp,
                currency = payment.currency,
                workStatus = payment.workStatus,
                paymentStatus = payment.status,
                deliveryTime = payment.deliveryTime,
                influencerId = payment.influencerId,
                brandId = payment.brandId,
                purpose = payment.purpose,
                messageId = payment.messageId
            )
        )
    }

    /**
     * showLoading(false) changes nothing by itself; the branches below set the visibility of both
     * views.
     */
    private fun updateUI(workSubmissions: List<WorkSubmission>) {
        showLoading(false)
        if (workSubmissions.isEmpty()) {
            showEmptyState("No work submissions found")
        } else {
            // Sorts newest first by the timestamp chosen in createSubmission, so entries with 0
            // sort last.
            val sortedSubmissions = workSubmissions.sortedByDescending { it.timestamp }
            tvEmpty.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            adapter.updateData(sortedSubmissions)
        }
    }

    /**
     * Only the true case changes the views; hiding the loading text is left to updateUI and
     * showEmptyState.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            recyclerView.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
            tvEmpty.text = "Loading..."
        }
    }

    private fun showEmptyState(message: String) {
        recyclerView.visibility = View.GONE
        tvEmpty.visibility = View.VISIBLE
        tvEmpty.text = message
    }

    /**
     * A zero timestamp, the default for a missing field, shows "N/A" instead of the epoch start.
     * Other values use day, short month, year and a 12-hour clock with an AM/PM marker.
     */
    private fun formatTime(timestamp: Long): String {
        if (timestamp == 0L) return "N/A"
        return try {
            val date = Date(timestamp)
            DateFormat.format("dd MMM yyyy, hh:mm a", date).toString()
        } catch (e: Exception) {
            "N/A"
        }
    }

    /**
     * Detaches the listener from both paths it was added to, using the stored uid and reference;
     * this is skipped if setupRealTimeListener returned early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val currentUserId = listenerUserId
        if (valueEventListener != null && currentUserId != null) {
            paymentsRef?.child("influencer")?.child(currentUserId)?.removeEventListener(valueEventListener!!)
            paymentsRef?.child("brand")?.child(currentUserId)?.removeEventListener(valueEventListener!!)
        }
        adapter.onDestroy()
    }
}
