/*
 * Shows admins one list built from two Firebase Realtime Database nodes: per-user reports under
 * "problems" and per-user chat threads under "chatMessages". Each node has its own value listener,
 * which rebuilds only its own rows in one shared list, tagged "app" or "web", then sorts newest
 * first and refreshes the adapter. Both listeners enforce one rule: a user who has an app report
 * gets no web row. Listeners are attached when the view is created and removed when it is
 * destroyed. Tapping a row opens the chat screen for that row's user and source.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class AdminReportFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ChatItemAdapter
    /**
     * The adapter reads this same list object, so every listener edits it in place and then calls
     * notifyDataSetChanged. It is a fragment field, so it outlives the view.
     */
    private val itemList = mutableListOf<ChatItemModel>()
    private lateinit var database: DatabaseReference
    /**
     * Both listener references are kept so onDestroyView can remove exactly the listeners that
     * were added.
     */
    private var problemsListener: ValueEventListener? = null
    private var chatMessagesListener: ValueEventListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_admin_problem, container, false)
        recyclerView = view.findViewById(R.id.reportRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        
        adapter = ChatItemAdapter(itemList) { userId, itemId, source ->
            navigateToChat(userId, itemId, source)
        }
        recyclerView.adapter = adapter

        database = FirebaseDatabase.getInstance().reference
        // Runs after the adapter and database are set, because the listener callbacks use both.
        loadItems()

        return view
    }

    override fun onDestroyView() {
        // Without this, the listeners keep firing after the view is gone and keep updating a
        // detached adapter. Nulling the references lets a recreated view attach fresh listeners.
        problemsListener?.let { database.child("problems").removeEventListener(it) }
        chatMessagesListener?.let { database.child("chatMessages").removeEventListener(it) }
        problemsListener = null
        chatMessagesListener = null
        super.onDestroyView()
    }

    private fun loadItems() {
        // Clears rows left over from an earlier view, since itemList survives view recreation.
        itemList.clear()

        // Load from "problems" node (App Reports)
        problemsListener = database.child("problems").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Remove old app reports to refresh
                itemList.removeAll { it.source == "app" }
                
                // Expected layout is problems/<userId>/<reportId>. Each child that maps to a
                // ReportModel becomes one row, so one user can have several app rows.
                for (userSnap in snapshot.children) {
                    val userId = userSnap.key ?: continue
                    for (reportSnap in userSnap.children) {
                        val report = reportSnap.getValue(ReportModel::class.java) ?: continue
                        report.userId = userId
                        // A missing key becomes an empty report id rather than skipping the
                        // report.
                        report.reportId = reportSnap.key ?: ""
                        
                        itemList.add(
                            ChatItemModel(
                                userId,
                                report.reportId,
                                report.username,
                                report.title,
                                report.description,
                                report.timestamp,
                                "app"
                            )
                        )
                    }
                }
                // Example: app reports exist for u1, and web rows exist for u1 and u2. The u1 web
                // row is removed and the u2 web row stays. This covers the case where web chats
                // loaded before reports.
                val appUserIds = itemList.filter { it.source == "app" }.map { it.userId }.toSet()
                itemList.removeAll { it.source == "web" && it.userId in appUserIds }
                // Timestamps are compared directly. Because the sort is stable, rows with equal
                // timestamps keep their insertion order.
                itemList.sortByDescending { it.timestamp }
                adapter.notifyDataSetChanged()
            }

            override fun onCancelled(error: DatabaseError) {
                // requireContext throws when the fragment is detached, so the toast is shown only
                // while it is added.
                if (isAdded) {
                    Toast.makeText(requireContext(), "Failed to load reports: ${error.message}", Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Load from "chatMessages" node (Web Reports)
        chatMessagesListener = database.child("chatMessages").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Remove old web reports to refresh
                itemList.removeAll { it.source == "web" }

                // A web chat is skipped only if an app report for the same user is already in the
                // list when this runs. The "problems" listener also drops web items for users
                // that have an app report, so only one entry shows whichever fires first.
                for (userSnap in snapshot.children) {
                    val userId = userSnap.key ?: continue
                    // Get the last message to show text in preview
                    val lastMsgSnap = userSnap.children.lastOrNull() ?: continue
                    val lastMsg = lastMsgSnap.getValue(ChatMessageModel::class.java) ?: continue

                    // Only add if it doesn't already exist in mapped reports to avoid duplicates
                    if (!itemList.any { it.userId == userId && it.source == "app" }) {
                        itemList.add(
                            ChatItemModel(
                                userId,
                                lastMsgSnap.key ?: "",
                                "Web User (${userId})",
                                "Chat Message",
                                lastMsg.text,
                                lastMsg.timestamp,
                                "web"
                            )
                        )
                    }
                }
                itemList.sortByDescending { it.timestamp }
                adapter.notifyDataSetChanged()
            }

            override fun onCancelled(error: DatabaseError) {
                if (isAdded) {
                    Toast.makeText(requireContext(), "Failed to load web chats: ${error.message}", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun navigateToChat(userId: String, itemId: String, source: String) {
        // The arguments are passed by position into the generated navigation action. The chat
        // screen receives the user id, a display name built from it, "Admin" as the viewer role,
        // and the row's "web" or "app" source.
        val action = AdminReportFragmentDirections.actionAdminProblemReportFragmentToChatFragment(
            userId,
            "User ($userId)", // Pass identifier for Chat Name (Admin view)
            "",
            "Admin", // Admin viewing user-to-admin chat
            "",
            null,
            source // Pass the source: "web" or "app"
        )
        findNavController().navigate(action)
    }
}
