/*
 * Shows a fixed list of ChatItemModel entries in a RecyclerView using the item_admin_problem
 * layout, and passes the row's user id, item id and source to the caller's callback when its chat
 * button is tapped. Each view holder looks up its six views once, when the row is inflated.
 * Binding fills those views from the model at that position and sets a new button listener each
 * time, so a recycled row reports its current item.
 */
package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ChatItemAdapter(
    private val itemList: List<ChatItemModel>,
    private val onChatClicked: (userId: String, itemId: String, source: String) -> Unit
) : RecyclerView.Adapter<ChatItemAdapter.ChatItemViewHolder>() {

    inner class ChatItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val username: TextView = itemView.findViewById(R.id.usernameTextView)
        val uid: TextView = itemView.findViewById(R.id.uidTextView)
        val title: TextView = itemView.findViewById(R.id.titleTextView)
        val desc: TextView = itemView.findViewById(R.id.descriptionTextView)
        val time: TextView = itemView.findViewById(R.id.timeTextView)
        val chatBtn: Button = itemView.findViewById(R.id.chatButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_admin_problem, parent, false)
        return ChatItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChatItemViewHolder, position: Int) {
        val model = itemList[position]

        holder.username.text = model.username
        // Joins the user id and source into one line, e.g. userId "u1" and source "app" show as
        // "UID: u1 (app)".
        holder.uid.text = "UID: ${model.userId} (${model.source})"
        holder.title.text = model.title
        holder.desc.text = model.description
        holder.time.text = getTimeAgo(model.timestamp)

        // Handle Chat Button Click
        holder.chatBtn.setOnClickListener {
            onChatClicked(model.userId, model.itemId, model.source)
        }
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Integer division truncates at each step: 5,400,000 ms ago gives 5400 s, 90 min, then 1 hr,
     * shown as "1 hr ago". Anything under an hour is shown in minutes, so 30 seconds ago shows "0
     * min ago".
     */
    private fun getTimeAgo(timeMillis: Long): String {
        val seconds = (System.currentTimeMillis() - timeMillis) / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        return if (hours >= 1) "$hours hr ago" else "$minutes min ago"
    }
}
