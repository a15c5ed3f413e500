/*
 * Lets an admin set the coin's USD and INR values, which are stored in Firebase Realtime Database
 * under CoinMarket/currentValue, and shows the values currently stored there. onCreateView binds
 * the views, attaches the button listeners and reads the current values once. A button click
 * parses the typed amount, reads the old value, writes value, previousValue and lastUpdated, then
 * appends a history entry that is trimmed to the newest entries and re-reads the display. Every
 * read is a single-value listener, so the labels refresh only after an update made from this
 * screen, not when the data changes elsewhere.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AdminCoinControlFragment : Fragment() {
    private lateinit var usdValueInput: EditText
    private lateinit var inrValueInput: EditText
    private lateinit var updateUsdButton: Button
    private lateinit var updateInrButton: Button
    private lateinit var currentUsdValue: TextView
    private lateinit var currentInrValue: TextView
    private lateinit var lastUpdated: TextView
    private val database = FirebaseDatabase.getInstance().reference
    /**
     * Cap on stored history entries per currency; saveToHistory deletes the oldest entries beyond
     * this count after each push.
     */
    private val MAX_HISTORY_ENTRIES = 5

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.admin_coin_trading, container, false)
        // This must run first, because setupClickListeners and loadCurrentValues use the lateinit
        // view fields and would throw UninitializedPropertyAccessException on unassigned ones.
        initializeViews(view)
        setupClickListeners()
        loadCurrentValues()
        return view
    }

    private fun initializeViews(view: View) {
        usdValueInput = view.findViewById(R.id.usdValueInput)
        inrValueInput = view.findViewById(R.id.inrValueInput)
        updateUsdButton = view.findViewById(R.id.updateUsdButton)
        updateInrButton = view.findViewById(R.id.updateInrButton)
        currentUsdValue = view.findViewById(R.id.currentUsdValue)
        currentInrValue = view.findViewById(R.id.currentInrValue)
        lastUpdated = view.findViewById(R.id.lastUpdated)
    }

    private fun setupClickListeners() {
        updateUsdButton.setOnClickListener {
            // Trimmed so that input made only of spaces counts as empty, while "  12.5 " parses as
            // 12.5.
            val newValueStr = usdValueInput.text.toString().trim()
            if (newValueStr.isNotEmpty()) {
                try {
                    val newValue = newValueStr.toDouble()
                    updateCurrencyValue(newValue, "USD")
                    // Cleared only after a successful parse, so an unparseable entry stays in the
                    // field to be corrected; the database write may still fail after clearing.
                    usdValueInput.text.clear()
                } catch (e: NumberFormatException) {
                    showToast("Invalid USD amount")
                }
            } else {
                showToast("Please enter USD value")
            }
        }

        // Same flow as the USD button, but with the INR field and messages.
        updateInrButton.setOnClickListener {
            val newValueStr = inrValueInput.text.toString().trim()
            if (newValueStr.isNotEmpty()) {
                try {
                    val newValue = newValueStr.toDouble()
                    updateCurrencyValue(newValue, "INR")
                    inrValueInput.text.clear()
                } catch (e: NumberFormatException) {
                    showToast("Invalid INR amount")
                }
            } else {
                showToast("Please enter INR value")
            }
        }
    }

    /**
     * Reads the stored value before writing so that it can be kept as previousValue. The currency
     * code is lowercased, so "USD" becomes the "usd" key that loadCurrentValues reads.
     * formattedTime is taken once at the click, so the current node and the history entry carry
     * the same timestamp string.
     */
    private fun updateCurrencyValue(newValue: Double, currencyType: String) {
        val currentTime = System.currentTimeMillis()
        val formattedTime = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
            .format(Date(currentTime))

        // Get current value first
        database.child("CoinMarket").child("currentValue")
            .child(currencyType.lowercase())
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing node or missing value child gives 0.0, so the first update for a
                    // currency records previousValue 0.0.
                    val previousValue = snapshot.child("value").getValue(Double::class.java) ?: 0.0

                    // Update current value
                    val currentValueMap = mapOf(
                        "value" to newValue,
                        "previousValue" to previousValue,
                        "lastUpdated" to formattedTime
                    )

                    // setValue replaces the whole currency node with these three fields, dropping
                    // any other children it held.
                    database.child("CoinMarket").child("currentValue")
                        .child(currencyType.lowercase())
                        .setValue(currentValueMap)
                        .addOnSuccessListener {
                            showToast("$currencyType value updated to ${getCurrencySymbol(currencyType)}$newValue")
                            // History is written and the labels are reloaded only after the
                            // current-value write succeeds; on failure, only the toast below
                            // appears.
                            saveToHistory(newValue, currencyType, formattedTime)
                            loadCurrentValues() // Reload current values
                        }
                        .addOnFailureListener {
                            showToast("Failed to update $currencyType value")
                        }
                }

                override fun onCancelled(error: DatabaseError) {
                    showToast("Failed to fetch previous value")
                }
            })
    }

    private fun saveToHistory(value: Double, currencyType: String, timestamp: String) {
        // Entries are added under push keys, which Firebase orders by creation time, so the
        // children read in key order run oldest first.
        val historyRef = database.child("CoinMarket").child("history").child(currencyType.lowercase())
        val historyMap = mapOf(
            "value" to value,
            "time" to timestamp
        )

        historyRef.push().setValue(historyMap)
            .addOnSuccessListener {
                historyRef.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // With 7 entries and a cap of 5, take(2) picks the two oldest and each is
                        // removed separately, leaving the newest five.
                        if (snapshot.childrenCount > MAX_HISTORY_ENTRIES) {
                            snapshot.children
                                .toList()
                                .take(snapshot.childrenCount.toInt() - MAX_HISTORY_ENTRIES)
                                .forEach { it.ref.removeValue() }
                        }
                    }

                    // A failed read skips trimming for this update; the next successful save trims
                    // again.
                    override fun onCancelled(error: DatabaseError) {}
                })
            }
    }

    private fun loadCurrentValues() {
        // Reads the parent node once, so both currencies come from the same snapshot.
        database.child("CoinMarket").child("currentValue")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val usdValue = snapshot.child("usd").child("value").getValue(Double::class.java)
                    val usdTime = snapshot.child("usd").child("lastUpdated").getValue(String::class.java)
                    val inrValue = snapshot.child("inr").child("value").getValue(Double::class.java)
                    val inrTime = snapshot.child("inr").child("lastUpdated").getValue(String::class.java)

                    // A missing value leaves the label's existing text unchanged. Locale.US keeps
                    // a dot as the decimal separator, so 82.5 shows as "₹82.50".
                    usdValue?.let { currentUsdValue.text = "$${String.format(Locale.US, "%.2f", it)}" }
                    inrValue?.let { currentInrValue.text = "₹${String.format(Locale.US, "%.2f", it)}" }

                    // Show most recent update time
                    val lastUpdatedTime = when {
                        // If one time is missing, the other is used. If both are present, the
                        // later time wins. If both are null, "Never" is shown.
                        usdTime == null -> inrTime
                        inrTime == null -> usdTime
                        else -> if (parseUpdated(usdTime) > parseUpdated(inrTime)) usdTime else inrTime
                    } ?: "Never"

                    // The chosen string is shown exactly as stored, not reformatted.
                    lastUpdated.text = "Last Updated: $lastUpdatedTime"
                }

                override fun onCancelled(error: DatabaseError) {
                    showToast("Failed to load current values")
                }
            })
    }

    /** "dd-MM-yyyy HH:mm:ss" (as written above) to millis, so times compare across days and months. */
    private fun parseUpdated(time: String): Long =
        runCatching { SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).parse(time)?.time }.getOrNull() ?: 0L

    /**
     * Only called with "USD" or "INR" from the success toast; any other code yields no symbol.
     */
    private fun getCurrencySymbol(currencyType: String): String {
        return when(currencyType) {
            "USD" -> "$"
            "INR" -> "₹"
            else -> ""
        }
    }

    private fun showToast(message: String) {
        // context is null once the fragment is detached, which can happen before a database
        // callback arrives; the toast is then skipped instead of throwing.
        Toast.makeText(context ?: return, message, Toast.LENGTH_SHORT).show()
    }
}
