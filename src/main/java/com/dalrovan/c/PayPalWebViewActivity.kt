/*
 * Shows a PayPal checkout page in a WebView and returns the payment outcome to the calling
 * activity through setResult. The caller passes the checkout URL and an order id as extras.
 * Navigation callbacks sort each URL into one of four kinds: an approved return with token and
 * PayerID, which triggers a backend capture POST; a final success page; an error or cancel page;
 * or an ordinary page. The isPaymentCompleted flag makes success one-way, and a single loader
 * dialog is replaced or dismissed as pages start, finish or fail.
 */
package com.dalrovan.c

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

class PayPalWebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView
    /**
     * Copied from the order_id extra and empty if it is absent; it appears only in the success
     * result, e.g. "A12" gives payment_id "paypal_A12".
     */
    private var orderId: String = ""
    /**
     * One-way latch set by handlePaymentSuccess; once it is true, the error handler does nothing
     * and page starts no longer show the loader.
     */
    private var isPaymentCompleted = false
    /**
     * The only loader dialog; showLoaderDialog dismisses it before creating a new one, so at most
     * one is on screen.
     */
    private var progressDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paypal_webview)

        val paypalUrl = intent.getStringExtra("paypal_url")
        // Without a URL there is nothing to load, so the activity finishes before webView is
        // assigned; onDestroy checks isInitialized for this case.
        if (paypalUrl == null) {
            Toast.makeText(this, "Invalid PayPal URL", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        orderId = intent.getStringExtra("order_id") ?: ""
        webView = findViewById(R.id.webView)

        setupWebView()

        Log.d("PAYPAL_WEBVIEW", "Loading PayPal URL: $paypalUrl")
        showLoaderDialog("Opening PayPal...")
        webView.loadUrl(paypalUrl)
    }

    private fun setupWebView() {
        val webSettings: WebSettings = webView.settings

        // Essential settings for PayPal
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.setSupportZoom(true)

        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true
        // With multiple windows unsupported, links that ask for a new window load in this same
        // WebView, so they still reach the client below.
        webSettings.setSupportMultipleWindows(false)

        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (url.isNullOrEmpty()) return
                Log.d("PAYPAL_WEBVIEW", "Page started: $url")

                // The error check runs here too because the initial loadUrl does not pass through
                // shouldOverrideUrlLoading, but its page start is still reported.
                if (isErrorUrl(url)) {
                    handlePaymentErrorFromUrl(url)
                    return
                }

                if (!isPaymentCompleted) {
                    showLoaderDialog("Loading PayPal...")
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!url.isNullOrEmpty()) {
                    Log.d("PAYPAL_WEBVIEW", "Page finished: $url")
                    checkFinalPageStatus(url)
                }
                hideLoaderDialog()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only failures of the main page are reported; failed sub-resources are ignored,
                // and the activity stays open so the user can retry.
                if (request?.isForMainFrame != true) return
                hideLoaderDialog()
                Log.e("PAYPAL_WEBVIEW", "WebView Error: ${error?.description}")
                Toast.makeText(this@PayPalWebViewActivity, "Internet error. Try again.", Toast.LENGTH_SHORT).show()
            }

            // Returning true stops the WebView from loading the URL because this code has handled
            // it; false lets it load normally.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url.isNullOrEmpty()) return false
                Log.d("PAYPAL_WEBVIEW", "URL Loading: $url")

                // Priority 1: approved return URL carrying token and PayerID, capture it manually
                if (url.contains("payment-success") && url.contains("token=") && url.contains("PayerID=")) {
                    Log.d("PAYPAL_WEBVIEW", "\uD83C\uDFAF CAPTURE URL DETECTED: $url")
                    handleCapturePayment(url)
                    return true
                }

                // Success and error URL checks
                if (isFinalSuccessUrl(url)) {
                    Log.d("PAYPAL_WEBVIEW", "SUCCESS URL DETECTED: $url")
                    handlePaymentSuccess()
                    return true
                }

                if (isErrorUrl(url)) {
                    Log.d("PAYPAL_WEBVIEW", "ERROR URL DETECTED: $url")
                    handlePaymentErrorFromUrl(url)
                    return true
                }

                return false
            }
        }
    }

    // Reads token and PayerID from the return URL and captures the order manually
    private fun handleCapturePayment(captureUrl: String) {
        Log.d("PAYPAL_CAPTURE", "\uD83D\uDD04 Starting manual capture process...")

        // For the example return these give "EC1" and "P9"; the token is then sent to the backend
        // under the key orderId.
        val token = extractParameter(captureUrl, "token")
        val payerId = extractParameter(captureUrl, "PayerID")

        // Both values must be non-empty; otherwise the flow ends as an error with RESULT_CANCELED.
        if (!token.isNullOrEmpty() && !payerId.isNullOrEmpty()) {
            showLoaderDialog("Capturing payment...")

            // Backend ko call karein manual capture ke liye
            captureOrderOnBackend(token, payerId)
        } else {
            Log.e("PAYPAL_CAPTURE", "\u274C Missing token or PayerID")
            handlePaymentError("Payment verification failed")
        }
    }

    private fun extractParameter(url: String, paramName: String): String? {
        try {
            // Takes the text after the first "name=" and up to the next "&", without URL decoding.
            // If the name is absent, the split has one element, index 1 throws, and null is
            // returned. The match is plain text, so "token=" also matches inside "xtoken=".
            return url.split("$paramName=")[1].split("&")[0]
        } catch (e: Exception) {
            return null
        }
    }

    // Backend par manual capture call
    private fun captureOrderOnBackend(orderId: String, payerId: String) {
        val queue = Volley.newRequestQueue(this)
        val json = JSONObject().apply {
            put("orderId", orderId)
            put("payerId", payerId)
        }

        // Backend endpoint that captures the approved order
        val url = FirebaseRemoteConfig.getInstance().getString("backend_url") + "/api/paypal/captureOrder"

        val request = JsonObjectRequest(Request.Method.POST, url, json,
            { response ->
                Log.d("PAYPAL_CAPTURE", "\u2705 Capture API Response: $response")

                val status = response.optString("status", "")
                val success = response.optBoolean("success", false)

                // Either signal is enough: {"success":true} alone leads to success, while a reply
                // with neither, e.g. {"status":"PENDING"}, counts as a capture failure.
                if (status == "COMPLETED" || success) {
                    Log.d("PAYPAL_CAPTURE", "\uD83C\uDF89 Payment captured successfully!")
                    handlePaymentSuccess()
                } else {
                    Log.e("PAYPAL_CAPTURE", "\u274C Capture failed in backend")
                    handlePaymentError("Payment capture failed")
                }
            },
            { error ->
                Log.e("PAYPAL_CAPTURE", "\u274C Capture API Error: ${error.message}")
                // Network failures and non-success HTTP responses land here and end the flow as an
                // error.
                handlePaymentError("Payment processing error")
            }
        )
        queue.add(request)
    }

    private fun isFinalSuccessUrl(url: String): Boolean {
        // Any one of the three patterns is enough, e.g. a URL with paymentId= anywhere in it
        // counts as final success.
        return url.contains("/webapps/hermes/confirmation") ||
                url.contains("paymentId=") ||
                (url.contains("/webapps/hermes") && url.contains("useraction=commit"))
    }

    private fun isErrorUrl(url: String?): Boolean {
        // These are plain substring tests on the whole URL, so any URL containing "error" or
        // "cancel" in its path or query counts as an error page.
        return url!!.contains("genericError") ||
                url.contains("payment-cancel") ||
                url.contains("cancel") ||
                url.contains("error") ||
                url.contains("unsupported") ||
                url.contains("declined")
    }

    private fun handlePaymentErrorFromUrl(url: String) {
        val errorMessage = when {
            // The currency markers are tested first, so a URL holding one of them and also
            // "cancel" gets the currency message.
            url.contains("VU5TVVBQT1JURURfUEFZRUVfQ1VSUkVOQ1k") ||
                    url.contains("UNSUPPORTED_PAYEE_CURRENCY") ->
                "Currency not supported. Using USD instead."
            url.contains("cancel") -> "Payment cancelled"
            else -> "Payment failed. Please try again."
        }
        handlePaymentError(errorMessage)
    }


    private fun checkFinalPageStatus(url: String?) {
        // The script only logs the current URL to the page console after 500 ms; it changes no
        // state here and its result is discarded.
        val jsCheckCode = """
            setTimeout(function() {
                console.log("Current URL: " + window.location.href);
                if (window.location.href.includes("checkoutnow")) {
                    console.log("PayPal payment page loaded");
                }
            }, 500);
        """.trimIndent()
        executeJavaScript(jsCheckCode)
    }

    private fun executeJavaScript(script: String) {
        try {
            // The empty callback ignores the script's return value; a failure to run it is only
            // logged.
            webView.evaluateJavascript(script) { }
        } catch (e: Exception) {
            Log.e("PAYPAL_WEBVIEW", "JS Error: ${e.message}")
        }
    }

    private fun handlePaymentSuccess() {
        // The latch is set before the delay, so repeated success calls and any later errors are
        // ignored during the 2000 ms wait.
        if (isPaymentCompleted) return
        isPaymentCompleted = true

        runOnUiThread {
            showLoaderDialog("Payment verified!")

            // Keeps "Payment verified!" on screen for 2000 ms before returning RESULT_OK with the
            // payment_success, payment_id and order_id extras and finishing.
            Handler(Looper.getMainLooper()).postDelayed({
                val resultIntent = Intent().apply {
                    putExtra("payment_success", true)
                    putExtra("payment_id", "paypal_$orderId")
                    putExtra("order_id", orderId)
                }
                setResult(RESULT_OK, resultIntent)

                hideLoaderDialog()
                Toast.makeText(this, "\u2705 Payment successful! Transaction completed.", Toast.LENGTH_LONG).show()
                finish()
            }, 2000)
        }
    }

    private fun handlePaymentError(errorMessage: String) {
        // After a success this returns at once, so the success result is never replaced by
        // RESULT_CANCELED.
        if (isPaymentCompleted) return

        runOnUiThread {
            hideLoaderDialog()
            // The cancel result carries payment_success false and error_reason, with the same
            // message shown in the toast.
            val resultIntent = Intent().apply {
                putExtra("payment_success", false)
                putExtra("error_reason", errorMessage)
            }
            setResult(RESULT_CANCELED, resultIntent)
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun onBackPressed() {
        // Back first walks the WebView history; only at its first page does it report a user
        // cancellation before the default back handling.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            handlePaymentError("Payment cancelled by user")
            super.onBackPressed()
        }
    }

    private fun showLoaderDialog(message: String = "Processing...") {
        try {
            // Dialog work is skipped once the activity is finishing or destroyed; any exception is
            // printed, not thrown.
            if (!isFinishing && !isDestroyed) {
                progressDialog?.dismiss()
                val builder = AlertDialog.Builder(this)
                val view: View = layoutInflater.inflate(R.layout.dilog_progressbar, null)
                val textView = view.findViewById<TextView>(R.id.progressText)
                textView.text = message
                builder.setView(view)
                builder.setCancelable(false)
                progressDialog = builder.create()
                progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                progressDialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideLoaderDialog() {
        try {
            progressDialog?.dismiss()
            progressDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoaderDialog()
        // webView is unassigned when onCreate finished early for a missing URL, so touching it
        // here would throw.
        if (!::webView.isInitialized) return
        webView.stopLoading()
        webView.destroy()
    }
}
