/*
 * Binds each Campaign of a shared list into one row. The fragment owns the list, the expiry rule
 * and what Apply does, while this class only formats the fields and wires the button.
 */
package com.dalrovan.c

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalrovan.c.databinding.ItemCampaignBinding

/**
 * Rows of one category's campaigns for influencers (CampaignCategoryFragment): the brand's name,
 * id and avatar, the campaign, its platforms and applied count, an expired mark by [isExpired] (the
 * fragment's rule) and an Apply button that calls [onApply]. The list is the fragment's own, so its
 * notify calls refresh the rows.
 */
class CampaignAdapter(
    private val context: Context,
    private val campaignList: MutableList<Campaign>,
    private val isExpired: (String) -> Boolean,
    private val onApply: (Campaign) -> Unit
) : RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder>() {

    inner class CampaignViewHolder(val binding: ItemCampaignBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        val binding = ItemCampaignBinding.inflate(LayoutInflater.from(context), parent, false)
        return CampaignViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        val campaign = campaignList[position]
        with(holder.binding) {
            userName.text = campaign.userName
            userCustomUid.text = campaign.userCustomUid
            // A timestamp of 0 or less leaves the line blank; otherwise it shows a relative string
            // such as "5 minutes ago", rounded to whole minutes.
            tvPostedTime.text = if (campaign.timestamp > 0) {
                DateUtils.getRelativeTimeSpanString(campaign.timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
            } else ""
            campaignTitle.text = campaign.title
            campaignDescription.text = campaign.description
            // Only "USD" gets $; any other code, including an empty one, shows ₹. A payout of 500
            // in USD reads "Payout: $500".
            val currencySymbol = if (campaign.currency == "USD") "$" else "₹"
            campaignPayout.text = "Payout: $currencySymbol${campaign.payout}"
            campaignDates.text = "${campaign.startDate} - ${campaign.endDate}"
            tvAppliedCount.text = "Applied: ${campaign.appliedCount}"
            tvPlatforms.text = "Platforms: ${campaign.platforms.joinToString(", ")}"

            // Decided by the fragment's isExpired on the end date string, and evaluated again at
            // every bind.
            tvExpired.visibility = if (isExpired(campaign.endDate)) View.VISIBLE else View.GONE
            btnViewApplications.text = "Apply"
            // Replaced on every bind because holders are recycled, so the click applies to the
            // campaign shown now.
            btnViewApplications.setOnClickListener { onApply(campaign) }

            Glide.with(context)
                .load(campaign.userProfileImage.ifEmpty { null })
                .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
                .error(R.drawable._400506_account_avatar_contact_people_profile_icon)
                .circleCrop()
                .into(profileImage)
        }
    }

    override fun getItemCount(): Int = campaignList.size
}
