/*
 * Binds each MyCampaign into a row inflated from item_pending_influencer and wires a tap to the
 * optional onItemClick callback. The adapter keeps the caller's mutable list by reference rather
 * than a copy, so any outside change to that list must be followed by a notify call. updateList is
 * the in-class way to do this. Blank title, payout, category and status fields are shown as
 * placeholder text. The currency code picks both the payout symbol and the badge colour.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class MyCampaignAdapter(
    private val campaignList: MutableList<MyCampaign>,
    private val onItemClick: ((MyCampaign) -> Unit)? = null
) : RecyclerView.Adapter<MyCampaignAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val campaignTitle: TextView = itemView.findViewById(R.id.campaignTitle)
        val campaignPayout: TextView = itemView.findViewById(R.id.campaignPayout)
        val campaignStatus: TextView = itemView.findViewById(R.id.campaignStatus)
        val campaignCategory: TextView = itemView.findViewById(R.id.campaignCategory)
        val currencyBadge: TextView = itemView.findViewById(R.id.currencyBadge)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pending_influencer, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val campaign = campaignList[position]

        // The listener is reassigned on every bind so a recycled row reports the campaign now at
        // its position; when onItemClick is null, a tap does nothing.
        holder.itemView.setOnClickListener { onItemClick?.invoke(campaign) }

        holder.campaignTitle.text = campaign.campaignTitle.takeIf { it.isNotBlank() } ?: "Untitled Campaign"
        // Only the exact code "USD" gets a dollar sign and any other value gets the rupee sign, so
        // currency "USD" with blank payout shows "Payout: $0".
        val currencySymbol = if (campaign.currency == "USD") "$" else "\u20B9"
        holder.campaignPayout.text = "Payout: $currencySymbol${campaign.payout.takeIf { it.isNotBlank() } ?: "0"}"
        holder.campaignCategory.text = campaign.category.takeIf { it.isNotBlank() } ?: "General"
        holder.campaignStatus.text = "Status: ${campaign.status.takeIf { it.isNotBlank() } ?: "pending"}"

        // Visibility is set on every bind so a recycled row always shows the badge, whose text is
        // the raw currency code.
        holder.currencyBadge.visibility = View.VISIBLE
        holder.currencyBadge.text = campaign.currency
        holder.currencyBadge.setBackgroundColor(
            ContextCompat.getColor(
                holder.itemView.context,
                if (campaign.currency == "USD") R.color.usd_blue else R.color.inr_green
            )
        )
    }

    override fun getItemCount(): Int = campaignList.size

    /**
     * Fills the shared list in place rather than swapping references, because the adapter and its
     * owner both read the same list object, then redraws every row.
     */
    fun updateList(newList: List<MyCampaign>) {
        campaignList.clear()
        campaignList.addAll(newList)
        notifyDataSetChanged()
    }
}
