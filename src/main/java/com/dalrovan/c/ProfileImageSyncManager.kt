package com.dalrovan.c

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.concurrent.CopyOnWriteArrayList

object ProfileImageSyncManager {

    /**
     * A copy-on-write list lets callbacks be added while forEach is running in a database
     * callback.
     */
    private val listeners = CopyOnWriteArrayList<(String, String) -> Unit>()
    private var initialized = false
    private var imageListenerRef: DatabaseReference? = null
    private var imageListener: ValueEventListener? = null

    /**
     * Add a listener for profile image updates.
     * The callback will be triggered when the current user's profile image updates.
     */
    fun addListener(listener: (uid: String, imageUrl: String) -> Unit) {
        listeners.add(listener)

        // The database listener is attached once, on the first addListener after startup or after
        // clearListeners. Callbacks added later reuse it.
        if (!initialized) {
            startListening()
            initialized = true
        }
    }

    /**
     * Starts listening to Firebase DB for changes in profileImage field.
     * This uses one global listener, shared across the app.
     */
    private fun startListening() {
        // With no signed-in user this returns without attaching anything. The caller still sets
        // initialized, so later addListener calls won't retry until clearListeners.
        val currentUserId = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val dbRef = FirebaseDatabase.getInstance().getReference("Users").child(currentUserId)

        // Only the current user's profile image is observed.
        val imageRef = dbRef.child("profileImage")
        imageListenerRef = imageRef
        imageListener = imageRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val newImage = snapshot.getValue(String::class.java)
                // A null value, such as an absent or removed field, is not forwarded to callbacks.
                newImage?.let { imageUrl ->
                    // Notify all listeners
                    listeners.forEach { it(currentUserId, imageUrl) }
                }
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })
    }

    /**
     * Clears all listeners.
     */
    fun clearListeners() {
        // The database listener is removed and the callback list and the flag are reset. The next
        // addListener attaches another database listener.
        imageListener?.let { imageListenerRef?.removeEventListener(it) }
        imageListener = null
        imageListenerRef = null
        listeners.clear()
        initialized = false
    }
}
