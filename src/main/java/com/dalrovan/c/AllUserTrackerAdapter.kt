/*
 * Binds a list of User records to rows of item_admin_all_user_tracker. Each row shows the name,
 * email, both ids, a circular profile picture and an active-today dot, and row taps go to the
 * onItemClick callback. updateList replaces the whole list and redraws every row. RecyclerView
 * reuses holders, so each bind sets every view in both branches of each condition, and nothing
 * carries over from a previous user.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * userList is a var so updateList can swap it, and onItemClick receives the User of the tapped
 * row.
 */
class AllUserTrackerAdapter(
    private var userList: List<User>,
    private val onItemClick: (User) -> Unit
) : RecyclerView.Adapter<AllUserTrackerAdapter.UserViewHolder>() {

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivProfileImage: ImageView = itemView.findViewById(R.id.ivProfileImage)
        val tvUsername: TextView = itemView.findViewById(R.id.tvUsername)
        val tvEmail: TextView = itemView.findViewById(R.id.tvEmail)
        val tvCustomUid: TextView = itemView.findViewById(R.id.tvCustomUid)
        val tvFirebaseUid: TextView = itemView.findViewById(R.id.tvFirebaseUid)
        val viewStatus: View = itemView.findViewById(R.id.viewStatus)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_admin_all_user_tracker, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // A null username or email shows a fallback label. A firebaseUid longer than 20 characters
        // is cut, e.g. a 28-character id shows its first 20 characters plus "...", while one of 20
        // or fewer shows in full.
        val user = userList[position]

        // Username
        holder.tvUsername.text = user.username ?: "Unknown User"

        // Email
        holder.tvEmail.text = user.email ?: "No email"

        // Custom UID
        holder.tvCustomUid.text = if (user.customUid.isNullOrEmpty()) "UID: Not set" else "UID: ${user.customUid}"

        // Firebase UID
        holder.tvFirebaseUid.text =
            if (user.firebaseUid.length > 20)
                "Firebase: ${user.firebaseUid.substring(0, 20)}..."
            else
                "Firebase: ${user.firebaseUid}"

        // Profile Image
        if (!user.profileImageUrl.isNullOrEmpty()) {
            // Glide loads the URL into the reused ImageView, shows the default avatar until the
            // image arrives and crops the result to a circle.
            Glide.with(holder.itemView.context)
                .load(user.profileImageUrl)
                .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
                .transform(CircleCrop())
                .into(holder.ivProfileImage)
        } else {
            // Setting the default avatar here stops a reused row from keeping the previous user's
            // picture.
            holder.ivProfileImage.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
        }

        // 🟢 Active / Inactive Status
        if (user.isActiveToday) {
            holder.viewStatus.setBackgroundResource(R.drawable.circle_green_icon) // Active
            // Alpha is reset to full because the inactive branch lowers it and holders are reused.
            holder.viewStatus.alpha = 1f
        } else {
            holder.viewStatus.setBackgroundResource(R.drawable.circle_gray_icon)
            // mutate() gives this view its own drawable state, so the gray tint does not change
            // other views that use the same drawable resource.
            holder.viewStatus.background?.mutate()?.setTint(
                ContextCompat.getColor(holder.itemView.context, android.R.color.darker_gray)
            )
            holder.viewStatus.alpha = 0.5f // একটু fade effect
        }

        // Item click
        holder.itemView.setOnClickListener {
            // The click lambda is set again on every bind so it captures the user at the current
            // position.
            onItemClick(user)
        }
    }

    override fun getItemCount(): Int = userList.size

    fun updateList(newList: List<User>) {
        // Copies newList, so later changes to the caller's list do not reach the adapter until
        // updateList is called again.
        userList = newList.toMutableList()
        notifyDataSetChanged()
    }
}
