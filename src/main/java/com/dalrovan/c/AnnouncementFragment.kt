/*
 * Lets an admin manage the announcements node through a live list. onCreateView wires the list and
 * the Add button and attaches one value listener. Every change of the node rebuilds
 * announcementList from the snapshot, sorts it and toggles the empty message. Posting pushes a new
 * child and deleting removes a child by its key; neither touches the list directly, because the
 * listener redraws it. The listener is removed in onDestroyView, and the row adapter reuses the
 * user screen's binding code.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalrovan.c.UserAnnouncementFragment.Announcement
import com.dalrovan.c.UserAnnouncementFragment.AnnouncementAdapter
import com.dalrovan.c.databinding.DialogCreateAnnounceBinding
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Admin screen for the "announcements" node, the one the user announcement screen and the home
 * screen's bell read. It lists every announcement newest first, posts a new one from a title and
 * content dialog, and deletes one after a confirmation.
 */
class AnnouncementFragment : Fragment() {

    private lateinit var announcementsRef: DatabaseReference
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvNoAnnouncements: TextView
    private lateinit var adapter: AdminAnnouncementAdapter
    /**
     * Kept so onDestroyView can remove exactly the listener this view added.
     */
    private var announcementsListener: ValueEventListener? = null

    /** Changed in place only: the adapter holds this same list. */
    private val announcementList = mutableListOf<Announcement>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.admin_announce, container, false)

        announcementsRef = FirebaseDatabase.getInstance().getReference("announcements")

        recyclerView = view.findViewById(R.id.recyclerView)
        tvNoAnnouncements = view.findViewById(R.id.tvNoAnnouncements)

        // Built over announcementList itself, so the listener's in-place changes plus
        // notifyDataSetChanged are all it needs; a Delete tap goes through confirmDelete first.
        adapter = AdminAnnouncementAdapter(announcementList) { announcement ->
            confirmDelete(announcement)
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        view.findViewById<Button>(R.id.btnAdd).setOnClickListener { showCreateDialog() }

        // Called once per view creation and undone in onDestroyView, so one listener runs at a
        // time.
        loadAnnouncements()

        return view
    }

    private fun loadAnnouncements() {
        announcementsListener = announcementsRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Skips the update when the fragment has no view, since the views used below
                // belong to the last created view.
                if (view == null) return
                announcementList.clear()
                for (announcementSnapshot in snapshot.children) {
                    announcementSnapshot.getValue(Announcement::class.java)?.let {
                        // The key is the id used to delete it, whatever the stored "id" says.
                        announcementList.add(it.copy(id = announcementSnapshot.key ?: it.id))
                    }
                }
                // Same order as the users see: latest first.
                announcementList.sortByDescending { it.createdAt.toLongOrNull() ?: 0 }

                tvNoAnnouncements.visibility = if (announcementList.isEmpty()) View.VISIBLE else View.GONE
                recyclerView.visibility = if (announcementList.isEmpty()) View.GONE else View.VISIBLE
                // The list is rebuilt whole, so the adapter is told that everything changed.
                adapter.notifyDataSetChanged()
            }

            override fun onCancelled(error: DatabaseError) {
                // requireContext throws once the fragment is detached, hence the isAdded check
                // here and in the write callbacks.
                if (isAdded) toast("Failed to load announcements: ${error.message}")
            }
        })
    }

    private fun showCreateDialog() {
        val dialogBinding = DialogCreateAnnounceBinding.inflate(layoutInflater)

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("New Announcement")
            .setView(dialogBinding.root)
            .setPositiveButton("Post", null)
            .setNegativeButton("Cancel", null)
            .create()

        dialog.setOnShowListener {
            // Set here rather than in the builder, so an empty field keeps the dialog open.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Trimmed before the checks, so a whitespace-only field counts as empty.
                val title = dialogBinding.etTitle.text.toString().trim()
                val content = dialogBinding.etContent.text.toString().trim()
                when {
                    title.isEmpty() -> dialogBinding.etTitle.error = "Enter a title"
                    content.isEmpty() -> dialogBinding.etContent.error = "Enter the announcement"
                    else -> {
                        postAnnouncement(title, content)
                        // Closed before the write finishes; the outcome is a toast, and the new
                        // row arrives through the listener.
                        dialog.dismiss()
                    }
                }
            }
        }
        dialog.show()
    }

    /**
     * createdAt is stored as a String of epoch milliseconds, the form the user screen reads and
     * sorts by.
     */
    private fun postAnnouncement(title: String, content: String) {
        // push creates the new child's key locally; it is also stored as id, which
        // loadAnnouncements replaces with the key anyway.
        val newRef = announcementsRef.push()
        val announcement = Announcement(
            id = newRef.key ?: "",
            title = title,
            content = content,
            createdAt = System.currentTimeMillis().toString()
        )
        newRef.setValue(announcement)
            .addOnSuccessListener { if (isAdded) toast("Announcement posted") }
            .addOnFailureListener { e -> if (isAdded) toast("Failed to post: ${e.message}") }
    }

    private fun confirmDelete(announcement: Announcement) {
        // The id used below is the snapshot key set in loadAnnouncements, so the removal hits the
        // stored child, and the listener then drops the row.
        AlertDialog.Builder(requireContext())
            .setTitle("Delete Announcement")
            .setMessage("Delete \"${announcement.title}\"? Users will no longer see it.")
            .setPositiveButton("Delete") { _, _ ->
                announcementsRef.child(announcement.id).removeValue()
                    .addOnSuccessListener { if (isAdded) toast("Announcement deleted") }
                    .addOnFailureListener { e -> if (isAdded) toast("Failed to delete: ${e.message}") }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this the listener would keep firing for a view that no longer exists.
        announcementsListener?.let { announcementsRef.removeEventListener(it) }
        announcementsListener = null
    }

    /**
     * requireContext throws when detached; every caller checks isAdded first.
     */
    private fun toast(msg: String) =
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()

    /**
     * The users' rows (UserAnnouncementFragment's adapter binds title, content, date and colour) in
     * the admin row layout, which adds a delete button.
     */
    class AdminAnnouncementAdapter(
        private val announcements: List<Announcement>,
        private val onDelete: (Announcement) -> Unit
    ) : RecyclerView.Adapter<AnnouncementAdapter.ViewHolder>() {

        // A user-side adapter over the same list, used only for its onBindViewHolder; its own view
        // creation and count are not used.
        private val rows = AnnouncementAdapter(announcements)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementAdapter.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_admin_announce, parent, false)
            // The admin row is wrapped in the user adapter's ViewHolder so rows can fill it with
            // the shared binding code.
            return AnnouncementAdapter.ViewHolder(view)
        }

        override fun onBindViewHolder(holder: AnnouncementAdapter.ViewHolder, position: Int) {
            rows.onBindViewHolder(holder, position)
            // Set on every bind because holders are recycled; the click reads the item at the
            // bound position when it happens.
            holder.itemView.findViewById<Button>(R.id.btnDelete)
                .setOnClickListener { onDelete(announcements[position]) }
        }

        // Counted from the shared list, the same one rows binds from.
        override fun getItemCount(): Int = announcements.size
    }
}
