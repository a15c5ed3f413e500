/*
 * Waits for a draft message's payment record to reach completed. It then updates that draft
 * through the adapter, asks the adapter to remove this listener and shows a success toast. A
 * failed read also removes the listener, with no toast.
 */
package com.dalrovan.c

import android.util.Log
import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class PaymentSuccessListener(
    private val messageId: String,
    private val adapter: ChatAdapter
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        for (paymentSnapshot in snapshot.children) {
            val paymentMessageId = paymentSnapshot.child("messageId").getValue(String::class.java)
            val paymentStatus = paymentSnapshot.child("status").getValue(String::class.java)

            // Records for other messages are skipped. A matching record that is not yet completed
            // lets the scan go on to later records.
            if (paymentMessageId != messageId) continue

            if (paymentStatus == "completed") {
                Log.d("PaymentListener", "Payment completed for message: $messageId")
                adapter.updateDraftUIAfterPayment(messageId)
                adapter.removePaymentListener(messageId)
                // The toast is shown only while chatFragment has a context.
                adapter.chatFragment.context?.let { context ->
                    Toast.makeText(
                        context,
                        "Payment successful! Draft accepted.",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                break
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("PaymentListener", "Failed: ${error.message}")
        adapter.removePaymentListener(messageId)
    }
}
