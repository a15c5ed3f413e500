/*
 * Shows the signed-in user's withdrawal requests stored under withdrawRequests/<uid> and lets them
 * cancel the ones still pending. onCreateView wires the RecyclerView and adapter, then starts a
 * live value listener. Each database change rebuilds withdrawList, fills in a missing name or
 * email from the users node, sorts the newest first and hands the list to the adapter. Cancelling
 * deletes the request node, and the listener then redraws the list without it. The listener is
 * kept in valueEventListener so it can be detached when the view or the fragment is destroyed.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class MyWithdrawFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: TextView
    private lateinit var adapter: MyWithdrawAdapter
    /**
     * Backing list shared by reference: the adapter is built with it, updateList is later given
     * the same object, and it is cleared and refilled on every data change.
     */
    private val withdrawList = ArrayList<AdminWithdraw>()

    private lateinit var databaseRef: DatabaseReference
    /**
     * Read once, when the fragment object is created, and falls back to an empty string when
     * nobody is signed in; both the request path and the users lookup use this value.
     */
    private val currentUid: String = FirebaseAuth.getInstance().currentUser?.uid ?: ""
    private var valueEventListener: ValueEventListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.withdraw_history, container, false)

        recyclerView = view.findViewById(R.id.myWithdrawRecyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        emptyView = view.findViewById(R.id.emptyView)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The click callback routes each row's cancel action to cancelWithdrawRequest.
        adapter = MyWithdrawAdapter(withdrawList) { request ->
            cancelWithdrawRequest(request)
        }
        recyclerView.adapter = adapter

        // withdrawRequests/<uid>/...
        databaseRef = FirebaseDatabase.getInstance().getReference("withdrawRequests").child(currentUid)

        // Must run after databaseRef and adapter are assigned, since the listener reads both.
        fetchMyWithdraws()

        return view
    }

    private fun fetchMyWithdraws() {
        progressBar.visibility = View.VISIBLE
        emptyView.visibility = View.GONE

        // Remove existing listener if any
        valueEventListener?.let { databaseRef.removeEventListener(it) }

        // Any earlier listener is detached just above, so a recreated view does not end up with
        // two listeners both rebuilding the list.
        valueEventListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Check if fragment is still attached before updating UI
                if (!isAdded || context == null) return

                // The snapshot holds every request for this uid, so the list is rebuilt from
                // scratch rather than patched.
                withdrawList.clear()

                if (!snapshot.exists()) {
                    emptyView.visibility = View.VISIBLE
                    emptyView.text = "No withdrawal requests found"
                    progressBar.visibility = View.GONE
                    adapter.updateList(withdrawList)
                    return
                }

                for (reqSnap in snapshot.children) {
                    // Children that do not map to AdminWithdraw come back null and are skipped.
                    // uid and withdrawId are set here rather than read from the stored fields, and
                    // withdrawId comes from the child key that cancelWithdrawRequest later
                    // deletes.
                    val request = reqSnap.getValue(AdminWithdraw::class.java)
                    if (request != null) {
                        request.uid = currentUid
                        request.withdrawId = reqSnap.key ?: ""
                        // Starts an asynchronous users lookup that later changes this same object,
                        // so the row updates in place after it has been added to the list.
                        fetchUserInfo(request)
                        withdrawList.add(request)
                    }
                }

                // Newest first: createdAt values 100, 300, 200 become 300, 200, 100.
                withdrawList.sortByDescending { it.createdAt }
                adapter.updateList(withdrawList)

                progressBar.visibility = View.GONE
                // The list can still be empty here when every child failed to deserialize.
                if (withdrawList.isEmpty()) {
                    emptyView.visibility = View.VISIBLE
                    emptyView.text = "No withdrawal requests found"
                } else {
                    emptyView.visibility = View.GONE
                }
            }

            override fun onCancelled(error: DatabaseError) {
                // Check context before showing Toast
                val ctx = context
                if (ctx != null && isAdded) {
                    Toast.makeText(ctx, "Failed: ${error.message}", Toast.LENGTH_SHORT).show()
                    progressBar.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                    emptyView.text = "Failed to load data"
                }
            }
        }

        databaseRef.addValueEventListener(valueEventListener!!)
    }

    /**
     * Returns early when both name and email are already set. Otherwise each such request issues
     * its own one-time read of users/<uid>. On success it writes username, defaulting to "User",
     * and email, defaulting to empty, then refreshes every row.
     */
    private fun fetchUserInfo(request: AdminWithdraw) {
        // Only fetch if name or email is still missing
        if (!request.userName.isNullOrEmpty() && !request.userEmail.isNullOrEmpty()) {
            return
        }

        // Safety check
        if (!isAdded || context == null) return

        val userRef = FirebaseDatabase.getInstance().getReference("users").child(currentUid)
        userRef.get().addOnSuccessListener { snapshot ->
            if (!isAdded || context == null) return@addOnSuccessListener

            request.userName = snapshot.child("username").getValue(String::class.java) ?: "User"
            request.userEmail = snapshot.child("email").getValue(String::class.java) ?: ""
            adapter.notifyDataSetChanged()
        }.addOnFailureListener {
            // Handle failure silently
        }
    }

    private fun cancelWithdrawRequest(request: AdminWithdraw) {
        // Safety check
        val ctx = context ?: return

        // Only pending requests are deleted. Removing the node fires the value listener, which
        // rebuilds the list without it, so no local removal is needed.
        if (request.status == "pending") {
            databaseRef.child(request.withdrawId).removeValue()
                .addOnSuccessListener {
                    // ctx was captured before the asynchronous call, and isAdded stops a toast
                    // from appearing after the fragment has detached.
                    if (isAdded) {
                        Toast.makeText(ctx, "Request cancelled successfully", Toast.LENGTH_SHORT).show()
                    }
                }
                .addOnFailureListener {
                    if (isAdded) {
                        Toast.makeText(ctx, "Failed to cancel request", Toast.LENGTH_SHORT).show()
                    }
                }
        } else {
            if (isAdded) {
                Toast.makeText(ctx, "Cannot cancel ${request.status} request", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs before onDestroy. Clearing the field here leaves the identical cleanup in onDestroy
     * with nothing to do unless the listener is still set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clean up listener when view is destroyed
        valueEventListener?.let {
            databaseRef.removeEventListener(it)
            valueEventListener = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clean up listener when fragment is destroyed
        valueEventListener?.let {
            databaseRef.removeEventListener(it)
            valueEventListener = null
        }
    }
}
