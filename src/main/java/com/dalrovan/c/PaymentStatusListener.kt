/*
 * Combines approval reads across several work messages: the instances share one counter and one
 * flag, and the callback fires once, after the last read, with true if any message was approved.
 */
package com.dalrovan.c

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlin.jvm.internal.Ref

class PaymentStatusListener(
    private val checkedCount: Ref.IntRef,
    private val hasApprovedWork: Ref.BooleanRef,
    private val workMessages: List<Message>,
    private val callback: (Boolean) -> Unit
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // Each read counts whether or not it approves; with three messages, the third arrival
        // reports.
        checkedCount.element++
        val isApproved = snapshot.child("approved").getValue(Boolean::class.java)
            ?: snapshot.child("Approved").getValue(Boolean::class.java)
            ?: false
        if (isApproved) hasApprovedWork.element = true
        // Report only once every work message has been checked
        if (checkedCount.element == workMessages.size) {
            callback(hasApprovedWork.element)
        }
    }
    /**
     * A failed read still counts, so one error cannot hold back the result.
     */
    override fun onCancelled(error: DatabaseError) {
        checkedCount.element++
        if (checkedCount.element == workMessages.size) {
            callback(hasApprovedWork.element)
        }
    }
}
