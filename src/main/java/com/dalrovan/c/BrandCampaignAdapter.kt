/*
 * Shows a mixed list of BrandCampaign, Trade and Offer items in one RecyclerView card layout,
 * picking each card's text by the item's runtime type. onCreateViewHolder inflates
 * item_brand_my_campaign, and onBindViewHolder passes the item at that position to
 * CampaignViewHolder.bind. bind fills the card and wires both buttons so they call the
 * constructor's callbacks with that item. updateList swaps the whole list and redraws every row.
 * formatDate turns epoch-millisecond values into readable text for the Trade and Offer branches.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The list is typed as Any, so callers may mix item types, and the callbacks receive the item as
 * Any; the caller must check its type before using it.
 */
class BrandCampaignAdapter(
    private var campaignList: List<Any>,
    private val onViewApplicationsClick: (Any) -> Unit,
    private val onDeleteClick: (Any) -> Unit
) : RecyclerView.Adapter<BrandCampaignAdapter.CampaignViewHolder>() {

    /**
     * Looks up each child view once per inflated row, and the holder reuses those references every
     * time it is rebound. It is inner so bind can reach the adapter's callbacks and formatDate.
     */
    inner class CampaignViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val campaignTitle: TextView = itemView.findViewById(R.id.campaignTitle)
        val campaignDescription: TextView = itemView.findViewById(R.id.campaignDescription)
        val campaignPayout: TextView = itemView.findViewById(R.id.campaignPayout)
        val campaignDates: TextView = itemView.findViewById(R.id.campaignDates)
        val tvAppliedCount: TextView = itemView.findViewById(R.id.tvAppliedCount)
        val campaignStatus: TextView = itemView.findViewById(R.id.campaignStatus)
        val btnViewApplications: Button = itemView.findViewById(R.id.btnViewApplications)
        val btnDelete: Button = itemView.findViewById(R.id.btnDelete)
        val currencyBadge: TextView = itemView.findViewById(R.id.currencyBadge)

        fun bind(item: Any) {
            when (item) {
                is BrandCampaign -> {
                    campaignTitle.text = item.title
                    campaignDescription.text = item.description
                    // Every currency other than the exact string "USD" gets the rupee sign,
                    // including an empty currency.
                    val currencySymbol = if (item.currency == "USD") "$" else "₹"
                    campaignPayout.text = "Payout: $currencySymbol${item.payout}"
                    campaignDates.text = "${item.startDate} - ${item.endDate}"
                    tvAppliedCount.text = "Applied: ${item.appliedCount}"

                    // Status text
                    val status = item.status.ifEmpty { "running" }
                    // An empty status shows as running; the text is trimmed and lowercased before
                    // its first letter is capitalised, so "  ACTIVE " becomes "Active".
                    campaignStatus.text = "Status: ${status.trim().lowercase().replaceFirstChar { it.uppercase() }}"

                    // View Applications visible
                    btnViewApplications.visibility = View.VISIBLE

                    // Currency badge
                    currencyBadge.visibility = View.VISIBLE
                    currencyBadge.text = item.currency
                    // The badge colour follows the same rule as the symbol: USD is blue and every
                    // other value is green.
                    currencyBadge.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, when (item.currency) {
                            "USD" -> R.color.usd_blue
                            else -> R.color.inr_green
                        })
                    )
                }
                is Trade -> {
                    campaignTitle.text = "Trade ${item.type.replaceFirstChar { it.uppercase() }}"
                    campaignDescription.text = "Accepted by: ${item.acceptedByUsername}"
                    val currencySymbol = if (item.currency == "USD") "$" else "₹"
                    // USD amounts keep two decimals while other currencies are cut to a whole
                    // number, so an amount of 1234.56 shows as $1234.56 in USD but ₹1234
                    // otherwise.
                    val formattedAmount = when (item.currency) {
                        "USD" -> String.format("%.2f", item.amount)
                        else -> item.amount.toInt().toString()
                    }
                    campaignPayout.text = "Amount: $currencySymbol$formattedAmount"
                    val createdAt = "Created: ${formatDate(item.createdAt)}"
                    // A completedAt of zero or less means the trade is not finished, so only the
                    // created date is shown.
                    val completedAt = if (item.completedAt > 0) "Completed: ${formatDate(item.completedAt)}" else ""
                    campaignDates.text = if (completedAt.isNotEmpty()) {
                        "$createdAt - $completedAt"
                    } else {
                        createdAt
                    }
                    tvAppliedCount.text = "Coin Qty: ${item.coinQty}"
                    // Unlike the campaign branch, this one neither trims nor lowercases, so
                    // "PENDING" stays "PENDING".
                    val status = item.status.replaceFirstChar { it.uppercase() }
                    campaignStatus.text = "Status: $status"
                    // Holders are recycled between item types, so each branch sets this visibility
                    // explicitly; otherwise a Trade row could keep the button from an earlier
                    // campaign.
                    btnViewApplications.visibility = View.GONE

                    currencyBadge.visibility = View.VISIBLE
                    currencyBadge.text = item.currency
                    currencyBadge.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, when (item.currency) {
                            "USD" -> R.color.usd_blue
                            else -> R.color.inr_green
                        })
                    )
                }
                is Offer -> {
                    campaignTitle.text = item.title
                    campaignDescription.text = item.description
                    val currencySymbol = if (item.currency == "USD") "$" else "₹"
                    val offerAmount = item.offerAmount
                    val listPrice = item.listAmount
                    campaignPayout.text = "Offer: $currencySymbol${offerAmount} (List: $currencySymbol${listPrice})"
                    // Expiry adds validityDays times the milliseconds in a day, so a validity of 7
                    // adds 604800000 ms to the timestamp.
                    campaignDates.text = "Created: ${formatDate(item.timestamp)} - Expires: ${formatDate(item.timestamp + item.validityDays * 86400000L)}"

                    tvAppliedCount.text = "Platform: ${item.platform}"
                    val status = item.status.replaceFirstChar { it.uppercase() }
                    campaignStatus.text = "Status: $status"
                    btnViewApplications.visibility = View.GONE

                    currencyBadge.visibility = View.VISIBLE
                    currencyBadge.text = item.currency
                    currencyBadge.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, when (item.currency) {
                            "USD" -> R.color.usd_blue
                            else -> R.color.inr_green
                        })
                    )
                }
            }

            // Click handlers
            btnViewApplications.setOnClickListener { onViewApplicationsClick(item) }
            // The listeners are set on every bind so they capture the current item rather than the
            // one a recycled holder showed before.
            btnDelete.setOnClickListener { onDeleteClick(item) }

            // Touch animation
            itemView.setOnTouchListener { view, event ->
                when (event.action) {
                    // Returning false leaves the event unconsumed, so normal click handling still
                    // runs after the shrink animation starts.
                    MotionEvent.ACTION_DOWN -> {
                        view.animate().scaleX(0.97f).scaleY(0.97f).setDuration(100).start()
                        false
                    }
                    // Cancel is handled too, so a row still scales back when the gesture is taken
                    // over, for example by scrolling.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
                        false
                    }
                    else -> false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_brand_my_campaign, parent, false)
        return CampaignViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        holder.bind(campaignList[position])
    }

    override fun getItemCount(): Int = campaignList.size

    fun updateList(newList: List<Any>) {
        // The new list replaces the old one by reference, and notifyDataSetChanged then makes
        // every visible row rebind.
        campaignList = newList
        notifyDataSetChanged()
    }

    private fun formatDate(timestamp: Long): String {
        // Zero is treated as an unset time and shown as N/A instead of the 1970 epoch date.
        if (timestamp == 0L) return "N/A"
        // Locale.ENGLISH keeps month abbreviations in English whatever the device language is; the
        // time is shown in the device's default time zone.
        val sdf = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH)
        return sdf.format(Date(timestamp))
    }
}
