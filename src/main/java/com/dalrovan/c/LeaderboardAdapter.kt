/*
 * Shows each LeaderboardUser as an item_leader_board row with name, earnings prefixed by a dollar
 * or rupee sign, a rank taken from list position, and a circle-cropped profile image loaded by
 * Glide. Tapping the row opens the influencer profile with the user's uid, and tapping the image
 * opens ProfileBottomSheet. updateList and updateCurrency swap state and rebind every row.
 */
package com.dalrovan.c

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class LeaderboardAdapter(
    private val context: Context,
    private var userList: List<LeaderboardUser>,
    private var isUsdLeaderboard: Boolean = true // Default to USD
) : RecyclerView.Adapter<LeaderboardAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.userName)
        val tvEarning: TextView = itemView.findViewById(R.id.earningsText)
        val tvRank: TextView = itemView.findViewById(R.id.rankText)
        val ivProfile: ImageView = itemView.findViewById(R.id.profileImage)
        val leaderUser : LinearLayout = itemView.findViewById(R.id.leaderUser)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_leader_board, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = userList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = userList[position]
        holder.tvName.text = user.name

        // Set currency symbol based on selection
        val currencySymbol = if (isUsdLeaderboard) "$" else "₹"
        // The earning is printed as stored, with no grouping or decimals.
        holder.tvEarning.text = "Earnings: $currencySymbol${user.earning}"

        // Rank comes from position, not from the data, so the list must already be sorted;
        // position 0 shows "R.1".
        holder.tvRank.text = "R.${position + 1}"

        // Load profile image with Glide
        Glide.with(context)
            .load(user.profileImage)
            .circleCrop()
            .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
            .into(holder.ivProfile)

        // Click listeners are reset on every bind, so a recycled holder acts on the user it
        // currently shows.
        holder.leaderUser.setOnClickListener {
            val bundle = Bundle().apply {
                putString("userId", user.uid)
            }
            Navigation.findNavController(it).navigate(R.id.action_leaderBoardFragment_to_influencerProfileFragment, bundle)

        }
        holder.ivProfile.setOnClickListener {
            // The item view's context must be an AppCompatActivity or this cast throws.
            ProfileBottomSheet.newInstance(imageUrl = user.profileImage)
                .show((holder.itemView.context as AppCompatActivity).supportFragmentManager, "ProfileBottomSheet")
        }
    }

    // Update the leaderboard data with new list
    fun updateList(newList: List<LeaderboardUser>) {
        // Keeps the given list reference, so later changes to that list appear on the next bind.
        userList = newList
        notifyDataSetChanged()
    }

    // Update the currency type (USD/INR)
    fun updateCurrency(isUsd: Boolean) {
        isUsdLeaderboard = isUsd
        // Rebinding all rows changes the symbol at once, but the amounts stay the old currency's
        // until a new list arrives.
        notifyDataSetChanged()
    }
}
