/*
 * Displays a list of Badge items in a RecyclerView, one inflated item_badges_all row per badge
 * showing its name, description and icon. The icon string is resolved to a drawable in the app's
 * own package at bind time and loaded with Glide; when no drawable matches, a platform gallery
 * icon is shown.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class BadgeAdapter(private val badges: List<Badge>) :
    RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder>() {

    inner class BadgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.badgeIcon)
        val name: TextView = itemView.findViewById(R.id.badgeName)
        val desc: TextView = itemView.findViewById(R.id.badgeDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_badges_all, parent, false)
        return BadgeViewHolder(view)
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        val badge = badges[position]
        holder.name.text = badge.name
        holder.desc.text = badge.description

        // Only the text after the last dot is looked up, so "R.drawable.star" and "star" both find
        // the drawable named star; getIdentifier returns 0 when no such drawable exists.
        val resId = holder.itemView.context.resources.getIdentifier(
            badge.icon.substringAfterLast("."),
            "drawable",
            holder.itemView.context.packageName
        )

        if (resId != 0) {
            Glide.with(holder.itemView.context)
                .load(resId)
                .into(holder.icon)
        } else {
            holder.icon.setImageResource(android.R.drawable.ic_menu_gallery)
        }
    }

    override fun getItemCount(): Int = badges.size
}
