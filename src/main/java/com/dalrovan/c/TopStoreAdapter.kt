/*
 * Shows TopStore rows with name, tagline and a logo loaded by Glide, leaving likesValue and rank
 * unused. It keeps the same snapshot pattern as the other adapters: originalList is copied from
 * list at construction, restoreOriginalList copies it back, and updateList replaces both.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class TopStoreAdapter(
    private val list: MutableList<TopStore>
) : RecyclerView.Adapter<TopStoreAdapter.StoreViewHolder>() {

    /**
     * A separate copy, so clearing list in updateList or restoreOriginalList does not empty it.
     */
    private val originalList = ArrayList(list)

    fun updateList(newList: List<TopStore>) {
        originalList.clear()
        originalList.addAll(newList)
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    inner class StoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView = itemView.findViewById(R.id.storeLogo)
        val name: TextView = itemView.findViewById(R.id.storeName)
        val tagline: TextView = itemView.findViewById(R.id.storeTagline)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_top_stores, parent, false)
        return StoreViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val item = list[position]
        holder.name.text = item.name
        holder.tagline.text = item.tagline
        // Unlike the brand and influencer rows, the logo is not circle-cropped, and image_not
        // shows until it loads.
        Glide.with(holder.itemView.context)
            .load(item.logoUrl)
            .placeholder(R.drawable.image_not)
            .into(holder.logo)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Rebinds all rows, since the list contents may have changed wholesale.
     */
    fun restoreOriginalList() {
        list.clear()
        list.addAll(originalList)
        notifyDataSetChanged()
    }
}
