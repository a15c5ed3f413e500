/*
 * Shows a signed-in user's USD balance, and an INR balance when their stored country is India,
 * with change percentages, small line charts and quick stats, and enables a withdraw button based
 * on the USD amount. onCreateView binds the views and restores the last values and histories from
 * SharedPreferences. It then reads the user's country once from Firebase Realtime Database before
 * attaching persistent listeners on the balance nodes. Each balance read, live or refreshed, goes
 * through updateEarningsData, which moves current into previous, appends to a five-entry history,
 * redraws the text and charts, and saves everything. Pull-to-refresh repeats the country read and
 * does one-time balance reads through that same path, and onDestroyView detaches the listeners.
 */
package com.dalrovan.c

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EarningsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Points at users/<uid>. It stays uninitialized when no user is signed in, which is why
     * onDestroyView checks isInitialized before touching it.
     */
    private lateinit var database: DatabaseReference
    /**
     * Decides whether the INR card, chart and listener are used. It is compared case-insensitively
     * with "india", so "India" and "INDIA" both match.
     */
    private var userCountry: String = ""

    // Chart views
    private lateinit var usdChart: LineChart
    private lateinit var inrChart: LineChart

    // Text views
    private lateinit var tvUsdAvailableBalance: TextView
    private lateinit var tvUsdPreviousBalance: TextView
    private lateinit var tvUsdChangePercentage: TextView
    private lateinit var tvInrAvailableBalance: TextView
    private lateinit var tvInrPreviousBalance: TextView
    private lateinit var tvInrChangePercentage: TextView
    private lateinit var tvTotalEarnings: TextView
    private lateinit var tvDailyAverage: TextView
    private lateinit var tvGrowthRate: TextView
    private lateinit var tvTotalEarningsLabel: TextView

    // Earnings values
    private var previousUsdEarning: Double = 0.0
    /**
     * The previous/current pairs only move when a new value differs from the stored current one,
     * so previous always holds the value seen just before the latest change.
     */
    private var currentUsdEarning: Double = 0.0
    private var previousInrEarning: Double = 0.0
    private var currentInrEarning: Double = 0.0
    /**
     * A single timestamp shared by both currencies; it is set by whichever balance changed last.
     */
    private var lastUpdated: Long = 0

    // Earnings history
    private val usdEarningsHistory = mutableListOf<Pair<Long, Double>>()
    /**
     * Each list holds (epoch millis, amount) pairs, oldest first, capped at five by
     * updateEarningsData. The charts and quick stats read them by position.
     */
    private val inrEarningsHistory = mutableListOf<Pair<Long, Double>>()
    private var isFirstLoad = true

    // SharedPreferences keys
    private val PREFS_NAME = "EarningsPrefs"
    /**
     * Doubles are stored with putFloat, so saved balances come back with float precision rather
     * than full double precision.
     */
    private val KEY_PREV_USD_EARNING = "prev_usd_earning"
    private val KEY_CURRENT_USD_EARNING = "current_usd_earning"
    private val KEY_PREV_INR_EARNING = "prev_inr_earning"
    private val KEY_CURRENT_INR_EARNING = "current_inr_earning"
    private val KEY_LAST_UPDATED = "last_updated"
    private val KEY_USD_EARNINGS_HISTORY = "usd_earnings_history"
    private val KEY_INR_EARNINGS_HISTORY = "inr_earnings_history"
    private val KEY_USER_COUNTRY = "user_country"


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are bound before the signed-in check, so the charts exist even on the early-return
        // path, and onDestroyView can clear them unconditionally.
        val view = inflater.inflate(R.layout.activity_earningfragment, container, false)

        // Initialize views
        usdChart = view.findViewById(R.id.usdEarningsChart)
        tvUsdAvailableBalance = view.findViewById(R.id.tvUsdAvailableBalance)
        tvUsdPreviousBalance = view.findViewById(R.id.tvUsdPreviousBalance)
        tvUsdChangePercentage = view.findViewById(R.id.tvUsdChangePercentage)
        ivUsdChangeArrow = view.findViewById(R.id.ivUsdChangeArrow)
        usdPerformanceCard = view.findViewById(R.id.usdPerformanceCard)

        inrChart = view.findViewById(R.id.inrEarningsChart)
        tvInrAvailableBalance = view.findViewById(R.id.tvInrAvailableBalance)
        tvInrPreviousBalance = view.findViewById(R.id.tvInrPreviousBalance)
        tvInrChangePercentage = view.findViewById(R.id.tvInrChangePercentage)
        ivInrChangeArrow = view.findViewById(R.id.ivInrChangeArrow)
        inrPerformanceCard = view.findViewById(R.id.inrPerformanceCard)

        tvTotalEarnings = view.findViewById(R.id.tvTotalEarnings)
        tvTotalEarningsLabel = view.findViewById(R.id.tvTotalEarningsLabel)
        tvDailyAverage = view.findViewById(R.id.tvDailyAverage)
        tvGrowthRate = view.findViewById(R.id.tvGrowthRate)

        btnWithdraw = view.findViewById(R.id.btnWithdraw)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        // Initialize Firebase
        val user = FirebaseAuth.getInstance().currentUser
        // Without a user, no listeners, refresh handler or withdraw click are set up, and the
        // layout is returned as inflated.
        if (user == null) {
            return view
        }
        database = FirebaseDatabase.getInstance().reference.child("users").child(user.uid)

        // Load saved data
        val sharedPreferences = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Cached values are restored before the live listeners are attached. That lets the first
        // Firebase value be compared with the last known balance instead of zero.
        loadSavedData(sharedPreferences)

        // Set up swipe refresh
        setupSwipeRefresh()

        // Set up real-time listeners
        setupRealTimeListener()

        // Initialize charts
        setupCharts()

        btnWithdraw.setOnClickListener {
            findNavController().navigate(R.id.action_earningFragment_to_withdrawFragment)
        }

        // Initial UI update
        updateUI()

        return view
    }

    /**
     * Missing keys fall back to 0.0, 0 or an empty country. A first launch therefore shows zero
     * balances and "New" on both performance cards.
     */
    private fun loadSavedData(prefs: android.content.SharedPreferences) {
        previousUsdEarning = prefs.getFloat(KEY_PREV_USD_EARNING, 0.0f).toDouble()
        currentUsdEarning = prefs.getFloat(KEY_CURRENT_USD_EARNING, 0.0f).toDouble()
        previousInrEarning = prefs.getFloat(KEY_PREV_INR_EARNING, 0.0f).toDouble()
        currentInrEarning = prefs.getFloat(KEY_CURRENT_INR_EARNING, 0.0f).toDouble()
        lastUpdated = prefs.getLong(KEY_LAST_UPDATED, 0)
        userCountry = prefs.getString(KEY_USER_COUNTRY, "") ?: ""

        // Load USD earnings history
        loadEarningsHistory(prefs, KEY_USD_EARNINGS_HISTORY, usdEarningsHistory)

        // Load INR earnings history
        loadEarningsHistory(prefs, KEY_INR_EARNINGS_HISTORY, inrEarningsHistory)
    }

    /**
     * Parses the "timestamp:amount,timestamp:amount" text written by saveEarningsHistory. The list
     * is cleared only when stored text exists. A piece without exactly one colon, or with a number
     * that fails to parse, is dropped without affecting the others.
     */
    private fun loadEarningsHistory(prefs: android.content.SharedPreferences, key: String, historyList: MutableList<Pair<Long, Double>>) {
        val historyString = prefs.getString(key, "") ?: ""
        if (historyString.isNotEmpty()) {
            val entries = historyString.split(",")
            historyList.clear()
            entries.forEach { entry ->
                val parts = entry.split(":")
                if (parts.size == 2) {
                    try {
                        val timestamp = parts[0].toLong()
                        val amount = parts[1].toDouble()
                        historyList.add(Pair(timestamp, amount))
                    } catch (e: Exception) {
                        // Skip invalid entries
                    }
                }
            }
        }
    }

    private fun setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeResources(R.color.black)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT)
    }

    /**
     * The spinner is turned off later by the USD single-value read, in both its success and its
     * cancel paths.
     */
    override fun onRefresh() {
        swipeRefreshLayout.isRefreshing = true
        loadUserCountryAndData()
    }

    /**
     * The country must be known before setupEarningsListeners runs, because it decides whether the
     * INR listener is attached at all.
     */
    private fun setupRealTimeListener() {
        // First get the country
        database.child("country").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // The callback can arrive after the view was destroyed; returning here keeps it
                // from touching released views and from attaching listeners nobody will remove.
                if (view == null) return
                userCountry = snapshot.getValue(String::class.java) ?: ""
                saveUserCountry()

                // Set up listeners for both currencies
                setupEarningsListeners()

                updateUIVisibility()
            }

            override fun onCancelled(error: DatabaseError) {
                // Set up listeners even if country fetch fails
                if (view == null) return
                // On failure, userCountry keeps the value restored from preferences, so a
                // previously saved "india" still brings up the INR listener.
                setupEarningsListeners()
            }
        })
    }

    /**
     * The returned listeners are kept in fields so onDestroyView can remove them from the same
     * child paths.
     */
    private fun setupEarningsListeners() {
        // Listen for USD earnings
        usdListener = database.child("dollarBalance").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (isAdded) {
                    try {
                        // A missing node reads as 0.0. A value that cannot be converted to Double
                        // throws and lands in the toast branch.
                        val newUsdEarning = snapshot.getValue(Double::class.java) ?: 0.0
                        updateEarningsData(newUsdEarning, previousUsdEarning, currentUsdEarning, usdEarningsHistory, true)
                    } catch (e: Exception) {
                        Toast.makeText(requireContext(), "Failed to load USD earnings", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                if (isAdded) {
                    Toast.makeText(requireContext(), "Failed to load USD earnings", Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Listen for INR earnings if user is from India
        if (userCountry.equals("india", ignoreCase = true)) {
            inrListener = database.child("earning").addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (isAdded) {
                        try {
                            val newInrEarning = snapshot.getValue(Double::class.java) ?: 0.0
                            updateEarningsData(newInrEarning, previousInrEarning, currentInrEarning, inrEarningsHistory, false)
                        } catch (e: Exception) {
                            Toast.makeText(requireContext(), "Failed to load INR earnings", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    if (isAdded) {
                        Toast.makeText(requireContext(), "Failed to load INR earnings", Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    /**
     * Changes only the fields selected by isUsd, reading the current values straight from those
     * fields. For example, with current USD 12.0 and a new value of 15.0, previous becomes 12.0,
     * current becomes 15.0, and (now, 15.0) is appended. With a sixth entry the oldest is removed.
     * A repeated value such as 15.0 again changes nothing and adds no history.
     */
    private fun updateEarningsData(
        newEarning: Double,
        previousEarning: Double,
        currentEarning: Double,
        historyList: MutableList<Pair<Long, Double>>,
        isUsd: Boolean
    ) {
        if (newEarning != currentEarning) {
            if (isUsd) {
                previousUsdEarning = currentUsdEarning
                currentUsdEarning = newEarning
            } else {
                previousInrEarning = currentInrEarning
                currentInrEarning = newEarning
            }

            lastUpdated = System.currentTimeMillis()
            historyList.add(Pair(lastUpdated, newEarning))
            if (historyList.size > 5) {
                historyList.removeAt(0)
            }

            // Text is refreshed first, then the charts are rebuilt from the updated history, and
            // finally the new state is written to preferences.
            updateUI()
            setupCharts()
            saveCurrentValues()
        }
    }

    /**
     * Only the INR card and chart are toggled; the USD section always stays visible.
     */
    private fun updateUIVisibility() {
        val isIndian = userCountry.equals("india", ignoreCase = true)
        if (isIndian) {
            inrPerformanceCard.visibility = View.VISIBLE
            inrChart.visibility = View.VISIBLE
            tvTotalEarningsLabel.text = "Total USD"
        } else {
            inrPerformanceCard.visibility = View.GONE
            inrChart.visibility = View.GONE
            tvTotalEarningsLabel.text = "Earnings"
        }
    }

    private fun updateUI() {
        // Update USD section
        tvUsdAvailableBalance.text = formatCurrency(currentUsdEarning, "$")
        tvUsdPreviousBalance.text = "Previous: ${formatCurrency(previousUsdEarning, "$")}"
        // The arrow and percentage come from comparing the two most recent distinct USD values,
        // not from the history.
        updatePerformanceCard(currentUsdEarning, previousUsdEarning, tvUsdChangePercentage, ivUsdChangeArrow)

        // Update INR section if applicable
        if (userCountry.equals("india", ignoreCase = true)) {
            tvInrAvailableBalance.text = formatCurrency(currentInrEarning, "\u20b9")
            tvInrPreviousBalance.text = "Previous: ${formatCurrency(previousInrEarning, "\u20b9")}"
            updatePerformanceCard(currentInrEarning, previousInrEarning, tvInrChangePercentage, ivInrChangeArrow)
        }

        // Update quick stats
        updateQuickStats()

        // Update withdraw button
        btnWithdraw.isEnabled = currentUsdEarning >= 10.0
        // The button is enabled only at 10.0 USD or more; 9.99 shows the minimum-amount text and
        // stays disabled.
        btnWithdraw.text = if (currentUsdEarning >= 10.0) "Withdraw" else "Minimum $10 required"
    }


    private lateinit var ivUsdChangeArrow: android.widget.ImageView
    private lateinit var ivInrChangeArrow: android.widget.ImageView
    private lateinit var usdPerformanceCard: CardView
    private lateinit var inrPerformanceCard: CardView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var btnWithdraw: Button
    private var usdListener: ValueEventListener? = null
    private var inrListener: ValueEventListener? = null

    /**
     * When previous is zero or negative the card shows "New". Otherwise the percentage is
     * truncated toward zero: previous 8.0 and current 10.0 give +25%, while current 6.0 gives
     * -25%, with the minus sign coming from the number itself.
     */
    private fun updatePerformanceCard(current: Double, previous: Double, changeText: TextView, arrow: android.widget.ImageView) {
        if (previous > 0) {
            val change = current - previous
            val percentage = if (previous != 0.0) (change / previous * 100).toInt() else 0

            if (change > 0) {
                changeText.text = "+$percentage%"
                changeText.setTextColor(Color.parseColor("#109517"))
                arrow.setImageResource(R.drawable.increase)
                arrow.setColorFilter(Color.parseColor("#109517"))
                arrow.visibility = View.VISIBLE
            } else if (change < 0) {
                changeText.text = "$percentage%"
                changeText.setTextColor(Color.RED)
                arrow.setImageResource(R.drawable.decrease)
                arrow.setColorFilter(Color.RED)
                arrow.visibility = View.VISIBLE
            } else {
                changeText.text = "0%"
                changeText.setTextColor(Color.GRAY)
                arrow.visibility = View.GONE
            }
        } else {
            changeText.text = "New"
            changeText.setTextColor(Color.BLUE)
            arrow.visibility = View.GONE
        }
    }

    /**
     * The quick stats use only the USD history; INR values never feed the total, average or growth
     * figures.
     */
    private fun updateQuickStats() {
        tvTotalEarnings.text = formatCurrency(currentUsdEarning, "$")

        // Calculate daily average from history
        val dailyAvg = calculateDailyAverage(usdEarningsHistory)
        tvDailyAverage.text = formatCurrency(dailyAvg, "$")

        // Calculate growth rate
        val growthRate = calculateGrowthRate(usdEarningsHistory)
        // A rate of exactly zero falls into the else branches, so it shows "0%" in red along with
        // negative rates.
        tvGrowthRate.text = if (growthRate > 0) "+$growthRate%" else "$growthRate%"
        tvGrowthRate.setTextColor(if (growthRate > 0) Color.parseColor("#109517") else Color.RED)
    }

    /**
     * Uses only the first and last entries. Days is a Long integer division, so it truncates. For
     * example, 10.0 and then 16.0 taken 36 hours apart gives 1 day and an average of 6.0. Spans
     * shorter than 24 hours give 0 days and return 0.0.
     */
    private fun calculateDailyAverage(history: List<Pair<Long, Double>>): Double {
        if (history.size < 2) return 0.0

        val totalEarned = history.last().second - history.first().second
        val days = (history.last().first - history.first().first) / (1000 * 60 * 60 * 24)

        return if (days > 0) totalEarned / days else 0.0
    }

    /**
     * Compares the oldest and newest entries of the capped history. For example, 20.0 to 25.0
     * gives 25. A first value of zero or less returns 0 instead of dividing.
     */
    private fun calculateGrowthRate(history: List<Pair<Long, Double>>): Int {
        if (history.size < 2) return 0

        val firstValue = history.first().second
        val lastValue = history.last().second

        return if (firstValue > 0) {
            ((lastValue - firstValue) / firstValue * 100).toInt()
        } else 0
    }

    /**
     * Called on every change as well as in onCreateView. The INR chart is only filled when the
     * country matches, so it keeps its previous data otherwise.
     */
    private fun setupCharts() {
        // Setup USD chart
        setupChart(usdChart, usdEarningsHistory, "USD Earnings", Color.parseColor("#2196F3"))

        // Setup INR chart if applicable
        if (userCountry.equals("india", ignoreCase = true)) {
            setupChart(inrChart, inrEarningsHistory, "INR Earnings", Color.parseColor("#4CAF50"))
        }
    }

    /**
     * X values are list positions, not timestamps. The formatter turns each position back into the
     * date label of the entry at that index, so uneven time gaps are drawn evenly spaced.
     */
    private fun setupChart(chart: LineChart, history: List<Pair<Long, Double>>, label: String, color: Int) {
        val entries = mutableListOf<Entry>()
        val dates = mutableListOf<String>()

        history.forEachIndexed { index, pair ->
            entries.add(Entry(index.toFloat(), pair.second.toFloat()))
            dates.add(formatDate(pair.first))
        }

        // Add empty data if no history
        if (entries.isEmpty()) {
            // Two zero points give the chart a flat line to draw, with placeholder labels instead
            // of an empty chart.
            entries.add(Entry(0f, 0f))
            entries.add(Entry(1f, 0f))
            dates.add("Start")
            dates.add("Current")
        }

        // Create dataset
        val dataSet = LineDataSet(entries, label).apply {
            this.color = color
            setValueTextColor(Color.BLACK)
            lineWidth = 2f
            circleRadius = 4f
            setDrawFilled(true)
            // Keeps the line's RGB and replaces its alpha byte with 0x22, so the fill under the
            // line is a faint version of the line color.
            fillColor = color and 0x00FFFFFF or 0x22000000 // translucent fill
        }

        // Configure chart
        chart.apply {
            data = LineData(dataSet)
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Indexes outside the labels list, such as axis positions past the last entry,
                    // get an empty label instead of throwing.
                    return dates.getOrNull(value.toInt()) ?: ""
                }
            }
            xAxis.granularity = 1f
            xAxis.setDrawGridLines(false)
            description.text = label
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(false)
            invalidate()
        }
    }

    /**
     * Refresh version of the startup path. It uses single-value reads only, so it adds no
     * listeners that would need removing later.
     */
    private fun loadUserCountryAndData() {
        database.child("country").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!isAdded) return
                userCountry = snapshot.getValue(String::class.java) ?: ""
                saveUserCountry()
                updateUIVisibility()
                loadEarningsData()
            }

            override fun onCancelled(error: DatabaseError) {
                // When the country read fails, the balances are still reloaded using the country
                // already held in memory.
                loadEarningsData()
            }
        })
    }

    private fun loadEarningsData() {
        // Load USD earnings
        database.child("dollarBalance").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                try {
                    // The finally block still runs on this early return, so the refresh spinner is
                    // cleared even when the fragment is no longer added.
                    if (!isAdded) return
                    val newUsdEarning = snapshot.getValue(Double::class.java) ?: 0.0
                    updateEarningsData(newUsdEarning, previousUsdEarning, currentUsdEarning, usdEarningsHistory, true)
                } catch (e: Exception) {
                    Toast.makeText(requireContext(), "Failed to load USD earnings", Toast.LENGTH_SHORT).show()
                } finally {
                    swipeRefreshLayout.setRefreshing(false)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                swipeRefreshLayout.setRefreshing(false)
            }
        })

        // Load INR earnings if user is from India
        if (userCountry.equals("india", ignoreCase = true)) {
            // This read never touches the spinner, so the spinner's state depends only on the USD
            // read.
            database.child("earning").addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (!isAdded) return
                    try {
                        val newInrEarning = snapshot.getValue(Double::class.java) ?: 0.0
                        updateEarningsData(newInrEarning, previousInrEarning, currentInrEarning, inrEarningsHistory, false)
                    } catch (e: Exception) {
                        Toast.makeText(requireContext(), "Failed to load INR earnings", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    // Errors are ignored here
                }
            })
        }
    }

    /**
     * Writes both currencies and both histories in one editor so they are saved together; apply()
     * commits asynchronously.
     */
    private fun saveCurrentValues() {
        val prefs = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().apply {
            putFloat(KEY_CURRENT_USD_EARNING, currentUsdEarning.toFloat())
            putFloat(KEY_PREV_USD_EARNING, previousUsdEarning.toFloat())
            putFloat(KEY_CURRENT_INR_EARNING, currentInrEarning.toFloat())
            putFloat(KEY_PREV_INR_EARNING, previousInrEarning.toFloat())
            putLong(KEY_LAST_UPDATED, lastUpdated)

            // Save USD earnings history
            saveEarningsHistory(this, KEY_USD_EARNINGS_HISTORY, usdEarningsHistory)

            // Save INR earnings history
            saveEarningsHistory(this, KEY_INR_EARNINGS_HISTORY, inrEarningsHistory)

            apply()
        }
    }

    private fun saveEarningsHistory(editor: android.content.SharedPreferences.Editor, key: String, historyList: List<Pair<Long, Double>>) {
        // Produces "millis:amount" pairs joined by commas, the exact format loadEarningsHistory
        // splits on.
        val historyString = historyList.joinToString(",") { "${it.first}:${it.second}" }
        editor.putString(key, historyString)
    }

    /**
     * Saved on every successful country read, so later startups and failed country reads can fall
     * back to it.
     */
    private fun saveUserCountry() {
        requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_USER_COUNTRY, userCountry)
            .apply()
    }

    private fun formatCurrency(amount: Double, symbol: String): String {
        // Locale.US forces a dot as the decimal separator with two digits and no grouping, so
        // 1234.5 becomes "$1234.50" on any device locale.
        return "$symbol${"%.2f".format(Locale.US, amount)}"
    }

    private fun formatDate(timestamp: Long): String {
        // A new formatter is made for each call. The pattern gives a three-letter English month
        // followed by a two-digit day.
        val sdf = SimpleDateFormat("MMM dd", Locale.US)
        return sdf.format(Date(timestamp))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // database is only set when a user was signed in, and the listeners only exist after the
        // country read has finished.
        if (::database.isInitialized) {
            usdListener?.let { database.child("dollarBalance").removeEventListener(it) }
            inrListener?.let { database.child("earning").removeEventListener(it) }
        }
        usdListener = null
        inrListener = null
        // Both charts are cleared whether or not the INR chart was ever shown.
        usdChart.clear()
        inrChart.clear()
    }
}
