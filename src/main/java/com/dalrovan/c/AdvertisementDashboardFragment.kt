/*
 * Shows the signed-in user's ad campaigns from Firebase Realtime Database, with a count of active
 * campaigns and spend totals split into INR and USD. onViewCreated binds the views, falls back to
 * the empty state when no user is signed in, wires swipe-to-refresh and the create button, then
 * starts the first load. loadCampaigns reads advertisement/<uid> once, turns each child into a
 * campaign through parseCampaignData, sorts the result, feeds the adapter and writes the totals.
 * It then hands the totals to checkUserCountryAndUpdateUI, which reads users/<uid>/country to
 * decide whether the INR card is shown.
 */
package com.dalrovan.c

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class AdvertisementDashboardFragment : Fragment() {

    private lateinit var rvCampaigns: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var emptyStateLayout: View
    private lateinit var btnCreateFirstCampaign: Button
    private lateinit var tvActiveCount: TextView
    private lateinit var tvTotalSpentINR: TextView
    private lateinit var tvTotalSpentUSD: TextView
    private lateinit var cardINR: View
    private lateinit var cardUSD: View

    private lateinit var auth: FirebaseAuth
    private lateinit var database: FirebaseDatabase
    /**
     * Assigned only after a signed-in uid is found, so loadCampaigns must run only after that
     * assignment; the early return in onViewCreated skips both the refresh listener and the first
     * load.
     */
    private lateinit var campaignsRef: DatabaseReference

    private lateinit var campaignsAdapter: CampaignsAdapter
    /**
     * Replaced as a whole after each successful read, in the same sorted order as the adapter's
     * list.
     */
    private val campaignsList = mutableListOf<AdvertiseCampaign>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.advertisement_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("AdvDashboard", "onViewCreated started")

        rvCampaigns = view.findViewById(R.id.rvCampaigns)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        emptyStateLayout = view.findViewById(R.id.emptyStateLayout)
        btnCreateFirstCampaign = view.findViewById(R.id.btnCreateFirstCampaign)
        tvActiveCount = view.findViewById(R.id.tvActiveCount)
        tvTotalSpentINR = view.findViewById(R.id.tvTotalSpentINR)
        tvTotalSpentUSD = view.findViewById(R.id.tvTotalSpentUSD)
        cardINR = view.findViewById(R.id.cardINR)
        cardUSD = view.findViewById(R.id.cardUSD)

        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        // A missing user becomes an empty uid, which the check below treats as signed out.
        val currentUserId = auth.currentUser?.uid ?: ""

        Log.d("AdvDashboard", "User UID: $currentUserId")

        // Returning here leaves the adapter, the refresh listener and the create button unset, so
        // the screen stays on the empty state.
        if (currentUserId.isEmpty()) {
            Log.d("AdvDashboard", "User not logged in")
            emptyStateLayout.visibility = View.VISIBLE
            rvCampaigns.visibility = View.GONE
            return
        }

        campaignsRef = database.getReference("advertisement").child(currentUserId)
        Log.d("AdvDashboard", "Firebase path: advertisement/$currentUserId")

        campaignsAdapter = CampaignsAdapter()
        rvCampaigns.layoutManager = LinearLayoutManager(requireContext())
        rvCampaigns.adapter = campaignsAdapter

        swipeRefreshLayout.setOnRefreshListener {
            Log.d("AdvDashboard", "Swipe refresh triggered")
            loadCampaigns()
        }

        btnCreateFirstCampaign.setOnClickListener {
            findNavController().navigate(R.id.action_advertisementDashboardFragment_to_advertisementFragment)
        }

        Log.d("AdvDashboard", "Starting initial load")
        loadCampaigns()
    }

    private fun loadCampaigns() {
        Log.d("AdvDashboard", "loadCampaigns started")
        // The spinner is set for both the first load and manual refreshes; each callback below
        // clears it again.
        swipeRefreshLayout.isRefreshing = true
        emptyStateLayout.visibility = View.GONE
        rvCampaigns.visibility = View.VISIBLE

        // A single-value read fetches the node once and gets no later changes, so new data appears
        // only on the next refresh.
        campaignsRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                Log.d("AdvDashboard", "Firebase onDataChange, exists: ${snapshot.exists()}, children: ${snapshot.childrenCount}")

                // Counters and the list start fresh on each load, so repeated refreshes never add
                // onto earlier totals.
                val tempList = mutableListOf<AdvertiseCampaign>()
                var activeCount = 0
                var totalSpentINR = 0.0
                var totalSpentUSD = 0.0

                if (snapshot.exists()) {
                    Log.d("AdvDashboard", "Snapshot has data, processing...")

                    for (campaignSnapshot in snapshot.children) {
                        Log.d("AdvDashboard", "Processing campaign: ${campaignSnapshot.key}")

                        // Errors are caught per child, so one bad campaign is skipped while the
                        // rest are still listed and counted.
                        try {
                            val campaign = parseCampaignData(campaignSnapshot)
                            if (campaign != null) {
                                Log.d("AdvDashboard", "Campaign parsed: ${campaign.storeName}")
                                campaign.campaignId = campaignSnapshot.key ?: ""
                                campaign.calculateTimeLeft()
                                tempList.add(campaign)

                                // The status match is case-sensitive, so a value such as "Active"
                                // is neither counted here nor sorted first.
                                if (campaign.status == "active") {
                                    activeCount++
                                }

                                // A missing amount adds 0, and a missing or non-INR currency lands
                                // in the USD total; for example INR 500, USD 20 and no currency
                                // with 10 give ₹500.00 and $30.00.
                                val amount = campaign.totalAmount ?: 0.0
                                val currency = campaign.currency ?: ""

                                // Every non-INR currency is counted as USD
                                if (currency.equals("INR", ignoreCase = true)) {
                                    totalSpentINR += amount
                                } else {
                                    totalSpentUSD += amount
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("AdvDashboard", "Error parsing campaign", e)
                        }
                    }
                    Log.d("AdvDashboard", "Total campaigns found: ${tempList.size}")
                } else {
                    Log.d("AdvDashboard", "No campaigns found in Firebase")
                }

                // Sort campaigns: active first, then by end time
                tempList.sortWith(compareBy({ it.status != "active" }, { it.endTime }))

                // Update main list
                campaignsList.clear()
                // The list was sorted above with false before true, so active campaigns come first
                // and each group is ordered by ascending endTime; active ending 200, paused ending
                // 100 and active ending 50 become active 50, active 200, paused 100. A missing
                // endTime parses as 0 and sorts first in its group.
                campaignsList.addAll(tempList)

                Log.d("AdvDashboard", "Updating adapter with ${tempList.size} items")
                // tempList is also what campaignsList just copied, so the adapter and the field
                // hold the same order.
                campaignsAdapter.updateList(tempList)

                // Update overview stats
                tvActiveCount.text = activeCount.toString()
                // String.format uses the device's default locale, so the decimal separator can
                // differ; 1234.5 shows as ₹1234.50 in an English locale.
                tvTotalSpentINR.text = "₹${String.format("%.2f", totalSpentINR)}"
                // The first dollar sign is literal because it is followed by another one, so 30.0
                // shows as $30.00.
                tvTotalSpentUSD.text = "$${String.format("%.2f", totalSpentUSD)}"

                // Check user country and update UI accordingly
                checkUserCountryAndUpdateUI(totalSpentINR, totalSpentUSD)

                // The empty state also appears when children exist but none could be parsed.
                if (tempList.isEmpty()) {
                    Log.d("AdvDashboard", "Showing empty state")
                    emptyStateLayout.visibility = View.VISIBLE
                    rvCampaigns.visibility = View.GONE
                } else {
                    Log.d("AdvDashboard", "Showing RecyclerView with ${tempList.size} items")
                    emptyStateLayout.visibility = View.GONE
                    rvCampaigns.visibility = View.VISIBLE
                }
                swipeRefreshLayout.isRefreshing = false
                Log.d("AdvDashboard", "loadCampaigns completed")
            }

            // On failure the list is hidden, but the stats and adapter keep whatever the previous
            // load set.
            override fun onCancelled(error: DatabaseError) {
                Log.e("AdvDashboard", "Firebase onCancelled: ${error.message}")
                swipeRefreshLayout.isRefreshing = false
                emptyStateLayout.visibility = View.VISIBLE
                rvCampaigns.visibility = View.GONE
            }
        })
    }

    /**
     * Runs as a second read after the totals are already shown, so until it returns each card
     * keeps its previous visibility; it returns silently if the user has signed out in the
     * meantime.
     */
    private fun checkUserCountryAndUpdateUI(totalSpentINR: Double, totalSpentUSD: Double) {
        val currentUserId = auth.currentUser?.uid ?: return

        Log.d("AdvDashboard", "Checking user country for UID: $currentUserId")

        val userRef = database.getReference("users").child(currentUserId).child("country")

        userRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing country becomes an empty string and is treated as not Indian.
                val country = snapshot.getValue(String::class.java) ?: ""
                Log.d("AdvDashboard", "User country found: $country")

                // Only these four values match, ignoring case; "IN" matches, while "Bharat" or
                // "Republic of India" do not.
                val isIndian = country.equals("india", ignoreCase = true) ||
                        country.equals("ind", ignoreCase = true) ||
                        country.equals("in", ignoreCase = true) ||
                        country.equals("भारत", ignoreCase = true)

                // If the fragment is no longer attached, activity is null and the card update is
                // skipped.
                activity?.runOnUiThread {
                    if (isIndian) {
                        Log.d("AdvDashboard", "User is Indian, showing both cards")
                        cardINR.visibility = View.VISIBLE
                        cardUSD.visibility = View.VISIBLE
                        tvTotalSpentINR.text = "₹${String.format("%.2f", totalSpentINR)}"
                        tvTotalSpentUSD.text = "$${String.format("%.2f", totalSpentUSD)}"
                    } else {
                        Log.d("AdvDashboard", "User is not Indian, showing only USD card")
                        cardINR.visibility = View.GONE
                        cardUSD.visibility = View.VISIBLE
                        // The INR text is left unchanged here because its card is hidden.
                        tvTotalSpentUSD.text = "$${String.format("%.2f", totalSpentUSD)}"
                    }
                }
            }

            // On failure only the visibility changes; the total texts written by loadCampaigns
            // stay as they were.
            override fun onCancelled(error: DatabaseError) {
                Log.e("AdvDashboard", "Error checking user country")
                // Default: show only the USD card on error
                activity?.runOnUiThread {
                    cardINR.visibility = View.GONE
                    cardUSD.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Each field is read with a typed getValue, so a missing field comes back as null, while
     * missing startTime and endTime default to 0. A value that cannot be converted to the
     * requested type throws, and the catch below returns null, which the caller treats as a
     * skipped campaign.
     */
    private fun parseCampaignData(snapshot: DataSnapshot): AdvertiseCampaign? {
        return try {
            val campaign = AdvertiseCampaign(
                campaignId = snapshot.key ?: "",
                storeName = snapshot.child("storeName").getValue(String::class.java),
                ownerName = snapshot.child("ownerName").getValue(String::class.java),
                description = snapshot.child("description").getValue(String::class.java),
                dailyBudget = snapshot.child("dailyBudget").getValue(Double::class.java),
                days = snapshot.child("days").getValue(Int::class.java),
                totalAmount = snapshot.child("totalAmount").getValue(Double::class.java),
                currency = snapshot.child("currency").getValue(String::class.java),
                startTime = snapshot.child("startTime").getValue(Long::class.java) ?: 0,
                endTime = snapshot.child("endTime").getValue(Long::class.java) ?: 0,
                status = snapshot.child("status").getValue(String::class.java),
                sponsored = snapshot.child("sponsored").getValue(Boolean::class.java)
            )
            Log.d("AdvDashboard", "Parsed campaign: ${campaign.storeName}, currency: ${campaign.currency}, amount: ${campaign.totalAmount}")
            campaign
        } catch (e: Exception) {
            Log.e("AdvDashboard", "Error parsing campaign data", e)
            null
        }
    }
}
