/*
 * Shows a payment page in a WebView and reports the outcome to the calling activity through
 * setResult. The caller must pass a payment_url extra, or the screen closes at once. onCreate
 * configures the view through setupWebView before loading the URL. The page client then checks
 * each finished URL for a success marker, while the back and close actions return RESULT_CANCELED.
 */
package com.dalrovan.c

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

class PhonePeWebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phonepe_webview)

        // With no URL the activity shows a toast, finishes and returns before webView is assigned.
        // onDestroy checks isInitialized for this case.
        val paymentUrl = intent.getStringExtra("payment_url") ?: run {
            Toast.makeText(this, "Invalid URL", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // order_id is only logged here, and a missing extra becomes an empty string.
        val orderId = intent.getStringExtra("order_id") ?: ""

        // Close button (optional)
        val closeBtn = findViewById<android.widget.ImageView>(R.id.btnClose)
        // The safe call skips the listener when the layout has no btnClose view.
        closeBtn?.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        webView = findViewById(R.id.webView)
        // Settings and the client are applied before loadUrl so that the first page already runs
        // with JavaScript and is watched for success.
        setupWebView()

        Log.d("PHONEPE_WEBVIEW", "Loading URL: $paymentUrl")
        Log.d("PHONEPE_WEBVIEW", "Order ID: $orderId")

        webView.loadUrl(paymentUrl)
    }

    private fun setupWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d("PHONEPE_WEBVIEW", "Page loaded: $url")

                // Check for a success redirect
                if (url != null && (
                            url.contains("payment-success") ||
                                    url.contains("success") ||
                                    url.contains("thank")
                            )
                ) {
                    // Success is a plain substring match anywhere in the URL, so a path containing
                    // "thankyou" or a query with "success" both count. The "payment-success" check
                    // is already covered by "success".
                    Log.d("PHONEPE_WEBVIEW", "✅ Success detected")
                    Toast.makeText(this@PhonePeWebViewActivity, "Payment successful!", Toast.LENGTH_SHORT).show()

                    // The caller reads the boolean extra "success" as true together with
                    // RESULT_OK.
                    val resultIntent = Intent().apply {
                        putExtra("success", true)
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.d("PHONEPE_WEBVIEW", "Redirect to: $url")
                // Returning false lets the WebView load every redirect itself, so this override
                // only logs.
                return false
            }
        }
    }

    override fun onBackPressed() {
        // Back steps through the WebView history first, and the payment counts as cancelled only
        // when no history is left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // This guard covers the early return in onCreate, where webView was never assigned.
        if (::webView.isInitialized) {
            webView.stopLoading()
            webView.destroy()
        }
        super.onDestroy()
    }
}
