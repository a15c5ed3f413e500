package com.dalrovan.c

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalrovan.c.databinding.ChatListBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * The signed-in user's conversations from chatList/{me}, newest first, each with its unread count
 * (messages in chats/{me}/{other} from the other user whose isSeen is not true). Tapping a row
 * opens the chat; a long press starts selection, and the selected chats can be deleted on this
 * side only, as ChatFragment's clear chat does.
 */
class ChatListFragment : Fragment() {

    private var _binding: ChatListBinding? = null
    private val binding get() = _binding!!

    private lateinit var adapter: ChatListAdapter
    private lateinit var database: DatabaseReference
    private var currentUserId = ""

    private val allChats = mutableListOf<ChatList>()
    private val shownChats = mutableListOf<ChatList>()
    private val selectedChats = mutableSetOf<String>()
    private var isSelectionMode = false
    private var showUnreadOnly = false

    private var myName = ""
    private var myImage = ""

    private var chatListRef: DatabaseReference? = null
    private var chatListListener: ValueEventListener? = null
    /** Each load has its own number, so counts arriving from an older load are dropped. */
    private var loadGeneration = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChatListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        database = FirebaseDatabase.getInstance().reference
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            Toast.makeText(requireContext(), "User not logged in", Toast.LENGTH_SHORT).show()
            return
        }
        currentUserId = user.uid

        adapter = ChatListAdapter(
            requireContext(),
            shownChats,
            isSelectionMode,
            selectedChats,
            onUserClicked = { chat -> if (isSelectionMode) toggleSelection(chat) else openChat(chat) },
            onUserLongClicked = { chat ->
                if (!isSelectionMode) setSelectionMode(true)
                toggleSelection(chat)
            }
        )
        binding.chatListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.chatListRecyclerView.adapter = adapter

        binding.selectionToolbar.visibility = View.GONE
        binding.all.setOnClickListener { setFilter(false) }
        binding.unRead.setOnClickListener { setFilter(true) }
        binding.backButton.setOnClickListener {
            if (isSelectionMode) setSelectionMode(false) else findNavController().navigateUp()
        }
        binding.selectAllButton.setOnClickListener {
            if (selectedChats.size == shownChats.size) selectedChats.clear()
            else shownChats.forEach { selectedChats.add(it.userId) }
            updateSelectionViews()
        }
        binding.deleteButton.setOnClickListener { confirmDeleteSelected() }
        binding.swipeRefreshLayout.setOnRefreshListener { loadChats() }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isSelectionMode) {
                    setSelectionMode(false)
                } else {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        updateFilterViews()
        loadMyProfile()
        listenToChatList()
    }

    private fun loadMyProfile() {
        database.child("users").child(currentUserId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                myName = snapshot.child("username").getValue(String::class.java) ?: ""
                myImage = snapshot.child("profileImage").getValue(String::class.java) ?: ""
            }

            override fun onCancelled(error: DatabaseError) {}
        })
    }

    private fun listenToChatList() {
        val ref = database.child("chatList").child(currentUserId)
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (_binding == null) return
                readChats(snapshot)
            }

            override fun onCancelled(error: DatabaseError) {
                if (_binding == null) return
                binding.swipeRefreshLayout.isRefreshing = false
                Toast.makeText(requireContext(), "Failed to load chats", Toast.LENGTH_SHORT).show()
            }
        }
        chatListRef = ref
        chatListListener = listener
        ref.addValueEventListener(listener)
    }

    private fun loadChats() {
        database.child("chatList").child(currentUserId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (_binding != null) readChats(snapshot)
            }

            override fun onCancelled(error: DatabaseError) {
                _binding?.swipeRefreshLayout?.isRefreshing = false
            }
        })
    }

    /**
     * chatList entries carry "username" and "profileImage" ("default" when the sender had none)
     * and a String onlineStatus, so each entry is read field by field rather than into ChatList.
     */
    private fun readChats(snapshot: DataSnapshot) {
        val generation = ++loadGeneration
        val entries = snapshot.children.mapNotNull { child ->
            val otherId = child.key ?: return@mapNotNull null
            val image = child.child("profileImage").getValue(String::class.java) ?: ""
            val timestamp = (child.child("timestamp").value as? Number)?.toLong() ?: 0L
            timestamp to ChatList(
                userId = otherId,
                name = child.child("username").getValue(String::class.java) ?: "Unknown",
                profileImage = if (image == "default") "" else image,
                lastMessage = child.child("lastMessage").getValue(String::class.java) ?: "",
                onlineStatus = child.child("onlineStatus").value?.toString() == "online"
            )
        }.sortedByDescending { it.first }.map { it.second }

        if (entries.isEmpty()) {
            showChats(generation, entries)
            return
        }
        var counted = 0
        for (chat in entries) {
            database.child("chats").child(currentUserId).child(chat.userId)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        chat.unreadCount = snapshot.children.count { message ->
                            val senderId = message.child("senderId").getValue(String::class.java)
                            val isSeen = message.child("isSeen").getValue(Boolean::class.java) ?: false
                            senderId != currentUserId && !isSeen
                        }
                        if (++counted == entries.size) showChats(generation, entries)
                    }

                    override fun onCancelled(error: DatabaseError) {
                        if (++counted == entries.size) showChats(generation, entries)
                    }
                })
        }
    }

    private fun showChats(generation: Int, chats: List<ChatList>) {
        if (_binding == null || generation != loadGeneration) return
        binding.swipeRefreshLayout.isRefreshing = false
        allChats.clear()
        allChats.addAll(chats)
        selectedChats.retainAll(chats.map { it.userId }.toSet())
        applyFilter()
    }

    private fun applyFilter() {
        shownChats.clear()
        shownChats.addAll(if (showUnreadOnly) allChats.filter { it.unreadCount > 0 } else allChats)
        adapter.notifyDataSetChanged()
        updateSelectionViews()
    }

    private fun setFilter(unreadOnly: Boolean) {
        showUnreadOnly = unreadOnly
        updateFilterViews()
        applyFilter()
    }

    private fun updateFilterViews() {
        binding.all.setTextColor(if (showUnreadOnly) Color.GRAY else Color.BLACK)
        binding.unRead.setTextColor(if (showUnreadOnly) Color.BLACK else Color.GRAY)
    }

    private fun openChat(chat: ChatList) {
        val action = ChatListFragmentDirections.actionChatListFragmentToChatFragment(
            receiverId = chat.userId,
            receiverName = chat.name,
            receiverImageUrl = chat.profileImage,
            senderName = myName,
            senderImageUrl = myImage
        )
        findNavController().navigate(action)
    }

    private fun setSelectionMode(on: Boolean) {
        isSelectionMode = on
        if (!on) selectedChats.clear()
        adapter.setSelectionMode(on)
        updateSelectionViews()
    }

    private fun toggleSelection(chat: ChatList) {
        if (!selectedChats.remove(chat.userId)) selectedChats.add(chat.userId)
        if (selectedChats.isEmpty()) setSelectionMode(false) else updateSelectionViews()
    }

    private fun updateSelectionViews() {
        binding.selectionToolbar.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
        binding.topBar.visibility = if (isSelectionMode) View.GONE else View.VISIBLE
        binding.selectedCountText.text = "${selectedChats.size} selected"
        adapter.notifyDataSetChanged()
    }

    private fun confirmDeleteSelected() {
        if (selectedChats.isEmpty()) return
        val count = selectedChats.size
        AlertDialog.Builder(requireContext())
            .setTitle("Delete $count chat${if (count > 1) "s" else ""}")
            .setMessage("The messages are deleted for you only.")
            .setPositiveButton("Delete") { _, _ -> deleteSelected() }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun deleteSelected() {
        val updates = HashMap<String, Any?>()
        for (otherId in selectedChats) {
            updates["chats/$currentUserId/$otherId"] = null
            updates["chatList/$currentUserId/$otherId"] = null
        }
        val count = selectedChats.size
        database.updateChildren(updates)
            .addOnSuccessListener {
                if (isAdded) Toast.makeText(requireContext(), "$count chat(s) deleted", Toast.LENGTH_SHORT).show()
            }
            .addOnFailureListener {
                if (isAdded) Toast.makeText(requireContext(), "Failed to delete chats", Toast.LENGTH_SHORT).show()
            }
        setSelectionMode(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        chatListListener?.let { chatListRef?.removeEventListener(it) }
        chatListListener = null
        if (::adapter.isInitialized) adapter.cleanupListeners()
        _binding = null
    }
}
