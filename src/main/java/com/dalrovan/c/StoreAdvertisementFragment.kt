/*
 * Lets a signed-in user price and submit an advertising campaign for their store. When the view is
 * created, it reads the user's country and two balances once from the Realtime Database and picks
 * INR or USD from the country. It then loads the store's name, owner and description from a
 * backend whose base URL comes from Remote Config, falling back to the database's Stores node.
 * Text watchers recompute the total as daily budget times days, and the button is enabled only
 * when the matching balance covers it. Submitting runs validation, then a confirmation dialog,
 * then a JSON POST, and every async result re-checks isAdded on the UI thread before touching
 * views.
 */
package com.dalrovan.c

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

/**
 * The lateinit view and Firebase fields are set only in onViewCreated, so every method that reads
 * them depends on it having run first. The balances, store strings and selectedCurrency are shared
 * state: async callbacks write them, and calculateTotalAmount, validateAndCreateCampaign and
 * createCampaign read them.
 */
class StoreAdvertisementFragment : Fragment() {

    /**
     * One client instance serves both the store lookup GET and the campaign POST.
     */
    private val client = OkHttpClient()

    // Firebase
    private lateinit var auth: FirebaseAuth
    private lateinit var database: FirebaseDatabase
    /**
     * Points at users/<uid> and is assigned only after the login check, so it stays unset when no
     * user is signed in.
     */
    private lateinit var userRef: DatabaseReference
    /**
     * Assigned in initializeRemoteConfig, which onViewCreated calls only after the login check
     * passes.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig

    // Views
    private lateinit var tvStoreName: TextView
    private lateinit var tvOwnerName: TextView
    private lateinit var tvDescription: TextView
    private lateinit var etDailyBudget: EditText
    private lateinit var etDays: EditText
    private lateinit var tvTotalINR: TextView
    private lateinit var tvTotalUSD: TextView
    private lateinit var btnCreateCampaign: Button
    private lateinit var spinnerCurrency: Spinner
    private lateinit var currencyLayout: LinearLayout

    // User data
    private var currentUserUid = ""
    private var userCountry = ""
    /**
     * userEarning is the balance checked for INR totals and userDollarBalance the one checked for
     * every other currency. Both default to 0.0 when the database field is absent, and
     * createCampaign lowers them locally after a successful create.
     */
    private var userEarning = 0.0
    private var userDollarBalance = 0.0

    // Store data
    private var storeName = ""
    private var ownerName = ""
    private var description = ""

    // Currency
    private var selectedCurrency = "INR"

    // Listeners
    private var userDataListener: ValueEventListener? = null
    /**
     * Held in a field so onDestroyView can detach it from the Stores/<uid> reference.
     */
    private var storeDataListener: ValueEventListener? = null

    // Network call
    private var networkCall: Call? = null

    // TextWatchers
    private val budgetTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Recomputes the total after every edit of the daily budget field. The isAdded check skips
        // the work once the fragment is detached.
        override fun afterTextChanged(s: Editable?) {
            if (!isAdded) return
            calculateTotalAmount()
        }
    }

    /**
     * Mirrors the budget watcher so that a change to either field refreshes the total and the
     * button state.
     */
    private val daysTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (!isAdded) return
            calculateTotalAmount()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        // Passing false leaves attaching the inflated layout to the fragment manager.
        return inflater.inflate(R.layout.store_advertisement, container, false)
    }

    /**
     * The order matters. Views come first so later steps can touch them, and Firebase must be set
     * up before the uid check. userRef and Remote Config are set only past the early return, and
     * loadUserData runs last because its callback chains into setupCurrencySpinner and
     * fetchStoreData, which use remoteConfig.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views
        initializeViews(view)

        // Initialize Firebase
        initializeFirebase()

        // Check authentication
        if (currentUserUid.isEmpty()) {
            // An empty uid means no signed-in user. The return keeps userRef, Remote Config and
            // the listeners from being set up.
            showErrorAndExit("Please login first")
            return
        }

        userRef = database.getReference("users").child(currentUserUid)

        // Initialize Remote Config
        initializeRemoteConfig()

        // Setup listeners
        etDailyBudget.addTextChangedListener(budgetTextWatcher)
        etDays.addTextChangedListener(daysTextWatcher)
        btnCreateCampaign.setOnClickListener { validateAndCreateCampaign() }

        // Load data
        loadUserData()
    }

    private fun initializeViews(view: android.view.View) {
        tvStoreName = view.findViewById(R.id.tvStoreName)
        tvOwnerName = view.findViewById(R.id.tvOwnerName)
        tvDescription = view.findViewById(R.id.tvDescription)
        etDailyBudget = view.findViewById(R.id.etDailyBudget)
        etDays = view.findViewById(R.id.etDays)
        tvTotalINR = view.findViewById(R.id.tvTotalINR)
        tvTotalUSD = view.findViewById(R.id.tvTotalUSD)
        btnCreateCampaign = view.findViewById(R.id.btnCreateCampaign)
        spinnerCurrency = view.findViewById(R.id.spinnerCurrency)
        currencyLayout = view.findViewById(R.id.currencyLayout)
    }

    private fun initializeFirebase() {
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        // Falls back to an empty string when there is no current user; onViewCreated treats that
        // emptiness as "not logged in".
        currentUserUid = auth.currentUser?.uid ?: ""
    }

    private fun initializeRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        // With a 3600-second minimum fetch interval, fetchAndActivate calls within an hour are
        // served from cached values. The settings are applied asynchronously and are not awaited
        // here.
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    private fun showErrorAndExit(message: String) {
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
        // requireActivity throws IllegalStateException if the fragment is no longer attached, so
        // this relies on being called while it is still added.
        requireActivity().runOnUiThread {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Reads users/<uid> once. On success the currency is set from the country before the store
     * loads. On failure the currency is forced to USD and the selector hidden, but the store still
     * loads, so the store card fills in either way.
     */
    private fun loadUserData() {
        if (!isAdded || context == null) return

        userDataListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!isAdded || activity == null) return

                // Missing fields fall back to defaults. An absent country becomes "", which
                // setupCurrencySpinner treats as non-Indian, so USD is used. Absent balances
                // become 0.0, so any valid total exceeds them and the button stays disabled.
                userCountry = snapshot.child("country").getValue(String::class.java) ?: ""
                userEarning = snapshot.child("earning").getValue(Double::class.java) ?: 0.0
                userDollarBalance = snapshot.child("dollarBalance").getValue(Double::class.java) ?: 0.0

                println("DEBUG: User country from Firebase = '$userCountry'")
                println("DEBUG: User earning = $userEarning")
                println("DEBUG: User dollar balance = $userDollarBalance")

                activity?.runOnUiThread {
                    // Checked again inside the posted block because it can run after the fragment
                    // has been removed.
                    if (!isAdded) return@runOnUiThread
                    setupCurrencySpinner()
                    fetchStoreData()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                if (!isAdded || activity == null) return

                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    view?.let {
                        Snackbar.make(it, "Failed to load user data", Snackbar.LENGTH_LONG).show()
                    }
                    // With both balances at 0.0, any total that meets the minimum is larger than
                    // the balance, so campaign creation stays blocked.
                    userEarning = 0.0
                    userDollarBalance = 0.0
                    selectedCurrency = "USD"
                    currencyLayout.visibility = android.view.View.GONE
                    fetchStoreData()
                }
            }
        }
        // The listener is kept in its field so onDestroyView can remove it.
        userRef.addListenerForSingleValueEvent(userDataListener!!)
    }

    private fun setupCurrencySpinner() {
        if (!isAdded || context == null) return

        // The checks are case-insensitive. The final contains clause also accepts longer values
        // such as "Republic of India", so any country string holding "india" counts.
        val isIndianUser = userCountry.equals("india", true) ||
                userCountry.equals("ind", true) ||
                userCountry.equals("in", true) ||
                userCountry.equals("भारत", true) ||
                userCountry.contains("india", true)

        println("DEBUG: Is Indian user = $isIndianUser")

        // Indian users get a selector filled from currency_array, with INR as the start value.
        // Everyone else gets USD with the selector hidden.
        if (isIndianUser) {
            currencyLayout.visibility = android.view.View.VISIBLE

            val adapter = ArrayAdapter.createFromResource(
                requireContext(),
                R.array.currency_array,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerCurrency.adapter = adapter

            // Each selection overwrites selectedCurrency with the item's text and recomputes the
            // total, so the display, the minimum budget and the balance used all follow the chosen
            // currency.
            spinnerCurrency.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: android.widget.AdapterView<*>, view: android.view.View?, position: Int, id: Long) {
                    if (!isAdded) return
                    selectedCurrency = parent.getItemAtPosition(position).toString()
                    println("DEBUG: Selected currency = $selectedCurrency")
                    calculateTotalAmount()
                }

                override fun onNothingSelected(parent: android.widget.AdapterView<*>) {}
            }

            // The code sets index 0 and "INR" separately rather than reading item 0, so they agree
            // only when the array's first entry is "INR".
            spinnerCurrency.setSelection(0)
            selectedCurrency = "INR"
        } else {
            currencyLayout.visibility = android.view.View.GONE
            selectedCurrency = "USD"
        }
    }

    /**
     * Fetches Remote Config. If the fetch fails or backend_url is empty, the store is read from
     * the database instead. Otherwise the code GETs
     * <backend_url>/api/store/advertisement/store/<uid>; for uid "abc" the path ends in
     * /store/abc.
     */
    private fun fetchStoreData() {
        if (!isAdded || activity == null) return

        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            activity?.runOnUiThread {
                if (!isAdded) return@runOnUiThread

                if (!task.isSuccessful) {
                    loadStoreFromFirebase()
                    return@runOnUiThread
                }

                val backendUrl = remoteConfig.getString("backend_url")
                if (backendUrl.isEmpty()) {
                    loadStoreFromFirebase()
                    return@runOnUiThread
                }

                val url = "$backendUrl/api/store/advertisement/store/$currentUserUid"
                val request = Request.Builder().url(url).build()

                networkCall = client.newCall(request)
                networkCall?.enqueue(object : Callback {
                    // A failed call, including one cancelled by createCampaign or onDestroyView,
                    // lands here and falls back to the database read if the fragment is still
                    // added.
                    override fun onFailure(call: Call, e: IOException) {
                        activity?.runOnUiThread {
                            if (!isAdded) return@runOnUiThread
                            loadStoreFromFirebase()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val storeJson = try {
                            // The body is read and the response closed on OkHttp's thread before
                            // posting to the UI. A non-2xx status yields null, and a missing body
                            // yields "{}".
                            response.use { if (it.isSuccessful) it.body?.string() ?: "{}" else null }
                        } catch (e: IOException) {
                            null
                        }
                        activity?.runOnUiThread {
                            if (!isAdded) return@runOnUiThread

                            if (storeJson != null) {
                                try {
                                    // "{}" parses to an empty object, so all three fields take the
                                    // placeholder defaults. An empty or malformed body throws
                                    // JSONException, which sends the code to the database
                                    // fallback.
                                    val obj = JSONObject(storeJson)
                                    storeName = obj.optString("storeName", "Store Name")
                                    ownerName = obj.optString("ownerName", "Owner")
                                    description = obj.optString("description", "Description")

                                    tvStoreName.text = storeName
                                    tvOwnerName.text = "Owner: $ownerName"
                                    tvDescription.text = description
                                } catch (e: Exception) {
                                    loadStoreFromFirebase()
                                }
                            } else {
                                loadStoreFromFirebase()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Reads Stores/<uid> once and replaces missing children with placeholders. On cancel only the
     * views get fixed text; storeName, ownerName and description keep their earlier values ("" if
     * never loaded), and those are what createCampaign sends.
     */
    private fun loadStoreFromFirebase() {
        if (!isAdded || activity == null) return

        val db = database.getReference("Stores").child(currentUserUid)
        storeDataListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!isAdded || activity == null) return

                storeName = snapshot.child("storeName").getValue(String::class.java) ?: "Store Name"
                ownerName = snapshot.child("ownerName").getValue(String::class.java) ?: "Owner"
                description = snapshot.child("description").getValue(String::class.java) ?: "Description"

                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    tvStoreName.text = storeName
                    tvOwnerName.text = "Owner: $ownerName"
                    tvDescription.text = description
                }
            }

            override fun onCancelled(error: DatabaseError) {
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    tvStoreName.text = "Store Name"
                    tvOwnerName.text = "Owner: Unknown"
                    tvDescription.text = "No description available"
                }
            }
        }
        db.addListenerForSingleValueEvent(storeDataListener!!)
    }

    /**
     * An empty field or a value below the minimum shows a zero total and disables the button.
     * Otherwise the total is daily budget times days, and the button is enabled only if the
     * balance for the selected currency is at least that amount.
     */
    private fun calculateTotalAmount() {
        if (!isAdded || context == null) return

        val dailyBudgetStr = etDailyBudget.text.toString()
        val daysStr = etDays.text.toString()

        if (dailyBudgetStr.isEmpty() || daysStr.isEmpty()) {
            btnCreateCampaign.isEnabled = false
            if (selectedCurrency == "INR") {
                tvTotalINR.text = "Total: ₹0.00"
                tvTotalINR.visibility = android.view.View.VISIBLE
                tvTotalUSD.visibility = android.view.View.GONE
            } else {
                tvTotalUSD.text = "Total: $0.00"
                tvTotalINR.visibility = android.view.View.GONE
                tvTotalUSD.visibility = android.view.View.VISIBLE
            }
            return
        }

        // Unparseable input such as "." becomes 0.0 for the budget, and "abc" becomes 0 for the
        // days, so both fall into the below-minimum branch.
        val dailyBudget = dailyBudgetStr.toDoubleOrNull() ?: 0.0
        val days = daysStr.toIntOrNull() ?: 0

        // The minimum daily budget is 10.0 for INR and 0.15 for anything else.
        val minBudget = if (selectedCurrency == "INR") 10.0 else 0.15
        if (dailyBudget < minBudget || days < 1) {
            btnCreateCampaign.isEnabled = false
            if (selectedCurrency == "INR") {
                tvTotalINR.text = "Total: ₹0.00"
                tvTotalINR.visibility = android.view.View.VISIBLE
                tvTotalUSD.visibility = android.view.View.GONE
            } else {
                tvTotalUSD.text = "Total: $0.00"
                tvTotalINR.visibility = android.view.View.GONE
                tvTotalUSD.visibility = android.view.View.VISIBLE
            }
            return
        }

        // The comparison uses the unrounded product; two-decimal formatting applies only to the
        // displayed text.
        val totalAmount = dailyBudget * days

        if (selectedCurrency == "INR") {
            tvTotalINR.text = "Total: ₹%.2f".format(totalAmount)
            tvTotalUSD.visibility = android.view.View.GONE
            tvTotalINR.visibility = android.view.View.VISIBLE
        } else {
            tvTotalUSD.text = "Total: $%.2f".format(totalAmount)
            tvTotalINR.visibility = android.view.View.GONE
            tvTotalUSD.visibility = android.view.View.VISIBLE
        }

        val userBalance = if (selectedCurrency == "INR") userEarning else userDollarBalance
        btnCreateCampaign.isEnabled = userBalance >= totalAmount

        // The visible total line is overwritten with the shortfall. Example: INR, 50 × 3 = 150
        // against earning 120 shows "Insufficient balance (Need: ₹150.00, Have: ₹120.00)".
        if (!btnCreateCampaign.isEnabled) {
            val balanceStr = if (selectedCurrency == "INR") "₹%.2f".format(userBalance) else "$%.2f".format(userBalance)
            val totalStr = if (selectedCurrency == "INR") "₹%.2f".format(totalAmount) else "$%.2f".format(totalAmount)
            if (selectedCurrency == "INR") {
                tvTotalINR.text = "Insufficient balance (Need: $totalStr, Have: $balanceStr)"
            } else {
                tvTotalUSD.text = "Insufficient balance (Need: $totalStr, Have: $balanceStr)"
            }
        }
    }

    /**
     * Reads the fields again and repeats the minimum-budget, minimum-days and balance checks. Each
     * failure shows a message and stops before the dialog; for example, USD with 0.10 shows
     * "Minimum daily budget is $0.15".
     */
    private fun validateAndCreateCampaign() {
        if (!isAdded || context == null) return

        val dailyBudget = etDailyBudget.text.toString().toDoubleOrNull() ?: 0.0
        val days = etDays.text.toString().toIntOrNull() ?: 0

        val minBudget = if (selectedCurrency == "INR") 10.0 else 0.15
        if (dailyBudget < minBudget) {
            val minBudgetMsg = if (selectedCurrency == "INR") "₹10" else "$0.15"
            Toast.makeText(requireContext(), "Minimum daily budget is $minBudgetMsg", Toast.LENGTH_SHORT).show()
            return
        }

        if (days < 1) {
            Toast.makeText(requireContext(), "Minimum 1 day required", Toast.LENGTH_SHORT).show()
            return
        }

        val totalAmount = dailyBudget * days
        val userBalance = if (selectedCurrency == "INR") userEarning else userDollarBalance

        if (userBalance < totalAmount) {
            val balanceStr = if (selectedCurrency == "INR") "₹%.2f".format(userBalance) else "$%.2f".format(userBalance)
            val totalStr = if (selectedCurrency == "INR") "₹%.2f".format(totalAmount) else "$%.2f".format(totalAmount)
            view?.let {
                Snackbar.make(it, "Insufficient balance. Required: $totalStr, Available: $balanceStr", Snackbar.LENGTH_LONG).show()
            }
            return
        }

        showConfirmationDialog(dailyBudget, days, totalAmount)
    }

    /**
     * Builds a summary using the currency symbol. Only OK proceeds, and only while the fragment is
     * still added; Cancel passes a null listener, so it just dismisses the dialog.
     */
    private fun showConfirmationDialog(dailyBudget: Double, days: Int, totalAmount: Double) {
        if (!isAdded || context == null) return

        val currencySymbol = if (selectedCurrency == "INR") "₹" else "$"
        val totalAmountStr = if (selectedCurrency == "INR") "₹" + "%.2f".format(totalAmount) else "$" + "%.2f".format(totalAmount)

        // trimIndent removes the common leading whitespace of the raw string so the dialog text
        // starts flush left.
        val message = """
            You are about to create a campaign with:
            
            Store: $storeName
            Daily Budget: $currencySymbol${"%.2f".format(dailyBudget)}
            Duration: $days days
            Total Amount: $totalAmountStr
            
            Important Notes:
            • Once created, you cannot stop the campaign midway
            • No refunds will be issued after creation
            • Campaign will run continuously for $days days
            • Make sure all details are correct
            
            Do you want to proceed?
        """.trimIndent()

        AlertDialog.Builder(requireContext())
            .setTitle("Confirm Campaign Creation")
            .setMessage(message)
            .setPositiveButton("OK") { _, _ ->
                if (isAdded) {
                    createCampaign(dailyBudget, days, totalAmount)
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Fetches Remote Config again, which is served from cache within the fetch interval. Fetch
     * failure and an empty backend_url each show their own message and send nothing. Otherwise the
     * code POSTs a JSON body with the user id, store fields, amounts, selectedCurrency and
     * sponsored=true.
     */
    private fun createCampaign(dailyBudget: Double, days: Int, totalAmount: Double) {
        if (!isAdded || activity == null) return

        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            activity?.runOnUiThread {
                if (!isAdded) return@runOnUiThread

                if (!task.isSuccessful) {
                    view?.let {
                        Snackbar.make(it, "Failed to load configuration", Snackbar.LENGTH_LONG).show()
                    }
                    return@runOnUiThread
                }

                val backendUrl = remoteConfig.getString("backend_url")
                if (backendUrl.isEmpty()) {
                    view?.let {
                        Snackbar.make(it, "Backend not configured", Snackbar.LENGTH_LONG).show()
                    }
                    return@runOnUiThread
                }

                val url = "$backendUrl/api/store/advertisement/create-campaign"
                val json = JSONObject()
                json.put("userId", currentUserUid)
                json.put("storeName", storeName)
                json.put("ownerName", ownerName)
                json.put("description", description)
                json.put("dailyBudget", dailyBudget)
                json.put("days", days)
                json.put("totalAmount", totalAmount)
                json.put("currency", selectedCurrency)
                json.put("sponsored", true)

                val body = json.toString().toRequestBody("application/json".toMediaType())
                val request = Request.Builder()
                    .url(url)
                    .post(body)
                    .build()

                // Cancels any outstanding store lookup or earlier create request. OkHttp reports
                // the cancelled call through its onFailure, so a cancelled store lookup falls back
                // to the database read.
                networkCall?.cancel()
                networkCall = client.newCall(request)
                networkCall?.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        activity?.runOnUiThread {
                            if (!isAdded) return@runOnUiThread
                            view?.let {
                                Snackbar.make(it, "Network error. Please try again.", Snackbar.LENGTH_LONG).show()
                            }
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val responseBody = try {
                            // As in fetchStoreData, the body is consumed and closed off the UI
                            // thread. A non-2xx status yields null, and a missing body yields
                            // "{}".
                            response.use { if (it.isSuccessful) it.body?.string() ?: "{}" else null }
                        } catch (e: IOException) {
                            null
                        }
                        activity?.runOnUiThread {
                            if (!isAdded) return@runOnUiThread

                            try {
                                // A create counts only with a 2xx status and "success": true in
                                // the JSON. A body of "{}" gives success false and an empty
                                // message, which leads to the final else and an empty Toast.
                                if (response.isSuccessful) {
                                    // Null here only follows an IOException while reading the
                                    // body. Throwing sends it to the catch, which shows "Error
                                    // processing response".
                                    val responseStr = responseBody ?: throw IOException("Empty response")
                                    val responseJson = JSONObject(responseStr)
                                    val success = responseJson.optBoolean("success", false)
                                    val messageStr = responseJson.optString("message", "")

                                    if (success) {
                                        Toast.makeText(requireContext(), "Campaign created successfully!", Toast.LENGTH_SHORT).show()
                                        // Clearing the fields fires both text watchers, which also
                                        // recompute a zero total and disable the button before the
                                        // explicit updates below.
                                        etDailyBudget.text.clear()
                                        etDays.text.clear()
                                        btnCreateCampaign.isEnabled = false
                                        if (selectedCurrency == "INR") {
                                            tvTotalINR.text = "Total: ₹0.00"
                                            tvTotalUSD.visibility = android.view.View.GONE
                                        } else {
                                            tvTotalUSD.text = "Total: $0.00"
                                            tvTotalINR.visibility = android.view.View.GONE
                                        }
                                        if (selectedCurrency == "INR") {
                                            // Lowers only the in-memory balance, so later totals
                                            // in this view are checked against the reduced amount
                                            // without re-reading the database.
                                            userEarning -= totalAmount
                                        } else {
                                            userDollarBalance -= totalAmount
                                        }
                                    } else if (messageStr.contains("insufficient", true)) {
                                        view?.let { Snackbar.make(it, "Insufficient balance", Snackbar.LENGTH_LONG).show() }
                                    } else {
                                        Toast.makeText(requireContext(), messageStr, Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    view?.let { Snackbar.make(it, "Failed to create campaign", Snackbar.LENGTH_LONG).show() }
                                }
                            } catch (e: Exception) {
                                view?.let { Snackbar.make(it, "Error processing response", Snackbar.LENGTH_LONG).show() }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Cancels the pending request and detaches both database listeners before the view is
     * destroyed. The store listener is removed from a newly built Stores/<uid> reference, which
     * points at the same path it was added to.
     */
    override fun onDestroyView() {
        networkCall?.cancel()
        networkCall = null
        userDataListener?.let { userRef.removeEventListener(it) }
        storeDataListener?.let {
            database.getReference("Stores").child(currentUserUid).removeEventListener(it)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancels again as the fragment itself is destroyed; cancelling a call that has already
        // finished or been cancelled has no further effect.
        networkCall?.cancel()
        super.onDestroy()
    }
}
