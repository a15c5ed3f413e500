package com.dalrovan.c

import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Reads the whole "Stores" node and runs [onSuccess] only when no other store already uses
 * [storeName] (ignoring case). The store of [excludeUserId] is skipped, so renaming one's own store
 * to its current name is not a clash.
 */
class CheckAndCreateStoreListener(
    private val storeName: String,
    private val excludeUserId: String?,
    private val fragment: CreateStoreFragment,
    private val onSuccess: () -> Unit
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        if (!fragment.isAdded) return
        val taken = snapshot.children.any { store ->
            store.key != excludeUserId &&
                store.child("storeName").getValue(String::class.java)?.trim()?.equals(storeName, ignoreCase = true) == true
        }
        if (taken) {
            fragment.hideLoaderDialog()
            Toast.makeText(fragment.requireContext(), "Store name \"$storeName\" is already taken", Toast.LENGTH_SHORT).show()
        } else {
            onSuccess()
        }
    }

    override fun onCancelled(error: DatabaseError) {
        if (!fragment.isAdded) return
        fragment.hideLoaderDialog()
        Toast.makeText(fragment.requireContext(), "Failed to check store name: ${error.message}", Toast.LENGTH_SHORT).show()
    }
}
