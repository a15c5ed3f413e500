/*
 * Shows a two-column grid of coin packages, each priced from a per-coin rate and an optional
 * campaign discount, and starts a PhonePe or PayPal checkout for the package the user taps.
 * Loading runs as a chain. The user's country from the Realtime Database picks INR or USD, then
 * the campaign flags and the matching rate are read, then the grid is rebuilt. Pull-to-refresh and
 * the post-payment timers restart the same chain. A tap stores the package, opens a method dialog
 * and posts an order to the Remote Config backend URL through Volley, and the returned URL opens a
 * WebView activity through an activity-result launcher. A RESULT_OK reply only shows a waiting
 * dialog and schedules reloads, because this code adds no coins itself.
 */
package com.dalrovan.c

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

/**
 * Its fields carry state between the asynchronous steps: region and currency from the country
 * read, the rate and flags from the offer read, and order data from order creation through to the
 * result handlers.
 */
class BuyCoinsFragment : Fragment() {

    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var coinRecyclerView: RecyclerView
    /**
     * A new adapter is assigned on every setupRecycler call, so this field is set only after the
     * first rate load completes.
     */
    private lateinit var coinAdapter: CoinPackageAdapter
    /**
     * Campaign flags read from users/<uid>/campaigns; setupRecycler gives offer35 precedence when
     * both are true.
     */
    private var offer10 = false
    private var offer35 = false
    /**
     * Price of one coin in currentCurrency. A stored value of 0.0 is treated as missing and
     * replaced by a default.
     */
    private var currentCoinRate: Double = 0.0
    private var userCountry: String = "Unknown"
    /**
     * Starts as true, so code that runs before the country read finishes follows the INR path.
     */
    private var isIndianUser: Boolean = true
    private var currentCurrency = "INR"
    /**
     * Set only when an order is created successfully, then read by both result handlers to show
     * the order ID. It is empty before the first order.
     */
    private var lastOrderId: String? = ""

    // Payment related variables
    private var progressDialog: AlertDialog? = null
    /**
     * Amount posted in the last successful order; it is passed to the WebView activity as the
     * "amount" extra.
     */
    private var lastDepositAmount: Double = 0.0
    private var currentOrderId: String? = null
    /**
     * Last package tapped in the grid; it supplies the "coins" extra and is reopened by the
     * fallback dialog.
     */
    private var pendingPackage: CoinPackage? = null

    /**
     * One package per entry, shown in this order; the grid size equals this list's size.
     */
    private val coinAmounts = listOf(250, 500, 800, 1200, 1500, 1800,2200,2600,3000,4500)

    companion object {
        private const val TAG = "BuyCoinsFragment"
    }

    // ActivityResult
    private val payPalLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handlePayPalResult(result.resultCode, result.data)
    }

    /**
     * Both launchers are created as property initializers, so they are registered while the
     * fragment is constructed, as the Activity Result API requires before the fragment is created.
     * Each routes its result to the matching handler.
     */
    private val phonePeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handlePhonePeResult(result.resultCode, result.data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_buy_coin, container, false)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        coinRecyclerView = view.findViewById(R.id.coinRecyclerView)
        // Two columns, so the packages fill the grid row by row in pairs.
        coinRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        // A refresh reruns the whole chain; the spinner is turned off later, inside
        // loadOffersAndRates.
        swipeRefresh.setOnRefreshListener { loadUserDataAndSetup() }
        loadUserDataAndSetup()
        return view
    }

    private fun loadUserDataAndSetup() {
        // With no signed-in user nothing is read, and the grid keeps whatever adapter it already
        // had.
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val countryRef = FirebaseDatabase.getInstance().getReference("users/$uid/country")

        countryRef.addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) {
                // A missing value becomes "Unknown", which matches none of the checks below and so
                // selects USD.
                userCountry = snapshot.getValue(String::class.java) ?: "Unknown"
                // Case-insensitive match on four spellings: "in" or "India" gives INR, while
                // "United States" or "Unknown" gives USD.
                isIndianUser = userCountry.equals("India", ignoreCase = true) ||
                        userCountry.equals("IN", ignoreCase = true) ||
                        userCountry.equals("IND", ignoreCase = true) ||
                        userCountry.equals("INR", ignoreCase = true)

                Log.d(TAG, "User country: $userCountry, Is Indian: $isIndianUser")

                currentCurrency = if (isIndianUser) {
                    "INR"
                } else {
                    "USD"
                }

                // Called only after isIndianUser is settled, because the rate path chosen there
                // depends on it.
                loadOffersAndRates()
            }
            // On a cancelled read the code falls back to the INR defaults and still continues the
            // chain. This differs from a missing value, which selects USD.
            override fun onCancelled(error: DatabaseError) {
                userCountry = "Unknown"
                isIndianUser = true
                currentCurrency = "INR"
                loadOffersAndRates()
                Log.e(TAG, "Failed to load country: ${error.message}")
            }
        })
    }

    private fun loadOffersAndRates() {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val offerRef = FirebaseDatabase.getInstance().getReference("users/$uid/campaigns")
        // One-shot read. Both the rate read and the grid build are nested inside its success
        // listener.
        offerRef.get()
            .addOnSuccessListener { snapshot ->
                offer10 = snapshot.child("offer10").getValue(Boolean::class.java) ?: false
                offer35 = snapshot.child("offer35").getValue(Boolean::class.java) ?: false

                // The rate node follows the region, so the rate is always in the same currency as
                // currentCurrency.
                val coinPath = if (isIndianUser) {
                    "CoinMarket/currentValue/inr/value"
                } else {
                    "CoinMarket/currentValue/usd/value"
                }
                Log.d(TAG, "Loading coin rate from: $coinPath")

                val coinRef = FirebaseDatabase.getInstance().getReference(coinPath)
                coinRef.get()
                    .addOnSuccessListener { coinSnapshot ->
                        currentCoinRate = coinSnapshot.getValue(Double::class.java) ?: 0.0

                        // Defaults are 0.85 for INR and 0.15 for USD, and a toast tells the user a
                        // default is in use.
                        if (currentCoinRate == 0.0) {
                            currentCoinRate = if (isIndianUser) 0.85 else 0.15
                            Toast.makeText(requireContext(),
                                "Using default ${if (isIndianUser) "INR" else "USD"} coin rate",
                                Toast.LENGTH_SHORT).show()
                        }

                        Log.d(TAG, "Coin rate loaded: $currentCoinRate ${if (isIndianUser) "INR" else "USD"}")
                        // The grid is built only here and in the failure branch below, so prices
                        // always use a rate that has been set.
                        setupRecycler()
                        swipeRefresh.isRefreshing = false
                    }
                    .addOnFailureListener {
                        // A failed rate read uses the same defaults as a zero rate, so the grid
                        // still appears.
                        currentCoinRate = if (isIndianUser) 0.85 else 0.15
                        setupRecycler()
                        swipeRefresh.isRefreshing = false
                        Toast.makeText(requireContext(),
                            "Failed to load coin value, using default ${if (isIndianUser) "INR" else "USD"}",
                            Toast.LENGTH_SHORT).show()
                    }
            }
            .addOnFailureListener {
                // When the offers read fails, the grid is not rebuilt. On a first load no adapter
                // is set, so the list stays empty.
                Toast.makeText(requireContext(), "Failed to load offers", Toast.LENGTH_SHORT).show()
                swipeRefresh.isRefreshing = false
            }
    }

    /**
     * Builds one CoinPackage per entry in coinAmounts from the current rate, discount, currency
     * and country, then replaces the adapter.
     */
    private fun setupRecycler() {
        // offer35 is checked first, so it wins when both flags are set; either flag alone gives
        // its rate.
        val discountRate = when {
            offer35 -> 0.30
            offer10 -> 0.10
            else -> 0.0
        }

        val packages = coinAmounts.map { coins ->
            val fullPrice = currentCoinRate * coins
            // Example at rate 0.85 for 500 coins: the full price is 425.0. offer10 gives 382.5 and
            // offer35 gives 297.5.
            val discountedPrice = fullPrice * (1 - discountRate)
            CoinPackage(
                coins = coins,
                originalPrice = fullPrice,
                discountedPrice = discountedPrice,
                isDiscounted = discountRate > 0.0,
                currency = currentCurrency,
                country = userCountry,
                isIndianUser = isIndianUser
            )
        }

        // The click callback stores the package before opening the dialog, so the fallback dialog
        // and the intent extras can read it later.
        coinAdapter = CoinPackageAdapter(packages, isIndianUser) { selectedPackage ->
            // ✅ Store pending package for retry
            pendingPackage = selectedPackage
            showCurrencySelectionDialog(selectedPackage)
        }
        coinRecyclerView.adapter = coinAdapter
    }

    /**
     * Shows a payment-method dialog with exactly one option visible, picked by region and
     * pre-checked. Proceed sends the request to the matching order method.
     */
    private fun showCurrencySelectionDialog(selectedPackage: CoinPackage) {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_currency_selection, null)
        val dialogBuilder = android.app.AlertDialog.Builder(requireContext())
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()

        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.paymentRadioGroup)
        val radioPhonePe = dialogView.findViewById<RadioButton>(R.id.radioPhonePeINR)
        val radioPayPal = dialogView.findViewById<RadioButton>(R.id.radioPayPal)
        val btnProceed = dialogView.findViewById<Button>(R.id.btnProceed)

        // Clearing the check and hiding both options first means only the option shown below can
        // be selected.
        radioGroup.clearCheck()
        radioPhonePe.visibility = View.GONE
        radioPayPal.visibility = View.GONE

        // The price is shown with two decimals, for example 297.5 becomes "₹297.50", or "$297.50"
        // for USD users.
        val amountText = if (isIndianUser) {
            "₹${String.format("%.2f", selectedPackage.discountedPrice)}"
        } else {
            "$${String.format("%.2f", selectedPackage.discountedPrice)}"
        }
        dialog.setTitle("Pay $amountText")

        if (isIndianUser) {
            radioPhonePe.visibility = View.VISIBLE
            radioPhonePe.isChecked = true
            dialog.setTitle("Select INR Payment Method")
        } else {
            radioPayPal.visibility = View.VISIBLE
            radioPayPal.isChecked = true
            dialog.setTitle("Select USD Payment Method")
        }

        // Dispatches on the checked radio ID. The -1 (nothing checked) and unknown-ID branches
        // return early, so the dialog stays open.
        btnProceed.setOnClickListener {
            val selectedId = radioGroup.checkedRadioButtonId
            when (selectedId) {
                R.id.radioPayPal -> createPayPalOrder(selectedPackage)
                R.id.radioPhonePeINR -> createPhonePeOrder(selectedPackage)
                -1 -> {
                    Toast.makeText(requireContext(), "Please select a payment method", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                else -> {
                    Toast.makeText(requireContext(), "Please select a valid payment method", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // The dialog is dismissed only after one of the order methods has been called.
            dialog.dismiss()
        }

        dialog.show()
    }

    /* --------------------------------- PHONEPE PAYMENT --------------------------------- */

    private fun createPhonePeOrder(selectedPackage: CoinPackage) {
        // The loader is shown before the uid check, so the no-user branch has to hide it again.
        showLoaderDialog("Creating PhonePe order...")
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: run {
            hideLoaderDialog(); Toast.makeText(requireContext(),"User not logged in",Toast.LENGTH_SHORT).show(); return
        }

        // discountedPrice is a Double, so getActualAmount returns it unchanged; the amount is sent
        // as-is, for example 297.5.
        val amountActual = getActualAmount(selectedPackage.discountedPrice)

        // ✅✅✅ DEBUG LOGS ✅✅✅
        Log.d(TAG, "=== PHONEPE ORDER CREATION ===")
        Log.d(TAG, "User ID: $uid")
        Log.d(TAG, "Amount in ₹: $amountActual")
        Log.d(TAG, "Coins: ${selectedPackage.coins}")
        Log.d(TAG, "Purpose: buycoin")
        // ✅✅✅ END DEBUG ✅✅✅

        val body = JSONObject().apply {
            // The PhonePe body always declares INR, whatever the region.
            put("amount", amountActual)
            put("uid", uid)
            put("purpose", "buycoin")
            put("coins", selectedPackage.coins)
            put("currency", "INR")
        }

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Reads whatever backend_url value Remote Config has activated; this class does not fetch
        // or activate it.
        val apiEndpoint = remoteConfig.getString("backend_url") + "/api/phonepay/createOrder"
        Log.d(TAG, "Backend URL: $apiEndpoint")

        // An anonymous subclass with no overrides, so it behaves like a plain JsonObjectRequest.
        val request = object : JsonObjectRequest(
            Request.Method.POST,
            apiEndpoint,
            body,
            { response ->
                hideLoaderDialog()
                Log.d(TAG, "PhonePe Response: $response")

                try {
                    // A missing "success" key counts as failure, the same as false, and both lead
                    // to the fallback dialog.
                    if (response.has("success") && response.getBoolean("success")) {
                        val paymentUrl = response.getString("paymentUrl")
                        val orderId = response.getString("orderId")

                        Log.d(TAG, "✅ SUCCESS! PhonePe Order created")
                        Log.d(TAG, "Order ID: $orderId")
                        Log.d(TAG, "Payment URL: $paymentUrl")

                        // The order ID and amount are stored before launch, because the intent
                        // extras and the result handler read these fields.
                        lastOrderId = orderId
                        lastDepositAmount = amountActual
                        currentOrderId = orderId

                        startPhonePePayment(paymentUrl, orderId)
                    } else {
                        // The server's "error" text is shown when present; otherwise a generic
                        // message is used.
                        val errorMsg = response.optString("error", "Failed to create order")
                        Log.e(TAG, "❌ PhonePe Error: $errorMsg")

                        // ✅ ALTERNATE PAYMENT GATEWAY OPTIONS
                        showPaymentMethodFallback(selectedPackage, errorMsg)
                    }
                } catch (e: Exception) {
                    // A missing paymentUrl or orderId throws from getString and is shown in the
                    // same fallback dialog.
                    Log.e(TAG, "❌ PhonePe parsing error: ${e.message}")
                    showPaymentMethodFallback(selectedPackage, "Error parsing response: ${e.message}")
                }
            },
            { error ->
                hideLoaderDialog()
                // Volley errors can have a null message, so a fixed text is used instead.
                val errorMsg = error.message ?: "Network error"
                Log.e(TAG, "❌ PhonePe Network Error: $errorMsg")

                // ✅ ALTERNATE PAYMENT GATEWAY OPTIONS
                showPaymentMethodFallback(selectedPackage, "Network error: $errorMsg")
            }
        ) {}
        // Every order creates a new request queue.
        Volley.newRequestQueue(requireContext()).add(request)
    }

    /**
     * Validates the URL and launches PhonePeWebViewActivity, whose result returns through
     * phonePeLauncher.
     */
    private fun startPhonePePayment(paymentUrl: String, orderId: String) {
        try {
            // isAdded is checked first because requireActivity throws when the fragment is
            // detached; the short-circuit keeps that call from running.
            if (!isAdded || requireActivity().isFinishing) {
                Log.e(TAG, "❌ Fragment not added or activity finishing")
                return
            }

            Log.d(TAG, "🎯 Starting PhonePe payment...")
            Log.d(TAG, "   URL: $paymentUrl")
            Log.d(TAG, "   Order ID: $orderId")

            // An empty URL stops the flow with a toast, and the loader has already been hidden by
            // this point.
            if (paymentUrl.isEmpty()) {
                Log.e(TAG, "❌ Empty payment URL")
                Toast.makeText(requireContext(), "Empty payment URL", Toast.LENGTH_SHORT).show()
                return
            }

            // Only a prefix check: both http and https URLs pass.
            if (!paymentUrl.startsWith("http")) {
                Log.e(TAG, "❌ Invalid URL format: $paymentUrl")
                Toast.makeText(requireContext(), "Invalid payment URL format", Toast.LENGTH_SHORT).show()
                return
            }

            // These extra keys are what PhonePeWebViewActivity receives.
            val intent = Intent(requireContext(), PhonePeWebViewActivity::class.java)
            intent.putExtra("payment_url", paymentUrl)
            intent.putExtra("order_id", orderId)
            intent.putExtra("gateway_name", "PhonePe")
            intent.putExtra("purpose", "buycoin")
            intent.putExtra("amount", lastDepositAmount)
            // Falls back to 0 coins if no package was stored.
            intent.putExtra("coins", pendingPackage?.coins ?: 0)

            Log.d(TAG, "📤 Launching PhonePeWebViewActivity...")
            try {
                // The result comes back asynchronously through handlePhonePeResult, not here.
                phonePeLauncher.launch(intent)
                Log.d(TAG, "✅ PhonePeWebViewActivity launched successfully")
            } catch (e: Exception) {
                Log.e(TAG, "❌ Failed to launch PhonePeWebViewActivity: ${e.message}")
                Toast.makeText(requireContext(), "Failed to open payment: ${e.message}", Toast.LENGTH_LONG).show()
            }

        } catch (e: Exception) {
            // Any other failure, including building the intent, ends with a toast, and no order
            // result is expected afterwards.
            e.printStackTrace()
            Log.e(TAG, "❌ Error in startPhonePePayment: ${e.message}")
            Toast.makeText(requireContext(), "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /* --------------------------------- PAYPAL PAYMENT --------------------------------- */

    private fun createPayPalOrder(selectedPackage: CoinPackage) {
        // Same shape as the PhonePe flow, but the response nests the order, and failures show
        // toasts instead of the fallback dialog.
        showLoaderDialog("Creating PayPal order...")

        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: run {
            // Without a user, the loader is hidden and the method returns with no message.
            hideLoaderDialog(); return
        }

        val amountActual = getActualAmount(selectedPackage.discountedPrice)
        // Indian users would send INR here, although the selection dialog shows PayPal only to
        // non-Indian users.
        val currencyToSend = if (isIndianUser) "INR" else "USD"

        val body = JSONObject().apply {
            put("amount", amountActual)
            put("uid", uid)
            put("purpose", "buycoin")
            put("coins", selectedPackage.coins)
            put("currency", currencyToSend)
        }

        val request = object : JsonObjectRequest(
            Request.Method.POST,
            FirebaseRemoteConfig.getInstance().getString("backend_url") + "/api/paypal/createOrder",
            body,
            { response ->
                hideLoaderDialog()
                try {
                    if (response.has("success") && response.getBoolean("success")) {
                        // Expects order.id and an order.links array; if either is missing, the
                        // catch below handles the exception.
                        val orderObject = response.getJSONObject("order")
                        val orderId = orderObject.getString("id")
                        lastOrderId = orderId
                        lastDepositAmount = amountActual
                        currentOrderId = orderId

                        Log.d(TAG, "✅ PayPal order created successfully: $orderId")

                        val links = orderObject.getJSONArray("links")
                        var approvalUrl = ""
                        // Takes the href of the first link whose rel is "approve"; if none
                        // matches, approvalUrl stays empty.
                        for (i in 0 until links.length()) {
                            val link = links.getJSONObject(i)
                            if (link.getString("rel") == "approve") {
                                approvalUrl = link.getString("href")
                                break
                            }
                        }

                        // Launches only when an approval link was found; otherwise a toast ends
                        // the flow.
                        if (approvalUrl.isNotEmpty()) {
                            Log.d(TAG, "🎯 Starting PayPal payment with approval URL")
                            startPayPalPayment(approvalUrl, orderId)
                        } else {
                            Log.e(TAG, "❌ No approval URL found in PayPal response")
                            Toast.makeText(requireContext(), "Error starting PayPal payment", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // A false or missing "success" key ends with a toast, without offering
                        // another gateway.
                        Log.e(TAG, "❌ PayPal order creation failed in API response")
                        Toast.makeText(requireContext(), "Failed to create PayPal order", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "❌ Error parsing PayPal response: ${e.message}")
                    Toast.makeText(requireContext(), "Error parsing PayPal response: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            },
            { error ->
                hideLoaderDialog()
                // Network errors also end with a toast only.
                Log.e(TAG, "❌ PayPal order creation network error: ${error.message}")
                Toast.makeText(requireContext(), "Failed to create PayPal order: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        ) {}
        // A new request queue is created for each order.
        Volley.newRequestQueue(requireContext()).add(request)
    }

    /**
     * Same guard as the PhonePe launch, but the URL is not validated before launching.
     */
    private fun startPayPalPayment(approvalUrl: String, orderId: String) {
        try {
            // Shows a retry toast instead of only logging, unlike the PhonePe path.
            if (!isAdded || requireActivity().isFinishing) {
                Toast.makeText(requireContext(), "Please try again", Toast.LENGTH_SHORT).show()
                return
            }

            Log.d(TAG, "🎯 Starting PayPal payment with URL: $approvalUrl")

            // PayPalWebViewActivity takes its URL under "paypal_url" and gets no gateway_name
            // extra.
            val intent = Intent(requireContext(), PayPalWebViewActivity::class.java)
            intent.putExtra("paypal_url", approvalUrl)
            intent.putExtra("order_id", orderId)
            intent.putExtra("purpose", "buycoin")
            intent.putExtra("amount", lastDepositAmount)
            intent.putExtra("coins", pendingPackage?.coins ?: 0)
            // The result is delivered to handlePayPalResult.
            payPalLauncher.launch(intent)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "❌ PayPal payment error: ${e.message}")
            Toast.makeText(requireContext(), "Error starting PayPal: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /* --------------------------------- PAYMENT RESULT HANDLING --------------------------------- */

    private fun handlePhonePeResult(resultCode: Int, data: Intent?) {
        // Only the result code is examined; the order ID comes from the field set when the order
        // was created.
        if (resultCode == Activity.RESULT_OK) {
            // A null order ID is shown as an empty string.
            val orderId = lastOrderId ?: ""
            Log.d(TAG, "✅ PhonePe payment successful - OrderID: $orderId")

            // ✅ ONLY WEBHOOK TRIGGER - NO BACKEND CALLS
            showWebhookWaitingDialog(orderId, "PhonePe")
        } else {
            // Any code other than RESULT_OK, including RESULT_CANCELED, is reported as a
            // cancellation.
            Log.d(TAG, "❌ PhonePe payment cancelled or failed")
            Toast.makeText(requireContext(), "PhonePe payment cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handlePayPalResult(resultCode: Int, data: Intent?) {
        // Same success path as PhonePe; the extra logs only record the order, uid and amount.
        if (resultCode == Activity.RESULT_OK) {
            val orderId = lastOrderId ?: ""
            Log.d(TAG, "✅ PayPal payment successful - OrderID: $orderId")
            Log.d(TAG, "🔔 PayPal webhook should trigger automatically for order: $orderId")

            // ✅ ONLY WEBHOOK TRIGGER - NO BACKEND CALLS
            showWebhookWaitingDialog(orderId, "PayPal")

            // Runs right after show() returns, without waiting for the dialog to close.
            Log.d(TAG, "📋 Tracking PayPal webhook for order: $orderId")
            Log.d(TAG, "👤 User ID: ${FirebaseAuth.getInstance().currentUser?.uid}")
            Log.d(TAG, "💰 Amount: $lastDepositAmount ${if (isIndianUser) "INR" else "USD"}")

        } else {
            Log.d(TAG, "❌ PayPal payment cancelled or failed")
            Toast.makeText(requireContext(), "PayPal payment cancelled", Toast.LENGTH_SHORT).show()
        }
    }
    /* --------------------------------- WEBHOOK WAITING DIALOG --------------------------------- */

    private fun showWebhookWaitingDialog(orderId: String, gateway: String) {
        // Hides any loader that is still showing before the non-cancelable dialog appears.
        hideLoaderDialog()

        // ✅✅✅ SIMPLE MESSAGE - USER ACTION REQUIRED
        android.app.AlertDialog.Builder(requireContext())
            .setTitle("Payment Successful! 🎉")
            .setMessage("Your $gateway payment was successful! Your coins will be added automatically within 1-2 minutes.\n\nOrder ID: $orderId")
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                // Refresh to check for coins
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs 30000 ms after OK is tapped. The isAdded check skips the reload if the
                    // fragment has left its activity by then.
                    if (isAdded) loadUserDataAndSetup() // Refresh user data
                }, 30000) // 30 seconds delay
            }
            .setCancelable(false)
            .create()
            .show()

        // Offer a manual check after 2 minutes
        Handler(Looper.getMainLooper()).postDelayed({
            // Scheduled when the dialog opens, not when OK is tapped, so it fires 120000 ms later
            // whether or not the user has tapped OK.
            if (isAdded) {
                // Show option to check manually
                showManualCheckOption(orderId)
            }
        }, 120000) // 2 minutes
    }

    /**
     * Asks whether to reload. "Check Now" reruns the loading chain, which rebuilds the grid but
     * does not query the order.
     */
    private fun showManualCheckOption(orderId: String) {
        android.app.AlertDialog.Builder(requireContext())
            .setTitle("Check Coins Update")
            .setMessage("If your coins haven't been added yet, you can check manually.")
            .setPositiveButton("Check Now") { dialog, _ ->
                // User apna data refresh kar sakta hai
                loadUserDataAndSetup()
                // Dismisses after starting the reload; the reload itself is asynchronous.
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /* --------------------------------- PAYMENT METHOD FALLBACK --------------------------------- */

    private fun showPaymentMethodFallback(selectedPackage: CoinPackage, error: String) {
        // "Try Another Gateway" reopens the method dialog for pendingPackage, which holds the
        // package tapped last, not the selectedPackage argument.
        android.app.AlertDialog.Builder(requireContext())
            .setTitle("Payment Issue")
            .setMessage("Payment failed: $error\n\nTry another payment method?")
            .setPositiveButton("Try Another Gateway") { _, _ ->
                // Show payment method selection again
                pendingPackage?.let { showCurrencySelectionDialog(it) }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /* --------------------------------- UTILITY METHODS --------------------------------- */

    private fun getActualAmount(amount: Any?): Double {
        // Converts to Double by runtime type: Int 300 gives 300.0, the String "12.5" gives 12.5,
        // and "abc", null or any other type gives 0.0.
        return when (amount) {
            is Int -> amount.toDouble()
            is Double -> amount
            is Float -> amount.toDouble()
            is String -> amount.toDoubleOrNull() ?: 0.0
            else -> 0.0
        }
    }

    /**
     * Returns early when the fragment is not attached. Otherwise it stores the new dialog in
     * progressDialog so hideLoaderDialog can dismiss it.
     */
    private fun showLoaderDialog(message: String = "Please wait...") {
        if (!isAdded || requireActivity().isFinishing) return
        val builder = AlertDialog.Builder(requireContext())
        val view = layoutInflater.inflate(R.layout.dilog_progressbar, null)
        val progressText = view.findViewById<TextView>(R.id.progressText)
        progressText.text = message
        builder.setView(view)
        builder.setCancelable(false)

        progressDialog = builder.create()
        // A transparent window background lets only the layout's own drawing show.
        progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog?.show()
    }

    private fun hideLoaderDialog() {
        // Does nothing when no loader is stored, so the many calls to it in the response paths are
        // harmless.
        progressDialog?.dismiss()
        // Clearing the reference stops a later call from dismissing the same dialog again.
        progressDialog = null
    }
}
