/*
 * Decides from a set of payment records whether received work can be approved. onDataChange looks
 * for a record from the message's sender that is completed and has work submitted, then passes
 * that record's key and payment fields to holder.approveWork. With no match, or a failed read,
 * holder.showPaymentNotFoundDialog runs instead. On every path the loader dialog is hidden before
 * the holder is called.
 */
package com.dalrovan.c

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class BrandPaymentByMessageIdListener(
    private val holder: ChatAdapter.ReceivedWorkViewHolder,
    private val message: Message,
    private val adapter: ChatAdapter
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        Log.d("PaymentDebug", "📊 Brand payments found: ${snapshot.childrenCount}")

        var foundPayment = false
        var paymentOrderId = ""
        // Each scanned record overwrites these three. A field the matched record lacks reads as "",
        // so these initial values are never passed on.
        var paymentGateway = "paypal"
        var amount = "0"
        var currency = "USD"

        // The first matching record wins. Example: record A is from the sender but still
        // "pending", and record B is completed with workStatus "submitted". The loop passes A and
        // stops at B, so B's key and fields go to approveWork.
        for (paymentSnapshot in snapshot.children) {
            // A child with no key is skipped before any of its fields are read.
            val orderId = paymentSnapshot.key ?: continue
            val status = paymentSnapshot.child("status").let { holder.safeGetString(it) }
            val influencerId = paymentSnapshot.child("influencerId").let { holder.safeGetString(it) }
            val workStatus = paymentSnapshot.child("workStatus").let { holder.safeGetString(it) }
            paymentGateway = paymentSnapshot.child("paymentGateway").let { holder.safeGetString(it) }
            amount = paymentSnapshot.child("amount").let { holder.safeGetString(it) }
            currency = paymentSnapshot.child("currency").let { holder.safeGetString(it) }

            Log.d("PaymentDebug", "📄 Brand Payment: $orderId")
            Log.d("PaymentDebug", "   - Status: $status")
            Log.d("PaymentDebug", "   - Influencer: $influencerId")
            Log.d("PaymentDebug", "   - WorkStatus: $workStatus")
            Log.d("PaymentDebug", "   - Amount: $amount $currency")

            if (influencerId == message.senderId &&
                status == "completed" &&
                workStatus == "submitted") {

                Log.d("PaymentDebug", "✅ ✅ ✅ PERFECT MATCH FOUND!")
                foundPayment = true
                paymentOrderId = orderId
                break
            }
        }

        if (foundPayment) {
            adapter.hideLoaderDialog()
            holder.approveWork(paymentOrderId, message, paymentGateway, amount, currency)
        } else {
            adapter.hideLoaderDialog()
            Log.e("PaymentDebug", "❌ No payment found for this work")
            holder.showPaymentNotFoundDialog(message)
        }
    }

    override fun onCancelled(error: DatabaseError) {
        adapter.hideLoaderDialog()
        Log.e("PaymentDebug", "❌ Brand payments error: ${error.message}")
        holder.showPaymentNotFoundDialog(message)
    }
}
