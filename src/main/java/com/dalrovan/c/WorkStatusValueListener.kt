/*
 * Scans the work entries for the one matching a given message and, once it is approved, asks the
 * chat adapter to update that message's UI and remove this message's listener.
 */
package com.dalrovan.c

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class WorkStatusValueListener(
    private val messageId: String,
    private val adapter: ChatAdapter
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // Every child is checked until a match is found, and entries for other messages are only
        // logged.
        for (snap in snapshot.children) {
            val msgId = snap.child("messageId").getValue(String::class.java)
            // A missing approved flag reads as false, and workStatus then decides.
            val approved = snap.child("approved").getValue(Boolean::class.java) ?: false
            val workStatus = snap.child("workStatus").getValue(String::class.java)

            Log.d("WorkStatusDebug", "📊 Checking work - MessageID: $msgId, Approved: $approved, WorkStatus: $workStatus")

            // Either the approved flag or a workStatus of "approved" counts, and the loop stops at
            // the first match.
            if (msgId == messageId && (approved || workStatus == "approved")) {
                Log.d("WorkStatusDebug", "✅ Work approved for message: $messageId")
                adapter.updateWorkUIAfterApproval(messageId)
                adapter.removeWorkStatusListener(messageId)
                break
            }
        }
    }
    override fun onCancelled(error: DatabaseError) {
        Log.e("WorkStatusDebug", "❌ Work status error: ${error.message}")
        // Cancellation also asks the adapter to remove the listener for this message, the same as
        // approval does.
        adapter.removeWorkStatusListener(messageId)
    }
}
