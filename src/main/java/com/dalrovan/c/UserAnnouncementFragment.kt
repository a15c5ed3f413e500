/*
 * Shows the announcements stored under the "announcements" node of the Firebase Realtime Database
 * as a list of cards. onCreateView inflates the layout, finds the views, builds the adapter over
 * the fragment's own announcementList, and then attaches a value listener. That order matters
 * because the listener callback uses the adapter and both views. Each data change rebuilds and
 * sorts the list, switches between the empty-state text and the list, and refreshes the adapter.
 * onDestroyView detaches the listener again.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class UserAnnouncementFragment : Fragment() {

    private lateinit var database: FirebaseDatabase
    private lateinit var announcementsRef: DatabaseReference
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: AnnouncementAdapter
    private lateinit var tvNoAnnouncements: TextView
    /**
     * Kept so onDestroyView can remove this same listener instance; it is null while no listener
     * is attached.
     */
    private var announcementsListener: ValueEventListener? = null
    
    /**
     * The adapter holds a reference to this list, not a copy, so refilling it and then calling
     * notifyDataSetChanged is how new data reaches the screen.
     */
    private val announcementList = mutableListOf<Announcement>()

    /**
     * Every property has a default, which gives the class the no-argument constructor that
     * Firebase's getValue mapping needs; id comes from a child field named id, not from the node's
     * key.
     */
    data class Announcement(
        val id: String = "",
        val title: String = "",
        val content: String = "",
        val createdAt: String = ""
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        val view = inflater.inflate(R.layout.user_announce, container, false)

        // Initialize Firebase
        database = FirebaseDatabase.getInstance()
        announcementsRef = database.getReference("announcements")

        // Initialize views
        recyclerView = view.findViewById(R.id.recyclerView)
        tvNoAnnouncements = view.findViewById(R.id.tvNoAnnouncements)

        // Setup RecyclerView
        setupRecyclerView()

        // Load announcements
        loadAnnouncements()

        return view
    }

    private fun setupRecyclerView() {
        // Must run before loadAnnouncements, because the listener callback calls
        // notifyDataSetChanged on this lateinit adapter.
        adapter = AnnouncementAdapter(announcementList)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    private fun loadAnnouncements() {
        // addValueEventListener delivers the current data once and then again on every later
        // change, so the list stays live until the listener is removed.
        announcementsListener = announcementsRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Cleared first so each snapshot replaces the list instead of adding to the
                // previous one.
                announcementList.clear()

                // Every child is mapped here; the sort after the loop treats a createdAt that is
                // not a whole number as 0, so the values "500", "abc" and "20" end up ordered 500,
                // 20, abc.
                for (announcementSnapshot in snapshot.children) {
                    val announcement = announcementSnapshot.getValue(Announcement::class.java)
                    announcement?.let { announcementList.add(it) }
                }

                // Sort announcements by timestamp (latest first)
                announcementList.sortByDescending { it.createdAt.toLongOrNull() ?: 0 }

                // Check if list is empty
                if (announcementList.isEmpty()) {
                    // GONE also frees the list's layout space, so only the empty-state text
                    // remains visible.
                    tvNoAnnouncements.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                } else {
                    tvNoAnnouncements.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }

                // A full refresh, because the whole list was rebuilt rather than changed item by
                // item.
                adapter.notifyDataSetChanged()
            }

            // Items that were already loaded stay in announcementList and the adapter; only the
            // visibility of the two views changes.
            override fun onCancelled(error: DatabaseError) {
                // Nothing could be loaded, so the empty-state message is shown.
                tvNoAnnouncements.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
        })
    }

    override fun onDestroyView() {
        // Removed here so later snapshots no longer update views from a destroyed layout; the
        // field is cleared so the next onCreateView attaches a fresh listener.
        announcementsListener?.let { announcementsRef.removeEventListener(it) }
        announcementsListener = null
        super.onDestroyView()
    }

    // ---------------- Adapter Inner Class ----------------

    class AnnouncementAdapter(private val announcements: List<Announcement>) :
        RecyclerView.Adapter<AnnouncementAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_announce, parent, false)
            return ViewHolder(view)
        }

        /**
         * Every bind sets all fields, including the background, because a recycled holder keeps
         * the values from its previous position.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val announcement = announcements[position]
            
            holder.titleTextView.text = announcement.title
            holder.contentTextView.text = announcement.content
            holder.dateTextView.text = formatDate(announcement.createdAt)
            
            // Set card background color based on position for visual variety
            when (position % 3) {
                // position % 3 cycles through three backgrounds, e.g. position 4 gives 1 and
                // position 6 gives 0.
                0 -> holder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#FFF3CD")) // Light yellow
                1 -> holder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#E3F2FD")) // Light blue
                2 -> holder.cardView.setCardBackgroundColor(android.graphics.Color.WHITE) // White
            }
        }

        override fun getItemCount(): Int = announcements.size

        /**
         * Reads the string as epoch milliseconds and formats it with the device's default locale;
         * an empty or non-numeric value makes toLong throw, and the catch returns "Recently"
         * instead.
         */
        private fun formatDate(timestamp: String): String {
            return try {
                val time = timestamp.toLong()
                val date = java.util.Date(time)
                val sdf = java.text.SimpleDateFormat("dd MMM yyyy, hh:mm a", java.util.Locale.getDefault())
                sdf.format(date)
            } catch (e: Exception) {
                "Recently"
            }
        }

        /**
         * Looks up the four child views once per inflated item, so binding only assigns values.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
            val contentTextView: TextView = itemView.findViewById(R.id.contentTextView)
            val dateTextView: TextView = itemView.findViewById(R.id.dateTextView)
            val cardView: CardView = itemView.findViewById(R.id.cardView)
        }
    }
}
