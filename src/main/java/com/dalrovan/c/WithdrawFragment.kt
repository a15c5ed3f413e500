/*
 * Lets a signed-in user ask to withdraw earnings by bank transfer in INR or USD, by PayPal or by
 * Payoneer, and posts the request as JSON to a backend whose base URL comes from Firebase Remote
 * Config. A click on the withdraw button shows a modal loader and then runs a chain of
 * asynchronous steps: make sure the backend URL is known, check the signed-in user and the amount,
 * read the matching balance from Realtime Database, validate the fields for the chosen method, get
 * a fresh ID token, and send the HTTP POST inside a coroutine. Each branch that stops the chain
 * hides the loader and shows a Toast. backendUrl is the state shared between the Remote Config
 * callbacks and the request builders, and the radio groups decide which balance node and which
 * handler are used.
 */
package com.dalrovan.c

import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class WithdrawFragment : Fragment() {

    /**
     * Log tag used by every Log call in this fragment.
     */
    val TAG = "WithdrawFragment"

    // UI Components
    private lateinit var rgPaymentMethod: RadioGroup
    /**
     * proceedWithWithdraw reads these three buttons to pick a branch, and the rgPaymentMethod
     * listener uses them to swap the detail layouts.
     */
    private lateinit var rbBankTransfer: RadioButton
    private lateinit var rbPayPal: RadioButton
    private lateinit var rbPayoneer: RadioButton

    /**
     * The INR/USD choice only matters for bank transfer. The PayPal and Payoneer branches hide
     * rgBankCurrency and always label the amount as USD.
     */
    private lateinit var tvCurrencyType: TextView
    private lateinit var rgBankCurrency: RadioGroup
    private lateinit var rbINR: RadioButton
    private lateinit var rbUSD: RadioButton

    private lateinit var llBankDetails: LinearLayout
    private lateinit var llPayPalDetails: LinearLayout
    private lateinit var llPayoneerDetails: LinearLayout

    /**
     * These fields are read only at submit time and are trimmed before validation.
     * etEnterAmountBank holds the amount for all three methods.
     */
    private lateinit var etAccountHolderName: EditText
    private lateinit var etBankAccountNumber: EditText
    private lateinit var etReEnterBankAccountNumber: EditText
    private lateinit var etIFSCCode: EditText
    private lateinit var etPayPalEmail: EditText
    private lateinit var etPayoneerEmail: EditText
    private lateinit var etEnterAmountBank: EditText

    private lateinit var btnWithdrawRequest: Button

    /**
     * Supplies the uid for the database paths and the user whose ID token authorises the POST.
     */
    private lateinit var auth: FirebaseAuth
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Stays empty until a Remote Config fetch completes. handleWithdrawRequest treats empty as not
     * loaded yet and fetches again before sending anything.
     */
    private var backendUrl: String = ""

    /**
     * Only one dialog reference is held. hideLoaderDialog dismisses it and sets it to null, so a
     * second hide does nothing.
     */
    private var progressDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_withdraw_earning, container, false)

        // Order matters here. setupPaymentMethodToggle uses the lateinit views bound in initViews,
        // and its default selection fires listeners that touch those views.
        auth = FirebaseAuth.getInstance()
        initRemoteConfig()
        initViews(view)
        setupPaymentMethodToggle()

        return view
    }

    override fun onDestroyView() {
        // Dismisses the loader before the view is torn down, so the dialog is not left showing
        // after its screen is gone.
        hideLoaderDialog()
        super.onDestroyView()
    }

    private fun initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // 3600 seconds means at least one hour between real fetches. Inside that window
        // fetchAndActivate reuses the cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // getString returns this default when no fetched value for backend_url has been activated.
        remoteConfig.setDefaultsAsync(
            mapOf("backend_url" to "https://api.example")  // Default backend URL
        )

        // With an activity-scoped listener, the Tasks API removes the listener when the activity
        // stops, so the callback may never run. In that case backendUrl stays empty and the submit
        // path fetches again.
        remoteConfig.fetchAndActivate().addOnCompleteListener(requireActivity()) { task ->
            if (task.isSuccessful) {
                backendUrl = remoteConfig.getString("backend_url")
                Log.d(TAG, "Remote Config loaded. Backend URL: $backendUrl")
                // Adds a trailing slash, so a base ending in "v1" becomes "v1/" and the later
                // "api/withdraw" joins with exactly one slash.
                if (!backendUrl.endsWith("/")) {
                    backendUrl += "/"
                    Log.d(TAG, "Appended trailing slash. New URL: $backendUrl")
                }
            } else {
                // Fall back to the default URL
                backendUrl = "https://api.example"
                // The fallback value is set without a trailing slash. The URL builders in the
                // three handlers accept a base with or without one.
                Log.e(TAG, "Remote Config fetch failed. Using default URL: $backendUrl")
            }
        }
    }

    private fun initViews(view: View) {
        // RadioGroups and RadioButtons
        rgPaymentMethod = view.findViewById(R.id.rgPaymentMethod)
        rbBankTransfer = view.findViewById(R.id.rbBankTransfer)
        rbPayPal = view.findViewById(R.id.rbPayPal)
        rbPayoneer = view.findViewById(R.id.rbPayoneer)

        tvCurrencyType = view.findViewById(R.id.tvCurrencyType)
        rgBankCurrency = view.findViewById(R.id.rgBankCurrency)
        rbINR = view.findViewById(R.id.rbINR)
        rbUSD = view.findViewById(R.id.rbUSD)

        // Layouts
        llBankDetails = view.findViewById(R.id.llBankDetails)
        llPayPalDetails = view.findViewById(R.id.llPayPalDetails)
        llPayoneerDetails = view.findViewById(R.id.llPayoneerDetails)

        // EditTexts
        etAccountHolderName = view.findViewById(R.id.etAccountHolderName)
        etBankAccountNumber = view.findViewById(R.id.etBankAccountNumber)
        etReEnterBankAccountNumber = view.findViewById(R.id.etReEnterBankAccountNumber)
        etIFSCCode = view.findViewById(R.id.etIFSCCode)
        etPayPalEmail = view.findViewById(R.id.etPayPalEmail)
        etPayoneerEmail = view.findViewById(R.id.etPayoneerEmail)
        etEnterAmountBank = view.findViewById(R.id.etEnterAmountBank)

        // Buttons
        btnWithdrawRequest = view.findViewById(R.id.btnWithdrawRequest)
        // The loader goes up before the chain starts. Every path that stops the chain, and the
        // final response handler, hides it again.
        btnWithdrawRequest.setOnClickListener {
            Log.d(TAG, "Withdraw button clicked")
            showLoaderDialog("Processing withdrawal...")
            handleWithdrawRequest()
        }

        // Currency toggle for bank
        rgBankCurrency.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbINR -> {
                    tvCurrencyType.text = "Amount in ₹ (INR)"
                    etEnterAmountBank.hint = "Withdraw Amount (₹)"
                    Log.d(TAG, "Bank currency changed to INR")
                }
                R.id.rbUSD -> {
                    tvCurrencyType.text = "Amount in $ (USD)"
                    etEnterAmountBank.hint = "Withdraw Amount ($)"
                    Log.d(TAG, "Bank currency changed to USD")
                }
            }
        }
    }

    private fun setupPaymentMethodToggle() {
        // Each branch shows exactly one of the three detail layouts and hides the other two.
        rgPaymentMethod.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbBankTransfer -> {
                    llBankDetails.visibility = View.VISIBLE
                    llPayPalDetails.visibility = View.GONE
                    llPayoneerDetails.visibility = View.GONE

                    tvCurrencyType.visibility = View.VISIBLE
                    rgBankCurrency.visibility = View.VISIBLE

                    // Restores the label from the current INR/USD selection, because the PayPal
                    // and Payoneer branches overwrite it with USD.
                    if (rbINR.isChecked) {
                        tvCurrencyType.text = "Amount in ₹ (INR)"
                        etEnterAmountBank.hint = "Withdraw Amount (₹)"
                    } else {
                        tvCurrencyType.text = "Amount in $ (USD)"
                        etEnterAmountBank.hint = "Withdraw Amount ($)"
                    }
                    Log.d(TAG, "Payment method changed to Bank Transfer")
                }

                R.id.rbPayPal -> {
                    llBankDetails.visibility = View.GONE
                    llPayPalDetails.visibility = View.VISIBLE
                    llPayoneerDetails.visibility = View.GONE

                    tvCurrencyType.visibility = View.VISIBLE
                    tvCurrencyType.text = "Amount in $ (USD)"
                    etEnterAmountBank.hint = "Withdraw Amount ($)"
                    rgBankCurrency.visibility = View.GONE
                    Log.d(TAG, "Payment method changed to PayPal")
                }

                R.id.rbPayoneer -> {
                    llBankDetails.visibility = View.GONE
                    llPayPalDetails.visibility = View.GONE
                    llPayoneerDetails.visibility = View.VISIBLE

                    tvCurrencyType.visibility = View.VISIBLE
                    tvCurrencyType.text = "Amount in $ (USD)"
                    etEnterAmountBank.hint = "Withdraw Amount ($)"
                    rgBankCurrency.visibility = View.GONE
                    Log.d(TAG, "Payment method changed to Payoneer")
                }
            }
        }

        // Set default selection
        rbBankTransfer.isChecked = true
        Log.d(TAG, "Default payment method set to Bank Transfer")
    }

    private fun showLoaderDialog(message: String = "Please wait...") {
        val builder = AlertDialog.Builder(requireContext())
        // The parent is null because the dialog supplies its own window for the view.
        val view = layoutInflater.inflate(R.layout.dilog_progressbar, null)
        view.findViewById<TextView>(R.id.progressText).text = message
        builder.setView(view)
        // The user cannot cancel the dialog while the request is running. Only hideLoaderDialog
        // closes it.
        builder.setCancelable(false)
        progressDialog = builder.create()
        // A transparent window background means only the inflated progress layout is visible.
        progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog?.show()
        Log.d(TAG, "Loader dialog shown with message: $message")
    }

    private fun hideLoaderDialog() {
        progressDialog?.dismiss()
        progressDialog = null
        Log.d(TAG, "Loader dialog hidden")
    }

    private fun handleWithdrawRequest() {
        Log.d(TAG, "handleWithdrawRequest started")

        // An empty URL means the startup fetch has not completed yet. The fallback branch always
        // sets a non-empty value.
        if (backendUrl.isEmpty()) {
            Log.d(TAG, "Backend URL is empty, fetching from Remote Config...")
            // Fetch Remote Config
            remoteConfig.fetchAndActivate().addOnSuccessListener {
                backendUrl = remoteConfig.getString("backend_url")
                Log.d(TAG, "Remote Config fetched successfully. URL: $backendUrl")
                if (!backendUrl.endsWith("/")) {
                    backendUrl += "/"
                    Log.d(TAG, "Appended trailing slash. New URL: $backendUrl")
                }
                // The fetched URL is stored before the isAdded check, so it stays cached even if
                // the fragment detached in the meantime.
                if (!isAdded) return@addOnSuccessListener
                proceedWithWithdraw()
            }.addOnFailureListener { exception ->
                if (!isAdded) return@addOnFailureListener
                Log.e(TAG, "Failed to fetch Remote Config: ${exception.message}")
                hideLoaderDialog()
                Toast.makeText(requireContext(),"Please check your internet connection", Toast.LENGTH_SHORT).show()
            }
        } else {
            Log.d(TAG, "Backend URL already loaded: $backendUrl")
            // This path runs synchronously in the button click.
            proceedWithWithdraw()
        }
    }

    private fun proceedWithWithdraw() {
        // A signed-out user stops the flow here, before any database read.
        val uid = auth.currentUser?.uid
        if (uid == null) {
            Log.e(TAG, "User not authenticated")
            hideLoaderDialog()
            Toast.makeText(requireContext(), "User not authenticated", Toast.LENGTH_SHORT).show()
            return
        }

        Log.d(TAG, "Processing withdraw for user: $uid")

        val amountText = etEnterAmountBank.text.toString().trim()
        val amount = amountText.toDoubleOrNull()
        if (amount == null || amount <= 0) {
            Log.e(TAG, "Invalid amount entered: $amountText")
            hideLoaderDialog()
            Toast.makeText(requireContext(), "Enter a valid amount", Toast.LENGTH_SHORT).show()
            return
        }

        Log.d(TAG, "Valid amount entered: $amount")

        // The first checked button wins. The else branch runs only if no method button is checked.
        when {
            rbBankTransfer.isChecked -> {
                // INR bank transfers are checked against the "earning" node. USD bank transfers,
                // PayPal and Payoneer are all checked against "dollarBalance", and a tag routes
                // them afterwards.
                if (rbINR.isChecked) {
                    Log.d(TAG, "Checking INR balance for Bank Transfer")
                    checkINRBalance(uid, amount)
                } else {
                    Log.d(TAG, "Checking USD balance for Bank Transfer")
                    checkUSDBalance(uid, amount, "bank_usd")
                }
            }
            rbPayPal.isChecked -> {
                Log.d(TAG, "Checking USD balance for PayPal")
                checkUSDBalance(uid, amount, "paypal")
            }
            rbPayoneer.isChecked -> {
                Log.d(TAG, "Checking USD balance for Payoneer")
                checkUSDBalance(uid, amount, "payoneer")
            }
            else -> {
                Log.e(TAG, "No payment method selected")
                hideLoaderDialog()
                Toast.makeText(requireContext(), "Select a payment method", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun checkINRBalance(uid: String, amount: Double) {
        Log.d(TAG, "Checking INR balance for user: $uid, amount: $amount")
        // One read of users/{uid}/earning. It does not listen for later changes.
        val earningRef = FirebaseDatabase.getInstance().getReference("users").child(uid).child("earning")
        earningRef.get().addOnSuccessListener { snapshot ->
            if (!isAdded) return@addOnSuccessListener
            // A missing node reads as 0.0, so any positive amount then fails the balance check.
            val current = snapshot.getValue(Double::class.java) ?: 0.0
            Log.d(TAG, "Current INR balance: $current")
            // An equal balance is allowed. With a balance of 100.0, an amount of 100.0 passes and
            // 100.01 is refused.
            if (current < amount) {
                Log.e(TAG, "Insufficient INR balance. Required: $amount, Available: $current")
                hideLoaderDialog()
                Toast.makeText(requireContext(), "Insufficient INR balance", Toast.LENGTH_SHORT).show()
                return@addOnSuccessListener
            }
            Log.d(TAG, "Sufficient INR balance. Proceeding with Bank Withdraw (INR)")
            // The balance that was read is passed on, so the request can report both the original
            // and the resulting balance.
            handleBankWithdraw(uid, amount, current, "INR")
        }.addOnFailureListener { exception ->
            if (!isAdded) return@addOnFailureListener
            Log.e(TAG, "Failed to check INR balance: ${exception.message}")
            hideLoaderDialog()
            Toast.makeText(requireContext(), "Failed to check balance", Toast.LENGTH_SHORT).show()
        }
    }

    private fun checkUSDBalance(uid: String, amount: Double, paymentType: String) {
        Log.d(TAG, "Checking USD balance for user: $uid, amount: $amount, method: $paymentType")
        // Reads users/{uid}/dollarBalance. This one node backs the bank_usd, paypal and payoneer
        // routes.
        val dollarBalanceRef = FirebaseDatabase.getInstance().getReference("users").child(uid).child("dollarBalance")
        dollarBalanceRef.get().addOnSuccessListener { snapshot ->
            if (!isAdded) return@addOnSuccessListener
            val current = snapshot.getValue(Double::class.java) ?: 0.0
            Log.d(TAG, "Current USD balance: $current")
            if (current < amount) {
                Log.e(TAG, "Insufficient USD balance. Required: $amount, Available: $current")
                hideLoaderDialog()
                Toast.makeText(requireContext(), "Insufficient USD balance", Toast.LENGTH_SHORT).show()
                return@addOnSuccessListener
            }
            Log.d(TAG, "Sufficient USD balance. Proceeding with $paymentType Withdraw")
            // The tags must match the strings passed in proceedWithWithdraw. A tag that matches no
            // branch sends no request.
            when (paymentType) {
                "paypal" -> handlePayPalWithdraw(uid, amount, current)
                "payoneer" -> handlePayoneerWithdraw(uid, amount, current)
                "bank_usd" -> handleBankWithdraw(uid, amount, current, "USD")
            }
        }.addOnFailureListener { exception ->
            if (!isAdded) return@addOnFailureListener
            Log.e(TAG, "Failed to check USD balance: ${exception.message}")
            hideLoaderDialog()
            Toast.makeText(requireContext(), "Failed to check USD balance", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleBankWithdraw(uid: String, amount: Double, balance: Double, currency: String) {
        Log.d(TAG, "Processing Bank Withdraw for user: $uid in $currency")

        // The bank fields are read only after the balance check has passed.
        val accountHolder = etAccountHolderName.text.toString().trim()
        val accountNumber = etBankAccountNumber.text.toString().trim()
        val reAccountNumber = etReEnterBankAccountNumber.text.toString().trim()
        val ifsc = etIFSCCode.text.toString().trim()

        // Validate all fields
        if (accountHolder.isEmpty() || accountNumber.isEmpty() || reAccountNumber.isEmpty() || ifsc.isEmpty()) {
            Log.e(TAG, "Bank details incomplete")
            hideLoaderDialog()
            Toast.makeText(requireContext(), "Please fill all bank details", Toast.LENGTH_SHORT).show()
            return
        }
        // This is an exact string comparison after trimming, so "0123" and "123" count as
        // different.
        if (accountNumber != reAccountNumber) {
            Log.e(TAG, "Account numbers don't match: $accountNumber != $reAccountNumber")
            hideLoaderDialog()
            Toast.makeText(requireContext(), "Account numbers do not match", Toast.LENGTH_SHORT).show()
            return
        }

        Log.d(TAG, "Bank details validated successfully for $currency")

        // Get Firebase token
        getFirebaseToken { token ->
            if (token == null) {
                Log.e(TAG, "Failed to get Firebase token")
                hideLoaderDialog()
                Toast.makeText(requireContext(), "Authentication failed", Toast.LENGTH_SHORT).show()
                return@getFirebaseToken
            }
            Log.d(TAG, "Firebase token obtained successfully")

            // Prepare and send request
            val url = if (backendUrl.endsWith("/")) backendUrl + "api/withdraw" else backendUrl + "/api/withdraw"
            Log.d(TAG, "Withdraw URL constructed: $url")

            // newBalance is worked out here, for example 250.0 minus 100.0 gives 150.0. This
            // fragment never writes that value back to the database.
            val request = WithdrawRequest(
                uid = uid,
                accountHolder = accountHolder,
                accountNumber = accountNumber,
                ifscCode = ifsc,
                amount = amount,
                paymentMethod = "bank",
                currency = currency,
                paypalEmail = null,
                payoneerEmail = null,
                originalBalance = balance,
                newBalance = balance - amount
            )
            Log.d(TAG, "Sending Bank Withdraw request for $currency")
            sendWithdrawRequestWithCoroutines(request, url, token)
        }
    }

    private fun handlePayPalWithdraw(uid: String, amount: Double, balance: Double) {
        Log.d(TAG, "Processing PayPal Withdraw for user: $uid")

        // PayPal needs only an email address. The bank fields are ignored for this method.
        val paypalEmail = etPayPalEmail.text.toString().trim()

        // Validate PayPal email
        if (paypalEmail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(paypalEmail).matches()) {
            Log.e(TAG, "Invalid PayPal email: $paypalEmail")
            hideLoaderDialog()
            Toast.makeText(requireContext(), "Enter valid PayPal email", Toast.LENGTH_SHORT).show()
            return
        }

        Log.d(TAG, "PayPal email validated successfully")

        // Get Firebase token
        getFirebaseToken { token ->
            if (token == null) {
                Log.e(TAG, "Failed to get Firebase token")
                hideLoaderDialog()
                Toast.makeText(requireContext(), "Authentication failed", Toast.LENGTH_SHORT).show()
                return@getFirebaseToken
            }
            Log.d(TAG, "Firebase token obtained successfully")

            // Prepare and send request
            val url = if (backendUrl.endsWith("/")) backendUrl + "api/withdraw" else backendUrl + "/api/withdraw"
            Log.d(TAG, "Withdraw URL constructed: $url")

            // The bank fields are sent as empty strings, while the unused Payoneer email is null
            // and so is left out of the JSON by performWithdrawRequest.
            val request = WithdrawRequest(
                uid = uid,
                accountHolder = "",
                accountNumber = "",
                ifscCode = "",
                amount = amount,
                paymentMethod = "paypal",
                currency = "USD",
                paypalEmail = paypalEmail,
                payoneerEmail = null,
                originalBalance = balance,
                newBalance = balance - amount
            )
            Log.d(TAG, "Sending PayPal Withdraw request")
            sendWithdrawRequestWithCoroutines(request, url, token)
        }
    }

    private fun handlePayoneerWithdraw(uid: String, amount: Double, balance: Double) {
        Log.d(TAG, "Processing Payoneer Withdraw for user: $uid")

        // Payoneer follows the same validation and request shape as PayPal, using its own email
        // field.
        val payoneerEmail = etPayoneerEmail.text.toString().trim()

        // Validate Payoneer email
        if (payoneerEmail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(payoneerEmail).matches()) {
            Log.e(TAG, "Invalid Payoneer email: $payoneerEmail")
            hideLoaderDialog()
            Toast.makeText(requireContext(), "Enter valid Payoneer email", Toast.LENGTH_SHORT).show()
            return
        }

        Log.d(TAG, "Payoneer email validated successfully")

        // Get Firebase token
        getFirebaseToken { token ->
            if (token == null) {
                Log.e(TAG, "Failed to get Firebase token")
                hideLoaderDialog()
                Toast.makeText(requireContext(), "Authentication failed", Toast.LENGTH_SHORT).show()
                return@getFirebaseToken
            }
            Log.d(TAG, "Firebase token obtained successfully")

            // Prepare and send request
            val url = if (backendUrl.endsWith("/")) backendUrl + "api/withdraw" else backendUrl + "/api/withdraw"
            Log.d(TAG, "Withdraw URL constructed: $url")

            // Mirrors the PayPal request with the email fields swapped and paymentMethod set to
            // "payoneer".
            val request = WithdrawRequest(
                uid = uid,
                accountHolder = "",
                accountNumber = "",
                ifscCode = "",
                amount = amount,
                paymentMethod = "payoneer",
                currency = "USD",
                paypalEmail = null,
                payoneerEmail = payoneerEmail,
                originalBalance = balance,
                newBalance = balance - amount
            )
            Log.d(TAG, "Sending Payoneer Withdraw request")
            sendWithdrawRequestWithCoroutines(request, url, token)
        }
    }

    /**
     * The callback receives null in each failure case: no current user, a null token, or a failed
     * task. Each caller treats null as an authentication failure.
     */
    private fun getFirebaseToken(callback: (String?) -> Unit) {
        val currentUser = auth.currentUser
        if (currentUser == null) {
            Log.e(TAG, "No current user found for token")
            callback(null)
            return
        }

        Log.d(TAG, "Getting Firebase token for user: ${currentUser.uid}")

        // Passing true forces a refresh from the server instead of returning a cached token.
        currentUser.getIdToken(true).addOnSuccessListener { result ->
            if (!isAdded) return@addOnSuccessListener
            val token = result.token
            if (token != null) {
                Log.d(TAG, "Firebase token obtained successfully")
                callback(token)
            } else {
                Log.e(TAG, "Firebase token is null")
                callback(null)
            }
        }.addOnFailureListener { exception ->
            if (!isAdded) return@addOnFailureListener
            Log.e(TAG, "Failed to get Firebase token: ${exception.message}")
            callback(null)
        }
    }

    private fun sendWithdrawRequestWithCoroutines(request: WithdrawRequest, url: String, token: String) {
        // lifecycleScope belongs to the fragment, so the coroutine is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            try {
                // The blocking HTTP call runs on the IO dispatcher, and the code suspends here
                // until it finishes.
                val result = withContext(Dispatchers.IO) {
                    performWithdrawRequest(request, url, token)
                }

                // UI work is moved back to the main thread to hide the loader and show the result
                // Toast.
                withContext(Dispatchers.Main) {
                    hideLoaderDialog()
                    if (result.success) {
                        Log.d(TAG, "Withdraw request successful")
                        // The form is cleared only on success, so after a failure the user can
                        // correct the entries and submit again.
                        clearForm()
                        Toast.makeText(requireContext(),
                            "Withdraw Request Submitted Successfully. Your balance will be updated after admin approval.",
                            Toast.LENGTH_LONG).show()
                    } else {
                        Log.e(TAG, "Withdraw request failed: ${result.errorMessage}")
                        // The message comes from the status-code mapping in
                        // performWithdrawRequest, or from the network-error text.
                        Toast.makeText(requireContext(), result.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    hideLoaderDialog()
                    Log.e(TAG, "Error in withdraw request: ${e.message}", e)
                    Toast.makeText(requireContext(), "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private suspend fun performWithdrawRequest(
        request: WithdrawRequest,
        url: String,
        token: String
    ): ApiResult {
        // The work is wrapped in the IO context again, so the function is safe to call from any
        // dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Sending withdraw request to URL: $url")

                // A new client is built for each request, with 30-second connect, read and write
                // timeouts.
                val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()

                // Create JSON body using JSONObject
                val jsonBody = JSONObject().apply {
                    put("uid", request.uid)
                    put("accountHolder", request.accountHolder)
                    put("accountNumber", request.accountNumber)
                    put("ifscCode", request.ifscCode)
                    put("amount", request.amount)
                    put("paymentMethod", request.paymentMethod)
                    put("currency", request.currency)
                    // A null email adds no key, so the JSON contains paypalEmail only for PayPal
                    // and payoneerEmail only for Payoneer.
                    request.paypalEmail?.let { put("paypalEmail", it) }
                    request.payoneerEmail?.let { put("payoneerEmail", it) }
                    put("originalBalance", request.originalBalance)
                    put("newBalance", request.newBalance)
                }

                // The media type sets the body's content type. The explicit Content-Type header
                // below sends the same value.
                val body = jsonBody.toString().toRequestBody("application/json".toMediaType())

                val requestObj = Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer $token")
                    .build()

                // execute() blocks until the response arrives. The body is read fully into a
                // string before the response is closed.
                val response = client.newCall(requestObj).execute()
                val responseCode = response.code
                val responseBody = response.body?.string() ?: ""
                response.close()

                Log.d(TAG, "Withdraw API Response - Code: $responseCode, Body: $responseBody")

                // isSuccessful is true for any 2xx code. It reads the status code already
                // received, so it still works after close.
                if (response.isSuccessful) {
                    ApiResult(true, "Success")
                } else {
                    // Only listed codes get a specific message. For example, 422 falls through to
                    // "Failed with code 422".
                    val errorMessage = when (responseCode) {
                        400 -> "Invalid request data"
                        401 -> "Authentication failed. Please login again."
                        403 -> "Access denied"
                        404 -> "Server endpoint not found"
                        500 -> "Server error. Please try again later."
                        else -> "Failed with code $responseCode"
                    }
                    ApiResult(false, errorMessage)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Network error in withdraw request: ${e.message}", e)
                // A network failure or timeout becomes a failed result instead of an exception, so
                // the caller shows it as a Toast.
                ApiResult(false, "Network error: ${e.message}")
            }
        }
    }

    /**
     * Clears every input field, not just those of the current method.
     */
    private fun clearForm() {
        Log.d(TAG, "Clearing form fields")
        etAccountHolderName.text.clear()
        etBankAccountNumber.text.clear()
        etReEnterBankAccountNumber.text.clear()
        etIFSCCode.text.clear()
        etPayPalEmail.text.clear()
        etPayoneerEmail.text.clear()
        etEnterAmountBank.text.clear()

        // Reset to first option
        rbBankTransfer.isChecked = true
        rbINR.isChecked = true
    }
}
