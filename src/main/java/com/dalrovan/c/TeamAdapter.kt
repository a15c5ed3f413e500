/*
 * Shows a fixed list of team members in RecyclerView rows, each with an avatar, name, custom UID
 * and earnings. The isIndianUser flag is set at construction and chooses between two layouts: a
 * rupee earning plus a USD line, or a USD earning alone with the USD line hidden.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class TeamAdapter(
    private val list: List<TeamMember>,
    private val isIndianUser: Boolean,
) : RecyclerView.Adapter<TeamAdapter.TeamViewHolder>() {

    /**
     * Views are looked up once per holder and reused whenever the row is rebound.
     */
    inner class TeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.memberImage)
        val name: TextView = itemView.findViewById(R.id.memberName)
        val uid: TextView = itemView.findViewById(R.id.memberUID)
        val earning: TextView = itemView.findViewById(R.id.memberEarning)
        val earningUsd: TextView = itemView.findViewById(R.id.memberEarningUsd)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamViewHolder {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_daily_reward, parent, false)
        return TeamViewHolder(view)
    }

    override fun onBindViewHolder(holder: TeamViewHolder, position: Int) {
        val member = list[position]
        holder.name.text = member.name
        holder.uid.text = member.customUID
        // dollarBalance is formatted to two decimals, so 12.5 becomes "Earning: $12.50", while
        // earning is appended as it is.
        if (isIndianUser) {
            holder.earning.text = "Earning: ₹" + member.earning
            holder.earningUsd.text = "Earning: $" +    "%.2f".format(member.dollarBalance)
            holder.earningUsd.visibility = View.VISIBLE
        } else {
            holder.earning.text = "Earning: $" +    "%.2f".format(member.dollarBalance)
            holder.earningUsd.visibility = View.GONE
        }

        // A circular crop is applied, and the avatar placeholder shows until the image loads.
        Glide.with(holder.itemView.context)
            .load(member.profileImage)
            .circleCrop()
            .placeholder(R.drawable._400506_account_avatar_contact_people_profile_icon)
            .into(holder.image)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
