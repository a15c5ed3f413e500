/*
 * Exercises the wallet, top-up, withdrawal and earnings screens under Robolectric. MoneyKit seeds
 * the balances and order records, and BackendServer answers for the payment gateways. A top-up
 * passes through two dialogs, a method choice and then an amount, which topUp drives in order. A
 * PayPal payment is played out by building PayPalWebViewActivity from the intent the wallet
 * started and handing its WebViewClient the return URL. BackendServer.markPaid decides whether a
 * capture succeeds, so the same return can be replayed before and after payment.
 */
package com.dalrovan.c

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MoneyWalletTest {
    @Before
    fun setUp() = AppTestSupport.startApp()

    /**
     * Opens the wallet from the home header icon and confirms that the reward fragment is showing
     * before callers use its views.
     */
    private fun wallet(): MainActivity {
        val a = MoneyKit.main()
        MoneyKit.click(a, R.id.walletIcon)
        assertTrue(MoneyKit.current(a) is RewardFragment)
        return a
    }

    /**
     * Depth-first search, root included, for the first view that is an instance of the given
     * class, so subclasses also match. Returns null when there is none.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Top-up: the method dialog's proceed, then the amount dialog. */
    private fun topUp(amount: String) {
        // Proceed keeps whichever method is checked. After the idle, MoneyKit.dialog() is read
        // again, so the amount field is looked up in the dialog that proceed opened.
        MoneyKit.dialog().findViewById<Button>(R.id.btnProceed).performClick()
        AppTestSupport.idle()
        // The amount field has no id used here, so it is found by type.
        find(MoneyKit.dialog().window!!.decorView, EditText::class.java)!!.setText(amount)
        MoneyKit.press()
    }

    /**
     * Joins the history container's children into one string, one line per child. Each child is
     * cast to TextView, so a child of any other kind would throw ClassCastException.
     */
    private fun history(a: MainActivity) = MoneyKit.view<LinearLayout>(a, R.id.historyContainer).let { box ->
        (0 until box.childCount).joinToString("\n") { (box.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun balancesAreLiveCurrencySwitchesAndDepositHistoryIsListed() {
        val ravi = MoneyKit.user("ravi", extra = mapOf("earning" to 500L, "dollarBalance" to 12.5))
        // PhonePe stores the amount as a string and PayPal as a number; both must be listed.
        // createdAt sets the order: PY1 is newest, PP1 next, and PY2 oldest.
        MoneyKit.db("phonepe_orders/$ravi/PP1").setValue(mapOf("amount" to "100.0", "currency" to "INR",
            "status" to "success", "purpose" to "deposit", "createdAt" to 1_700_000_000_000L))
        MoneyKit.db("paypal_orders/$ravi/PY1").setValue(mapOf("amount" to 7.0, "currency" to "USD",
            "status" to "pending", "purpose" to "deposit", "createdAt" to 1_700_000_100_000L))
        MoneyKit.db("paypal_orders/$ravi/PY2").setValue(mapOf("amount" to 7.5, "currency" to "USD",
            "status" to "pending", "purpose" to "deposit", "createdAt" to 1_600_000_000_000L))
        val a = wallet()
        assertEquals("₹500", MoneyKit.text(a, R.id.tvReward))
        assertEquals("$12.50", MoneyKit.text(a, R.id.tvDollarBalance))
        // Changing earning after the screen is open must update the figure, which a one-time read
        // would not do.
        MoneyKit.db("users/$ravi/earning").setValue(700L)
        AppTestSupport.idle()
        assertEquals("₹700", MoneyKit.text(a, R.id.tvReward))

        // The switch moves the screen to dollars; the currency label and the top-up button text
        // change together.
        MoneyKit.view<Switch>(a, R.id.currencySwitch).performClick()
        AppTestSupport.idle()
        assertEquals("$ USD", MoneyKit.text(a, R.id.currencyLabel))
        assertEquals("TopUp in $", MoneyKit.text(a, R.id.btnDeposit))

        val lines = history(a)
        assertTrue(lines, lines.indexOf("$7.00 USD") < lines.indexOf("₹100 INR")) // newest first
        assertTrue(lines, lines.contains("$7.50 USD"))
        // Status and gateway appear capitalised. The gateway matches the order path the record was
        // seeded under.
        assertTrue(lines.contains("Status: Pending\nGateway: Paypal"))
        assertTrue(lines.contains("Status: Success\nGateway: Phonepe"))
    }

    @Test
    fun payPalTopUpStaysUnpaidUntilPaidThenTheBalanceArrives() {
        // With country US, the method dialog opens with PayPal already checked.
        val ravi = MoneyKit.user("ravi", country = "US", extra = mapOf("dollarBalance" to 12.5))
        val a = wallet()
        MoneyKit.click(a, R.id.btnDeposit)
        assertTrue(MoneyKit.dialog().findViewById<RadioButton>(R.id.radioPayPal).isChecked)
        // An amount of 2 falls below the $5 minimum and is refused with a toast, so the dialog is
        // opened again for 10.
        topUp("2")
        assertEquals("Minimum $5 required", ShadowToast.getTextOfLatestToast())
        MoneyKit.click(a, R.id.btnDeposit)
        topUp("10")

        // The wallet starts the PayPal screen for a result, passing the order id and the PayPal
        // URL as extras.
        val intent = MoneyKit.startedForResult(a)
        assertEquals(PayPalWebViewActivity::class.java.name, intent.component!!.className)
        val orderId = intent.getStringExtra("order_id")!!
        val pay = Robolectric.buildActivity(PayPalWebViewActivity::class.java, intent).setup().get()
        val web = pay.findViewById<WebView>(R.id.webView)
        assertEquals(intent.getStringExtra("paypal_url"), shadowOf(web).lastLoadedUrl)
        // The return URL carries the order id as token and points at the local backend. It is
        // handed to the WebViewClient as if the page had redirected there.
        val back = "${BackendServer.baseUrl}/paypal/payment-success?token=$orderId&PayerID=P1"

        // The user comes back without paying: the capture is refused and nothing is credited.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, back)
        AppTestSupport.idleUntil { pay.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).resultCode)
        assertEquals(12.5, (MoneyKit.value("users/$ravi/dollarBalance") as Number).toDouble(), 1e-9)

        // Once the order is marked paid, a fresh screen built from the same intent replays the
        // return. This time the capture succeeds, and the balance goes from 12.50 + 10 to 22.50.
        BackendServer.markPaid(orderId)
        val paid = Robolectric.buildActivity(PayPalWebViewActivity::class.java, intent).setup().get()
        val web2 = paid.findViewById<WebView>(R.id.webView)
        shadowOf(web2).webViewClient.shouldOverrideUrlLoading(web2, back)
        // Unlike the unpaid run, this wait moves the clock two seconds on each poll.
        AppTestSupport.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); paid.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(paid).resultCode)
        // The paid screen's result is handed back to the wallet, which shows the success dialog
        // and the new balance.
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, shadowOf(paid).resultIntent)
        AppTestSupport.idle()
        assertEquals("Payment Successful! 🎉", MoneyKit.title())
        assertEquals("$22.50", MoneyKit.text(a, R.id.tvDollarBalance))
    }

    @Test
    fun phonePeTopUpShowsInTheWalletOncePaid() {
        val ravi = MoneyKit.user("ravi", extra = mapOf("earning" to 10L))
        val a = wallet()
        MoneyKit.click(a, R.id.btnDeposit)
        // Without a country, the dialog opens with PhonePe in rupees checked.
        assertTrue(MoneyKit.dialog().findViewById<RadioButton>(R.id.radioPhonePeINR).isChecked)
        topUp("150")
        // The PhonePe screen is started without a result, so its intent is taken from the
        // started-activity queue once the order exists. Until payment, the balance is untouched.
        AppTestSupport.idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(PhonePeWebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(10L, MoneyKit.value("users/$ravi/earning"))

        // Marking the order paid must reach the wallet through its listener alone: 10 + 150 gives
        // ₹160.
        BackendServer.markPaid(intent.getStringExtra("order_id")!!)
        AppTestSupport.idleUntil { MoneyKit.text(a, R.id.tvReward) == "₹160" } // the live balance listener
    }

    @Test
    fun bankWithdrawalIsRefusedAboveTheBalanceThenListedAndCancelled() {
        val ravi = MoneyKit.user("ravi", extra = mapOf("earning" to 500L))
        val a = wallet()
        MoneyKit.click(a, R.id.btnWithdraw)
        assertTrue(MoneyKit.current(a) is WithdrawFragment)
        // Bank transfer in INR. The amount of 900 exceeds the earning of 500 and is refused with a
        // toast.
        MoneyKit.click(a, R.id.rbBankTransfer)
        MoneyKit.click(a, R.id.rbINR)
        MoneyKit.view<EditText>(a, R.id.etAccountHolderName).setText("Ravi Kumar")
        MoneyKit.view<EditText>(a, R.id.etBankAccountNumber).setText("123456789")
        MoneyKit.view<EditText>(a, R.id.etReEnterBankAccountNumber).setText("123456789")
        MoneyKit.view<EditText>(a, R.id.etIFSCCode).setText("SBIN0000001")
        MoneyKit.view<EditText>(a, R.id.etEnterAmountBank).setText("900")
        MoneyKit.click(a, R.id.btnWithdrawRequest)
        assertEquals("Insufficient INR balance", ShadowToast.getTextOfLatestToast())

        // An amount of 200 fits the balance. single() fails the test unless exactly one request
        // exists under withdrawRequests.
        MoneyKit.view<EditText>(a, R.id.etEnterAmountBank).setText("200")
        MoneyKit.click(a, R.id.btnWithdrawRequest)
        AppTestSupport.idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Withdraw Request Submitted") == true }
        val request = (MoneyKit.value("withdrawRequests/$ravi") as Map<*, *>).values.single() as Map<*, *>
        assertEquals("pending", request["status"])
        assertEquals("bank", request["paymentMethod"])

        // Back returns to the wallet, whose history link opens the list of this user's requests.
        a.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.idle()
        MoneyKit.click(a, R.id.viewHis)
        assertTrue(MoneyKit.current(a) is MyWithdrawFragment)
        val row = MoneyKit.row(MoneyKit.view(a, R.id.myWithdrawRecyclerView), 0)
        assertTrue(row.findViewById<TextView>(R.id.methodText).text.contains("Bank"))
        row.findViewById<Button>(R.id.cancelButton).performClick()
        AppTestSupport.idle()
        // A confirmation is accepted only if one is showing, so the test passes whether or not
        // cancel asks first.
        if (MoneyKit.title().isNotEmpty()) MoneyKit.press()
        // Cancelling must remove the user's whole withdrawRequests node, not just mark it.
        AppTestSupport.idleUntil { MoneyKit.value("withdrawRequests/$ravi") == null }
        assertEquals("Request cancelled successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun earningsShowBalancesChartAndTheWithdrawThreshold() {
        val ravi = MoneyKit.user("ravi", extra = mapOf("earning" to 800L, "dollarBalance" to 8.0))
        val a = MoneyKit.main()
        // The earnings tab is chosen by setting the selected item, which runs the bar's listener.
        a.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_earnings
        AppTestSupport.idle()
        assertTrue(MoneyKit.current(a) is EarningsFragment)
        val withdraw = MoneyKit.view<Button>(a, R.id.btnWithdraw)
        // A dollar balance of 8 is under the $10 threshold, so withdraw starts disabled and shows
        // the threshold as its label.
        assertFalse(withdraw.isEnabled)
        assertEquals("Minimum $10 required", withdraw.text.toString())
        assertEquals(View.VISIBLE, MoneyKit.view<View>(a, R.id.inrPerformanceCard).visibility)

        // Raising the dollar balance to 12 must update the screen live. From 8 to 12 is +50%, the
        // chart's last point becomes 12, and withdraw becomes enabled.
        MoneyKit.db("users/$ravi/dollarBalance").setValue(12.0)
        AppTestSupport.idle()
        assertTrue(MoneyKit.text(a, R.id.tvUsdAvailableBalance).contains("12"))
        assertEquals("+50%", MoneyKit.text(a, R.id.tvUsdChangePercentage))
        val chart = MoneyKit.view<LineChart>(a, R.id.usdEarningsChart)
        assertEquals(12f, chart.data.getDataSetByIndex(0).entries.last().y, 1e-6f)
        assertTrue(withdraw.isEnabled)
        withdraw.performClick()
        AppTestSupport.idle()
        assertTrue(MoneyKit.current(a) is WithdrawFragment)
    }
}
