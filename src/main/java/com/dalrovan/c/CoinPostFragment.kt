/*
 * Collects a buy or sell coin order (quantity, total amount, currency) and posts it as JSON to a
 * backend endpoint. Input is validated, then confirmed in a dialog, after which a non-cancelable
 * loader stays up across an asynchronous chain: the Realtime Database user record is read, a
 * Firebase ID token is fetched, and an OkHttp POST is sent with that token as a bearer header. The
 * currency and country fields are shared state: the radio listener and the country lookup write
 * them, and request building reads them. The failure branches along the chain call
 * hideLoaderDialog before reporting.
 */
package com.dalrovan.c

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.io.IOException
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

class CoinPostFragment : Fragment() {

    private lateinit var etCoinCount: EditText
    private lateinit var etCoinValue: EditText
    private lateinit var spinnerAction: Spinner
    private lateinit var btnPost: Button
    private lateinit var radioCurrency: RadioGroup
    private lateinit var radioINR: RadioButton
    private lateinit var radioUSD: RadioButton
    private lateinit var tvCurrencySymbol: TextView

    private val actionList = listOf("Buy","Sell")
    private lateinit var auth: FirebaseAuth
    private lateinit var database: DatabaseReference

    // HTTP Client
    private val client = OkHttpClient()
    /**
     * Read once when the fragment instance is constructed, so url keeps whatever value Remote
     * Config had active then; later config activations are not seen by this instance.
     */
    private val backendUrl = FirebaseRemoteConfig.getInstance().getString("backend_url")
    private val url = "$backendUrl/api/tradeOrders/create"

    /**
     * The loader shown between confirmation and the final result; hideLoaderDialog dismisses it
     * and clears this reference.
     */
    private var progressDialog: AlertDialog? = null

    // Currency & Country
    private var currentCurrency = "INR"
    /**
     * These defaults hold until loadUserCountry gets an answer, and they stay if there is no
     * signed-in user or the lookup is cancelled.
     */
    private var isIndianUser = true
    private var userCountry = "India"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.coin_trade_poast, container, false)

        // Order matters: the setup calls and the click listener use the lateinit views, auth and
        // database, which initializeViews assigns; calling them earlier would throw
        // UninitializedPropertyAccessException.
        initializeViews(view)
        setupSpinner()
        setupCurrencyListeners()
        loadUserCountry()

        btnPost.setOnClickListener {
            validateAndPostTrade()
        }

        return view
    }

    private fun initializeViews(view: View) {
        etCoinCount = view.findViewById(R.id.etCoinCount)
        etCoinValue = view.findViewById(R.id.etCoinValue)
        spinnerAction = view.findViewById(R.id.spinnerAction)
        btnPost = view.findViewById(R.id.btnPost)
        radioCurrency = view.findViewById(R.id.radioCurrency)
        radioINR = view.findViewById(R.id.radioINR)
        radioUSD = view.findViewById(R.id.radioUSD)
        tvCurrencySymbol = view.findViewById(R.id.tvCurrencySymbol)

        // Assigned here rather than at declaration, so every method that reaches auth or database
        // depends on initializeViews having run.
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance().reference
    }

    private fun setupSpinner() {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_item,
            actionList
        )
        // The closed spinner uses the app's spinner_item layout, while the open list uses the
        // platform dropdown row.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAction.adapter = adapter
    }

    private fun setupCurrencyListeners() {
        // Only the two radio ids are handled; any other checkedId, such as the value reported when
        // the group is cleared, leaves the currency, symbol and hint unchanged.
        radioCurrency.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radioINR -> {
                    currentCurrency = "INR"
                    tvCurrencySymbol.text = "₹"
                    tvCurrencySymbol.setTextColor(requireContext().getColor(R.color.inr_green))
                    updateCoinValueHint()
                }
                R.id.radioUSD -> {
                    currentCurrency = "USD"
                    tvCurrencySymbol.text = "$"
                    tvCurrencySymbol.setTextColor(requireContext().getColor(R.color.usd_blue))
                    updateCoinValueHint()
                }
            }
        }
    }

    private fun updateCoinValueHint() {
        etCoinValue.hint = when (currentCurrency) {
            "INR" -> "Enter total amount in ₹"
            "USD" -> "Enter total amount in $"
            else -> "Enter total amount"
        }
    }

    private fun loadUserCountry() {
        // With no signed-in user the lookup is skipped, so the India and INR defaults remain.
        val userId = auth.currentUser?.uid ?: return

        database.child("users").child(userId).child("country")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val country = snapshot.getValue(String::class.java)
                    // A missing country node yields null, which falls back to "India" and keeps
                    // INR.
                    userCountry = country ?: "India"

                    // Users outside India default to USD
                    isIndianUser = userCountry.equals("India", ignoreCase = true) ||
                            userCountry.equals("IN", ignoreCase = true) ||
                            userCountry.equals("IND", ignoreCase = true)

                    // The read can finish after the fragment is detached, and isAdded guards
                    // against that. Checking radioUSD fires the group listener, which sets
                    // currentCurrency, the symbol, its colour and the hint.
                    if (!isIndianUser && isAdded) {
                        radioUSD.isChecked = true
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    // Default to Indian user on error
                }
            })
    }

    private fun validateAndPostTrade() {
        val coinCount = etCoinCount.text.toString().trim()
        val coinValue = etCoinValue.text.toString().trim()
        val action = spinnerAction.selectedItem.toString()

        when {
            // The checks run in order. Empty text is rejected first. A count of "12.5" or "0"
            // fails the quantity check, and an amount of "abc" or "-3" fails the amount check, so
            // the confirmation dialog only ever receives positive, parsed numbers.
            coinCount.isEmpty() || coinValue.isEmpty() -> {
                showErrorDialog("Please fill all fields")
            }
            coinCount.toIntOrNull() == null || coinCount.toInt() <= 0 -> {
                showErrorDialog("Please enter a valid coin quantity")
            }
            coinValue.toDoubleOrNull() == null || coinValue.toDouble() <= 0 -> {
                showErrorDialog("Please enter a valid amount")
            }
            else -> showConfirmationDialog(coinCount.toInt(), coinValue.toDouble(), action)
        }
    }

    private fun showConfirmationDialog(coinCount: Int, totalAmount: Double, action: String) {
        val currencySymbol = when (currentCurrency) {
            "INR" -> "₹"
            "USD" -> "$"
            else -> "₹"
        }

        // The amount is formatted with the default locale, so 1234.5 shows as 1234.50 in an
        // English locale.
        val message = """
            Please confirm your trade request:
            
            Type: $action
            Coins: $coinCount
            Total Amount: $currencySymbol${String.format("%.2f", totalAmount)}
            Currency: $currentCurrency
            
            Are you sure you want to post this trade?
        """.trimIndent()

        AlertDialog.Builder(requireContext())
            .setTitle("Confirm Trade")
            .setMessage(message)
            .setPositiveButton("Yes, Post") { _, _ ->
                showLoaderDialog("Posting trade request...")
                // The loader is shown first, and each later step in the chain is what dismisses
                // it.
                fetchUserDetailsAndPost(coinCount, totalAmount, action)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun fetchUserDetailsAndPost(coinCount: Int, totalAmount: Double, action: String) {
        // The user is checked again because the session may have ended since the screen opened.
        val userId = auth.currentUser?.uid ?: run {
            hideLoaderDialog()
            Toast.makeText(requireContext(), "Please login first", Toast.LENGTH_SHORT).show()
            return
        }

        database.child("users").child(userId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Missing profile fields fall back: username becomes "Unknown", and customUid
                    // becomes the Firebase uid.
                    val username = snapshot.child("username").getValue(String::class.java) ?: "Unknown"
                    val customUid = snapshot.child("customUid").getValue(String::class.java) ?: userId
                    getIdTokenAndPostOrder(userId, username, customUid, coinCount, totalAmount, action)
                }

                override fun onCancelled(error: DatabaseError) {
                    hideLoaderDialog()
                    // If the fragment is already detached, the toast is skipped; the loader has
                    // already been dismissed.
                    Toast.makeText(context ?: return, "Failed to fetch user details", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun getIdTokenAndPostOrder(
        userId: String, username: String, customUid: String,
        coinCount: Int, totalAmount: Double, action: String
    ) {
        val user = auth.currentUser ?: run {
            hideLoaderDialog()
            return
        }
        // With forceRefresh false, Firebase returns the cached token unless it has expired, so a
        // network round trip usually happens only after expiry.
        user.getIdToken(false)
            .addOnSuccessListener { result ->
                val idToken = result.token ?: run {
                    hideLoaderDialog()
                    Toast.makeText(context ?: return@addOnSuccessListener, "Failed to get auth token", Toast.LENGTH_SHORT).show()
                    // These labelled returns exit only the listener lambda, not
                    // getIdTokenAndPostOrder.
                    return@addOnSuccessListener
                }
                postTradeOrder(userId, username, customUid, idToken, coinCount, totalAmount, action)
            }
            .addOnFailureListener { e ->
                hideLoaderDialog()
                Toast.makeText(context ?: return@addOnFailureListener, "Auth token error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

    private fun postTradeOrder(
        userId: String, username: String, customUid: String, idToken: String,
        coinCount: Int, totalAmount: Double, action: String
    ) {
        Log.d("TRADE_DEBUG", "Starting postTradeOrder with:")
        Log.d("TRADE_DEBUG", "UID: $userId")
        Log.d("TRADE_DEBUG", "Username: $username")
        Log.d("TRADE_DEBUG", "Coin Count: $coinCount")
        Log.d("TRADE_DEBUG", "Total Amount: $totalAmount")
        Log.d("TRADE_DEBUG", "Action: $action")
        Log.d("TRADE_DEBUG", "Currency: $currentCurrency")

        try {
            val json = JSONObject().apply {
                put("userId", userId)
                put("username", username)
                put("customUid", customUid)
                put("coinQty", coinCount)
                put("amount", totalAmount)
                // For example, "Buy" is sent as "buy", so the server receives lowercase type
                // values.
                put("type", action.lowercase(Locale.getDefault()))
                // The currency and country are taken at send time, so they reflect the last radio
                // selection and the result of the country lookup.
                put("currency", currentCurrency)  // Add currency field
                put("country", userCountry)       // Add country field
            }

            Log.d("TRADE_DEBUG", "Request JSON: $json")

            // The body carries its own utf-8 JSON media type, and the explicit Content-Type header
            // below is added in addition to it.
            val body = json.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )

            val request = Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer $idToken")
                .addHeader("Content-Type", "application/json")
                .post(body)
                .build()

            Log.d("TRADE_DEBUG", "Request URL: ${request.url}")

            // OkHttp runs these callbacks on its own background threads, so dialog work is posted
            // with runOnUiThread. When the fragment has no activity, that block is skipped
            // entirely, including hiding the loader.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("TRADE_DEBUG", "Network failure", e)
                    activity?.runOnUiThread {
                        hideLoaderDialog()
                        showErrorDialog("Network Error: ${e.message}")
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read on the callback thread before switching to the UI thread.
                    // string() consumes the body, and an absent body is treated as the text
                    // "null".
                    val respStr = response.body?.string() ?: "null"
                    Log.d("TRADE_DEBUG", "Response Code: ${response.code}")
                    Log.d("TRADE_DEBUG", "Response Body: $respStr")

                    activity?.runOnUiThread {
                        hideLoaderDialog()
                        if (response.isSuccessful) {
                            showSuccessDialog()
                        } else {
                            // A non-2xx reply that starts with an HTML doctype, such as a gateway
                            // error page, gets a generic message; any other failure, such as a 400
                            // JSON reply, shows the status code.
                            val errorMessage = if (respStr.startsWith("<!DOCTYPE html>")) {
                                "Server error. Please try again later."
                            } else {
                                "Failed to post trade: ${response.code}"
                            }
                            showErrorDialog(errorMessage)
                        }
                    }
                }
            })

        } catch (e: Exception) {
            // Only synchronous failures land here, for example Request.Builder rejecting a
            // malformed url. Errors inside the enqueued callbacks happen later on other threads
            // and are not caught by this block.
            Log.e("TRADE_DEBUG", "Exception in postTradeOrder", e)
            hideLoaderDialog()
            showErrorDialog("Error: ${e.message}")
        }
    }

    private fun showLoaderDialog(message: String = "Please wait...") {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = layoutInflater
        // The view is inflated with no parent because the dialog provides its container.
        val dialogView = inflater.inflate(R.layout.dilog_progressbar, null)
        val progressText = dialogView.findViewById<TextView>(R.id.progressText)
        progressText.text = message
        builder.setView(dialogView)
        // Not cancelable, so the user cannot dismiss the loader while the post chain is still
        // running.
        builder.setCancelable(false)
        progressDialog = builder.create()
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog?.show()
    }

    private fun hideLoaderDialog() {
        // Calling this when no loader is showing does nothing, because of the null-safe call.
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    private fun showSuccessDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("Success")
            .setMessage("Your trade request has been posted successfully!")
            .setPositiveButton("OK") { _, _ ->
                etCoinCount.text.clear()
                etCoinValue.text.clear()
                spinnerAction.setSelection(0)
            }
            .show()
    }
}
