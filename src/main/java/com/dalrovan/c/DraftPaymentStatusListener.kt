/*
 * Sets a sent draft's status label from payment records. The first record whose messageId equals
 * this draft's id goes to holder.updateStatusBasedOnPayment, whatever its status. If no record
 * matches, or the read fails, the label falls back to an orange Pending.
 */
package com.dalrovan.c

import android.graphics.Color
import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class DraftPaymentStatusListener(
    private val messageId: String,
    private val holder: ChatAdapter.SentDraftMessageViewHolder
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        for (paymentSnapshot in snapshot.children) {
            val paymentMessageId = paymentSnapshot.child("messageId").getValue(String::class.java)
            val paymentStatus = paymentSnapshot.child("status").getValue(String::class.java)
            val paymentWorkStatus = paymentSnapshot.child("workStatus").getValue(String::class.java)

            Log.d("DraftStatusDebug", "📊 Checking payment - MessageID: $paymentMessageId, Status: $paymentStatus, WorkStatus: $paymentWorkStatus")

            // Matching uses messageId alone; status and workStatus may be null and are passed on
            // as read.
            if (paymentMessageId == messageId) {
                holder.updateStatusBasedOnPayment(paymentStatus, paymentWorkStatus)
                // Returning here skips the Pending fallback below, which runs only when the loop
                // finds no match.
                return
            }
        }
        holder.draftStatusText.text = "⏳ Pending"
        holder.draftStatusText.setTextColor(Color.parseColor("#FF9800"))
        Log.d("DraftStatusDebug", "❌ No payment record found for draft: $messageId")
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("DraftStatusDebug", "❌ Payment status error: ${error.message}")
        holder.draftStatusText.text = "⏳ Pending"
        holder.draftStatusText.setTextColor(Color.parseColor("#FF9800"))
    }
}
