/*
 * Shows store search results in a RecyclerView, with a different row layout for sponsored and
 * normal items. getItemViewType picks a type for each item, onCreateViewHolder inflates the layout
 * for that type, and onBindViewHolder fills the row and passes taps to the caller's callback.
 * updateList replaces the whole list.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SearchAdapter(
    private var storeList: List<StoreSearchItem>,
    private val onItemClick: (StoreSearchItem) -> Unit
) : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

    companion object {
        /**
         * These two values only need to differ; onCreateViewHolder checks for TYPE_SPONSORED and
         * treats every other type as normal.
         */
        private const val TYPE_SPONSORED = 1
        private const val TYPE_NORMAL = 2
    }

    override fun getItemViewType(position: Int): Int {
        val item = storeList[position]
        return if (item.isSponsored) TYPE_SPONSORED else TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val layoutId =
            if (viewType == TYPE_SPONSORED)
                R.layout.item_search_sponsored
            else
                R.layout.item_search_normal

        val view = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = storeList[position]

        // Holders are reused, so each bind sets every field, including a blank description and a
        // hidden tag, to clear what the previous item left there.
        holder.storeName.text = item.storeName ?: "Unknown"
        holder.storeDesc.text = item.description ?: ""

        holder.sponsoredTag.visibility =
            if (item.isSponsored) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int = storeList.size

    /**
     * Both row layouts must define storeName, storeDesc and sponsoredTag, because each holder
     * looks up all three once, when it is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val storeName: TextView = itemView.findViewById(R.id.storeName)
        val storeDesc: TextView = itemView.findViewById(R.id.storeDesc)
        val sponsoredTag: TextView = itemView.findViewById(R.id.sponsoredTag)
    }

    fun updateList(newList: List<StoreSearchItem>) {
        storeList = newList
        // This rebinds every visible row and re-runs getItemViewType, so a row can switch layout
        // when an item's sponsored flag changes.
        notifyDataSetChanged()
    }
}
