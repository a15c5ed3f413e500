/*
 * Handles the single read behind the Refresh action. With a stored store it hides the loader, puts
 * the fragment in update mode and refills the form. With no node, or on a failed read, it only
 * hides the loader and tells the user.
 */
package com.dalrovan.c

import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Menu "Refresh": fills the form again from the stored "Stores/<uid>" node.
 */
class RefreshStoreListener(private val fragment: CreateStoreFragment) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        // The read can finish after the fragment has left the screen; returning early keeps
        // requireContext from throwing on a detached fragment.
        if (!fragment.isAdded) return
        fragment.hideLoaderDialog()
        if (snapshot.exists()) {
            fragment.isUpdateMode = true
            fragment.populateStoreData(snapshot)
            Toast.makeText(fragment.requireContext(), "Store refreshed", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(fragment.requireContext(), "No saved store yet", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCancelled(error: DatabaseError) {
        // Same detached-fragment guard as in onDataChange, for a failed read.
        if (!fragment.isAdded) return
        fragment.hideLoaderDialog()
        Toast.makeText(fragment.requireContext(), "Refresh failed: ${error.message}", Toast.LENGTH_SHORT).show()
    }
}
