/*
 * Shows campaigns as admin rows and passes delete taps back to the caller through onDeleteClick.
 * The list is given at construction and swapped by updateList, which redraws all rows. Each bind
 * sets text with fallbacks and picks a status badge drawable and text colour. It shows the delete
 * icon only when isExpired holds and the sponsored label only when sponsored is true.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CampaignsHorizontalAdapter(
    private var campaignList: List<AdvertiseCampaign>,
    private val onDeleteClick: (AdvertiseCampaign) -> Unit
) : RecyclerView.Adapter<CampaignsHorizontalAdapter.CampaignViewHolder>() {

    /**
     * This is a nested class with no adapter reference, and it caches each row's views once.
     */
    class CampaignViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvStoreName: TextView = itemView.findViewById(R.id.tvStoreName)
        val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
        val tvDailyBudget: TextView = itemView.findViewById(R.id.tvDailyBudget)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvTimeLeft: TextView = itemView.findViewById(R.id.tvTimeLeft)
        val progressBarCampaign: ProgressBar = itemView.findViewById(R.id.progressBarCampaign)
        val ivDelete: ImageView = itemView.findViewById(R.id.ivDelete)
        val tvSponsored: TextView = itemView.findViewById(R.id.tvSponsored)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_admin_user_advertisement, parent, false)
        return CampaignViewHolder(view)
    }

    override fun getItemCount(): Int = campaignList.size

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        // There is no bounds check here, so position must be below campaignList.size.
        val campaign = campaignList[position]

        // Basic info
        holder.tvStoreName.text = campaign.storeName ?: "Unknown Store"
        // A null description leaves the text blank.
        holder.tvDescription.text = campaign.description ?: ""

        // Currency & Daily Budget
        val currencySymbol = when (campaign.currency?.uppercase()) {
            "INR" -> "₹"
            else -> "$"
        }
        // For example, 20.0 with "USD" shows "$20.00/day". Only "INR" gets "₹", and a null budget
        // shows as 0.00.
        holder.tvDailyBudget.text = "$currencySymbol${String.format("%.2f", campaign.dailyBudget ?: 0.0)}/day"

        // Status
        val status = campaign.status ?: "unknown"
        // The displayed text is uppercased, while matching uses lowercase, so any casing of
        // "expired" picks the expire badge.
        holder.tvStatus.text = status.uppercase()

        // Status badge color
        when (status.lowercase()) {
            "active" -> {
                // Every branch sets both the background and the text colour, so a recycled row
                // never keeps the previous status's style.
                holder.tvStatus.setBackgroundResource(R.drawable.active_badge)
                holder.tvStatus.setTextColor(holder.itemView.context.getColor(android.R.color.white))
            }
            "expired" -> {
                holder.tvStatus.setBackgroundResource(R.drawable.expire)
                holder.tvStatus.setTextColor(holder.itemView.context.getColor(android.R.color.white))
            }
            else -> {
                // Null (shown as "UNKNOWN") and every status other than active or expired get this
                // badge with black text.
                holder.tvStatus.setBackgroundResource(R.drawable.status_red_bg)
                holder.tvStatus.setTextColor(holder.itemView.context.getColor(android.R.color.black))
            }
        }

        // Time left & progress
        holder.tvTimeLeft.text = campaign.timeLeft
        holder.progressBarCampaign.progress = campaign.progress

        // Delete button - show only for expired campaigns
        if (campaign.isExpired) {
            holder.ivDelete.visibility = View.VISIBLE
            // The lambda captures this bind's campaign, so each rebind replaces the listener with
            // one for the current row.
            holder.ivDelete.setOnClickListener {
                onDeleteClick(campaign)
            }
        } else {
            // A listener from an earlier bind may stay attached, but a GONE view receives no taps.
            holder.ivDelete.visibility = View.GONE
        }

        // Sponsored label
        if (campaign.sponsored == true) {
            // A null or false sponsored value hides the label.
            holder.tvSponsored.visibility = View.VISIBLE
        } else {
            holder.tvSponsored.visibility = View.GONE
        }
    }

    fun updateList(newList: List<AdvertiseCampaign>) {
        // The adapter keeps its own copy of the list.
        campaignList = newList.toMutableList()
        notifyDataSetChanged()
    }
}
