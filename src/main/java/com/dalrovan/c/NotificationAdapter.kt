package com.dalrovan.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrovan.c.databinding.ItemNotificationBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows NotificationFragment's list. [keys] runs in parallel with [items]; a long press hands the
 * row's position and database key to [onDelete].
 */
class NotificationAdapter(
    private val items: MutableList<Notification>,
    private val keys: MutableList<String>,
    private val onDelete: (Int, String) -> Unit
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            tvTitle.text = item.title ?: "Notification"
            tvMessage.text = item.message ?: ""
            show(tvStatus, item.status)
            show(tvUserName, item.userName)
            tvTimestamp.text = formatTime(item.timestamp)
            root.setOnLongClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION && pos < keys.size) onDelete(pos, keys[pos])
                true
            }
        }
    }

    override fun getItemCount(): Int = items.size

    private fun show(view: TextView, text: String?) {
        view.text = text ?: ""
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun formatTime(raw: Any?): String {
        val millis = when (raw) {
            is Number -> raw.toLong()
            is String -> raw.toLongOrNull()
            else -> null
        } ?: return ""
        return SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(millis))
    }
}
