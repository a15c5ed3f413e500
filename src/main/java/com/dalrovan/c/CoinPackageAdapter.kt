/*
 * Binds a list of coin packages to RecyclerView rows. Each row shows a coin count, a price, an
 * optional savings badge and a buy button that passes the package back through the callback.
 * onBindViewHolder picks rupee or dollar formatting from each package's own isIndianUser flag,
 * then sets the badge and the button text from the same discount fields. The price formatters
 * adapt to whichever optional price views the row layout has, so one adapter can serve layouts
 * with two, one or no extra price TextViews. Rows are recycled, so the non-discounted branches
 * hide the views that the discounted branches show.
 */
package com.dalrovan.c

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows read coinList by position. The currency shown comes from each package's isIndianUser, not
 * from the isIndianUser constructor value.
 */
class CoinPackageAdapter(
    private val coinList: List<CoinPackage>,
    private val isIndianUser: Boolean = true,
    private val onBuyClick: (CoinPackage) -> Unit
) : RecyclerView.Adapter<CoinPackageAdapter.CoinViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinViewHolder {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_coin_box, parent, false)
        return CoinViewHolder(view)
    }

    override fun onBindViewHolder(holder: CoinViewHolder, position: Int) {
        val coinPackage = coinList[position]

        // Set coin quantity
        holder.coinQuantity.text = "${coinPackage.coins} Coins"

        // Set coin image
        holder.coinImage.setImageResource(R.drawable.f_coin)

        // Display pricing based on user country and discount
        if (coinPackage.isIndianUser) {
            displayIndianPrice(holder, coinPackage)
        } else {
            displayInternationalPrice(holder, coinPackage)
        }

        // Handle discount badge
        if (coinPackage.isDiscounted) {
            // The badge is optional in the layout, so layouts without it skip these calls.
            holder.discountBadge?.visibility = View.VISIBLE
            // For example, 100.0 reduced to 75.0 shows "SAVE 25%".
            holder.discountBadge?.text = "SAVE ${getDiscountPercentage(coinPackage)}%"
        } else {
            holder.discountBadge?.visibility = View.GONE
        }

        // Set buy button text
        setBuyButtonText(holder, coinPackage)

        // Click listener
        holder.buyButton.setOnClickListener {
            // The listener is replaced on every bind and captures this bind's package, so a
            // recycled row reports the package it currently shows.
            onBuyClick(coinPackage)
        }
    }

    override fun getItemCount(): Int = coinList.size

    /**
     * Gives the saved share of the price, truncated to an integer. For example, 99.0 and 66.0 give
     * 33 / 99 * 100 = 33.33, which becomes 33. Any exception from the arithmetic yields 0.
     */
    private fun getDiscountPercentage(coinPackage: CoinPackage): Int {
        return try {
            val original = coinPackage.originalPrice
            val discounted = coinPackage.discountedPrice

            // Saved share of the original price, in percent
            ((original - discounted) / original * 100).toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Shows whole rupees, truncated by toInt, so 49.99 becomes "₹49". When discounted, it handles
     * three layouts: both optional views, only originalPriceText, or neither, which falls back to
     * a single spannable in coinPrice.
     */
    private fun displayIndianPrice(holder: CoinViewHolder, coinPackage: CoinPackage) {
        // Use the fields from CoinPackage
        val originalPrice = coinPackage.originalPrice
        val discountedPrice = coinPackage.discountedPrice

        if (coinPackage.isDiscounted) {
            // Show discounted price with original price crossed out
            if (holder.originalPriceText != null && holder.discountedPriceText != null) {
                // Layout with separate TextViews
                holder.originalPriceText.text = "₹${originalPrice.toInt()}"
                // The OR adds strike-through and keeps the view's other paint flags.
                holder.originalPriceText.paintFlags = holder.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.originalPriceText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_secondary))

                holder.discountedPriceText.text = "₹${discountedPrice.toInt()}"
                holder.discountedPriceText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.inr_green))

                // Both dedicated views carry the prices here, so the plain price view is hidden.
                holder.coinPrice.visibility = View.GONE
                holder.originalPriceText.visibility = View.VISIBLE
                holder.discountedPriceText.visibility = View.VISIBLE
            } else if (holder.originalPriceText != null) {
                // Layout with only the struck-through original price
                holder.originalPriceText.text = "₹${originalPrice.toInt()}"
                holder.originalPriceText.paintFlags = holder.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.originalPriceText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_secondary))

                // In this layout coinPrice shows the sale price beside the struck original.
                holder.coinPrice.text = "₹${discountedPrice.toInt()}"
                holder.coinPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.inr_green))
                holder.originalPriceText.visibility = View.VISIBLE
            } else {
                // Ultimate fallback - spannable string
                val originalText = "₹${originalPrice.toInt()}"
                val discountedText = "₹${discountedPrice.toInt()}"
                // The two prices are separated by two spaces. For example, "₹100  ₹75" is struck
                // only over its first four characters, "₹100".
                val fullText = "$originalText  $discountedText"

                val spannable = SpannableString(fullText)
                // With SPAN_EXCLUSIVE_EXCLUSIVE, the strike does not extend to text inserted at
                // either edge of the span.
                spannable.setSpan(StrikethroughSpan(), 0, originalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.coinPrice.text = spannable
            }
        } else {
            // Non-discounted pricing
            if (holder.originalPriceText != null && holder.discountedPriceText != null) {
                // Both optional views are hidden rather than cleared, so their strike flag stays
                // set. It is harmless because a later discounted bind ORs the flag in again.
                holder.coinPrice.text = "₹${originalPrice.toInt()}"
                holder.coinPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_primary))
                holder.coinPrice.visibility = View.VISIBLE
                holder.originalPriceText.visibility = View.GONE
                holder.discountedPriceText.visibility = View.GONE
            } else {
                holder.coinPrice.text = "₹${originalPrice.toInt()}"
                holder.coinPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_primary))
                // Resetting paintFlags to 0 drops the strike-through set by an earlier discounted
                // bind of this recycled view.
                holder.originalPriceText?.apply {
                    text = ""
                    paintFlags = 0
                    visibility = View.GONE
                }
                holder.discountedPriceText?.apply {
                    text = ""
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Same three-layout logic as the rupee version, but prices get two decimals and a dollar sign,
     * and the sale price is coloured usd_blue.
     */
    private fun displayInternationalPrice(holder: CoinViewHolder, coinPackage: CoinPackage) {
        // Use the fields from CoinPackage
        val originalPrice = coinPackage.originalPrice
        val discountedPrice = coinPackage.discountedPrice

        if (coinPackage.isDiscounted) {
            // Format with 2 decimal places for USD
            val formattedOriginal = String.format("%.2f", originalPrice)
            val formattedDiscounted = String.format("%.2f", discountedPrice)

            if (holder.originalPriceText != null && holder.discountedPriceText != null) {
                // In "$$formattedOriginal" the first $ is a literal and the second starts the
                // template, giving for example "$4.99".
                holder.originalPriceText.text = "$$formattedOriginal"
                holder.originalPriceText.paintFlags = holder.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.originalPriceText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_secondary))

                holder.discountedPriceText.text = "$$formattedDiscounted"
                holder.discountedPriceText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.usd_blue))

                holder.coinPrice.visibility = View.GONE
                holder.originalPriceText.visibility = View.VISIBLE
                holder.discountedPriceText.visibility = View.VISIBLE
            } else if (holder.originalPriceText != null) {
                holder.originalPriceText.text = "$$formattedOriginal"
                holder.originalPriceText.paintFlags = holder.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.originalPriceText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_secondary))

                holder.coinPrice.text = "$$formattedDiscounted"
                holder.coinPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.usd_blue))
                holder.originalPriceText.visibility = View.VISIBLE
            } else {
                // Fallback to spannable
                val originalText = "$$formattedOriginal"
                val discountedText = "$$formattedDiscounted"
                val fullText = "$originalText  $discountedText"

                val spannable = SpannableString(fullText)
                spannable.setSpan(StrikethroughSpan(), 0, originalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.coinPrice.text = spannable
            }
        } else {
            // Only the original price is formatted because no discount applies.
            val formattedPrice = String.format("%.2f", originalPrice)

            if (holder.originalPriceText != null && holder.discountedPriceText != null) {
                holder.coinPrice.text = "$$formattedPrice"
                holder.coinPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_primary))
                holder.coinPrice.visibility = View.VISIBLE
                holder.originalPriceText.visibility = View.GONE
                holder.discountedPriceText.visibility = View.GONE
            } else {
                holder.coinPrice.text = "$$formattedPrice"
                holder.coinPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_primary))
                holder.originalPriceText?.apply {
                    text = ""
                    paintFlags = 0
                    visibility = View.GONE
                }
                holder.discountedPriceText?.apply {
                    text = ""
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the price actually paid: the discounted price when isDiscounted is true, otherwise the
     * original. For example, a rupee package at 75.0 reads "Buy for ₹75".
     */
    private fun setBuyButtonText(holder: CoinViewHolder, coinPackage: CoinPackage) {
        val priceToShow = if (coinPackage.isDiscounted) {
            coinPackage.discountedPrice
        } else {
            coinPackage.originalPrice
        }

        if (coinPackage.isIndianUser) {
            holder.buyButton.text = "Buy for ₹${priceToShow.toInt()}"
        } else {
            // Dollars keep two decimals here, for example "Buy for $0.99".
            holder.buyButton.text = "Buy for $${String.format("%.2f", priceToShow)}"
        }
    }

    /**
     * Looks up views once per holder. The nullable fields let layouts omit them, while the
     * non-null fields must exist or construction fails.
     */
    class CoinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coinImage: ImageView = itemView.findViewById(R.id.coinImage)
        val coinQuantity: TextView = itemView.findViewById(R.id.coinQuantity)
        val coinPrice: TextView = itemView.findViewById(R.id.coinPrice)
        val originalPriceText: TextView? = itemView.findViewById(R.id.originalPriceText)
        val discountBadge: TextView? = itemView.findViewById(R.id.discountBadge)
        val buyButton: Button = itemView.findViewById(R.id.btnBuyNow)
        val discountedPriceText: TextView? = itemView.findViewById(R.id.discountedPriceText)
    }
}
