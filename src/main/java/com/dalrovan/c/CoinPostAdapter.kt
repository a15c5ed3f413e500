/*
 * Shows coin trade orders as RecyclerView rows and lets the signed-in user accept one through a
 * server call. Each row's bind fills the views and wires the accept button to a confirmation
 * dialog. Confirming runs handleTradeAction, which checks login and ownership, shows a blocking
 * progress dialog and fetches a Firebase ID token. processTrade then POSTs the order to a backend
 * URL read from Remote Config. The response is handled on the UI thread through the Activity,
 * ending in an error or success dialog; success also calls onAccept. The posts list is the only
 * row data and is swapped wholesale by updateList.
 */
package com.dalrovan.c

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

/**
 * onAccept runs only after the server answers with success true, and receives the accepted post.
 * The context is used to build dialogs and to reach the UI thread, so it needs to be an Activity
 * for network results to show.
 */
class CoinPostAdapter(
    private val context: Context,
    private var posts: List<CoinPost>,
    private val onAccept: (CoinPost) -> Unit
) : RecyclerView.Adapter<CoinPostAdapter.CoinViewHolder>() {

    /**
     * auth supplies the current user and ID token; remoteConfig supplies the backend_url value.
     */
    private val auth = FirebaseAuth.getInstance()
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private val TAG = "CoinPostAdapter"

    /**
     * Replaces the list reference and redraws every row, with no diffing.
     */
    fun updateList(newList: List<CoinPost>) {
        posts = newList
        notifyDataSetChanged()
    }

    /**
     * Inner, so bind can reach the adapter's context and showConfirmationDialog.
     */
    inner class CoinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val username: TextView = itemView.findViewById(R.id.tvUsername)
        val uid: TextView = itemView.findViewById(R.id.tvUserId)
        val type: TextView = itemView.findViewById(R.id.tvType)
        val price: TextView = itemView.findViewById(R.id.tvPrice)
        val acceptButton: Button = itemView.findViewById(R.id.btnAccept)
        val action: TextView = itemView.findViewById(R.id.tvAction)
        val time: TextView = itemView.findViewById(R.id.tvTime)
        val status: TextView = itemView.findViewById(R.id.tvStatus)
        val acceptedBy: TextView = itemView.findViewById(R.id.tvAcceptedBy)
        val currencyBadge: TextView = itemView.findViewById(R.id.tvCurrencyBadge)

        fun bind(post: CoinPost) {
            username.text = "Name: ${post.username}"
            uid.text = "ID: ${post.customUid}"

            // Any currency other than "USD" gets the rupee sign, so "EUR" would show as ₹.
            val currencySymbol = if (post.currency == "USD") "$" else "₹"
            type.text = "Amount: $currencySymbol${post.amount}"
            price.text = "Coins: ${post.coinQty}"

            action.text = "Type: ${post.type.uppercase()}"
            time.text = "Time: ${post.formattedDate}"
            status.text = "Status: ${post.status.uppercase()}"

            // Currency badge
            currencyBadge.text = post.currency
            // The badge colour follows the same USD-or-else rule as the symbol.
            val badgeColor = if (post.currency == "USD") {
                ContextCompat.getColor(context, R.color.usd_blue)
            } else {
                ContextCompat.getColor(context, R.color.inr_green)
            }
            currencyBadge.setBackgroundColor(badgeColor)

            // Handle trade completion display
            if (post.status == "complete") {
                // Rows are recycled, so both branches set both visibilities explicitly; otherwise
                // a row reused after a completed order would keep its button hidden.
                acceptButton.visibility = View.GONE
                acceptedBy.visibility = View.VISIBLE
                // acceptedByUsername defaults to "", so a completed order without it shows no
                // name.
                acceptedBy.text = "Accepted by: ${post.acceptedByUsername}"
            } else {
                acceptButton.visibility = View.VISIBLE
                acceptedBy.visibility = View.GONE

                // Handle accept button click with confirmation
                acceptButton.setOnClickListener {
                    showConfirmationDialog(post)
                }

                // Set button text based on trade type
                acceptButton.text = when (post.type) {
                    "buy" -> "SELL Coins"
                    "sell" -> "BUY Coins"
                    else -> "ACCEPT Trade"
                }
            }

            // Background color for different order types
            itemView.setBackgroundColor(
                when (post.type) {
                    "buy" -> ContextCompat.getColor(context, R.color.buy_order_background)
                    "sell" -> ContextCompat.getColor(context, R.color.sell_order_background)
                    else -> ContextCompat.getColor(context, R.color.default_order_background)
                }
            )
        }
    }

    // Confirmation Dialog before processing trade
    private fun showConfirmationDialog(post: CoinPost) {
        // Unlike bind, the dialog formats amount to two decimals, so 12.5 is shown as 12.50.
        val currencySymbol = if (post.currency == "USD") "$" else "₹"
        val message = """
            Trade Details:
            
            User: ${post.username}
            Action: ${post.type.uppercase()} ${post.coinQty} coins
            Total Amount: $currencySymbol${String.format("%.2f", post.amount)}
            Currency: ${post.currency}
            
            You will ${if (post.type == "buy") "SELL" else "BUY"} ${post.coinQty} coins
            for $currencySymbol${String.format("%.2f", post.amount)}
            
            Confirm this trade?
        """.trimIndent()

        // Only CONFIRM leads on to handleTradeAction; CANCEL just closes the dialog.
        AlertDialog.Builder(context)
            .setTitle("Confirm Trade")
            .setMessage(message)
            .setPositiveButton("CONFIRM") { _, _ ->
                handleTradeAction(post)
            }
            .setNegativeButton("CANCEL", null)
            .show()
    }

    // Trade action with loading and error handling
    private fun handleTradeAction(post: CoinPost) {
        // With no signed-in user, nothing is sent and no progress dialog is shown.
        val currentUser = auth.currentUser ?: run {
            showToast("Please login first")
            return
        }

        // Don't allow accepting own orders
        if (currentUser.uid == post.userId) {
            showErrorPopup("You cannot accept your own trade order")
            return
        }

        // Not cancelable, so the user can't act again while the trade runs; each token listener
        // and each network callback dismisses it.
        val progress = ProgressDialog(context).apply {
            setMessage("Processing trade...")
            setCancelable(false)
            show()
        }

        // Get authentication token
        currentUser.getIdToken(false)
            .addOnSuccessListener { tokenResult ->
                val authToken = tokenResult.token
                if (authToken != null) {
                    processTrade(post, currentUser.uid, authToken, progress)
                } else {
                    progress.dismiss()
                    showToast("Authentication failed")
                }
            }
            .addOnFailureListener { exception ->
                progress.dismiss()
                showToast("Authentication error: ${exception.message}")
                Log.e(TAG, "Token error", exception)
            }
    }

    // Process trade with OkHttp
    private fun processTrade(post: CoinPost, currentUid: String, authToken: String, progress: ProgressDialog) {
        // Get backend URL from Remote Config
        val backendUrl = remoteConfig.getString("backend_url")
        // The path is appended to the config value as is, so backend_url should hold the base
        // address with no trailing slash.
        val tradeAcceptUrl = "$backendUrl/api/tradeOrders/accept"

        Log.d(TAG, "Making trade accept request to: $tradeAcceptUrl")

        // A new client with 30-second connect and read timeouts is built for each trade.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        // The server gets the accepting user, the order and the order's owner.
        val jsonBody = JSONObject().apply {
            put("currentUserId", currentUid)
            put("orderId", post.orderId)
            put("orderOwnerId", post.userId)
        }

        val requestBody = jsonBody.toString().toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url(tradeAcceptUrl)
            .header("Authorization", "Bearer $authToken")
            .header("Content-Type", "application/json")
            .post(requestBody)
            .build()

        // enqueue runs the call off the main thread; both callbacks move back to it through
        // runOnUiThread before touching dialogs.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                (context as? Activity)?.runOnUiThread {
                    progress.dismiss()
                    showErrorPopup("Network error: ${e.message}")
                    Log.e(TAG, "Network error", e)
                }
            }

            // Handles any HTTP status; only transport failures go to onFailure.
            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once. It is read here, on the network thread, and
                // reused by every branch below.
                val bodyResult = runCatching { response.body?.string() }
                (context as? Activity)?.runOnUiThread {
                    progress.dismiss()
                    try {
                        // getOrThrow rethrows a body-read failure into the catch below, which
                        // shows the generic processing error.
                        val responseData = bodyResult.getOrThrow()
                        Log.d(TAG, "Trade accept response: ${response.code} - $responseData")

                        when {
                            // 400 is checked first and reads the body's "error" field, defaulting
                            // to "Insufficient balance"; a body that is not JSON gives "Invalid
                            // trade request". For example, {"error":"Order taken"} shows "Trade
                            // Failed: Order taken".
                            response.code == 400 -> {
                                val errorMessage = try {
                                    val errorJson = JSONObject(responseData ?: "{}")
                                    errorJson.optString("error", "Insufficient balance")
                                } catch (_: Exception) {
                                    "Invalid trade request"
                                }
                                showErrorPopup("Trade Failed: $errorMessage")
                            }
                            // A 2xx status is not enough: the body's success flag must be true,
                            // and a missing flag counts as false.
                            response.isSuccessful -> {
                                val result = JSONObject(responseData ?: "{}")
                                val success = result.optBoolean("success", false)

                                if (success) {
                                    // The currency for the success text comes from the response,
                                    // defaulting to INR, not from the post.
                                    val currency = result.optString("currency", "INR")
                                    val currencySymbol = if (currency == "USD") "$" else "₹"
                                    showSuccessDialog("Trade completed successfully!\n\nYou ${if (post.type == "buy") "sold" else "bought"} ${post.coinQty} coins for $currencySymbol${post.amount}")
                                    // Called after the success dialog is shown, so the caller can
                                    // refresh the list beneath it.
                                    onAccept(post)
                                } else {
                                    val error = result.optString("error", "Unknown error")
                                    showErrorPopup("Trade failed: $error")
                                }
                            }
                            else -> {
                                // Any other status, such as 500, shows its code and reason phrase.
                                showErrorPopup("Error: ${response.code} - ${response.message}")
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Response parse error", e)
                        showErrorPopup("Error processing response")
                    } finally {
                        // Runs after every branch, including parse errors, so the response is
                        // always released once handled on the UI thread.
                        response.close()
                    }
                }
            }
        })
    }

    // Error popup
    private fun showErrorPopup(message: String) {
        // Shared by ownership, network, server and parse failures, so every failure carries the
        // "Trade Failed" title.
        AlertDialog.Builder(context)
            .setTitle("Trade Failed")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .create()
            .show()
    }

    // Success dialog
    private fun showSuccessDialog(message: String) {
        AlertDialog.Builder(context)
            .setTitle("Success")
            .setMessage(message)
            .setPositiveButton("OK") { _, _ -> }
            .show()
    }

    /**
     * Used for login and token problems, which need no dialog.
     */
    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_coin_trade_now, parent, false)
        return CoinViewHolder(view)
    }

    override fun onBindViewHolder(holder: CoinViewHolder, position: Int) {
        holder.bind(posts[position])
    }

    override fun getItemCount() = posts.size
}
