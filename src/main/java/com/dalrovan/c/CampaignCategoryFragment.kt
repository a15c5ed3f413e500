/*
 * Lists the campaigns of one category, chosen through navigation arguments, and lets the signed-in
 * user apply to one of them. Loading reads the whole CampaignCategory node once and picks, under
 * each owner, the child named by the category. It then looks up each owner's profile on IO
 * coroutines and, once every lookup has answered, refills campaignList newest first and redraws
 * the adapter. Applying is a chain of single-value reads and callbacks: coin check, confirmation
 * dialog, duplicate check, the offer50 flag, an optional coin-deducting transaction, and then one
 * multi-path update, with a refund and a local rollback if that update fails. The loader dialog
 * opened at the start of the chain is closed by each callback that ends it.
 */
package com.dalrovan.c

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also acts as the pull-to-refresh listener, so a swipe and the first view creation both go
 * through loadAllCampaignsFromFirebase.
 */
class CampaignCategoryFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CampaignAdapter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var database: DatabaseReference
    private lateinit var auth: FirebaseAuth

    /**
     * The same list object is handed to CampaignAdapter; loading and applying change it in place
     * and then notify the adapter instead of passing it a new list.
     */
    val campaignList = mutableListOf<Campaign>()
    private val args: CampaignCategoryFragmentArgs by navArgs()

    private var progressDialog: AlertDialog? = null
    /**
     * Holds the Main coroutine that waits for the owner lookups of the latest load. A new load
     * cancels the previous one, so a slower, older load cannot overwrite newer results.
     */
    private var job: Job? = null
    /**
     * Gets a reference each time the category tree, a coin balance or an application marker is
     * read; it is emptied in onDestroyView.
     */
    private val queriedRefs = mutableListOf<DatabaseReference>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.activity_campaign_category, container, false)

        recyclerView = view.findViewById(R.id.categoryRecyclerView)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Item changes do not resize the RecyclerView, so it can skip relayout of its own bounds.
        recyclerView.setHasFixedSize(true)

        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance().reference

        // Adapter with click callback
        adapter = CampaignAdapter(requireContext(), campaignList, ::isCampaignExpired) { campaign ->
            if (isCampaignExpired(campaign.endDate)) {
                Toast.makeText(requireContext(), "This campaign has expired", Toast.LENGTH_SHORT).show()
                // The labelled return leaves only the click lambda, not onCreateView.
                return@CampaignAdapter
            }
            showApplyConfirmationDialog(campaign)
        }
        recyclerView.adapter = adapter

        setupSwipeRefresh()
        // Loads on every view creation; the spinner is turned on inside the load itself.
        loadAllCampaignsFromFirebase()

        return view
    }

    private fun setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeResources(R.color.black)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT)
    }

    override fun onRefresh() {
        loadAllCampaignsFromFirebase()
    }

    private fun loadAllCampaignsFromFirebase() {
        // Cleared again in the coroutine's finally block, in the outer catch, or in onCancelled,
        // whichever path the load ends on.
        swipeRefreshLayout.isRefreshing = true

        // Used as a child key under each owner, so it must match the stored category key exactly.
        val selectedCategory = args.categoryName
        val campaignCategoryRef = database.child("CampaignCategory")

        // Keep track of the queried reference
        queriedRefs.add(campaignCategoryRef)

        // Downloads every owner's categories in one read and filters on the client, so the size of
        // the read grows with all campaigns, not only the selected ones.
        campaignCategoryRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Check if fragment is still added to avoid crashes
                if (!isAdded) return

                try {
                    val deferredList = mutableListOf<Deferred<Campaign?>>()
                    val tempList = mutableListOf<Campaign>()

                    // Loop through all user IDs
                    for (userSnapshot in snapshot.children) {
                        // Each direct child of CampaignCategory is keyed by the owner's id.
                        val userId = userSnapshot.key ?: ""
                        val categorySnapshot = userSnapshot.child(selectedCategory)  // Use selected category

                        for (campaignSnapshot in categorySnapshot.children) {
                            // Children that do not map to a Campaign give null and are skipped by
                            // the let.
                            val campaign = campaignSnapshot.getValue(Campaign::class.java)
                            campaign?.let {
                                // The id and the owner come from the path, not from the stored
                                // fields. For example, CampaignCategory/u1/Food/c9 gives
                                // campaignId c9 and userId u1.
                                it.campaignId = campaignSnapshot.key ?: ""
                                it.userId = userId

                                // Parse platforms array
                                val platformsList = mutableListOf<String>()
                                // Rebuilds the list from the child values and drops null or empty
                                // entries, so children "IG", "" and null give ["IG"].
                                campaignSnapshot.child("platforms").children.forEach { platformSnapshot ->
                                    val platform = platformSnapshot.getValue(String::class.java) ?: ""
                                    if (platform.isNotEmpty()) platformsList.add(platform)
                                }
                                it.platforms = platformsList

                                // Fetch user info asynchronously
                                val deferred = CoroutineScope(Dispatchers.IO).async {
                                    loadUserInfoForCampaign(userId, it)
                                }
                                deferredList.add(deferred)
                            }
                        }
                    }

                    // Cancels only the waiting job of an earlier load; its result is then
                    // discarded instead of replacing the list.
                    job?.cancel()
                    job = CoroutineScope(Dispatchers.Main).launch {
                        try {
                            // Suspends until every lookup has finished. loadUserInfoForCampaign
                            // catches its own errors and falls back to placeholder owner data, so
                            // one slow or failing owner does not fail the whole list.
                            val results = deferredList.awaitAll()
                            val validResults = results.filterNotNull()
                            tempList.addAll(validResults)

                            // The list is cleared only after all lookups are done, so the old
                            // items stay visible until the new ones are ready.
                            campaignList.clear()
                            // Sort by timestamp (latest first)
                            val sortedList = tempList.sortedByDescending { it.timestamp }
                            campaignList.addAll(sortedList)

                            // The whole list was replaced, so item-level notifications would not
                            // fit.
                            adapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                            // A cancellation comes from a newer load or from onDestroy and is not
                            // an error to show.
                            if (e !is CancellationException) {
                                Log.e("CampaignCategoryFragment", "Error loading user info", e)
                                Toast.makeText(requireContext(), "Failed to load campaigns: ${e.message}", Toast.LENGTH_SHORT).show()
                            }
                        } finally {
                            // Runs on success, failure and cancellation alike, so the spinner
                            // never stays on after this job.
                            swipeRefreshLayout.isRefreshing = false
                        }
                    }

                } catch (e: Exception) {
                    // Covers failures while reading the snapshot itself, before the coroutine is
                    // started.
                    Log.e("CampaignCategoryFragment", "Failed to load campaigns", e)
                    Toast.makeText(requireContext(), "Failed to load campaigns: ${e.message}", Toast.LENGTH_SHORT).show()
                    swipeRefreshLayout.isRefreshing = false
                }
            }

            // The spinner is cleared even when the fragment is no longer added, but the toast
            // needs a context and is only shown while it is.
            override fun onCancelled(error: DatabaseError) {
                if (isAdded) {
                    Log.e("CampaignCategoryFragment", "Failed to load campaigns: ${error.message}")
                    Toast.makeText(requireContext(), "Failed to load campaigns: ${error.message}", Toast.LENGTH_SHORT).show()
                }
                swipeRefreshLayout.isRefreshing = false
            }
        })
    }

    /**
     * Turns the callback-based read into a suspend call. It blocks an IO thread on a latch while
     * Firebase delivers the callback on the main thread, so the wait cannot block its own
     * callback.
     */
    private suspend fun loadUserInfoForCampaign(userId: String, campaign: Campaign): Campaign? {
        return withContext(Dispatchers.IO) {
            try {
                var resultCampaign: Campaign? = null
                // A count of one: whichever callback fires first releases the waiting thread.
                val latch = java.util.concurrent.CountDownLatch(1)

                database.child("users").child(userId)
                    .addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(userSnapshot: DataSnapshot) {
                            // Missing profile fields fall back to "Unknown User" or an empty
                            // string instead of failing the campaign.
                            val username = userSnapshot.child("username").getValue(String::class.java) ?: "Unknown User"
                            val customUid = userSnapshot.child("customUid").getValue(String::class.java) ?: ""
                            val profileImage = userSnapshot.child("profileImage").getValue(String::class.java) ?: ""

                            // Returns a copy, so the campaign built in the load loop is not
                            // changed from this background callback.
                            resultCampaign = campaign.copy(
                                userName = username,
                                userCustomUid = customUid,
                                userProfileImage = profileImage
                            )
                            latch.countDown()
                        }

                        // A denied or cancelled read gives the same placeholder owner as the catch
                        // block, so the campaign still appears in the list.
                        override fun onCancelled(error: DatabaseError) {
                            resultCampaign = campaign.copy(
                                userName = "Unknown User",
                                userCustomUid = "",
                                userProfileImage = ""
                            )
                            latch.countDown()
                        }
                    })
                // A callback that never comes (offline) ends in the Unknown User fallback below.
                if (!latch.await(15, java.util.concurrent.TimeUnit.SECONDS)) {
                    // The timeout is thrown only so that the catch below returns the placeholder
                    // copy.
                    throw java.util.concurrent.TimeoutException("No answer for $userId")
                }
                // A countDown that happens before the await returns makes the callback's write to
                // resultCampaign visible on this thread.
                resultCampaign
            } catch (e: Exception) {
                Log.e("UserInfo", "Failed to load user info for $userId: ${e.message}")
                campaign.copy(
                    userName = "Unknown User",
                    userCustomUid = "",
                    userProfileImage = ""
                )
            }
        }
    }

    /**
     * An end date is expired only if it falls before today's midnight. A campaign whose end date
     * is today parses to today's midnight, which is not before it, so the campaign stays open
     * through its last day. A date that cannot be parsed counts as not expired.
     */
    private fun isCampaignExpired(endDate: String): Boolean {
        return try {
            // Locale.ENGLISH keeps English month abbreviations parsable whatever the device
            // language is.
            val formatter = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            val endDateObj = formatter.parse(endDate)
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time
            endDateObj?.before(today) ?: false
        } catch (e: Exception) {
            Log.e("CampaignExpiry", "Error parsing date: ${e.message}")
            false
        }
    }

    private fun showApplyConfirmationDialog(campaign: Campaign) {
        // If no user is signed in, the run block shows a toast and returns from the whole
        // function.
        val currentUserId = auth.currentUser?.uid ?: run {
            Toast.makeText(requireContext(), "Please login first", Toast.LENGTH_SHORT).show()
            return
        }

        // The balance is read fresh on each click, so the number shown in the dialog is current
        // when the dialog opens.
        checkUserCoins(currentUserId) { currentCoins ->
            if (!isAdded) return@checkUserCoins
            // A failed coin read also reports 0 and is stopped here as too few coins.
            if (currentCoins < 1) {
                Toast.makeText(requireContext(), "Insufficient coins! You need 1 coin to apply", Toast.LENGTH_SHORT).show()
                return@checkUserCoins
            }

            AlertDialog.Builder(requireContext())
                .setTitle("Apply for Campaign")
                .setMessage("Applying for this campaign will deduct 1 coin from your balance.\n\nCurrent coins: $currentCoins\n\nDo you want to continue?")
                .setPositiveButton("Apply") { dialog, _ ->
                    dialog.dismiss()
                    // currentCoins is only logged further on; the transaction in
                    // deductCoinAndApply reads the balance again on its own.
                    applyForCampaign(campaign, currentUserId, currentCoins)
                }
                .setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(true)
                .show()
        }
    }

    /**
     * Reports 0 when the coins node is missing or the read is cancelled. The callback is called
     * without an isAdded check, so the caller has to make that check.
     */
    private fun checkUserCoins(userId: String, callback: (Int) -> Unit) {
        val coinsRef = database.child("users").child(userId).child("coins")
        queriedRefs.add(coinsRef)

        coinsRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val coins = snapshot.getValue(Int::class.java) ?: 0
                callback(coins)
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("CoinCheck", "Failed to check coins: ${error.message}")
                callback(0)
            }
        })
    }

    /**
     * The campaign id is a path segment of the application marker, so a blank id is rejected
     * before any read.
     */
    private fun applyForCampaign(campaign: Campaign, userId: String, currentCoins: Int) {
        if (campaign.campaignId.isBlank()) {
            Toast.makeText(requireContext(), "Invalid campaign", Toast.LENGTH_SHORT).show()
            return
        }

        // The marker at campaignApplications/owner/campaign/applicant is set to true by
        // saveCampaignApplication, and it existing here means the user has already applied.
        val checkRef = database.child("campaignApplications")
            .child(campaign.userId)
            .child(campaign.campaignId)
            .child(userId)

        queriedRefs.add(checkRef)

        checkRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // The user may leave the screen before the read returns; requireContext would
                // throw if the fragment were detached.
                if (!isAdded) return
                if (snapshot.exists()) {
                    Toast.makeText(requireContext(), "You have already applied", Toast.LENGTH_SHORT).show()
                } else {
                    processCampaignApplication(campaign, userId, currentCoins)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("CampaignApplication", "Failed to check application: ${error.message}")
                if (!isAdded) return
                Toast.makeText(requireContext(), "Failed to check application: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Shows the loader and repeats the duplicate check, then moves on to the offer check. Every
     * failure in this step closes the loader.
     */
    private fun processCampaignApplication(campaign: Campaign, userId: String, currentCoins: Int) {
        Log.d("DEBUG", "=== PROCESS CAMPAIGN APPLICATION STARTED ===")
        Log.d("DEBUG", "Campaign ID: ${campaign.campaignId}")
        Log.d("DEBUG", "Campaign Title: ${campaign.title}")
        Log.d("DEBUG", "Campaign Owner: ${campaign.userId}")
        Log.d("DEBUG", "Applicant User ID: $userId")
        Log.d("DEBUG", "Current Coins: $currentCoins")

        showLoaderDialog("Processing your application...")

        val checkRef = database.child("campaignApplications")
            .child(campaign.userId)
            .child(campaign.campaignId)
            .child(userId)

        Log.d("DEBUG", "Checking path: campaignApplications/${campaign.userId}/${campaign.campaignId}/$userId")

        checkRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                Log.d("DEBUG", "Already applied check: ${snapshot.exists()}")
                if (snapshot.exists()) {
                    hideLoaderDialog()
                    // context?.let leaves out the toast instead of throwing when the fragment has
                    // been detached.
                    context?.let { Toast.makeText(it, "You have already applied to this campaign", Toast.LENGTH_SHORT).show() }
                    return
                }
                Log.d("DEBUG", "✅ Not applied before, proceeding...")
                checkOffer50Status(userId, campaign)
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("DEBUG", "❌ Error checking application: ${error.message}")
                hideLoaderDialog()
                context?.let { Toast.makeText(it, "Network error: ${error.message}", Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * When users/<id>/campaigns/offer50 is true, the application is free and no coin is taken. A
     * missing value counts as false and goes to the paid path.
     */
    private fun checkOffer50Status(userId: String, campaign: Campaign) {
        Log.d("DEBUG", "=== CHECKING OFFER50 STATUS ===")
        Log.d("DEBUG", "Checking path: users/$userId/campaigns/offer50")

        database.child("users").child(userId).child("campaigns").child("offer50")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val isOffer50 = snapshot.getValue(Boolean::class.java) ?: false
                    Log.d("DEBUG", "Offer50 value: $isOffer50")

                    if (isOffer50) {
                        // Free application - no coin deduction
                        Log.d("DEBUG", "✅ Free application (offer50 active)")
                        saveCampaignApplication(campaign, userId, true) // true = free application
                    } else {
                        // Normal application - deduct coin
                        Log.d("DEBUG", "🔶 Normal application (needs coin deduction)")
                        deductCoinAndApply(userId, campaign)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e("DEBUG", "❌ Failed to check offer status: ${error.message}")
                    hideLoaderDialog()
                    context?.let { Toast.makeText(it, "Failed to check offer status", Toast.LENGTH_SHORT).show() }
                }
            })
    }

    /**
     * Runs the coin decrement as a transaction, so concurrent changes to the balance retry against
     * the latest server value instead of overwriting each other.
     */
    private fun deductCoinAndApply(userId: String, campaign: Campaign) {
        Log.d("DEBUG", "=== DEDUCTING COIN TRANSACTION STARTED ===")

        val coinsRef = database.child("users").child(userId).child("coins")
        Log.d("DEBUG", "Transaction path: users/$userId/coins")

        coinsRef.runTransaction(object : Transaction.Handler {
            // The client may call this more than once as it retries with newer data, so it only
            // computes the new value from what it is given. For example, 3 becomes 2, and 0
            // aborts.
            override fun doTransaction(mutableData: MutableData): Transaction.Result {
                val coins = mutableData.getValue(Int::class.java) ?: 0
                Log.d("DEBUG", "Transaction - Current coins: $coins")

                if (coins < 1) {
                    Log.e("DEBUG", "❌ Transaction abort - Not enough coins: $coins")
                    return Transaction.abort()
                }

                val newCoins = coins - 1
                mutableData.value = newCoins
                Log.d("DEBUG", "✅ Transaction success - New coin value: $newCoins")
                return Transaction.success(mutableData)
            }

            // Three outcomes: a database error, an abort (not committed, no error), or a committed
            // decrement that goes on to the save.
            override fun onComplete(
                error: DatabaseError?,
                committed: Boolean,
                currentData: DataSnapshot?
            ) {
                Log.d("DEBUG", "Transaction completed - Error: $error, Committed: $committed")

                if (error != null) {
                    Log.e("DEBUG", "❌ Transaction error: ${error.message}")
                    hideLoaderDialog()
                    context?.let { Toast.makeText(it, "Transaction error: ${error.message}", Toast.LENGTH_SHORT).show() }
                    return
                }

                if (!committed) {
                    Log.e("DEBUG", "❌ Transaction not committed - Not enough coins")
                    hideLoaderDialog()
                    context?.let { Toast.makeText(it, "Not enough coins to apply", Toast.LENGTH_SHORT).show() }
                    return
                }

                // The new balance is read only for the log line.
                val newCoins = currentData?.getValue(Int::class.java) ?: 0
                Log.d("DEBUG", "✅ Coin successfully deducted. New balance: $newCoins")
                saveCampaignApplication(campaign, userId, false) // false = coin was deducted
            }
        })
    }

    /**
     * Builds three writes into one map and sends them in one updateChildren call, so the
     * application marker, the user's record and the applied-count increment are stored together or
     * not at all.
     */
    private fun saveCampaignApplication(campaign: Campaign, userId: String, isFree: Boolean) {
        Log.d("DEBUG", "=== SAVE CAMPAIGN APPLICATION STARTED ===")
        Log.d("DEBUG", "Is Free: $isFree")
        val updates = hashMapOf<String, Any>()

        val ownerUid = campaign.userId
        val timestamp = System.currentTimeMillis()

        Log.d("DEBUG", "Owner UID: $ownerUid")
        Log.d("DEBUG", "Timestamp: $timestamp")
        Log.d("DEBUG", "Campaign Category: ${campaign.category}")

        // 1. Application entry in campaignApplications
        val applicationPath = "campaignApplications/$ownerUid/${campaign.campaignId}/$userId"
        // This is the marker that applyForCampaign and processCampaignApplication test with
        // exists().
        updates[applicationPath] = true
        Log.d("DEBUG", "Path 1: $applicationPath")
        Log.d("DEBUG", "Value 1: true")

        // 2. User's campaign tracking in userCampaigns
        val userCampaignPath = "userCampaigns/$userId/${campaign.campaignId}"
        // isFree tells later readers whether a coin was paid; a null category is stored as an
        // empty string here.
        val userCampaignData = mapOf(
            "status" to "applied",
            "appliedAt" to timestamp,
            "category" to (campaign.category ?: ""),
            "campaignTitle" to campaign.title,
            "payout" to campaign.payout,
            "currency" to campaign.currency,
            "ownerUid" to ownerUid,
            "imageUrl" to campaign.imageUrl,
            "platforms" to campaign.platforms,
            "isFree" to isFree  // Add flag to track if it was free
        )
        updates[userCampaignPath] = userCampaignData
        Log.d("DEBUG", "Path 2: $userCampaignPath")
        Log.d("DEBUG", "Value 2: $userCampaignData")

        // 3. Increment appliedCount in CampaignCategory
        val appliedCountPath = "CampaignCategory/$ownerUid/${campaign.category}/${campaign.campaignId}/appliedCount"
        // The increment is applied on the server, so two users applying at the same time both add
        // one instead of one overwriting the other.
        updates[appliedCountPath] = ServerValue.increment(1L)
        Log.d("DEBUG", "Path 3: $appliedCountPath")
        Log.d("DEBUG", "Value 3: ServerValue.increment(1)")

        // Update local campaign list (optimistic update)
        val index = campaignList.indexOfFirst { it.campaignId == campaign.campaignId }
        if (index != -1) {
            val oldCount = campaignList[index].appliedCount
            // The element is replaced with a copy, so the stored object itself is not changed.
            campaignList[index] = campaignList[index].copy(
                appliedCount = campaignList[index].appliedCount + 1
            )
            Log.d("DEBUG", "Local update - Campaign: ${campaign.campaignId}, Count: $oldCount -> ${oldCount + 1}")
        }

        // The updateChildren call below is atomic across all paths: if any path is rejected, none
        // of them is written.
        Log.d("DEBUG", "=== APPLYING UPDATES TO FIREBASE ===")
        Log.d("DEBUG", "Total updates: ${updates.size}")

        // Save all updates atomically
        database.updateChildren(updates)
            .addOnSuccessListener {
                Log.d("DEBUG", "✅✅✅ ALL UPDATES SUCCESSFUL ✅✅✅")

                if (index != -1) {
                    // Redraws only the changed row; the reload below then replaces the list with
                    // server data.
                    adapter.notifyItemChanged(index)
                    Log.d("DEBUG", "Adapter notified for index: $index")
                }

                val message = if (isFree) {
                    "✅ Applied successfully! (Free application)"
                } else {
                    "✅ Applied successfully! 1 coin deducted."
                }

                context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                Log.d("DEBUG", "Application saved successfully for user: $userId")
                Log.d("DEBUG", "Campaign: ${campaign.campaignId}, Owner: $ownerUid")
                Log.d("DEBUG", "All paths verified: campaignApplications, userCampaigns, CampaignCategory")

                // The reload replaces the optimistic count with the one the server now holds.
                hideLoaderDialog()
                // Reload campaigns to refresh counts
                loadAllCampaignsFromFirebase()
            }
            .addOnFailureListener { e ->
                Log.e("DEBUG", "❌❌❌ UPDATE CHILDREN FAILED ❌❌❌")
                Log.e("DEBUG", "Error: ${e.message}")
                Log.e("DEBUG", "Error details:", e)

                // Log each update that failed
                updates.forEach { (path, value) ->
                    Log.e("DEBUG", "Failed path: $path")
                    Log.e("DEBUG", "Failed value: $value")
                }

                context?.let { Toast.makeText(it, "❌ Failed to save application: ${e.message}", Toast.LENGTH_LONG).show() }

                // Refund the coin if it was deducted
                if (!isFree) {
                    Log.d("DEBUG", "Attempting to refund coin to user: $userId")
                    // Only a paid application gets a coin back; a free one never had a coin taken.
                    refundCoin(userId)
                } else {
                    Log.d("DEBUG", "Free application, no refund needed")
                }

                // Revert local count increment
                if (index != -1) {
                    val oldCount = campaignList[index].appliedCount
                    // Never goes below zero: a count of 0 stays 0 instead of becoming -1.
                    val newCount = maxOf(0, campaignList[index].appliedCount - 1)
                    campaignList[index] = campaignList[index].copy(
                        appliedCount = newCount
                    )
                    adapter.notifyItemChanged(index)
                    Log.d("DEBUG", "Local update reverted - Count: $oldCount -> $newCount")
                }

                hideLoaderDialog()
            }
    }

    /**
     * Gives back one coin by reading the balance and then writing that value plus one, so a
     * balance of 4 becomes 5 and a missing balance is written as 1. Failures are only logged.
     */
    private fun refundCoin(userId: String) {
        Log.d("DEBUG", "=== REFUNDING COIN ===")
        Log.d("DEBUG", "User ID: $userId")

        val coinsRef = database.child("users").child(userId).child("coins")
        coinsRef.get().addOnSuccessListener { snapshot ->
            val currentCoins = snapshot.getValue(Int::class.java) ?: 0
            Log.d("DEBUG", "Current coins before refund: $currentCoins")

            coinsRef.setValue(currentCoins + 1)
                .addOnSuccessListener {
                    Log.d("DEBUG", "✅ Coin refunded successfully")
                    Log.d("DEBUG", "New coin balance: ${currentCoins + 1}")
                }
                .addOnFailureListener { e ->
                    Log.e("DEBUG", "❌ Failed to refund coin: ${e.message}")
                }
        }.addOnFailureListener { e ->
            Log.e("DEBUG", "❌ Failed to get current coins for refund: ${e.message}")
        }
    }

    /**
     * The dialog cannot be cancelled, so the user cannot dismiss it in the middle of the apply
     * chain. The new dialog is stored in progressDialog so that hideLoaderDialog can close it.
     */
    private fun showLoaderDialog(message: String = "Please wait...") {
        val builder = AlertDialog.Builder(requireContext())
        val view = layoutInflater.inflate(R.layout.dilog_progressbar, null)
        val messageTextView = view.findViewById<TextView>(R.id.progressText)
        messageTextView.text = message

        builder.setView(view)
        builder.setCancelable(false)

        progressDialog = builder.create().apply {
            // A transparent window background lets the inflated layout draw its own shape.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        progressDialog?.show()
    }

    private fun hideLoaderDialog() {
        progressDialog?.dismiss()
        // Clearing the reference makes a second call to hideLoaderDialog do nothing.
        progressDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the RecyclerView does not keep its views after the fragment's
        // view is gone.
        recyclerView.adapter = null
        queriedRefs.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The waiting load job lives until the fragment itself is destroyed, not just its view,
        // and is cancelled here.
        job?.cancel()
    }
}
