/*
 * Checks MainActivity's shell: bottom-bar navigation, the home screen's coin count, badges and top
 * lists, its shortcuts, and the notification, announcement and push paths. Each test begins with
 * one user made through sign-up and left signed in, then seeds the database with set before
 * MainActivity starts. Destinations are read from the NavController of nav_host_fragment. Lists go
 * through rv, which measures and lays them out so that their view holders can be inspected.
 */
package com.dalrovan.c

import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShellHomeTest {
    /**
     * The signed-in user's uid, made fresh before each test.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        AppTestSupport.startApp()
        uid = Shell.newUser("ann@example.com")
    }

    /**
     * Writes the value and idles, so listeners, whether attached already or later, see it.
     */
    private fun set(path: String, value: Any?) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value)
        AppTestSupport.idle()
    }

    private fun startMain(): ActivityController<MainActivity> {
        // setup runs create, start and resume; the extra idle lets work posted during startup run
        // before assertions.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppTestSupport.idle()
        return controller
    }

    private fun nav(activity: MainActivity): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /**
     * Measures the list 1080 wide with a height of at most 1920, then lays it out at no less than
     * 1920 tall. For example, a list that measures 600 is laid out 1920 tall, so its visible rows
     * are bound and can be fetched by position.
     */
    private fun rv(activity: MainActivity, id: Int): RecyclerView = activity.findViewById<RecyclerView>(id).also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        it.layout(0, 0, 1080, it.measuredHeight.coerceAtLeast(1920))
    }

    @Test
    fun bottomBarReachesEachTabAndBackOnATabClosesTheApp() {
        val main = startMain().get()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Each bar item is paired with the destination it must open. Home comes last, so the loop
        // ends back on home.
        val tabs = listOf(R.id.nav_profile to R.id.profileFragment, R.id.nav_tasks to R.id.taskFragment,
            R.id.nav_campaign to R.id.categoryFragment, R.id.nav_earnings to R.id.earningsFragment,
            R.id.nav_home to R.id.homeFragment)
        for ((item, destination) in tabs) {
            bar.findViewById<View>(item).performClick()
            AppTestSupport.idle()
            assertEquals(destination, nav(main).currentDestination?.id)
            assertEquals(View.VISIBLE, bar.visibility)
        }
        // A screen off the bar hides it; Back from a tab closes the app.
        main.findViewById<View>(R.id.notificationIcon).performClick()
        AppTestSupport.idle()
        assertEquals(View.GONE, bar.visibility)
        // The first Back pops the notification screen and returns to home.
        main.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.idle()
        assertEquals(R.id.homeFragment, nav(main).currentDestination?.id)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeShowsCoinsAndTopListsAndKeepsThemAfterAResume() {
        set("users/$uid/coins", 25)
        set("users/star", mapOf("username" to "Star", "dollarBalance" to 50, "investment2" to 30))
        set("Stores/star", mapOf("storeName" to "Shop", "likes" to 7))
        // The seeded star records are expected to fill each of the three top lists with exactly
        // one row.
        val controller = startMain()
        val main = controller.get()
        AppTestSupport.idleUntil { main.findViewById<TextView>(R.id.tokenTextView).text == "25 Coins" }
        val lists = listOf(R.id.topInfluencersRecyclerView, R.id.topStoresRecyclerView, R.id.topBrandsRecyclerView)
        lists.forEach { assertEquals(1, rv(main, it).adapter!!.itemCount) }
        // Pausing and resuming must not add duplicate rows; each count stays at one.
        controller.pause().resume()
        AppTestSupport.idle()
        lists.forEach { assertEquals(1, rv(main, it).adapter!!.itemCount) }
    }

    @Test
    fun homeBadgesCountNewItemsAndTheShortcutsOpenTheirScreens() {
        set("notifications/$uid/n1", mapOf("title" to "One", "message" to "m", "timestamp" to 1L))
        set("notifications/$uid/n2", mapOf("title" to "Two", "message" to "m", "timestamp" to 2L))
        set("announcements/a1", mapOf("id" to "a1", "title" to "News", "content" to "c", "createdAt" to "1700000000000"))
        // Two notifications, both unseen, make the badge read 2.
        val main = startMain().get()
        val badge = main.findViewById<TextView>(R.id.notificationBadgeCount)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("2", badge.text.toString())

        main.findViewById<View>(R.id.notificationIcon).performClick()
        AppTestSupport.idle()
        assertEquals(R.id.notificationFragment, nav(main).currentDestination?.id)
        nav(main).popBackStack(); AppTestSupport.idle()
        // Seen: the badge stays hidden when Home comes back.
        assertEquals(View.GONE, main.findViewById<TextView>(R.id.notificationBadgeCount).visibility)

        main.findViewById<View>(R.id.announce).performClick()
        AppTestSupport.idle()
        assertEquals(R.id.userAnnouncementFragment, nav(main).currentDestination?.id)
        nav(main).popBackStack(); AppTestSupport.idle()
        // Expected destinations are read from the home node's actions, so the check follows the
        // navigation graph. The daily-tasks card is paired with its destination directly.
        val home = nav(main).graph.findNode(R.id.homeFragment)!!
        val shortcuts = mapOf(R.id.chatIcon to R.id.action_homeFragment_to_chatListFragment,
            R.id.walletIcon to R.id.action_homeFragment_to_walletFragment,
            R.id.Explore_badges to R.id.action_homeFragment_to_allBadgesFragment,
            R.id.tokenIcon to R.id.action_homeFragment_to_coinTradingFragment,
            R.id.card_explore_campaign to R.id.action_homeFragment_to_pendingInfluencerFragment,
            R.id.card_my_earnings to R.id.action_homeFragment_to_buyCoinsFragment,
            R.id.card_post_campaign to R.id.action_homeFragment_to_postCampaignFragment,
            R.id.card_my_campaigns to R.id.action_homeFragment_to_brandMyCampaignFragment,
            R.id.card_hire_influencer to R.id.action_homeFragment_to_shopListFragment,
            R.id.btn_check_status to R.id.action_homeFragment_to_createOfferFragment,
            R.id.Explore_offers to R.id.action_homeFragment_to_hireInfluencerFragment,
            R.id.btn_upload_content to R.id.action_homeFragment_to_leaderBoardFragment,
            R.id.workStatus to R.id.action_homeFragment_to_workSubmissionFragment)
            .mapValues { home.getAction(it.value)!!.destinationId } + (R.id.card_daily_tasks to R.id.DailyRewardfragment)
        // After each control, the stack pops back to home without removing home, so the next
        // control is found on the home screen. The control's resource name labels any failure.
        for ((control, destination) in shortcuts) {
            main.findViewById<View>(control).performClick()
            AppTestSupport.idle()
            assertEquals(main.resources.getResourceEntryName(control), destination, nav(main).currentDestination?.id)
            nav(main).popBackStack(R.id.homeFragment, false); AppTestSupport.idle()
        }
    }

    @Test
    fun notificationsAreListedNewestFirstAndDeletedAfterConfirming() {
        set("notifications/$uid/old", mapOf("title" to "Old", "message" to "first", "timestamp" to 1000L))
        set("notifications/$uid/new", mapOf("title" to "New", "message" to "second", "timestamp" to 2000L, "status" to "approved"))
        // Timestamps of 1000 and 2000 must list the 2000 entry first.
        val main = startMain().get()
        main.findViewById<View>(R.id.notificationIcon).performClick()
        AppTestSupport.idle()
        val list = rv(main, R.id.notificationRecyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("New", first.findViewById<TextView>(R.id.tvTitle).text.toString())

        // A long press asks for confirmation. The positive button deletes the entry from the
        // database, and the list drops to one row.
        first.performLongClick()
        AppTestSupport.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()
        assertEquals(null, Shell.value("notifications/$uid/new"))
        assertEquals(1, rv(main, R.id.notificationRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun announcementsAreListed() {
        // With nothing seeded, the empty label shows. Items written while the screen is open must
        // appear live, newest createdAt first, and hide the label.
        val main = startMain().get()
        main.findViewById<View>(R.id.announce).performClick()
        AppTestSupport.idle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tvNoAnnouncements).visibility)
        set("announcements/a1", mapOf("id" to "a1", "title" to "Maintenance", "content" to "Tonight", "createdAt" to "1700000000000"))
        set("announcements/a2", mapOf("id" to "a2", "title" to "Launch", "content" to "Soon", "createdAt" to "1800000000000"))
        val list = rv(main, R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tvNoAnnouncements).visibility)
        assertEquals("Launch", list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.titleTextView).text.toString())
    }

    @Test
    fun eachPushIsShownAndItsTapOpensTheProfileItNames() {
        // Two pushes are delivered straight to the service, each carrying title, message and
        // influencerId in its data bundle.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        for ((title, influencer) in listOf("Hired" to uid, "Shortlisted" to "influencer-b")) {
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("title", title)
                putString("message", "A brand picked you")
                putString("influencerId", influencer)
            }))
            Thread.sleep(5) // each notification's ID is its millisecond
        }
        // The older push is picked by title from all posted notifications. single() requires
        // exactly one with that title, so the newer push must not have replaced it.
        val manager = Shell.context.getSystemService(NotificationManager::class.java)
        val older = shadowOf(manager).allNotifications.single { it.extras.getString(android.app.Notification.EXTRA_TITLE) == "Hired" }

        // The older push's tap opens its own profile, not the newer push's.
        val tap = shadowOf(older.contentIntent).savedIntent
        // Starting MainActivity from that notification's saved intent must land on the influencer
        // profile, with the push's own influencerId as the userId argument.
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        AppTestSupport.idle()
        val entry = nav(main).currentBackStackEntry!!
        assertEquals(R.id.influencerProfileFragment, entry.destination.id)
        assertEquals(uid, entry.arguments?.getString("userId"))
    }
}
