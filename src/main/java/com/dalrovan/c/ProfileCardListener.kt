/*
 * Reads each database value change as a String; a cancelled read is ignored.
 */
package com.dalrovan.c

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class ProfileCardListener : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        snapshot.getValue(String::class.java)
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
