/*
 * Shows a list of chat partners in a RecyclerView and keeps each row updated with Firebase
 * Realtime Database listeners for the partner's last message and status. onBindViewHolder fills in
 * the name, avatar, selection state and unread badge, then calls the two setup methods. Each setup
 * method first detaches the listener already stored for that receiver id and then registers a new
 * one, so each map holds at most one listener per receiver. The itemView tag records which
 * receiver a holder currently shows, and every callback checks it before writing. Stored listeners
 * are detached only when their receiver is bound again or when cleanupListeners runs.
 */
package com.dalrovan.c

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * A row counts as selected when its userId is in selectedChats. Neither collection is changed
 * here, so the caller must notify the adapter after changing either one.
 */
class ChatListAdapter(
    private val context: Context,
    private val chatUserList: List<ChatList>,
    private var isSelectionMode: Boolean,
    private val selectedChats: Set<String>,
    private val onUserClicked: (ChatList) -> Unit,
    private val onUserLongClicked: (ChatList) -> Unit
) : RecyclerView.Adapter<ChatListAdapter.ChatListViewHolder>() {
    /**
     * Keyed by receiver id and replaced each time that receiver is bound.
     */
    private val onlineStatusListeners = mutableMapOf<String, ValueEventListener>()
    private val lastMessageListeners = mutableMapOf<String, ValueEventListener>()
    /**
     * Records the uid each last-message listener was attached under, so detaching rebuilds the
     * same chatList/uid/receiver path even if the signed-in user later differs.
     */
    private val lastMessageUserIds = mutableMapOf<String, String>()

    /**
     * Looks up the child views once per inflated item, so rebinding a recycled holder needs no
     * further findViewById calls.
     */
    class ChatListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val usernameTextView: TextView = view.findViewById(R.id.usernameTextView)
        val lastMessageTextView: TextView = view.findViewById(R.id.lastMessageTextView)
        val userImageView: ImageView = view.findViewById(R.id.userImageView)
        val onlineStatusView: ImageView = view.findViewById(R.id.onlineStatusView)
        val selectionCheckbox: CheckBox = view.findViewById(R.id.selectionCheckbox)
        val badgeTextView: TextView = view.findViewById(R.id.badgeTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatListViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_chat_list, parent, false)
        return ChatListViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChatListViewHolder, position: Int) {
        val user = chatUserList[position]
        val receiverId = user.userId
        // The tag is set before the early return below, so callbacks from listeners of a receiver
        // this holder showed earlier see a mismatch and leave it alone.
        holder.itemView.tag = receiverId
        // With no signed-in user, binding stops here. No listeners or click handlers are set, and
        // the other views keep whatever a recycled holder showed before.
        val currentUserId = FirebaseAuth.getInstance().currentUser?.uid ?: return

        // Set basic user info
        holder.usernameTextView.text = user.name

        // Load profile image
        if (user.profileImage.isNotEmpty()) {
            Glide.with(context)
                .load(user.profileImage)
                .circleCrop()
                .into(holder.userImageView)
        } else {
            holder.userImageView.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
        }

        // Handle selection mode
        if (isSelectionMode) {
            holder.selectionCheckbox.visibility = View.VISIBLE
            // The checkbox and the background both come from the same membership test, so they
            // always agree.
            holder.selectionCheckbox.isChecked = selectedChats.contains(user.userId)
            holder.badgeTextView.visibility = View.GONE // Hide badge in selection mode
            holder.itemView.setBackgroundColor(
                if (selectedChats.contains(user.userId)) {
                    ContextCompat.getColor(context, R.color.light_gray)
                } else {
                    ContextCompat.getColor(context, android.R.color.transparent)
                }
            )
        } else {
            holder.selectionCheckbox.visibility = View.GONE
            // The background is reset because holders are reused, and a row that was gray in
            // selection mode would otherwise stay gray.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            
            // Handle unread count badge
            if (user.unreadCount > 0) {
                holder.badgeTextView.visibility = View.VISIBLE
                // An unread count of 150 shows "99+" and a count of 7 shows "7", so the badge
                // never grows past three characters.
                holder.badgeTextView.text = if (user.unreadCount > 99) "99+" else user.unreadCount.toString()
            } else {
                holder.badgeTextView.visibility = View.GONE
            }
        }

        // Set up real-time last message listener
        setupLastMessageListener(holder, receiverId, currentUserId)

        // Set up online status listener
        setupOnlineStatusListener(holder, receiverId)

        // Handle click events
        holder.itemView.setOnClickListener {
            onUserClicked(user)
        }

        holder.itemView.setOnLongClickListener {
            onUserLongClicked(user)
            // Returning true consumes the long press, so a normal click does not also fire.
            true
        }
    }

    /**
     * Detaches the old last-message listener for this receiver using the uid it was attached
     * under, then listens on chatList/currentUserId/receiverId/lastMessage and stores both the
     * listener and the uid.
     */
    private fun setupLastMessageListener(holder: ChatListViewHolder, receiverId: String, currentUserId: String) {
        // Remove previous listener if exists
        lastMessageListeners[receiverId]?.let { oldListener ->
            FirebaseDatabase.getInstance().getReference("chatList")
                .child(lastMessageUserIds[receiverId] ?: currentUserId)
                .child(receiverId)
                .child("lastMessage")
                .removeEventListener(oldListener)
        }

        // Set up new listener
        val lastMessageRef = FirebaseDatabase.getInstance().getReference("chatList")
            .child(currentUserId)
            .child(receiverId)
            .child("lastMessage")

        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // The tag no longer matches once this holder has been rebound to another receiver,
                // so the update is dropped.
                if (holder.itemView.tag != receiverId) return
                // A missing node reads as null and is shown as empty text.
                val lastMessage = snapshot.getValue(String::class.java) ?: ""
                holder.lastMessageTextView.text = lastMessage
            }

            override fun onCancelled(error: DatabaseError) {
                if (holder.itemView.tag != receiverId) return
                holder.lastMessageTextView.text = ""
            }
        }

        lastMessageRef.addValueEventListener(listener)
        lastMessageListeners[receiverId] = listener
        lastMessageUserIds[receiverId] = currentUserId
    }

    /**
     * Works like the last-message setup, but the path users/receiverId/status depends only on the
     * receiver, so no uid needs to be stored.
     */
    private fun setupOnlineStatusListener(holder: ChatListViewHolder, receiverId: String) {
        // Remove previous listener if exists
        onlineStatusListeners[receiverId]?.let { oldListener ->
            FirebaseDatabase.getInstance().getReference("users").child(receiverId).child("status")
                .removeEventListener(oldListener)
        }

        // Set up new listener
        val statusRef = FirebaseDatabase.getInstance().getReference("users").child(receiverId)
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (holder.itemView.tag != receiverId) return
                try {
                    val statusValue = snapshot.value
                    Log.d("StatusDebug", "Status data for $receiverId: $statusValue")

                    // The status node may be a plain string or a map with its own "status" key.
                    // For example, "online" gives online, {"status": "typing..."} gives typing...,
                    // and a number or null gives offline.
                    val status =
                        when (statusValue) {
                            is String -> statusValue
                            is Map<*, *> -> statusValue["status"] as? String ?: "offline"
                            else -> "offline"
                        }

                    Log.d("StatusDebug", "Final status for $receiverId: $status")

                    // Only these two values show the green dot. Any other string, such as "away",
                    // shows gray.
                    if (status == "online" || status == "typing...") {
                        holder.onlineStatusView.setImageResource(R.drawable.circle_green_icon) // green dot
                    } else {
                        holder.onlineStatusView.setImageResource(R.drawable.circle_gray_icon) // gray dot for offline
                    }
                } catch (e: Exception) {
                    Log.e("StatusDebug", "Error parsing status for $receiverId: ${e.message}")
                    // If anything in parsing throws, the row falls back to the offline dot rather
                    // than leaving the previous image.
                    holder.onlineStatusView.setImageResource(R.drawable.circle_gray_icon)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                if (holder.itemView.tag != receiverId) return
                Log.e("StatusDebug", "Failed to load status for $receiverId: ${error.message}")
                holder.onlineStatusView.setImageResource(R.drawable.circle_gray_icon)
            }
        }

        statusRef.child("status").addValueEventListener(listener)
        onlineStatusListeners[receiverId] = listener
    }

    override fun getItemCount(): Int = chatUserList.size

    fun setSelectionMode(isSelectionMode: Boolean) {
        this.isSelectionMode = isSelectionMode
        // Rebinding every row also detaches and re-registers each visible row's listeners through
        // the setup methods.
        notifyDataSetChanged()
    }

    /**
     * Call when the list is torn down so no listener keeps updating detached views. Last-message
     * paths are rebuilt from the uid used when each listener was attached.
     */
    fun cleanupListeners() {
        onlineStatusListeners.forEach { (receiverId, listener) ->
            FirebaseDatabase.getInstance().getReference("users").child(receiverId).child("status")
                .removeEventListener(listener)
        }
        onlineStatusListeners.clear()

        lastMessageListeners.forEach { (receiverId, listener) ->
            FirebaseDatabase.getInstance().getReference("chatList")
                .child(lastMessageUserIds[receiverId] ?: "")
                .child(receiverId)
                .child("lastMessage")
                .removeEventListener(listener)
        }
        lastMessageListeners.clear()
        // The uid map is cleared last because the loop above reads it to rebuild each path.
        lastMessageUserIds.clear()
    }
}
