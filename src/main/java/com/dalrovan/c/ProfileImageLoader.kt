/*
 * Shows the signed-in user's profile picture in an ImageView and keeps it current. It first sets a
 * default avatar, then reads users/<uid>/profileImage once from the Realtime Database, and
 * registers a callback with ProfileImageSyncManager that reloads the picture when a URL arrives
 * for the same uid. The object keeps one shared set of weakly held views, so a given view is set
 * up only once until clear() empties the set.
 */
package com.dalrovan.c

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.lang.ref.WeakReference

object ProfileImageLoader {
    /**
     * Holds WeakReference wrappers, which compare by identity, so duplicates are caught by
     * comparing the referents in loadProfileImageWithRealtimeSync rather than by the set itself.
     */
    private val addedViews = mutableSetOf<WeakReference<ImageView>>()

    fun loadProfileImageWithRealtimeSync(context: Context, imageView: ImageView) {
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        val userId = firebaseUser?.uid
        // Nothing happens when no user is signed in or when this exact view is already tracked, so
        // repeated calls for one view do not add more listeners.
        if (userId != null &&
            !(addedViews.any { it.get() == imageView })) {
            val viewRef = WeakReference(imageView)
            val contextRef = WeakReference(context)
            addedViews.add(viewRef)
            // Set avatar instantly
            imageView.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
            val userRef = FirebaseDatabase.getInstance().getReference("users").child(userId)
            userRef.child("profileImage").addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val imageUrl = snapshot.getValue(String::class.java)
                    // A null or empty value leaves the default avatar in place; onCancelled also
                    // does nothing, so a failed read keeps the default.
                    if (!imageUrl.isNullOrEmpty()) {
                        Glide.with(context)
                            .load(imageUrl)
                            .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
                            .error(R.drawable._400506_account_avatar_contact_people_profile_icon)
                            .into(imageView)
                    }
                }
                override fun onCancelled(error: DatabaseError) {}
            })
            // Listen for real-time updates
            ProfileImageSyncManager.addListener { uid, url ->
                if (uid == userId) {
                    // The lookup succeeds only while this same WeakReference object is still in
                    // the set, so after clear() the callback stops updating the view. Both the
                    // view and the context are held weakly, so an object that has been collected
                    // is skipped.
                    val view = addedViews.find { it === viewRef }?.get()
                    val ctx = contextRef.get()
                    if (view != null && ctx != null) {
                        Glide.with(ctx)
                            .load(url)
                            .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
                            .error(R.drawable._400506_account_avatar_contact_people_profile_icon)
                            .into(view)
                    }
                }
            }
        }
    }
    // Forgets all tracked image views
    fun clear() {
        // Once the set is empty, the callbacks registered earlier find no match and stop updating,
        // and the same views can be registered again, each time with a new sync callback.
        addedViews.clear()
    }
}
