/*
 * Shows a list of Shop records as RecyclerView rows, filling each row from one Shop and reporting
 * row taps and heart taps back through the constructor callbacks. After a like tap the caller can
 * change the Shop and pass it, with its position, to updateItem, while updateList replaces every
 * row.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * isSearchView decides whether sponsored shops show their badge, and formatLikeCount turns a
 * positive like count into display text.
 */
class ShopAdapter(
    private var shopList: List<Shop>,
    private val onItemClick: (Shop) -> Unit,
    private val onLikeClick: (Shop, Int) -> Unit,
    private val formatLikeCount: (Long) -> String,
    private val isSearchView: Boolean = false // Flag to control sponsored badge
) : RecyclerView.Adapter<ShopAdapter.ShopViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_store, parent, false)
        return ShopViewHolder(view)
    }

    override fun getItemCount(): Int = shopList.size

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        val shop = shopList[position]
        holder.storeName.text = shop.storeName ?: "Unknown"
        holder.storeDesc.text = shop.description ?: ""

        val rating = shop.rating ?: 0f
        holder.storeRatingBar.rating = rating
        // The rating is shown to one decimal in the default locale, so 3.75 becomes "3.8", and a
        // null rating shows 0.0 with an empty bar.
        holder.ratingText.text = String.format("%.1f", rating)

        // Load logo image using Glide
        Glide.with(holder.itemView.context)
            .load(shop.logoUrl)
            .placeholder(R.drawable.image_not)
            .into(holder.storeLogo)

        holder.likeIcon.setImageResource(
            if (shop.isLiked) R.drawable.heart_red else R.drawable.heart_black
        )

        // Zero or any negative count shows a prompt instead of a number, so formatLikeCount only
        // receives positive values.
        holder.likeCountText.text = when {
            shop.likes <= 0 -> "Be the first to like"
            else -> formatLikeCount(shop.likes)
        }

        // Show "SPONSORED" badge only in search view
        if (isSearchView && shop.sponsored) {
            holder.sponsoredBadge.visibility = View.VISIBLE
            holder.sponsoredBadge.text = "SPONSORED"
        } else {
            // Hiding must be explicit because a recycled holder may still show the badge from a
            // sponsored shop it was bound to earlier.
            holder.sponsoredBadge.visibility = View.GONE
        }

        holder.likeIcon.setOnClickListener {
            // Passes the position captured at bind time, which the caller can hand back to
            // updateItem.
            onLikeClick(shop, position)
        }

        holder.itemView.setOnClickListener {
            onItemClick(shop)
        }
    }

    /**
     * Replaces one entry and rebinds only that row; if the held list is not a MutableList, nothing
     * changes.
     */
    fun updateItem(position: Int, shop: Shop) {
        (shopList as? MutableList<Shop>)?.let {
            it[position] = shop
            notifyItemChanged(position)
        }
    }

    fun updateList(newList: List<Shop>) {
        // Copies newList, so later updateItem calls edit the adapter's copy and not the caller's
        // list; every row is then rebound.
        shopList = newList.toMutableList()
        notifyDataSetChanged()
    }

    class ShopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val storeLogo: ImageView = itemView.findViewById(R.id.storeLogo)
        val storeName: TextView = itemView.findViewById(R.id.storeName)
        val storeDesc: TextView = itemView.findViewById(R.id.storeDesc)
        val storeRatingBar: RatingBar = itemView.findViewById(R.id.storeRatingBar)
        val ratingText: TextView = itemView.findViewById(R.id.ratingText)
        val likeIcon: ImageView = itemView.findViewById(R.id.likeIcon)
        val likeCountText: TextView = itemView.findViewById(R.id.likeCountText)
        val sponsoredBadge: TextView = itemView.findViewById(R.id.sponsoredBadge)
    }
}
