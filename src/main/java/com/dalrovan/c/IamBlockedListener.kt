/*
 * Turns a Firebase read into a yes/no callback, true when the node exists.
 */
package com.dalrovan.c

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class IamBlockedListener(
    private val callback: (Boolean) -> Unit
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) = callback(snapshot.exists())
    /**
     * A cancelled read reports false, like a missing node.
     */
    override fun onCancelled(error: DatabaseError) = callback(false)
}
