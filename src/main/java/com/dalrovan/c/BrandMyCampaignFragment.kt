/*
 * Shows the signed-in brand's campaigns, trades and offers in one filterable, pull-to-refresh
 * list, and lets the brand delete them. Each load fires three single-shot database reads at once;
 * each callback appends to fullList and then calls checkIfAllLoaded, which counts finished reads
 * and, on the third, sorts fullList and copies the selected filter into campaignList, the list the
 * adapter draws. Expired campaigns and offers found while loading are removed from the database
 * instead of being shown. Applied counts for campaigns arrive later through separate reads and
 * patch the loaded objects in place.
 */
package com.dalrovan.c

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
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
import com.google.firebase.storage.FirebaseStorage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BrandMyCampaignFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var filterSpinner: Spinner
    private lateinit var adapter: BrandCampaignAdapter

    private lateinit var auth: FirebaseAuth
    private lateinit var databaseRef: DatabaseReference

    /**
     * Same list instance the adapter was built with, so it is only cleared and refilled and never
     * reassigned. It holds a mix of BrandCampaign, Trade and Offer objects.
     */
    private val campaignList = mutableListOf<Any>()
    /**
     * fullList is rebuilt by every load, and campaignList is rebuilt from it each time the filter
     * changes.
     */
    private val fullList = mutableListOf<Any>() // unfiltered master list
    /**
     * Counts reads that have finished, whether they succeeded or were cancelled, since the last
     * reset. totalLoads must match the number of load calls in loadDataFromFirebase, or the list
     * is never published.
     */
    private var loadedCount = 0
    private val totalLoads = 3 // campaigns, trades, offers

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.activity_brand_my_campaign, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.brandCampaignsRecyclerView)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        filterSpinner = view.findViewById(R.id.filterSpinner)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        auth = FirebaseAuth.getInstance()
        databaseRef = FirebaseDatabase.getInstance().reference

        // The applications callback navigates only for campaigns; taps on trades or offers do
        // nothing.
        adapter = BrandCampaignAdapter(campaignList,
            onViewApplicationsClick = { item ->
                if (item is BrandCampaign) {
                    val bundle = Bundle().apply {
                        putString("campaignId", item.campaignId)
                    }
                    findNavController().navigate(
                        R.id.action_brandMyCampaignFragment_to_campaignApplicationsFragment,
                        bundle
                    )
                }
            },
            onDeleteClick = { item ->
                deleteItemFromFirebase(item)
            }
        )
        recyclerView.adapter = adapter

        // Setup filter spinner
        val filterOptions = arrayOf("All", "Campaigns", "Trades", "Offers")
        val spinnerAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            filterOptions
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        filterSpinner.adapter = spinnerAdapter

        filterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Changing the filter only rebuilds campaignList from data already in fullList; it
                // does not query the database again.
                applyFilter(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        swipeRefresh.setOnRefreshListener {
            loadDataFromFirebase()
        }

        loadDataFromFirebase()
    }

    private fun loadDataFromFirebase() {
        swipeRefresh.isRefreshing = true
        val brandId = auth.currentUser?.uid
        // With no signed-in user, the spinner stops and both lists keep their previous contents.
        if (brandId.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "User not logged in!", Toast.LENGTH_SHORT).show()
            swipeRefresh.isRefreshing = false
            return
        }

        // Lists and counter are reset before the three reads start, because each read adds to
        // fullList and counts toward totalLoads.
        campaignList.clear()
        fullList.clear()
        loadedCount = 0

        // These reads run concurrently and may finish in any order, so sorting waits for
        // checkIfAllLoaded.
        loadCampaigns(brandId)
        loadTrades(brandId)
        loadOffers(brandId)
    }

    private fun loadCampaigns(brandId: String) {
        databaseRef.child("brandCampaigns").child(brandId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    // Today's date is formatted and then parsed back, which drops the time of day.
                    // A campaign that ends today is therefore not before today and stays Running
                    // until the next day.
                    val today = try { sdf.parse(sdf.format(Date())) } catch (e: Exception) { e.printStackTrace(); null }

                    for (child in snapshot.children) {
                        // Children that deserialize to null are skipped. The node key becomes
                        // campaignId and the brand's uid becomes userId.
                        val campaign = child.getValue(BrandCampaign::class.java)?.apply {
                            this.campaignId = child.key ?: ""
                            this.userId = brandId
                        } ?: continue

                        // A blank or unparseable end date gives null, so that campaign is kept and
                        // shown as Running.
                        val endDate = try { sdf.parse(campaign.endDate) } catch (e: Exception) { e.printStackTrace(); null }
                        if (endDate != null && today != null && endDate.before(today)) {
                            // expired
                            deleteExpiredCampaignEverywhere(brandId, campaign)
                        } else {
                            campaign.status = "Running"
                            fullList.add(campaign)

                            // The campaign is added before its count arrives; the count is filled
                            // in later by updateLocalAppliedCount.
                            loadAppliedCountForCampaign(campaign)
                        }
                    }
                    // Counted once per read after the loop, so an empty or missing node still
                    // completes its share.
                    checkIfAllLoaded()
                }

                override fun onCancelled(error: DatabaseError) {
                    Toast.makeText(requireContext(), "Failed to load campaigns: ${error.message}", Toast.LENGTH_SHORT).show()
                    // A failed read also counts, so one error does not leave the refresh spinner
                    // running.
                    checkIfAllLoaded()
                }
            })
    }

    private fun loadTrades(brandId: String) {
        databaseRef.child("trade").child(brandId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    for (child in snapshot.children) {
                        // Trades have no expiry check; every non-null child is shown, with its key
                        // stored as orderId.
                        val trade = child.getValue(Trade::class.java)?.apply {
                            this.orderId = child.key ?: ""
                            this.userId = brandId
                        } ?: continue
                        fullList.add(trade)
                    }
                    checkIfAllLoaded()
                }

                override fun onCancelled(error: DatabaseError) {
                    Toast.makeText(requireContext(), "Failed to load trades: ${error.message}", Toast.LENGTH_SHORT).show()
                    checkIfAllLoaded()
                }
            })
    }

    private fun loadOffers(brandId: String) {
        databaseRef.child("offers").child(brandId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    for (child in snapshot.children) {
                        val offer = child.getValue(Offer::class.java)?.apply {
                            this.offerId = child.key ?: ""
                            this.userId = brandId
                        } ?: continue

                        // An offer expires validityDays after its timestamp in milliseconds. For
                        // example, 7 days adds 7 × 86,400,000 = 604,800,000 ms. The 24L literal
                        // makes the product a Long.
                        if (offer.timestamp + offer.validityDays * 24L * 60L * 60L * 1000L < System.currentTimeMillis()) {
                            deleteOffer(brandId, offer)
                        } else {
                            offer.status = "Running"
                            fullList.add(offer)
                        }
                    }
                    checkIfAllLoaded()
                }

                override fun onCancelled(error: DatabaseError) {
                    Toast.makeText(requireContext(), "Failed to load offers: ${error.message}", Toast.LENGTH_SHORT).show()
                    checkIfAllLoaded()
                }
            })
    }

    private fun checkIfAllLoaded() {
        // Runs once for each read callback, and only the third call sorts and publishes.
        loadedCount++
        if (loadedCount == totalLoads) {
            // sort all items by latest timestamp first
            fullList.sortByDescending { getSortDate(it) }

            // Reusing the current spinner position keeps the chosen filter after a refresh.
            applyFilter(filterSpinner.selectedItemPosition)
            swipeRefresh.isRefreshing = false
        }
    }

    private fun applyFilter(position: Int) {
        campaignList.clear()
        // For 0, or any unknown position, the whole fullList is used. The items are always copied
        // into campaignList, so later edits to fullList stay hidden until this runs again.
        val filtered = when(position) {
            0 -> fullList // All
            1 -> fullList.filterIsInstance<BrandCampaign>() // Only campaigns
            2 -> fullList.filterIsInstance<Trade>() // Only trades
            3 -> fullList.filterIsInstance<Offer>() // Only offers
            else -> fullList
        }
        campaignList.addAll(filtered)
        adapter.notifyDataSetChanged()
    }

    /**
     * Campaigns sort by the midnight of their parsed start date, trades by createdAt and offers by
     * timestamp, all compared as plain Long values. An unparseable start date gives 0L, which puts
     * that campaign last.
     */
    private fun getSortDate(item: Any): Long {
        return when (item) {
            is BrandCampaign -> try {
                val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                sdf.parse(item.startDate)?.time ?: 0L
            } catch (e: Exception) { 0L }
            is Trade -> item.createdAt
            is Offer -> item.timestamp
            else -> 0L
        }
    }

    private fun formatDate(timestamp: Long): String {
        // Zero gives "N/A"; any other value is formatted in the device's default time zone.
        if (timestamp == 0L) return "N/A"
        val sdf = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH)
        return sdf.format(Date(timestamp))
    }

    /**
     * Used both for campaigns found expired during a load and for campaigns the user deletes. None
     * of these writes is awaited, so the list can update before the database finishes.
     */
    private fun deleteExpiredCampaignEverywhere(brandId: String, campaign: BrandCampaign) {
        val campaignId = campaign.campaignId
        val category = campaign.category

        // 1. Update userCampaigns -> set status = expired for all users who applied
        databaseRef.child("userCampaigns").get().addOnSuccessListener { allUsers ->
            for (userSnap in allUsers.children) {
                // Step 1 reads the whole userCampaigns node and marks the campaign only for users
                // who have an entry under this campaignId. It runs asynchronously and does not
                // delay the removals below.
                if (userSnap.child(campaignId).exists()) {
                    databaseRef.child("userCampaigns")
                        .child(userSnap.key!!)
                        .child(campaignId)
                        .child("status")
                        .setValue("expired")
                }
            }
        }

        // 2. Delete from brandCampaigns
        databaseRef.child("brandCampaigns").child(brandId).child(campaignId).removeValue()

        // 3. Delete from CampaignCategory
        databaseRef.child("CampaignCategory").child(brandId).child(category).child(campaignId).removeValue()

        // 4. Delete campaignApplications (applied users list)
        databaseRef.child("campaignApplications").child(brandId).child(campaignId).removeValue()

        // 5. Delete image from Firebase Storage
        val imageUrl = campaign.imageUrl.takeIf { it.isNotBlank() }
        // Blank URLs skip deletion. getReferenceFromUrl throws for URLs it cannot map to a
        // storage path; that error is logged and the other steps still run.
        imageUrl?.let { url ->
            try {
                val photoRef = FirebaseStorage.getInstance().getReferenceFromUrl(url)
                // The returned task is not observed, so only exceptions thrown while building the
                // reference reach the catch.
                photoRef.delete()
            } catch (e: Exception) {
                Log.e("DeleteImage", "Failed to delete image: ${e.message}")
            }
        }
    }

    private fun deleteTrade(brandId: String, trade: Trade) {
        // Removes only this trade's node, addressed by the key stored as orderId during loading.
        databaseRef.child("trade").child(brandId).child(trade.orderId).removeValue()
    }

    private fun deleteOffer(brandId: String, offer: Offer) {
        // Used both for offers found expired during a load and for user deletion.
        databaseRef.child("offers").child(brandId).child(offer.offerId).removeValue()
    }

    private fun loadAppliedCountForCampaign(campaign: BrandCampaign) {
        val brandId = auth.currentUser?.uid ?: return
        // Reads from the same CampaignCategory path that deleteExpiredCampaignEverywhere removes.
        databaseRef.child("CampaignCategory").child(brandId)
            .child(campaign.category).child(campaign.campaignId)
            .child("appliedCount")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing value, or one that cannot be read as an Int, is treated as 0.
                    val count = snapshot.getValue(Int::class.java) ?: 0
                    // UI me update
                    updateLocalAppliedCount(campaign.campaignId, count)
                }
                override fun onCancelled(error: DatabaseError) {
                    Log.e("LoadAppliedCount", "Failed: ${error.message}")
                }
            })
    }

    private fun updateLocalAppliedCount(campaignId: String, appliedCount: Int) {
        // campaignList holds the same object references as fullList, so this loop already changes
        // the shown object. The second loop only finds its row to redraw it. If the count arrives
        // before the list is published, only fullList changes, and the later applyFilter shows the
        // new value.
        for (i in fullList.indices) {
            if (fullList[i] is BrandCampaign && (fullList[i] as BrandCampaign).campaignId == campaignId) {
                (fullList[i] as BrandCampaign).appliedCount = appliedCount
                break
            }
        }
        for (i in campaignList.indices) {
            if (campaignList[i] is BrandCampaign && (campaignList[i] as BrandCampaign).campaignId == campaignId) {
                (campaignList[i] as BrandCampaign).appliedCount = appliedCount
                adapter.notifyItemChanged(i)
                break
            }
        }
    }


    /**
     * Deletion happens only after the user confirms in a dialog.
     */
    private fun deleteItemFromFirebase(item: Any) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Delete Item")
        builder.setMessage("Are you sure you want to delete this item?")
        builder.setPositiveButton("Delete") { _, _ ->
            val brandId = auth.currentUser?.uid ?: return@setPositiveButton
            when (item) {
                is BrandCampaign -> deleteExpiredCampaignEverywhere(brandId, item)
                is Trade -> deleteTrade(brandId, item)
                is Offer -> deleteOffer(brandId, item)
            }
            // The item leaves the local list immediately rather than waiting for the database
            // result, and the current filter is then applied again.
            fullList.remove(item)
            applyFilter(filterSpinner.selectedItemPosition)
            Toast.makeText(builder.context, "Item deleted!", Toast.LENGTH_SHORT).show()
        }
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }

        val alertDialog = builder.create()
        alertDialog.show()

        // getButton returns a button only after show() has created the dialog, so the colors must
        // be set after that call.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.red)
        )
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.gray)
        )
    }
}
