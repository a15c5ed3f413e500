/*
 * Checks one payment record, looked up by its order id, before received work is approved. If the
 * record exists and is completed, from the message's sender and has work submitted,
 * holder.approveWork runs. If it exists but fails any of these tests,
 * holder.showPaymentStatusDialog shows its actual values. If it does not exist, the not-found
 * dialog appears. The loader is hidden first on each path.
 */
package com.dalrovan.c

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class OrderIdPaymentListener(
    private val holder: ChatAdapter.ReceivedWorkViewHolder,
    private val message: Message,
    private val adapter: ChatAdapter,
    private val orderId: String
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        // The snapshot is the record itself, not a list, so exists() tells a missing order apart
        // from one that fails the checks.
        if (snapshot.exists()) {
            val status = snapshot.child("status").let { holder.safeGetString(it) }
            val influencerId = snapshot.child("influencerId").let { holder.safeGetString(it) }
            val workStatus = snapshot.child("workStatus").let { holder.safeGetString(it) }
            // These elvis defaults apply only when holder.safeGetString returns null.
            val paymentGateway = snapshot.child("paymentGateway").let { holder.safeGetString(it) } ?: "paypal"
            val amount = snapshot.child("amount").let { holder.safeGetString(it) } ?: "0"
            val currency = snapshot.child("currency").let { holder.safeGetString(it) } ?: "USD"

            Log.d("PaymentDebug", "✅ ORDER ID PAYMENT FOUND:")
            Log.d("PaymentDebug", "   - Status: $status")
            Log.d("PaymentDebug", "   - Influencer: $influencerId")
            Log.d("PaymentDebug", "   - WorkStatus: $workStatus")
            Log.d("PaymentDebug", "   - Amount: $amount $currency")

            // Example: status "completed" with workStatus "approved" fails the last test, so it
            // reaches the status dialog and not approval.
            if (status == "completed" &&
                influencerId == message.senderId &&
                workStatus == "submitted") {

                adapter.hideLoaderDialog()
                holder.approveWork(orderId, message, paymentGateway, amount, currency)
            } else {
                adapter.hideLoaderDialog()
                holder.showPaymentStatusDialog(status, workStatus, amount, currency)
            }
        } else {
            adapter.hideLoaderDialog()
            Log.e("PaymentDebug", "❌ No payment found with orderId: $orderId")
            holder.showPaymentNotFoundDialog(message)
        }
    }

    /**
     * A failed read falls back to the influencer check rather than reporting no payment.
     */
    override fun onCancelled(error: DatabaseError) {
        adapter.hideLoaderDialog()
        Log.e("PaymentDebug", "❌ OrderId payment error: ${error.message}")
        holder.checkPaymentByInfluencer(message)
    }
}
