/*
 * Sets the status of work the user sent, using its payment record read by order id. An Approved
 * flag set to true, or a workStatus of approved or delivered, shows a green Approved. In every
 * other case, including a missing record or a failed read, holder.setStatusBasedOnAction decides
 * from the message.
 */
package com.dalrovan.c

import android.graphics.Color
import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class SentWorkPaymentStatusListener(
    private val orderId: String,
    private val holder: ChatAdapter.SentWorkViewHolder,
    private val message: Message
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            val paymentWorkStatus = snapshot.child("workStatus").getValue(String::class.java)
            // The flag is read from the child named Approved with a capital A; a missing value
            // counts as false.
            val isApproved = snapshot.child("Approved").getValue(Boolean::class.java) ?: false

            Log.d("SentWorkDebug", "📊 Checking sent work payment - Order: $orderId, WorkStatus: $paymentWorkStatus, Approved: $isApproved")

            if (isApproved ||
                paymentWorkStatus == "approved" ||
                paymentWorkStatus == "delivered") {
                Log.d("SentWorkDebug", "✅ WORK APPROVED/DELIVERED")
                holder.updateStatus("Approved", Color.GREEN)
            } else {
                holder.setStatusBasedOnAction(message)
            }
        } else {
            Log.d("SentWorkDebug", "❌ No payment record found for order: $orderId")
            holder.setStatusBasedOnAction(message)
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("SentWorkDebug", "❌ Sent work payment status error: ${error.message}")
        holder.setStatusBasedOnAction(message)
    }
}
