/*
 * Shows a list of users from a UsersRepository in a RecyclerView and asks the adapter to refresh
 * its countdowns once a second on the main thread. onCreateView only inflates the layout and finds
 * the list, while onViewCreated builds the repository and adapter, wires the observers, starts the
 * fetch and only then starts the timer, which onDestroyView stops.
 */
package com.dalrovan.c

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AdminBadgeUploadFragment : Fragment() {
    private lateinit var repository: UsersRepository
    private lateinit var adapter: UsersAdapter
    private lateinit var usersRecyclerView: RecyclerView

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each run, so it loops until removed; it touches the lateinit adapter,
     * so it must not be posted before onViewCreated assigns one.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            adapter.refreshCountdowns()
            handler.postDelayed(this, 1000) // Refresh every second
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_admin_user_offer, container, false)
        
        usersRecyclerView = view.findViewById(R.id.usersRecyclerView)
        
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        repository = UsersRepository()
        adapter = UsersAdapter(repository)
        
        usersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        usersRecyclerView.adapter = adapter

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, even
        // if the fragment itself lives on.
        repository.users.observe(viewLifecycleOwner) { userList ->
            adapter.submitList(userList)
        }
        
        repository.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                Toast.makeText(requireContext(), "Error: $error", Toast.LENGTH_SHORT).show()
            }
        }
        
        repository.fetchUsers()
        handler.post(updateRunnable)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the pending post, which ends the one-second loop; without this it would keep
        // calling into the adapter after the view is gone.
        handler.removeCallbacks(updateRunnable)
    }
}
