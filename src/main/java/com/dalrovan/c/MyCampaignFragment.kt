/*
 * Shows the signed-in user's campaigns from a single read of userCampaigns/<uid> in Firebase
 * Realtime Database. onViewCreated must run initViews, then setupRecyclerView, then the load,
 * because the load's callbacks touch progressBar and the adapter. The fragment and the adapter
 * share campaignList, so updateCampaignList and showEmptyState change it in place and then notify
 * the adapter. A missing or fully unreadable result is shown as one placeholder campaign row
 * instead of an empty list. Errors hide the spinner and show a toast.
 */
package com.dalrovan.c

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class MyCampaignFragment : Fragment(R.layout.activity_pending_influencer) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var adapter: MyCampaignAdapter

    /**
     * Passed by reference to the adapter, so every change here needs a following notify call to
     * appear on screen.
     */
    private val campaignList = mutableListOf<MyCampaign>()
    private val database: DatabaseReference = FirebaseDatabase.getInstance().reference
    private val auth = FirebaseAuth.getInstance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setupRecyclerView()
        loadCampaignsFromFirebase()
    }

    private fun initViews(view: View) {
        recyclerView = view.findViewById(R.id.myCampaignsRecyclerView)
        progressBar = view.findViewById(R.id.progressBar)
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The click handler is an empty lambda, so tapping a row has no effect.
        adapter = MyCampaignAdapter(campaignList) { }
        recyclerView.adapter = adapter
    }

    private fun loadCampaignsFromFirebase() {
        progressBar.visibility = View.VISIBLE
        // With no signed-in user, the database is never queried, and showError hides the spinner.
        val currentUser = auth.currentUser ?: run {
            showError("User not logged in")
            return
        }

        val currentUserId = currentUser.uid

        // A single-value listener reads once, so later changes in the database do not refresh this
        // list.
        database.child("userCampaigns").child(currentUserId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val tempList = mutableListOf<MyCampaign>()

                if (!snapshot.exists()) {
                    Log.w("MyCampaignFragment", "No data found at userCampaigns/$currentUserId")
                    showEmptyState()
                    return
                }

                // Each child key is one campaign; a record that fails to parse is logged and
                // skipped, so one bad entry does not drop the rest.
                snapshot.children.forEach { campaignSnapshot ->
                    try {
                        val campaign = campaignSnapshot.getValue(MyCampaign::class.java)
                        if (campaign != null) {
                            // The id comes from the child key because getValue fills only fields
                            // stored inside the record.
                            campaign.campaignId = campaignSnapshot.key ?: ""
                            // Only a non-empty string at currency is copied in; an empty or
                            // missing value leaves whatever getValue produced.
                            campaignSnapshot.child("currency").getValue(String::class.java)?.takeIf { it.isNotEmpty() }?.let {
                                campaign.currency = it
                            }
                            tempList.add(campaign)
                            Log.d("MyCampaignFragment", "Loaded campaign: ${campaign.campaignTitle}, Currency: ${campaign.currency}, Payout: ${campaign.payout}")
                        } else {
                            Log.w("MyCampaignFragment", "Failed to parse campaign: ${campaignSnapshot.key}")
                        }
                    } catch (e: Exception) {
                        Log.e("MyCampaignFragment", "Error parsing campaign ${campaignSnapshot.key}: ${e.message}")
                    }
                }

                // This covers children that exist but all failed to parse.
                if (tempList.isEmpty()) {
                    showEmptyState()
                } else {
                    updateCampaignList(tempList)
                }
            }

            // The list is left untouched on failure, and the error message is shown to the user.
            override fun onCancelled(error: DatabaseError) {
                Log.e("MyCampaignFragment", "Database error: ${error.message}")
                showError("Failed to load campaigns: ${error.message}")
            }
        })
    }

    private fun updateCampaignList(newList: List<MyCampaign>) {
        progressBar.visibility = View.GONE
        campaignList.clear()
        // Sort by startDate if available, else by campaignId
        campaignList.addAll(newList.sortedByDescending { it.startDate.takeIf { date -> date.isNotBlank() } ?: it.campaignId })
        adapter.notifyDataSetChanged()
        Log.d("MyCampaignFragment", "Updated campaign list with ${campaignList.size} items")
    }

    private fun showError(message: String) {
        progressBar.visibility = View.GONE
        // The callback can arrive after the fragment detaches, so the toast is skipped when there
        // is no context.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
        Log.e("MyCampaignFragment", "Error: $message")
    }

    private fun showEmptyState() {
        progressBar.visibility = View.GONE
        campaignList.clear()
        // The placeholder is a real MyCampaign, so the adapter fills its blanks: INR default and
        // empty payout give "Payout: ₹0", plus "General" and "Status: pending".
        campaignList.add(MyCampaign(campaignTitle = "No campaigns found"))
        adapter.notifyDataSetChanged()
        Log.d("MyCampaignFragment", "Showing empty state")
    }

}
