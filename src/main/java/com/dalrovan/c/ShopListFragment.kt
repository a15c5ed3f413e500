/*
 * Lists stores from the Firebase Realtime Database in a two-column grid. Results are ranked by
 * rating and likes, or, when a search query arrives through navigation arguments, ordered as exact
 * name matches, then partial matches, then sponsored stores. Loading is a chain of single reads:
 * the advertisement read fills sponsoredStoreData and then calls fetchShopsFromFirebase, which
 * builds the list, marks liked stores and passes it to loadReviewsAndSort for averaged ratings and
 * the final order. shopList is the list shared with the adapter, so each reorder clears and
 * refills it before updateList. Taps record first visits and adjust like counters through
 * transactions.
 */
package com.dalrovan.c

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener

/**
 * Switches between a loading panel, an empty panel and the grid; showContentState is reached only
 * after every review read has returned.
 */
class ShopListFragment : Fragment() {

    private lateinit var recyclerShops: RecyclerView
    private lateinit var shopAdapter: ShopAdapter
    /**
     * Backing list handed to ShopAdapter at construction; it is mutated in place (clear, then
     * addAll) rather than replaced, so the adapter and this fragment keep referring to the same
     * instance.
     */
    private val shopList = mutableListOf<Shop>()
    /**
     * Read once when the fragment instance is created; with no signed-in user it falls back to
     * "guest", and that value is the child key used under StoresLikes and StoresVisits.
     */
    private val currentUserId = FirebaseAuth.getInstance().currentUser?.uid ?: "guest"

    // UI Components for loading states
    private lateinit var loadingLayout: LinearLayout
    private lateinit var emptyLayout: LinearLayout
    private lateinit var loadingSubText: TextView
    private lateinit var backButton: ImageView
    private lateinit var fakeSearchBox: TextView
    private lateinit var searchIcon: ImageView
    private lateinit var searchLinear: LinearLayout
    /**
     * The handler and runnable drive the rotating loading message; both stay null until
     * startAnimatedLoadingText runs, and stopAnimatedLoadingText clears the runnable.
     */
    private var dotHandler: Handler? = null
    private var dotRunnable: Runnable? = null
    /**
     * Resolved lazily from the fragment arguments by navArgs, so it is first read in onCreate,
     * after the arguments are attached.
     */
    private val args: ShopListFragmentArgs by navArgs()
    /**
     * Null means no search is active; onCreate normalises an empty string to null, so later checks
     * only need isNullOrEmpty.
     */
    private var searchQuery: String? = null

    /**
     * Keyed by the store key under the advertisement node; filled by loadSponsoredStoresWithBudget
     * and read by fetchShopsFromFirebase to mark each Shop as sponsored and copy its budget and
     * currency.
     */
    private val sponsoredStoreData = mutableMapOf<String, SponsoredStoreInfo>()

    /**
     * Runs before onCreateView, so searchQuery is already set when the adapter is built with its
     * isSearchView flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get search query from Safe Args
        searchQuery = args.searchQuery
        Log.d("ShopListFragment", "Received search query: $searchQuery")

        // If searchQuery is empty string, treat it as null
        if (searchQuery.isNullOrEmpty()) {
            searchQuery = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout holds the loading panel, empty panel, search bar views and the stores
        // RecyclerView; every findViewById below must match an id in it.
        val view = inflater.inflate(R.layout.fragment_view_store, container, false)

        // Initialize UI components
        loadingLayout = view.findViewById(R.id.loadingLayout)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        loadingSubText = view.findViewById(R.id.loadingSubText)
        backButton = view.findViewById(R.id.backButton)
        fakeSearchBox = view.findViewById(R.id.fakeSearchBox)
        searchIcon = view.findViewById(R.id.searchIcon)
        searchLinear = view.findViewById(R.id.searchLinear)

        recyclerShops = view.findViewById<RecyclerView>(R.id.storesRecyclerView).apply {
            layoutManager = GridLayoutManager(requireContext(), 2)

            // The adapter receives callbacks rather than doing database work itself: a tap records
            // a visit and navigates, a like tap goes to toggleLike with the item position, and
            // like counts are formatted here.
            shopAdapter = ShopAdapter(
                shopList = shopList,
                onItemClick = { shop ->
                    // ✅ Log visit when store is opened
                    logVisitIfFirstTime(shop.uid)
                    val action = ShopListFragmentDirections.actionShopListFragmentToStorePreviewFragment(shop.uid ?: "")
                    findNavController().navigate(action)
                },
                onLikeClick = { shop, position ->
                    toggleLike(shop, position)
                },
                formatLikeCount = { like ->
                    formatLikeCount(like)
                },
                isSearchView = !searchQuery.isNullOrEmpty() // PASS search state to adapter
            )
            adapter = shopAdapter
        }

        // Show loading initially
        showLoadingState()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Echoes the active query into the search box in black text so it reads as entered text
        // rather than a hint.
        if (!searchQuery.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "Searching for: $searchQuery", Toast.LENGTH_SHORT).show()
            fakeSearchBox.text = searchQuery
            fakeSearchBox.setTextColor(requireContext().getColor(R.color.black))
        }

        // The row, the icon and the text all open the same search destination, so any part of the
        // bar can be tapped.
        searchLinear.setOnClickListener {
            findNavController().navigate(R.id.action_shopListFragment_to_searchFragment)
        }

        searchIcon.setOnClickListener {
            findNavController().navigate(R.id.action_shopListFragment_to_searchFragment)
        }

        fakeSearchBox.setOnClickListener {
            findNavController().navigate(R.id.action_shopListFragment_to_searchFragment)
        }

        // Back button functionality
        backButton.setOnClickListener {
            // Navigates forward to home through an action rather than popping the back stack.
            findNavController().navigate(R.id.action_shopListFragment_to_homeFragment)
        }


        // Starting here means both the sponsored data and the store list are fetched again each
        // time the view is recreated.
        loadSponsoredStoresWithBudget()
    }

    // Load sponsored stores from advertisement table
    private fun loadSponsoredStoresWithBudget() {
        // Expected shape is advertisement/<storeKey>/<campaignKey>, with each campaign holding
        // sponsored, status, endTime, dailyBudget, currency and storeName.
        val advertisementRef = FirebaseDatabase.getInstance().getReference("advertisement")
        advertisementRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Cleared before refilling so stores whose campaigns have ended since an earlier
                // load are not kept as sponsored.
                sponsoredStoreData.clear()
                val currentTime = System.currentTimeMillis()
                for (storeSnapshot in snapshot.children) {
                    val storeId = storeSnapshot.key ?: continue
                    val campaignSnapshot = storeSnapshot.children
                    // A store may have several campaigns; each qualifying one overwrites the map
                    // entry, so the last one in snapshot order supplies the budget.
                    for (campaign in campaignSnapshot) {
                        try {
                            // The try around each campaign means one record that fails to map to
                            // CampaignData is logged and skipped without stopping the rest.
                            val campaignData = campaign.getValue(CampaignData::class.java)
                            if (campaignData != null &&
                                campaignData.sponsored == true &&
                                campaignData.status == "active"
                            ) {
                                val endTime = campaignData.endTime
                                // endTime is compared against the device clock in epoch
                                // milliseconds; campaigns whose end is not after now are left out.
                                if (endTime > currentTime) {
                                    // Missing fields fall back to 0.0 budget, USD and a
                                    // placeholder name, so a sparse campaign still counts as
                                    // sponsored but sorts last by budget.
                                    val dailyBudget = campaign.child("dailyBudget").getValue(Double::class.java) ?: 0.0
                                    val currency = campaign.child("currency").getValue(String::class.java) ?: "USD"
                                    val storeName = campaign.child("storeName").getValue(String::class.java) ?: "Unknown Store"

                                    // Convert to USD for consistent sorting
                                    val dailyBudgetInUSD = convertToUSD(dailyBudget, currency)

                                    sponsoredStoreData[storeId] = SponsoredStoreInfo(
                                        uid = storeId,
                                        dailyBudget = dailyBudget,
                                        dailyBudgetInUSD = dailyBudgetInUSD,
                                        currency = currency,
                                        storeName = storeName
                                    )

                                    Log.d("ShopListFragment", "Sponsored store: $storeId, Budget: $dailyBudget $currency, In USD: $dailyBudgetInUSD")
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("ShopListFragment", "Failed to read campaign for store $storeId: ${e.message}")
                        }
                    }
                }

                Log.d("ShopListFragment", "Total sponsored stores found: ${sponsoredStoreData.size}")
                // The store fetch is chained here, not started in parallel, so sponsoredStoreData
                // is complete before any Shop is built.
                fetchShopsFromFirebase()
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("ShopListFragment", "Failed to load sponsored stores: ${error.message}")
                // A failed advertisement read still loads the stores, only with no store marked
                // sponsored.
                fetchShopsFromFirebase()
            }
        })
    }

    /**
     * Case-insensitive: "inr" and "INR" both divide by 100, so 500.0 INR gives 5.0; USD and any
     * other code pass through unchanged.
     */
    private fun convertToUSD(amount: Double, currency: String): Double {
        return when (currency.uppercase()) {
            "INR" -> amount / 100.0
            "USD" -> amount
            else -> amount
        }
    }

    /**
     * Each state method sets both panels explicitly, so they never show at the same time.
     */
    private fun showLoadingState() {
        loadingLayout.visibility = View.VISIBLE
        emptyLayout.visibility = View.GONE
        startAnimatedLoadingText()
    }

    private fun showEmptyState() {
        loadingLayout.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE
        stopAnimatedLoadingText()
    }

    private fun showContentState() {
        loadingLayout.visibility = View.GONE
        emptyLayout.visibility = View.GONE
        stopAnimatedLoadingText()
    }

    /**
     * The first message appears at once, then the text advances every 1500 ms; index wraps with
     * modulo, so after the fourth message (index 3) it returns to index 0.
     */
    private fun startAnimatedLoadingText() {
        val messages = arrayOf(
            "Fetching stores...",
            "Loading store data...",
            "Almost ready...",
            "Preparing your view..."
        )
        var index = 0
        dotRunnable = object : Runnable {
            override fun run() {
                loadingSubText.text = messages[index]
                index = (index + 1) % messages.size
                // The runnable reposts itself, which is what keeps the loop going until
                // removeCallbacks is called.
                dotHandler?.postDelayed(this, 1500)
            }
        }
        // Posting on the main looper keeps the TextView update on the UI thread.
        dotHandler = Handler(Looper.getMainLooper())
        dotHandler?.post(dotRunnable!!)
    }

    private fun stopAnimatedLoadingText() {
        // The elvis return makes this a no-op when no loop is running, so it can be called from
        // every state change and from onDestroyView.
        dotHandler?.removeCallbacks(dotRunnable ?: return)
        dotRunnable = null
    }

    private fun fetchShopsFromFirebase() {
        val storesRef = FirebaseDatabase.getInstance().getReference("Stores")
        val likesStatusRef = FirebaseDatabase.getInstance().getReference("StoresLikes")

        // A store counts only if its active child is true; likes, visits and the nested
        // logoUrl/imageUrl are read with defaults of 0 or null when absent.
        storesRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                shopList.clear()
                val tempList = mutableListOf<Shop>()

                for (shopSnap in snapshot.children) {
                    // The scan stops at the first store whose active flag is true; only then is
                    // the full list built by the inner loop, and the method returns after that
                    // pass.
                    if (shopSnap.child("active").getValue(Boolean::class.java) == true) {
                        // The inner loop walks every child of Stores, not just the one found
                        // above, and filters by its own active flag.
                        for (snap in snapshot.children) {
                            try {
                                // A child without a key is skipped by continue; any exception
                                // while reading a store drops that store only.
                                val uid = snap.key ?: continue
                                val name = snap.child("storeName").getValue(String::class.java)
                                val desc = snap.child("description").getValue(String::class.java)
                                val isActive = snap.child("active").getValue(Boolean::class.java) ?: false
                                val likes = snap.child("likes").getValue(Long::class.java) ?: 0L
                                val visits = snap.child("visits").getValue(Long::class.java) ?: 0L
                                val storeId = snap.child("storeId").getValue(String::class.java)
                                val imageUrl = snap.child("logoUrl").child("imageUrl").getValue(String::class.java)

                                if (isActive) {
                                    // Sponsored status comes only from sponsoredStoreData, so a
                                    // store with no active, unexpired campaign gets 0.0 budgets
                                    // and USD.
                                    val isSponsored = sponsoredStoreData.containsKey(uid)
                                    val storeInfo = if (isSponsored) sponsoredStoreData[uid] else null

                                    tempList.add(
                                        Shop(
                                            id = storeId,
                                            storeName = name,
                                            description = desc,
                                            rating = 0f,
                                            active = isActive,
                                            likes = likes,
                                            visits = visits,
                                            uid = uid,
                                            logoUrl = imageUrl,
                                            sponsored = isSponsored,
                                            dailyBudget = storeInfo?.dailyBudget ?: 0.0,
                                            dailyBudgetInUSD = storeInfo?.dailyBudgetInUSD ?: 0.0,
                                            currency = storeInfo?.currency ?: "USD"
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                            }
                        }

                        // If active stores exist but none could be built, the empty panel appears
                        // after a one-second delay and no likes or reviews are read.
                        if (tempList.isEmpty()) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                showEmptyState()
                            }, 1000)
                        } else {
                            likesStatusRef.addListenerForSingleValueEvent(object : ValueEventListener {
                                override fun onDataChange(likesSnap: DataSnapshot) {
                                    for (shop in tempList) {
                                        // A store is liked when StoresLikes/<storeUid> has a child
                                        // named after the current user id; a store without uid
                                        // counts as not liked.
                                        val isLiked = shop.uid?.let { likesSnap.child(it).hasChild(currentUserId) } ?: false
                                        shop.isLiked = isLiked
                                    }
                                    loadReviewsAndSort(tempList)
                                }

                                override fun onCancelled(error: DatabaseError) {
                                    // A failed likes read still continues to reviews, with every
                                    // store left unliked.
                                    loadReviewsAndSort(tempList)
                                }
                            })
                        }
                        return
                    }
                }
                // Reached only when no store has active set to true; the empty panel is posted
                // after one second.
                Handler(Looper.getMainLooper()).postDelayed({
                    showEmptyState()
                }, 1000)
            }

            override fun onCancelled(error: DatabaseError) {
                showEmptyState()
                // context may already be null if the fragment detached before the read failed, so
                // the toast is shown only while attached.
                context?.let { Toast.makeText(it, "Failed to load stores", Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * Starts one review read per store and counts completions in reviewsLoaded; the final ordering
     * runs once, when the count equals tempList.size. Firebase callbacks arrive on the main
     * thread, so the counter needs no locking. tempList is never empty here because
     * fetchShopsFromFirebase only calls this when it has stores.
     */
    private fun loadReviewsAndSort(tempList: List<Shop>) {
        val reviewsRef = FirebaseDatabase.getInstance().getReference("storeReviews")
        // Each path below (data, cancel, null uid) increments the counter exactly once per store,
        // so the total always reaches tempList.size.
        var reviewsLoaded = 0

        for (shop in tempList) {
            val storeUid = shop.uid
            if (storeUid != null) {
                reviewsRef.child(storeUid).addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        var totalRating = 0f
                        var reviewCount = 0

                        for (reviewSnap in snapshot.children) {
                            val review = reviewSnap.getValue(UserReview::class.java)
                            if (review != null) {
                                totalRating += review.rating
                                reviewCount++
                            }
                        }

                        // Average of the review ratings that mapped to UserReview, e.g. reviews of
                        // 4 and 5 give 4.5; a store with no readable reviews stays at 0.
                        shop.rating = if (reviewCount > 0) totalRating / reviewCount else 0f
                        reviewsLoaded++

                        if (reviewsLoaded == tempList.size) {
                            // Apply search filter once all reviews are loaded
                            if (!searchQuery.isNullOrEmpty()) {
                                applySearchFilter(tempList)
                            } else {
                                // Highest rating first and likes break ties, so a 4.5 store with
                                // 10 likes comes before a 4.5 store with 3 likes, and both before
                                // a 4.0 store.
                                val sortedList = tempList.sortedWith(
                                    compareByDescending<Shop> { it.rating }
                                        .thenByDescending { it.likes }
                                )
                                shopList.clear()
                                shopList.addAll(sortedList)
                                shopAdapter.updateList(shopList)
                                showContentState()
                            }
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {
                        // A failed review read counts as done with a rating of 0, so one failure
                        // cannot keep the list from appearing.
                        reviewsLoaded++
                        shop.rating = 0f

                        if (reviewsLoaded == tempList.size) {
                            // Apply search filter once all reviews are loaded
                            if (!searchQuery.isNullOrEmpty()) {
                                applySearchFilter(tempList)
                            } else {
                                val sortedList = tempList.sortedWith(
                                    compareByDescending<Shop> { it.rating }
                                        .thenByDescending { it.likes }
                                )
                                shopList.clear()
                                shopList.addAll(sortedList)
                                shopAdapter.updateList(shopList)
                                showContentState()
                            }
                        }
                    }
                })
            } else {
                // Stores without a uid cannot have reviews read, so they count as loaded at once
                // and keep rating 0.
                reviewsLoaded++
                if (reviewsLoaded == tempList.size) {
                    if (!searchQuery.isNullOrEmpty()) {
                        applySearchFilter(tempList)
                    } else {
                        val sortedList = tempList.sortedWith(
                            compareByDescending<Shop> { it.rating }
                                .thenByDescending { it.likes }
                        )
                        shopList.clear()
                        shopList.addAll(sortedList)
                        shopAdapter.updateList(shopList)
                        showContentState()
                    }
                }
            }
        }
    }

    // ============================================================
// SEARCH WITH PARTIAL MATCH AND SPONSORED PRIORITY
// ============================================================

    private fun applySearchFilter(tempList: List<Shop>) {
        // Callers only reach this with a non-empty query, so the empty branch below is a fallback
        // that sorts like the no-search path.
        val query = searchQuery ?: ""
        Log.d("ShopListFragment", "Applying search filter for query: $query")

        if (query.isEmpty()) {
            // No search query - show all stores sorted by rating/likes
            val sortedList = tempList.sortedWith(
                compareByDescending<Shop> { it.rating }
                    .thenByDescending { it.likes }
            )
            shopList.clear()
            shopList.addAll(sortedList)
            shopAdapter.updateList(shopList)
            showContentState()
            return
        }

        // ============================================================
        // STEP 1: Find EXACT matches (priority 1)
        // ============================================================
        val exactMatches = tempList.filter { shop ->
            shop.storeName?.equals(query, ignoreCase = true) == true
        }

        // ============================================================
        // STEP 2: Find PARTIAL matches (priority 2)
        // ============================================================
        val partialMatches = tempList.filter { shop ->
            shop.storeName?.contains(query, ignoreCase = true) == true &&
                    shop.storeName?.equals(query, ignoreCase = true) == false
        }

        // ============================================================
        // STEP 3: Find SPONSORED stores (priority 3)
        // ============================================================
        val sponsoredStores = tempList.filter { it.sponsored }

        Log.d("ShopListFragment", "Exact matches: ${exactMatches.size}, Partial matches: ${partialMatches.size}, Sponsored stores: ${sponsoredStores.size}")

        // ============================================================
        // STEP 4: Combine results in priority order
        // ============================================================
        val combinedList = mutableListOf<Shop>()

        // Add exact matches first
        combinedList.addAll(exactMatches)

        // Add partial matches second
        combinedList.addAll(partialMatches)

        // Add sponsored stores that are NOT already in the list
        val uniqueSponsored = sponsoredStores.filter { sponsored ->
            !combinedList.any { it.uid == sponsored.uid }
        }

        // Sort sponsored stores by budget (highest first)
        val sortedSponsored = uniqueSponsored.sortedWith(
            compareByDescending<Shop> { it.dailyBudgetInUSD }
                .thenByDescending { it.rating }
                .thenByDescending { it.likes }
        )

        combinedList.addAll(sortedSponsored)

        // ============================================================
        // STEP 5: Update UI
        // ============================================================
        if (!isAdded) return
        // An empty result happens only when nothing matched and no store is sponsored; then the
        // whole list is shown in rating order.
        if (combinedList.isEmpty()) {
            // Show all stores if no matches found
            Toast.makeText(requireContext(), "No stores found for '$query'", Toast.LENGTH_SHORT).show()
            val sortedList = tempList.sortedWith(
                compareByDescending<Shop> { it.rating }
                    .thenByDescending { it.likes }
            )
            shopList.clear()
            shopList.addAll(sortedList)
            shopAdapter.updateList(shopList)
            showContentState()
        } else {
            shopList.clear()
            shopList.addAll(combinedList)
            shopAdapter.updateList(shopList)
            showContentState()

            // Show appropriate message based on what was found
            val regularCount = exactMatches.size + partialMatches.size
            val sponsoredCount = sortedSponsored.size

            // The first branch covers sponsored-only results; the else covers two or more matches,
            // since a non-empty combinedList cannot have zero regular and zero sponsored stores.
            when {
                regularCount == 0 && sponsoredCount > 0 -> {
                    Toast.makeText(requireContext(), "No match found. Showing $sponsoredCount sponsored stores", Toast.LENGTH_SHORT).show()
                }
                regularCount == 1 -> {
                    Toast.makeText(requireContext(), "Found 1 store for '$query' + $sponsoredCount sponsored", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    Toast.makeText(requireContext(), "Found $regularCount stores for '$query' + $sponsoredCount sponsored", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Reads StoresVisits/<storeUid>/<userId> and only when it is absent writes true and then bumps
     * the store's visits counter, so each user id raises the counter at most once per store. It
     * runs asynchronously while navigation has already started.
     */
    private fun logVisitIfFirstTime(storeUid: String?) {
        if (storeUid == null) return

        val visitsRef = FirebaseDatabase.getInstance().getReference("StoresVisits").child(storeUid)
        val userVisitRef = visitsRef.child(currentUserId)

        userVisitRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!snapshot.exists()) {
                    userVisitRef.setValue(true)
                        .addOnSuccessListener {
                            Log.d("ShopListFragment", "Visit recorded for store: $storeUid")
                            // The counter is raised only after the marker write succeeds, so a
                            // failed write leaves the count unchanged.
                            incrementStoreVisitCounter(storeUid)
                        }
                        .addOnFailureListener { e ->
                            Log.e("ShopListFragment", "Failed to record visit: ${e.message}")
                        }
                } else {
                    Log.d("ShopListFragment", "User already visited this store")
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("ShopListFragment", "Failed to check visit status: ${error.message}")
            }
        })
    }

    private fun incrementStoreVisitCounter(storeUid: String) {
        val storeRef = FirebaseDatabase.getInstance().getReference("Stores").child(storeUid)

        // A transaction is used because other clients may update the same counter; Firebase reruns
        // doTransaction with fresh data when a concurrent change conflicts.
        storeRef.child("visits").runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                val currentVisits = currentData.getValue(Long::class.java) ?: 0L
                // The counter is incremented atomically as the value plus one. A missing value
                // counts as 0, so the first visit stores 1.
                currentData.value = currentVisits + 1
                return Transaction.success(currentData)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                if (error != null) {
                    Log.e("ShopListFragment", "Failed to update visit counter: ${error.message}")
                } else {
                    Log.d("ShopListFragment", "Visit counter updated: $storeUid, ${currentData?.value}")
                }
            }
        })
    }

    /**
     * Updates the database and the local Shop together: removeValue or setValue on the user's like
     * marker, a transactional adjustment of the store's likes, then the in-memory count and flag.
     * The adapter row is refreshed at once and the list is reordered 300 ms later.
     */
    private fun toggleLike(shop: Shop, position: Int) {
        val storeUid = shop.uid ?: return
        val storeRef = FirebaseDatabase.getInstance().getReference("Stores").child(storeUid)
        val userLikeRef = FirebaseDatabase.getInstance().getReference("StoresLikes").child(storeUid).child(currentUserId)

        if (shop.isLiked) {
            userLikeRef.removeValue()
            // Clamped at 0 like the server-side transaction, so a count of 0 stays 0 on unlike.
            val newLikeCount = (shop.likes - 1).coerceAtLeast(0L)
            adjustStoreLikes(storeRef, -1L)
            shop.likes = newLikeCount
            shop.isLiked = false
        } else {
            userLikeRef.setValue(true)
            val newLikeCount = shop.likes + 1
            adjustStoreLikes(storeRef, 1L)
            shop.likes = newLikeCount
            shop.isLiked = true
            // Called only when a like is added, never on unlike, with the store uid.
            BadgeManager.checkAllBadgeCriteria(storeUid)
        }

        // position is the adapter position passed from the click; the row shows the new count
        // before the delayed reorder moves it.
        shopAdapter.updateItem(position, shop)

        // Re-sort after like update with search priority
        Handler(Looper.getMainLooper()).postDelayed({
            // Rebuilds the order from the current shopList, using the same exact, partial and
            // sponsored grouping as applySearchFilter. Stores that are neither matches nor
            // sponsored drop out, unless nothing matched and all stores are shown as the fallback.
            val query = searchQuery ?: ""
            // Checked only together with a non-empty query; if no store is sponsored or matches,
            // the list falls back to rating and likes order.
            val hasResults = shopList.any { it.sponsored || it.storeName?.contains(query, ignoreCase = true) == true }
            if (query.isNotEmpty() && hasResults) {
                // Step 1: Exact matches
                val exactMatches = shopList.filter { shop ->
                    shop.storeName?.equals(query, ignoreCase = true) == true
                }

                // Step 2: Partial matches
                val partialMatches = shopList.filter { shop ->
                    shop.storeName?.contains(query, ignoreCase = true) == true &&
                            shop.storeName?.equals(query, ignoreCase = true) == false &&
                            exactMatches.none { it.uid == shop.uid }
                }

                // Step 3: Sponsored stores
                val uniqueSponsored = shopList.filter { shop ->
                    shop.sponsored &&
                            exactMatches.none { it.uid == shop.uid } &&
                            partialMatches.none { it.uid == shop.uid }
                }

                // Same ordering for sponsored stores as applySearchFilter: higher daily budget in
                // USD first, then rating, then likes.
                val sortedSponsored = uniqueSponsored.sortedWith(
                    compareByDescending<Shop> { it.dailyBudgetInUSD }
                        .thenByDescending { it.rating }
                        .thenByDescending { it.likes }
                )

                val combinedList = mutableListOf<Shop>()
                combinedList.addAll(exactMatches)
                combinedList.addAll(partialMatches)
                combinedList.addAll(sortedSponsored)

                shopList.clear()
                shopList.addAll(combinedList)
                shopAdapter.updateList(shopList)
            } else {
                // Without a query this is the normal rating then likes order, so a like can move a
                // store above others with the same rating.
                val sortedList = shopList.sortedWith(
                    compareByDescending<Shop> { it.rating }
                        .thenByDescending { it.likes }
                )
                shopList.clear()
                shopList.addAll(sortedList)
                shopAdapter.updateList(shopList)
            }
        }, 300)
    }

    /**
     * delta is +1 or -1; a missing value is read as 0 and the result is clamped, so 0 with -1
     * stores 0 rather than -1.
     */
    private fun adjustStoreLikes(storeRef: DatabaseReference, delta: Long) {
        storeRef.child("likes").runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                val current = currentData.getValue(Long::class.java) ?: 0L
                currentData.value = (current + delta).coerceAtLeast(0L)
                return Transaction.success(currentData)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                // Only errors are logged; the local count set by toggleLike is not corrected from
                // the committed value.
                if (error != null) Log.e("ShopListFragment", "Failed to update likes: ${error.message}")
            }
        })
    }

    /**
     * Uses one decimal and a suffix above 999: 999 gives "999", 1500 gives "1.5k", 2340000 gives
     * "2.3M". String.format follows the default locale, so the decimal separator may be a comma.
     */
    private fun formatLikeCount(count: Long): String {
        return try {
            when {
                count < 1000 -> count.toString()
                count < 1_000_000 -> String.format("%.1fk", count / 1000.0)
                count < 1_000_000_000 -> String.format("%.1fM", count / 1_000_000.0)
                else -> String.format("%.1fB", count / 1_000_000_000.0)
            }
        } catch (e: Exception) {
            // On any formatting exception the raw number is shown instead.
            count.toString()
        }
    }

    /**
     * Stops the message loop so the runnable no longer writes to a TextView of a destroyed view;
     * dotHandler is dropped so the next view creates a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopAnimatedLoadingText()
        dotHandler = null
    }
}
