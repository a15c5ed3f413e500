/*
 * Shows admins a list of every record under the database's users node, with one count of all users
 * and another of those active in the last 24 hours. onViewCreated binds the views, builds the
 * adapter over the shared usersList and starts a load, and a swipe refresh starts the same load
 * again. loadUsers reads the node once and rebuilds usersList from each child snapshot. It then
 * updates both counters, sorts active users first, hands the list to the adapter and switches
 * between the list, empty state and progress views. Tapping a row opens the detail screen with
 * that user's database key.
 */
package com.dalrovan.c

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class AllUserTrackerFragment : Fragment() {

    private lateinit var rvUsers: RecyclerView
    private lateinit var usersAdapter: AllUserTrackerAdapter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyStateLayout: View
    private lateinit var tvTotalUsers: TextView
    private lateinit var tvActiveUsers: TextView

    private lateinit var database: FirebaseDatabase
    private lateinit var usersRef: DatabaseReference

    /**
     * This is the backing list shared with the adapter; loadUsers clears it and refills it in
     * place on each load rather than replacing it.
     */
    private val usersList = mutableListOf<User>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.admin_all_user_tracker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvUsers = view.findViewById(R.id.rvUsers)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        progressBar = view.findViewById(R.id.progressBar)
        emptyStateLayout = view.findViewById(R.id.emptyStateLayout)
        tvTotalUsers = view.findViewById(R.id.tvTotalUsers)
        tvActiveUsers = view.findViewById(R.id.tvActiveUsers)

        database = FirebaseDatabase.getInstance()
        usersRef = database.getReference("users")

        // The click callback passes firebaseUid, which holds the child's database key rather than
        // the customUid field, as the destination's userId argument.
        usersAdapter = AllUserTrackerAdapter(usersList) { user ->
            val action =
                AllUserTrackerFragmentDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(
                    user.firebaseUid
                )
            findNavController().navigate(action)
        }

        rvUsers.layoutManager = LinearLayoutManager(requireContext())
        rvUsers.adapter = usersAdapter

        // A pull to refresh repeats the whole single read, and both listener outcomes stop the
        // refresh spinner.
        swipeRefreshLayout.setOnRefreshListener { loadUsers() }

        loadUsers()
    }

    /**
     * The list and the empty state are hidden while a read is in flight, so only the progress bar
     * shows until the result arrives.
     */
    private fun loadUsers() {
        progressBar.visibility = View.VISIBLE
        emptyStateLayout.visibility = View.GONE
        rvUsers.visibility = View.GONE

        // A single-value listener fires once and then detaches, so repeated refreshes do not pile
        // up live listeners on the users node.
        usersRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Clearing before the loop keeps a refresh from duplicating users that were
                // already listed.
                usersList.clear()

                var totalUsers = 0
                var activeToday = 0

                if (snapshot.exists()) {
                    for (userSnapshot in snapshot.children) {
                        try {
                            // A child without a key is skipped before anything is counted.
                            val firebaseUid = userSnapshot.key ?: continue
                            val username =
                                userSnapshot.child("username").getValue(String::class.java)
                            val email = userSnapshot.child("email").getValue(String::class.java)
                            val customUid =
                                userSnapshot.child("customUid").getValue(String::class.java)
                            val profileImage =
                                userSnapshot.child("profileImage").getValue(String::class.java)
                            val country = userSnapshot.child("country").getValue(String::class.java)

                            // A missing lastActive becomes 0, which sets the user at the epoch and
                            // so never within the last day.
                            val lastActive =
                                userSnapshot.child("lastActive").getValue(Long::class.java) ?: 0L
                            // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day. A user last active
                            // three hours ago gives a gap of 10,800,000, which is below the limit,
                            // so they count as active. One seen 25 hours ago gives 90,000,000 and
                            // does not count.
                            val isActiveToday =
                                (System.currentTimeMillis() - lastActive) < 24 * 60 * 60 * 1000

                            if (isActiveToday) activeToday++

                            usersList.add(
                                User(
                                    firebaseUid = firebaseUid,
                                    username = username,
                                    email = email,
                                    customUid = customUid,
                                    profileImageUrl = profileImage,
                                    country = country,
                                    lastActive = lastActive,
                                    isActiveToday = isActiveToday
                                )
                            )
                            // totalUsers goes up only after the add succeeds. A child whose
                            // parsing throws is logged and left out of both the list and this
                            // total.
                            totalUsers++
                        } catch (e: Exception) {
                            Log.e("AllUserTracker", "Error parsing user: ${e.message}")
                        }
                    }
                }

                tvTotalUsers.text = totalUsers.toString()
                tvActiveUsers.text = activeToday.toString()

                // Sort: active first, then alphabetically
                usersList.sortWith(compareByDescending<User> { it.isActiveToday }.thenBy {
                    it.username?.lowercase() ?: ""
                })

                // The adapter receives the list only after counting and sorting, so rows appear in
                // their final order.
                usersAdapter.updateList(usersList)

                // When there are no users, including when the users node does not exist, the empty
                // state replaces the list.
                if (usersList.isEmpty()) {
                    emptyStateLayout.visibility = View.VISIBLE
                    rvUsers.visibility = View.GONE
                } else {
                    emptyStateLayout.visibility = View.GONE
                    rvUsers.visibility = View.VISIBLE
                }

                progressBar.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = false

                Log.d("AllUserTracker", "Loaded $totalUsers users, $activeToday active today")
            }

            // On a failed read the spinners stop and the empty state shows, while usersList, the
            // adapter and both counters keep whatever the previous load left.
            override fun onCancelled(error: DatabaseError) {
                progressBar.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = false
                emptyStateLayout.visibility = View.VISIBLE
                rvUsers.visibility = View.GONE
                Log.e("AllUserTracker", "Failed to load users: ${error.message}")
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
