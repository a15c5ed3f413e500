/*
 * Reads a user's report count, then writes the report record, the incremented count and the
 * reporter marker in one update, and shows a toast and a log entry for the outcome.
 */
package com.dalrovan.c

import android.util.Log
import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class ReportUserListener(
    private val currentUserId: String,
    private val fragment: ChatFragment,
    private val reportData: Map<String, Any>
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // A missing count is taken as zero, so the first report writes 1.
        val currentCount = snapshot.getValue(Int::class.java) ?: 0
        val newCount = currentCount + 1
        // All three paths go through one updateChildren call, so they succeed or fail together.
        val updates = hashMapOf<String, Any>(
            "reports/${currentUserId}_${fragment.receiverId}" to reportData,
            "users/${fragment.receiverId}/reportCount" to newCount,

            "reporters/${currentUserId}/${fragment.receiverId}" to true
        )
        fragment.database.updateChildren(updates)
            .addOnSuccessListener {
                // When the fragment has no context, the toast is skipped and only the log runs.
                fragment.context?.let { Toast.makeText(it, "User reported successfully", Toast.LENGTH_SHORT).show() }
                Log.d("ReportDebug", "✅ User reported: ${fragment.receiverId} by $currentUserId, Count: $newCount")
            }
            .addOnFailureListener { e ->
                fragment.context?.let { Toast.makeText(it, "Failed to report user", Toast.LENGTH_SHORT).show() }
                Log.e("ReportDebug", "❌ Report failed: ${e.message}")
            }
    }
    /**
     * A cancelled read shows the failure toast and writes nothing.
     */
    override fun onCancelled(error: DatabaseError) {
        fragment.context?.let { Toast.makeText(it, "Failed to report user", Toast.LENGTH_SHORT).show() }
    }
}
