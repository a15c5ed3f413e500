package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class LeaderboardFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: View
    private lateinit var adapter: LeaderboardAdapter
    private lateinit var database: DatabaseReference
    private val userList = mutableListOf<LeaderboardUser>()
    private var isUsdLeaderboard = true // Default value: true = USD, false = INR
    private lateinit var currencySwitch: SwitchMaterial
    private var usersListener: ValueEventListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.leader_board, container, false)

        // Initialize UI components
        recyclerView = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        currencySwitch = view.findViewById(R.id.currencySwitch)

        // Configure RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets this same list instance, so clearing or sorting it changes the
        // adapter's data even before updateList is called.
        adapter = LeaderboardAdapter(requireContext(), userList, isUsdLeaderboard)
        recyclerView.adapter = adapter

        // Initialize Firebase
        database = FirebaseDatabase.getInstance().reference.child("users")

        // Setup switch listener
        setupSwitchListener()

        // Fetch users from Firebase
        fetchLeaderboardUsers()

        return view
    }

    override fun onDestroyView() {
        usersListener?.let { database.removeEventListener(it) }
        usersListener = null
        super.onDestroyView()
    }

    private fun setupSwitchListener() {
        // Set up switch change listener
        currencySwitch.setOnCheckedChangeListener { _, isChecked ->
            isUsdLeaderboard = isChecked
            // The symbol changes right away; amounts follow once the refetch below delivers data.
            adapter.updateCurrency(isUsdLeaderboard)
            fetchLeaderboardUsers() // Reload data with new currency type
        }

        // Update switch text
        updateSwitchText()
    }

    private fun updateSwitchText() {
        // Update switch text based on selection
        currencySwitch.text = if (isUsdLeaderboard) "USD Leaderboard" else "INR Leaderboard"
    }

    private fun fetchLeaderboardUsers() {
        progressBar.visibility = View.VISIBLE

        // This listener stays registered until the next fetch or until the view is destroyed,
        // and fires on every change under "users"; it reads
        // isUsdLeaderboard when it fires, not when it was added.
        usersListener?.let { database.removeEventListener(it) }
        usersListener = database.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Clear, refill and sort all happen before updateList because the adapter ranks by
                // position: earnings 50, 120, 120 become 120, 120, 50, ranked R.1 to R.3, with
                // equal amounts kept in snapshot order.
                userList.clear()
                for (userSnapshot in snapshot.children) {
                    val uid = userSnapshot.key ?: ""
                    val username = userSnapshot.child("username").getValue(String::class.java) ?: ""
                    val profileImage = userSnapshot.child("profileImage").getValue(String::class.java) ?: ""

                    // Get earnings based on selected currency type
                    val earning = if (isUsdLeaderboard) {
                        // A missing amount counts as 0, so that user sorts to the bottom.
                        userSnapshot.child("dollarBalance").getValue(Int::class.java)?: 0
                    } else {
                        userSnapshot.child("earning").getValue(Int::class.java)?: 0
                    }

                    userList.add(LeaderboardUser(uid, username, profileImage, earning,isUsdLeaderboard))
                }

                // Sort by selected currency (descending)
                userList.sortByDescending { it.earning }

                // Update adapter with new list
                adapter.updateList(userList)

                progressBar.visibility = View.GONE
                updateSwitchText() // Ensure switch text is updated
            }

            override fun onCancelled(error: DatabaseError) {
                // On failure the previously loaded list stays shown.
                progressBar.visibility = View.GONE
            }
        })
    }
}
