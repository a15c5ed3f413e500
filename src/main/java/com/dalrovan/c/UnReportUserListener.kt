/*
 * Reads a user's report count, then deletes the report record and the reporter marker and lowers
 * the count in one update, and shows a toast and a log entry for the outcome.
 */
package com.dalrovan.c

import android.util.Log
import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class UnReportUserListener(
    private val currentUserId: String,
    private val fragment: ChatFragment
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        val currentCount = snapshot.getValue(Int::class.java) ?: 0
        // The count is clamped at zero, so a stored 0 stays 0 instead of becoming -1.
        val newCount = maxOf(0, currentCount - 1)
        // The null values delete those two entries in the same update that writes the lowered
        // count.
        val updates = hashMapOf<String, Any?>(
            "reports/${currentUserId}_${fragment.receiverId}" to null,
            "users/${fragment.receiverId}/reportCount" to newCount,
            "reporters/${currentUserId}/${fragment.receiverId}" to null
        )
        // All three paths go through one updateChildren call, so they succeed or fail together.
        fragment.database.updateChildren(updates)
            .addOnSuccessListener {
                fragment.context?.let { Toast.makeText(it, "Report removed successfully", Toast.LENGTH_SHORT).show() }
                Log.d("ReportDebug", "✅ Report removed for: ${fragment.receiverId} by $currentUserId, Count: $newCount")
            }
            .addOnFailureListener { e ->
                fragment.context?.let { Toast.makeText(it, "Failed to remove report", Toast.LENGTH_SHORT).show() }
                Log.e("ReportDebug", "❌ Unreport failed: ${e.message}")
            }
    }
    /**
     * A cancelled read shows the failure toast and writes nothing.
     */
    override fun onCancelled(error: DatabaseError) {
        fragment.context?.let { Toast.makeText(it, "Failed to remove report", Toast.LENGTH_SHORT).show() }
    }
}
