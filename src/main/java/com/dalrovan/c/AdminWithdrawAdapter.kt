/*
 * Renders withdrawal requests as RecyclerView rows for an admin screen and passes approve or
 * reject taps back through the two callbacks given at construction. The adapter holds only the
 * current list. onBindViewHolder reads one item by position and fills labels for the user, payment
 * method, amount, status and request time. It also uses the payment method to pick which account
 * fields to show. New data arrives through updateList, which swaps the list and redraws every row,
 * and the action buttons appear only on pending rows.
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

/**
 * list is a var so updateList can replace it; onApprove and onReject receive the item bound to the
 * tapped row.
 */
class AdminWithdrawAdapter(
    private var list: List<AdminWithdraw>,
    private val onApprove: (AdminWithdraw) -> Unit,
    private val onReject: (AdminWithdraw) -> Unit
) : RecyclerView.Adapter<AdminWithdrawAdapter.WithdrawViewHolder>() {

    /**
     * Looks up the row's views once per inflated layout so binding does not repeat findViewById;
     * tvHolder, tvAcc and tvIFSC carry different payment fields depending on the method.
     */
    class WithdrawViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvHolder: TextView = view.findViewById(R.id.tvAccountHolder)
        val tvAcc: TextView = view.findViewById(R.id.tvAccountNumber)
        val tvIFSC: TextView = view.findViewById(R.id.tvIFSC)
        val tvAmount: TextView = view.findViewById(R.id.tvAmount)
        val tvStatus: TextView = view.findViewById(R.id.tvStatus)
        val btnApprove: Button = view.findViewById(R.id.btnApprove)
        val btnReject: Button = view.findViewById(R.id.btnReject)
        val tvPaymentMethod: TextView = view.findViewById(R.id.tvPaymentMethod)
        val tvCurrency: TextView = view.findViewById(R.id.tvCurrency)
        val tvUserInfo: TextView = view.findViewById(R.id.tvUserInfo)
        val tvCreatedAt: TextView = view.findViewById(R.id.tvCreatedAt)
        val tvPaymentDetails: TextView = view.findViewById(R.id.tvPaymentDetails)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WithdrawViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_admin_withdraw, parent, false)
        return WithdrawViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: WithdrawViewHolder, position: Int) {
        // For example, a null or empty userName gives "👤 User: <uid>", and a name with a null
        // email puts the uid in the brackets instead.
        val item = list[position]

        // User Information
        holder.tvUserInfo.text = if (item.userName.isNullOrEmpty()) {
            "👤 User: ${item.uid}"
        } else {
            "👤 ${item.userName} (${item.userEmail ?: item.uid})"
        }

        // Payment Method
        holder.tvPaymentMethod.text = when (item.paymentMethod) {
            "payoneer" -> "💳 Payoneer"
            "bank" -> "🏦 Bank Transfer"
            "paypal" -> "💳 PayPal"
            else -> item.paymentMethod.replaceFirstChar { it.uppercase() }
        }

        // Amount with Currency
        val currencySymbol = if (item.currency == "USD") "$" else "₹"
        holder.tvCurrency.text = "Currency: ${item.currency}"
        // Any currency other than "USD" gets the ₹ symbol, so INR 1500.0 shows ₹1500.00 and USD
        // 12.5 shows $12.50; String.format uses the default locale, so the decimal separator
        // follows the device.
        holder.tvAmount.text = "$currencySymbol${String.format("%.2f", item.amount)}"

        val isInr = item.currency == "INR"

        // Status
        holder.tvStatus.text = when (item.status.lowercase()) {
            "pending" -> "⏳ PENDING"
            "approved" -> "✅ APPROVED"
            "rejected" -> "❌ REJECTED"
            else -> item.status.uppercase()
        }

        // Status color
        when (item.status.lowercase()) {
            "pending" -> {
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, android.R.color.holo_orange_dark))
            }
            "approved" -> {
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, android.R.color.holo_green_dark))
            }
            "rejected" -> {
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, android.R.color.holo_red_dark))
            }
        }

        // Payment Details based on method - Hide unused fields
        when (item.paymentMethod) {
            "payoneer" -> {
                // Every branch sets the visibility of tvHolder, tvAcc and tvIFSC because holders
                // are recycled, and a bank row bound after a UPI row would otherwise keep them
                // GONE; Payoneer and PayPal rows show USD as fixed text, not item.currency.
                holder.tvHolder.text = "📧 Payoneer Email: ${item.payoneerEmail}"
                holder.tvAcc.text = "🌐 Payment Method: Payoneer"
                holder.tvIFSC.text = "💱 Currency: USD"
                holder.tvPaymentDetails.text = "💳 Payoneer Details"
                holder.tvHolder.visibility = View.VISIBLE
                holder.tvAcc.visibility = View.VISIBLE
                holder.tvIFSC.visibility = View.VISIBLE
            }
            "bank" -> {
                holder.tvHolder.text = "👤 Account Holder: ${item.accountHolder}"
                holder.tvAcc.text = "🔢 Account No: ${item.accountNumber}"
                holder.tvIFSC.text = "🏛️ IFSC Code: ${item.ifscCode}"
                holder.tvPaymentDetails.text = "🏦 Bank Details"
                holder.tvHolder.visibility = View.VISIBLE
                holder.tvAcc.visibility = View.VISIBLE
                holder.tvIFSC.visibility = View.VISIBLE
            }
            "paypal" -> {
                holder.tvHolder.text = "📧 PayPal Email: ${item.paypalEmail}"
                holder.tvAcc.text = "🌐 Payment Method: PayPal"
                holder.tvIFSC.text = "💱 Currency: USD"
                holder.tvPaymentDetails.text = "💳 PayPal Details"
                holder.tvHolder.visibility = View.VISIBLE
                holder.tvAcc.visibility = View.VISIBLE
                holder.tvIFSC.visibility = View.VISIBLE
            }
            else -> {
                // Any other method, such as "upi", is titled "Upi Details" and shows only the UPI
                // line, which is hidden when upiId is empty.
                holder.tvPaymentDetails.text = "💳 ${item.paymentMethod.replaceFirstChar { it.uppercase() }} Details"
                holder.tvHolder.text = "🆔 UPI ID: ${item.upiId}"
                holder.tvHolder.visibility = if (item.upiId.isNotEmpty()) View.VISIBLE else View.GONE
                holder.tvAcc.visibility = View.GONE
                holder.tvIFSC.visibility = View.GONE
            }
        }

        // Created At
        holder.tvCreatedAt.text = "📅 Requested: ${formatDate(item.createdAt)}"

        // Set button click listeners directly
        holder.btnApprove.setOnClickListener {
            // Listeners are reassigned on every bind, so a recycled row reports the item it now
            // shows rather than an earlier one.
            onApprove(item)
        }

        holder.btnReject.setOnClickListener {
            onReject(item)
        }

        // Show/hide buttons based on status
        if (item.status == "pending") {
            holder.btnApprove.visibility = View.VISIBLE
            holder.btnReject.visibility = View.VISIBLE
            holder.btnApprove.text = "Approve"
            holder.btnReject.text = "Reject"
        } else {
            // Non-pending rows hide both buttons, so this adapter offers actions only while the
            // status equals "pending".
            holder.btnApprove.visibility = View.GONE
            holder.btnReject.visibility = View.GONE
        }
    }

    private fun formatDate(timestamp: Long): String {
        return try {
            // createdAt is read as epoch milliseconds and shown in the device's default locale and
            // time zone; the formatter is built per call rather than shared, since
            // SimpleDateFormat keeps mutable state.
            val sdf = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
            val date = Date(timestamp)
            sdf.format(date)
        } catch (e: Exception) {
            "Unknown date"
        }
    }

    fun updateList(newList: List<AdminWithdraw>) {
        list = newList
        // notifyDataSetChanged rebinds every visible row without diffing, which also refreshes
        // button visibility and listeners for items whose status changed.
        notifyDataSetChanged()
    }
}
