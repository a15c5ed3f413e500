/*
 * Shows a wallet screen with an INR earning balance, a USD balance and a deposit history, and
 * starts top-ups through a PhonePe or PayPal web checkout. onCreateView reads the user's country
 * from Firebase first, and only when that read returns does it set visibility, the currency
 * switch, the live balance listeners and the history list. A deposit goes from the method dialog
 * to the amount dialog, then a POST to the Remote Config backend URL, then a web-view activity.
 * The fields lastOrderId, lastDepositAmount and lastAmount carry that payment's order and amount
 * into the result handlers and live listeners. Live listeners are recorded in liveListeners and
 * removed in onDestroyView, and the Volley queue is stopped in onDestroy.
 */
package com.dalrovan.c

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

/**
 * Implementing Razorpay's PaymentResultListener makes onPaymentSuccess and onPaymentError the
 * callbacks through which that SDK reports a checkout outcome to this fragment.
 */
class RewardFragment : Fragment(), PaymentResultListener {

    private lateinit var tvReward: TextView
    private lateinit var tvDollarBalance: TextView
    private lateinit var btnWithdraw: Button
    private lateinit var btnDeposit: Button
    private lateinit var viewHis: ImageView
    private lateinit var historyContainer: LinearLayout
    private lateinit var currencySwitch: Switch
    private lateinit var currencyLabel: TextView
    private lateinit var cardINR: CardView
    private lateinit var switchBox: LinearLayout

    private lateinit var database: DatabaseReference
    private lateinit var userId: String
    /**
     * True selects USD labels and the PayPal option in the deposit dialog; setupCountryBasedUI
     * sets it false by default for Indian users and forces it true for everyone else.
     */
    private var isDollarMode = false
    /**
     * Holds the loader created by showLoaderDialog so hideLoaderDialog can dismiss it; it is null
     * whenever no loader is held.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Whole-unit amount of the deposit being created, truncated from the typed value (12.75
     * becomes 12); copied into lastAmount when a payment reports success.
     */
    private var lastDepositAmount = 0
    /**
     * Order id from the latest createOrder response; shown in the success dialog, matched by the
     * paypal_orders listener and cleared there once that order's status reads success.
     */
    private var lastOrderId = ""
    /**
     * Set to the Razorpay payment id on Razorpay success, or to the order id on PayPal success.
     */
    private var lastPaymentId = ""
    /**
     * Non-zero while a successful payment waits for its balance update; the dollarBalance monitor
     * shows a toast once and resets it to 0.
     */
    private var lastAmount = 0
    /**
     * Country string from users/<uid>/country; it stays Unknown when nobody is signed in, the node
     * is missing or the read is cancelled, and Unknown counts as non-Indian.
     */
    private var userCountry: String = "Unknown"

    // Receives the result of the PayPal checkout screen
    private val payPalLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handlePayPalResult(result.resultCode, result.data)
    }

    /**
     * One row of the history list, built from a paypal_orders or phonepe_orders entry; timestamp
     * is epoch milliseconds and orders the list newest first, and amount shows as whole rupees for
     * INR and with two decimals otherwise.
     */
    data class Transaction(
        val id: String,
        val amount: Double,
        val currency: String,
        val status: String,
        val timestamp: Long,
        val purpose: String,
        val paymentGateway: String = "razorpay" // Identifies the payment gateway
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_fragment_wallet, container, false)

        /**
         * Views and userId must be bound before loadUserCountry runs, because it reads userId and
         * its callback touches the views.
         */
        initializeViews(view)

        // First load user country, then setup UI
        loadUserCountry {
            // This block runs only once the country is known, since the UI mode and switch rules
            // depend on it; with no signed-in user it runs synchronously, before onCreateView
            // returns the view.
            setupCurrencySwitch()
            setupCountryBasedUI()
            // Attaches the balance listeners; later calls do nothing until onDestroyView resets
            // balanceListenersAdded.
            loadWalletBalances()
            loadRewardHistory()
            setupClickListeners()
            // Adds more listeners through addLiveListener, so onDestroyView also removes them.
            setupRealTimeBalanceMonitor()
        }

        /**
         * Checkout.preload warms up the Razorpay SDK ahead of use; an exception is only printed,
         * so the wallet screen still opens.
         */
        try {
            Checkout.preload(requireContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return view
    }

    private fun initializeViews(view: View) {
        viewHis = view.findViewById(R.id.viewHis)
        tvReward = view.findViewById(R.id.tvReward)
        tvDollarBalance = view.findViewById(R.id.tvDollarBalance)
        btnWithdraw = view.findViewById(R.id.btnWithdraw)
        historyContainer = view.findViewById(R.id.historyContainer)
        currencySwitch = view.findViewById(R.id.currencySwitch)
        currencyLabel = view.findViewById(R.id.currencyLabel)
        btnDeposit = view.findViewById(R.id.btnDeposit)
        cardINR = view.findViewById(R.id.cardINR)
        switchBox = view.findViewById(R.id.switchBox)

        // Root reference; every path used below starts from it, mostly under the signed-in user's
        // uid.
        database = FirebaseDatabase.getInstance().reference
        // An empty string marks a signed-out user; loadUserCountry and loadPhonePeTransactions
        // check for it before querying.
        userId = FirebaseAuth.getInstance().currentUser?.uid ?: ""
    }

    // ================= USER COUNTRY LOADING =================
    private fun loadUserCountry(onComplete: () -> Unit) {
        // With no user there is nothing to read, so the callback runs at once with Unknown.
        if (userId.isEmpty()) {
            userCountry = "Unknown"
            onComplete()
            return
        }

        // A single read, not a live listener, so a later change of country does not reconfigure an
        // open screen.
        database.child("users").child(userId).child("country")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing node gives null here, which becomes Unknown.
                    userCountry = snapshot.getValue(String::class.java) ?: "Unknown"
                    Log.d("COUNTRY", "User country loaded: $userCountry")
                    // The read returns asynchronously; if the fragment was detached or its view
                    // destroyed meanwhile, the setup is skipped because it would touch views that
                    // no longer exist, though the country is still stored.
                    if (!isAdded || view == null) return
                    onComplete()
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e("COUNTRY", "Failed to load country: ${error.message}")
                    userCountry = "Unknown"
                    // Same guard as the success path: the country falls back to Unknown, and setup
                    // runs only if the view still exists.
                    if (!isAdded || view == null) return
                    onComplete()
                }
            })
    }

    // ================= COUNTRY-BASED UI SETUP =================
    private fun isUserFromIndia(): Boolean {
        // Accepts a full name and three short codes in any letter case: in, Ind and INDIA all
        // match, while US or Unknown do not.
        return userCountry.equals("India", ignoreCase = true) ||
                userCountry.equals("IN", ignoreCase = true) ||
                userCountry.equals("IND", ignoreCase = true) ||
                userCountry.equals("INR", ignoreCase = true)
    }

    /**
     * Switches the screen between two modes: Indian users get both balances and the currency
     * switch, others get USD only with the INR card and switch hidden.
     */
    private fun setupCountryBasedUI() {
        val isIndianUser = isUserFromIndia()

        Log.d("COUNTRY_UI", "Setting up UI for country: $userCountry")
        Log.d("COUNTRY_UI", "Is Indian user: $isIndianUser")

        if (isIndianUser) {
            // India users: Show INR section and currency switch
            cardINR.visibility = View.VISIBLE
            // The switch box is visible only in this branch, so only Indian users can change
            // currency.
            switchBox.visibility = View.VISIBLE
            btnDeposit.text = "TopUp in ₹"
            btnWithdraw.text = "Withdraw ₹"

            // Default to INR mode
            isDollarMode = false
            // If the switch was checked, this fires the listener installed just before by
            // setupCurrencySwitch, which sets isDollarMode to false again and refreshes the
            // labels.
            currencySwitch.isChecked = false
            currencyLabel.text = "₹ INR"

        } else {
            // Non-India users: Only PayPal, hide INR section
            cardINR.visibility = View.GONE
            switchBox.visibility = View.GONE
            btnDeposit.text = "TopUp in $"
            btnWithdraw.text = "Withdraw $"

            // Force dollar mode
            isDollarMode = true
            // The switch is hidden and left in whatever state it had, so only isDollarMode and the
            // labels decide USD mode for these users.
            currencyLabel.text = "$ USD"

            // Show toast to inform user
            Toast.makeText(requireContext(), "Your country: $userCountry. Only USD payments available.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupCurrencySwitch() {
        currencySwitch.setOnCheckedChangeListener { _, isChecked ->
            // Only allow switching for Indian users
            if (isUserFromIndia()) {
                // For an Indian user the switch state becomes the mode directly: checked means
                // USD, unchecked means INR.
                isDollarMode = isChecked
                updateCurrencyDisplay()
            } else {
                // Non-Indian users cannot switch to INR
                currencySwitch.isChecked = true // Force back to USD
                // Setting isChecked to true on an unchecked switch calls this listener once more
                // with true, which takes this branch again and shows the toast a second time.
                isDollarMode = true
                updateCurrencyDisplay()
                Toast.makeText(requireContext(), "Only USD available for your country", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only labels change here; both balances keep their own views, and the loadWalletBalances call
     * returns at once once listeners are attached.
     */
    private fun updateCurrencyDisplay() {
        currencyLabel.text = if (isDollarMode) "$ USD" else "₹ INR"

        // Update button text based on currency
        btnDeposit.text = if (isDollarMode) "TopUp in $" else "TopUp in ₹"
        btnWithdraw.text = if (isDollarMode) "Withdraw $" else "Withdraw ₹"

        loadWalletBalances()
    }

    private fun setupClickListeners() {
        // Withdraw and the history icon navigate to other destinations, while deposit opens the
        // payment method dialog.
        btnWithdraw.setOnClickListener {
            findNavController().navigate(R.id.action_walletFragment_to_withdrawFragment)
        }

        btnDeposit.setOnClickListener {
            showCustomPaymentMethodDialog()
        }

        viewHis.setOnClickListener {
            findNavController().navigate(R.id.action_rewardFragment_to_myWithdrawFragment)
        }
    }

    // ================= COUNTRY-BASED PAYMENT DIALOG =================
    private fun showCustomPaymentMethodDialog() {
        // isAdded is tested first, so requireActivity is never called on a detached fragment.
        if (!isAdded || requireActivity().isFinishing) return

        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_currency_selection, null)

        // Builds this dialog with the framework AlertDialog, while the loader uses the AppCompat
        // one.
        val builder = android.app.AlertDialog.Builder(requireContext())
        builder.setView(dialogView)

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)

        // Below, each branch makes exactly one radio button visible and checked, so Proceed
        // normally sees that choice; its else branch covers a group with nothing checked.
        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.paymentRadioGroup)
        val radioPhonePeINR = dialogView.findViewById<RadioButton>(R.id.radioPhonePeINR)
        val radioPayPal = dialogView.findViewById<RadioButton>(R.id.radioPayPal)
        val btnProceed = dialogView.findViewById<Button>(R.id.btnProceed)
        // tvMessage is used only with safe calls, so a layout without this view still works.
        val tvMessage = dialogView.findViewById<TextView>(R.id.tvMessage)

        // Hide message initially
        tvMessage?.visibility = View.GONE

        // First, clear any existing selection
        radioGroup.clearCheck()

        // Check if user is from India
        val isIndianUser = isUserFromIndia()

        // Set visibility and selection based on country
        if (isIndianUser) {
            // India users: Check dollar mode and show appropriate payment option
            if (isDollarMode) {
                // Dollar mode - show PayPal ONLY
                radioPhonePeINR.visibility = View.GONE
                radioPayPal.visibility = View.VISIBLE
                // In USD mode only PayPal is offered, even to an Indian user.
                radioPayPal.isChecked = true
                dialog.setTitle("Select USD Payment Method")

                // Show message
                tvMessage?.apply {
                    visibility = View.VISIBLE
                    text = "For USD payments, PayPal is available"
                    setTextColor(Color.GREEN)
                    gravity = Gravity.CENTER
                }
            } else {
                // INR mode - show PhonePe ONLY
                radioPhonePeINR.visibility = View.VISIBLE
                radioPayPal.visibility = View.GONE
                // Checking PhonePe sends Proceed to the INR amount dialog.
                radioPhonePeINR.isChecked = true
                dialog.setTitle("Select INR Payment Method")

                // Show message
                tvMessage?.apply {
                    visibility = View.VISIBLE
                    text = "PhonePe for fast UPI & Card payments"
                    setTextColor(Color.GREEN)
                    gravity = Gravity.CENTER
                }

                // Enable proceed button
                btnProceed.isEnabled = true
                btnProceed.text = "Proceed to Pay"
                // Replaces the title set a few lines above, so the INR dialog ends up titled
                // PhonePe Payment.
                dialog.setTitle("PhonePe Payment")
            }
        } else {
            // Non-India users: Dollar mode with PayPal only
            radioPhonePeINR.visibility = View.GONE
            radioPayPal.visibility = View.VISIBLE
            // Non-Indian users are always in USD mode, so PayPal is the sole option regardless of
            // isDollarMode.
            radioPayPal.isChecked = true
            dialog.setTitle("Select Payment Method")

            // Show message
            tvMessage?.apply {
                visibility = View.VISIBLE
                text = "Only PayPal available for $userCountry users"
                setTextColor(Color.BLUE)
                gravity = Gravity.CENTER
            }

            // The same text goes to a toast as well as the dialog message.
            Toast.makeText(requireContext(),
                "Only PayPal available for $userCountry users",
                Toast.LENGTH_SHORT).show()
        }

        // Handle proceed button click
        btnProceed.setOnClickListener {
            // The checked id picks the amount dialog; with nothing checked a toast appears and the
            // return skips dismiss, so this dialog stays open.
            val selectedId = radioGroup.checkedRadioButtonId
            when (selectedId) {
                R.id.radioPhonePeINR -> {
                    // phonepe_inr and paypal are the only keys the amount dialog's click handler
                    // acts on.
                    showAmountInputDialog("phonepe_inr")
                }
                R.id.radioPayPal -> {
                    showAmountInputDialog("paypal")
                }
                else -> {
                    Toast.makeText(requireContext(), "Please select a payment method", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // Dismissed only after the amount dialog was requested, so the two dialogs do not
            // overlap on screen for long.
            dialog.dismiss()
        }

        dialog.setCancelable(true)
        // Checked again just before show, as showing a dialog for a finishing activity would fail.
        if (isAdded && !requireActivity().isFinishing) {
            dialog.show()
        }
    }

    private fun showAmountInputDialog(paymentMethod: String) {
        if (!isAdded) return

        val builder = android.app.AlertDialog.Builder(requireContext())
        // Title and hint come from this table; the limits actually enforced live in isValidAmount.
        val (title, hint, minAmount) = when (paymentMethod) {
            "paypal" -> Triple("Enter USD Amount (PayPal)", "Minimum $5", 5.0)
            "phonepe_inr" -> Triple("Enter INR Amount (Razorpay)", "Minimum ₹100", 100.0)
            else -> Triple("Enter Amount", "Enter amount", 0.0)
        }

        builder.setTitle(title)

        val amountInput = EditText(requireContext()).apply {
            // Number plus the decimal flag allows values such as 12.5 but no minus sign.
            inputType = android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL
            this.hint = hint
        }
        builder.setView(amountInput)

        builder.setPositiveButton("Proceed to Pay") { _, _ ->
            val amountStr = amountInput.text.toString().trim()
            try {
                when (paymentMethod) {
                    "paypal" -> {
                        // Text that is not a number parses to 0.0 and then fails the minimum
                        // check, so an empty field or abc shows the minimum toast.
                        val amount = amountStr.toDoubleOrNull() ?: 0.0
                        if (isValidAmount(amount, "USD")) {
                            // The stored amount is truncated, so 7.99 USD is recorded as 7, while
                            // the full 7.99 is sent to the backend.
                            lastDepositAmount = amount.toInt()
                            createPayPalOrder(amount, "deposit", "USD")
                        } else {
                            showAmountError("USD")
                        }
                    }
                    "phonepe_inr" -> {
                        val amount = amountStr.toDoubleOrNull() ?: 0.0
                        if (isValidAmount(amount, "INR")) {
                            lastDepositAmount = amount.toInt()
                            // Same flow as PayPal: 150.5 INR is stored as 150 and 150.5 is sent in
                            // the order body.
                            createPhonePeOrder(amount, "deposit", "INR")
                        } else {
                            showAmountError("INR")
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(requireContext(), "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }

        builder.setNegativeButton("Cancel", null)

        if (isAdded && !requireActivity().isFinishing) {
            builder.show()
        }
    }

    /**
     * Limits are inclusive: 100 INR and 5 USD pass, 99.99 INR and 4.99 USD fail, and any other
     * currency code is rejected.
     */
    private fun isValidAmount(amount: Double, currency: String): Boolean {
        return when (currency) {
            "INR" -> amount >= 100
            "USD" -> amount >= 5
            else -> false
        }
    }

    /**
     * Messages mirror the limits in isValidAmount; any other currency shows Invalid amount.
     */
    private fun showAmountError(currency: String) {
        val message = when (currency) {
            "INR" -> "Minimum ₹100 required"
            "USD" -> "Minimum $5 required"
            else -> "Invalid amount"
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    // ================= PHONEPE ORDER CREATION =================
    private fun createPhonePeOrder(amount: Double, purpose: String, currency: String) {
        // The loader is shown before the uid check, so every exit below, including the early
        // return, hides it.
        showLoaderDialog("Creating PhonePe order...")

        // Reads the uid afresh from FirebaseAuth rather than the userId field, so a sign-out since
        // the screen opened stops the request here.
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: run {
            hideLoaderDialog()
            Toast.makeText(requireContext(), "User not logged in", Toast.LENGTH_SHORT).show()
            return
        }

        // The body carries the full unrounded amount along with uid, purpose and currency.
        val json = JSONObject().apply {
            put("amount", amount)
            put("uid", uid)
            put("purpose", purpose)
            put("currency", currency)
        }

        Log.d("PHONEPE", "🚀 Sending request to backend for PhonePe order")
        Log.d("PHONEPE", "Payload: $json")

        // Backend URL comes from Remote Config
        val backendUrl = FirebaseRemoteConfig.getInstance().getString("backend_url")
        // The endpoint is built at call time from the Remote Config value backend_url followed by
        // this path.
        val fullUrl = "$backendUrl/api/phonepay/createOrder"
        Log.d("PHONEPE", "Backend URL: $fullUrl")

        // Volley delivers both callbacks on the main thread, so they can touch dialogs and toasts
        // directly; each one hides the loader first.
        val request = PhonePeOrderRequest(
            url = fullUrl,
            body = json,
            listener = { response ->
                hideLoaderDialog()
                if (!isAdded) return@PhonePeOrderRequest
                Log.d("PHONEPE", "📥 Raw response from backend: $response")

                try {
                    // Success needs a success field that is true; a missing field or false takes
                    // the error branch, whose message defaults to Unknown error.
                    if (response.has("success") && response.getBoolean("success")) {
                        // getString throws if paymentUrl or orderId is absent, which lands in the
                        // catch below and shows a Response error toast.
                        val paymentUrl = response.getString("paymentUrl")
                        val orderId = response.getString("orderId")

                        Log.d("PHONEPE", "✅ SUCCESS! Order created")
                        Log.d("PHONEPE", "Order ID: $orderId")
                        Log.d("PHONEPE", "Payment URL: $paymentUrl")

                        // The result handlers and live listeners later compare against this order
                        // id.
                        lastOrderId = orderId
                        // Stores the same truncated amount again from this call's argument.
                        lastDepositAmount = amount.toInt()

                        // Start payment here
                        Log.d("PHONEPE", "🔄 Calling startPhonePePayment() now...")
                        startPhonePePayment(paymentUrl, orderId)

                    } else {
                        // optString falls back to Unknown error when the reply has no error field.
                        val error = response.optString("error", "Unknown error")
                        Log.e("PHONEPE", "❌ Backend returned failure: $error")
                        Toast.makeText(requireContext(), "Failed: $error", Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    Log.e("PHONEPE", "❌ JSON Parsing Error: ${e.message}")
                    e.printStackTrace()
                    Toast.makeText(requireContext(), "Response error: ${e.message}", Toast.LENGTH_LONG).show()
                }
            },
            errorListener = { error ->
                hideLoaderDialog()
                val msg = error.message ?: "Network error"
                Log.e("PHONEPE", "❌ Volley Network Error: $msg")

                error.networkResponse?.let {
                    Log.e("PHONEPE", "Status Code: ${it.statusCode}")
                    // Decodes the body bytes with the platform default charset, for logging HTTP
                    // failures only.
                    Log.e("PHONEPE", "Response Data: ${String(it.data)}")
                }
                if (isAdded) Toast.makeText(requireContext(), "Network Failed: $msg", Toast.LENGTH_LONG).show()
            }
        )

        // The queue is created lazily on first use and then reused.
        getRequestQueue().add(request)
    }

    // ================= PAYPAL ORDER CREATION =================
    private fun createPayPalOrder(amount: Double, purpose: String, currency: String) {
        // Mirrors createPhonePeOrder: loader first, uid check, then a POST whose every callback
        // hides the loader.
        showLoaderDialog("Creating PayPal order...")

        // A missing user stops here, before any request is built.
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: run {
            hideLoaderDialog()
            Toast.makeText(requireContext(), "User not logged in", Toast.LENGTH_SHORT).show()
            return
        }

        // Same body keys as the PhonePe order, with currency USD from the dialog.
        val json = JSONObject().apply {
            put("amount", amount)
            put("uid", uid)
            put("purpose", purpose)
            put("currency", currency)
        }

        Log.d("PAYPAL", "🚀 Creating PayPal order with amount: $amount $currency")

        val request = PayPalOrderRequest(
            url = FirebaseRemoteConfig.getInstance().getString("backend_url") + "/api/paypal/createOrder",
            body = json,
            listener = { response ->
                hideLoaderDialog()
                if (!isAdded) return@PayPalOrderRequest
                try {
                    // Same success rule as PhonePe: the field must be present and true.
                    if (response.has("success") && response.getBoolean("success")) {
                        // The order object is read in the shape of a PayPal Orders response, with
                        // an id and a links array.
                        val order = response.getJSONObject("order")
                        val orderId = order.getString("id")
                        lastOrderId = orderId

                        Log.d("PAYPAL", "✅ PayPal order created successfully: $orderId")

                        // Extract approval URL from links
                        val links = order.getJSONArray("links")
                        // Stays empty unless a link whose rel equals approve is found.
                        var approvalUrl = ""

                        // The first match wins: for links [self, approve, update] the loop stops
                        // at index 1 and takes that href.
                        for (i in 0 until links.length()) {
                            val link = links.getJSONObject(i)
                            if (link.getString("rel") == "approve") {
                                approvalUrl = link.getString("href")
                                break
                            }
                        }

                        // Without an approval link the customer has nowhere to pay, so only a
                        // toast is shown.
                        if (approvalUrl.isNotEmpty()) {
                            Log.d("PAYPAL", "🎯 Starting PayPal payment with approval URL")
                            startPayPalPayment(approvalUrl, orderId)
                        } else {
                            Log.e("PAYPAL", "❌ No approval URL found in PayPal response")
                            Toast.makeText(requireContext(), "Error starting PayPal payment", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Log.e("PAYPAL", "❌ PayPal order creation failed in API response")
                        Toast.makeText(requireContext(), "Failed to create PayPal order", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("PAYPAL", "❌ Error parsing PayPal response: ${e.message}")
                    Toast.makeText(requireContext(), "Error parsing PayPal response: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            },
            errorListener = { error ->
                hideLoaderDialog()
                Log.e("PAYPAL", "❌ PayPal order creation network error: ${error.message}")
                if (isAdded) Toast.makeText(requireContext(), "Failed to create PayPal order: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        )
        // Same lazily created queue as the PhonePe request.
        getRequestQueue().add(request)
    }

    // ================= START PAYMENTS =================

    private fun startPhonePePayment(paymentUrl: String, orderId: String) {
        try {
            // Nothing launches unless the fragment is attached and its activity still running;
            // otherwise only a log line is written.
            if (isAdded && !requireActivity().isFinishing) {
                Log.d("PHONEPE", "🎯 Starting PhonePe payment...")
                Log.d("PHONEPE", "   URL length: ${paymentUrl.length}")
                Log.d("PHONEPE", "   Order ID: $orderId")
                Log.d("PHONEPE", "   Activity: ${requireActivity()}")
                Log.d("PHONEPE", "   Context: ${context}")

                // An empty URL is rejected before any activity starts.
                if (paymentUrl.isEmpty()) {
                    Log.e("PHONEPE", "❌ Empty payment URL")
                    Toast.makeText(requireContext(), "Empty payment URL", Toast.LENGTH_SHORT).show()
                    return
                }

                // A prefix test only, so both http and https pass and anything else is rejected.
                if (!paymentUrl.startsWith("http")) {
                    Log.e("PHONEPE", "❌ Invalid URL format: $paymentUrl")
                    Toast.makeText(requireContext(), "Invalid payment URL format", Toast.LENGTH_SHORT).show()
                    return
                }

                // Passes the URL, order id and gateway label as extras under these keys.
                val intent = Intent(requireContext(), PhonePeWebViewActivity::class.java).apply {
                    putExtra("payment_url", paymentUrl)
                    putExtra("order_id", orderId)
                    putExtra("gateway_name", "PhonePe")
                    // Add flags for new task
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                Log.d("PHONEPE", "📤 Launching PhonePeWebViewActivity...")

                // Method 1: Try direct startActivity
                try {
                    // Started without a result callback, so a PhonePe outcome reaches this screen
                    // only through the live balance listeners; three launch attempts run in order,
                    // each returning on success.
                    startActivity(intent)
                    Log.d("PHONEPE", "✅ Activity launched successfully")
                    return
                } catch (e: Exception) {
                    Log.e("PHONEPE", "❌ Method 1 failed: ${e.message}")
                }

                // Method 2: Try with requireContext()
                try {
                    // Second attempt, through the fragment's context, after the first failed.
                    requireContext().startActivity(intent)
                    Log.d("PHONEPE", "✅ Activity launched via requireContext()")
                    return
                } catch (e: Exception) {
                    Log.e("PHONEPE", "❌ Method 2 failed: ${e.message}")
                }

                // Method 3: Try with application context
                try {
                    // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, which
                    // the intent already carries; only this last failure shows a toast.
                    requireContext().applicationContext.startActivity(intent)
                    Log.d("PHONEPE", "✅ Activity launched via application context")
                    return
                } catch (e: Exception) {
                    Log.e("PHONEPE", "❌ All launch methods failed: ${e.message}")
                    Toast.makeText(requireContext(), "Failed to open payment: ${e.message}", Toast.LENGTH_LONG).show()
                }

            } else {
                Log.e("PHONEPE", "❌ Fragment not added or activity finishing")
            }
        } catch (e: Exception) {
            // Catches anything thrown outside the three attempts, such as from the checks above.
            e.printStackTrace()
            Log.e("PHONEPE", "❌ Error in startPhonePePayment: ${e.message}")
            Toast.makeText(requireContext(), "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun startPayPalPayment(approvalUrl: String, orderId: String) {
        try {
            if (isAdded && !requireActivity().isFinishing) {
                Log.d("PAYPAL", "🎯 Starting PayPal payment with URL: $approvalUrl")
                val intent = Intent(requireContext(), PayPalWebViewActivity::class.java).apply {
                    putExtra("paypal_url", approvalUrl)
                    putExtra("order_id", orderId)
                }
                // Launched through payPalLauncher so handlePayPalResult receives the activity's
                // result code; only RESULT_OK counts as paid.
                payPalLauncher.launch(intent)
            } else {
                // Reached when the fragment is detached or its activity finishing; requireContext
                // here needs the fragment to still be attached.
                Toast.makeText(requireContext(), "Please try again", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("PAYPAL", "❌ PayPal payment error: ${e.message}")
            Toast.makeText(requireContext(), "Error starting PayPal: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // ================= PAYMENT RESULTS =================
    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        // A null payment id is ignored with no message.
        razorpayPaymentID ?: return
        val orderId = lastOrderId
        // The order id shown is the one from the last createOrder response, not from Razorpay.
        lastPaymentId = razorpayPaymentID
        // Arms the dollarBalance monitor's one-time toast with the deposited amount.
        lastAmount = lastDepositAmount

        Log.d("PAYMENT", "✅ Razorpay Payment successful - PaymentID: $razorpayPaymentID, OrderID: $orderId")
        showWebhookWaitingDialog(orderId, "Razorpay")
    }

    override fun onPaymentError(code: Int, response: String?) {
        Log.e("RAZORPAY", "❌ Payment error: $code - $response")
        // Codes 1 to 4 get fixed messages; any other code shows the raw response text.
        val msg = when (code) {
            1 -> "Payment cancelled by user"
            2 -> "Payment failed due to network issues"
            3 -> "Payment failed due to invalid parameters"
            4 -> "Payment failed due to authentication issues"
            else -> "Payment failed: $response"
        }
        // Errors only produce a toast; no state fields change.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    private fun handlePayPalResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val orderId = lastOrderId
            // No separate PayPal payment id is available here, so the order id is stored in its
            // place.
            lastPaymentId = orderId
            // lastAmount becomes non-zero, arming the dollarBalance monitor's one-time toast.
            lastAmount = lastDepositAmount

            Log.d("PAYPAL", "✅ PayPal payment successful - OrderID: $orderId")
            Log.d("PAYPAL_WEBHOOK", "🔔 PayPal webhook should trigger automatically for order: $orderId")
            // The dialog says the payment succeeded on the web-view result alone; the balance
            // changes only when the database changes.
            showWebhookWaitingDialog(orderId, "PayPal")

            // PayPal-specific tracking
            Log.d("PAYPAL_WEBHOOK", "📋 Tracking PayPal webhook for order: $orderId")
            Log.d("PAYPAL_WEBHOOK", "👤 User ID: $userId")
            Log.d("PAYPAL_WEBHOOK", "💰 Amount: $lastAmount USD")
        } else {
            // Any result code other than RESULT_OK, including a back press, is treated as
            // cancelled.
            Log.d("PAYPAL", "❌ PayPal payment cancelled or failed")
            Toast.makeText(requireContext(), "PayPal payment cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    // ================= WEBHOOK MONITORING =================
    private fun showWebhookWaitingDialog(orderId: String, gateway: String) {
        // Hide loader first
        hideLoaderDialog()

        // Show friendly confirmation dialog
        android.app.AlertDialog.Builder(requireContext())
            .setTitle("Payment Successful! 🎉")
            .setMessage("Your $gateway payment was successful! Your balance will update automatically within 1-2 minutes.\n\nOrder ID: $orderId")
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()

                // Refresh data after 30 seconds
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs 30 seconds after OK; loadWalletBalances returns early while listeners
                    // exist, so in practice this reloads the history.
                    loadWalletBalances()
                    loadRewardHistory()
                }, 30000) // 30 seconds
            }
            .setCancelable(false)
            .create()
            .show()

        // Also start background monitoring (backup)
        Handler(Looper.getMainLooper()).postDelayed({
            // Fires two minutes after the dialog opens whether or not OK was pressed, and only
            // while the fragment is still attached.
            if (isAdded) {
                showManualCheckOption(orderId)
            }
        }, 120000) // 2 minutes as backup
    }

    private fun showManualCheckOption(orderId: String) {
        // Offers a manual refresh plus a direct read of the order's status.
        android.app.AlertDialog.Builder(requireContext())
            .setTitle("Check Balance Update")
            .setMessage("If your balance hasn't updated yet, you can check manually.")
            .setPositiveButton("Check Now") { dialog, _ ->
                loadWalletBalances()
                // History is read again in full, while balances keep coming from the live
                // listeners.
                loadRewardHistory()

                // Also check order status directly
                checkOrderStatusInFirebase(orderId)
                // The status check runs asynchronously, so the dialog closes before its toast
                // appears.
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun checkOrderStatusInFirebase(orderId: String) {
        // Only the paypal_orders branch for this user is read.
        Log.d("ORDER_CHECK", "🔍 Checking order status in Firebase: $orderId")

        // Check PayPal orders
        database.child("paypal_orders").child(userId).child(orderId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing node shows nothing; only a status of exactly success reports done,
                    // and any other value, including null, reports still processing.
                    if (snapshot.exists()) {
                        val status = snapshot.child("status").getValue(String::class.java)
                        Log.d("ORDER_CHECK", "📊 PayPal Order Status: $status")

                        if (status == "success") {
                            Toast.makeText(requireContext(), "✅ Payment processed successfully!", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(requireContext(), "⏳ Payment still processing...", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e("ORDER_CHECK", "❌ Error checking order: ${error.message}")
                }
            })
    }

    private fun setupRealTimeBalanceMonitor() {
        // Monitor dollar balance changes
        database.child("users").child(userId).child("dollarBalance")
            .addLiveListener(object : ValueEventListener {
                // Live listener on the same dollarBalance node that loadWalletBalances also
                // watches, so both set the same text.
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (isAdded) {
                        // Firebase returns whole numbers as Long and fractions as Double; anything
                        // else, such as text, shows as 0.00.
                        val balance = if (snapshot.exists()) {
                            when (val value = snapshot.value) {
                                is Double -> value
                                is Long -> value.toDouble()
                                is Int -> value.toDouble()
                                else -> 0.0
                            }
                        } else 0.0

                        // Two decimals in the default locale, so 12.5 shows as $12.50 in an
                        // English locale.
                        tvDollarBalance.text = "$${"%.2f".format(balance)}"

                        // Check if this is likely due to recent webhook update
                        if (lastAmount > 0 && balance >= lastAmount) {
                            // Compares the whole balance, not its change, with lastAmount: after a
                            // 10 USD payment any reading of 10.00 or more shows the toast once.
                            Log.d("BALANCE_UPDATE", "✅ Dollar balance updated via webhook!")
                            showBalanceUpdatedMessage()
                            // Clearing lastAmount makes the toast fire only once per payment.
                            lastAmount = 0 // Reset to avoid repeated messages
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e("BALANCE", "Failed to load USD balance: ${error.message}")
                }
            })

        // Monitor PayPal orders for webhook updates
        database.child("paypal_orders").child(userId)
            .addLiveListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Acts only while an order is pending locally; each change re-delivers the
                    // whole paypal_orders/<uid> subtree.
                    if (isAdded && lastOrderId.isNotEmpty()) {
                        for (child in snapshot.children) {
                            val orderId = child.key
                            if (orderId == lastOrderId) {
                                // Each order must be a map with a string status; anything else
                                // yields a null status and is ignored.
                                val orderData = child.value as? Map<String, Any>
                                val status = orderData?.get("status") as? String

                                // Clearing lastOrderId stops further matches, so later changes to
                                // that order are ignored.
                                if (status == "success") {
                                    Log.d("WEBHOOK_SUCCESS", "✅ Webhook processed order: $lastOrderId")
                                    // The balance should update automatically via the other listener
                                    lastOrderId = "" // Reset
                                }
                            }
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e("WEBHOOK", "PayPal orders monitor cancelled: ${error.message}")
                }
            })
    }

    private fun showBalanceUpdatedMessage() {
        Toast.makeText(requireContext(), "💰 Balance updated successfully!", Toast.LENGTH_SHORT).show()
    }

    // ================= BALANCE MANAGEMENT =================
    private var balanceListenersAdded = false

    // The two live balance listeners are added once per view; later calls (currency switch, refresh) keep them.
    private fun loadWalletBalances() {
        // The flag is reset in onDestroyView, so a recreated view attaches fresh listeners.
        if (balanceListenersAdded) return
        balanceListenersAdded = true
        // Live listener on the INR earning node, registered for removal in onDestroyView.
        database.child("users").child(userId).child("earning")
            .addLiveListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (isAdded) {
                        // earning shows as whole rupees: a Double such as 150.9 becomes 150, and a
                        // missing or non-numeric value shows 0.
                        val balance = if (snapshot.exists()) {
                            when (val value = snapshot.value) {
                                is Int -> value
                                is Long -> value.toInt()
                                is Double -> value.toInt()
                                else -> 0
                            }
                        } else 0
                        // No thousands grouping or decimals, so 150000 shows as ₹150000.
                        tvReward.text = "₹${balance}"
                    }
                }
                override fun onCancelled(error: DatabaseError) {
                    if (isAdded) Log.e("BALANCE", "Failed to load INR balance: ${error.message}")
                }
            })

        // Live USD listener, the second of the two balance listeners attached once per view.
        database.child("users").child(userId).child("dollarBalance")
            .addLiveListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (isAdded) {
                        val balance = if (snapshot.exists()) {
                            when (val value = snapshot.value) {
                                is Double -> value
                                is Long -> value.toDouble()
                                is Int -> value.toDouble()
                                else -> 0.0
                            }
                        } else 0.0
                        // Same two-decimal format as the real-time monitor.
                        tvDollarBalance.text = "$${"%.2f".format(balance)}"
                    }
                }
                override fun onCancelled(error: DatabaseError) {
                    if (isAdded) Log.e("BALANCE", "Failed to load USD balance: ${error.message}")
                }
            })
    }

    // ================= TRANSACTION HISTORY =================
    private fun loadRewardHistory() {
        // Each call rebuilds the whole list from two single reads.
        Log.d("HISTORY", "Loading reward history...")
        // The list is built as a chain: PayPal orders, then PhonePe orders appended to the same
        // list, then one displayTransactions call, so the list is drawn once per load.
        loadPayPalTransactions(emptyList()) // Start with PayPal, then load PhonePe
    }

    private fun loadPayPalTransactions(existingTransactions: List<Transaction>) {
        database.child("paypal_orders").child(userId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (!isAdded) return

                    // Copies the incoming list so PayPal entries are appended without changing the
                    // caller's list.
                    val paypalTransactions = existingTransactions.toMutableList()
                    for (child in snapshot.children) {
                        try {
                            // Entries with no key, or whose value is not a map, are skipped.
                            val orderId = child.key ?: continue
                            val orderData = child.value as? Map<String, Any> ?: continue

                            // amount may be a number or text; text that is not a number throws,
                            // and the catch below skips just that order.
                            val amount = when (val value = orderData["amount"]) {
                                is Long -> value.toDouble()
                                is Double -> value
                                is Int -> value.toDouble()
                                is String -> value.toDouble()
                                else -> 0.0
                            }

                            // Missing fields fall back to USD, pending and deposit.
                            val currency = orderData["currency"]?.toString() ?: "USD"
                            val status = orderData["status"]?.toString() ?: "pending"
                            val purpose = orderData["purpose"]?.toString() ?: "deposit"
                            // createdAt takes precedence over date; a missing or unparseable value
                            // gives 0, which sorts last.
                            val timestamp = when (val value = orderData["createdAt"] ?: orderData["date"]) {
                                is Long -> value
                                is Double -> value.toLong()
                                is String -> value.toLongOrNull() ?: 0L
                                else -> 0L
                            }

                            // Gateway is fixed as paypal for every row from this branch.
                            paypalTransactions.add(Transaction(orderId, amount, currency, status, timestamp, purpose, "paypal"))

                            Log.d("PAYPAL_WEBHOOK", "📊 PayPal transaction in DB - Order: $orderId, Status: $status")

                        } catch (e: Exception) {
                            Log.e("HISTORY", "Error processing PayPal transaction: ${e.message}")
                        }
                    }

                    // Now load PhonePe transactions
                    loadPhonePeTransactions(paypalTransactions)
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e("HISTORY", "PayPal transactions cancelled: ${error.message}")
                    if (isAdded) {
                        // On failure the rows gathered so far are still shown; for PayPal that
                        // list is empty.
                        displayTransactions(existingTransactions)
                    }
                }
            })
    }

    private fun loadPhonePeTransactions(existingTransactions: List<Transaction>) {
        // With no user the PhonePe read is skipped and whatever was collected is shown.
        if (userId.isEmpty()) {
            displayTransactions(existingTransactions)
            return
        }

        database.child("phonepe_orders").child(userId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (!isAdded) return

                    // Copies the PayPal rows and appends PhonePe rows to them.
                    val phonepeTransactions = existingTransactions.toMutableList()
                    for (child in snapshot.children) {
                        try {
                            val orderId = child.key ?: continue
                            val orderData = child.value as? Map<String, Any> ?: continue

                            // PhonePe amounts are truncated to whole units: 499.5 becomes 499, and
                            // text that does not parse becomes 0 instead of being skipped.
                            val amount = when (val value = orderData["amount"]) {
                                is Long -> value.toInt()
                                is Double -> value.toInt()
                                is Int -> value
                                is String -> value.toDoubleOrNull()?.toInt() ?: 0
                                else -> 0
                            }

                            val currency = orderData["currency"]?.toString() ?: "INR"
                            val status = orderData["status"]?.toString() ?: "pending"
                            val purpose = orderData["purpose"]?.toString() ?: "deposit"
                            val timestamp = when (val value = orderData["createdAt"] ?: orderData["date"]) {
                                is Long -> value
                                is Double -> value.toLong()
                                is String -> value.toLongOrNull() ?: 0L
                                // With neither createdAt nor date the order is stamped with the
                                // current time, so it sorts at the top; an unparseable value still
                                // gives 0.
                                null -> System.currentTimeMillis()
                                else -> 0L
                            }

                            // Gateway is fixed as phonepe; currency falls back to INR when absent.
                            phonepeTransactions.add(Transaction(orderId, amount.toDouble(), currency, status, timestamp, purpose, "phonepe"))

                            Log.d("PHONEPE_HISTORY", "Loaded PhonePe order: $orderId, Status: $status")

                        } catch (e: Exception) {
                            Log.e("HISTORY", "Error processing PhonePe transaction: ${e.message}")
                        }
                    }

                    // Now display all transactions
                    displayTransactions(phonepeTransactions)
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e("HISTORY", "PhonePe transactions cancelled: ${error.message}")
                    if (isAdded) {
                        // The PayPal rows already gathered are still shown when the PhonePe read
                        // fails.
                        displayTransactions(existingTransactions)
                    }
                }
            })
    }

    private fun displayTransactions(transactions: List<Transaction>) {
        // The container is cleared first, so each load replaces the list rather than adding to it.
        historyContainer.removeAllViews()

        // Newest first by epoch milliseconds; the sort is stable, so ties keep PayPal rows before
        // PhonePe rows.
        val sortedTransactions = transactions.sortedByDescending { it.timestamp }

        if (sortedTransactions.isEmpty()) {
            val noTx = TextView(requireContext()).apply {
                text = "No transaction history found"
                textSize = 16f
                setTextColor(Color.BLACK)
                setPadding(20, 20, 20, 20)
                gravity = Gravity.CENTER
            }
            historyContainer.addView(noTx)
            return
        }

        for (tx in sortedTransactions) {
            val timeText = try {
                // A formatter per row in the device locale: two-digit day, short month name, year
                // and 12-hour time with AM or PM.
                SimpleDateFormat("dd MMM yyyy, h:mm a", Locale.getDefault())
                    .format(Date(tx.timestamp))
            } catch (e: Exception) {
                "Unknown Time"
            }

            // INR amounts drop decimals (150.75 shows ₹150); others show two decimals (7.5 shows
            // $7.50).
            val amountText = if (tx.currency == "INR") {
                "₹${tx.amount.toInt()}"
            } else {
                "$${"%.2f".format(tx.amount)}"
            }

            // appendLine for the first five lines and append for the last leaves no trailing
            // newline.
            val txText = buildString {
                appendLine("$amountText ${tx.currency}")
                // replaceFirstChar capitalises only the first letter, so pending becomes Pending
                // and an empty value stays empty.
                appendLine("Purpose: ${tx.purpose.replaceFirstChar { it.uppercase() }}")
                appendLine("Status: ${tx.status.replaceFirstChar { it.uppercase() }}")
                appendLine("Gateway: ${tx.paymentGateway.replaceFirstChar { it.uppercase() }}")
                appendLine("Time: $timeText")
                append("Order ID: ${tx.id}")
            }

            val txView = TextView(requireContext()).apply {
                text = txText
                textSize = 14f
                setTextColor(Color.BLACK)
                setPadding(20, 15, 20, 15)
                // Each row gets the border drawable as its background.
                setBackgroundResource(R.drawable.border)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Spaces rows 16 pixels apart, a raw pixel value rather than dp.
                    bottomMargin = 16
                }
            }
            historyContainer.addView(txView)
        }

        Log.d("HISTORY", "Displayed ${sortedTransactions.size} transactions")
    }

    // ================= LOADER =================
    private fun showLoaderDialog(message: String = "Please wait...") {
        // Skipped when detached or finishing, leaving progressDialog as it was.
        if (!isAdded || requireActivity().isFinishing) return

        val builder = AlertDialog.Builder(requireContext())
        // The layout must contain progressText, since findViewById is used without a null check.
        val view = layoutInflater.inflate(R.layout.dilog_progressbar, null)
        val progressText = view.findViewById<TextView>(R.id.progressText)
        progressText.text = message
        builder.setView(view)
        // Not cancellable, so only hideLoaderDialog closes it; every exit of both order-creation
        // methods calls it.
        builder.setCancelable(false)
        progressDialog = builder.create()
        // A transparent window background leaves only the layout's own drawing visible.
        progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog?.show()
    }

    private fun hideLoaderDialog() {
        // Safe to call with no loader showing, as the null check makes it a no-op.
        progressDialog?.dismiss()
        progressDialog = null
    }

    private var requestQueue: RequestQueue? = null
    /**
     * Every reference and listener attached through addLiveListener, so onDestroyView can detach
     * them all.
     */
    private val liveListeners = mutableListOf<Pair<DatabaseReference, ValueEventListener>>()

    /**
     * Built from the application context so the queue does not hold the activity; reused until
     * onDestroy sets it back to null.
     */
    private fun getRequestQueue(): RequestQueue =
        requestQueue ?: Volley.newRequestQueue(requireContext().applicationContext).also { requestQueue = it }

    /**
     * Records the pair before attaching, then returns the listener just as addValueEventListener
     * does.
     */
    private fun DatabaseReference.addLiveListener(listener: ValueEventListener): ValueEventListener {
        liveListeners.add(this to listener)
        return addValueEventListener(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops Firebase from delivering updates to listeners whose views are gone.
        liveListeners.forEach { (ref, listener) -> ref.removeEventListener(listener) }
        liveListeners.clear()
        // Resetting the flag lets a recreated view attach its balance listeners again.
        balanceListenersAdded = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The queue lives until the fragment itself is destroyed rather than its view, so it
        // survives view recreation; stopping it halts its dispatch threads.
        requestQueue?.stop()
        requestQueue = null
    }
}
