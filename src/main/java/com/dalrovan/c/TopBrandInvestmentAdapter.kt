/*
 * Shows BrandInvestment items in a RecyclerView, one row each with a circular logo, name, an
 * "invested" amount and a rank taken from the row position. The adapter edits the very list passed
 * in rather than a copy, and keeps originalList as a snapshot so restoreOriginalList can put list
 * back to it. updateList replaces both with the new items.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class TopBrandInvestmentAdapter(
    private val list: MutableList<BrandInvestment>
) : RecyclerView.Adapter<TopBrandInvestmentAdapter.BrandViewHolder>() {

    /**
     * Copied at construction, so later changes to list do not reach this snapshot, and only
     * updateList replaces it.
     */
    private val originalList = ArrayList(list)

    fun updateList(newList: List<BrandInvestment>) {
        originalList.clear()
        originalList.addAll(newList)
        list.clear()
        list.addAll(newList)
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    inner class BrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView = itemView.findViewById(R.id.brandLogo)
        val name: TextView = itemView.findViewById(R.id.brandName)
        val amount: TextView = itemView.findViewById(R.id.investedAmount)
        val rank: TextView = itemView.findViewById(R.id.brandRank)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_top_brand_invester, parent, false)
        return BrandViewHolder(view)
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val item = list[position]

        holder.name.text = item.name
        holder.amount.text = "${item.investment} invested"

        // Show rank like "#1", "#2"
        holder.rank.text = "#${position + 1}"

        // The avatar placeholder shows until the logo loads.
        Glide.with(holder.itemView.context)
            .load(item.logoUrl)
            .circleCrop()
            .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
            .into(holder.logo)
    }

    override fun getItemCount(): Int = list.size

    fun restoreOriginalList() {
        list.clear()
        list.addAll(originalList)
        notifyDataSetChanged()
    }
}
