/*
 * Shows influencer applications in a RecyclerView, one row per list entry, each with a name,
 * completed campaign count, rating and profile picture. Tapping a row first writes a visited
 * status for that influencer under the given campaign in the Realtime Database, then opens the
 * influencer profile screen with the user ID. The database write runs asynchronously and its
 * result is only logged, so navigation does not wait for it or depend on its success.
 */
package com.dalrovan.c

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase

/**
 * The adapter reads influencerList by index but does not change it, so callers who edit the list
 * must notify the adapter themselves.
 */
class ApplicationAdapter(
    private val context: Context,
    private val influencerList: MutableList<InfluencerApplication>,
    private val campaignId: String? = null // Optional; null when no campaign is known
) : RecyclerView.Adapter<ApplicationAdapter.ApplicationViewHolder>() {

    private val auth = FirebaseAuth.getInstance()
    private val database = FirebaseDatabase.getInstance().reference

    inner class ApplicationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplicationViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_application, parent, false)
        return ApplicationViewHolder(view)
    }

    /**
     * Rows are looked up with findViewById on every bind, because the view holder keeps no view
     * references.
     */
    override fun onBindViewHolder(holder: ApplicationViewHolder, position: Int) {
        val application = influencerList[position]

        val userName = holder.itemView.findViewById<TextView>(R.id.userName)
        val completedCampaignsText = holder.itemView.findViewById<TextView>(R.id.completedCampaigns)
        val ratingBar = holder.itemView.findViewById<RatingBar>(R.id.userRatingBar)
        val ratingText = holder.itemView.findViewById<TextView>(R.id.ratingText)
        val profileImage = holder.itemView.findViewById<ImageView>(R.id.profileImage)

        userName.text = application.username
        completedCampaignsText.text = "Completed campaigns: ${application.completedCampaigns}"
        ratingBar.rating = application.rating
        // One decimal place is shown, e.g. a rating of 4.0 shows as 4.0; the default locale
        // decides the decimal separator.
        ratingText.text = "%.1f".format(application.rating)
        
        Glide.with(context)
            .load(application.profileImage)
            .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
            .into(profileImage)

        // The status write starts before navigation; if navigation throws, the exception is
        // printed and the write, already issued, is not undone.
        holder.itemView.setOnClickListener {
            // Update status to "visited" when the influencer profile is opened
            try {
                updateStatusToVisited(application.userId)
                
                val bundle = Bundle().apply {
                    putString("userId", application.userId)
                }
                Navigation.findNavController(holder.itemView)
                    .navigate(R.id.action_campaignApplicationsFragment_to_influencerProfileFragment, bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Writes status and visitedAt together under userCampaigns/influencerUserId/campaignId,
     * leaving other children of that node in place; a repeat tap overwrites visitedAt with the
     * newer time.
     */
    private fun updateStatusToVisited(influencerUserId: String?) {
        // Only update if campaignId is available
        if (campaignId == null || influencerUserId == null) {
            return
        }
        
        val updates = mapOf(
            "status" to "visited",
            "visitedAt" to System.currentTimeMillis()
        )
        
        database.child("userCampaigns")
            .child(influencerUserId)
            .child(campaignId)
            .updateChildren(updates)
            .addOnSuccessListener {
                Log.d("StatusUpdate", "Status updated to visited for user: $influencerUserId")
            }
            .addOnFailureListener { e ->
                Log.e("StatusUpdate", "Failed to update status: ${e.message}")
            }
    }

    override fun getItemCount(): Int {
        return influencerList.size
    }
}
