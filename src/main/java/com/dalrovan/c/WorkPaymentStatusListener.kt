/*
 * Sets up a received-work row from its payment record, read by order id. An existing record picks
 * one of three looks. Approved or delivered hides the buttons and turns the text green. A reject
 * action on the current message hides them and turns the text red. Anything else shows the buttons
 * with blue submitted text. With no record, or a failed read, only the buttons' visibility
 * changes.
 */
package com.dalrovan.c

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class WorkPaymentStatusListener(
    private val orderId: String,
    private val holder: ChatAdapter.ReceivedWorkViewHolder
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            val isApproved = snapshot.child("approved").getValue(Boolean::class.java) ?: false
            val workStatus = snapshot.child("workStatus").getValue(String::class.java)

            Log.d("WorkPaymentDebug", "📊 Checking work payment - Order: $orderId, isApproved: $isApproved, WorkStatus: $workStatus")

            // This check runs before the message's action is looked at, so approved or delivered
            // work shows green even when the action is reject. A missing approved flag counts as
            // false.
            if (isApproved || workStatus == "delivered") {
                Log.d("WorkPaymentDebug", "✅ WORK APPROVED - Hiding buttons for: $orderId")
                holder.hideButtons()
                holder.descTv.text = holder.currentMessage?.messageText.toString()
                holder.descTv.setTextColor(Color.GREEN)
                holder.amountTv.setTextColor(Color.GREEN)
            } else {
                if (holder.currentMessage?.action == "reject") {
                    Log.d("WorkPaymentDebug", "❌ WORK REJECTED VIA ACTION - Hiding buttons for: $orderId")
                    holder.hideButtons()
                    holder.descTv.text = "${holder.currentMessage?.messageText} Rejected"
                    holder.descTv.setTextColor(Color.RED)
                    holder.amountTv.setTextColor(Color.RED)
                } else {
                    Log.d("WorkPaymentDebug", "⏳ Work not processed yet for: $orderId")
                    holder.buttonsLayout.visibility = View.VISIBLE
                    holder.descTv.text = "📦 Work Submitted: ${holder.currentMessage?.messageText}"
                    holder.descTv.setTextColor(Color.BLUE)
                    holder.amountTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.green))
                }
            }
        } else {
            Log.d("WorkPaymentDebug", "❌ No payment record found for order: $orderId")
            // With no record, the text and colours stay as they are; the buttons are shown unless
            // the message action is reject.
            if (holder.currentMessage?.action != "reject") {
                holder.buttonsLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("WorkPaymentDebug", "❌ Work payment status error: ${error.message}")
        if (holder.currentMessage?.action != "reject") {
            holder.buttonsLayout.visibility = View.VISIBLE
        }
    }
}
