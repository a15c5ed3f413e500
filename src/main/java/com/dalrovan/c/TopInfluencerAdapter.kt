/*
 * Shows Influencer rows with a circular profile image, name, earnings text and a rank badge. The
 * badge number comes from item.rank, not row position, so an item keeps its rank when the list is
 * filtered or reordered. As in the brand adapter, originalList holds a snapshot that
 * restoreOriginalList copies back into list, and updateList replaces both. Tapping the image opens
 * ProfileBottomSheet for that item's image.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class TopInfluencerAdapter(
    private val list: MutableList<Influencer>
) : RecyclerView.Adapter<TopInfluencerAdapter.InfluencerViewHolder>() {

    /**
     * Copied at construction, so edits to list leave it unchanged until updateList runs.
     */
    private val originalList = ArrayList(list)

    fun updateList(newList: List<Influencer>) {
        originalList.clear()
        originalList.addAll(newList)
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    inner class InfluencerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.influencerImage)
        val name: TextView = itemView.findViewById(R.id.influencerName)
        val earning: TextView = itemView.findViewById(R.id.influencerEarning)
        val rankBadge: TextView = itemView.findViewById(R.id.rankBadge) // rank badge
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfluencerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_top_influencer, parent, false)
        return InfluencerViewHolder(view)
    }

    override fun onBindViewHolder(holder: InfluencerViewHolder, position: Int) {
        val item = list[position]

        holder.name.text = item.name
        holder.earning.text = item.earnings

        Glide.with(holder.itemView.context)
            .load(item.profileImage)
            .circleCrop()
            .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
            .into(holder.image)

        holder.rankBadge.text = "#${item.rank}"
        // Set on every bind, so a recycled row always shows the badge whatever state the view held
        // before.
        holder.rankBadge.visibility = View.VISIBLE

        // Click to show Bottom Sheet
        holder.image.setOnClickListener {
            // item is captured per bind, so the listener opens the sheet for the row's current
            // item.
            val sheet = ProfileBottomSheet.newInstance(item.profileImage)
            // The cast requires the row's context to be an AppCompatActivity, and any other
            // context type throws ClassCastException on tap.
            sheet.show(
                (holder.itemView.context as AppCompatActivity).supportFragmentManager,
                "ProfileBottomSheet"
            )
        }
    }

    override fun getItemCount(): Int = list.size

    fun restoreOriginalList() {
        list.clear()
        list.addAll(originalList)
        notifyDataSetChanged()
    }
}
