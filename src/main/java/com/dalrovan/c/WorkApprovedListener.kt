/*
 * Reports whether a work entry is approved, passing true or false to the callback.
 */
package com.dalrovan.c

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class WorkApprovedListener(
    private val callback: (Boolean) -> Unit
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // The lowercase key is tried first, then the capitalized one, and absence on both means
        // not approved.
        val isWorkApproved = snapshot.child("approved").getValue(Boolean::class.java)
            ?: snapshot.child("Approved").getValue(Boolean::class.java)
            ?: false
        callback(isWorkApproved)
    }
    override fun onCancelled(error: DatabaseError) {
        // A cancelled read reports not approved.
        callback(false)
    }
}
