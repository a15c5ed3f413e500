/*
 * Shows a store search screen that first reads active sponsored campaigns from the "advertisement"
 * node, then reads the "Stores" node, and turns each active, named store into a StoreSearchItem
 * tagged with its sponsorship. The two reads are chained: loadAllStores runs only after the
 * campaign read succeeds or is cancelled, because building each item looks up sponsoredStoreData.
 * Typing, the search icon and the keyboard search action all go through performSearch. It filters
 * allStoresList locally and refills displayedStoresList, which is the same list object the adapter
 * was built with, so sponsored stores come first by daily budget and the rest follow
 * alphabetically.
 */
package com.dalrovan.c

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class SearchFragment : Fragment() {

    private lateinit var database: FirebaseDatabase
    private lateinit var storesRef: DatabaseReference
    private lateinit var advertisementRef: DatabaseReference

    private lateinit var searchEditText: EditText
    private lateinit var backButton: ImageView
    private lateinit var searchIcon: ImageView
    private lateinit var clearButton: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: TextView

    private lateinit var searchAdapter: SearchAdapter

    /**
     * Every active store with a non-empty name from the last load; searches only read it, so
     * clearing the query restores the full set.
     */
    private val allStoresList = mutableListOf<StoreSearchItem>()
    /**
     * This instance is handed to SearchAdapter at construction and again to updateList, and it is
     * cleared and refilled in place on each search rather than replaced.
     */
    private val displayedStoresList = mutableListOf<StoreSearchItem>()

    /**
     * Keyed by the child key under "advertisement", which is matched against store keys under
     * "Stores"; a store with several qualifying campaigns keeps only the last one read.
     */
    private val sponsoredStoreData = mutableMapOf<String, SponsoredStoreSearchInfo>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.search_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        database = FirebaseDatabase.getInstance()
        storesRef = database.getReference("Stores")
        advertisementRef = database.getReference("advertisement")

        searchEditText = view.findViewById(R.id.searchEditText)
        backButton = view.findViewById(R.id.backButton)
        searchIcon = view.findViewById(R.id.searchIcon)
        clearButton = view.findViewById(R.id.clearButton)
        recyclerView = view.findViewById(R.id.searchRecyclerView)
        emptyView = view.findViewById(R.id.emptyView)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Tapping a result passes its name to the shop list destination, or an empty string if the
        // name is null.
        searchAdapter = SearchAdapter(displayedStoresList) { store ->
            val storeName = store.storeName ?: ""
            val action = SearchFragmentDirections.actionSearchFragmentToShopListFragment(storeName)
            findNavController().navigate(action)
        }
        recyclerView.adapter = searchAdapter

        setupSearchEditText()

        backButton.setOnClickListener {
            findNavController().navigate(R.id.action_searchFragment_to_shopListFragment)
        }

        // Starts the campaign-then-stores load chain; the list stays empty until both reads
        // finish.
        loadSponsoredStoresWithBudget()

        // Focuses the field and asks for the keyboard so the user can type straight away.
        searchEditText.requestFocus()
        showKeyboard()
    }

    /**
     * Expects a two-level tree: store uid, then its campaigns, each read as CampaignData plus raw
     * dailyBudget and currency children.
     */
    private fun loadSponsoredStoresWithBudget() {
        advertisementRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                sponsoredStoreData.clear()
                // endTime is compared against this value, so it must be stored as epoch
                // milliseconds.
                val currentTime = System.currentTimeMillis()

                for (storeSnapshot in snapshot.children) {
                    val storeUid = storeSnapshot.key ?: continue

                    for (campaignSnapshot in storeSnapshot.children) {
                        try {
                            val campaign = campaignSnapshot.getValue(CampaignData::class.java)
                            // A campaign counts only if it is sponsored, has status exactly
                            // "active" (case-sensitive) and has not yet ended.
                            if (campaign?.sponsored == true &&
                                campaign.status == "active" &&
                                campaign.endTime > currentTime) {

                                // A missing budget becomes 0.0, which sorts that store last among
                                // sponsored results.
                                val dailyBudget = campaignSnapshot.child("dailyBudget")
                                    .getValue(Double::class.java) ?: 0.0

                                val currency = campaignSnapshot.child("currency")
                                    .getValue(String::class.java) ?: "USD"

                                // The USD figure is used only for ranking; the raw amount and
                                // currency are kept alongside it.
                                val dailyBudgetInUSD = convertToUSD(dailyBudget, currency)

                                sponsoredStoreData[storeUid] = SponsoredStoreSearchInfo(
                                    storeUid,
                                    dailyBudget,
                                    dailyBudgetInUSD,
                                    currency
                                )
                            }
                        } catch (e: Exception) {
                            // Skip invalid campaigns
                            Log.e("SearchFragment", "Failed to read campaign for store $storeUid: ${e.message}")
                        }
                    }
                }
                // The store load starts only after the map is filled, so every store sees its
                // sponsorship.
                loadAllStores()
            }
            override fun onCancelled(error: DatabaseError) {
                // The store list still loads on failure, using whatever the map holds; on a first
                // load it is empty, so no store is marked sponsored.
                loadAllStores()
            }
        })
    }

    /**
     * INR amounts are divided by 100 and every other currency is returned unchanged, e.g. 1000 INR
     * gives 10.0 and 8 EUR gives 8.0; the currency check ignores case.
     */
    private fun convertToUSD(amount: Double, currency: String): Double {
        val upperCurrency = currency.uppercase()
        return if (upperCurrency == "INR") amount / 100.0 else amount
    }

    /**
     * Rebuilds allStoresList from a single read of "Stores" and then redraws using whatever query
     * is already typed.
     */
    private fun loadAllStores() {
        storesRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                allStoresList.clear()

                for (snapshot in dataSnapshot.children) {
                    try {
                        val storeKey = snapshot.key ?: continue
                        val storeName = snapshot.child("storeName").getValue(String::class.java)
                        val active = snapshot.child("active").getValue(Boolean::class.java)

                        // A missing or non-boolean "active" child reads as null, so such stores
                        // are skipped as well.
                        if (active != true) continue // Skip inactive stores

                        // Because of this check, every item in allStoresList has a non-null,
                        // non-empty storeName.
                        if (storeName.isNullOrEmpty()) continue

                        // Get sponsorship info (may be null for non-sponsored stores)
                        val sponsorInfo = sponsoredStoreData[storeKey]
                        val isSponsored = sponsorInfo != null

                        val storeId = snapshot.child("storeId").getValue(String::class.java)
                        val description = snapshot.child("description").getValue(String::class.java)
                        val category = snapshot.child("category").getValue(String::class.java)

                        // Non-sponsored stores get zero budgets and "USD", so the budget fields
                        // only matter when isSponsored is true.
                        val storeItem = StoreSearchItem(
                            storeKey,
                            storeName,
                            storeId,
                            description,
                            category,
                            isSponsored,
                            sponsorInfo?.dailyBudget ?: 0.0,
                            sponsorInfo?.dailyBudgetInUSD ?: 0.0,
                            sponsorInfo?.currency ?: "USD"
                        )

                        // Any exception while reading a store drops just that store and is not
                        // logged.
                        allStoresList.add(storeItem)
                    } catch (e: Exception) {
                        // Skip invalid stores
                    }
                }

                // Display all stores with sponsored at top, or the matches of a query typed
                // while loading
                performSearch(searchEditText.text.toString().trim())
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // The message appears over whatever list is already shown; the list itself is not
                // changed.
                emptyView.visibility = View.VISIBLE
                emptyView.text = "Failed to load stores"
            }
        })
    }

    private fun setupSearchEditText() {
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only input trims to "", which shows the full sorted list instead of
                // filtering.
                val query = s?.toString()?.trim() ?: ""

                // Show/hide clear button
                clearButton.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE

                // Filtering runs locally on every change with no network call; before stores
                // finish loading, any non-empty query shows the "No stores found" message.
                performSearch(query)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        clearButton.setOnClickListener {
            // Clearing fires onTextChanged with an empty query, which hides the clear button and
            // restores the full list.
            searchEditText.text.clear()
            searchEditText.requestFocus()
        }

        searchIcon.setOnClickListener {
            val query = searchEditText.text.toString().trim()
            // The icon does nothing for a blank query, since the text watcher has already shown
            // everything.
            if (query.isNotEmpty()) {
                performSearch(query)
            }
        }

        // Handle keyboard search action
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(searchEditText.text.toString().trim())
                hideKeyboard()
                // Returning true consumes the search action; any other action is left to the
                // default handling.
                true
            } else {
                false
            }
        }
    }

    private fun performSearch(query: String) {
        // An empty query skips filtering and shows every loaded store in ranked order.
        if (query.isEmpty()) {
            // Show all stores when search is empty
            displayStoresWithSorting()
            return
        }

        displayedStoresList.clear()

        // Matching is a case-insensitive substring test on name, description or category, e.g.
        // "book" matches category "Books"; null fields never match.
        val queryLower = query.lowercase()

        // Filter stores that match the query
        val matchingStores = allStoresList.filter { store ->
            val matches = (store.storeName?.lowercase()?.contains(queryLower) == true) ||
                    (store.description?.lowercase()?.contains(queryLower) == true) ||
                    (store.category?.lowercase()?.contains(queryLower) == true)

            matches // Shows all matches, regardless of sponsored status
        }

        // Split into sponsored and non-sponsored
        val sponsoredMatches = matchingStores
            .filter { it.isSponsored }
            .sortedWith(
                compareByDescending<StoreSearchItem> { it.dailyBudgetInUSD }
                    .thenBy { it.storeName?.lowercase() ?: "" }
            )

        // Names are never null here because loadAllStores skips stores without one, so this sort
        // is purely alphabetical and ignores case.
        val nonSponsoredMatches = matchingStores
            .filter { !it.isSponsored }
            .sortedBy { it.storeName?.lowercase() }

        // Add to displayed list
        displayedStoresList.addAll(sponsoredMatches)  // Sponsored first
        displayedStoresList.addAll(nonSponsoredMatches)

        // Passes the same list object the adapter was created with.
        searchAdapter.updateList(displayedStoresList)

        // Show empty view if no results
        if (displayedStoresList.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            // The message shows the trimmed query, not the raw text.
            emptyView.text = "No stores found for \"$query\""
        } else {
            emptyView.visibility = View.GONE
        }
    }

    /**
     * Applies the same sponsored-then-alphabetical ordering as performSearch, but to every loaded
     * store.
     */
    private fun displayStoresWithSorting() {
        displayedStoresList.clear()

        // Separate and sort: sponsored first (by daily budget descending)
        val sponsored = allStoresList
            .filter { it.isSponsored }
            .sortedWith(
                compareByDescending<StoreSearchItem> { it.dailyBudgetInUSD }
                    .thenBy { it.storeName?.lowercase() ?: "" }
            )

        // Non-sponsored alphabetically
        val nonSponsored = allStoresList
            .filter { !it.isSponsored }
            .sortedBy { it.storeName?.lowercase() ?: "" }

        displayedStoresList.addAll(sponsored)
        displayedStoresList.addAll(nonSponsored)
        searchAdapter.updateList(displayedStoresList)

        // Show/hide empty view
        if (displayedStoresList.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            // This shows when the store load succeeded but no store was active with a name.
            emptyView.text = "No stores available"
        } else {
            emptyView.visibility = View.GONE
        }
    }


    private fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks this as an implicit request rather than a user-forced one.
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard using the search field's window token, with no extra flags.
        imm.hideSoftInputFromWindow(searchEditText.windowToken, 0)
    }
}
