/*
 * Renders a list of withdrawal requests as RecyclerView rows and lets the user cancel ones that
 * are still pending. The mutable list is read by getItemCount and onBindViewHolder, and only
 * updateList replaces it. Each bind turns the fields of one AdminWithdraw into display strings,
 * visibility states and a status colour on a recycled ViewHolder. A click on the cancel button
 * passes that row's item to the onCancel callback supplied by the caller.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyWithdrawAdapter(
    private var list: List<AdminWithdraw>,
    private val onCancel: (AdminWithdraw) -> Unit
) : RecyclerView.Adapter<MyWithdrawAdapter.ViewHolder>() {

    /**
     * Looks up every row view once per inflated layout, so binding only sets values; each id must
     * exist in item_withdraw_history, otherwise assigning a missing view to these non-null
     * properties fails when the holder is built.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.nameText)
        val amount: TextView = view.findViewById(R.id.amountText)
        val method: TextView = view.findViewById(R.id.methodText)
        val createdTime: TextView = view.findViewById(R.id.createdAt)
        val approvedTime: TextView = view.findViewById(R.id.approvedAt)
        val status: TextView = view.findViewById(R.id.statusText)
        val cancelBtn: Button = view.findViewById(R.id.cancelButton)
        val withdrawId: TextView = view.findViewById(R.id.withdrawId)

        val accountDetails: TextView = view.findViewById(R.id.accountDetails)

        // paymentInfo view
        val paymentInfo: TextView = view.findViewById(R.id.paymentInfo)

        val currencyInfo: TextView = view.findViewById(R.id.currencyInfo)

        val accountHolder: TextView = view.findViewById(R.id.accountHolder)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed so the row's layout params resolve, while attachToRoot is false
        // because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_withdraw_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Holders are reused across positions, so every visibility and listener that one item can
     * change is set again for every item here; otherwise a row would keep state left by the item
     * shown in it before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The ID line shows only the last 8 characters of withdrawId, so a 20-character ID shows
        // its final 8 and an ID of 8 characters or fewer shows whole.
        val item = list[position]

        // Name with icon
        holder.name.text = "\uD83D\uDC64 ${item.userName ?: "You"}"

        // Withdraw ID with short format
        holder.withdrawId.text = "\uD83C\uDD94 ID: ${item.withdrawId.takeLast(8)}"


        // As per currency according to IndIa and US
        val currencySymbol = when (item.currency) {
            "USD" -> "$"
            "INR" -> "\u20B9"
            else -> "\u20B9"
        }

        // Unknown currency codes keep their raw code as the full name but use the rupee symbol, so
        // "EUR" shows "EUR (₹)". The amount uses %.2f in the default locale, so 12.5 becomes
        // "12.50" or "12,50" depending on the device.
        val currencyFullName = when (item.currency) {
            "USD" -> "US Dollars"
            "INR" -> "Indian Rupees"
            else -> item.currency
        }

        // Amount with currency and emoji
        holder.amount.text = "\uD83D\uDCB0 Amount: $currencySymbol${String.format("%.2f", item.amount)}"

        // Add currency info text view
        holder.currencyInfo.text = "\uD83D\uDCB1 Currency: $currencyFullName ($currencySymbol)"

        // Payment method with enhanced display
        val methodDisplay = when (item.paymentMethod) {
            "bank" -> "\uD83C\uDFE6 Bank Transfer"
            "paypal" -> "\uD83D\uDCB3 PayPal"
            "payoneer" -> "\uD83D\uDCB3 Payoneer"
            else -> item.paymentMethod.replaceFirstChar {
                // Other methods only get their first character upper-cased, so "upi" shows as
                // "Upi" and an empty method stays empty.
                it.toString().uppercase(Locale.ROOT)
            }
        }
        holder.method.text = "\uD83D\uDCF1 Method: $methodDisplay"

        // Enhanced account details display based on payment method
        var accountNumberDisplay = "N/A"
        // These placeholders change only inside the matching branch below, and each value is used
        // only within that branch.
        var ifscCodeDisplay = "N/A"
        var paypalEmailDisplay = "N/A"
        var payoneerEmailDisplay = "N/A" // Added for Payoneer
        var paymentInfoText = ""

        // Each known method sets the text and VISIBLE state of all three detail rows, which undoes
        // a GONE left by the else branch on a recycled holder.
        when (item.paymentMethod) {
            "paypal" -> {
                paypalEmailDisplay = item.paypalEmail ?: "N/A"
                paymentInfoText = "\uD83D\uDCB8 International Payment via PayPal"

                // Show PayPal specific fields
                holder.accountHolder.text = "\uD83D\uDCE7 PayPal Email:"
                holder.accountDetails.text = paypalEmailDisplay
                holder.paymentInfo.text = paymentInfoText

                // Ensure all fields are visible for PayPal
                holder.accountHolder.visibility = View.VISIBLE
                holder.accountDetails.visibility = View.VISIBLE
                holder.paymentInfo.visibility = View.VISIBLE
            }
            "payoneer" -> {
                payoneerEmailDisplay = item.payoneerEmail ?: "N/A"
                paymentInfoText = "\uD83D\uDCB8 International Payment via Payoneer"

                // Show Payoneer specific fields
                holder.accountHolder.text = "\uD83D\uDCE7 Payoneer Email:"
                holder.accountDetails.text = payoneerEmailDisplay
                holder.paymentInfo.text = paymentInfoText

                // Ensure all fields are visible for Payoneer
                holder.accountHolder.visibility = View.VISIBLE
                holder.accountDetails.visibility = View.VISIBLE
                holder.paymentInfo.visibility = View.VISIBLE
            }
            "bank" -> {
                accountNumberDisplay = item.accountNumber
                ifscCodeDisplay = item.ifscCode
                paymentInfoText = "\uD83C\uDFDB\uFE0F IFSC Code: $ifscCodeDisplay"

                // Show bank specific fields
                holder.accountHolder.text = "\uD83D\uDC64 Account Holder: ${item.accountHolder}"
                holder.accountDetails.text = "\uD83D\uDD22 Account Number: $accountNumberDisplay"
                holder.paymentInfo.text = paymentInfoText

                // Ensure all fields are visible for bank transfer
                holder.accountHolder.visibility = View.VISIBLE
                holder.accountDetails.visibility = View.VISIBLE
                holder.paymentInfo.visibility = View.VISIBLE
            }
            else -> {
                // Hide all fields for unknown payment methods
                holder.accountHolder.visibility = View.GONE
                // The old text stays on these hidden views, which is not seen while they are GONE,
                // and each known-method branch rewrites it before showing them again.
                holder.accountDetails.visibility = View.GONE
                holder.paymentInfo.visibility = View.GONE
            }
        }

        // Enhanced status display with emojis
        val statusDisplay = when (item.status.lowercase()) {
            "approved" -> " APPROVED"
            "rejected" -> " REJECTED"
            "pending" -> " PENDING"
            else -> "\uD83D\uDCDD ${item.status.uppercase()}"
        }
        // The label and the colour match status case-insensitively, so "Approved" gets the
        // APPROVED label and green text.
        holder.status.text = " Status: $statusDisplay"

        // Status text color based on status
        val statusColor = when (item.status.lowercase()) {
            "approved" -> android.R.color.holo_green_dark
            "rejected" -> android.R.color.holo_red_dark
            "pending" -> android.R.color.holo_orange_dark
            else -> android.R.color.darker_gray
        }
        // ContextCompat turns the colour resource id into a colour int through the row's own
        // context.
        holder.status.setTextColor(ContextCompat.getColor(holder.itemView.context, statusColor))

        // Enhanced date formatting with icons
        holder.createdTime.text = "\uD83D\uDCC5 Requested: ${formatDate(item.createdAt)}"

        // Show approved time only if status is approved
        if (item.status == "approved" && item.approvedAt > 0) {
            // This check compares status exactly, so "Approved" gets no approval line. A
            // non-positive approvedAt also keeps the line hidden.
            holder.approvedTime.visibility = View.VISIBLE
            holder.approvedTime.text = "\u2705 Approved: ${formatDate(item.approvedAt)}"
        } else {
            holder.approvedTime.visibility = View.GONE
        }

        // Enhanced cancel button
        if (item.status == "pending") {
            // The cancel button also needs the exact lowercase "pending", so "Pending" shows the
            // PENDING label but no button.
            holder.cancelBtn.visibility = View.VISIBLE
            holder.cancelBtn.text = "Cancel Request"
            // The listener is replaced on every bind, so it holds the item now bound and not one
            // shown earlier in this holder.
            holder.cancelBtn.setOnClickListener {
                onCancel(item)
            }
        } else {
            holder.cancelBtn.visibility = View.GONE
        }
    }

    /**
     * The timestamp is read as milliseconds since the epoch and shown on a 12-hour clock with an
     * AM/PM marker and month names in the device locale. A new formatter is built on each call, so
     * rows share no formatter state.
     */
    private fun formatDate(timestamp: Long): String {
        return try {
            val sdf = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
            sdf.format(Date(timestamp))
        } catch (e: Exception) {
            "Unknown date"
        }
    }

    /**
     * Every row is rebound without diffing, and changes to the data appear only after a call here.
     */
    fun updateList(newList: List<AdminWithdraw>) {
        list = newList
        notifyDataSetChanged()
    }
}
