/*
 * Exercises the store features of MainActivity with Robolectric: creating and editing one's own
 * store, local drafts, the shop list and search, store preview, reviews, chat, ad campaigns and
 * like badges. Tests seed the database through the user and store helpers, which write via
 * AppTestSupport.set. Each test then opens the app through an ActivityController, drives views
 * with click, type and pick, and reads results back with db. Uploads and database reads finish
 * later, so tests wait with settle or AppTestSupport.idleUntil on a visible sign, usually a toast
 * text, before asserting. Every user call creates and signs in a fresh account, so the last call
 * decides who is signed in.
 */
package com.dalrovan.c

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalrovan.c.AppTestSupport.db
import com.dalrovan.c.AppTestSupport.set
import com.dalrovan.c.AppTestSupport.signIn
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.io.File
import java.time.Duration
import java.util.UUID

/** Stores: create/edit a store, drafts, shop list, search, preview, reviews, chat, store ads, badges. */
@RunWith(RobolectricTestRunner::class)
class StoreTest {
    /**
     * Kept so a test can run the lifecycle down with pause, stop and destroy and then start a
     * fresh activity; the activity getter always returns the controller's current instance.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * Fetched through the nav host fragment on every access, so it follows whichever activity
     * openApp built last.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Before
    fun setUp() = AppTestSupport.startApp()

    // ------------------------------------------------------------------ helpers

    /** A signed-in user with the node the sign-up writes (name, country, coins, wallet). */
    private fun user(name: String, country: String = "India", extra: Map<String, Any> = emptyMap()): String {
        // A random address makes every call a distinct account. Creating an account signs it in,
        // which is why currentUser is read right after the task completes.
        val task = FirebaseAuth.getInstance().createUserWithEmailAndPassword("${UUID.randomUUID()}@mail.test", "secret1")
        AppTestSupport.idleUntil { task.isComplete }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        set("users/$uid", mapOf("username" to name, "country" to country) + extra)
        return uid
    }

    /** A store node as the store-saving code writes it (banners are banner1..n). */
    private fun store(uid: String, name: String, likes: Int = 0, active: Boolean = true, banners: Int = 1, videos: List<String> = emptyList()) =
        set("Stores/$uid", Store(uid = uid, storeId = uid, storeName = name, description = "$name desc", price = "500", dollarPrice = "6",
            likes = likes, priceType = "Fixed Price", dollarPriceType = "Price/Hour", location = "Pune", workingHours = "9-5",
            bannerUrls = (1..banners).associate { "banner$it" to StoreImage(file("store/$uid/b$it.jpg"), "store/$uid/b$it.jpg") },
            logoUrl = StoreImage(file("store/$uid/logo.jpg"), "store/$uid/logo.jpg"), videoSamples = videos,
            active = active, ownerName = "$name owner", ownerProfile = file("profile/$uid.jpg")))

    /**
     * A file's URL on the backend stand-in (loopback). Video links are such URLs too: from a youtu.be
     * link VideoAdapter would build a thumbnail address on an outside host.
     */
    private fun file(key: String) = "${BackendServer.baseUrl}/files/$key"

    /**
     * Idles the main looper three times for ms each, so the default advances 150 ms and
     * settle(400) advances 1200 ms. The repetition also runs tasks posted by earlier tasks.
     */
    private fun settle(ms: Long = 50) {
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }
    }

    private fun openApp() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
    }

    /**
     * The view type is inferred from the call site, so a wrong type argument fails with a cast
     * error at that call.
     */
    private fun <T : View> v(id: Int): T = activity.findViewById(id)
    private fun click(id: Int) { v<View>(id).performClick(); settle() }
    private fun type(id: Int, text: String) = v<EditText>(id).setText(text)
    private fun fragment(): Fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    private fun openCreateStore() {
        openApp()
        click(R.id.nav_profile)
        click(R.id.createStoreBox)
        assertEquals(R.id.createStoreFragment, nav.currentDestination!!.id)
    }

    private fun openShopList() {
        openApp()
        click(R.id.card_hire_influencer)
        // The loading layout going to GONE marks the end of the store load. Calling settle inside
        // the predicate keeps the looper moving while waiting.
        AppTestSupport.idleUntil { settle(); v<View>(R.id.loadingLayout).visibility == View.GONE }
    }

    /** Answers the gallery picker the fragment opened with an image file. */
    private fun pick(name: String) {
        // Each picked file contains its own name after the leading bytes, so two picks never
        // upload identical content.
        val file = File(activity.filesDir, name).apply { writeBytes(byteArrayOf(-1, -40, -1, 1, 2, 3) + name.toByteArray()) }
        val shadow = shadowOf(activity)
        // Takes the intent the fragment launched for a result; the ACTION_PICK check fails early
        // if the click opened something else. receiveResult then delivers RESULT_OK with the file
        // URI to the requester.
        val started = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, started.intent.action)
        shadow.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
    }

    private fun addVideo(link: String) {
        click(R.id.uploadVideoButton)
        // The dialog's text field is found by searching the view tree for the first EditText
        // rather than by id.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        (find(dialog.window!!.decorView) { it is EditText } as EditText).setText(link)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /**
     * Depth-first, pre-order search that returns the first view passing the test, or null if none
     * does.
     */
    private fun find(root: View, test: (View) -> Boolean): View? {
        if (test(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * Settles so adapter updates land, then measures and lays out at 1080 by 4000. Without layout
     * no view holders exist, and row would throw on the null holder.
     */
    private fun rows(id: Int): RecyclerView = v<RecyclerView>(id).also { settle(); it.measure(0, 0); it.layout(0, 0, 1080, 4000) }
    private fun row(rv: RecyclerView, pos: Int): View = rv.findViewHolderForAdapterPosition(pos)!!.itemView
    /**
     * Reads one TextView from every adapter row, so all rows must fit in the laid-out height.
     */
    private fun texts(rv: RecyclerView, id: Int) = (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<TextView>(id).text.toString() }
    /**
     * ViewPager2's first child is its internal RecyclerView, which gives access to the banner view
     * holders.
     */
    private fun pager(): RecyclerView = v<ViewPager2>(R.id.bannerViewPager).getChildAt(0) as RecyclerView
    private fun confirm() {
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    // ------------------------------------------------------------------ create and edit

    @Test
    fun createsAStoreWithTextsPricesImagesAndVideos() {
        // Starts with 50 coins. Creating a store costs 30, so after creation 20 remain, as checked
        // below.
        val uid = user("Asha", extra = mapOf("coins" to 50, "profileImage" to file("profile/asha.jpg")))
        openCreateStore()
        assertEquals(View.VISIBLE, v<View>(R.id.rupeePriceLayout).visibility)
        type(R.id.storeNameEditText, "Asha Crafts"); type(R.id.descriptionEditText, "Handmade gifts")
        type(R.id.priceEditText, "500"); type(R.id.dollarPriceEditText, "6")
        type(R.id.locationEditText, "Pune"); type(R.id.workingHoursEditText, "9-5")
        v<Switch>(R.id.activeSwitch).isChecked = true
        click(R.id.uploadGalleryImagesButton); pick("banner1.jpg")
        click(R.id.uploadGalleryImagesButton); pick("banner2.jpg")
        click(R.id.logoImageView); pick("logo.jpg")
        addVideo(file("v1.mp4"))
        click(R.id.createStoreButton)
        AppTestSupport.idleUntil { settle(); ShadowToast.getTextOfLatestToast() == "Store created successfully!" }

        @Suppress("UNCHECKED_CAST") val s = db("Stores/$uid") as Map<String, Any?>
        assertEquals("Asha Crafts", s["storeName"]); assertEquals("Handmade gifts", s["description"])
        assertEquals("500", s["price"]); assertEquals("6", s["dollarPrice"]); assertEquals("Fixed Price", s["priceType"])
        assertEquals(uid, s["uid"]); assertEquals("Asha", s["ownerName"]); assertEquals(file("profile/asha.jpg"), s["ownerProfile"])
        assertEquals(true, s["active"]); assertEquals(listOf(file("v1.mp4")), s["videoSamples"])
        assertEquals(2, (s["bannerUrls"] as Map<*, *>).size)
        // The uploaded logo gets a name beginning logo_ followed by a suffix, so only the prefix
        // is checked.
        assertTrue(db("Stores/$uid/logoUrl/imageUrl").toString().startsWith(BackendServer.baseUrl + "/files/store/$uid/logo_"))
        assertEquals(20L, db("users/$uid/coins"))
        assertEquals(uid, db("users/$uid/uid"))

        // Saving again uploads none of the banners a second time.
        ShadowToast.reset()
        click(R.id.createStoreButton)
        // A second save from the same screen is treated as an update, which the toast text tells
        // apart from a creation.
        AppTestSupport.idleUntil { settle(); ShadowToast.getTextOfLatestToast() == "Store updated successfully!" }
        assertEquals(2, (db("Stores/$uid/bannerUrls") as Map<*, *>).size)
    }

    @Test
    fun refusesAStoreWithoutANameAndWithoutTheCoinsItCosts() {
        // 10 coins is below the 30 a store costs, so nothing is written under Stores and the
        // balance stays 10.
        val uid = user("Ravi", extra = mapOf("coins" to 10))
        openCreateStore()
        // The empty-name check fires before any image or coin check.
        click(R.id.createStoreButton)
        assertEquals("Store name cannot be empty", ShadowToast.getTextOfLatestToast())
        type(R.id.storeNameEditText, "Ravi Shop")
        click(R.id.uploadGalleryImagesButton); pick("b.jpg")
        click(R.id.logoImageView); pick("l.jpg")
        click(R.id.createStoreButton)
        AppTestSupport.idleUntil { settle(); ShadowToast.getTextOfLatestToast()?.startsWith("Creating a store costs 30 coins") == true }
        assertNull(db("Stores/$uid"))
        assertEquals(10L, db("users/$uid/coins"))
    }

    @Test
    fun refusesANameAnotherStoreUses() {
        store(user("Other"), "Tea House")
        val uid = user("Mina", extra = mapOf("coins" to 40))
        openCreateStore()
        // Another user's store is already named Tea House; the lowercase entry is still refused,
        // so the name comparison ignores case while the toast quotes the text as typed.
        type(R.id.storeNameEditText, "tea house")
        click(R.id.uploadGalleryImagesButton); pick("b.jpg")
        click(R.id.logoImageView); pick("l.jpg")
        click(R.id.createStoreButton)
        AppTestSupport.idleUntil { settle(); ShadowToast.getTextOfLatestToast() == "Store name \"tea house\" is already taken" }
        assertNull(db("Stores/$uid"))
    }

    @Test
    fun editsTheStoreAndTurnsItInactive() {
        val uid = user("Asha")
        store(uid, "Asha Crafts")
        openCreateStore()
        assertEquals("Asha Crafts", v<EditText>(R.id.storeNameEditText).text.toString())
        assertTrue(v<Switch>(R.id.activeSwitch).isChecked)
        // Toggling the switch writes active at once, before any save.
        v<Switch>(R.id.activeSwitch).isChecked = false
        settle()
        assertEquals(false, db("Stores/$uid/active"))
        // A blank price on save keeps the stored 500 instead of clearing it.
        type(R.id.descriptionEditText, "New text"); type(R.id.priceEditText, "")
        click(R.id.createStoreButton)
        AppTestSupport.idleUntil { settle(); ShadowToast.getTextOfLatestToast() == "Store updated successfully!" }
        assertEquals("New text", db("Stores/$uid/description"))
        assertEquals("500", db("Stores/$uid/price"))
    }

    @Test
    fun deletesOneStoredBannerAndAddsANewOneUnderAFreeKey() {
        val uid = user("Asha")
        store(uid, "Asha Crafts", banners = 3)
        openCreateStore()
        assertEquals(3, pager().adapter!!.itemCount)
        // Tapping the first banner, then its delete button, then confirming removes banner1 from
        // the database.
        row(pager(), 0).findViewById<View>(R.id.bannerImageItem).performClick()
        row(pager(), 0).findViewById<View>(R.id.deleteButton).performClick()
        confirm()
        AppTestSupport.idleUntil { settle(); (db("Stores/$uid/bannerUrls") as Map<*, *>).size == 2 }
        assertEquals(2, pager().adapter!!.itemCount)
        // The remaining banners keep their keys; nothing is renumbered after the deletion.
        assertEquals(setOf("banner2", "banner3"), (db("Stores/$uid/bannerUrls") as Map<*, *>).keys)

        click(R.id.uploadGalleryImagesButton); pick("new.jpg")
        assertEquals(3, pager().adapter!!.itemCount)
        click(R.id.createStoreButton)
        AppTestSupport.idleUntil { settle(); ShadowToast.getTextOfLatestToast() == "Store updated successfully!" }
        val banners = db("Stores/$uid/bannerUrls") as Map<*, *>
        // The new banner takes banner4, one past the highest key in use (3 + 1), not the freed
        // banner1. banner3 still points at its original file.
        assertEquals(setOf("banner2", "banner3", "banner4"), banners.keys)
        assertEquals(file("store/$uid/b3.jpg"), (banners["banner3"] as Map<*, *>)["imageUrl"])
        ShadowToast.reset()
        click(R.id.createStoreButton)
        AppTestSupport.idleUntil { settle(); ShadowToast.getTextOfLatestToast() == "Store updated successfully!" }
        // A further save keeps three entries, so the already uploaded new banner is not added
        // again.
        assertEquals(3, (db("Stores/$uid/bannerUrls") as Map<*, *>).size)
    }

    @Test
    fun addsAndDeletesVideoLinksTheRightOneEachTime() {
        val uid = user("Asha")
        store(uid, "Asha Crafts", videos = listOf(file("v1.mp4"), file("v2.mp4"), file("v3.mp4")))
        openCreateStore()
        // An entry that is not a link is refused with a toast, and the list is left as it was.
        addVideo("not a link")
        assertEquals("Invalid video link", ShadowToast.getTextOfLatestToast())
        // The list is laid out again after each delete. Deleting row 0 twice removes v1, then v2,
        // leaving only v3, which is written to the database without a save.
        var list = rows(R.id.videoRecyclerView)
        row(list, 0).findViewById<View>(R.id.deleteButton).performClick()
        settle()
        list = rows(R.id.videoRecyclerView)
        row(list, 0).findViewById<View>(R.id.deleteButton).performClick()
        settle()
        assertEquals(listOf(file("v3.mp4")), db("Stores/$uid/videoSamples"))
        addVideo(file("v4.mp4"))
        // v3 plus the newly added v4 give two rows.
        assertEquals(2, rows(R.id.videoRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun keepsTheDraftAcrossARestartUntilCleared() {
        user("Asha")
        openCreateStore()
        click(R.id.uploadGalleryImagesButton); pick("draft1.jpg")
        click(R.id.uploadGalleryImagesButton); pick("draft2.jpg")
        addVideo(file("draft1.mp4"))
        // The activity is destroyed. The new one must rebuild two banners and one video from the
        // draft kept by DraftStorageHelper.
        controller.pause().stop().destroy()

        openCreateStore()
        assertEquals(2, pager().adapter!!.itemCount)
        assertEquals(1, rows(R.id.videoRecyclerView).adapter!!.itemCount)
        row(pager(), 0).findViewById<View>(R.id.bannerImageItem).performClick()
        row(pager(), 0).findViewById<View>(R.id.deleteButton).performClick()
        confirm()
        assertEquals(1, pager().adapter!!.itemCount)
        // loadDraft returns a pair whose first part holds the banners: after one of two is
        // deleted, one remains.
        assertEquals(1, DraftStorageHelper.loadDraft(activity).first.size)
        click(R.id.action_icon)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The Clear Draft item is found by its title and its listener is invoked directly through
        // the shadow popup.
        val clear = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == "Clear Draft" }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(clear)
        settle(400)
        assertEquals(0, pager().adapter!!.itemCount)
        assertEquals(0, DraftStorageHelper.loadDraft(activity).first.size + DraftStorageHelper.loadDraft(activity).second.size)
    }

    // ------------------------------------------------------------------ shop list and search

    @Test
    fun listsActiveStoresByRatingThenLikesAndLikesAndUnlikes() {
        // Beta comes first because it alone has a review, rated 5 in r1. Alpha (9 likes) and Gamma
        // (5 likes) follow, and the inactive Hidden store is left out.
        val a = user("A"); store(a, "Alpha", likes = 9)
        val b = user("B"); store(b, "Beta", likes = 1)
        val c = user("C"); store(c, "Gamma", likes = 5)
        store(user("D"), "Hidden", active = false)
        set("storeReviews/$b/r1", UserReview(a, 5f, "great"))
        user("Viewer")
        openShopList()
        val grid = rows(R.id.storesRecyclerView)
        assertEquals(listOf("Beta", "Alpha", "Gamma"), texts(grid, R.id.storeName))

        // Row 2 is Gamma. A like raises 5 to 6 and records the viewer under StoresLikes; unliking
        // returns it to 5 and removes the store's StoresLikes node, since it held no other like.
        row(grid, 2).findViewById<View>(R.id.likeIcon).performClick()
        settle(400)
        assertEquals(6L, db("Stores/$c/likes"))
        assertEquals(true, db("StoresLikes/$c/${FirebaseAuth.getInstance().currentUser!!.uid}"))
        row(rows(R.id.storesRecyclerView), 2).findViewById<View>(R.id.likeIcon).performClick()
        settle(400)
        assertEquals(5L, db("Stores/$c/likes"))
        assertNull(db("StoresLikes/$c"))
        // Likes given by others meanwhile are kept: the count moves from the stored value.
        set("Stores/$c/likes", 7L)
        row(rows(R.id.storesRecyclerView), 2).findViewById<View>(R.id.likeIcon).performClick()
        settle(400)
        // The stored count was set to 7, so the like writes 7 + 1 = 8.
        assertEquals(8L, db("Stores/$c/likes"))
    }

    @Test
    fun opensAStorePreviewAndCountsOnlyTheFirstVisit() {
        val owner = user("Owner"); store(owner, "Alpha")
        user("Viewer")
        // The same viewer opens the preview twice, yet visits ends at 1 because only the first
        // visit is counted.
        repeat(2) {
            openShopList()
            row(rows(R.id.storesRecyclerView), 0).performClick()
            settle()
            assertEquals(R.id.storyPreviewFragment, nav.currentDestination!!.id)
            AppTestSupport.idleUntil { settle(); v<TextView>(R.id.storeNameTextView).text == "Alpha" }
        }
        assertEquals(1L, db("Stores/$owner/visits"))
    }

    @Test
    fun aLikeAfterASearchWithoutMatchesKeepsTheStoresShown() {
        val a = user("A"); store(a, "Alpha")
        store(user("B"), "Beta")
        openApp()
        // Navigates straight to the shop list with the query zzz, using the arguments the search
        // screen's directions build.
        nav.navigate(R.id.shopListFragment, SearchFragmentDirections.actionSearchFragmentToShopListFragment("zzz").arguments)
        AppTestSupport.idleUntil { settle(); v<View>(R.id.loadingLayout).visibility == View.GONE }
        assertEquals("No stores found for 'zzz'", ShadowToast.getTextOfLatestToast())
        // After a search with no match, the list still shows both stores, and a like leaves both
        // in place.
        row(rows(R.id.storesRecyclerView), 0).findViewById<View>(R.id.likeIcon).performClick()
        settle(400)
        assertEquals(2, rows(R.id.storesRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun searchesLiveWithSponsoredStoresFirstAndOpensAResult() {
        store(user("A"), "Cafe Mocha")
        val b = user("B"); store(b, "Blue Cafe")
        store(user("C"), "Bakery")
        set("advertisement/$b/c1", mapOf("sponsored" to true, "status" to "active", "endTime" to System.currentTimeMillis() + 86_400_000,
            "dailyBudget" to 20.0, "currency" to "USD", "storeName" to "Blue Cafe"))
        user("Viewer")
        openShopList()
        click(R.id.fakeSearchBox)
        assertEquals(R.id.searchFragment, nav.currentDestination!!.id)
        // The search screen first lists all three stores, before anything is typed.
        AppTestSupport.idleUntil { settle(); (v<RecyclerView>(R.id.searchRecyclerView).adapter?.itemCount ?: 0) == 3 }
        type(R.id.searchEditText, "cafe")
        settle()
        val results = rows(R.id.searchRecyclerView)
        // cafe matches both names regardless of case, and the sponsored Blue Cafe is placed first.
        assertEquals(listOf("Blue Cafe", "Cafe Mocha"), texts(results, R.id.storeName))
        assertEquals(View.VISIBLE, row(results, 0).findViewById<View>(R.id.sponsoredTag).visibility)
        row(results, 1).performClick()
        AppTestSupport.idleUntil { settle(); nav.currentDestination!!.id == R.id.shopListFragment && v<View>(R.id.loadingLayout).visibility == View.GONE }
        val grid = rows(R.id.storesRecyclerView)
        // Once the shop list opens from the search result, Cafe Mocha comes first and Blue Cafe
        // follows, carrying the sponsored badge.
        assertEquals(listOf("Cafe Mocha", "Blue Cafe"), texts(grid, R.id.storeName))
        assertEquals(View.VISIBLE, row(grid, 1).findViewById<View>(R.id.sponsoredBadge).visibility)
    }

    // ------------------------------------------------------------------ store preview

    private fun openPreview(owner: String) {
        openApp()
        // The preview is opened directly, with the owner's uid as its argument.
        nav.navigate(R.id.storyPreviewFragment, StorePreviewFragmentArgs(owner).toBundle())
        AppTestSupport.idleUntil { settle(); v<TextView>(R.id.storeNameTextView).text.isNotEmpty() }
    }

    @Test
    fun previewShowsPricesByCountryBannersFullScreenAndRefusesHttpVideos() {
        val owner = user("Owner", country = "USA")
        store(owner, "Alpha", banners = 2, videos = listOf(file("plain.mp4"), "https://127.0.0.1/v.mp4")) // http, then https (loopback)
        user("Viewer")
        openPreview(owner)
        // The owner's country is USA, so the INR box is hidden and the USD price 6 with Price/Hour
        // is shown.
        assertEquals(View.GONE, v<View>(R.id.priceBoxINR).visibility)
        assertEquals("6", v<TextView>(R.id.priceTextViewUSD).text.toString())
        assertEquals("Price/Hour", v<TextView>(R.id.pricingTypeSpinnerUSD).text.toString())
        // The indicator shows the 1-based page over the banner count, so 2 banners give 1 / 2,
        // then 2 / 2 after moving to page 1.
        assertEquals("1 / 2", v<TextView>(R.id.bannerIndicatorText).text.toString())

        val videos = rows(R.id.videoRecyclerView)
        // The first video is a plain http link: it raises the alert and starts no activity. The
        // https link in row 1 starts a viewer with its URL.
        row(videos, 0).findViewById<View>(R.id.videoThumbnail).performClick()
        settle()
        assertEquals("⚠️ Security Alert", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).title)
        assertNull(shadowOf(activity).nextStartedActivity)
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss()
        row(rows(R.id.videoRecyclerView), 1).findViewById<View>(R.id.videoThumbnail).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("https://127.0.0.1/v.mp4", opened.dataString)

        v<ViewPager2>(R.id.bannerViewPager).setCurrentItem(1, false)
        settle()
        assertEquals("2 / 2", v<TextView>(R.id.bannerIndicatorText).text.toString())
        // Tapping the second banner opens the full-screen destination, passing that banner's URL
        // (b2) as imageUrl.
        row(pager(), 1).findViewById<View>(R.id.bannerImageItem).performClick()
        settle()
        assertEquals(R.id.fullScreenImageFragment, nav.currentDestination!!.id)
        assertEquals(file("store/$owner/b2.jpg"), nav.currentBackStackEntry!!.arguments!!.getString("imageUrl"))
        assertNotNull(activity.findViewById<View>(R.id.photoView))
    }

    @Test
    fun aSecondReviewReplacesTheFirstAndAllReviewsShowsThem() {
        val owner = user("Owner")
        store(owner, "Alpha")
        val other = user("Other")
        set("storeReviews/$owner/r0", UserReview(other, 3f, "ok"))
        val me = user("Me")
        openPreview(owner)
        // The same user reviews twice. The second review replaces the first, so storeReviews ends
        // with two entries: the other user's and this user's latest.
        for ((stars, text) in listOf(2f to "slow", 5f to "fixed, great")) {
            click(R.id.giveReviewButton)
            val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
            dialog.findViewById<android.widget.RatingBar>(R.id.reviewRatingBar).rating = stars
            dialog.findViewById<EditText>(R.id.reviewEditText).setText(text)
            dialog.findViewById<Button>(R.id.submitButton).performClick()
            AppTestSupport.idleUntil { settle(); ShadowToast.getTextOfLatestToast() == "Review submitted successfully" }
        }
        @Suppress("UNCHECKED_CAST") val reviews = (db("storeReviews/$owner") as Map<String, Map<String, Any?>>).values
        assertEquals(listOf("fixed, great"), reviews.filter { it["uid"] == me }.map { it["reviewText"] })
        assertEquals(2, reviews.size)
        assertEquals(2, rows(R.id.reviewsRecyclerView).adapter!!.itemCount)

        click(R.id.seeAllReviewsText)
        // See all starts AllReviewsActivity with the store id as an extra, and the test builds
        // that activity from the same intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(owner, intent.getStringExtra("storeId"))
        val all = Robolectric.buildActivity(AllReviewsActivity::class.java, intent).setup().get()
        settle()
        val list = all.findViewById<RecyclerView>(R.id.reviewsRecyclerView).also { it.measure(0, 0); it.layout(0, 0, 1080, 4000) }
        assertEquals(setOf("ok", "fixed, great"), texts(list, R.id.reviewText).toSet())
        assertEquals(setOf("Other", "Me"), texts(list, R.id.username).toSet())
    }

    @Test
    fun chatsWithTheStoreOwner() {
        val owner = user("Owner")
        store(owner, "Alpha")
        user("Viewer")
        openPreview(owner)
        click(R.id.chatButton)
        AppTestSupport.idleUntil { settle(); nav.currentDestination!!.id == R.id.chatFragment }
        val args = nav.currentBackStackEntry!!.arguments!!
        // The chat arguments carry the owner's uid, the ownerName stored in the store node, and
        // the viewer's own username.
        assertEquals(owner, args.getString("receiverId"))
        assertEquals("Alpha owner", args.getString("receiverName"))
        assertEquals("Viewer", args.getString("senderName"))
    }

    // ------------------------------------------------------------------ store ads and badges

    @Test
    fun createsAStoreAdCampaignFromTheWalletAndSeesItOnTheDashboard() {
        // The wallet was topped up earlier (billing stand-ins answer unpaid, so the balance is set here).
        val uid = user("Asha", extra = mapOf("earning" to 100))
        store(uid, "Asha Crafts")
        openApp()
        click(R.id.nav_profile)
        click(R.id.advertisement)
        click(R.id.cardCreateCampaign)
        AppTestSupport.idleUntil { settle(); v<TextView>(R.id.tvStoreName).text == "Asha Crafts" }
        // The balance is 100. A budget of 50 for 3 days (150) leaves the button disabled; 2 days
        // (100) enables it, and paying takes earning to 0.
        type(R.id.etDailyBudget, "50"); type(R.id.etDays, "3")
        assertFalse(v<Button>(R.id.btnCreateCampaign).isEnabled)
        type(R.id.etDays, "2")
        assertTrue(v<Button>(R.id.btnCreateCampaign).isEnabled)
        click(R.id.btnCreateCampaign)
        confirm()
        AppTestSupport.idleUntil { settle(); ShadowToast.getTextOfLatestToast() == "Campaign created successfully!" }
        assertEquals(0L, db("users/$uid/earning"))

        // Back returns to the advertisement screen, where the dashboard card shows one active
        // campaign and ₹100.00 spent.
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        click(R.id.cardDashboard)
        AppTestSupport.idleUntil { settle(); v<TextView>(R.id.tvActiveCount).text == "1" }
        assertEquals("₹100.00", v<TextView>(R.id.tvTotalSpentINR).text.toString())
    }

    @Test
    fun aLikeThatReachesAThousandUnlocksTheOwnersBadges() {
        val owner = user("Owner", extra = mapOf("completedCampaigns" to 5))
        // With 999 likes stored, one like brings the count to 1000.
        store(owner, "Alpha", likes = 999)
        user("Fan")
        openShopList()
        row(rows(R.id.storesRecyclerView), 0).findViewById<View>(R.id.likeIcon).performClick()
        // Reaching 1000 sets stats/storeLikes to 1000 and turns on badge2 and badge4, but not
        // badge6.
        AppTestSupport.idleUntil { settle(); db("users/$owner/badges/badge4") == true }
        assertEquals(1000L, db("users/$owner/stats/storeLikes"))
        assertEquals(true, db("users/$owner/badges/badge2"))
        assertNull(db("users/$owner/badges/badge6"))
    }
}
