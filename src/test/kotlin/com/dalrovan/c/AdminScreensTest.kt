/*
 * Drives the admin tools through MainActivity under Robolectric. Each test seeds nodes through db,
 * creates accounts with account, and opens the app as an admin. It then taps through the screens
 * with the tap, type and row helpers. Results are checked in views, in the database through value,
 * and in toasts, dialogs and BackendServer.PUSHES. The helpers share the activity set by
 * openProfileAsAdmin, so they work only after it. Other users' accounts have to be made before it,
 * because each account call signs its new user in.
 */
package com.dalrovan.c

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/**
 * The admin screens, reached as an admin reaches them: MainActivity, the profile tab, the admin
 * icon on the profile (or the manage-admins icon for a master admin), then the dashboard's buttons.
 */
@RunWith(RobolectricTestRunner::class)
class AdminScreensTest {
    /**
     * A getter rather than a stored value, so the reference is obtained when used, after setUp has
     * run, not when the test class is constructed.
     */
    private val db get() = FirebaseDatabase.getInstance().reference
    /**
     * Set only by openProfileAsAdmin; tap, type, text and row read it and throw
     * UninitializedPropertyAccessException if used earlier.
     */
    private lateinit var activity: MainActivity

    /**
     * Runs before each test, so each one starts from AppTestSupport.startApp.
     */
    @Before
    fun setUp() = AppTestSupport.startApp()

    // ------------------------------------------------------------------ helpers

    /** An Auth account with the users/<uid> node sign-up writes; it is left signed in. */
    private fun account(name: String, customUid: String, extra: Map<String, Any> = emptyMap()): String {
        // The nanoTime suffix keeps emails distinct when account is called several times, since
        // Auth refuses a second account with the same email.
        val email = "$name.${System.nanoTime()}@example.com"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The maps are joined with +, so extra entries replace defaults with the same key:
        // mapOf("coins" to 5) leaves coins at 5, not 0.
        db.child("users").child(uid).setValue(
            mapOf("username" to name, "email" to email, "customUid" to customUid, "coins" to 0) + extra
        )
        return uid
    }

    /** Signs an admin in (last, so it is the current user) and opens MainActivity on its profile tab. */
    private fun openProfileAsAdmin(master: Boolean): String {
        val uid = account("boss", "99999999")
        // canManageAdmins is always true here; only canMasterAdmins varies, and the dashboard's
        // status text and master-only buttons follow it.
        db.child("admins").child(uid).setValue(mapOf("canManageAdmins" to true, "canMasterAdmins" to master))
        // setup() takes the activity through create, start and resume; idle then lets pending work
        // run before the profile tab is tapped.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.idle()
        tap(R.id.nav_profile)
        return uid
    }

    /**
     * also returns the uid from openProfileAsAdmin after the extra tap on the profile's admin
     * icon.
     */
    private fun openDashboard(master: Boolean): String = openProfileAsAdmin(master).also { tap(R.id.adminRoot) }

    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun tap(id: Int) {
        // Each tap is followed by idle, so click handlers' database work and navigation have
        // settled before the next step asserts.
        activity.findViewById<View>(id).performClick()
        AppTestSupport.idle()
    }

    /**
     * Sets text without idling; a later tap supplies the idle, except where typing alone starts
     * work, as in the admin panel test.
     */
    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * Reads the task's result straight away; whole numbers come back as Long, which is why
     * assertions compare against 15L or 0L.
     */
    private fun value(path: String): Any? = FirebaseDatabase.getInstance().getReference(path).get().result.value
    /**
     * Text of the newest toast, or null if none has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /** The views of row [i] of the list [listId], laid out. */
    private fun row(listId: Int, i: Int): View {
        val list = activity.findViewById<RecyclerView>(listId)
        // An exact 1080 by 4000 pixel pass makes the list lay out its rows;
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, and
        // the !! then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Whatever dialog was shown last; callers cast it to AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog()

    // ------------------------------------------------------------------ dashboard

    @Test
    fun dashboardShowsTotalsAndKeepsMasterToolsFromALimitedAdmin() {
        // With the admin (coins 0), three users exist: the totals expected below are 3 users and 5
        // + 10 + 0 = 15 coins.
        account("ann", "11111111", mapOf("coins" to 5))
        account("bob", "22222222", mapOf("coins" to 10))
        openDashboard(master = false)

        assertEquals(R.id.adminDashboardFragment, nav.currentDestination?.id)
        assertEquals("Total Users: 3", text(R.id.totalUsersText))
        assertEquals("Total Coins: 15", text(R.id.totalCoinsText))
        assertEquals("Limited Admin", text(R.id.adminStatusText))

        // For a limited admin, each master-only button opens a dialog; pressing its positive
        // button must leave navigation on the dashboard.
        for (masterOnly in listOf(R.id.viewWithdrawsBtn, R.id.sendCoin, R.id.coin_trading)) {
            tap(masterOnly)
            val dialog = latestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            AppTestSupport.idle()
            assertEquals(R.id.adminDashboardFragment, nav.currentDestination?.id)
        }
        // Reports stay open to a limited admin.
        tap(R.id.viewReportsBtn)
        assertEquals(R.id.adminProblemReportFragment, nav.currentDestination?.id)
    }

    @Test
    fun masterAdminOpensEveryToolOfTheDashboard() {
        openDashboard(master = true)
        assertEquals("Master Admin", text(R.id.adminStatusText))
        // mapOf keeps insertion order, so the buttons are tapped in the order listed.
        val buttons = mapOf(
            R.id.viewReportsBtn to R.id.adminProblemReportFragment,
            R.id.viewRewardsBtn to R.id.adminTeamReportFragment,
            R.id.badgesbtn to R.id.adminBadgeUploadFragment,
            R.id.sendNotification to R.id.adminSendNotificationFragment,
            R.id.announce to R.id.adminAnnounceFragment,
            R.id.userDetails to R.id.adminAllUserTrackerFragment,
            R.id.viewWithdrawsBtn to R.id.adminWithdrawFragment,
            R.id.sendCoin to R.id.adminSendCoinsFragment,
            R.id.coin_trading to R.id.adminCoinControlFragment
        )
        for ((button, destination) in buttons) {
            tap(button)
            assertEquals(destination, nav.currentDestination?.id)
            // Popping back to the dashboard puts the next button on screen for the next tap.
            nav.popBackStack()
            AppTestSupport.idle()
        }
    }

    // ------------------------------------------------------------------ reports

    @Test
    fun reportsAndWebChatsListNewestFirstAndOpenAChatWithTheReporter() {
        // The report is stamped 60_000 ms (one minute) before the web chat, so the newest-first
        // order puts the chat in row 0 and the report in row 1.
        val now = System.currentTimeMillis()
        val reporter = account("rita", "33333333")
        db.child("problems").child(reporter).child("r1").setValue(
            mapOf("userId" to reporter, "customUid" to "33333333", "username" to "rita", "storeName" to "",
                "title" to "Coins missing", "description" to "My coins are gone", "timestamp" to now - 60_000)
        )
        db.child("chatMessages").child("webUser").child("m1")
            .setValue(mapOf("text" to "Hello from the site", "user" to true, "timestamp" to now))
        openDashboard(master = false)
        tap(R.id.viewReportsBtn)

        val first = row(R.id.reportRecyclerView, 0)
        assertEquals("Hello from the site", first.findViewById<TextView>(R.id.descriptionTextView).text.toString())
        // A web chat has no users node; its chatMessages key appears as the UID, marked "(web)".
        assertEquals("UID: webUser (web)", first.findViewById<TextView>(R.id.uidTextView).text.toString())
        val second = row(R.id.reportRecyclerView, 1)
        assertEquals("Coins missing", second.findViewById<TextView>(R.id.titleTextView).text.toString())

        second.findViewById<Button>(R.id.chatButton).performClick()
        AppTestSupport.idle()
        assertEquals(R.id.chatFragment, nav.currentDestination?.id)
        // The chat destination receives the reporter's uid as receiverId.
        assertEquals(reporter, nav.currentBackStackEntry?.arguments?.getString("receiverId"))
    }

    @Test
    fun aWebChatThatLoadsBeforeTheSameUsersReportIsListedOnce() {
        val reporter = account("rita", "33333333")
        // The chat's key is the reporter's own uid, so the chat and the later report belong to the
        // same user.
        db.child("chatMessages").child(reporter).child("m1").setValue(mapOf("text" to "Hello", "user" to true, "timestamp" to 1L))
        openDashboard(master = false)
        tap(R.id.viewReportsBtn)
        // Written after the list is on screen, so the report arrives through a live update and
        // must take the chat's row instead of adding a second one.
        db.child("problems").child(reporter).child("r1").setValue(mapOf("userId" to reporter, "username" to "rita",
            "title" to "Coins missing", "description" to "My coins are gone", "timestamp" to 2L))
        AppTestSupport.idle()

        assertEquals(1, activity.findViewById<RecyclerView>(R.id.reportRecyclerView).adapter!!.itemCount)
        assertEquals("Coins missing", row(R.id.reportRecyclerView, 0).findViewById<TextView>(R.id.titleTextView).text.toString())
    }

    // ------------------------------------------------------------------ coins

    @Test
    fun sendsAndDeductsCoinsByCustomIdNeverBelowZeroAndNotifiesTheUser() {
        val target = account("carl", "44444444", mapOf("coins" to 10, "fcmToken" to "token-carl"))
        // Cleared so only the pushes made by this test are counted below.
        BackendServer.PUSHES.clear()
        openDashboard(master = true)
        tap(R.id.sendCoin)

        type(R.id.etUid, "12345678")
        tap(R.id.btnLoad)
        assertEquals("User not found", toast())

        type(R.id.etUid, "44444444")
        tap(R.id.btnLoad)
        assertTrue(text(R.id.tvUserInfo).contains("Coins: 10"))

        type(R.id.etCoins, "5"); type(R.id.etReason, "Contest prize")
        tap(R.id.btnSend)
        // 10 + 5 = 15.
        assertEquals(15L, value("users/$target/coins"))
        type(R.id.etCoins, "20"); type(R.id.etReason, "Refund")
        tap(R.id.btnDeduct)
        // 20 is more than the 15 held, so the deduction is refused and the balance stays 15.
        assertEquals("Not enough coins to deduct", toast())
        assertEquals(15L, value("users/$target/coins"))
        type(R.id.etCoins, "15"); type(R.id.etReason, "Refund")
        tap(R.id.btnDeduct)
        // 15 - 15 = 0, the lowest allowed balance.
        assertEquals(0L, value("users/$target/coins"))
        assertTrue(text(R.id.tvUserInfo).contains("Coins: 0"))

        @Suppress("UNCHECKED_CAST")
        val notes = (value("notifications/$target") as Map<String, Map<String, Any>>).values.map { it["title"] }
        assertEquals(setOf("+5 Coins Added", "-15 Coins Deducted"), notes.toSet())
        // The push to the user's token goes to the setting's address, the backend stand-in here.
        AppTestSupport.idleUntil { BackendServer.PUSHES.size == 2 }
        // Each push carries the title and the typed reason as its message.
        assertEquals(setOf("+5 Coins Added" to "Contest prize", "-15 Coins Deducted" to "Refund"),
            BackendServer.PUSHES.map { it.title to it.message }.toSet())
        assertEquals(listOf(target, target), BackendServer.PUSHES.map { it.uid })

        // A lookup that finds nobody forgets the user loaded before, so no coins go to them.
        type(R.id.etUid, "12345678")
        tap(R.id.btnLoad)
        type(R.id.etCoins, "5"); type(R.id.etReason, "Contest prize")
        tap(R.id.btnSend)
        // The failed lookup left no user loaded, so sending is refused and the balance stays 0.
        assertEquals("Load a user first", toast())
        assertEquals(0L, value("users/$target/coins"))
    }

    // ------------------------------------------------------------------ pushes

    @Test
    fun pushesToOneUserAndToAllThroughTheBackend() {
        // dana and eve have tokens and finn has none; the admin made by openDashboard has none
        // either.
        val dana = account("dana", "55555555", mapOf("fcmToken" to "token-dana"))
        account("eve", "66666666", mapOf("fcmToken" to "token-eve"))
        val finn = account("finn", "77777777")
        BackendServer.PUSHES.clear()
        openDashboard(master = false)
        tap(R.id.sendNotification)

        type(R.id.etCustomUid, "55555555")
        tap(R.id.btnLoadUser)
        // The loaded user's info reports whether an FCM token exists.
        assertTrue(text(R.id.tvUserInfo).contains("FCM Token: Available"))
        type(R.id.etTitle, "Hi"); type(R.id.etMessage, "A new campaign is live")
        tap(R.id.btnSendNotif)
        // Waits for both the recorded push and the success toast, not a single idle pass.
        AppTestSupport.idleUntil { BackendServer.PUSHES.isNotEmpty() && toast()?.contains("sent successfully") == true }
        assertEquals(listOf(dana), BackendServer.PUSHES.map { it.uid })
        assertEquals("A new campaign is live", BackendServer.PUSHES[0].data["message"])

        BackendServer.PUSHES.clear()
        // The switch is set directly, not clicked, before the next send.
        activity.findViewById<SwitchMaterial>(R.id.switchSendToAll).isChecked = true
        type(R.id.etTitle, "All"); type(R.id.etMessage, "Maintenance tonight")
        tap(R.id.btnSendNotif)
        AppTestSupport.idleUntil { toast()?.contains("sent to all users") == true }
        val tokens = BackendServer.PUSHES.map { it.fcmToken }
        // containsAll rather than equality, so the check does not depend on push order; the token
        // list is the failure message.
        assertTrue(tokens.toString(), tokens.containsAll(listOf("token-dana", "token-eve")))
        // A user without a token receives no push.
        assertFalse(BackendServer.PUSHES.any { it.uid == finn })
    }

    // ------------------------------------------------------------------ team rewards

    @Test
    fun creditsTeamRewardsInInrAndUsd() {
        // gus is the team member whose earning (10000) and dollarBalance (200.0) set both
        // referrers' rewards.
        val member = account("gus", "88888881", mapOf("earning" to 10000, "dollarBalance" to 200.0))
        val inrRef = account("hana", "88888882", mapOf("earning" to 50))
        val usdRef = account("ivan", "88888883", mapOf("dollarBalance" to 1.0))
        // Each referrer gets a signup node listing gus among its referrals and a pending reward
        // request in one currency.
        for ((ref, currency) in listOf(inrRef to "INR", usdRef to "USD")) {
            db.child("signup").child(ref).setValue(mapOf("email" to "$ref@example.com", "referralCode" to "C$currency",
                "referrals" to mapOf(member to true)))
            db.child("reward_requests").child(ref).setValue(mapOf("status" to "pending", "currency" to currency))
        }
        openDashboard(master = false)
        tap(R.id.viewRewardsBtn)

        val container = activity.findViewById<android.widget.LinearLayout>(R.id.reportContainer)
        val buttons = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<Button>()
        // The expected amounts, ₹300 from an earning of 10000 and $6.00 from 200.0, are each 3% of
        // the member's balance.
        buttons.first { it.text.contains("₹300") }.performClick()
        AppTestSupport.idle()
        // hana's earning goes from 50 to 50 + 300 = 350, and the member income counted so far is
        // recorded as 10000.
        assertEquals(350L, value("users/$inrRef/earning"))
        assertEquals(10000L, value("teamRewardTrack/$inrRef/claimedIncome"))
        assertEquals("done", value("reward_requests/$inrRef/status"))

        // Once the INR request is done only the USD button remains; single() throws unless there
        // is exactly one.
        val usdButton = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<Button>().single()
        assertTrue(usdButton.text.toString(), usdButton.text.contains("$6.00"))
        usdButton.performClick()
        AppTestSupport.idle()
        // 1.0 + 6.00 = 7.0, compared within 1e-9 because the balance is a double.
        assertEquals(7.0, (value("users/$usdRef/dollarBalance") as Number).toDouble(), 1e-9)
        assertEquals("done", value("reward_requests/$usdRef/status"))
        @Suppress("UNCHECKED_CAST")
        val note = (value("notifications/$usdRef") as Map<String, Map<String, Any>>).values.single()
        assertEquals("team_reward", note["type"])
    }

    // ------------------------------------------------------------------ withdrawals

    @Test
    fun approvesAWithdrawalDeductingTheBalanceAndRejectsAnother() {
        val user = account("jay", "90000001", mapOf("earning" to 1000, "dollarBalance" to 10.0))
        val now = System.currentTimeMillis()
        // w1 is 1000 ms older than w2, so it is row 0 in the oldest-first list.
        db.child("withdrawRequests").child(user).setValue(mapOf(
            "w1" to mapOf("uid" to user, "amount" to 300.0, "paymentMethod" to "bank", "currency" to "INR",
                "accountHolder" to "Jay", "accountNumber" to "123456789", "ifscCode" to "IFSC0001",
                "status" to "pending", "createdAt" to now - 1000),
            "w2" to mapOf("uid" to user, "amount" to 50.0, "paymentMethod" to "paypal", "currency" to "USD",
                "paypalEmail" to "jay@example.com", "status" to "pending", "createdAt" to now)
        ))
        openDashboard(master = true)
        tap(R.id.viewWithdrawsBtn)

        // Oldest first: the INR bank request, then the USD one the balance no longer covers.
        row(R.id.withdrawRecyclerView, 0).findViewById<Button>(R.id.btnApprove).performClick()
        AppTestSupport.idle()
        assertEquals("approved", value("withdrawRequests/$user/w1/status"))
        // 1000 - 300 = 700, and the approved request leaves the list, which drops to one row.
        assertEquals(700L, (value("users/$user/earning") as Number).toLong())
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.withdrawRecyclerView).adapter!!.itemCount)

        // w2 asks for 50 USD against a dollarBalance of 10.0, so approving opens a dialog instead
        // of paying out.
        row(R.id.withdrawRecyclerView, 0).findViewById<Button>(R.id.btnApprove).performClick()
        AppTestSupport.idle()
        val dialog = latestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick() // "Reject Request"
        AppTestSupport.idle()
        assertEquals("rejected", value("withdrawRequests/$user/w2/status"))
        // The rejection leaves the balance at 10.0.
        assertEquals(10.0, (value("users/$user/dollarBalance") as Number).toDouble(), 1e-9)
        @Suppress("UNCHECKED_CAST")
        val titles = (value("notifications/$user") as Map<String, Map<String, Any>>).values.map { it["title"] }
        assertEquals(setOf("💰 Withdrawal Approved", "Withdrawal Rejected"), titles.toSet())
        // With no pending request left, the empty view shows.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyView).visibility)
    }

    // ------------------------------------------------------------------ coin value

    @Test
    fun setsTheCoinsUsdAndInrValueWithHistory() {
        // The seeded 0.4 becomes previousValue when 0.5 is saved.
        db.child("CoinMarket/currentValue/usd").setValue(mapOf("value" to 0.4))
        openDashboard(master = true)
        tap(R.id.coin_trading)

        type(R.id.usdValueInput, "0.5")
        tap(R.id.updateUsdButton)
        type(R.id.inrValueInput, "40")
        tap(R.id.updateInrButton)
        assertEquals(0.5, value("CoinMarket/currentValue/usd/value"))
        assertEquals(0.4, value("CoinMarket/currentValue/usd/previousValue"))
        assertEquals("$0.50", text(R.id.currentUsdValue))
        assertEquals("₹40.00", text(R.id.currentInrValue))

        // Counting the 0.5 above, seven USD values are set; the history is expected to keep only
        // the latest five, 0.2 to 0.6, read in key order.
        for (v in 1..6) {
            type(R.id.usdValueInput, "0.$v")
            tap(R.id.updateUsdButton)
        }
        @Suppress("UNCHECKED_CAST")
        val history = (value("CoinMarket/history/usd") as Map<String, Map<String, Any>>).toSortedMap().values.map { it["value"] }
        assertEquals(listOf(0.2, 0.3, 0.4, 0.5, 0.6), history)
    }

    @Test
    fun lastUpdatedShowsTheLaterTimeAcrossMonths() {
        // The strings are day first, so the INR time is a month later even though its text sorts
        // lower; the expected label shows the INR time.
        db.child("CoinMarket/currentValue").setValue(mapOf(
            "usd" to mapOf("value" to 0.5, "lastUpdated" to "05-03-2025 10:00:00"),
            "inr" to mapOf("value" to 40.0, "lastUpdated" to "04-04-2025 09:00:00")
        ))
        openDashboard(master = true)
        tap(R.id.coin_trading)
        assertEquals("Last Updated: 04-04-2025 09:00:00", text(R.id.lastUpdated))
    }

    // ------------------------------------------------------------------ reward timers

    @Test
    fun showsRewardTimersAndDeletesExpiredOnes() {
        // past is one hour ago (3_600_000 ms); the cooldown ends three days (3 × 86_400_000 ms)
        // after it.
        val past = System.currentTimeMillis() - 3_600_000
        val user = account("kim", "90000002", mapOf("rewardTimer" to past, "campaigns" to mapOf(
            "offer1" to true, "CompletedCampaign1" to past, "campaignCooldown1" to past + 86_400_000L * 3)))
        openDashboard(master = false)
        tap(R.id.badgesbtn)

        // Two users exist, kim and the admin; kim's row is found by name, so their order is not
        // assumed.
        val item = (0..1).map { row(R.id.usersRecyclerView, it) }
            .first { it.findViewById<TextView>(R.id.tvUsername).text == "kim" }
        // A timer already in the past shows as expired.
        assertEquals("Reward Timer: Expired", item.findViewById<TextView>(R.id.tvRewardTimer).text.toString())
        item.findViewById<View>(R.id.ivDeleteReward).performClick()
        AppTestSupport.idle()
        assertNull(value("users/$user/rewardTimer"))

        val campaigns = item.findViewById<android.widget.LinearLayout>(R.id.campaignsContainer)
        val completed = (0 until campaigns.childCount).map { campaigns.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvCampaign).text.startsWith("CompletedCampaign1") }
        completed.findViewById<View>(R.id.ivDeleteCampaign).performClick()
        AppTestSupport.idle()
        // Deleting the completed entry also resets offer1 to false and leaves the cooldown
        // timestamp in place.
        assertNull(value("users/$user/campaigns/CompletedCampaign1"))
        assertEquals(false, value("users/$user/campaigns/offer1"))
        assertTrue(value("users/$user/campaigns/campaignCooldown1") is Long)
    }

    // ------------------------------------------------------------------ all users

    @Test
    fun listsAllUsersAndShowsOnesAdsAndStoreAndDeletesAnAd() {
        val now = System.currentTimeMillis()
        // lena was last active seven days ago; the admin's lastActive is set to now below, giving
        // 2 users with 1 active.
        val owner = account("lena", "90000003", mapOf("lastActive" to now - 7L * 86_400_000))
        // The ad ran from three days ago to one day ago: 2 days at 100.0 gives the 200.0 total.
        db.child("advertisement").child(owner).child("ad1").setValue(mapOf("storeName" to "Lena's Cakes",
            "description" to "Fresh", "dailyBudget" to 100.0, "days" to 2, "totalAmount" to 200.0, "currency" to "INR",
            "startTime" to now - 3 * 86_400_000L, "endTime" to now - 86_400_000L, "status" to "active"))
        db.child("Stores").child(owner).setValue(mapOf("storeName" to "Lena's Cakes", "description" to "Cakes", "active" to true))
        openDashboard(master = false)
        db.child("users").child(FirebaseAuth.getInstance().currentUser!!.uid).child("lastActive").setValue(now)
        tap(R.id.userDetails)

        assertEquals("2", text(R.id.tvTotalUsers))
        assertEquals("1", text(R.id.tvActiveUsers))
        // Row 1 is expected to be lena, the admin being row 0.
        row(R.id.rvUsers, 1).performClick()
        AppTestSupport.idle()
        assertEquals(R.id.allUserTrackerDetailFragment, nav.currentDestination?.id)
        assertEquals("lena", text(R.id.tvUserName))
        val store = row(R.id.rvStores, 0)
        // The store's ID is the owner's uid, which is its key under Stores.
        assertEquals("ID: $owner", store.findViewById<TextView>(R.id.tvStoreId).text.toString())
        assertEquals("ACTIVE", store.findViewById<TextView>(R.id.tvActiveStatus).text.toString())

        row(R.id.rvCampaigns, 0).findViewById<View>(R.id.ivDelete).performClick()
        AppTestSupport.idle()
        assertNull(value("advertisement/$owner/ad1"))
        // Deleting the only ad shows the empty-campaigns layout.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyCampaignsLayout).visibility)
    }

    // ------------------------------------------------------------------ announcements

    @Test
    fun createsAndDeletesAnnouncementsThatUsersSee() {
        openDashboard(master = false)
        tap(R.id.announce)
        // No announcements exist yet, so the empty message shows.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNoAnnouncements).visibility)

        tap(R.id.btnAdd)
        val dialog = latestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.etTitle)!!.setText("Holiday")
        // With a title but no content, the positive button keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(dialog.isShowing) // no content yet
        dialog.findViewById<EditText>(R.id.etContent)!!.setText("Support is closed on Friday")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()
        assertFalse(dialog.isShowing)

        // As users do: the home tab's bell opens the announcements.
        tap(R.id.nav_home)
        tap(R.id.announce)
        assertEquals(R.id.userAnnouncementFragment, nav.currentDestination?.id)
        val seen = row(R.id.recyclerView, 0)
        assertEquals("Support is closed on Friday", seen.findViewById<TextView>(R.id.contentTextView).text.toString())
        // Back to the admin tools the way an admin reaches them: profile tab, admin icon, then
        // announcements.
        tap(R.id.nav_profile)
        tap(R.id.adminRoot)
        tap(R.id.announce)

        row(R.id.recyclerView, 0).findViewById<Button>(R.id.btnDelete).performClick()
        AppTestSupport.idle()
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()
        // Deleting the only announcement removes the whole announcements node.
        assertNull(value("announcements"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNoAnnouncements).visibility)
    }

    // ------------------------------------------------------------------ admins

    @Test
    fun masterAdminAddsPromotesDemotesAndRemovesAnAdmin() {
        val target = account("mia", "90000004")
        openProfileAsAdmin(master = true)
        tap(R.id.adminManageIcon)
        assertEquals(R.id.manageAdminPanelFragment, nav.currentDestination?.id)

        type(R.id.adminUidEditText, "90000004")
        // Typing the customUid alone loads the user, so only an idle follows, with no tap.
        AppTestSupport.idle()
        assertEquals("Username: mia", text(R.id.loadedUserNameText))
        tap(R.id.addAdminBtn)
        // A newly added admin can manage admins but is not a master.
        assertEquals(mapOf("canManageAdmins" to true, "canMasterAdmins" to false), value("admins/$target"))
        tap(R.id.makeMasterAdminBtn)
        assertEquals(true, value("admins/$target/canMasterAdmins"))
        // Once promoted, the remove-master button is shown.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.removeMasterAdminBtn).visibility)
        tap(R.id.removeMasterAdminBtn)
        assertEquals(false, value("admins/$target/canMasterAdmins"))
        tap(R.id.removeAdminBtn)
        assertNull(value("admins/$target"))
        // After removal, the add button is shown again for the same user.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.addAdminBtn).visibility)
    }
}
