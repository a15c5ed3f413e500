/*
 * Drives the coin transfer, ID scanner, task dashboard, team and AI chat screens of MainActivity
 * under Robolectric. MoneyKit seeds users and database paths, and each test then checks both what
 * the views show and what was written back. Timed flows such as countdowns and scan animations are
 * moved forward by idling the main looper on its virtual clock, so no test waits in real time.
 * Screens are reached through the bottom bar with tab, or through the profile overflow menu with
 * profileMenu, which selects the profile tab first so that the menu icon exists. Each test starts
 * from AppTestSupport.startApp in setUp.
 */
package com.dalrovan.c

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MoneyRewardTest {
    @Before
    fun setUp() = AppTestSupport.startApp()

    /**
     * Moves the main looper's clock forward by the given seconds and runs each task posted or
     * delayed within that span; without it, delayed steps in the screens never fire.
     */
    private fun pass(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /**
     * Setting selectedItemId runs the bottom bar's selection listener as a tap would; the idle
     * afterwards lets the fragment change and its first reads finish before any view is looked up.
     */
    private fun tab(a: MainActivity, item: Int) {
        a.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        AppTestSupport.idle()
    }

    /**
     * Robolectric shows no real popup to tap, so the click listener of the latest popup (the one
     * the menu icon just opened) is called directly with the item found by id.
     */
    private fun profileMenu(a: MainActivity, item: Int) {
        tab(a, R.id.nav_profile)
        MoneyKit.click(a, R.id.menuIcon)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        AppTestSupport.idle()
    }

    /** Types [id] into the scanner and waits (on the clock) through its animation and the backend's answer. */
    private fun scan(a: MainActivity, id: String) {
        MoneyKit.view<EditText>(a, R.id.etCustomId).setText(id)
        MoneyKit.click(a, R.id.btnScan)
        // The scan button is expected to stay disabled while a scan runs, so its return to enabled
        // marks the end. Each poll moves the clock one second, and the first argument bounds the
        // wait.
        AppTestSupport.idleUntil(30_000) { pass(1); MoneyKit.view<View>(a, R.id.btnScan).isEnabled }
    }

    @Test
    fun sendCoinsAfterTheCountdownAndCancelOnce() {
        // The balances trace one 30-coin transfer: the last-created user's coins go from 100 to
        // 70, and the other user's go from 5 to 35.
        val asha = MoneyKit.user("asha", extra = mapOf("coins" to 5L))
        val ravi = MoneyKit.user("ravi", extra = mapOf("coins" to 100L))
        val a = MoneyKit.main()
        profileMenu(a, R.id.menu_transfer_coin)
        assertTrue(MoneyKit.current(a) is SendCoinBottomSheet)
        // The name is typed in upper case while the account is lower case; the lookup must still
        // find it, as the tvData check shows.
        MoneyKit.view<EditText>(a, R.id.usernameInput).setText("ASHA")
        MoneyKit.view<EditText>(a, R.id.coinAmountInput).setText("30")
        MoneyKit.click(a, R.id.scanButton)
        // Eleven clock seconds are enough for the scan step to show the found user's details.
        pass(11)
        assertTrue(MoneyKit.text(a, R.id.tvData).startsWith("Name: asha"))

        // Cancel is pressed three seconds into the send. Ten more seconds then pass, well beyond
        // the eleven a completed send is given below, and the sender must still hold 100.
        MoneyKit.click(a, R.id.sendButton)
        pass(3)
        MoneyKit.click(a, R.id.cancelButton)
        assertEquals("Transaction canceled", ShadowToast.getTextOfLatestToast())
        pass(10)
        assertEquals(100L, MoneyKit.value("users/$ravi/coins"))

        // A second scan and send, this time left to run, must perform the transfer exactly once.
        MoneyKit.click(a, R.id.scanButton)
        pass(11)
        MoneyKit.click(a, R.id.sendButton)
        pass(11)
        // The balance write is waited for rather than timed, because the database answers
        // asynchronously.
        AppTestSupport.idleUntil { MoneyKit.value("users/$ravi/coins") == 70L }
        assertEquals(35L, MoneyKit.value("users/$asha/coins"))
        AppTestSupport.idleUntil { MoneyKit.view<View>(a, R.id.tvSuccessMessage).visibility == View.VISIBLE }
        pass(3)
        assertEquals(View.GONE, MoneyKit.view<View>(a, R.id.sendButton).visibility) // no repeat of the last transfer
    }

    @Test
    fun scanningOwnIdRewardsAndSomeoneElsesIdIsPenalised() {
        // Scanning the acting user's own ID adds 10 coins (25 to 35). Scanning another user's ID
        // deducts 10 (35 back to 25).
        MoneyKit.user("asha")
        val ravi = MoneyKit.user("ravi", extra = mapOf("coins" to 25L))
        val a = MoneyKit.main()
        tab(a, R.id.nav_profile)
        MoneyKit.click(a, R.id.btnScanQR)
        assertTrue(MoneyKit.current(a) is RoboticScannerFragment)

        MoneyKit.view<EditText>(a, R.id.etCustomId).setText("RAVI")
        MoneyKit.click(a, R.id.btnScan)
        // The step-by-step display shows the balance after the reward, as the summary does.
        AppTestSupport.idleUntil(30_000) { pass(1); MoneyKit.text(a, R.id.tvLoadingText).startsWith("Coins:") }
        assertEquals("Coins: 35", MoneyKit.text(a, R.id.tvLoadingText))
        AppTestSupport.idleUntil(30_000) { pass(1); MoneyKit.view<View>(a, R.id.btnScan).isEnabled }
        assertEquals("+10 Coins Added", MoneyKit.text(a, R.id.tvCoinsAdded))
        assertEquals(35L, MoneyKit.value("users/$ravi/coins"))

        // The two scans are separated by 20 clock seconds before the second one starts.
        pass(20)
        scan(a, "ASHA")
        assertEquals("You can only scan your own ID. 10 coins deducted.", MoneyKit.text(a, R.id.tvInvalid))
        assertEquals(25L, MoneyKit.value("users/$ravi/coins"))
    }

    @Test
    fun hintCodeFlowActivatesTheCampaignReward() {
        val ravi = MoneyKit.user("ravi", extra = mapOf("completedCampaigns" to 12L))
        val a = MoneyKit.main()
        tab(a, R.id.nav_profile)
        MoneyKit.click(a, R.id.btnScanQR)
        MoneyKit.view<EditText>(a, R.id.etCustomId).setText("HINT")
        MoneyKit.click(a, R.id.btnScan)
        // The HINT entry makes the scanner show text containing "="; everything after the first
        // "=" is typed back in as the code. If no "=" appeared, substringAfter would return the
        // whole text.
        val code = MoneyKit.text(a, R.id.tvLoadingText).substringAfter("=")
        MoneyKit.view<EditText>(a, R.id.etCustomId).setText(code)
        MoneyKit.click(a, R.id.btnScan)
        // Five seconds let the code's handling run before the own-ID scan that follows.
        pass(5)
        scan(a, "RAVI")
        // After the own-ID scan, the scanner asks for a reward type and offers 10. Typing 10 back
        // in selects it, and the activation is stored under campaigns/offer10.
        AppTestSupport.idleUntil { MoneyKit.text(a, R.id.tvLoadingText) == "SELECT REWARD TYPE: 10" }
        MoneyKit.view<EditText>(a, R.id.etCustomId).setText("10")
        MoneyKit.click(a, R.id.btnScan)
        AppTestSupport.idleUntil { MoneyKit.view<View>(a, R.id.tvSuccessMessage).visibility == View.VISIBLE }
        assertEquals("REWARD ACTIVATED", MoneyKit.text(a, R.id.tvSuccessMessage))
        assertEquals(true, MoneyKit.value("users/$ravi/campaigns/offer10"))
    }

    @Test
    fun taskDashboardCountsRankAndStoreSwitch() {
        // Dollar balances of 100, 50 and 10 put the last-created user, with 50, second. That is
        // the "#2" rank awaited below.
        val asha = MoneyKit.user("asha", extra = mapOf("dollarBalance" to 100L))
        MoneyKit.user("bob", extra = mapOf("dollarBalance" to 10L))
        val ravi = MoneyKit.user("ravi", extra = mapOf("dollarBalance" to 50L, "completedCampaigns" to 7L,
            "investment" to 400L, "coins" to 10L))
        // A single referral entry is what makes totalTeam read 1.
        MoneyKit.db("signup/$ravi").setValue(mapOf("status" to "influencer/worker", "referrals" to mapOf(asha to true)))
        val offer = mapOf("title" to "Reel", "userId" to ravi, "validityDays" to 30L, "timestamp" to System.currentTimeMillis())
        // Two offers give totalOffer 2, and one brand campaign gives totalCampaign 1. The store's
        // visits of 9 are expected as tvCompletedTasks, and completedCampaigns of 7 as
        // tvTotalTasks.
        MoneyKit.db("offers/$ravi").setValue(mapOf("o1" to offer, "o2" to offer))
        MoneyKit.db("brandCampaigns/$ravi/c1").setValue(mapOf("title" to "c"))
        MoneyKit.db("Stores/$ravi").setValue(mapOf("likes" to 4L, "visits" to 9L, "active" to false))
        // A coin value of 2.0 times the seeded 10 coins gives the $20.00 total checked below.
        MoneyKit.db("CoinMarket/currentValue/usd").setValue(mapOf("value" to 2.0, "previousValue" to 2.0))
        val a = MoneyKit.main()
        tab(a, R.id.nav_tasks)
        assertTrue(MoneyKit.current(a) is TaskFragment)
        // Both values are awaited together, because each fills in on its own once the seeded data
        // has been read.
        AppTestSupport.idleUntil { MoneyKit.text(a, R.id.userRank) == "#2" && MoneyKit.text(a, R.id.totalOffer) == "2" }
        assertEquals("2", MoneyKit.text(a, R.id.totalOffer))
        assertEquals("1", MoneyKit.text(a, R.id.totalCampaign))
        assertEquals("1", MoneyKit.text(a, R.id.totalTeam))
        assertEquals("7", MoneyKit.text(a, R.id.tvTotalTasks))
        assertEquals("9", MoneyKit.text(a, R.id.tvCompletedTasks))
        assertTrue(MoneyKit.text(a, R.id.tvApprovedRejected).contains("400"))
        // The total is the coins at their value, whichever listener answered last.
        assertEquals("$20.00", MoneyKit.text(a, R.id.totalInvestmentUSD))
        // The store record with active false makes the status row visible. One click on the switch
        // must write true back to the store.
        assertEquals(View.VISIBLE, MoneyKit.view<View>(a, R.id.storeStatusLayout).visibility)
        MoneyKit.view<SwitchMaterial>(a, R.id.activeSwitch).performClick()
        AppTestSupport.idle()
        assertEquals(true, MoneyKit.value("Stores/$ravi/active"))
    }

    @Test
    fun myTeamShowsMembersEarningsAndTheRewardRequestCooldown() {
        val asha = MoneyKit.user("asha", extra = mapOf("earning" to 300L, "dollarBalance" to 2.5))
        val bob = MoneyKit.user("bob", extra = mapOf("earning" to 200L, "dollarBalance" to 1.0))
        val ravi = MoneyKit.user("ravi")
        // Both members point at the last-created user through referredBy. Earnings of 300 + 200
        // give ₹500, and dollar balances of 2.5 + 1.0 give $3.50.
        MoneyKit.db("signup/$asha/referredBy").setValue(ravi)
        MoneyKit.db("signup/$bob/referredBy").setValue(ravi)
        val a = MoneyKit.main()
        MoneyKit.fromHome(a, R.id.card_daily_tasks)
        assertTrue(MoneyKit.current(a) is MyTeamFragment)
        assertEquals("Total Team: 2", MoneyKit.text(a, R.id.teamCount))
        assertEquals("Team Earnings: ₹500", MoneyKit.text(a, R.id.teamEarnings))
        assertEquals("Team Earnings: $3.50", MoneyKit.text(a, R.id.teamEarningsUsd))
        assertEquals(2, MoneyKit.view<RecyclerView>(a, R.id.recyclerViewTeam).adapter!!.itemCount)

        // The icon opens a confirmation, which press() accepts. The request is then stored as
        // pending in INR, the countdown starts at 120:00:00, and the icon is disabled.
        MoneyKit.click(a, R.id.rewardNotifyIcon)
        MoneyKit.press()
        assertEquals("Success", MoneyKit.title())
        assertEquals("pending", MoneyKit.value("reward_requests/$ravi/status"))
        assertEquals("INR", MoneyKit.value("reward_requests/$ravi/currency"))
        assertEquals("Next notify in: 120:00:00", MoneyKit.text(a, R.id.countdownText))
        assertTrue(!MoneyKit.view<ImageView>(a, R.id.rewardNotifyIcon).isEnabled)
    }

    @Test
    fun aiChatAnswersWithAChartAndReadsAloudWhenTheMicIsOn() {
        val ravi = MoneyKit.user("ravi")
        val a = MoneyKit.main()
        tab(a, R.id.nav_profile)
        MoneyKit.click(a, R.id.chatAi)
        assertTrue(MoneyKit.current(a) is AiChatFragment)
        val list = MoneyKit.view<RecyclerView>(a, R.id.chatRecyclerView)
        // The greeting first shows as a "Typing" row that is replaced in the same position, so the
        // wait needs one row whose text has moved past "Typing".
        AppTestSupport.idleUntil { list.adapter!!.itemCount == 1 && !MoneyKit.row(list, 0).findViewById<TextView>(R.id.messageText).text.startsWith("Typing") }
        assertTrue(MoneyKit.row(list, 0).findViewById<TextView>(R.id.messageText).text.startsWith("Hi ravi"))

        // The mic toggle is stored per user under "mick". While it is on, replies are also spoken
        // through TextToSpeech.
        MoneyKit.click(a, R.id.micToggleImage)
        assertEquals(true, MoneyKit.value("users/$ravi/mick"))
        MoneyKit.view<EditText>(a, R.id.messageEditText).setText("pie chart of rent 500, food 300")
        MoneyKit.view<ImageButton>(a, R.id.sendButton).performClick()
        // The user's message and the reply add rows 1 and 2. The reply's pie chart must hold the
        // prompt's numbers, 500 then 300, in order.
        AppTestSupport.idleUntil { list.adapter!!.itemCount == 3 && !MoneyKit.row(list, 2).findViewById<TextView>(R.id.messageText).text.startsWith("Typing") }
        val pie = MoneyKit.row(list, 2).findViewById<PieChart>(R.id.chartView)
        assertEquals(listOf(500f, 300f), pie.data.getDataSetByIndex(0).entries.map { it.y })
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        assertTrue(shadowOf(tts).lastSpokenText.startsWith("Here is a pie chart"))

        MoneyKit.click(a, R.id.micToggleImage)
        assertEquals(false, MoneyKit.value("users/$ravi/mick"))
    }
}
