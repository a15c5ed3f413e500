/*
 * Shows trade posts read from the Firebase "trade" node as a searchable, filterable list.
 * onCreateView binds the views, sets up the adapter, search box and two spinners, then starts a
 * one-time load. Loaded posts with status "hold" are kept in originalPostList. Every search edit,
 * spinner change or finished load reruns applyFilters, which rebuilds filteredPostList from that
 * list and refreshes the adapter and the count and empty-state labels. The adapter's callback
 * starts a full reload.
 */
package com.dalrovan.c

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CoinMarketFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CoinPostAdapter
    /**
     * Every loaded "hold" post; only loadCoinPosts fills it, and it is never shown directly.
     */
    private val originalPostList = mutableListOf<CoinPost>()
    /**
     * The same list instance goes to the adapter's constructor and to updateList, so it is cleared
     * and refilled in place, never replaced.
     */
    private val filteredPostList = mutableListOf<CoinPost>() // Separate filtered list

    private lateinit var database: DatabaseReference
    private lateinit var searchView: SearchView
    private lateinit var spinnerCurrency: Spinner
    private lateinit var spinnerType: Spinner
    private lateinit var tvResultsCount: TextView // TextView for showing results count
    private lateinit var tvEmptyState: TextView // TextView for empty state

    /**
     * "ALL" means no filtering on that field; the spinner listeners set the other values from item
     * positions.
     */
    private var selectedCurrency = "ALL"
    private var selectedType = "ALL"
    private var searchQuery = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.coin_trade_now, container, false)

        initializeViews(view)
        // The adapter must exist before the spinner setup and the load, because their callbacks
        // reach applyFilters, which uses the lateinit adapter.
        setupRecyclerView()
        setupSearchView()
        setupSpinners()
        loadCoinPosts()

        return view
    }

    private fun initializeViews(view: View) {
        recyclerView = view.findViewById(R.id.coinRecyclerView)
        searchView = view.findViewById(R.id.searchView)
        spinnerCurrency = view.findViewById(R.id.spinnerCurrency)
        spinnerType = view.findViewById(R.id.spinnerType)
        tvResultsCount = view.findViewById(R.id.tvResultsCount)
        tvEmptyState = view.findViewById(R.id.tvEmptyState)

        // The load reads two levels of children under this node: an id level, then the posts under
        // each id.
        database = FirebaseDatabase.getInstance().getReference("trade")
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The callback ignores the post it receives and reloads every post from the database.
        adapter = CoinPostAdapter(requireContext(), filteredPostList) { post ->
            // Refresh data
            loadCoinPosts()
        }
        recyclerView.adapter = adapter
    }

    private fun setupSearchView() {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submit and text change both refilter, so results follow each keystroke; clearing
                // the box restores the unfiltered search.
                searchQuery = query
                applyFilters()
                // Returning false leaves the SearchView's default submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchQuery = newText
                applyFilters()
                return false
            }
        })
    }

    private fun setupSpinners() {
        // Currency Spinner
        ArrayAdapter.createFromResource(
            requireContext(),
            R.array.currency_filter_array,
            android.R.layout.simple_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerCurrency.adapter = adapter
        }

        // Type Spinner
        ArrayAdapter.createFromResource(
            requireContext(),
            R.array.type_filter_array,
            android.R.layout.simple_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerType.adapter = adapter
        }

        // Currency Selection Listener
        spinnerCurrency.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The positions must match the order of currency_filter_array; any position past 2
                // falls back to "ALL". For example, position 2 gives "USD".
                selectedCurrency = when (position) {
                    0 -> "ALL"
                    1 -> "INR"
                    2 -> "USD"
                    else -> "ALL"
                }
                Log.d("SpinnerDebug", "Currency selected: $selectedCurrency")
                applyFilters()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Type Selection Listener
        spinnerType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Same position mapping for type_filter_array; "buy" and "sell" are lowercase, but
                // applyFilters compares them ignoring case.
                selectedType = when (position) {
                    0 -> "ALL"
                    1 -> "buy"
                    2 -> "sell"
                    else -> "ALL"
                }
                Log.d("SpinnerDebug", "Type selected: $selectedType")
                applyFilters()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    private fun loadCoinPosts() {
        // Cleared before the read so a reload does not duplicate posts; the list stays empty until
        // the callback fills it.
        originalPostList.clear()

        // Reads once rather than listening, so later database changes appear only after another
        // loadCoinPosts call.
        database.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                for (idSnapshot in snapshot.children) {
                    for (postSnapshot in idSnapshot.children) {
                        try {
                            // The copy adds formattedDate, built from createdAt as epoch
                            // milliseconds with the pattern dd/MM/yyyy HH:mm in the device locale.
                            val post = postSnapshot.getValue(CoinPost::class.java)?.let { post ->
                                post.copy(
                                    formattedDate = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
                                        .format(Date(post.createdAt))
                                )
                            }

                            // Keeps only posts whose status is exactly "hold", case-sensitive; a
                            // null result from getValue is skipped.
                            if (post != null && post.status == "hold") {
                                originalPostList.add(post)
                            }
                        } catch (e: Exception) {
                            // A post that fails to parse is logged and skipped, and the remaining
                            // posts still load.
                            Log.e("FirebaseError", "Error parsing post: ${e.message}")
                        }
                    }
                }
                // Filters with whatever search text and spinner choices are current when the data
                // arrives.
                applyFilters() // Apply filters after loading data
            }

            override fun onCancelled(error: DatabaseError) {
                // The fragment may be detached by the time the error arrives; with no context, no
                // toast is shown.
                val ctx = context ?: return
                Toast.makeText(ctx, "Error: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun applyFilters() {
        filteredPostList.clear()

        // All three tests must pass. Example: query "ab", currency "INR", type "ALL". A post by
        // "Abby" with currency "inr" matches, because both comparisons ignore case.
        val filtered = originalPostList.filter { post ->
            // Search filter
            val matchesSearch = searchQuery.isEmpty() ||
                    post.username.contains(searchQuery, ignoreCase = true) ||
                    post.customUid.contains(searchQuery, ignoreCase = true)

            // Currency filter
            val matchesCurrency = selectedCurrency == "ALL" || post.currency.equals(selectedCurrency, ignoreCase = true)

            // Type filter
            val matchesType = selectedType == "ALL" || post.type.equals(selectedType, ignoreCase = true)

            matchesSearch && matchesCurrency && matchesType
        }

        // Refilled in place so the adapter keeps the same list reference.
        filteredPostList.addAll(filtered)

        // Update UI
        updateResultsUI()

        // Update adapter
        adapter.updateList(filteredPostList)
    }

    private fun updateResultsUI() {
        // The empty case is checked first, so the count never reads "Showing 0". Example: USD,
        // sell, with 3 results gives "Showing 3 USD SELL trades".
        val resultsText = when {
            filteredPostList.isEmpty() -> {
                "No trades found"
            }
            selectedCurrency == "ALL" && selectedType == "ALL" -> {
                "Showing all ${filteredPostList.size} trades"
            }
            selectedCurrency == "ALL" -> {
                "Showing ${filteredPostList.size} ${selectedType.uppercase()} trades"
            }
            selectedType == "ALL" -> {
                "Showing ${filteredPostList.size} $selectedCurrency trades"
            }
            else -> {
                "Showing ${filteredPostList.size} $selectedCurrency ${selectedType.uppercase()} trades"
            }
        }

        tvResultsCount.text = resultsText

        // Show/hide empty state
        if (filteredPostList.isEmpty()) {
            tvEmptyState.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE

            // Set empty state message based on filters
            val emptyMessage = when {
                // The case with both filters set comes first; the else branch is reached only when
                // both are "ALL".
                selectedCurrency != "ALL" && selectedType != "ALL" -> {
                    "No $selectedCurrency ${selectedType.uppercase()} trades available"
                }
                selectedCurrency != "ALL" -> {
                    "No $selectedCurrency trades available"
                }
                selectedType != "ALL" -> {
                    "No ${selectedType.uppercase()} trades available"
                }
                else -> {
                    "No trades available in marketplace"
                }
            }
            tvEmptyState.text = emptyMessage
        } else {
            tvEmptyState.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }
}
