/*
 * Watches payment records for a draft. Once a record for this message id reads completed, it
 * updates the draft's row through the adapter and asks the adapter to drop this listener. A failed
 * read drops the listener too.
 */
package com.dalrovan.c

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class DraftStatusListener(
    private val messageId: String,
    private val adapter: ChatAdapter
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        for (paymentSnapshot in snapshot.children) {
            val paymentMessageId = paymentSnapshot.child("messageId").getValue(String::class.java)
            val paymentStatus = paymentSnapshot.child("status").getValue(String::class.java)

            // A record for this draft that is not yet completed does not stop the scan, so a later
            // completed record with the same messageId still triggers the update.
            if (paymentMessageId == messageId && paymentStatus == "completed") {
                Log.d("DraftStatusDebug", "✅ Payment completed for draft: $messageId")
                adapter.updateDraftUIAfterPayment(messageId)
                adapter.removePaymentListener(messageId)
                break
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("DraftStatusDebug", "❌ Draft status error: ${error.message}")
        adapter.removePaymentListener(messageId)
    }
}
