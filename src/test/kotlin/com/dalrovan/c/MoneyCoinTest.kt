/*
 * Drives the coin screens end to end under Robolectric, using the database, Auth and a payment
 * backend whose orders the tests can mark paid. MoneyKit signs users up and seeds their profiles.
 * It also opens MainActivity, finds views in the fragment the nav host shows, presses dialog
 * buttons and reads database values back once pending work has run. Each test seeds data first,
 * because the last user signed up stays signed in and is the one acting on screen. It then
 * navigates, acts, and checks both the screen and the stored values.
 */
package com.dalrovan.c

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.SearchView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** Users, the main screen and navigation for the money tests. */
internal object MoneyKit {
    /**
     * Reference to [path] in the default database; writes through it seed data before screens
     * open.
     */
    fun db(path: String) = FirebaseDatabase.getInstance().getReference(path)

    /** Signs up [name] (a fresh account) through the Auth stand-in and writes the profile the sign-up would; returns the uid. */
    fun user(name: String, country: String = "India", extra: Map<String, Any?> = emptyMap()): String {
        // Signing out first makes the new account the current user, so the last call to user in a
        // test decides who acts on screen.
        FirebaseAuth.getInstance().signOut()
        // nanoTime keeps the email unique, so the same name can sign up again in later tests.
        val email = "$name.${System.nanoTime()}@example.com"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123")
        // Relies on sign-up having set the current user by the time the call returns.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Keys in [extra] replace the defaults, since Map plus keeps the right-hand value; for
        // example coins 500L overrides 0L.
        db("users/$uid").setValue(mapOf("username" to name, "customUid" to name.uppercase(), "country" to country,
            "email" to email, "coins" to 0L, "earning" to 0L, "dollarBalance" to 0.0) + extra)
        AppTestSupport.idle()
        return uid
    }

    /**
     * Runs the activity through create, start and resume, then lets pending work settle.
     */
    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { AppTestSupport.idle() }

    /**
     * The last child of the nav host's fragment manager is taken as the destination on screen.
     */
    fun current(a: MainActivity): Fragment =
        (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    fun click(a: MainActivity, id: Int) {
        // Looks in the shown fragment first and falls back to the activity for views outside the
        // fragment's layout.
        val v = current(a).requireView().findViewById<View>(id) ?: a.findViewById(id)
        v.performClick()
        AppTestSupport.idle()
    }

    /** Taps home's [viewId]; while the home layout lacks that card, takes the action the card's listener takes. */
    fun fromHome(a: MainActivity, cardId: Int) {
        current(a).requireView().findViewById<View>(cardId).performClick()
        AppTestSupport.idle()
    }

    fun text(a: MainActivity, id: Int): String = current(a).requireView().findViewById<TextView>(id).text.toString()

    fun <T : View> view(a: MainActivity, id: Int): T = current(a).requireView().findViewById(id)

    /** Row [pos] of a list, laid out as on screen. */
    fun row(list: RecyclerView, pos: Int): View {
        // Measures at exactly 1080 by 4000 pixels and lays out, so the list binds rows and has a
        // holder at [pos]; a position that was not bound makes the !! throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Empty when the dialog has no message view.
     */
    fun dialogText(d: Dialog = dialog()): String =
        d.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""

    /** Presses a button of the latest (framework or AppCompat) alert dialog. */
    fun press(which: Int = DialogInterface.BUTTON_POSITIVE) {
        // The two AlertDialog classes share no button API, so each is matched on its own; any
        // other dialog fails the test.
        when (val d = dialog()) {
            is android.app.AlertDialog -> d.getButton(which).performClick()
            is androidx.appcompat.app.AlertDialog -> d.getButton(which).performClick()
            else -> error("not an alert dialog: $d")
        }
        AppTestSupport.idle()
    }

    /**
     * Framework dialogs give their title through the shadow, AppCompat ones only through the
     * alertTitle view, and other dialogs give an empty title.
     */
    fun title(): String = when (val d = ShadowDialog.getLatestDialog()) {
        is android.app.AlertDialog -> shadowOf(d).title.toString()
        is androidx.appcompat.app.AlertDialog -> d.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString()
        else -> ""
    }

    fun waitForTitle(t: String) = AppTestSupport.idleUntil { title() == t }

    /** The next activity [a] started for a result (the pay pages), once the backend has answered. */
    fun startedForResult(a: Activity): Intent {
        var next: Intent? = null
        // Polls until the shadow records an activity started for a result, since that start waits
        // on a backend reply.
        AppTestSupport.idleUntil { next = shadowOf(a).nextStartedActivityForResult?.intent; next != null }
        return next!!
    }

    fun value(path: String): Any? {
        var v: Any? = null
        // One read of [path]; the result stays null if nothing is stored there or the read has not
        // succeeded by the time idling ends.
        db(path).get().addOnSuccessListener { v = it.value }
        AppTestSupport.idle()
        return v
    }
}

@RunWith(RobolectricTestRunner::class)
class MoneyCoinTest {
    @Before
    fun setUp() = AppTestSupport.startApp()

    @Test
    fun coinValueShowsChangeUpdatedTimeAndHistoryInBothCurrencies() {
        MoneyKit.user("ravi")
        // USD moves from 0.12 to 0.15 while INR stays at 12.5, so the two currencies show
        // different changes and update times.
        MoneyKit.db("CoinMarket/currentValue").setValue(mapOf(
            "usd" to mapOf("value" to 0.15, "previousValue" to 0.12, "lastUpdated" to "05-03-2025 10:20:00"),
            "inr" to mapOf("value" to 12.5, "previousValue" to 12.5, "lastUpdated" to "06-03-2025 09:00:00")))
        // Six history points keyed h0 to h5; the chart keeps five of them, ending with 0.16.
        for ((i, v) in listOf(0.11, 0.12, 0.13, 0.14, 0.15, 0.16).withIndex()) {
            MoneyKit.db("CoinMarket/history/usd/h$i").setValue(mapOf("value" to v, "time" to "t$i"))
        }
        val a = MoneyKit.main()
        MoneyKit.click(a, R.id.tokenIcon)
        assertTrue(MoneyKit.current(a) is CoinTradingFragment)

        // (0.15 − 0.12) / 0.12 = 0.25, shown as +25.00% with an up arrow.
        assertTrue(MoneyKit.text(a, R.id.previousValueText).startsWith("↑ +25.00%"))
        assertTrue(MoneyKit.text(a, R.id.lastUpdatedText), MoneyKit.text(a, R.id.lastUpdatedText).endsWith("Updated: Mar 05, 10:20"))
        val chart = MoneyKit.current(a).requireView().findViewById<BarChart>(R.id.coinChart)
        val bars = chart.data.getDataSetByIndex(0)
        assertEquals(5, bars.entryCount)
        assertEquals(0.16f, bars.getEntryForIndex(4).y, 1e-6f) // newest at "T-0"

        // Switching to INR shows the inr node, with its own symbol and update time.
        MoneyKit.current(a).requireView().findViewById<Switch>(R.id.currencySwitch).performClick()
        AppTestSupport.idle()
        assertEquals("₹", MoneyKit.text(a, R.id.currencySymbolText))
        assertTrue(MoneyKit.text(a, R.id.lastUpdatedText).endsWith("Updated: Mar 06, 09:00"))

        // Only the INR listener is left: a USD change no longer reaches the INR screen.
        MoneyKit.db("CoinMarket/currentValue/usd").setValue(mapOf("value" to 0.3, "previousValue" to 0.15, "lastUpdated" to "07-03-2025 08:00:00"))
        AppTestSupport.idle()
        // Had the USD listener stayed, 0.15 to 0.3 would show +100%; INR's 12.5 against 12.5 still
        // gives 0.00%.
        assertTrue(MoneyKit.text(a, R.id.previousValueText).startsWith("→ 0.00%"))
        assertTrue(MoneyKit.text(a, R.id.lastUpdatedText).startsWith("Base: ₹12.50"))
    }

    /**
     * Goes through tokenIcon and then coinTrade to reach the market list.
     */
    private fun market(): MainActivity {
        val a = MoneyKit.main()
        MoneyKit.click(a, R.id.tokenIcon)
        MoneyKit.click(a, R.id.coinTrade)
        assertTrue(MoneyKit.current(a) is CoinMarketFragment)
        return a
    }

    @Test
    fun marketBrowsesSearchesFiltersAndAcceptsAnOrder() {
        val asha = MoneyKit.user("asha", extra = mapOf("coins" to 500L))
        val bob = MoneyKit.user("bob", country = "US", extra = mapOf("dollarBalance" to 50.0))
        // Writes one order under trade/<uid>/<id>; status defaults to hold.
        fun order(uid: String, id: String, name: String, type: String, qty: Long, amount: Double, cur: String, status: String = "hold") =
            MoneyKit.db("trade/$uid/$id").setValue(mapOf("orderId" to id, "userId" to uid, "username" to name,
                "customUid" to name.uppercase(), "coinQty" to qty, "amount" to amount, "type" to type, "currency" to cur,
                "status" to status, "createdAt" to 1_700_000_000_000L))
        order(asha, "o1", "asha", "sell", 100, 80.0, "INR")
        order(bob, "o2", "bob", "buy", 50, 5.0, "USD")
        // A complete order, which the list leaves out, so two of the three orders are shown.
        order(bob, "o3", "bob", "sell", 10, 1.0, "USD", status = "complete")
        // ravi is signed up last, so ravi is the one accepting orders.
        val ravi = MoneyKit.user("ravi", extra = mapOf("earning" to 1000L))

        val a = market()
        assertEquals("Showing all 2 trades", MoneyKit.text(a, R.id.tvResultsCount))
        val search = MoneyKit.view<SearchView>(a, R.id.searchView)
        // Only bob's order matches the query.
        search.setQuery("BOB", false)
        assertEquals("Showing all 1 trades", MoneyKit.text(a, R.id.tvResultsCount))
        search.setQuery("", false)
        // Per the count text, position 1 of the currency spinner and position 2 of the type
        // spinner select INR and SELL, leaving asha's order.
        MoneyKit.view<Spinner>(a, R.id.spinnerCurrency).setSelection(1)
        MoneyKit.view<Spinner>(a, R.id.spinnerType).setSelection(2)
        AppTestSupport.idle()
        assertEquals("Showing 1 INR SELL trades", MoneyKit.text(a, R.id.tvResultsCount))

        val row = MoneyKit.row(MoneyKit.view(a, R.id.coinRecyclerView), 0)
        assertEquals("Name: asha", row.findViewById<TextView>(R.id.tvUsername).text.toString())
        row.findViewById<Button>(R.id.btnAccept).performClick()
        AppTestSupport.idle()
        // Confirms the accept dialog; the trade then runs until a Success dialog appears.
        MoneyKit.press()
        MoneyKit.waitForTitle("Success")
        // ravi gains the 100 coins, asha keeps 500 − 100 = 400, and ravi's earning drops by the
        // 80.0 price, from 1000 to 920.
        assertEquals(100L, MoneyKit.value("users/$ravi/coins"))
        assertEquals(400L, MoneyKit.value("users/$asha/coins"))
        assertEquals(920.0, (MoneyKit.value("users/$ravi/earning") as Number).toDouble(), 1e-9)
        assertEquals("complete", MoneyKit.value("trade/$asha/o1/status"))
        // With the order complete and INR SELL still selected, nothing matches.
        AppTestSupport.idleUntil { MoneyKit.text(a, R.id.tvResultsCount) == "No trades found" }
    }

    @Test
    fun ownOrderCannotBeAccepted() {
        // asha is the only user and is signed in, so she is accepting her own order.
        val asha = MoneyKit.user("asha", extra = mapOf("coins" to 500L))
        MoneyKit.db("trade/$asha/o1").setValue(mapOf("orderId" to "o1", "userId" to asha, "username" to "asha",
            "coinQty" to 100L, "amount" to 80.0, "type" to "sell", "currency" to "INR", "status" to "hold", "createdAt" to 1L))
        val a = market()
        MoneyKit.row(MoneyKit.view(a, R.id.coinRecyclerView), 0).findViewById<Button>(R.id.btnAccept).performClick()
        AppTestSupport.idle()
        MoneyKit.press()
        // The accept is refused: the dialog reads Trade Failed and the order stays on hold.
        assertEquals("Trade Failed", MoneyKit.title())
        assertEquals("hold", MoneyKit.value("trade/$asha/o1/status"))
    }

    @Test
    fun postsASellOrderAfterAnEmptyFormIsRefused() {
        val ravi = MoneyKit.user("ravi", extra = mapOf("coins" to 300L))
        val a = MoneyKit.main()
        MoneyKit.click(a, R.id.tokenIcon)
        MoneyKit.click(a, R.id.coinPost)
        assertTrue(MoneyKit.current(a) is CoinPostFragment)
        // Posting with no fields filled gives a message dialog, which is dismissed before the form
        // is filled in.
        MoneyKit.click(a, R.id.btnPost)
        assertEquals("Please fill all fields", MoneyKit.dialogText())
        MoneyKit.press()

        MoneyKit.view<EditText>(a, R.id.etCoinCount).setText("120")
        MoneyKit.view<EditText>(a, R.id.etCoinValue).setText("96")
        // Position 1 of the action spinner is Sell, as the confirmation text shows.
        MoneyKit.view<Spinner>(a, R.id.spinnerAction).setSelection(1)
        MoneyKit.view<RadioButton>(a, R.id.radioINR).performClick()
        MoneyKit.click(a, R.id.btnPost)
        assertTrue(MoneyKit.dialogText().contains("Type: Sell"))
        // Confirming the summary writes the order; the poll waits for trade/<uid> to gain a child,
        // whose key is not known in advance.
        MoneyKit.press()
        AppTestSupport.idleUntil { (MoneyKit.value("trade/$ravi") as? Map<*, *>)?.isNotEmpty() == true }
        // single() also asserts that exactly one order was written.
        val order = (MoneyKit.value("trade/$ravi") as Map<*, *>).values.single() as Map<*, *>
        assertEquals("sell", order["type"])
        assertEquals(120L, order["coinQty"])
        assertEquals("INR", order["currency"])
        assertEquals("hold", order["status"])
    }

    @Test
    fun buyCoinsShowsDiscountedPacksAndCoinsArriveOnlyOncePaid() {
        // The user carries an offer10 campaign flag, and the INR coin value is set to 1.0 for
        // pricing the packs.
        val ravi = MoneyKit.user("ravi", extra = mapOf("campaigns" to mapOf("offer10" to true)))
        MoneyKit.db("CoinMarket/currentValue/inr").setValue(mapOf("value" to 1.0, "previousValue" to 1.0))
        val a = MoneyKit.main()
        // The card_my_earnings card on home leads to BuyCoinsFragment.
        MoneyKit.fromHome(a, R.id.card_my_earnings)
        assertTrue(MoneyKit.current(a) is BuyCoinsFragment)
        AppTestSupport.idle()
        val row = MoneyKit.row(MoneyKit.view(a, R.id.coinRecyclerView), 0)
        assertEquals("SAVE 10%", row.findViewById<TextView>(R.id.discountBadge).text.toString())
        row.findViewById<Button>(R.id.btnBuyNow).performClick()
        AppTestSupport.idle()
        val chooser = MoneyKit.dialog()
        // PhonePe INR is preselected, so Proceed needs no choice first.
        assertTrue(chooser.findViewById<RadioButton>(R.id.radioPhonePeINR).isChecked)
        chooser.findViewById<Button>(R.id.btnProceed).performClick()

        val started = MoneyKit.startedForResult(a)
        assertEquals(PhonePeWebViewActivity::class.java.name, started.component!!.className)
        val orderId = started.getStringExtra("order_id")!!
        // Starting payment creates exactly one unpaid backend order, whose id is passed to the pay
        // page.
        assertEquals(listOf(orderId), BackendServer.unpaidOrders())
        val order = MoneyKit.value("phonepe_orders/$ravi/$orderId") as Map<*, *>
        // 225.0 matches 250 coins at 1.0 each less 10%; the coins stay at 0 while the order is
        // pending.
        assertEquals(225.0, (order["amount"] as Number).toDouble(), 1e-9)
        assertEquals("pending", order["status"])
        assertEquals(0L, MoneyKit.value("users/$ravi/coins"))

        // Marking the order paid is what credits the 250 coins.
        BackendServer.markPaid(orderId)
        AppTestSupport.idle()
        assertEquals(250L, MoneyKit.value("users/$ravi/coins"))
    }
}
