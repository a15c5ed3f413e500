/*
 * Shows a coin's value in USD or INR from Firebase Realtime Database: a big number that jitters
 * every second around a stored base value, a percentage change against a stored previous value,
 * and a bar chart of up to five history values. onCreateView binds the views, resets the switch to
 * USD and reads the user's country. Every path from that read ends in
 * reloadDataForCurrentCurrency, which clears the shared state and then attaches a live listener on
 * CoinMarket/currentValue/<usd|inr>, starts the handler loop and reads
 * CoinMarket/history/<usd|inr> once. The listener writes per-currency base and previous fields,
 * which the loop, the percentage line and the history code read. onPause stops the loop, onResume
 * restarts it, and onDestroyView detaches the listener.
 */
package com.dalrovan.c

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * State lives in fields and is touched on the main thread only, because Firebase delivers
 * callbacks there and the handler is bound to the main looper.
 */
class CoinTradingFragment : Fragment() {

    private lateinit var coinChart: BarChart
    private lateinit var coinValueText: TextView
    private lateinit var currencySymbolText: TextView
    private lateinit var lastUpdatedText: TextView
    private lateinit var currencyInfoText: TextView
    private lateinit var previousValueText: TextView
    private lateinit var currencySwitch: Switch
    private lateinit var coinTrade : Button
    private lateinit var coinPost : Button

    private lateinit var databaseRef: DatabaseReference
    private lateinit var auth: FirebaseAuth

    /**
     * Bar entries for the chart, rebuilt by fetchHistory and emptied on each reload; each x is the
     * slot 0 to 4 within the last five history children.
     */
    private val coinHistory = ArrayList<BarEntry>()
    /**
     * Reset to zero on reload and set by fetchHistory to the number of bars actually added, at
     * most 5.
     */
    private var barCount = 0F

    /**
     * False means USD; it is written by setupCurrencySwitch, its listener and the fallback paths
     * of fetchUserCountry, and every node choice, format and colour reads it at call time.
     */
    private var isINR = false
    /**
     * Only selects the hint text in fetchUserCountry; it never changes isINR.
     */
    private var userCountry = "IN"

    // Store separate base values for each currency
    private var baseCoinValueINR = 0.0
    private var baseCoinValueUSD = 0.0
    /**
     * Previous values arrive in the same snapshot as the base values and are the denominator of
     * the percentage change; while they are 0.0 the change reads "0.00%".
     */
    private var previousCoinValueINR = 0.0
    private var previousCoinValueUSD = 0.0

    // Store current display value
    private var currentDisplayValue = 0.0
    /**
     * Last value passed to updateDisplayedValue; the next call compares against it to pick green,
     * red or neutral.
     */
    private var previousDisplayValue = 0.0

    private val handler = Handler(Looper.getMainLooper())
    private val updateInterval = 1000L
    /**
     * Keeps a second loop from being posted; the runnable also checks it, so clearing it ends the
     * loop at its next tick.
     */
    private var isFluctuationRunning = false
    /**
     * Value the big number shows, either produced by a tick or copied from a base value.
     */
    private var realTimeFluctuatingValue = 0.0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are bound before anything touches them, and the switch is reset to USD before
        // fetchUserCountry, because every path of that read ends in a reload that reads isINR.
        val view = inflater.inflate(R.layout.coin_trading, container, false)
        initializeViews(view)
        setupClickListeners()
        setupCurrencySwitch()
        fetchUserCountry()
        setupChart()
        return view
    }

    private fun initializeViews(view: View) {
        coinChart = view.findViewById(R.id.coinChart)
        coinValueText = view.findViewById(R.id.coinValueText)
        currencySymbolText = view.findViewById(R.id.currencySymbolText)
        lastUpdatedText = view.findViewById(R.id.lastUpdatedText)
        currencyInfoText = view.findViewById(R.id.currencyInfoText)
        previousValueText = view.findViewById(R.id.previousValueText)
        currencySwitch = view.findViewById(R.id.currencySwitch)
        coinTrade = view.findViewById(R.id.coinTrade)
        coinPost = view.findViewById(R.id.coinPost)
        // All coin data is read under this node: currentValue/<usd|inr> for the live value and
        // history/<usd|inr> for the chart.
        databaseRef = FirebaseDatabase.getInstance().getReference("CoinMarket")
        auth = FirebaseAuth.getInstance()
    }

    private fun setupClickListeners() {
        coinTrade.setOnClickListener {
            findNavController().navigate(R.id.action_coinTrading_to_coinMarket)
        }
        coinPost.setOnClickListener {
            findNavController().navigate(R.id.action_coinTrading_to_coinPost)
        }
    }

    private fun setupCurrencySwitch() {
        currencySwitch.isChecked = false
        isINR = false
        // Each toggle first refreshes labels from the stored base values, then resets and reloads
        // data from the node of the newly chosen currency.
        currencySwitch.setOnCheckedChangeListener { _, isChecked ->
            isINR = isChecked
            updateCurrencyDisplay()
            reloadDataForCurrentCurrency()
        }
    }

    private fun fetchUserCountry() {
        // With no signed-in user the screen stays in USD and starts loading at once,
        // synchronously.
        val user = auth.currentUser ?: run {
            isINR = false
            currencySwitch.isChecked = false
            updateCurrencyDisplay()
            reloadDataForCurrentCurrency()
            return
        }

        FirebaseDatabase.getInstance().getReference("users")
            .child(user.uid)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // The read completes later, so its result is dropped once the fragment is no
                    // longer added or has no view.
                    if (!isAdded || view == null) return
                    // A missing country falls back to "US", which leads to the USD hint below.
                    userCountry = snapshot.child("country").getValue(String::class.java) ?: "US"
                    updateCurrencyDisplay()

                    // Three spellings count as India, all case-insensitive, such as "IND" or
                    // "India"; the text set here replaces the label just written by
                    // updateCurrencyDisplay.
                    if (userCountry.equals("india", ignoreCase = true) ||
                        userCountry.equals("in", ignoreCase = true) ||
                        userCountry.equals("ind", ignoreCase = true)) {
                        currencyInfoText.text = "Indian user - Switch to INR for local currency"
                    } else {
                        currencyInfoText.text = "Displaying in USD by default"
                    }

                    // Don't auto-switch to INR, let user choose
                    reloadDataForCurrentCurrency()
                }

                // A failed read uses the same USD fallback as the no-user path.
                override fun onCancelled(error: DatabaseError) {
                    if (!isAdded || view == null) return
                    isINR = false
                    currencySwitch.isChecked = false
                    updateCurrencyDisplay()
                    reloadDataForCurrentCurrency()
                }
            })
    }

    /**
     * Labels and colours follow isINR, and the big number is reset to the chosen currency's stored
     * base, which stays 0.0 until that currency's first snapshot arrives.
     */
    private fun updateCurrencyDisplay() {
        val context = context ?: return

        if (isINR) {
            currencySymbolText.text = "₹"
            currencySymbolText.setTextColor(ContextCompat.getColor(context, R.color.inr_green))
            currencyInfoText.text = "Displaying in INR"
            currencySwitch.text = "Switch to USD"
            realTimeFluctuatingValue = baseCoinValueINR
            currentDisplayValue = baseCoinValueINR
        } else {
            currencySymbolText.text = "$"
            currencySymbolText.setTextColor(ContextCompat.getColor(context, R.color.usd_blue))
            currencyInfoText.text = "Displaying in USD"
            currencySwitch.text = "Switch to INR"
            realTimeFluctuatingValue = baseCoinValueUSD
            currentDisplayValue = baseCoinValueUSD
        }

        // On a switch this runs before reloadDataForCurrentCurrency resets previousDisplayValue,
        // so the colour compares against the value shown just before the switch.
        updateDisplayedValue(realTimeFluctuatingValue)
        updatePercentageDisplay()
    }

    /**
     * The history, the bar count and all shown values are reset first. This keeps values from
     * the other currency out of the new chart and colour comparison.
     */
    private fun reloadDataForCurrentCurrency() {
        // Clear previous data
        coinHistory.clear()
        barCount = 0F
        currentDisplayValue = 0.0
        previousDisplayValue = 0.0
        realTimeFluctuatingValue = 0.0

        // Stop any existing fluctuation
        handler.removeCallbacksAndMessages(null)
        // The flag is cleared after removing callbacks so that startRealTimeFluctuation below does
        // not return early.
        isFluctuationRunning = false

        // Start new data loading
        listenForFirebaseUpdates()
        // The loop starts before any snapshot for this currency arrives, so until then it ticks
        // around the stored base, which may be 0.0.
        startRealTimeFluctuation()
        fetchHistory()
    }

    private fun setupChart() {
        val context = context ?: return
        val description = Description().apply {
            text = "Coin Value History (Last 5 values)"
            textSize = 12f
            textColor = ContextCompat.getColor(context, R.color.text_secondary)
        }
        coinChart.description = description

        coinChart.apply {
            setTouchEnabled(false)
            isDragEnabled = false
            setScaleEnabled(false)
            setPinchZoom(false)
            setDrawGridBackground(false)
            setNoDataText("Loading chart data...")
            setNoDataTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            setDrawBorders(false)
            setExtraOffsets(20f, 20f, 20f, 20f)
        }

        coinChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            textColor = ContextCompat.getColor(context, R.color.text_secondary)
            textSize = 9f
            granularity = 1f
            labelCount = 5
            // Labels count back from the newest bar: x 4 reads "T-0", x 2 reads "T-2" and x 0
            // reads "T-4".
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val index = value.toInt()
                    return "T-${4 - index}"
                }
            }
            setAvoidFirstLastClipping(true)
            axisLineColor = ContextCompat.getColor(context, R.color.grid_color)
            axisLineWidth = 1f
        }

        coinChart.axisLeft.apply {
            setDrawGridLines(true)
            gridColor = ContextCompat.getColor(context, R.color.grid_color)
            gridLineWidth = 0.5f
            textColor = ContextCompat.getColor(context, R.color.text_secondary)
            textSize = 9f

            // Set granularity based on currency
            granularity = if (isINR) {
                // The step is taken from isINR once, when onCreateView runs this method, and a
                // later currency switch does not change it.
                0.5f
            } else {
                0.05f
            }

            axisMinimum = 0f // Always start from 0

            // With force set to true, exactly six labels are spread evenly from the axis minimum
            // to its maximum.
            setLabelCount(6, true)

            position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            axisLineColor = ContextCompat.getColor(context, R.color.grid_color)
            axisLineWidth = 1f

            setDrawZeroLine(true)
            zeroLineColor = ContextCompat.getColor(context, R.color.grid_color)
            zeroLineWidth = 1f
        }

        coinChart.axisRight.isEnabled = false
        coinChart.legend.isEnabled = false
        // Zero-length animations make each redraw appear at once.
        coinChart.animateY(0)
        coinChart.animateX(0)
    }

    /**
     * The reference and listener are kept so that the live listener can be detached on a currency
     * change and in onDestroyView.
     */
    private var valueRef: DatabaseReference? = null
    private var valueListener: ValueEventListener? = null

    private fun listenForFirebaseUpdates() {
        // The node is chosen when the listener is attached; the previous currency's listener is removed first.
        val currencyNode = if (isINR) "inr" else "usd"
        valueListener?.let { valueRef?.removeEventListener(it) }
        valueRef = databaseRef.child("currentValue").child(currencyNode)

        // A value listener fires once with the current data and again on every change to the node,
        // until it is removed.
        valueListener = valueRef!!
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Callbacks that arrive after the fragment is detached are ignored.
                    if (!isAdded) return

                    // Nothing is updated unless both value and previousValue are present as
                    // numbers, and lastUpdated is optional. The target fields are picked by isINR
                    // at callback time, which matches the node because a switch reattaches the
                    // listener.
                    val value = snapshot.child("value").getValue(Double::class.java)
                    val previousValue = snapshot.child("previousValue").getValue(Double::class.java)
                    val lastUpdated = snapshot.child("lastUpdated").getValue(String::class.java)

                    value?.let { baseVal ->
                        previousValue?.let { prevVal ->
                            if (isINR) {
                                // The new base reaches the big number on the loop's next tick, not
                                // here.
                                baseCoinValueINR = baseVal
                                previousCoinValueINR = prevVal
                                realTimeFluctuatingValue = baseVal
                            } else {
                                baseCoinValueUSD = baseVal
                                previousCoinValueUSD = prevVal
                                realTimeFluctuatingValue = baseVal
                            }

                            // Update percentage display
                            updatePercentageDisplay()

                            // Update other info
                            val currencySymbol = if (isINR) "₹" else "$"
                            // INR bases show two decimals and USD bases three, so 82.5 prints
                            // "Base: ₹82.50" and 0.1 prints "Base: $0.100".
                            val currencyInfo = if (isINR) {
                                "Base: ${currencySymbol}${String.format(Locale.US, "%.2f", baseVal)}"
                            } else {
                                "Base: ${currencySymbol}${String.format(Locale.US, "%.3f", baseVal)}"
                            }

                            val updatedInfo = if (lastUpdated != null && lastUpdated.isNotEmpty()) {
                                // lastUpdated is written by the admin coin screen as "dd-MM-yyyy HH:mm:ss". If
                                // parsing throws, the raw string is shown instead.
                                try {
                                    val inputFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
                                    val outputFormat = SimpleDateFormat("MMM dd, HH:mm", Locale.US)
                                    // The output keeps only the month name, day, hour and minute
                                    // of the parsed time.
                                    val date = inputFormat.parse(lastUpdated)
                                    "Updated: ${outputFormat.format(date!!)}"
                                } catch (e: Exception) {
                                    "Updated: $lastUpdated"
                                }
                            } else {
                                "Updated: N/A"
                            }

                            // Shown as one line, for example "Base: $0.100 | Updated: N/A".
                            lastUpdatedText.text = "$currencyInfo | $updatedInfo"
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    if (!isAdded) return
                    Toast.makeText(requireContext(), "Failed to load coin value", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * The change line is built from the current currency's stored base and previous values only,
     * never from the fluctuating value, so it changes only when a snapshot or a switch arrives.
     */
    private fun updatePercentageDisplay() {
        if (!isAdded) return
        val context = context ?: return

        val baseValue: Double
        val previousValue: Double

        if (isINR) {
            baseValue = baseCoinValueINR
            previousValue = previousCoinValueINR
        } else {
            baseValue = baseCoinValueUSD
            previousValue = previousCoinValueUSD
        }

        // Calculate percentage using base value and previous value
        val percentageChange = if (previousValue > 0) {
            ((baseValue - previousValue) / previousValue) * 100
        } else {
            // A previous value of zero or less gives 0.0 rather than a division by zero, and shows
            // as "0.00%" with a right arrow.
            0.0
        }

        // Format base and previous values for display
        val currencySymbol = if (isINR) "₹" else "$"
        val decimalPlaces = if (isINR) 2 else 3
        val baseDisplay = String.format(Locale.US, "%.${decimalPlaces}f", baseValue)
        val previousFormatted = String.format(Locale.US, "%.${decimalPlaces}f", previousValue)

        // Determine percentage display and color
        val percentageText: String
        val textColor: Int

        // With base 105.0 and previous 100.0 the change is (105 − 100) / 100 × 100 = 5.0, giving
        // "+5.00%" in green; the negative branch adds no sign because %.2f already prints the
        // minus.
        when {
            percentageChange > 0 -> {
                percentageText = "+${String.format(Locale.US, "%.2f", percentageChange)}%"
                textColor = ContextCompat.getColor(context, R.color.profit_green)
            }
            percentageChange < 0 -> {
                percentageText = "${String.format(Locale.US, "%.2f", percentageChange)}%"
                textColor = ContextCompat.getColor(context, R.color.loss_red)
            }
            else -> {
                percentageText = "0.00%"
                textColor = ContextCompat.getColor(context, R.color.text_secondary)
            }
        }

        // Direction arrow for the change
        val arrow = when {
            percentageChange > 0 -> "↑"
            percentageChange < 0 -> "↓"
            else -> "→"
        }

        val prevInfo = "Prev: $currencySymbol$previousFormatted"

    // With the numbers above in INR this reads "↑ +5.00% (Prev: ₹100.00)".
    previousValueText.text = "$arrow $percentageText (${prevInfo})"
        previousValueText.setTextColor(textColor)
    }

    /**
     * The runnable posts itself again every updateInterval milliseconds while the flag stays true
     * and the fragment is added; clearing the flag or removing the handler's callbacks ends it.
     */
    private fun startRealTimeFluctuation() {
        if (isFluctuationRunning) return

        isFluctuationRunning = true

        handler.post(object : Runnable {
            override fun run() {
                // The flag is reset here too, so a later startRealTimeFluctuation can post again.
                if (!isAdded || !isFluctuationRunning) {
                    isFluctuationRunning = false
                    return
                }

                // Get base value from current currency
                val baseValue = if (isINR) baseCoinValueINR else baseCoinValueUSD

                // Generate small random fluctuation
                val fluctuation = listOf(-0.003, -0.002, -0.001, 0.0, 0.001, 0.002, 0.003).random()

                // Apply fluctuation to BASE value (not current fluctuating value continuously)
                val newValue = baseValue + fluctuation

                // Ensure value is positive
                realTimeFluctuatingValue = maxOf(newValue, 0.0)

                // Each tick is the base plus one of seven steps from −0.003 to +0.003, never
                // accumulated. With a base of 1.250 the shown value stays within 1.247 to 1.253,
                // and with a base of 0.0 the clamp keeps it between 0.000 and 0.003.
                updateDisplayedValue(realTimeFluctuatingValue)

                if (isFluctuationRunning) {
                    handler.postDelayed(this, updateInterval)
                }
            }
        })
    }

    private fun updateDisplayedValue(value: Double) {
        val context = context ?: return
        // INR shows two decimals and USD three, so 1.2346 shows as "1.23" or "1.235".
        val decimalPlaces = if (isINR) 2 else 3

        // Format value with appropriate decimal places
        val formattedValue = if (isINR) {
            String.format(Locale.US, "%.${decimalPlaces}f", value)
        } else {
            String.format(Locale.US, "%.${decimalPlaces}f", value)
        }

        // The colour compares with the previous call's value: 1.251 after 1.249 turns green, and
        // an equal value uses the primary text colour.
        coinValueText.text = formattedValue

        // Set color based on value comparison
        if (value > previousDisplayValue) {
            coinValueText.setTextColor(ContextCompat.getColor(context, R.color.profit_green))
        } else if (value < previousDisplayValue) {
            coinValueText.setTextColor(ContextCompat.getColor(context, R.color.loss_red))
        } else {
            coinValueText.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        }

        // Stored after colouring, so the next call compares against this value.
        previousDisplayValue = value
    }

    /**
     * History is read once per reload; later writes to it are not shown until the next reload.
     */
    private fun fetchHistory() {
        val currencyNode = if (isINR) "inr" else "usd"

        databaseRef.child("history").child(currencyNode)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (!isAdded) return

                    // If reads from two successive reloads both complete, clearing here leaves
                    // only the last one's bars instead of both sets.
                    coinHistory.clear()
                    barCount = 0F

                    // Children come in the snapshot's order. The last five are kept, oldest first, so
                    // the newest value is at index 4 ("T-0").
                    val entries = snapshot.children
                        .toList()
                        .takeLast(5)

                    entries.forEachIndexed { index, child ->
                        val value = child.child("value").getValue(Double::class.java)
                        // A child with no numeric "value" is skipped, but its index is still used,
                        // so bar x positions can have gaps and barCount can be smaller than the
                        // highest x.
                        value?.let { coinHistory.add(BarEntry(index.toFloat(), it.toFloat())) }
                    }

                    // barCount holds the number of bars actually added, at most 5.
                    barCount = coinHistory.size.toFloat()

                    // With no bars, the shown value and the colour baseline are left as they were.
                    if (coinHistory.isNotEmpty()) {
                        // Use the appropriate base value for current currency
                        val baseValue = if (isINR) baseCoinValueINR else baseCoinValueUSD
                        // previousDisplayValue is set equal to the base, so the call below colours
                        // the number neutral.
                        currentDisplayValue = baseValue
                        realTimeFluctuatingValue = baseValue
                        previousDisplayValue = baseValue
                        updateDisplayedValue(realTimeFluctuatingValue)
                    }

                    updateChart()
                }

                override fun onCancelled(error: DatabaseError) {
                    if (!isAdded) return
                    Toast.makeText(requireContext(), "Failed to load history", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun updateChart() {
        if (!isAdded) return
        val context = context ?: return

        // An empty list clears the chart and changes its placeholder text.
        if (coinHistory.isEmpty()) {
            coinChart.clear()
            coinChart.setNoDataText("Collecting data...")
            return
        }

        // Colours and the label formatter read isINR when drawn, so a bar of 0.1 is labelled
        // "$0.100" in USD and a bar of 82.5 is labelled "₹82.50" in INR.
        val dataSet = BarDataSet(coinHistory, "Coin Value").apply {
            color = if (isINR) ContextCompat.getColor(context, R.color.inr_green)
            else ContextCompat.getColor(context, R.color.usd_blue)

            valueTextColor = ContextCompat.getColor(context, R.color.text_secondary)
            valueTextSize = 10f
            setDrawValues(true)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return if (isINR) {
                        String.format(Locale.US, "₹%.2f", value)
                    } else {
                        String.format(Locale.US, "$%.3f", value)
                    }
                }
            }
            highLightAlpha = 100
            highLightColor = ContextCompat.getColor(context, R.color.text_secondary)
            barBorderWidth = 1f
            barBorderColor = if (isINR) ContextCompat.getColor(context, R.color.inr_dark_green)
            else ContextCompat.getColor(context, R.color.usd_dark_blue)
        }

        coinChart.data = BarData(dataSet).apply {
            barWidth = 0.7f
        }

        // The view is kept to a span of 4 x units, which covers slots 0 to 4.
        coinChart.setVisibleXRange(0f, 4f)
        coinChart.invalidate()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the loop that onPause stopped; the Firebase listener is not removed on pause
        // and keeps updating the base values.
        if (!isFluctuationRunning) {
            startRealTimeFluctuation()
        }
    }

    override fun onPause() {
        super.onPause()
        // The flag is cleared as well as the callbacks, so onResume can start a fresh loop.
        isFluctuationRunning = false
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The live value listener is detached together with the view; the history and country
        // reads are single-shot and are not removed.
        valueListener?.let { valueRef?.removeEventListener(it) }
        isFluctuationRunning = false
        handler.removeCallbacksAndMessages(null)
    }
}
