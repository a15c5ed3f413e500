/*
 * Shows Store records in a RecyclerView, one row per store with name, ID, description and an
 * active or inactive badge. The list lives in one field; updateList replaces it and then makes
 * every row rebind from the new list.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class StoresVerticalAdapter(private var storeList: List<Store>) : RecyclerView.Adapter<StoresVerticalAdapter.StoreViewHolder>() {
    class StoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvStoreName: TextView = itemView.findViewById(R.id.tvStoreName)
        val tvStoreId: TextView = itemView.findViewById(R.id.tvStoreId)
        val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
        val tvActiveStatus: TextView = itemView.findViewById(R.id.tvActiveStatus)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        // The row is inflated without attaching (false) because the RecyclerView adds it to the
        // parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_admin_user_store, parent, false)
        return StoreViewHolder(view)
    }
    override fun getItemCount(): Int = storeList.size

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val store = storeList[position]
        holder.tvStoreName.text = store.storeName
        holder.tvStoreId.text = "ID: ${store.storeId}"
        holder.tvDescription.text = store.description

        // Set active status
        if (store.active) {
            // Both branches set the text, background and color, so a recycled row never keeps the
            // other state's badge.
            holder.tvActiveStatus.text = "ACTIVE"
            holder.tvActiveStatus.setBackgroundResource(R.drawable.active_badge)
            holder.tvActiveStatus.setTextColor(holder.itemView.context.getColor(android.R.color.white))
        } else {
            holder.tvActiveStatus.text = "INACTIVE"
            holder.tvActiveStatus.setBackgroundResource(R.drawable.expire)
            holder.tvActiveStatus.setTextColor(holder.itemView.context.getColor(android.R.color.white))
        }
    }

    fun updateList(newList: List<Store>) {
        // Copies the incoming list, so later changes the caller makes to its own list do not alter
        // what the adapter holds.
        storeList = newList.toMutableList() // Ensure we create a new list
        // Rebinds every row, since no per-item difference is worked out.
        notifyDataSetChanged()
    }

}
