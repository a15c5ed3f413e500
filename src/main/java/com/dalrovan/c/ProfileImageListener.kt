/*
 * Loads a profile image URL from a database value into an ImageView with Glide, showing the avatar
 * placeholder while loading. It does nothing when the URL is missing or empty, the view is null,
 * or the fragment is not added.
 */
package com.dalrovan.c

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class ProfileImageListener(
    private val profileImage: ImageView?,
    private val taskFragment: TaskFragment
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        val imageUrl = snapshot.getValue(String::class.java).orEmpty()
        // isAdded is checked before requireContext, which throws when the fragment has no context.
        if (imageUrl.isNotEmpty() && profileImage != null && taskFragment.isAdded) {
            try {
                Glide.with(taskFragment.requireContext())
                    .load(imageUrl)
                    .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
                    .into(profileImage)
            } catch (_: Exception) {
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
