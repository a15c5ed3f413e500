/*
 * Drives the campaign and offer screens of MainActivity end to end under Robolectric, against the
 * Firebase Realtime Database and Auth that AppTestSupport.startApp prepares before each test. Each
 * test creates accounts with newUser, which leaves the newest account signed in, then opens a
 * fresh MainActivity, taps views on the current navigation destination and reads database paths
 * back with db to check what the screens wrote. The CampaignScreens base holds these shared steps,
 * and most of them end by idling the main looper so listeners, toasts and dialogs settle before
 * the next assertion. The order of newUser, signIn and openMain decides whose screens a test sees.
 */
package com.dalrovan.c

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** Campaigns through the real screens: a brand posts, influencers browse and apply, the brand manages. */
@RunWith(RobolectricTestRunner::class)
class CampaignsTest : CampaignScreens() {
    @Test
    fun brandPostsACampaignForOneCoinAndIsRefusedWithoutCoins() {
        // One coin is exactly what the first post takes, 1 to 0 as asserted below, so the third
        // attempt then fails the coin check.
        val brand = newUser("brand", coins = 1)
        val main = openMain()
        main.clickOnScreen(R.id.card_post_campaign)
        // An empty title trips the required-field check before any coin or database work, so
        // nothing appears under brandCampaigns.
        main.fillCampaign(title = "")
        main.clickOnScreen(R.id.btnPostCampaign)
        assertEquals("Please fill all required fields", ShadowToast.getTextOfLatestToast())
        assertNull(db("brandCampaigns/$brand"))

        main.fillCampaign(title = "Shoe launch")
        main.clickOnScreen(R.id.btnPostCampaign)
        // A paid post asks for confirmation first, and confirm presses that dialog's positive
        // button; the free path in postingIsFreeWithTheOffer presses none.
        confirm()
        assertEquals("Campaign posted successfully!", ShadowToast.getTextOfLatestToast())
        assertEquals(0L, db("users/$brand/coins"))
        // The campaign is stored under a push key, so the test takes the single value rather than
        // a known key; that id is also the key under CampaignCategory, by brand and then by the
        // chosen category.
        val posted = (db("brandCampaigns/$brand") as Map<*, *>).values.single() as Map<*, *>
        assertEquals("Shoe launch", posted["title"])
        assertTrue(posted["timestamp"] is Long)
        val id = posted["id"] as String
        assertNotNull(db("CampaignCategory/$brand/Health & Fitness product/$id"))

        // With coins now 0 the post is refused before any confirmation dialog appears, so no
        // confirm follows.
        main.fillCampaign(title = "Second")
        main.clickOnScreen(R.id.btnPostCampaign)
        assertEquals("Not enough coins to post a campaign", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun postingIsFreeWithTheOffer() {
        // With offer50 true under campaigns, posting succeeds at 0 coins with no confirmation, and
        // the balance stays 0.
        val brand = newUser("brand", coins = 0, extra = mapOf("campaigns" to mapOf("offer50" to true)))
        val main = openMain()
        main.clickOnScreen(R.id.card_post_campaign)
        main.fillCampaign(title = "Free one")
        main.clickOnScreen(R.id.btnPostCampaign)
        assertEquals("Campaign posted successfully!", ShadowToast.getTextOfLatestToast())
        assertEquals(1, (db("brandCampaigns/$brand") as Map<*, *>).size)
        assertEquals(0L, db("users/$brand/coins"))
    }

    @Test
    fun influencerBrowsesACategoryAppliesAndSeesItInMyCampaigns() {
        // postCampaignAs leaves the brand signed in and newUser then switches to the influencer,
        // so the next openMain shows the influencer's view of the campaign.
        val brand = postCampaignAs("brand", "Gym wear")
        val influencer = newUser("inf", coins = 2)
        val main = openMain()
        val row = main.campaignRow("Gym wear")
        val list = row.parent as RecyclerView
        assertNotNull(row.withText("brand"))
        assertNotNull(row.withText("Platforms: Instagram"))

        // In the influencer's row btnViewApplications applies; after the confirmation the toast is
        // polled for, because the deduction and writes finish later.
        row.findViewById<View>(R.id.btnViewApplications).performClick()
        AppTestSupport.idle()
        confirm()
        AppTestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "✅ Applied successfully! 1 coin deducted." }
        // 2 coins minus the 1-coin fee leaves 1; the application is kept as a true flag under
        // campaignApplications and as appliedCount 1 on the category copy.
        assertEquals(1L, db("users/$influencer/coins"))
        val cid = (db("brandCampaigns/$brand") as Map<*, *>).keys.single()
        assertEquals(true, db("campaignApplications/$brand/$cid/$influencer"))
        assertEquals(1L, db("CampaignCategory/$brand/Health & Fitness product/$cid/appliedCount"))

        // Applying twice is refused, and no second coin is taken.
        AppTestSupport.idleUntil { list.rows().any { it.withText("Applied: 1") != null } }
        // The row is found afresh once the list shows the new count, rather than reusing the row
        // view found earlier.
        list.rows().first { it.withText("Gym wear") != null }.findViewById<View>(R.id.btnViewApplications).performClick()
        AppTestSupport.idle()
        confirm()
        assertEquals("You have already applied", ShadowToast.getTextOfLatestToast())
        assertEquals(1L, db("users/$influencer/coins"))

        // Home, then the explore card, leads to the influencer's own campaigns, where the single
        // entry shows its title and status applied.
        main.tab(R.id.nav_home)
        main.clickOnScreen(R.id.card_explore_campaign)
        val mine = main.screen().requireView().findViewById<RecyclerView>(R.id.myCampaignsRecyclerView)
        val applied = mine.rows().single()
        assertNotNull(applied.withText("Gym wear"))
        assertNotNull(applied.withText("Status: applied"))
    }

    @Test
    fun brandSeesFiltersAndDeletesItsItemsAndOpensAnApplicantsProfile() {
        val brand = postCampaignAs("brand", "Gym wear")
        val cid = (db("brandCampaigns/$brand") as Map<*, *>).keys.single() as String
        val now = System.currentTimeMillis()
        // An offer and a trade are seeded directly, so the brand's list holds three items of
        // different kinds for the filter spinner to narrow.
        root.child("offers/$brand/o1").setValue(mapOf("title" to "Reel pack", "listAmount" to "900", "offerAmount" to "700",
            "currency" to "INR", "userId" to brand, "validityDays" to 5, "timestamp" to now))
        root.child("trade/$brand/t1").setValue(mapOf("type" to "sell", "amount" to 50.0, "coinQty" to 10, "createdAt" to now, "status" to "open"))
        // newUser signs the applicant in, so signIn(brand) below is needed before the brand's
        // screens open.
        val influencer = newUser("applicant")
        root.updateChildren(mapOf(   // as an application writes them
            "campaignApplications/$brand/$cid/$influencer" to true,
            "userCampaigns/$influencer/$cid" to mapOf("status" to "applied", "campaignTitle" to "Gym wear", "ownerUid" to brand)))

        signIn(brand)
        val main = openMain()
        main.clickOnScreen(R.id.card_my_campaigns)
        val list = main.screen().requireView().findViewById<RecyclerView>(R.id.brandCampaignsRecyclerView)
        // Three rows: the campaign, the offer and the trade.
        assertEquals(3, list.rows().size)
        val filter = main.screen().requireView().findViewById<Spinner>(R.id.filterSpinner)
        // Position 3 of the filter leaves only the offer, as the single Reel pack title shows;
        // position 0 brings all three rows back.
        filter.setSelection(3)
        AppTestSupport.idle()
        assertEquals(listOf("Reel pack"), list.rows().map { it.findViewById<TextView>(R.id.campaignTitle).text.toString() })
        filter.setSelection(0)
        AppTestSupport.idle()

        // On the brand's own row the same btnViewApplications id opens the list of applicants
        // instead of applying.
        list.rows().first { it.withText("Gym wear") != null }.findViewById<View>(R.id.btnViewApplications).performClick()
        AppTestSupport.idle()
        val applicants = main.screen().requireView().findViewById<RecyclerView>(R.id.applicationsRecyclerView)
        AppTestSupport.idleUntil { applicants.rows().isNotEmpty() }
        // Opening an applicant navigates to the influencer profile and sets that application's
        // status in userCampaigns to visited.
        applicants.rows().single().performClick()
        AppTestSupport.idle()
        assertEquals(R.id.influencerProfileFragment, main.nav().currentDestination?.id)
        assertEquals("visited", db("userCampaigns/$influencer/$cid/status"))

        // Two backs leave the profile and then the applicants list; the brand's list is looked up
        // again from the current screen.
        main.onBackPressedDispatcher.onBackPressed()
        main.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.idle()
        val again = main.screen().requireView().findViewById<RecyclerView>(R.id.brandCampaignsRecyclerView)
        // Deleting after confirmation leaves the offer and trade (2 rows) and removes the
        // campaign, the brand's CampaignCategory and campaignApplications nodes, while the
        // applicant's status turns to expired.
        again.rows().first { it.withText("Gym wear") != null }.findViewById<View>(R.id.btnDelete).performClick()
        AppTestSupport.idle()
        confirm()
        assertEquals(2, again.rows().size)
        assertNull(db("brandCampaigns/$brand/$cid"))
        assertNull(db("CampaignCategory/$brand"))
        assertNull(db("campaignApplications/$brand"))
        assertEquals("expired", db("userCampaigns/$influencer/$cid/status"))
    }

    @Test
    fun influencerPostsAnOfferAndABrandBrowsesOffersAndOpensAChat() {
        val old = newUser("old")
        // Three days old with validityDays 1, this offer is past its validity; the brand's offer
        // list later leaves only the new offer and the old node is gone from the database.
        root.child("offers/$old/gone").setValue(mapOf("title" to "Expired", "listAmount" to "9", "offerAmount" to "5",
            "userId" to old, "validityDays" to 1, "timestamp" to System.currentTimeMillis() - 3 * 86_400_000L))
        // One coin pays for the offer: after posting the balance is 0.
        val influencer = newUser("Asha", coins = 1)
        val main = openMain()
        main.clickOnScreen(R.id.btn_check_status)
        val form = main.screen().requireView()
        form.findViewById<EditText>(R.id.etOfferTitle).setText("Reel pack")
        form.findViewById<EditText>(R.id.etDescription).setText("Three reels")
        form.findViewById<EditText>(R.id.tvListAmount).setText("700")
        form.findViewById<EditText>(R.id.tvOfferAmount).setText("900")
        form.findViewById<EditText>(R.id.etOfferValidity).setText("7")
        // Choosing USD changes the amount hints to dollars; the hint lives on the TextInputLayout
        // two parents above the EditText.
        form.findViewById<View>(R.id.radioUSD).performClick()
        assertEquals("List Price ($)", (form.findViewById<View>(R.id.tvListAmount).parent.parent as TextInputLayout).hint)
        // A lone dot is not a valid amount; next 700 list against 900 offer fails the order check,
        // and 500 finally passes.
        form.findViewById<EditText>(R.id.tvListAmount).setText(".")
        main.clickOnScreen(R.id.btnPostOffer)
        assertEquals("Please enter valid amounts", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.tvListAmount).setText("700")
        main.clickOnScreen(R.id.btnPostOffer)
        assertEquals("Offer price must be less than list price", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.tvOfferAmount).setText("500")
        main.clickOnScreen(R.id.btnPostOffer)
        confirm()
        assertEquals("Offer posted successfully!", ShadowToast.getTextOfLatestToast())
        assertEquals(0L, db("users/$influencer/coins"))

        // A new brand account signs in over the influencer, so the next MainActivity is the
        // brand's.
        newUser("brand")
        val brandMain = openMain()
        brandMain.clickOnScreen(R.id.Explore_offers)
        val offers = brandMain.screen().requireView().findViewById<RecyclerView>(R.id.HirerecyclerView)
        val row = offers.rows().single()
        assertNotNull(row.withText("Reel pack"))
        assertNull(db("offers/$old"))
        // Chat receives receiverId and receiverName from the offer's user and senderName from the
        // brand's username as navigation arguments.
        row.findViewById<View>(R.id.btnChatNow).performClick()
        AppTestSupport.idle()
        assertEquals(R.id.chatFragment, brandMain.nav().currentDestination?.id)
        val args = brandMain.nav().currentBackStackEntry!!.arguments!!
        assertEquals(influencer, args.getString("receiverId"))
        assertEquals("Asha", args.getString("receiverName"))
        assertEquals("brand", args.getString("senderName"))

        brandMain.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.idle()
        // viewStore opens the offering user's story preview with that uid as userUid.
        brandMain.screen().requireView().findViewById<RecyclerView>(R.id.HirerecyclerView).rows().single()
            .findViewById<View>(R.id.viewStore).performClick()
        AppTestSupport.idle()
        assertEquals(R.id.storyPreviewFragment, brandMain.nav().currentDestination?.id)
        assertEquals(influencer, brandMain.nav().currentBackStackEntry!!.arguments!!.getString("userUid"))
    }

    @Test
    fun anEndedCampaignIsRefusedToApplicantsAndRemovedFromTheBrandsListInAnyLocale() {
        // The default locale is set to German for the whole test and restored in finally, so a
        // failing assertion still leaves the next test in the saved locale.
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            val brand = newUser("brand", extra = mapOf("campaigns" to mapOf("offer50" to true)))
            val post = openMain()
            post.clickOnScreen(R.id.card_post_campaign)
            // Start and end both in 2020 put the campaign in the past; offer50 lets it post with
            // no coins and no confirmation.
            post.fillCampaign("Old sale", start = 2020, end = 2020)
            post.clickOnScreen(R.id.btnPostCampaign)
            val cid = (db("brandCampaigns/$brand") as Map<*, *>).keys.single() as String

            val influencer = newUser("inf", coins = 3)
            val row = openMain().campaignRow("Old sale")
            // The row shows tvExpired, and applying is refused before any coin is taken: 3 stays
            // 3.
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvExpired).visibility)
            row.findViewById<View>(R.id.btnViewApplications).performClick()
            AppTestSupport.idle()
            assertEquals("This campaign has expired", ShadowToast.getTextOfLatestToast())
            assertEquals(3L, db("users/$influencer/coins"))

            // An application is written directly so the ended campaign has an applications node
            // for the brand's clean-up to remove.
            root.child("campaignApplications/$brand/$cid/$influencer").setValue(true)
            signIn(brand)
            val brandMain = openMain()
            brandMain.clickOnScreen(R.id.card_my_campaigns)
            // Opening the brand's list drops the ended campaign: no rows, and both its
            // brandCampaigns and campaignApplications entries are gone.
            assertEquals(0, brandMain.screen().requireView().findViewById<RecyclerView>(R.id.brandCampaignsRecyclerView).rows().size)
            assertNull(db("brandCampaigns/$brand"))
            assertNull(db("campaignApplications/$brand"))
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun applyingWithoutCoinsIsRefused() {
        postCampaignAs("brand", "Gym wear")
        val influencer = newUser("inf", coins = 0)
        openMain().campaignRow("Gym wear").findViewById<View>(R.id.btnViewApplications).performClick()
        AppTestSupport.idle()
        // The refusal comes before any write, so userCampaigns holds nothing for the influencer.
        assertEquals("Insufficient coins! You need 1 coin to apply", ShadowToast.getTextOfLatestToast())
        assertNull(db("userCampaigns/$influencer"))
    }
}

/** Steps a user takes on the screens, shared by this area's tests (a base class keeps them out of the package). */
abstract class CampaignScreens {
    @Before
    fun setUp() = AppTestSupport.startApp()

    /**
     * Read on each access from the default FirebaseDatabase instance.
     */
    val root get() = FirebaseDatabase.getInstance().reference
    /**
     * Maps each uid made by newUser to its email, so signIn can sign that account back in with the
     * shared password.
     */
    private val emails = mutableMapOf<String, String>()

    /**
     * Reads the value synchronously from the Task that get returns, so the task must already be
     * complete; a missing path gives null.
     */
    fun db(path: String): Any? = root.child(path).get().result.value

    /** A signed-up account (Auth stand-in) with the users record the app keeps for it; stays signed in. */
    fun newUser(name: String, coins: Int = 0, extra: Map<String, Any> = emptyMap()): String {
        // nanoTime in the address keeps accounts distinct when names such as brand repeat.
        val email = "$name${System.nanoTime()}@example.com"
        // Signing out first lets the new account become currentUser, whose uid is then read.
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        emails[uid] = email
        // extra is added last, so its keys can override username, customUid or coins; the signup
        // status is influencer for every account made here, brands included.
        root.child("users/$uid").setValue(mapOf("username" to name, "customUid" to "C-$name", "coins" to coins) + extra)
        root.child("signup/$uid/status").setValue("influencer")
        return uid
    }

    /** A brand (free posting through the offer) posts a campaign on the screen; returns the brand's uid. */
    fun postCampaignAs(name: String, title: String): String {
        val brand = newUser(name, extra = mapOf("campaigns" to mapOf("offer50" to true)))
        val main = openMain()
        main.clickOnScreen(R.id.card_post_campaign)
        main.fillCampaign(title)
        main.clickOnScreen(R.id.btnPostCampaign)
        // check throws IllegalStateException in the caller's test if the post failed; no
        // confirmation is pressed, which only fits the free offer50 path.
        check(ShadowToast.getTextOfLatestToast() == "Campaign posted successfully!")
        return brand
    }

    fun signIn(uid: String) {
        FirebaseAuth.getInstance().signOut()
        // getValue throws for a uid not created by newUser on this test instance.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(emails.getValue(uid), "secret1")
    }

    /**
     * setup takes the activity through create, start and resume to visible, and idling then lets
     * the first screen's listeners deliver.
     */
    fun openMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { AppTestSupport.idle() }

    /** Presses the positive button of the dialog on top (a confirmation). */
    fun confirm() {
        // The newest dialog must be an AlertDialog, otherwise the cast throws.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()
    }

    /**
     * month is zero-based as in DatePickerDialog, so fillCampaign's 0,1 is 1 January and 11,31 is
     * 31 December.
     */
    fun pickDate(view: View, year: Int, month: Int, day: Int) {
        view.performClick()
        AppTestSupport.idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()
    }

    fun MainActivity.nav() = findNavController(R.id.nav_host_fragment)

    /**
     * The screen is the NavHostFragment's primary navigation fragment; the !! fails when none is
     * set.
     */
    fun MainActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Looks only inside the current screen's view, not in the activity's bottom navigation.
     */
    fun MainActivity.clickOnScreen(id: Int) {
        screen().requireView().findViewById<View>(id).performClick()
        AppTestSupport.idle()
    }

    fun MainActivity.tab(id: Int) {
        // Setting selectedItemId switches the tab as a tap on that item would.
        findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id
        AppTestSupport.idle()
    }

    /** Fills the post-campaign form as a brand would: title, description, payout, category, Instagram, dates. */
    /** Opens the campaign tab's "Health & Fitness product" category and waits for the row of the campaign [title]. */
    fun MainActivity.campaignRow(title: String): View {
        // Category rows and campaign rows share the categoryRecyclerView id, so after tapping the
        // category the list is fetched again and polled until a row showing title appears.
        tab(R.id.nav_campaign)
        screen().requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView).rows()
            .first { it.withText("Health & Fitness product") != null }.performClick()
        AppTestSupport.idle()
        val list = screen().requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        AppTestSupport.idleUntil { list.rows().any { it.withText(title) != null } }
        return list.rows().first { it.withText(title) != null }
    }

    /**
     * The defaults place the campaign in Health & Fitness product, running 1 January of start to
     * 31 December of end, both 2030.
     */
    fun MainActivity.fillCampaign(title: String, category: String = "Health & Fitness product", start: Int = 2030, end: Int = 2030) {
        val v = screen().requireView()
        v.findViewById<EditText>(R.id.etCampaignTitle).setText(title)
        v.findViewById<EditText>(R.id.etDescription).setText("Post a reel")
        v.findViewById<EditText>(R.id.etPayout).setText("500")
        val spinner = v.findViewById<Spinner>(R.id.spinnerCategory)
        // Selects by item text; first throws NoSuchElementException if category is not an item.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == category })
        v.findViewById<CheckBox>(R.id.cbInstagram).isChecked = true
        pickDate(v.findViewById(R.id.tvStartDate), start, 0, 1)
        pickDate(v.findViewById(R.id.tvEndDate), end, 11, 31)
    }

    /** Lays a list out large enough (either way) to hold every row, then returns its rows. */
    fun RecyclerView.rows(): List<View> {
        // A 20000 by 20000 layout gives room to attach a child for every row, and only attached
        // children are returned.
        measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 20000, 20000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /** The first visible view under this one showing exactly [text]. */
    fun View.withText(text: String): View? {
        // Depth-first pre-order: this view, then each child in order; the first exact text match
        // is returned.
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    /**
     * Only a TextView's own visibility is checked, so children of a hidden ViewGroup are still
     * visited.
     */
    fun View.texts(): List<String> {
        val out = mutableListOf<String>()
        if (this is TextView && visibility == View.VISIBLE) out += text.toString()
        if (this is ViewGroup) for (i in 0 until childCount) out += getChildAt(i).texts()
        return out
    }
}
