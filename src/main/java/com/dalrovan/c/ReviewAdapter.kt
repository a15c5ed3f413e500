/*
 * Binds each UserReview to an item_review row: the review text and rating come straight from the
 * item, while the name and round profile picture arrive later from a live Firebase listener on
 * users/<uid>. Each holder records the uid and listener it attached, and listenerMap keeps the
 * latest listener per uid. A rebind detaches the row's previous listener first, and
 * cleanupListeners detaches whatever the map still holds.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class ReviewAdapter(private val reviewList: List<UserReview>) :
    RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder>() {

    /**
     * Holds at most one listener per uid, so a later review by the same uid replaces the earlier
     * entry. Entries stay attached until their row is rebound or cleanupListeners runs.
     */
    private val listenerMap = mutableMapOf<String, ValueEventListener>()

    inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val username: TextView = itemView.findViewById(R.id.username)
        val reviewText: TextView = itemView.findViewById(R.id.reviewText)
        val ratingBar: RatingBar = itemView.findViewById(R.id.userRatingBar)
        val ratingText: TextView = itemView.findViewById(R.id.ratingText)
        val profileImage: ImageView = itemView.findViewById(R.id.profileImage)
        var boundUid: String? = null
        var boundListener: ValueEventListener? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_review, parent, false)
        return ReviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val review = reviewList[position]

        holder.reviewText.text = review.reviewText
        holder.ratingBar.rating = review.rating
        // Formats with one decimal in the default locale, so a rating of 3.5f shows as "3.5 ⭐".
        holder.ratingText.text = "%.1f ⭐".format(review.rating)

        val uid = review.uid
        val dbRef = FirebaseDatabase.getInstance().getReference("users").child(uid)

        // Detach the listener this row held for the review it showed before
        val oldUid = holder.boundUid
        val oldListener = holder.boundListener
        // The listener writes into this holder, so leaving the old one attached would let the
        // previous user's data overwrite the name and image now shown in this row.
        if (oldUid != null && oldListener != null) {
            FirebaseDatabase.getInstance().getReference("users").child(oldUid)
                .removeEventListener(oldListener)
            // Drops the map entry only while it is still this row's listener, so a newer listener
            // for the same uid stays tracked.
            if (listenerMap[oldUid] === oldListener) listenerMap.remove(oldUid)
        }

        // Remove any existing listener for this user to avoid duplicates
        listenerMap[uid]?.let {
            dbRef.removeEventListener(it)
        }

        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing username shows "Anonymous"; a missing image is passed to Glide as an
                // empty string.
                val username = snapshot.child("username").value?.toString() ?: "Anonymous"
                val imageUrl = snapshot.child("profileImage").value?.toString() ?: ""

                holder.username.text = username

                Glide.with(holder.itemView.context)
                    .load(imageUrl)
                    .circleCrop()
                    .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
                    .into(holder.profileImage)
            }

            // Only the name is reset; the image keeps whatever it showed before.
            override fun onCancelled(error: DatabaseError) {
                holder.username.text = "Anonymous"
            }
        }

        // Firebase reports the node's current value once and then again on every change, so the
        // row fills in after bind returns.
        dbRef.addValueEventListener(listener)

        // Save the listener so we can remove it later
        listenerMap[uid] = listener
        holder.boundUid = uid
        holder.boundListener = listener
    }

    override fun getItemCount(): Int = reviewList.size

    /**
     * Holders keep their boundUid and boundListener after this, so their next bind removes those
     * listeners again and finds no map entry to drop.
     */
    fun cleanupListeners() {
        val dbRef = FirebaseDatabase.getInstance().getReference("users")
        listenerMap.forEach { (uid, listener) ->
            dbRef.child(uid).removeEventListener(listener)
        }
        listenerMap.clear()
    }
}
