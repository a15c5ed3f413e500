/*
 * Shows a list of AdvertiseCampaign records as dashboard rows in a RecyclerView. updateList
 * replaces the adapter's copy of the list and asks for a full rebind. onBindViewHolder then fills
 * each row, substituting a placeholder wherever a value is missing. Each row gets a status label
 * and colour, currency-prefixed amounts with two decimals, day-and-month dates and a sponsored
 * marker. Every step writes a debug line under the "CampaignsAdapter" tag.
 */
package com.dalrovan.c

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CampaignsAdapter : RecyclerView.Adapter<CampaignsAdapter.ViewHolder>() {

    private var campaigns: List<AdvertiseCampaign> = emptyList()
    /**
     * A single formatter is shared by all binds, for example "05 Mar". Its locale is read once, so
     * a locale change after the adapter is built does not alter month names.
     */
    private val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())

    /**
     * Each row's views are looked up once per holder, so repeated binds skip findViewById.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvStoreName: TextView = itemView.findViewById(R.id.tvStoreName)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvDailyBudget: TextView = itemView.findViewById(R.id.tvDailyBudget)
        val tvDays: TextView = itemView.findViewById(R.id.tvDays)
        val tvTotalAmount: TextView = itemView.findViewById(R.id.tvTotalAmount)
        val tvTimeLeft: TextView = itemView.findViewById(R.id.tvTimeLeft)
        val progressBarCampaign: ProgressBar = itemView.findViewById(R.id.progressBarCampaign)
        val tvStartDate: TextView = itemView.findViewById(R.id.tvStartDate)
        val tvEndDate: TextView = itemView.findViewById(R.id.tvEndDate)
        val layoutSponsored: View = itemView.findViewById(R.id.layoutSponsored)
    }

    fun updateList(newList: List<AdvertiseCampaign>) {
        Log.d("CampaignsAdapter", "updateList called with ${newList.size} items")
        // Copying detaches the adapter from the caller's list, so later changes to that list do
        // not show until updateList is called again.
        campaigns = newList.toList()
        Log.d("CampaignsAdapter", "After update: ${campaigns.size} items")
        // This rebinds every visible row with no per-item animations.
        notifyDataSetChanged()
        Log.d("CampaignsAdapter", "notifyDataSetChanged called")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        Log.d("CampaignsAdapter", "onCreateViewHolder called")
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_advertisement_dashboard, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("CampaignsAdapter", "onBindViewHolder position: $position")

        // Check if position is valid
        if (position >= campaigns.size) {
            Log.e("CampaignsAdapter", "Position $position out of bounds (size: ${campaigns.size})")
            return
        }

        // Past the guard, this index is below campaigns.size.
        val campaign = campaigns[position]
        Log.d("CampaignsAdapter", "Binding campaign: ${campaign.storeName}, ID: ${campaign.campaignId}")

        val context = holder.itemView.context

        // Store name
        holder.tvStoreName.text = campaign.storeName ?: "Unnamed Store"

        // Status
        val status = campaign.status ?: "unknown"
        // Kotlin's uppercase and lowercase do not depend on the locale, so "Active" shows as
        // "ACTIVE" and matches the "active" branch below.
        holder.tvStatus.text = status.uppercase()

        // Status background color
        val statusColor = when (status.lowercase()) {
            "active" -> R.color.green
            "expired" -> R.color.red
            "completed" -> R.color.blue
            else -> R.color.grey_light
        }
        try {
            // getColor throws if the resource is missing. The catch only logs, so the row keeps
            // whatever background it had before.
            holder.tvStatus.setBackgroundColor(ContextCompat.getColor(context, statusColor))
        } catch (e: Exception) {
            Log.e("CampaignsAdapter", "Error setting status color", e)
        }

        // Currency
        val currencySymbol = when (campaign.currency?.uppercase()) {
            "INR" -> "₹"
            else -> "$"
        }

        // Daily Budget
        val dailyBudget = campaign.dailyBudget ?: 0.0
        // Only "INR", in any casing, gives "₹". A null or any other currency gives "$", so 12.5 in
        // "inr" shows as "₹12.50". The default locale's decimal separator applies.
        holder.tvDailyBudget.text = "$currencySymbol${"%.2f".format(dailyBudget)}"

        // Days
        val days = campaign.days ?: 0
        // A null days value shows as "0 days".
        holder.tvDays.text = "$days days"

        // Total Amount
        val totalAmount = campaign.totalAmount ?: 0.0
        // This uses the same symbol and two-decimal format as the daily budget.
        holder.tvTotalAmount.text = "$currencySymbol${"%.2f".format(totalAmount)}"

        // Time Left
        holder.tvTimeLeft.text = campaign.timeLeft

        // Progress
        holder.progressBarCampaign.progress = campaign.progress

        // Start & End date
        holder.tvStartDate.apply {
            // Times are epoch milliseconds, and only positive values count as set, so 0 shows "Not
            // started".
            text = if (campaign.startTime > 0) {
                "Started: ${dateFormat.format(Date(campaign.startTime))}"
            } else {
                "Not started"
            }
        }

        holder.tvEndDate.apply {
            // The end date follows the same rule, so an endTime of 0 shows "No end date".
            text = if (campaign.endTime > 0) {
                "Ends: ${dateFormat.format(Date(campaign.endTime))}"
            } else {
                "No end date"
            }
        }

        // Sponsored label
        holder.layoutSponsored.visibility = if (campaign.sponsored == true) View.VISIBLE else View.GONE

        Log.d("CampaignsAdapter", "onBindViewHolder completed for position $position")
    }

    /**
     * RecyclerView calls this often, so it logs frequently.
     */
    override fun getItemCount(): Int {
        val size = campaigns.size
        Log.d("CampaignsAdapter", "getItemCount: $size")
        return size
    }
}
