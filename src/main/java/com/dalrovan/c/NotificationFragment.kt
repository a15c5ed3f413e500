/*
 * Shows the signed-in user's notifications from Firebase Realtime Database in a list, newest
 * first, and deletes one after the user confirms. onCreateView sets up the RecyclerView and an
 * adapter that holds two parallel lists, points a reference at the user's node, then attaches a
 * live listener. Each change rebuilds both lists in place, so the adapter sees the new contents
 * through the same list objects. A delete removes one child by key, and the live listener then
 * delivers the reduced snapshot, which refreshes the list. onDestroyView detaches the listener.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class NotificationFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var database: DatabaseReference
    private lateinit var adapter: NotificationAdapter
    /**
     * Parallel to keyList: index i of keyList is the database key of notificationList[i]. The
     * adapter holds these same instances, so they are only ever cleared and refilled, never
     * reassigned.
     */
    private lateinit var notificationList: MutableList<Notification>
    private lateinit var keyList: MutableList<String>
    private lateinit var userId: String
    /**
     * Kept so onDestroyView can detach exactly the listener that was attached.
     */
    private var notificationListener: ValueEventListener? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.activity_notification_fragment, container, false)

        recyclerView = view.findViewById(R.id.notificationRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        notificationList = mutableListOf()
        keyList = mutableListOf()
        // The click callback uses only its second argument, the key, to open the delete
        // confirmation.
        adapter = NotificationAdapter(notificationList, keyList) { _, key ->
            showDeleteDialog(key)
        }

        recyclerView.adapter = adapter

        userId = FirebaseAuth.getInstance().currentUser?.uid ?: ""
        // Each child under this per-user node is one notification, and its key is what
        // showDeleteDialog removes.
        database = FirebaseDatabase.getInstance().getReference("notifications").child(userId)

        // Must run after adapter and database are set, because the listener callback uses both.
        loadNotifications()

        return view
    }

    private fun loadNotifications() {
        // addValueEventListener returns the listener it was given, so the field holds the same
        // object for later removal.
        notificationListener = database.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Every callback carries the whole node rather than just the changes, so both
                // lists are emptied before refilling.
                notificationList.clear()
                keyList.clear()

                // Build ordered pairs (notification, key) and sort newest-first by timestamp

                val pairs = mutableListOf<Pair<Notification, String>>()
                // Notification and key are kept as pairs so that sorting cannot separate a key
                // from its item. sortByDescending is stable, so equal timestamps keep snapshot
                // order.
                for (child in snapshot.children) {
                    val item = child.getValue(Notification::class.java)
                    // Children that cannot be mapped to Notification are skipped, and a null key
                    // is stored as an empty string.
                    if (item != null) {
                        pairs.add(item to (child.key ?: ""))
                    }
                }

                // Descending by timestamp (newest first)
                pairs.sortByDescending { getTimestampValue(it.first.timestamp) }

                // Populate lists
                for ((notif, key) in pairs) {
                    notificationList.add(notif)
                    keyList.add(key)
                }

                adapter.notifyDataSetChanged()
            }

            override fun onCancelled(error: DatabaseError) {
                context?.let {
                    Toast.makeText(it, "Failed to load notifications", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Normalize timestamp value to Long for comparison.
     * Supports Long timestamps and numeric strings; returns 0 for anything else.
     */
    private fun getTimestampValue(raw: Any?): Long {
        // A Long is used as is, and a numeric String such as "1700" gives 1700. Any other type,
        // including Int or Double, and any non-numeric string give 0, so those items sort last.
        return try {
            when (raw) {
                is Long -> raw
                is String -> raw.toLongOrNull() ?: 0L
                else -> 0L
            }
        } catch (_: Exception) {
            0L
        }
    }

    /**
     * Only the Delete button removes the node at key. The toasts check context because the result
     * can arrive after the fragment is detached.
     */
    private fun showDeleteDialog(key: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Delete this message?")
        builder.setMessage("Are you sure you want to delete this notification?")
        builder.setPositiveButton("Delete") { _, _ ->
            database.child(key).removeValue()
                .addOnSuccessListener {
                    context?.let {
                        Toast.makeText(it, "Notification deleted", Toast.LENGTH_SHORT).show()
                    }
                }
                .addOnFailureListener {
                    context?.let {
                        Toast.makeText(it, "Failed to delete", Toast.LENGTH_SHORT).show()
                    }
                }
        }
        // A null listener means Cancel just dismisses the dialog.
        builder.setNegativeButton("Cancel", null)
        builder.show()
    }

    override fun onDestroyView() {
        // Detaching here stops later callbacks from touching an adapter whose view is gone.
        // Clearing the field means the next onCreateView attaches a fresh listener.
        notificationListener?.let { database.removeEventListener(it) }
        notificationListener = null
        super.onDestroyView()
    }
}
