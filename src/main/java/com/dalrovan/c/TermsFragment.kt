/*
 * Shows a fixed HTML page of policy summaries and policy links inside a WebView. The page is one
 * inline string, which is loaded with no base URL. A default WebViewClient is attached, so tapping
 * a link opens it inside the same WebView instead of passing it to another app. JavaScript is
 * switched on so the page's small script can run. That script shrinks a tapped policy link briefly
 * as a press effect.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

/**
 * Holds no state of its own, and every view it uses is created and set up inside onCreateView.
 */
class TermsFragment : Fragment() {
    /**
     * Builds a fresh view each time it is called. The page is reloaded from the string, so no
     * WebView scroll position or history is kept here between calls.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes attachToRoot as false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would add it to the container twice.
        val view = inflater.inflate(R.layout.terms_and_conditions, container, false)
        // Requires the terms_and_conditions layout to contain a WebView with the id termsWebView.
        // If it does not, the lookup yields null and the next line fails.
        val webView = view.findViewById<WebView>(R.id.termsWebView)

        // Enable settings
        webView.webViewClient = WebViewClient()
        // These settings must be applied before the load call at the end of this method so that
        // the page's script is allowed to run.
        val webSettings = webView.settings
        // Only the inline script at the bottom of the HTML uses this. On a click, it sets each
        // policy link's transform to scale(0.98) and clears it again 150 ms later.
        webSettings.javaScriptEnabled = true

        // Load the HTML content
        val htmlData = """
<!DOCTYPE html>
<html>
<head>
    <style>
        body {
            font-family: 'Segoe UI', Tahoma, Geneva, Verdana, sans-serif;
            padding: 20px;
            background: linear-gradient(135deg, #667eea 0%, #764ba2 100%);
            color: #333;
        }
        .container {
            max-width: 800px;
            margin: 0 auto;
            background: white;
            border-radius: 15px;
            padding: 30px;
            box-shadow: 0 10px 30px rgba(0,0,0,0.2);
        }
        h1 {
            color: #4a5568;
            text-align: center;
            margin-bottom: 30px;
            font-size: 28px;
        }
        h2 {
            color: #2d3748;
            border-bottom: 2px solid #667eea;
            padding-bottom: 10px;
            margin-top: 30px;
        }
        .policy-section {
            margin: 25px 0;
            padding: 20px;
            background: #f8f9fa;
            border-radius: 10px;
            border-left: 4px solid #667eea;
            transition: transform 0.3s;
        }
        .policy-section:hover {
            transform: translateX(5px);
            background: #edf2f7;
        }
        .policy-links {
            display: flex;
            flex-direction: column;
            gap: 15px;
            margin-top: 20px;
        }
        .policy-link {
            display: flex;
            align-items: center;
            padding: 15px 20px;
            background: white;
            border-radius: 10px;
            text-decoration: none;
            color: #2d3748;
            border: 2px solid #e2e8f0;
            transition: all 0.3s;
            font-size: 16px;
            font-weight: 500;
        }
        .policy-link:hover {
            background: #667eea;
            color: white;
            border-color: #667eea;
            transform: translateY(-3px);
            box-shadow: 0 5px 15px rgba(102, 126, 234, 0.4);
        }
        .link-icon {
            margin-right: 12px;
            font-size: 20px;
        }
        .link-arrow {
            margin-left: auto;
            color: #a0aec0;
        }
        .policy-link:hover .link-arrow {
            color: white;
        }
        .note {
            background: #feebc8;
            padding: 15px;
            border-radius: 8px;
            margin-top: 25px;
            border-left: 4px solid #dd6b20;
            font-size: 14px;
        }
        .brand-header {
            text-align: center;
            margin-bottom: 30px;
        }
        .brand-logo {
            font-size: 32px;
            font-weight: bold;
            color: #667eea;
            margin-bottom: 10px;
        }
        .brand-tagline {
            color: #718096;
            font-size: 16px;
        }
    </style>
</head>
<body>
    <div class="container">
        <div class="brand-header">
            <div class="brand-logo">📄 Dalrovan Policies</div>
            <div class="brand-tagline">Complete legal documentation for our platform</div>
        </div>
        
        <h1>📋 Platform Policies & Agreements</h1>
        
        <div class="note">
            <strong>ℹ️ Important:</strong> Click on any policy below to read the complete document on our official website. All policies are regularly updated.
        </div>
        
        <h2>📜 Legal Documents</h2>
        
        <div class="policy-links">
            <!-- TERMS & CONDITIONS -->
            <a href="https://app.example/terms_conditions" class="policy-link">
                <span class="link-icon">📄</span>
                <div>
                    <strong>Terms & Conditions</strong><br>
                    <small>User agreement, rules, and platform terms</small>
                </div>
                <span class="link-arrow">➔</span>
            </a>
            
            <!-- PRIVACY POLICY -->
            <a href="https://app.example/privacy_policy" class="policy-link">
                <span class="link-icon">🔒</span>
                <div>
                    <strong>Privacy Policy</strong><br>
                    <small>How we collect, use, and protect your data</small>
                </div>
                <span class="link-arrow">➔</span>
            </a>
            
            <!-- REFUND POLICY -->
            <a href="https://app.example/refund_policy" class="policy-link">
                <span class="link-icon">💰</span>
                <div>
                    <strong>Refund Policy</strong><br>
                    <small>Refund procedures and eligibility criteria</small>
                </div>
                <span class="link-arrow">➔</span>
            </a>
        </div>
        
        <h2>📋 Quick Summary</h2>
        
        <div class="policy-section">
            <h3>Terms & Conditions</h3>
            <p>By using Dalrovan, you agree to our terms including user responsibilities, payment rules, intellectual property rights, and dispute resolution procedures.</p>
        </div>
        
        <div class="policy-section">
            <h3>Privacy Policy</h3>
            <p>We collect necessary information to provide services, ensure security, and improve your experience. We never sell your personal data to third parties.</p>
        </div>
        
        <div class="policy-section">
            <h3>Refund Policy</h3>
            <p>Refunds are available under specific conditions like non-delivery of services or quality issues. Platform fees are generally non-refundable.</p>
        </div>
        
        <div class="note">
            <strong>📞 Need Help?</strong><br>
            For any questions regarding our policies, contact: <strong>support@app.example</strong>
        </div>
    </div>
    
    <script>
        // Smooth hover effects
        document.querySelectorAll('.policy-link').forEach(link => {
            link.addEventListener('click', function(e) {
                this.style.transform = 'scale(0.98)';
                setTimeout(() => {
                    this.style.transform = '';
                }, 150);
            });
        });
    </script>
</body>
</html>
    """.trimIndent()
        // Uses loadDataWithBaseURL rather than loadData. The HTML contains '#' colour codes and
        // '%' gradient stops, which loadData would read as URL syntax unless they were
        // percent-encoded. Here the string is taken as plain UTF-8 text, so those characters and
        // the emoji render as written. The null base URL leaves the page with no origin, so its
        // external links are full https addresses. The trimIndent call on the string removes only
        // the leading and trailing blank lines, because the markup already starts at column zero.
        webView.loadDataWithBaseURL(null,htmlData,"text/html","UTF-8",null)
        // Returns the inflated root layout, not the WebView.
        return view
    }
}
