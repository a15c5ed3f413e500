/*
 * Shows one user's name and email, that user's advertising campaigns and their store, all read
 * from Firebase Realtime Database. onViewCreated binds the views, builds the two adapters over the
 * fragment's own lists and calls loadUserData with the userId navigation argument. loadUserData
 * reads users/<userId> once and, only when that node exists, starts loadCampaigns and loadStores.
 * Each of those reads its node once, refills its list, refreshes its adapter and switches between
 * the list and its empty layout. A campaign can be deleted from its row: deleteCampaign removes
 * advertisement/<userId>/<campaignId> and, on success, drops the item from campaignsList.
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
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Every view, adapter and database field is lateinit and first set in onViewCreated or a load
 * method, so no load, delete or UI update may run before onViewCreated.
 */
class AllUserTrackerDetailFragment : Fragment() {

    /**
     * The navArgs delegate reads userId from the fragment's arguments bundle; accessing it throws
     * if the fragment was opened without arguments.
     */
    private val args: AllUserTrackerDetailFragmentArgs by navArgs()

    private lateinit var tvUserName: TextView
    private lateinit var tvUserEmail: TextView
    private lateinit var rvCampaigns: RecyclerView
    private lateinit var rvStores: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyCampaignsLayout: View
    private lateinit var emptyStoresLayout: View

    private lateinit var database: FirebaseDatabase
    /**
     * Each load or delete method assigns or builds its own path from userId, so these references
     * always point at the most recent read.
     */
    private lateinit var campaignsRef: DatabaseReference
    private lateinit var storesRef: DatabaseReference
    private lateinit var userRef: DatabaseReference

    /**
     * These lists are handed to the adapters at construction; the load callbacks clear and refill
     * them in place and then call updateList.
     */
    private val campaignsList = mutableListOf<AdvertiseCampaign>()
    private val storesList = mutableListOf<Store>()

    private lateinit var campaignsAdapter: CampaignsHorizontalAdapter
    private lateinit var storesAdapter: StoresVerticalAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.admin_all_user_tracker_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views
        tvUserName = view.findViewById(R.id.tvUserName)
        tvUserEmail = view.findViewById(R.id.tvUserEmail)
        rvCampaigns = view.findViewById(R.id.rvCampaigns)
        rvStores = view.findViewById(R.id.rvStores)
        progressBar = view.findViewById(R.id.progressBar)
        emptyCampaignsLayout = view.findViewById(R.id.emptyCampaignsLayout)
        emptyStoresLayout = view.findViewById(R.id.emptyStoresLayout)

        // This single id keys all three database paths: users, advertisement and Stores.
        val userId = args.userId

        // Firebase
        database = FirebaseDatabase.getInstance()

        // Setup Campaigns Adapter
        campaignsAdapter = CampaignsHorizontalAdapter(campaignsList) { campaign ->
            onCampaignDelete(campaign, userId)
        }
        rvCampaigns.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvCampaigns.adapter = campaignsAdapter

        // Setup Stores Adapter
        storesAdapter = StoresVerticalAdapter(storesList)
        rvStores.layoutManager = LinearLayoutManager(requireContext())
        rvStores.adapter = storesAdapter

        // Load data with ProgressBar
        loadUserData(userId)
    }

    /**
     * Shows the progress bar and reads users/<userId> once. Campaigns and stores are requested
     * only after this node is found, so a missing user or a failed read leaves both lists
     * untouched and hides the bar here instead.
     */
    private fun loadUserData(userId: String) {
        progressBar.visibility = View.VISIBLE

        userRef = database.getReference("users").child(userId)
        userRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    try {
                        // getValue returns null for an absent child, and the elvis fallbacks below
                        // turn that into placeholder text; a value that cannot be converted to
                        // String makes getValue throw, which ends in the catch block.
                        val username = snapshot.child("username").getValue(String::class.java)
                        val email = snapshot.child("email").getValue(String::class.java)

                        tvUserName.text = username ?: "Unknown User"
                        tvUserEmail.text = email ?: "No email"

                        // Load campaigns and stores separately
                        loadCampaigns(userId)
                        loadStores(userId)
                    } catch (e: Exception) {
                        Log.e("AllUserTrackerDetail", "Error parsing user data: ${e.message}")
                        tvUserName.text = "Error loading user"
                        tvUserEmail.text = ""
                        progressBar.visibility = View.GONE
                    }
                } else {
                    tvUserName.text = "User not found"
                    tvUserEmail.text = ""
                    progressBar.visibility = View.GONE
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("AllUserTrackerDetail", "Failed to load user: ${error.message}")
                tvUserName.text = "Error loading user"
                tvUserEmail.text = ""
                progressBar.visibility = View.GONE
            }
        })
    }


    /**
     * Reads every child of advertisement/<userId> once, treating each child key as a campaign id.
     * A child that fails to parse is logged and skipped, so three children with one bad one give a
     * list of two.
     */
    private fun loadCampaigns(userId: String) {
        campaignsRef = database.getReference("advertisement").child(userId)
        campaignsRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Clearing first keeps a repeated load from duplicating entries.
                campaignsList.clear()
                if (snapshot.exists()) {
                    for (campaignSnapshot in snapshot.children) {
                        try {
                            val campaign = parseCampaignData(campaignSnapshot)
                            if (campaign != null) {
                                campaign.campaignId = campaignSnapshot.key ?: ""
                                // Called on each campaign before it is listed, after its id has
                                // been set from the child key.
                                campaign.calculateTimeLeft()
                                campaignsList.add(campaign)
                            }
                        } catch (e: Exception) {
                            Log.e("AllUserTrackerDetail", "Error parsing campaign: ${e.message}")
                        }
                    }
                }

                // Update UI
                campaignsAdapter.updateList(campaignsList)

                // Zero campaigns, whether the node is absent or every child was skipped, shows the
                // empty layout instead of the list.
                if (campaignsList.isEmpty()) {
                    emptyCampaignsLayout.visibility = View.VISIBLE
                    rvCampaigns.visibility = View.GONE
                } else {
                    emptyCampaignsLayout.visibility = View.GONE
                    rvCampaigns.visibility = View.VISIBLE
                }

                hideProgressBar()
            }

            // A failed read is shown the same way as an empty result, but campaignsList is not
            // cleared here, so it keeps whatever it held before.
            override fun onCancelled(error: DatabaseError) {
                Log.e("AllUserTrackerDetail", "Failed to load campaigns: ${error.message}")
                emptyCampaignsLayout.visibility = View.VISIBLE
                rvCampaigns.visibility = View.GONE
                hideProgressBar()
            }
        })
    }

    /**
     * Unlike campaigns, Stores/<userId> is parsed as one store node rather than iterated, so
     * storesList ends with at most one entry.
     */
    private fun loadStores(userId: String) {
        storesRef = database.getReference("Stores").child(userId)
        storesRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                storesList.clear()
                if (snapshot.exists()) {
                    try {
                        val store = parseStoreData(snapshot)
                        if (store != null) {
                            storesList.add(store)
                        }
                    } catch (e: Exception) {
                        Log.e("AllUserTrackerDetail", "Error parsing store: ${e.message}")
                    }
                }

                // Update UI
                storesAdapter.updateList(storesList)

                if (storesList.isEmpty()) {
                    emptyStoresLayout.visibility = View.VISIBLE
                    rvStores.visibility = View.GONE
                } else {
                    emptyStoresLayout.visibility = View.GONE
                    rvStores.visibility = View.VISIBLE
                }

                hideProgressBar()
            }

            // As with campaigns, a failure shows the empty layout and leaves storesList as it was.
            override fun onCancelled(error: DatabaseError) {
                Log.e("AllUserTrackerDetail", "Failed to load store: ${error.message}")
                emptyStoresLayout.visibility = View.VISIBLE
                rvStores.visibility = View.GONE
                hideProgressBar()
            }
        })
    }



    /**
     * Builds a campaign from fixed child names. Absent children become null, except startTime and
     * endTime, which default to 0L. Any exception from getValue, such as a string where a number
     * is expected, is logged and yields null, which loadCampaigns skips.
     */
    private fun parseCampaignData(snapshot: DataSnapshot): AdvertiseCampaign? {
        return try {
            AdvertiseCampaign(
                campaignId = snapshot.key ?: "",
                storeName = snapshot.child("storeName").getValue(String::class.java),
                ownerName = snapshot.child("ownerName").getValue(String::class.java),
                description = snapshot.child("description").getValue(String::class.java),
                dailyBudget = snapshot.child("dailyBudget").getValue(Double::class.java),
                days = snapshot.child("days").getValue(Int::class.java),
                totalAmount = snapshot.child("totalAmount").getValue(Double::class.java),
                currency = snapshot.child("currency").getValue(String::class.java),
                startTime = snapshot.child("startTime").getValue(Long::class.java) ?: 0L,
                endTime = snapshot.child("endTime").getValue(Long::class.java) ?: 0L,
                status = snapshot.child("status").getValue(String::class.java),
                sponsored = snapshot.child("sponsored").getValue(Boolean::class.java)
            )
        } catch (e: Exception) {
            Log.e("AllUserTrackerDetail", "Error parsing campaign data", e)
            null
        }
    }

    /**
     * Maps the store node to a Store and substitutes defaults for absent children: "Unknown Store"
     * for the name, empty strings for the other text fields, 0 likes and active false. Only
     * priceType and dollarPriceType may stay null. A type mismatch is logged and returns null,
     * which leaves the store list empty.
     */
    private fun parseStoreData(snapshot: DataSnapshot): Store? {
        return try {
            val storeId = snapshot.key ?: ""

            Store(
                storeId = storeId,
                uid = storeId, // Stores/<userId>: the node key is the owner's uid
                storeName = snapshot.child("storeName").getValue(String::class.java) ?: "Unknown Store",
                description = snapshot.child("description").getValue(String::class.java) ?: "",
                price = snapshot.child("price").getValue(String::class.java) ?: "",
                dollarPrice = snapshot.child("dollarPrice").getValue(String::class.java) ?: "",
                likes = snapshot.child("likes").getValue(Int::class.java) ?: 0,
                location = snapshot.child("location").getValue(String::class.java) ?: "",
                priceType = snapshot.child("priceType").getValue(String::class.java),
                dollarPriceType = snapshot.child("dollarPriceType").getValue(String::class.java),
                workingHours = snapshot.child("workingHours").getValue(String::class.java) ?: "",
                active = snapshot.child("active").getValue(Boolean::class.java) ?: false,
                ownerName = snapshot.child("ownerName").getValue(String::class.java) ?: "",
                ownerProfile = snapshot.child("ownerProfile").getValue(String::class.java) ?: ""
            )
        } catch (e: Exception) {
            Log.e("AllUserTrackerDetail", "Error parsing store data", e)
            null
        }
    }

    /**
     * Row callback from the campaigns adapter; it only forwards to deleteCampaign.
     */
    private fun onCampaignDelete(campaign: AdvertiseCampaign, userId: String) {
        deleteCampaign(campaign, userId)
    }

    /**
     * The database node is removed first. The local list and adapter change only in the success
     * listener, so a failed delete only logs and the row stays on screen.
     */
    private fun deleteCampaign(campaign: AdvertiseCampaign, userId: String) {
        val campaignRef = database.getReference("advertisement")
            .child(userId)
            .child(campaign.campaignId)

        campaignRef.removeValue()
            .addOnSuccessListener {
                Log.d("AllUserTrackerDetail", "Campaign deleted successfully")
                // List.remove drops the first element equal to campaign; the adapter is refreshed
                // from the changed list right after.
                campaignsList.remove(campaign)
                campaignsAdapter.updateList(campaignsList)

                // Only the empty case needs handling, since a successful delete can only shrink a
                // list that already held this campaign.
                if (campaignsList.isEmpty()) {
                    emptyCampaignsLayout.visibility = View.VISIBLE
                    rvCampaigns.visibility = View.GONE
                }
            }
            .addOnFailureListener { e ->
                Log.e("AllUserTrackerDetail", "Failed to delete campaign: ${e.message}")
            }
    }

    /**
     * Both load paths call this and nothing counts them, so whichever of loadCampaigns or
     * loadStores finishes first hides the bar.
     */
    private fun hideProgressBar() {
        // Hide ProgressBar once a load has finished
        progressBar.visibility = View.GONE
    }



    /**
     * Only calls the base implementation; the single-value listeners added by the load methods
     * detach themselves after their one callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
