/*
 * Shows each user as a RecyclerView row with profile image, IDs, a live reward-timer countdown and
 * one sub-row per campaign entry. Timer strings are parsed as UTC "yyyy-MM-dd HH:mm:ss" and
 * compared with the device clock. For an expired timer the row shows a delete icon that calls
 * UsersRepository and reports the outcome with a Toast. Countdown text is computed only when a row
 * is bound, so it stays frozen until refreshCountdowns is called, which re-binds every row that
 * holds a timer. ListAdapter with UserDiffCallback turns submitted lists into row updates.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class UsersAdapter(private val repository: UsersRepository) :
    ListAdapter<UserData, UsersAdapter.UserViewHolder>(UserDiffCallback()) {

    /**
     * Uses the same pattern and UTC zone that UsersRepository uses to format Long timestamps, so
     * its strings parse back to the same epoch millis and compare directly with
     * System.currentTimeMillis().
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_admin_user_offer, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = getItem(position)
        holder.bind(user)
    }

    /**
     * A string that fails to parse, such as "N/A", yields Long.MAX_VALUE and is treated as far in
     * the future: isExpired returns false and getCountdown shows a very large day count.
     */
    private fun parseTimestamp(timerStr: String): Long {
        return try {
            val date = dateFormat.parse(timerStr)
            date?.time ?: Long.MAX_VALUE
        } catch (e: Exception) {
            Long.MAX_VALUE
        }
    }

    private fun isExpired(timerStr: String): Boolean {
        // An empty string means no timer, so it never counts as expired and the delete icon stays
        // hidden.
        if (timerStr.isEmpty()) return false
        val timeLeft = parseTimestamp(timerStr) - System.currentTimeMillis()
        return timeLeft < 0
    }

    private fun getCountdown(timerStr: String): String {
        if (timerStr.isEmpty()) return "N/A"
        val timeLeft = parseTimestamp(timerStr) - System.currentTimeMillis()
        if (timeLeft <= 0) return "Expired"
        // Example: timeLeft = 90,061,000 ms gives days 1, hours 25 % 24 = 1, minutes 1501 % 60 = 1
        // and seconds 90061 % 60 = 1, so the result is "01 days 01:01:01".
        val days = timeLeft / (1000 * 60 * 60 * 24)
        val hours = (timeLeft / (1000 * 60 * 60)) % 24
        val minutes = (timeLeft / (1000 * 60)) % 60
        val seconds = (timeLeft / 1000) % 60
        return String.format("%02d days %02d:%02d:%02d", days, hours, minutes, seconds)
    }

    /**
     * Only rows with a non-empty reward timer or a non-empty CompletedCampaign/campaignCooldown
     * entry are notified. Each notified row runs onBindViewHolder again and recomputes its
     * countdown against the current clock. Rows without timers are left alone.
     */
    fun refreshCountdowns() {
        currentList.forEachIndexed { index, user ->
            if ((user.rewardTimerStr.isNotEmpty() ||
                        user.campaigns.any { (it.key.startsWith("CompletedCampaign") || it.key.startsWith("campaignCooldown")) && it.value.isNotEmpty() })
            ) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Declared inner so bind can reach the adapter's repository and its timer helpers.
     */
    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ivProfile: ImageView = view.findViewById(R.id.ivProfile)
        private val tvUsername: TextView = view.findViewById(R.id.tvUsername)
        private val tvUid: TextView = view.findViewById(R.id.tvUid)
        private val tvCustomUid: TextView = view.findViewById(R.id.tvCustomUid)
        private val tvRewardTimer: TextView = view.findViewById(R.id.tvRewardTimer)
        private val ivDeleteReward: ImageView = view.findViewById(R.id.ivDeleteReward)
        private val campaignsContainer: LinearLayout = view.findViewById(R.id.campaignsContainer)

        /**
         * Holders are recycled, so every view is set on each call. That includes both visibility
         * branches, the image and the rebuilt campaign list, so no state is left over from the
         * previous user.
         */
        fun bind(user: UserData) {
            tvUsername.text = user.username ?: "Unknown User"
            tvCustomUid.text = "Custom UID: ${user.customUid}"
            val maxUidLength = 20
            // Example: a 25-character uid is shown as its first 20 characters followed by "...".
            val displayUid =
                if (user.uid.length > maxUidLength) "${user.uid.substring(0, maxUidLength)}..." else user.uid
            tvUid.text = "UID: $displayUid"

            // Load profile image with Glide
            if (!user.profileImageUrl.isNullOrEmpty()) {
                Glide.with(itemView.context)
                    .load(user.profileImageUrl)
                    .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
                    .error(R.drawable._400506_account_avatar_contact_people_profile_icon)
                    .transform(CircleCrop())
                    .into(ivProfile)
            } else {
                // Cancels any Glide load still pending for this recycled ImageView, so a previous
                // user's image cannot replace the placeholder later.
                Glide.with(itemView.context).clear(ivProfile)
                ivProfile.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
            }

            // Reward Timer countdown
            tvRewardTimer.text = "Reward Timer: ${getCountdown(user.rewardTimerStr)}"
            ivDeleteReward.visibility = if (isExpired(user.rewardTimerStr)) View.VISIBLE else View.GONE
            // The click only asks the repository to delete the timer. The row is not changed here;
            // the Toast reports whether the database write succeeded.
            ivDeleteReward.setOnClickListener {
                repository.deleteTimer(user.uid, "rewardTimer")
                    .addOnSuccessListener {
                        Toast.makeText(itemView.context, "Reward Timer deleted", Toast.LENGTH_SHORT)
                            .show()
                    }
                    .addOnFailureListener {
                        Toast.makeText(
                            itemView.context,
                            "Failed to delete Reward Timer",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
            }

            // Campaigns
            campaignsContainer.removeAllViews()
            // The container is emptied just above, then refilled with one freshly inflated view
            // per campaign entry in the map's order.
            user.campaigns.forEach { (key, timerStr) ->
                val campaignView = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_admin_user_campaign_offer, campaignsContainer, false)
                val tvCampaign = campaignView.findViewById<TextView>(R.id.tvCampaign)
                val ivDeleteCampaign = campaignView.findViewById<ImageView>(R.id.ivDeleteCampaign)
                // Only keys with these prefixes are treated as timers with a countdown and a
                // delete icon. Other keys show their raw value.
                if (key.startsWith("CompletedCampaign") || key.startsWith("campaignCooldown")) {
                    tvCampaign.text = "$key: ${getCountdown(timerStr)}"
                    ivDeleteCampaign.visibility =
                        if (isExpired(timerStr)) View.VISIBLE else View.GONE
                    ivDeleteCampaign.setOnClickListener {
                        repository.deleteCampaignTimer(user.uid, key)
                            .addOnSuccessListener {
                                // Example: the key "CompletedCampaign3" gives "CompletedCampaign3
                                // deleted, offer3 set to false". This matches the offer key that
                                // deleteCampaignTimer writes.
                                val successMessage = if (key.startsWith("CompletedCampaign")) {
                                    "$key deleted, offer${key.removePrefix("CompletedCampaign")} set to false"
                                } else {
                                    "$key deleted"
                                }
                                Toast.makeText(itemView.context, successMessage, Toast.LENGTH_SHORT)
                                    .show()
                            }
                            .addOnFailureListener {
                                Toast.makeText(
                                    itemView.context,
                                    "Failed to delete $key",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                    }
                } else {
                    // Non-timer entries show the string the repository produced, such as "true" or
                    // "false" for boolean offer flags.
                    tvCampaign.text = "$key: $timerStr"
                    ivDeleteCampaign.visibility = View.GONE
                }
                campaignsContainer.addView(campaignView)
            }
        }
    }

    /**
     * Rows are matched by uid. Whether a matched row re-binds depends on the equals that UserData
     * defines.
     */
    class UserDiffCallback : DiffUtil.ItemCallback<UserData>() {
        override fun areItemsTheSame(oldItem: UserData, newItem: UserData): Boolean {
            return oldItem.uid == newItem.uid
        }

        override fun areContentsTheSame(oldItem: UserData, newItem: UserData): Boolean {
            return oldItem == newItem
        }
    }
}
