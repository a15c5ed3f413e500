package com.dalrovan.c

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.io.File

/** Leaderboard, influencer profiles (badge, rating, links, reviews, hire) and badges, reached from home. */
@RunWith(RobolectricTestRunner::class)
class CampaignProfilesTest : CampaignScreens() {

    /**
     * Ravi has more dollars but Mira has more rupees (40 vs 10, 100 vs 900), so the two currency
     * orders flip. The two reviews rate Ravi 4.0 and 2.0, which averages to the 3.0 asserted on
     * his profile. The pair returned is the two uids, rich then poor.
     */
    private fun influencers(): Pair<String, String> {
        val rich = newUser("Ravi", extra = mapOf("dollarBalance" to 40, "earning" to 100, "profileImage" to "${BackendServer.baseUrl}/files/profile/ravi.jpg",
            "completedCampaigns" to 6,
            "socialMedia" to mapOf("instagram" to mapOf("followers" to "1200", "profileLink" to "https://instagram.example/ravi"))))
        val poor = newUser("Mira", extra = mapOf("dollarBalance" to 10, "earning" to 900))
        // The first review is keyed by Mira's uid and the second by a uid with no user record, so
        // the reviewer lookup sees one known and one unknown author.
        root.child("storeReviews/$rich/r1").setValue(mapOf("uid" to poor, "rating" to 4.0, "reviewText" to "Good"))
        root.child("storeReviews/$rich/r2").setValue(mapOf("uid" to "someone", "rating" to 2.0, "reviewText" to "Late"))
        return rich to poor
    }

    /**
     * Looks the list up again on each call, because the current screen's view changes after
     * navigation.
     */
    private fun MainActivity.board() = screen().requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private fun RecyclerView.names() = rows().map { it.findViewById<TextView>(R.id.userName).text.toString() }

    @Test
    fun leaderboardByUsdAndInrOpensProfilesAndImages() {
        val (rich, _) = influencers()
        newUser("viewer")
        val main = openMain()
        main.clickOnScreen(R.id.btn_upload_content)
        // With no balance set, viewer sorts last in both currencies. The first row's label is
        // Ravi's 40 dollars.
        assertEquals(listOf("Ravi", "Mira", "viewer"), main.board().names())
        assertNotNull(main.board().rows()[0].withText("Earnings: $40"))
        main.screen().requireView().findViewById<SwitchMaterial>(R.id.currencySwitch).performClick()
        AppTestSupport.idle()
        // After the switch the list is ranked by earning, so Mira (900) leads Ravi (100).
        assertEquals(listOf("Mira", "Ravi", "viewer"), main.board().names())
        assertNotNull(main.board().rows()[0].withText("Earnings: ₹900"))

        // In the rupee order, row 1 is Ravi, so the sheet and the full-screen image both carry his
        // profileImage URL.
        main.board().rows()[1].findViewById<android.view.View>(R.id.profileImage).performClick()
        AppTestSupport.idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("ProfileBottomSheet") as ProfileBottomSheet
        sheet.requireView().findViewById<android.view.View>(R.id.profileImageView).performClick()
        AppTestSupport.idle()
        val full = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        assertTrue(full is FullProfileImageFragment)
        assertEquals("${BackendServer.baseUrl}/files/profile/ravi.jpg", full!!.requireArguments().getString("image_url"))
        full.requireView().findViewById<android.view.View>(R.id.fullScreenImageView).performClick()
        AppTestSupport.idle()

        // Tapping the row itself, rather than its image, opens the influencer profile with Ravi's
        // uid as userId.
        main.board().rows()[1].performClick()
        AppTestSupport.idle()
        assertEquals(R.id.influencerProfileFragment, main.nav().currentDestination?.id)
        assertEquals(rich, main.nav().currentBackStackEntry!!.arguments!!.getString("userId"))
    }

    @Test
    fun profileShowsBadgeRatingAndLinksTakesAReviewAndHires() {
        val (rich, _) = influencers()
        val me = newUser("Brandy")
        val main = openMain()
        main.clickOnScreen(R.id.btn_upload_content)
        main.board().rows().first { it.withText("Ravi") != null }.performClick()
        AppTestSupport.idle()
        val profile = main.screen().requireView()
        // The six completed campaigns come straight from Ravi's record. The badge section is shown
        // for him.
        assertEquals("Completed Campaigns: 6", profile.findViewById<TextView>(R.id.completedCampaigns).text.toString())
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.badgeImage).visibility)
        assertEquals("60% Complete to next badge", profile.findViewById<TextView>(R.id.badgeProgressText).text.toString())
        assertEquals("3.0", profile.findViewById<TextView>(R.id.ratingText).text.toString())

        // Round 0 submits 5 stars with "Great work 0" and round 1 submits 4 stars with "Great work
        // 1". Only the latter is expected to remain under this reviewer's uid.
        repeat(2) { round ->   // a second review replaces the first
            main.clickOnScreen(R.id.giveFeedbackButton)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<RatingBar>(R.id.reviewRatingBar)!!.rating = 5f - round
            dialog.findViewById<EditText>(R.id.reviewEditText)!!.setText("Great work $round")
            dialog.findViewById<android.view.View>(R.id.submitButton)!!.performClick()
            AppTestSupport.idle()
        }
        val reviews = (db("storeReviews/$rich") as Map<*, *>).values.map { it as Map<*, *> }
        assertEquals(listOf("Great work 1"), reviews.filter { it["uid"] == me }.map { it["reviewText"] })
        // The average now covers 4.0, 2.0 and the surviving 4.0, which gives 10/3 = 3.33 and is
        // shown to one decimal as 3.3.
        assertEquals("3.3", profile.findViewById<TextView>(R.id.ratingText).text.toString())

        // The check screen shows Ravi's seeded socialMedia.instagram followers and profileLink.
        // Going back returns to the profile so that the hire button can be reached.
        main.clickOnScreen(R.id.instagramCheckButton)
        val verify = main.screen().requireView()
        assertEquals("Followers: 1200", verify.findViewById<TextView>(R.id.followersTextView).text.toString())
        assertEquals("https://instagram.example/ravi", verify.findViewById<TextView>(R.id.linkTextView).text.toString())
        main.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.idle()

        // Hiring opens a chat addressed to the profile's owner.
        main.clickOnScreen(R.id.btnApprove)
        assertEquals(R.id.chatFragment, main.nav().currentDestination?.id)
        val args = main.nav().currentBackStackEntry!!.arguments!!
        assertEquals(rich, args.getString("receiverId"))
    }

    @Test
    fun allBadgesAreListed() {
        newUser("viewer")
        val main = openMain()
        main.clickOnScreen(R.id.Explore_badges)
        val rows = main.screen().requireView().findViewById<RecyclerView>(R.id.badgeRecyclerView).rows()
        assertEquals(15, rows.size)
        // Row 1 is the badge whose requirement reads completedCampaigns=5.
        assertNotNull(rows[1].withText("completedCampaigns=5"))
    }

    @Test
    fun profilePhotoIsUploadedShownAndRemovedFromTheHomeSheet() {
        val uid = newUser("Pia")
        val main = openMain()
        main.clickOnScreen(R.id.profileIcon)
        val sheet = main.supportFragmentManager.findFragmentByTag("ProfileBottomSheet") as BottomSheetProfileFragment
        val photo = File(main.cacheDir, "pick.jpg")
        // A real 1200×900 JPEG is written to the cache dir, so the picked Uri points to a file
        // that can be read.
        photo.outputStream().use { Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        sheet.requireView().findViewById<View>(R.id.option_upload).performClick()
        AppTestSupport.idle()
        // The upload option must start an ACTION_PICK intent. The test then answers it itself,
        // with RESULT_OK and the file's Uri as data.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppTestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "Profile updated successfully" }
        val url = db("users/$uid/profileImage") as String
        assertTrue(url.contains("/files/"))
        assertNotNull(db("users/$uid/profileImageFileKey"))

        sheet.requireView().findViewById<View>(R.id.option_remove).performClick()
        // Removal is also asynchronous. After its toast, the profileImage field must be gone.
        AppTestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "Profile image removed" }
        assertNull(db("users/$uid/profileImage"))
    }

    @Test
    fun homeShowsTopInfluencersStoresAndBrands() {
        newUser("Low", extra = mapOf("dollarBalance" to 30))
        newUser("High", extra = mapOf("dollarBalance" to 50, "profileImage" to "${BackendServer.baseUrl}/files/profile/high.jpg"))
        newUser("Investor", extra = mapOf("investment2" to 700))
        root.child("Stores/s1").setValue(mapOf("storeName" to "Shoe Hub", "likes" to 12))
        val main = openMain()
        val home = main.screen().requireView()
        val top = home.findViewById<RecyclerView>(R.id.topInfluencersRecyclerView).rows()
        // Ranking is by dollarBalance, so High (50) comes before Low (30). Investor, who has only
        // investment2, is not listed here and instead appears as the single brand row.
        assertEquals(listOf("High", "Low"), top.map { it.findViewById<TextView>(R.id.influencerName).text.toString() })
        assertNotNull(top[0].withText("#1"))
        assertNotNull(home.findViewById<RecyclerView>(R.id.topStoresRecyclerView).rows().single().withText("Shoe Hub"))
        assertNotNull(home.findViewById<RecyclerView>(R.id.topBrandsRecyclerView).rows().single().withText("Investor"))

        // Tapping the leading influencer's image opens the profile sheet, which is handed that
        // user's image URL as its image_url argument.
        top[0].findViewById<View>(R.id.influencerImage).performClick()
        AppTestSupport.idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("ProfileBottomSheet") as ProfileBottomSheet
        assertEquals("${BackendServer.baseUrl}/files/profile/high.jpg", sheet.requireArguments().getString("image_url"))
    }
}
